/*
 * In-layout version of the speed panel. It extends the AnimationView in this package, so show()
 * and dismiss() run its slide animations, and a tap on the panel background also hides it. init
 * inflates the layout into the view itself and wires the same preset, seek and custom-button logic
 * as SpeedSetDialog, except that a preset tap also dismisses the panel. Speed changes are reported
 * through SpeedSetDialog.OnSpeedSetListener.
 */
package com.tortavo.xyandroidplayskd.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortavo.classcommonlib.listener.ICommonCallback;
import com.tortavo.xyandroidplayskd.R;
import com.tortavo.xyandroidplayskd.utils.SpeedUtils;
import com.tortavo.xyandroidplayskd.view.speed.SeekSpeedView;

import java.util.ArrayList;
import java.util.List;

/**
 * 倍数设置
 */

public class SpeedSetViewScreen extends AnimationView implements View.OnClickListener {

    /**
     * This panel extends com.tortavo.classcommonlib.ui.AnimationView, not the AnimationView class in
     * this package. It mirrors SpeedSetDialog but is a view rather than a dialog.
     */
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

    private SpeedSetDialog.OnSpeedSetListener onSpeedSetListener;//倍数监听

    private float curSpeedVal;//我的倍数设置


    private ViewGroup speedSelectGroup;
    private ViewGroup speedSeekGroup;
    private SeekSpeedView seekSpeedView;
    private boolean isShowSeekSpeed=false;

    private List<Float> ltSpeedes;//倍数列表

    private List<View> speedViewList;

    public final int selectedColor= Color.parseColor("#FF8135");//选中
    public final int unSelectedColor= Color.parseColor("#ffffff");//非选中

        /**
         * Each constructor calls init after super returns. By then AnimationView has read its
         * attributes and built its animations, and this class's field initializers have run.
         */
        public SpeedSetViewScreen(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SpeedSetViewScreen(Context context) {
        super(context);
        init();
    }
    public SpeedSetViewScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected void init() {
        // Inflating with this as root attaches the layout's children directly to the panel, so the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_speedset_screen,this);
        btnSpeed1=findViewById(R.id.btn_Speed1);
        btnSpeed2=findViewById(R.id.btn_Speed2);
        btnSpeed3=findViewById(R.id.btn_Speed3);
        btnSpeed4=findViewById(R.id.btn_Speed4);
        btnSpeed5=findViewById(R.id.btn_Speed5);
        btnSpeed6=findViewById(R.id.btn_Speed6);
        btnSpeedCus=findViewById(R.id.btn_SpeedCus);
        btnCancel=findViewById(R.id.btn_cancel);

        // The loop below replaces the listeners on the six presets, so onClick(View) only ever
        // sees btnSpeedCus and btnCancel, which dismisses the panel.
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

        speedSelectGroup= findViewById(R.id.speedSelected_ll);
        speedSeekGroup= findViewById(R.id.speedSeek_ll);
        seekSpeedView= findViewById(R.id.seekSpeedView);
        speedValTv= findViewById(R.id.speedval_tv);

        seekSpeedView.setOnSeekSpeedListener(new SeekSpeedView.OnSeekSpeedListener() {
            @Override
            public void onSpeed(float speed) {
                SpeedUtils.getIndexBySpeed(ltSpeedes,speed);
                // Unlike a preset tap, a seek change keeps the panel open.
                if (onSpeedSetListener!=null) onSpeedSetListener.onSpeedChange(speed);
                curSpeedVal=speed;
                updateSpeedList();
                speedValTv.setText(speed+"X");
            }
        });

        for (int i=0;i<speedViewList.size();i++){
            final int index=i;
            speedViewList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A preset tap stores the list entry, syncs the seek bar, reports the speed,
                    // refreshes the highlights and then slides the panel out through dismiss.
                    curSpeedVal= ltSpeedes.get(index);
                    seekSpeedView.setSpeedVal(curSpeedVal);
                    onSpeedSetListener.onSpeedChange(curSpeedVal);
                    updateSpeedList();
                    dismiss();
                }
            });
        }

        updateView();
    }

    private void updateSpeedList(){
        // Same matching as the dialog: an index outside 0 to 5 colours the custom button and puts
        // the value in its label.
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
        // Only the two groups swap; unlike in the dialog, cancel's visibility is not changed here.
        if (isShowSeekSpeed){
            speedSeekGroup.setVisibility(View.VISIBLE);
            speedSelectGroup.setVisibility(View.GONE);
        }else {
            speedSelectGroup.setVisibility(View.VISIBLE);
            speedSeekGroup.setVisibility(View.GONE);
        }
    }

    private void setSelected(boolean isSelected,View view){
        ((TextView)view).setTextColor(isSelected?selectedColor:unSelectedColor);
    }

    /**
     * Resets to the preset list before sliding in; if the panel is already visible, the
     * AnimationView override skips the animation but the list is still reset.
     */
    public void show() {
        isShowSeekSpeed=false;
        updateView();
        setVisibility(View.VISIBLE);
    }

    /**
     * Goes through the AnimationView override, which starts the hide slide and sets GONE.
     */
    public void dismiss() {
        setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Reached only from the custom and cancel buttons.
        if (v==btnSpeedCus){
            isShowSeekSpeed=true;
            updateView();
        }else if (v==btnCancel){
            dismiss();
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

    /**
     * Takes the dialog's listener type, so one listener implementation serves both the dialog and
     * this panel.
     */
    public void setOnSpeedSetListener(SpeedSetDialog.OnSpeedSetListener onSpeedSetListener) {
        this.onSpeedSetListener = onSpeedSetListener;
    }

    /**
     * Like the dialog's method, this does not call the listener itself; set the list first so the
     * lookup has presets to match.
     */
    public void setSpeedVal(float curSpeedVal) {
        this.curSpeedVal = curSpeedVal;
        updateSpeedList();
        seekSpeedView.setSpeedVal(curSpeedVal);
    }

    public int getLayoutId() {
        return R.layout.dialog_speedset;
    }

    /**
     * 倍数监听回调
     */
    public interface OnSpeedSetListener{
        /**
         * Same signature as SpeedSetDialog.OnSpeedSetListener, but setOnSpeedSetListener accepts
         * only the dialog's interface.
         */
        void onSpeedChange(float speedSet);//倍数变化监听
    }
}
