/*
 * Supplies the home view model's key string to Dagger by delegating to
 * QuestionBankHomeViewModelModule.KeyModule.provideKey. create returns one shared instance from a
 * holder class that is loaded on first use.
 */
package com.pellavia.yinji.new_ui.question_bank.home;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class QuestionBankHomeKeySetFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  public static QuestionBankHomeKeySetFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if provideKey returns null.
   */
  public static String provideKeySet() {
    return Preconditions.checkNotNullFromProvides(QuestionBankHomeViewModelModule.KeyModule.provideKey());
  }

  private static final class InstanceHolder {
    private static final QuestionBankHomeKeySetFactory INSTANCE = new QuestionBankHomeKeySetFactory();
  }
}
