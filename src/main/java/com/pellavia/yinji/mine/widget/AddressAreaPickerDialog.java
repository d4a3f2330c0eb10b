/*
 * Shows a bottom-anchored dialog with three linked lists for choosing a province, a city under it
 * and a district under that city, then reports the three names to a callback on confirm. The only
 * selection state is three row indices. Every name list and selected object is recomputed from the
 * province data when needed, so a city index only has meaning for the current province and an area
 * index for the current city. Construction preselects rows from the given names, wires clicks,
 * fills all three columns and styles the window. Each click updates one index, resets the lower
 * ones to 0 and refreshes the columns it affects.
 */
package com.pellavia.yinji.mine.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.yinji.R;
import com.pellavia.yinji.mine.moudle.NewProvince;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddressAreaPickerDialog extends Dialog {

    /**
     * Never null: a null argument becomes an empty list, so the lookups below can iterate without
     * checks.
     */
    private final List<NewProvince> provinces;
    private final OnAreaPickedListener listener;
    private final AreaAdapter provinceAdapter;
    private final AreaAdapter cityAdapter;
    private final AreaAdapter areaAdapter;

    /**
     * Row indices into the visible columns; rows skip null entries, so an index counts non-null
     * items only, not raw list positions.
     */
    private int selectedProvince;
    private int selectedCity;
    private int selectedArea;

    /**
     * 构建地区选择弹窗，根据已有地址定位预选项并渲染三列列表。
     *
     * @param context  用于创建Dialog与加载资源的上下文
     * @param provinces 省市区数据集合
     * @param provinceName 初始省份名称
     * @param cityName 初始城市名称
     * @param areaName 初始区县名称
     * @param listener  用户确认选择后的回调
     */
    public AddressAreaPickerDialog(@NonNull Context context,
                                   List<NewProvince> provinces,
                                   String provinceName,
                                   String cityName,
                                   String areaName,
                                   OnAreaPickedListener listener) {
        super(context, R.style.BgGride);
        this.provinces = provinces == null ? Collections.emptyList() : provinces;
        this.listener = listener;
        setContentView(R.layout.dialog_address_area_picker);

        RecyclerView rvProvince = findViewById(R.id.rvProvince);
        RecyclerView rvCity = findViewById(R.id.rvCity);
        RecyclerView rvArea = findViewById(R.id.rvDistrict);

        provinceAdapter = new AreaAdapter(context);
        cityAdapter = new AreaAdapter(context);
        areaAdapter = new AreaAdapter(context);

        setupRecyclerView(rvProvince, provinceAdapter);
        setupRecyclerView(rvCity, cityAdapter);
        setupRecyclerView(rvArea, areaAdapter);

        // Indices are resolved before the first refresh so each column opens with the matching row
        // highlighted; an unknown or null name falls back to row 0.
        restoreSelection(provinceName, cityName, areaName);
        bindListeners();
        // Refreshed top-down because the city list depends on the selected province and the area
        // list on the selected city.
        refreshProvinces();
        refreshCities();
        refreshAreas();
        applyWindowStyle();
    }

    /**
     * 调整Dialog窗口属性，使弹窗铺满屏宽并从底部弹出。
     */
    private void applyWindowStyle() {
        Window window = getWindow();
        if (window == null) return;
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams params = window.getAttributes();
        // Full screen width with content height makes the dialog a bottom sheet; the attributes
        // only take effect once they are set back on the window.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * 统一绑定省市区列表点击事件及确认取消按钮事件。
     */
    private void bindListeners() {
        // Each adapter reports the clicked row position, which feeds straight into the matching
        // index.
        provinceAdapter.setItemClickListener(this::onProvinceSelected);
        cityAdapter.setItemClickListener(this::onCitySelected);
        areaAdapter.setItemClickListener(this::onAreaSelected);
        findViewById(R.id.tvCancel).setOnClickListener(this::onCancelClick);
        findViewById(R.id.tvConfirm).setOnClickListener(this::onConfirmClick);
    }

    /**
     * 用户确认时将当前选中的省市区名称通过回调传递出去，并关闭弹窗。
     */
    private void confirmSelection() {
        NewProvince selected = getSelectedProvince();
        // Without a callback or a resolvable province there is nothing to report, so the dialog
        // just closes.
        if (listener == null || selected == null) {
            dismiss();
            return;
        }
        String province = selected.getName();
        List<String> cities = getCityNames();
        List<String> areas = getAreaNames();
        // City is empty when the province has no cities; the area list always has at least one
        // row, so area becomes a district name, the appended "其他" entry, or an empty string.
        String city = cities.isEmpty() ? "" : cities.get(selectedCity);
        String area = areas.isEmpty() ? "" : areas.get(selectedArea);
        listener.onAreaPicked(province, city, area);
        dismiss();
    }

    /**
     * 比较省市区名称是否相同，避免空指针。
     *
     * @param source 源名称
     * @param target 待比较名称
     * @return 是否一致
     */
    private boolean isSameName(String source, String target) {
        // Null on either side never matches, so a null initial name always falls back to index 0
        // in the lookups.
        return source != null && target != null && source.equals(target);
    }

    /**
     * 在当前城市列表中查找名称的位置。
     *
     * @param cityName 城市名称
     * @return 对应索引，未找到返回0
     */
    private int indexOfCity(String cityName) {
        // Reads the cities of the already selected province, so selectedProvince must be set
        // before this runs.
        List<String> cities = getCityNames();
        for (int i = 0; i < cities.size(); i++) {
            if (isSameName(cityName, cities.get(i))) {
                return i;
            }
        }
        // Falling back to 0 keeps the first row highlighted rather than none.
        return 0;
    }

    /**
     * 在当前区县列表中查找名称的位置。
     *
     * @param areaName 区县名称
     * @return 对应索引，未找到返回0
     */
    private int indexOfArea(String areaName) {
        // Depends on selectedCity, so it must run after the city index is resolved; for districts
        // [A, B] the name "其他" resolves to row 2.
        List<String> areas = getAreaNames();
        for (int i = 0; i < areas.size(); i++) {
            if (isSameName(areaName, areas.get(i))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 在省份列表中查找名称的位置。
     *
     * @param provinceName 省份名称
     * @return 对应索引，未找到返回0
     */
    private int indexOfProvince(String provinceName) {
        // The returned index counts only non-null entries, matching the rows of the province column.
        List<String> names = getProvinceNames();
        for (int i = 0; i < names.size(); i++) {
            if (isSameName(provinceName, names.get(i))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 获取当前省份下的城市名称列表。
     *
     * @return 城市名称列表
     */
    private List<String> getCityNames() {
        List<String> names = new ArrayList<>();
        NewProvince province = getSelectedProvince();
        if (province == null || province.getCity() == null) {
            return names;
        }
        for (NewProvince.City city : province.getCity()) {
            // Null cities are skipped so row positions line up with nonNullAt in getSelectedCity.
            if (city == null) continue;
            names.add(city.getName());
        }
        return names;
    }

    /**
     * 获取当前城市下的区县名称列表：有区县时末尾追加“其他”选项，否则只含一个空名称。
     *
     * @return 区县名称列表
     */
    private List<String> getAreaNames() {
        List<String> names = new ArrayList<>();
        NewProvince.City city = getSelectedCity();
        // With no districts a single blank row is returned, so the column still shows one
        // selectable row and confirming yields an empty district name.
        if (city == null || city.getArea() == null || city.getArea().isEmpty()) {
            names.add("");
            return names;
        }
        for (NewProvince.Area area : city.getArea()) {
            if (area == null) continue;
            names.add(area.getName());
        }
        // Example: districts [A, B] give rows [A, B, 其他], so confirming row 2 reports "其他" as the
        // district.
        names.add("其他");
        return names;
    }

    /**
     * 获取省份名称列表。
     *
     * @return 省份名称列表
     */
    private List<String> getProvinceNames() {
        List<String> names = new ArrayList<>();
        for (NewProvince province : provinces) {
            if (province == null) continue;
            names.add(province.getName());
        }
        return names;
    }

    /**
     * 根据索引返回当前选中的城市对象。
     *
     * @return 当前城市，可能为null
     */
    private NewProvince.City getSelectedCity() {
        NewProvince province = getSelectedProvince();
        if (province == null || province.getCity() == null) {
            return null;
        }
        // Null when the selected row is past the last non-null city.
        return nonNullAt(province.getCity(), selectedCity);
    }

    /**
     * 根据索引返回当前选中的省份对象。
     *
     * @return 当前省份，可能为null
     */
    private NewProvince getSelectedProvince() {
        // The size check compares against the raw list; nonNullAt still returns null when null
        // entries leave fewer rows than that.
        if (provinces.isEmpty() || selectedProvince >= provinces.size()) {
            return null;
        }
        return nonNullAt(provinces, selectedProvince);
    }

    /**
     * 返回列表中第index个非空元素，越界返回null。
     */
    private static <T> T nonNullAt(List<T> list, int index) {
        // Counts only non-null items: for [a, null, b], index 1 returns b and index 2 returns
        // null.
        int row = 0;
        for (T item : list) {
            if (item == null) continue;
            if (row++ == index) return item;
        }
        return null;
    }

    /**
     * 根据初始名称定位到对应的省、市、区索引。
     *
     * @param provinceName 初始省份名称
     * @param cityName 初始城市名称
     * @param areaName 初始区县名称
     */
    private void restoreSelection(String provinceName, String cityName, String areaName) {
        // Order matters: each lookup reads lists derived from the index set on the line before it.
        selectedProvince = indexOfProvince(provinceName);
        selectedCity = indexOfCity(cityName);
        selectedArea = indexOfArea(areaName);
    }

    /**
     * 用户点击省份列表项时更新选中状态并刷新下级列表。
     *
     * @param position 点击索引
     */
    private void onProvinceSelected(int position) {
        selectedProvince = position;
        // Lower levels reset to their first row because the old indices referred to a different
        // province's lists.
        selectedCity = 0;
        selectedArea = 0;
        // All three columns refresh: the province column to move its highlight, the others because
        // their contents changed.
        refreshProvinces();
        refreshCities();
        refreshAreas();
    }

    /**
     * 用户点击城市列表项时更新选中状态并刷新区县列表。
     *
     * @param position 点击索引
     */
    private void onCitySelected(int position) {
        selectedCity = position;
        selectedArea = 0;
        // The province column is left alone since neither its rows nor its highlight change.
        refreshCities();
        refreshAreas();
    }

    /**
     * 用户点击区县列表项时更新选中索引。
     *
     * @param position 点击索引
     */
    private void onAreaSelected(int position) {
        selectedArea = position;
        // Only the highlight moves; the rows are rebuilt from the same data.
        refreshAreas();
    }

    /**
     * 处理取消按钮点击，关闭弹窗。
     *
     * @param v 触发视图
     */
    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * 处理确认按钮点击，执行选择回调。
     *
     * @param v 触发视图
     */
    private void onConfirmClick(View v) {
        confirmSelection();
    }

    /**
     * 刷新城市列表数据并同步高亮状态。
     */
    private void refreshCities() {
        cityAdapter.setData(getCityNames(), selectedCity);
    }

    /**
     * 刷新区县列表数据并同步高亮状态。
     */
    private void refreshAreas() {
        areaAdapter.setData(getAreaNames(), selectedArea);
    }

    /**
     * 刷新省份列表数据并同步高亮状态。
     */
    private void refreshProvinces() {
        provinceAdapter.setData(getProvinceNames(), selectedProvince);
    }

    /**
     * 配置RecyclerView的布局与适配器。
     *
     * @param rv      列表控件
     * @param adapter 对应适配器
     */
    private void setupRecyclerView(RecyclerView rv, AreaAdapter adapter) {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
    }

    /**
     * Receives names, not indices; city and area may be empty strings.
     */
    public interface OnAreaPickedListener {
        void onAreaPicked(String province, String city, String area);
    }

    /**
     * Holds its own copy of the row names plus one highlighted position; every update replaces all
     * rows and triggers a full rebind.
     */
    private static class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.AreaViewHolder> {

        private final LayoutInflater inflater;
        private final List<String> items = new ArrayList<>();
        /**
         * May point past the end, such as 0 on an empty list, in which case no row is highlighted.
         */
        private int selectedPosition;
        private final int textColorNormal;
        private final int textColorSelected;
        private OnItemClickListener itemClickListener;

        /**
         * 创建区域列表适配器，缓存必要的颜色资源。
         *
         * @param context 上下文
         */
        AreaAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            textColorNormal = ContextCompat.getColor(context, R.color.color_333333);
            textColorSelected = ContextCompat.getColor(context, R.color.text_color_btn);
        }

        /**
         * 刷新适配器数据并更新当前选中项。
         *
         * @param data     列表数据
         * @param selected 选中索引
         */
        void setData(List<String> data, int selected) {
            items.clear();
            if (data != null) {
                // Copies into the adapter's own list, so later changes to the caller's list don't
                // alter the rows shown.
                items.addAll(data);
            }
            selectedPosition = selected;
            // A full rebind is needed because both rows and highlight may change, and the click
            // lambdas capture their positions at bind time.
            notifyDataSetChanged();
        }

        /**
         * 设置条目点击监听器。
         *
         * @param listener 监听器回调
         */
        void setItemClickListener(OnItemClickListener listener) {
            this.itemClickListener = listener;
        }

        /**
         * 创建ViewHolder并加载列表项布局。
         *
         * @param parent   父容器
         * @param viewType 类型
         * @return ViewHolder实例
         */
        @NonNull
        @Override
        public AreaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_address_area_picker, parent, false);
            return new AreaViewHolder(view);
        }

        /**
         * 绑定每个列表项的名称与选中背景状态。
         *
         * @param holder   ViewHolder
         * @param position 当前索引
         */
        @Override
        public void onBindViewHolder(@NonNull AreaViewHolder holder, int position) {
            String text = items.get(position);
            holder.textView.setText(text);
            boolean selected = position == selectedPosition;
            // Both branches set text colour and background because a recycled view may still carry
            // the previous row's highlight.
            holder.textView.setTextColor(selected ? textColorSelected : textColorNormal);
            if (selected) {
                holder.itemView.setBackgroundResource(R.drawable.bg_address_area_picker_selected);
            } else {
                holder.itemView.setBackgroundColor(Color.TRANSPARENT);
            }
            // The listener is read at click time, so one set later still applies; the captured
            // position stays current because setData rebinds every row.
            holder.itemView.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onClick(position);
                }
            });
        }

        /**
         * 返回数据项数量。
         *
         * @return 数量
         */
        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * 列表项ViewHolder，持有文本视图引用。
         */
        static class AreaViewHolder extends RecyclerView.ViewHolder {
            TextView textView;

            /**
             * 创建ViewHolder并绑定列表项布局。
             *
             * @param itemView 列表项根视图
             */
            AreaViewHolder(@NonNull View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.tvName);
            }
        }

        interface OnItemClickListener {
            void onClick(int position);
        }
    }
}
