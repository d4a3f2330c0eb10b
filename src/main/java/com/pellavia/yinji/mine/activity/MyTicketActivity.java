/*
 * Lists the user's exam admission tickets and controls both adding and editing them. Each onResume
 * reloads the tickets through TicketsApi, keeps the list, notes which of the cet4, cet6 and
 * postgraduate categories exist, and fills the adapter. Tapping an item first loads the current
 * user so a phone-verification popup can be shown, and its helper classes store that popup here
 * and start the SMS countdown through startCountDown. The add button either shows a limit toast or
 * opens the selection screen with the category flags.
 */
package com.pellavia.yinji.mine.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.mine.adapter.MyTicketAdapter;
import com.pellavia.yinji.mine.moudle.TicketsEntity;
import com.pellavia.yinji.mine.presenter.TicketsApi;
import com.pellavia.yinji.mine.presenter.CurrentUserApi;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.ViewUtils;
import com.pellavia.yinji.utils.SmsUtils;

import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 我的准考证页面
 */

public class MyTicketActivity extends BaseActivity implements MyTicketAdapter.ModifyClickListener, CancelAdapt {

    @BindView(R.id.rc_tickets)
    RecyclerView rcTickets;


    private MyTicketAdapter adapter;//准考证列表适配器
    /**
     * Reset and recomputed on every load, and read only when the add button builds its bundle.
     */
    private boolean hasCet4, hasCet6, hasPostgraduate;//存在四级、六级、研究生考试信息




    /**
     * Null until the first load with data, and kept unchanged when a later load returns no data;
     * onItemClick indexes it by adapter position.
     */
    private List<TicketsEntity.ListBean> ticketList;//准考证信息列表




    /**
     * Only the latest timer is kept, so onDestroy can stop it from updating a closed screen.
     */
    private CountDownTimer countDownTimer;
    PopupWindow phoneVerifyPopup;


    /**
     * Runs for 60 s with one-second ticks, showing whole seconds left (45200 ms becomes "45S" by
     * integer division). The label stays unclickable until the finish callback makes it clickable
     * again.
     */
    final void startCountDown(TextView tv_time) {
        countDownTimer = new SmsUtils.SmsCountdownTimer(60000, 1000) {
            @Override
            public void onCountdownFinish() {
                tv_time.setText("重新获取");
                tv_time.setClickable(true);
                countDownTimer.cancel();
            }

            @Override
            public void onCountdownTick(long millisUntilFinished) {
                tv_time.setClickable(false);
                tv_time.setText(millisUntilFinished / 1000 + "S");
            }
        };
        countDownTimer.start();
    }

    /**
        准考证到达上限提示
    */
    public void showExamLimitHint(int layoutId) {
        ToastUtil.showToast("准考证已达上限，如需添加请修改已有的准考证，考试时间会自动更新");
    }

    
/**
    修改准考证前弹出手机验证码弹窗
*/
public void showPhoneVerifyPopup(int layoutId, int type,
            TicketsEntity.ListBean ticket) {
        // The popup needs the user's phone number, so it is built only in the callback, which also
        // carries layoutId, type and ticket to the submit step.
        CurrentUserApi.loadCurrentUser(this, new PhoneVerifyPopupCallback(
                this, layoutId, type, ticket));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_ticket;
    }

    @Override
    protected void initAfterBind() {
        setTitleText("我的准考证");
    }

    @Override
    protected void initView(){
        LinearLayoutManager ticketLayoutManager = new LinearLayoutManager(this);
        ticketLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcTickets.setLayoutManager(ticketLayoutManager);
        adapter = new MyTicketAdapter(this);
        adapter.setOnModifyListener(this);//设置准考证item点击监听
        rcTickets.setAdapter(adapter);
    }

    @Override
    public void onItemClick(int position) {
        //点击准考证，先验证手机号再进入信息编辑页面
        TicketsEntity.ListBean item = ticketList.get(position);
        if (item != null && item.getCategory() != null) {
            // Appending "" turns the type into a string, so a null or unknown type matches no case
            // and the tap does nothing. cet4, cet6 and postgraduate become types 0, 1 and 2.
            switch (item.getCategory().getType() + "") {
                case "cet4": // 四级
                    showPhoneVerifyPopup(R.layout.view_hint_verify, 0, item);
                    break;
                case "cet6": // 六级
                    showPhoneVerifyPopup(R.layout.view_hint_verify, 1, item);
                    break;
                case "postgraduate": // 研究生
                    showPhoneVerifyPopup(R.layout.view_hint_verify, 2, item);
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //进入页面时，加载准考证信息
        TicketsApi.loadTickets(this, new TicketsApi.TicketsCallback() {
            @Override
            public void onResult(BaseEntity<TicketsEntity> baseEntity) {
                if (baseEntity != null && baseEntity.getObjectData(TicketsEntity.class) != null) {
                    ticketList = baseEntity.getObjectData(TicketsEntity.class).getList();
                    hasCet4 = hasCet6 = hasPostgraduate = false;
                    if (ticketList != null) {//将已有的准考证类型存起来以便点击“添加准考证”后判断
                        for (TicketsEntity.ListBean item : ticketList) {
                            if (item != null && item.getCategory() != null) {
                                switch (item.getCategory().getType() + "") {
                                    case "cet4": // 四级
                                        hasCet4 = true;
                                        break;
                                    case "cet6": // 六级
                                        hasCet6 = true;
                                        break;
                                    case "postgraduate": // 研究生
                                        hasPostgraduate = true;
                                        break;
                                }
                            }
                        }
                        // With a null list the adapter keeps its previous items.
                        adapter.setItems(ticketList);
                    }
                }
            }
        });
    }

    @OnClick({R.id.btn_add})
    public void onViewClick(View view) {
        if (ViewUtils.isFastClick()) return;
        // Three or more tickets block adding, and a null list, meaning nothing has loaded yet,
        // counts as zero.
        if (ticketList != null && ticketList.size() >= 3) {
            //已有三个，不能再添加
            showExamLimitHint(R.layout.view_hint_isinstall);
        } else {
            Bundle bundle = new Bundle();
            // The keys "four", "six" and "height" carry the cet4, cet6 and postgraduate flags.
            bundle.putBoolean("four", hasCet4);
            bundle.putBoolean("six", hasCet6);
            bundle.putBoolean("height", hasPostgraduate);
            startActivityWithBundle(SelectMyTicketActivity.class, bundle);
        }
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}
