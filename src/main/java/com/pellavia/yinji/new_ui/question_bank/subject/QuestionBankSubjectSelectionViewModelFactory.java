/*
 * Dagger factory that builds QuestionBankSubjectSelectionViewModel from a repository and a
 * Context, and its QualifierMetadata records the ApplicationContext qualifier on those inputs. get
 * draws a value from each provider on every call and hands both to newInstance, so the factory
 * itself caches no ViewModel. create wraps two providers into a factory, and newInstance builds
 * the ViewModel directly from ready values.
 */
package com.pellavia.yinji.new_ui.question_bank.subject;

import android.content.Context;

import com.pellavia.yinji.new_ui.question_bank.data.QuestionBankRepository;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata
public final class QuestionBankSubjectSelectionViewModelFactory implements Factory<QuestionBankSubjectSelectionViewModel> {
  private final Provider<QuestionBankRepository> repositoryProvider;

  private final Provider<Context> contextProvider;

  public QuestionBankSubjectSelectionViewModelFactory(Provider<QuestionBankRepository> repositoryProvider,
      Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public QuestionBankSubjectSelectionViewModel get() {
    // Values are pulled in constructor order, repository then context, matching the parameter
    // order of newInstance and of the ViewModel constructor.
    return newInstance(repositoryProvider.get(), contextProvider.get());
  }

  public static QuestionBankSubjectSelectionViewModelFactory create(
      Provider<QuestionBankRepository> repositoryProvider, Provider<Context> contextProvider) {
    return new QuestionBankSubjectSelectionViewModelFactory(repositoryProvider, contextProvider);
  }

  public static QuestionBankSubjectSelectionViewModel newInstance(QuestionBankRepository repository,
      Context context) {
    return new QuestionBankSubjectSelectionViewModel(repository, context);
  }
}
