/*
 * Annotation-only marker telling Hilt's aggregation to install
 * PaperSessionViewModel_HiltModules.KeyModule into ActivityRetainedComponent.
 */
package app.hilt.wiring;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
        components = "dagger.hilt.android.components.ActivityRetainedComponent",
        modules =
                "com.pellavia.yinji.new_ui.question_bank.session.PaperSessionViewModel_HiltModules.KeyModule"
)
public class PaperSessionViewModelKeyModule {
}
