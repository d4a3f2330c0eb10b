/*
 * Dagger factory whose value is CourseTimeTableViewModel's key in Hilt's view model key set. get
 * and provideKeySet return CourseTimeTableViewModelModule.Key.provideKey once it passes a non-null
 * check. create returns the one instance held by a lazily loaded holder class.
 */
package com.pellavia.yinji.new_ui.course_detail.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class CourseTimeTableViewModelKeySetProvider implements Factory<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  public static CourseTimeTableViewModelKeySetProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideKeySet() {
    return Preconditions.checkNotNullFromProvides(CourseTimeTableViewModelModule.Key.provideKey());
  }

  private static final class InstanceHolder {
    private static final CourseTimeTableViewModelKeySetProvider INSTANCE = new CourseTimeTableViewModelKeySetProvider();
  }
}
