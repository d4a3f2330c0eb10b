/*
 * Registers QuestionBankPaperPreviewViewModel with Hilt's ViewModel lookup in two parts, linked by
 * the same fully qualified class-name string. BindsModule, installed in the ViewModel component,
 * puts the view model into a map under that key. KeyModule, installed in the activity-retained
 * component, adds the same string to a key set. The two strings have to stay identical for the
 * key-set entry and the map entry to refer to the same view model.
 */
package com.pellavia.yinji.new_ui.question_bank.preview;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(topLevelClass = QuestionBankPaperPreviewViewModel.class)
public final class QuestionBankPaperPreviewViewModel_HiltModules {
  /**
   * Private constructor: the outer class only groups the two nested modules.
   */
  private QuestionBankPaperPreviewViewModel_HiltModules() {}
  
  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {}
    
    @Binds
    @IntoMap
    @StringKey("com.pellavia.yinji.new_ui.question_bank.preview.QuestionBankPaperPreviewViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(QuestionBankPaperPreviewViewModel param1QuestionBankPaperPreviewViewModel);
  }
  
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}
    
    @Provides
    @HiltViewModelMap.KeySet
    @IntoSet
    public static String provideKey() {
      return "com.pellavia.yinji.new_ui.question_bank.preview.QuestionBankPaperPreviewViewModel";
    }
  }
}
