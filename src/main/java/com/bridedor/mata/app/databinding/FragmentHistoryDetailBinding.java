/*
 * Holds typed references to the fifteen views of the history detail layout under a LinearLayout
 * root. They are a back button, a header bar and header title, a tag, title and subtitle, a main
 * image and caption, a secondary container with image and caption, a shloka container with title
 * and text, and a full-text view. inflate builds the tree and passes its root to bind, which must
 * find all fifteen before constructing the binding. Callers then read the public final fields
 * directly.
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

/**
 * All fields are final and set once in the private constructor, so a binding always points at the
 * views found when it was bound.
 */
public final class FragmentHistoryDetailBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    /**
     * Every field is non-null by construction because bind throws before creating an instance if
     * any lookup fails; none of these views is treated as optional.
     */
    @NonNull public final ImageView btnBack;
    @NonNull public final TextView detailFullText;
    @NonNull public final LinearLayout detailHeaderBar;
    @NonNull public final TextView detailHeaderTitle;
    @NonNull public final TextView detailMainCaption;
    @NonNull public final ImageView detailMainImage;
    @NonNull public final TextView detailSecondaryCaption;
    @NonNull public final LinearLayout detailSecondaryContainer;
    @NonNull public final ImageView detailSecondaryImage;
    @NonNull public final LinearLayout detailShlokaContainer;
    @NonNull public final TextView detailShlokaText;
    @NonNull public final TextView detailShlokaTitle;
    @NonNull public final TextView detailSubtitle;
    @NonNull public final TextView detailTag;
    @NonNull public final TextView detailTitle;

    /**
     * Only bind calls this, passing arguments in the same alphabetical order as the field
     * declarations.
     */
    private FragmentHistoryDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
            @NonNull TextView detailFullText, @NonNull LinearLayout detailHeaderBar,
            @NonNull TextView detailHeaderTitle, @NonNull TextView detailMainCaption,
            @NonNull ImageView detailMainImage, @NonNull TextView detailSecondaryCaption,
            @NonNull LinearLayout detailSecondaryContainer, @NonNull ImageView detailSecondaryImage,
            @NonNull LinearLayout detailShlokaContainer, @NonNull TextView detailShlokaText,
            @NonNull TextView detailShlokaTitle, @NonNull TextView detailSubtitle,
            @NonNull TextView detailTag, @NonNull TextView detailTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.detailFullText = detailFullText;
        this.detailHeaderBar = detailHeaderBar;
        this.detailHeaderTitle = detailHeaderTitle;
        this.detailMainCaption = detailMainCaption;
        this.detailMainImage = detailMainImage;
        this.detailSecondaryCaption = detailSecondaryCaption;
        this.detailSecondaryContainer = detailSecondaryContainer;
        this.detailSecondaryImage = detailSecondaryImage;
        this.detailShlokaContainer = detailShlokaContainer;
        this.detailShlokaText = detailShlokaText;
        this.detailShlokaTitle = detailShlokaTitle;
        this.detailSubtitle = detailSubtitle;
        this.detailTag = detailTag;
        this.detailTitle = detailTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload passes a null parent and no attach, so the root carries no parent layout
        // params until it is added to some container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHistoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is always false here, so inflate returns the layout's own root rather
        // than the parent, which is what bind needs.
        View root = inflater.inflate(R.layout.fragment_history_detail, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHistoryDetailBinding bind(@NonNull View rootView) {
        // Each lookup goes through ViewBindings.findChildViewById, which searches below rootView
        // and returns null for an absent ID. The fifteen checks follow the alphabetical order of
        // the field names, from btnBack to detailTitle.
        int id = R.id.btnBack;
        ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack != null) {
            id = R.id.detailFullText;
            TextView detailFullText = ViewBindings.findChildViewById(rootView, id);
            if (detailFullText != null) {
                id = R.id.detailHeaderBar;
                LinearLayout detailHeaderBar = ViewBindings.findChildViewById(rootView, id);
                if (detailHeaderBar != null) {
                    id = R.id.detailHeaderTitle;
                    TextView detailHeaderTitle = ViewBindings.findChildViewById(rootView, id);
                    if (detailHeaderTitle != null) {
                        id = R.id.detailMainCaption;
                        TextView detailMainCaption = ViewBindings.findChildViewById(rootView, id);
                        if (detailMainCaption != null) {
                            id = R.id.detailMainImage;
                            ImageView detailMainImage = ViewBindings.findChildViewById(rootView, id);
                            if (detailMainImage != null) {
                                id = R.id.detailSecondaryCaption;
                                TextView detailSecondaryCaption = ViewBindings.findChildViewById(rootView, id);
                                if (detailSecondaryCaption != null) {
                                    // id is reassigned before each lookup, so a null result leaves
                                    // it naming exactly the view that failed. With the first seven
                                    // views present and detailSecondaryContainer absent, the chain
                                    // stops here and the message names detailSecondaryContainer.
                                    id = R.id.detailSecondaryContainer;
                                    LinearLayout detailSecondaryContainer = ViewBindings.findChildViewById(rootView, id);
                                    if (detailSecondaryContainer != null) {
                                        id = R.id.detailSecondaryImage;
                                        ImageView detailSecondaryImage = ViewBindings.findChildViewById(rootView, id);
                                        if (detailSecondaryImage != null) {
                                            // Once an earlier view is missing, the views later in
                                            // the chain are never looked up. Only the first
                                            // missing ID in this order is reported, even if
                                            // several are absent.
                                            id = R.id.detailShlokaContainer;
                                            LinearLayout detailShlokaContainer = ViewBindings.findChildViewById(rootView, id);
                                            if (detailShlokaContainer != null) {
                                                id = R.id.detailShlokaText;
                                                TextView detailShlokaText = ViewBindings.findChildViewById(rootView, id);
                                                if (detailShlokaText != null) {
                                                    id = R.id.detailShlokaTitle;
                                                    TextView detailShlokaTitle = ViewBindings.findChildViewById(rootView, id);
                                                    if (detailShlokaTitle != null) {
                                                        id = R.id.detailSubtitle;
                                                        TextView detailSubtitle = ViewBindings.findChildViewById(rootView, id);
                                                        if (detailSubtitle != null) {
                                                            id = R.id.detailTag;
                                                            TextView detailTag = ViewBindings.findChildViewById(rootView, id);
                                                            if (detailTag != null) {
                                                                id = R.id.detailTitle;
                                                                TextView detailTitle = ViewBindings.findChildViewById(rootView, id);
                                                                if (detailTitle != null) {
                                                                    // The cast throws ClassCastException if the supplied
                                                                    // root is not a LinearLayout, and this check happens
                                                                    // only after all fifteen lookups succeed.
                                                                    return new FragmentHistoryDetailBinding(
                                                                            (LinearLayout) rootView, btnBack,
                                                                            detailFullText, detailHeaderBar,
                                                                            detailHeaderTitle, detailMainCaption,
                                                                            detailMainImage, detailSecondaryCaption,
                                                                            detailSecondaryContainer,
                                                                            detailSecondaryImage,
                                                                            detailShlokaContainer, detailShlokaText,
                                                                            detailShlokaTitle, detailSubtitle,
                                                                            detailTag, detailTitle);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // This line is reached only when some lookup returned null. getResourceName turns the
        // integer ID into its resource name for the message, so bind either returns a complete
        // binding or throws and never returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
