/*
 * Declares the album card's binding: the star and title views, one bindable RealmAlbum, and
 * inflate helpers for item_album. AlbumsAdapter inflates it with attachToRoot false and sets the
 * album through the abstract setter. It also uses imageFavoriteAlbum to attach the favourite
 * click.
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
import com.android.apps.realm.models.RealmAlbum;

/**
 * Holds the views of the item_album layout and the album shown in them.
 */
public abstract class ItemAlbumBinding extends ViewDataBinding {
    /**
     * Public so callers can attach listeners; the thumbnail view is kept private in the subclass.
     */
    @NonNull
    public final android.widget.ImageView imageFavoriteAlbum;
    @NonNull
    public final android.widget.TextView textTitleAlbum;
    @Bindable
    protected RealmAlbum mRealmAlbum;

    protected ItemAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageFavoriteAlbum
        , android.widget.TextView textTitleAlbum
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageFavoriteAlbum = imageFavoriteAlbum;
        this.textTitleAlbum = textTitleAlbum;
    }

    /**
     * Implemented by the subclass, which stores the album, marks it dirty and schedules a rebind.
     */
    public abstract void setRealmAlbum(@Nullable RealmAlbum realmAlbum);
    @Nullable
    public RealmAlbum getRealmAlbum() {
        return mRealmAlbum;
    }

    @NonNull
    public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemAlbumBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_album, root, attachToRoot, component);
    }
}
