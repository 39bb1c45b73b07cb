/*
 * Keeps the elapsed-time text and the play/pause icon of the media playback layout in step with a
 * PlaybackViewModel. Setting the model, or a change in its secondsElapsed or isPlaying
 * observables, sets bits in mDirtyFlags and asks for a rebind. executeBindings later takes and
 * clears those bits and recomputes only the views whose mask they hit. All reads and writes of
 * mDirtyFlags happen under the instance lock, so a change that arrives during a pass lands in
 * fresh bits for the next pass.
 */
package com.cydavo.car.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cydavo.car.R;

public class FragmentMediaPlaybackBindingImpl extends FragmentMediaPlaybackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the bindings array: slots 3 to 5 are found by id, while
        // slots 0 to 2 (the root, elapsedTime and fabPlay) have no entry here and are resolved by
        // mapBindings from their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.audio_view, 3);
        sViewsWithIds.put(R.id.btnDelete, 4);
        sViewsWithIds.put(R.id.imgDelete, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMediaPlaybackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indices 0 to 5, the indices cast in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMediaPlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: slot 0 for viewModel.secondsElapsed and slot 1 for
        // viewModel.isPlaying, the same ids onFieldChange switches on.
        super(bindingComponent, root, 2
            , (com.cydavo.car.audioVisualize.utils.AudioLevelView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            );
        // The tags used to locate these views are cleared once the views are mapped.
        this.elapsedTime.setTag(null);
        this.fabPlay.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces the first pass to bind every view, even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; bit 0x8 alone falls inside both masks 0xd and 0xe, so
                // the next executeBindings refreshes both the text and the icon.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including bits not yet consumed by executeBindings, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1: id of the viewModel variable
        if (1 == variableId) {
            // A value of another type throws ClassCastException here; unknown ids return false so
            // the caller can tell the variable was not taken.
            setViewModel((com.cydavo.car.audioVisualize.playback.viewmodel.PlaybackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.cydavo.car.audioVisualize.playback.viewmodel.PlaybackViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both masks, so a new model (or null) refreshes both views and moves
            // the listeners to the new model's observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration; returning
        // true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSecondsElapsed((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelIsPlaying((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSecondsElapsed(androidx.databinding.ObservableInt ViewModelSecondsElapsed, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Only the text mask 0xd contains 0x1, so a tick of secondsElapsed leaves the
                    // icon alone.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPlaying(androidx.databinding.ObservableBoolean ViewModelIsPlaying, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 lies only in the icon mask 0xe, so toggling isPlaying leaves the text
                    // alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together under the lock, so bits set by callbacks during
            // this pass survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSecondsElapsedGetUtilsFormatSecondsElapsedForChronometerViewModelSecondsElapsed = null;
        com.cydavo.car.audioVisualize.playback.viewmodel.PlaybackViewModel viewModel = mViewModel;
        androidx.databinding.ObservableInt viewModelSecondsElapsed = null;
        android.graphics.drawable.Drawable fabPlayAndroidxAppcompatContentResResourcesGetDrawableFabPlayGetContextViewModelIsPlayingBooleanTrueDrawableIcMediaPauseDrawableIcMediaPlay = null;
        int viewModelSecondsElapsedGet = 0;
        androidx.databinding.ObservableBoolean viewModelIsPlaying = null;
        boolean viewModelIsPlayingGet = false;

        // 0xf covers bits 0 to 3, the only bits that setters and callbacks set; with none of them
        // set, nothing is recomputed.
        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is bits 0, 2 and 3. Example: after setViewModel the flags are 0x4, and 0x4 &
                // 0xd = 0x4, so the text is recomputed; a secondsElapsed change gives 0x1 & 0xd =
                // 0x1 as well.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.secondsElapsed
                            viewModelSecondsElapsed = viewModel.secondsElapsed;
                        }
                        // Moves the slot 0 listener to the current observable. With a null model
                        // the slot is cleared and the value stays 0, so the text becomes
                        // formatSecondsElapsedForChronometer(0).
                        updateRegistration(0, viewModelSecondsElapsed);

                        if (viewModelSecondsElapsed != null) {
                            // read viewModel.secondsElapsed.get()
                            viewModelSecondsElapsedGet = viewModelSecondsElapsed.get();
                        }

                        // read Utils.formatSecondsElapsedForChronometer(viewModel.secondsElapsed.get())
                        viewModelSecondsElapsedGetUtilsFormatSecondsElapsedForChronometerViewModelSecondsElapsed = com.cydavo.car.audioVisualize.utils.Utils.formatSecondsElapsedForChronometer(viewModelSecondsElapsedGet);
                }
                // 0xe is bits 1, 2 and 3, so only an isPlaying change, a new model or a full
                // invalidation redraws the icon.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isPlaying
                            viewModelIsPlaying = viewModel.isPlaying;
                        }
                        // With a null model or a null isPlaying, the value stays false and the
                        // play icon is chosen.
                        updateRegistration(1, viewModelIsPlaying);

                        if (viewModelIsPlaying != null) {
                            // read viewModel.isPlaying.get()
                            viewModelIsPlayingGet = viewModelIsPlaying.get();
                        }
                    // Bits 0x10 and 0x20 are set only in the local copy, recording which branch of
                    // the icon choice applies; they never reach mDirtyFlags.
                    if((dirtyFlags & 0xeL) != 0) {
                        if(viewModelIsPlayingGet) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                        // read viewModel.isPlaying.get() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(fabPlay.getContext(), R.drawable.ic_media_pause) : androidx.appcompat.content.res.AppCompatResources.getDrawable(fabPlay.getContext(), R.drawable.ic_media_play)
                        fabPlayAndroidxAppcompatContentResResourcesGetDrawableFabPlayGetContextViewModelIsPlayingBooleanTrueDrawableIcMediaPauseDrawableIcMediaPlay = ((viewModelIsPlayingGet) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(fabPlay.getContext(), R.drawable.ic_media_pause)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(fabPlay.getContext(), R.drawable.ic_media_play)));
                }
        }
        // Views are written only after all values are computed, using the same masks, so each view
        // is touched only when its inputs may have changed.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.elapsedTime, viewModelSecondsElapsedGetUtilsFormatSecondsElapsedForChronometerViewModelSecondsElapsed);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.fabPlay, fabPlayAndroidxAppcompatContentResResourcesGetDrawableFabPlayGetContextViewModelIsPlayingBooleanTrueDrawableIcMediaPauseDrawableIcMediaPlay);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.secondsElapsed
        flag 1 (0x2L): viewModel.isPlaying
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
        flag 4 (0x10L): viewModel.isPlaying.get() false
        flag 5 (0x20L): viewModel.isPlaying.get() true
    flag mapping end*/
}
