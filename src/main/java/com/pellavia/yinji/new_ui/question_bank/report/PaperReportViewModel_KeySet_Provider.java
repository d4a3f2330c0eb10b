/*
 * Shared Dagger factory for PaperReportViewModel's key-set string. getInstance returns the
 * instance held in the nested holder. get and provideKeySet both return KeyModule.provideKey after
 * a non-null check.
 */
package com.pellavia.yinji.new_ui.question_bank.report;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class PaperReportViewModel_KeySet_Provider implements Factory<String> {
  public static PaperReportViewModel_KeySet_Provider getInstance() {
    return InstanceHolder.INSTANCE;
  }
  
  public static String provideKeySet() {
    // The null check cannot fail here, because provideKey returns a constant string.
    return Preconditions.checkNotNullFromProvides(PaperReportViewModel_HiltModules.KeyModule.provideKey());
  }
  
  @Override
  public String get() {
    return provideKeySet();
  }
  
  /**
   * INSTANCE is created on the first getInstance call, and JVM class initialisation runs it only
   * once.
   */
  private static final class InstanceHolder {
    private static final PaperReportViewModel_KeySet_Provider INSTANCE = new PaperReportViewModel_KeySet_Provider();
  }
}
