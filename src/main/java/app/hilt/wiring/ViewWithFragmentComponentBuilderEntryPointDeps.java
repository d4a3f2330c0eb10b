package app.hilt.wiring;

/**
 * Names are plain strings, so a moved target class leaves them stale.
 */
@b5.a_2(
        components = "dagger.hilt.android.components.FragmentComponent",
        entryPoints =
                "dagger.hilt.android.internal.managers.ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint"
)
public class ViewWithFragmentComponentBuilderEntryPointDeps {
}
