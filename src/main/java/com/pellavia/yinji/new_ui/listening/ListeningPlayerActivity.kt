/*
 * Runs the listening player screen on top of a shared ListeningPlaybackSession. onCreate takes a
 * playlist from the launch intent, the saved Bundle or the session itself, and hands it to the
 * session. It then renders that session either in reading mode through ListeningPlayerPanel and
 * ListeningParagraphController, or in single-sentence mode through ListeningIntensiveViews, which
 * is driven by the session's previewPlayer. User actions reach handleViewAction or
 * handleMoreAction, which mostly delegate to the session and then refresh views. While the
 * activity is started, a polling coroutine copies progress into the views, and
 * PlaybackStateCollector collects session.stateVersionFlow. Each nullable dialog field holds the
 * one dialog of its kind, so opening a new one first dismisses the old one.
 */
package com.pellavia.yinji.new_ui.listening

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.pellavia.yinji.R
import com.pellavia.yinji.dialog.ShareDialog
import com.pellavia.yinji.home.utils.XhsShareHelper
import com.pellavia.yinji.new_enum.ThirdShareType
import com.pellavia.yinji.new_ui.listening.PlayerStates.PlaybackState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import me.jessyan.autosize.internal.CustomAdapt
import share.ShareImage
import share.SocialPlatform

/**
 * Implements CustomAdapt so the screen is scaled against a 375dp-wide design, as isBaseOnWidth and
 * getSizeInDp below declare.
 */
class ListeningPlayerActivity : AppCompatActivity(), CustomAdapt {
    /**
     * Obtained from ListeningPlaybackSession.getInstance in onCreate before anything else; nearly
     * every getter below reads it live rather than caching a copy.
     */
    internal lateinit var session: ListeningPlaybackSession

    /**
     * Built only after onCreate has confirmed there is a playlist, so it can still be
     * uninitialized when onCreate finishes early; clearSelectionState and onStop check
     * isInitialized for that reason.
     */
    internal lateinit var views: ListeningPlayerPanel
    private lateinit var transcript: ListeningParagraphController
    /**
     * Each of these fields holds the one dialog of its kind currently shown, so the code that
     * opens a new one can dismiss the previous one first.
     */
    private var sentenceDialog: ListeningExplanationSheet? = null
    private var settingsDialog: SentenceSettingsDialog? = null
    private var speedPanel: SpeedSelectDialog? = null
    private var speedDialog: SpeedDialog? = null
    private var playlistDialog: ListeningPlaylistSheet? = null
    private var pickerDialog: ListeningChoiceDialog? = null
    /**
     * The polling loop started in onStart; it is cancelled in onStop and onDestroy, and each
     * onStart launches a fresh one.
     */
    private  var jobHandle: Job?=null


    internal var resourceDetail: ListeningResourceDetail?=null
    internal var indexes: List<Int>  =emptyList()


    /**
     * True while the user drags the progress bar; the polling loop skips its progress writes
     * meanwhile so it does not pull the thumb back under the finger.
     */
    private var seekingBar: Boolean = false
    /**
     * Selects the notes tab instead of the original text; while it is true, transcript highlight
     * updates are skipped everywhere.
     */
    private var showNotes: Boolean = false
    internal var lastSelectedWord: String? =null
    internal var autoScroll: Boolean = false
    /**
     * Whether translations are shown in the transcript; TRANSLATION flips it, and it is saved
     * under "translated".
     */
    private var translated: Boolean  =true
    /**
     * Transcript text size; 17 is the third entry of the font-size picker's 13, 15, 17, 20, 23
     * list.
     */
    internal var fontSize: Int = 17
    /**
     * Last known reading-mode playback position, in the same units as SeekBar progress and
     * totalDuration; reloads restart from it and the transcript highlight follows it.
     */
    internal var position: Int = 0


    /**
     * Non-null only while the single-sentence screen is shown; refreshPlayback does nothing
     * without it, and the poll interval is shorter while it is set.
     */
    internal var controls: ListeningIntensiveViews? =null
    /**
     * Picker index for the single-sentence display: 0 original, 1 translation, 2 both; saved and
     * reapplied whenever that screen is rebuilt.
     */
    private var intensiveDisplay: Int = 0
    /**
     * elapsedRealtime at the moment single-sentence mode began; the intensive title shows the time
     * elapsed since then.
     */
    private var intensiveStartedAt: Long = 0
    internal var intensiveFontSize: Int = 21
    /**
     * Filled in onCreate from saved keys only when the saved state says the mode was active but
     * previewPlayer is not playing.
     */
    internal var intensiveConfig: ListeningIntensiveSettings? =null
    /**
     * The text view holding the current word selection; a touch outside it, a back press, a track
     * change or onStop clears it.
     */
    private var selectedTextView: ListeningSelectableTextView? =null


    /**
     * Swaps the content view to a new single-sentence screen. Selection and dialogs from the
     * reading screen are closed first so nothing stays attached to the hidden layout. Callers
     * start previewPlayer before calling this. The saved display mode and font size are applied
     * before the layout is shown, and controls is set before refreshPlayback, whose first line
     * returns when controls is null.
     */
    internal fun startIntensiveMode() {
        clearSelectionState()
        dismissSentenceDialog()
        views.dismissDialog()
        val screen = ListeningIntensiveViews(this, IntensiveActionHandler(this), { index ->
                                              intensive().selectSentence(index)
                                          }, { progress -> intensive().seekWithinSentence(progress) }, ShowWordTokenHandler(this), WordSelectionHandler(this))
        screen.setDisplayMode(intensiveDisplay)
        screen.setFontSize(intensiveFontSize)
        setContentView(screen.rootLayout)
        controls = screen
        refreshPlayback()
    }


    /**
     * The single-sentence player lives on the session as previewPlayer; its isPlaying is also used
     * to tell whether single-sentence mode is active.
     */
    private fun intensive() = session.previewPlayer

    /**
     * Read by onPlayerStatusAction as the condition for the "resource updated, tap to reload"
     * prompt.
     */
    private fun hasNewerResource() = session.resourceFailed


    /**
     * Does nothing without a current sentence. The paragraph-explanation entry is added only under
     * the same conditions showSentenceDialog checks: an audio resource and a non-blank sentence
     * id.
     */
    private fun showSentenceMenu() {
        val sentence =intensive().currentSentence() ?: return
        val items = mutableListOf<String>("精听设置","定时关闭","导出PDF","复制","正文字号","返回阅读模式")
        val currentDetail =resource()
        // Inserting at index 1 shifts every later entry down by one, so MenuActionHandler receives
        // this same list and sees the order exactly as shown.
        if (currentDetail!=null&&currentDetail.isAudio&&!sentence.id.isNullOrBlank()) items.add(1, "段落解析")
        showPicker(ListeningChoiceDialog.createChoiceDialog(this, "单句精听", items, onSelect = MenuActionHandler(items, this, sentence)))
    }


    /**
     * Leaves single-sentence mode. wasPlaying is read before stopPlayback changes it. Position is
     * copied from the session so the rebuilt transcript highlights the right place, and main
     * playback resumes only if the single-sentence player had been running.
     */
    internal fun exitIntensive() {
        clearSelectionState()
        val wasPlaying = intensive().isPlaying
        intensive().stopPlayback()
        settingsDialog?.dismiss()
        controls = null
        views.root.let(::setContentView)
        position = session.position
        showTranscriptAction()
        if (wasPlaying) session.resumeIfIdle()
    }

    /**
     * Both speed dialogs are dismissed first so at most one is open. onSpeedSelected returns
     * whether the player accepted the speed; on false it shows a toast and leaves the label
     * unchanged. The same lambda is passed to showMoreSpeed, so the extended dialog behaves the
     * same way.
     */
    internal fun showSpeedPanel() {
        speedPanel?.dismiss()
        speedDialog?.dismiss()
        val onSpeedSelected = { speed: Float ->
            val applied =getPlayerState().setSpeed(speed)
            if (applied) refreshSpeedLabel() else showToast("此音频暂不支持该倍速")
            applied
        }
        val dialog = SpeedSelectDialog(
            this,
            getPlayerState().speed,
            onSpeedSelected, {  showMoreSpeed(onSpeedSelected) }
        )
        dialog.show()
        speedPanel = dialog
    }

    /**
     * Shows a status message on loadingView and hides the view when the message is empty. The view
     * is disabled while loading, so its retry tap cannot start a second load.
     */
    private fun showSubtitle(message: String) {
        views.loadingView.text = message
        views.loadingView.visibility = if (message.isNotEmpty()) View.VISIBLE else View.GONE
        views.loadingView.isEnabled = !(isLoadingState() || getPlayerState().state == PlaybackState.LOADING)
    }

    /**
     * Option indexes line up with the four labels, and index 0 means off. Example: picking index 2
     * sets the deadline to now + 30 × 60,000 = 1,800,000 ms. The picker preselects "off" only when
     * no time remains; otherwise it passes -1 and adds a subtitle with the remaining time, clamped
     * to Int for formatTime.
     */
    internal fun showTimer() {
        val options = intArrayOf(0, 15, 30, 60)
        val remain = (getSleepDeadline() - SystemClock.elapsedRealtime()).coerceAtLeast(0)
        showPicker(ListeningChoiceDialog.createChoiceDialog(
            this, "定时停止播放",listOf(
                "关闭定时",
                "15 分钟后",
                "30 分钟后",
                "60 分钟后"
            ),  if (remain == 0L) 0 else -1,
            if (remain > 0) "剩余 ${ListeningSentenceUtils.formatTime(remain.coerceAtMost(Int.MAX_VALUE.toLong()).toInt())}" else null
        ) { index ->
            setSleepDeadline(if (index == 0) 0 else SystemClock.elapsedRealtime() + options[index] * 60_000L)
            // The selected state marks the timer button as active whenever a deadline is set.
            views.timerButton.isSelected = index != 0
            views.timerButton.contentDescription =
                if (index == 0) "定时停止播放" else "${options[index]} 分钟后停止播放"
            showToast(if (index == 0) "已关闭定时" else "将在 ${options[index]} 分钟后停止播放")
        })
    }

    /**
     * Closes the sentence sheet so the word detail is the only overlay. The panel receives
     * ClearWordSelectionFunction, and a lambda that opens ListeningWordDetailActivity for the full
     * entry.
     */
    internal fun openWordDetail(token: ListeningWordToken) {
        dismissSentenceDialog()
        views.showWordDetail(token, lifecycleScope, ClearWordSelectionFunction(this),{
            ListeningWordDetailActivity.launch(this, it)
        })
    }

    internal fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Prefers the playlist name at the current index and falls back to the loaded resource's name;
     * the last argument is true when the original tab is shown.
     */
    private fun updateTitle() {
        val dialogTitle = getItemNameList().getOrNull(getItemPosition()).orEmpty()
            .ifBlank { resource()?.name.orEmpty() }
        views.updateHeader(dialogTitle, resource(), !showNotes)
    }




    /**
     * Derives the label and arrow rotation from speedRow visibility, so it must run after that
     * visibility changes.
     */
    private fun updateCollapseButton() {
        val expanded = views.speedRow.visibility == View.VISIBLE
        views.collapseButton.contentDescription = if (expanded) "收起功能栏" else "展开功能栏"
        views.collapseButton.rotation = if (expanded) 0f else 180f
    }

    /**
     * Null while the session has no detail loaded; callers treat null as not ready.
     */
    internal fun resource(): ListeningResourceDetail? {
        return session.detail
    }

    /**
     * Reads session.hasSubtitles; showTranscriptAction, onPlayerStatusAction and the PDF export
     * use it as the "original text failed to load" condition.
     */
    internal fun isOriginalMissing() =session.hasSubtitles

    /**
     * Repaints the single-sentence screen from previewPlayer and the main player. The polling loop
     * calls it every 100 ms in that mode, and every intensive action calls it too. Texts are
     * compared before assignment so unchanged labels are not reset on each tick.
     */
    internal fun refreshPlayback() {
        val screen = controls ?: return
        val intensive = intensive()
        screen.setSentences(intensive.sentences, intensive.sentenceIndex)
        screen.setCurrentTime(getPlayerState().captureCurrentPosition())
        val speedText = SpeedDialog.formatSpeed(getPlayerState().speed)
        if (screen.speedView.text != speedText) screen.speedView.text = speedText
        val settings = intensive.settings
        // The info line reads speed | loops | interval; a loopCount of 0 is shown as unlimited
        // looping.
        screen.setInfoText(
            "${SpeedDialog.formatSpeed(getPlayerState().speed)} | ${if (settings.loopCount == 0) "无限循环" else "${settings.loopCount}次"} | ${settings.intervalSeconds}秒"
        )
        screen.setPlaying(intensive.isPlaying)
        // Elapsed time is clamped to 0..Int.MAX_VALUE, so a start time later than the clock reads
        // as zero and formatTime always receives an Int.
        val elapsedText = "单句精听 · " + ListeningSentenceUtils.formatTime(
            (SystemClock.elapsedRealtime() - intensiveStartedAt).coerceIn(0L, Int.MAX_VALUE.toLong()).toInt()
        )
        if (screen.titleView.text != elapsedText) screen.titleView.text = elapsedText
        // Remaining pause before the next sentence continues
        val waitMs = (intensive.resumeAt - SystemClock.elapsedRealtime()).coerceAtLeast(0L)
        // Order sets priority: a playback error beats the fallback notice, which beats the pause
        // countdown, which beats the loading text.
        val status = when {
            getPlayerState().state == PlaybackState.ERROR -> "音频播放失败，请返回阅读模式重新加载"
            intensive.isOriginalFallback -> "手机中文语音不可用，已继续播放原文"
            // Rounds up so the countdown never reads 0 while still waiting. For example, waitMs
            // 1200 gives (1200 + 999) / 1000 = 2, and waitMs 1 gives 1.
            waitMs > 0L -> "${(waitMs + 999) / 1000}秒后继续"
            getPlayerState().state == PlaybackState.LOADING -> "正在加载音频…"
            else -> ""
        }
        if (screen.tipView.text != status) screen.tipView.text = status
        screen.tipView.visibility = if (screen.tipView.text.isNotEmpty()) View.VISIBLE else View.GONE
    }
    /**
     * Label and icon are both derived from session.repeatOne; call this after it changes.
     */
    internal fun refreshRepeatIcon() {
        views.modeLabel.text = if (isRepeatOne()) "单曲循环" else  "顺序播放"
        
        views.modeIcon.setImageResource(if (isRepeatOne()) R.drawable.ic_listening_player_repeat_one else R.drawable.ic_listening_player_repeat)
    }

    /**
     * Also refreshes the single-sentence screen, because its info line repeats the speed.
     */
    internal fun refreshSpeedLabel() {
            views.speedView.text = SpeedDialog.formatSpeed(getPlayerState().speed)
        refreshPlayback()
    }



    /**
     * Play is dimmed while the detail or audio is loading or unavailable. Previous and next are
     * dimmed at the first and last playlist index. The progress bar accepts drags only while
     * playing and not loading, which matches the guard in seekToIndex.
     */
    private fun refreshPlayButton() {
        val playbackState = getPlayerState().state
        val playing = playbackState == PlaybackState.PLAYING
        views.playButton.setImageResource(
            if (playing) R.drawable.ic_listening_player_pause else R.drawable.ic_listening_player_play
        )
        views.playButton.contentDescription = if (playing) "暂停" else "播放"
        views.setEnabledAlpha(views.playButton, !isLoadingState() && playbackState != PlaybackState.LOADING && playbackState != PlaybackState.UNAVAILABLE )
        views.setEnabledAlpha(
            views.previousButton,
            getItemPosition() > 0
        )
        views.setEnabledAlpha(
            views.nextButton,
            getItemPosition() < getItemIdList().lastIndex
        )
            views.progressBar.isEnabled = getPlayerState().isPlaying && !isLoadingState()
    }

    /**
     * The field is nulled before clearSelection, so a callback fired by the clear, such as
     * onWordSelected with a null word, finds no current selection and does not come back here. The
     * panel's dialog is dismissed only once views exists.
     */
    internal fun clearSelectionState() {
        val selected = selectedTextView
        selectedTextView =null
        selected?.clearSelection()
        if (::views.isInitialized) views.dismissDialog()
    }

    /**
     * Only ACTION_DOWN is checked. A press outside the selected text clears the selection, and the
     * event is still passed on so the tapped view gets it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            val selected =selectedTextView
            if (selected != null && !selected.hitTestText(ev.rawX, ev.rawY)) {
                clearSelectionState()
            }
        }
        return super.dispatchTouchEvent(ev)
    }




    internal fun dismissSentenceDialog() {
        sentenceDialog?.dismiss()
        sentenceDialog = null
    }

    /**
     * Back first clears a word selection, then leaves single-sentence mode, and only then closes
     * the activity.
     */
    override fun onBackPressed() {
        if (selectedTextView != null) {
            clearSelectionState()
            return
        }
        if (::session.isInitialized && intensive().isPlaying) {
            exitIntensive()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Cancels the polling job and closes the transient dialogs when the screen stops; onStart
     * launches a new polling job.
     */
    override fun onStop() {
        clearSelectionState()
        dismissSentenceDialog()
        pickerDialog?.dismiss()
        pickerDialog = null
        if (::views.isInitialized) views.dismissDialog()
        jobHandle?.cancel()
        playlistDialog?.dismiss()
        super.onStop()

    }

    /**
     * Opens the explanation sheet only for audio resources and sentences with a non-blank id. The
     * loader lambda captures the detail and id at open time, so a later track change does not
     * change what this sheet loads.
     */
    internal fun showSentenceDialog(sentence: ListeningSentence) {
        clearSelectionState()
        val detail = resource() ?: return
        if (!detail.isAudio) return
        val resourceSentenceId = sentence.id?.takeIf(String::isNotBlank) ?: return
        dismissSentenceDialog()
        views.dismissDialog()
        val dialog = ListeningExplanationSheet(this, sentence, lifecycleScope) {
            ListeningPlayerRepository.loadSentenceExplanation(detail, resourceSentenceId)
        }
        dialog.show()
        sentenceDialog = dialog
    }

    /**
     * Final teardown: closes every dialog this activity tracks and cancels the polling job.
     */
    override fun onDestroy() {
        clearSelectionState()
        settingsDialog?.dismiss()
        speedPanel?.dismiss()
        speedPanel = null
        speedDialog?.dismiss()
        speedDialog = null
        dismissSentenceDialog()
        jobHandle?.cancel()
        playlistDialog?.dismiss()
        super.onDestroy()
        
    }

    /**
     * The extended speed dialog shares onSpeedSelected with the quick panel; its field lets
     * showSpeedPanel and onDestroy dismiss it.
     */
    private fun showMoreSpeed(onSpeedSelected: (Float) -> Boolean) {
        val dialog = SpeedDialog(
            this,
            getPlayerState().speed,
            onSpeedSelected
        )
        dialog.show()
        speedDialog = dialog
    }

    /**
     * Rebuilds the reading content for the current tab. The when order matters: loading with no
     * detail comes first, then the notes tab, then a missing original; only otherwise are
     * paragraphs built from the detail and the session durations.
     */
    internal fun showTranscriptAction() {
        clearSelectionState()
        views.selectTab(showNotes)
        updateTitle()
        when {
            isLoadingState() && resource() == null -> views.setContent("正在加载原文…")
            showNotes -> views.setContent("暂无笔记")
            isOriginalMissing() -> views.setContent("原文暂时无法加载\n点击下方提示重试")

            else -> {
                val current = resource()
                val paragraphs = current?.transcript(getTranscriptIndexes()) ?: emptyList()
                transcript.setSentences(paragraphs, translated, fontSize, resource()?.isAudio == true)
            }
        }
        views.translateButton.isSelected = translated
        views.translateButton.alpha = if (translated) 1f else 0.45f
        // Reapplies the highlight after the content is replaced, because freshly set sentences
        // carry no highlight yet.
        if (!showNotes) transcript.updateHighlight(position)
    }


    /**
     * Dispatches reading-screen actions; most change a field and redraw, or delegate to the
     * session.
     */
    internal fun handleViewAction(action: ListeningPlayerPanel.PlayerAction) {
        when (action) {
            // BACK and COLLECTION both just finish the activity.
            ListeningPlayerPanel.PlayerAction.BACK -> finish()
            ListeningPlayerPanel.PlayerAction.COLLECTION -> finish()
            ListeningPlayerPanel.PlayerAction.TRANSLATION -> {
                translated = !translated
                showTranscriptAction()
            }
            ListeningPlayerPanel.PlayerAction.TIMER -> showTimer()
            ListeningPlayerPanel.PlayerAction.MORE -> showMoreMenu()
            ListeningPlayerPanel.PlayerAction.ORIGINAL -> {
                showNotes = false
                showTranscriptAction()
            }
            ListeningPlayerPanel.PlayerAction.NOTES -> {
                showNotes = true
                showTranscriptAction()
            }
            ListeningPlayerPanel.PlayerAction.SPEED -> showSpeedPanel()
            ListeningPlayerPanel.PlayerAction.MODE -> session.toggleRepeatOne()
            // The mode picker preselects reading mode. Choosing index 1 starts previewPlayer;
            // start returns false when there is no sentence timeline, and then only a toast is
            // shown.
            ListeningPlayerPanel.PlayerAction.READING -> showPicker(ListeningChoiceDialog.createChoiceDialog(
                this,"阅读模式",listOf("阅读模式", "单句精听"),
                0
            ) { index ->
                if (index == 1) {
                    if (!intensive().start()) {
                        showToast("当前资源暂无可用的单句时间轴，请等待音频加载或选择其他资源")
                    } else {
                        // The start time is recorded before startIntensiveMode so its first
                        // refreshPlayback shows an elapsed time near zero.
                        intensiveStartedAt = SystemClock.elapsedRealtime()
                        startIntensiveMode()
                    }
                }
            })
            // Index ± 1 is passed on unchecked; refreshPlayButton passes false for these buttons
            // at the playlist ends.
            ListeningPlayerPanel.PlayerAction.PREVIOUS -> seekToPosition(
                getItemPosition() - 1
            )
            ListeningPlayerPanel.PlayerAction.NEXT -> seekToPosition(
                getItemPosition() + 1
            )
            ListeningPlayerPanel.PlayerAction.PLAY -> session.togglePlay()
            ListeningPlayerPanel.PlayerAction.PLAYLIST -> {
                playlistDialog?.dismiss()
                // A new sheet replaces any open one and is given the session so it can read and
                // change the playlist.
                playlistDialog = ListeningPlaylistSheet(this, session).also { it.show() }
            }
            // Toggles the speed row; its state is saved as "collapsed" and restored in onCreate.
            ListeningPlayerPanel.PlayerAction.COLLAPSE-> {
                views.speedRow.visibility = if (views.speedRow.visibility == View.VISIBLE) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                updateCollapseButton()
            }
            else -> {}
        }
    }
    /**
     * Returns without showing anything when the current id is missing or blank. The title falls
     * back from the resource name to the playlist name and then to a generic label.
     */
    private fun shareLesson() {
        val id = getItemIdList().getOrNull(getItemPosition())?.takeIf(String::isNotBlank) ?: return
        val title = resource()?.name?.takeIf(String::isNotBlank)
            ?: getItemNameList().getOrNull(getItemPosition())?.takeIf(String::isNotBlank)
            ?: "听力资源"
        // The id is URI-encoded into the path; trimEnd on the base avoids a double slash before
        // it.
        val url = "${"https://m.listening.example".trimEnd('/')}/listening/detail/${Uri.encode(id)}"
        val shareTitle = "我在听【$title】"
        val shareDescription = "选自【${session.collectionName.ifBlank { title }}】，每天坚持听力十分钟，锻炼我的英语听力，快来和我一起听！"
        val shareImageUrl = session.coverUrl.takeIf(String::isNotBlank)
        val shareImage = shareImageUrl?.let { ShareImage(this, it) }
        val dialog = ShareDialog(this, object : ShareDialog.ShareListener {
            override fun onShareTypeSelected(type: ThirdShareType) {
                // Only the COPY type is handled here, by putting the link on the clipboard; other
                // types are ignored by this listener.
                if (type == ThirdShareType.COPY) {
                    (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                        ClipData.newPlainText("听力详情链接", url)
                    )
                }
            }

            override fun onSocialPlatformSelected(platform: SocialPlatform?) {
                // A chosen platform is shared with the title, description, link and the cover
                // image when one exists.
                platform?.let {
                    XhsShareHelper.shareWithImage(
                        this@ListeningPlayerActivity, shareTitle, shareDescription, url, shareImage, it
                    )
                }
            }
        })
        dialog.show()
    }

    /**
     * Menu indexes: 0 font size (the else branch), 1 reload, 2 clear cache, 3 share, 4 PDF export.
     */
    private fun showMoreMenu() {
        showPicker(ListeningChoiceDialog.createChoiceDialog(
            this,

            resource()?.name ?: getItemNameList().getOrNull(getItemPosition()) ?: "听力资源",listOf("正文字号", "重新加载", "清理听力缓存", "分享", "导出PDF")
        ) { index ->
                when (index) {
                    // Reload keeps the current index and position, keeps playing only if it was
                    // playing, and forces a fresh load.
                    1-> seekToPosition(
                        getItemPosition(),
                        position,
                        getPlayerState().state == PlaybackState.PLAYING,
                        true
                    )
                    // Runs in lifecycleScope so the cleanup is cancelled when the activity is
                    // destroyed.
                    2-> lifecycleScope.launch { clearCacheTask() }
                    3-> shareLesson()
                    4-> {
                        val id = getItemIdList().getOrNull(getItemPosition())
                        // Export needs a finished load, a present original, a non-empty transcript
                        // and a current id; otherwise the user is told the text is not ready.
                        if (!isLoadingState() && !isOriginalMissing() &&
                            !resource()?.transcript().isNullOrEmpty() && !id.isNullOrBlank()
                        ) {
                            val title = getItemNameList().getOrNull(getItemPosition()).orEmpty()
                                .ifBlank { resource()?.name.orEmpty() }
                            ListeningPdfExportActivity.launch(this, id, title, session.collectionName)
                        } else {
                            showToast("正文尚未就绪，请加载后重试")
                        }
                    }
                    else-> showPicker(ListeningChoiceDialog.createChoiceDialog(
                        this, "正文字号", listOf("更小", "小", "标准", "大", "更大"),
                        listOf(13, 15, 17, 20, 23).indexOf(fontSize), onSelect = TranscriptFontSizeSelectionHandler(this)
                    ))
                }
            }
        )


    }

    /**
     * Dispatches single-sentence actions to previewPlayer or to dialogs, then ends with
     * refreshPlayback so every change shows at once.
     */
    internal fun handleMoreAction(action: ListeningIntensiveViews.PlayerAction) {
        val player=intensive()
        when (action) {
            ListeningIntensiveViews.PlayerAction.BACK ->{
                exitIntensive()
            }
            ListeningIntensiveViews.PlayerAction.SPEED->{
                showSpeedPanel()
            }
            ListeningIntensiveViews.PlayerAction.MORE->{
                showSentenceMenu()
            }
            // The settings dialog reads speed through a lambda, so it sees the current value
            // rather than a copy taken at open time.
            ListeningIntensiveViews.PlayerAction.SETTINGS->{
                settingsDialog?.dismiss()
                val dialog = SentenceSettingsDialog(
                    this,
                    player.settings,
                    {  getPlayerState().speed },
                    ShowSpeedFunction(this),
                    IntensiveSettingsChangeHandler(player, this)
                )
                dialog.show()
                settingsDialog = dialog
            }
            // Labels are numbered from 1 while the preselected index and the selection stay
            // 0-based.
            ListeningIntensiveViews.PlayerAction.SENTENCES-> showPicker(ListeningChoiceDialog.createChoiceDialog(this, "选择句子",
                player.sentences.mapIndexed { itemIndex, sentence -> "${itemIndex + 1}. ${sentence.text.orEmpty()}" },
                player.sentenceIndex
            ) { index -> player.selectSentence(index) })
            ListeningIntensiveViews.PlayerAction.ROLLBACK->player.repeatSentence()
            ListeningIntensiveViews.PlayerAction.PREVIOUS->player.selectSentence(player.sentenceIndex - 1)
            ListeningIntensiveViews.PlayerAction.NEXT->player.selectSentence(player.sentenceIndex + 1)
            ListeningIntensiveViews.PlayerAction.PLAY-> player.togglePlay()
            // Stores the chosen mode so a rebuilt screen and the saved state reuse it.
            ListeningIntensiveViews.PlayerAction.DISPLAY->showPicker(ListeningChoiceDialog.createChoiceDialog(
                this,"显示内容",listOf("原文", "译文", "原文和译文"),
                intensiveDisplay
            ) { selected -> intensiveDisplay = selected; controls?.setDisplayMode(selected) })
            else -> {}
        }
        refreshPlayback()
    }


    /**
     * Loads a playlist track by index, despite the name. Selection, the sentence sheet and the
     * scroll offset belong to the old track, so they are reset first. By default the track starts
     * at 0 and plays.
     */
    private fun seekToPosition(
        index: Int,
        positionMs: Int = 0,
        autoPlay: Boolean = true,
        forceReload: Boolean = false
    ) {
        clearSelectionState()
        dismissSentenceDialog()
        views.scrollView.scrollTo(0, 0)
        session.loadTrack(index, positionMs, autoPlay, forceReload)
    }

    /**
     * The position is captured on error, pause or loading so a later retry or reload resumes from
     * it. The subtitle order puts loading ahead of errors, then unavailable audio, a missing
     * original, and the update prompt.
     */
    internal fun onPlayerStatusAction(playerState: PlaybackState) {
        if (playerState == PlaybackState.ERROR || playerState == PlaybackState.PAUSED || playerState == PlaybackState.LOADING) {
            position = session.position
        }
        refreshPlayButton()
        showSubtitle(
            when {
                isLoadingState() || playerState == PlaybackState.LOADING -> "正在加载音频…"
                playerState == PlaybackState.ERROR -> "音频加载失败，点击重试"
                playerState == PlaybackState.UNAVAILABLE -> "此资源音频暂不可用或尚未生成完整"
                isOriginalMissing() -> "原文加载失败，点击重试"
                hasNewerResource() -> "资源已有更新，点击重新加载"
                else -> ""
            }
        )
    }








    private fun setRepeatOne(value: Boolean) {
        session.setRepeatOne(value)
    }

    /**
     * A value of 0 means no timer, which is what showTimer passes for its off option.
     */
    private fun setSleepDeadline(value: Long) {
        session.setSleepTimer(value)
    }

    /**
     * A null word means this view lost its selection; activity state is cleared only if that view
     * is the current one. A different view first clears the previous view's selection, with the
     * field nulled before clearSelection for the same reason as in clearSelectionState.
     */
    internal fun onWordSelected(view: ListeningSelectableTextView, word: String?) {
        if (word == null) {
            if (selectedTextView === view) clearSelectionState()
            return
        }
        val previous = selectedTextView
        if (previous !== view) {
            selectedTextView =null
            previous?.clearSelection()
            selectedTextView = view
        }
        openWordDetail(ListeningWordToken(word))
    }

    /**
     * index is a time position, not a list index. It is ignored while loading or paused. The raw
     * value goes to seekTo, while the stored position is clamped, e.g. 65000 with a totalDuration
     * of 60000 stores 60000.
     */
    internal fun seekToIndex(index: Int) {
        if (isLoadingState() || !getPlayerState().isPlaying) return
        clearSelectionState()
        getPlayerState().seekTo(index)
        position = index.coerceIn(0, getPlayerState().totalDuration)
        session.resumeIfIdle()
        views.progressBar.progress = position
        views.currentTimeView.text = ListeningSentenceUtils.formatTime(position)
        transcript.updateHighlight(position)
    }

    /**
     * These getters read the session on every call, so callers always see its current values.
     */
    internal fun getItemPosition(): Int {
        return session.currentIndex
    }

    internal fun getItemIdList(): List<String> {
        return session.playlistIds
    }

    internal fun getItemNameList(): List<String> {
        return session.playlistNames
    }

    internal fun getPlayerState(): ListeningSourcePlayer {
        return session.playerValue
    }
    private fun isRepeatOne(): Boolean {
        return session.repeatOne
    }

    internal fun getTranscriptIndexes(): List<Int> {
        return session.durations
    }
    internal fun isLoadingState(): Boolean {
        return session.detailLoading
    }


    internal fun getSleepDeadline(): Long {
        return session.sleepDeadline
    }

    /**
     * Starts by rejecting a fresh launch with no usable ids. A missing extra gives an empty list,
     * and all() on an empty list is true, so that case finishes too.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        session = ListeningPlaybackSession.getInstance(this)
        if (
            !intent.getBooleanExtra(EXTRA_RESUME, false) && savedInstanceState == null &&
            intent.getStringArrayListExtra(EXTRA_ITEM_IDS).orEmpty().all { it.isBlank() }
        ) {
            finish()
            return
        }
        val resumeFromSession = intent.getBooleanExtra(EXTRA_RESUME, false)
        // The session playlist is rebuilt on a fresh launch, or whenever the session lost its
        // playlist; saved values take precedence over intent extras. Autoplay happens only on a
        // fresh launch.
        if ((!resumeFromSession && savedInstanceState == null) || session.playlistIds.isEmpty()) {
            val ids = savedInstanceState?.getStringArrayList(EXTRA_ITEM_IDS)
                ?: intent.getStringArrayListExtra(EXTRA_ITEM_IDS).orEmpty()
            val names = savedInstanceState?.getStringArrayList(EXTRA_ITEM_NAMES)
                ?: intent.getStringArrayListExtra(EXTRA_ITEM_NAMES).orEmpty()
            session.playList(
                ids = ids,
                names = names,
                index = savedInstanceState?.getInt("index") ?: intent.getIntExtra(EXTRA_INDEX, 0),
                collectionName = savedInstanceState?.getString(EXTRA_COLLECTION)
                    ?: intent.getStringExtra(EXTRA_COLLECTION).orEmpty(),
                coverUrl = savedInstanceState?.getString(EXTRA_COVER)
                    ?: intent.getStringExtra(EXTRA_COVER).orEmpty(),
                autoPlay = savedInstanceState == null,
                collectionId = savedInstanceState?.getString(EXTRA_COLLECTION_ID)
                    ?: intent.getStringExtra(EXTRA_COLLECTION_ID).orEmpty(),
                itemImages = savedInstanceState?.getStringArrayList(EXTRA_ITEM_IMAGES)
                    ?: intent.getStringArrayListExtra(EXTRA_ITEM_IMAGES).orEmpty()
            )
            // After a restore, the current track is loaded paused at the saved position, and the
            // saved speed, repeat mode and sleep deadline are reapplied.
            if (savedInstanceState != null && session.playlistIds.isNotEmpty()) {
                session.loadTrack(
                    session.currentIndex,
                    savedInstanceState.getInt("position"),
                    autoPlay = false
                )
                getPlayerState().setSpeed(savedInstanceState.getFloat("speed", 1f))
                session.setRepeatOne(savedInstanceState.getBoolean("repeatOne"))
                session.setSleepTimer(savedInstanceState.getLong("sleepDeadline"))
            }
        }
        // A resume launch with an empty session, or a rebuild that produced no ids, ends here.
        if (session.playlistIds.isEmpty()) {
            finish()
            return
        }
        position = session.position
        translated = savedInstanceState?.getBoolean("translated", true) ?: true
        showNotes = savedInstanceState?.getBoolean("notes") ?: false
        fontSize = savedInstanceState?.getInt("fontSize", 17) ?: 17
        window.statusBarColor = Color.WHITE
        window.navigationBarColor = Color.WHITE
        // Dark status-bar icons on white; the light navigation-bar flag is added only on API 26
        // and above.
        window.decorView.systemUiVisibility = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR else 0) or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        views = ListeningPlayerPanel(this, ViewActionHandler(this))
        // The controller is handed the finished panel and callbacks for playing from a sentence,
        // showing a word, word selection and explanations.
        transcript = ListeningParagraphController(
            views, PlayFromTranscriptFunction(this), ShowWordFunction(this),
            WordSelectionFunction(this),
            ShowExplanationFunction(this)
        )
        views.collectionView.text = session.collectionName.ifBlank { "听力资源" }
        views.addNoteButton.isEnabled = false
        views.addNoteButton.contentDescription = "添加笔记，暂未开放"
        views.speedRow.visibility = if (savedInstanceState?.getBoolean("collapsed") == true) View.GONE else View.VISIBLE
        updateCollapseButton()
        setContentView(views.root)
        intensiveDisplay = savedInstanceState?.getInt("intensiveDisplay") ?: 0
        intensiveFontSize = savedInstanceState?.getInt("intensiveFontSize", 21) ?: 21
        // Saved single-sentence settings are restored only if that mode was active and the
        // session's preview player is not still running.
        if (
            savedInstanceState != null && savedInstanceState.getBoolean("intensiveActive") && !intensive().isPlaying
        ) {
            intensiveConfig = ListeningIntensiveSettings(
                loopCount = savedInstanceState.getInt("intensiveLoops"),
                intervalSeconds = savedInstanceState.getInt("intensiveInterval", 5),
                autoNext = savedInstanceState.getBoolean("intensiveAutoNext", true),
                articleLoop = savedInstanceState.getBoolean("intensiveArticleLoop"),
                endCue = savedInstanceState.getBoolean("intensiveCue"),
                translationMode = savedInstanceState.getInt("intensiveTranslation")
            )
        }
        intensiveStartedAt = savedInstanceState?.getLong("intensiveStartedAt") ?: SystemClock.elapsedRealtime()
        // If the session kept the preview player running across recreation, the screen goes
        // straight into single-sentence mode.
        if (intensive().isPlaying) startIntensiveMode()
        // launchWhenStarted pauses the collection while the activity is stopped.
        lifecycleScope.launchWhenStarted {
            session.stateVersionFlow
                .collect(PlaybackStateCollector(this@ListeningPlayerActivity))
        }
        refreshRepeatIcon()
        refreshSpeedLabel()
        // Tapping the status line retries: the current track is reloaded at the stored position,
        // paused and forced, unless a load is already running.
        views.loadingView.setOnClickListener {
            if (!isLoadingState()) {
                seekToPosition(getItemPosition(), position, false, true)
            } }
        // While dragging, only the time label follows the thumb; the seek happens on release, and
        // seekingBar keeps the poller from overwriting the bar.
        views.progressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {if (fromUser) {views.currentTimeView.text = ListeningSentenceUtils.formatTime(progress) } }
            override fun onStartTrackingTouch(seekBar: SeekBar) { seekingBar = true }
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                getPlayerState().seekTo(seekBar.progress)
                position = seekBar.progress
                seekingBar = false
                if (!showNotes) transcript.updateHighlight(position)
            }
        })
    }


    /**
     * Mirrors every value onCreate reads back, using the same extra keys for the lists and
     * collection data, so one lookup works from the Bundle or the intent.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (!::session.isInitialized) return
        outState.putStringArrayList(EXTRA_ITEM_IDS, ArrayList(getItemIdList()))
        outState.putStringArrayList(EXTRA_ITEM_NAMES, ArrayList(getItemNameList()))
        outState.putString(EXTRA_COLLECTION_ID, session.collectionId)
        outState.putString(EXTRA_COLLECTION, session.collectionName)
        outState.putString(EXTRA_COVER, session.coverUrl)
        outState.putStringArrayList(EXTRA_ITEM_IMAGES, ArrayList(session.itemImages))
        outState.putInt("index", getItemPosition())
        outState.putInt("position", session.position)
        outState.putFloat("speed", getPlayerState().speed)
        outState.putBoolean("repeatOne", isRepeatOne())
        outState.putBoolean("translated", translated)
        outState.putBoolean("notes", showNotes)
        outState.putInt("fontSize", fontSize)
        outState.putLong("sleepDeadline", getSleepDeadline())
        outState.putBoolean("collapsed", views.speedRow.visibility != View.VISIBLE)
        outState.putInt("intensiveDisplay", intensiveDisplay)
        outState.putLong("intensiveStartedAt", intensiveStartedAt)
        outState.putInt("intensiveFontSize", intensiveFontSize)
        // previewPlayer.isPlaying is saved as the flag that single-sentence mode was active.
        outState.putBoolean("intensiveActive", intensive().isPlaying)
        val config = intensive().settings
        outState.putInt("intensiveLoops", config.loopCount)
        outState.putInt("intensiveInterval", config.intervalSeconds)
        outState.putBoolean("intensiveAutoNext", config.autoNext)
        outState.putBoolean("intensiveArticleLoop", config.articleLoop)
        outState.putBoolean("intensiveCue", config.endCue)
        outState.putInt("intensiveTranslation", config.translationMode)
    }











    /**
     * Skips polling when there is no session playlist, which is the case onCreate finishes on.
     */
    override fun onStart() {
        super.onStart()
        if (!::session.isInitialized || session.playlistIds.isEmpty()   ) return
        // Polls playback progress while the activity is visible
        jobHandle= lifecycleScope.launch {
            while (isActive) {
                // Reading-mode progress is copied only while playing and not dragging. The max is
                // kept at least 1 so the SeekBar never gets a zero range before the duration is
                // known.
                if (getPlayerState().isPlaying && !seekingBar) {
                    position = session.position
                    views.progressBar.max = getPlayerState().totalDuration.coerceAtLeast(1)
                    views.progressBar.progress = position
                    views.currentTimeView.text = ListeningSentenceUtils.formatTime(position)
                    views.totalTimeView.text = ListeningSentenceUtils.formatTime(getPlayerState().totalDuration)
                    if (!showNotes) transcript.updateHighlight(position)
                }
                // Runs on every tick, even when paused, so the single-sentence countdown and
                // status keep updating.
                refreshPlayback()
                // Polls every 100 ms in single-sentence mode and every 250 ms otherwise.
                delay(if (controls != null) 100L else 250L)
            }
        }
        
    }

    /**
     * These keys are shared by the launch intent and the saved Bundle.
     */
    companion object {
        private const val EXTRA_ITEM_IDS = "listeningItemIds"
        private const val EXTRA_ITEM_NAMES = "listeningItemNames"
        private const val EXTRA_INDEX = "listeningItemIndex"
        private const val EXTRA_COLLECTION = "listeningCollectionName"
        private const val EXTRA_COLLECTION_ID = "listeningCollectionId"
        private const val EXTRA_COVER = "listeningCover"
        private const val EXTRA_ITEM_IMAGES = "listeningItemImages"
        private const val EXTRA_RESUME = "resumeListening"

        // Opens the player with the items that have an id, without duplicates, starting at the given item
        fun start(
            context: Context,
            item: ListeningCollectionItem,
            items: List<ListeningCollectionItem>,
            collectionName: String,
            coverUrl: String = "",
            collectionId: String = ""
        ) {
            // Example: items [A, B] with item C gives [A, B, C] and index 2. A blank-id item is
            // dropped, so index is -1 and nothing is launched. distinctBy keeps the first copy of
            // a repeated id.
            val playable = (items + item).filter { !it.id.isNullOrBlank() }.distinctBy { it.id }
            val index = playable.indexOfFirst { it.id == item.id }
            if (index < 0) return
            val intent = Intent(context, ListeningPlayerActivity::class.java)
            // Images, ids and names are parallel lists at the same index; missing names and images
            // become empty strings so the positions stay aligned.
            intent.putStringArrayListExtra(EXTRA_ITEM_IMAGES, ArrayList(playable.map { it.imageUrl ?: "" }))
            // The id!! cannot throw here, because the filter above removed null and blank ids.
            intent.putStringArrayListExtra(EXTRA_ITEM_IDS, ArrayList(playable.map { it.id!! }))
            intent.putStringArrayListExtra(EXTRA_ITEM_NAMES, ArrayList(playable.map { it.name ?: "" }))
            intent.putExtra(EXTRA_INDEX, index)
            intent.putExtra(EXTRA_COLLECTION, collectionName)
            intent.putExtra(EXTRA_COVER, coverUrl)
            intent.putExtra(EXTRA_COLLECTION_ID, collectionId)
            context.startActivity(intent)
        }

        /**
         * Carries only the resume flag, so onCreate reuses the session's playlist and finishes if
         * that playlist is empty.
         */
        fun resume(context: Context) {
            context.startActivity(Intent(context, ListeningPlayerActivity::class.java).putExtra(EXTRA_RESUME, true))
        }
    }

    override fun isBaseOnWidth(): Boolean { return true }
    override fun getSizeInDp(): Float { return 375F }

    /**
     * Keeps at most one choice dialog open, replacing the previous one; onStop dismisses the last.
     */
    internal fun showPicker(dialog: ListeningChoiceDialog) {
        pickerDialog?.dismiss()
        dialog.show()
        pickerDialog = dialog
    }



}

/** Explanations and sentence menus exist only for plain audio resources (not TTS ones). */
private val ListeningResourceDetail.isAudio: Boolean
    get() = "audio".equals(type, ignoreCase = true)
