package app.hilt.aggregate;

/**
 * NetworkModule goes in SingletonComponent, so its bindings are app-wide.
 */
@b5.a_2(modules = "com.pellavia.yinji.jetpack_mvvm.module.NetworkModule", components = "dagger.hilt.components.SingletonComponent")
public class NetworkModuleHolder {
}
