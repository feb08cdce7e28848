/*
 * Adapts a theme object to FeedbackSettings by wrapping each value it reads: colors and the corner
 * radius become ThemeValue, text styles become FontProvider, and the logo and banner image become
 * FontScaler, while isDarkTheme passes through as is. Each call builds a new wrapper, so two calls
 * never return the same instance.
 */
package feedback.ui;

import app.feedback.IxreNiaThemes;

/**
 * Exposes a IxreNiaThemes instance as FeedbackSettings. Every getter reads hostColors on each
 * call, so reassigning this public field changes what later calls return.
 */
public final class StyleAdapter implements FeedbackSettings {
    /**
     * Every getter dereferences this field, so a null value makes all of them throw
     * NullPointerException.
     */
    public IxreNiaThemes hostColors;

    public StyleAdapter(IxreNiaThemes colors) {
        super();
        this.hostColors = colors;
    }

    @Override
    public ThemeValue getPrimaryColor() {
        return new ThemeValue(this.hostColors.getPrimaryColor());
    }

    @Override
    public FontProvider getTitleFont() {
        // RatingItem applies this title font inside the center span; it reads a different theme
        // field from the one getTitleStyle reads.
        return new FontProvider(this.hostColors.getTitleFont());
    }

    @Override
    public ThemeValue getTextColor() {
        return new ThemeValue(this.hostColors.getTextColor());
    }

    @Override
    public ThemeValue getBackgroundColor() {
        return new ThemeValue(this.hostColors.getBackgroundColor());
    }

    @Override
    public FontProvider getTitleStyle() {
        return new FontProvider(this.hostColors.getTitleStyle());
    }

    @Override
    public FontProvider getBodyStyle() {
        return new FontProvider(this.hostColors.getBodyStyle());
    }

    @Override
    public ThemeValue getAccentColor() {
        return new ThemeValue(this.hostColors.getAccentColor());
    }

    @Override
    public FontProvider getButtonStyle() {
        // RatingItem uses this style for labels in the edge span.
        return new FontProvider(this.hostColors.getButtonStyle());
    }

    @Override
    public ThemeValue getCornerRadius() {
        // Corner radius comes back as a ThemeValue; the rounded top corners built by
        // ViewUtils.createRoundedBackground read getBannerImage instead.
        return new ThemeValue(this.hostColors.getCornerRadius());
    }

    @Override
    public ThemeValue getStrokeColor() {
        return new ThemeValue(this.hostColors.getStrokeColor());
    }

    @Override
    public ThemeValue getHintColor() {
        return new ThemeValue(this.hostColors.getHintColor());
    }

    @Override
    public ThemeValue getErrorColor() {
        // RatingItem shows active, unselected labels in the edge span in this color.
        return new ThemeValue(this.hostColors.getErrorColor());
    }

    @Override
    public boolean isDarkTheme() {
        return this.hostColors.isDarkTheme();
    }

    @Override
    public FontScaler getLogo() {
        return new FontScaler(this.hostColors.getLogo());
    }

    @Override
    public ThemeValue getShadowColor() {
        return new ThemeValue(this.hostColors.getShadowColor());
    }

    @Override
    public ThemeValue getDividerColor() {
        return new ThemeValue(this.hostColors.getDividerColor());
    }

    @Override
    public FontProvider getFontStyle() {
        // Base label style in RatingItem, applied at construction and outside both spans.
        return new FontProvider(this.hostColors.getFontStyle());
    }

    @Override
    public ThemeValue getIconColor() {
        return new ThemeValue(this.hostColors.getIconColor());
    }

    @Override
    public FontScaler getBannerImage() {
        return new FontScaler(this.hostColors.getBannerImage());
    }

    @Override
    public ThemeValue getLinkColor() {
        // RatingItem's color for an active, unselected label in the center span.
        return new ThemeValue(this.hostColors.getLinkColor());
    }

    @Override
    public ThemeValue getSuccessColor() {
        return new ThemeValue(this.hostColors.getSuccessColor());
    }

    @Override
    public ThemeValue getWarningColor() {
        return new ThemeValue(this.hostColors.getWarningColor());
    }

    @Override
    public ThemeValue getPlaceholderColor() {
        return new ThemeValue(this.hostColors.getPlaceholderColor());
    }

    @Override
    public ThemeValue getSecondaryColor() {
        // RatingItem's default label color whenever its active, unselected cases do not apply.
        return new ThemeValue(this.hostColors.getSecondaryColor());
    }
}
