/*
 * Annotation-only marker that has Hilt's aggregation add MyOrderActivity's injector entry point to
 * ActivityComponent.
 */
package app.hilt.wiring;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
        components = "dagger.hilt.android.components.ActivityComponent",
        entryPoints =
                "com.pellavia.yinji.mine.activity.MyOrderActivity_GeneratedInjector"
)
public class MyOrderActivityInjector {
}
