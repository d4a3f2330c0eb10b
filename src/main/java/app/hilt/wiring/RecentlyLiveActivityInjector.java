/*
 * Annotation-only marker that has Hilt's aggregation add RecentlyLiveActivity's injector entry
 * point to ActivityComponent.
 */
package app.hilt.wiring;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
        components = "dagger.hilt.android.components.ActivityComponent",
        entryPoints =
                "com.pellavia.yinji.new_ui.recent_live.RecentlyLiveActivity_GeneratedInjector"
)
public class RecentlyLiveActivityInjector {
}
