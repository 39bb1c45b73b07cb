/*
 * Stand-in for the ToggleButtonLayout library, which no registry serves: a row of single-choice
 * toggles, one for each item of the menu given by app:toggleMenu, each drawn with the layout given
 * by app:toggleLayout (its ImageView @android:id/icon shows the item's icon). The selected toggle
 * is the selected view; a click selects it and tells the listener.
 */
package com.savvyapps.togglebuttonlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

public class ToggleButtonLayout extends LinearLayout {
  public interface OnToggledListener {
    void onToggled(ToggleButtonLayout layout, Toggle toggle, boolean selected);
  }

  public static final class Toggle {
    private final int id;

    Toggle(int id) {
      this.id = id;
    }

    public int getId() {
      return id;
    }
  }

  private OnToggledListener listener;

  public ToggleButtonLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToggleButtonLayout);
    int menuId = a.getResourceId(R.styleable.ToggleButtonLayout_toggleMenu, 0);
    int layoutId = a.getResourceId(R.styleable.ToggleButtonLayout_toggleLayout, 0);
    a.recycle();
    Menu menu = new PopupMenu(context, this).getMenu();
    new MenuInflater(context).inflate(menuId, menu);
    for (int i = 0; i < menu.size(); i++) {
      Toggle toggle = new Toggle(menu.getItem(i).getItemId());
      View view = LayoutInflater.from(context).inflate(layoutId, this, false);
      view.setId(toggle.getId());
      view.setContentDescription(menu.getItem(i).getTitle());
      ((ImageView) view.findViewById(android.R.id.icon)).setImageDrawable(menu.getItem(i).getIcon());
      view.setOnClickListener(v -> {
        setToggled(toggle.getId(), true);
        if (listener != null) {
          listener.onToggled(this, toggle, true);
        }
      });
      addView(view);
    }
  }

  /** Selecting one toggle clears the others. */
  public void setToggled(int id, boolean toggled) {
    for (int i = 0; i < getChildCount(); i++) {
      View view = getChildAt(i);
      if (view.getId() == id) {
        view.setSelected(toggled);
      } else if (toggled) {
        view.setSelected(false);
      }
    }
  }

  public void setOnToggledListener(OnToggledListener listener) {
    this.listener = listener;
  }
}
