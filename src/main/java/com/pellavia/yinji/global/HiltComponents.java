/*
 * Declares the Dagger component hierarchy Hilt uses for this app: a @Singleton root plus
 * subcomponents for activity-retained, activity, view model, fragment, view, view-with-fragment
 * and service lifetimes. Each parent reaches a child through a small @Module. The module's
 * subcomponents attribute registers the child, and its @Binds method exposes the child's Builder
 * under the matching Hilt builder interface, so Hilt's managers can ask a parent for a builder
 * without naming the concrete class. SingletonC is the parent of ActivityRetainedC and ServiceC,
 * ActivityRetainedC of ActivityC and ViewModelC, ActivityC of FragmentC and ViewC, and FragmentC
 * of ViewWithFragmentC. Each component implements the app's injector and entry-point interfaces
 * for its scope, so a new injected screen needs its interface or modules added to the matching
 * component here.
 */
package com.pellavia.yinji.global;

import com.pellavia.yinji.MainActivityComponent;
import com.pellavia.yinji.new_ui.course_detail.fragment.EmptyFragmentComponent;
import com.pellavia.yinji.new_ui.course_knowledge_list.fragment.KnowledgeFragmentComponent;
import com.pellavia.yinji.new_ui.order.joint_sale.JointSaleViewModelModule;
import com.pellavia.yinji.new_ui.question_bank.session.PaperSessionFragmentInjector;
import com.pellavia.yinji.new_ui.question_bank.session.PaperSessionViewModelModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

public final class HiltComponents {

    /**
     * The private constructor means the class cannot be instantiated from outside; it only groups
     * the nested component types.
     */
    private HiltComponents(){ }

    @Subcomponent
    @ViewScoped
    public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
        /**
         * Dagger implements this Builder. ViewWithFragmentCBuilderModule binds it to
         * ViewWithFragmentComponentBuilder, so lookups by the Hilt interface reach this
         * subcomponent.
         */
        @Subcomponent.Builder
        interface Builder extends ViewWithFragmentComponentBuilder {}
    }

    /**
     * Fragment-scoped child of ActivityC that satisfies each app fragment injector, component and
     * entry-point interface listed. DefaultViewModelFactories.FragmentEntryPoint lets Hilt obtain
     * view-model factories for a fragment. The ViewWithFragmentComponentBuilderEntryPoint lets
     * Hilt's view manager fetch a ViewWithFragmentC builder, which exists only because
     * ViewWithFragmentCBuilderModule is installed here.
     */
    @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
    @FragmentScoped
    public abstract static class FragmentC
            implements com.pellavia.yinji.new_ui.appconfig.PageConfigFragmentEntryPoint,
            com.pellavia.yinji.new_ui.course_detail.fragment.CourseDetailFragmentComponent,
            com.pellavia.yinji.new_ui.course_detail.fragment.CourseDetailHomeFragmentComponent,
            com.pellavia.yinji.new_ui.course_detail.fragment.CourseEvaFragmentComponent,
            com.pellavia.yinji.new_ui.course_detail.fragment.CoursePurchaseNotesFragmentComponent,
            com.pellavia.yinji.new_ui.course_detail.fragment.CourseTimetableFragmentComponent,
            EmptyFragmentComponent,
            com.pellavia.yinji.new_ui.course_knowledge_list.fragment.CourseServiceFragmentComponent,
            KnowledgeFragmentComponent,
            com.pellavia.yinji.new_ui.mine.material_express.frag.MaterialExpressFragComponent,
            com.pellavia.yinji.new_ui.mine.order.deposit_frag.DepositOrderFragComponent,
            com.pellavia.yinji.new_ui.question_bank.history.QuestionBankHistoryFragmentEntryPoint,
            com.pellavia.yinji.new_ui.question_bank.home.QuestionBankHomeFragmentInjector,
            com.pellavia.yinji.new_ui.question_bank.mark.QuestionBankMarkDetailFragmentInjector,
            com.pellavia.yinji.new_ui.question_bank.mark.QuestionBankMarkListFragmentInjector,
            com.pellavia.yinji.new_ui.question_bank.material.MaterialFragmentInjector,
            com.pellavia.yinji.new_ui.question_bank.paperlist.PaperListFragmentInjector,
            com.pellavia.yinji.new_ui.question_bank.preview.QuestionBankPaperPreviewInjector,
            com.pellavia.yinji.new_ui.question_bank.report.PaperReportFragmentInjector,
            com.pellavia.yinji.new_ui.question_bank.review.PaperReviewFragmentInjector,
            PaperSessionFragmentInjector,
            com.pellavia.yinji.new_ui.question_bank.subject.QuestionBankSubjectSelectionFragmentComponent,
            com.pellavia.yinji.new_ui.question_bank.wrong.QuestionBankWrongBookDetailFragmentComponent,
            com.pellavia.yinji.new_ui.question_bank.wrong.QuestionBankWrongBookListFragmentComponent,
            com.pellavia.yinji.new_ui.teacher.TeacherCourseFragmentInjector,
            com.pellavia.yinji.new_ui.teacher.TeacherEvaFragmentInjector,
            FragmentComponent,
            DefaultViewModelFactories.FragmentEntryPoint,
            ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
        // Bound to FragmentComponentBuilder by FragmentCBuilderModule, which ActivityC installs.
        @Subcomponent.Builder
        interface Builder extends FragmentComponentBuilder {}
    }

    /**
     * View-scoped child of ActivityC. Besides Hilt's ViewComponent, it serves one app view
     * interface, so a new injected view type needs its interface added here.
     */
    @Subcomponent
    @ViewScoped
    public abstract static class ViewC
            implements com.pellavia.yinji.new_ui.course_detail.view.ViewCourseDetailServicePackageComponent,
            ViewComponent, GeneratedComponent {
        /**
         * Bound to ViewComponentBuilder by ViewCBuilderModule.
         */
        @Subcomponent.Builder
        interface Builder extends ViewComponentBuilder {}
    }

    /**
     * Holds each app view model's binding module plus Hilt's view-model factory module. The key
     * module for the same view model sits on ActivityRetainedC; for example,
     * CourseEvaViewModelModule.BindsModule here pairs with CourseEvaViewModelModule.Key there. A
     * new view model therefore needs one entry in each list.
     */
    @Subcomponent(modules = {
            com.pellavia.yinji.new_ui.course_detail.viewmodel.CourseDetailShareViewModelModule.BindsModule.class,
            com.pellavia.yinji.new_ui.course_detail.viewmodel.CourseEvaViewModelModule.BindsModule.class,
            com.pellavia.yinji.new_ui.course_detail.viewmodel.CoursePurchaseNotesViewModelModule.BindsModule.class,
            com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.CourseServerViewModelHiltModules.CourseServerViewModelBindingModule.class,
            com.pellavia.yinji.new_ui.course_detail.viewmodel.CourseTimeTableViewModelModule.BindsModule.class,
            dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule.class, JointSaleViewModelModule.JointSaleViewModelBindingModule.class,
            com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.KnowledgeListViewModelHiltModules.KnowledgeListViewModelBindingModule.class,
            com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.KnowledgeShareViewModelHiltModules.KnowledgeShareViewModelBindingModule.class,
            com.pellavia.yinji.new_ui.mine.message_center.detail.viewmodel.MessageDetailListViewModelModule.ViewModelBindingModule.class,
            com.pellavia.yinji.new_ui.order.order.viewmodel.NewOrderViewModelHiltModules.ViewModelBindingModule.class,
            com.pellavia.yinji.new_ui.question_bank.report.PaperReportViewModel_HiltModules.BindsModule.class,
            com.pellavia.yinji.new_ui.question_bank.review.PaperReviewViewModelModule.PaperReviewViewModelBindsModule.class,
            PaperSessionViewModelModule.PaperSessionViewModelBindsModule.class,
            com.pellavia.yinji.new_ui.question_bank.history.QuestionBankHistoryViewModelHiltModules.ViewModelBindingModule.class,
            com.pellavia.yinji.new_ui.question_bank.home.QuestionBankHomeViewModelModule.BindsModule.class,
            com.pellavia.yinji.new_ui.question_bank.mark.QuestionBankMarkDetailViewModelModule.BindsModule.class,
            com.pellavia.yinji.new_ui.question_bank.mark.QuestionBankMarkListViewModelModule.BindsModule.class,
            com.pellavia.yinji.new_ui.question_bank.paperlist.QuestionBankPaperListViewModelModule.ViewModelBindingModule.class,
            com.pellavia.yinji.new_ui.question_bank.material.QuestionBankPaperMaterialViewModelModule.ViewModelBindingModule.class,
            com.pellavia.yinji.new_ui.question_bank.preview.QuestionBankPaperPreviewViewModel_HiltModules.BindsModule.class,
            com.pellavia.yinji.new_ui.question_bank.subject.QuestionBankSubjectSelectionViewModelModule.QuestionBankSubjectSelectionViewModelBindsModule.class,
            com.pellavia.yinji.new_ui.question_bank.wrong.QuestionBankWrongBookDetailViewModelModule.QuestionBankWrongBookDetailViewModelBindsModule.class,
            com.pellavia.yinji.new_ui.question_bank.wrong.QuestionBankWrongBookListViewModelModule.QuestionBankWrongBookListViewModelBindsModule.class,
            com.pellavia.yinji.new_ui.recent_live.RecentlyLiveViewModelModule.RecentlyLiveViewModelBinding.class,
            com.pellavia.yinji.new_ui.teacher.viewmodels.TeacherCourseViewModelModule.TeacherCourseViewModelBinding.class,
            com.pellavia.yinji.new_ui.teacher.viewmodels.TeacherEvaViewModelModule.TeacherEvaViewModelBinding.class,
            com.pellavia.yinji.new_ui.teacher.viewmodels.TeacherShareViewModelModule.TeacherShareViewModelBinding.class})
    @ViewModelScoped
    public abstract static class ViewModelC
            implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
        // Bound to ViewModelComponentBuilder by ViewModelCBuilderModule, which ActivityRetainedC
        // installs, so each ViewModelC is built from the retained component.
        @Subcomponent.Builder
        interface Builder extends ViewModelComponentBuilder {}
    }

    /**
     * Activity-scoped component. Its modules add Hilt's activity bindings, the default view-model
     * factories, and the builder modules that make FragmentC and ViewC its children. The Fragment
     * and View builder entry points let Hilt's managers fetch those builders from an activity.
     * Each app activity interface listed is satisfied here, so a new injected activity needs its
     * interface added to this list.
     */
    @Subcomponent(modules = {dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule.class,
            dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule.class, FragmentCBuilderModule.class, ViewCBuilderModule.class})
    @ActivityScoped
    public abstract static class ActivityC
            implements MainActivityComponent,
            com.pellavia.yinji.home.activity.SaleDescActivityComponent,
            com.pellavia.yinji.mine.activity.MyOrderActivityInjector,
            com.pellavia.yinji.mine.activity.NewAddressActivityInjector,
            com.pellavia.yinji.new_ui.appconfig.page.ConfigPageActivityEntryPoint,
            com.pellavia.yinji.new_ui.appconfig.second.ListMoreActivityEntryPoint,
            com.pellavia.yinji.new_ui.course_detail.CourseDetailActivityComponent,
            com.pellavia.yinji.new_ui.course_knowledge_list.activity.KnowledgeActivityComponent,
            com.pellavia.yinji.new_ui.mine.material_express.MaterialExpressActComponent,
            com.pellavia.yinji.new_ui.mine.order.deposit_detail.DepositOrderDetailActComponent,
            com.pellavia.yinji.new_ui.mine.message_center.detail.MessageDetailListComponent,
            com.pellavia.yinji.new_ui.mine.user_feedback.UserFeedbackActComponent,
            com.pellavia.yinji.new_ui.order.joint_sale.JointSaleActivityComponent,
            com.pellavia.yinji.new_ui.order.order.NewOrderActivityComponent,
            com.pellavia.yinji.new_ui.question_bank.host.QuestionBankHostActivityInjector,
            com.pellavia.yinji.new_ui.recent_live.RecentlyLiveActivityInjector,
            com.pellavia.yinji.new_ui.teacher.TeacherDetailActivityInjector,
            ActivityComponent,
            DefaultViewModelFactories.ActivityEntryPoint,
            dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
        // Bound to ActivityComponentBuilder by ActivityCBuilderModule, which ActivityRetainedC
        // installs.
        @Subcomponent.Builder
        interface Builder extends ActivityComponentBuilder {}
    }

    /**
     * Retained across recreation of one activity. It carries every view-model key module and
     * Hilt's retained-lifecycle module. Its two builder modules make it the parent of both
     * ActivityC and ViewModelC, which is why view models can outlive an ActivityC instance.
     */
    @Subcomponent(modules = {
            com.pellavia.yinji.new_ui.course_detail.viewmodel.CourseDetailShareViewModelModule.Key.class,
            com.pellavia.yinji.new_ui.course_detail.viewmodel.CourseEvaViewModelModule.Key.class,
            com.pellavia.yinji.new_ui.course_detail.viewmodel.CoursePurchaseNotesViewModelModule.Key.class,
            com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.CourseServerViewModelHiltModules.CourseServerViewModelKeyModule.class,
            com.pellavia.yinji.new_ui.course_detail.viewmodel.CourseTimeTableViewModelModule.Key.class,
            dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class, JointSaleViewModelModule.JointSaleViewModelKeyModule.class,
            com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.KnowledgeListViewModelHiltModules.KnowledgeListViewModelKeyModule.class,
            com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.KnowledgeShareViewModelHiltModules.KnowledgeShareViewModelKeyModule.class,
            com.pellavia.yinji.new_ui.mine.message_center.detail.viewmodel.MessageDetailListViewModelModule.ViewModelKeyModule.class,
            com.pellavia.yinji.new_ui.order.order.viewmodel.NewOrderViewModelHiltModules.ViewModelKeyModule.class,
            com.pellavia.yinji.new_ui.question_bank.report.PaperReportViewModel_HiltModules.KeyModule.class,
            com.pellavia.yinji.new_ui.question_bank.review.PaperReviewViewModelModule.PaperReviewViewModelKeyModule.class,
            PaperSessionViewModelModule.PaperSessionViewModelKeyModule.class,
            com.pellavia.yinji.new_ui.question_bank.history.QuestionBankHistoryViewModelHiltModules.ViewModelKeyModule.class,
            com.pellavia.yinji.new_ui.question_bank.home.QuestionBankHomeViewModelModule.KeyModule.class,
            com.pellavia.yinji.new_ui.question_bank.mark.QuestionBankMarkDetailViewModelModule.KeyModule.class,
            com.pellavia.yinji.new_ui.question_bank.mark.QuestionBankMarkListViewModelModule.KeyModule.class,
            com.pellavia.yinji.new_ui.question_bank.paperlist.QuestionBankPaperListViewModelModule.ViewModelKeyProvider.class,
            com.pellavia.yinji.new_ui.question_bank.material.QuestionBankPaperMaterialViewModelModule.ViewModelKeyProvider.class,
            com.pellavia.yinji.new_ui.question_bank.preview.QuestionBankPaperPreviewViewModel_HiltModules.KeyModule.class,
            com.pellavia.yinji.new_ui.question_bank.subject.QuestionBankSubjectSelectionViewModelModule.QuestionBankSubjectSelectionViewModelKeyModule.class,
            com.pellavia.yinji.new_ui.question_bank.wrong.QuestionBankWrongBookDetailViewModelModule.QuestionBankWrongBookDetailViewModelKeyModule.class,
            com.pellavia.yinji.new_ui.question_bank.wrong.QuestionBankWrongBookListViewModelModule.QuestionBankWrongBookListViewModelKeyModule.class,
            com.pellavia.yinji.new_ui.recent_live.RecentlyLiveViewModelModule.RecentlyLiveViewModelKey.class,
            com.pellavia.yinji.new_ui.teacher.viewmodels.TeacherCourseViewModelModule.TeacherCourseViewModelKeyModule.class,
            com.pellavia.yinji.new_ui.teacher.viewmodels.TeacherEvaViewModelModule.TeacherEvaViewModelKeyModule.class,
            com.pellavia.yinji.new_ui.teacher.viewmodels.TeacherShareViewModelModule.TeacherShareViewModelKeyModule.class,
            ActivityCBuilderModule.class, ViewModelCBuilderModule.class})
    @ActivityRetainedScoped
    public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
        // Bound to ActivityRetainedComponentBuilder by ActivityRetainedCBuilderModule on
        // SingletonC.
        @Subcomponent.Builder
        interface Builder extends ActivityRetainedComponentBuilder {}
    }

    /**
     * Service-scoped child of SingletonC with no app modules or interfaces. The
     * ServiceComponentBuilderEntryPoint on SingletonC is how Hilt reaches its builder.
     */
    @Subcomponent
    @ServiceScoped
    public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
        /**
         * Bound to ServiceComponentBuilder by ServiceCBuilderModule.
         */
        @Subcomponent.Builder
        interface Builder extends ServiceComponentBuilder {}
    }

    @Component(modules = {ApplicationContextModule.class, dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class, network.NetworkModule.class,
            ActivityRetainedCBuilderModule.class, ServiceCBuilderModule.class})
    @Singleton
    public abstract static class SingletonC implements ScApplicationInjector,
            FragmentGetContextFix.FragmentGetContextFixEntryPoint,
            dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
            ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {}

    @Module(subcomponents = ViewWithFragmentC.class)
    @DisableInstallInCheck
    interface ViewWithFragmentCBuilderModule {
        @Binds
        ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
    }

    /**
     * Installed on ActivityC, which makes FragmentC a child of each activity component.
     */
    @Module(subcomponents = FragmentC.class)
    @DisableInstallInCheck
    interface FragmentCBuilderModule {
        @Binds
        FragmentComponentBuilder bind(FragmentC.Builder builder);
    }

    /**
     * Installed on ActivityC, which makes ViewC a child of each activity component.
     */
    @Module(subcomponents = ViewC.class)
    @DisableInstallInCheck
    interface ViewCBuilderModule {
        @Binds
        ViewComponentBuilder bind(ViewC.Builder builder);
    }

    /**
     * Installed on ActivityRetainedC rather than ActivityC, so view-model components are created
     * from the retained parent.
     */
    @Module(subcomponents = ViewModelC.class)
    @DisableInstallInCheck
    interface ViewModelCBuilderModule {
        @Binds
        ViewModelComponentBuilder bind(ViewModelC.Builder builder);
    }

    /**
     * Installed on ActivityRetainedC, so each ActivityC is created from the retained component of
     * its activity.
     */
    @Module(subcomponents = ActivityC.class)
    @DisableInstallInCheck
    interface ActivityCBuilderModule {
        @Binds
        ActivityComponentBuilder bind(ActivityC.Builder builder);
    }

    /**
     * Installed on SingletonC, which makes ActivityRetainedC a direct child of the root.
     */
    @Module(subcomponents = ActivityRetainedC.class)
    @DisableInstallInCheck
    interface ActivityRetainedCBuilderModule {
        @Binds
        ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
    }

    /**
     * Installed on SingletonC, so service components are created directly from the root.
     */
    @Module(subcomponents = ServiceC.class)
    @DisableInstallInCheck
    interface ServiceCBuilderModule {
        @Binds
        ServiceComponentBuilder bind(ServiceC.Builder builder);
    }

}
