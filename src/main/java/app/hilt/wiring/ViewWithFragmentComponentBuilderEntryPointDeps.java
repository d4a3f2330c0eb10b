/*
 * Exposes Hilt's ViewWithFragmentComponentBuilderEntryPoint on FragmentComponent, which lets views
 * inside a fragment build a component tied to that fragment.
 */
package app.hilt.wiring;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
        components = "dagger.hilt.android.components.FragmentComponent",
        entryPoints =
                "dagger.hilt.android.internal.managers.ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint"
)
public class ViewWithFragmentComponentBuilderEntryPointDeps {
}
