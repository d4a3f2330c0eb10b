package com.pellavia.yinji.new_ui.question_bank.subject;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import h4.f_2;

/**
 * Only a holder for the nested modules; the private constructor blocks instances.
 */
@p4.a_2(
    topLevelClass = QuestionBankSubjectSelectionViewModel.class
)
public final class QuestionBankSubjectSelectionViewModelModule {
  private QuestionBankSubjectSelectionViewModelModule() {
  }

  @f4.h_2
  @InstallIn(f_2.class)
  public static abstract class QuestionBankSubjectSelectionViewModelBindsModule {
    private QuestionBankSubjectSelectionViewModelBindsModule() {
    }

    /**
     * The map key is the view model's fully qualified class name. It must equal the string in
     * provideViewModelKey, so moving or renaming the class means updating both.
     */
    @f4.a_2
    @HiltViewModelMap
    @e5.h_2("com.pellavia.yinji.new_ui.question_bank.subject.QuestionBankSubjectSelectionViewModel")
    @e5.d_2
    public abstract ViewModel bindViewModel(QuestionBankSubjectSelectionViewModel viewModel);
  }

  @f4.h_2
  @InstallIn(h4.b.class)
  public static final class QuestionBankSubjectSelectionViewModelKeyModule {
    private QuestionBankSubjectSelectionViewModelKeyModule() {
    }

    @f4.i_2
    @e5.e_2
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      return "com.pellavia.yinji.new_ui.question_bank.subject.QuestionBankSubjectSelectionViewModel";
    }
  }
}
