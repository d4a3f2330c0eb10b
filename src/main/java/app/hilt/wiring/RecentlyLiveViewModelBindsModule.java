package app.hilt.wiring;

/**
 * Plain string names; a rename of the module leaves this entry stale.
 */
@b5.a_2(
        components = "dagger.hilt.android.components.ViewModelComponent",
        modules =
                "com.pellavia.yinji.new_ui.recent_live.RecentlyLiveViewModel_HiltModules.BindsModule"
)
public class RecentlyLiveViewModelBindsModule {
}
