/*
 * Holds typed references to the required views of the activity_login layout and builds them either
 * by inflating that layout or by binding a view tree that is already inflated. Both inflate
 * overloads end in bind. bind looks up each child id in a fixed order and either passes all 26
 * views plus the root to the private constructor or throws, naming the first id it could not find.
 * Every field is final, so a binding keeps the views it was built from.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;
import com.pellavia.yinji.new_widget.input.PhoneInputView;

/**
 * ViewBinding for {@code activity_login}.
 */
public final class ActivityLoginBinding implements ViewBinding {
    /**
     * The root is private and exposed only through getRoot. It is typed RelativeLayout because
     * bind casts the passed view to that class.
     */
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Each public field is the child found under one layout id in bind. Some field names differ
     * from their ids; for example, containerCodeLogin comes from containerCodeLoginAct. Trace a
     * field to the layout by the id used in bind.
     */
    @NonNull
    public final TextView areaCode;
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final LinearLayout containerCodeLogin;
    @NonNull
    public final LinearLayout containerEtLogin;
    @NonNull
    public final FrameLayout containerPwdLogin;
    @NonNull
    public final EditText etCode;
    /**
     * Typed as PhoneInputView, so the layout must use that class at et_phone or bind fails with a
     * cast error.
     */
    @NonNull
    public final PhoneInputView etPhone;
    @NonNull
    public final EditText etPwd;
    @NonNull
    public final ImageButton ibRememberPwd;
    @NonNull
    public final ImageButton ibSelect;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final ImageView ivWechat;
    @NonNull
    public final View line;
    @NonNull
    public final LinearLayout llSelect;
    @NonNull
    public final LinearLayout loginContent;
    @NonNull
    public final LinearLayout loginThirdPartyContainer;
    @NonNull
    public final RelativeLayout passwordActionLayout;
    @NonNull
    public final TextView tvAgreement;
    @NonNull
    public final TextView tvFindPsw;
    @NonNull
    public final TextView tvGetCode;
    @NonNull
    public final TextView tvLoginSubtitle;
    @NonNull
    public final TextView tvLoginTitle;
    @NonNull
    public final TextView tvPrivacy;
    /**
     * Typed as LinearLayout, and the lookup in bind casts to this type.
     */
    @NonNull
    public final LinearLayout tvPswLogin;
    @NonNull
    public final TextView tvPswLoginText;
    @NonNull
    public final ImageView tvPwdToggle;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ActivityLoginBinding(@NonNull RelativeLayout rootView,
                                 @NonNull TextView areaCode,
                                 @NonNull Button btnLogin,
                                 @NonNull LinearLayout containerCodeLogin,
                                 @NonNull LinearLayout containerEtLogin,
                                 @NonNull FrameLayout containerPwdLogin,
                                 @NonNull EditText etCode,
                                 @NonNull PhoneInputView etPhone,
                                 @NonNull EditText etPwd,
                                 @NonNull ImageButton ibRememberPwd,
                                 @NonNull ImageButton ibSelect,
                                 @NonNull ImageView ivLogo,
                                 @NonNull ImageView ivWechat,
                                 @NonNull View line,
                                 @NonNull LinearLayout llSelect,
                                 @NonNull LinearLayout loginContent,
                                 @NonNull LinearLayout loginThirdPartyContainer,
                                 @NonNull RelativeLayout passwordActionLayout,
                                 @NonNull TextView tvAgreement,
                                 @NonNull TextView tvFindPsw,
                                 @NonNull TextView tvGetCode,
                                 @NonNull TextView tvLoginSubtitle,
                                 @NonNull TextView tvLoginTitle,
                                 @NonNull TextView tvPrivacy,
                                 @NonNull LinearLayout tvPswLogin,
                                 @NonNull TextView tvPswLoginText,
                                 @NonNull ImageView tvPwdToggle) {
        // Assignments match the parameters one to one. Adding a view means adding a field, a
        // parameter here, a lookup in bind and an argument in the same position in bind's
        // constructor call.
        this.rootView = rootView;
        this.areaCode = areaCode;
        this.btnLogin = btnLogin;
        this.containerCodeLogin = containerCodeLogin;
        this.containerEtLogin = containerEtLogin;
        this.containerPwdLogin = containerPwdLogin;
        this.etCode = etCode;
        this.etPhone = etPhone;
        this.etPwd = etPwd;
        this.ibRememberPwd = ibRememberPwd;
        this.ibSelect = ibSelect;
        this.ivLogo = ivLogo;
        this.ivWechat = ivWechat;
        this.line = line;
        this.llSelect = llSelect;
        this.loginContent = loginContent;
        this.loginThirdPartyContainer = loginThirdPartyContainer;
        this.passwordActionLayout = passwordActionLayout;
        this.tvAgreement = tvAgreement;
        this.tvFindPsw = tvFindPsw;
        this.tvGetCode = tvGetCode;
        this.tvLoginSubtitle = tvLoginSubtitle;
        this.tvLoginTitle = tvLoginTitle;
        this.tvPrivacy = tvPrivacy;
        this.tvPswLogin = tvPswLogin;
        this.tvPswLoginText = tvPswLoginText;
        this.tvPwdToggle = tvPwdToggle;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container until it is
     * added somewhere.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can still build layout
        // params suited to it. The explicit addView below attaches the root only when asked, and
        // parent must be non-null in that case.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws only after the root has already
        // been added to parent.
        return bind(root);
    }

    /**
     * Works on any view tree inflated from activity_login, including one inflated elsewhere. Only
     * the descendants of rootView are searched for the ids, not rootView itself.
     */
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // id of the first required child that could not be found
        int id;
        // The labeled block lets any failed lookup jump straight to the throw below, with id still
        // holding that lookup's id. The block ends only through its return or a break, so reaching
        // the code after it means a view was missing.
        missing:
        {
            // Each step assigns id before searching, so the value is right at the moment of the
            // break. Only the first missing view in this order is reported; if both et_code and
            // tv_privacy are absent, the message names et_code.
            id = R.id.area_code;
            // The result type is inferred from the variable, so a view of a different class at
            // this id throws ClassCastException here instead of reaching the null check.
            TextView areaCode = ViewBindings.findChildViewById(rootView, id);
            if (areaCode == null) {
                break missing;
            }
            id = R.id.btn_login;
            Button btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missing;
            }
            id = R.id.containerCodeLoginAct;
            LinearLayout containerCodeLogin = ViewBindings.findChildViewById(rootView, id);
            if (containerCodeLogin == null) {
                break missing;
            }
            id = R.id.containerEtLoginAct;
            LinearLayout containerEtLogin = ViewBindings.findChildViewById(rootView, id);
            if (containerEtLogin == null) {
                break missing;
            }
            id = R.id.containerPwdLoginAct;
            FrameLayout containerPwdLogin = ViewBindings.findChildViewById(rootView, id);
            if (containerPwdLogin == null) {
                break missing;
            }
            id = R.id.et_code;
            EditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missing;
            }
            id = R.id.et_phone;
            PhoneInputView etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missing;
            }
            id = R.id.et_pwd;
            EditText etPwd = ViewBindings.findChildViewById(rootView, id);
            if (etPwd == null) {
                break missing;
            }
            id = R.id.ib_remember_pwd;
            ImageButton ibRememberPwd = ViewBindings.findChildViewById(rootView, id);
            if (ibRememberPwd == null) {
                break missing;
            }
            id = R.id.ib_select;
            ImageButton ibSelect = ViewBindings.findChildViewById(rootView, id);
            if (ibSelect == null) {
                break missing;
            }
            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missing;
            }
            id = R.id.iv_wechat;
            ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
            if (ivWechat == null) {
                break missing;
            }
            // Typed as plain View, so any widget class at this id is accepted.
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missing;
            }
            id = R.id.ll_select;
            LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
            if (llSelect == null) {
                break missing;
            }
            id = R.id.loginContent;
            LinearLayout loginContent = ViewBindings.findChildViewById(rootView, id);
            if (loginContent == null) {
                break missing;
            }
            id = R.id.loginThirdPartyContainer;
            LinearLayout loginThirdPartyContainer = ViewBindings.findChildViewById(rootView, id);
            if (loginThirdPartyContainer == null) {
                break missing;
            }
            id = R.id.passwordActionLayout;
            RelativeLayout passwordActionLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordActionLayout == null) {
                break missing;
            }
            id = R.id.tv_agreement;
            TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) {
                break missing;
            }
            id = R.id.tv_find_psw;
            TextView tvFindPsw = ViewBindings.findChildViewById(rootView, id);
            if (tvFindPsw == null) {
                break missing;
            }
            id = R.id.tv_get_code;
            TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
            if (tvGetCode == null) {
                break missing;
            }
            id = R.id.tv_login_subtitle;
            TextView tvLoginSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginSubtitle == null) {
                break missing;
            }
            id = R.id.tv_login_title;
            TextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginTitle == null) {
                break missing;
            }
            id = R.id.tv_privacy;
            TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacy == null) {
                break missing;
            }
            id = R.id.tv_psw_login;
            LinearLayout tvPswLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvPswLogin == null) {
                break missing;
            }
            id = R.id.tv_psw_login_text;
            TextView tvPswLoginText = ViewBindings.findChildViewById(rootView, id);
            if (tvPswLoginText == null) {
                break missing;
            }
            id = R.id.tv_pwd_toggle;
            ImageView tvPwdToggle = ViewBindings.findChildViewById(rootView, id);
            if (tvPwdToggle == null) {
                break missing;
            }

            // The root is cast without a check. A layout whose top-level view is not a
            // RelativeLayout throws ClassCastException here, after all children were found.
            return new ActivityLoginBinding(
                    (RelativeLayout) rootView,
                    areaCode,
                    btnLogin,
                    containerCodeLogin,
                    containerEtLogin,
                    containerPwdLogin,
                    etCode,
                    etPhone,
                    etPwd,
                    ibRememberPwd,
                    ibSelect,
                    ivLogo,
                    ivWechat,
                    line,
                    llSelect,
                    loginContent,
                    loginThirdPartyContainer,
                    passwordActionLayout,
                    tvAgreement,
                    tvFindPsw,
                    tvGetCode,
                    tvLoginSubtitle,
                    tvLoginTitle,
                    tvPrivacy,
                    tvPswLogin,
                    tvPswLoginText,
                    tvPwdToggle);
        }
        // getResourceName turns the numeric id back into its package:type/entry name, so the
        // message names the view instead of showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked NullPointerException, so callers of inflate and bind get an
        // exception rather than a binding with null fields.
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    /**
     * Returns the same view that was passed to bind, already cast to RelativeLayout.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
