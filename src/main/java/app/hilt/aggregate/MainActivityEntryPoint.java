package app.hilt.aggregate;

/**
 * MainActivity injector goes to ActivityComponent; the compiler never checks these names.
 */
@b5.a_2(entryPoints = "com.pellavia.yinji.MainActivity_GeneratedInjector", components = "dagger.hilt.android.components.ActivityComponent")
public class MainActivityEntryPoint {
}
