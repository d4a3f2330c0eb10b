package app.hilt.aggregate;

/**
 * ListMoreActivity injector goes to ActivityComponent by unchecked string name.
 */
@b5.a_2(entryPoints = "com.pellavia.yinji.new_ui.appconfig.second.ListMoreActivity_GeneratedInjector", components = "dagger.hilt.android.components.ActivityComponent")
public class ListMoreActivityEntryPoint {
}
