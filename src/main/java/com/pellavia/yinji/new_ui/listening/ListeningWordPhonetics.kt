/*
 * Builds a horizontal row of up to two tappable phonetic entries, for the keys uk and us, and each
 * entry passes its key to onSpeak. In compact mode the entries wrap inside a FlexboxLayout as
 * small icon-and-text items. Otherwise each entry is a 48dp icon button from ListeningViews beside
 * a single-line, ellipsized label, and the entries share the row's width. Each entry's speaker and
 * spinner views are stored in speakerViews, so setPlaybackState can later show loading or playing
 * for one key and reset the others.
 */
package com.pellavia.yinji.new_ui.listening

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.pellavia.yinji.R

class ListeningWordPhonetics(
    context: Context,
    uk: String?,
    us: String?,
    enabled: Boolean,
    fallback: Boolean = false,
    compact: Boolean = false,
    onSpeak: (String) -> Unit,
) : LinearLayout(context) {
    /**
     * Maps uk or us to its (speaker, spinner) pair. Only keys that produced an entry are present,
     * so setPlaybackState touches only the entries that were built.
     */
    private val speakerViews = mutableMapOf<String, Pair<View, View>>()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // container is non-null only in compact mode, and the container?.let / ?: run split below
        // picks each entry's layout from it.
        val container: ViewGroup? = if (compact) {
            FlexboxLayout(context).apply {
                flexWrap = FlexWrap.WRAP
                alignItems = AlignItems.CENTER
                this@ListeningWordPhonetics.addView(this, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            }
        } else {
            null
        }
        // Entries are built in a fixed order, uk first and then us.
        listOf("uk" to uk, "us" to us).forEach { (key, raw) ->
            // Strip surrounding slashes; a blank phonetic counts as missing.
            val phonetic = raw?.trim()?.trim('/')?.takeIf { it.isNotBlank() }
            // For example, "//" trims to empty and becomes null, so without fallback no entry is
            // added for that key. With fallback, the entry is still built and shows only the plain
            // uk/us label.
            if (phonetic == null && !fallback) return@forEach
            container?.let {
                val speakText = context.getString(
                    if (key == "uk") R.string.listening_word_speak_uk else R.string.listening_word_speak_us,
                )
                // The icon is hidden from accessibility because the enclosing item carries the
                // spoken contentDescription.
                val speaker = ImageView(context).apply {
                    setImageResource(R.drawable.ic_listening_word_speaker)
                    imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(context, R.color.listening_player_progress),
                    )
                    importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
                }
                // The spinner starts GONE, and setPlaybackState shows it in place of the speaker
                // while this key is loading.
                val loading = ProgressBar(context).apply {
                    visibility = View.GONE
                    importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
                }
                // The whole item is the touch target, not the icon. Its 48dp minimum height and
                // speak description make it one accessible control.
                val item = LinearLayout(context).apply {
                    gravity = Gravity.CENTER_VERTICAL
                    minimumHeight = context.dpToPx(48)
                    contentDescription = speakText
                    // Speaker and spinner share one 18dp frame, so swapping their visibility does
                    // not move the text.
                    addView(
                        FrameLayout(context).apply {
                            addView(speaker, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                            addView(loading, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                        },
                        LayoutParams(context.dpToPx(18), context.dpToPx(18)),
                    )
                    addView(TextView(context).apply {
                        // Formats the phonetic into the uk/us string. When fallback kept an entry
                        // with no phonetic, it falls back to the bare label string.
                        text = phonetic?.let {
                            context.getString(
                                if (key == "uk") R.string.listening_word_uk else R.string.listening_word_us,
                                it,
                            )
                        } ?: context.getString(
                            if (key == "uk") {
                                R.string.listening_word_uk_label
                            } else {
                                R.string.listening_word_us_label
                            },
                        )
                        textSize = 16f
                        setIncludeFontPadding(false)
                        setTextColor(ContextCompat.getColor(context, R.color.listening_word_secondary))
                    }, LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                        marginStart = context.dpToPx(4)
                    })
                    // A tap passes the key (uk or us) to onSpeak, not the phonetic text.
                    setSelectableClick { onSpeak(key) }
                    isEnabled = enabled
                    // A disabled entry stays visible but is dimmed to 35% opacity.
                    alpha = if (enabled) 1f else .35f
                }
                it.addView(item, FlexboxLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    marginEnd = context.dpToPx(10)
                    // flexShrink 1 lets a wide item shrink within its flex line instead of
                    // overflowing it.
                    flexShrink = 1f
                })
                // The stored speaker is the view that setPlaybackState marks as selected while
                // playing.
                speakerViews[key] = speaker to loading
            } ?: run {
                val item = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
                val speakText = context.getString(
                    if (key == "uk") R.string.listening_word_speak_uk else R.string.listening_word_speak_us,
                )
                // In non-compact mode the enabled state and dimming apply to the button itself,
                // while compact mode applies them to the whole item.
                val button = ListeningViews.createIconButton(
                    context,
                    R.drawable.ic_listening_word_speaker,
                    speakText,
                    ContextCompat.getColor(context, R.color.listening_player_blue),
                ) { onSpeak(key) }.apply {
                    isEnabled = enabled
                    alpha = if (enabled) 1f else .35f
                }
                val loading = ProgressBar(context).apply {
                    visibility = View.GONE
                    importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
                }
                item.addView(
                    FrameLayout(context).apply {
                        addView(button, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                        // The spinner is centered at 20dp over the 48dp button instead of filling
                        // the frame.
                        addView(loading, FrameLayout.LayoutParams(context.dpToPx(20), context.dpToPx(20), Gravity.CENTER))
                    },
                    LayoutParams(context.dpToPx(48), context.dpToPx(48)),
                )
                item.addView(TextView(context).apply {
                    text = phonetic?.let {
                        context.getString(
                            if (key == "uk") R.string.listening_word_uk else R.string.listening_word_us,
                            it,
                        )
                    } ?: context.getString(
                        if (key == "uk") {
                            R.string.listening_word_uk_label
                        } else {
                            R.string.listening_word_us_label
                        },
                    )
                    textSize = 16f
                    // A single line with an end ellipsis keeps long phonetics from growing the
                    // row. The label takes the item's remaining width through weight 1.
                    isSingleLine = true
                    ellipsize = TextUtils.TruncateAt.END
                    setTextColor(ContextCompat.getColor(context, R.color.listening_word_secondary))
                }, LayoutParams(0, WRAP_CONTENT, 1f))
                // Registered before the item is added to the row. Compact mode registers only
                // after adding.
                speakerViews[key] = button to loading
                // Weight 1 makes two entries split the row evenly. childCount is read before this
                // addView, so only the second entry gets the 8dp start margin. If uk was skipped,
                // us is first and gets none.
                addView(item, LayoutParams(0, WRAP_CONTENT, 1f).apply {
                    if (childCount > 0) marginStart = context.dpToPx(8)
                })
            }
        }
    }

    /**
     * Updates every registered entry. The entry matching key shows its spinner while LOADING and
     * is marked selected while PLAYING, and all others get a visible, unselected speaker with the
     * spinner GONE. A null or unregistered key therefore resets everything. For example, key "us"
     * with LOADING makes the us speaker INVISIBLE and its spinner VISIBLE.
     */
    fun setPlaybackState(key: String?, state: PlayerState) {
        speakerViews.forEach { (entryKey, views) ->
            val selected = entryKey == key
            views.first.visibility = if (selected && state == PlayerState.LOADING) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
            views.second.visibility = if (selected && state == PlayerState.LOADING) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Only the speaker or button view carries the selected flag, and any state other than
            // PLAYING clears it.
            views.first.isSelected = selected && state == PlayerState.PLAYING
        }
    }

}
