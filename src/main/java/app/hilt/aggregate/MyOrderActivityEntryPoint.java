package app.hilt.aggregate;

/**
 * MyOrderActivity injector goes to ActivityComponent; the string must match the class.
 */
@b5.a_2(entryPoints = "com.pellavia.yinji.mine.activity.MyOrderActivity_GeneratedInjector", components = "dagger.hilt.android.components.ActivityComponent")
public class MyOrderActivityEntryPoint {
}
