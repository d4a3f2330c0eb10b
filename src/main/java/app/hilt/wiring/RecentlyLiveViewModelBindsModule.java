/*
 * Annotation-only marker telling Hilt's aggregation to install
 * RecentlyLiveViewModel_HiltModules.BindsModule into ViewModelComponent.
 */
package app.hilt.wiring;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
        components = "dagger.hilt.android.components.ViewModelComponent",
        modules =
                "com.pellavia.yinji.new_ui.recent_live.RecentlyLiveViewModel_HiltModules.BindsModule"
)
public class RecentlyLiveViewModelBindsModule {
}
