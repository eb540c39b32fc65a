// Stands in for App Inventor's HorizontalArrangement: a row that holds other components.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class HorizontalArrangement implements Component, ComponentContainer {
  private final LinearLayout view;

  public HorizontalArrangement(ComponentContainer container) {
    view = new LinearLayout(container.$context());
    container.$add(view);
  }

  // -2 fills the container.
  public void Width(int width) {
    // Any other value is set as is, so -1, which is App Inventor's automatic width, becomes
    // Android's MATCH_PARENT here.
    view.getLayoutParams().width = width == -2 ? ViewGroup.LayoutParams.MATCH_PARENT : width;
  }

  @Override
  public Activity $context() {
    return (Activity) view.getContext();
  }

  @Override
  public void $add(View child) {
    view.addView(child);
  }
}
