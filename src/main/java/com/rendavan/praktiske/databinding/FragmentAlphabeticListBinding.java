/*
 * Declares typed references to the list and side index of the fragment_alphabetic_list layout,
 * which the Impl subclass fills from its bindings array. Each static inflate and bind method ends
 * in a ViewDataBinding helper called with R.layout.fragment_alphabetic_list: inflateInternal
 * builds a new view tree, and the inherited bind wraps a tree that already exists. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the overload that
 * takes one.
 */
package com.rendavan.praktiske.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rendavan.praktiske.R;

/**
 * Binding for R.layout.fragment_alphabetic_list: the article list and its side index.
 */
@SuppressWarnings("unused")
public abstract class FragmentAlphabeticListBinding extends  ViewDataBinding {
    @NonNull
    public final ListView list;

    @NonNull
    public final LinearLayout sideIndex;

    /**
     * Only a subclass calls this; _localFieldCount is how many observed fields that subclass
     * tracks, and it goes straight to ViewDataBinding.
     */
    protected FragmentAlphabeticListBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, ListView list, LinearLayout sideIndex) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.sideIndex = sideIndex;
    }

    @NonNull
    public static FragmentAlphabeticListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAlphabeticListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A non-null root gives the new view that parent's LayoutParams; attachToRoot then decides
        // whether the view is also added to it.
        return ViewDataBinding.<FragmentAlphabeticListBinding>inflateInternal(inflater, R.layout.fragment_alphabetic_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAlphabeticListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAlphabeticListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // No parent is given, so the new view stays detached and its root layout attributes get no
        // parent LayoutParams.
        return ViewDataBinding.<FragmentAlphabeticListBinding>inflateInternal(inflater, R.layout.fragment_alphabetic_list, null, false, bindingComponent);
    }

    public static FragmentAlphabeticListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAlphabeticListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The inherited bind looks up the binding for this layout id; the cast narrows the result
        // to this type.
        return (FragmentAlphabeticListBinding) bind(bindingComponent, view, R.layout.fragment_alphabetic_list);
    }
}
