/*
 * Bottom dialog for choosing playback speed, either from six preset buttons or from a
 * SeekSpeedView for a custom value. Preset button i takes its speed from entry i of the list given
 * to setLtSpeedes. Every choice stores curSpeedVal, notifies the OnSpeedSetListener and calls
 * updateSpeedList, which colours the matching preset; if no preset matches, it colours the custom
 * button and shows the value in its label. The custom button switches to the seek panel, and
 * show() always returns to the preset panel.
 */
package com.tortavo.xyandroidplayskd.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortavo.classcommonlib.listener.ICommonCallback;
import com.tortavo.classcommonlib.view.base.BaseBottomPopDialog;
import com.tortavo.xyandroidplayskd.R;
import com.tortavo.xyandroidplayskd.utils.SpeedUtils;
import com.tortavo.xyandroidplayskd.view.speed.SeekSpeedView;

import java.util.ArrayList;
import java.util.List;

/**
 * 倍数设置
 */

public class SpeedSetDialog extends BaseBottomPopDialog implements View.OnClickListener {
    private View btnSpeed1;
    private View btnSpeed2;
    private View btnSpeed3;
    private View btnSpeed4;
    private View btnSpeed5;
    private View btnSpeed6;
    private View btnSpeedCus;
    private View btnCancel;

    private TextView speedValTv;


    private ICommonCallback commonCall;

    private OnSpeedSetListener onSpeedSetListener;//倍数监听

    /**
     * Current speed, which updateSpeedList reads for the highlights and the speed label.
     */
    private float curSpeedVal;//我的倍数设置


    private ViewGroup speedSelectGroup;
    private ViewGroup speedSeekGroup;
    private SeekSpeedView seekSpeedView;
    private View closeView;
    /**
     * True while the seek panel replaces the preset list; updateView applies it.
     */
    private boolean isShowSeekSpeed=false;

    /**
     * Presets in button order: entry i feeds the (i+1)th preset button, so tapping a preset needs
     * at least that many entries.
     */
    private List<Float> ltSpeedes;//倍数列表

    private List<View> speedViewList;

    public final int selectedColor= Color.parseColor("#FF8135");//选中
    public final int unSelectedColor= Color.parseColor("#333333");//非选中

    public SpeedSetDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_speedset;
    }

    @Override
    protected void initView() {
        btnSpeed1=bindViewId(R.id.btn_Speed1);
        btnSpeed2=bindViewId(R.id.btn_Speed2);
        btnSpeed3=bindViewId(R.id.btn_Speed3);
        btnSpeed4=bindViewId(R.id.btn_Speed4);
        btnSpeed5=bindViewId(R.id.btn_Speed5);
        btnSpeed6=bindViewId(R.id.btn_Speed6);
        btnSpeedCus=bindViewId(R.id.btn_SpeedCus);
        btnCancel=bindViewId(R.id.btn_cancel);

        // For the six presets these listeners are later replaced by the per-index listeners in the
        // loop below.
        btnSpeed1.setOnClickListener(this);
        btnSpeed2.setOnClickListener(this);
        btnSpeed3.setOnClickListener(this);
        btnSpeed4.setOnClickListener(this);
        btnSpeed5.setOnClickListener(this);
        btnSpeed6.setOnClickListener(this);
        btnSpeedCus.setOnClickListener(this);

        btnCancel.setOnClickListener(this);

        speedViewList = new ArrayList<>();
        speedViewList.add(btnSpeed1);
        speedViewList.add(btnSpeed2);
        speedViewList.add(btnSpeed3);
        speedViewList.add(btnSpeed4);
        speedViewList.add(btnSpeed5);
        speedViewList.add(btnSpeed6);

        speedSelectGroup= bindViewId(R.id.speedSelected_ll);
        speedSeekGroup= bindViewId(R.id.speedSeek_ll);
        closeView=bindViewId(R.id.close_iv);
        seekSpeedView= bindViewId(R.id.seekSpeedView);
        speedValTv= bindViewId(R.id.speedval_tv);

        seekSpeedView.setOnSeekSpeedListener(new SeekSpeedView.OnSeekSpeedListener() {
            @Override
            public void onSpeed(float speed) {
                SpeedUtils.getIndexBySpeed(ltSpeedes,speed);
                // A seek value equal to a preset lights that preset in updateSpeedList; any other
                // value lights the custom button.
                if (onSpeedSetListener!=null) onSpeedSetListener.onSpeedChange(speed);
                curSpeedVal=speed;
                updateSpeedList();
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        for (int i=0;i<speedViewList.size();i++){
            final int index=i;
            speedViewList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // index is a final copy of i, so each listener keeps its own button position;
                    // moving the seek bar keeps both panels on the same speed.
                    curSpeedVal= ltSpeedes.get(index);
                    seekSpeedView.setSpeedVal(curSpeedVal);
                    onSpeedSetListener.onSpeedChange(curSpeedVal);
                    updateSpeedList();
                }
            });
        }

        updateView();


    }

    private void updateSpeedList(){
        // Any index outside 0 to 5 leaves ishas false, for example a speed matching no preset or
        // one matching a seventh list entry. The custom button is then coloured and labelled, e.g.
        // 自定义倍速1.75X for 1.75.
        int speedIndex = SpeedUtils.getIndexBySpeed(ltSpeedes, curSpeedVal);
        boolean ishas=false;
        for (int i=0;i<speedViewList.size();i++){
            setSelected(i==speedIndex,speedViewList.get(i));
            if (i==speedIndex) ishas=true;
        }
        if (!ishas){
            setSelected(true,btnSpeedCus);
            ((TextView)btnSpeedCus).setText("自定义倍速"+curSpeedVal+"X");
        }else {
            setSelected(false,btnSpeedCus);
            ((TextView)btnSpeedCus).setText("自定义倍速");
        }
        speedValTv.setText(curSpeedVal+"X");
    }

    private void updateView() {
        if (isShowSeekSpeed){
            speedSeekGroup.setVisibility(View.VISIBLE);
            speedSelectGroup.setVisibility(View.GONE);
            // INVISIBLE hides cancel but keeps the layout space it takes up.
            btnCancel.setVisibility(View.INVISIBLE);
        }else {
            speedSelectGroup.setVisibility(View.VISIBLE);
            speedSeekGroup.setVisibility(View.GONE);
            btnCancel.setVisibility(View.VISIBLE);
        }
    }

    private void setSelected(boolean isSelected,View view){
        ((TextView)view).setTextColor(isSelected?selectedColor:unSelectedColor);
    }

    @Override
    public void show() {
        // Every show starts on the preset list, even if the dialog was dismissed while the seek
        // panel was open.
        isShowSeekSpeed=false;
        updateView();
        super.show();
    }

    @Override
    public void onClick(View v) {
        // Only cancel and the custom button reach here, because the presets have their own
        // listeners.
        if (v==btnCancel){
            dismiss();
        } else if (v==btnSpeedCus){
            isShowSeekSpeed=true;
            updateView();
        }

    }

    public void setCommonCallBack(ICommonCallback commonCall) {
        this.commonCall = commonCall;
    }

    /**
     * 设置倍数列表
     * @param ltSpeedes
     */
    public void setLtSpeedes(List<Float> ltSpeedes) {
        this.ltSpeedes = ltSpeedes;
    }

    public void setOnSpeedSetListener(OnSpeedSetListener onSpeedSetListener) {
        this.onSpeedSetListener = onSpeedSetListener;
    }

    /**
     * Sets the speed from outside without calling onSpeedSetListener itself; call setLtSpeedes
     * first so the index lookup has presets to match.
     */
    public void setSpeedVal(float curSpeedVal) {
        this.curSpeedVal = curSpeedVal;
        updateSpeedList();
        seekSpeedView.setSpeedVal(curSpeedVal);
    }

    /**
     * 倍数监听回调
     */
    public interface OnSpeedSetListener{
        void onSpeedChange(float speedSet);//倍数变化监听
    }
}
