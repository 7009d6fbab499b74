/*
 * Declares typed references for fragment_notes: a LinearLayout row for adding photos, a
 * SubsamplingScaleImageView for a large photo, an EditText for the note and a GridView of photos.
 * A subclass passes these views to the constructor, and the static factories reach ViewDataBinding
 * with R.layout.fragment_notes, through inflateInternal for a new tree or the inherited bind for
 * an existing one. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.rendavan.praktiske.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.rendavan.praktiske.R;

/**
 * Binding for R.layout.fragment_notes: the note field, the add-photo row, the photo grid and the zoomed photo.
 */
@SuppressWarnings("unused")
public abstract class FragmentNotesBinding extends  ViewDataBinding {
    @NonNull
    public final LinearLayout addPhotoContainer;

    @NonNull
    public final SubsamplingScaleImageView largePhoto;

    @NonNull
    public final EditText notesScreenNote;

    @NonNull
    public final GridView notesScreenPhotos;

    /**
     * The parameter order is addPhotoContainer, largePhoto, notesScreenNote, notesScreenPhotos; a
     * subclass must pass its views in that order, and _localFieldCount goes to ViewDataBinding
     * unchanged.
     */
    protected FragmentNotesBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, LinearLayout addPhotoContainer, SubsamplingScaleImageView largePhoto, EditText notesScreenNote, GridView notesScreenPhotos) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addPhotoContainer = addPhotoContainer;
        this.largePhoto = largePhoto;
        this.notesScreenNote = notesScreenNote;
        this.notesScreenPhotos = notesScreenPhotos;
    }

    @NonNull
    public static FragmentNotesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNotesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A non-null root lends its LayoutParams; attachToRoot true also adds the new view to that
        // root.
        return ViewDataBinding.<FragmentNotesBinding>inflateInternal(inflater, R.layout.fragment_notes, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentNotesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNotesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // No parent is given, so the view comes back detached and the caller must add it to a
        // hierarchy.
        return ViewDataBinding.<FragmentNotesBinding>inflateInternal(inflater, R.layout.fragment_notes, null, false, bindingComponent);
    }

    /**
     * For a view already inflated from fragment_notes; it forwards the default component to the
     * overload below.
     */
    public static FragmentNotesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNotesBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The inherited bind resolves the binding by layout id, and the cast narrows it to this
        // type.
        return (FragmentNotesBinding) bind(bindingComponent, view, R.layout.fragment_notes);
    }
}
