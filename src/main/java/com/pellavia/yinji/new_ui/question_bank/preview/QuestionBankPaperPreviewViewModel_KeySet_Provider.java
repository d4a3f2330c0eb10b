/*
 * Shared Dagger factory for the view model's key-set string. getInstance returns one instance kept
 * in a nested holder class. Both get and provideKeySet return KeyModule.provideKey after a
 * non-null check.
 */
package com.pellavia.yinji.new_ui.question_bank.preview;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class QuestionBankPaperPreviewViewModel_KeySet_Provider implements Factory<String> {
  public static QuestionBankPaperPreviewViewModel_KeySet_Provider getInstance() {
    return InstanceHolder.INSTANCE;
  }
  
  public static String provideKeySet() {
    // Throws if provideKey returns null, which cannot happen with the constant it returns.
    return Preconditions.checkNotNullFromProvides(QuestionBankPaperPreviewViewModel_HiltModules.KeyModule.provideKey());
  }
  
  @Override
  public String get() {
    return provideKeySet();
  }
  
  /**
   * Holder idiom: INSTANCE is created when getInstance first touches this class, and the JVM
   * initialises the class once even when the first calls are concurrent.
   */
  private static final class InstanceHolder {
    private static final QuestionBankPaperPreviewViewModel_KeySet_Provider INSTANCE = new QuestionBankPaperPreviewViewModel_KeySet_Provider();
  }
}
