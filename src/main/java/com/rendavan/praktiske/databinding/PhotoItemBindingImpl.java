/*
 * Binds the photo_item layout's root RelativeLayout, its SubsamplingScaleImageView and its delete
 * ImageView, with no data to push into them. The public constructor maps the view tree into a
 * three-slot array. The private constructor passes the photo and delete views up to
 * PhotoItemBinding and keeps the root. One dirty bit is set by invalidateAll, reported by
 * hasPendingBindings and cleared by executeBindings.
 */
package com.rendavan.praktiske.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.rendavan.praktiske.R;

/**
 * Concrete photo_item binding with no variables; index 0 is the root RelativeLayout.
 */
@SuppressWarnings("unused")
public class PhotoItemBindingImpl extends PhotoItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 and 2 of the bindings array; slot 0 is the root.
        sViewsWithIds.put(R.id.photo, 1);
        sViewsWithIds.put(R.id.photoDelete, 2);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public PhotoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root and the two views in sViewsWithIds, with no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PhotoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields; slot 1 becomes photo and slot 2 photoDelete, in the order of
        // PhotoItemBinding's constructor parameters.
        super(bindingComponent, root, 0
            , (SubsamplingScaleImageView) bindings[1]
            , (ImageView) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's layout tag is cleared after mapping so setRootTag can tie the root to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty so one first pass runs, although it binds nothing.
        invalidateAll();
    }

    /**
     * The field starts with all bits set; this brings it to bit 0 alone before the rebind is
     * requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is accepted and its value dropped, with true returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, leaving hasPendingBindings false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
