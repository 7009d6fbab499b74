/*
 * Holds the layout's TabLayout and ViewPager and offers static factories for the binding. The
 * inflate overloads run ViewDataBinding.inflateInternal with R.layout.fragment_tabs, and the bind
 * overloads run ViewDataBinding.bind on a view from that layout. Overloads without a component
 * argument delegate to the deprecated ones, passing DataBindingUtil.getDefaultComponent(). Both
 * fields are final and are set only by the protected constructor.
 */
package com.rendavan.praktiske.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.rendavan.praktiske.R;

/**
 * Binding for R.layout.fragment_tabs: the tab strip and the pager of the start screen.
 */
@SuppressWarnings("unused")
public abstract class FragmentTabsBinding extends  ViewDataBinding {
    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager viewpager;

    /**
     * tabs comes before viewpager here, which matches their slots 1 and 2 in the subclass.
     */
    protected FragmentTabsBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, TabLayout tabs, ViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabs = tabs;
        this.viewpager = viewpager;
    }

    @NonNull
    public static FragmentTabsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTabsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentTabsBinding>inflateInternal(inflater, R.layout.fragment_tabs, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentTabsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTabsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false leaves the inflated root detached and without
        // parent layout params.
        return ViewDataBinding.<FragmentTabsBinding>inflateInternal(inflater, R.layout.fragment_tabs, null, false, bindingComponent);
    }

    public static FragmentTabsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTabsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Expects a view inflated from fragment_tabs, and casts the returned binding to this
        // class.
        return (FragmentTabsBinding) bind(bindingComponent, view, R.layout.fragment_tabs);
    }
}
