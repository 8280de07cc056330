/*
 * Lets the user create or edit a delivery address and sends it to the server. The form fields are
 * filled from the intent's "address" bean according to "enterflag". Tapping the area field fetches
 * the province list once and opens a dialog with a single list. The list then walks from province
 * to city, district and street, with each "next" press sending a request that OnCallback answers
 * by refilling the same adapter. Choices collect in mTempAddressBean and reach mAddressBean only
 * at the street step. Submitting validates the form, posts it, and on a status-300 reply sets the
 * result and leaves the screen.
 */
package com.eldero.mall.custom.usercenter.options.address;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.bean.commonbean.AddressBean;
import com.eldero.mall.base.cache.Cache;
import com.eldero.mall.base.http.json.Json;
import com.eldero.mall.base.utils.AndroidUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.base.validator.ChineseTextValidator;
import com.eldero.mall.base.validator.PhoneNumberValidator;
import com.eldero.mall.base.widget.CustomDialog;
import com.google.gson.Gson;
import com.solrabex.server.pojo.addr.CityInfo;
import com.solrabex.server.pojo.addr.CityResponse;
import com.solrabex.server.pojo.addr.DistrictInfo;
import com.solrabex.server.pojo.addr.DistrictResponse;
import com.solrabex.server.pojo.addr.ProvinceInfo;
import com.solrabex.server.pojo.addr.ProvinceResponse;
import com.solrabex.server.pojo.addr.StreetInfo;
import com.solrabex.server.pojo.addr.StreetResponse;
import com.solrabex.server.pojo.cust.RcverAddrInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增/编辑地址页面
 */
public class EditAddressActivity extends BaseActivity implements View.OnClickListener {

    // 提交保存地址
    private static final String ADD_ADDRESS = "add_address"; // 新增地址
    /**
     * Both save tags are passed to SendHttpRequestAddTag and compared in OnCallback: ADD_ADDRESS
     * when mEnterFlag is 0, MODIFY_ADDRESS for 1 and 2.
     */
    private static final String MODIFY_ADDRESS = "modify_address"; // 修改地址
    // 省市县信息
    private static final String GET_PROVINCE = "get_province"; // 省份
    /**
     * The four region tags serve as request tags routed in OnCallback and as the adapter's curTag,
     * which tells item clicks and the next button which level the list shows.
     */
    private static final String GET_CITY = "get_city"; // 城市
    private static final String GET_AREA = "get_area"; // 县
    private static final String GET_STREET = "get_street"; // 街道

    // 收货人、地区、详细地址、手机号编辑框
    private EditText mNameEdit, mAreaEdit, mDetailEdit, mMobileEdit;
    // 提交按钮
    private Button mSubmitBtn;
    // 标题
    private TextView mTitle;
    // 编辑地址实体
    private AddressBean mAddressBean;
    // 省、市、县临时变量集合
    private AddressBean mTempAddressBean;
    /**
     * Built on the first ShowAreaSelectDialog call and kept; later calls only show it again.
     * OnCallback's city, district and street branches read its window, so those replies assume it
     * already exists.
     */
    private Dialog mAreaSelectDialog;
    /**
     * Index in the list now shown of the value stored in mAddressBean for that level, or -1 when
     * absent or not found. It is reset to -1 whenever a new level loads.
     */
    private int mDefaultPosition;
    // 记住当前省市县的滑动位置
    private int mFirstItem, mFirstItemTop;
    /**
     * List inside the dialog, set when the dialog is first built; its one adapter is reused for
     * every level.
     */
    private ListView areaList;
    // 进入当前页面标志 0:创建新地址；1:编辑地址；2:结算界面创建或编辑地址
    private int mEnterFlag = 0;
    // 编辑地址后将改变的地址信息返回给订单结算界面
    private RcverAddrInfo mRI;
    // 保留上一级选择的地址名称
    private String provinceText = "";

    /**
     * Province names from the last GET_PROVINCE reply, null until then. A null value makes a tap
     * fetch from the server; otherwise the dialog reopens from this cached list.
     */
    private List<String> mProvinceList;
    // 县级地区实体集合，用于供查询邮编
    private List<DistrictInfo> mZopList;

    /**
     * initData must run before initView, because initView reads mEnterFlag, mAddressBean and the
     * views that initData looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.edit_address);

        initData();
        initView();
    }

    private void initData() {
        // The flag defaults to 0 (new address) when the extra is missing.
        if (getIntent() != null) {
            // 获取进入当前模块的标志
            mEnterFlag = getIntent().getExtras().getInt("enterflag", 0);
            // For a new address this may be null; it is replaced by an empty bean at the end of
            // initData so later getters always have a bean.
            mAddressBean = (AddressBean) getIntent().getExtras().getSerializable("address");

            // Only the order-settlement entry gets mRI. SendAddModifyAddressRequest fills it, and
            // OnCallback returns it as "addr_info".
            if (mEnterFlag == 2) {
                // 订单结算界面跳入重新初始化实体
                mRI = new RcverAddrInfo();
            }
        }

        // Holds the in-progress picks from the dialog, so closing the dialog midway never alters
        // mAddressBean.
        mTempAddressBean = new AddressBean();

        findViewById(R.id.back).setOnClickListener(this);
        mTitle = (TextView) findViewById(R.id.edit_address_title);
        mNameEdit = (EditText) findViewById(R.id.address_name_edit);
        // Every edit to the name field passes through mNameWatcher, which may rewrite the text.
        mNameEdit.addTextChangedListener(mNameWatcher);
        mAreaEdit = (EditText) findViewById(R.id.address_area_edit);
        // Tapping the area field starts the region picker in onClick instead of relying on typed
        // text.
        mAreaEdit.setOnClickListener(this);
        mDetailEdit = (EditText) findViewById(R.id.address_detail_edit);
        mMobileEdit = (EditText) findViewById(R.id.address_moible_edit);
        mSubmitBtn = (Button) findViewById(R.id.address_submit_btn);
        mSubmitBtn.setOnClickListener(this);

        // Guarantees a non-null bean, so the picker and the request builder can call getters
        // without null checks on the bean.
        if (mAddressBean == null) {
            mAddressBean = new AddressBean();
        }
    }

    /**
     * Flag 0 only sets the "new" title. Flags 1 and 2 set the edit title and fill every field from
     * mAddressBean.
     */
    private void initView() {
        if (mEnterFlag == 0) { // 新增地址
            mTitle.setText(getString(R.string.new_address_title));

        } else if (mEnterFlag == 1) { // 个人中心模块中请求编辑地址
            mTitle.setText(getString(R.string.edit_address_title));

            if (mAddressBean != null) {
                mNameEdit.setText(mAddressBean.getRcver_nm());

                // The area text is the plain concatenation of the parts: province "A", city "B",
                // district "C" and street "D" give "ABCD", while an empty street gives "ABC".
                if (!StringUtils2.isEmpty(mAddressBean.getStreet())) { // 当前存在街道地区，则设置街道地区
                    mAreaEdit.setText(mAddressBean.getProvince() + mAddressBean.getCity()
                            + mAddressBean.getDistrict() + mAddressBean.getStreet());
                } else {
                    mAreaEdit.setText(mAddressBean.getProvince() + mAddressBean.getCity()
                            + mAddressBean.getDistrict());
                }

                mDetailEdit.setText(mAddressBean.getAddr_detail());
                mMobileEdit.setText(mAddressBean.getHp());
            }

        } else if (mEnterFlag == 2) { // 从订单结算界面中请求编辑地址
            mTitle.setText(getString(R.string.edit_address_title));

            if (mAddressBean != null) {
                mNameEdit.setText(mAddressBean.getRcver_nm());
                // The area field is cleared first and then set again below from the same bean.
                mAreaEdit.setText("");

                if (mAddressBean != null) {
                    mNameEdit.setText(mAddressBean.getRcver_nm());

                    if (!StringUtils2.isEmpty(mAddressBean.getStreet())) { // 当前存在街道地区，则设置街道地区
                        mAreaEdit.setText(mAddressBean.getProvince() + mAddressBean.getCity()
                                + mAddressBean.getDistrict() + mAddressBean.getStreet());
                    } else {
                        mAreaEdit.setText(mAddressBean.getProvince() + mAddressBean.getCity()
                                + mAddressBean.getDistrict());
                    }

                    mDetailEdit.setText(mAddressBean.getAddr_detail());
                    mMobileEdit.setText(mAddressBean.getHp());
                }
            }
        }
    }

    /**
     * 发送添加/修改 地址请求
     */
    private void SendAddModifyAddressRequest() {
        // Region fields come from mAddressBean, as set by the picker; the name, detail and phone
        // come straight from the edit boxes.
        JSONObject jo = new JSONObject();

        try {
            jo.put("cust_id", Cache.getInstance().getmCustId(this));

            // Edits identify the stored address by its dlv_addr_seq; a new address sends an empty
            // sequence.
            if (mEnterFlag == 1 || mEnterFlag == 2) {
                jo.put("dlv_addr_seq", mAddressBean.getDlv_addr_seq());

                // 针对编辑地址后，将更新的地址信息返回给订单结算界面展示
                if (mRI != null) {
                    mRI.setDlv_addr_seq(mAddressBean.getDlv_addr_seq());
                }

            } else {
                jo.put("dlv_addr_seq", "");
            }

            jo.put("rcver_nm", mNameEdit.getText().toString());
            jo.put("province", mAddressBean.getProvince());
            jo.put("city", mAddressBean.getCity());
            jo.put("district", mAddressBean.getDistrict());
            jo.put("street", mAddressBean.getStreet());
            jo.put("addr_detail", mDetailEdit.getText().toString());
            jo.put("hp_tel", mMobileEdit.getText().toString());
            jo.put("zip_no", mAddressBean.getZip_no());

            // For the settlement entry, mRI mirrors the request body, so OnCallback can hand the
            // edited address back without another fetch.
            if (mEnterFlag == 2) {
                mRI.setRcver_nm(mNameEdit.getText().toString());
                mRI.setProvince(mAddressBean.getProvince());
                mRI.setCity(mAddressBean.getCity());
                mRI.setDistrict(mAddressBean.getDistrict());
                mRI.setStreet(mAddressBean.getStreet());
                mRI.setAddr_detail(mDetailEdit.getText().toString());
                mRI.setHp(mMobileEdit.getText().toString());
                mRI.setZip_no(mAddressBean.getZip_no());
            }

            // The tag decides which OnCallback branch handles the reply: flag 0 gives ADD_ADDRESS,
            // and every other flag gives MODIFY_ADDRESS.
            String tag;
            if (mEnterFlag == 0) { // 新增
                tag = ADD_ADDRESS;
            } else { // 修改
                tag = MODIFY_ADDRESS;
            }
            // The third argument joins the ten body values in a fixed order: cust_id,
            // dlv_addr_seq, rcver_nm, province, city, district, street, addr_detail, hp_tel and
            // zip_no. The order matters if those values are later compared with the body.
            SendHttpRequestAddTag(
                    jo,
                    "/services/myhao24/rcverinfo",
                    jo.getString("cust_id") + jo.getString("dlv_addr_seq")
                            + jo.getString("rcver_nm") + jo.getString("province") + jo.getString("city")
                            + jo.getString("district") + jo.getString("street") + jo.getString("addr_detail")
                            + jo.getString("hp_tel") + jo.getString("zip_no"), true, tag);

        } catch (JSONException e) {
            // On a JSON error the stack trace is printed and no request is sent.
            e.printStackTrace();
        }
    }

    /**
     * 发送获取省请求
     */
    private void SendGetProvinceRequest() {
        // The province request has an empty body and an empty third argument; its reply goes to
        // the GET_PROVINCE branch.
        JSONObject jo = new JSONObject();
        SendHttpRequestAddTag(jo, "/services/myhao24/provinceinfo", "", true,
                GET_PROVINCE);
    }

    /**
     * 发送获取城市请求
     * 
     * @param province
     *            省份
     */
    private void SendGetCityRequest(String province) {
        // The province is remembered because SendGetAreaRequest receives only the city but must
        // send the province as well.
        provinceText = province;

        JSONObject jo = new JSONObject();
        try {
            jo.put("province", province);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Here the third argument is the province name alone.
        SendHttpRequestAddTag(jo, "/services/myhao24/cityinfo", province, true,
                GET_CITY);
    }

    /**
     * 发送获取县级地区请求
     * 
     * @param city
     *            城市
     */
    private void SendGetAreaRequest(String city) {
        JSONObject jo = new JSONObject();
        try {
            // provinceText still holds the province last sent to SendGetCityRequest.
            jo.put("province", provinceText);
            jo.put("city", city);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Here the third argument is the city name alone.
        SendHttpRequestAddTag(jo, "/services/myhao24/districtinfo", city, true,
                GET_AREA);
    }

    /**
     * 发送获取街道地区请求
     * 
     * @param province
     *            省份
     * @param city
     *            城市
     * @param area
     *            县级地区
     */
    private void SendGetStreetRequest(String province, String city, String area) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("province", province);
            jo.put("city", city);
            jo.put("district", area);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Here the third argument is province, city and district joined, e.g. "A" + "B" + "C"
        // gives "ABC".
        SendHttpRequestAddTag(jo, "/services/myhao24/streetinfo", province
                + city + area, true, GET_STREET);
    }

    /**
     * 展示地区选择对话框
     */
    private void ShowAreaSelectDialog() {

        // Clears the default row and saved scroll left from any earlier level or session before
        // the province list is shown again.
        mDefaultPosition = -1;
        mFirstItem = -1;
        mFirstItemTop = -1;

        // In the first-time path the dialog is shown before its content view and size are applied
        // to the window.
        if (mAreaSelectDialog == null) {
            // 设置样式
            mAreaSelectDialog = new Dialog(this, R.style.dialog);
            mAreaSelectDialog.show();
            mAreaSelectDialog.setCancelable(false);
            mAreaSelectDialog.getWindow().setContentView(R.layout.area_select);
            WindowManager.LayoutParams params = mAreaSelectDialog.getWindow()
                    .getAttributes();
            // Width is two thirds and height three quarters of the screen: for 1080×1920 this
            // gives 720×1440.
            params.width = AndroidUtils.getScreenWidth(this) * 2 / 3;
            params.height = AndroidUtils.getScreenHeight(this) * 3 / 4;
            mAreaSelectDialog.getWindow().setAttributes(params);
            // The close button is routed to this activity's onClick, which dismisses the dialog
            // and empties mTempAddressBean.
            mAreaSelectDialog.getWindow().findViewById(R.id.area_close_btn)
                    .setOnClickListener(this);
            mAreaSelectDialog.getWindow().findViewById(R.id.area_close_btn)
                    .setVisibility(View.VISIBLE);

            areaList = (ListView) mAreaSelectDialog.getWindow().findViewById(
                    R.id.area_list);

            // When scrolling stops, the scroll listener stores the first visible row and its top
            // offset; the item click handler uses them to put the list back after a redraw.
            areaList.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        mFirstItem = view.getFirstVisiblePosition();
                        // getChildAt(0) is the first child currently laid out, i.e. the row at
                        // mFirstItem.
                        mFirstItemTop = view.getChildAt(0).getTop();

                        break;
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                        int totalItemCount) {

                }
            });

            // Item clicks only record a pick at the current level; moving to the next level takes
            // the next button.
            areaList.setOnItemClickListener(AreaItemClickListener);

            // The button reads "next" for every level except street, where OnCallback switches it
            // to "finish".
            Button selectBtn = (Button) mAreaSelectDialog.getWindow()
                    .findViewById(R.id.area_select_btn);
            selectBtn.setText(getString(R.string.next));
            selectBtn.setOnClickListener(this);

        } else if (!mAreaSelectDialog.isShowing()) {
            mAreaSelectDialog.show();
        }

        // The adapter is created once and reused. Each level swaps its list and tag instead of
        // making a new adapter.
        if (areaList.getAdapter() == null) {
            AddressAreaAdapter adapter = new AddressAreaAdapter();
            areaList.setAdapter(adapter);
        }

        ((TextView) mAreaSelectDialog.getWindow().findViewById(
                R.id.area_select_title)).setText(getString(R.string.select_province));

        ((Button) mAreaSelectDialog.getWindow().findViewById(R.id.area_select_btn))
                .setText(getString(R.string.next));

        // 根据进入编辑界面的地址信息，定位到对应的省份
        if (!StringUtils2.isEmpty(mAddressBean.getProvince())) {
            // 设置当前选择的默认地址
            mDefaultPosition = getAreaListPosition(mAddressBean.getProvince(),
                    mProvinceList);

            // The stored province is preset as the pick only when it appears in the list. That
            // lets "next" go on without a new tap, while an unknown name leaves the pick empty.
            if (mDefaultPosition != -1) {
                mTempAddressBean.setProvince(mAddressBean.getProvince());
            }
        }

        ((AddressAreaAdapter) areaList.getAdapter())
                .setCurSelectPosition(mDefaultPosition);
        ((AddressAreaAdapter) areaList.getAdapter()).setCurTag(GET_PROVINCE);
        ((AddressAreaAdapter) areaList.getAdapter()).setAreaList(mProvinceList);
        ((AddressAreaAdapter) areaList.getAdapter()).notifyDataSetChanged();

        // The list scrolls to the stored province when one was found, or to the top otherwise.
        if (mDefaultPosition != -1) {
            areaList.setSelection(mDefaultPosition);

        } else {
            areaList.setSelection(0);
        }
    }

    /**
     * 省，市， 县， 街道地址适配器
     */
    private class AddressAreaAdapter extends BaseAdapter {

        /**
         * Holds whichever list the current level shows; callers read names from it through
         * getAreaList because getItem returns nothing.
         */
        private List<String> areaList;

        // 当前选择地址的位置
        private int curSelectPosition;
        // 标识当前显示的是哪一个地址
        private String curTag;

        public void setAreaList(List<String> list) {
            areaList = list;
        }

        public List<String> getAreaList() {
            return areaList;
        }

        public void setCurSelectPosition(int position) {
            curSelectPosition = position;
        }

        public void setCurTag(String tag) {
            curTag = tag;
        }

        public String getCurTag() {
            return curTag;
        }

        @Override
        public int getCount() {
            // A null or empty list gives a count of 0, so the list shows no rows.
            return areaList != null && areaList.size() > 0 ? areaList.size()
                    : 0;
        }

        @Override
        public Object getItem(int position) {
            // No item object or id is provided; the click handler takes names from getAreaList by
            // position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int postion, View view, ViewGroup parent) {
            if(view == null) {
                view = LayoutInflater.from(EditAddressActivity.this).inflate(R.layout.area_select_item, null);
            }
            TextView selectName = (TextView) view.findViewById(R.id.area_name);
            ImageView selectIcon = (ImageView) view.findViewById(R.id.select_icon);
            selectName.setText(areaList.get(postion));

            // Only the row equal to curSelectPosition gets the selected dot. With -1, every row
            // shows the unselected dot.
            if (curSelectPosition != -1) {
                if (curSelectPosition == postion) {
                    selectIcon.setImageResource(R.drawable.area_select_dot);
                } else {
                    selectIcon.setImageResource(R.drawable.area_unselect_dot);
                }

            } else {
                selectIcon.setImageResource(R.drawable.area_unselect_dot);
            }

            return view;
        }

    }

    /**
     * 计算指定的地址集合中是否能找到当前地址信息，存在就返回所在的下标，不存在就返回-1
     * 
     * @param area
     *            指定的地址信息
     * @param areaList
     *            地址列表
     * @return 所在下标，不存在时为-1
     */
    private int getAreaListPosition(String area, List<String> areaList) {
        // A linear scan returns the first exact equals match, e.g. "B" in ["A", "B", "B"] gives 1,
        // and a miss gives -1. Callers pass a non-empty area and a list already built from a
        // reply.
        for (int i = 0; i < areaList.size(); i++) {
            if (area.equals(areaList.get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void OnCallback(int status, InputStream is, String tag) {
        if (status == 300) {
            String jsonData = getResponseData(is);

            if (!StringUtils2.isEmpty(jsonData)) {
                Gson gson = new Gson();

                // The result code is mEnterFlag, so the caller can tell which entry point saved
                // the address.
                if (ADD_ADDRESS.equals(tag)) { // 新增地址
                    setResult(mEnterFlag);
                    back();

                } else if (MODIFY_ADDRESS.equals(tag)) { // 编辑地址
                    // Only the settlement entry attaches mRI, filled in
                    // SendAddModifyAddressRequest, as "addr_info".
                    if (mEnterFlag == 2) { // 结算界面编辑地址
                        Intent intent = new Intent();
                        intent.putExtra("addr_info", mRI);
                        setResult(mEnterFlag, intent);

                    } else {
                        setResult(mEnterFlag);
                    }

                    back();

                } else if (GET_PROVINCE.equals(tag)) { // 获取省份
                    // Each reply rebuilds the province cache. The dialog opens only when at least
                    // one province arrived.
                    ProvinceResponse pr = (ProvinceResponse) Json.getJsonObject(gson, jsonData, ProvinceResponse.class);

                    if (pr != null) {
                        mProvinceList = new ArrayList<String>();
                        for (ProvinceInfo pi : pr.getList()) {
                            mProvinceList.add(pi.getProvince());
                        }

                        if (mProvinceList.size() > 0) {
                            ShowAreaSelectDialog();
                        }
                    }

                } else if (GET_CITY.equals(tag)) { // 获取城市信息
                    // The city reply repoints the shared adapter at city names and sets the tag to
                    // GET_CITY, so the next button and item clicks now act on cities.
                    CityResponse cr = (CityResponse) Json.getJsonObject(gson, jsonData, CityResponse.class);

                    if (cr != null) {
                        List<String> cityList = new ArrayList<String>();
                        for (CityInfo ci : cr.getList()) {
                            cityList.add(ci.getCity());
                        }

                        // Clears the province level's default row and saved scroll so they do not
                        // apply to the city list.
                        mDefaultPosition = -1;
                        mFirstItem = -1;
                        mFirstItemTop = -1;
                        ((Button) mAreaSelectDialog.getWindow().findViewById(R.id.area_select_btn))
                                .setText(getString(R.string.next));
                        ((TextView) mAreaSelectDialog.getWindow().findViewById(R.id.area_select_title))
                                .setText(getString(R.string.select_city));

                        ((AddressAreaAdapter) areaList.getAdapter()).setAreaList(cityList);

                        // As at province level, the stored city is preset as the pick only when it
                        // appears in the new list.
                        if (!StringUtils2.isEmpty(mAddressBean.getCity())) {
                            // 设置当前选择的默认地址
                            mDefaultPosition = getAreaListPosition(mAddressBean.getCity(), cityList);

                            if (mDefaultPosition != -1) { // 当前选择的地址存在与集合中才能赋值，否则不进行赋值
                                mTempAddressBean.setCity(mAddressBean.getCity());
                            }
                        }

                        ((AddressAreaAdapter) areaList.getAdapter()).setCurSelectPosition(mDefaultPosition);
                        ((AddressAreaAdapter) areaList.getAdapter()).setCurTag(GET_CITY);
                        ((AddressAreaAdapter) areaList.getAdapter()).notifyDataSetChanged();

                        // The list scrolls to the stored city when found, or to the top otherwise.
                        if (mDefaultPosition != -1) {
                            areaList.setSelection(mDefaultPosition);

                        } else {
                            areaList.setSelection(0);
                        }
                    }

                } else if (GET_AREA.equals(tag)) { // 获取县级地区
                    DistrictResponse dr = (DistrictResponse) Json.getJsonObject(gson, jsonData, DistrictResponse.class);

                    if (dr != null) {
                        List<String> districtList = new ArrayList<String>();
                        // mZopList keeps the district objects in the same order as districtList,
                        // so a row index in the list also finds that district's zip code in the
                        // item click handler.
                        mZopList = null;
                        mZopList = dr.getList();

                        for (DistrictInfo di : dr.getList()) {
                            districtList.add(di.getDistrict());
                        }

                        mDefaultPosition = -1;
                        mFirstItem = -1;
                        mFirstItemTop = -1;
                        ((Button) mAreaSelectDialog.getWindow()
                                .findViewById(R.id.area_select_btn)).setText(getString(R.string.next));
                        ((TextView) mAreaSelectDialog.getWindow().findViewById(R.id.area_select_title))
                                .setText(getString(R.string.select_district));

                        ((AddressAreaAdapter) areaList.getAdapter()).setAreaList(districtList);

                        // The stored district is preset only when present. Its zip code is not
                        // preset here; it is set only by tapping a district row.
                        if (!StringUtils2.isEmpty(mAddressBean.getDistrict())) {
                            // 设置当前选择的默认地址
                            mDefaultPosition = getAreaListPosition(mAddressBean.getDistrict(), districtList);

                            if (mDefaultPosition != -1) { // 当前选择的地址存在与集合中才能赋值，否则不进行赋值
                                mTempAddressBean.setDistrict(mAddressBean.getDistrict());
                            }
                        }

                        ((AddressAreaAdapter) areaList.getAdapter()).setCurSelectPosition(mDefaultPosition);
                        ((AddressAreaAdapter) areaList.getAdapter()).setCurTag(GET_AREA);
                        ((AddressAreaAdapter) areaList.getAdapter()).notifyDataSetChanged();

                        if (mDefaultPosition != -1) {
                            areaList.setSelection(mDefaultPosition);

                        } else {
                            areaList.setSelection(0);
                        }
                    }

                } else if (GET_STREET.equals(tag)) { // 获取街道地区
                    // At street level the button becomes "finish", which makes the next press in
                    // onClick commit the picks to mAddressBean.
                    StreetResponse sr = (StreetResponse) Json.getJsonObject(gson, jsonData, StreetResponse.class);
                    if (sr != null) {
                        ((Button) mAreaSelectDialog.getWindow().findViewById(R.id.area_select_btn))
                                .setText(getString(R.string.finish));
                        List<String> streetList = new ArrayList<String>();
                        for (StreetInfo si : sr.getList()) {
                            streetList.add(si.getStreet());
                        }

                        mDefaultPosition = -1;
                        mFirstItem = -1;
                        mFirstItemTop = -1;
                        ((TextView) mAreaSelectDialog.getWindow().findViewById(R.id.area_select_title))
                                .setText(getString(R.string.select_street));

                        ((AddressAreaAdapter) areaList.getAdapter()).setAreaList(streetList);

                        // As at the other levels, a stored street is preset only when it appears
                        // in the new list.
                        if (!StringUtils2.isEmpty(mAddressBean.getStreet())) {
                            // 设置当前选择的默认地址
                            mDefaultPosition = getAreaListPosition(mAddressBean.getStreet(), streetList);

                            if (mDefaultPosition != -1) { // 当前选择的地址存在与集合中才能赋值，否则不进行赋值
                                mTempAddressBean.setStreet(mAddressBean.getStreet());
                            }
                        }

                        ((AddressAreaAdapter) areaList.getAdapter()).setCurSelectPosition(mDefaultPosition);
                        ((AddressAreaAdapter) areaList.getAdapter()).setCurTag(GET_STREET);
                        ((AddressAreaAdapter) areaList.getAdapter()).notifyDataSetChanged();

                        // The list scrolls to the stored street when found, or to the top
                        // otherwise.
                        if (mDefaultPosition != -1) {
                            areaList.setSelection(mDefaultPosition);

                        } else {
                            areaList.setSelection(0);
                        }
                    }
                }

            }
            
        } else {
            // Replies with any status other than 300 are left entirely to the base class.
            super.OnCallback(status, is, tag);
        }

    }

    /**
     * A row click stores that name in mTempAddressBean for the level named by the adapter's tag;
     * nothing is sent until the next button is pressed.
     */
    private AdapterView.OnItemClickListener AreaItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int postion, long id) {
            String curTag = ((AddressAreaAdapter) areaList.getAdapter()).getCurTag();
            List<String> curareaList = ((AddressAreaAdapter) areaList.getAdapter()).getAreaList();

            if (GET_PROVINCE.equals(curTag)) {
                mTempAddressBean.setProvince(curareaList.get(postion));

            } else if (GET_CITY.equals(curTag)) {
                mTempAddressBean.setCity(curareaList.get(postion));

            } else if (GET_AREA.equals(curTag)) {
                mTempAddressBean.setDistrict(curareaList.get(postion));
                // The zip code is read from mZopList at the same index as the district name, which
                // relies on both lists coming from one reply in one order.
                mTempAddressBean.setZip_no(mZopList.get(postion).getZip_no());

            } else if (GET_STREET.equals(curTag)) {
                mTempAddressBean.setStreet(curareaList.get(postion));
            }

            ((AddressAreaAdapter) areaList.getAdapter()).setCurSelectPosition(postion);
            ((AddressAreaAdapter) areaList.getAdapter()).notifyDataSetChanged();

            // After the redraw, the list returns to the offset saved when scrolling last stopped;
            // failing that, to the default row; failing both, to the top.
            if (mFirstItem != -1 && mFirstItemTop != -1) { // 恢复滑动位置
                areaList.setSelectionFromTop(mFirstItem, mFirstItemTop);

            } else if (mDefaultPosition >= 0) { // 定位到默认位置
                areaList.setSelection(mDefaultPosition);

            } else { // 回到顶部
                areaList.setSelectionFromTop(0, 0);
            }
        }
    };

    /**
     * 检测地址实体字段
     * 
     * @return 所有字段合法时为true
     */
    private boolean checkAddressInfo() {
        boolean flag = true;

        if (StringUtils2.isEmpty(mNameEdit.getText().toString())) {
            flag = false;
            showChoiceDialog(getString(R.string.notify), getString(R.string.input_address_name), getString(R.string.know),
                    null, new CustomDialog.ChoiceDialogClickListener() {

                        @Override
                        public void OnPositiveClick(View view) {
                            mNameEdit.requestFocus();
                            ShowSoftInput(mNameEdit);
                        }

                        @Override
                        public void OnNegativeClick(View view) {
                        }

                    });

        } else if (StringUtils2.isEmpty(mAreaEdit.getText().toString())
                || StringUtils2.isEmpty(mAddressBean.getProvince())
                || StringUtils2.isEmpty(mAddressBean.getCity())
                || StringUtils2.isEmpty(mAddressBean.getDistrict())
                || StringUtils2.isEmpty(mAddressBean.getStreet())) {
            // The area check needs the area text plus all four of province, city, district and
            // street in mAddressBean, so an address without a street cannot be submitted.
            flag = false;

            showChoiceDialog(getString(R.string.notify), getString(R.string.select_area), getString(R.string.know),
                    null, new CustomDialog.ChoiceDialogClickListener() {

                        @Override
                        public void OnPositiveClick(View view) {
                            // Pressing the button on the area warning opens the picker just as
                            // tapping the field does, fetching provinces first if none are cached.
                            if (mProvinceList == null) {
                                SendGetProvinceRequest();
                            } else {
                                ShowAreaSelectDialog();
                            }
                        }

                        @Override
                        public void OnNegativeClick(View view) {
                        }

                    });

        } else if (StringUtils2.isEmpty(mDetailEdit.getText().toString())) {
            flag = false;

            showChoiceDialog(getString(R.string.notify), getString(R.string.input_detail_addrss), getString(R.string.know), null,
                    new CustomDialog.ChoiceDialogClickListener() {

                        @Override
                        public void OnPositiveClick(View view) {
                            mDetailEdit.requestFocus();
                            ShowSoftInput(mDetailEdit);
                        }

                        @Override
                        public void OnNegativeClick(View view) {
                        }

                    });

        } else if (StringUtils2.isEmpty(mMobileEdit.getText().toString())) {
            flag = false;

            showChoiceDialog(getString(R.string.notify), getString(R.string.input_mobile), getString(R.string.know), null,
                    new CustomDialog.ChoiceDialogClickListener() {

                        @Override
                        public void OnPositiveClick(View view) {
                            mMobileEdit.requestFocus();
                            ShowSoftInput(mMobileEdit);
                        }

                        @Override
                        public void OnNegativeClick(View view) {
                        }

                    });

        } else {
            // The format check runs only after the mobile field is known to be non-empty.
            if (!PhoneNumberValidator.checkTelephoneNum(mMobileEdit.getText().toString())) {
                
                flag = false;
                showChoiceDialog(getString(R.string.notify), getString(R.string.mobile_number_not_legal), getString(R.string.know),
                        null, new CustomDialog.ChoiceDialogClickListener() {

                            @Override
                            public void OnPositiveClick(View view) {
                                mMobileEdit.requestFocus();
                                ShowSoftInput(mMobileEdit);
                            }

                            @Override
                            public void OnNegativeClick(View view) {
                            }

                        });
            }
        }

        // True only when no check failed and no dialog was shown.
        return flag;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
        case R.id.back: // 返回
            // Result -1 tells the caller nothing was saved; the hardware back key sets the same
            // code.
            setResult(-1);
            back();

            break;

        case R.id.address_area_edit: // 输入地址区域
            // The first tap loads provinces, and the reply opens the dialog; later taps reuse the
            // cached list.
            if (mProvinceList == null) {
                SendGetProvinceRequest();

            } else {
                ShowAreaSelectDialog();
            }
            break;

        case R.id.area_close_btn: // 关闭区域选择对话框
            // Closing discards every pick made in this session, and mAddressBean and the area
            // field are left unchanged.
            if (mAreaSelectDialog.isShowing()) {
                mAreaSelectDialog.dismiss();

                mTempAddressBean.setProvince("");
                mTempAddressBean.setCity("");
                mTempAddressBean.setDistrict("");
                mTempAddressBean.setZip_no("");
                mTempAddressBean.setStreet("");
            }
            break;

        case R.id.address_submit_btn: // 保存地址(提交)

            // The address is sent only when every check in checkAddressInfo passes.
            if (checkAddressInfo()) {
                SendAddModifyAddressRequest();
            }
            break;

        case R.id.area_select_btn: // 下一步，选择下一级地区；街道选完后完成选择

            // The next button acts on the level shown. It moves on only when that level has a pick
            // in mTempAddressBean, and otherwise does nothing.
            String curTag = ((AddressAreaAdapter) areaList.getAdapter()).getCurTag();

            if (GET_PROVINCE.equals(curTag)) {
                // The city request uses the picked province, which SendGetCityRequest also saves
                // in provinceText for the district request.
                if (!StringUtils2.isEmpty(mTempAddressBean.getProvince())) {
                    SendGetCityRequest(mTempAddressBean.getProvince());
                }

            } else if (GET_CITY.equals(curTag)) {
                if (!StringUtils2.isEmpty(mTempAddressBean.getCity())) {
                    SendGetAreaRequest(mTempAddressBean.getCity());
                }

            } else if (GET_AREA.equals(curTag)) {
                if (!StringUtils2.isEmpty(mTempAddressBean.getDistrict())) {
                    // Province and city are passed from the temp bean here rather than taken from
                    // provinceText.
                    SendGetStreetRequest(mTempAddressBean.getProvince(), mTempAddressBean.getCity(),
                            mTempAddressBean.getDistrict());
                }

            } else if (GET_STREET.equals(curTag)) {
                // Only at street level does the selection reach mAddressBean, and only its
                // non-empty fields replace the stored ones. A level the user never chose keeps its
                // earlier value, except the street, which is cleared when none was chosen.
                if (mAreaSelectDialog.isShowing()) {
                    mAreaSelectDialog.dismiss();

                    if (!StringUtils2.isEmpty(mTempAddressBean.getProvince())) {
                        mAddressBean.setProvince(mTempAddressBean.getProvince());
                    }

                    if (!StringUtils2.isEmpty(mTempAddressBean.getCity())) {
                        mAddressBean.setCity(mTempAddressBean.getCity());
                    }

                    if (!StringUtils2.isEmpty(mTempAddressBean.getDistrict())) {
                        mAddressBean.setDistrict(mTempAddressBean.getDistrict());
                    }

                    if (!StringUtils2.isEmpty(mTempAddressBean.getZip_no())) {
                        mAddressBean.setZip_no(mTempAddressBean.getZip_no());
                    }

                    if (!StringUtils2.isEmpty(mTempAddressBean.getStreet())) {
                        mAddressBean.setStreet(mTempAddressBean.getStreet());
                    } else {
                        mAddressBean.setStreet("");
                    }

                    // Emptying the temp bean makes the next picker session start with no
                    // carried-over picks.
                    mTempAddressBean.setProvince("");
                    mTempAddressBean.setCity("");
                    mTempAddressBean.setDistrict("");
                    mTempAddressBean.setZip_no("");
                    mTempAddressBean.setStreet("");

                    // The area field always shows all four parts after finishing, even when the
                    // street is empty.
                    mAreaEdit.setText(mAddressBean.getProvince() + mAddressBean.getCity()
                            + mAddressBean.getDistrict() + mAddressBean.getStreet());
                }
            }

            break;
        }

    }

    /**
     * 监听用户名输入框不符合规定的将其剔除
     */
    private TextWatcher mNameWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (!StringUtils2.isEmpty(s.toString())) {
                // When fewer characters were added than the whole text holds, only the added part
                // is tested. Example: with 3 characters typed and one more added at the end, start
                // is 3 and count 1. Only that character is tested, and if rejected the text
                // becomes characters 0 to 2 plus whatever followed index 3.
                if (count < s.toString().length()) {
                    if (!ChineseTextValidator.IsChinese(s.toString().substring(start, start + count))) {
                        mNameEdit.setText(s.toString().substring(0, start)
                                + s.toString()
                                        .substring(start + 1, s.toString().length()));
                    }

                } else {
                    // When the change covers the whole text, as after setText, the entire text is
                    // tested and cleared if rejected. Each setText here runs the watcher again on
                    // the new text.
                    if (!ChineseTextValidator.IsChinese(s.toString())) {
                        mNameEdit.setText("");
                    }
                }
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(-1);
        }

        return super.onKeyDown(keyCode, event);
    }

}
