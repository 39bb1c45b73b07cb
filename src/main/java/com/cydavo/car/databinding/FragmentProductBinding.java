/*
 * Holds direct references to the views of the fragment_product layout: twelve product images and
 * twelve product-name text views under a ScrollView root. inflate creates the view tree and passes
 * it to bind. bind resolves each of the 24 children by id in a fixed order and throws on the first
 * one missing, so every field of a returned binding is set. Fields and lookups run 10, 11, 12 and
 * then 1 to 9; the number in a name, not its position, tells which product slot a view belongs to.
 */
package com.cydavo.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydavo.car.R;

public final class FragmentProductBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view that was passed to bind.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * None of the image fields is ever null, since bind throws before construction if any lookup
   * fails.
   */
  @NonNull
  public final ImageView img10Product;

  @NonNull
  public final ImageView img11Product;

  @NonNull
  public final ImageView img12Product;

  @NonNull
  public final ImageView img1Product;

  @NonNull
  public final ImageView img2Product;

  @NonNull
  public final ImageView img3Product;

  @NonNull
  public final ImageView img4Product;

  @NonNull
  public final ImageView img5Product;

  @NonNull
  public final ImageView img6Product;

  @NonNull
  public final ImageView img7Product;

  @NonNull
  public final ImageView img8Product;

  @NonNull
  public final ImageView img9Product;

  /**
   * The name text views carry the same guarantee as the images: all twelve are found before any
   * instance exists.
   */
  @NonNull
  public final TextView txt10ProductName;

  @NonNull
  public final TextView txt11ProductName;

  @NonNull
  public final TextView txt12ProductName;

  @NonNull
  public final TextView txt1ProductName;

  @NonNull
  public final TextView txt2ProductName;

  @NonNull
  public final TextView txt3ProductName;

  @NonNull
  public final TextView txt4ProductName;

  @NonNull
  public final TextView txt5ProductName;

  @NonNull
  public final TextView txt6ProductName;

  @NonNull
  public final TextView txt7ProductName;

  @NonNull
  public final TextView txt8ProductName;

  @NonNull
  public final TextView txt9ProductName;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The argument order
   * must match the call in bind; all image parameters share one type and all text parameters
   * another, so a swap would still compile but wire the wrong views.
   */
  private FragmentProductBinding(@NonNull ScrollView rootView, @NonNull ImageView img10Product,
      @NonNull ImageView img11Product, @NonNull ImageView img12Product,
      @NonNull ImageView img1Product, @NonNull ImageView img2Product,
      @NonNull ImageView img3Product, @NonNull ImageView img4Product,
      @NonNull ImageView img5Product, @NonNull ImageView img6Product,
      @NonNull ImageView img7Product, @NonNull ImageView img8Product,
      @NonNull ImageView img9Product, @NonNull TextView txt10ProductName,
      @NonNull TextView txt11ProductName, @NonNull TextView txt12ProductName,
      @NonNull TextView txt1ProductName, @NonNull TextView txt2ProductName,
      @NonNull TextView txt3ProductName, @NonNull TextView txt4ProductName,
      @NonNull TextView txt5ProductName, @NonNull TextView txt6ProductName,
      @NonNull TextView txt7ProductName, @NonNull TextView txt8ProductName,
      @NonNull TextView txt9ProductName) {
    this.rootView = rootView;
    this.img10Product = img10Product;
    this.img11Product = img11Product;
    this.img12Product = img12Product;
    this.img1Product = img1Product;
    this.img2Product = img2Product;
    this.img3Product = img3Product;
    this.img4Product = img4Product;
    this.img5Product = img5Product;
    this.img6Product = img6Product;
    this.img7Product = img7Product;
    this.img8Product = img8Product;
    this.img9Product = img9Product;
    this.txt10ProductName = txt10ProductName;
    this.txt11ProductName = txt11ProductName;
    this.txt12ProductName = txt12ProductName;
    this.txt1ProductName = txt1ProductName;
    this.txt2ProductName = txt2ProductName;
    this.txt3ProductName = txt3ProductName;
    this.txt4ProductName = txt4ProductName;
    this.txt5ProductName = txt5ProductName;
    this.txt6ProductName = txt6ProductName;
    this.txt7ProductName = txt7ProductName;
    this.txt8ProductName = txt8ProductName;
    this.txt9ProductName = txt9ProductName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // The same ScrollView the binding was built on.
    return rootView;
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even with a parent; the parent only supplies layout params, and the explicit
    // addView below does the attaching when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the freshly inflated tree, so a layout missing any of the 24 ids makes inflate
    // throw.
    return bind(root);
  }

  @NonNull
  public static FragmentProductBinding bind(@NonNull View rootView) {
    int id;
    // The label marks the jump target; each failed lookup breaks out while id still holds the id
    // that failed.
    missingId: {
      // Lookups run in field order and the first missing id wins; a layout missing both
      // img10Product and txt9ProductName reports img10Product.
      id = R.id.img10Product;
      ImageView img10Product = rootView.findViewById(id);
      if (img10Product == null) {
        break missingId;
      }

      id = R.id.img11Product;
      ImageView img11Product = rootView.findViewById(id);
      if (img11Product == null) {
        break missingId;
      }

      id = R.id.img12Product;
      ImageView img12Product = rootView.findViewById(id);
      if (img12Product == null) {
        break missingId;
      }

      // findViewById searches the whole subtree under rootView, so these views may sit at any
      // depth inside the ScrollView.
      id = R.id.img1Product;
      ImageView img1Product = rootView.findViewById(id);
      if (img1Product == null) {
        break missingId;
      }

      id = R.id.img2Product;
      ImageView img2Product = rootView.findViewById(id);
      if (img2Product == null) {
        break missingId;
      }

      id = R.id.img3Product;
      ImageView img3Product = rootView.findViewById(id);
      if (img3Product == null) {
        break missingId;
      }

      id = R.id.img4Product;
      ImageView img4Product = rootView.findViewById(id);
      if (img4Product == null) {
        break missingId;
      }

      id = R.id.img5Product;
      ImageView img5Product = rootView.findViewById(id);
      if (img5Product == null) {
        break missingId;
      }

      id = R.id.img6Product;
      ImageView img6Product = rootView.findViewById(id);
      if (img6Product == null) {
        break missingId;
      }

      id = R.id.img7Product;
      ImageView img7Product = rootView.findViewById(id);
      if (img7Product == null) {
        break missingId;
      }

      id = R.id.img8Product;
      ImageView img8Product = rootView.findViewById(id);
      if (img8Product == null) {
        break missingId;
      }

      id = R.id.img9Product;
      ImageView img9Product = rootView.findViewById(id);
      if (img9Product == null) {
        break missingId;
      }

      // The name text views go through the same check as the images, and id stays set on failure
      // for the message below.
      id = R.id.txt10ProductName;
      TextView txt10ProductName = rootView.findViewById(id);
      if (txt10ProductName == null) {
        break missingId;
      }

      id = R.id.txt11ProductName;
      TextView txt11ProductName = rootView.findViewById(id);
      if (txt11ProductName == null) {
        break missingId;
      }

      id = R.id.txt12ProductName;
      TextView txt12ProductName = rootView.findViewById(id);
      if (txt12ProductName == null) {
        break missingId;
      }

      id = R.id.txt1ProductName;
      TextView txt1ProductName = rootView.findViewById(id);
      if (txt1ProductName == null) {
        break missingId;
      }

      id = R.id.txt2ProductName;
      TextView txt2ProductName = rootView.findViewById(id);
      if (txt2ProductName == null) {
        break missingId;
      }

      id = R.id.txt3ProductName;
      TextView txt3ProductName = rootView.findViewById(id);
      if (txt3ProductName == null) {
        break missingId;
      }

      id = R.id.txt4ProductName;
      TextView txt4ProductName = rootView.findViewById(id);
      if (txt4ProductName == null) {
        break missingId;
      }

      id = R.id.txt5ProductName;
      TextView txt5ProductName = rootView.findViewById(id);
      if (txt5ProductName == null) {
        break missingId;
      }

      id = R.id.txt6ProductName;
      TextView txt6ProductName = rootView.findViewById(id);
      if (txt6ProductName == null) {
        break missingId;
      }

      id = R.id.txt7ProductName;
      TextView txt7ProductName = rootView.findViewById(id);
      if (txt7ProductName == null) {
        break missingId;
      }

      id = R.id.txt8ProductName;
      TextView txt8ProductName = rootView.findViewById(id);
      if (txt8ProductName == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all 24 views were found.
      id = R.id.txt9ProductName;
      TextView txt9ProductName = rootView.findViewById(id);
      if (txt9ProductName == null) {
        break missingId;
      }

      // The cast assumes a ScrollView root; any other root type throws ClassCastException.
      return new FragmentProductBinding((ScrollView) rootView, img10Product, img11Product,
          img12Product, img1Product, img2Product, img3Product, img4Product, img5Product,
          img6Product, img7Product, img8Product, img9Product, txt10ProductName, txt11ProductName,
          txt12ProductName, txt1ProductName, txt2ProductName, txt3ProductName, txt4ProductName,
          txt5ProductName, txt6ProductName, txt7ProductName, txt8ProductName, txt9ProductName);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
