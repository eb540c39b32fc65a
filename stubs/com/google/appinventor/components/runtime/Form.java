// Stands in for App Inventor's Form: a screen, as an Activity whose components are built in code.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import java.util.Objects;

public abstract class Form extends Activity
    implements Component, ComponentContainer, HandlesEventDispatching {
  private LinearLayout root;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    root = new LinearLayout(this);
    root.setOrientation(LinearLayout.VERTICAL);
    setContentView(root);
    $define();
    EventDispatcher.dispatchEvent(this, "Initialize");
  }

  public abstract void $define();

  @Override
  public void onBackPressed() {
    if (!EventDispatcher.dispatchEvent(this, "BackPressed")) {
      super.onBackPressed();
    }
  }

  @Override
  protected void onDestroy() {
    EventDispatcher.removeDispatchDelegate(this);
    super.onDestroy();
  }

  public void Title(String title) {
    setTitle(title);
  }

  public String getStartValue() {
    // Reads a plain "startValue" extra; App Inventor's Form reads its own extra and decodes the
    // value as JSON.
    return Objects.toString(getIntent().getStringExtra("startValue"), "");
  }

  @Override
  public Activity $context() {
    return this;
  }

  @Override
  public void $add(View view) {
    root.addView(view);
  }
}
