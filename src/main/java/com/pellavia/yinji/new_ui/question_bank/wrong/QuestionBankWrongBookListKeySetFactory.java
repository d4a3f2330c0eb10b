package com.pellavia.yinji.new_ui.question_bank.wrong;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.e_2;
import dagger.internal.s_2;

/**
 * Stateless, so one shared instance from the lazily loaded holder serves every create().
 */
@e_2
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@s_2
public final class QuestionBankWrongBookListKeySetFactory implements Factory<String> {
  public static QuestionBankWrongBookListKeySetFactory create() {
    return QuestionBankWrongBookListKeySetFactory.InstanceHolder.INSTANCE;
  }

  public static String provideKey() {
    // The key is read from the module method, so the class-name string lives in one place.
    return Preconditions.f(QuestionBankWrongBookListViewModelModule.QuestionBankWrongBookListViewModelKeyModule.provideViewModelKey());
  }

  @Override
  public String get() {
    return provideKey();
  }

  private static final class InstanceHolder {
    private static final QuestionBankWrongBookListKeySetFactory INSTANCE = new QuestionBankWrongBookListKeySetFactory();
  }
}
