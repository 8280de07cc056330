/*
 * SwitchView toggles itself on tap only when no OnToggleListener is set. With a listener, a tap
 * reports onToggleOn from off or onToggleOff from on and leaves the state unchanged, so the
 * listener's owner must call setChecked to change it.
 */
package com.eldero.mall.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwitchViewTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void withoutAListenerATapTogglesTheSwitch() {
        SwitchView switchView = new SwitchView(context);
        assertFalse(switchView.isChecked());

        // The switch starts unchecked and each tap flips it.
        switchView.performClick();
        assertTrue(switchView.isChecked());
        switchView.performClick();
        assertFalse(switchView.isChecked());
    }

    @Test
    public void aListenerIsToldWhatTheTapAsksForAndSetCheckedDecides() {
        SwitchView switchView = new SwitchView(context);
        final StringBuilder calls = new StringBuilder();
        switchView.setOnToggleListener(new SwitchView.OnToggleListener() {
            @Override
            public void onToggleOn() {
                calls.append("on;");
            }

            @Override
            public void onToggleOff() {
                calls.append("off;");
            }
        });

        // From off, a tap asks for on, but the switch stays off.
        switchView.performClick();
        assertEquals("on;", calls.toString());
        assertFalse(switchView.isChecked());

        // setChecked changes the state directly; the next tap, from on, reports off and the switch
        // stays on.
        switchView.setChecked(true);
        assertTrue(switchView.isChecked());
        switchView.performClick();
        assertEquals("on;off;", calls.toString());
        assertTrue(switchView.isChecked());
    }
}
