/*
 * Provides a shared activity base with navigation helpers, a reusable loading dialog, RxJava
 * subscriptions collected in one CompositeSubscription, and several full-screen popups. The
 * reward, group and gift popups all store their window in the single popupWindow2 field, so
 * showing one replaces the reference to any earlier one. Dismiss listeners, the countdown timer,
 * dispatchTouchEvent and onDestroy all read that field. The reward popup starts a
 * PopupCountdownTimer that updates timeView each second and closes its own popup when time runs
 * out. onDestroy tears down in order: loading dialog, timer, popup, social manager, then
 * subscriptions after super.
 */
package com.pellavia.yinji.global;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pellavia.yinji.R;
import com.pellavia.yinji.dialog.LoadingDialogController;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.mine.moudle.GroupEntity;
import com.pellavia.yinji.mine.moudle.NewUserGiftEntity;
import com.pellavia.yinji.mine.presenter.CourseGroupApi;
import com.pellavia.yinji.new_enum.AddGroupType;
import com.pellavia.yinji.new_enum.GroupPopStat;
import com.pellavia.yinji.new_utils.StatEventUtils;
import com.pellavia.yinji.social.SocialManager;
import com.pellavia.yinji.utils.BitmapUtils;
import com.pellavia.yinji.utils.ImageLoader3;
import com.pellavia.yinji.utils.TencentGroupUtils;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.ViewUtils;
import com.pellavia.yinji.widget.CustomDialog;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends BaseAppCompatActivity
{
  /**
   * loadingDialog
   */
  private LoadingDialogController loadingDialog = null;
  /**
   * Created lazily by addSubscription, so it stays null until the first subscription is added.
   */
  private CompositeSubscription
    subscriptions;
  
  /**
   * Reads the application-level configuration; any orientation other than landscape, including
   * undefined, counts as portrait.
   */
  public boolean isPortrait()
  {
    int mOrientation = this.getApplicationContext().getResources().getConfiguration().orientation;
    return mOrientation != Configuration.ORIENTATION_LANDSCAPE;
  }
  
  /**
   * 取消所有的订阅者
   */
  protected void cancelSubscriptions()
  {
    // Only a composite that exists and still holds subscriptions is unsubscribed; once
    // unsubscribed, RxJava's CompositeSubscription unsubscribes anything later added to it at
    // once.
    if (subscriptions != null && subscriptions.hasSubscriptions())
    {
      subscriptions.unsubscribe();
    }
  }
  
  public void onSetup()
  {
  }
  
  /**
   * 页面跳转简化
   */
  public void startActivityByClass(Class<?> cls)
  {
    Intent intent = new Intent(this, cls);
    startActivity(intent);
  }
  
  
  public void startActivityWithBundle(Class<?> cls, Bundle bundle)
  {
    Intent intent = new Intent(this, cls);
    // A null bundle simply starts the activity with no extras.
    if (bundle != null)
    {
      intent.putExtras(bundle);
    }
    startActivity(intent);
  }
  
  public void startActivityForResultByClass(Class<?> cls, int requestCode)
  {
    Intent intent = new Intent(this, cls);
    startActivityForResult(intent, requestCode);
  }
  
  public void startActivityForResultWithBundle(Class<?> cls, int requestCode, Bundle bundle)
  {
    Intent intent = new Intent(this, cls);
    if (bundle != null)
    {
      intent.putExtras(bundle);
    }
    startActivityForResult(intent, requestCode);
  }
  
  public void startActivityAndFinish(Class<?> cls)
  {
    Intent intent = new Intent(this, cls);
    startActivity(intent);
    // Finishing after the start removes this activity from the back stack, so Back from the new
    // screen does not return here.
    this.finish();
    
  }
  
  public void startActivityWithBundleAndFinish(Class<?> cls, Bundle bundle)
  {
    Intent intent = new Intent(this, cls);
    if (bundle != null)
    {
      intent.putExtras(bundle);
    }
    startActivity(intent);
    this.finish();
  }
  
  /**
   * Same as startActivityAndFinish, but passing zero for both animation resources right after
   * startActivity suppresses the enter and exit transition.
   */
  public void startActivityNoAnimFinish(Class<?> cls)
  {
    Intent intent = new Intent(this, cls);
    startActivity(intent);
    // 设置进入进出动画
    this.overridePendingTransition(0, 0);
    this.finish();
  }
  
  public void startActivityWithBundleNoAnimFinish(Class<?> cls, Bundle bundle)
  {
    Intent intent = new Intent(this, cls);
    if (bundle != null)
    {
      intent.putExtras(bundle);
    }
    startActivity(intent);
    // 设置进入进出动画
    this.overridePendingTransition(0, 0);
    this.finish();
  }
  
  /**
   * Countdown label of the most recent reward popup, written by PopupCountdownTimer.onTick.
   */
  private TextView timeView;
  
  /**
   * Shows a full-screen reward popup that counts down and closes itself; time is the duration in
   * milliseconds, and zero or negative falls back to 5000.
   */
  public void showRewardPopup(int layout, int time, String title, int coin, String desc)
  {
    View contentView = LayoutInflater.from(this).inflate(layout, null, false);
    timeView = contentView.findViewById(R.id.tv_time);
    TextView tvTitle = contentView.findViewById(R.id.tv_title);
    TextView tvDes = contentView.findViewById(R.id.tv_des);
    View btnSure = contentView.findViewById(R.id.btn_sure);
    View ivClose = contentView.findViewById(R.id.iv_close);
    String content;
    // With no title a default prefix is used; either way the coin count is appended as the last
    // characters.
    if (TextUtils.isEmpty(title))
    {
      content = "恭喜获得过币：" + coin;
    } else
    {
      content = title + coin;
    }
    SpannableString s = new SpannableString(content);
    // Colors only the trailing coin digits: for the default prefix and coin 50 the content has 9
    // characters, so the span runs from 9 - 2 = 7 to 9.
    s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_text)), content.length() - (coin + "").length(), content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    tvTitle.setText(s);
    if (TextUtils.isEmpty(desc))
    {
      tvDes.setText("努力学习还能获得更多过币哦~");
    } else
    {
      tvDes.setText(desc);
    }
    ivClose.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        if (popupWindow2 != null && popupWindow2.isShowing())
        {
          popupWindow2.dismiss();
        }
        
      }
    });
    btnSure.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // Taps that ViewUtils.isFastDoubleClick flags are ignored.
        if (ViewUtils.isFastDoubleClick()) return;
        if (popupWindow2 != null)
        {
          popupWindow2.dismiss();
        }
      }
    });
    // The focusable, match-parent popup covers the screen and replaces whatever popupWindow2 held
    // before.
    popupWindow2 = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
    popupWindow2.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    if(time<=0){
      time = 5000;
    }
    // The timer reads popupWindow2 when it is constructed, so it must be created after the popup
    // is assigned.
    countDownTimer = new PopupCountdownTimer(time, 1000);
    countDownTimer.start();
  }
  
  public void showLoadingDialog()
  {
    try
    {
      // Showing a dialog on a finishing or destroyed activity would fail, so the call is skipped;
      // any other exception is swallowed.
      if (isFinishing() || isDestroyed())
      {
        return;
      }
      // The controller is created once per activity and reused for later calls.
      if (loadingDialog == null)
      {
        loadingDialog = LoadingDialogController.create(BaseActivity.this);
      }
      if (!loadingDialog.isDialogShowing())
      {
        loadingDialog.show();
      }
    } catch (Exception e)
    {
    }
  }
  
  /**
   * Set by showGroupPopup according to whether the group data carries an mp url.
   */
  private boolean hasMpUrl = false;
  
  /**
   * An empty key shows the default popup at once; otherwise the group is loaded asynchronously and
   * the popup appears only when the response and its data are non-null, with the key passed on for
   * the click statistic.
   */
  public void showGroupPopByKey(String from)
  {
    if (TextUtils.isEmpty(from))
    {
      showGroupPopup(null, null);
    } else
    {
      CourseGroupApi.loadCourseGroup(this, from, new CourseGroupApi.CourseGroupCallback()
      {
        @Override
        public void onResult(BaseEntity<GroupEntity.ListBean> entity)
        {
          if (entity == null) return;
          if (entity.getObjectData(GroupEntity.ListBean.class) == null) return;
          GroupEntity.ListBean data = entity.getObjectData(GroupEntity.ListBean.class);
          showGroupPopup(data, from);
        }
      });
    }
  }
  
  /**
   * 微信/QQ群弹窗
   */
  public void showGroupPopup(final GroupEntity.ListBean data, final String from)
  {
    String subTitle, url, descr;
    String toastText = "二维码已保存至相册，进入微信扫一扫";
    String type;
    final int finalJoinType;
    // Picks the join behavior from the group type: 1 for QQGROUP, 2 for WX, WXGROUP and WXFIRM, 3
    // for any other type and for null data, which uses a fixed subtitle and image url.
    if (data != null)
    {
      int groupType = data.getType();
      if (data.getMpUrl() != null)
      {
        hasMpUrl = true;
      } else
      {
        hasMpUrl = false;
      }
      if (groupType == AddGroupType.QQGROUP.getType())
      {
        finalJoinType = 1;
        subTitle = data.getExplain();
        type = AddGroupType.QQGROUP.getTitle();
        url = data.getQrCodeUrl();
        // The QQGROUP branch clears the toast text; its click path joins directly instead of
        // saving an image.
        toastText = "";
        descr = "点击二维码一键加入班级群";
      } else if (groupType == AddGroupType.WX.getType())
      {
        finalJoinType = 2;
        subTitle = data.getExplain();
        type = AddGroupType.WX.getTitle();
        url = data.getQrCodeUrl();
        descr = "点击二维码保存进入微信扫一扫";
      } else if (groupType == AddGroupType.WXGROUP.getType())
      {
        finalJoinType = 2;
        subTitle = data.getExplain();
        type = AddGroupType.WXGROUP.getTitle();
        url = data.getQrCodeUrl();
        descr = "打开微信长按识别二维码或扫一扫加入班级群";
        
      } else if (groupType == AddGroupType.WXFIRM.getType())
      {
        finalJoinType = 2;
        
        subTitle = data.getExplain();
        type = AddGroupType.WXFIRM.getTitle();
        url = data.getQrCodeUrl();
        descr = "打开微信长按识别二维码或扫一扫加入班级群";
      } else
      {
        finalJoinType = 3;
        subTitle = data.getExplain();
        type = AddGroupType.OFFICIALACCOUNTS.getTitle();
        url = data.getQrCodeUrl();
        descr = "";
      }
    } else
    {
      finalJoinType = 3;
      subTitle = "扫码进入，开启快乐之旅";
      type = AddGroupType.OFFICIALACCOUNTS.getTitle();
      url = "https://cdn.example/sc/images/20190509/5cd38536a7bc55323b1e5b5f.jpeg";
      descr = "";
    }
    final String shareText = toastText;
    View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_group_center, null, false);
    TextView tvTitle = contentView.findViewById(R.id.tv_title);
    TextView tvSubtitle = contentView.findViewById(R.id.tv_subtitle);
    ImageView ivQrCode = contentView.findViewById(R.id.iv_qr_code);
    TextView tvDescription = contentView.findViewById(R.id.tv_description);
    tvTitle.setText(type);
    tvSubtitle.setText(subTitle);
    tvDescription.setText(descr);
    // Without a url the QR image is hidden and has no click action.
    if (!TextUtils.isEmpty(url))
    {
      ivQrCode.setVisibility(View.VISIBLE);
      ImageLoader3.loadImage(url, ivQrCode);
      String imageUrl = url;
      ivQrCode.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          // data is non-null here because join type 1 is only chosen from the data branch.
          if (finalJoinType == 1)
          {
            if (!TencentGroupUtils.joinQQGroup(BaseActivity.this, data.getKey()))
            {
              new CustomDialog.Builder(BaseActivity.this).setMessage("当前用户没有安装QQ应用或安装的版本过低,请先下载安装或更新该程序").setPositiveButton("我知道了", null).create().show();
            }
          } else
          {
            // Loads the QR image as a bitmap, saves it through BitmapUtils and then shows the
            // toast; loading is asynchronous, so the app launch below can happen before the save.
            ImageLoader3.loadBitmap(imageUrl, new CustomTarget<Bitmap>()
            {
              @Override
              public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition)
              {
                try
                {
                  BitmapUtils.saveBitmap(BaseActivity.this, resource);
                  ToastUtil.showToast(shareText);
                } catch (Exception e)
                {
                  e.printStackTrace();
                }
              }
              
              @Override
              public void onLoadCleared(@Nullable Drawable placeholder)
              {
                
              }
            });
            try
            {
              // getLaunchIntentForPackage returns null when the package is not installed; that and
              // any start failure land in the catch and are only printed.
              Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
              intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
              intent.setAction("android.intent.action.VIEW");
              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
              startActivity(intent);
            } catch (Exception e)
            {
              e.printStackTrace();
              
            }
          }
          // The popup is dismissed and the click logged with the group key on both join paths.
          popupWindow2.dismiss();
          StatEventUtils.logGroupPopStat(BaseActivity.this, GroupPopStat.COMMUNITY, GroupPopStat.COMMUNITY_GROUP_CLICK + "-" + from);
        }
      });
    } else
    {
      ivQrCode.setVisibility(View.GONE);
    }
    // Tapping the area outside the card closes the popup.
    contentView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        if (ViewUtils.isFastDoubleClick()) return;
        popupWindow2.dismiss();
      }
    });
    // Without the empty listener below, taps inside the card would fall through to contentView and
    // close the popup.
    View llContent = contentView.findViewById(R.id.ll_content);
    llContent.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        // 吃掉事件
      }
    });
    popupWindow2 = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
    popupWindow2.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    // Resets the background alpha to fully opaque whenever the popup closes.
    popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener()
    {
      @Override
      public void onDismiss()
      {
        ViewUtils.setBackgroundAlpha(BaseActivity.this, 1.0f);
      }
    });
  }
  
  /**
   * 显示新人礼包弹窗
   */
  public void showNewUserGiftPopup(NewUserGiftEntity entity)
  {
    // Dims the activity to 20% alpha; the dismiss listener below restores it to 1.0.
    ViewUtils.setBackgroundAlpha(this, 0.2f);
    View view = LayoutInflater.from(this).inflate(R.layout.view_popup_gift, null, false);
    ImageView ivPicture = view.findViewById(R.id.iv_picture);
    ImageLoader3.loadImage(entity.getTelImageUrl(), ivPicture);
    // Tapping the picture claims the gift through GiftClickListener, whose callback also dismisses
    // this popup.
    ivPicture.setOnClickListener(new GiftClickListener(this, entity));
    view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        popupWindow2.dismiss();
      }
    });
    // Unlike the other popups this one is 302 dp wide and wraps its height.
    popupWindow2 = new PopupWindow(view, ViewUtils.dp2px(302.0f), ViewGroup.LayoutParams.WRAP_CONTENT, true);
    popupWindow2.showAtLocation(view, Gravity.CENTER, 0, 0);
    popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener()
    {
      @Override
      public void onDismiss()
      {
        ViewUtils.setBackgroundAlpha(BaseActivity.this, 1.0f);
      }
    });
  }
  
  
  /**
   * Package-private so GiftResultCallback can dismiss the gift popup; holds whichever popup was
   * shown last.
   */
  PopupWindow popupWindow2;
  private PopupCountdownTimer countDownTimer;
  
  
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev)
  {
    
    // While any popup in popupWindow2 is showing, the activity's own views receive no touches; the
    // focusable popup handles input in its own window.
    if (popupWindow2 != null && popupWindow2.isShowing())
    {
      return false;
    }
    return super.dispatchTouchEvent(ev);
  }
  
  /**
   * Inner class so it can read the activity's popupWindow2, timeView and countDownTimer.
   */
  public class PopupCountdownTimer extends CountDownTimer
  {
    /**
     * Captured when the timer is constructed, so onFinish can tell whether popupWindow2 still
     * refers to the same popup.
     */
    private final PopupWindow popup = popupWindow2;
    
    public PopupCountdownTimer(long millisInFuture, long countDownInterval)
    {
      super(millisInFuture, countDownInterval);
    }
    
    @Override
    public void onTick(long millisUntilFinished)
    {
      if (popupWindow2 != null && popupWindow2.isShowing())
      {
        if (timeView != null)
        {
          // Rounds the remaining seconds up: with 4999 ms left, 4999 / 1000 + 1 shows 5s.
          timeView.setText(millisUntilFinished / 1000 + 1 + "s");
        }
      }
    }
    
    @Override
    public void onFinish()
    {
      // Cancels only if this is still the current timer.
      if (countDownTimer == this)
      {
        countDownTimer.cancel();
      }
      // A later popup that replaced popupWindow2 is left open; only the popup this timer was
      // created for is closed.
      if (popup != null && popup == popupWindow2 && popup.isShowing())
      {
        popup.dismiss();
      }
      
      
    }
  }
  
  public void hideActionBar()
  {
    ActionBar mActionBar = getSupportActionBar();
    if (mActionBar != null)
    {
      mActionBar.hide();
    }
  }
  
  /**
   * requestWindowFeature must run before content is added to the window, so this belongs before
   * setContentView.
   */
  public void setFullScreen()
  {
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
      WindowManager.LayoutParams.FLAG_FULLSCREEN);
    hideActionBar();
  }
  
  @Override
  protected void onDestroy()
  {
    // Tears down before super: cancelling the timer stops later callbacks from touching the popup,
    // and dismissing a showing popup keeps its window from outliving the activity.
    dismissLoadingDialog();
    if (countDownTimer != null)
    {
      countDownTimer.cancel();
    }
    if (popupWindow2 != null && popupWindow2.isShowing())
    {
      popupWindow2.dismiss();
    }
    SocialManager.getInstance().onDestroy(this);
    super.onDestroy();
    // Subscriptions are cancelled last, after the platform's onDestroy.
    cancelSubscriptions();
  }
  
  @Override
  protected void onPause()
  {
    super.onPause();
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Results go to the superclass first and then to SocialManager.
    SocialManager.getInstance().handleActivityResult(this, requestCode, resultCode, data);
  }
  
  /**
   * Creates the composite on first use; see cancelSubscriptions for what happens to additions
   * after it is unsubscribed.
   */
  public void addSubscription(Subscription subscription)
  {
    if (this.subscriptions == null)
    {
      this.subscriptions = new CompositeSubscription();
    }
    this.subscriptions.add(subscription);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }
  
  public void dismissLoadingDialog()
  {
    try
    {
      // Nothing is released when no dialog was ever created.
      if (loadingDialog != null && loadingDialog.getDialog() != null)
      {
        
        // Reaches the owning activity through the dialog's ContextWrapper. Release happens for this
        // activity, or while another owning activity is alive, and any failure, including a failed
        // cast, is ignored.
        Context context = ((ContextWrapper) loadingDialog.getDialog().getContext()).getBaseContext();
        if (context instanceof Activity)
        {
          if (context == BaseActivity.this || (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()))
          {
            loadingDialog.release();
          }
        }
        
      }
    } catch (Exception e)
    {
    
    }
  }
}
