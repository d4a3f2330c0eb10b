package com.pellavia.yinji.new_ui.mine.material_express.frag;

import com.pellavia.yinji.new_ui.mine.material_express.logistics.LogisticsPopup;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Members injector of MaterialExpressFrag: writes its logisticsPopup field.
 */
@QualifierMetadata
@DaggerGenerated
public final class MaterialExpressFragMembersInjector implements MembersInjector<MaterialExpressFrag> {
  private final Provider<LogisticsPopup> logisticsPopupProvider;

  public MaterialExpressFragMembersInjector(Provider<LogisticsPopup> logisticsPopupProvider) {
    this.logisticsPopupProvider = logisticsPopupProvider;
  }

  public static MembersInjector<MaterialExpressFrag> create(
      Provider<LogisticsPopup> logisticsPopupProvider) {
    return new MaterialExpressFragMembersInjector(logisticsPopupProvider);
  }

  @Override
  public void injectMembers(MaterialExpressFrag instance) {
    injectLogisticsPopup(instance, logisticsPopupProvider.get());
  }

  @InjectedFieldSignature("com.pellavia.yinji.new_ui.mine.material_express.frag.MaterialExpressFrag.logisticsPopup")
  public static void injectLogisticsPopup(MaterialExpressFrag instance, LogisticsPopup logisticsPopup) {
    instance.logisticsPopup = logisticsPopup;
  }
}
