package app.hilt.aggregate;

/**
 * Application injector belongs to SingletonComponent, the widest scope listed here.
 */
@b5.a_2(entryPoints = "com.pellavia.yinji.global.ScApplication_GeneratedInjector", components = "dagger.hilt.components.SingletonComponent")
public class ScApplicationEntryPoint {
}
