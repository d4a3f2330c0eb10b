/*
 * Annotation-only marker that has Hilt's aggregation add QuestionBankMarkDetailFragment's injector
 * entry point to FragmentComponent.
 */
package app.hilt.wiring;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
        components = "dagger.hilt.android.components.FragmentComponent",
        entryPoints =
                "com.pellavia.yinji.new_ui.question_bank.mark.QuestionBankMarkDetailFragment_GeneratedInjector"
)
public class QuestionBankMarkDetailFragmentInjector {
}
