/*
 * Exposes the purchase screen's text view and its buy and cancel buttons. A binding is created
 * either by inflating R.layout.fragment_purchase through ViewDataBinding.inflateInternal or by
 * wrapping an existing view with ViewDataBinding.bind. The non-deprecated overloads add
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, so every path uses the
 * same layout id. The fields are final and are filled only by the protected constructor.
 */
package com.rendavan.praktiske.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rendavan.praktiske.R;

/**
 * Binding for R.layout.fragment_purchase: the purchase text and the buy and cancel buttons.
 */
@SuppressWarnings("unused")
public abstract class FragmentPurchaseBinding extends  ViewDataBinding {
    @NonNull
    public final Button buy;

    @NonNull
    public final Button cancel;

    @NonNull
    public final TextView purchaseText;

    /**
     * Takes buy, cancel and purchaseText in that alphabetical order, and the subclass must pass
     * its views in the same order.
     */
    protected FragmentPurchaseBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, Button buy, Button cancel, TextView purchaseText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buy = buy;
        this.cancel = cancel;
        this.purchaseText = purchaseText;
    }

    @NonNull
    public static FragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentPurchaseBinding>inflateInternal(inflater, R.layout.fragment_purchase, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns a detached root that the caller must add
        // to a container.
        return ViewDataBinding.<FragmentPurchaseBinding>inflateInternal(inflater, R.layout.fragment_purchase, null, false, bindingComponent);
    }

    public static FragmentPurchaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPurchaseBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Expects a view inflated from fragment_purchase, since the result is cast to this type.
        return (FragmentPurchaseBinding) bind(bindingComponent, view, R.layout.fragment_purchase);
    }
}
