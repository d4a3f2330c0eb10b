/*
 * Installs RecentlyLiveViewModel's KeyModule into Hilt's ActivityRetainedComponent; the empty
 * class only carries this annotation.
 */
package app.hilt.aggregate;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(modules = "com.pellavia.yinji.new_ui.recent_live.RecentlyLiveViewModel_HiltModules.KeyModule", components = "dagger.hilt.android.components.ActivityRetainedComponent")
public class RecentlyLiveViewModelKeyModule {
}
