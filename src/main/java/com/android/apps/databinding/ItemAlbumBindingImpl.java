/*
 * Fills an album card from a RealmAlbum. setRealmAlbum stores the album, sets dirty bit 0x1 and
 * requests a rebind. executeBindings takes the bits under the lock and, when any is set, reads the
 * thumbnail, title and favourite flag and passes them to the three view setters. A null album
 * passes null strings and false. Changes made inside the album object are not observed, so they
 * appear only after the next set or invalidation.
 */
package com.android.apps.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a RealmAlbum to the thumbnail, title and favourite star of an album card. Dirty bits:
 * 0x1 realmAlbum, 0x2 full refresh.
 */
public class ItemAlbumBindingImpl extends ItemAlbumBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null, so no extra views are looked up by id and all four slots are views with bound values.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.cardview.widget.CardView rootLayout;
    /**
     * Slot 1; only the thumbnail setter in executeBindings uses it.
     */
    @NonNull
    private final ImageView thumbnailImage;

    public ItemAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 root, 1 thumbnail, 2 title, 3 favourite star.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Only slots 3 and 2 go to the superclass; the root and the thumbnail stay private to this
     * class.
     */
    private ItemAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.imageFavoriteAlbum.setTag(null);
        this.rootLayout = (androidx.cardview.widget.CardView) bindings[0];
        this.rootLayout.setTag(null);
        this.thumbnailImage = (android.widget.ImageView) bindings[1];
        this.thumbnailImage.setTag(null);
        this.textTitleAlbum.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings fills the card even if no album
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped; 0x2 alone still passes the
                // 0x3 mask.
                mDirtyFlags = 0x2L;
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

    // variable id 6 = realmAlbum
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and leaves the album unchanged.
        if (6 == variableId) {
            setRealmAlbum((com.android.apps.realm.models.RealmAlbum) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRealmAlbum(@Nullable com.android.apps.realm.models.RealmAlbum RealmAlbum) {
        this.mRealmAlbum = RealmAlbum;
        synchronized(this) {
            // The OR keeps a pending full refresh: 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        // Only schedules the rebind. A caller that needs the card filled now, such as
        // AlbumsAdapter, follows this with executePendingBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setRealmAlbum that runs
            // meanwhile sets a new bit and is bound on a later pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String realmAlbumThumbnail = null;
        java.lang.String realmAlbumTitle = null;
        boolean realmAlbumIsFavorite = false;
        // The local copy keeps all three reads on the same album.
        com.android.apps.realm.models.RealmAlbum realmAlbum = mRealmAlbum;

        // Both checks use the same mask, so any set bit reads all three values and sets all three
        // views, while flags of 0 skip the work.
        if ((dirtyFlags & 0x3L) != 0) {

                if (realmAlbum != null) {
                    // read realmAlbum.thumbnail
                    realmAlbumThumbnail = realmAlbum.getThumbnail();
                    // read realmAlbum.title
                    realmAlbumTitle = realmAlbum.getTitle();
                    // read realmAlbum.isFavorite
                    realmAlbumIsFavorite = realmAlbum.isFavorite();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.android.apps.components.binding.BindingKt.favoriteStateBinding(this.imageFavoriteAlbum, realmAlbumIsFavorite);
            com.android.apps.components.binding.BindingKt.setImageView(this.thumbnailImage, realmAlbumThumbnail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitleAlbum, realmAlbumTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
