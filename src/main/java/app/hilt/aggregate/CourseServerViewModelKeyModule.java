package app.hilt.aggregate;

/**
 * Key module pairs with the binds module but targets ActivityRetainedComponent.
 */
@b5.a_2(modules = "com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.CourseServerViewModel_HiltModules.KeyModule", components = "dagger.hilt.android.components.ActivityRetainedComponent")
public class CourseServerViewModelKeyModule {
}
