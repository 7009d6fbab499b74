/*
 * Gives typed access to the search screen's text field, filter button, filter container and
 * results list, along with static factories for the binding. The inflate variants call
 * ViewDataBinding.inflateInternal with R.layout.fragment_search, and the bind variants call
 * ViewDataBinding.bind with the same id. Overloads that lack a component argument supply
 * DataBindingUtil.getDefaultComponent(). The protected constructor sets the four final fields
 * once, from views the subclass has found in the inflated tree.
 */
package com.rendavan.praktiske.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rendavan.praktiske.R;

/**
 * Binding for R.layout.fragment_search: the search field, the filter button, the active filters and the results.
 */
@SuppressWarnings("unused")
public abstract class FragmentSearchBinding extends  ViewDataBinding {
    @NonNull
    public final Button addFilter;

    @NonNull
    public final LinearLayout filters;

    @NonNull
    public final ListView results;

    @NonNull
    public final EditText searchText;

    /**
     * Parameters run alphabetically (addFilter, filters, results, searchText), while the layout
     * order starts with searchText. Subclasses must therefore map the views by name, not by
     * position.
     */
    protected FragmentSearchBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, Button addFilter, LinearLayout filters, ListView results, EditText searchText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addFilter = addFilter;
        this.filters = filters;
        this.results = results;
        this.searchText = searchText;
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null root and attachToRoot false, the view stays detached but root still
        // supplies its layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, null, false, bindingComponent);
    }

    public static FragmentSearchBinding bind(@NonNull View view) {
        // Relies on the view having been inflated from fragment_search, and casts the result to
        // this class.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSearchBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentSearchBinding) bind(bindingComponent, view, R.layout.fragment_search);
    }
}
