/*
 * Tests the settings screen as opened from the Mine tab's gear: clearing the image cache, the push
 * switch whose state the server stores, and logging out. openFromMine asserts the gear really
 * starts SettingActivity before starting it from that intent. confirmDialog presses the confirm
 * button of the latest dialog, which both clearing the cache and logging out wait for before
 * acting.
 */
package com.eldero.mall.ui.mine;

import static com.eldero.mall.ui.mine.MineTestSupport.app;
import static com.eldero.mall.ui.mine.MineTestSupport.logIn;
import static com.eldero.mall.ui.mine.MineTestSupport.logOut;
import static com.eldero.mall.ui.mine.MineTestSupport.nextStarted;
import static com.eldero.mall.ui.mine.MineTestSupport.showMineTab;
import static com.eldero.mall.ui.mine.MineTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.eldero.mall.R;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.testing.MallServerRule;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    @Before
    public void loggedOut() {
        logOut();
    }

    /** The settings screen as the Mine tab's gear opens it. */
    private static SettingActivity openFromMine(MineFragment mine) {
        mine.settingBtn.performClick();
        Intent intent = nextStarted(mine.getActivity());
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        return start(SettingActivity.class, intent);
    }

    /**
     * Call right after the clear-cache or logout click; until the dialog is confirmed neither
     * action happens.
     */
    private static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.common_dialog_confirm).performClick();
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        // Writes a 2048-byte file into the image loader's cache folder; the screen shows it as
        // 2.0K, since 2048 / 1024 = 2.0.
        File dir = new File(StorageUtils.getCacheDirectory(app()), "uil-images");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, "a.jpg"));
        out.write(new byte[2048]);
        out.close();
        final SettingActivity settings = openFromMine(showMineTab());
        assertEquals("2.0K", settings.cacheSize.getText().toString());

        settings.clearCacheBtn.performClick();
        confirmDialog();
        // Clearing finishes asynchronously, so the test polls for 0K and then checks the folder
        // itself is gone.
        MallServerRule.waitFor(() -> "0K".equals(settings.cacheSize.getText().toString()));
        assertFalse(dir.exists());
    }

    @Test
    public void thePushSwitchIsKeptByTheServer() throws Exception {
        assertTrue(logIn("13800138000", "123456").isFinishing());
        final SettingActivity settings = openFromMine(showMineTab());
        // The switch starts on for customer 10001 as loaded from the server.
        assertTrue(settings.switchView.isChecked());

        settings.switchView.performClick();
        MallServerRule.waitFor(() -> "n".equals(SessionManager.getInstance().getIsPush(app())));
        assertFalse(settings.switchView.isChecked());
        // pushIsUse reads what the server stored: 0 after switching off, while the session holds
        // "n", and 1 after switching back on.
        assertEquals(Integer.valueOf(0), server.server.pushIsUse("10001"));

        settings.switchView.performClick();
        MallServerRule.waitFor(() -> settings.switchView.isChecked());
        assertEquals(Integer.valueOf(1), server.server.pushIsUse("10001"));
    }

    @Test
    public void loggingOutClearsTheMineTab() throws Exception {
        assertTrue(logIn("13800138000", "123456").isFinishing());
        final MineFragment mine = showMineTab();
        MallServerRule.waitFor(() -> mine.loggedIn);
        SettingActivity settings = openFromMine(mine);
        assertEquals(View.VISIBLE, settings.logoutBtn.getVisibility());

        settings.logoutBtn.performClick();
        confirmDialog();
        // Confirming logout finishes the screen at once, with no server wait.
        assertTrue(settings.isFinishing());

        final MineFragment after = showMineTab();
        MallServerRule.waitFor(() -> after.loginBtn.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, after.userName.getVisibility());
        // The stored password is emptied, so no silent re-login can restore the session.
        assertEquals("", SessionManager.getInstance().getCustPwd(app()));
    }
}
