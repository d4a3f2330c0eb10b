/*
 * Dagger members injector for AliUploadManager that fetches one CommonAction per call and passes
 * it to the manager's setUploader.
 */
package com.pellavia.yinji.aliupload;

import com.pellavia.yinji.new_ui.CommonAction;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class UploadManagerMembersInjector implements MembersInjector<AliUploadManager> {
  private final Provider<CommonAction> commonActionProvider;

  public UploadManagerMembersInjector(Provider<CommonAction> commonActionProvider) {
    this.commonActionProvider = commonActionProvider;
  }

  @Override
  public void injectMembers(AliUploadManager injectableInstance) {
    injectCommonAction(injectableInstance, commonActionProvider.get());
  }

  public static MembersInjector<AliUploadManager> create(
      Provider<CommonAction> commonActionProvider) {
    return new UploadManagerMembersInjector(commonActionProvider);
  }

  /**
   * Static so UploadManagerFactory can reuse it right after construction without building an
   * injector; it goes through a setter rather than a field write.
   */
  public static void injectCommonAction(AliUploadManager instance, CommonAction commonAction) {
    instance.setUploader(commonAction);
  }
}
