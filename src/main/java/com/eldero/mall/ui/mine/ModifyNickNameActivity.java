/*
 * Lets the signed-in customer change their nickname. The current nickname from the intent is
 * filled in with the cursor at its end, and the save button starts disabled. A text watcher built
 * with this activity follows the input. On save, the trimmed text is posted with the customer id
 * only when nameValid is set, and three callback objects built with this activity (one also given
 * the new name) handle the reply.
 */
package com.eldero.mall.ui.mine;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;

import java.util.HashMap;

import butterknife.ButterKnife;

/**
 * 修改昵称（extra "name" 当前昵称）。保存成功后以 extra "name" 返回新昵称（RESULT_OK）。
 */
public class ModifyNickNameActivity extends BaseActivity {

    EditText nameInput;
    TextView tips;
    TextView ensureBtn;
    /**
     * Only read in this class, as the gate in onEnsureBtnClick; while it is false a save tap does
     * nothing.
     */
    boolean nameValid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_nick_name_layout);
        actionBar.addTitle(getString(R.string.account_modify_nick_name_title));
        ButterKnife.bind(this);

        String name = getIntent().getStringExtra("name");
        if (name != null) {
            nameInput.setText(name);
            // Puts the cursor after the filled-in text, so typing adds to the end; for a
            // four-character name the index is 4.
            nameInput.setSelection(name.length());
        }
        // 改动后才能保存
        ensureBtn.setEnabled(false);
        nameInput.addTextChangedListener(new NickNameWatcher(this));
    }

    /**
     * 2-16 个字符：中文、英文字母、数字、“_”或“-”
     */
    static boolean isValidName(String name) {
        // The range covers the common CJK ideographs plus ASCII letters, digits, underscore and
        // hyphen. For example "ab" or a 16-character mix pass, while "a" (too short), "a b"
        // (space) or 17 characters fail.
        return name.matches("[\\u4e00-\\u9fa5A-Za-z0-9_-]{2,16}");
    }

    void onEnsureBtnClick() {
        // Trimmed, so spaces around the name are never sent; the gate below relies on the flag,
        // not on this value.
        String name = nameInput.getText().toString().trim();
        if (!nameValid) {
            return;
        }
        params = new HashMap<>();
        params.put("custId", SessionManager.getInstance().getCustId(context));
        params.put("custNm", name);
        cacheManager.postRequestShowError("/myhao24/modifyNickNm.do", params, true,
                new ModifyNickNameFinishListener(this), new ModifyNickNameSaveCallback(this, name),
                new ModifyNickNameErrorListener(this));
    }
}
