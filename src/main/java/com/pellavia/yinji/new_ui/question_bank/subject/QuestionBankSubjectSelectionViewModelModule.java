/*
 * Registers QuestionBankSubjectSelectionViewModel with Hilt in two nested modules. The binds
 * module puts the ViewModel into the Hilt ViewModel map of the ViewModelComponent under its fully
 * qualified class name. The key module adds the same name to the key set in the
 * ActivityRetainedComponent. Both strings must stay identical, because the key set and the map
 * entry are matched by that name.
 */
package com.pellavia.yinji.new_ui.question_bank.subject;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.hilt.android.components.ViewModelComponent;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = QuestionBankSubjectSelectionViewModel.class
)
public final class QuestionBankSubjectSelectionViewModelModule {
  /**
   * Private constructor: the outer class only groups the two nested modules and is never created.
   */
  private QuestionBankSubjectSelectionViewModelModule() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class QuestionBankSubjectSelectionViewModelBindsModule {
    private QuestionBankSubjectSelectionViewModelBindsModule() {
    }

    @dagger.Binds
    @HiltViewModelMap
    @dagger.multibindings.StringKey("com.pellavia.yinji.new_ui.question_bank.subject.QuestionBankSubjectSelectionViewModel")
    @dagger.multibindings.IntoMap
    public abstract ViewModel bindViewModel(QuestionBankSubjectSelectionViewModel viewModel);
  }

  @dagger.Module
  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class QuestionBankSubjectSelectionViewModelKeyModule {
    private QuestionBankSubjectSelectionViewModelKeyModule() {
    }

    @dagger.Provides
    @dagger.multibindings.IntoSet
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      // Must equal the StringKey on bindViewModel above, character for character.
      return "com.pellavia.yinji.new_ui.question_bank.subject.QuestionBankSubjectSelectionViewModel";
    }
  }
}
