/*
 * Gives typed access to the favorite_group_selection_item layout's favorite image and title text.
 * Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.favorite_group_selection_item. The bind overloads look up a binding for a root inflated
 * from that layout. The concrete subclass supplies both views through the protected constructor.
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

@SuppressWarnings("unused")
public abstract class FavoriteGroupSelectionItemBinding extends  ViewDataBinding {
    @NonNull
    public final ImageView favorite;

    @NonNull
    public final TextView title;

    /**
     * Parameters follow field-name order, favorite then title. Their types differ, so a swap would
     * not compile.
     */
    protected FavoriteGroupSelectionItemBinding(@Nullable Object _bindingComponent, @NonNull
            View _root, int _localFieldCount, ImageView favorite, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.favorite = favorite;
        this.title = title;
    }

    /**
     * Uses the default binding component. The root gives layout params and, when attachToRoot is
     * true, adopts the inflated view.
     */
    @NonNull
    public static FavoriteGroupSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FavoriteGroupSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.favorite_group_selection_item, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the result is detached and has no parent layout params.
     */
    @NonNull
    public static FavoriteGroupSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FavoriteGroupSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.favorite_group_selection_item, null, false, bindingComponent);
    }

    /**
     * The view is expected to be the root of a favorite_group_selection_item hierarchy.
     */
    public static FavoriteGroupSelectionItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FavoriteGroupSelectionItemBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (FavoriteGroupSelectionItemBinding) bind(bindingComponent, view, R.layout.favorite_group_selection_item);
    }
}
