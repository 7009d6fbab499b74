/*
 * Holds the two text views of a list row and builds the binding by inflating R.layout.list_item
 * through ViewDataBinding.inflateInternal or by wrapping an existing row view with
 * ViewDataBinding.bind. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. The protected
 * constructor is the only place the final fields are set.
 */
package com.rendavan.praktiske.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rendavan.praktiske.R;

/**
 * Binding for R.layout.list_item: one article row: section letter and title.
 */
@SuppressWarnings("unused")
public abstract class ListItemBinding extends  ViewDataBinding {
    @NonNull
    public final TextView listItemText;

    @NonNull
    public final TextView sectionIndex;

    /**
     * The order is listItemText, then sectionIndex. Both are TextViews, so a swap would compile
     * yet show each value in the other view.
     */
    protected ListItemBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, TextView listItemText, TextView sectionIndex) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listItemText = listItemText;
        this.sectionIndex = sectionIndex;
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing the list's parent with attachToRoot false gives the row that parent's layout
        // params while keeping it unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ListItemBinding>inflateInternal(inflater, R.layout.list_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<ListItemBinding>inflateInternal(inflater, R.layout.list_item, null, false, bindingComponent);
    }

    public static ListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Works only for a view inflated from list_item, since the result is cast to this class.
        return (ListItemBinding) bind(bindingComponent, view, R.layout.list_item);
    }
}
