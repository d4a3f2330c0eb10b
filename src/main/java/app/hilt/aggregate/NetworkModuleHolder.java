/*
 * Installs NetworkModule into Hilt's SingletonComponent, which makes its bindings available
 * app-wide.
 */
package app.hilt.aggregate;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(modules = "com.pellavia.yinji.jetpack_mvvm.module.NetworkModule", components = "dagger.hilt.components.SingletonComponent")
public class NetworkModuleHolder {
}
