/*
 * Connects PersonCentActivity to its layout. Each required view is found by id under a root view
 * and stored in the activity's field, and each clickable one gets a debouncing listener that
 * forwards the click to onViewClicked. The clickable views are also kept in this object's own
 * fields so that unbind can remove their listeners. unbind clears the activity's fields and those
 * listeners and can run only once; a second call throws IllegalStateException.
 */
package com.pellavia.yinji.mine.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;

public class PersonCentActivity_ViewBinding implements Unbinder {
  private PersonCentActivity target;

  private View icPhotoView;

  private View icNicknameView;

  private View icSexView;

  private View icBirthdayView;

  private View icNameView;

  private View icPhoneView;

  private View icSchoolView;

  private View ivHeadView;

  private View btnLogoutView;

  @UiThread
  public PersonCentActivity_ViewBinding(PersonCentActivity target) {
    // The one-argument form uses the window's decor view as the root, so ids are searched across
    // the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonCentActivity_ViewBinding(final PersonCentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and the description names the field and method
    // affected in that error.
    view = Utils.findRequiredView(source, R.id.ic_photo, "field 'icPhoto' and method 'onViewClicked'");
    target.icPhoto = view;
    icPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_nickname, "field 'icNickname' and method 'onViewClicked'");
    target.icNickname = view;
    icNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_sex, "field 'icSex' and method 'onViewClicked'");
    target.icSex = view;
    icSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_birthday, "field 'icBirthday' and method 'onViewClicked'");
    target.icBirthday = view;
    icBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_name, "field 'icName' and method 'onViewClicked'");
    target.icName = view;
    icNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_phone, "field 'icPhone' and method 'onViewClicked'");
    target.icPhone = view;
    icPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_school, "field 'icSchool' and method 'onViewClicked'");
    target.icSchool = view;
    icSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'onViewClicked'");
    // ivHead is the only clicked view cast to ImageView; the other rows are stored as plain View
    // fields.
    target.ivHead = Utils.castView(view, R.id.ivHead, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pendant and selection images have no click handler, so they are bound by type and not
    // kept here for unbind.
    target.ivHeadPendant = Utils.findRequiredViewAsType(source, R.id.ivHeadPendant, "field 'ivHeadPendant'", ImageView.class);
    target.ivHeadSelect = Utils.findRequiredViewAsType(source, R.id.ivHeadSelect, "field 'ivHeadSelect'", ImageView.class);
    // btnLogout gets a listener but no activity field, so only this object keeps a reference to
    // it.
    view = Utils.findRequiredView(source, R.id.btnLogout, "method 'onViewClicked'");
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonCentActivity target = this.target;
    // target also records whether binding is active: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icPhoto = null;
    target.icNickname = null;
    target.icSex = null;
    target.icBirthday = null;
    target.icName = null;
    target.icPhone = null;
    target.icSchool = null;
    target.ivHead = null;
    target.ivHeadPendant = null;
    target.ivHeadSelect = null;

    // The listeners are removed so these views no longer call into the activity after it is
    // released.
    icPhotoView.setOnClickListener(null);
    icPhotoView = null;
    icNicknameView.setOnClickListener(null);
    icNicknameView = null;
    icSexView.setOnClickListener(null);
    icSexView = null;
    icBirthdayView.setOnClickListener(null);
    icBirthdayView = null;
    icNameView.setOnClickListener(null);
    icNameView = null;
    icPhoneView.setOnClickListener(null);
    icPhoneView = null;
    icSchoolView.setOnClickListener(null);
    icSchoolView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
  }
}
