/*
 * Registers MessageDetailListActivity's injector as an entry point of Hilt's ActivityComponent;
 * only the annotation matters here.
 */
package app.hilt.aggregate;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(entryPoints = "com.pellavia.yinji.new_ui.mine.message_center.detail.MessageDetailListActivity_GeneratedInjector", components = "dagger.hilt.android.components.ActivityComponent")
public class MessageDetailListActivityEntryPoint {
}
