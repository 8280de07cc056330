/*
 * Drives the SMS quick-login screen against the stub mall server that MallServerRule starts, with
 * a buy-now bundle passed in the "extra" extra. The test types a phone number and asks for a code.
 * It reads the code the server recorded for that phone, submits it, and checks that a customer id
 * and token were stored. It then checks that the next screen started is the self-order settlement,
 * carrying the customer id and the original bundle.
 */
package com.eldero.mall.ui.mine;

import static com.eldero.mall.ui.mine.MineTestSupport.app;
import static com.eldero.mall.ui.mine.MineTestSupport.logOut;
import static com.eldero.mall.ui.mine.MineTestSupport.nextStarted;
import static com.eldero.mall.ui.mine.MineTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Bundle;

import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.testing.MallServerRule;
import com.eldero.mall.util.CommonUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FastLoginActivityTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    /**
     * Every test starts with no stored session or token, so the login runs from scratch and not
     * from an earlier test's state.
     */
    @Before
    public void loggedOut() {
        logOut();
    }

    @Test
    public void smsLoginWithTheServersCodeGoesOnToBuyNow() throws Exception {
        Bundle buyNow = new Bundle();
        buyNow.putString("sku_ids", "100101");
        buyNow.putInt("count", 1);
        final FastLoginActivity login = start(FastLoginActivity.class,
                new Intent(app(), FastLoginActivity.class).putExtra("extra", buyNow));

        login.phoneInput.setText("13800138000");
        login.getCodeBtn.performClick();
        // The wait ends only once the tip shows the masked phone, with the first three and last
        // four digits kept, which means the send request has come back.
        MallServerRule.waitFor(() -> login.tipView.getText().toString().equals("验证短信已发送至138****8000"));
        // The code is read from the server instead of being written into the test, so whatever
        // code the server generates is accepted. A null here would mean no SMS was recorded for
        // the phone.
        String code = server.server.lastSmsCode("13800138000");
        assertNotNull(code);

        login.codeInput.setText(code);
        login.getCodeButton.performClick();
        MallServerRule.waitFor(() -> login.isFinishing());

        assertEquals("10001", SessionManager.getInstance().getCustId(app()));
        assertEquals(false, CommonUtils.getLoginToken(app()).isEmpty());
        // nextStarted takes the next recorded intent from the shadow. The bundle given at start
        // must reach settlement unchanged, and sku_ids checks that.
        Intent settlement = nextStarted(login);
        assertEquals("com.eldero.mall.ui.order.OrderSettlementForSelfActivity",
                settlement.getComponent().getClassName());
        assertEquals("10001", settlement.getStringExtra("cust_id"));
        assertEquals("100101", settlement.getBundleExtra("extra").getString("sku_ids"));
    }
}
