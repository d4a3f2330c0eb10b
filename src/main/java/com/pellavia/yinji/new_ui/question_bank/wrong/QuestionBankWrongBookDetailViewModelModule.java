/*
 * Registers QuestionBankWrongBookDetailViewModel with Hilt through two nested modules. The binds
 * module maps the ViewModel in the ViewModelComponent under its fully qualified class name, and
 * the key module adds that name to the key set in the ActivityRetainedComponent. The two string
 * literals must match exactly, since the key set and the map entry are paired by name.
 */
package com.pellavia.yinji.new_ui.question_bank.wrong;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.multibindings.IntoMap;

import dagger.hilt.android.components.ViewModelComponent;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = QuestionBankWrongBookDetailViewModel.class
)
public final class QuestionBankWrongBookDetailViewModelModule {
  /**
   * Private constructor: the outer class only holds the nested modules.
   */
  private QuestionBankWrongBookDetailViewModelModule() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class QuestionBankWrongBookDetailViewModelBindsModule {
    private QuestionBankWrongBookDetailViewModelBindsModule() {
    }

    @dagger.Binds
    @HiltViewModelMap
    @dagger.multibindings.StringKey("com.pellavia.yinji.new_ui.question_bank.wrong.QuestionBankWrongBookDetailViewModel")
    @IntoMap
    public abstract ViewModel bindViewModel(QuestionBankWrongBookDetailViewModel viewModel);
  }

  @dagger.Module
  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class QuestionBankWrongBookDetailViewModelKeyModule {
    private QuestionBankWrongBookDetailViewModelKeyModule() {
    }

    @dagger.Provides
    @dagger.multibindings.IntoSet
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      // Has to stay identical to the StringKey on bindViewModel above.
      return "com.pellavia.yinji.new_ui.question_bank.wrong.QuestionBankWrongBookDetailViewModel";
    }
  }
}
