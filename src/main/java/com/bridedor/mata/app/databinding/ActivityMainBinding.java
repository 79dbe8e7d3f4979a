/*
 * Wraps the main activity layout, a LinearLayout root holding a BottomNavigationView and a
 * FrameLayout, in typed references. inflate builds the view tree and passes it to bind, which
 * looks up each required child and either returns a binding or throws naming the first child it
 * could not find.
 */
package com.bridedor.mata.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.bridedor.mata.app.R;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final BottomNavigationView bottomNav;
    @NonNull public final FrameLayout container;

    /**
     * Private, so every instance comes from bind, which has already checked that all three
     * references are non-null.
     */
    private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull BottomNavigationView bottomNav,
            @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.bottomNav = bottomNav;
        this.container = container;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater's attach flag is always false so the parent only supplies layout params.
        // Attaching happens separately, so parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // id always holds the ID last looked up; if bottomNav is found but container is not, the
        // exception below names container.
        int id = R.id.bottomNav;
        BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
        if (bottomNav != null) {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                // The cast requires the supplied root to be a LinearLayout.
                return new ActivityMainBinding((LinearLayout) rootView, bottomNav, container);
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
