/*
 * Renders chat lines in a ListView and resizes that ListView to fit its newest messages. Each row
 * is fixed to two thirds of the screen width and shows the nickname, or a localized label for the
 * user's own messages, followed by the text. Type-10 messages get a colored nickname and a
 * slightly smaller body. Every notifyDataSetChanged, including the one addMessages triggers,
 * re-measures rows from the end until seven rows or the height cap is reached.
 */
package com.solrabex.lvb.logic;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.adapter.BaseListAdapter;
import com.eldero.mall.adapter.ViewHolder;
import com.eldero.mall.config.AppConfig;
import com.eldero.mall.util.StringUtils2;
import com.solrabex.lvb.im.bean.ChatMessage;

import java.util.List;

public class ChatMessageAdapter extends BaseListAdapter<ChatMessage> {


    private ListView listView;

    /**
     * Static, so each constructor call overwrites it for all instances with 46% of screen width,
     * e.g. 1080 px gives 496.
     */
    private static int maxListHeight = 500;

    /**
     * Last computed height. Once it reaches maxListHeight the list stops being re-measured.
     */
    private int listHeight;

    private AbsListView.LayoutParams itemLayoutParams;
    private String myUuid;

    public ChatMessageAdapter(Context context, List<ChatMessage> datas, int itemLayoutId, ListView listView, String uuid) {
        super(context, datas, itemLayoutId);
        this.listView = listView;
        myUuid = uuid;
        // Shared by every row, e.g. 720 px wide on a 1080 px screen.
        int width = AppConfig.screenWidth * 2 / 3;
        itemLayoutParams = new AbsListView.LayoutParams(width, AbsListView.LayoutParams.WRAP_CONTENT);
        maxListHeight = (int) (AppConfig.screenWidth * 0.46);

    }

    public void addMessages(List<ChatMessage> datas) {
        data.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, ChatMessage item, int position) {
        LinearLayout itemRootLayout = (LinearLayout) holder.findViewById(R.id.item_root);
        itemRootLayout.setLayoutParams(itemLayoutParams);
        TextView contentView = (TextView) holder.findViewById(R.id.item_content);
        String nickname = item.nickname;
        // Own messages are matched by uuid only when a uuid was supplied.
        if (!StringUtils2.isEmpty(myUuid) && item.uuid.equals(myUuid)) {
            nickname = context.getString(R.string.i_talk);
        }
        // Two spaces separate the name from the text, and the span offsets below rely on that.
        SpannableString spannableString = new SpannableString(nickname + "  " + item.message);
        if (item.chatType == 10) { // 普通弹幕
            // 设置颜色
            int color = getColorForPosition(position);
            spannableString.setSpan(new ForegroundColorSpan(color), 0, nickname.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.875f);
            // Example: nickname "Ann" and message "hi" give "Ann  hi". The color covers 0-3 and
            // the 0.875 size covers 5-7.
            int start = nickname.length() + 2;
            int end = start + item.message.length();
            spannableString.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            contentView.setTextColor(Color.parseColor("#222222"));
        } else {
            contentView.setTextColor(Color.parseColor("#666666"));
        }
        contentView.setText(spannableString);

    }

    private int getColorForPosition(int position) {
        // Cycles seven colors by row position, so rows 0, 7 and 14 share the first.
        switch (position % 7) {
            case 0: // 粉（默认）
                return Color.parseColor("#FF437D");
            case 1: // 橘
                return Color.parseColor("#ff8d3a");
            case 2: // 蓝
                return Color.parseColor("#4dc9e4");
            case 3: // 紫
                return Color.parseColor("#9966cc");
            case 4: // 桔黄
                return Color.parseColor("#FFAE1F");
            case 5: // 墨蓝
                return Color.parseColor("#006599");
            case 6: // 海蓝
                return Color.parseColor("#2B7DE2");
            default:
                return Color.parseColor("#FF437D");
        }
    }

    private void updateListHeight() {
        // Only grows the list. After the cap is reached, later calls skip measuring.
        if (data.size() > 0 && listHeight < maxListHeight) {
            int count = 0;
            int availableHeight = 0;
            // Walks back from the newest message. Each row is inflated fresh and measured with
            // width at most maxListHeight and unbounded height.
            for (int i = data.size() - 1; i >= 0; i--) {
                count++;
                View listItem = getView(i, null, listView);
                listItem.measure(View.MeasureSpec.makeMeasureSpec(maxListHeight, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                availableHeight += listItem.getMeasuredHeight();
                // Once the sum passes the cap it is clamped and count drops by one, so one fewer
                // divider is added below.
                if (availableHeight > maxListHeight) {
                    availableHeight = maxListHeight;
                    // 超出最大高度时少计一条分割线
                    count--;
                    break;
                }
                if (count >= 7) { // 最多显示七条
                    break;
                }
            }
            listHeight = availableHeight;
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            int divideHeight = listView.getDividerHeight();
            // Adds one divider between each pair of counted rows. Example: 40 px rows, cap 200,
            // divider 2: six rows sum 240, clamped to 200 with count 5, giving 200 + 2*4 = 208.
            layoutParams.height = availableHeight + divideHeight * (count - 1);
            listView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // The height update runs after the base refresh, on every data change made through this
        // adapter.
        updateListHeight();
    }
}
