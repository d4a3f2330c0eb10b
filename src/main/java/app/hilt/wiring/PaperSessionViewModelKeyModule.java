package app.hilt.wiring;

/**
 * Name strings are unchecked by javac; keep them equal to the real classes.
 */
@b5.a_2(
        components = "dagger.hilt.android.components.ActivityRetainedComponent",
        modules =
                "com.pellavia.yinji.new_ui.question_bank.session.PaperSessionViewModel_HiltModules.KeyModule"
)
public class PaperSessionViewModelKeyModule {
}
