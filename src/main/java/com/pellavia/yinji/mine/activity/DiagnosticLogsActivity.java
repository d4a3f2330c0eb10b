/*
 * Screen for turning local diagnostic logging on or off and for viewing, exporting and clearing
 * the stored logs. Each LocalDiagnostics request first calls setBusy(true, ...), which disables
 * the switch and both buttons and shows a spinner with a message. Each callback checks that the
 * activity is still alive, then shows stats, shares the exported file or shows an error; each of
 * these outcomes clears busy again. The busy flag is the shared guard: the switch listener, the
 * confirm dialogs, export, clear and the onResume refresh all do nothing while it is set.
 */
package com.pellavia.yinji.mine.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.pellavia.yinji.R;
import com.pellavia.yinji.diagnostics.LocalDiagnostics;
import com.pellavia.yinji.global.BaseActivity;

import java.io.File;
import java.util.Date;
import java.util.Locale;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 日志诊断设置页。
 */
public class DiagnosticLogsActivity extends BaseActivity implements CancelAdapt {

    private Switch diagnosticSwitch;
    private TextView statusText;
    private TextView statsText;
    private TextView stateText;
    private View stateContainer;
    private ProgressBar progressBar;
    private Button exportButton;
    private Button clearButton;
    /**
     * True while a LocalDiagnostics request is in flight; it is written only through setBusy.
     */
    private boolean busy;

    @Override
    protected void initAfterBind() {
        setTitleText(getString(R.string.diagnostic_logs_title));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diagnostic_logs;
    }

    /**
     * Reads resources from the base context when one is set, falling back to the activity's own
     * lookup otherwise.
     */
    @Override
    public Resources getResources() {
        return getBaseContext() != null ? getBaseContext().getResources() : super.getResources();
    }

    @Override
    protected void initData() {
        loadLogStats();
    }

    @Override
    protected void initView() {
        diagnosticSwitch = findViewById(R.id.diagnostic_switch);
        statusText = findViewById(R.id.diagnostic_status);
        statsText = findViewById(R.id.diagnostic_stats);
        stateText = findViewById(R.id.diagnostic_state);
        stateContainer = findViewById(R.id.diagnostic_state_container);
        progressBar = findViewById(R.id.diagnostic_progress);
        exportButton = findViewById(R.id.diagnostic_export);
        clearButton = findViewById(R.id.diagnostic_clear);
        // The saved state is applied before the listener is attached, so restoring it does not
        // write it back through setEnabled.
        diagnosticSwitch.setChecked(LocalDiagnostics.isEnabled());
        updateSwitchStatus();

        diagnosticSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Changes that arrive while busy are dropped: the setting is not written and the
            // status text is not refreshed.
            if (busy) {
                return;
            }
            LocalDiagnostics.setEnabled(isChecked);
            updateSwitchStatus();
        });
        exportButton.setOnClickListener(this::onExportClicked);
        clearButton.setOnClickListener(this::onClearClicked);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // diagnosticSwitch is null until initView has run, so no refresh starts before the views
        // exist; the busy check avoids a second stats load while one is running.
        if (diagnosticSwitch != null && !busy) {
            loadLogStats();
        }
    }

    private void onExportClicked(View buttonView) {
        confirmExport();
    }

    private void onClearClicked(View buttonView) {
        confirmClear();
    }

    private void updateSwitchStatus() {
        if (diagnosticSwitch == null || statusText == null) {
            return;
        }
        statusText.setText(diagnosticSwitch.isChecked()
                ? R.string.diagnostic_logs_enabled
                : R.string.diagnostic_logs_disabled);
    }

    private void loadLogStats() {
        // Locks the controls and shows the reading message with a spinner; showStats or showError
        // unlock them when the callback arrives.
        setBusy(true, getString(R.string.diagnostic_logs_busy_reading), true);
        LocalDiagnostics.getStats(new LocalDiagnostics.Callback<LocalDiagnostics.DiagnosticsStats>() {
            @Override
            public void onSuccess(LocalDiagnostics.DiagnosticsStats details) {
                // If the user has already left the screen, the views are not touched, and busy
                // stays set.
                if (!isActivityAlive()) {
                    return;
                }
                // A null stats result is handled the same way as an error.
                if (details == null) {
                    showError();
                    return;
                }
                showStats(details);
            }

            @Override
            public void onError() {
                if (!isActivityAlive()) {
                    return;
                }
                showError();
            }
        });
    }

    private void confirmExport() {
        // Ignores taps that arrive while a request is running or while the activity is closing.
        if (!isActivityAlive() || busy) {
            return;
        }

        new AlertDialog.Builder(this)
                .setTitle(R.string.diagnostic_logs_export_confirm_title)
                .setMessage(R.string.diagnostic_logs_export_confirm_message)
                .setNegativeButton(R.string.diagnostic_logs_cancel, null)
                .setPositiveButton(R.string.diagnostic_logs_confirm, (dialog, which) -> exportLogs())
                .show();
    }

    private void confirmClear() {
        if (!isActivityAlive() || busy) {
            return;
        }

        new AlertDialog.Builder(this)
                .setTitle(R.string.diagnostic_logs_clear_confirm_title)
                .setMessage(R.string.diagnostic_logs_clear_confirm_message)
                .setNegativeButton(R.string.diagnostic_logs_cancel, null)
                .setPositiveButton(R.string.diagnostic_logs_confirm, (dialog, which) -> clearLogs())
                .show();
    }

    private void exportLogs() {
        // Checked again because the confirm button can be pressed after a request has started or
        // the activity has begun closing.
        if (!isActivityAlive() || busy) {
            return;
        }

        setBusy(true, getString(R.string.diagnostic_logs_busy_exporting), true);
        LocalDiagnostics.exportToFile(new LocalDiagnostics.Callback<File>() {
            @Override
            public void onSuccess(File file) {
                if (!isActivityAlive()) {
                    return;
                }
                // Unlocks the controls without touching the panel, so the exporting message stays
                // until the showState call below replaces it.
                setBusy(false, null, false);
                // A null result, or a path that is not an existing regular file, is reported as
                // missing instead of being shared.
                if (file == null || !file.isFile()) {
                    showState(getString(R.string.diagnostic_logs_file_missing), false);
                    return;
                }
                shareLogFile(file);
            }

            @Override
            public void onError() {
                if (!isActivityAlive()) {
                    return;
                }
                showError();
            }
        });
    }

    private void shareLogFile(File file) {
        try {
            // The file is exposed as a content URI through the app's FileProvider, whose authority
            // is the package name plus ".fileprovider". A file outside that provider's configured
            // paths makes this throw IllegalArgumentException, which is caught below.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("application/zip");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // The ClipData carries the same URI so that the read grant added next also reaches the
            // app picked in the chooser.
            shareIntent.setClipData(ClipData.newRawUri("diagnostic-logs", uri));
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, getString(R.string.diagnostic_logs_share_title)));
            // Reported as ready as soon as the chooser opens; whether the user actually shares the
            // file is not tracked.
            showState(getString(R.string.diagnostic_logs_export_ready), false);
        } catch (ActivityNotFoundException | IllegalArgumentException | SecurityException ignored) {
            showState(getString(R.string.diagnostic_logs_share_unavailable), false);
        }
    }

    private void clearLogs() {
        if (!isActivityAlive() || busy) {
            return;
        }

        setBusy(true, getString(R.string.diagnostic_logs_busy_clearing), true);
        // On success the refreshed stats are shown first. The cleared message then replaces
        // whatever showStats left in the panel, whether the empty message or a hidden panel.
        LocalDiagnostics.flushAndGetStats(new LocalDiagnostics.Callback<LocalDiagnostics.DiagnosticsStats>() {
            @Override
            public void onSuccess(LocalDiagnostics.DiagnosticsStats details) {
                if (!isActivityAlive()) {
                    return;
                }
                if (details == null) {
                    showError();
                    return;
                }
                showStats(details);
                showState(getString(R.string.diagnostic_logs_cleared), false);
            }

            @Override
            public void onError() {
                if (!isActivityAlive()) {
                    return;
                }
                showError();
            }
        });
    }

    private void showStats(LocalDiagnostics.DiagnosticsStats stats) {
        String oldest = getString(R.string.diagnostic_logs_time_empty);
        // The range appears only when both timestamps are positive; a zero in either falls back to
        // the empty-time text. The newest time is passed as the first format argument and the
        // oldest as the second.
        if (stats.newestEntryMillis > 0 && stats.oldestEntryMillis > 0) {
            oldest = getString(
                    R.string.diagnostic_logs_time_range_format,
                    android.text.format.DateFormat.getMediumDateFormat(this).format(new Date(stats.newestEntryMillis))
                            + " "
                            + android.text.format.DateFormat.getTimeFormat(this).format(new Date(stats.newestEntryMillis)),
                    android.text.format.DateFormat.getMediumDateFormat(this)
                            .format(new Date(stats.oldestEntryMillis))
                            + " "
                            + android.text.format.DateFormat.getTimeFormat(this).format(new Date(stats.oldestEntryMillis))
            );
        }

        // Arguments in order: file count, readable size, then the time range or the empty-time
        // text.
        statsText.setText(getString(R.string.diagnostic_logs_stats_format,
                stats.fileCount,
                formatSize(stats.usedBytes),
                oldest));
        // Controls are unlocked only after the stats text has been written.
        setBusy(false, null, false);
        updateSwitchStatus();
        // With no files the empty message is shown; otherwise the panel, including any busy
        // message, is hidden.
        if (stats.fileCount == 0) {
            showState(getString(R.string.diagnostic_logs_empty), false);
        } else {
            hideStateView();
        }
    }

    private void showError() {
        setBusy(false, null, false);
        showState(getString(R.string.diagnostic_logs_error), false);
    }

    private void hideStateView() {
        if (stateContainer != null) {
            stateContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    private void showState(String message, boolean busy) {
        // Does nothing until initView has found the views. The busy parameter only decides whether
        // the spinner shows; it shadows the field and does not change it.
        if (stateContainer == null) {
            return;
        }
        stateContainer.setVisibility(View.VISIBLE);
        stateText.setText(message);
        progressBar.setVisibility(busy ? View.VISIBLE : View.GONE);
    }

    /**
     * The single place that sets the busy field and the matching control states. When a message is
     * given, the panel shows it. When entering busy without a message, the panel is blanked. When
     * leaving busy without a message, the panel is left as it is, so callers can show their own
     * result afterwards.
     */
    private void setBusy(boolean isBusy, String busyMessage, boolean showSpinner) {
        busy = isBusy;
        if (diagnosticSwitch != null) {
            diagnosticSwitch.setEnabled(!isBusy);
        }
        setButtonEnabled(exportButton, !isBusy);
        setButtonEnabled(clearButton, !isBusy);
        if (busyMessage != null) {
            showState(busyMessage, showSpinner);
        } else if (isBusy) {
            showState("", showSpinner);
        }
    }

    private void setButtonEnabled(Button button, boolean enabled) {
        if (button != null) {
            button.setEnabled(enabled);
            // Disabled buttons are drawn at 48% opacity as a visual cue.
            button.setAlpha(enabled ? 1.0f : 0.48f);
        }
    }

    /**
     * Uses binary units with one decimal place: 512 gives "512 B", 1536 gives "1.5 KB" and 1048576
     * gives "1.0 MB". The default locale chooses the decimal separator.
     */
    private String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        } else if (bytes < 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.1f KB", bytes / 1024.0);
        } else {
            return String.format(Locale.getDefault(), "%.1f MB", bytes / (1024.0 * 1024.0));
        }
    }

    /**
     * Callbacks and dialog actions check this before touching views, since a result may arrive
     * after the user has left the screen.
     */
    private boolean isActivityAlive() {
        return !isFinishing() && !isDestroyed();
    }
}
