/*
 * Registers ListMoreActivity's injector as an entry point of Hilt's ActivityComponent; only the
 * annotation matters.
 */
package app.hilt.aggregate;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(entryPoints = "com.pellavia.yinji.new_ui.appconfig.second.ListMoreActivity_GeneratedInjector", components = "dagger.hilt.android.components.ActivityComponent")
public class ListMoreActivityEntryPoint {
}
