/*
 * Shows a vertical list of product cards built from the shared ProductListSCData singleton, or a
 * blank image when that store reports itself empty. initView must run before initData, because
 * updateView is reached through initData and loadData and uses the recycler and blank views that
 * only initView assigns. Each product is wrapped as a type-1001 MultipleItemEntity under the key
 * "item", which MyAdapter's convert reads back to fill a card. Taps on a card or on a teacher
 * avatar both post TYPE_PRODUCT_CLICK with the product id to LiveCallbackGlobal.
 */
package com.tortavo.classcommonlib.frament;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tortavo.classcommonlib.GloadData.LiveCallbackData;
import com.tortavo.classcommonlib.GloadData.LiveCallbackGlobal;
import com.tortavo.classcommonlib.GloadData.LiveCallbackType;
import com.tortavo.classcommonlib.GloadData.ProductData;
import com.tortavo.classcommonlib.GloadData.ProductListSCData;
import com.tortavo.classcommonlib.GloadData.ProductSCData;
import com.tortavo.classcommonlib.GloadData.TeacherBean;
import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.recycler.MultipleItemEntity;
import com.tortavo.classcommonlib.recycler.MultipleViewHolder;
import com.tortavo.classcommonlib.recycler.MutipleRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品列表
 */
public class SCListProductsFragment extends BaseFragment {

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
     * Factory that stores the token in the fragment's arguments under the key "token"; the
     * framework keeps arguments when it recreates the fragment.
     */
    public static SCListProductsFragment create(String token) {
        SCListProductsFragment fragment = new SCListProductsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("token", token);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadData() {
        //挂载视图
        updateView();
    }

    /**
     * Rebuilds the whole list from the store on each call, replacing any earlier adapter with a
     * new MyAdapter.
     */
    private void updateView() {
        // Visibility comes from isEmpty(), while the rows come from getProductListDataList(), so
        // the two views are toggled before the list itself is checked.
        if (ProductListSCData.getInstance().isEmpty()) {
            blankImageView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        } else {
            blankImageView.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        List<MultipleItemEntity> data = new ArrayList<>();
        List<ProductSCData> list = ProductListSCData.getInstance().getProductListDataList();
        // A null or empty list returns before setAdapter, so the recycler keeps whatever adapter
        // it already had, or none on the first call.
        if (list == null || list.size() == 0) {
            return;
        }
        for (ProductSCData productBean : list) {
            // Type 1001 must match the addItemType call in MyAdapter, and the key "item" must
            // match getField in convert.
            MultipleItemEntity entity = MultipleItemEntity.builder()
                    .setItemType(1001)
                    .setField("item", productBean)
                    .build();
            data.add(entity);
        }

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
        // Finds the views inside mRootView and gives the recycler a vertical LinearLayoutManager,
        // which a RecyclerView needs before it lays out any rows.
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
            super(initData);
            //adapter绑定关系
            addItemType(1001, R.layout.layout_sclistproductcard);
        }

        /**
         * Rows are reused, so every view whose state differs between products is set in both
         * branches: shown or hidden, or cleared and refilled.
         */
        @Override
        protected void convert(MultipleViewHolder helper, final MultipleItemEntity item) {
            super.convert(helper, item);
            ProductSCData productBean = item.getField("item");

            //设置买的人数
            helper.setText(R.id.buy_num_tv, productBean.getPersonNum());
            helper.setText(R.id.product_name_tv, productBean.getName());  //产品名称
            helper.setText(R.id.product_date_tv, productBean.getTime());  //起始时间
            helper.setText(R.id.product_price_tv, productBean.getSellingPrice());
            // activityName and the category name decide visibility only by null, so an empty
            // string still leaves its label visible with no text.
            String activityName = productBean.getActivityName();
            ((AppCompatTextView) helper.getView(R.id.product_name_tv)).getPaint().setFakeBoldText(true);
            ((AppCompatTextView) helper.getView(R.id.classHour)).setText(productBean.getClassHour());

            AppCompatTextView course_type = helper.getView(R.id.course_type);
            if (activityName != null) {
                helper.setText(R.id.course_type, activityName);
                course_type.setVisibility(View.VISIBLE);
            } else {
                course_type.setVisibility(View.GONE);
            }

            //监听产品卡片点击
            helper.getView(R.id.root_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is replaced on each bind and captures this row's productBean,
                    // so a reused row reports the id of the product it shows now.
                    LiveCallbackData data = new LiveCallbackData();
                    data.setProductId(productBean.getId());
                    LiveCallbackGlobal.getInstance().call(LiveCallbackType.TYPE_PRODUCT_CLICK, data);
                }
            });

            final ViewGroup userListContainer = helper.getView(R.id.userlist_container);
            // Clearing first is needed because a reused row still holds the avatars of its
            // previous product, and without it they would pile up.
            userListContainer.removeAllViews();

            List<TeacherBean> userList = productBean.getTeacherBeanList();
            if (userList != null) {
                for (int i = 0; i < userList.size(); i++) {
                    final TeacherBean user = userList.get(i);
                    // Adds one SCListUserItemView per teacher, built with the fragment's context;
                    // a null teacher list leaves the container empty.
                    SCListUserItemView userItemView = new SCListUserItemView(SCListProductsFragment.this.getContext());
                    userItemView.setData(user.getAvatarImageUrl(), user.getName());
                    userListContainer.addView(userItemView);

                    //监听用户头像点击
                    userItemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An avatar tap sends the same event as a card tap, carrying the
                            // product id and nothing about the teacher.
                            LiveCallbackData data = new LiveCallbackData();
                            data.setProductId(productBean.getId());
                            LiveCallbackGlobal.getInstance().call(LiveCallbackType.TYPE_PRODUCT_CLICK, data);
                        }
                    });
                }
            }

            AppCompatTextView categorie_tv = helper.getView(R.id.categorie_tv);

            //设置产品分类
            if (productBean.getCategorieName() != null) {
                categorie_tv.setText(productBean.getCategorieName());
                categorie_tv.setVisibility(View.VISIBLE);
            } else {
                categorie_tv.setVisibility(View.GONE);
            }
        }
    }


}
