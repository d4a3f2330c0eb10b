/*
 * Installs QuestionBankMarkDetailViewModel's KeyModule into Hilt's ActivityRetainedComponent; the
 * empty class exists only to carry this annotation.
 */
package app.hilt.aggregate;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(modules = "com.pellavia.yinji.new_ui.question_bank.mark.QuestionBankMarkDetailViewModel_HiltModules.KeyModule", components = "dagger.hilt.android.components.ActivityRetainedComponent")
public class QuestionBankMarkDetailViewModelKeyModule {
}
