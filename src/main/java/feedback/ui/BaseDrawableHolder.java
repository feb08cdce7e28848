/*
 * Abstract holder for one mutable Drawable that subclasses inherit.
 */
package feedback.ui;

import android.graphics.drawable.Drawable;

public abstract class BaseDrawableHolder {
  public Drawable drawable;
}
