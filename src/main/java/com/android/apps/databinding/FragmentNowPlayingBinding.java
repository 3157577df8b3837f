/*
 * Declares the now-playing screen's binding: the eight views a subclass hands in, one bindable
 * RealmPlaybackState, and static inflate helpers. Subclasses implement setViewModel and do the
 * view updates, while getViewModel returns the last model set, or null before any. Inflation goes
 * through ViewDataBinding with the fragment_now_playing layout, and the binding made for that
 * layout is cast to this type.
 */
package com.android.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.apps.R;
import com.android.apps.realm.models.RealmPlaybackState;

/**
 * Holds the views of the now-playing screen and the RealmPlaybackState they display.
 */
public abstract class FragmentNowPlayingBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imageButtonNext;
    @NonNull
    public final android.widget.ImageView imageButtonPlay;
    @NonNull
    public final android.widget.ImageView imageButtonPrevious;
    @NonNull
    public final android.widget.ImageView imageButtonRepeat;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewQueue;
    @NonNull
    public final android.widget.TextView textDuration;
    @NonNull
    public final android.widget.TextView textTiming;
    @NonNull
    public final android.widget.TextView textTitle;
    @Bindable
    protected RealmPlaybackState mViewModel;

    /**
     * Each view field is final and assigned once here, in the order the subclass passes them.
     * _localFieldCount is the number of observed fields, which the subclass passes as 0.
     */
    protected FragmentNowPlayingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageButtonNext
        , android.widget.ImageView imageButtonPlay
        , android.widget.ImageView imageButtonPrevious
        , android.widget.ImageView imageButtonRepeat
        , androidx.recyclerview.widget.RecyclerView recyclerViewQueue
        , android.widget.TextView textDuration
        , android.widget.TextView textTiming
        , android.widget.TextView textTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageButtonNext = imageButtonNext;
        this.imageButtonPlay = imageButtonPlay;
        this.imageButtonPrevious = imageButtonPrevious;
        this.imageButtonRepeat = imageButtonRepeat;
        this.recyclerViewQueue = recyclerViewQueue;
        this.textDuration = textDuration;
        this.textTiming = textTiming;
        this.textTitle = textTitle;
    }

    public abstract void setViewModel(@Nullable RealmPlaybackState viewModel);
    @Nullable
    public RealmPlaybackState getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentNowPlayingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentNowPlayingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot has LayoutInflater's meaning: true adds the inflated view to root, and
        // false uses root only for layout parameters.
        return (FragmentNowPlayingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_now_playing, root, attachToRoot, component);
    }
}
