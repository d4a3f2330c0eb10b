/*
 * Annotation-only marker that has Hilt's aggregation add QuestionBankPaperMaterialFragment's
 * injector entry point to FragmentComponent.
 */
package app.hilt.wiring;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
        components = "dagger.hilt.android.components.FragmentComponent",
        entryPoints =
                "com.pellavia.yinji.new_ui.question_bank.material.QuestionBankPaperMaterialFragment_GeneratedInjector"
)
public class QuestionBankPaperMaterialFragmentInjector {
}
