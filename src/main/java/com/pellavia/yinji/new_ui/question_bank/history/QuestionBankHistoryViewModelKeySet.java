/*
 * Supplies the QuestionBankHistoryViewModel key string to the key-set binding. It calls
 * ViewModelKeyModule.provideViewModelKey and checks the result for null. The factory is stateless,
 * so getInstance returns one shared instance, created lazily on first use.
 */
package com.pellavia.yinji.new_ui.question_bank.history;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class QuestionBankHistoryViewModelKeySet implements Factory<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  public static QuestionBankHistoryViewModelKeySet getInstance() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * A null returned from the provides method fails here with an exception, so a null never reaches
   * the key set.
   */
  public static String provideKeySet() {
    return Preconditions.checkNotNullFromProvides(QuestionBankHistoryViewModelHiltModules.ViewModelKeyModule.provideViewModelKey());
  }

  /**
   * Holder-class idiom: the JVM creates INSTANCE on the first call to getInstance, and class
   * initialisation provides the thread safety.
   */
  private static final class SingletonHolder {
    private static final QuestionBankHistoryViewModelKeySet INSTANCE = new QuestionBankHistoryViewModelKeySet();
  }
}
