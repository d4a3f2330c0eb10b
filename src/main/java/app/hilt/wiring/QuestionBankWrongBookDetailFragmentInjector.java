/*
 * Annotation-only marker that has Hilt's aggregation add QuestionBankWrongBookDetailFragment's
 * injector entry point to FragmentComponent.
 */
package app.hilt.wiring;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
        components = "dagger.hilt.android.components.FragmentComponent",
        entryPoints =
                "com.pellavia.yinji.new_ui.question_bank.wrong.QuestionBankWrongBookDetailFragment_GeneratedInjector"
)
public class QuestionBankWrongBookDetailFragmentInjector {
}
