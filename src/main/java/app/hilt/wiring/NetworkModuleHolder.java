/*
 * Installs NetworkModule into SingletonComponent, so its bindings are shared app-wide.
 */
package app.hilt.wiring;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
        components = "dagger.hilt.components.SingletonComponent",
        modules = "com.pellavia.yinji.jetpack_mvvm.module.NetworkModule"
)
public class NetworkModuleHolder {
}
