/*
 * Annotation-only marker that has Hilt's aggregation add SaleDescActivity's injector entry point
 * to ActivityComponent.
 */
package app.hilt.wiring;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
        components = "dagger.hilt.android.components.ActivityComponent",
        entryPoints =
                "com.pellavia.yinji.home.activity.SaleDescActivity_GeneratedInjector"
)
public class SaleDescActivityInjector {
}
