/*
 * Covers delivery addresses end to end: listing, adding, editing, deleting, field checks, and
 * picking an address for a calling screen. The list is opened through Navigator.openAddressList
 * from a bare host activity. Its add and edit buttons start AddressEditActivity for a result,
 * which the test hands back with receiveResult so the list reloads from the server. pickArea walks
 * the edit screen's drawer from province down to street, waiting for each level to load. start
 * sets the AppCompat theme and the resource class loader before setup.
 */
package com.eldero.mall.ui.mine.address;

import static com.eldero.mall.ui.order.OrderTestAccess.latestToast;
import static com.eldero.mall.ui.order.OrderTestAccess.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.bean.address.RecivInfo;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.testing.MallServerRule;
import com.eldero.mall.util.StringUtils;

import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Delivery addresses against the stand-in server: customer 13800138000 has one address (张三,
 * 上海市 上海市 浦东新区 张江镇 祖冲之路100号, id 1), customer 13900139000 none.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    // ------------------------------------------------------------ jobs

    @Test
    public void addedAddressIsListedFromTheServer() throws Exception {
        // This customer has no addresses, so the list first shows its empty layout.
        logIn("13900139000", "123456");
        final AddressListActivity list = openFromMine();
        MallServerRule.waitFor(() -> list.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);

        list.addBtn.performClick();
        Intent editIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        AddressEditActivity edit = start(AddressEditActivity.class, editIntent);
        edit.nameInput.setText("王五");
        edit.phoneInput.setText("13700137000");
        pickArea(edit, "广东省", "深圳市", "南山区", "粤海街道");
        // The area button shows province, city and district; the street goes on its own button.
        assertEquals("广东省 深圳市 南山区", edit.areaBtn.getText().toString());
        edit.detailInput.setText("科技园1号");
        Intent saved = save(edit);

        // Handing the edit screen's result back to the list is what makes it reload; without it
        // the adapter would stay empty.
        shadowOf(list).receiveResult(editIntent, Activity.RESULT_OK, saved);
        MallServerRule.waitFor(() -> list.adapter.getCount() == 1);
        RecivInfo row = list.adapter.getItem(0);
        assertEquals("王五", row.getRecivNm());
        // The row holds the phone Base64-encoded and masked, so decoding it gives 137****7000
        // rather than 13700137000.
        assertEquals("137****7000", StringUtils.decodeBase64(row.getPhone()));
        assertEquals("广东省/深圳市/南山区/粤海街道/科技园1号",
                row.getProvince() + "/" + row.getCity() + "/" + row.getDistrict() + "/" + row.getStreet() + "/" + row.getAddress());
    }

    @Test
    public void editChangesTheAddress() throws Exception {
        logIn("13800138000", "123456");
        final AddressListActivity list = openFromMine();
        MallServerRule.waitFor(() -> list.adapter.getCount() == 1);

        rowView(list, 0).findViewById(R.id.address_edit_btn).performClick();
        Intent editIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        final AddressEditActivity edit = start(AddressEditActivity.class, editIntent);
        // The screen loads the real number into realPhone from the server while the field shows
        // only the masked form.
        MallServerRule.waitFor(() -> "13800138000".equals(edit.realPhone));
        assertEquals("138****8000", edit.phoneInput.getText().toString());
        edit.nameInput.setText("李四");
        edit.detailInput.setText("祖冲之路200号");
        Intent saved = save(edit);

        shadowOf(list).receiveResult(editIntent, Activity.RESULT_OK, saved);
        MallServerRule.waitFor(() -> "李四".equals(list.adapter.getItem(0).getRecivNm()));
        RecivInfo row = list.adapter.getItem(0);
        assertEquals(1, list.adapter.getCount());
        assertEquals("祖冲之路200号", row.getAddress());
        // the masked number left as it was kept the real one on the server
        assertEquals("138****8000", StringUtils.decodeBase64(row.getPhone()));
    }

    @Test
    public void deleteRemovesTheAddressAfterConfirmation() throws Exception {
        logIn("13800138000", "123456");
        final AddressListActivity list = openFromMine();
        MallServerRule.waitFor(() -> list.adapter.getCount() == 1);

        rowView(list, 0).findViewById(R.id.address_delete_btn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要删除该收货地址吗？",
                ((TextView) dialog.getWindow().findViewById(R.id.new_dialog_notify)).getText().toString());
        // On this dialog the negative button carries the confirm label, so pressing it performs
        // the delete.
        dialog.getWindow().findViewById(R.id.negative_button).performClick();   // 确定

        MallServerRule.waitFor(() -> list.adapter.getCount() == 0
                && list.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void fieldChecksShowTheirMessages() throws Exception {
        logIn("13900139000", "123456");
        AddressEditActivity edit = start(AddressEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressEditActivity.class));

        // With no area chosen, the street button only shows a toast, since streets are listed per
        // district.
        edit.streetBtn.performClick();
        assertEquals("请选择所在地区", latestToast());

        edit.nameInput.setText("王五");
        pickArea(edit, "北京市", "北京市", "海淀区", "中关村街道");
        // When the city repeats the province, the button shows the name once: 北京市 海淀区, unlike the
        // three names shown for 广东省.
        assertEquals("北京市 海淀区", edit.areaBtn.getText().toString());
        edit.detailInput.setText("中关村大街1号");
        edit.phoneInput.setText("12345");
        // Idling runs pending main-thread work so the save button's state reflects the filled
        // fields.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(edit.saveBtn.isEnabled());
        edit.saveBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A five-digit phone still enables saving; the phone is checked on click, which shows the
        // toast and keeps the screen open.
        assertEquals("请输入正确的手机号码", latestToast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void pickingReturnsTheAddressToTheCaller() throws Exception {
        logIn("13800138000", "123456");
        // A bare activity acts as the caller, so the list's finishing result can be read from the
        // list itself.
        Activity settlement = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openAddressList(settlement, true, 1, 200);
        final AddressListActivity list = start(AddressListActivity.class,
                shadowOf(settlement).getNextStartedActivityForResult().intent);
        MallServerRule.waitFor(() -> list.adapter.getCount() == 1);

        // position 1: the list's header row comes first
        list.listView.performItemClick(rowView(list, 0), 1, 0);

        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // The picked address comes back as a Serializable extra under reciv_info, here the
        // customer's address id 1.
        RecivInfo picked = (RecivInfo) shadowOf(list).getResultIntent().getSerializableExtra("reciv_info");
        assertEquals(1, picked.getRecivId());
        assertEquals("张三", picked.getRecivNm());
        assertEquals("浦东新区", picked.getDistrict());
    }

    // ------------------------------------------------------------ steps

    /** The list as the Mine tab's "收货地址" opens it. */
    private static AddressListActivity openFromMine() throws Exception {
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openAddressList(mine, false, 0, 0);
        return start(AddressListActivity.class, shadowOf(mine).getNextStartedActivity());
    }

    /**
     * Builds a fresh row from the adapter, so its buttons can be clicked without the list being
     * laid out.
     */
    private static View rowView(AddressListActivity list, int position) {
        return list.adapter.getView(position, null, list.listView);
    }

    /** Picks province, city and district in the drawer, then the street. */
    private static void pickArea(final AddressEditActivity edit, String province, String city, String district,
                                 String street) throws Exception {
        edit.areaBtn.performClick();
        // Each drawer level loads from the server, so the test waits for the adapter to switch to
        // that level's type before clicking.
        MallServerRule.waitFor(() -> edit.areaList.getAdapter() instanceof AddressEditActivity.ProvinceAdapter);
        clickRow(edit, province);
        MallServerRule.waitFor(() -> edit.areaList.getAdapter() instanceof AddressEditActivity.CityAdapter);
        clickRow(edit, city);
        MallServerRule.waitFor(() -> edit.areaList.getAdapter() instanceof AddressEditActivity.AreaAdapter);
        clickRow(edit, district);
        // Idling after the district click lets the drawer settle before the street button is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        edit.streetBtn.performClick();
        MallServerRule.waitFor(() -> edit.areaList.getAdapter() instanceof AddressEditActivity.StreetAdapter);
        clickRow(edit, street);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(street, edit.streetBtn.getText().toString());
    }

    /**
     * Clicks the first row whose item equals the name; a missing name fails the test instead of
     * clicking nothing.
     */
    private static void clickRow(AddressEditActivity edit, String name) {
        ListAdapter adapter = edit.areaList.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (name.equals(adapter.getItem(i))) {
                adapter.getView(i, null, edit.areaList).performClick();
                return;
            }
        }
        fail("no row " + name);
    }

    /** Taps save; the result the form returns once the server has saved the address. */
    private static Intent save(final AddressEditActivity edit) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(edit.saveBtn.isEnabled());
        edit.saveBtn.performClick();
        // The form finishes only after the server answers, so finishing marks a completed save.
        MallServerRule.waitFor(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        return shadowOf(edit).getResultIntent();
    }

    // ------------------------------------------------------------ support

    private static <T extends Activity> T start(Class<T> type, Intent intent) throws Exception {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        useSandboxClassLoader(controller.get());
        return controller.setup().get();
    }

    /**
     * AppCompat 23's AppCompatActivity wraps its resources in TintResources, made with the public
     * Resources constructor, which takes the system class loader. On the test class path that
     * loader holds the framework classes un-instrumented, so a drawable named by its class (the
     * framework's small progress bar in the XListView footer) fails to inflate there. The wrapper
     * gets the sandbox's class loader instead.
     */
    private static void useSandboxClassLoader(Activity activity) throws Exception {
        // Reaches the private mClassLoader field by reflection and sets it on this activity's
        // resources.
        Field field = Resources.class.getDeclaredField("mClassLoader");
        field.setAccessible(true);
        field.set(activity.getResources(), AddressTest.class.getClassLoader());
    }
}
