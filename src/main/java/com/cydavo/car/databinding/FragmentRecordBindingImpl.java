/*
 * Keeps the record screen in step with three ObservableBoolean fields of RecordViewModel:
 * showPlayBack, serviceConnected and serviceRecording. Changes come in through setViewModel, or
 * through onFieldChange when a watched observable fires; both set bits in mDirtyFlags under a lock
 * on this and ask for a rebind. executeBindings later takes and clears those bits and rereads only
 * the inputs they cover. It then re-registers the observables and writes the bottom bar
 * visibility, the record button's enabled state and icon, and the status text. The constructor
 * forces a first full pass through invalidateAll.
 */
package com.cydavo.car.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cydavo.car.R;
import com.cydavo.car.audioVisualize.record.viewmodel.RecordViewModel;

public class FragmentRecordBindingImpl extends FragmentRecordBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 to 3 are left for the root
        // and the three views that carry expressions; mapBindings finds those by their binding
        // tags, which the constructor clears afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_record, 4);
        sViewsWithIds.put(R.id.imgIcon, 5);
        sViewsWithIds.put(R.id.time_remaining, 6);
        sViewsWithIds.put(R.id.audio_view, 7);
        sViewsWithIds.put(R.id.btnPlay, 8);
        sViewsWithIds.put(R.id.cardTakePhoto, 9);
        sViewsWithIds.put(R.id.btnSave, 10);
        sViewsWithIds.put(R.id.btnDelete, 11);
    }
    /**
     * The root RelativeLayout, slot 0; kept so its binding tag can be cleared.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the total slot count: four tagged views (slots 0 to 3) plus the eight ids mapped
        // above (slots 4 to 11).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable fields this binding can watch. Their local ids 0, 1 and 2
        // match the updateRegistration calls and the onFieldChange cases below.
        super(bindingComponent, root, 3
            , (com.cydavo.car.audioVisualize.utils.AudioLevelView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the binding markers that inflation left as tags, so these views carry no tag
        // afterwards.
        this.bottomBar.setTag(null);
        this.btnRecord.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recordingStatusText.setTag(null);
        // Tags the root with this binding, so a later lookup on the same view finds it.
        setRootTag(root);
        // Schedules the first full pass, so the views show the model's values, or the false
        // defaults for a null model, before anything changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit. It lies inside each of the masks 0x1f, 0x19,
                // 0x1e and 0x1c, so the next pass rereads every input. It also replaces the
                // all-ones start value of mDirtyFlags.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed, including bits from a change that arrived
            // after the last snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((com.cydavo.car.audioVisualize.record.viewmodel.RecordViewModel) variable);
        }
        else {
            // An unknown id leaves the binding untouched and returns false, so the caller can tell
            // the variable does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.cydavo.car.audioVisualize.record.viewmodel.RecordViewModel ViewModel) {
        // Assigned before the flag is set, so a pass triggered by this request reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 lies in masks 0x19, 0x1e and 0x1c, so a new model makes the next pass reread
            // and re-register all three observables.
            mDirtyFlags |= 0x8L;
        }
        // Lets listeners on this binding's own viewModel property know that it changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is showPlayBack, 1 is
        // serviceRecording and 2 is serviceConnected. A true result tells the base class to
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowPlayBack((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelServiceRecording((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelServiceConnected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        // No other slot is registered, so any other id asks for no rebind.
        return false;
    }
    // fieldId 0 means the whole observable changed
    private boolean onChangeViewModelShowPlayBack(androidx.databinding.ObservableBoolean ViewModelShowPlayBack, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 only falls in masks 0x1f and 0x19, so only the bottom bar visibility
                    // is recomputed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelServiceRecording(androidx.databinding.ObservableBoolean ViewModelServiceRecording, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 falls in 0x1e but not in 0x19 or 0x1c, so the icon and status text
                    // are recomputed while the visibility and enabled state are left alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelServiceConnected(androidx.databinding.ObservableBoolean ViewModelServiceConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 falls in both 0x1e and 0x1c, so the enabled state, icon and text are
                    // all recomputed.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the same lock the setters use. A change that
            // lands during this pass therefore sets fresh bits and causes another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int bottomBarVisibility = 0;
        Drawable btnRecordDrawable = null;
        String recordingStatus = null;
        boolean viewModelServiceConnected = false;
        boolean viewModelShowPlayBack = false;
        ObservableBoolean viewModelShowPlayBack1 = null;
        boolean btnRecordEnabled = false;
        ObservableBoolean viewModelServiceRecording = null;
        boolean viewModelServiceRecording1 = false;
        boolean recordingActive = false;
        ObservableBoolean viewModelServiceConnected1 = null;
        // Read once, so every branch in this pass uses the same model even if setViewModel runs at
        // the same time.
        RecordViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    // With a null model the observable stays null. updateRegistration then drops
                    // any earlier listener, and the value falls back to false, which hides the
                    // bottom bar.
                    if (viewModel != null) {
                        // read viewModel.showPlayBack
                        viewModelShowPlayBack1 = viewModel.showPlayBack;
                    }
                    // Registers for slot 0, so later changes to showPlayBack arrive in
                    // onFieldChange with localFieldId 0.
                    updateRegistration(0, viewModelShowPlayBack1);


                    if (viewModelShowPlayBack1 != null) {
                        // read viewModel.showPlayBack.get()
                        viewModelShowPlayBack = viewModelShowPlayBack1.get();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelShowPlayBack) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read viewModel.showPlayBack.get() ? View.VISIBLE : View.GONE
                    bottomBarVisibility = ((viewModelShowPlayBack) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x1eL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.serviceConnected
                        viewModelServiceConnected1 = viewModel.serviceConnected;
                    }
                    // Re-registered whenever any of bits 0x2 to 0x10 is set, so serviceConnected
                    // stays watched even when only serviceRecording fired.
                    updateRegistration(2, viewModelServiceConnected1);


                    if (viewModelServiceConnected1 != null) {
                        // read viewModel.serviceConnected.get()
                        viewModelServiceConnected = viewModelServiceConnected1.get();
                    }
                if((dirtyFlags & 0x1eL) != 0) {
                    // Bit 0x40 decides below whether serviceRecording is read at all; while
                    // disconnected it is neither read nor registered.
                    if(viewModelServiceConnected) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelServiceConnected) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x1cL) != 0) {
                        // the record button is enabled while the service is connected
                        btnRecordEnabled = viewModelServiceConnected;
                }
            }
        }


        // Example: with serviceConnected true, bit 0x40 was set above, so serviceRecording is read
        // here. With serviceConnected false this block is skipped, and viewModelServiceRecording1
        // stays false.
        if ((dirtyFlags & 0x40L) != 0) {

                if (viewModel != null) {
                    // read viewModel.serviceRecording
                    viewModelServiceRecording = viewModel.serviceRecording;
                }
                // Slot 1 is registered only on this connected path.
                updateRegistration(1, viewModelServiceRecording);


                if (viewModelServiceRecording != null) {
                    // read viewModel.serviceRecording.get()
                    viewModelServiceRecording1 = viewModelServiceRecording.get();
                }
        }

        // recordingActive, and the icon and text that depend on it, are recomputed whenever any of
        // bits 0x2 to 0x10 is set.
        if ((dirtyFlags & 0x1eL) != 0) {



                // read viewModel.serviceConnected.get() ? viewModel.serviceRecording.get() : false
                recordingActive = ((viewModelServiceConnected) ? (viewModelServiceRecording1) : (false));
            if((dirtyFlags & 0x1eL) != 0) {
                if(recordingActive) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
            }
                // Example: connected true with recording true gives recordingActive true, the
                // record_in_progress text and the stop icon. Connected false with recording true
                // still gives the record_prompt text and the record icon.
                recordingStatus = recordingActive? recordingStatusText.getResources().getString(R.string.record_in_progress):recordingStatusText.getResources().getString(R.string.record_prompt);
                btnRecordDrawable = AppCompatResources.getDrawable(btnRecord.getContext(), recordingActive ? R.drawable.ic_media_stop : R.drawable.ic_media_record);
        }
        // Views are written only for the bits that changed; a serviceRecording change alone leaves
        // the bottom bar and the enabled state untouched.
        if ((dirtyFlags & 0x19L) != 0) {

                this.bottomBar.setVisibility(bottomBarVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                // A null model or a disconnected service leaves the record button disabled.
                this.btnRecord.setEnabled(btnRecordEnabled);
        }
        if ((dirtyFlags & 0x1eL) != 0) {

                // The icon and text are written together because both come from recordingActive.
                ImageViewBindingAdapter.setImageDrawable(this.btnRecord, btnRecordDrawable);
                TextViewBindingAdapter.setText(this.recordingStatusText, recordingStatus);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x10 before
     * the first pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showPlayBack
        flag 1 (0x2L): viewModel.serviceRecording
        flag 2 (0x4L): viewModel.serviceConnected
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.serviceConnected.get() is false
        flag 6 (0x40L): viewModel.serviceConnected.get() is true
        flag 7 (0x80L): record button shows ic_media_record
        flag 8 (0x100L): record button shows ic_media_stop
        flag 9 (0x200L): bottomBar is GONE
        flag 10 (0x400L): bottomBar is VISIBLE
        flag 11 (0x800L): status text is @string/record_prompt
        flag 12 (0x1000L): status text is @string/record_in_progress
        flag 13 (0x2000L): record button disabled
        flag 14 (0x4000L): record button enabled
    flag mapping end*/
}
