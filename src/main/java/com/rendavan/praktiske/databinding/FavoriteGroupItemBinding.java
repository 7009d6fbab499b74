/*
 * Gives typed access to the favorite_group_item layout: a card, a delete image, and title and
 * subtitle text views. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.favorite_group_item. The bind overloads look up a binding for a root already inflated
 * from that layout. The concrete subclass creates the object and passes the located views to the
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rendavan.praktiske.R;

@SuppressWarnings("unused")
public abstract class FavoriteGroupItemBinding extends  ViewDataBinding {
    @NonNull
    public final CardView card;

    @NonNull
    public final ImageView delete;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView title;

    /**
     * Parameters follow field-name order. subTitle and title are both TextViews, so a subclass
     * that swapped them would still compile.
     */
    protected FavoriteGroupItemBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, CardView card, ImageView delete, TextView subTitle,
            TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.delete = delete;
        this.subTitle = subTitle;
        this.title = title;
    }

    /**
     * Uses the default binding component. The root provides layout params and, when attachToRoot
     * is true, receives the inflated view.
     */
    @NonNull
    public static FavoriteGroupItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * An item layout is usually inflated against its list parent with attachToRoot false, so it
     * gets the parent's layout params without being added to it.
     */
    @NonNull
    @Deprecated
    public static FavoriteGroupItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FavoriteGroupItemBinding>inflateInternal(inflater, R.layout.favorite_group_item, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the returned root is detached.
     */
    @NonNull
    public static FavoriteGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FavoriteGroupItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<FavoriteGroupItemBinding>inflateInternal(inflater, R.layout.favorite_group_item, null, false, bindingComponent);
    }

    /**
     * The view is expected to be the root of a favorite_group_item hierarchy.
     */
    public static FavoriteGroupItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FavoriteGroupItemBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (FavoriteGroupItemBinding) bind(bindingComponent, view, R.layout.favorite_group_item);
    }
}
