/*
 * Dagger members injector for MainActivity: each injectMembers call takes one CommonAction from
 * the provider and stores it in the activity's homeViewModel field.
 */
package com.pellavia.yinji;

import com.pellavia.yinji.new_ui.CommonAction;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final Provider<CommonAction> commonActionProvider;

  public MainActivityMembersInjector(Provider<CommonAction> commonActionProvider) {
    this.commonActionProvider = commonActionProvider;
  }

  @Override
  public void injectMembers(MainActivity injectableInstance) {
    // The provider is asked again on every call, so whether activities share one CommonAction
    // depends on how the provider is bound.
    injectCommonAction(injectableInstance, commonActionProvider.get());
  }

  public static MembersInjector<MainActivity> create(
      Provider<CommonAction> commonActionProvider) {
    return new MainActivityMembersInjector(commonActionProvider);
  }

  @InjectedFieldSignature("com.pellavia.yinji.MainActivity.homeViewModel")
  public static void injectCommonAction(MainActivity instance,
      CommonAction commonAction) {
    // Plain field write, so homeViewModel must stay non-private for this same-package class to
    // reach it.
    instance.homeViewModel = commonAction;
  }
}
