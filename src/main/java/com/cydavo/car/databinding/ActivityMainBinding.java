/*
 * Holds typed references to the three required views of activity_main under its RelativeLayout
 * root. Both inflate overloads inflate the layout without attaching it, add it to the parent when
 * asked, and pass it to bind. bind looks up each id in turn and builds the binding only when all
 * of them are found.
 */
package com.cydavo.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.AdView;
import com.cydavo.car.R;
import com.savvyapps.togglebuttonlayout.ToggleButtonLayout;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * View binding for activity_main. The map fragment has no field; MainActivity finds it by id.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final FancyButton mapType;

  @NonNull
  public final ToggleButtonLayout sourceToggle;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull FancyButton mapType, @NonNull ToggleButtonLayout sourceToggle) {
    this.rootView = rootView;
    this.adView = adView;
    this.mapType = mapType;
    this.sourceToggle = sourceToggle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the parent supply layout params, and returns the layout's own root
    // rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the first missing view.
    int id;
    missingId: {
      id = R.id.adView;
      AdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.mapType;
      FancyButton mapType = rootView.findViewById(id);
      if (mapType == null) {
        break missingId;
      }

      id = R.id.sourceToggle;
      ToggleButtonLayout sourceToggle = rootView.findViewById(id);
      if (sourceToggle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root throws
      // ClassCastException.
      return new ActivityMainBinding((RelativeLayout) rootView, adView, mapType, sourceToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without mapType fails with the resource name of R.id.mapType, and
    // sourceToggle is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
