/*
 * Registers ScApplication's injector as an entry point of SingletonComponent during Hilt
 * aggregation.
 */
package app.hilt.wiring;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
        components = "dagger.hilt.components.SingletonComponent",
        entryPoints = "com.pellavia.yinji.global.ScApplication_GeneratedInjector"
)
public class ScApplicationInjector {
}
