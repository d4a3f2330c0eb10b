/*
 * Sets the commonAction field of a PageConfigFragment. injectMembers takes a CommonAction from the
 * provider on each call and writes it straight into the field, which must therefore be visible
 * from this package.
 */
package com.pellavia.yinji.new_ui.appconfig;

import com.pellavia.yinji.new_ui.CommonAction;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class PageConfigFragmentMembersInjector implements dagger.MembersInjector<PageConfigFragment> {
  private final Provider<CommonAction> commonActionProvider;

  public PageConfigFragmentMembersInjector(Provider<CommonAction> commonActionProvider) {
    this.commonActionProvider = commonActionProvider;
  }

  public static dagger.MembersInjector<PageConfigFragment> create(
      Provider<CommonAction> commonActionProvider) {
    return new PageConfigFragmentMembersInjector(commonActionProvider);
  }

  @Override
  public void injectMembers(PageConfigFragment obj) {
    injectCommonAction(obj, commonActionProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.pellavia.yinji.new_ui.appconfig.PageConfigFragment.commonAction")
  public static void injectCommonAction(PageConfigFragment instance, CommonAction commonAction) {
    // Writes the field directly rather than through a setter; a second call replaces the earlier
    // CommonAction.
    instance.commonAction = commonAction;
  }
}
