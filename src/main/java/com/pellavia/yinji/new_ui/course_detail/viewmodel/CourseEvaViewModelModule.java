package com.pellavia.yinji.new_ui.course_detail.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = CourseEvaViewModel.class
)
public final class CourseEvaViewModelModule {
  /**
   * This module is used to hold the provides binding for the string key used in the map.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class Key {
    private Key() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provideKey() {
      // Must equal the StringKey on bindViewModel below.
      return "com.pellavia.yinji.new_ui.course_detail.viewmodel.CourseEvaViewModel";
    }
  }

  /**
   * This module provides the given {@link ViewModel} as an {@link IntoMap} map entry with key
   * {@code com.pellavia.yinji.new_ui.course_detail.viewmodel.CourseEvaViewModel}.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binding into the ViewModel map under this key lets the ViewModel factory find it by class
     * name.
     */
    @Binds
    @IntoMap
    @StringKey("com.pellavia.yinji.new_ui.course_detail.viewmodel.CourseEvaViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(CourseEvaViewModel viewModel);
  }

  private CourseEvaViewModelModule() {
  }
}
