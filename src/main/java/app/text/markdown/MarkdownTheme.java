/*
 * Final set of markdown styling values that span-drawing code applies to a Paint. A Builder
 * collects the values, build() copies each into a final field, and the apply and get methods
 * change the given Paint or compute a size or color. Throughout, a 0 color, a 0 size or a null
 * typeface means unset. In that case the method falls back to another field, to the paint's own
 * color at a reduced alpha, or leaves the paint as it is. createDefault returns a Builder
 * pre-filled with density-scaled sizes.
 */
package app.text.markdown;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.util.Arrays;
import java.util.Locale;

public class MarkdownTheme {
    private static final float[] DEFAULT_HEADING_SCALES;

    protected final Typeface headingTypeface;
    protected final Typeface headingBoldTypeface;
    protected final Typeface codeTypeface;
    protected final int headingTextSize;
    protected final int codeTextSize;
    protected final int headingColor;
    protected final int codeTextColor;
    protected final int codeColor;
    protected final int linkColor;
    protected final boolean underlineLinks;
    protected final int baseSize;
    protected final int strokeWidth;
    protected final int blockMargin;
    protected final int paragraphMargin;
    protected final int bulletColor;
    /**
     * Assigned by reference from the builder; when it is null, applyHeadingLevel uses
     * DEFAULT_HEADING_SCALES.
     */
    protected final float[] headingScales;

    /**
     * Copies each builder field once, so later setter calls on the builder do not reach this
     * theme, though the headingScales array object is shared.
     */
    protected MarkdownTheme(Builder builder) {
        this.linkColor = builder.linkColor;
        this.underlineLinks = builder.underlineLinks;
        this.baseSize = builder.baseSize;
        this.blockMargin = builder.blockMargin;
        this.codeColor = builder.codeColor;
        this.ruleColor = builder.ruleColor;
        this.ruleWidth = builder.ruleWidth;
        this.quoteRadius = builder.quoteRadius;
        this.headingColor = builder.headingColor;
        this.codeTextColor = builder.codeTextColor;
        this.bulletColor = builder.bulletColor;
        this.tableBorderColor = builder.tableBorderColor;
        this.paragraphMargin = builder.paragraphMargin;
        this.headingTypeface = builder.headingTypeface;
        this.codeTypeface = builder.codeTypeface;
        this.headingTextSize = builder.headingTextSize;
        this.codeTextSize = builder.codeTextSize;
        this.strokeWidth = builder.strokeWidth;
        this.quoteColor = builder.quoteColor;
        this.headingBoldTypeface = builder.headingBoldTypeface;
        this.headingScales = builder.headingScales;
        this.tableRuleColor = builder.tableRuleColor;
        this.tableRuleWidth = builder.tableRuleWidth;
    }

    static {
        // Six multipliers for heading levels 1 through 6, read at index headingLevel - 1; a
        // level-1 heading on 16px text becomes 32px.
        float[] fArr = {2.0f, 1.5f, 1.17f, 1.0f, 0.83f, 0.67f};
        DEFAULT_HEADING_SCALES = fArr;
    }

    protected final int ruleColor;
    protected final int ruleWidth;
    protected final int quoteRadius;
    protected final int tableBorderColor;
    protected final int quoteColor;
    protected final int tableRuleColor;
    protected final int tableRuleWidth;

    /**
     * Fields without a setter here keep Java's 0 or null, which the apply methods read as unset.
     * These include linkColor, codeColor, the typefaces, the text sizes and headingScales.
     */
    public static class Builder {
        private int linkColor;
        private boolean underlineLinks;
        private int baseSize;
        private int blockMargin;
        private int ruleColor;
        private int ruleWidth;
        private int quoteRadius;
        private int bulletColor;
        private int tableBorderColor;
        private int paragraphMargin;
        private Typeface headingTypeface;
        private Typeface headingBoldTypeface;
        private Typeface codeTypeface;
        private int headingTextSize;
        private int codeTextSize;
        private int headingColor;
        private int codeTextColor;
        private int codeColor;
        private int strokeWidth;
        private int quoteColor;
        private float[] headingScales;
        private int tableRuleColor;
        private int tableRuleWidth;

        /**
         * Links are underlined unless turned off. A value of -1 for strokeWidth and tableRuleWidth
         * leaves the paint's stroke width alone, because applyQuote and applyTableRule set it only
         * when the value is 0 or more; a 0 here would set a hairline stroke.
         */
        Builder() {
            this.underlineLinks = true;
            this.strokeWidth = -1;
            this.tableRuleWidth = -1;
        }

        public Builder setRuleWidth(int px) {
            this.ruleWidth = px;
            return this;
        }

        /**
         * Capped later by getQuoteRadius at half of min(baseSize, width).
         */
        public Builder setQuoteRadius(int circleRadius) {
            this.quoteRadius = circleRadius;
            return this;
        }

        public Builder setBulletColor(int color) {
            this.bulletColor = color;
            return this;
        }

        public Builder setParagraphMargin(int paragraphMargin) {
            this.paragraphMargin = paragraphMargin;
            return this;
        }

        public Builder setHeadingColor(int headingColor) {
            this.headingColor = headingColor;
            return this;
        }

        public Builder setQuoteColor(int color) {
            this.quoteColor = color;
            return this;
        }

        public Builder setStrokeWidth(int strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Builder setUnderlineLinks(boolean underlineLinks) {
            this.underlineLinks = underlineLinks;
            return this;
        }

        public Builder setTableRuleWidth(int px) {
            this.tableRuleWidth = px;
            return this;
        }

        public Builder setBaseSize(int px) {
            this.baseSize = px;
            return this;
        }

        public Builder setBlockMargin(int px) {
            this.blockMargin = px;
            return this;
        }

        public MarkdownTheme build() {
            return new MarkdownTheme(this);
        }
    }

    /**
     * With codeColor unset, the fill is the paint's current color at alpha 25 out of 255, a faint
     * tint of the text color.
     */
    public void applyCodeBlock(Paint paint) {
        int defaultBackgroundAlpha = 25;
        int color = this.codeColor != 0 ? this.codeColor : io.noties.markwon.utils.ColorUtils.applyAlpha(paint.getColor(), defaultBackgroundAlpha);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
    }

    /**
     * Resolves color, typeface and size with the code value first and the heading value second. If
     * either typeface is set, only the size changes, and only when one size is positive. Otherwise
     * the paint switches to MONOSPACE and, with no positive size, shrinks by 0.87, so 20px text
     * becomes 17.4px.
     */
    public void applyCodeText(Paint paint) {
        Typeface typeface;
        int color = this.codeTextColor != 0 ? this.codeTextColor : this.headingColor;
        if (color != 0) {
            paint.setColor(color);
        }
        if (this.codeTypeface != null) {
            typeface = this.codeTypeface;
        } else {
            typeface = this.headingTypeface != null ? this.headingTypeface : null;
        }
        if (typeface != null) {
            paint.setTypeface(typeface);
            float textSize = this.codeTextSize > 0 ? this.codeTextSize : this.headingTextSize;
            if (textSize > 0) {
                paint.setTextSize(textSize);
                return;
            }
            return;
        }
        paint.setTypeface(Typeface.MONOSPACE);
        float textSize2 = this.codeTextSize > 0 ? this.codeTextSize : this.headingTextSize;
        if (textSize2 > 0) {
            paint.setTextSize(textSize2);
        } else {
            paint.setTextSize(paint.getTextSize() * 0.87f);
        }
    }

    /**
     * Follows the same fallback pattern as applyCodeText but reads only the heading fields.
     * Without headingTypeface the paint becomes MONOSPACE, and with headingTextSize at 0, 16px
     * text drops to 13.92px.
     */
    public void applyHeading(Paint paint) {
        if (this.headingColor != 0) {
            paint.setColor(this.headingColor);
        }
        if (this.headingTypeface != null) {
            paint.setTypeface(this.headingTypeface);
            if (this.headingTextSize > 0) {
                paint.setTextSize(this.headingTextSize);
                return;
            }
            return;
        }
        paint.setTypeface(Typeface.MONOSPACE);
        if (this.headingTextSize > 0) {
            paint.setTextSize(this.headingTextSize);
        } else {
            paint.setTextSize(paint.getTextSize() * 0.87f);
        }
    }

    /**
     * An unset quoteColor gives the paint color at alpha 75, three times the fallback alpha of the
     * code-block and table methods.
     */
    public void applyQuote(Paint paint) {
        int defaultBackgroundAlpha = 75;
        paint.setColor(this.quoteColor != 0 ? this.quoteColor : io.noties.markwon.utils.ColorUtils.applyAlpha(paint.getColor(), defaultBackgroundAlpha));
        paint.setStyle(Paint.Style.FILL);
        if (this.strokeWidth >= 0) {
            paint.setStrokeWidth(this.strokeWidth);
        }
    }

    /**
     * Without headingBoldTypeface the paint gets fake bold instead. The size is multiplied, not
     * set, so it builds on the paint's current size: level 3 on 18px text gives 18 × 1.17 =
     * 21.06px. A level above the array length throws IllegalStateException, and a level of 0 or
     * below passes the length check but fails on the array index.
     */
    public void applyHeadingLevel(Paint paint, int headingLevel) {
        if (this.headingBoldTypeface == null) {
            paint.setFakeBoldText(true);
        } else {
            paint.setTypeface(this.headingBoldTypeface);
        }
        float[] headingScales = this.headingScales != null ? this.headingScales : DEFAULT_HEADING_SCALES;
        if (headingScales != null && headingScales.length >= headingLevel) {
            paint.setTextSize(paint.getTextSize() * headingScales[headingLevel - 1]);
        } else {
            throw new IllegalStateException(String.format(Locale.US, "Supplied heading level: %d is invalid, where configured heading sizes are: `%s`", new Object[]{Integer.valueOf(headingLevel), Arrays.toString(headingScales)}));
        }
    }

    /**
     * For a plain Paint with linkColor unset, the color is left as is; a TextPaint supplies its
     * own linkColor instead.
     */
    public void applyLink(Paint paint) {
        paint.setUnderlineText(this.underlineLinks);
        if (this.linkColor != 0) {
            paint.setColor(this.linkColor);
        } else if (paint instanceof TextPaint) {
            TextPaint tp = (TextPaint) paint;
            paint.setColor(tp.linkColor);
        }
    }

    /**
     * A TextPaint-only form of applyLink, so when linkColor is unset the fallback to
     * paint.linkColor always applies.
     */
    public void applyLinkText(TextPaint paint) {
        paint.setUnderlineText(this.underlineLinks);
        if (this.linkColor != 0) {
            paint.setColor(this.linkColor);
        } else {
            paint.setColor(paint.linkColor);
        }
    }

    /**
     * Zero means unset for both values: the color is kept and the stroke width is not touched.
     */
    public void applyRule(Paint paint) {
        paint.setColor(this.ruleColor == 0 ? paint.getColor() : this.ruleColor);
        if (this.ruleWidth != 0) {
            paint.setStrokeWidth(this.ruleWidth);
        }
    }

    /**
     * Mirrors applyQuote but with the fainter alpha of 25 and its own width, and the builder's -1
     * default skips setStrokeWidth.
     */
    public void applyTableRule(Paint paint) {
        int defaultBackgroundAlpha = 25;
        paint.setColor(this.tableRuleColor != 0 ? this.tableRuleColor : io.noties.markwon.utils.ColorUtils.applyAlpha(paint.getColor(), defaultBackgroundAlpha));
        paint.setStyle(Paint.Style.FILL);
        if (this.tableRuleWidth >= 0) {
            paint.setStrokeWidth(this.tableRuleWidth);
        }
    }

    public int getBaseSize() {
        return this.baseSize;
    }

    /**
     * Rounds a quarter of baseSize to the nearest pixel: baseSize 30 gives 7.5 + 0.5 = 8, and 22
     * gives 5.5 + 0.5 = 6.
     */
    public int getBlockMargin() {
        float defaultBlockMarginMultiplier = 0.25f;
        return this.blockMargin == 0 ? (int) ((this.baseSize * defaultBlockMarginMultiplier) + 0.5f) : this.blockMargin;
    }

    /**
     * The result never exceeds half the smaller of baseSize and width. With baseSize 24 and width
     * 10 the cap is 5, so a configured 8 or an unset 0 both yield 5, while a configured 3 stays 3.
     */
    public int getQuoteRadius(int width) {
        int maxRadius = Math.min(this.baseSize, width) / 2;
        return (this.quoteRadius == 0 || this.quoteRadius > maxRadius) ? maxRadius : this.quoteRadius;
    }

    /**
     * An unset bulletColor falls back to the paint color at alpha 25.
     */
    public int getBulletColor(Paint paint) {
        if (this.bulletColor != 0) {
            return this.bulletColor;
        }
        int defaultBackgroundAlpha = 25;
        return io.noties.markwon.utils.ColorUtils.applyAlpha(paint.getColor(), defaultBackgroundAlpha);
    }

    /**
     * Falls back in order: tableBorderColor, then bulletColor, then the paint color at alpha 25.
     */
    public int getTableBorderColor(Paint paint) {
        int border = this.tableBorderColor == 0 ? this.bulletColor : this.tableBorderColor;
        if (border != 0) {
            return border;
        }
        int defaultBackgroundAlpha = 25;
        return io.noties.markwon.utils.ColorUtils.applyAlpha(paint.getColor(), defaultBackgroundAlpha);
    }

    public int getParagraphMargin() {
        return this.paragraphMargin;
    }

    /**
     * Returns the Builder rather than a theme, so callers can change values before build().
     */
    public static Builder createDefault(Context context) {
        io.noties.markwon.utils.Dip dipUnitUtil = io.noties.markwon.utils.Dip.create(context);
        // Sizes pass through dipUnitUtil.toPx. blockMargin is set here, so getBlockMargin's fallback
        // applies only if a caller resets it to 0.
        return new Builder().setParagraphMargin(dipUnitUtil.toPx(8)).setBaseSize(dipUnitUtil.toPx(24)).setBlockMargin(dipUnitUtil.toPx(4)).setRuleWidth(dipUnitUtil.toPx(1)).setStrokeWidth(dipUnitUtil.toPx(1)).setTableRuleWidth(dipUnitUtil.toPx(4));
    }

}
