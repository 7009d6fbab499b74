/*
 * Declares typed references to the four views of fragment_content: a FabExpanded, two TextViews
 * and an ArticleWebView, which the Impl subclass fills from its bindings array. Each static
 * factory ends in a ViewDataBinding helper with R.layout.fragment_content: inflateInternal for a
 * fresh view tree, or the inherited bind for one already inflated. Overloads without a component
 * pass DataBindingUtil.getDefaultComponent().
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

import com.rendavan.praktiske.presentation.components.ArticleWebView;
import com.rendavan.praktiske.presentation.components.FabExpanded;
import com.rendavan.praktiske.R;

/**
 * Binding for R.layout.fragment_content: the article screen: about header, onboarding link, web view and FAB.
 */
@SuppressWarnings("unused")
public abstract class FragmentContentBinding extends  ViewDataBinding {
    @NonNull
    public final FabExpanded fabExpanded;

    @NonNull
    public final TextView infoTopText;

    @NonNull
    public final TextView viewOnboarding;

    @NonNull
    public final ArticleWebView webview;

    /**
     * The parameter order is fabExpanded, infoTopText, viewOnboarding, webview; the Impl subclass
     * passes its array slots in this order, not in slot order.
     */
    protected FragmentContentBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, FabExpanded fabExpanded, TextView infoTopText, TextView viewOnboarding, ArticleWebView webview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fabExpanded = fabExpanded;
        this.infoTopText = infoTopText;
        this.viewOnboarding = viewOnboarding;
        this.webview = webview;
    }

    @NonNull
    public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a non-null root and attachToRoot false, the view takes the root's LayoutParams but
        // is not added to it.
        return ViewDataBinding.<FragmentContentBinding>inflateInternal(inflater, R.layout.fragment_content, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // No parent, so the result is detached and has no parent LayoutParams.
        return ViewDataBinding.<FragmentContentBinding>inflateInternal(inflater, R.layout.fragment_content, null, false, bindingComponent);
    }

    /**
     * Use this on a view already inflated from fragment_content rather than inflating a new one.
     */
    public static FragmentContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentContentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The inherited bind does the lookup by layout id; the cast narrows its result to this
        // type.
        return (FragmentContentBinding) bind(bindingComponent, view, R.layout.fragment_content);
    }
}
