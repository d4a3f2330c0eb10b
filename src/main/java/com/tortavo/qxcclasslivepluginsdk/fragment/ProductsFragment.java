/*
 * Fetches a product list with the token from its arguments and shows each product as a card in a
 * vertical RecyclerView. initData reads the token and starts the request. On success the response
 * is parsed into ProductBean objects and a fresh adapter is installed; on error the message is
 * shown as a toast. Each card's detail button reports that product's detail URL through
 * OnProductsFragmentListener.
 */
package com.tortavo.qxcclasslivepluginsdk.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tortavo.classcommonlib.api.ApiUtils;
import com.tortavo.classcommonlib.frament.BaseFragment;
import com.tortavo.classcommonlib.recycler.MultipleItemEntity;
import com.tortavo.classcommonlib.recycler.MultipleViewHolder;
import com.tortavo.classcommonlib.recycler.MutipleRecyclerAdapter;
import com.tortavo.classcommonlib.ui.product.ProductBean;
import com.tortavo.classcommonlib.utils.GlideUtils;
import com.tortavo.classcommonlib.utils.StringUtils;
import com.tortavo.qxcclasslivepluginsdk.R;

import java.util.ArrayList;
import java.util.List;

public class ProductsFragment extends BaseFragment {

    private RecyclerView recyclerView;
    /**
     * Replaced as a whole on every successful load; updateView iterates it.
     */
    private List<ProductBean> productBeanList;
    private String token;
    private MyAdapter myAdapter;
    private OnProductsFragmentListener onProductsFragmentListener;

    public static ProductsFragment create(String token) {
        ProductsFragment productsFragment = new ProductsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("token", token);
        productsFragment.setArguments(bundle);
        return productsFragment;
    }

    public void setOnProductsFragmentListener(OnProductsFragmentListener onProductsFragmentListener) {
        this.onProductsFragmentListener = onProductsFragmentListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_products;
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        // Token stored by create under "token".
        this.token = arguments.getString("token");
        // The response arrives through a callback, and updateView then uses recyclerView, which
        // initView assigns.
        loadData();
    }

    @Override
    protected void initView() {
        recyclerView = mRootView.findViewById(R.id.recycler_view_product);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
    }

    private void loadData() {
        ApiUtils.getProductList(token, new ApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object data) {
                // String.valueOf turns the response into text before parsing; a null response
                // becomes the text "null".
                productBeanList = ProductBean.formatListByJson(String.valueOf(data));
                updateView();
            }

            @Override
            public void onError(int code, String msg) {
                // getContext is null once the fragment is detached, so the toast is skipped in
                // that case.
                Context context = getContext();
                if (context != null) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds a new adapter on each call rather than updating the old one. Every product becomes an
     * item of type 1001 whose bean is stored under the key "item", which convert reads back.
     */
    private void updateView() {
        List<MultipleItemEntity> multipleItemEntities = new ArrayList<>();
        for (ProductBean productBean : productBeanList) {
            multipleItemEntities.add(MultipleItemEntity.builder().setItemType(1001)
                    .setField("item", productBean)
                    .build());
        }
        myAdapter = new MyAdapter(multipleItemEntities);
        recyclerView.setAdapter(myAdapter);
    }

    /**
     * Inner class, so convert can read onProductsFragmentListener from the enclosing fragment.
     */
    private class MyAdapter extends MutipleRecyclerAdapter {

        public MyAdapter(List<MultipleItemEntity> data) {
            super(data);
            // Links item type 1001 to the card layout; the number must match the type set in
            // updateView or the items have no layout.
            addItemType(1001, R.layout.layout_productcard);
        }

        @Override
        protected void convert(MultipleViewHolder holder, MultipleItemEntity multipleItemEntity) {
            super.convert(holder, multipleItemEntity);
            AppCompatTextView name_tv = holder.getView(com.tortavo.classcommonlib.R.id.name_tv);
            AppCompatTextView desc_tv = holder.getView(com.tortavo.classcommonlib.R.id.desc_tv);
            AppCompatTextView priceTv = holder.getView(com.tortavo.classcommonlib.R.id.price_tv);
            AppCompatTextView countTv = holder.getView(com.tortavo.classcommonlib.R.id.count_tv);
            AppCompatImageView closeIv = holder.getView(com.tortavo.classcommonlib.R.id.close_iv);
            AppCompatButton detailBtn = holder.getView(com.tortavo.classcommonlib.R.id.detail_btn);
            AppCompatImageView image_iv=holder.getView(com.tortavo.classcommonlib.R.id.image_iv);
            // The card layout's close button is hidden in this list.
            closeIv.setVisibility(View.GONE);
            final ProductBean productBean = multipleItemEntity.getField("item");
            name_tv.setText(productBean.getProductName());
            desc_tv.setText(productBean.getProductDesc());
            // A price of 99 is shown as "价格：99元", and a count of 3 as "数量：3".
            priceTv.setText("价格：" + productBean.getProductPrice() + "元");
            countTv.setText("数量：" + productBean.getProductCount());
            // An empty URL loads the default drawable instead, so a recycled holder never keeps an
            // earlier product's picture.
            if(!StringUtils.isEmpty(productBean.getProductImgUrl())){
                Glide.with(mContext).load(productBean.getProductImgUrl()).apply(GlideUtils.OPTIONS).into(image_iv);
            }else{
                Glide.with(mContext).load(com.tortavo.classcommonlib.R.drawable.courde_default).apply(GlideUtils.OPTIONS).into(image_iv);
            }
            // productBean is captured per bind, so each button reports its own product; the
            // listener is read at click time.
            detailBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onProductsFragmentListener != null) {
                        onProductsFragmentListener.onUrlClick(productBean.getProductDetailUrl());
                    }
                }
            });
        }
    }

    /**
     * Implemented by the host to open a product detail URL.
     */
    public interface OnProductsFragmentListener {
        void onUrlClick(String url);
    }
}
