/*
 * Gives typed access to the filter_item layout's name TextView. The static factories either
 * inflate R.layout.filter_item through ViewDataBinding.inflateInternal or look up a binding for an
 * existing root of that layout.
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

@SuppressWarnings("unused")
public abstract class FilterItemBinding extends  ViewDataBinding {
    @NonNull
    public final TextView name;

    /**
     * The name reference is set once and never changes, because the field is final.
     */
    protected FilterItemBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, TextView name) {
        super(_bindingComponent, _root, _localFieldCount);
        this.name = name;
    }

    /**
     * Uses the default binding component. The root gives layout params and, when attachToRoot is
     * true, adopts the inflated view.
     */
    @NonNull
    public static FilterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FilterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FilterItemBinding>inflateInternal(inflater, R.layout.filter_item, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the result is detached.
     */
    @NonNull
    public static FilterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FilterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<FilterItemBinding>inflateInternal(inflater, R.layout.filter_item, null, false, bindingComponent);
    }

    /**
     * The view is expected to be the root of a filter_item hierarchy.
     */
    public static FilterItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FilterItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FilterItemBinding) bind(bindingComponent, view, R.layout.filter_item);
    }
}
