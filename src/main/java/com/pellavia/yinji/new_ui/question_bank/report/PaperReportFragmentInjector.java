/*
 * Entry point in the fragment component whose single method injects a PaperReportFragment; the
 * fragment base class calls it on attach.
 */
package com.pellavia.yinji.new_ui.question_bank.report;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = PaperReportFragment.class)
@GeneratedEntryPoint
public interface PaperReportFragmentInjector {
  void injectFragment(PaperReportFragment paramPaperReportFragment);
}
