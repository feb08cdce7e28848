/*
 * Settings interface that is read-only except for the index. FeedbackBottomSheet reads
 * isDismissable() to decide where outside touches go.
 */
package feedback.ui;

public interface SettingsStore {
    int getIndex();

    void setIndex(int i);

    int getCount();

    boolean isEnabled();

    String getTitle();

    int getColor();

    int getWidth();

    String getLabel();

    int getMargin();

    int getPadding();

    int getRadius();

    ThemeValue getStyle();

    ThemeValue getBackground();

    int getTextSize();

    int getHeight();

    boolean isVisible();

    boolean isDismissable();
}
