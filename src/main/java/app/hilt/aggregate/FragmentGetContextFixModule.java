/*
 * Installs Hilt's own FragmentGetContextFix flag module into SingletonComponent; the empty class
 * only carries the annotation.
 */
package app.hilt.aggregate;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(modules = "dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule", components = "dagger.hilt.components.SingletonComponent")
public class FragmentGetContextFixModule {
}
