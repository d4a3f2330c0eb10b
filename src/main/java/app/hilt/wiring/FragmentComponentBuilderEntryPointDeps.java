/*
 * Exposes Hilt's FragmentComponentBuilderEntryPoint on ActivityComponent, which lets fragments in
 * an activity build their own component.
 */
package app.hilt.wiring;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
        components = "dagger.hilt.android.components.ActivityComponent",
        entryPoints =
                "dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint"
)
public class FragmentComponentBuilderEntryPointDeps {
}
