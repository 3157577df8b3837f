/*
 * Declares the views of the player bottom bar and one bindable playback state, plus the ways to
 * inflate or attach that layout. The views are a playback button, a numeric progress bar and a
 * title. The inflate overloads end in ViewDataBinding.inflateInternal with
 * layout_player_bottom_bar, and bind hands an existing root view to the base bind.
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

public abstract class LayoutPlayerBottomBarBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imageButtonPlayback;
    @NonNull
    public final com.daimajia.numberprogressbar.NumberProgressBar progressBarPlayer;
    @NonNull
    public final android.widget.TextView textTitle;
    /**
     * Changed only through the subclass's setPlaybackState, which also schedules the view refresh;
     * the getter returns the stored value, which may be null.
     */
    @Bindable
    protected RealmPlaybackState mPlaybackState;

    protected LayoutPlayerBottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageButtonPlayback
        , com.daimajia.numberprogressbar.NumberProgressBar progressBarPlayer
        , android.widget.TextView textTitle
        ) {
        // _localFieldCount is how many observable fields the base tracks;
        // LayoutPlayerBottomBarBindingImpl passes zero.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageButtonPlayback = imageButtonPlayback;
        this.progressBarPlayer = progressBarPlayer;
        this.textTitle = textTitle;
    }

    public abstract void setPlaybackState(@Nullable RealmPlaybackState playbackState);
    @Nullable
    public RealmPlaybackState getPlaybackState() {
        return mPlaybackState;
    }

    @NonNull
    public static LayoutPlayerBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component and forwards to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutPlayerBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and attachToRoot false, so the caller attaches the returned root itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutPlayerBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (LayoutPlayerBottomBarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_player_bottom_bar, null, false, component);
    }
    @Deprecated
    @NonNull
    public static LayoutPlayerBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast depends on the layout mapping to a LayoutPlayerBottomBarBinding subclass.
        return (LayoutPlayerBottomBarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_player_bottom_bar, root, attachToRoot, component);
    }
    public static LayoutPlayerBottomBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutPlayerBottomBarBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects view to be the root of an inflated layout_player_bottom_bar layout.
        return (LayoutPlayerBottomBarBinding)bind(component, view, R.layout.layout_player_bottom_bar);
    }
}
