/*
 * A mutable record with public fields. Only shape is set by the constructor; every other field
 * starts at a default that a builder overwrites one by one, and the has/is flags say which
 * optional groups apply.
 */
package xyz.dramenia.ui;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;

/**
 * The attributes a DrawableBuilder collects before it builds its GradientDrawable: shape, corners,
 * solid or gradient colours, stroke, size, ring, inset and ripple. Sizes in px, -1 for unset.
 */
public final class DrawableAttributes {
    public int shape;
    public int cornerRadius;
    public int topLeftRadius;
    public int topRightRadius;
    public int bottomRightRadius;
    public int bottomLeftRadius;

    /**
     * -1 leaves the ring's size to the ratios. 3 and 9 are GradientDrawable's own defaults: a
     * 90px-wide ring gets an inner radius of 30px and a thickness of 10px.
     */
    public int innerRadius = -1;
    public float innerRadiusRatio = 3f;
    public int thickness = -1;
    public float thicknessRatio = 9f;
    public boolean useLevelForShape = true;

    public boolean isGradient;
    public int gradientType = GradientDrawable.LINEAR_GRADIENT;
    public int gradientRadiusType;
    /**
     * Fractions of the bounds: 0.5 puts the gradient's centre in the middle of the shape.
     */
    public float gradientRadius = 0.5f;
    public float gradientCenterX = 0.5f;
    public float gradientCenterY = 0.5f;
    public int gradientAngle;
    public boolean hasCenterColor;
    /**
     * A boxed Integer, so null can stand for no centre colour next to hasCenterColor.
     */
    public Integer centerColor;
    /**
     * Unless set, a gradient runs from opaque white to opaque black.
     */
    public int startColor = 0xFFFFFFFF;
    public int endColor = 0xFF000000;
    public boolean useLevel;

    public int solidColor;
    public ColorStateList solidColorStateList;
    public int width = -1;
    public int height = -1;

    public int strokeWidth;
    public int strokeColor;
    public ColorStateList strokeColorStateList;
    public float dashWidth;
    public float dashGap;

    public boolean hasInset;
    public int insetValue;

    public boolean hasRipple;
    /**
     * Black at alpha 0x1F (31 of 255, about 12%).
     */
    public int rippleColor = 0x1F000000;
    public ColorStateList rippleColorStateList;
    public int rippleRadius = -1;

    public DrawableAttributes(int shape) {
        this.shape = shape;
    }
}
