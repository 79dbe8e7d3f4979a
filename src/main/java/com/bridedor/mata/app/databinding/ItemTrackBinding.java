/*
 * Binds the item_track layout to typed references for a track row's number, title, icon frame and
 * two icons, and also exposes the root itself as trackItemRoot. inflate builds the tree, and bind
 * resolves the children by ID in a fixed order. It throws on the first missing one before the
 * private constructor stores them.
 */
package com.bridedor.mata.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridedor.mata.app.R;

public final class ItemTrackBinding implements ViewBinding {
  /**
   * The same object as trackItemRoot; both come from the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView trackActionIcon;

  @NonNull
  public final FrameLayout trackIconFrame;

  /**
   * Never looked up by ID: bind assigns the root view itself, so this field and getRoot return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout trackItemRoot;

  @NonNull
  public final TextView trackNumberText;

  @NonNull
  public final ImageView trackPlayingIcon;

  @NonNull
  public final TextView trackTitleText;

  private ItemTrackBinding(@NonNull LinearLayout rootView, @NonNull ImageView trackActionIcon,
      @NonNull FrameLayout trackIconFrame, @NonNull LinearLayout trackItemRoot,
      @NonNull TextView trackNumberText, @NonNull ImageView trackPlayingIcon,
      @NonNull TextView trackTitleText) {
    this.rootView = rootView;
    this.trackActionIcon = trackActionIcon;
    this.trackIconFrame = trackIconFrame;
    this.trackItemRoot = trackItemRoot;
    this.trackNumberText = trackNumberText;
    this.trackPlayingIcon = trackPlayingIcon;
    this.trackTitleText = trackTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row root's layout_* attributes are not applied until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because parent.addView is called on it.
   */
  @NonNull
  public static ItemTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the row root rather than parent.
    View root = inflater.inflate(R.layout.item_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves five children by ID and takes the root directly. The first missing ID is named in a
   * NullPointerException.
   */
  @NonNull
  public static ItemTrackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it holding the ID that was not found.
    missingId: {
      id = R.id.trackActionIcon;
      ImageView trackActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (trackActionIcon == null) {
        break missingId;
      }

      id = R.id.trackIconFrame;
      FrameLayout trackIconFrame = ViewBindings.findChildViewById(rootView, id);
      if (trackIconFrame == null) {
        break missingId;
      }

      // The root is used as it stands, with no lookup or null check. This cast runs before the
      // last three lookups, so a root that is not a LinearLayout throws ClassCastException even if
      // one of those children is also missing.
      LinearLayout trackItemRoot = (LinearLayout) rootView;

      id = R.id.trackNumberText;
      TextView trackNumberText = ViewBindings.findChildViewById(rootView, id);
      if (trackNumberText == null) {
        break missingId;
      }

      id = R.id.trackPlayingIcon;
      ImageView trackPlayingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trackPlayingIcon == null) {
        break missingId;
      }

      id = R.id.trackTitleText;
      TextView trackTitleText = ViewBindings.findChildViewById(rootView, id);
      if (trackTitleText == null) {
        break missingId;
      }

      // rootView and trackItemRoot are the same object, passed twice after the same cast.
      return new ItemTrackBinding((LinearLayout) rootView, trackActionIcon, trackIconFrame,
          trackItemRoot, trackNumberText, trackPlayingIcon, trackTitleText);
    }
    // Reached only through a break; the resource name identifies the missing child in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
