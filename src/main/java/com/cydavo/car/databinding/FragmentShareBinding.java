/*
 * Wraps the share layout, whose root is a ScrollView holding a share button and two text views.
 * inflate always inflates without attaching, adds the root to the parent itself when asked, then
 * passes the root to bind. bind looks up each required child by id and, at the first one missing,
 * throws with that view's resource name.
 */
package com.cydavo.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydavo.car.R;

import mehdi.sakout.fancybuttons.FancyButton;

public final class FragmentShareBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FancyButton btnShare;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView13;

  private FragmentShareBinding(@NonNull ScrollView rootView, @NonNull FancyButton btnShare,
      @NonNull TextView textView, @NonNull TextView textView13) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.textView = textView;
    this.textView13 = textView13;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's own root rather than the parent, while the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_share, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_share;
      FancyButton btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ScrollView; any other root type throws
      // ClassCastException.
      return new FragmentShareBinding((ScrollView) rootView, btnShare, textView, textView13);
    }
    // Reached only through a break. getResourceName turns the last id tried into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
