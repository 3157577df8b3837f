/*
 * Declares the views and bindable values for a song list row with download progress views, plus
 * the entry points that inflate or attach that row. Each inflate overload funnels into
 * ViewDataBinding.inflateInternal with the item_song layout. bind hands an existing view to the
 * base bind. The concrete object returned comes from the binding lookup, and that subclass
 * implements the abstract setters.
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
import com.android.apps.realm.models.RealmDownloadItem;
import com.android.apps.realm.models.RealmSong;

/**
 * The view fields are final and set once in the constructor, so the references stay fixed for the
 * life of a binding.
 */
public abstract class ItemSongBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView cardViewThumbnailItemSong;
    @NonNull
    public final android.widget.ImageView imageDownload;
    @NonNull
    public final android.widget.FrameLayout layoutProgressDownload;
    @NonNull
    public final android.widget.ProgressBar progressBarDownload;
    @NonNull
    public final android.widget.TextView textDownload;
    @NonNull
    public final android.widget.TextView textTitleItemSong;
    /**
     * Both values are read by the getters here but changed only through the subclass setters,
     * which also schedule the view refresh.
     */
    @Bindable
    protected RealmDownloadItem mRealmDownloadItem;
    @Bindable
    protected RealmSong mSong;

    /**
     * _localFieldCount tells the base how many observable fields it tracks; ItemSongBindingImpl
     * passes zero.
     */
    protected ItemSongBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardViewThumbnailItemSong
        , android.widget.ImageView imageDownload
        , android.widget.FrameLayout layoutProgressDownload
        , android.widget.ProgressBar progressBarDownload
        , android.widget.TextView textDownload
        , android.widget.TextView textTitleItemSong
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardViewThumbnailItemSong = cardViewThumbnailItemSong;
        this.imageDownload = imageDownload;
        this.layoutProgressDownload = layoutProgressDownload;
        this.progressBarDownload = progressBarDownload;
        this.textDownload = textDownload;
        this.textTitleItemSong = textTitleItemSong;
    }

    public abstract void setRealmDownloadItem(@Nullable RealmDownloadItem realmDownloadItem);
    @Nullable
    public RealmDownloadItem getRealmDownloadItem() {
        return mRealmDownloadItem;
    }

    public abstract void setSong(@Nullable RealmSong song);
    @Nullable
    public RealmSong getSong() {
        return mSong;
    }

    @NonNull
    public static ItemSongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component and lets the four-argument overload do the work.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSongBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add the root view to
        // a parent itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSongBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemSongBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_song, null, false, component);
    }
    @Deprecated
    @NonNull
    public static ItemSongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns the base binding type, so the cast relies on the item_song
        // layout mapping to an ItemSongBinding.
        return (ItemSongBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_song, root, attachToRoot, component);
    }
    public static ItemSongBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSongBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects view to be the root of an inflated item_song layout.
        return (ItemSongBinding)bind(component, view, R.layout.item_song);
    }
}
