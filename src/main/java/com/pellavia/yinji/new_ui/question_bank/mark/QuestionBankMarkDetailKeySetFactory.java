/*
 * Provides the mark detail view model's key string to Dagger by delegating to
 * QuestionBankMarkDetailViewModelModule.KeyModule.provideKey. create always returns the one
 * instance held in InstanceHolder, which the JVM initializes on first access.
 */
package com.pellavia.yinji.new_ui.question_bank.mark;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class QuestionBankMarkDetailKeySetFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  public static QuestionBankMarkDetailKeySetFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws NullPointerException if provideKey ever yields null.
   */
  public static String provideKeySet() {
    return Preconditions.checkNotNullFromProvides(QuestionBankMarkDetailViewModelModule.KeyModule.provideKey());
  }

  private static final class InstanceHolder {
    private static final QuestionBankMarkDetailKeySetFactory INSTANCE = new QuestionBankMarkDetailKeySetFactory();
  }
}
