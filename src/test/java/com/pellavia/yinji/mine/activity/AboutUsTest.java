/*
 * Walks Mine → 关于我们 in an app whose agreements are already accepted (AgreedApplication). It taps
 * the version label seven times with 300 ms of looper time before each tap, then builds
 * DiagnosticLogsActivity from the intent that About started. It waits until the stats text is
 * filled or the read-failure message shows, checks the stats, confirms the export dialog and
 * follows the share chooser to a zip URI that can be opened. The @After hook drops the
 * process-wide recorder.
 */
package com.pellavia.yinji.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pellavia.yinji.AppStartTest;
import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.diagnostics.LocalDiagnostics;
import com.pellavia.yinji.diagnostics.LocalDiagnosticsTest;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.new_ui.mine.MineTab;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * For a user who has accepted the agreements, Mine → About shows the app's version; seven quick taps on it open the diagnostic logs, which
 * list the recorded files and export them as a zip to share.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AgreedApplication.class, shadows = {AppStartTest.RealTabHost.class, AppStartTest.RealTabSpec.class})
public class AboutUsTest {

    /** The recorder is one per process: the next test's app starts without this one's. */
    @After
    public void forgetTheRecorder() {
        LocalDiagnosticsTest.forgetRecorder();
    }

    @Test
    public void showsTheVersionAndExportsTheDiagnosticLogs() throws Exception {
        MineTab.signIn("13916000004");
        MainActivity main = MineTab.openMine();
        AboutUsActivity about = MineTab.build(MineTab.tapText(main, "关于我们"));
        assertEquals("V 1.2.2", about.tvVersion.getText().toString());

        for (int i = 0; i < 7; i++) {
            // Each tap comes 300 ms of main-looper time after the one before it, so the seven taps
            // span about 2.1 s of the clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            about.tvVersion.performClick();
        }
        DiagnosticLogsActivity logs = MineTab.build(shadowOf(about).getNextStartedActivity());
        TextView stats = logs.findViewById(R.id.diagnostic_stats);
        // Waiting for either outcome ends the wait early on a failed read; the assertion below
        // then reports the stats text as its message.
        ServerSession.awaitMain(() -> stats.getText().length() > 0 || MineTab.shows(logs, "日志读取失败"));
        assertTrue(stats.getText().toString(), stats.getText().toString().startsWith("日志文件："));

        MineTab.tap(logs.findViewById(R.id.diagnostic_export));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent chooser = MineTab.awaitStarted(logs);
        // The export starts a chooser, and the ACTION_SEND share sits inside it as EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri zip = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // Opening a stream on the shared URI shows the zip exists and is reachable through the
        // content resolver.
        assertNotNull(logs.getContentResolver().openInputStream(zip));
        assertTrue(MineTab.shows(logs, "日志已导出"));
    }
}
