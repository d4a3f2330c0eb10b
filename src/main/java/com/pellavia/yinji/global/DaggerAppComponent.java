/*
 * Wires the app's object graph as a tree of nested components. At the top is one app-wide
 * component, and below it sit a retained-per-activity component, then activity, fragment, view,
 * view-with-fragment, service and ViewModel components. Callers start at builder(), which must be
 * given an ApplicationContextModule and falls back to a new NetworkModule. Each child component
 * comes from a builder that its parent hands out, and that builder passes down references to every
 * ancestor, so a fragment injector can still reach app-wide providers. Objects are built inside
 * SwitchingProvider.get() switches keyed by small integer ids. Providers wrapped in DoubleCheck
 * keep their first instance for the life of their component, and unwrapped ones build a new object
 * on every call.
 */
package com.pellavia.yinji.global;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import api.ApiService;
import app.questionbank.api.QuestionApi;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.MainActivityMembersInjector;
import com.pellavia.yinji.aliupload.AliUploadManager;
import com.pellavia.yinji.aliupload.UploadManagerFactory;
import com.pellavia.yinji.aliupload.UploadManagerMembersInjector;
import com.pellavia.yinji.mine.activity.MyOrderActivity;
import com.pellavia.yinji.mine.activity.NewAddressActivity;
import com.pellavia.yinji.mine.activity.NewAddressActivityMembersInjector;
import com.pellavia.yinji.new_ui.CommonAction;
import com.pellavia.yinji.new_ui.CommonRepository;
import com.pellavia.yinji.new_ui.NewUiFactory;
import com.pellavia.yinji.new_ui.NewUiMembersInjector;
import com.pellavia.yinji.new_ui.appconfig.PageConfigFragment;
import com.pellavia.yinji.new_ui.appconfig.PageConfigFragmentMembersInjector;
import com.pellavia.yinji.new_ui.appconfig.page.ConfigPageActivity;
import com.pellavia.yinji.new_ui.appconfig.second.ListMoreActivity;
import com.pellavia.yinji.new_ui.course_detail.CourseDetailActivity;
import com.pellavia.yinji.new_ui.course_detail.action.CouponApiAction;
import com.pellavia.yinji.new_ui.course_detail.data.CourseDetailRepository;
import com.pellavia.yinji.new_ui.course_detail.fragment.CourseDetailFragment;
import com.pellavia.yinji.new_ui.course_detail.fragment.CourseDetailHomeFragment;
import com.pellavia.yinji.new_ui.course_detail.fragment.CourseDetailHomeFragmentMembersInjector;
import com.pellavia.yinji.new_ui.course_detail.fragment.CourseEvaFragment;
import com.pellavia.yinji.new_ui.course_detail.fragment.CoursePurchaseNotesFragment;
import com.pellavia.yinji.new_ui.course_detail.fragment.CourseTimetableFragment;
import com.pellavia.yinji.new_ui.course_detail.fragment.EmptyFragment;
import com.pellavia.yinji.new_ui.course_detail.view.ViewCourseDetailServicePackage;
import com.pellavia.yinji.new_ui.course_detail.viewmodel.CourseDetailShareViewModel;
import com.pellavia.yinji.new_ui.course_detail.viewmodel.CourseDetailShareViewModelKeySetProvider;
import com.pellavia.yinji.new_ui.course_detail.viewmodel.CourseDetailShareViewModel_Factory;
import com.pellavia.yinji.new_ui.course_detail.viewmodel.CourseDetailShareViewModel_MembersInjector;
import com.pellavia.yinji.new_ui.course_detail.viewmodel.CourseEvaViewModel;
import com.pellavia.yinji.new_ui.course_detail.viewmodel.CourseEvaViewModelKeySetProvider;
import com.pellavia.yinji.new_ui.course_detail.viewmodel.CoursePurchaseNotesViewModel;
import com.pellavia.yinji.new_ui.course_detail.viewmodel.CoursePurchaseNotesViewModelKeySetProvider;
import com.pellavia.yinji.new_ui.course_detail.viewmodel.CourseTimeTableViewModel;
import com.pellavia.yinji.new_ui.course_detail.viewmodel.CourseTimeTableViewModelKeySetProvider;
import com.pellavia.yinji.new_ui.course_knowledge_list.activity.KnowledgeActivity;
import com.pellavia.yinji.new_ui.course_knowledge_list.data.KnowledgeRepository;
import com.pellavia.yinji.new_ui.course_knowledge_list.fragment.CourseServiceFragment;
import com.pellavia.yinji.new_ui.course_knowledge_list.fragment.KnowledgeFragment;
import com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.CourseServerViewModel;
import com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.CourseServerViewModelKeySetFactory;
import com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.KnowledgeListViewModel;
import com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.KnowledgeListViewModelKeySetFactory;
import com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.KnowledgeShareViewModel;
import com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.KnowledgeShareViewModelKeySetFactory;
import com.pellavia.yinji.new_ui.mine.material_express.MaterialExpressAct;
import com.pellavia.yinji.new_ui.mine.order.deposit_detail.DepositOrderDetailAct;
import com.pellavia.yinji.new_ui.mine.order.deposit_detail.DepositOrderDetailActMembersInjector;
import com.pellavia.yinji.new_ui.mine.order.deposit_frag.DepositOrderFrag;
import com.pellavia.yinji.new_ui.mine.order.deposit_frag.DepositOrderFragMembersInjector;
import com.pellavia.yinji.home.activity.SaleDescActivity;
import com.pellavia.yinji.home.activity.SaleDescActivity_MembersInjector;
import com.pellavia.yinji.new_ui.mine.material_express.frag.MaterialExpressFrag;
import com.pellavia.yinji.new_ui.mine.material_express.frag.MaterialExpressFragMembersInjector;
import com.pellavia.yinji.new_ui.mine.material_express.logistics.LogisticsPopup;
import com.pellavia.yinji.new_ui.mine.message_center.MessageApi;
import com.pellavia.yinji.new_ui.mine.message_center.MessageCenterPresenterFactory;
import com.pellavia.yinji.new_ui.mine.message_center.MessageCenterPresenterMembersInjector;
import com.pellavia.yinji.new_ui.mine.message_center.MessageCommonAction;
import com.pellavia.yinji.new_ui.mine.message_center.MessageCommonRepository;
import com.pellavia.yinji.new_ui.mine.message_center.data.MessageRepository;
import com.pellavia.yinji.new_ui.mine.message_center.detail.MessageDetailListActivity;
import com.pellavia.yinji.new_ui.mine.message_center.detail.MessageDetailListActivityMembersInjector;
import com.pellavia.yinji.new_ui.mine.message_center.detail.viewmodel.MessageDetailListViewModel;
import com.pellavia.yinji.new_ui.mine.message_center.detail.viewmodel.MessageDetailListViewModelKeySetProvider;
import com.pellavia.yinji.new_ui.mine.user_feedback.UserFeedbackAct;
import com.pellavia.yinji.new_ui.mine.user_feedback.UserFeedbackActMembersInjector;
import com.pellavia.yinji.new_ui.order.OrderApi;
import com.pellavia.yinji.new_ui.order.OrderRepository;
import com.pellavia.yinji.new_ui.order.joint_sale.JointSaleActivity;
import com.pellavia.yinji.new_ui.order.joint_sale.JointSaleViewModel;
import com.pellavia.yinji.new_ui.order.joint_sale.ViewModelKeySetProvider;
import com.pellavia.yinji.new_ui.order.order.NewOrderActivity;
import com.pellavia.yinji.new_ui.order.order.NewOrderActivityMembersInjector;
import com.pellavia.yinji.new_ui.order.order.OrderFormData;
import com.pellavia.yinji.new_ui.order.order.action.OrderActionMembersInjector;
import com.pellavia.yinji.new_ui.order.order.action.OrderActionProviderFactory;
import com.pellavia.yinji.new_ui.order.order.action.OrderApiActionImpl;
import com.pellavia.yinji.new_ui.order.order.action.OrderDataMapper;
import com.pellavia.yinji.new_ui.order.order.pop.CodeSelectPopWindow;
import com.pellavia.yinji.new_ui.order.order.pop.PaySelectPopWindow;
import com.pellavia.yinji.new_ui.order.order.viewmodel.NewOrderViewModel;
import com.pellavia.yinji.new_ui.order.order.viewmodel.NewOrderViewModelFactory;
import com.pellavia.yinji.new_ui.order.order.viewmodel.NewOrderViewModelKeySet;
import com.pellavia.yinji.new_ui.order.order.viewmodel.NewOrderViewModelMembersInjector;
import com.pellavia.yinji.new_ui.question_bank.data.QuestionBankRepository;
import com.pellavia.yinji.new_ui.question_bank.history.QuestionBankHistoryFragment;
import com.pellavia.yinji.new_ui.question_bank.history.QuestionBankHistoryViewModel;
import com.pellavia.yinji.new_ui.question_bank.history.QuestionBankHistoryViewModelKeySet;
import com.pellavia.yinji.new_ui.question_bank.home.QuestionBankHomeFragment;
import com.pellavia.yinji.new_ui.question_bank.home.QuestionBankHomeKeySetFactory;
import com.pellavia.yinji.new_ui.question_bank.home.QuestionBankHomeViewModel;
import com.pellavia.yinji.new_ui.question_bank.host.QuestionBankHostActivity;
import com.pellavia.yinji.new_ui.question_bank.mark.QuestionBankMarkDetailFragment;
import com.pellavia.yinji.new_ui.question_bank.mark.QuestionBankMarkDetailKeySetFactory;
import com.pellavia.yinji.new_ui.question_bank.mark.QuestionBankMarkDetailViewModel;
import com.pellavia.yinji.new_ui.question_bank.mark.QuestionBankMarkListFragment;
import com.pellavia.yinji.new_ui.question_bank.mark.QuestionBankMarkListKeySetFactory;
import com.pellavia.yinji.new_ui.question_bank.mark.QuestionBankMarkListViewModel;
import com.pellavia.yinji.new_ui.question_bank.material.QuestionBankPaperMaterialFragment;
import com.pellavia.yinji.new_ui.question_bank.material.QuestionBankPaperMaterialKeySetProvider;
import com.pellavia.yinji.new_ui.question_bank.material.QuestionBankPaperMaterialViewModel;
import com.pellavia.yinji.new_ui.question_bank.paperlist.QuestionBankPaperListFragment;
import com.pellavia.yinji.new_ui.question_bank.paperlist.QuestionBankPaperListKeySetProvider;
import com.pellavia.yinji.new_ui.question_bank.paperlist.QuestionBankPaperListViewModel;
import com.pellavia.yinji.new_ui.question_bank.preview.QuestionBankPaperPreviewFragment;
import com.pellavia.yinji.new_ui.question_bank.preview.QuestionBankPaperPreviewViewModel;
import com.pellavia.yinji.new_ui.question_bank.preview.QuestionBankPaperPreviewViewModel_KeySet_Provider;
import com.pellavia.yinji.new_ui.question_bank.report.PaperReportFragment;
import com.pellavia.yinji.new_ui.question_bank.report.PaperReportViewModel;
import com.pellavia.yinji.new_ui.question_bank.report.PaperReportViewModel_KeySet_Provider;
import com.pellavia.yinji.new_ui.question_bank.review.PaperReviewFragment;
import com.pellavia.yinji.new_ui.question_bank.review.PaperReviewKeySetProvider;
import com.pellavia.yinji.new_ui.question_bank.review.PaperReviewViewModel;
import com.pellavia.yinji.new_ui.question_bank.session.PaperSessionFragment;
import com.pellavia.yinji.new_ui.question_bank.session.PaperSessionKeySetProvider;
import com.pellavia.yinji.new_ui.question_bank.session.PaperSessionViewModel;
import com.pellavia.yinji.new_ui.question_bank.subject.QuestionBankSubjectSelectionFragment;
import com.pellavia.yinji.new_ui.question_bank.subject.QuestionBankSubjectSelectionViewModel;
import com.pellavia.yinji.new_ui.question_bank.subject.QuestionBankSubjectSelectionViewModelKeySetFactory;
import com.pellavia.yinji.new_ui.question_bank.wrong.QuestionBankWrongBookDetailFragment;
import com.pellavia.yinji.new_ui.question_bank.wrong.QuestionBankWrongBookDetailKeySetFactory;
import com.pellavia.yinji.new_ui.question_bank.wrong.QuestionBankWrongBookDetailViewModel;
import com.pellavia.yinji.new_ui.question_bank.wrong.QuestionBankWrongBookListFragment;
import com.pellavia.yinji.new_ui.question_bank.wrong.QuestionBankWrongBookListKeySetFactory;
import com.pellavia.yinji.new_ui.question_bank.wrong.QuestionBankWrongBookListViewModel;
import com.pellavia.yinji.new_ui.recent_live.RecentlyLiveActivity;
import com.pellavia.yinji.new_ui.recent_live.RecentlyLiveApi;
import com.pellavia.yinji.new_ui.recent_live.RecentlyLiveRepository;
import com.pellavia.yinji.new_ui.recent_live.RecentlyLiveViewModel;
import com.pellavia.yinji.new_ui.video.SectionAction;
import com.pellavia.yinji.new_ui.video.SectionRepository;
import com.pellavia.yinji.new_ui.video.VideoActivityFactory;
import com.pellavia.yinji.new_ui.video.VideoActivityMembersInjector;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import network.ApiServiceProvider;
import network.MessageApiProvider;
import network.NetworkModule;
import network.OrderApiProvider;
import network.QuestionApiProvider;
import network.RecentlyLiveApiProvider;
import network.AppApiServiceProvider;
import com.pellavia.yinji.new_ui.teacher.TeacherCourseFragment;
import com.pellavia.yinji.new_ui.teacher.TeacherDetailActivity;
import com.pellavia.yinji.new_ui.teacher.TeacherEvaFragment;
import com.pellavia.yinji.new_ui.teacher.data.TeacherRepository;
import com.pellavia.yinji.new_ui.teacher.data.TeacherRepositoryFactory;
import com.pellavia.yinji.new_ui.teacher.viewmodels.TeacherCourseViewModel;
import com.pellavia.yinji.new_ui.teacher.viewmodels.TeacherCourseViewModelFactory;
import com.pellavia.yinji.new_ui.teacher.viewmodels.TeacherCourseViewModelKeySetProvider;
import com.pellavia.yinji.new_ui.teacher.viewmodels.TeacherEvaViewModel;
import com.pellavia.yinji.new_ui.teacher.viewmodels.TeacherEvaViewModelFactory;
import com.pellavia.yinji.new_ui.teacher.viewmodels.TeacherEvaViewModelKeySetProvider;
import com.pellavia.yinji.new_ui.teacher.viewmodels.TeacherShareViewModel;
import com.pellavia.yinji.new_ui.teacher.viewmodels.TeacherShareViewModelFactory;
import com.pellavia.yinji.new_ui.teacher.viewmodels.TeacherShareViewModelKeySetProvider;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * The only public entry point is builder(). The private constructor below keeps the outer class
 * from ever being instantiated, so every component is reached through the nested Builder.
 */
@DaggerGenerated
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  /**
   * Returns a new Builder on each call. Nothing is shared between builders, so two components
   * built from separate builders each get their own set of cached singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two modules the app component takes. Setters may be called in any order and more
   * than once; each call replaces the stored value, so the last one wins.
   */
  public static final class Builder {
    /**
     * Required. build() throws IllegalStateException if this is still null when it runs.
     */
    private ApplicationContextModule applicationContextModule;

    /**
     * Optional. build() stores a default NetworkModule here when no setter supplied one.
     */
    private NetworkModule networkModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // checkNotNull throws NullPointerException right at this call for a null argument. That
      // surfaces the mistake here rather than letting build() report the module as missing later.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * The argument is null-checked and then discarded. No field stores it and build() never reads
     * it, so calling this changes nothing about the built component.
     */
    @Deprecated
    public Builder fragmentGetContextFixModule(HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule fragmentGetContextFixModule) {
      Preconditions.checkNotNull(fragmentGetContextFixModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Example: builder().applicationContextModule(m).build() yields a component whose
     * network-backed providers all read one new NetworkModule. Calling build() twice on the same
     * builder yields two independent components that share the same module objects but not their
     * cached singletons.
     */
    public HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // The default is written back into the builder field. A second build() on this builder
      // therefore reuses the same NetworkModule instead of creating another.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new SingletonComponentImpl(applicationContextModule, networkModule);
    }
  }

  /**
   * Builds a view component nested under a fragment. It carries all four ancestor components so
   * the result can reach fragment, activity, retained and app-wide bindings. view() must be called
   * before build().
   */
  private static final class ViewWithFragmentCBuilder implements HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonComponentImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // Rejects a null View immediately with NullPointerException.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException naming View when view() was never called. Otherwise the new
      // component receives every ancestor passed to this builder.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Leaf component for views hosted in a fragment. It stores only its ancestor references and
   * declares no providers of its own.
   */
  private static final class ViewWithFragmentCImpl extends HiltComponents.ViewWithFragmentC {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonComponentImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Builds a fragment component beneath an activity component. A non-null Fragment is required
   * before build().
   */
  private static final class FragmentCBuilder implements HiltComponents.FragmentC.Builder {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonComponentImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public HiltComponents.FragmentC build() {
      // Throws IllegalStateException naming Fragment if fragment() was not called first.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Injects fragments. Its injectors pull app-wide singletons through singletonCImpl and
   * per-activity popups through activityCImpl. As a result, every fragment in the app gets the
   * same OrderApiActionImpl and CommonAction, while fragments in one activity share that
   * activity's LogisticsPopup.
   */
  private static final class FragmentCImpl extends HiltComponents.FragmentC {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Passed to ViewWithFragmentCBuilder so views created under this fragment can reach it and its
     * ancestors.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonComponentImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * The public inject methods forward to private injectX helpers. Those helpers return the
     * instance they filled, but the public entry points ignore the return value.
     */
    @Override
    public void inject(MaterialExpressFrag expressFrag) {
      injectMaterialExpressFrag(expressFrag);
    }

    @Override
    public void inject(PageConfigFragment configFragment) {
      injectPageConfigFragment(configFragment);
    }

    @Override
    public void inject(CourseDetailHomeFragment courseDetailHomeFragment) {
      injectCourseDetailHomeFragment(courseDetailHomeFragment);
    }

    @Override
    public void inject(DepositOrderFrag depositOrderFrag) {
      injectDepositOrderFrag(depositOrderFrag);
    }

    /**
     * get() on the DoubleCheck-wrapped provider builds OrderApiActionImpl on its first use
     * anywhere in the app. Later calls, from this fragment or any other consumer, return that
     * cached instance.
     */
    private DepositOrderFrag injectDepositOrderFrag(DepositOrderFrag instance) {
      DepositOrderFragMembersInjector.injectOrderApiActionImpl(instance, singletonCImpl.orderActionProvider.get());
      return instance;
    }

    /**
     * Reads the activity component's popup provider, not an app-wide one. The popup is therefore
     * constructed against the host Activity given to ActivityCBuilder and is shared with other
     * fragments of that same activity.
     */
    private MaterialExpressFrag injectMaterialExpressFrag(MaterialExpressFrag instance) {
      MaterialExpressFragMembersInjector.injectLogisticsPopup(instance, activityCImpl.logisticsPopupProvider.get());
      return instance;
    }

    /**
     * Receives the app-wide CommonAction, the same object MainActivity, NewAddressActivity and the
     * application get.
     */
    private PageConfigFragment injectPageConfigFragment(PageConfigFragment instance) {
      PageConfigFragmentMembersInjector.injectCommonAction(instance, singletonCImpl.newUiProvider.get());
      return instance;
    }

    /**
     * Sets three fields in sequence, each from a separate app-wide cached provider. None of these
     * calls reads another's result, so their order does not change what the fragment ends up
     * holding.
     */
    private CourseDetailHomeFragment injectCourseDetailHomeFragment(
        CourseDetailHomeFragment instance) {
      CourseDetailHomeFragmentMembersInjector.injectOrderApiActionImpl(instance, singletonCImpl.orderActionProvider.get());
      CourseDetailHomeFragmentMembersInjector.injectCommonAction(instance, singletonCImpl.newUiProvider.get());
      CourseDetailHomeFragmentMembersInjector.injectCouponApiAction(instance, singletonCImpl.courseDetailActionProvider.get());
      return instance;
    }

    @Override
    public void inject(CoursePurchaseNotesFragment coursePurchaseNotesFragment) {
    }

    @Override
    public void inject(CourseEvaFragment courseEvaFragment) {
    }

    @Override
    public void inject(TeacherCourseFragment teacherCourseFragment) {
    }

    @Override
    public void inject(TeacherEvaFragment teacherEvaFragment) {
    }

    /**
     * Delegates to the activity component. A fragment's ViewModel factory therefore uses the same
     * key set and the same kind of ViewModel builder as its host activity, and both reach the same
     * app-wide singletons.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectQuestionBankHomeFragment(QuestionBankHomeFragment fragment) {
    }

    @Override
    public void injectQuestionBankHistoryFragment(QuestionBankHistoryFragment fragment) {
    }

    @Override
    public void inject(PaperSessionFragment fragment) {
    }

    @Override
    public void inject(PaperReviewFragment fragment) {
    }

    @Override
    public void injectFragment(PaperReportFragment fragment) {
    }

    @Override
    public void injectFragment(QuestionBankPaperPreviewFragment fragment) {
    }

    @Override
    public void inject(QuestionBankPaperMaterialFragment fragment) {
    }

    @Override
    public void inject(QuestionBankPaperListFragment fragment) {
    }

    @Override
    public void injectFragment(QuestionBankSubjectSelectionFragment fragment) {
    }

    @Override
    public void injectFragment(QuestionBankWrongBookDetailFragment fragment) {
    }

    @Override
    public void injectFragment(QuestionBankWrongBookListFragment fragment) {
    }

    @Override
    public void injectQuestionBankMarkListFragment(QuestionBankMarkListFragment fragment) {
    }

    @Override
    public void injectQuestionBankMarkDetailFragment(QuestionBankMarkDetailFragment fragment) {
    }

    @Override
    public void inject(CourseTimetableFragment courseTimetableFragment) {
    }

    @Override
    public void inject(CourseServiceFragment courseServiceFragment) {
    }

    @Override
    public void inject(EmptyFragment emptyFragment) {
    }

    @Override
    public void inject(CourseDetailFragment courseDetailFragment) {
    }

    @Override
    public void inject(KnowledgeFragment knowledgeFragment) {
    }

    /**
     * Each call returns a new builder; nothing is cached, so every view under this fragment gets
     * its own view-with-fragment component.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Builds a view component directly under an activity, with no fragment ancestor. A non-null View
   * is required before build().
   */
  private static final class ViewCBuilder implements HiltComponents.ViewC.Builder {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonComponentImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public HiltComponents.ViewC build() {
      // Throws IllegalStateException naming View if view() was not called first.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Leaf component for views hosted straight in an activity. It keeps references to its three
   * ancestors only.
   */
  private static final class ViewCImpl extends HiltComponents.ViewC {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonComponentImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public void inject(ViewCourseDetailServicePackage servicePackage) {
    }
  }

  /**
   * Builds an activity component under a retained component. The Activity supplied here is kept by
   * the result and passed to every popup it constructs.
   */
  private static final class ActivityCBuilder implements HiltComponents.ActivityC.Builder {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonComponentImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public HiltComponents.ActivityC build() {
      // Throws IllegalStateException naming Activity if activity() was not called first.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Per-activity component. It keeps the Activity so its three popup providers can construct
   * popups against it, and it injects activities from app-wide singletons. It also supplies the
   * ViewModel key set and the factory used by Hilt's default ViewModel factory for this activity
   * and its fragments.
   */
  private static final class ActivityCImpl extends HiltComponents.ActivityC {
    /**
     * Read by SwitchingProvider cases 0 to 2, which pass it to each popup constructor.
     */
    private final Activity activity;

    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    /**
     * Cached per activity component through DoubleCheck in initialize(). NewOrderActivity reads it
     * only through a Lazy wrapper.
     */
    private Provider<CodeSelectPopWindow> codeSelectPopWindowProvider;

    private Provider<PaySelectPopWindow> paySelectPopWindowProvider;

    /**
     * Also read by FragmentCImpl through its activityCImpl reference, so fragments of this
     * activity share the popup.
     */
    private Provider<LogisticsPopup> logisticsPopupProvider;

    private ActivityCImpl(SingletonComponentImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activity = activityParam;

      // activity is assigned before initialize() runs. The providers created there read
      // activityCImpl.activity only inside get(), so the value is in place whenever a popup is
      // built.
      initialize(activityParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Activity activityParam) {
      // Each SwitchingProvider takes an id that selects its case in get(), and DoubleCheck makes
      // the first popup built the only one for this activity component. Example: two calls to
      // codeSelectPopWindowProvider.get() run case 0 once and return the same CodeSelectPopWindow
      // both times.
      this.codeSelectPopWindowProvider = DoubleCheck.provider(new SwitchingProvider<CodeSelectPopWindow>(singletonCImpl, activityRetainedCImpl, activityCImpl, 0));
      this.paySelectPopWindowProvider = DoubleCheck.provider(new SwitchingProvider<PaySelectPopWindow>(singletonCImpl, activityRetainedCImpl, activityCImpl, 1));
      this.logisticsPopupProvider = DoubleCheck.provider(new SwitchingProvider<LogisticsPopup>(singletonCImpl, activityRetainedCImpl, activityCImpl, 2));
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public void inject(UserFeedbackAct userFeedbackAct) {
      injectUserFeedbackAct(userFeedbackAct);
    }

    @Override
    public void inject(MessageDetailListActivity messageDetailListActivity) {
      injectMessageDetailListActivity(messageDetailListActivity);
    }

    @Override
    public void injectNewOrderActivity(NewOrderActivity newOrderActivity) {
      injectNewOrderActivity2(newOrderActivity);
    }

    @Override
    public void inject(NewAddressActivity newAddressActivity) {
      injectNewAddressActivity(newAddressActivity);
    }

    /**
     * Receives the app-wide CommonAction. The first activity, fragment or application to ask for
     * it triggers its construction in the app component's case 0.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivityMembersInjector.injectCommonAction(instance, singletonCImpl.newUiProvider.get());
      return instance;
    }

    private UserFeedbackAct injectUserFeedbackAct(UserFeedbackAct instance) {
      // AliUploadManager is built on its first request. Building it also pulls CommonAction
      // through newUiProvider, as injectAliUploadManager shows, so this call may construct both.
      UserFeedbackActMembersInjector.injectExecutor(instance, singletonCImpl.aliUploadProvider.get());
      return instance;
    }

    private MessageDetailListActivity injectMessageDetailListActivity(
        MessageDetailListActivity instance) {
      // MessageCommonAction is cached app-wide, so this activity shares it with the Lazy handle
      // held inside CommonAction.
      MessageDetailListActivityMembersInjector.injectMessageCommonAction(instance, singletonCImpl.messageCenterListProvider.get());
      return instance;
    }

    /**
     * Two fields come from app-wide singletons, while the popups arrive as Lazy wrappers over this
     * activity's cached providers. No popup is constructed until the activity calls get() on one,
     * and that first call builds it against this activity.
     */
    private NewOrderActivity injectNewOrderActivity2(NewOrderActivity instance) {
      NewOrderActivityMembersInjector.injectOrderApiActionImpl(instance, singletonCImpl.orderActionProvider.get());
      NewOrderActivityMembersInjector.injectCommonAction(instance, singletonCImpl.newUiProvider.get());
      NewOrderActivityMembersInjector.injectCodeSelectPopWindow(instance, DoubleCheck.lazy(codeSelectPopWindowProvider));
      NewOrderActivityMembersInjector.injectPaySelectPopWindow(instance, DoubleCheck.lazy(paySelectPopWindowProvider));
      return instance;
    }

    @Override
    public void inject(DepositOrderDetailAct depositOrderDetailAct) {
      injectDepositOrderDetailAct(depositOrderDetailAct);
    }

    @Override
    public void inject(SaleDescActivity saleDescActivity) {
      injectSaleDescActivity(saleDescActivity);
    }

    /**
     * Gets the same app-wide OrderApiActionImpl as the order screens and fragments.
     */
    private DepositOrderDetailAct injectDepositOrderDetailAct(DepositOrderDetailAct instance) {
      DepositOrderDetailActMembersInjector.injectOrderApiActionImpl(instance, singletonCImpl.orderActionProvider.get());
      return instance;
    }

    /**
     * Fills SaleDescActivity's field with the shared app-wide OrderApiActionImpl, the same object
     * the order screens receive.
     */
    private SaleDescActivity injectSaleDescActivity(SaleDescActivity instance) {
      SaleDescActivity_MembersInjector.injectJointExpandAction(instance, singletonCImpl.orderActionProvider.get());
      return instance;
    }

    private NewAddressActivity injectNewAddressActivity(NewAddressActivity instance) {
      NewAddressActivityMembersInjector.injectCommonAction(instance, singletonCImpl.newUiProvider.get());
      return instance;
    }

    /**
     * A new set is built on every call. getHiltInternalFactoryFactory calls this method each time
     * a factory is requested, so the key set is never stored here.
     */
    @Override
    public Set<String> getViewModelKeys() {
      // ImmutableSet.of silently drops duplicates, so two providers returning the same name yield
      // one key. Iteration order carries no meaning. The 27 entries correspond one for one to the
      // 27 ViewModel entries in getHiltViewModelMap.
      return ImmutableSet.<String>of(CourseDetailShareViewModelKeySetProvider.provideKeySet(), CourseEvaViewModelKeySetProvider.provideKeySet(), CoursePurchaseNotesViewModelKeySetProvider.provideKeySet(), CourseServerViewModelKeySetFactory.provideKeySet(), CourseTimeTableViewModelKeySetProvider.provideKeySet(), ViewModelKeySetProvider.provideKeySet(), KnowledgeListViewModelKeySetFactory.provideKeySet(), KnowledgeShareViewModelKeySetFactory.provideKeySet(), MessageDetailListViewModelKeySetProvider.getKeySet(), NewOrderViewModelKeySet.provideKeySet(), PaperReportViewModel_KeySet_Provider.provideKeySet(), PaperReviewKeySetProvider.provideKey(), PaperSessionKeySetProvider.provideKey(), QuestionBankHistoryViewModelKeySet.provideKeySet(), QuestionBankHomeKeySetFactory.provideKeySet(), QuestionBankMarkDetailKeySetFactory.provideKeySet(), QuestionBankMarkListKeySetFactory.provideKeySet(), QuestionBankPaperListKeySetProvider.provideKeySet(), QuestionBankPaperMaterialKeySetProvider.provideKeySet(), QuestionBankPaperPreviewViewModel_KeySet_Provider.provideKeySet(), QuestionBankSubjectSelectionViewModelKeySetFactory.provideKey(), QuestionBankWrongBookDetailKeySetFactory.provideKey(), QuestionBankWrongBookListKeySetFactory.provideKey(), com.pellavia.yinji.new_ui.recent_live.ViewModelKeySetProvider.provideKeySet(), TeacherCourseViewModelKeySetProvider.keySetName(), TeacherEvaViewModelKeySetProvider.keySetName(), TeacherShareViewModelKeySetProvider.keySetName());
    }

    /**
     * Returns a fresh builder tied to the retained component, not to this activity component.
     * ViewModels built through it reach app-wide singletons but cannot see activity-scoped objects
     * such as the popups.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public void inject(MyOrderActivity myOrderActivity) {
    }

    @Override
    public void injectJointSaleActivity(JointSaleActivity jointSaleActivity) {
    }

    @Override
    public void inject(KnowledgeActivity knowledgeActivity) {
    }

    @Override
    public void inject(ConfigPageActivity configPageActivity) {
    }

    @Override
    public void injectActivity(RecentlyLiveActivity recentlyLiveActivity) {
    }

    @Override
    public void inject(ListMoreActivity listMoreActivity) {
    }

    @Override
    public void inject(CourseDetailActivity courseDetailActivity) {
    }

    @Override
    public void inject(TeacherDetailActivity teacherDetailActivity) {
    }

    @Override
    public void inject(MaterialExpressAct materialExpressAct) {
    }

    @Override
    public void injectQuestionBankHostActivity(QuestionBankHostActivity activity) {
    }

    /**
     * Pairs the current key set with a new ViewModel builder. Hilt's factory uses the builder to
     * make one ViewModel component per ViewModel it creates, supplying that ViewModel's
     * SavedStateHandle and lifecycle before build().
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * One class serves all three popup bindings, with the id fixed at construction choosing the
     * case. Adding a popup means a new case here plus a new DoubleCheck-wrapped field in
     * initialize().
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonComponentImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final int id;

      SwitchingProvider(SingletonComponentImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case constructs a new popup against the stored Activity; caching comes from the
        // DoubleCheck wrapper, not from this switch. An id outside 0 to 2 throws AssertionError.
        switch (id) {
          case 0: // new com.pellavia.yinji.new_ui.order.order.pop.CodeSelectPopWindow(activity) 
          return (T) new CodeSelectPopWindow(activityCImpl.activity);

          case 1: // new com.pellavia.yinji.new_ui.order.order.pop.PaySelectPopWindow(activity) 
          return (T) new PaySelectPopWindow(activityCImpl.activity);

          case 2: // new LogisticsPopup(activity) 
          return (T) new LogisticsPopup(activityCImpl.activity);

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Collects the per-ViewModel inputs. Both a SavedStateHandle and a ViewModelLifecycle must be
   * set before build().
   */
  private static final class ViewModelCBuilder implements HiltComponents.ViewModelC.Builder {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonComponentImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public HiltComponents.ViewModelC build() {
      // The handle is checked first, so when both inputs are missing the IllegalStateException
      // names SavedStateHandle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * One instance exists per ViewModel creation. Its providers read the stored SavedStateHandle, so
   * each ViewModel built here sees the handle given to its builder. Only OrderFormData and
   * OrderDataMapper are cached in this component, which lets NewOrderViewModel and its mapper
   * share one form object.
   */
  private static final class ViewModelCImpl extends HiltComponents.ViewModelC {
    /**
     * Passed to the question-bank and teacher ViewModels whose constructors take a
     * SavedStateHandle.
     */
    private final SavedStateHandle savedStateHandle;

    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<CourseDetailShareViewModel> courseDetailShareViewModelProvider;

    private Provider<CourseEvaViewModel> courseEvaViewModelProvider;

    private Provider<CoursePurchaseNotesViewModel> coursePurchaseNotesViewModelProvider;

    private Provider<CourseServerViewModel> courseServerViewModelProvider;

    private Provider<CourseTimeTableViewModel> courseTimeTableViewModelProvider;

    private Provider<JointSaleViewModel> jointSaleViewModelProvider;

    private Provider<KnowledgeListViewModel> knowledgeListViewModelProvider;

    private Provider<KnowledgeShareViewModel> knowledgeShareViewModelProvider;

    private Provider<MessageDetailListViewModel> messageDetailListViewModelProvider;

    private Provider<NewOrderViewModel> newOrderViewModelProvider;

    /**
     * Cached by DoubleCheck, so within one ViewModel component NewOrderViewModel and
     * OrderDataMapper hold the same OrderFormData. A separate ViewModel component gets its own
     * copy.
     */
    private Provider<OrderFormData> orderFormDataProvider;

    private Provider<OrderDataMapper> orderDataMapperProvider;

    private Provider<PaperReportViewModel> paperReportViewModelProvider;

    private Provider<PaperReviewViewModel> paperReviewViewModelProvider;

    private Provider<PaperSessionViewModel> paperSessionViewModelProvider;

    private Provider<QuestionBankHistoryViewModel> questionBankHistoryViewModelProvider;

    private Provider<QuestionBankHomeViewModel> questionBankHomeViewModelProvider;

    private Provider<QuestionBankMarkDetailViewModel> questionBankMarkDetailViewModelProvider;

    private Provider<QuestionBankMarkListViewModel> questionBankMarkListViewModelProvider;

    private Provider<QuestionBankPaperListViewModel> questionBankPaperListViewModelProvider;

    private Provider<QuestionBankPaperMaterialViewModel> questionBankPaperMaterialViewModelProvider;

    private Provider<QuestionBankPaperPreviewViewModel> questionBankPaperPreviewViewModelProvider;

    private Provider<QuestionBankSubjectSelectionViewModel> questionBankSubjectSelectionViewModelProvider;

    private Provider<QuestionBankWrongBookDetailViewModel> questionBankWrongBookDetailViewModelProvider;

    private Provider<QuestionBankWrongBookListViewModel> questionBankWrongBookListViewModelProvider;

    private Provider<RecentlyLiveViewModel> recentlyLiveViewModelProvider;

    private Provider<TeacherCourseViewModel> teacherCourseViewModelProvider;

    private Provider<TeacherEvaViewModel> teacherEvaViewModelProvider;

    private Provider<TeacherShareViewModel> teacherShareViewModelProvider;

    private ViewModelCImpl(SingletonComponentImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Unscoped: each call builds a new KnowledgeRepository around the app-wide ApiService. Cases
     * 3, 6 and 7 each call it, so those ViewModels never share a repository object, only the
     * service beneath it.
     */
    private KnowledgeRepository courseKnowledgeRepository() {
      return new KnowledgeRepository(singletonCImpl.dataServiceProvider.get());
    }

    /**
     * Builds a new MessageRepository on every call around the single cached MessageApi.
     */
    private MessageRepository messageCenterDataRepository() {
      return new MessageRepository(singletonCImpl.messageCenterProvider.get());
    }

    /**
     * Builds a new repository per call around the single QuestionApi held in the app component's
     * appConfigProvider. Every question-bank ViewModel gets its own repository but the same API
     * object.
     */
    private QuestionBankRepository questionBankRepository() {
      return new QuestionBankRepository(singletonCImpl.appConfigProvider.get());
    }

    private RecentlyLiveRepository recentLiveRepository() {
      return new RecentlyLiveRepository(singletonCImpl.recentLiveProvider.get());
    }

    /**
     * Built through TeacherRepositoryFactory around app.api.ApiService, which is a different type
     * from the api.ApiService used by the knowledge and course repositories.
     */
    private TeacherRepository teacherRepository() {
      return TeacherRepositoryFactory.newInstance(singletonCImpl.appApiServiceProvider.get());
    }

    /**
     * Ids are the switch labels in SwitchingProvider.get(), not positions. Fields for ids 9 to 11
     * are assigned out of id order, which has no effect because a provider reads other fields only
     * when get() runs. Only ids 10 and 11 are wrapped in DoubleCheck; every other provider builds
     * a new object on each get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.courseDetailShareViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.courseEvaViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.coursePurchaseNotesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.courseServerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.courseTimeTableViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.jointSaleViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.knowledgeListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.knowledgeShareViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.messageDetailListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.orderFormDataProvider = DoubleCheck.provider(new SwitchingProvider<OrderFormData>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11));
      this.orderDataMapperProvider = DoubleCheck.provider(new SwitchingProvider<OrderDataMapper>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10));
      this.newOrderViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.paperReportViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.paperReviewViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.paperSessionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.questionBankHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.questionBankHomeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.questionBankMarkDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.questionBankMarkListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.questionBankPaperListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.questionBankPaperMaterialViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.questionBankPaperPreviewViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.questionBankSubjectSelectionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.questionBankWrongBookDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.questionBankWrongBookListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.recentlyLiveViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.teacherCourseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.teacherEvaViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.teacherShareViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
    }

    /**
     * Called by case 0 right after construction. The constructor receives the course detail
     * repository, and the order action and a new OrderRepository arrive afterward as fields, so
     * the ViewModel's constructor runs before either field is set.
     */
    private CourseDetailShareViewModel injectCourseDetailShareViewModel(
        CourseDetailShareViewModel instance) {
      CourseDetailShareViewModel_MembersInjector.injectOrderApiActionImpl(instance, singletonCImpl.orderActionProvider.get());
      CourseDetailShareViewModel_MembersInjector.injectOrderRepository(instance, singletonCImpl.orderRepository());
      return instance;
    }

    /**
     * Example: case 9 builds the ViewModel and then calls orderDataMapperProvider.get(), which
     * runs case 10. Case 10 calls orderFormDataProvider.get(), which runs case 11 and caches the
     * new OrderFormData. The third line here then receives that same cached OrderFormData.
     */
    private NewOrderViewModel injectNewOrderViewModel(NewOrderViewModel instance) {
      NewOrderViewModelMembersInjector.injectOrderApiActionImpl(instance, singletonCImpl.orderActionProvider.get());
      NewOrderViewModelMembersInjector.injectOrderModelActionImpl(instance, orderDataMapperProvider.get());
      NewOrderViewModelMembersInjector.injectOrderMemberVariables(instance, orderFormDataProvider.get());
      return instance;
    }

    /**
     * Fills the mapper with the cached OrderFormData, the same object injected into
     * NewOrderViewModel within this component.
     */
    private OrderDataMapper injectOrderDataMapper(OrderDataMapper instance) {
      OrderActionMembersInjector.injectOrderMemberVariables(instance, orderFormDataProvider.get());
      return instance;
    }

    /**
     * A new map is built on every call. The raw Provider casts let typed providers sit in a Map of
     * Provider of ViewModel, and the values are the same provider objects set in initialize(), so
     * map lookups build through them.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Each key is the ViewModel's fully qualified class name, and it has to line up with the
      // names the key-set providers contribute in ActivityCImpl.getViewModelKeys. Adding a
      // ViewModel means touching that key set, this map and a SwitchingProvider case. The expected
      // size of 27 is ids 0 to 28 minus 10 and 11, which are not ViewModels. ImmutableMap's
      // build() throws IllegalArgumentException if the same key is put twice.
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(27).put("com.pellavia.yinji.new_ui.course_detail.viewmodel.CourseDetailShareViewModel", ((Provider) courseDetailShareViewModelProvider)).put("com.pellavia.yinji.new_ui.course_detail.viewmodel.CourseEvaViewModel", ((Provider) courseEvaViewModelProvider)).put("com.pellavia.yinji.new_ui.course_detail.viewmodel.CoursePurchaseNotesViewModel", ((Provider) coursePurchaseNotesViewModelProvider)).put("com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.CourseServerViewModel", ((Provider) courseServerViewModelProvider)).put("com.pellavia.yinji.new_ui.course_detail.viewmodel.CourseTimeTableViewModel", ((Provider) courseTimeTableViewModelProvider)).put("com.pellavia.yinji.new_ui.order.joint_sale.JointSaleViewModel", ((Provider) jointSaleViewModelProvider)).put("com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.KnowledgeListViewModel", ((Provider) knowledgeListViewModelProvider)).put("com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.KnowledgeShareViewModel", ((Provider) knowledgeShareViewModelProvider)).put("com.pellavia.yinji.new_ui.mine.message_center.detail.viewmodel.MessageDetailListViewModel", ((Provider) messageDetailListViewModelProvider)).put("com.pellavia.yinji.new_ui.order.order.viewmodel.NewOrderViewModel", ((Provider) newOrderViewModelProvider)).put("com.pellavia.yinji.new_ui.question_bank.report.PaperReportViewModel", ((Provider) paperReportViewModelProvider)).put("com.pellavia.yinji.new_ui.question_bank.review.PaperReviewViewModel", ((Provider) paperReviewViewModelProvider)).put("com.pellavia.yinji.new_ui.question_bank.session.PaperSessionViewModel", ((Provider) paperSessionViewModelProvider)).put("com.pellavia.yinji.new_ui.question_bank.history.QuestionBankHistoryViewModel", ((Provider) questionBankHistoryViewModelProvider)).put("com.pellavia.yinji.new_ui.question_bank.home.QuestionBankHomeViewModel", ((Provider) questionBankHomeViewModelProvider)).put("com.pellavia.yinji.new_ui.question_bank.mark.QuestionBankMarkDetailViewModel", ((Provider) questionBankMarkDetailViewModelProvider)).put("com.pellavia.yinji.new_ui.question_bank.mark.QuestionBankMarkListViewModel", ((Provider) questionBankMarkListViewModelProvider)).put("com.pellavia.yinji.new_ui.question_bank.paperlist.QuestionBankPaperListViewModel", ((Provider) questionBankPaperListViewModelProvider)).put("com.pellavia.yinji.new_ui.question_bank.material.QuestionBankPaperMaterialViewModel", ((Provider) questionBankPaperMaterialViewModelProvider)).put("com.pellavia.yinji.new_ui.question_bank.preview.QuestionBankPaperPreviewViewModel", ((Provider) questionBankPaperPreviewViewModelProvider)).put("com.pellavia.yinji.new_ui.question_bank.subject.QuestionBankSubjectSelectionViewModel", ((Provider) questionBankSubjectSelectionViewModelProvider)).put("com.pellavia.yinji.new_ui.question_bank.wrong.QuestionBankWrongBookDetailViewModel", ((Provider) questionBankWrongBookDetailViewModelProvider)).put("com.pellavia.yinji.new_ui.question_bank.wrong.QuestionBankWrongBookListViewModel", ((Provider) questionBankWrongBookListViewModelProvider)).put("com.pellavia.yinji.new_ui.recent_live.RecentlyLiveViewModel", ((Provider) recentlyLiveViewModelProvider)).put("com.pellavia.yinji.new_ui.teacher.viewmodels.TeacherCourseViewModel", ((Provider) teacherCourseViewModelProvider)).put("com.pellavia.yinji.new_ui.teacher.viewmodels.TeacherEvaViewModel", ((Provider) teacherEvaViewModelProvider)).put("com.pellavia.yinji.new_ui.teacher.viewmodels.TeacherShareViewModel", ((Provider) teacherShareViewModelProvider)).build();
    }

    /**
     * Serves ids 0 to 28 for this component. The ViewModel cases are unscoped, while ids 10 and 11
     * are reached only through their DoubleCheck fields.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonComponentImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonComponentImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The id is fixed in initialize and selects the type. The cast to T is unchecked, so an id
        // paired with the wrong field type would only fail as a ClassCastException where the value
        // is used. Any id outside 0 to 28 throws AssertionError.
        switch (id) {
          case 0: // com.pellavia.yinji.new_ui.course_detail.viewmodel.CourseDetailShareViewModel 
          // Case 0 differs from cases 1 to 8. A factory constructs it and the member injector then
          // adds the singleton order action and a fresh OrderRepository.
          return (T) viewModelCImpl.injectCourseDetailShareViewModel(CourseDetailShareViewModel_Factory.newInstance(singletonCImpl.courseDetailRepository()));

          case 1: // com.pellavia.yinji.new_ui.course_detail.viewmodel.CourseEvaViewModel 
          return (T) new CourseEvaViewModel(singletonCImpl.courseDetailRepository());

          case 2: // com.pellavia.yinji.new_ui.course_detail.viewmodel.CoursePurchaseNotesViewModel 
          return (T) new CoursePurchaseNotesViewModel(singletonCImpl.courseDetailRepository());

          case 3: // com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.CourseServerViewModel 
          // Each ViewModel from cases 3, 6 and 7 gets its own KnowledgeRepository from
          // courseKnowledgeRepository().
          return (T) new CourseServerViewModel(viewModelCImpl.courseKnowledgeRepository());

          case 4: // com.pellavia.yinji.new_ui.course_detail.viewmodel.CourseTimeTableViewModel 
          return (T) new CourseTimeTableViewModel(singletonCImpl.courseDetailRepository());

          case 5: // com.pellavia.yinji.new_ui.order.joint_sale.JointSaleViewModel 
          return (T) new JointSaleViewModel(singletonCImpl.orderRepository());

          case 6: // com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.KnowledgeListViewModel 
          return (T) new KnowledgeListViewModel(viewModelCImpl.courseKnowledgeRepository());

          case 7: // com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.KnowledgeShareViewModel 
          return (T) new KnowledgeShareViewModel(viewModelCImpl.courseKnowledgeRepository());

          case 8: // com.pellavia.yinji.new_ui.mine.message_center.detail.viewmodel.MessageDetailListViewModel 
          return (T) new MessageDetailListViewModel(viewModelCImpl.messageCenterDataRepository());

          case 9: // com.pellavia.yinji.new_ui.order.order.viewmodel.NewOrderViewModel 
          // NewOrderViewModel is built with no constructor arguments. Everything it needs comes
          // through injectNewOrderViewModel, which also triggers the cached mapper and form data.
          return (T) viewModelCImpl.injectNewOrderViewModel(NewOrderViewModelFactory.newInstance());

          case 10: // com.pellavia.yinji.new_ui.order.order.action.OrderDataMapper 
          // Reached only through orderDataMapperProvider, not from the ViewModel map. Its result
          // is cached for the life of this ViewModel component.
          return (T) viewModelCImpl.injectOrderDataMapper(OrderActionProviderFactory.newInstance());

          case 11: // com.pellavia.yinji.new_ui.order.order.OrderFormData 
          // A plain new object. The DoubleCheck around id 11 turns it into one shared instance per
          // ViewModel component.
          return (T) new OrderFormData();

          case 12: // com.pellavia.yinji.new_ui.question_bank.report.PaperReportViewModel 
          // Cases 12 to 15, 17, 19 to 21 and 23 pass the component's SavedStateHandle first and a
          // new QuestionBankRepository second.
          return (T) new PaperReportViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.questionBankRepository());

          case 13: // com.pellavia.yinji.new_ui.question_bank.review.PaperReviewViewModel 
          return (T) new PaperReviewViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.questionBankRepository());

          case 14: // com.pellavia.yinji.new_ui.question_bank.session.PaperSessionViewModel 
          return (T) new PaperSessionViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.questionBankRepository());

          case 15: // com.pellavia.yinji.new_ui.question_bank.history.QuestionBankHistoryViewModel 
          return (T) new QuestionBankHistoryViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.questionBankRepository());

          case 16: // com.pellavia.yinji.new_ui.question_bank.home.QuestionBankHomeViewModel 
          // Cases 16 and 22 take the application Context from the stored ApplicationContextModule
          // instead of a SavedStateHandle.
          return (T) new QuestionBankHomeViewModel(viewModelCImpl.questionBankRepository(), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 17: // com.pellavia.yinji.new_ui.question_bank.mark.QuestionBankMarkDetailViewModel 
          return (T) new QuestionBankMarkDetailViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.questionBankRepository());

          case 18: // com.pellavia.yinji.new_ui.question_bank.mark.QuestionBankMarkListViewModel 
          return (T) new QuestionBankMarkListViewModel(viewModelCImpl.questionBankRepository());

          case 19: // com.pellavia.yinji.new_ui.question_bank.paperlist.QuestionBankPaperListViewModel 
          return (T) new QuestionBankPaperListViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.questionBankRepository());

          case 20: // com.pellavia.yinji.new_ui.question_bank.material.QuestionBankPaperMaterialViewModel 
          return (T) new QuestionBankPaperMaterialViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.questionBankRepository());

          case 21: // com.pellavia.yinji.new_ui.question_bank.preview.QuestionBankPaperPreviewViewModel 
          return (T) new QuestionBankPaperPreviewViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.questionBankRepository());

          case 22: // com.pellavia.yinji.new_ui.question_bank.subject.QuestionBankSubjectSelectionViewModel 
          return (T) new QuestionBankSubjectSelectionViewModel(viewModelCImpl.questionBankRepository(), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 23: // com.pellavia.yinji.new_ui.question_bank.wrong.QuestionBankWrongBookDetailViewModel 
          return (T) new QuestionBankWrongBookDetailViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.questionBankRepository());

          case 24: // com.pellavia.yinji.new_ui.question_bank.wrong.QuestionBankWrongBookListViewModel 
          return (T) new QuestionBankWrongBookListViewModel(viewModelCImpl.questionBankRepository());

          case 25: // com.pellavia.yinji.new_ui.recent_live.RecentlyLiveViewModel 
          return (T) new RecentlyLiveViewModel(viewModelCImpl.recentLiveRepository());

          case 26: // com.pellavia.yinji.new_ui.teacher.viewmodels.TeacherCourseViewModel 
          // Cases 26 and 27 pass the SavedStateHandle plus a new TeacherRepository, while case 28
          // passes only the repository.
          return (T) TeacherCourseViewModelFactory.newInstance(viewModelCImpl.savedStateHandle, viewModelCImpl.teacherRepository());

          case 27: // com.pellavia.yinji.new_ui.teacher.viewmodels.TeacherEvaViewModel 
          return (T) TeacherEvaViewModelFactory.newInstance(viewModelCImpl.savedStateHandle, viewModelCImpl.teacherRepository());

          case 28: // com.pellavia.yinji.new_ui.teacher.viewmodels.TeacherShareViewModel 
          return (T) TeacherShareViewModelFactory.newInstance(viewModelCImpl.teacherRepository());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Needs no input. Each build() returns a new retained component that shares the one app
   * component.
   */
  private static final class ActivityRetainedCBuilder implements HiltComponents.ActivityRetainedC.Builder {
    private final SingletonComponentImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonComponentImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Parent of the activity and ViewModel components. Builders created by ActivityCImpl hand this
   * same instance to every ViewModel component, so those ViewModels resolve through the retained
   * component rather than the activity.
   */
  private static final class ActivityRetainedCImpl extends HiltComponents.ActivityRetainedC {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonComponentImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck keeps one ActivityRetainedLifecycle per retained component, so repeated
      // getActivityRetainedLifecycle() calls return the same object.
      this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a new activity builder tied to this retained component.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return activityRetainedLifecycleProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonComponentImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonComponentImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Only id 0 exists here; any other id throws AssertionError.
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builds a service component; a non-null Service is required before build().
   */
  private static final class ServiceCBuilder implements HiltComponents.ServiceC.Builder {
    private final SingletonComponentImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonComponentImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public HiltComponents.ServiceC build() {
      // Throws IllegalStateException naming Service if service() was not called first.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Service-level component. It keeps only the app component and offers no inject methods of its
   * own.
   */
  private static final class ServiceCImpl extends HiltComponents.ServiceC {
    private final SingletonComponentImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonComponentImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  /**
   * Root of the tree. All twelve provider fields are wrapped in DoubleCheck in initialize(), so
   * each holds at most one instance for the component's life. The five repository helpers are not
   * cached and wrap whatever those singletons return.
   */
  private static final class SingletonComponentImpl extends HiltComponents.SingletonC {
    /**
     * Read by ViewModel cases 16 and 22 to obtain the application Context.
     */
    private final ApplicationContextModule applicationContextModule;

    private final SingletonComponentImpl singletonCImpl = this;

    private Provider<ApiService> dataServiceProvider;

    /**
     * Holds the OrderApi built by case 2 from the NetworkModule. Every OrderRepository made by
     * orderRepository() wraps this one object.
     */
    private Provider<OrderApi> orderRepositoryProvider;

    private Provider<SectionAction> videoProvider;

    private Provider<MessageApi> messageCenterProvider;

    private Provider<MessageCommonAction> messageCenterListProvider;

    private Provider<CommonAction> newUiProvider;

    private Provider<AliUploadManager> aliUploadProvider;

    private Provider<OrderApiActionImpl> orderActionProvider;

    private Provider<CouponApiAction> courseDetailActionProvider;

    private Provider<QuestionApi> appConfigProvider;

    private Provider<RecentlyLiveApi> recentLiveProvider;

    private Provider<app.api.ApiService> appApiServiceProvider;

    /**
     * Passed to every network-backed case (1, 2, 5, 9, 10 and 11), so all API objects come from
     * the same module instance.
     */
    private final NetworkModule networkModule;

    private SingletonComponentImpl(ApplicationContextModule applicationContextModuleParam,
        NetworkModule networkModuleParam) {
      this.networkModule = networkModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      // Both module fields are set before initialize(), and every case that reads them does so
      // only inside get().
      initialize(applicationContextModuleParam, networkModuleParam);

    }

    private MessageCommonRepository messageCenterRepository() {
      return new MessageCommonRepository(messageCenterProvider.get());
    }

    private CommonRepository newUiRepository() {
      return new CommonRepository(dataServiceProvider.get());
    }

    /**
     * Called by several singletons and ViewModels. Each call builds a new OrderRepository, but
     * every one of them wraps the single cached OrderApi.
     */
    private OrderRepository orderRepository() {
      return new OrderRepository(orderRepositoryProvider.get());
    }

    private SectionRepository videoRepository() {
      return new SectionRepository(dataServiceProvider.get());
    }

    /**
     * Shared by the course detail ViewModels and CouponApiAction. Each gets a new repository over
     * the same cached ApiService.
     */
    private CourseDetailRepository courseDetailRepository() {
      return new CourseDetailRepository(dataServiceProvider.get());
    }

    /**
     * Assignment order differs from id order; for example, newUiProvider with id 0 is set sixth.
     * This is harmless because SwitchingProvider reads provider fields only inside get(), after
     * initialize() has finished.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final NetworkModule networkModuleParam) {
      this.dataServiceProvider = DoubleCheck.provider(new SwitchingProvider<ApiService>(singletonCImpl, 1));
      this.orderRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<OrderApi>(singletonCImpl, 2));
      this.videoProvider = DoubleCheck.provider(new SwitchingProvider<SectionAction>(singletonCImpl, 3));
      this.messageCenterProvider = DoubleCheck.provider(new SwitchingProvider<MessageApi>(singletonCImpl, 5));
      this.messageCenterListProvider = DoubleCheck.provider(new SwitchingProvider<MessageCommonAction>(singletonCImpl, 4));
      this.newUiProvider = DoubleCheck.provider(new SwitchingProvider<CommonAction>(singletonCImpl, 0));
      this.aliUploadProvider = DoubleCheck.provider(new SwitchingProvider<AliUploadManager>(singletonCImpl, 6));
      this.orderActionProvider = DoubleCheck.provider(new SwitchingProvider<OrderApiActionImpl>(singletonCImpl, 7));
      this.courseDetailActionProvider = DoubleCheck.provider(new SwitchingProvider<CouponApiAction>(singletonCImpl, 8));
      this.appConfigProvider = DoubleCheck.provider(new SwitchingProvider<QuestionApi>(singletonCImpl, 9));
      this.recentLiveProvider = DoubleCheck.provider(new SwitchingProvider<RecentlyLiveApi>(singletonCImpl, 10));
      this.appApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<app.api.ApiService>(singletonCImpl, 11));
    }

    /**
     * Runs once because case 3 sits behind the DoubleCheck videoProvider. The SectionAction
     * therefore holds one SectionRepository for the app's life.
     */
    private SectionAction injectSectionAction(SectionAction instance) {
      VideoActivityMembersInjector.injectDependency(instance, videoRepository());
      return instance;
    }

    /**
     * Runs once via the cached messageCenterListProvider. Its MessageCommonRepository wraps the
     * single MessageApi.
     */
    private MessageCommonAction injectMessageCommonAction(MessageCommonAction instance) {
      MessageCenterPresenterMembersInjector.injectRepository(instance, messageCenterRepository());
      return instance;
    }

    /**
     * Asking for the upload manager forces CommonAction to be built first if it has not been,
     * since this injector reads newUiProvider.get().
     */
    private AliUploadManager injectAliUploadManager(AliUploadManager instance) {
      UploadManagerMembersInjector.injectCommonAction(instance, newUiProvider.get());
      return instance;
    }

    /**
     * The page and order repositories are built right away. SectionAction and MessageCommonAction
     * arrive as Lazy wrappers, so building CommonAction builds neither; each is made on the first
     * get() of its wrapper and then cached by its DoubleCheck provider.
     */
    private CommonAction injectCommonAction(CommonAction instance) {
      NewUiMembersInjector.injectPage(instance, newUiRepository());
      NewUiMembersInjector.injectOrder(instance, orderRepository());
      NewUiMembersInjector.injectVideo(instance, DoubleCheck.lazy(videoProvider));
      NewUiMembersInjector.injectMessageCenter(instance, DoubleCheck.lazy(messageCenterListProvider));
      return instance;
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call returns a new builder, and each retained component it builds shares this app
      // component.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Contributes no values, so the returned set is always empty.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * The application object receives the same CommonAction instance that activities and fragments
     * get from newUiProvider.
     */
    @Override
    public void inject(ScApplication dagoApp) {
      injectScApplication2(dagoApp);
    }

    private ScApplication injectScApplication2(ScApplication instance) {
      ScApplicationMembersInjector.injectCommonAction(instance, newUiProvider.get());
      return instance;
    }

    /**
     * Serves ids 0 to 11 for the app component, with each id corresponding to exactly one provider
     * field set in initialize().
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonComponentImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonComponentImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Ids 0 to 11 each map to one singleton type. Because every provider using this class is
        // wrapped in DoubleCheck, each case runs at most once per app component. An unknown id
        // throws AssertionError.
        switch (id) {
          case 0: // com.pellavia.yinji.new_ui.CommonAction 
          // Example: the first newUiProvider.get() runs this case. It constructs CommonAction,
          // builds a CommonRepository and an OrderRepository, and hands over the Lazy wrappers.
          // Later calls return the cached instance without reaching this case.
          return (T) singletonCImpl.injectCommonAction(NewUiFactory.newInstance());

          case 1: // api.ApiService 
          // The same NetworkModule feeds this and the other API cases, so their configuration
          // comes from one object.
          return (T) ApiServiceProvider.provide(singletonCImpl.networkModule);

          case 2: // com.pellavia.yinji.new_ui.order.OrderApi 
          return (T) OrderApiProvider.provide(singletonCImpl.networkModule);

          case 3: // com.pellavia.yinji.new_ui.video.SectionAction 
          return (T) singletonCImpl.injectSectionAction(VideoActivityFactory.newInstance());

          case 4: // com.pellavia.yinji.new_ui.mine.message_center.MessageCommonAction 
          return (T) singletonCImpl.injectMessageCommonAction(MessageCenterPresenterFactory.newInstance());

          case 5: // com.pellavia.yinji.new_ui.mine.message_center.MessageApi 
          return (T) MessageApiProvider.provide(singletonCImpl.networkModule);

          case 6: // com.pellavia.yinji.aliupload.AliUploadManager 
          // The uploader comes from UploadManagerFactory.provideUploader(). Injecting it reads the
          // CommonAction provider, which may build CommonAction in turn.
          return (T) singletonCImpl.injectAliUploadManager(UploadManagerFactory.provideUploader());

          case 7: // com.pellavia.yinji.new_ui.order.order.action.OrderApiActionImpl 
          // OrderApiActionImpl receives a new OrderRepository here. Because this case runs once,
          // every consumer of the action shares that one repository inside it.
          return (T) new OrderApiActionImpl(singletonCImpl.orderRepository());

          case 8: // com.pellavia.yinji.new_ui.course_detail.action.CouponApiAction 
          // As with case 7, this runs once, so the CouponApiAction handed to
          // CourseDetailHomeFragment always wraps the same CourseDetailRepository.
          return (T) new CouponApiAction(singletonCImpl.courseDetailRepository());

          case 9: // app.questionbank.api.QuestionApi 
          return (T) QuestionApiProvider.provide(singletonCImpl.networkModule);

          case 10: // com.pellavia.yinji.new_ui.recent_live.RecentlyLiveApi 
          return (T) RecentlyLiveApiProvider.provide(singletonCImpl.networkModule);

          case 11: // app.api.ApiService 
          // Builds app.api.ApiService, the service behind TeacherRepository, distinct from the
          // api.ApiService built in case 1.
          return (T) AppApiServiceProvider.provide(singletonCImpl.networkModule);

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
