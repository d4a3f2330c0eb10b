/*
 * Shows a joint-enrollment bundle and lets the user pick courses from it. onPreInit reads jointId
 * from the intent. initData then fetches the bundle's course classifications, mutex groups,
 * discount rules, service pack and optional expansion-gold info, and hands them to the list
 * adapter. A course tap goes to onCourseSelected, which clears conflicting courses and flips the
 * tapped one; refreshPrices then asks for a price preview of the selected ids and either updates
 * the bottom bar or undoes the tap. The selection flags live in the courseClassifications beans
 * that the activity and the adapter share, and expansionMode decides which price endpoint, bottom
 * bar and order screen are used.
 */
package com.pellavia.yinji.home.activity;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellavia.yinji.R;
import com.pellavia.yinji.global.ScApplication;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.global.moudle.MessageEvent;
import com.pellavia.yinji.home.adapter.SaleDescAdapter;
import com.pellavia.yinji.home.moudle.PricePreviewEntity;
import com.pellavia.yinji.home.moudle.SaleDescEntity;
import com.pellavia.yinji.home.presenter.PostPresenter;
import com.pellavia.yinji.home.presenter.PricePreviewPresenter;
import com.pellavia.yinji.home.presenter.SaleDescPresenter;
import com.pellavia.yinji.mine.moudle.NewUserGiftEntity;
import com.pellavia.yinji.mine.moudle.ScoresAlertEntity;
import com.pellavia.yinji.mine.presenter.AccountPresenter;
import com.pellavia.yinji.mine.presenter.GiftApi;
import com.pellavia.yinji.new_enum.OrderType;
import com.pellavia.yinji.new_ui.course_detail.custom.DiscountSpanBuilder;
import com.pellavia.yinji.new_ui.order.order.NewOrderActivity;
import com.pellavia.yinji.new_ui.order.order.action.OrderApiActionImpl;
import com.pellavia.yinji.new_widget.expand.ExpandableTextView;
import com.pellavia.yinji.utils.DateUtils2;
import com.pellavia.yinji.video.view.DividerItemDecoration2;
import com.pellavia.yinji.utils.MoneyUtils;
import com.pellavia.yinji.utils.GenericPrefsHelper;
import com.pellavia.yinji.utils.CollectionUtils;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dagger.hilt.android.AndroidEntryPoint;

import auth.LoginNavigator;

/**
 * Hilt injects orderAction before use. The adapter listener interface routes course taps and
 * select-all changes back here, and CancelAdapt opts this screen out of AutoSize's screen-size
 * adaptation.
 */
@AndroidEntryPoint
public class SaleDescActivity extends HiltInjectableActivity implements
        SaleDescAdapter.OnSaleDescListener, CancelAdapt {

    @BindView(R.id.rc_sale_desc)
    RecyclerView rcSaleDesc;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;              //总价
    @BindView(R.id.tv_total_describe)
    TextView tvTotalDescribe;           //打折描述
    @BindView(R.id.btn_total_pay)
    Button btnTotalPay;                 //立即联报
    @BindView(R.id.tv_total_original)
    TextView tvTotalOriginal;           //原总价
    @BindView(R.id.il_pay)
    RelativeLayout ilPay;               //支付布局
    /**
     * Filled from the bundle's discount explanation in initData; its container rlDiscountContainer
     * is hidden when that explanation is empty.
     */
    @BindView(R.id.tvDiscountDes)
    ExpandableTextView tvDiscountDes;        //打折描述
    @BindView(R.id.rlDiscountContainer)
    View rlDiscountContainer;

    @BindView(R.id.tvShoppingTotalPrice)
    TextView tvShoppingTotalPrice;      //购物车金额
    @BindView(R.id.tvShoppingCarGoodsNum)
    TextView tvJointShoppingGoodsNum;   //购物车数量
    @BindView(R.id.ilShoppingPay)
    ConstraintLayout ilShoppingPay;     //购物车商品布局
    @BindView(R.id.btnShoppingPay)
    Button btnShoppingPay;              //购物车立即联报
    @BindView(R.id.tvShoppingDiscountsDes)
    TextView tvShoppingDiscountsDes;    //购物车页面商品打折描述
    @BindView(R.id.btnShoppingAdd)
    Button btnShoppingAdd;          //购物车，继续添加
    @BindView(R.id.colShoppingContainer)
    ConstraintLayout colJointShoppingContainer; //购物车容器
    @BindView(R.id.ivShoppingIcon)
    ImageView ivJointShoppingIcon;      //购物车

    /**
     * The expansion bar's views are filled only by showExpandPrice and are visible only in
     * expansion mode.
     */
    @BindView(R.id.tvExpandTotalPrice)
    TextView tvExpandTotalPrice;    //膨胀金总价
    @BindView(R.id.tvCanGetExpandMoney)
    TextView tvCanGetExpandMoney;   //膨胀后获得膨胀金
    @BindView(R.id.ilExpandPay)
    ConstraintLayout ilExpandPay;   //膨胀金购物车显示布局
    @BindView(R.id.btnExpandPay)
    Button btnExpandPay;    //膨胀金支付按钮

    /**
     * Shows the text that DiscountSpanBuilder builds from the latest preview; hidden whenever the
     * builder returns null.
     */
    @BindView(R.id.tvManJian)
    TextView tvManJian;

    private SaleDescAdapter saleDescAdapter;          //售卖页面适配器
    /**
     * Updated by onSelectAllChanged; refreshPrices takes its select-all value as an argument and
     * does not read this field.
     */
    public boolean selectAll;//全选标记

    /**
     * Keyed by a rule's triggerNumber, compared with the count of selected courses: with 3 courses
     * selected, showTotalPrice shows the rule whose triggerNumber is 3.
     */
    private HashMap<Integer, String> descriptions = new HashMap<>();      //打折描述
    /**
     * Same keys as descriptions; used instead of it when the bundle has no mutex groups.
     */
    private HashMap<Integer, String> moreDescriptions = new HashMap<>();  //打折后更多描述

    /**
     * Selection state is held in each course bean's select flag, and the adapter renders these
     * same objects after every setData call.
     */
    private List<SaleDescEntity.CourseClassificationsBean> courseClassifications;   //课程包分类数据
    /**
     * Each inner list is one group of courses that cannot be taken together; selecting any member
     * first clears every member of each group containing it.
     */
    private List<List<SaleDescEntity.MutexCoursesBean>> mutexCourses;               //互斥课程分组

    /**
     * Its id is sent with price previews only while select-all is on; when no course is selected,
     * its price becomes the displayed total.
     */
    private SaleDescEntity.ServicePackBean servicePack;                    //服务包

    /**
     * cash and totalAmount are overwritten by every showTotalPrice call and drop to 0 when that
     * call gets no preview.
     */
    private double cash;            //已选中课程的总价
    private double totalAmount;     //已选中课程的总原价

    /**
     * Read from the "jointId" extra in onPreInit; when it is null or empty, initData loads nothing
     * and the list stays empty.
     */
    private String jointId;         //联报id

    //==========膨胀金相关==========
    private SaleDescEntity.ExpansionGold expansionGold;         //膨胀金信息
    /**
     * Set in initData from expansionGold: true only when expansionGold and its id are non-null. It
     * picks the price endpoint in refreshPrices, the visible pay bar, and the order entry used by
     * submitContact.
     */
    private boolean expansionMode = false;      //膨胀金购物车显示标记
    /**
     * Parsed from the latest expansion preview; it stays null until a preview carries a deposit,
     * and submitting in expansion mode needs it to be above 0.
     */
    private Double deposit;                     //定金


    /**
     * Used only for expansion-mode price previews; normal mode goes through PricePreviewPresenter.
     */
    @Inject
    OrderApiActionImpl orderAction;

    /**
     * The normal and expansion bars each have their own pay button, and both run the same submit
     * path.
     */
    @OnClick({R.id.btn_total_pay, R.id.btnExpandPay})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_total_pay://立即联报
            case R.id.btnExpandPay://付定金
                submitContact();
                break;
        }
    }

    /**
     * 提交课程列表
     */
    private void submitContact() {
        // Repeated taps inside ViewUtils' double-click window are ignored, so one tap starts at
        // most one submit request.
        if (ViewUtils.isFastDoubleClick()) return;

        // Only the stored login value 2 counts as logged in; any other value sends the user to
        // login and nothing is submitted.
        if ((int) GenericPrefsHelper.getValue(ScApplication.getInstance(), "isLogin", 0) != 2) {//未登录
            //登录
            LoginNavigator.Companion.getInstance().navigateToLogin(SaleDescActivity.this, "SaleDescActivity");
        } else {
            final List courseIds = new ArrayList<String>();
            final List selectedIds = new ArrayList<String>();

            // Walks every non-null course in every non-null classification and keeps, in list
            // order, the ids whose select flag is set.
            if (courseClassifications != null) {
                for (SaleDescEntity.CourseClassificationsBean cc :
                        courseClassifications) {
                    if (cc != null) {
                        for (SaleDescEntity.CourseClassificationsBean.CoursesBean course :
                                cc.getCourses()) {
                            if (course != null) {
                                courseIds.add(course.getId());

                                if (course.isSelect()) {
                                    selectedIds.add(course.getId());
                                }
                            }
                        }
                    }
                }
            }

            // With nothing selected, the user gets a toast and no request is made.
            if (selectedIds.size() < 1) {
                ToastUtil.show("请选择需要联报的课程");
                return;
            }

            //课程id列表
            HashMap<String, Object> params = new HashMap<>();
            // The submit request carries the ids of the selected courses only, the same ids that
            // are passed on to the order screen below.
            params.put("courseIds", selectedIds);

            // The order screen opens from this callback, so nothing is navigated to until the post
            // returns.
            PostPresenter.post(this, params,
                    new PostPresenter.PostCallback() {
                        // In expansion mode, the deposit from the most recent preview must be
                        // above 0; otherwise the user is told that the selection earns no
                        // promotion, and no order screen opens.
                        @Override
                        public void onResult(BaseEntity<Object> baseEntity) {
                            //提交联报成功
                            if (expansionMode) {
                                //可以使用膨胀金，缴纳定金
                                if (deposit == null || deposit <= 0) {
                                    ToastUtil.show("您未享受到活动优惠，请重新选择课程");
                                } else {
                                    // The expansion order receives the selected ids, the
                                    // expansion-gold id and jointId.
                                    NewOrderActivity.startWithExpansion(SaleDescActivity.this, selectedIds, expansionGold.getId(), jointId, null);
                                }
                            } else {
                                // The normal order receives jointId and the same selected ids that
                                // were posted.
                                NewOrderActivity.startOrder(SaleDescActivity.this, jointId, selectedIds, null);
                            }
                        }
                    });
        }
    }

    /**
     * 显示膨胀金购物车信息
     *
     * @param pricePreviewEntity 售卖信息返回数据
     */
    private void showExpandPrice(PricePreviewEntity pricePreviewEntity) {
        // A null entity, as passed by initView before any data arrives, shows zero amounts.
        if (pricePreviewEntity == null) {
            tvExpandTotalPrice.setText("¥0.0");
            tvCanGetExpandMoney.setText("可获膨胀金¥0.0");
        } else {
            PricePreviewEntity.ExpansionGold expansionGold =
                    pricePreviewEntity.getExpansionGold();

            // Without expansion gold in the preview, the labels keep their previous text.
            if (expansionGold != null) {
                String originalAmount = expansionGold.getAllCoursesExpectingCash();
                String expandAmount = expansionGold.getExpandTo();
                String deposit = expansionGold.getDeposit();

                tvExpandTotalPrice.setText("¥" + originalAmount);
                tvCanGetExpandMoney.setText("可获膨胀金¥" + expandAmount);
                // When the deposit is null, both the button label and the stored deposit keep
                // their earlier values. A non-numeric string would make parseDouble throw
                // NumberFormatException.
                if (deposit != null) {
                    this.deposit = Double.parseDouble(deposit);
                    btnExpandPay.setText("付定金¥" + deposit);
                }
            }
        }
    }

    /**
     * 显示总金额以及组装提示信息
     *
     * @param pricePreviewEntity 售卖信息返回数据，为 null 时金额为 0
     * @param triggerNumber      已选课程数量
     */
    private void showTotalPrice(PricePreviewEntity pricePreviewEntity, int triggerNumber) {
        //总金额
        if (pricePreviewEntity != null) {
            // cash is the price after discounts and totalAmount the original price; both come
            // straight from the server preview.
            cash = pricePreviewEntity.getCash();
            totalAmount = pricePreviewEntity.getTotalAmount();
        } else {
            cash = 0.0d;
            totalAmount = 0.0d;
        }

        // Only the first character, the currency sign, is shrunk to 60%, so "￥199" shows a small
        // sign in front of full-size digits.
        SpannableString price = new SpannableString("￥" + MoneyUtils.formatPrice(cash));
        price.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tvTotalPrice.setText(price);
        tvShoppingTotalPrice.setText(price);

        //原总金额
        SpannableString totalOriginal = new SpannableString("￥" + MoneyUtils.formatPrice(totalAmount));
        // The original total is struck through across its full length. INVISIBLE keeps its layout
        // space but never shows it.
        totalOriginal.setSpan(new StrikethroughSpan(), 0, totalOriginal.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTotalOriginal.setText(totalOriginal);
        tvTotalOriginal.setVisibility(View.INVISIBLE);

        //打折描述
        String des = descriptions.get(triggerNumber);
        // A triggerNumber with no rule yields null, which the isEmpty checks below treat like an
        // empty description and replace with the fixed fallback text.
        String mo = moreDescriptions.get(triggerNumber);

        // The builder is given the preview as-is, which may be null.
        Spanned sp = DiscountSpanBuilder.build(pricePreviewEntity);
        if (sp == null) {
            tvManJian.setVisibility(View.GONE);
        } else {
            tvManJian.setVisibility(View.VISIBLE);
            tvManJian.setText(sp);
        }

        // A bundle with mutex groups shows the base rule text; one without shows the "more" text.
        // Both views always get the same string.
        if (mutexCourses != null && mutexCourses.size() > 0) {
            if (!TextUtils.isEmpty(des)) {
                tvTotalDescribe.setText(des);//打折描述
                tvShoppingDiscountsDes.setText(des);
            } else {
                tvTotalDescribe.setText("联报可享折扣优惠");
                tvShoppingDiscountsDes.setText("联报可享折扣优惠");
            }
        } else {
            if (!TextUtils.isEmpty(mo)) {
                tvTotalDescribe.setText(mo);
                tvShoppingDiscountsDes.setText(mo);
            } else {
                tvTotalDescribe.setText("联报可享折扣优惠");
                tvShoppingDiscountsDes.setText("联报可享折扣优惠");
            }
        }
    }

    /**
     * 获取售卖课程以及服务包返回信息后，在回调方法中刷新选中的金额
     *
     * @param position   商品位置
     * @param itemPos    课程位置
     * @param selectAll  是否全选服务包
     */
    public void refreshPrices(final int position, final int itemPos, boolean selectAll) {
        //创建已选中课程集合，请求接口使用
        final List selectedIds = new ArrayList<String>();
        // Gathers the selected ids the same way submitContact does, so the preview and the later
        // submission use the same set.
        if (courseClassifications != null) {
            for (SaleDescEntity.CourseClassificationsBean cc :
                    courseClassifications) {
                if (cc != null) {
                    for (SaleDescEntity.CourseClassificationsBean.CoursesBean course :
                            cc.getCourses()) {
                        if (course != null) {
                            if (course.isSelect()) {
                                selectedIds.add(course.getId());
                            }
                        }
                    }
                }
            }
        }

        // The server is asked only when at least one course is selected; an empty selection is
        // priced locally in the else branch.
        if (selectedIds.size() > 0) {
            HashMap<String, Object> priceParams = new HashMap<>();
            priceParams.put("courseIds", selectedIds);
            // jointId is always sent; the service pack id is added only when a pack exists and the
            // selectAll argument is true.
            priceParams.put("jointId", jointId);
            if (servicePack != null && selectAll) {
                priceParams.put("servicePackId", servicePack.getId());
            }
            // Expansion mode adds the expansion-gold id and uses the front-money order type; this
            // callback receives the parsed entity directly rather than a BaseEntity.
            if (expansionMode) {
                //膨胀金模式
                priceParams.put("expansionGoldId", expansionGold.getId());
                orderAction.fetchPricePreview(OrderType.EXPAND_JOINT_FRONT_MONEY_TYPE, this, priceParams, new Function1<PricePreviewEntity, Unit>() {
                    @Override
                    public Unit invoke(PricePreviewEntity pricePreviewEntity) {
                        // A null preview is treated as failure. A course tap (position not -1) is
                        // undone by flipping that course's flag back; select-all calls pass -1, so
                        // nothing is reverted.
                        if (pricePreviewEntity != null) {
                            showExpandPrice(pricePreviewEntity);
                        } else if (position != -1) {
                            boolean isSelect = courseClassifications.get(position).getCourses().get(itemPos).isSelect();
                            courseClassifications.get(position).getCourses().get(itemPos).setSelect(!isSelect);
                        }

                        if (courseClassifications != null) {
                            // The adapter is refreshed in every outcome so the checkboxes match
                            // the flags, including a reverted tap. Courses cleared as mutex
                            // partners stay cleared.
                            saleDescAdapter.setData(courseClassifications,servicePack);
                        }

                        // Function1 must return Kotlin's Unit, and returning null from Java is
                        // accepted.
                        return null;
                    }
                });
            } else {
                //普通模式
                PricePreviewPresenter.fetchPricePreview(this, priceParams, new PricePreviewPresenter.PricePreviewCallback() {
                    @Override
                    public void onResult(BaseEntity<PricePreviewEntity> pricePreviewEntity) {
                        // The selected count is passed as triggerNumber, so the discount text
                        // matches how many courses were just priced.
                        if (pricePreviewEntity != null && pricePreviewEntity.getObjectData(PricePreviewEntity.class) != null) {
                            PricePreviewEntity previewEntity = pricePreviewEntity.getObjectData(PricePreviewEntity.class);
                            showTotalPrice(previewEntity, selectedIds.size());
                        } else if (position != -1) {
                            // Same revert as in expansion mode: only the tapped course returns to
                            // its earlier state.
                            boolean isSelect = courseClassifications.get(position).getCourses().get(itemPos).isSelect();
                            courseClassifications.get(position).getCourses().get(itemPos).setSelect(!isSelect);
                        }

                        // Refreshes the list after success or revert so the shown selection
                        // matches the beans.
                        if (courseClassifications != null) {
                            saleDescAdapter.setData(courseClassifications,servicePack);
                        }
                    }
                });
            }
        } else {
            //清空展示数据
            PricePreviewEntity previewEntity = new PricePreviewEntity();
            // No server call here: a blank entity takes the pack price when the pack is selected,
            // otherwise 0. For example, a pack at 99 with select-all on and no courses shows 99 as
            // the total.
            if (servicePack != null && selectAll) {
                previewEntity.setCash(servicePack.getPrice());
            } else {
                previewEntity.setCash(0.0d);
            }
            // The selected count is 0, so the discount text comes from the rule keyed 0, or the
            // fallback if there is none.
            showTotalPrice(previewEntity, 0);
            showExpandPrice(previewEntity);

            // showExpandPrice changes its labels only when the entity carries expansion gold, so
            // the cart total is cleared directly here.
            tvExpandTotalPrice.setText("¥0.0");//购物车栏膨胀金总价

            if (courseClassifications != null) {
                saleDescAdapter.setData(courseClassifications,servicePack);
            }
        }
    }

    @Override
    public void onSelectAllChanged(boolean isSelect) {
        // Positions -1 tell refreshPrices that no single course needs reverting if the preview
        // fails.
        this.selectAll = isSelect;
        refreshPrices(-1, -1, isSelect);
    }

    @Override
    protected int getLayoutId() {
        // The base activity inflates this layout; the ButterKnife bindings above depend on its
        // view ids.
        return R.layout.activity_sale_desc;
    }

    /**
     * MAIN delivery lets the handler and its popups touch views. An event is acted on only when
     * its message equals this class's simple name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(MessageEvent message) {
        String key = message.getKey();
        String msg = message.getMessage();

        // The gift popup opens only when the response has a gift with a non-empty id.
        if ("show_new_user_gift".equals(key)) {//显示新人礼包
            if (SaleDescActivity.class.getSimpleName().equals(msg)) {
                GiftApi.loadNewUserGift(this,
                        new GiftApi.NewUserGiftCallback() {
                            @Override
                            public void onResult(BaseEntity<NewUserGiftEntity> newUserGiftEntityBaseEntity) {
                                if (newUserGiftEntityBaseEntity != null &&
                                        newUserGiftEntityBaseEntity.getObjectData(NewUserGiftEntity.class) != null &&
                                        !TextUtils.isEmpty(newUserGiftEntityBaseEntity.getObjectData(NewUserGiftEntity.class).getId())) {
                                    showNewUserGiftPopup(newUserGiftEntityBaseEntity.getObjectData(NewUserGiftEntity.class));
                                }
                            }
                        });
            }
        } else if ("show_live_incomes".equals(key)) {//首页显示收益提示
            if (SaleDescActivity.class.getSimpleName().equals(msg)) {//当前页面
                String incomeShowTime = (String) GenericPrefsHelper.getValue(ScApplication.getInstance(), "incomeShowTime", "");
                // Limits the income popup to once per day: if the stored yyyyMMdd string equals
                // today's, nothing is requested.
                if (!TextUtils.equals(incomeShowTime, DateUtils2.format("yyyyMMdd"))) {
                    //当前显示收益
                    HashMap<String, String> params = new HashMap<>();
                    params.put("current", "1");
                    AccountPresenter.getScoresAlert(this,
                            params, new AccountPresenter.ScoresAlertCallback() {
                                @Override
                                public void onResult(BaseEntity<ScoresAlertEntity> scoresAlertEntityBaseEntity) {
                                    if (scoresAlertEntityBaseEntity == null || scoresAlertEntityBaseEntity.getObjectData(ScoresAlertEntity.class) == null) {
                                        return;
                                    }

                                    ScoresAlertEntity scoresAlertEntity = scoresAlertEntityBaseEntity.getObjectData(ScoresAlertEntity.class);
                                    int score = scoresAlertEntity.getScore();
                                    // Seconds from the server are turned into milliseconds for the
                                    // popup's duration; with a score of 0 or less, nothing is
                                    // shown.
                                    if (score > 0) { //大于0 显示收益
                                        showRewardPopup(R.layout.view_hint_get_coin,
                                                scoresAlertEntity.getSeconds() * 1000,
                                                scoresAlertEntity.getFirstText(),
                                                score,
                                                scoresAlertEntity.getLastText());
                                        // Today's date is stored only after a popup is shown, so a
                                        // day with zero score checks again on the next event.
                                        GenericPrefsHelper.putValue(ScApplication.getInstance(), "incomeShowTime", DateUtils2.format("yyyyMMdd"));
                                    }
                                }
                            });
                }
            }
        }
    }

    @Override
    protected void initData() {
        // Loads nothing without a jointId, leaving the empty totals set by initView.
        if (!TextUtils.isEmpty(jointId)) {//接口取课程包

            SaleDescPresenter.fetchSaleDesc(this, jointId,
                    new SaleDescPresenter.SaleDescCallback() {
                        @Override
                        public void onResult(BaseEntity<SaleDescEntity> saleDescEntityBaseEntity) {
                            if (saleDescEntityBaseEntity != null &&
                                    saleDescEntityBaseEntity.getObjectData(SaleDescEntity.class) != null) {

                                final SaleDescEntity saleDescEntity = saleDescEntityBaseEntity.getObjectData(SaleDescEntity.class);

                                // The server lists replace any earlier ones wholesale, so
                                // selection flags start from whatever the response holds.
                                courseClassifications = saleDescEntityBaseEntity.getObjectData(SaleDescEntity.class).getCourseClassifications();
                                mutexCourses = saleDescEntityBaseEntity.getObjectData(SaleDescEntity.class).getMutexCourses();

                                List<SaleDescEntity.FreedomRulesBean> freedomRules = saleDescEntityBaseEntity.getObjectData(SaleDescEntity.class).getFreedomRules();
                                // Each non-null rule fills both description maps under its
                                // triggerNumber; when two rules share a number, the later one
                                // wins.
                                for (SaleDescEntity.FreedomRulesBean item : freedomRules) {
                                    if (item != null) {
                                        descriptions.put(item.getTriggerNumber(), item.getDescription());
                                        moreDescriptions.put(item.getTriggerNumber(), item.getDescriptionForMore());
                                    }
                                }

                                servicePack = saleDescEntityBaseEntity.getObjectData(SaleDescEntity.class).getServicePack();

                                if (courseClassifications != null) {
                                    // Needs the adapter created in initView, since this callback
                                    // writes straight into it.
                                    saleDescAdapter.setData(courseClassifications,servicePack);
                                }

                                //设置文字描述
                                String discountDescription = saleDescEntity.getDiscountExplain();
                                // When the explanation is present, the container gets a rounded
                                // orange background with radius 10 and is shown; otherwise it is
                                // removed from the layout.
                                if (!CollectionUtils.isEmpty(discountDescription)) {
                                    tvDiscountDes.setContent(discountDescription);

                                    //背景色圆角
                                    ViewUtils.setRadiusBackground(rlDiscountContainer, "#FF5E22", 10.0f);
                                    rlDiscountContainer.setVisibility(View.VISIBLE);
                                } else {
                                    rlDiscountContainer.setVisibility(View.GONE);
                                }

                                //初始化膨胀金信息
                                expansionGold =
                                        saleDescEntityBaseEntity.getObjectData(SaleDescEntity.class).getExpansionGold();
                                // The shopping-cart bar is hidden in both branches. A missing
                                // expansion gold or id shows the normal pay bar; otherwise the
                                // expansion bar replaces it and expansionMode turns on.
                                if (expansionGold == null || expansionGold.getId() == null) {
                                    //没有膨胀金权益
                                    colJointShoppingContainer.setVisibility(View.GONE);
                                    ilShoppingPay.setVisibility(View.GONE);
                                    ilPay.setVisibility(View.VISIBLE);
                                    ilExpandPay.setVisibility(View.GONE);

                                    expansionMode = false;
                                } else {
                                    //使用膨胀金权益
                                    colJointShoppingContainer.setVisibility(View.GONE);
                                    ilExpandPay.setVisibility(View.VISIBLE);
                                    ilPay.setVisibility(View.GONE);

                                    expansionMode = true;
                                }
                            }
                        }
                    });
        }
    }

    @Override
    protected void initView() {
        //设置显示总价格
        showTotalPrice(null, 0);
        //显示膨胀金费用
        showExpandPrice(null);


        //布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // A vertical list with one row per adapter item.
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcSaleDesc.setLayoutManager(manager);

        // The divider thickness comes from the margin_middle dimension and its colour from
        // color_line.
        rcSaleDesc.addItemDecoration(new DividerItemDecoration2(this, 0,
                (int) getResources().getDimension(R.dimen.margin_middle), getResources().getColor(R.color.color_line), true));

        //设置适配器
        saleDescAdapter = new SaleDescAdapter(this);
        // Registers this activity as the listener, so taps reach onCourseSelected and
        // onSelectAllChanged. The adapter must be set before initData's callback calls setData on
        // it.
        saleDescAdapter.setOnSaleDescListener(this);
        rcSaleDesc.setAdapter(saleDescAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy; without that pairing, EventBus
        // would keep a reference to the destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, so no further events reach this activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCourseSelected(int position, int itemPos, boolean isSelect) {
        if (courseClassifications != null) {

            // The old flag is read before mutex clearing because the tapped course belongs to its
            // own group and gets cleared too. Example: A unselected and B selected in group {A,
            // B}: both are cleared, then A is set to true, leaving A selected and B not.
            boolean select = courseClassifications.get(position).getCourses().get(itemPos).isSelect();
            // 课程互斥（不可同报）
            String id = courseClassifications.get(position).getCourses().get(itemPos).getId();
            //id互斥列表
            List<SaleDescEntity.MutexCoursesBean> mutexes = new ArrayList<>();
            if (mutexCourses != null) {
                for (List<SaleDescEntity.MutexCoursesBean> list :
                        mutexCourses) {

                    // A group matches when any non-null member has the tapped id; all members of
                    // every matching group are collected, and duplicates only repeat a harmless
                    // clear.
                    boolean isContain = false;
                    for (SaleDescEntity.MutexCoursesBean item: list){
                        if (item != null && TextUtils.equals(item.getId(), id)){
                            isContain = true;
                            break;
                        }
                    }

                    if (isContain) {
                        mutexes.addAll(list);
                    }
                }
            }

            // With no matching group, the loops are skipped and only the tapped course is toggled.
            if (mutexes.size() > 0) {
                //取消选中
                List<String> courseIds = new ArrayList<>();
                for (SaleDescEntity.MutexCoursesBean item :
                        mutexes) {
                    if (item != null)
                        courseIds.add(item.getId() + "");
                }

                for (SaleDescEntity.CourseClassificationsBean item :
                        courseClassifications) {
                    if (item != null) {
                        for (SaleDescEntity.CourseClassificationsBean.CoursesBean
                                cs : item.getCourses()) {
                            if (cs != null) {
                                for (String ids :
                                        courseIds) {
                                    // Compares each course against each collected id, so the cost
                                    // grows with the number of courses times the number of mutex
                                    // ids.
                                    if (TextUtils.equals(cs.getId(), ids)) {
                                        cs.setSelect(false);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Toggling last keeps the mutex clearing from overriding the user's choice.
            courseClassifications.get(position).getCourses().get(itemPos).setSelect(!select);
            // The adapter's isSelect value is passed as the selectAll argument, and that is what
            // decides here whether the service pack id joins the request.
            refreshPrices(position, itemPos, isSelect);
        }
    }

    @Override
    protected void initAfterBind() {
        // Sets the screen title to the joint-enrollment discount text.
        setTitleText("联报优惠");
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        // Missing extras leave jointId null, and initData then skips loading.
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            jointId = bundle.getString("jointId");
        }
    }
}
