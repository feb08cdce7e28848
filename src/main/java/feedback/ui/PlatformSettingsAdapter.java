/*
 * Forwards each member to the wrapped app-side SettingsStore. The exceptions are getPadding, which
 * turns the source's target platform into a numeric code, and getStyle and getBackground, which
 * wrap raw source values in a new ThemeValue on each call. FeedbackComponent keeps this adapter
 * both as its settings field and inside trigger.
 */
package feedback.ui;

import kotlin.NoWhenBranchMatchedException;

import ru.ixrenia.pub.sdk.UxFbTargetPlatform;

import app.feedback.SettingsStore;

/**
 * Adapts the app's settings to the SDK's SettingsStore. Every member reads or writes the source at call time;
 * nothing is cached.
 */
public final class PlatformSettingsAdapter implements feedback.ui.SettingsStore {
  public final SettingsStore source;

  @Override
  public final int getIndex() {
    return this.source.getIndex();
  }

  @Override
  public final void setIndex(int index) {
    // Writes straight through to the source, so the next getIndex reads the new value.
    this.source.setIndex(index);
  }

  public PlatformSettingsAdapter(SettingsStore source) {
    this.source = source;
  }

  @Override
  public final int getCount() {
    return this.source.getCount();
  }

  @Override
  public final boolean isEnabled() {
    return this.source.isEnabled();
  }

  @Override
  public final String getTitle() {
    return this.source.getTitle();
  }

  @Override
  public final int getColor() {
    return this.source.getColor();
  }

  @Override
  public final int getWidth() {
    return this.source.getWidth();
  }

  @Override
  public final String getLabel() {
    return this.source.getLabel();
  }

  @Override
  public final int getMargin() {
    return this.source.getMargin();
  }

  /**
   * Ignores any padding in the source and returns a platform code: NATIVE gives 1, RN gives 2,
   * FLUTTER gives 3. Any other constant throws NoWhenBranchMatchedException, and a null platform
   * makes the switch throw NullPointerException.
   */
  @Override
  public final int getPadding() {
    UxFbTargetPlatform platform = this.source.getTargetPlatform();
    int code;
    switch (platform) {
      case NATIVE:
        code = 1;
        break;
      case RN:
        code = 2;
        break;
      case FLUTTER:
        code = 3;
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }

    return code;
  }

  @Override
  public final int getRadius() {
    return this.source.getRadius();
  }

  @Override
  public final ThemeValue getStyle() {
    // A new ThemeValue is created per call, so two calls never return the same object.
    return new ThemeValue(this.source.getStyle());
  }

  @Override
  public final ThemeValue getBackground() {
    return new ThemeValue(this.source.getBackground());
  }

  @Override
  public final int getTextSize() {
    return this.source.getTextSize();
  }

  @Override
  public final int getHeight() {
    return this.source.getHeight();
  }

  @Override
  public final boolean isVisible() {
    return this.source.isVisible();
  }

  @Override
  public final boolean isDismissable() {
    return this.source.isDismissable();
  }
}
