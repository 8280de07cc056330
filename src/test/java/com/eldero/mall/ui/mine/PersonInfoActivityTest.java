/*
 * Tests PersonInfoActivity opened the way the Mine tab opens it, while logged in. The avatar test
 * picks a generated 400×200 gallery picture and checks that the server received a 300×300 image
 * cut from its red middle. The nickname test checks the editor's validation and that the new name
 * is saved, shown, and usable to log in. The phone test walks ModifyPhoneActivity through a
 * password check, a refused phone, and a wrong then right SMS code, then logs in with the new
 * phone. Each child screen's result is carried back by passing it to receiveResult.
 */
package com.eldero.mall.ui.mine;

import static com.eldero.mall.ui.mine.MineTestSupport.app;
import static com.eldero.mall.ui.mine.MineTestSupport.click;
import static com.eldero.mall.ui.order.MyOrdersTestSupport.latestToast;
import static com.eldero.mall.ui.mine.MineTestSupport.logIn;
import static com.eldero.mall.ui.mine.MineTestSupport.logOut;
import static com.eldero.mall.ui.mine.MineTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.eldero.mall.R;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.testing.MallServerRule;
import com.eldero.mall.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    @Before
    public void loggedIn() throws Exception {
        logOut();
        assertTrue(logIn("13800138000", "123456").isFinishing());
    }

    /** The screen as the Mine tab opens it (from its activity), with what the custInfo reply gave. */
    private PersonInfoActivity openPersonInfo() {
        // Navigator.openPersonInfo needs an activity to start from. The intent it records is
        // replayed to create the screen, with the phone Base64-encoded and shown masked as
        // 138****8000.
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openPersonInfo(mine, "", "张三", StringUtils.encodeBase64("13800138000"));
        return start(PersonInfoActivity.class, shadowOf(mine).getNextStartedActivity());
    }

    /** A picture with a blue left quarter, a red middle half and a green right quarter. */
    private static File picture(int width, int height) throws Exception {
        // For 400×200 the bands are blue at x 0–100, red at x 100–300 and green at x 300–400, each
        // running the full height.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        canvas.drawRect(0, 0, width / 4, height, paint);
        paint.setColor(Color.RED);
        canvas.drawRect(width / 4, 0, width * 3 / 4, height, paint);
        paint.setColor(Color.GREEN);
        canvas.drawRect(width * 3 / 4, 0, width, height, paint);
        // The picture is written as a PNG, which is lossless, into the cache directory, so its
        // file URI can be returned as the gallery result.
        File file = new File(app().getCacheDir(), "gallery.png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    private static boolean red(int pixel) {
        // The thresholds allow small colour shifts from scaling and compression around pure red
        // (255, 0, 0).
        return Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60;
    }

    @Test
    public void aGalleryPictureIsCroppedToItsSquareMiddleAndUploaded() throws Exception {
        final PersonInfoActivity info = openPersonInfo();
        assertEquals("张三", info.nickName.getText().toString());
        assertEquals("138****8000", info.bindingStatus.getText().toString());

        click(info.findViewById(R.id.avatar_layout));
        // Item 1 of the avatar dialog must start a gallery pick, which the next two asserts
        // confirm.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());

        // This delivers the picture's file URI as the gallery's result, as a real pick would.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture(400, 200))));
        // The wait needs both the image stored on the server and the progress view hidden, so the
        // upload has fully finished.
        MallServerRule.waitFor(() -> server.server.headImage("10001") != null
                && info.uploadProgress.getVisibility() == View.GONE);

        byte[] uploaded = server.server.headImage("10001");
        Bitmap avatar = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        // The centre square of 400×200 is 200×200 at x 100–300, exactly the red band, scaled here
        // to 300×300. Red pixels near the top-left, right and bottom edges show that no blue or
        // green got in.
        assertEquals(300, avatar.getWidth());
        assertEquals(300, avatar.getHeight());
        // the square is the red middle of the picture, edge to edge
        assertTrue(red(avatar.getPixel(3, 3)));
        assertTrue(red(avatar.getPixel(296, 150)));
        assertTrue(red(avatar.getPixel(150, 296)));
    }

    @Test
    public void aNewNicknameIsSavedAndShown() throws Exception {
        PersonInfoActivity info = openPersonInfo();
        click(info.findViewById(R.id.nick_name_layout));
        ShadowActivity.IntentForResult request = shadowOf(info).getNextStartedActivityForResult();
        // The current nickname is handed to the editor in the "name" extra.
        assertEquals("张三", request.intent.getStringExtra("name"));

        final ModifyNickNameActivity nick = start(ModifyNickNameActivity.class, request.intent);
        // Empty, single-character and space-containing names keep the button disabled; "小张_2024",
        // which mixes characters, an underscore and digits, enables it.
        assertFalse(nick.ensureBtn.isEnabled());
        nick.nameInput.setText("张");
        assertFalse(nick.ensureBtn.isEnabled());
        nick.nameInput.setText("张三 丰");
        assertFalse(nick.ensureBtn.isEnabled());
        nick.nameInput.setText("小张_2024");
        assertTrue(nick.ensureBtn.isEnabled());
        click(nick.ensureBtn);
        MallServerRule.waitFor(() -> nick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(nick).getResultCode());

        // Forwarding the editor's result intent to the info screen lets it update its label, as a
        // real activity result would.
        shadowOf(info).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(nick).getResultIntent());
        assertEquals("小张_2024", info.nickName.getText().toString());
        // the server keeps it: the customer logs in by the new name
        logOut();
        // Logging in with the new nickname as the account proves the server stored it.
        assertTrue(logIn("小张_2024", "123456").isFinishing());
    }

    @Test
    public void theBoundPhoneChangesAfterThePasswordAndTheNewPhonesCode() throws Exception {
        PersonInfoActivity info = openPersonInfo();
        click(info.findViewById(R.id.binding_layout));
        ShadowActivity.IntentForResult request = shadowOf(info).getNextStartedActivityForResult();
        final ModifyPhoneActivity modify = start(ModifyPhoneActivity.class, request.intent);

        modify.pwdInput.setText("654321");
        click(modify.nextBtn);
        // A wrong password is refused with a toast. The right one, typed next, reveals the phone
        // input.
        MallServerRule.waitFor(() -> "密码错误".equals(latestToast()));
        modify.pwdInput.setText("123456");
        click(modify.nextBtn);
        MallServerRule.waitFor(() -> modify.phoneInput.getVisibility() == View.VISIBLE);
        assertEquals("请输入新的手机号码", modify.tips.getText().toString());

        // a phone bound to another account is refused before any code is sent
        modify.phoneInput.setText("13900139000");
        click(modify.getCodeBtn);
        MallServerRule.waitFor(() -> "该手机号已被其他账号绑定".equals(latestToast()));
        assertEquals(View.GONE, modify.secondLayout.getVisibility());

        modify.phoneInput.setText("13700137002");
        click(modify.getCodeBtn);
        // sendMsgResult becomes non-null once the send reply has arrived. Afterwards the code
        // layout shows the masked new phone and the code button is disabled.
        MallServerRule.waitFor(() -> modify.sendMsgResult != null);
        assertEquals(View.VISIBLE, modify.secondLayout.getVisibility());
        assertEquals("验证码已发送至137****7002", modify.sendTips.getText().toString());
        assertFalse(modify.getVerificationCodeBtn.isEnabled());

        String code = server.server.lastSmsCode("13700137002");
        // This picks a code sure to differ from the server's: "111111" if the server's is
        // "000000", otherwise "000000".
        modify.codeInput.setText(code.equals("000000") ? "111111" : "000000");
        click(modify.nextBtn2);
        MallServerRule.waitFor(() -> "验证码错误".equals(latestToast()));
        modify.codeInput.setText(code);
        click(modify.nextBtn2);
        MallServerRule.waitFor(() -> modify.lastLayout.getVisibility() == View.VISIBLE);

        click(modify.findViewById(R.id.go_btn));
        // The final button finishes the screen at once. Its result code and intent are then passed
        // to the info screen.
        assertTrue(modify.isFinishing());
        shadowOf(info).receiveResult(request.intent, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        assertEquals("137****7002", info.bindingStatus.getText().toString());
        logOut();
        // Logging in with the new phone proves the server moved the binding to it.
        assertTrue(logIn("13700137002", "123456").isFinishing());
    }
}
