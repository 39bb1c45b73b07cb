/*
 * Wraps the map list item layout: a CardView root holding one text view. inflate inflates without
 * attaching, adds the root to the parent itself when asked, and passes it to bind. bind checks
 * that txtItem exists and otherwise throws, naming that id.
 */
package com.cydavo.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.cydavo.car.R;

public final class ItemMapBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView txtItem;

  private ItemMapBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView txtItem) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.txtItem = txtItem;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, so the returned view is the card itself, which bind casts.
    View root = inflater.inflate(R.layout.item_map, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapBinding bind(@NonNull View rootView) {
    // The root view itself is the card.
    CardView cardView = (CardView) rootView;

    int id;
    missingId: {
      id = R.id.txtItem;
      TextView txtItem = rootView.findViewById(id);
      if (txtItem == null) {
        break missingId;
      }

      // rootView is passed twice: once as the private root and once as the public cardView field.
      return new ItemMapBinding((CardView) rootView, cardView, txtItem);
    }
    // Only the txtItem lookup can fail, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
