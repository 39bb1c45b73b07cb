/*
 * Gives typed access to the record screen's views and a bindable RecordViewModel slot, plus static
 * factories that inflate or bind R.layout.fragment_record. Every inflate overload ends in
 * ViewDataBinding.inflateInternal, and every bind overload ends in the base bind with the same
 * layout id, so callers get the concrete binding for that layout through this abstract type.
 * Overloads that take no component argument fill in DataBindingUtil.getDefaultComponent(). The
 * subclass's setViewModel stores the model in mViewModel, and getViewModel reads it back.
 */
package com.cydavo.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydavo.car.R;
import com.cydavo.car.audioVisualize.record.viewmodel.RecordViewModel;
import com.cydavo.car.audioVisualize.utils.AudioLevelView;

public abstract class FragmentRecordBinding extends ViewDataBinding {
  @NonNull
  public final AudioLevelView audioView;

  @NonNull
  public final CardView bottomBar;

  @NonNull
  public final LinearLayout btnDelete;

  @NonNull
  public final LinearLayout btnPlay;

  @NonNull
  public final ImageView btnRecord;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final CardView cardTakePhoto;

  @NonNull
  public final LinearLayout fragmentRecord;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView recordingStatusText;

  @NonNull
  public final TextView timeRemaining;

  /**
   * Null until a subclass's setViewModel stores a model; getViewModel only returns this field.
   */
  @Bindable
  protected RecordViewModel mViewModel;

  /**
   * Subclasses pass the views they have already found in the inflated layout, in this fixed
   * parameter order, plus the number of observable fields they will watch. The base class keeps
   * the component and the root.
   */
  protected FragmentRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AudioLevelView audioView, CardView bottomBar, LinearLayout btnDelete, LinearLayout btnPlay,
      ImageView btnRecord, LinearLayout btnSave, CardView cardTakePhoto,
      LinearLayout fragmentRecord, ImageView imgIcon, TextView recordingStatusText,
      TextView timeRemaining) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioView = audioView;
    this.bottomBar = bottomBar;
    this.btnDelete = btnDelete;
    this.btnPlay = btnPlay;
    this.btnRecord = btnRecord;
    this.btnSave = btnSave;
    this.cardTakePhoto = cardTakePhoto;
    this.fragmentRecord = fragmentRecord;
    this.imgIcon = imgIcon;
    this.recordingStatusText = recordingStatusText;
    this.timeRemaining = timeRemaining;
  }

  /**
   * The implementation stores the model and also marks the binding dirty, so the views refresh on
   * the next binding pass.
   */
  public abstract void setViewModel(@Nullable RecordViewModel recordViewModel);

  @Nullable
  public RecordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules: with a null root the attach flag has no effect, and the result
    // is the binding for fragment_record.
    return ViewDataBinding.<FragmentRecordBinding>inflateInternal(inflater, R.layout.fragment_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return ViewDataBinding.<FragmentRecordBinding>inflateInternal(inflater, R.layout.fragment_record, null, false, component);
  }

  public static FragmentRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a fragment_record view that is already inflated; the cast relies on the base bind
    // producing the binding for that layout id.
    return (FragmentRecordBinding)bind(component, view, R.layout.fragment_record);
  }
}
