/*
 * Installs RecentlyLiveViewModel's BindsModule into Hilt's ViewModelComponent; the empty class
 * only carries this annotation.
 */
package app.hilt.aggregate;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(modules = "com.pellavia.yinji.new_ui.recent_live.RecentlyLiveViewModel_HiltModules.BindsModule", components = "dagger.hilt.android.components.ViewModelComponent")
public class RecentlyLiveViewModelBindsModule {
}
