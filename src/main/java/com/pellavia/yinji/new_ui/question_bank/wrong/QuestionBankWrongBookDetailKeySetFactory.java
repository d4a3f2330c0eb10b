/*
 * Stateless singleton Factory that returns the string key of QuestionBankWrongBookDetailViewModel
 * for Hilt's ViewModel key set. create always hands back the holder's single instance, and get
 * delegates to provideKey, which calls the key module and rejects a null result.
 */
package com.pellavia.yinji.new_ui.question_bank.wrong;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class QuestionBankWrongBookDetailKeySetFactory implements Factory<String> {
  public static QuestionBankWrongBookDetailKeySetFactory create() {
    return QuestionBankWrongBookDetailKeySetFactory.InstanceHolder.INSTANCE;
  }

  public static String provideKey() {
    // Throws if provideViewModelKey ever returns null, keeping a null out of the multibound key
    // set.
    return Preconditions.checkNotNullFromProvides(QuestionBankWrongBookDetailViewModelModule.QuestionBankWrongBookDetailViewModelKeyModule.provideViewModelKey());
  }

  @Override
  public String get() {
    return provideKey();
  }

  /**
   * INSTANCE is built the first time create touches this holder, and class initialization makes
   * that thread-safe.
   */
  private static final class InstanceHolder {
    private static final QuestionBankWrongBookDetailKeySetFactory INSTANCE = new QuestionBankWrongBookDetailKeySetFactory();
  }
}
