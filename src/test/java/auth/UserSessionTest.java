/*
 * Robolectric tests of UserSession. They check the logged-in state from saveUser until clearUser
 * with the token kept in preferences, requireLogin sending a logged-out user to LoginActivity, and
 * a destination asked for while logged out being opened after login. They go through the INSTANCE
 * singleton and read stored values with GenericPrefsHelper.
 */
package auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.pellavia.yinji.mine.activity.LoginActivity;
import com.pellavia.yinji.mine.moudle.UserEntity;
import com.pellavia.yinji.new_ui.question_bank.host.QuestionBankHostActivity;
import com.pellavia.yinji.new_ui.question_bank.navigation.QuestionBankNavigator;
import com.pellavia.yinji.utils.GenericPrefsHelper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login gate: the logged-in check, the login redirect with its origin, the pending destination. */
@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A user parsed from JSON with only an id and an access token. The token t9 is what the
     * preference check below expects.
     */
    private final UserEntity user = new Gson().fromJson("{\"id\":\"u9\",\"accessToken\":\"t9\"}", UserEntity.class);

    @Test
    public void loggedInFromSaveUntilClear() {
        assertFalse(UserSession.INSTANCE.isLoggedIn());
        UserSession.INSTANCE.saveUser(user);
        assertTrue(UserSession.INSTANCE.isLoggedIn());
        // saveUser stores the access token under the token key.
        assertEquals("t9", GenericPrefsHelper.getValue(app, "token", ""));
        // clearUser is reached through the class rather than INSTANCE. After it runs, the token
        // reads as empty even though the default given is ?.
        UserSession.clearUser();
        assertFalse(UserSession.INSTANCE.isLoggedIn());
        assertEquals("", GenericPrefsHelper.getValue(app, "token", "?"));
    }

    @Test
    public void requireLoginSendsLoggedOutUserToLogin() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A logged-out user gets false, and a LoginActivity is started whose from extra is
        // HomeFragment, even though the caller here is itself a LoginActivity.
        assertFalse(UserSession.INSTANCE.requireLogin(activity));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("HomeFragment", login.getStringExtra("from"));
        UserSession.INSTANCE.saveUser(user);
        // Once logged in, requireLogin returns true and starts no activity.
        assertTrue(UserSession.INSTANCE.requireLogin(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loginOpensThePendingDestination() {
        // While logged out, openWrongBook started from the Application context goes to login
        // first.
        QuestionBankNavigator.openWrongBook(app);
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        UserSession.INSTANCE.saveUser(user);
        // The pending screen is started through the main looper rather than inside saveUser, so
        // the clock is advanced 300 ms before checking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(QuestionBankHostActivity.class.getName(), next.getComponent().getClassName());
        // The started intent targets the question bank host and is flagged to open the wrong book.
        assertTrue(QuestionBankNavigator.isOpenWrongBook(next));
    }
}
