/*
 * Address management screen: it lists the user's addresses, lets the user pick, edit, delete or
 * mark one as default, and hands the chosen address back to the caller. The list is reloaded from
 * the server in every onResume, so returning from the create or edit screen refreshes it.
 * onPreInit must run first so that addressId and the two mode flags from the launching bundle are
 * set when the list loads. Selection state lives in the select flags of addressList items and in
 * selectedAddress, and back navigation posts that selection on the default EventBus under the key
 * address.
 */
package com.pellavia.yinji.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.global.moudle.MessageEvent;
import com.pellavia.yinji.home.adapter.AddressAdapter;
import com.pellavia.yinji.mine.activity.NewAddressActivity;
import com.pellavia.yinji.mine.moudle.AddressEntity;
import com.pellavia.yinji.mine.presenter.AddressRequest;
import com.pellavia.yinji.mine.presenter.PagedObjectApi;
import com.pellavia.yinji.utils.LogUtils;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.ViewUtils;

import bean.AddressEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;

public class AddressActivity extends BaseActivity implements AddressAdapter.AddressItemClickListener, CancelAdapt {

    /**
     * These two keys and "id" are the bundle keys that onPreInit reads.
     */
    public static String entranceKey = "entrance";
    public static String isSelectAddressKey = "isSelectAddress";
    private AddressAdapter addressAdapter;
    /**
     * Id of the address to preselect. It is replaced by the default address's id when no listed
     * address matches it.
     */
    private String addressId;
    private List<AddressEntity> addressList = new ArrayList();
    private AddressEntity defaultAddress;
    /**
     * When true, tapping an address row does nothing: no selection change and no return.
     */
    public boolean fromEntrance = false;
    /**
     * When true, tapping a row also posts an AddressEvent carrying that address before the screen
     * goes back.
     */
    public boolean selectAddressMode = false;
    @BindView(R.id.rc_address)
    RecyclerView rcAddress;
    private AddressEntity selectedAddress;

    /**
     * Opens the screen in select mode only. No id is passed, so no address is preselected unless
     * the default-address fallback applies.
     */
    public static void start(BaseActivity activity) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(isSelectAddressKey, true);
        activity.startActivityWithBundle(AddressActivity.class, bundle);
    }

    /**
     * Fetches the paged address list and rebuilds addressList from the list array inside the
     * payload. Each entry is parsed into an AddressEntity, the entry whose id equals addressId is
     * marked selected, and the entry flagged default is remembered. A null entity changes nothing.
     * A payload without a list key leaves addressList empty, a parse error leaves it partly
     * filled, and in both cases that list is still pushed to the adapter.
     */
    private void loadAddressList() {
        PagedObjectApi.loadPagedObjects(this, new PagedObjectApi.PagedObjectCallback() {
            @Override
            public void onResult(BaseEntity<Object> entity) {
                if (entity != null) {
                    AddressActivity.this.addressList.clear();
                    // The payload is an untyped object, so it is turned back into JSON text before
                    // org.json reads it.
                    String dataJson = new Gson().toJson(entity.getData());
                    try {
                        JSONObject jsonObject = new JSONObject(dataJson);
                        if (jsonObject.has("list")) {
                            JSONArray array = jsonObject.getJSONArray("list");
                            boolean findTargetId = false;
                            for (int i = 0; i < array.length(); i++) {
                                String objectJson = array.getString(i);
                                AddressEntity addressEntity = (AddressEntity) new Gson().fromJson(objectJson, AddressEntity.class);
                                // Checking for an empty id first keeps equals from being called on
                                // a null id.
                                if (!TextUtils.isEmpty(addressEntity.getId())) {
                                    if (addressEntity.getId().equals(AddressActivity.this.addressId)) {
                                        addressEntity.setSelect(true);
                                        AddressActivity.this.selectedAddress = addressEntity;
                                        findTargetId = true;
                                    }
                                }
                                // If several entries are flagged default, the last one becomes
                                // defaultAddress.
                                if (addressEntity.isDefaultValue()) {
                                    AddressActivity.this.defaultAddress = addressEntity;
                                }
                                AddressActivity.this.addressList.add(addressEntity);
                            }
                            // Fall back to the default address when the requested one is missing
                            if (!findTargetId && AddressActivity.this.defaultAddress != null) {
                                LogUtils.log("未能找到指定id对应的地址、改用默认地址");
                                AddressActivity.this.selectedAddress = AddressActivity.this.defaultAddress;
                                // Example: with addressId 7 and no entry whose id is 7, the
                                // default entry becomes selected and addressId takes its id, so
                                // the next reload matches it directly.
                                AddressActivity.this.addressId = AddressActivity.this.defaultAddress.getId();
                                AddressActivity.this.defaultAddress.setSelect(true);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Runs even after a parse failure, so the adapter gets exactly what was
                    // collected rather than keeping older rows.
                    AddressActivity.this.addressAdapter.setItems(AddressActivity.this.addressList);
                }
            }
        });
    }

    /**
     * Shows a centered popup (gravity 17 is Gravity.CENTER) at most 300dp wide. The cancel handler
     * is empty, and confirm sends the delete request for the given id.
     */
    private void showDeleteConfirm(final String addressId) {
        QuickPopupBuilder.with(this).contentView(R.layout.popup_address_delete_confirm).config(new QuickPopupConfig().gravity(17).maxWidth(ViewUtils.dp2px(300.0f)).withClick(R.id.tvCancel, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        }, true).withClick(R.id.tvSure, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AddressRequest.deleteAddress(AddressActivity.this, addressId, new AddressRequest.DeleteAddressCallback() {
                    @Override
                    public void onResult(BaseEntity<Object> entity) {
                        // Reloads whatever the response holds, because the result is never
                        // inspected.
                        AddressActivity.this.loadAddressList();
                    }
                });
            }
        }, true)).show();
    }

    @Override
    public void onItemClick(View v, final int position) {
        // Taps that come too quickly after the previous one are ignored for every action.
        if (ViewUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.itemContainerAddress:
                if (!this.fromEntrance) {
                    if (this.addressList != null) {
                        // Marks only the tapped row as selected and clears the others, so at most
                        // one item carries the select flag.
                        for (int i = 0; i < this.addressList.size(); i++) {
                            AddressEntity item = this.addressList.get(i);
                            if (item != null) {
                                if (i == position) {
                                    this.selectedAddress = item;
                                    this.addressId = item.getId();
                                    item.setSelect(true);
                                } else {
                                    item.setSelect(false);
                                }
                            }
                        }
                        this.addressAdapter.setItems(this.addressList);
                    }
                    // Only select mode sends an AddressEvent. The address MessageEvent from
                    // onBackPressed goes out in either mode.
                    if (this.selectAddressMode && this.addressList != null && !this.addressList.isEmpty()) {
                        new AddressEvent(this.addressList.get(position)).post();
                    }
                    onBackPressed();
                    return;
                }
                return;
            case R.id.llDefaultSelectAddress:
                // Resends the row's current name, phone and address fields with defaultValue set
                // to true.
                AddressEntity newDefault = this.addressList.get(position);
                HashMap<String, Object> map = new HashMap<>();
                map.put("userName", newDefault.getUserName());
                map.put("userTel", newDefault.getUserTel());
                map.put("province", newDefault.getProvince());
                map.put("city", newDefault.getCity());
                map.put("district", newDefault.getDistrict());
                map.put("address", newDefault.getAddress());
                map.put("defaultValue", true);
                AddressRequest.updateAddress(this, "" + newDefault.getId(), map, new AddressRequest.UpdateAddressCallback() {
                    @Override
                    public void onResult(BaseEntity<Object> entity) {
                        // Updates the default flags locally without reloading, so only the tapped
                        // position stays default. This runs whatever the response says.
                        for (int i = 0; i < AddressActivity.this.addressList.size(); i++) {
                            ((AddressEntity) AddressActivity.this.addressList.get(i)).setDefaultValue(position == i);
                        }
                        AddressActivity.this.addressAdapter.notifyDataSetChanged();
                    }
                });
                return;
            case R.id.tvDeleteAddress:
                AddressEntity toDelete = this.addressList.get(position);
                if (toDelete != null) {
                    // The default address cannot be deleted: a toast is shown and no request is
                    // sent.
                    if (toDelete.isDefaultValue()) {
                        ToastUtil.showToast("默认地址不能删除");
                        return;
                    } else {
                        showDeleteConfirm(this.addressList.get(position).getId());
                        return;
                    }
                }
                return;
            case R.id.tvEditAddress:
                // Passes type 1 and the row's AddressEntity to NewAddressActivity. Any change made
                // there shows up through the reload in onResume.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putSerializable("address", this.addressList.get(position));
                startActivityWithBundle(NewAddressActivity.class, bundle);
                return;
            default:
                return;
        }
    }

    @Override
    protected void initAfterBind() {
        setTitleText("地址管理");
        setSubtitleTextWithColor("新建", getResources().getColor(R.color.gray));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        this.rcAddress.setLayoutManager(layoutManager);
        this.addressAdapter = new AddressAdapter(this);
        this.addressAdapter.setListener(this);
        this.rcAddress.setAdapter(this.addressAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.addressId = bundle.getString("id");
            this.fromEntrance = bundle.getBoolean(entranceKey);
            this.selectAddressMode = bundle.getBoolean(isSelectAddressKey);
        }
    }

    @Override
    protected void onSubtitleClick() {
        if (ViewUtils.isFastClick()) {
            return;
        }
        startActivityByClass(NewAddressActivity.class);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post(new MessageEvent("address", this.selectedAddress));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAddressList();
    }

}
