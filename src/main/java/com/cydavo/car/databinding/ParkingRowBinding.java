/*
 * Wraps one parking list row: a CardView root holding a ToggleButton, four image views and a
 * TextView. inflate inflates without attaching, adds the root to the parent itself when asked, and
 * calls bind. bind looks up the six child views in a fixed order and stops at the first one
 * missing, throwing with its resource name. The root also serves as the public cardView field, so
 * both fields refer to the same view.
 */
package com.cydavo.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.cydavo.car.R;

public final class ParkingRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ToggleButton chkFav;

  @NonNull
  public final ImageView imgAudio;

  @NonNull
  public final AppCompatImageView imgDelete;

  @NonNull
  public final ImageView imgParking;

  @NonNull
  public final ImageView imgPin;

  @NonNull
  public final TextView tvTitle;

  private ParkingRowBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ToggleButton chkFav, @NonNull ImageView imgAudio,
      @NonNull AppCompatImageView imgDelete, @NonNull ImageView imgParking,
      @NonNull ImageView imgPin, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.chkFav = chkFav;
    this.imgAudio = imgAudio;
    this.imgDelete = imgDelete;
    this.imgParking = imgParking;
    this.imgPin = imgPin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false, so the returned view is the card root that bind casts, while the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.parking_row, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingRowBinding bind(@NonNull View rootView) {
    // The root view itself is the card.
    CardView cardView = (CardView) rootView;

    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Example: if imgDelete is absent, chkFav and imgAudio are found, id is left at
    // R.id.imgDelete, and the break skips the three remaining lookups.
    missingId: {
      id = R.id.chkFav;
      ToggleButton chkFav = rootView.findViewById(id);
      if (chkFav == null) {
        break missingId;
      }

      id = R.id.imgAudio;
      ImageView imgAudio = rootView.findViewById(id);
      if (imgAudio == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      // Typed as AppCompatImageView, so the view with this id must be that class or a subclass.
      AppCompatImageView imgDelete = rootView.findViewById(id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.imgParking;
      ImageView imgParking = rootView.findViewById(id);
      if (imgParking == null) {
        break missingId;
      }

      id = R.id.imgPin;
      ImageView imgPin = rootView.findViewById(id);
      if (imgPin == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups have succeeded.
      return new ParkingRowBinding((CardView) rootView, cardView, chkFav, imgAudio, imgDelete,
          imgParking, imgPin, tvTitle);
    }
    // getResourceName gives the full package:type/name of the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
