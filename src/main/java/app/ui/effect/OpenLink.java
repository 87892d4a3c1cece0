/*
 * Action2 holding an android Uri, set once and never reassigned.
 */
package app.ui.effect;

import android.net.Uri;

public final class OpenLink implements Action2 {

  public final Uri uri;

  public OpenLink(Uri uri) {
    this.uri = uri;
  }
}
