/*
 * Checks the message list for a logged-in account against the rule's server. Reading a message
 * clears its red dot and switches the Mine tab's badge from the "has point" icon to the "no point"
 * one. Deleting a message removes it from the list and from the server. Each test logs out and in
 * again through MineTestAccess. listed() starts the screen and waits until both the data list and
 * the list view hold the expected row count.
 */
package com.eldero.mall.ui.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.eldero.mall.R;
import com.eldero.mall.testing.MallServerRule;
import com.eldero.mall.ui.mine.MineTestAccess;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    @Before
    public void loggedIn() throws Exception {
        // Logging out first keeps an earlier session from carrying over into this login.
        MineTestAccess.logOut();
        MineTestAccess.logIn("13800138000", "123456");
    }

    private static int badge(ImageView msgBtn) {
        // The badge state is compared by the resource id its drawable was created from, not by
        // pixels.
        return shadowOf(msgBtn.getDrawable()).getCreatedFromResId();
    }

    private static MessageActivity listed(Intent intent, final int count) throws Exception {
        final MessageActivity messages = MineTestAccess.start(MessageActivity.class, intent);
        // Both counts are awaited because rows are drawn after the data arrives; before then
        // getChildAt returns null.
        MallServerRule.waitFor(() -> messages.newsItems.size() == count && messages.listView.getChildCount() == count);
        return messages;
    }

    @Test
    public void readingAMessageLowersTheBadge() throws Exception {
        // A one-element array lets the lambda read a button that is replaced later; a lambda can
        // only capture effectively final locals.
        final ImageView[] msgBtn = {MineTestAccess.mineMsgBtn()};
        MallServerRule.waitFor(() -> badge(msgBtn[0]) == R.drawable.msg_icon_has_point_mine);

        final MessageActivity messages = listed(MineTestAccess.openMessages(), 2);
        // Each row's view holder is kept as its view's tag.
        MessageActivity.NewsAdapter.NewsViewHolder row =
                (MessageActivity.NewsAdapter.NewsViewHolder) messages.listView.getChildAt(1).getTag();
        assertEquals("欢迎加入好物商城", row.titleText.getText().toString());
        assertEquals(View.VISIBLE, row.redDot.getVisibility());
        // the row fills the list's width, not just its text's
        assertEquals(messages.listView.getWidth(), row.content.getWidth());

        row.content.performClick();
        // The click marks message 1 as read; the test waits for its cached status to become 1.
        MallServerRule.waitFor(() -> messages.cachedNews.get(1).getNewsStatus() == 1);
        assertEquals(View.GONE, row.redDot.getVisibility());

        // The button is fetched again before the badge is checked for the "no point" icon.
        msgBtn[0] = MineTestAccess.mineMsgBtn();
        MallServerRule.waitFor(() -> badge(msgBtn[0]) == R.drawable.msg_icon_no_point_mine);
    }

    @Test
    public void deletingRemovesIt() throws Exception {
        Intent intent = new Intent(MineTestAccess.app(), MessageActivity.class);
        final MessageActivity messages = listed(intent, 2);

        messages.listView.getChildAt(1).findViewById(R.id.delete).performClick();
        // The wait covers both the refresh after the delete and the shrink to one message.
        MallServerRule.waitFor(() -> !messages.isRefreshing && messages.newsItems.size() == 1);
        assertEquals("您的金卡会员权益已生效", messages.newsItems.get(0).getNewsTitle());

        // the server forgot it too
        listed(intent, 1);
    }
}
