package app.hilt.wiring;

/**
 * Unchecked string names; keep them equal to the real class names.
 */
@b5.a_2(
        components = "dagger.hilt.android.components.ActivityComponent",
        entryPoints =
                "com.pellavia.yinji.new_ui.recent_live.RecentlyLiveActivity_GeneratedInjector"
)
public class RecentlyLiveActivityInjector {
}
