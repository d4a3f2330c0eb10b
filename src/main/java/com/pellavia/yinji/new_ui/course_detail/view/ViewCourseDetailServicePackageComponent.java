package com.pellavia.yinji.new_ui.course_detail.view;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ViewComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * View-component entry point that the base class's inject() uses to fill the view's fields.
 */
@OriginatingElement(
    topLevelClass = ViewCourseDetailServicePackage.class
)
@InstallIn(ViewComponent.class)
@GeneratedEntryPoint
public interface ViewCourseDetailServicePackageComponent {
  void inject(ViewCourseDetailServicePackage arg1);
}
