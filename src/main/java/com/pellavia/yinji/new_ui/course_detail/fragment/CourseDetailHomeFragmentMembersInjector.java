/*
 * Fills the three injectable fields of an existing CourseDetailHomeFragment from Dagger providers.
 * The constructor, or create, stores one provider per field. injectMembers then asks each provider
 * for a value in a fixed order: order action, common action, coupon action. It hands each value to
 * a static setter that writes straight into the fragment's field. The static setters can also be
 * called on their own to set a single field.
 */
package com.pellavia.yinji.new_ui.course_detail.fragment;

import com.pellavia.yinji.new_ui.order.order.action.OrderApiActionImpl;

import com.pellavia.yinji.new_ui.CommonAction;

import com.pellavia.yinji.new_ui.course_detail.action.CouponApiAction;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class CourseDetailHomeFragmentMembersInjector implements MembersInjector<CourseDetailHomeFragment> {
  private final Provider<OrderApiActionImpl> orderApiActionProvider;

  private final Provider<CommonAction> commonActionProvider;

  private final Provider<CouponApiAction> couponApiActionProvider;

  public CourseDetailHomeFragmentMembersInjector(Provider<OrderApiActionImpl> orderApiActionProvider,
      Provider<CommonAction> commonActionProvider,
      Provider<CouponApiAction> couponApiActionProvider) {
    this.orderApiActionProvider = orderApiActionProvider;
    this.commonActionProvider = commonActionProvider;
    this.couponApiActionProvider = couponApiActionProvider;
  }

  public static MembersInjector<CourseDetailHomeFragment> create(
      Provider<OrderApiActionImpl> orderApiActionProvider, Provider<CommonAction> commonActionProvider,
      Provider<CouponApiAction> couponApiActionProvider) {
    return new CourseDetailHomeFragmentMembersInjector(orderApiActionProvider, commonActionProvider, couponApiActionProvider);
  }

  /**
   * This writes into a fragment that already exists, so it must run before the fragment reads any
   * of these fields. Calling it twice asks each provider again and overwrites all three fields.
   */
  @Override
  public void injectMembers(CourseDetailHomeFragment instance) {
    injectOrderApiActionImpl(instance, orderApiActionProvider.get());
    injectCommonAction(instance, commonActionProvider.get());
    injectCouponApiAction(instance, couponApiActionProvider.get());
  }

  @InjectedFieldSignature("com.pellavia.yinji.new_ui.course_detail.fragment.CourseDetailHomeFragment.orderApiActionImpl")
  public static void injectOrderApiActionImpl(CourseDetailHomeFragment instance,
      OrderApiActionImpl orderApiActionImpl) {
    // Assigns the field directly, so the field cannot be private. The annotation string names the
    // field that is written.
    instance.orderApiActionImpl = orderApiActionImpl;
  }

  @InjectedFieldSignature("com.pellavia.yinji.new_ui.course_detail.fragment.CourseDetailHomeFragment.commonAction")
  public static void injectCommonAction(CourseDetailHomeFragment instance, CommonAction commonAction) {
    instance.commonAction = commonAction;
  }

  @InjectedFieldSignature("com.pellavia.yinji.new_ui.course_detail.fragment.CourseDetailHomeFragment.couponApiAction")
  public static void injectCouponApiAction(CourseDetailHomeFragment instance,
      CouponApiAction couponApiAction) {
    instance.couponApiAction = couponApiAction;
  }
}
