/*
 * Dagger members injector for NewAddressActivity: create() or the constructor keeps a CommonAction
 * provider, and injectMembers() takes a value from it and stores it through injectCommonAction().
 */
package com.pellavia.yinji.mine.activity;

import com.pellavia.yinji.new_ui.CommonAction;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
//自动注入
public final class NewAddressActivityMembersInjector implements MembersInjector<NewAddressActivity> {
    private final Provider<CommonAction> commonActionProvider;

    public NewAddressActivityMembersInjector(Provider<CommonAction> commonActionProvider) {
        this.commonActionProvider = commonActionProvider;
    }

    public static MembersInjector<NewAddressActivity> create(Provider<CommonAction> commonActionProvider) {
        return new NewAddressActivityMembersInjector(commonActionProvider);
    }

    @Override
    public void injectMembers(NewAddressActivity instance) {
        injectCommonAction(instance, commonActionProvider.get());
    }

    /**
     * Writes straight into the activity's addressDataSource field, so that field must stay visible
     * in this package and typed to accept a CommonAction; the annotation names the same field.
     */
    @InjectedFieldSignature("com.pellavia.yinji.mine.activity.NewAddressActivity.addressDataSource")
    public static void injectCommonAction(NewAddressActivity instance, CommonAction commonAction) {
        instance.addressDataSource = commonAction;
    }
}
