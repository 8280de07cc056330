/*
 * Creates or edits a delivery address and submits it. Changes reach handler as message 0. Its
 * handleMessage first copies the drawer's committed picks (the selected* fields) into province,
 * city, district and street. It then lets AddressFormValidationHandler check the form. Area names
 * come from /area/list.do into the right-hand drawer one level at a time: provinces, then a tapped
 * province's cities, then a tapped city's districts. Streets are fetched separately for the saved
 * district. The drawer's back button steps out through cached lists using the temp* levels. Saving
 * checks the name and phone, picks the unmasked number if the masked one is untouched, and submits
 * after the session call.
 */
package com.eldero.mall.ui.mine.address;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.adapter.BaseListAdapter;
import com.eldero.mall.adapter.ViewHolder;
import com.eldero.mall.bean.address.AreaResultDto;
import com.eldero.mall.bean.address.RecivInfo;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.util.PhoneUtil;
import com.eldero.mall.util.StringUtils;
import com.eldero.mall.util.StringUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新建/编辑收货地址：收货人、手机号、省市区（右侧抽屉里逐级从服务器取）、街道、详细地址；保存后把地址（reciv_info）交回。
 * Extra (Navigator.openAddressEdit): item, the address to edit (null: a new one).
 */
public class AddressEditActivity extends BaseActivity implements Handler.Callback {

    ImageView backBtn;
    TextView headerTitle;
    EditText nameInput;
    TextView areaBtn;
    TextView streetBtn;
    EditText detailInput;
    EditText phoneInput;
    TextView saveBtn;
    ImageView areaLayoutBackBtn;
    ListView areaList;
    /**
     * The panel that the openDrawer calls show; it sits inside drawerLayout.
     */
    FrameLayout rightDrawer;
    DrawerLayout drawerLayout;

    /**
     * Sends the /address/phone.do and /area/list.do requests, and is handed to the session call on
     * saving.
     */
    RequestManager requestManager;
    /** Message 0 (a field or a pick changed): takes the picks over and checks the form. */
    Handler handler;
    /**
     * Gets each message only after handleMessage has copied the picks over, so it works on the
     * current area and street.
     */
    private AddressFormValidationHandler formValidation;

    /** The address being edited; null for a new one. */
    RecivInfo recivInfo;

    /** The address's area and street as saved (taken over from the picks). */
    String province = "", city = "", district = "", street = "";
    /** The phone number sent on saving. */
    String phone = "";
    /** An edited address's number: as the list shows it (138****5678) and unmasked (from /address/phone.do). */
    String maskedPhone = "", realPhone = "";
    /**
     * When true, saving sends the typed number even if it equals maskedPhone.
     */
    boolean phoneEdited;

    /** Picks made in the drawer: the committed ones, and the province and city whose lists were browsed. */
    String selectedProvince = "", selectedCity = "", selectedArea = "", selectedStreet = "";
    /**
     * currentProvince is sent with a city tap's request; currentCity records the city whose
     * districts are listed.
     */
    String currentProvince = "", currentCity = "", currentArea = "";
    /** The drawer's levels entered since it opened; its back button steps out of them. */
    String tempProvince = "", tempCity = "", tempDistrict = "";

    /** The last province and city lists, for stepping back in the drawer. */
    List<String> provinces, cities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen draws its own header with headerTitle and backBtn, so the base action bar is
        // hidden.
        setContentWithActionBar(R.layout.address_edit_activity, false);
        actionBar.setVisibility(View.GONE);
        ButterKnife.bind(this);

        requestManager = RequestManager.create(this);
        formValidation = new AddressFormValidationHandler(this);
        handler = new Handler(this);

        // Null for a new address, which leaves every area and phone field at its empty default.
        recivInfo = (RecivInfo) getIntent().getSerializableExtra("item");
        if (recivInfo == null) {
            headerTitle.setText(R.string.address_new_title);
        } else {
            headerTitle.setText(R.string.address_edit_title);
            nameInput.setText(recivInfo.getRecivNm());
            detailInput.setText(recivInfo.getAddress());
            selectedProvince = recivInfo.getProvince();
            selectedCity = recivInfo.getCity();
            selectedArea = recivInfo.getDistrict();
            selectedStreet = recivInfo.getStreet();
            // A city equal to its province is shown once: province P, city P and district D give
            // "P D" instead of "P P D".
            if (selectedProvince.equals(selectedCity)) {
                areaBtn.setText(selectedProvince + " " + selectedArea);
            } else {
                areaBtn.setText(selectedProvince + " " + selectedCity + " " + selectedArea);
            }
            areaBtn.setTextColor(Color.parseColor("#4c4c4c"));
            // The street button keeps its placeholder when the saved street is empty.
            if (!StringUtils2.isEmpty(selectedStreet)) {
                streetBtn.setText(selectedStreet);
                streetBtn.setTextColor(Color.parseColor("#4c4c4c"));
            }
            // The stored phone is Base64. Decoded, it is the masked form, kept in maskedPhone so
            // confirmRegion can tell whether it was changed.
            maskedPhone = StringUtils.decodeBase64(recivInfo.getPhone());
            phoneInput.setText(maskedPhone);
        }

        backBtn.setOnClickListener(new AddressEditBackClickListener(this));
        areaBtn.setOnClickListener(new AddressEditRegionClickListener(this));
        streetBtn.setOnClickListener(new AddressEditPickerClickListener(this));
        areaLayoutBackBtn.setOnClickListener(new AddressEditOptionClickListener(this));
        saveBtn.setOnClickListener(new AddressEditAreaConfirmClickListener(this));
        nameInput.addTextChangedListener(new AddressEditNameWatcher(this));
        detailInput.addTextChangedListener(new AddressEditDetailWatcher(this));
        phoneInput.addTextChangedListener(new AddressEditPhoneWatcher(this));
        phoneInput.setOnFocusChangeListener(new AddressEditPhoneFocusListener(this));
        // Locked closed, the drawer can't be swiped open. Only the openDrawer calls, after a
        // province or street list arrives, show it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(new AddressEditDrawerListener(this));

        // Runs handleMessage once at start. An edited address's picks become province, city,
        // district and street, so the street button works without reopening the area picker, and
        // the prefilled form is checked.
        handler.sendEmptyMessage(0);
        if (recivInfo != null) {
            // Only a saved address has a real number to fetch.
            loadRealPhone();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The committed picks become the saved values here; openPicker reads these, not the
        // selected* fields.
        province = selectedProvince;
        city = selectedCity;
        district = selectedArea;
        street = selectedStreet;
        // The validation handler's return value decides whether the message counts as handled.
        return formValidation.handleMessage(msg);
    }

    /** The edited address's unmasked number: saving sends it when the masked one is left as it is. */
    private void loadRealPhone() {
        Map<String, Object> phoneParams = new HashMap<>();
        phoneParams.put("custId", SessionManager.getInstance().getCustId(this));
        // The number is looked up by customer and address id together.
        phoneParams.put("recivId", recivInfo.getRecivId());
        requestManager.postRequestShowError("/address/phone.do", phoneParams, false,
                new AddressEditLoadingDismissListener(this),
                new AddressEditPhoneResponseListener(this),
                new AddressEditNetworkErrorListener(this));
    }

    /** Saving, once an area is picked (AddressEditAreaConfirmClickListener): checks name and phone, then submits. */
    void confirmRegion() {
        String name = nameInput.getText().toString().trim();
        // A blank or whitespace-only name stops here, before the phone is looked at.
        if (StringUtils2.isEmpty(name)) {
            showToast(R.string.address_name_empty);
            return;
        }
        String input = phoneInput.getText().toString().trim();
        // the masked number left untouched stands for the real one
        phone = !phoneEdited && input.equals(maskedPhone) ? realPhone : input;
        // A typed number and the fetched real one must both pass the mobile check.
        if (!PhoneUtil.isMobile(phone)) {
            showToast(R.string.address_phone_error);
            return;
        }
        HideSoftInput(nameInput);
        // The name and trimmed detail are read now and handed to AddressSubmitCustInfoCallback,
        // which runs after the session call, so later typing does not change what it gets.
        SessionManager.getInstance().loginWithStoredCredentials(requestManager,
                new AddressSubmitCustInfoCallback(this, name, detailInput.getText().toString().trim()));
    }

    private void requestAreas(Map<String, Object> areaParams, RequestManager.StartCallback start,
                              RequestManager.StringCallback success, RequestManager.ErrorCallback error) {
        // All levels use this one endpoint, and the keys sent pick the level: none gives
        // provinces, province gives cities, province and city give districts, and all three give
        // streets.
        requestManager.postRequestShowError("/area/list.do", areaParams, true, start, success, error);
    }

    /** The area button: the drawer with the provinces. */
    void openRegionPicker() {
        HideSoftInput(areaBtn);
        // Clearing the levels makes the drawer's back button start from the province list.
        tempProvince = "";
        tempCity = "";
        requestAreas(new HashMap<String, Object>(), new AddressEditStartCallback(this),
                new AddressEditSuccessListener(this), new AddressEditErrorListener(this));
    }

    /** The street button: the drawer with the streets of the picked district. */
    void openPicker() {
        HideSoftInput(streetBtn);
        // The street list needs the saved district, so an area pick must have gone through
        // handleMessage first.
        if (StringUtils2.isEmpty(province) || StringUtils2.isEmpty(city) || StringUtils2.isEmpty(district)) {
            showToast(R.string.select_area_null);
            return;
        }
        Map<String, Object> areaParams = new HashMap<>();
        areaParams.put("province", province);
        areaParams.put("city", city);
        areaParams.put("district", district);
        requestAreas(areaParams, new AddressEditDialogDismissListener(this),
                new AddressEditStringResponseListener(this), new AddressEditLoadErrorListener(this));
    }

    /** The drawer's back button: from the districts to the cities, from the cities to the provinces, else closes it. */
    void selectOption() {
        // Trace: after a province tap and then a city tap, tempCity is set. One press shows the
        // cached cities, a second the provinces, a third closes the drawer.
        if (!StringUtils2.isEmpty(tempCity)) {
            tempCity = "";
            // Uses the cached list, so stepping back sends no request.
            areaList.setAdapter(new CityAdapter(this, cities));
        } else if (!StringUtils2.isEmpty(tempProvince)) {
            tempProvince = "";
            areaList.setAdapter(new ProvinceAdapter(this, provinces));
        } else {
            drawerLayout.closeDrawers();
        }
    }

    void onProvinceClick(String province) {
        Map<String, Object> areaParams = new HashMap<>();
        areaParams.put("province", province);
        // The tapped name travels into AddressEditSaveCallback, because the province is only
        // recorded once its cities arrive.
        requestAreas(areaParams, new AddressEditFinishCallback(this),
                new AddressEditSaveCallback(this, province), new AddressEditErrorCallback(this));
    }

    void onCityClick(String city) {
        Map<String, Object> areaParams = new HashMap<>();
        // currentProvince is the province whose cities are listed, so the request names the
        // province and city as a pair.
        areaParams.put("province", currentProvince);
        areaParams.put("city", city);
        requestAreas(areaParams, new AddressEditDialogCloseListener(this),
                new AddressEditSaveSuccessListener(this, city), new AddressEditErrorHandler(this));
    }

    /** The names of an /area/list.do reply, or null (a failed reply's message is shown). */
    private List<String> areaResults(String result) {
        AreaResultDto dto = JsonParser.fromJson(result, AreaResultDto.class);
        // An unparsable reply returns null without a message; callers then leave the drawer as it
        // was.
        if (dto == null) {
            return null;
        }
        // Any nonzero code counts as a failure.
        if (dto.getRtnCode() != 0) {
            showMessage(dto.getRtnMsg());
            return null;
        }
        return dto.getResults();
    }

    /** The provinces. */
    void handleAreaResponse(String result) {
        List<String> list = areaResults(result);
        if (list != null) {
            provinces = list;
            areaList.setAdapter(new ProvinceAdapter(this, provinces));
            // Only the province list opens the drawer; the deeper levels replace its list in
            // place.
            drawerLayout.openDrawer(rightDrawer);
        }
    }

    /** The cities of the province. */
    void handleResponse(String result, String province) {
        List<String> list = areaResults(result);
        if (list != null) {
            // Recorded only on success, so a failed city request keeps the drawer and back button
            // at the province level.
            currentProvince = province;
            tempProvince = province;
            cities = list;
            areaList.setAdapter(new CityAdapter(this, cities));
        }
    }

    /** The districts of the city. */
    void handleSaveResponse(String result, String city) {
        List<String> list = areaResults(result);
        if (list != null) {
            // Likewise, the city is recorded only once its districts have come.
            currentCity = city;
            tempCity = city;
            areaList.setAdapter(new AreaAdapter(this, list));
        }
    }

    /** The streets of the district. */
    void handleStringResponse(String result) {
        List<String> list = areaResults(result);
        if (list != null) {
            areaList.setAdapter(new StreetAdapter(this, list));
            // Street lists open the drawer straight away, without going through the province
            // level.
            drawerLayout.openDrawer(rightDrawer);
        }
    }

    void showToast(int resId) {
        showToastResId(resId);
    }

    void showMessage(String message) {
        showToast(message);
    }

    void hideLoading() {
        dismissLoading();
    }

    /** Rows of the drawer's lists. */
    abstract static class NameAdapter extends BaseListAdapter<String> {

        /**
         * Lets the row listeners reach the activity.
         */
        final AddressEditActivity activity;

        NameAdapter(AddressEditActivity activity, List<String> names) {
            super(activity, names, R.layout.address_area_list_item);
            this.activity = activity;
        }

        @Override
        public void convert(ViewHolder helper, String item, int position) {
            // The text and listener are set on each bind, so a reused row view acts on the name it
            // now shows.
            helper.setText(R.id.area_name, item);
            helper.getConvertView().setOnClickListener(clickListener(item));
        }

        /**
         * Decides what a tap on a row with this name does at this level.
         */
        abstract View.OnClickListener clickListener(String item);
    }

    static class ProvinceAdapter extends NameAdapter {
        ProvinceAdapter(AddressEditActivity activity, List<String> names) {
            super(activity, names);
        }

        @Override
        View.OnClickListener clickListener(String item) {
            // A province tap goes to AddressStreetClickListener with the row's name.
            return new AddressStreetClickListener(this, item);
        }
    }

    static class CityAdapter extends NameAdapter {
        CityAdapter(AddressEditActivity activity, List<String> names) {
            super(activity, names);
        }

        @Override
        View.OnClickListener clickListener(String item) {
            // A city tap goes to AddressCityClickListener with the row's name.
            return new AddressCityClickListener(this, item);
        }
    }

    /** The districts: a tap commits the area pick (AddressAreaClickListener). */
    static class AreaAdapter extends NameAdapter {
        AreaAdapter(AddressEditActivity activity, List<String> names) {
            super(activity, names);
        }

        @Override
        View.OnClickListener clickListener(String item) {
            return new AddressAreaClickListener(this, item);
        }
    }

    static class StreetAdapter extends NameAdapter {
        StreetAdapter(AddressEditActivity activity, List<String> names) {
            super(activity, names);
        }

        @Override
        View.OnClickListener clickListener(String item) {
            // A street tap goes to AddressDistrictClickListener with the row's name.
            return new AddressDistrictClickListener(this, item);
        }
    }
}
