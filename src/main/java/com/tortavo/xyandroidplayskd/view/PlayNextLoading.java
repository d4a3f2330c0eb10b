/*
 * Shows a play-next overlay with a cover image, a title, a replay button and a five-second
 * countdown that ends in a callback. show() resets the counter and posts a Runnable aligned to
 * whole seconds of uptime. Each run either decrements the counter and reposts through counDown or,
 * once the counter is at zero, calls onPlayNext. hiden() and the replay button both cancel pending
 * runs before hiding.
 */
package com.tortavo.xyandroidplayskd.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortavo.classcommonlib.utils.StringUtils;
import com.tortavo.classcommonlib.utils.image.ImageUtils;
import com.tortavo.xyandroidplayskd.R;
import com.tortavo.classcommonlib.view.base.BaseRelativeLayout;

/**
 * 播放下一个 父预加载
 */

public class PlayNextLoading extends BaseRelativeLayout {
    private ImageView imageView;
    private TextView titleView;

    private View relpayBtn;

    private TextView timeView;
    private static final int BOUND=5;

    private int timeRemainingInt;
    /**
     * Bound to the looper of the thread that builds the view, so every countdown run happens on
     * that thread.
     */
    private Handler handler=new Handler(Looper.myLooper());
    Runnable runnable=new Runnable(){

        @Override
        public void run() {
            // Counting from show(): 5 is displayed, the next five runs show 4, 3, 2, 1 and 0, and
            // the sixth run calls onPlayNext, five to six seconds after show(); the view itself
            // stays visible.
            if (timeRemainingInt<=0){
                handler.removeCallbacks(runnable);
                if (onPlayNextInterface!=null)onPlayNextInterface.onPlayNext();
            }else {
                --timeRemainingInt;
                timeView.setText(timeRemainingInt+"S后自动播放");
                counDown();
            }
        }
    };
    private OnPlayNextInterface onPlayNextInterface;


    public PlayNextLoading(Context context) {
        super(context);
    }

    public PlayNextLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayNextLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.playnextloading_view;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        imageView=bindViewId(R.id.imageView);
        titleView=bindViewId(R.id.titleView);
        relpayBtn=bindViewId(R.id.replay_btn);
        timeView=bindViewId(R.id.time_view);
        relpayBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPlayNextInterface!=null){
                    onPlayNextInterface.onRePlayClick();
                    // Only reached when a listener is set; hiden also cancels the pending
                    // countdown so onPlayNext cannot follow the replay.
                    hiden();
                }

            }
        });
    }

    public void hiden(){
        handler.removeCallbacks(runnable);
        setVisibility(GONE);
    }

    private void counDown(){
        final long delay = 1000L;
        final long currentTick = SystemClock.uptimeMillis();
        // Rounds up to the next whole second of uptime: at 12345 ms, 12345 % 1000 = 345, so
        // nextTick = 12345 + 655 = 13000; at exactly 13000 it waits a full 1000 ms, never zero.
        long nextTick = currentTick + (delay - (currentTick % delay));
        handler.postAtTime(runnable, nextTick);
    }

    public void setData(String imageUrl,String title){
        titleView.setText(title);
        // An empty URL leaves the previously loaded image in place.
        if (!StringUtils.isEmpty(imageUrl)){
            ImageUtils.loadImage(imageView,imageUrl);
        }
    }

    public void setOnPlayNextInterface(OnPlayNextInterface onPlayNextInterface) {
        this.onPlayNextInterface = onPlayNextInterface;
    }

    public interface OnPlayNextInterface{
         void onRePlayClick();
         void onPlayNext();
    }

    public void show(){
        // Removing pending runs first keeps repeated show() calls from running two countdowns at
        // once.
        handler.removeCallbacks(runnable);
        this.timeRemainingInt=BOUND;
        timeView.setText(timeRemainingInt+"S后自动播放");
        setVisibility(VISIBLE);
        final long delay = 1000L;
        final long currentTick = SystemClock.uptimeMillis();
        long nextTick = currentTick + (delay - (currentTick % delay));
        handler.postAtTime(runnable, nextTick);
    }
}
