/*
 * Shows a vertical list of product cards built from the shared ProductListData singleton, or a
 * blank image when that store is empty, by the same path as SCListProductsFragment: initView binds
 * the views, initData calls loadData and updateView, and each product is wrapped as a type-1001
 * entity under the key "item". MyAdapter's convert fills each card with a cover image, price, type
 * badge and a click listener that posts TYPE_PRODUCT_CLICK with the product id to
 * LiveCallbackGlobal.
 */
package com.tortavo.classcommonlib.frament;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tortavo.classcommonlib.GloadData.LiveCallbackData;
import com.tortavo.classcommonlib.GloadData.LiveCallbackGlobal;
import com.tortavo.classcommonlib.GloadData.LiveCallbackType;
import com.tortavo.classcommonlib.GloadData.ProductData;
import com.tortavo.classcommonlib.GloadData.ProductListData;
import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.recycler.MultipleItemEntity;
import com.tortavo.classcommonlib.recycler.MultipleViewHolder;
import com.tortavo.classcommonlib.recycler.MutipleRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品列表
 */
public class SCProductsFragment extends BaseFragment {

    /**
     * Shared Glide options for the cover image: cache both the source and the transformed image on
     * disk, skip any transition animation, and center-crop to fill the view.
     */
    private static final RequestOptions OPTIONS = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate()
            .centerCrop();

    private RecyclerView recyclerView;
    private String token;
    private List<ProductData> productBeanList;
    private MyAdapter myAdapter;
    private OnProductsFragmentListener onProductsFragmentListener;
    private AppCompatImageView blankImageView;

    /**
     * Factory that keeps the token in the fragment's arguments under the key "token", which the
     * framework retains across recreation.
     */
    public static SCProductsFragment create(String token) {
        SCProductsFragment fragment = new SCProductsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("token", token);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadData() {
        //挂载视图
        updateView();
    }

    private void updateView() {
        if (ProductListData.getInstance().isEmpty()) {
            blankImageView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        } else {
            blankImageView.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        List<MultipleItemEntity> data = new ArrayList<>();
        List<ProductData> list = ProductListData.getInstance().getProductListDataList();
        // A null or empty list returns before a new adapter is set, so an earlier adapter stays
        // attached.
        if (list == null || list.size() == 0) {
            return;
        }
        for (ProductData productBean : list) {
            MultipleItemEntity entity = MultipleItemEntity.builder()
                    .setItemType(1001)
                    .setField("item", productBean)
                    .build();
            data.add(entity);
        }

        // Each call that has data replaces the adapter, so all rows are rebound rather than
        // updated in place.
        myAdapter = new MyAdapter(data);
        recyclerView.setAdapter(myAdapter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scproducts;
    }

    @Override
    protected void initData() {
        loadData();
    }

    @Override
    protected void initView() {
        recyclerView = mRootView.findViewById(R.id.recycler_view_product);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        blankImageView = mRootView.findViewById(R.id.blank_image);
    }

    public void setOnProductsFragmentListener(OnProductsFragmentListener onProductsFragmentListener) {
        this.onProductsFragmentListener = onProductsFragmentListener;
    }

    public interface OnProductsFragmentListener {
        void onUrlClick(String url);
    }

    private class MyAdapter extends MutipleRecyclerAdapter {


        /**
         * @param initData 需要使用MultipleItemEntity
         */
        public MyAdapter(List<MultipleItemEntity> initData) {
            // Registers layout_scproductcard for item type 1001, the only type that updateView
            // produces.
            super(initData);
            //adapter绑定关系绑定到自定义布局
            addItemType(1001, R.layout.layout_scproductcard);
        }

        @Override
        protected void convert(MultipleViewHolder helper, final MultipleItemEntity item) {
            super.convert(helper, item);
            ProductData productBean = item.getField("item");
            // The cover request runs on this view's context and applies OPTIONS, so the image is
            // center-cropped and shown without animation.
            AppCompatImageView teacher_head_iv = helper.getView(R.id.teacher_head_iv);

            //载入头像图片
            Glide.with(teacher_head_iv.getContext())
                    .load(productBean.getImgUrl())
                    .apply(OPTIONS)
                    .into(teacher_head_iv);

            //设置买的人数
            helper.setText(R.id.buy_num_tv, productBean.getBuyNum());
            helper.setText(R.id.product_name_tv, productBean.getName());  //产品名称
            helper.setText(R.id.product_date_tv, productBean.getDate());  //起始时间
            helper.setText(R.id.product_price_tv, productBean.getPrice());
            // The money icon is hidden only when the price text contains "免费", and a null price
            // keeps it visible; both branches set visibility because the row view is reused.
            if (productBean.getPrice() != null && productBean.getPrice().contains("免费")) {
                helper.getView(R.id.money_icon).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.money_icon).setVisibility(View.VISIBLE);
            }

            ImageView productTypeIv = helper.getView(R.id.product_type_imageview);
            int type = productBean.getType();
            // -1 marks no badge: type 1 maps to sc_icon_joint, 2 to sc_icon_promotion and 3 to
            // sc_icon_together, while any other value, such as 0, hides the badge.
            int iconRes = -1;
            if(type == 1) {
                iconRes = R.drawable.sc_icon_joint;
            } else if(type == 2) {
                iconRes = R.drawable.sc_icon_promotion;
            } else if(type == 3)  {
                iconRes = R.drawable.sc_icon_together;
            }

            // Glide loads the drawable resource id into the badge view, using the same context as
            // the cover image.
            if(iconRes != -1) {
                productTypeIv.setVisibility(View.VISIBLE);
                //载入图片
                Glide.with(teacher_head_iv.getContext())
                        .load(iconRes)
                        .into(productTypeIv);
            } else {
                productTypeIv.setVisibility(View.GONE);
            }

            //监听产品卡片点击
            helper.getView(R.id.root_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is set again on each bind and captures this row's productBean,
                    // so a reused row reports the product it currently shows.
                    LiveCallbackData data = new LiveCallbackData();
                    data.setProductId(productBean.getId());
                    LiveCallbackGlobal.getInstance().call(LiveCallbackType.TYPE_PRODUCT_CLICK, data);
                }
            });
        }
    }


}
