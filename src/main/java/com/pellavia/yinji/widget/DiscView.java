/*
 * Record-player style view that inflates a layout with a cover image, a disc frame and a needle.
 * It spins the disc with an endless rotation animator and swings the needle with two view
 * animations. The playing flag makes play, pause, start and stop do nothing when the view is
 * already in the requested state. play and pause resume and hold the spin in place, while start
 * and stop restart it from zero and end it. The cover comes from a drawable resource or is loaded
 * from a URL with Glide.
 */
package com.pellavia.yinji.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.pellavia.yinji.R;

/**
 * desc   : 唱盘
 */

public class DiscView extends FrameLayout{
    private Context context;
    private View rootView;
    private ImageView iconView;
    private FrameLayout discLayout;
    private ImageView needleView;
    //旋转动画
    private ObjectAnimator rotateAnimator;
    //指针放下动画
    private Animation needleInAnimation;
    //指针移开动画
    private Animation needleOutAnimation;
    //是否正在播放
    private boolean playing;


    public DiscView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public DiscView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DiscView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        this.context = context;
        // Inflated with attachToRoot false and then attached by addView at the end of initView, so
        // it is added once.
        rootView = LayoutInflater.from(context).inflate(R.layout.play_music,this,false);
        iconView = rootView.findViewById(R.id.iv_icon);
        discLayout = rootView.findViewById(R.id.fl_fisc);
        needleView = rootView.findViewById(R.id.iv_needle);

        //实例化动画对象
        rotateAnimator = ObjectAnimator.ofFloat(discLayout,"rotation",0,360);
        rotateAnimator.setDuration(10000);
        rotateAnimator.setInterpolator(new LinearInterpolator());//使用线性插入器
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);//无限重复
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);//重头开始

        //实例化指针放下动画和移开动画
        needleInAnimation = AnimationUtils.loadAnimation(this.context,R.anim.play_needle_anim);
        needleOutAnimation = AnimationUtils.loadAnimation(this.context,R.anim.staop_needle_anim);
        //添加布局
        addView(rootView);
    }

    //恢复旋转并放下指针
    public void play(){
        if(!playing){
            playing = true;
            // A paused animator still reports isStarted, so after pause the spin continues from
            // its current angle; after stop, end has cleared that state and the spin begins again
            // from 0.
            if(rotateAnimator.isStarted()){
                rotateAnimator.resume();
            }else{
                rotateAnimator.start();
            }
            needleView.startAnimation(needleInAnimation);
        }
    }

    public void pause(){
        if(playing){
            playing = false;
            rotateAnimator.pause();
            needleView.startAnimation(needleOutAnimation);
        }
    }

    //从头开始旋转并放下指针
    public void start(){
        if(!playing){
            playing = true;
            // Calling start on a paused animator restarts it from 0 degrees rather than resuming.
            rotateAnimator.start();
            needleView.startAnimation(needleInAnimation);
        }
    }

    public void stop(){
        if(playing){
            playing = false;
            rotateAnimator.end();
            needleView.startAnimation(needleOutAnimation);
        }
    }
    //通过传入本地歌曲封面来设置封面
    public void setMusicIcon(int resId){
        iconView.setImageResource(resId);
    }
    //通过传入url来设置网络歌曲封面
    public void setMusicIcon(String url){
        // The load is tied to the context stored in initView.
        Glide.with(context).load(url).into(iconView);
    }
}
