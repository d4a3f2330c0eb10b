package app.hilt.wiring;

/**
 * Names are plain strings, so a moved target class leaves them stale.
 */
@b5.a_2(
        components = "dagger.hilt.android.components.ViewModelComponent",
        modules =
                "dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule"
)
public class HiltViewModelFactoryModule {
}
