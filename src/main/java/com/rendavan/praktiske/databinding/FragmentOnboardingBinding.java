/*
 * Exposes the four named views of the onboarding layout as final fields and provides static
 * factories that either inflate that layout or wrap a view already built from it. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.fragment_onboarding, and every
 * bind overload ends in ViewDataBinding.bind. The deprecated variants take an explicit binding
 * component, while the others pass DataBindingUtil.getDefaultComponent(). Subclasses supply the
 * views through the protected constructor, which is the only place the fields are set.
 */
package com.rendavan.praktiske.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.rendavan.praktiske.R;

/**
 * Binding for R.layout.fragment_onboarding: the onboarding pager, its dots and the skip and next buttons.
 */
@SuppressWarnings("unused")
public abstract class FragmentOnboardingBinding extends  ViewDataBinding {
    @NonNull
    public final Button buttonNext;

    @NonNull
    public final Button buttonSkip;

    @NonNull
    public final TabLayout slidingDots;

    @NonNull
    public final ViewPager viewpager;

    /**
     * Parameters run alphabetically by field name, and the subclass's casts must follow the same
     * order. _localFieldCount tells ViewDataBinding how many observable fields to track.
     */
    protected FragmentOnboardingBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, Button buttonNext, Button buttonSkip, TabLayout slidingDots, ViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonNext = buttonNext;
        this.buttonSkip = buttonSkip;
        this.slidingDots = slidingDots;
        this.viewpager = viewpager;
    }

    @NonNull
    public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentOnboardingBinding>inflateInternal(inflater, R.layout.fragment_onboarding, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Passes a null parent and attachToRoot false, so the returned root is detached and gets
        // no layout params from a parent. The caller adds it to a container itself.
        return ViewDataBinding.<FragmentOnboardingBinding>inflateInternal(inflater, R.layout.fragment_onboarding, null, false, bindingComponent);
    }

    public static FragmentOnboardingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentOnboardingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view comes from fragment_onboarding, since bind looks up the
        // binding class by that layout id.
        return (FragmentOnboardingBinding) bind(bindingComponent, view, R.layout.fragment_onboarding);
    }
}
