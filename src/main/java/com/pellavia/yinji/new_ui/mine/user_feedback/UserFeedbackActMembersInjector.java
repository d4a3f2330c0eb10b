package com.pellavia.yinji.new_ui.mine.user_feedback;

import com.pellavia.yinji.aliupload.AliUploadManager;

import dagger.internal.e_2;
import dagger.internal.r_2;

import app.callback.g_2;

import javax.inject.Provider;

@e_2
@r_2
public final class UserFeedbackActMembersInjector implements g_2<UserFeedbackAct> {
  private final Provider<AliUploadManager> executorProvider;

  public UserFeedbackActMembersInjector(Provider<AliUploadManager> executorProvider) {
    this.executorProvider = executorProvider;
  }

  public static g_2<UserFeedbackAct> create(
      Provider<AliUploadManager> executorProvider) {
    return new UserFeedbackActMembersInjector(executorProvider);
  }

  @dagger.internal.j_2("com.pellavia.yinji.new_ui.mine.user_feedback.UserFeedbackAct.executor")
  public static void injectExecutor(UserFeedbackAct instance, AliUploadManager executor) {
    instance.executor = executor;
  }

  @Override
  public void d(UserFeedbackAct instance) {
    // The provider is asked on each injection. Sharing depends on its scope.
    injectExecutor(instance, executorProvider.get());
  }
}
