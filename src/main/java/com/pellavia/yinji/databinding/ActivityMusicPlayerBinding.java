/*
 * Wraps an inflated music player screen. The static inflate methods build the view tree from
 * R.layout.activity_music_player and hand its root to bind. bind looks up six child views by id
 * and stores them in final fields. Lookup stops at the first id that is not found and throws, so a
 * returned binding holds every view non-null. getRoot returns the LinearLayout the tree was bound
 * from.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;
import com.pellavia.yinji.widget.DiscView;

public final class ActivityMusicPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DiscView discView;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final LinearLayout seekBarContainer;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView currentDurationText;

  @NonNull
  public final TextView totalDurationText;

  private ActivityMusicPlayerBinding(@NonNull LinearLayout rootView, @NonNull DiscView discView,
      @NonNull ImageView playButton, @NonNull LinearLayout seekBarContainer,
      @NonNull SeekBar seekBar, @NonNull TextView currentDurationText,
      @NonNull TextView totalDurationText) {
    this.rootView = rootView;
    this.discView = discView;
    this.playButton = playButton;
    this.seekBarContainer = seekBarContainer;
    this.seekBar = seekBar;
    this.currentDurationText = currentDurationText;
    this.totalDurationText = totalDurationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so the parent only supplies layout params;
    // attaching is done by hand below, so the returned root is the inflated view itself and not
    // the parent.
    View root = inflater.inflate(R.layout.activity_music_player, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicPlayerBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    missingId: {
      id = R.id.disc;
      // Each lookup returns null when no view with the id is found. The checks run in field order,
      // so only the first missing view is reported.
      DiscView discView = ViewBindings.findChildViewById(rootView, id);
      if (discView == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.ll_bar;
      LinearLayout seekBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (seekBarContainer == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_current_duration;
      TextView currentDurationText = ViewBindings.findChildViewById(rootView, id);
      if (currentDurationText == null) {
        break missingId;
      }

      id = R.id.tv_total_duration;
      TextView totalDurationText = ViewBindings.findChildViewById(rootView, id);
      if (totalDurationText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMusicPlayerBinding((LinearLayout) rootView, discView, playButton,
          seekBarContainer, seekBar, currentDurationText, totalDurationText);
    }
    // For example, a missing seek_bar yields "Missing required view with ID:
    // com.pellavia.yinji:id/seek_bar".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never see a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
