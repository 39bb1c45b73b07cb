/*
 * Exposes the park screen's nine views as typed fields on a LinearLayout root: six FancyButtons,
 * the llParked container and two TextViews. The inflate overloads inflate fragment_park
 * unattached, add it to the parent only on request, and then call bind. bind looks the ids up one
 * after another in alphabetical field order. It builds the binding only when every view is
 * present, and otherwise throws a NullPointerException naming the first missing id.
 */
package com.cydavo.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydavo.car.R;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * View binding for fragment_park, the park screen.
 */
public final class FragmentParkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FancyButton btnEndTime;

  @NonNull
  public final FancyButton btnNavigate;

  @NonNull
  public final FancyButton btnPark;

  @NonNull
  public final FancyButton btnRemoveEndTime;

  @NonNull
  public final FancyButton btnShowOnMap;

  @NonNull
  public final FancyButton btnUnpark;

  @NonNull
  public final LinearLayout llParked;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentParkBinding(@NonNull LinearLayout rootView, @NonNull FancyButton btnEndTime,
      @NonNull FancyButton btnNavigate, @NonNull FancyButton btnPark, @NonNull FancyButton btnRemoveEndTime,
      @NonNull FancyButton btnShowOnMap, @NonNull FancyButton btnUnpark,
      @NonNull LinearLayout llParked, @NonNull TextView tvEndTime, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnEndTime = btnEndTime;
    this.btnNavigate = btnNavigate;
    this.btnPark = btnPark;
    this.btnRemoveEndTime = btnRemoveEndTime;
    this.btnShowOnMap = btnShowOnMap;
    this.btnUnpark = btnUnpark;
    this.llParked = llParked;
    this.tvEndTime = tvEndTime;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_park, parent, false);
    // Adding the root here, rather than through inflate's attach flag, keeps root as the inflated
    // layout and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkBinding bind(@NonNull View rootView) {
    int id;
    // A view missing from the layout breaks out with id still holding its id, which skips every
    // later lookup.
    missingId: {
      id = R.id.btnEndTime;
      FancyButton btnEndTime = rootView.findViewById(id);
      if (btnEndTime == null) {
        break missingId;
      }

      id = R.id.btnNavigate;
      FancyButton btnNavigate = rootView.findViewById(id);
      if (btnNavigate == null) {
        break missingId;
      }

      id = R.id.btnPark;
      FancyButton btnPark = rootView.findViewById(id);
      if (btnPark == null) {
        break missingId;
      }

      id = R.id.btnRemoveEndTime;
      FancyButton btnRemoveEndTime = rootView.findViewById(id);
      if (btnRemoveEndTime == null) {
        break missingId;
      }

      id = R.id.btnShowOnMap;
      FancyButton btnShowOnMap = rootView.findViewById(id);
      if (btnShowOnMap == null) {
        break missingId;
      }

      id = R.id.btnUnpark;
      FancyButton btnUnpark = rootView.findViewById(id);
      if (btnUnpark == null) {
        break missingId;
      }

      id = R.id.llParked;
      // llParked is assigned as a LinearLayout, so a view of another class under that id throws
      // ClassCastException here.
      LinearLayout llParked = rootView.findViewById(id);
      if (llParked == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // For example, a layout lacking tvStatus passes the first eight lookups and then throws
      // instead of returning.
      return new FragmentParkBinding((LinearLayout) rootView, btnEndTime, btnNavigate, btnPark,
          btnRemoveEndTime, btnShowOnMap, btnUnpark, llParked, tvEndTime, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name, so the failing view is readable without its
    // numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
