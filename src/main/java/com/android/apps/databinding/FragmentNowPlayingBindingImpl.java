/*
 * Pushes a RealmPlaybackState into the now-playing views. Setting the model or invalidating marks
 * dirty bits and asks for a rebind. executeBindings later takes and clears the bits under the
 * lock, reads five values from the model once, and hands them to the view setters. With a null
 * model the setters get 0 and null instead. Changes made inside the model object are not observed,
 * so they show only after setViewModel or invalidateAll is called again.
 */
package com.android.apps.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.apps.R;

/**
 * Dirty bits: 0x1 viewModel, 0x2 full refresh. Every bound view uses mask 0x3.
 */
public class FragmentNowPlayingBindingImpl extends FragmentNowPlayingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The buttons without bound values and the queue list are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_button_next, 6);
        sViewsWithIds.put(R.id.image_button_previous, 7);
        sViewsWithIds.put(R.id.recycler_view_queue, 8);
    }
    /**
     * Slot 0 of the mapped views; here it is used only to clear its tag.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentNowPlayingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 root, 1 title, 2 timing, 3 duration, 4 play/pause, 5 repeat, 6 next,
        // 7 previous, 8 queue.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the view type the superclass expects, so a view of another type makes
     * this throw ClassCastException.
     */
    private FragmentNowPlayingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags of the views that carry bound values. The views found by id at slots 6
        // to 8 are left as they are.
        this.imageButtonPlay.setTag(null);
        this.imageButtonRepeat.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textDuration.setTag(null);
        this.textTiming.setTag(null);
        this.textTitle.setTag(null);
        // Links the root view to this binding so the binding can later be fetched from the view.
        setRootTag(root);
        // Starts with the full-refresh bit, so the first executeBindings fills every view even
        // before a model is set.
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
            // Any set bit counts, so after setViewModel this stays true until executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable id 4 = viewModel
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id is ignored and reported as false, telling the caller this layout has no
        // such variable.
        if (4 == variableId) {
            setViewModel((com.android.apps.realm.models.RealmPlaybackState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.android.apps.realm.models.RealmPlaybackState ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in 0x1 so a pending full refresh is kept; for example, flags 0x2 become 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers that id 4 changed, then schedules a rebind instead of running
        // it now.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the local field count is 0), so no field change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setViewModel that runs meanwhile sets a
            // fresh bit and gets its own rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelDuration = 0;
        int viewModelTiming = 0;
        java.lang.String viewModelTitle = null;
        com.android.apps.realm.models.PlaybackState viewModelPlaybackStateValue = null;
        com.android.apps.realm.models.RepeatMode viewModelRepeatMode = null;
        // Read once into a local, so all five values come from the same model even if setViewModel
        // runs meanwhile.
        com.android.apps.realm.models.RealmPlaybackState viewModel = mViewModel;

        // Both bits share this mask, so a model change and a full refresh do the same work. Flags
        // 0x1, 0x2 or 0x3 read all five values and set all five views, while 0 skips everything.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.duration
                    viewModelDuration = viewModel.getDuration();
                    // read viewModel.timing
                    viewModelTiming = viewModel.getTiming();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.playbackStateValue
                    viewModelPlaybackStateValue = viewModel.getPlaybackStateValue();
                    // read viewModel.repeatMode
                    viewModelRepeatMode = viewModel.getRepeatMode();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.android.apps.components.binding.BindingKt.srcWithState(this.imageButtonPlay, viewModelPlaybackStateValue);
            com.android.apps.components.binding.BindingKt.repeatStateBinding(this.imageButtonRepeat, viewModelRepeatMode);
            // One setter serves both texts and gets the model's raw duration and timing ints.
            com.android.apps.components.binding.BindingKt.durationBinding(this.textDuration, viewModelDuration);
            com.android.apps.components.binding.BindingKt.durationBinding(this.textTiming, viewModelTiming);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, viewModelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
