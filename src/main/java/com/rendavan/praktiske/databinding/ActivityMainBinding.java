/*
 * Gives typed access to the activity_main layout's progress container and toolbar, and creates
 * that access by inflating the layout or by wrapping a root that already exists. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.activity_main. Each bind overload
 * ends in the base bind lookup for that same layout id. So the concrete object comes from the data
 * binding library, not from a constructor call in this class.
 */
package com.rendavan.praktiske.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rendavan.praktiske.R;

@SuppressWarnings("unused")
public abstract class ActivityMainBinding extends  ViewDataBinding {
    @NonNull
    public final RelativeLayout progress;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Subclasses pass in the views they found in the inflated tree. Because the fields are final,
     * these references stay fixed for the life of the binding.
     */
    protected ActivityMainBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, RelativeLayout progress, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progress = progress;
        this.toolbar = toolbar;
    }

    /**
     * Uses the default binding component. The root supplies layout params and, when attachToRoot
     * is true, receives the inflated view as a child.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the returned root is detached and has no parent layout params.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, bindingComponent);
    }

    /**
     * The view is expected to be the root of a hierarchy inflated from activity_main, because the
     * lookup is keyed by that layout id.
     */
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (ActivityMainBinding) bind(bindingComponent, view, R.layout.activity_main);
    }
}
