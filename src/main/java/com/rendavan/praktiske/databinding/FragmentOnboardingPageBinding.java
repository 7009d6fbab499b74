/*
 * Gives typed access to one onboarding page's image, title and description views and offers static
 * ways to create the binding. The inflate variants go through ViewDataBinding.inflateInternal with
 * R.layout.fragment_onboarding_page. The bind variants wrap a view that already came from that
 * layout. Overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated ones. The three view fields are final and are set only by the
 * protected constructor.
 */
package com.rendavan.praktiske.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rendavan.praktiske.R;

/**
 * Binding for R.layout.fragment_onboarding_page: one onboarding page: image, title and description.
 */
@SuppressWarnings("unused")
public abstract class FragmentOnboardingPageBinding extends  ViewDataBinding {
    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    /**
     * Views arrive in alphabetical field order (description, image, title), which differs from
     * their layout order. Callers must therefore pass them by name, not by position.
     */
    protected FragmentOnboardingPageBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, TextView description, ImageView image, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.image = image;
        this.title = title;
    }

    @NonNull
    public static FragmentOnboardingPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout params for the inflated view. When
        // it is true, the inflated view is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentOnboardingPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentOnboardingPageBinding>inflateInternal(inflater, R.layout.fragment_onboarding_page, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentOnboardingPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentOnboardingPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentOnboardingPageBinding>inflateInternal(inflater, R.layout.fragment_onboarding_page, null, false, bindingComponent);
    }

    public static FragmentOnboardingPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentOnboardingPageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentOnboardingPageBinding) bind(bindingComponent, view, R.layout.fragment_onboarding_page);
    }
}
