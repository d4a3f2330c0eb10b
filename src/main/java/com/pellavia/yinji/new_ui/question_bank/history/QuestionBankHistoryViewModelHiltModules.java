/*
 * Registers QuestionBankHistoryViewModel with Hilt's view-model lookup under its fully qualified
 * class name. The binding module places the instance into a string-keyed map in the view-model
 * component. The key module contributes the same string to a key set in the activity-retained
 * component. The name appears twice as a literal, so a rename or package move must update both
 * strings.
 */
package com.pellavia.yinji.new_ui.question_bank.history;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = QuestionBankHistoryViewModel.class
)
public final class QuestionBankHistoryViewModelHiltModules {
  private QuestionBankHistoryViewModelHiltModules() {
  }

  @dagger.Module
  @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class ViewModelBindingModule {
    private ViewModelBindingModule() {
    }

    /**
     * The map holds ViewModel values, so this binding only upcasts the injected view model under
     * its class-name key.
     */
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey("com.pellavia.yinji.new_ui.question_bank.history.QuestionBankHistoryViewModel")
    @dagger.Binds
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(QuestionBankHistoryViewModel vm);
  }

  @dagger.Module
  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class ViewModelKeyModule {
    private ViewModelKeyModule() {
    }

    @dagger.multibindings.IntoSet
    @dagger.Provides
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      return "com.pellavia.yinji.new_ui.question_bank.history.QuestionBankHistoryViewModel";
    }
  }
}
