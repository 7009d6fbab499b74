/*
 * Builds the favorite_group_selection_item binding by walking the inflated tree into 3 slots: the
 * root RelativeLayout, the title and the favorite image. It hands slots 2 and 1 to the parent and
 * registers itself on the root. A single dirty bit follows the usual cycle: invalidateAll sets it
 * and schedules a rebind, executeBindings clears it, and hasPendingBindings reports it. There is
 * nothing data-driven to apply.
 */
package com.rendavan.praktiske.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media.R;

@SuppressWarnings("unused")
public class FavoriteGroupSelectionItemBindingImpl extends FavoriteGroupSelectionItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The title id is read through the imported androidx.media R class, while favorite is read
        // through the app's own R class. Both ids must match the ids on the inflated views for
        // mapBindings to find them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.rendavan.praktiske.R.id.favorite, 2);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FavoriteGroupSelectionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots is the root plus two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FavoriteGroupSelectionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order is favorite, then title, so slot 2 is passed before slot 1.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's tag is cleared before this binding is attached to the root for later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone represents the whole layout.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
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
