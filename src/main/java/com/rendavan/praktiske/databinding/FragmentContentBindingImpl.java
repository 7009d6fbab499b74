/*
 * Builds the concrete binding for fragment_content: mapBindings fills a five-slot array from the
 * view tree in one walk, the constructor passes four of those views up to FragmentContentBinding
 * and keeps the root FrameLayout. With no variables, the only state is mDirtyFlags under this
 * object's lock; invalidateAll sets it and requests a rebind, and executeBindings clears it
 * without touching any view.
 */
package com.rendavan.praktiske.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rendavan.praktiske.presentation.components.ArticleWebView;
import com.rendavan.praktiske.presentation.components.FabExpanded;
import com.rendavan.praktiske.R;

/**
 * Concrete fragment_content binding with no variables; index 0 is the root FrameLayout.
 */
@SuppressWarnings("unused")
public class FragmentContentBindingImpl extends FragmentContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root holds slot 0, then infoTopText takes 1, viewOnboarding 2, webview 3 and
        // fabExpanded 4, so 5 slots are requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.infoTopText, 1);
        sViewsWithIds.put(R.id.viewOnboarding, 2);
        sViewsWithIds.put(R.id.webview, 3);
        sViewsWithIds.put(R.id.fabExpanded, 4);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 4, the FabExpanded,
        // goes first and slot 1 second, so each cast must match the type in its slot.
        super(bindingComponent, root, 0
            , (FabExpanded) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (ArticleWebView) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's plain view tag before setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Any id is accepted and reported as set; nothing is stored.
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
        // No observed fields exist, so a change report never triggers a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
