/*
 * Gives typed access to the fab_expanded layout: four floating action buttons, the RelativeLayout
 * wrappers around three of them and around the add button, and two badge ImageViews. The static
 * inflate overloads end in ViewDataBinding.inflateInternal with R.layout.fab_expanded. The bind
 * overloads end in the base lookup for that same id. The concrete subclass is created by the data
 * binding library and supplies every view reference through the protected constructor.
 */
package com.rendavan.praktiske.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rendavan.praktiske.R;

@SuppressWarnings("unused")
public abstract class FabExpandedBinding extends  ViewDataBinding {
    /**
     * Button paired with the fabWrap container and the fabBadge image.
     */
    @NonNull
    public final FloatingActionButton fabAdd;

    @NonNull
    public final ImageView fabBadge;

    /**
     * Button paired with notesWrap and notesBadge.
     */
    @NonNull
    public final FloatingActionButton fabNotes;

    /**
     * Button held inside readoutWrap.
     */
    @NonNull
    public final FloatingActionButton fabReadOut;

    /**
     * Button held inside shareWrap.
     */
    @NonNull
    public final FloatingActionButton fabShare;

    @NonNull
    public final RelativeLayout fabWrap;

    @NonNull
    public final ImageView notesBadge;

    @NonNull
    public final RelativeLayout notesWrap;

    @NonNull
    public final RelativeLayout readoutWrap;

    @NonNull
    public final RelativeLayout shareWrap;

    /**
     * Parameters arrive in field-name order, not in layout order. A subclass has to match each
     * argument to the right view, because all four buttons share one type and so do the two badges
     * and the four wrappers, and the compiler cannot catch a swap within those groups.
     */
    protected FabExpandedBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, FloatingActionButton fabAdd, ImageView fabBadge,
            FloatingActionButton fabNotes, FloatingActionButton fabReadOut,
            FloatingActionButton fabShare, RelativeLayout fabWrap, ImageView notesBadge,
            RelativeLayout notesWrap, RelativeLayout readoutWrap, RelativeLayout shareWrap) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fabAdd = fabAdd;
        this.fabBadge = fabBadge;
        this.fabNotes = fabNotes;
        this.fabReadOut = fabReadOut;
        this.fabShare = fabShare;
        this.fabWrap = fabWrap;
        this.notesBadge = notesBadge;
        this.notesWrap = notesWrap;
        this.readoutWrap = readoutWrap;
        this.shareWrap = shareWrap;
    }

    /**
     * Uses the default binding component. The root supplies layout params and, when attachToRoot
     * is true, receives the inflated view.
     */
    @NonNull
    public static FabExpandedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FabExpandedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FabExpandedBinding>inflateInternal(inflater, R.layout.fab_expanded, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the result is detached and has no parent layout params.
     */
    @NonNull
    public static FabExpandedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FabExpandedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<FabExpandedBinding>inflateInternal(inflater, R.layout.fab_expanded, null, false, bindingComponent);
    }

    /**
     * The view is expected to be the root of a hierarchy inflated from fab_expanded.
     */
    public static FabExpandedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FabExpandedBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (FabExpandedBinding) bind(bindingComponent, view, R.layout.fab_expanded);
    }
}
