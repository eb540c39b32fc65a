// Stands in for App Inventor's Notifier: shows short notices to the user.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.widget.Toast;

public class Notifier implements Component {
  private final Activity context;
  private int length = Toast.LENGTH_SHORT;

  public Notifier(ComponentContainer container) {
    context = container.$context();
  }

  public void NotifierLength(int length) {
    this.length = length;
  }

  public void ShowAlert(String notice) {
    Toast.makeText(context, notice, length).show();
  }
}
