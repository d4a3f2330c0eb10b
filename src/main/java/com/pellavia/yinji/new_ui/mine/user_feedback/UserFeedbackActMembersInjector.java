/*
 * Fills UserFeedbackAct's aliUploader field from a provider of AliUploadManager. injectMembers
 * takes a value from the provider on each call and passes it to the static injectExecutor, which
 * assigns the field directly. The field therefore has to stay non-private.
 */
package com.pellavia.yinji.new_ui.mine.user_feedback;

import com.pellavia.yinji.aliupload.AliUploadManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class UserFeedbackActMembersInjector implements MembersInjector<UserFeedbackAct> {
  private final Provider<AliUploadManager> executorProvider;

  public UserFeedbackActMembersInjector(Provider<AliUploadManager> executorProvider) {
    this.executorProvider = executorProvider;
  }

  public static MembersInjector<UserFeedbackAct> create(
      Provider<AliUploadManager> executorProvider) {
    return new UserFeedbackActMembersInjector(executorProvider);
  }

  /**
   * The field written is aliUploader, as named in the signature string, even though the method and
   * provider are named after executor.
   */
  @dagger.internal.InjectedFieldSignature("com.pellavia.yinji.new_ui.mine.user_feedback.UserFeedbackAct.aliUploader")
  public static void injectExecutor(UserFeedbackAct instance, AliUploadManager executor) {
    instance.aliUploader = executor;
  }

  @Override
  public void injectMembers(UserFeedbackAct instance) {
    injectExecutor(instance, executorProvider.get());
  }
}
