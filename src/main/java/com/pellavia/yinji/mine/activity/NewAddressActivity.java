/*
 * Screen for adding a shipping address or editing one of three kinds of existing address, chosen
 * by the integer "type" extra read in onPreInit. The form is filled by fillForm from the passed
 * AddressEntity, or from one delivered later by an AddressEvent. The area comes from a picker fed
 * with province JSON from the injected data source, and saveAddress validates the fields and then
 * sends them to one of four request calls according to the mode. fillForm also records the
 * starting values so that onBackPressed can tell whether anything changed and ask before leaving.
 * Event-bus registration happens in initView and is undone in onDestroy.
 */
package com.pellavia.yinji.mine.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.global.moudle.MessageEvent;
import com.pellavia.yinji.home.activity.AddressActivity;
import com.pellavia.yinji.mine.moudle.AddressEntity;
import com.pellavia.yinji.mine.moudle.NewProvince;
import com.pellavia.yinji.mine.presenter.AddressRequest;
import com.pellavia.yinji.mine.presenter.LogisticsApi;
import com.pellavia.yinji.mine.widget.AddressAreaPickerDialog;
import com.pellavia.yinji.new_enum.LogisticPaymentType;
import com.pellavia.yinji.new_ui.CommonAction;
import com.pellavia.yinji.utils.EventBusHelper;
import com.pellavia.yinji.utils.MoneyUtils;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.ViewUtils;

import bean.AddressEvent;
import bean.AddressSelectEvent;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@AndroidEntryPoint
public class NewAddressActivity extends HiltBaseActivity implements CancelAdapt {
    /**
     * Address being edited; null when adding unless an AddressEvent later supplies one. The three
     * edit modes dereference its id in saveAddress, so they depend on it having been passed in.
     */
    private AddressEntity address;
    /**
     * One of the TYPE_ constants. Bundle.getInt returns 0 for an absent key, so a missing extra
     * means TYPE_ADD, and so does having no extras at all.
     */
    private int addressMode;

    @Inject
    CommonAction addressDataSource;
    /**
     * Area parts kept apart from etArea, which only shows them joined by spaces; these separate
     * values are what get sent on save. Only fillForm (when all three are non-empty) and the
     * picker set them.
     */
    private String province;
    private String city;
    private String district;
    /**
     * Tracks the switch through its listener; it is sent as defaultValue only when adding or
     * editing a personal address.
     */
    private boolean defaultValue;
    @BindView(R.id.sw)
    Switch aSwitch;
    @BindView(R.id.btnSaveAddress)
    Button btnSaveAddress;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_area)
    EditText etArea;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.rgLogistics)
    RadioGroup rgLogistics;
    @BindView(R.id.rl_default_address)
    RelativeLayout rlDefaultAddress;
    @BindView(R.id.toolbarNavigation)
    ImageView toolbarNavigation;
    @BindView(R.id.toolbarSubtitleText)
    TextView toolbarSubtitleText;
    @BindView(R.id.logisticsContainer)
    View logisticsContainer;

    /**
     * Parsed on first use of the picker and reused afterwards; an empty list means it is not
     * loaded yet or loading failed.
     */
    private List<NewProvince> provinces = new ArrayList<>();
    private AddressAreaPickerDialog addressPickerDialog;

    /**
     * Only the common logistics type is ever assigned, by the radio listener and by fillForm.
     */
    private int paymentType = LogisticPaymentType.COMMON.getType();
    // 原始值用于比较是否变化
    private String originalName, originalPhone, originalArea, originalAddress;
    private boolean originalDefaultValue;
    private int originalPaymentType;
    /**
     * Set from the select-address extra; decides whether the toolbar subtitle that opens the
     * address list is shown.
     */
    public boolean showSubtitleAction;


    public static final int TYPE_ADD = 0; // 添加地址
    public static final int TYPE_EDIT_DEFAULT = 1; // 编辑个人地址
    public static final int TYPE_EDIT_PAYMENT = 2; // 编辑支付的物流地址
    public static final int TYPE_EDIT_OTHER = 3; // 编辑其他订单的物流地址

    /**
     * Field initializers have already run, so the originals start as false and the common payment
     * type; fillForm overwrites them when an address is present.
     */
    public NewAddressActivity() {
        originalDefaultValue = defaultValue;
        originalPaymentType = paymentType;
        showSubtitleAction = false;
    }


    /**
     * 添加地址模式下退出时，通知地址列表刷新
     */
    private void notifyAddressRefresh() {
        // Only add mode asks the address list to reload; the edit modes finish without posting.
        if (this.addressMode == TYPE_ADD) {
            MessageEvent event = new MessageEvent("addressRefresh", null);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Builds the extras that onPreInit reads. A null type leaves the key out, which onPreInit
     * reads as 0, that is add mode. The select-address flag is always true here, so screens opened
     * this way show the toolbar subtitle.
     */
    public static void launch(AddressEntity address, Integer type, BaseActivity context) {
        Bundle bundle = new Bundle();
        if (type != null) {
            bundle.putInt("type", type);
        }
        bundle.putBoolean(AddressActivity.isSelectAddressKey, true);
        if (address != null) {
            bundle.putSerializable("address", address);
        }
        context.startActivityWithBundle(NewAddressActivity.class, bundle);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_address_activity;
    }


    @Override
    public void onPreInit() {
        super.onPreInit();
        // Extras are read here so that initView and initAfterBind can rely on addressMode and
        // showSubtitleAction.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            address = (AddressEntity) bundle.getSerializable("address");
            addressMode = bundle.getInt("type");
            showSubtitleAction = bundle.getBoolean(AddressActivity.isSelectAddressKey);
        }
    }

    @Override
    protected void initData() {
        fillForm();
    }


    @Override
    protected void initView() {
        // Pairs with the unregister in onDestroy, so setSelectAddress receives AddressEvent posts
        // while the screen exists.
        EventBusHelper.register(this);

        // The picker opens on focus as well as on click. A second call while the dialog is showing
        // is ignored by showAreaPicker, so both firing together opens only one dialog.
        etArea.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showAreaPicker();
                }
            }
        });
        etArea.setOnClickListener(this::onAreaClick);

        // 支付方式Radio事件
        rgLogistics.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbCommonLogistics) {
                    paymentType = LogisticPaymentType.COMMON.getType();
                }
            }
        });

        // Selecting the common option after the listener is attached keeps the radio and
        // paymentType in step.
        checkCommonLogistics();

        // The switch starts off; fillForm turns it on for a default address and sets defaultValue
        // itself.
        aSwitch.setChecked(false);
        aSwitch.setSwitchTextAppearance(this, R.style.s_false);
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    aSwitch.setSwitchTextAppearance(NewAddressActivity.this, R.style.s_true);
                    defaultValue = true;
                } else {
                    aSwitch.setSwitchTextAppearance(NewAddressActivity.this, R.style.s_false);
                    defaultValue = false;
                }
            }
        });
        // The default-address row is hidden for the two logistics modes, which also never send
        // defaultValue in saveAddress.
        if (addressMode == TYPE_EDIT_PAYMENT || addressMode == TYPE_EDIT_OTHER) {
            rlDefaultAddress.setVisibility(View.GONE);
        } else {
            rlDefaultAddress.setVisibility(View.VISIBLE);
        }
        // The payment radio group is always hidden, so the user cannot move paymentType off the
        // common value.
        logisticsContainer.setVisibility(View.GONE);
        btnSaveAddress.setOnClickListener(this::onSaveClick);
    }

    private void onSubtitleClick(View view) {
        AddressActivity.start(this);
    }

    @Override
    protected void initAfterBind() {
        // The base toolbar is hidden; this layout's own navigation icon and subtitle take its
        // place.
        if (getToolbar() != null) {
            getToolbar().setVisibility(View.GONE);
        }

        if (showSubtitleAction) {
            toolbarSubtitleText.setVisibility(View.VISIBLE);
            toolbarSubtitleText.setOnClickListener(this::onSubtitleClick);
        } else {
            toolbarSubtitleText.setVisibility(View.GONE);
        }
        toolbarNavigation.setOnClickListener(this::onNavigationClick);
    }

    /**
     * Finishes directly, skipping the unsaved-changes check and the add-mode refresh post that
     * onBackPressed performs.
     */
    private void onNavigationClick(View view) {
        finish();
    }


    private void checkCommonLogistics() {
        rgLogistics.check(R.id.rbCommonLogistics);
    }


    private void onAreaClick(View view) {
        showAreaPicker();
    }

    private void onSaveClick(View view) {
        saveAddress();
    }

    private void saveAddress() {


        // Checks run in field order and stop at the first failure with a toast, so each tap shows
        // one message. Name, phone and detail are trimmed; the area text is not.
        String userName = etName.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showToast("请输入收货人地址");
            return;
        }
        String userPhone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(userPhone)) {
            ToastUtil.showToast("请输入手机号");
            return;
        }
        // The format check is left to MoneyUtils.isPhoneNumber; fillForm has already stripped
        // dashes and spaces from a stored number.
        if (!MoneyUtils.isPhoneNumber(userPhone)) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }
        String area = etArea.getText().toString();
        if (TextUtils.isEmpty(area)) {
            ToastUtil.showToast("请选择所在区域");
            return;
        }
        String detailAddress = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(detailAddress)) {
            ToastUtil.showToast("请输入详细地址");
            return;
        }

        // Every branch sends the same six address fields, plus defaultValue for the
        // personal-address modes or paymentType for the logistics modes. Province, city and
        // district come from the separate fields, not from etArea's text.
        if (addressMode == TYPE_EDIT_DEFAULT) {  // 编辑个人地址
            HashMap<String, Object> searchMap = new HashMap<>();
            searchMap.put("userName", userName);
            searchMap.put("userTel", userPhone);
            searchMap.put("province", province);
            searchMap.put("city", city);
            searchMap.put("district", district);
            searchMap.put("address", detailAddress);
            searchMap.put("defaultValue", defaultValue);
            // The id is sent as a string built from address.getId(); only finishing follows
            // success, and nothing is posted back.
            AddressRequest.updateAddress(this, "" + address.getId(), searchMap, new AddressRequest.UpdateAddressCallback() {
                @Override
                public void onResult(BaseEntity<Object> entity) {
                    finish();
                }
            });
        } else if (addressMode == TYPE_EDIT_PAYMENT) {  // 编辑支付的物流地址
            HashMap<String, Object> searchMap = new HashMap<>();
            searchMap.put("userName", userName);
            searchMap.put("userTel", userPhone);
            searchMap.put("province", province);
            searchMap.put("city", city);
            searchMap.put("district", district);
            searchMap.put("address", detailAddress);
            searchMap.put("paymentType", paymentType);
            // On success the local entity takes the sent values and is broadcast as an
            // AddressSelectEvent, so the screen that opened this one receives the new logistics
            // address without reloading.
            LogisticsApi.updateLogistics(this, "" + address.getId(), searchMap, new LogisticsApi.LogisticsCallback() {
                @Override
                public void onResult(BaseEntity<Object> entity) {
                    // 回传给上级
                    address.setUserName(userName);
                    address.setUserTel(userPhone);
                    address.setProvince(province);
                    address.setCity(city);
                    address.setDistrict(district);
                    address.setAddress(detailAddress);
                    address.setPaymentType(paymentType);
                    AddressSelectEvent addressSelectEvent = new AddressSelectEvent();
                    addressSelectEvent.setAddressEntity(address);
                    addressSelectEvent.post();
                    finish();
                }
            });
        } else if (addressMode == TYPE_EDIT_OTHER) {  // 编辑其他订单的物流地址
            HashMap<String, Object> searchMap = new HashMap<>();
            searchMap.put("userName", userName);
            searchMap.put("userTel", userPhone);
            searchMap.put("province", province);
            searchMap.put("city", city);
            searchMap.put("district", district);
            searchMap.put("address", detailAddress);
            searchMap.put("paymentType", paymentType);
            // Unlike the payment mode, this branch only finishes, and no event carries the new
            // values back.
            LogisticsApi.updateOrderAddress(this, "" + address.getId(), searchMap, new LogisticsApi.AddressUpdateCallback() {
                @Override
                public void onResult(BaseEntity<Object> entity) {
                    finish();
                }
            });
        } else { // 添加新地址
            HashMap<String, Object> searchMap = new HashMap<>();
            searchMap.put("userName", userName);
            searchMap.put("userTel", userPhone);
            searchMap.put("province", province);
            searchMap.put("city", city);
            searchMap.put("district", district);
            searchMap.put("address", detailAddress);
            searchMap.put("defaultValue", defaultValue);
            // After a successful add, the list is told to refresh with the same event that
            // notifyAddressRefresh posts on back-out.
            AddressRequest.addAddress(this, searchMap, new AddressRequest.AddAddressCallback() {
                @Override
                public void onResult(BaseEntity<Object> entity) {
                    finish();
                    MessageEvent event = new MessageEvent("addressRefresh", null);
                    EventBus.getDefault().post(event);
                }
            });
        }
    }

    private void loadProvinces() {
        // Returns early once a non-empty list is held, so the JSON is parsed at most once after a
        // successful load.
        if (!provinces.isEmpty()) {
            return;
        }
        String s = addressDataSource.getPacJson();
        Gson gson = new Gson();
        // A parse exception propagates to showAreaPicker, which catches it. A null result leaves
        // provinces empty and shows a toast.
        List<NewProvince> newProvinces = gson.fromJson(s, new TypeToken<List<NewProvince>>() {
        }.getType());
        if (newProvinces != null) {
            provinces = newProvinces;
        } else {
            ToastUtil.showToast("地址错误");
        }

    }

    /**
     * Copies the address into the form, then snapshots the four text fields as the originals that
     * onBackPressed compares against; with no address, the snapshot is of the empty form. Calling
     * it again, as setSelectAddress does, resets the snapshot so the newly filled values count as
     * unchanged.
     */
    private void fillForm() {
        if (address != null) {
            if (!TextUtils.isEmpty(address.getUserName())) {
                etName.setText(address.getUserName());
            }
            if (!TextUtils.isEmpty(address.getUserTel())) {
                String tel = address.getUserTel();
                // Example: "12-34 56" becomes "123456", which is the form isPhoneNumber later
                // sees.
                tel = tel.replaceAll("-", "").replaceAll(" ", "");
                etPhone.setText(tel);
            }

            // The area is taken only when all three parts are present. A partial area leaves the
            // fields and etArea as they were, so the user must pick again.
            if (!TextUtils.isEmpty(address.getProvince()) && !TextUtils.isEmpty(address.getCity()) && !TextUtils.isEmpty(address.getDistrict())) {
                province = address.getProvince();
                city = address.getCity();
                district = address.getDistrict();
                etArea.setText(province + " " + city + " " + district);
            }
            if (!TextUtils.isEmpty(address.getAddress())) {
                etAddress.setText(address.getAddress());
                etAddress.requestFocus();
                etAddress.setSelection(etAddress.getText().toString().length()); // 光标移到末尾
            }
            // 物流方式
            checkCommonLogistics();

            // Payment type is reset to common rather than read from the address, and its original
            // is matched so it does not count as a change.
            paymentType = LogisticPaymentType.COMMON.getType();
            originalPaymentType = paymentType;

            // defaultValue and its original are set directly, not through the switch listener, so
            // the comparison in onBackPressed starts out equal.
            if (address.isDefaultValue()) {
                aSwitch.setChecked(true);
                defaultValue = true;
                originalDefaultValue = true;
            } else {
                aSwitch.setChecked(false);
                defaultValue = false;
                originalDefaultValue = false;
            }
        }
        originalName = etName.getText().toString();
        originalPhone = etPhone.getText().toString();
        originalArea = etArea.getText().toString();
        originalAddress = etAddress.getText().toString();

    }

    /**
     * Hides the keyboard first and keeps at most one dialog showing. Province data loads on the
     * first call, and the picker opens preselected with the current province, city and district,
     * which may still be null.
     */
    private void showAreaPicker() {

        ViewUtils.hideKeyboard(this);

        if (addressPickerDialog != null && addressPickerDialog.isShowing()) {
            return;
        }

        // Any exception aborts with a toast; provinces stays empty, so the next call tries to load
        // again.
        try {
            loadProvinces();
        } catch (Exception exp) {
            ToastUtil.showToast("地址解析失败");
            return;
        }
        if (provinces.isEmpty()) {
            ToastUtil.showToast("地址错误");
            return;
        }
        addressPickerDialog = new AddressAreaPickerDialog(this, provinces, province, city, district, new AddressAreaPickerDialog.OnAreaPickedListener() {
            @Override
            public void onAreaPicked(String selectedProvince, String selectedCity, String selectedDistrict) {
                // The picked values update both the separate fields sent on save and the joined
                // text that is shown.
                province = selectedProvince;
                city = selectedCity;
                district = selectedDistrict;
                etArea.setText(province + " " + city + " " + district);
            }
        });
        addressPickerDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Compares the current form with fillForm's snapshot. If all fields are equal it exits at
        // once, posting a refresh in add mode; any difference asks first. Example: changing only
        // the phone makes currentPhone differ, so the dialog appears.
        String currentName = etName.getText().toString();
        String currentPhone = etPhone.getText().toString();
        String currentArea = etArea.getText().toString();
        String currentAddress = etAddress.getText().toString();

        if (currentName.equals(originalName) &&
                currentPhone.equals(originalPhone) &&
                currentArea.equals(originalArea) &&
                currentAddress.equals(originalAddress) &&
                paymentType == originalPaymentType &&
                defaultValue == originalDefaultValue) {
            notifyAddressRefresh();
            finish();
        } else {
            showUnsavedDialog(R.layout.view_hint_save);
        }
    }

    @Override
    protected void onDestroy() {

        // After unregistering, AddressEvent posts no longer reach this screen.
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSelectAddress(AddressEvent addressEvent) {
        // The incoming entity is assumed non-null. Its fields are copied into the existing object,
        // or into a fresh copy when there is none, never substituted by it.
        AddressEntity addressEntity = addressEvent.getAddressEntity();
        // With no address yet, a Gson round trip builds a separate copy. Otherwise ten fields are
        // copied in place and the existing id is kept, so a later save in an edit mode still
        // targets the original record.
        if (address == null) {
            address = new Gson().fromJson(new Gson().toJson(addressEntity), AddressEntity.class);
        } else {
            address.setDefaultValue(addressEntity.isDefaultValue());
            address.setSelect(addressEntity.isSelect());
            address.setDistrict(addressEntity.getDistrict());
            address.setUserName(addressEntity.getUserName());
            address.setUserTel(addressEntity.getUserTel());
            address.setProvince(addressEntity.getProvince());
            address.setCity(addressEntity.getCity());
            address.setAddress(addressEntity.getAddress());
            address.setPaymentType(addressEntity.getPaymentType());
            address.setPaymentTypeShow(addressEntity.getPaymentTypeShow());
        }
        // address is set by now, so the form is filled from the selected address.
        fillForm();
    }

    /**
     * Cancel only closes the dialog so editing can go on; confirm exits the same way as an
     * unchanged back press, including the add-mode refresh post.
     */
    public void showUnsavedDialog(int layoutRes) {
        new AlertDialog.Builder(this)
                .setMessage("编辑的信息尚未保存，确认要退出吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        notifyAddressRefresh();
                        NewAddressActivity.this.finish();
                    }
                })
                .show();
    }


}
