/*
 * Registers PaperReportViewModel with Hilt's ViewModel lookup using one fully qualified class-name
 * string in two places. BindsModule, in the ViewModel component, adds the view model to a map
 * under that key. KeyModule, in the activity-retained component, adds the same string to a key
 * set. Both strings must stay equal for the key-set entry and the map entry to refer to the same
 * view model.
 */
package com.pellavia.yinji.new_ui.question_bank.report;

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

@OriginatingElement(topLevelClass = PaperReportViewModel.class)
public final class PaperReportViewModel_HiltModules {
  /**
   * Private constructor: this class only holds the two nested modules.
   */
  private PaperReportViewModel_HiltModules() {}
  
  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {}
    
    @Binds
    @IntoMap
    @StringKey("com.pellavia.yinji.new_ui.question_bank.report.PaperReportViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(PaperReportViewModel param1PaperReportViewModel);
  }
  
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}
    
    @Provides
    @HiltViewModelMap.KeySet
    @IntoSet
    public static String provideKey() {
      return "com.pellavia.yinji.new_ui.question_bank.report.PaperReportViewModel";
    }
  }
}
