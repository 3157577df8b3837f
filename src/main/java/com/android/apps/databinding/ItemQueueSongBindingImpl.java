/*
 * Binds a queue row: it shows a song's title in a text view, and it sets an action button's image
 * and the title colour from a playing flag. Each setter stores a value, sets a dirty bit and
 * schedules a rebind. executeBindings then reads and clears the bits under the object lock and
 * refreshes only the views whose inputs changed. Bit 0x1 marks the song, 0x2 the playing flag and
 * 0x4 a full refresh, which the constructor requests so that the first pass fills every view.
 */
package com.android.apps.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.apps.components.binding.BindingKt;

public class ItemQueueSongBindingImpl extends ItemQueueSongBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public ItemQueueSongBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three binding slots: 0 is the root layout, 1 the action image and 2 the title
        // text, and the private constructor casts them by those indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemQueueSongBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the view tags that the slot lookup used, once each view is held in a field.
        this.imageButtonAction.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textLine1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-refresh bit 0x4, which both the 0x5 and
                // 0x6 checks in executeBindings match.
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

    // variable ids: 1 = song, 2 = isPlaying
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setSong((com.android.apps.realm.models.RealmSong) variable);
        }
        else if (2 == variableId) {
            setIsPlaying((java.lang.Boolean) variable);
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
        // Id 1 matches the song entry in setVariable and lets property listeners see the change.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setIsPlaying(@Nullable Boolean IsPlaying) {
        this.mIsPlaying = IsPlaying;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count passed to the base is
        // zero, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits under the lock means a setter that runs during this pass
        // leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String songTitle = null;
        com.android.apps.realm.models.RealmSong song = mSong;
        java.lang.Boolean isPlaying = mIsPlaying;
        boolean isPlayingValue = false;

        // safeUnbox turns a null playing flag into false.
        if ((dirtyFlags & 0x6L) != 0) {
                // read isPlaying.booleanValue()
                isPlayingValue = androidx.databinding.ViewDataBinding.safeUnbox(isPlaying);
        }
        // Example: after only setSong the bits are 0x1, so 0x1 & 0x5 is nonzero and the title is
        // set, while 0x1 & 0x6 is zero and the button and colour are left alone.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null song leaves songTitle null, and that null is what the text adapter
                // receives.
                if (song != null) {
                    // read song.title
                    songTitle = song.getTitle();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingKt.setActionButtonSrc(this.imageButtonAction, isPlayingValue);
            BindingKt.setTextColorByPlayingState(this.textLine1, isPlayingValue);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLine1, songTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
