/*
 * Gives typed access to the favorite_list_item layout, which exposes a single title TextView. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.favorite_list_item. The
 * bind overloads look up a binding for a root already inflated from that layout. The concrete
 * subclass passes the located title view to the protected constructor.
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
public abstract class FavoriteListItemBinding extends  ViewDataBinding {
    @NonNull
    public final TextView title;

    /**
     * The title reference is fixed once constructed, because the field is final.
     */
    protected FavoriteListItemBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

    /**
     * Uses the default binding component. The root supplies layout params and, when attachToRoot
     * is true, receives the inflated view.
     */
    @NonNull
    public static FavoriteListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing attachToRoot false with a list parent gives the item the parent's layout params
     * without adding it.
     */
    @NonNull
    @Deprecated
    public static FavoriteListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FavoriteListItemBinding>inflateInternal(inflater, R.layout.favorite_list_item, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the returned root is detached.
     */
    @NonNull
    public static FavoriteListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FavoriteListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<FavoriteListItemBinding>inflateInternal(inflater, R.layout.favorite_list_item, null, false, bindingComponent);
    }

    /**
     * The view is expected to be the root of a favorite_list_item hierarchy.
     */
    public static FavoriteListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FavoriteListItemBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (FavoriteListItemBinding) bind(bindingComponent, view, R.layout.favorite_list_item);
    }
}
