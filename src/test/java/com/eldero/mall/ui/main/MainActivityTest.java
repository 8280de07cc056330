/*
 * Checks that MainActivity opens on tab 0 with a HomeFragment when no extra is given, and on tab 2
 * with a LiveFragment when "position" is 2. Each tab's fragment is found in the support fragment
 * manager under its index as a string tag.
 */
package com.eldero.mall.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.eldero.mall.testing.MallServerRule;
import com.eldero.mall.ui.home.HomeFragment;
import com.eldero.mall.ui.live.LiveFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The extra "position" picks the tab the main screen starts on. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    @Test
    public void positionExtraPicksTheTab() {
        // With no "position" extra, the main screen falls back to tab 0.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, home.tabhost.getCurrentTab());
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("0") instanceof HomeFragment);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", 2);
        // A separate activity is built for the extra, so the two cases share no state beyond the
        // rule's server.
        MainActivity live = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(2, live.tabhost.getCurrentTab());
        assertTrue(live.getSupportFragmentManager().findFragmentByTag("2") instanceof LiveFragment);
    }
}
