/*
 * Declares the photo_item binding type: the zoomable photo view and its delete button as fields,
 * plus static factories that inflate the layout or bind an existing view. Each inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.photo_item. The overloads without a
 * component pass DataBindingUtil's default one. bind goes through ViewDataBinding's lookup by
 * layout id and casts the result, so the view given is expected to be the root of a photo_item
 * layout.
 */
package com.rendavan.praktiske.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.rendavan.praktiske.R;

/**
 * Binding for R.layout.photo_item: one photo of the grid and its delete button.
 */
@SuppressWarnings("unused")
public abstract class PhotoItemBinding extends  ViewDataBinding {
    @NonNull
    public final SubsamplingScaleImageView photo;

    @NonNull
    public final ImageView photoDelete;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks;
     * PhotoItemBindingImpl passes 0.
     */
    protected PhotoItemBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, SubsamplingScaleImageView photo, ImageView photoDelete) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photo = photo;
        this.photoDelete = photoDelete;
    }

    @NonNull
    public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root and attachToRoot are passed through, so a non-null root with attachToRoot false
        // supplies layout params without adding the view to it.
        return ViewDataBinding.<PhotoItemBinding>inflateInternal(inflater, R.layout.photo_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // No parent is given, so the item's root gets no layout params from a container and is not
        // attached anywhere.
        return ViewDataBinding.<PhotoItemBinding>inflateInternal(inflater, R.layout.photo_item, null, false, bindingComponent);
    }

    public static PhotoItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhotoItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast is needed because ViewDataBinding.bind returns the base binding type for the
        // layout id.
        return (PhotoItemBinding) bind(bindingComponent, view, R.layout.photo_item);
    }
}
