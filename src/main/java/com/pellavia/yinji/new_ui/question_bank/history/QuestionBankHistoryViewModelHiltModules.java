package com.pellavia.yinji.new_ui.question_bank.history;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@p4.a_2(
    topLevelClass = QuestionBankHistoryViewModel.class
)
public final class QuestionBankHistoryViewModelHiltModules {
  /**
   * Holds only nested modules and is never instantiated.
   */
  private QuestionBankHistoryViewModelHiltModules() {
  }

  @f4.h_2
  @InstallIn(h4.f_2.class)
  public abstract static class ViewModelBindingModule {
    private ViewModelBindingModule() {
    }

    @e5.d_2
    @e5.h_2("com.pellavia.yinji.new_ui.question_bank.history.QuestionBankHistoryViewModel")
    @f4.a_2
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(QuestionBankHistoryViewModel vm);
  }

  @f4.h_2
  @InstallIn(h4.b.class)
  public static final class ViewModelKeyModule {
    private ViewModelKeyModule() {
    }

    @e5.e_2
    @f4.i_2
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      // Must equal the class name in the binding annotation above, since both sides are matched by
      // this string. A move or rename means updating both.
      return "com.pellavia.yinji.new_ui.question_bank.history.QuestionBankHistoryViewModel";
    }
  }
}
