/*
 * Binds the item_history_card layout to typed references for a story card's thumbnail, title,
 * subtitle, tag and preview text. inflate builds the tree, and bind resolves the five children by
 * ID, throwing on the first missing one. Any instance therefore has every field set.
 */
package com.bridedor.mata.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridedor.mata.app.R;

public final class ItemHistoryCardBinding implements ViewBinding {
  /**
   * The card's root, held as LinearLayout because of the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView storyPreview;

  @NonNull
  public final TextView storySubtitle;

  @NonNull
  public final TextView storyTag;

  @NonNull
  public final ImageView storyThumbnail;

  @NonNull
  public final TextView storyTitle;

  private ItemHistoryCardBinding(@NonNull LinearLayout rootView, @NonNull TextView storyPreview,
      @NonNull TextView storySubtitle, @NonNull TextView storyTag,
      @NonNull ImageView storyThumbnail, @NonNull TextView storyTitle) {
    this.rootView = rootView;
    this.storyPreview = storyPreview;
    this.storySubtitle = storySubtitle;
    this.storyTag = storyTag;
    this.storyThumbnail = storyThumbnail;
    this.storyTitle = storyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is supplied, so layout_* attributes on the card root are lost. When adding cards to
   * a container, the three-argument form with that container keeps them.
   */
  @NonNull
  public static ItemHistoryCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, parent only supplies layout params. With true, parent must be
   * non-null, because parent.addView is called on it.
   */
  @NonNull
  public static ItemHistoryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_history_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below. If storyTag is missing, for example, storyPreview and
   * storySubtitle are found, the block exits with id set to R.id.storyTag, and the exception names
   * that resource.
   */
  @NonNull
  public static ItemHistoryCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.storyPreview;
      TextView storyPreview = ViewBindings.findChildViewById(rootView, id);
      if (storyPreview == null) {
        break missingId;
      }

      id = R.id.storySubtitle;
      TextView storySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (storySubtitle == null) {
        break missingId;
      }

      id = R.id.storyTag;
      TextView storyTag = ViewBindings.findChildViewById(rootView, id);
      if (storyTag == null) {
        break missingId;
      }

      id = R.id.storyThumbnail;
      ImageView storyThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (storyThumbnail == null) {
        break missingId;
      }

      id = R.id.storyTitle;
      TextView storyTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a non-LinearLayout root throws ClassCastException only after
      // all five IDs were found.
      return new ItemHistoryCardBinding((LinearLayout) rootView, storyPreview, storySubtitle,
          storyTag, storyThumbnail, storyTitle);
    }
    // Reached only through a break, with id naming the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
