/*
 * Annotation-only marker that has Hilt's aggregation add MessageDetailListActivity's injector
 * entry point to ActivityComponent.
 */
package app.hilt.wiring;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
        components = "dagger.hilt.android.components.ActivityComponent",
        entryPoints =
                "com.pellavia.yinji.new_ui.mine.message_center.detail.MessageDetailListActivity_GeneratedInjector"
)
public class MessageDetailListActivityInjector {
}
