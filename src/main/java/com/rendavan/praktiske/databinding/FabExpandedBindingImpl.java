/*
 * Builds the fab_expanded binding by walking the inflated tree into an 11-slot array: slot 0 is
 * the root LinearLayout, and slots 1 to 10 are the ids listed in sViewsWithIds. The constructor
 * reorders those slots into the parent's field order. The same single dirty bit then drives
 * invalidateAll, executeBindings and hasPendingBindings. The layout has no variables or
 * expressions, so rebinding only clears the flag.
 */
package com.rendavan.praktiske.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rendavan.praktiske.R;

@SuppressWarnings("unused")
public class FabExpandedBindingImpl extends FabExpandedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow the layout from top to bottom: each wrapper comes just before the
        // views inside it, for example fabWrap 8, fabAdd 9, fab_badge 10. Adding an id here means
        // growing the count passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shareWrap, 1);
        sViewsWithIds.put(R.id.fabShare, 2);
        sViewsWithIds.put(R.id.readoutWrap, 3);
        sViewsWithIds.put(R.id.fabReadOut, 4);
        sViewsWithIds.put(R.id.notesWrap, 5);
        sViewsWithIds.put(R.id.fabNotes, 6);
        sViewsWithIds.put(R.id.notes_badge, 7);
        sViewsWithIds.put(R.id.fabWrap, 8);
        sViewsWithIds.put(R.id.fabAdd, 9);
        sViewsWithIds.put(R.id.fab_badge, 10);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FabExpandedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots is the root plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FabExpandedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts translate slot numbers to parent fields. For example, fabAdd is bindings[9],
        // fabBadge is bindings[10] and shareWrap is bindings[1]. A wrong index here only fails at
        // runtime, as a ClassCastException or as the wrong view in a field.
        super(bindingComponent, root, 0
            , (FloatingActionButton) bindings[9]
            , (ImageView) bindings[10]
            , (FloatingActionButton) bindings[6]
            , (FloatingActionButton) bindings[4]
            , (FloatingActionButton) bindings[2]
            , (RelativeLayout) bindings[8]
            , (ImageView) bindings[7]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared, and the root then carries this binding for later lookup from
        // the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 exists, and it stands for the whole layout.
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
