/*
 * Dagger factory for AliUploadManager: get builds a new manager, then hands it a CommonAction from
 * the provider through the members injector.
 */
package com.pellavia.yinji.aliupload;

import com.pellavia.yinji.new_ui.CommonAction;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class UploadManagerFactory implements Factory<AliUploadManager> {
  private final Provider<CommonAction> commonActionProvider;

  public UploadManagerFactory(Provider<CommonAction> commonActionProvider) {
    this.commonActionProvider = commonActionProvider;
  }

  @Override
  public AliUploadManager get() {
    // Each call returns a new instance; this class keeps no cache of its own.
    AliUploadManager instance = provideUploader();
    UploadManagerMembersInjector.injectCommonAction(instance, commonActionProvider.get());
    return instance;
  }

  public static UploadManagerFactory create(Provider<CommonAction> commonActionProvider) {
    return new UploadManagerFactory(commonActionProvider);
  }

  /**
   * Builds the manager without its CommonAction, so a direct caller must inject it before use.
   */
  public static AliUploadManager provideUploader() {
    return new AliUploadManager();
  }
}
