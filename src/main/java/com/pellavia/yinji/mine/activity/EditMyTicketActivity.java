/*
 * Lets the user add or change one exam ticket (name, number and exam session) for one of three
 * exam types. initView and initData both read type and ticket, which onPreInit takes from the
 * intent extras. initView fills the header and pre-fills the fields from ticket. initData loads
 * the categories, keeps the session times and id of the one that matches type, and sets examTime
 * to the first session. The time picker popup stages a choice in pickedTime, and only OK copies it
 * into examTime. The finish button checks both fields and sends the add or update request
 * according to from.
 */
package com.pellavia.yinji.mine.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.mine.moudle.TicketCategoryEntity;
import com.pellavia.yinji.mine.moudle.TicketsEntity;
import com.pellavia.yinji.mine.presenter.TicketCategoryApi;
import com.pellavia.yinji.mine.presenter.TicketRequest;
import com.pellavia.yinji.utils.DateUtils2;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.ViewUtils;
import com.pellavia.yinji.widget.CenteredImageSpan;
import com.pellavia.yinji.widget.CustomDialog;

import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Description: 添加我的准考证
 */
public class EditMyTicketActivity
        extends BaseActivity
        implements CancelAdapt {

    /**
     * Butter Knife's EditMyTicketActivity_ViewBinding fills these fields from
     * activity_edit_my_ticket, and binding throws if any id is missing.
     */
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_time_picker)
    ImageView ivTimePicker;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    /**
     * 准考证类型
     */
    private int type;
    /**
     * 1 修改准考证。 0 添加准考证
     */
    private int from;

    /**
     * The ticket being edited, from the "ticket" extra, or null when none was passed. initView
     * pre-fills the fields from it and the update request uses its id.
     */
    private TicketsEntity.ListBean ticket;
    /**
     * The last category list loaded in initData; it is only read there.
     */
    private List<TicketCategoryEntity.ListBean> categories;
    /**
     * thisTime and nextTime are the two sessions of the category that matches type. Both stay 0
     * until the categories load, or if no category matches.
     */
    private long thisTime;
    private long nextTime;
    /**
     * The session sent on submit. initData sets it to thisTime; after that only OK in the picker
     * changes it.
     */
    private long examTime;
    /**
     * The session tapped in the open time picker; only OK makes it examTime.
     */
    private long pickedTime;
    /**
     * Id of the matching category. It stays null if nothing has loaded or nothing matched, and it
     * is still put into the request.
     */
    private String categoryId;

    /**
     * Reassigned on every showTimePickerPopup call. The OK and Cancel listeners dismiss whichever
     * popup the field holds when they run.
     */
    private PopupWindow timePickerPopup;

    /**
     * Dims the window to 0.2 alpha and inflates layoutId, which must contain tv_ok, tv_cancle,
     * tv_time1 and tv_time2. It then shows the popup full width at the bottom. pickedTime starts
     * at examTime, so pressing OK without tapping an option keeps the current session.
     */
    public void showTimePickerPopup(int layoutId) {
        ViewUtils.setWindowAlpha(this, 0.2f);
        pickedTime = examTime;
        final View view = LayoutInflater.from(EditMyTicketActivity.this).inflate(
                layoutId, null, false);
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero examTime means no session has been set yet, so the label keeps its
                // current text. The label and examTime only change on OK; taps on the options
                // change pickedTime alone.
                examTime = pickedTime;
                if (examTime != 0) {
                    tvTime.setText(DateUtils2.format(examTime, "yyyy年MM月"));
                }
                timePickerPopup.dismiss();
                ViewUtils.setWindowAlpha(EditMyTicketActivity.this, 1);
            }
        });
        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePickerPopup.dismiss();
                ViewUtils.setWindowAlpha(EditMyTicketActivity.this, 1);
            }
        });
        // The two options show thisTime and nextTime in year-month form. Their colours change only
        // when tapped.
        final TextView thisTimeView = view.findViewById(R.id.tv_time1);
        final TextView nextTimeView = view.findViewById(R.id.tv_time2);
        thisTimeView.setText(DateUtils2.format(thisTime, "yyyy年MM月"));
        nextTimeView.setText(DateUtils2.format(nextTime, "yyyy年MM月"));

        thisTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thisTimeView.setTextColor(getResources().getColor(R.color.orange_text));
                nextTimeView.setTextColor(getResources().getColor(R.color.gray));
                // The tap is kept in pickedTime until OK, so Cancel or a dismiss leaves examTime
                // and the label as they were.
                pickedTime = thisTime;
            }
        });

        nextTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextTimeView.setTextColor(getResources().getColor(R.color.orange_text));
                thisTimeView.setTextColor(getResources().getColor(R.color.gray));
                pickedTime = nextTime;
            }
        });
        timePickerPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        timePickerPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Restores full alpha on any dismissal, including a back press or outside touch. OK and
        // Cancel also reset alpha themselves, so the value is set to 1 twice on those paths.
        timePickerPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ViewUtils.setWindowAlpha(EditMyTicketActivity.this, 1);
            }
        });
    }

    @Override
    protected void initAfterBind() {
        setSubtitleImageIcon(R.mipmap.icon_x_black);
        setTitleText("我的准考证");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_my_ticket;
    }

    /**
     * from selects add (0) or update (1), and type selects the exam (0, 1 or 2). Bundle.getInt
     * gives 0 for a missing key, so without those keys the screen adds a ticket for type 0.
     */
    @Override
    public void onPreInit() {
        super.onPreInit();
         Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            from = bundle.getInt("from");
            type = bundle.getInt("type");
            ticket = (TicketsEntity.ListBean)bundle.getSerializable("ticket");
        }
    }

    @Override
    protected void initData(){

        // A null response, or one with no TicketCategoryEntity data, shows the retry dialog. The
        // positive button calls initData again and the negative button finishes the activity.
        TicketCategoryApi.loadTicketCategories(this, new TicketCategoryApi.TicketCategoryCallback() {
            @Override
            public void onResult(BaseEntity<TicketCategoryEntity> response) {

                if (response == null || response.getObjectData(TicketCategoryEntity.class)==null){
                    Dialog dialog = new CustomDialog.Builder(EditMyTicketActivity.this)
                            .setMessage("准考证信息获取失败，请重新获取")
                            .setPositiveButton("重新获取", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    initData();
                                }
                            })
                            .setNegativeButton("不获取", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            }).create();
                    // With the dialog not cancelable, back cannot close it, so the user must retry
                    // or leave; otherwise thisTime, nextTime and categoryId would stay at their
                    // defaults.
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    categories = response.getObjectData(TicketCategoryEntity.class).getList();
                    if (categories != null) {
                        for (TicketCategoryEntity.ListBean category : categories) {
                            if (category != null) {
                                // Appending "" turns a null type into "null", which matches no
                                // case. cet4 pairs with type 0, cet6 with 1 and postgraduate with
                                // 2. For example, with type 1 only a cet6 entry sets the fields,
                                // and if several entries share a type the last one wins.
                                switch (category.getType() + "") {
                                    case "cet4":
                                        if (type == 0) {
                                            thisTime = category.getThisTime();
                                            nextTime = category.getNextTime();
                                            categoryId = category.getId();
                                        }
                                        break;
                                    case "cet6":
                                        if (type == 1) {
                                            thisTime = category.getThisTime();
                                            nextTime = category.getNextTime();
                                            categoryId = category.getId();
                                        }
                                        break;
                                    case "postgraduate":
                                        if (type == 2) {
                                            thisTime = category.getThisTime();
                                            nextTime = category.getNextTime();
                                            categoryId = category.getId();
                                        }
                                        break;
                                }
                            }
                        }
                    }
                    // Runs even when categories is null or nothing matched. In that case examTime
                    // is 0, and the picker's OK will not overwrite the label while it stays 0.
                    examTime = thisTime;
                    tvTime.setText(DateUtils2.format(thisTime, "yyyy年MM月"));
                }
            }
        });
    }

    @Override
    protected void initView(){
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_light);
        drawable.setBounds(0, 0, ViewUtils.dp(12), ViewUtils.dp(12));
        CenteredImageSpan span = new CenteredImageSpan(drawable);
        // The first two characters are a placeholder that the span over 0 to 2 draws as the 12dp
        // icon.
        SpannableString spannableString = new SpannableString("图标" + "  每种类型的准考证只能添加一张，如果想要再次添加，则直接修改已添加过的准考证");
        spannableString.setSpan(span, 0,2, 1);
        tvHint.setText(spannableString);
        // A type outside 0 to 2 leaves the layout's default icon and title.
        if (type == 0){
            ivIcon.setImageResource(R.mipmap.icon_four);
            tvTitle.setText("大学英语四级考试");
        } else if (type == 1){
            ivIcon.setImageResource(R.mipmap.icon_six);
            tvTitle.setText("大学英语六级考试");
        } else if (type == 2){
            ivIcon.setImageResource(R.mipmap.icon_height);
            tvTitle.setText("研究生考试");
        }
        if (ticket != null){
            // Appending "" shows a null value as the text "null" instead of failing. setSelection
            // puts the cursor at the end of the text.
            etName.setText(ticket.getUserName() + "");
            etName.setSelection((ticket.getUserName() + "").length());
            etNumber.setText(ticket.getNumber() + "");
            etNumber.setSelection((ticket.getNumber() + "").length());
        }
    }

    @Override
    protected void onSubtitleClick() {
        super.onSubtitleClick();
        finish();
    }

    /**
     * Butter Knife sends both clicks here through debouncing listeners in the binding class.
     */
    @OnClick({R.id.iv_time_picker, R.id.btn_finish})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_time_picker:
                showTimePickerPopup(R.layout.view_hint_select);
                break;
            case R.id.btn_finish:
                // Both values are trimmed, so an entry made only of spaces counts as empty and
                // stops with a toast.
                String name = etName.getText().toString().trim();
                String number = etNumber.getText().toString().trim();
                if (TextUtils.isEmpty(name)){
                    ToastUtil.showToast("请输入准考证上边的姓名");
                    return;
                }
                if (TextUtils.isEmpty(number)){
                    ToastUtil.showToast("请输入本次考试的准考证号");
                    return;
                }

                // HashMap accepts null, so categoryId goes in even before categories load.
                // examTime goes in as a boxed long.
                HashMap<String,Object> params = new HashMap<>();
                params.put("categoryId", categoryId);
                params.put("examTime", examTime);
                params.put("userName",name);
                params.put("number",number);
                // A from other than 0 or 1 sends nothing. Each callback shows its toast and
                // finishes on whatever response it is given.
                if (from == 0){
                    //添加准考证
                    TicketRequest.submitTicket(this, params, new TicketRequest.TicketCallback() {
                        @Override
                        public void onResult(BaseEntity<Object> response) {
                            ToastUtil.showToast("添加成功");
                            EditMyTicketActivity.this.finish();
                        }
                    });
                } else if (from == 1){
                    //更新准考证
                    TicketRequest.queryTicket(this,ticket.getId(), params, new TicketRequest.TicketCallback() {
                        @Override
                        public void onResult(BaseEntity<Object> response) {
                            ToastUtil.showToast("修改成功");
                            EditMyTicketActivity.this.finish();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }
}
