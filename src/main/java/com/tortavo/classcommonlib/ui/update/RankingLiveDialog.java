/*
 * Shows one user's live-class ranking summary in a non-cancelable dialog and can save a picture of
 * it for sharing. The constructor stores the user and room data and builds the whole view once, in
 * initView. initView fills in the percentage, the per-activity scores, the rank and the total from
 * the user data, and the title, the date and the teacher name from the room data. Tapping the
 * share image swaps in a title with the teacher name and renders the dialog root into a PNG
 * through captureAndSaveDialogImage. It then reports the outcome to the static listener on
 * ShareLiveRankingListHelper.
 */
package com.tortavo.classcommonlib.ui.update;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.model.ShareLiveRankingListHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

public class RankingLiveDialog extends Dialog {
    private RankingUserTopBean userTopBean;
    private RankingRoomInfo roomInfoBean;
    /**
     * Filled only from the first parsed teacher entry in initView. It stays null when room data or
     * teacher info is missing, and in that case the share title is left unchanged.
     */
    private String teacherName;
    /**
     * Count of ranked entries; when it is 1 and the user is sorted first, the percentage is forced
     * to 100%.
     */
    private int rankingSize;
    private TextView tvNumber,tvPercentage,tvRanking,tvLiveOnline,tvChat,tvQuestion,tvMedia,tvTitleName,tvBegin;
    private ImageView mClose,ivSharePicture;
    private String typeName,shareTitle;
    public RankingLiveDialog(@NonNull Context context, RankingUserTopBean userTopBean, RankingRoomInfo roomInfoBean , int rankingSize, String typeName,String title) {
        super(context);
        setContentView(R.layout.dialog_ranking);
        this.userTopBean=userTopBean;
        this.roomInfoBean=roomInfoBean;
        this.rankingSize=rankingSize;
        this.typeName=typeName;
        this.shareTitle=title;
        // Back-key presses and outside taps do not close the dialog; within this class only the
        // close image and a successful share call dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
    }
    @SuppressLint({"SetTextI18n", "NewApi"})
    private void initView(){
        tvNumber=findViewById(R.id.dialog_xl_number_tv);
        tvPercentage=findViewById(R.id.dialog_percentage_tv);
        mClose=findViewById(R.id.dialog_close);
        tvRanking=findViewById(R.id.dialog_number_tv);
        tvLiveOnline=findViewById(R.id.tv_liveonline);
        tvChat=findViewById(R.id.tv_Chat);
        tvQuestion=findViewById(R.id.tv_question);
        tvMedia=findViewById(R.id.tv_media);
        tvTitleName=findViewById(R.id.dialog_name_tv);
        tvBegin=findViewById(R.id.dialog_data_tv);
        ivSharePicture=findViewById(R.id.btn_share_xiaohongshu);
        ivSharePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is replaced before the capture so the saved picture carries the
                // teacher and the share title. It is set back to the room title only on failure,
                // because success dismisses the dialog.
                if(teacherName!=null){
                    tvTitleName.setText(teacherName+"/"+shareTitle);
                }
                captureAndSaveDialogImage(getContext(), new OnImageSavedListener() {
                    @Override
                    public void onImageSaved(String imagePath) {
                        // The helper's listener is read inside the posted task, so whichever
                        // listener is registered when the task runs receives the path.
                        new Handler(Looper.getMainLooper()).post( () -> {
                            ShareLiveRankingListHelper.OnRankingImageSavedListener rankingImageSavedListener = ShareLiveRankingListHelper.rankingImageSavedListener;
                            if (rankingImageSavedListener != null) {
                                rankingImageSavedListener.onImageSaved(imagePath);
                            }
                        });
                        // Runs after the image is written; the posted notification still runs
                        // after dismissal because it goes through a new main-thread Handler.
                        dismiss();
                    }
                    @Override
                    public void onImageSaveFailed() {
                        new Handler(Looper.getMainLooper()).post( () -> {
                            Log.d("图片保存失败","imagePath");
                            if(roomInfoBean!=null){
                                tvTitleName.setText("正在学习【"+ roomInfoBean.getTitle()+"】");
                            }
                            ShareLiveRankingListHelper.OnRankingImageSavedListener rankingImageSavedListener = ShareLiveRankingListHelper.rankingImageSavedListener;
                            if (rankingImageSavedListener != null) {
                                rankingImageSavedListener.onImageSaveFailed("图片保存失败");
                            }
                        });
                    }
                });
            }
        });
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if(userTopBean!=null){
            if(this.userTopBean.getDefeat()!=null && !this.userTopBean.getDefeat().isEmpty()){
                // Defeat is a decimal fraction string: "0.8523" becomes 85.2300, which is split
                // into 85 and 23 to give "85.23%". Text that BigDecimal cannot parse throws
                // NumberFormatException.
                BigDecimal percentage = new BigDecimal(this.userTopBean.getDefeat()).multiply(BigDecimal.valueOf(100));
                int intPart = percentage.intValue(); // 取整数部分
                // Subtracting the whole part leaves 0.2300. Moving the point two places gives
                // 23.00, and intValue truncates, so a third decimal is dropped rather than
                // rounded.
                int decimalPart = percentage.subtract(BigDecimal.valueOf(intPart)).movePointRight(2).intValue(); // 取前2位小数
                // 确保整数部分是2位，小数部分也是2位
                String result = String.format("%02d", intPart) + "."+ String.format("%02d", decimalPart) + "%";
                SpannableString spannableString = new SpannableString(result);

                // 查找"."的位置
                int dotIndex = result.indexOf(".");
                // For "85.23%" the dot is at index 2 and the length is 6, so the two digits after
                // the dot get the 0.7 size; a whole part of 100 or more only shifts the dot's
                // index.
                if (dotIndex != -1 && dotIndex + 3 < result.length()) {
                    // 计算小数部分的开始位置，即"."之后的第一个字符的位置
                    int start = dotIndex + 1;
                    // 设置小数部分的样式，字号变小
                    spannableString.setSpan(new RelativeSizeSpan(0.7f), start, start + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // A single ranked entry that is sorted first shows a plain 100% instead of the
                // computed value.
                if(rankingSize==1 && this.userTopBean.getSort()==1){
                    tvPercentage.setText("100%");
                }else {
                    tvPercentage.setText(spannableString);
                }
            }else {
                // Missing or empty defeat text shows a fixed zero percentage.
                tvPercentage.setText("00.00%");
            }
            tvLiveOnline.setText("+"+this.userTopBean.getLivevalue()+"学力值");
            tvChat.setText("+"+this.userTopBean.getChatvalue()+"学力值");
            tvMedia.setText("+"+this.userTopBean.getMediavalue()+"学力值");
            tvQuestion.setText("+"+this.userTopBean.getAnswervalue()+"学力值");
            // Sort 0, sort above 100 and sort above the configured show count all read as not
            // ranked. With a show count of 50, sort 60 is off the list while sort 3 shows as third
            // place.
            if(this.userTopBean.getSort()==0 ||this.userTopBean.getSort()>100 || this.userTopBean.getSort()>RankingListUtil.getInstance().getShowNum() ){
                tvRanking.setText("未上榜");
            }else {
                tvRanking.setText("第"+this.userTopBean.getSort()+"名");
            }
            // The font size shrinks with the digit count of the total: 1 or 2 digits give 55, 3
            // digits give 45 and 4 digits give 35. Five or more digits keep the size from the
            // layout, and a minus sign counts as a digit.
            int totalDigits=String.valueOf(this.userTopBean.getTotal()).length();
            if(totalDigits==1|| totalDigits==2){
                tvNumber.setTextSize(55);
            }else if(totalDigits==3){
                tvNumber.setTextSize(45);
            }else if(totalDigits==4){
                tvNumber.setTextSize(35);
            }
            tvNumber.setText(this.userTopBean.getTotal()+"");
        }
        if(roomInfoBean!=null){
            tvTitleName.setText("正在学习【"+ roomInfoBean.getTitle()+"】");
            String timestamp = roomInfoBean.getBeginTime(); // 时间戳字符串，确保格式为 "yyyy-MM-dd HH:mm:ss"
            if(timestamp!=null){
                String inputFormat = "yyyy-MM-dd HH:mm:ss"; // 定义输入格式
                // 转换字符串到LocalDateTime对象
                LocalDateTime inputDateTime = LocalDateTime.parse(timestamp, DateTimeFormatter.ofPattern(inputFormat));
                String outputFormat = "yyyy年M月d日"; // 定义输出格式
                String formattedDate = inputDateTime.format(DateTimeFormatter.ofPattern(outputFormat));
                tvBegin.setText(formattedDate);
            }
            String text = roomInfoBean.getTeacherinfo();
            if (text != null && !text.isEmpty()) {
                List<RankingRoomTeacherinfo> teachers = RankingRoomTeacherinfo.parseTeacherInfo(text);
                // get(0) needs the parsed list to hold at least one teacher, and any later entries
                // are ignored.
                teacherName=teachers.get(0).getName();
            }

            // The share image is hidden for the StuBigLive type; its visibility is set only when
            // room data is present.
            if("StuBigLive".equals(typeName)){
                ivSharePicture.setVisibility(View.GONE);
            }else {
                ivSharePicture.setVisibility(View.VISIBLE);
            }
        }
        Window window = this.getWindow();
        if (window != null) {
            // 关键：透明背景（消除白色圆角）
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            window.setAttributes(layoutParams);
        }
    }
    /**
     * Callbacks that report the capture result; on success they pass the absolute path of the
     * written PNG.
     */
    public interface OnImageSavedListener {
        void onImageSaved(String imagePath);
        void onImageSaveFailed();
    }
    /**
     * Works asynchronously: the drawing and the file write run in a task posted to the root view,
     * so they happen on the main thread after layout. The listener may be null.
     */
    public void captureAndSaveDialogImage(Context context, OnImageSavedListener listener) {
        // 1. 获取Dialog的根布局视图
        View dialogRootView = findViewById(R.id.dialog_root_layout);
        if (dialogRootView == null) {
            // 如果没有设置ID，可以尝试获取window的decorView，但这通常会包含状态栏等系统UI，不精确。
            dialogRootView = getWindow().getDecorView();
        }
        if (dialogRootView == null) {
            if (listener != null) listener.onImageSaveFailed();
            return;
        }
        // 2. 获取不想被截取的UI元素（例如关闭按钮、分享按钮）
        final View shareButton = dialogRootView.findViewById(R.id.btn_share_xiaohongshu);
        final View closeButton = dialogRootView.findViewById(R.id.dialog_close);
        // 3. 确保视图已经测量和布局
        final View finalDialogRootView = dialogRootView;
        dialogRootView.post(new Runnable() {
            @Override
            public void run() {
                // 获取Dialog根视图的实际绘图尺寸
                int width = finalDialogRootView.getWidth();
                int height = finalDialogRootView.getHeight();
                // A view that has not been laid out has zero size, and Bitmap.createBitmap would
                // reject that, so this reports failure instead.
                if (width <= 0 || height <= 0) {
                    if (listener != null) listener.onImageSaveFailed();
                    return;
                }
                // 隐藏按钮
                final int shareVisibility = shareButton != null ? shareButton.getVisibility() : View.VISIBLE;
                final int closeVisibility = closeButton != null ? closeButton.getVisibility() : View.VISIBLE;
                if (shareButton != null) shareButton.setVisibility(View.GONE);
                if (closeButton != null) closeButton.setVisibility(View.GONE);
                // 4. 创建Bitmap和Canvas
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // 5. 将根视图绘制到Canvas上（这是截图的核心）
                finalDialogRootView.draw(canvas);
                // Restored right after drawing; the bitmap already holds the frame without the
                // buttons.
                if (shareButton != null) shareButton.setVisibility(shareVisibility);
                if (closeButton != null) closeButton.setVisibility(closeVisibility);
                // 6. 将Bitmap保存为PNG文件
                File directory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                if (directory == null) {
                    if (listener != null) listener.onImageSaveFailed();
                    return;
                }
                // The millisecond timestamp gives each capture its own file, and earlier files are
                // not deleted here.
                String filename = "share_ranking_" + System.currentTimeMillis() + ".png";
                File file = new File(directory, filename);
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    // PNG is lossless, so the quality argument of 100 has no effect.
                    boolean isSaved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    if (isSaved) {
                        fos.flush();
                        if (listener != null) listener.onImageSaved(file.getAbsolutePath());
                    } else {
                        if (listener != null) listener.onImageSaveFailed();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (listener != null) listener.onImageSaveFailed();
                }
            }
        });
    }
}
