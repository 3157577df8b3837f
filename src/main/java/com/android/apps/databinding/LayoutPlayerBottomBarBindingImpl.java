/*
 * Binds the player bottom bar: it maps one playback state onto the play button, a loading spinner,
 * the progress bar and the title. setPlaybackState sets dirty bit 0x1 and invalidateAll sets 0x2.
 * executeBindings checks both with the mask 0x3, so any pending change refreshes every view
 * together. Values are read from the state first, and a not-loading flag derived from them is fed
 * to the visibility and image adapters.
 */
package com.android.apps.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;

public class LayoutPlayerBottomBarBindingImpl extends LayoutPlayerBottomBarBinding  {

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
    @NonNull
    private final SpinKitView loadingView;

    public LayoutPlayerBottomBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five slots: 0 root, 1 playback button, 2 loading spinner, 3 progress bar and 4
        // title. None are located by id, since sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutPlayerBottomBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.daimajia.numberprogressbar.NumberProgressBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.imageButtonPlayback.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The spinner has no public field in the base class and is held only here, for the
        // visibility adapter.
        this.loadingView = (com.github.ybq.android.spinkit.SpinKitView) bindings[2];
        this.loadingView.setTag(null);
        this.progressBarPlayer.setTag(null);
        this.textTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit; the constructor calls this so that the first
                // pass matches the 0x3 mask.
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

    // variable id 3 = playbackState
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setPlaybackState((com.android.apps.realm.models.RealmPlaybackState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPlaybackState(@Nullable com.android.apps.realm.models.RealmPlaybackState PlaybackState) {
        this.mPlaybackState = PlaybackState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 3 matches the playback state entry in setVariable.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so a rebind comes only from setPlaybackState or
        // invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int playbackStateDuration = 0;
        com.android.apps.realm.models.PlaybackState playbackStatePlaybackStateValue = null;
        boolean playbackStateNotLoading = false;
        java.lang.String playbackStateTitle = null;
        com.android.apps.realm.models.RealmPlaybackState playbackState = mPlaybackState;
        int playbackStateTiming = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // When the state is null these reads are skipped, leaving duration and timing at 0
                // and the title and state value null.
                if (playbackState != null) {
                    // read playbackState.duration
                    playbackStateDuration = playbackState.getDuration();
                    // read playbackState.playbackStateValue
                    playbackStatePlaybackStateValue = playbackState.getPlaybackStateValue();
                    // read playbackState.timing
                    playbackStateTiming = playbackState.getTiming();
                    // read playbackState.title
                    playbackStateTitle = playbackState.getTitle();
                }

                // read playbackState.playbackStateValue != PlaybackState.LOADING
                playbackStateNotLoading = (playbackStatePlaybackStateValue) != (com.android.apps.realm.models.PlaybackState.LOADING);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The button and the spinner both take the one flag, so their visibility follows the
            // same loading test.
            com.android.apps.components.binding.BindingKt.invisibleUntil(this.imageButtonPlayback, playbackStateNotLoading);
            com.android.apps.components.binding.BindingKt.srcWithState(this.imageButtonPlayback, playbackStatePlaybackStateValue);
            com.android.apps.components.binding.BindingKt.visibleUnless(this.loadingView, playbackStateNotLoading);
            // Example: a duration of 200 and a timing of 50 give a bar with max 200 at progress
            // 50; a null state gives max 0 and progress 0.
            this.progressBarPlayer.setMax(playbackStateDuration);
            this.progressBarPlayer.setProgress(playbackStateTiming);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, playbackStateTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
