/*
 * Declares the typed view handles and the view-model slot for the fragment_media_playback layout,
 * and leaves setViewModel to a concrete subclass. Every static inflate and bind overload ends in a
 * ViewDataBinding helper that builds the binding for that layout id. The overloads without a
 * component argument pass DataBindingUtil's default component on to the overloads that take one.
 * Callers inflate or bind first, then set a view model so the layout's expressions have data to
 * read.
 */
package com.cydavo.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydavo.car.R;
import com.cydavo.car.audioVisualize.playback.viewmodel.PlaybackViewModel;
import com.cydavo.car.audioVisualize.utils.AudioLevelView;

public abstract class FragmentMediaPlaybackBinding extends ViewDataBinding {
  @NonNull
  public final AudioLevelView audioView;

  @NonNull
  public final CardView btnDelete;

  @NonNull
  public final TextView elapsedTime;

  @NonNull
  public final ImageView fabPlay;

  @NonNull
  public final ImageView imgDelete;

  /**
   * Written only through setViewModel in the subclass, so it stays null until a model is set.
   */
  @Bindable
  protected PlaybackViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks for change callbacks;
   * the view arguments become the public handles above.
   */
  protected FragmentMediaPlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AudioLevelView audioView, CardView btnDelete, TextView elapsedTime, ImageView fabPlay,
      ImageView imgDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioView = audioView;
    this.btnDelete = btnDelete;
    this.elapsedTime = elapsedTime;
    this.fabPlay = fabPlay;
    this.imgDelete = imgDelete;
  }

  public abstract void setViewModel(@Nullable PlaybackViewModel viewModel);

  @Nullable
  public PlaybackViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMediaPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; when attachToRoot is true the inflated layout is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMediaPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMediaPlaybackBinding>inflateInternal(inflater, R.layout.fragment_media_playback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMediaPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMediaPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root carries no layout params from a container
    // until it is added to one.
    return ViewDataBinding.<FragmentMediaPlaybackBinding>inflateInternal(inflater, R.layout.fragment_media_playback, null, false, component);
  }

  @NonNull
  public static FragmentMediaPlaybackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMediaPlaybackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of fragment_media_playback, because bind with that
    // layout id produces this binding type.
    return (FragmentMediaPlaybackBinding)bind(component, view, R.layout.fragment_media_playback);
  }
}
