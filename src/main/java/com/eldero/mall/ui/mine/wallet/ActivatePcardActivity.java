/*
 * Sends a card number and password to /myhao24/activatePcard.do for the signed-in customer and
 * shows the outcome. Text watchers on the two inputs switch the activate button on and off. A
 * refusal is shown in reminder, and a success is followed by exitTimer, whose delayed message 0 to
 * handler closes the screen.
 */
package com.eldero.mall.ui.mine.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;

import java.util.HashMap;

/**
 * 激活点卡：输入卡号与密码（都填了才可激活）；服务器拒绝时在输入框下显示原因，成功后 2 秒关闭。
 */
public class ActivatePcardActivity extends BaseActivity {

    EditText card_number;
    EditText password;
    TextView reminder;
    TextView activate;
    /**
     * Receives message 0 and closes the screen.
     */
    final ActivatePcardHandler handler = new ActivatePcardHandler(this);
    final ExitTimer exitTimer = new ExitTimer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_activate_pcard);
        ButterKnife.bind(this);
        actionBar.addTitle(getString(R.string.wallet_pcard_activate));
        // Each watcher feeds its own setter below, and both setters change the same button.
        password.addTextChangedListener(new ActivatePcardTextWatcher(this));
        card_number.addTextChangedListener(new PcardPasswordWatcher(this));
        activate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activatePcard();
            }
        });
    }

    void activatePcard() {
        params = new HashMap<>();
        params.put("custId", SessionManager.getInstance().getCustId(this));
        // Both inputs are trimmed, so surrounding spaces are not sent.
        params.put("cardNo", card_number.getText().toString().trim());
        params.put("cardPwd", password.getText().toString().trim());
        cacheManager.request("/myhao24/activatePcard.do", params, new ActivatePcardFinishCallback(this),
                new ActivatePcardResponseCallback(this), new ActivatePcardErrorCallback(this));
    }

    /** By the password's watcher. */
    void setActivateEnabled(boolean enabled) {
        activate.setEnabled(enabled);
    }

    /** By the card number's watcher. */
    void setSubmitEnabled(boolean enabled) {
        activate.setEnabled(enabled);
    }

    void hideLoading() {
        dismissLoading();
    }

    /** Why the server refused the card, under the inputs. */
    void showMessage(String message) {
        reminder.setText(message);
        // Made visible here so the message can be seen once set.
        reminder.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Drops a pending close so it can't reach the screen after it is destroyed.
        handler.removeMessages(0);
        super.onDestroy();
    }

    /** Closes the screen (ActivatePcardHandler message 0) after a delay. */
    class ExitTimer {
        void start(long delayMillis) {
            // The delay runs on handler's looper, and onDestroy cancels it.
            handler.sendEmptyMessageDelayed(0, delayMillis);
        }
    }
}
