/*
 * Shows and edits the signed-in user's profile. Rows are filled from a UserEntity passed in the
 * launching Intent, or from UserInfoStore when there is none. Nickname, gender, real name and
 * school open SetInfoActivity for a result, and each request code (1, 3, 5, 7) equals the "type"
 * sent, so onActivityResult can write the returned "info" into the matching row. A new avatar goes
 * through a pick-or-shoot popup, a permission request, a square UCrop and then an upload followed
 * by a profile update. EventBus is registered for the activity's lifetime, so MessageEvent and
 * AvatarEvent posts from elsewhere update the phone row and the avatar on the main thread.
 */
package com.pellavia.yinji.mine.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.view.TimePickerView;
import com.pellavia.yinji.AppConstants;
import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.global.moudle.MessageEvent;
import com.pellavia.yinji.mine.moudle.UserEntity;
import com.pellavia.yinji.mine.presenter.AvatarUploader;
import com.pellavia.yinji.new_enum.HostTab;
import com.pellavia.yinji.new_enum.LoginType;
import com.pellavia.yinji.new_manager.AppStorage;
import com.pellavia.yinji.new_utils.permission.PermissionManager;
import com.pellavia.yinji.utils.DateUtils2;
import com.pellavia.yinji.utils.CircleCropTransformation;
import com.pellavia.yinji.utils.ImageLoader3;
import com.pellavia.yinji.utils.ImagePicker;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.UserInfoStore;
import com.pellavia.yinji.utils.ViewUtils;
import com.yalantis.ucrop.UCrop;

import bean.AvatarEvent;
import bean.LoginEvent;

import auth.UserSession;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import kotlin.Unit;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：个人中心
 */
public class PersonCentActivity extends BaseActivity implements CancelAdapt {

    @BindView(R.id.ic_photo)
    View icPhoto;
    @BindView(R.id.ic_nickname)
    View icNickname;
    @BindView(R.id.ic_sex)
    View icSex;
    @BindView(R.id.ic_birthday)
    View icBirthday;
    @BindView(R.id.ic_name)
    View icName;
    @BindView(R.id.ic_phone)
    View icPhone;
    @BindView(R.id.ic_school)
    View icSchool;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.ivHeadPendant)
    ImageView ivHeadPendant;
    @BindView(R.id.ivHeadSelect)
    ImageView ivHeadSelect;

    /**
     * Content TextViews inside the included rows. They are assigned in initView from each row's
     * tv_content and stay null until it has run.
     */
    private TextView nicknameText;
    private TextView sexText;
    private TextView birthdayText;
    private TextView nameText;
    private TextView phoneText;
    private TextView schoolText;

    /**
     * File of the latest camera capture. openCamera sets it, and the REQUEST_CAMERA branch of
     * onActivityResult reads it to start the crop.
     */
    private File cameraFile;
    /**
     * A new popup is built on each showHeadPicker call; the option handlers dismiss whichever
     * instance is current.
     */
    private PopupWindow headPickerPopup;
    /**
     * Profile passed in under the "user" extra, or null. It is replaced when an avatar update
     * returns a user.
     */
    private UserEntity user;
    private String photoPath;
    private static final String TAG = "PersonCentActivity";

    @Override
    protected void initAfterBind() {
        setTitleText("个人设置");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_cent;
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        // The extras may be missing or may not hold "user"; either way user stays null and
        // initData falls back to UserInfoStore.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.user = (UserEntity) bundle.getSerializable("user");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(MessageEvent event) {
        // Only the "phone" key is acted on, so a number changed elsewhere shows up here masked
        // without a reload; other keys are ignored.
        if ("phone".equals(event.getKey())) {
            showMaskedPhone(event.getMessage());
        }
    }

    @Override
    protected void initData() {
        // A non-empty avatar URL on the passed-in user takes precedence over the stored one. If
        // both are empty, the placeholder is loaded here and loadAvatar skips its own load, so the
        // placeholder stays.
        String headUrl = UserInfoStore.getAvatarUrl();
        if (user != null && user.getAvatar() != null && !TextUtils.isEmpty(user.getAvatar().getUrl())) {
            headUrl = user.getAvatar().getUrl();
        }
        if (TextUtils.isEmpty(headUrl)) {
            ImageLoader3.load(R.mipmap.icon_user_nano, ivHead, new CircleCropTransformation(this));
        }
        loadAvatar(headUrl, null);
        if (user != null) {
            nicknameText.setText(TextUtils.isEmpty(user.getNickname()) ? "" : user.getNickname());
            sexText.setText(genderToText(user.getGender()));
            // A birthday of 0 counts as unset and is shown blank; any other timestamp is formatted
            // as yyyy-MM-dd.
            if (user.getBirthday() != 0) {
                birthdayText.setText(DateUtils2.formatTimestamp(user.getBirthday(), "yyyy-MM-dd"));
            } else {
                birthdayText.setText("");
            }
            nameText.setText(TextUtils.isEmpty(user.getName()) ? "" : user.getName());
            showMaskedPhone(user.getTel() == null ? "" : user.getTel());
            schoolText.setText(TextUtils.isEmpty(user.getUniversity()) ? "" : user.getUniversity());
        } else {
            nicknameText.setText(UserInfoStore.getNickname());
            sexText.setText("");
            birthdayText.setText("");
            nameText.setText("");
            showMaskedPhone(UserInfoStore.getTel());
            schoolText.setText("");
        }
    }

    private void loadAvatar(String url, String pendantUrl) {
        // ivHeadSelect is hidden on every call. A null or empty url leaves the current image in
        // place, while an empty pendantUrl clears the pendant, so a call with (url, null) removes
        // any earlier pendant.
        ivHeadSelect.setVisibility(View.GONE);
        if (url != null && !TextUtils.isEmpty(url)) {
            ImageLoader3.load(url, ivHead, new CircleCropTransformation(this));
        }
        if (!TextUtils.isEmpty(pendantUrl)) {
            ImageLoader3.loadSimple(pendantUrl, ivHeadPendant);
        } else {
            ivHeadPendant.setImageDrawable(null);
        }
    }

    private void showMaskedPhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            // Values of 11 or more characters keep the first three and everything from index 7,
            // e.g. 13812345678 becomes 138****5678. Shorter values are shown as they are.
            if (phone.length() >= 11) {
                phone = phone.substring(0, 3) + "****" + phone.substring(7);
                phoneText.setText(phone);
            } else {
                phoneText.setText(phone);
            }
        } else {
            phoneText.setText("");
        }
    }

    @Override
    protected void initView() {
        ((TextView) icNickname.findViewById(R.id.tv_title)).setText("昵称");
        ((TextView) icSex.findViewById(R.id.tv_title)).setText("性别");
        ((TextView) icBirthday.findViewById(R.id.tv_title)).setText("生日");
        ((TextView) icName.findViewById(R.id.tv_title)).setText("真实姓名");
        ((TextView) icPhone.findViewById(R.id.tv_title)).setText("手机号");
        ((TextView) icSchool.findViewById(R.id.tv_title)).setText("大学");
        // 隐藏性别、生日、真实姓名、大学
        icSex.setVisibility(View.GONE);
        icBirthday.setVisibility(View.GONE);
        icName.setVisibility(View.GONE);
        icSchool.setVisibility(View.GONE);
        // The hidden rows still get their TextViews, so initData and onActivityResult always have
        // a view to write into.
        nicknameText = icNickname.findViewById(R.id.tv_content);
        sexText = icSex.findViewById(R.id.tv_content);
        birthdayText = icBirthday.findViewById(R.id.tv_content);
        nameText = icName.findViewById(R.id.tv_content);
        phoneText = icPhone.findViewById(R.id.tv_content);
        schoolText = icSchool.findViewById(R.id.tv_content);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The UCrop and ImagePicker codes drive the avatar pipeline. 1, 3, 5 and 7 are the codes
        // used for SetInfoActivity in onViewClicked.
        switch (requestCode) {
            case UCrop.REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // UCrop hands back the destination Uri that startCrop supplied.
                    Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {
                        uploadAvatar(resultUri);
                    }
                }
                break;
            case ImagePicker.REQUEST_PICK_IMAGE:
                // A picked image is cropped before upload rather than uploaded directly, so every
                // avatar passes the square crop.
                if (data != null && resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        startCrop(uri);
                    }
                } else {
                    Log.e(TAG, "data为空");
                }
                break;
            case ImagePicker.REQUEST_CAMERA:
                if (resultCode == Activity.RESULT_OK && cameraFile != null) {
                    // From API 24, handing a file: Uri to another app throws
                    // FileUriExposedException, so the capture is wrapped by FileProvider. The
                    // authority must match the provider declared as package name plus ".provider".
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        startCrop(FileProvider.getUriForFile(this, getPackageName() + ".provider", cameraFile));
                    } else {
                        startCrop(Uri.fromFile(cameraFile));
                    }
                }
                break;
            case 1:
                // SetInfoActivity's reply is read from the "info" extra; if the extra is missing,
                // the row is left unchanged.
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String info = bundle.getString("info");
                        if (info != null) {
                            nicknameText.setText(info);
                        }
                    }
                } else {
                    Log.e(TAG, "data为空");
                }
                break;
            case 3:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String info = bundle.getString("info");
                        if (info != null) {
                            // The gender reply is a code such as MALE and is turned into display
                            // text by genderToText.
                            sexText.setText(genderToText(info));
                        }
                    }
                } else {
                    Log.e(TAG, "data为空");
                }
                break;
            case 5:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String info = bundle.getString("info");
                        if (info != null) {
                            nameText.setText(info);
                        }
                    }
                } else {
                    Log.e(TAG, "data为空");
                }
                break;
            case 7:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String info = bundle.getString("info");
                        if (info != null) {
                            schoolText.setText(info);
                        }
                    }
                } else {
                    Log.e(TAG, "data为空");
                }
                break;
            case R.id.ic_birthday:
                TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String time = DateUtils2.formatDate(date, "yyyy-MM-dd");
                        birthdayText.setText(time);
                    }
                });
                TimePickerView datePicker = builder.build();
                datePicker.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and removed in onDestroy, so both @Subscribe methods
        // receive events only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick({R.id.ic_photo, R.id.ic_nickname, R.id.ic_sex, R.id.ic_birthday, R.id.ic_name,
            R.id.ic_phone, R.id.ic_school, R.id.ivHead, R.id.btnLogout})
    public void onViewClicked(View view) {
        // One Bundle serves every branch, and only the SetInfoActivity branches fill it, each with
        // a "type" equal to its request code.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ic_photo:
            case R.id.ivHead:
                showHeadPicker(R.layout.view_hint_go);
                break;
            case R.id.ic_nickname:
                // isFastClick stops a quick double tap from launching the editor twice.
                if (!ViewUtils.isFastClick()) {
                    bundle.putInt("type", 1);
                    startActivityForResultWithBundle(SetInfoActivity.class, 1, bundle);
                }
                break;
            case R.id.ic_sex:
                if (!ViewUtils.isFastClick()) {
                    bundle.putInt("type", 3);
                    startActivityForResultWithBundle(SetInfoActivity.class, 3, bundle);
                }
                break;
            case R.id.ic_birthday:
                // The picked date is sent to the server as a yyyy-MM-dd string under "birthday".
                // The row text and the "mine" refresh are updated only inside the fetchUserProfile
                // callback.
                TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String time = DateUtils2.formatDate(date, "yyyy-MM-dd");
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("birthday", time);
                        AvatarUploader.fetchUserProfile(PersonCentActivity.this, map, new AvatarUploader.ProfileCallback() {
                            @Override
                            public void onResult(BaseEntity<UserEntity> entity) {
                                birthdayText.setText(time);
                                EventBus.getDefault().post(new MessageEvent("refresh", "mine"));
                            }
                        });
                    }
                });
                TimePickerView datePicker = builder.build();
                // The picker opens on the date currently shown. If parsing fails, date keeps its
                // initial value of now, so the picker opens on today.
                if (birthdayText != null && !TextUtils.isEmpty(birthdayText.getText().toString())) {
                    Calendar calendar = Calendar.getInstance();
                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = new Date();
                    try {
                        date = df.parse(birthdayText.getText().toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    calendar.setTime(date);
                    datePicker.setDate(calendar);
                }
                datePicker.show();
                break;
            case R.id.ic_name:
                if (!ViewUtils.isFastClick()) {
                    bundle.putInt("type", 5);
                    startActivityForResultWithBundle(SetInfoActivity.class, 5, bundle);
                }
                break;
            case R.id.ic_phone:
                if (!ViewUtils.isFastClick()) {
                    showPhoneChangeDialog();
                }
                break;
            case R.id.ic_school:
                if (!ViewUtils.isFastClick()) {
                    bundle.putInt("type", 7);
                    startActivityForResultWithBundle(SetInfoActivity.class, 7, bundle);
                }
                break;
            case R.id.btnLogout:
                // Logout runs in this order: toast, a LoginEvent with LOG_OUT, clearing the
                // session, a refresh for the home screen, a switch to the home tab index, and
                // finally closing this screen.
                ToastUtil.showToast("退出登录成功");
                new LoginEvent(false, LoginType.LOG_OUT).post();
                UserSession.INSTANCE.clearUser();
                EventBus.getDefault().post(new MessageEvent("refresh", "home"));
                EventBus.getDefault().post(new MessageEvent("change_tab", HostTab.HOME_PAGE.getIndex()));
                finish();
                break;
            default:
                break;
        }
    }


    private void startCrop(Uri source) {
        // The output file is always head.png in the temp image dir, so each crop overwrites the
        // previous one. The result is square and at most 300 by 300 pixels.
        File dest = new File(AppStorage.getTempImageDir(), "head.png");
        UCrop.of(source, Uri.fromFile(dest))
                .withAspectRatio(1f, 1f)
                .withMaxResultSize(300, 300)
                .start(this);
    }

    private void uploadAvatar(@NonNull Uri resultUri) {
        // Two server steps run here: uploading the cropped file returns an avatar URL, which is
        // then sent as "avatarImageUrl" in a profile update. getPath works because the crop
        // destination is a file: Uri.
        AvatarUploader.uploadAvatar(this, new File(resultUri.getPath()), new AvatarUploader.AvatarUploadCallback() {
            @Override
            public void onCallback(String avatarUrl) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("avatarImageUrl", avatarUrl);
                AvatarUploader.fetchUserProfile(PersonCentActivity.this, map, new AvatarUploader.ProfileCallback() {
                    @Override
                    public void onResult(BaseEntity<UserEntity> entity) {
                        // The new avatar is shown without a pendant even when the response holds
                        // no user. A returned user replaces the field and is saved to
                        // UserInfoStore before "mine" is told to refresh.
                        loadAvatar(avatarUrl, null);
                        UserEntity updatedUser = entity.getObjectData(UserEntity.class);
                        if (updatedUser != null) {
                            user = updatedUser;
                            UserInfoStore.saveUserInfo(updatedUser);
                        }
                        EventBus.getDefault().post(new MessageEvent("refresh", "mine"));
                    }
                });
            }
        });
    }

    /**
     * 性别文本映射
     *
     * @param gender MALE / FEMALE / UNKNOWN
     */
    private String genderToText(String gender) {
        // Null, empty and any code other than MALE, FEMALE or UNKNOWN all map to an empty string.
        if (TextUtils.isEmpty(gender)) return "";
        switch (gender) {
            case "MALE":
                return "男";
            case "UNKNOWN":
                return "未知";
            case "FEMALE":
                return "女";
            default:
                return "";
        }
    }

    /**
     * 换绑提示弹窗
     */
    public void showPhoneChangeDialog() {
        // Warns that changing the number unbinds all third-party accounts. Cancel only closes the
        // dialog; OK closes it and opens ChangePhoneActivity.
        new AlertDialog.Builder(this)
                .setMessage("手机号更改后三方账号会全部解绑，确认更改吗？")
                .setNegativeButton("取消", (dialog, which) -> dismissDialog(dialog, which))
                .setPositiveButton("确定", (dialog, which) -> confirmPhoneChange(dialog, which))
                .show();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void confirmPhoneChange(DialogInterface dialog, int which) {
        dialog.dismiss();
        startActivityByClass(ChangePhoneActivity.class);
    }

    /**
     * 头像选择：拍摄 / 从手机中选择 / 取消
     */
    public void showHeadPicker(int layoutId) {
        // The window is dimmed to 0.2 alpha while the popup is open. The dismiss listener restores
        // it to 1, and each of the three options dismisses the popup first, so the dimming ends on
        // every path.
        ViewUtils.setWindowAlpha(this, 0.2f);
        View mPopView = LayoutInflater.from(this).inflate(layoutId, null, false);
        mPopView.findViewById(R.id.llTips).setVisibility(View.VISIBLE);
        ((TextView) mPopView.findViewById(R.id.tvTitle)).setText(getResources().getString(R.string.head_permission_title));
        ((TextView) mPopView.findViewById(R.id.tvTips)).setText(getResources().getString(R.string.head_permission_tips));
        View tvAlbum = mPopView.findViewById(R.id.tv_album);
        tvAlbum.setOnClickListener(new View.OnClickListener() {
            // Runs as the callback passed to requestPermission with the storage permissions; the
            // picked image is then handled in onActivityResult under REQUEST_PICK_IMAGE.
            private Unit openAlbum() {
                ImagePicker.pickImage(PersonCentActivity.this);
                return null;
            }

            @Override
            public void onClick(View view) {
                // headPickerPopup is assigned further down, but these clicks can only happen after it
                // is shown, so it is never null here.
                headPickerPopup.dismiss();
                PermissionManager pm = PermissionManager.INSTANCE;
                pm.requestPermission(AppConstants.PERMISSION_ALBUM, PersonCentActivity.this, pm.getStoragePermissions(), () -> openAlbum());
            }
        });
        View tvCamera = mPopView.findViewById(R.id.tv_camera);
        tvCamera.setOnClickListener(new View.OnClickListener() {
            private Unit openCamera() {
                // Keeps the capture file so the REQUEST_CAMERA branch of onActivityResult can crop
                // it.
                cameraFile = ImagePicker.takePhotoToUri(PersonCentActivity.this);
                return null;
            }

            @Override
            public void onClick(View view) {
                headPickerPopup.dismiss();
                PermissionManager pm = PermissionManager.INSTANCE;
                pm.requestPermission(AppConstants.PERMISSION_CAMERA, PersonCentActivity.this, pm.getCameraPermissions(), () -> openCamera());
            }
        });

        View tvCancel = mPopView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headPickerPopup.dismiss();
            }
        });

        // The popup is 302dp wide with wrapped height and is focusable. It is shown centred and
        // moved 60dp up.
        headPickerPopup = new PopupWindow(mPopView, ViewUtils.dp2px(302.0F), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        headPickerPopup.showAtLocation(mPopView, Gravity.CENTER, 0, -ViewUtils.dp2px(60.0F));
        headPickerPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ViewUtils.setWindowAlpha(PersonCentActivity.this, 1f);
            }
        });
    }

    /**
     * 刷新头像及挂件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHead(AvatarEvent event) {
        // AvatarEvent carries both the avatar and the pendant URL, so unlike the upload path this
        // one can show a pendant.
        loadAvatar(event.getHeadUrl(), event.getHeadPendantUrl());
    }

}
