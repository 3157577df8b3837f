/*
 * Binds the song row: it fills the title and thumbnail from a song and drives the download icon,
 * label and progress bar from a download item. Each setter records a dirty bit, 0x1 for the song
 * and 0x2 for the download item, and schedules a rebind. invalidateAll sets 0x4, which matches
 * both refresh groups. executeBindings takes and clears the bits under the lock, reads the song
 * fields only when the song or a full refresh is pending, and then updates just the matching views
 * through the BindingKt adapters.
 */
package com.android.apps.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.apps.R;

public class ItemSongBindingImpl extends ItemSongBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are found by id and go in slots 6 and 7,
        // after the tagged slots 0 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view_thumbnail_item_song, 6);
        sViewsWithIds.put(album.music.bts2.R.id.layout_progress_download, 7);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView thumbnailImage;

    public ItemSongBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are eight slots in all: 0 root, 1 thumbnail, 2 title, 3 progress bar, 4 download
        // text, 5 download icon, 6 card and 7 progress frame.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemSongBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Only the tagged views have their tag cleared; the card and frame in slots 6 and 7 were
        // found by id and are left untouched.
        this.imageDownload.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thumbnailImage = (android.widget.ImageView) bindings[1];
        this.thumbnailImage.setTag(null);
        this.progressBarDownload.setTag(null);
        this.textDownload.setTag(null);
        this.textTitleItemSong.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x4 stands for all inputs, so both the 0x5 and 0x6 groups run on
                // the next pass.
                mDirtyFlags = 0x4L;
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

    // variable ids: 1 = song, 5 = realmDownloadItem
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setSong((com.android.apps.realm.models.RealmSong) variable);
        }
        else if (5 == variableId) {
            setRealmDownloadItem((com.android.apps.realm.models.RealmDownloadItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSong(@Nullable com.android.apps.realm.models.RealmSong Song) {
        this.mSong = Song;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setRealmDownloadItem(@Nullable com.android.apps.realm.models.RealmDownloadItem RealmDownloadItem) {
        this.mRealmDownloadItem = RealmDownloadItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Id 5 is the same id that setVariable maps to this setter.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits inside the lock keeps a concurrent setter's bit for the
        // following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String songTitle = null;
        java.lang.String songThumbnailUrl = null;
        com.android.apps.realm.models.RealmSong song = mSong;
        com.android.apps.realm.models.RealmDownloadItem realmDownloadItem = mRealmDownloadItem;

        if ((dirtyFlags & 0x5L) != 0) {

                // With a null song both strings stay null, and those nulls are passed on to the
                // image and text adapters.
                if (song != null) {
                    // read song.thumbnailUrl
                    songThumbnailUrl = song.getThumbnailUrl();
                    // read song.title
                    songTitle = song.getTitle();
                }
        }
        // Example: setRealmDownloadItem alone leaves the bits at 0x2, so 0x2 & 0x6 refreshes the
        // three download views, while 0x2 & 0x5 is zero and the title and thumbnail stay as they
        // were. The item may be null and is passed to the adapters as it is.
        if ((dirtyFlags & 0x6L) != 0) {

            com.android.apps.components.binding.BindingKt.progressDownloadState(this.imageDownload, realmDownloadItem);
            com.android.apps.components.binding.BindingKt.progressDownload(this.progressBarDownload, realmDownloadItem);
            com.android.apps.components.binding.BindingKt.progressDownloadState(this.textDownload, realmDownloadItem);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.android.apps.components.binding.BindingKt.setImageView(this.thumbnailImage, songThumbnailUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitleItemSong, songTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
