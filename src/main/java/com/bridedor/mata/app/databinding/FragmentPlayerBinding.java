/*
 * Binds the fragment_player layout, whose root is a FrameLayout, to typed references for its
 * playback buttons, seek bar, time labels, now-playing card and track container. inflate builds
 * the tree and hands it to bind. bind resolves every child by ID in a fixed order and throws on
 * the first missing one before the private constructor runs, so each public field is non-null.
 */
package com.bridedor.mata.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridedor.mata.app.R;

public final class FragmentPlayerBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that type; a root of another type fails in
   * that cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ImageButton btnPlayPause;

  @NonNull
  public final ImageButton btnPrevious;

  @NonNull
  public final LinearLayout cardNowPlaying;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final LinearLayout headerBar;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView nowPlayingBadge;

  @NonNull
  public final FrameLayout nowPlayingBadgeFrame;

  @NonNull
  public final TextView nowPlayingSubtitle;

  @NonNull
  public final TextView nowPlayingTitle;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final LinearLayout tracksContainer;

  /**
   * Private; bind calls it only after all fourteen lookups have returned views.
   */
  private FragmentPlayerBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnNext,
      @NonNull ImageButton btnPlayPause, @NonNull ImageButton btnPrevious,
      @NonNull LinearLayout cardNowPlaying, @NonNull TextView currentTime,
      @NonNull LinearLayout headerBar, @NonNull TextView headerTitle,
      @NonNull ImageView nowPlayingBadge, @NonNull FrameLayout nowPlayingBadgeFrame,
      @NonNull TextView nowPlayingSubtitle, @NonNull TextView nowPlayingTitle,
      @NonNull SeekBar seekBar, @NonNull TextView totalTime,
      @NonNull LinearLayout tracksContainer) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPlayPause = btnPlayPause;
    this.btnPrevious = btnPrevious;
    this.cardNowPlaying = cardNowPlaying;
    this.currentTime = currentTime;
    this.headerBar = headerBar;
    this.headerTitle = headerTitle;
    this.nowPlayingBadge = nowPlayingBadge;
    this.nowPlayingBadgeFrame = nowPlayingBadgeFrame;
    this.nowPlayingSubtitle = nowPlayingSubtitle;
    this.nowPlayingTitle = nowPlayingTitle;
    this.seekBar = seekBar;
    this.totalTime = totalTime;
    this.tracksContainer = tracksContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout_* attributes are not
   * applied, and the caller attaches the view itself.
   */
  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true, parent.addView runs and a
   * null parent throws NullPointerException.
   */
  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is this layout's root rather than parent; attaching
    // is left to the branch below.
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * On success, every field points into rootView's subtree. Otherwise it throws
   * NullPointerException naming the first ID, in the order below, that is not found.
   */
  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID before its lookup, so a break leaves id naming the view just missed.
    // For example, if only seekBar is absent, the eleven lookups before it succeed and the message
    // names seekBar's resource.
    missingId: {
      id = R.id.btnNext;
      ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPlayPause;
      ImageButton btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      ImageButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.cardNowPlaying;
      LinearLayout cardNowPlaying = ViewBindings.findChildViewById(rootView, id);
      if (cardNowPlaying == null) {
        break missingId;
      }

      id = R.id.currentTime;
      TextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.headerBar;
      LinearLayout headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.nowPlayingBadge;
      ImageView nowPlayingBadge = ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingBadge == null) {
        break missingId;
      }

      id = R.id.nowPlayingBadgeFrame;
      FrameLayout nowPlayingBadgeFrame = ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingBadgeFrame == null) {
        break missingId;
      }

      id = R.id.nowPlayingSubtitle;
      TextView nowPlayingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingSubtitle == null) {
        break missingId;
      }

      id = R.id.nowPlayingTitle;
      TextView nowPlayingTitle = ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingTitle == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.totalTime;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.tracksContainer;
      LinearLayout tracksContainer = ViewBindings.findChildViewById(rootView, id);
      if (tracksContainer == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all lookups, so a root of another type throws
      // ClassCastException here and not earlier.
      return new FragmentPlayerBinding((FrameLayout) rootView, btnNext, btnPlayPause, btnPrevious,
          cardNowPlaying, currentTime, headerBar, headerTitle, nowPlayingBadge,
          nowPlayingBadgeFrame, nowPlayingSubtitle, nowPlayingTitle, seekBar, totalTime,
          tracksContainer);
    }
    // Reached only through a break; the resource name makes the message readable instead of
    // showing a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
