package app.hilt.aggregate;

/**
 * UserFeedbackAct injector goes to ActivityComponent by string name.
 */
@b5.a_2(entryPoints = "com.pellavia.yinji.new_ui.mine.user_feedback.UserFeedbackAct_GeneratedInjector", components = "dagger.hilt.android.components.ActivityComponent")
public class UserFeedbackActEntryPoint {
}
