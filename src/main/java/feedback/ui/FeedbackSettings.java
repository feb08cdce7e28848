/*
 * Theme contract: colours and corner radius come as ThemeValue, text styles as FontProvider, logo
 * and banner as FontScaler, plus a dark-theme flag. Factories cast provider output to this type
 * before passing it to dialogs and widgets.
 */
package feedback.ui;

public interface FeedbackSettings {
  ThemeValue getAccentColor();

  ThemeValue getBackgroundColor();

  ThemeValue getTextColor();

  ThemeValue getHintColor();

  ThemeValue getErrorColor();

  ThemeValue getStrokeColor();

  ThemeValue getSuccessColor();

  ThemeValue getWarningColor();

  ThemeValue getDividerColor();

  ThemeValue getShadowColor();

  ThemeValue getPrimaryColor();

  ThemeValue getSecondaryColor();

  ThemeValue getPlaceholderColor();

  FontProvider getFontStyle();

  FontProvider getTitleStyle();

  FontProvider getTitleFont();

  FontProvider getBodyStyle();

  FontProvider getButtonStyle();

  ThemeValue getIconColor();

  FontScaler getLogo();

  FontScaler getBannerImage();

  ThemeValue getLinkColor();

  boolean isDarkTheme();

  ThemeValue getCornerRadius();
}
