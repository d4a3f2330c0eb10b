/*
 * Annotation-only marker that has Hilt's aggregation add ConfigPageActivity's injector entry point
 * to ActivityComponent.
 */
package app.hilt.wiring;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
        components = "dagger.hilt.android.components.ActivityComponent",
        entryPoints =
                "com.pellavia.yinji.new_ui.appconfig.page.ConfigPageActivity_GeneratedInjector"
)
public class ConfigPageActivityInjector {
}
