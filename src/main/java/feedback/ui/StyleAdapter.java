package feedback.ui;

import app.feedback.IxreNiaThemes;

/**
 * Exposes a IxreNiaThemes instance as FeedbackSettings. Every getter reads hostColors on each
 * call, so reassigning this public field changes what later calls return.
 */
public final class StyleAdapter implements FeedbackSettings {
    public IxreNiaThemes hostColors;

    /**
     * colors is not checked here, so a null value fails only when a getter is first called.
     */
    public StyleAdapter(IxreNiaThemes colors) {
        super();
        this.hostColors = colors;
    }

    @Override
    public ColorValue getPrimaryColor() {
        // A new wrapper is built on every call, so two calls never return the same object.
        return new ColorValue(this.hostColors.getPrimaryColor());
    }

    @Override
    public FontProvider getTitleFont() {
        return new FontProvider(this.hostColors.getTitleFont());
    }

    @Override
    public ColorValue getTextColor() {
        return new ColorValue(this.hostColors.getTextColor());
    }

    @Override
    public ColorValue getBackgroundColor() {
        return new ColorValue(this.hostColors.getBackgroundColor());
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
    public ColorValue getAccentColor() {
        return new ColorValue(this.hostColors.getAccentColor());
    }

    @Override
    public FontProvider getButtonStyle() {
        return new FontProvider(this.hostColors.getButtonStyle());
    }

    @Override
    public ColorValue getCornerRadius() {
        return new ColorValue(this.hostColors.getCornerRadius());
    }

    @Override
    public ColorValue getStrokeColor() {
        return new ColorValue(this.hostColors.getStrokeColor());
    }

    @Override
    public ColorValue getHintColor() {
        return new ColorValue(this.hostColors.getHintColor());
    }

    @Override
    public ColorValue getErrorColor() {
        return new ColorValue(this.hostColors.getErrorColor());
    }

    @Override
    public boolean isDarkTheme() {
        // This is passed through as a plain boolean, unlike the other getters, which wrap their
        // value.
        return this.hostColors.isDarkTheme();
    }

    @Override
    public FontScaler getLogo() {
        return new FontScaler(this.hostColors.getLogo());
    }

    @Override
    public ColorValue getShadowColor() {
        return new ColorValue(this.hostColors.getShadowColor());
    }

    @Override
    public ColorValue getDividerColor() {
        return new ColorValue(this.hostColors.getDividerColor());
    }

    @Override
    public FontProvider getFontStyle() {
        return new FontProvider(this.hostColors.getFontStyle());
    }

    @Override
    public ColorValue getIconColor() {
        return new ColorValue(this.hostColors.getIconColor());
    }

    @Override
    public FontScaler getBannerImage() {
        return new FontScaler(this.hostColors.getBannerImage());
    }

    @Override
    public ColorValue getLinkColor() {
        return new ColorValue(this.hostColors.getLinkColor());
    }

    @Override
    public ColorValue getSuccessColor() {
        return new ColorValue(this.hostColors.getSuccessColor());
    }

    @Override
    public ColorValue getWarningColor() {
        return new ColorValue(this.hostColors.getWarningColor());
    }

    @Override
    public ColorValue getPlaceholderColor() {
        return new ColorValue(this.hostColors.getPlaceholderColor());
    }

    @Override
    public ColorValue getSecondaryColor() {
        return new ColorValue(this.hostColors.getSecondaryColor());
    }
}
