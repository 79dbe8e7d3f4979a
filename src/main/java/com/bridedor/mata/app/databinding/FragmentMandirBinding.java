/*
 * Binds the fragment_mandir layout to typed references for each required child view. Callers reach
 * the header, the sanctum stage, the doors, the flower container, the bell, the shankh views and
 * four action layouts without calling findViewById themselves. Either inflate overload builds the
 * view tree and passes it to bind. bind looks up every child by R.id, throws on the first one that
 * is absent, and only then creates the instance through the private constructor.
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

/**
 * The constructor is private and bind calls it only after every lookup has succeeded, so none of
 * the public fields can be null.
 */
public final class FragmentMandirBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root it is given to that type; getRoot returns
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aartiActionLabel;

  @NonNull
  public final ImageView aartiIconImage;

  @NonNull
  public final ImageView aartiThali;

  @NonNull
  public final LinearLayout actionBlowShankh;

  @NonNull
  public final LinearLayout actionFlowerShower;

  @NonNull
  public final LinearLayout actionPerformAarti;

  @NonNull
  public final LinearLayout actionRingBell;

  @NonNull
  public final LinearLayout devotionalDock;

  @NonNull
  public final ImageView doorLeft;

  @NonNull
  public final ImageView doorRight;

  @NonNull
  public final LinearLayout doorsContainer;

  @NonNull
  public final FrameLayout flowerContainer;

  @NonNull
  public final ImageView hangingBell;

  @NonNull
  public final LinearLayout headerBar;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView sanctumImage;

  @NonNull
  public final FrameLayout sanctumStage;

  @NonNull
  public final TextView shankhActionLabel;

  @NonNull
  public final FrameLayout shankhContainer;

  @NonNull
  public final ImageView shankhIconImage;

  @NonNull
  public final ImageView shankhImage;

  /**
   * The three ripple fields are typed as plain View, so callers can use View methods on them but
   * nothing widget-specific without a cast.
   */
  @NonNull
  public final View shankhRipple1;

  @NonNull
  public final View shankhRipple2;

  @NonNull
  public final View shankhRipple3;

  /**
   * Stores each argument as given, without checks; it relies on bind having found every view.
   */
  private FragmentMandirBinding(@NonNull LinearLayout rootView, @NonNull TextView aartiActionLabel,
      @NonNull ImageView aartiIconImage, @NonNull ImageView aartiThali,
      @NonNull LinearLayout actionBlowShankh, @NonNull LinearLayout actionFlowerShower,
      @NonNull LinearLayout actionPerformAarti, @NonNull LinearLayout actionRingBell,
      @NonNull LinearLayout devotionalDock, @NonNull ImageView doorLeft,
      @NonNull ImageView doorRight, @NonNull LinearLayout doorsContainer,
      @NonNull FrameLayout flowerContainer, @NonNull ImageView hangingBell,
      @NonNull LinearLayout headerBar, @NonNull TextView headerTitle,
      @NonNull ImageView sanctumImage, @NonNull FrameLayout sanctumStage,
      @NonNull TextView shankhActionLabel, @NonNull FrameLayout shankhContainer,
      @NonNull ImageView shankhIconImage, @NonNull ImageView shankhImage, @NonNull View shankhRipple1,
      @NonNull View shankhRipple2, @NonNull View shankhRipple3) {
    this.rootView = rootView;
    this.aartiActionLabel = aartiActionLabel;
    this.aartiIconImage = aartiIconImage;
    this.aartiThali = aartiThali;
    this.actionBlowShankh = actionBlowShankh;
    this.actionFlowerShower = actionFlowerShower;
    this.actionPerformAarti = actionPerformAarti;
    this.actionRingBell = actionRingBell;
    this.devotionalDock = devotionalDock;
    this.doorLeft = doorLeft;
    this.doorRight = doorRight;
    this.doorsContainer = doorsContainer;
    this.flowerContainer = flowerContainer;
    this.hangingBell = hangingBell;
    this.headerBar = headerBar;
    this.headerTitle = headerTitle;
    this.sanctumImage = sanctumImage;
    this.sanctumStage = sanctumStage;
    this.shankhActionLabel = shankhActionLabel;
    this.shankhContainer = shankhContainer;
    this.shankhIconImage = shankhIconImage;
    this.shankhImage = shankhImage;
    this.shankhRipple1 = shankhRipple1;
    this.shankhRipple2 = shankhRipple2;
    this.shankhRipple3 = shankhRipple3;
  }

  /**
   * The narrower LinearLayout return type lets callers use the root without a cast; it is the same
   * object that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument overload with no parent and no attach. The root's layout_* attributes
   * are therefore not applied, and the caller must add the view to a hierarchy itself.
   */
  @NonNull
  public static FragmentMandirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent throws NullPointerException at
   * parent.addView. When parent is non-null it supplies the root's layout params even if the view
   * is not attached.
   */
  @NonNull
  public static FragmentMandirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflater returns this layout's own root; with true it would
    // return parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_mandir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; otherwise the final cast throws ClassCastException, but only
   * after every child lookup has passed.
   */
  @NonNull
  public static FragmentMandirBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a break leaves this block it still holds the ID that
    // was not found. For example, if aartiThali is absent, the block exits with id equal to
    // R.id.aartiThali and the two views already found are dropped. The lookup order therefore
    // decides which ID is reported when several are missing.
    missingId: {
      id = R.id.aartiActionLabel;
      // A view of a different widget type under this ID makes the assignment throw
      // ClassCastException instead of taking the break.
      TextView aartiActionLabel = ViewBindings.findChildViewById(rootView, id);
      if (aartiActionLabel == null) {
        break missingId;
      }

      id = R.id.aartiIconImage;
      ImageView aartiIconImage = ViewBindings.findChildViewById(rootView, id);
      if (aartiIconImage == null) {
        break missingId;
      }

      id = R.id.aartiThali;
      ImageView aartiThali = ViewBindings.findChildViewById(rootView, id);
      if (aartiThali == null) {
        break missingId;
      }

      id = R.id.actionBlowShankh;
      LinearLayout actionBlowShankh = ViewBindings.findChildViewById(rootView, id);
      if (actionBlowShankh == null) {
        break missingId;
      }

      id = R.id.actionFlowerShower;
      LinearLayout actionFlowerShower = ViewBindings.findChildViewById(rootView, id);
      if (actionFlowerShower == null) {
        break missingId;
      }

      id = R.id.actionPerformAarti;
      LinearLayout actionPerformAarti = ViewBindings.findChildViewById(rootView, id);
      if (actionPerformAarti == null) {
        break missingId;
      }

      id = R.id.actionRingBell;
      LinearLayout actionRingBell = ViewBindings.findChildViewById(rootView, id);
      if (actionRingBell == null) {
        break missingId;
      }

      id = R.id.devotionalDock;
      LinearLayout devotionalDock = ViewBindings.findChildViewById(rootView, id);
      if (devotionalDock == null) {
        break missingId;
      }

      id = R.id.doorLeft;
      ImageView doorLeft = ViewBindings.findChildViewById(rootView, id);
      if (doorLeft == null) {
        break missingId;
      }

      id = R.id.doorRight;
      ImageView doorRight = ViewBindings.findChildViewById(rootView, id);
      if (doorRight == null) {
        break missingId;
      }

      id = R.id.doorsContainer;
      LinearLayout doorsContainer = ViewBindings.findChildViewById(rootView, id);
      if (doorsContainer == null) {
        break missingId;
      }

      id = R.id.flowerContainer;
      FrameLayout flowerContainer = ViewBindings.findChildViewById(rootView, id);
      if (flowerContainer == null) {
        break missingId;
      }

      id = R.id.hangingBell;
      ImageView hangingBell = ViewBindings.findChildViewById(rootView, id);
      if (hangingBell == null) {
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

      id = R.id.sanctumImage;
      ImageView sanctumImage = ViewBindings.findChildViewById(rootView, id);
      if (sanctumImage == null) {
        break missingId;
      }

      id = R.id.sanctumStage;
      FrameLayout sanctumStage = ViewBindings.findChildViewById(rootView, id);
      if (sanctumStage == null) {
        break missingId;
      }

      id = R.id.shankhActionLabel;
      TextView shankhActionLabel = ViewBindings.findChildViewById(rootView, id);
      if (shankhActionLabel == null) {
        break missingId;
      }

      id = R.id.shankhContainer;
      FrameLayout shankhContainer = ViewBindings.findChildViewById(rootView, id);
      if (shankhContainer == null) {
        break missingId;
      }

      id = R.id.shankhIconImage;
      ImageView shankhIconImage = ViewBindings.findChildViewById(rootView, id);
      if (shankhIconImage == null) {
        break missingId;
      }

      id = R.id.shankhImage;
      ImageView shankhImage = ViewBindings.findChildViewById(rootView, id);
      if (shankhImage == null) {
        break missingId;
      }

      id = R.id.shankhRipple1;
      View shankhRipple1 = ViewBindings.findChildViewById(rootView, id);
      if (shankhRipple1 == null) {
        break missingId;
      }

      id = R.id.shankhRipple2;
      View shankhRipple2 = ViewBindings.findChildViewById(rootView, id);
      if (shankhRipple2 == null) {
        break missingId;
      }

      id = R.id.shankhRipple3;
      View shankhRipple3 = ViewBindings.findChildViewById(rootView, id);
      if (shankhRipple3 == null) {
        break missingId;
      }

      return new FragmentMandirBinding((LinearLayout) rootView, aartiActionLabel, aartiIconImage,
          aartiThali, actionBlowShankh, actionFlowerShower, actionPerformAarti, actionRingBell,
          devotionalDock, doorLeft, doorRight, doorsContainer, flowerContainer, hangingBell,
          headerBar, headerTitle, sanctumImage, sanctumStage, shankhActionLabel, shankhContainer,
          shankhIconImage, shankhImage, shankhRipple1, shankhRipple2, shankhRipple3);
    }
    // Reached only through a break; getResourceName turns the int ID into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers handling a missing view must catch NullPointerException, and no partly filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
