/*
 * Declares the views and the two bindable variables, navParam and viewModel, of the teacher home
 * layout: an app bar, a header image, three header texts, a tab indicator and a pager. A subclass
 * implements the setters and fills the views from those variables. Callers get an instance through
 * inflate or bind, which both use the default binding component, then supply the variables with
 * setViewModel and setNavParam. The getters return the stored fields directly.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.pellavia.yinji.new_ui.teacher.data.NavParam;
import com.pellavia.yinji.new_ui.teacher.viewmodels.TeacherShareViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Data-binding holder for R.layout.fragment_home_vp: the teacher header (avatar, name, subject,
 * education) bound from viewModel.teacherInfo, and the tab bar and pager below it.
 */
public abstract class FragmentHomeVpBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvEducation;

  @NonNull
  public final MagicIndicator nav;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Holds the object whose isTop flag decides the tab bar background. When it is null, the tab bar
   * is bound as not on top.
   */
  @Bindable
  protected NavParam mNavParam;

  /**
   * Supplies the teacherInfo LiveData shown in the header. When it is null, every header view is
   * bound with null.
   */
  @Bindable
  protected TeacherShareViewModel mViewModel;

  /**
   * Receives views that were already found in the layout and only stores them. _localFieldCount
   * tells the base class how many observables may be registered.
   */
  protected FragmentHomeVpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ImageView ivHeader, TextView tvName, TextView tvSubject,
      TextView tvEducation, MagicIndicator nav, ViewPager2 vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.ivHeader = ivHeader;
    this.tvName = tvName;
    this.tvSubject = tvSubject;
    this.tvEducation = tvEducation;
    this.nav = nav;
    this.vp = vp;
  }

  /**
   * The implementation stores the value, marks its own dirty bit and requests a rebind. Null is
   * accepted.
   */
  public abstract void setNavParam(@Nullable NavParam navParam);

  public NavParam getNavParam() {
    return mNavParam;
  }

  public abstract void setViewModel(@Nullable TeacherShareViewModel viewModel);

  public TeacherShareViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates fragment_home_vp. When attachToRoot is true the new view is added to root. Otherwise
   * root only supplies layout parameters, or nothing when it is null.
   */
  @NonNull
  public static FragmentHomeVpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentHomeVpBinding>inflateInternal(inflater, R.layout.fragment_home_vp, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeVpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view.
    return ViewDataBinding.<FragmentHomeVpBinding>inflateInternal(inflater, R.layout.fragment_home_vp, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHomeVpBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated. The cast assumes the view came from fragment_home_vp.
    return (FragmentHomeVpBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_home_vp);
  }
}
