package com.pellavia.yinji.global;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;
import dagger.internal.r_2;

import app.callback.ResultCallback;
import com.pellavia.yinji.new_ui.CommonAction;

import javax.inject.Provider;

/**
 * Members injector for ScApplication: each onResult call takes a value from the provider and
 * writes it straight into the commonAction field.
 */
@e_2
@r_2
public final class ScApplicationMembersInjector implements ResultCallback<ScApplication> {
    private final Provider<CommonAction> commonActionProvider;

    public ScApplicationMembersInjector(Provider<CommonAction> commonActionProvider) {
        this.commonActionProvider = commonActionProvider;
    }

    public static ResultCallback<ScApplication> create(Provider<CommonAction> repositoryProvider) {
        return new ScApplicationMembersInjector(repositoryProvider);
    }

    @Override
    public void onResult(ScApplication instance) {
        // get() is called on every injection, so whether instances are shared depends on how the
        // provider is scoped.
        injectCommonAction(instance, commonActionProvider.get());
    }

    /**
     * The signature string has to match the field's fully qualified name. The field must stay
     * non-private for the direct assignment below to compile.
     */
    @InjectedFieldSignature("com.pellavia.yinji.global.ScApplication.commonAction")
    public static void injectCommonAction(ScApplication instance, CommonAction repository) {
        instance.commonAction = repository;
    }
}
