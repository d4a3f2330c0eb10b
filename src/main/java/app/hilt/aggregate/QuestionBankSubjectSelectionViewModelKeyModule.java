/*
 * Installs QuestionBankSubjectSelectionViewModel's KeyModule into Hilt's
 * ActivityRetainedComponent; the empty class exists only to carry this one annotation.
 */
package app.hilt.aggregate;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(modules = "com.pellavia.yinji.new_ui.question_bank.subject.QuestionBankSubjectSelectionViewModel_HiltModules.KeyModule", components = "dagger.hilt.android.components.ActivityRetainedComponent")
public class QuestionBankSubjectSelectionViewModelKeyModule {
}
