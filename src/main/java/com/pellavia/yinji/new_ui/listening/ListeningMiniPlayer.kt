/*
 * A bottom bar view that mirrors the shared listening playback session: a cover with a play/pause
 * button over it, a title and subtitle, and a playlist button. It stays hidden until updateUi
 * finds a non-empty playlist. While the view is attached, a main-thread coroutine collects the
 * session's stateVersionFlow and redraws everything on each emission. Detaching cancels that
 * coroutine, clears the cover image request and dismisses any open playlist sheet. Tapping the
 * text opens the player screen, and each tap on the playlist button replaces any previous sheet.
 */
package com.pellavia.yinji.new_ui.listening

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.pellavia.yinji.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ListeningMiniPlayer(
    context: Context
) : LinearLayout(context) {

    /**
     * One shared session: every UI update reads from it, and the play button toggles it.
     */
    private val playerManager = ListeningPlaybackSession.getInstance(context)
    private val requestManager: RequestManager = Glide.with(context)
    /**
     * The rounded background plus clipToOutline clips the loaded image to the same 5dp corners.
     */
    private val coverView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        background = GradientDrawable().apply {
            setColor(getViewColor(R.color.listening_surface))
            cornerRadius = dpToPx(5).toFloat()
        }
        clipToOutline = true
    }

    private val playButton = ListeningViews.createIconButton(
        context = context,
        drawableRes = R.drawable.ic_listening_player_play,
        contentDescription = "播放",
        tintColor = Color.WHITE,
        onClick = { playerManager.togglePlay() }
    )

    private val titleView = createTextView(
        text = "",
        sizeSp = 14,
        bold = true
    ).apply {
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    private val subtitleView = createTextView(
        text = "",
        sizeSp = 12,
        secondary = true
    ).apply {
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    /**
     * Created in onAttachedToWindow and cancelled and nulled in onDetachedFromWindow, so state
     * collection runs only while the view is attached.
     */
    private var scope: CoroutineScope? = null
    /**
     * Keeps the last opened sheet so it can be dismissed when reopened, when the playlist empties,
     * or on detach.
     */
    private var playlistDialog: ListeningPlaylistSheet? = null

    init {
        orientation = VERTICAL
        setBackgroundColor(getViewColor(R.color.listening_surface))

        val divider = View(context).apply {
            setBackgroundColor(getViewColor(R.color.listening_divider))
        }
        // Rounds 0.5dp to pixels with at least one pixel. At density 2 this gives 1.5 → 1, at
        // density 3 it gives 2.0 → 2, and at density 0.75 it gives 0.875 → 0, which is raised to
        // 1.
        val dividerHeight = (0.5f * resources.displayMetrics.density + 0.5f).toInt()
            .coerceAtLeast(1)
        addView(
            divider,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                dividerHeight
            )
        )

        val content = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
        }

        val coverContainer = FrameLayout(context).apply {
            addView(
                coverView,
                FrameLayout.LayoutParams(
                    dpToPx(36),
                    dpToPx(36),
                    Gravity.CENTER
                )
            )
            // A dim overlay the same size as the cover sits between the image and the white icon
            // so the icon stays readable. Screen readers skip it.
            addView(
                View(context).apply {
                    background = GradientDrawable().apply {
                        setColor(0x66000000)
                        cornerRadius = dpToPx(5).toFloat()
                    }
                    importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
                },
                FrameLayout.LayoutParams(
                    dpToPx(36),
                    dpToPx(36),
                    Gravity.CENTER
                )
            )
            // The button fills the whole 48x56dp container, so the full cover area is its touch
            // target.
            addView(playButton, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ))
        }
        content.addView(
            coverContainer,
            LayoutParams(
                dpToPx(48),
                dpToPx(56)
            ).apply {
                leftMargin = dpToPx(4)
            }
        )

        val textContainer = LinearLayout(context).apply {
            orientation = VERTICAL
            gravity = Gravity.CENTER_VERTICAL
            setPadding(dpToPx(4), 0, dpToPx(8), 0)
            addView(titleView)
            addView(subtitleView)
        }
        selectableClick(textContainer) {
            ListeningPlayerActivity.resume(context)
        }
        textContainer.contentDescription = "进入听力详情"
        content.addView(
            textContainer,
            LayoutParams(
                0,
                LayoutParams.MATCH_PARENT,
                1f
            )
        )

        // The click handler dismisses any earlier sheet before creating a new one, so only one
        // sheet is tracked at a time.
        val playlistButton = ListeningViews.createIconButton(
            context = context,
            drawableRes = R.drawable.ic_listening_mini_playlist,
            contentDescription = "播放列表",
            tintColor = getViewColor(R.color.listening_text),
            onClick = {
                playlistDialog?.dismiss()
                playlistDialog = ListeningPlaylistSheet(
                    context = context,
                    session = playerManager
                ).also { it.show() }
            }
        )
        content.addView(
            playlistButton,
            LayoutParams(
                dpToPx(48),
                dpToPx(56)
            )
        )

        addView(
            content,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                dpToPx(56)
            )
        )

        // Starts hidden and is shown only once updateUi sees a non-empty playlist.
        visibility = GONE
    }

    /**
     * Re-renders the bar from the session's current state. It runs on every stateVersionFlow
     * emission while attached.
     */
    private fun updateUi() {
        val hasPlaylist = playerManager.playlistIds.isNotEmpty()
        visibility = if (hasPlaylist) VISIBLE else GONE
        // With an empty playlist, any open sheet is closed and the texts and cover are left
        // untouched.
        if (visibility != VISIBLE) {
            playlistDialog?.dismiss()
            return
        }

        // Title fallback order: the name at currentIndex, then the detail name, then a fixed
        // label. For example, currentIndex 3 with only two names makes getOrNull return null, so
        // the detail name is used, or the label if that is blank.
        val currentTitle = playerManager.playlistNames
            .getOrNull(playerManager.currentIndex)
            .orEmpty()
        titleView.text = currentTitle.ifBlank { (playerManager.detail?.name ?: "").ifBlank { "听力资源" } }
        subtitleView.text = playerManager.collectionName

        val playing = playerManager.playerValue.state == PlayerStates.PlaybackState.PLAYING
        playButton.setImageResource(
            if (playing) R.drawable.ic_listening_player_pause else R.drawable.ic_listening_player_play
        )
        playButton.contentDescription = if (playing) "暂停" else "播放"
        // Disabled while the detail is loading or the player state is LOADING or UNAVAILABLE. The
        // half alpha marks the disabled state visually.
        playButton.isEnabled = !playerManager.detailLoading && playerManager.playerValue.state != PlayerStates.PlaybackState.LOADING &&
            playerManager.playerValue.state != PlayerStates.PlaybackState.UNAVAILABLE
        playButton.alpha = if (playButton.isEnabled) 1f else 0.5f

        // A blank image URL is passed as null, so no request is made and the placeholder drawable
        // is shown.
        requestManager
            .load(playerManager.currentItemImage.takeIf(String::isNotBlank))
            .placeholder(R.drawable.listening_cover_placeholder)
            .error(R.drawable.listening_cover_placeholder)
            .into(coverView)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Main.immediate keeps updateUi on the main thread and skips re-dispatching when already
        // on it. SupervisorJob keeps a failure in one child from cancelling the scope.
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).also { viewScope ->
            viewScope.launch {
                playerManager.stateVersionFlow.collect {
                    updateUi()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        scope?.cancel()
        scope = null
        // Cancels any pending cover load so it cannot finish into the detached view.
        requestManager.clear(coverView)
        playlistDialog?.dismiss()
        playlistDialog = null
        super.onDetachedFromWindow()
    }
}
