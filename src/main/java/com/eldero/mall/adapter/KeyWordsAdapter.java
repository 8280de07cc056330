/*
 * Shows search suggestions in a RecyclerView. Each row is inflated from one layout, and its text
 * is the suggestion with the first match of the typed keyword coloured. A tap reports the row's
 * current adapter position to an optional listener. The keyword is final, so a different keyword
 * needs a new adapter.
 */
package com.eldero.mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.bean.search.KeyWords;
import com.eldero.mall.util.StringUtils2;

import java.util.List;

/**
 * 搜索联想词列表：每条联想词中与输入相同的部分高亮显示，点击回调所在位置。
 */
public class KeyWordsAdapter extends RecyclerView.Adapter<KeyWordsAdapter.KeyWordHolder> {

    private final Context context;
    private final List<KeyWords.KeyWord> keyWords;
    private final String keyword;
    /**
     * Optional. Taps are ignored while it is null, and it can be set after rows are bound because
     * the click handler reads the field at tap time.
     */
    private OnKeyWordClickListener listener;

    public KeyWordsAdapter(Context context, List<KeyWords.KeyWord> keyWords, String keyword) {
        this.context = context;
        this.keyWords = keyWords;
        this.keyword = keyword;
    }

    public void setOnKeyWordClickListener(OnKeyWordClickListener listener) {
        this.listener = listener;
    }

    @Override
    public KeyWordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_key_word_item, parent, false);
        return new KeyWordHolder(view);
    }

    @Override
    public void onBindViewHolder(final KeyWordHolder holder, int position) {
        holder.textView.setText(highlight(keyWords.get(position).getText()));
        // A new listener is set on every bind because a recycled holder's itemView still carries
        // the one from its previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time rather than captured from onBindViewHolder,
                    // because the captured value goes stale after inserts or removals; it can be
                    // RecyclerView.NO_POSITION (-1) if the item was removed before layout.
                    listener.onKeyWordClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return keyWords.size();
    }

    /**
     * 输入的关键词在联想词中第一次出现的位置标为红色。
     */
    private CharSequence highlight(String text) {
        // With no text or no keyword there is nothing to match, so the text is returned unstyled.
        if (StringUtils2.isEmpty(text) || StringUtils2.isEmpty(keyword)) {
            return text;
        }
        // Only the first, case-sensitive occurrence is coloured. For example, the text "apple pie
        // apple" with the keyword "apple" gives start 0 and colours characters 0 to 4, leaving the
        // second "apple" plain.
        int start = text.indexOf(keyword);
        if (start < 0) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either edge
        // of the span.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#fb0059")), start,
                start + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    static class KeyWordHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        KeyWordHolder(View itemView) {
            super(itemView);
            // The cast requires the layout's key_word_text view to be a TextView.
            textView = (TextView) itemView.findViewById(R.id.key_word_text);
        }
    }

    public interface OnKeyWordClickListener {
        void onKeyWordClick(View view, int position);
    }
}
