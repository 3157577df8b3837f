/*
 * Declares a queue row's binding: the action image, the first-line text and two bindable values.
 * The values are the song and a playing flag, which QueueAdapter sets on each bind before calling
 * executePendingBindings. Subclasses implement both setters, and the getters return the last
 * values set, or null before any. Inflation goes through ViewDataBinding with the item_queue_song
 * layout, and the result is cast to this type.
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
import com.android.apps.realm.models.RealmSong;

/**
 * Holds the action image and title of a queue row, plus the song and playing flag shown in them.
 */
public abstract class ItemQueueSongBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imageButtonAction;
    @NonNull
    public final android.widget.TextView textLine1;
    @Bindable
    protected RealmSong mSong;
    /**
     * A boxed Boolean, so it is null until first set. QueueAdapter passes a Kotlin Boolean, which
     * reaches this field boxed.
     */
    @Bindable
    protected Boolean mIsPlaying;

    protected ItemQueueSongBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageButtonAction
        , android.widget.TextView textLine1
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageButtonAction = imageButtonAction;
        this.textLine1 = textLine1;
    }

    public abstract void setSong(@Nullable RealmSong song);
    @Nullable
    public RealmSong getSong() {
        return mSong;
    }

    /**
     * Takes a nullable Boolean, so a caller can clear the flag with null as well as set it to true
     * or false.
     */
    public abstract void setIsPlaying(@Nullable Boolean isPlaying);
    @Nullable
    public Boolean getIsPlaying() {
        return mIsPlaying;
    }

    @NonNull
    public static ItemQueueSongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemQueueSongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemQueueSongBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_queue_song, root, attachToRoot, component);
    }
}
