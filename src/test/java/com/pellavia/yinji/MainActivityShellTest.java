/*
 * Drives MainActivity end to end under Robolectric against the test server reached through
 * ServerSession, whose Store each test reads or changes to set up releases, system config, users
 * and codes. Activities are built through start() or deliver() and recorded in started, so
 * closeScreens can tear down whatever a test left running; freshStart takes the store and resets
 * the click-debounce clock and SpHelper's cached preferences before each test. deliver() sends a
 * further MainActivity intent the way the manifest's launch mode dictates, into the running
 * instance or into a new one. Asynchronous results are awaited through ServerSession.awaitMain
 * with a condition, often after idling the main looper so posted work runs.
 */
package com.pellavia.yinji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.pellavia.yinji.home.activity.LinkActivity;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.mine.activity.LoginActivity;
import com.pellavia.yinji.mine.activity.SettingActivity;
import com.pellavia.yinji.mine.activity.ExchangeCourseActivity;
import com.pellavia.yinji.new_ui.appconfig.PageConfigAdapter;
import com.pellavia.yinji.new_ui.appconfig.PageConfigFragment;
import com.pellavia.yinji.new_ui.course_detail.SalesPageSteps;
import com.pellavia.yinji.new_ui.mine.MineTab;
import com.pellavia.yinji.new_ui.web.WebActivity;
import com.pellavia.yinji.new_enum.HostTab;
import com.pellavia.yinji.new_sp.AppPreferences;
import com.pellavia.yinji.new_sp.SpHelper;
import com.pellavia.yinji.new_widget.input.PhoneInputView;
import com.pellavia.yinji.utils.ViewUtils;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import yinjiserver.Store;

/**
 * The app shell from its start (MainActivity against the replacement server): the tabs tapped
 * while the home page loads (hidden and shown again, not rebuilt), a deep link while the app runs
 * and one that starts it, the update offer and apk download, the popup ad, the gray setting, the
 * server's tab images, the exchange screen from the home header and the course tab, the
 * customer-service link, the agreement pages and the new user's gift.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {AppStartTest.RealTabHost.class, AppStartTest.RealTabSpec.class})
public class MainActivityShellTest {

    private final Application app = RuntimeEnvironment.getApplication();
    // Every MainActivity controller built in a test, in start order; closeScreens destroys those
    // still here and quit takes out the first.
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();
    // The server's data store, taken again before each test; tests that change it restore it in a
    // finally block so later tests see the default data.
    private Store store;

    @Before
    public void freshStart() {
        store = ServerSession.server().store();
        // a new process: the click debounce's clock and the preference handles start empty
        ReflectionHelpers.setStaticField(ViewUtils.class, "lastClickTime", 0L);
        ReflectionHelpers.setField(SpHelper.getInstance(), "mainPrefs", null);
        ReflectionHelpers.setField(SpHelper.getInstance(), "lastLearnPrefs", null);
    }

    @After
    public void closeScreens() {
        // Pauses, stops and destroys each remaining controller, including second instances created
        // by deliver and the one aTabDeepLinkThatStartsTheAppOpensItsTab adds by hand.
        for (ActivityController<MainActivity> c : started) c.pause().stop().destroy();
    }

    /** Leaves the app (back out of the running MainActivity). */
    private void quit() {
        // Removes index 0 so closeScreens does not destroy the same activity twice; started must
        // hold at least one controller or remove throws IndexOutOfBoundsException.
        started.remove(0).pause().stop().destroy();
    }

    private ActivityController<MainActivity> start() {
        // An ACTION_MAIN launcher intent, as the home screen sends, so MainActivity sees an
        // ordinary start rather than a deep link.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity.class);
        // setup() runs the activity through create, start, resume and visible, so the tab host and
        // first screen exist when this returns.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        started.add(c);
        return c;
    }

    /**
     * Hands a MainActivity start to the app as Android does for the launch mode the manifest gives
     * it: singleTask or singleTop reach the running one (on top here) in onNewIntent; any other mode
     * creates a second one.
     */
    private MainActivity deliver(ActivityController<MainActivity> running, Intent intent) throws Exception {
        // The launch mode is read from the manifest through the package manager, so the behaviour
        // follows whatever the manifest declares instead of being assumed here.
        int mode = app.getPackageManager().getActivityInfo(new ComponentName(app, MainActivity.class), 0).launchMode;
        if (mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_TOP) {
            // newIntent calls onNewIntent on the existing instance; returning running.get() lets
            // callers check with assertSame that no second activity was made.
            running.newIntent(intent);
            return running.get();
        }
        // Any other launch mode gives a new instance, which is recorded in started so it is
        // destroyed after the test.
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class, intent).setup();
        started.add(second);
        return second.get();
    }

    @Test
    public void deepLinkWhileRunningReachesTheRunningMainActivity() throws Exception {
        // Signed in first, because for a guest tapping the Mine tab starts LoginActivity, as
        // theAgreementPagesOpenInTheWebContainer shows.
        ServerSession.signIn("13900001001");
        ActivityController<MainActivity> running = start();
        MainActivity main = running.get();

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("wyoutside://bridge2.native?type=go_mine_page"));
        // assertSame holds only when the launch mode routes the link into onNewIntent of the
        // running activity.
        assertSame(main, deliver(running, link));
        Intent again = shadowOf(main).getNextStartedActivity(); // go_mine_page starts MainActivity itself
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        // The MainActivity intent produced by go_mine_page is handed back the same way Android
        // would, and must also reach the same instance.
        assertSame(main, deliver(running, again));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // change_tab applies 100 ms later
        // The current tab index of mTabHost must equal MINE's index once the delayed tab change
        // has run.
        assertEquals(HostTab.MINE.getIndex(), main.mTabHost.getCurrentTab());
    }

    @Test
    public void aTabDeepLinkThatStartsTheAppOpensItsTab() throws Exception {
        MineTab.signIn("13916000047");
        // setClass makes this a cold start: MainActivity is created with the link as its launch
        // intent instead of a launcher intent.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("wyoutside://bridge2.native?type=go_mine_page")).setClass(app, MainActivity.class);
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class, link).setup();
        // Built without start(), so it is added to started by hand for teardown.
        started.add(running);
        MainActivity main = running.get();
        Intent again = shadowOf(main).getNextStartedActivity(); // go_mine_page starts MainActivity itself
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        assertSame(main, deliver(running, again));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(HostTab.MINE.getIndex(), main.mTabHost.getCurrentTab());
    }

    @Test
    public void tabsTappedWhileHomeLoadsKeepTheirScreensAndMineRechecksTheLoginWhenShownAgain() throws Exception {
        Store.User user = MineTab.signIn("13916000031");
        ActivityController<MainActivity> running;
        synchronized (store) { // the server answers once every tab has been tapped
            running = start();
            // Taps tabs 1 to 4, every tab but index 0, while the lock on the store keeps the
            // server from answering, so the screens are built before any data arrives.
            for (int tab = 1; tab < 5; tab++) running.get().mTabHost.getTabWidget().getChildTabViewAt(tab).performClick();
        }
        MainActivity main = running.get();
        // The home fragment is looked up by the tag given by the home string resource; its
        // RecyclerView with id rv holds the loaded page configuration.
        PageConfigFragment home = (PageConfigFragment) main.getSupportFragmentManager().findFragmentByTag(app.getString(R.string.home));
        // Waits until both the Mine header shows the signed-in nickname and the home adapter has
        // data, proving the requests held back above have finished.
        ServerSession.awaitMain(() -> MineTab.shows(main, user.nickname)
                && !((PageConfigAdapter) ((RecyclerView) home.requireView().findViewById(R.id.rv)).getAdapter()).getData().isEmpty());

        Fragment mine = main.getSupportFragmentManager().findFragmentByTag(app.getString(R.string.mine));
        // Kept to check later with assertSame that showing Mine again reuses this view rather than
        // building a new fragment view.
        View mineScreen = mine.requireView();
        // Opens settings by tapping the "设置" text on the Mine screen; its logout button is pressed
        // next.
        SettingActivity settings = MineTab.build(MineTab.tapText(main, "设置"));
        MineTab.tap(settings.findViewById(R.id.btnLogout)); // back on the home tab
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // After logout the Mine fragment is hidden, not removed, which is why its view can be
        // compared later.
        assertTrue(mine.isHidden());
        deliver(running, new Intent(Intent.ACTION_VIEW, Uri.parse("wyoutside://bridge2.native?type=go_mine_page")));
        // go_mine_page starts MainActivity again; only the class of that intent is checked here.
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // Mine shown again: its header cleared, login asked for
        // The same view object after Mine is shown again means the fragment was hidden and shown,
        // not rebuilt.
        assertSame(mineScreen, mine.requireView());
        // The user is now a guest, so showing Mine starts LoginActivity and its header no longer
        // shows the old nickname.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(MineTab.shows(main, user.nickname));
    }

    @Test
    public void aNewerReleaseIsOfferedAndItsApkDownloaded() throws Exception {
        // FileDownloader works in its service: bound as Android binds it (Robolectric binds nothing by itself)
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        // Creates the download service and calls onBind directly to get its binder, since
        // Robolectric runs no bound service by itself.
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create().get().onBind(bind);
        // Registers that binder so a bindService call with this intent and component is answered
        // with it.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), binder);
        // Adds a newer Android release, version 1.2.3 with release number 18, to the server's
        // store.
        Store.Release release = store.release("Android", 18, "1.2.3", "修复播放卡顿", false);
        try {
            offerAndDownload();
        } finally {
            // The release is removed even if the test fails, so later tests such as
            // theSameReleaseOffersNoUpdateAndThePopupAdOpensItsLink see no newer version.
            store.releases.remove(release);
        }
    }

    private void offerAndDownload() throws Exception {
        start();
        ServerSession.awaitMain(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        // The offer text is "最新版: V" plus the version, a line break, then the release notes.
        assertEquals("最新版: V1.2.3\n修复播放卡顿", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        // The newest entry in versionReports must carry 1.2.2 at index 1.
        assertEquals("1.2.2", store.versionReports.get(store.versionReports.size() - 1)[1]);

        offer.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The download is expected at update/yinji.apk under the app's external files directory.
        File apk = new File(app.getExternalFilesDir(null), "update/yinji.apk");
        ServerSession.awaitMain(apk::exists);
        // the downloader hands its messages to the screen in batches every 10 ms
        ServerSession.awaitMain(() -> {
            // Each poll advances the main looper by 10 ms so the batched downloader messages are
            // delivered before the toast is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return "apk下载完成".equals(ShadowToast.getTextOfLatestToast());
        });
        // The apk is read as a zip; its release.txt entry starting with "18 1.2.3" ties the file
        // to the release added above.
        try (ZipFile zip = new ZipFile(apk); InputStream in = zip.getInputStream(zip.getEntry("release.txt"))) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).startsWith("18 1.2.3"));
        }
    }

    @Test
    public void theSameReleaseOffersNoUpdateAndThePopupAdOpensItsLink() throws Exception {
        MainActivity main = start().get();
        // Waits for the popup ad; by then the version check could have shown an offer, so the next
        // line checks that none did.
        ServerSession.awaitMain(() -> shadowOf(app).getLatestPopupWindow() != null);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // Tapping the ad image starts LinkActivity with the ad's url in the url extra and closes
        // the popup.
        popup.getContentView().findViewById(R.id.iv_picture).performClick();
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(LinkActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("https://m.sample-app.example/pages/ad/p1", link.getStringExtra("url"));
        assertFalse(popup.isShowing());
    }

    @Test
    public void theGraySettingDrawsTheWindowWithoutColour() throws Exception {
        // Turns on appShowGray in the server's system config; the finally block sets it back to
        // "0" for later tests.
        store.systemConfig.put("appShowGray", "1");
        try {
            MainActivity gray = start().get();
            View decor = gray.getWindow().getDecorView();
            // The test takes a hardware layer on the decor view as the sign that the gray setting
            // was applied.
            ServerSession.awaitMain(() -> decor.getLayerType() == View.LAYER_TYPE_HARDWARE);
        } finally {
            store.systemConfig.put("appShowGray", "0");
        }
    }

    @Test
    public void tabImagesOfTheServerReplaceTheIconsAtTheNextStart() throws Exception {
        start();
        // Waits until the server's tab images have been saved in AppPreferences, checked by the
        // mine image path containing mine.png.
        ServerSession.awaitMain(() -> AppPreferences.getMineTabImage(AppPreferences.mineTabKey).contains("mine.png"));
        // The first run only stores the images; a second start is needed for them to replace the
        // icons.
        quit();
        MainActivity next = start().get();
        ImageView home = next.mTabHost.getTabWidget().getChildAt(HostTab.HOME_PAGE.getIndex()).findViewById(R.id.imageview);
        int served;
        // Fetches the same home_on.png straight from the test server to get the expected pixel.
        try (InputStream in = new URL("http://127.0.0.1:" + ServerSession.server().port() + "/static/tab/home_on.png").openStream()) {
            served = centre(BitmapFactory.decodeStream(in));
        }
        // Compares the centre pixel of the tab icon with the served image's centre pixel rather
        // than whole bitmaps.
        ServerSession.awaitMain(() -> home.getDrawable() instanceof BitmapDrawable
                && centre(((BitmapDrawable) home.getDrawable()).getBitmap()) == served);
    }

    @Test
    public void theExchangeScreenOpensFromTheHomeHeaderAndTheCourseTabsToolbar() throws Exception {
        // The course tab asks a guest to log in, so a user is signed in before the second half of
        // the test.
        MineTab.signIn("13916000041"); // the course tab asks a guest to log in
        MainActivity main = start().get();
        // The exchange entry in the home header has id airlines; its drawable must be set before
        // it is touched.
        ImageView exchange = main.findViewById(R.id.airlines);
        assertTrue(exchange.getDrawable() != null);
        SalesPageSteps.touch(exchange);
        assertEquals(ExchangeCourseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        View window = main.getWindow().getDecorView();
        // "精选课程" on screen marks the home page as loaded before switching tabs.
        ServerSession.awaitMain(() -> SalesPageSteps.findText(window, "精选课程") != null);
        SalesPageSteps.touch(main.mTabHost.getTabWidget().getChildTabViewAt(HostTab.LISTEN_TO_LESSON.getIndex()));
        // The course tab's toolbar shows "兑换" once loaded; touching it must also start
        // ExchangeCourseActivity.
        ServerSession.awaitMain(() -> SalesPageSteps.findText(window, "兑换") != null);
        SalesPageSteps.touch(SalesPageSteps.findText(window, "兑换"));
        assertEquals(ExchangeCourseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHomePageCustomerServiceOpensTheServersChatLink() throws Exception {
        MainActivity main = start().get();
        ImageView service = main.findViewById(R.id.customerService);
        assertTrue(service.getDrawable() != null);
        SalesPageSteps.touch(service);
        // peekNextStartedActivity does not consume the intent, so the wait leaves it for
        // getNextStartedActivity on the next line; the application is checked because the chat
        // link is not looked for on the activity.
        ServerSession.awaitMain(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // The chat link is the test server's /kf/kfc01 path opened as ACTION_VIEW.
        assertEquals("http://127.0.0.1:" + ServerSession.server().port() + "/kf/kfc01", chat.getDataString());
    }

    @Test
    public void theAgreementPagesOpenInTheWebContainer() throws Exception {
        MainActivity main = start().get();
        // A guest tapping Mine starts LoginActivity, whose privacy and agreement links are tested
        // below.
        main.mTabHost.getTabWidget().getChildTabViewAt(HostTab.MINE.getIndex()).performClick(); // a guest is sent to log in
        Intent login = shadowOf(main).getNextStartedActivity();
        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        for (int id : new int[]{R.id.tv_privacy, R.id.tv_agreement}) {
            // Resets the debounce clock before each click, or the second click in the loop could
            // be dropped as too soon after the first.
            ReflectionHelpers.setStaticField(ViewUtils.class, "lastClickTime", 0L);
            loginScreen.findViewById(id).performClick();
            Intent page = shadowOf(loginScreen).getNextStartedActivity();
            WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
            // A WebActivity still running after setup shows it accepted the url it was given.
            assertFalse(web.isFinishing());
            String url = page.getStringExtra("url");
            assertTrue(url, url.startsWith("https://m.sample-app.example/h5/agreement/"));
            // The WebView found in the window must have loaded exactly the url passed in the
            // intent.
            assertEquals(url, shadowOf(findWebView(web.getWindow().getDecorView())).getLastLoadedUrl());
            View container = web.findViewById(R.id.web_activity_wc); // the page fills the web container
            // Widths and heights are compared as one "WxH" string so a failure shows both sizes.
            assertEquals(container.getWidth() + "x" + container.getHeight(), findWebView(container).getWidth() + "x" + findWebView(container).getHeight());
        }
    }

    // Depth-first search in child order: returns the view itself if it is a WebView, else the
    // first WebView among its descendants, or null when there is none.
    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aNewUsersGiftIsOfferedAfterLoginAndClaimingItOpensItsPage() throws Exception {
        ActivityController<MainActivity> running = start();
        MainActivity main = running.get();
        // A guest gets the popup ad first; it is kept so the gift popup can be told apart from it
        // later.
        ServerSession.awaitMain(() -> shadowOf(app).getLatestPopupWindow() != null);
        PopupWindow ad = shadowOf(app).getLatestPopupWindow(); // a guest is shown the popup ad
        main.mTabHost.getTabWidget().getChildTabViewAt(HostTab.MINE.getIndex()).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        // MainActivity is paused and stopped as it would be under the login screen, and restarted
        // after login.
        running.pause().stop(); // the login screen covers it
        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        String tel = "13900001077";
        ((PhoneInputView) loginScreen.findViewById(R.id.et_phone)).getEditText().setText(tel);
        // The ib_select control is clicked and the looper idled before a code is requested.
        loginScreen.findViewById(R.id.ib_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        loginScreen.findViewById(R.id.tv_get_code).performClick();
        // Waits until the server has issued a code for this number; the code is then read from the
        // store.
        ServerSession.awaitMain(() -> store.codes.containsKey(tel));
        ((EditText) loginScreen.findViewById(R.id.et_code)).setText(store.codes.get(tel).code);
        // No submit is pressed: entering the code is enough for the login screen to finish.
        ServerSession.awaitMain(loginScreen::isFinishing);

        running.restart().resume(); // back on the home screen
        // A popup window other than the ad appearing after return marks the gift offer.
        ServerSession.awaitMain(() -> shadowOf(app).getLatestPopupWindow() != ad);
        Store.User user = store.userByTel(tel);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.iv_picture).performClick();
        // Waits for both the server recording the claim and MainActivity starting the gift page.
        ServerSession.awaitMain(() -> store.claimedGifts.containsKey(user.id) && shadowOf(main).peekNextStartedActivity() != null);
        // Exactly one gift, g1, is claimed for this user.
        assertEquals(List.of("g1"), store.claimedGifts.get(user.id));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals("https://m.sample-app.example/pages/gift/g1", page.getStringExtra("url"));
        assertFalse(Robolectric.buildActivity(WebActivity.class, page).setup().get().isFinishing());
    }

    // Reads the pixel at (width/2, height/2) with integer division; a 49 by 49 bitmap gives (24,
    // 24).
    private static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
