/*
 * Declares the one typed reference of fragment_favorites_list, a ListView of articles, which the
 * Impl subclass takes from slot 1 of its bindings array. Each static factory ends in a
 * ViewDataBinding helper with R.layout.fragment_favorites_list: inflateInternal inflates a new
 * tree, and the inherited bind wraps a tree already inflated from this layout. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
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

import com.rendavan.praktiske.R;

/**
 * Binding for R.layout.fragment_favorites_list: the articles of one favorite folder.
 */
@SuppressWarnings("unused")
public abstract class FragmentFavoritesListBinding extends  ViewDataBinding {
    @NonNull
    public final ListView favorites;

    /**
     * Only a subclass calls this; _localFieldCount is passed to ViewDataBinding as given.
     */
    protected FragmentFavoritesListBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, ListView favorites) {
        super(_bindingComponent, _root, _localFieldCount);
        this.favorites = favorites;
    }

    @NonNull
    public static FragmentFavoritesListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFavoritesListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a non-null root the view gets its LayoutParams; attachToRoot true also adds it
        // there.
        return ViewDataBinding.<FragmentFavoritesListBinding>inflateInternal(inflater, R.layout.fragment_favorites_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentFavoritesListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFavoritesListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // No parent is given, so the view is returned detached.
        return ViewDataBinding.<FragmentFavoritesListBinding>inflateInternal(inflater, R.layout.fragment_favorites_list, null, false, bindingComponent);
    }

    public static FragmentFavoritesListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFavoritesListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The inherited bind looks up the binding by this layout id; the cast narrows the result
        // to this type.
        return (FragmentFavoritesListBinding) bind(bindingComponent, view, R.layout.fragment_favorites_list);
    }
}
