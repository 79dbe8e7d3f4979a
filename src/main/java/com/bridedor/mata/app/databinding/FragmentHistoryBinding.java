/*
 * Binds the history screen layout: a LinearLayout root with a headerBar LinearLayout, a
 * headerTitle TextView and a storiesContainer LinearLayout. inflate creates the view tree and
 * delegates to bind, which looks up the three children in turn and constructs the binding only
 * when all of them exist; callers then read the public final fields directly.
 */
package com.bridedor.mata.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridedor.mata.app.R;

public final class FragmentHistoryBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final LinearLayout headerBar;
    @NonNull public final TextView headerTitle;
    @NonNull public final LinearLayout storiesContainer;

    private FragmentHistoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerBar,
            @NonNull TextView headerTitle, @NonNull LinearLayout storiesContainer) {
        this.rootView = rootView;
        this.headerBar = headerBar;
        this.headerTitle = headerTitle;
        this.storiesContainer = storiesContainer;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater use the parent's layout params without
        // attaching; addView below does the attaching, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHistoryBinding bind(@NonNull View rootView) {
        // Lookups run headerBar, headerTitle, storiesContainer; a null at any step skips the rest
        // and falls through to the throw with id still set to that step's ID.
        int id = R.id.headerBar;
        LinearLayout headerBar = ViewBindings.findChildViewById(rootView, id);
        if (headerBar != null) {
            id = R.id.headerTitle;
            TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle != null) {
                id = R.id.storiesContainer;
                LinearLayout storiesContainer = ViewBindings.findChildViewById(rootView, id);
                if (storiesContainer != null) {
                    return new FragmentHistoryBinding((LinearLayout) rootView, headerBar, headerTitle,
                            storiesContainer);
                }
            }
        }

        // The message carries the resource name from getResourceName of the first view that was
        // not found.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
