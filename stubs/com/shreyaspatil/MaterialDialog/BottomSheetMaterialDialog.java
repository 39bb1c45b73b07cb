/*
 * Stand-in for the MaterialDialog library's BottomSheetMaterialDialog, which no registry serves:
 * its Builder makes an AppCompat AlertDialog with the title, message and positive button given.
 */
package com.shreyaspatil.MaterialDialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Builds and shows an ordinary AppCompat alert dialog with a title, message and positive button,
 * unlike the library's class, which presents its content as a sheet sliding up from the screen
 * bottom.
 */
public class BottomSheetMaterialDialog {
  private final AlertDialog dialog;

  BottomSheetMaterialDialog(AlertDialog dialog) {
    this.dialog = dialog;
  }

  public void show() {
    dialog.show();
  }

  public static class Builder {
    private final AlertDialog.Builder builder;

    public Builder(Activity activity) {
      builder = new AlertDialog.Builder(activity);
    }

    public Builder setTitle(String title) {
      builder.setTitle(title);
      return this;
    }

    public Builder setMessage(String message) {
      builder.setMessage(message);
      return this;
    }

    public Builder setCancelable(boolean cancelable) {
      builder.setCancelable(cancelable);
      return this;
    }

    public Builder setPositiveButton(String name, int icon, DialogInterface.OnClickListener listener) {
      builder.setPositiveButton(name, listener).setPositiveButtonIcon(
          androidx.core.content.ContextCompat.getDrawable(builder.getContext(), icon));
      return this;
    }

    public BottomSheetMaterialDialog build() {
      return new BottomSheetMaterialDialog(builder.create());
    }
  }
}
