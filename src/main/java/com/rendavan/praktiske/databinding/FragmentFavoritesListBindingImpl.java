/*
 * Builds the concrete binding for fragment_favorites_list: mapBindings walks the view tree once
 * into a two-slot array, the constructor passes the ListView up to the base class and keeps the
 * root RelativeLayout. With no variables, the only state is mDirtyFlags, guarded by this object's
 * lock. invalidateAll sets it and schedules a pass through requestRebind, and executeBindings
 * clears it without touching any view.
 */
package com.rendavan.praktiske.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rendavan.praktiske.R;

/**
 * Concrete fragment_favorites_list binding with no variables; index 0 is the root RelativeLayout.
 */
@SuppressWarnings("unused")
public class FragmentFavoritesListBindingImpl extends FragmentFavoritesListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The root holds slot 0, so favorites takes slot 1 and mapBindings is asked for 2 slots.
        sViewsWithIds.put(R.id.favorites, 1);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentFavoritesListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentFavoritesListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] must be the ListView mapped above, or the cast fails during construction.
        super(bindingComponent, root, 0
            , (ListView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root view after its plain tag has been cleared.
        setRootTag(root);
        // Moves mDirtyFlags from all ones to 0x1 and requests the first pass.
        invalidateAll();
    }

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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing reads data here, so the pass only sets the flag to 0, and hasPendingBindings
            // then returns false.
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
