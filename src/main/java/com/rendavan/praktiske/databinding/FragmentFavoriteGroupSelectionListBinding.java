/*
 * Declares typed references for fragment_favorite_group_selection_list, an add
 * FloatingActionButton and a ListView of folders, which the Impl subclass fills from its bindings
 * array. The fields match the group list binding's, but every factory here uses
 * R.layout.fragment_favorite_group_selection_list, so the two bindings are not interchangeable.
 * inflateInternal makes a new tree, the inherited bind wraps an existing one, and overloads
 * without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.rendavan.praktiske.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rendavan.praktiske.R;

/**
 * Binding for R.layout.fragment_favorite_group_selection_list: the folders to toggle an article in and the add button.
 */
@SuppressWarnings("unused")
public abstract class FragmentFavoriteGroupSelectionListBinding extends  ViewDataBinding {
    @NonNull
    public final FloatingActionButton addGroup;

    @NonNull
    public final ListView favorites;

    /**
     * Reached only from a subclass, which passes the button first and then the list;
     * _localFieldCount goes to ViewDataBinding.
     */
    protected FragmentFavoriteGroupSelectionListBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, FloatingActionButton addGroup, ListView favorites) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addGroup = addGroup;
        this.favorites = favorites;
    }

    @NonNull
    public static FragmentFavoriteGroupSelectionListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFavoriteGroupSelectionListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A non-null root supplies LayoutParams; the view is added to it only when attachToRoot is
        // true.
        return ViewDataBinding.<FragmentFavoriteGroupSelectionListBinding>inflateInternal(inflater, R.layout.fragment_favorite_group_selection_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentFavoriteGroupSelectionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFavoriteGroupSelectionListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent and no attach, so the caller must add the view to a hierarchy
        // itself.
        return ViewDataBinding.<FragmentFavoriteGroupSelectionListBinding>inflateInternal(inflater, R.layout.fragment_favorite_group_selection_list, null, false, bindingComponent);
    }

    /**
     * For a view already inflated from this layout; it forwards the default component.
     */
    public static FragmentFavoriteGroupSelectionListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFavoriteGroupSelectionListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The inherited bind resolves the binding by layout id, and the cast narrows it to this
        // type.
        return (FragmentFavoriteGroupSelectionListBinding) bind(bindingComponent, view, R.layout.fragment_favorite_group_selection_list);
    }
}
