/*
 * Registers ScApplication's injector as an entry point of Hilt's app-wide SingletonComponent.
 */
package app.hilt.aggregate;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(entryPoints = "com.pellavia.yinji.global.ScApplication_GeneratedInjector", components = "dagger.hilt.components.SingletonComponent")
public class ScApplicationEntryPoint {
}
