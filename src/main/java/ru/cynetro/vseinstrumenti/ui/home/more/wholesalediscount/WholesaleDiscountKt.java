/*
 * Draws a four-step wholesale discount scale on a Compose canvas. It shows a horizontal track with
 * a milestone circle at each of the first four prices, price labels above and discount labels
 * below. The track is filled up to the cart total, and the last reached discount is shown as a
 * filled rounded badge. wholesaleDiscountContent reads colors, dimensions and text styles through
 * WholesaleDiscountStyles from the three composition locals defined here. It remembers the fill
 * fraction, the reached index and the measured labels, sizes the canvas from those measurements,
 * and hands everything to drawChain, which does all drawing in pixels. prices and discounts each
 * need at least four entries, with prices in non-decreasing order.
 */
package ru.cynetro.vseinstrumenti.ui.home.more.wholesalediscount;

import androidx.compose.ui.geometry.Size;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.StrokeCap;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.TextMeasurer;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.TextPainterKt;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextMeasurerHelperKt;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.data.model.Price;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.geometry.CornerRadiusKt;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;
import androidx.compose.runtime.SnapshotStateKt;

public abstract class WholesaleDiscountKt {
    /**
     * Composition locals for the chain's dimensions, colors and text styles; when nothing is
     * provided above the reader, each falls back to a new object from its factory in the static
     * block.
     */
    private static final ProvidableCompositionLocal<ChainViewDimens> dimensions;
    private static final ProvidableCompositionLocal<ChainViewColors> colors;
    private static final ProvidableCompositionLocal<ChainViewTextStyles> typography;

    /**
     * Composable entry point. The composer and $changed follow the Compose calling convention, and
     * defaultsMask marks which parameters take their defaults. The first four entries of prices,
     * discounts and their measured labels are read by index, so shorter arrays throw.
     */
    public static final void wholesaleDiscountContent(Modifier modifier, final int cartPrice, final Price[] prices, final Integer[] discounts, float secondStageWeight, Composer composer, final int $changed, final int defaultsMask) {
        Composer composer2 = composer.startRestartGroup(-1447684647);
        // Bit 1 of defaultsMask means no modifier was passed, so the empty Modifier is used.
        final Modifier modifier4 = (defaultsMask & 1) != 0 ? Modifier.Companion : modifier;
        final float secondStageWeight2;
        // Bit 16 marks the weight as defaulted; 0.25 gives the middle stage a quarter of the
        // track.
        if ((defaultsMask & 16) != 0) {
            secondStageWeight2 = 0.25f;
        } else {
            secondStageWeight2 = secondStageWeight;
        }
        // Every style value comes from the composition locals through WholesaleDiscountStyles, and
        // each getter call consumes the local again, so a provided override reaches all of them.
        final SolidColor activeBrush = ComposeJava.SolidColor(WholesaleDiscountStyles.instance.getColors(composer2, 6).getActive());
        final SolidColor inactiveBrush = ComposeJava.SolidColor(WholesaleDiscountStyles.instance.getColors(composer2, 6).getInactive());
        final long inactiveTextColor = WholesaleDiscountStyles.instance.getColors(composer2, 6).getTextOnSurface();
        final long activeTextColor = WholesaleDiscountStyles.instance.getColors(composer2, 6).getTextOnActive();
        final float milestoneRadius = WholesaleDiscountStyles.instance.getDimensions(composer2, 6).getMilestoneRadius();
        final float trackThickness = WholesaleDiscountStyles.instance.getDimensions(composer2, 6).getTrackThickness();
        final float accumulationPadding = WholesaleDiscountStyles.instance.getDimensions(composer2, 6).getAccumulationToMilestoneSpacing();
        final float milestoneAndDiscountPadding = WholesaleDiscountStyles.instance.getDimensions(composer2, 6).getMilestoneToDiscountSpacing();
        final float activeDiscountHorizontalPadding = WholesaleDiscountStyles.instance.getDimensions(composer2, 6).getActiveDiscountPaddingHorizontal();
        final float activeDiscountVerticalPadding = WholesaleDiscountStyles.instance.getDimensions(composer2, 6).getActiveDiscountPaddingVertical();
        final float activeDiscountCornerRadius = WholesaleDiscountStyles.instance.getDimensions(composer2, 6).getActiveDiscountRadius();
        TextStyle captionTextStyle = WholesaleDiscountStyles.instance.getTypography(composer2, 6).getAccumulation();
        TextStyle normalTextStyle = WholesaleDiscountStyles.instance.getTypography(composer2, 6).getActiveDiscount();
        TextStyle boldTextStyle = WholesaleDiscountStyles.instance.getTypography(composer2, 6).getInactiveDiscount();

        // Share of the track taken by the first and by the last stage
        composer2.startReplaceGroup(163129413);
        // The two outer stages split what the middle stage leaves. With weight 0.25, each gets (1
        // − 0.25) / 2 = 0.375, so the milestones sit at 0, 0.375, 0.625 and 1.0 of the track, the
        // same fractions drawChain uses to place them.
        Object inactiveStageValue = composer2.rememberedValue();
        if (inactiveStageValue == Composer.Companion.getEmpty()) {
            inactiveStageValue = (1.0f - secondStageWeight2) / 2.0f;
            composer2.updateRememberedValue(inactiveStageValue);
        }
        final float inactiveStageWeight = ((Number) inactiveStageValue).floatValue();
        composer2.endReplaceGroup();

        composer2.startReplaceGroup(163133602);
        boolean progressValueStale = composer2.changed(cartPrice);
        Object progressValue = composer2.rememberedValue();
        if (progressValueStale || progressValue == Composer.Companion.getEmpty()) {
            float milestoneProgress = 1.0f;
            // The fill fraction is piecewise linear: below prices[0] it is 0, at or above
            // prices[3] it stays 1, and inside a stage it advances by that stage's weight in
            // proportion to how far the cart is through it. With prices 1000, 5000, 10000, 20000
            // and weight 0.25, a cart of 3000 gives 2000 × 0.375 / 4000 = 0.1875, and a cart of
            // 7500 gives 0.375 + 2500 × 0.25 / 5000 = 0.5. Each division is reached only when the
            // cart lies strictly between two prices, so non-decreasing prices never divide by
            // zero.
            if (cartPrice < prices[0].getPrice()) {
                milestoneProgress = 0.0f;
            } else if (cartPrice < prices[1].getPrice()) {
                int localSize = prices[1].getPrice() - prices[0].getPrice();
                milestoneProgress = (cartPrice - prices[0].getPrice()) * inactiveStageWeight / localSize;
            } else if (cartPrice < prices[2].getPrice()) {
                int localSize = prices[2].getPrice() - prices[1].getPrice();
                milestoneProgress = inactiveStageWeight + (cartPrice - prices[1].getPrice()) * secondStageWeight2 / localSize;
            } else if (cartPrice < prices[3].getPrice()) {
                int localSize = prices[3].getPrice() - prices[2].getPrice();
                milestoneProgress = inactiveStageWeight + secondStageWeight2 + (cartPrice - prices[2].getPrice()) * inactiveStageWeight / localSize;
            }
            progressValue = milestoneProgress;
            composer2.updateRememberedValue(progressValue);
        }
        final float progress = ((Number) progressValue).floatValue();
        composer2.endReplaceGroup();

        // Index of the last reached milestone, -1 if none
        composer2.startReplaceGroup(163163545);
        boolean indexValueStale = composer2.changed(cartPrice);
        Object indexValue = composer2.rememberedValue();
        if (indexValueStale || indexValue == Composer.Companion.getEmpty()) {
            int reachedIndex;
            // Finds the first price above the cart and steps back one. With the prices above, 7500
            // stops at index 2 and yields 1, while 20000 or more runs off the end and yields
            // prices.length − 1. drawChain draws a badge only for results 0 to 3.
            if (cartPrice >= prices[0].getPrice()) {
                int priceIndex = 0;
                while (true) {
                    if (priceIndex >= prices.length) {
                        reachedIndex = prices.length - 1;
                        break;
                    }
                    if (cartPrice < prices[priceIndex].getPrice()) {
                        reachedIndex = priceIndex - 1;
                        break;
                    }
                    priceIndex++;
                }
            } else {
                reachedIndex = -1;
            }
            indexValue = reachedIndex;
            composer2.updateRememberedValue(indexValue);
        }
        final int index = ((Number) indexValue).intValue();
        composer2.endReplaceGroup();

        TextMeasurer rememberTextMeasurer = TextMeasurerHelperKt.rememberTextMeasurer(0, composer2, 0, 1);
        // The price strings are rebuilt on each composition, and their measurements below are
        // remembered until the strings change.
        ArrayList<String> destination = new ArrayList<>(prices.length);
        for (Price item : prices) {
            destination.add(item.render());
        }

        composer2.startReplaceGroup(163178909);
        boolean priceTextsValueStale = composer2.changed(destination);
        Object priceTextsValue = composer2.rememberedValue();
        if (priceTextsValueStale || priceTextsValue == Composer.Companion.getEmpty()) {
            ArrayList<TextLayoutResult> measured = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(destination, 10));
            priceTextsValue = measured;
            for (String text : destination) {
                // Price labels use the accumulation text style; their sizes set the space above
                // the track and the label positions in drawChain.
                measured.add(ComposeJava.measure(rememberTextMeasurer, text, captionTextStyle));
            }
            composer2.updateRememberedValue(priceTextsValue);
        }
        final List<TextLayoutResult> priceTexts = (List<TextLayoutResult>) priceTextsValue;
        composer2.endReplaceGroup();

        composer2.startReplaceGroup(163183767);
        ArrayList<String> discountTitles = new ArrayList<>(discounts.length);
        for (Integer discount : discounts) {
            // Formats the discount string resource with each discount value on every composition;
            // intValue() makes a null entry throw.
            discountTitles.add(StringResources_androidKt.stringResource(R.string.catalog_product_wholesale_discount_percent, new Object[]{discount.intValue()}, composer2, 64));
        }
        composer2.endReplaceGroup();

        composer2.startReplaceGroup(163187547);
        Object activeDiscountsValue = composer2.rememberedValue();
        // The active-discount measurements size both the badge text and the rounded box drawn
        // around it in drawChain.
        if (activeDiscountsValue == Composer.Companion.getEmpty()) {
            ArrayList<TextLayoutResult> measured = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(discountTitles, 10));
            activeDiscountsValue = measured;
            for (String text : discountTitles) {
                measured.add(ComposeJava.measure(rememberTextMeasurer, text, normalTextStyle));
            }
            composer2.updateRememberedValue(activeDiscountsValue);
        }
        final List<TextLayoutResult> activeDiscounts = (List<TextLayoutResult>) activeDiscountsValue;
        composer2.endReplaceGroup();

        // The tallest price label sets the space above the track. Only the low 32 bits of each getSize()
        // value are read, which is the y half under the packing noted in drawChain. An empty list
        // throws NoSuchElementException.
        Iterator<TextLayoutResult> priceIterator = priceTexts.iterator();
        if (!priceIterator.hasNext()) {
            throw new NoSuchElementException();
        }
        int maxHeight = (int) (ComposeJava.getSize(priceIterator.next()) & 0xffffffffL);
        while (priceIterator.hasNext()) {
            int maxHeight2 = (int) (ComposeJava.getSize(priceIterator.next()) & 0xffffffffL);
            if (maxHeight < maxHeight2) {
                maxHeight = maxHeight2;
            }
        }
        // Converts the tallest label height from pixels to dp at the current density, so it can be
        // added to the dp dimensions below.
        final float priceTextHeight = intToDp(maxHeight, composer2, 0);

        composer2.startReplaceGroup(163196445);
        Object inactiveDiscountsValue = composer2.rememberedValue();
        // The same titles measured in the inactive-discount style, drawn for every milestone that
        // is not the reached one.
        if (inactiveDiscountsValue == Composer.Companion.getEmpty()) {
            ArrayList<TextLayoutResult> measured = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(discountTitles, 10));
            inactiveDiscountsValue = measured;
            for (String text : discountTitles) {
                measured.add(ComposeJava.measure(rememberTextMeasurer, text, boldTextStyle));
            }
            composer2.updateRememberedValue(inactiveDiscountsValue);
        }
        final List<TextLayoutResult> inactiveDiscounts = (List<TextLayoutResult>) inactiveDiscountsValue;
        composer2.endReplaceGroup();

        // As with prices, the tallest inactive title sets the height of the label row under the
        // track; an empty discounts array throws NoSuchElementException here.
        Iterator<TextLayoutResult> inactiveIterator = inactiveDiscounts.iterator();
        if (!inactiveIterator.hasNext()) {
            throw new NoSuchElementException();
        }
        int maxHeight4 = (int) (ComposeJava.getSize(inactiveIterator.next()) & 0xffffffffL);
        while (inactiveIterator.hasNext()) {
            int maxHeight5 = (int) (ComposeJava.getSize(inactiveIterator.next()) & 0xffffffffL);
            if (maxHeight4 < maxHeight5) {
                maxHeight4 = maxHeight5;
            }
        }
        float inactiveDiscountHeight = intToDp(maxHeight4, composer2, 0);

        composer2.startReplaceGroup(163205499);
        // Only priceTextHeight is a key, so the remembered height is recomputed when the tallest
        // price label changes height.
        boolean heightValueStale = composer2.changed(priceTextHeight);
        Object heightValue = composer2.rememberedValue();
        if (heightValueStale || heightValue == Composer.Companion.getEmpty()) {
            // Stacks, top to bottom, the price labels, the padding above the track, the milestone
            // diameter, the padding below it, and the discount row with the badge's top and bottom
            // padding. For example, radius 6, price labels 16, paddings 4 and 8, discount title 18
            // and vertical padding 4 give 12 + 16 + 4 + 8 + 18 + 8 = 66 dp. This matches the y
            // positions drawChain computes, so a badge fits when its title is no taller than the
            // tallest inactive title.
            heightValue = ComposeJava.boxDp(DpKt.getDp(DpKt.getDp(DpKt.getDp(DpKt.getDp(DpKt.getDp(DpKt.getDp(milestoneRadius * 2) + priceTextHeight) + accumulationPadding) + milestoneAndDiscountPadding) + inactiveDiscountHeight) + DpKt.getDp(2 * activeDiscountVerticalPadding)));
            composer2.updateRememberedValue(heightValue);
        }
        float height = ComposeJava.unboxDp(((Dp) heightValue));
        composer2.endReplaceGroup();

        // The canvas takes the caller's modifier plus the computed height, and its width is
        // whatever the layout gives it. The draw lambda captures every value computed above and
        // calls drawChain on each draw pass.
        CanvasKt.Canvas(ComposeJava.height(modifier4, height), drawScope -> drawChain(priceTextHeight,
                accumulationPadding, milestoneRadius, milestoneAndDiscountPadding, progress, inactiveStageWeight, secondStageWeight2, inactiveBrush, trackThickness, activeBrush, prices, priceTexts, index, activeDiscounts, activeDiscountHorizontalPadding, activeDiscountVerticalPadding, activeDiscountCornerRadius, activeTextColor, inactiveDiscounts, inactiveTextColor, cartPrice, (DrawScope) drawScope), composer2, 0);

        ScopeUpdateScope scope = composer2.endRestartGroup();
        // A non-null scope gets a lambda that reruns this function through
        // restartWholesaleDiscountContent with the same arguments, so this content can recompose
        // on its own. The already resolved weight is passed back with the original defaultsMask.
        if (scope != null) {
            scope.updateScope((updatedComposer, flags) -> restartWholesaleDiscountContent(modifier4, cartPrice, prices, discounts, secondStageWeight2, $changed, defaultsMask, (Composer) updatedComposer, (Integer) flags));
        }
    }

    /**
     * Draws the whole chain into drawScope. Dp values are converted with the draw scope's density,
     * text sizes from TextLayoutResult are already pixels, and x positions derive from the canvas
     * width. The chain therefore stretches horizontally with the canvas, while its vertical layout
     * matches the height computed in wholesaleDiscountContent.
     */
    private static final Unit drawChain(float priceTextHeight, float accumulationPadding, float milestoneRadius, float milestoneAndDiscountPadding, float progress, float inactiveStageWeight, float secondStageWeight, SolidColor inactiveBrush, float trackThickness, SolidColor activeBrush, Price[] prices, List<TextLayoutResult> priceTexts, int index, List<TextLayoutResult> activeDiscounts, float activeDiscountHorizontalPadding, float activeDiscountVerticalPadding, float activeDiscountCornerRadius, long activeTextColor, List<TextLayoutResult> inactiveDiscounts, long inactiveTextColor, int cartPrice, DrawScope drawScope) {
        // Vertical center of the track and top of the discount labels
        float trackY = ComposeJava.toPx(drawScope, priceTextHeight) + ComposeJava.toPx(drawScope,
                accumulationPadding) + ComposeJava.toPx(drawScope, milestoneRadius);
        float discountTop = trackY + ComposeJava.toPx(drawScope, milestoneRadius) + ComposeJava.toPx(drawScope,
                milestoneAndDiscountPadding);
        // Offsets and sizes are packed with x in the high and y in the low 32 bits
        long start = OffsetKt.Offset(ComposeJava.toPx(drawScope, milestoneRadius), trackY);
        // The end milestone's center is inset by the radius from the canvas's right edge, as the
        // start's is from the left, so both circles stay inside the canvas.
        long end = OffsetKt.Offset(Float.intBitsToFloat((int) (ComposeJava.getSize(drawScope) >> 32)) - ComposeJava.toPx(drawScope, milestoneRadius), trackY);
        int endXBits = (int) (end >> 32);
        float endX = Float.intBitsToFloat(endXBits);
        int startXBits = (int) (start >> 32);
        // Track width between the outer milestone centers; for a 300 px canvas with a 12 px radius
        // it is 288 − 12 = 276.
        float trackWidth = endX - Float.intBitsToFloat(startXBits);
        // The inner milestones sit at the stage weight boundaries. With weights 0.375 and 0.25 and
        // the 276 px track above, they land at x = 12 + 103.5 = 115.5 and x = 12 + 172.5 = 184.5.
        long second = OffsetKt.Offset(Float.intBitsToFloat(startXBits) + trackWidth * inactiveStageWeight, trackY);
        long fourth = OffsetKt.Offset(Float.intBitsToFloat(startXBits) + trackWidth * (inactiveStageWeight + secondStageWeight), trackY);
        // The full track is drawn in the inactive brush first, and the active segment, ending at
        // progress × trackWidth with a round cap, is drawn over it; reversing the order would hide
        // the fill.
        ComposeJava.drawLine(drawScope, inactiveBrush, start, end, ComposeJava.toPx(drawScope, trackThickness));
        ComposeJava.drawLine(drawScope, activeBrush, start, OffsetKt.Offset(Float.intBitsToFloat(startXBits) + progress * trackWidth, trackY),
                ComposeJava.toPx(drawScope, trackThickness), ComposeJava.getRound(StrokeCap.Companion));
        // Each milestone circle takes the active brush once the cart reaches its price, so a cart
        // exactly at a price already counts as reached.
        ComposeJava.drawCircle(drawScope, selectBarColor(cartPrice, activeBrush, inactiveBrush, prices[0].getPrice()),
                ComposeJava.toPx(drawScope, milestoneRadius), start);
        ComposeJava.drawCircle(drawScope, selectBarColor(cartPrice, activeBrush, inactiveBrush, prices[1].getPrice()),
                ComposeJava.toPx(drawScope, milestoneRadius), second);
        ComposeJava.drawCircle(drawScope, selectBarColor(cartPrice, activeBrush, inactiveBrush, prices[2].getPrice()),
                ComposeJava.toPx(drawScope, milestoneRadius), fourth);
        ComposeJava.drawCircle(drawScope, selectBarColor(cartPrice, activeBrush, inactiveBrush, prices[3].getPrice()),
                ComposeJava.toPx(drawScope, milestoneRadius), end);
        // The first price label is drawn with no offset argument. The next two are centered over
        // their milestones, and the last is right-aligned so its right edge meets the canvas edge
        // at endX + radius. All price labels sit at y = 0, above the track.
        ComposeJava.drawText(drawScope, priceTexts.get(0));
        TextLayoutResult secondPriceText = priceTexts.get(1);
        int secondXBits = (int) (second >> 32);
        // A TextLayoutResult size holds the integer width in the high half, read as an int rather
        // than as float bits; half of it is subtracted to center the label.
        ComposeJava.drawText(drawScope, secondPriceText,
                OffsetKt.Offset(Float.intBitsToFloat(secondXBits) - (int) (ComposeJava.getSize(priceTexts.get(1)) >> 32) / 2.0f, 0.0f));
        TextLayoutResult fourthPriceText = priceTexts.get(2);
        int fourthXBits = (int) (fourth >> 32);
        ComposeJava.drawText(drawScope, fourthPriceText,
                OffsetKt.Offset(Float.intBitsToFloat(fourthXBits) - (int) (ComposeJava.getSize(priceTexts.get(2)) >> 32) / 2.0f, 0.0f));
        ComposeJava.drawText(drawScope, priceTexts.get(3),
                OffsetKt.Offset(Float.intBitsToFloat(endXBits) + ComposeJava.toPx(drawScope,
                milestoneRadius) - (int) (ComposeJava.getSize(priceTexts.get(3)) >> 32), 0.0f));
        // Each of the four discount slots draws either the active badge, when it is the reached
        // index, or the plain inactive title. Both start their text at discountTop plus the
        // vertical padding, so active and inactive titles share the same top. Horizontal alignment
        // follows the price labels: left at x = 0, centered, centered, then right-aligned.
        if (index == 0) {
            float textWidth = (int) (ComposeJava.getSize(activeDiscounts.get(0)) >> 32);
            float horizontalPadding = ComposeJava.toPx(drawScope, activeDiscountHorizontalPadding);
            // The badge is the title size plus the horizontal padding on each side and the
            // vertical padding above and below, so text drawn one padding in from its corner sits
            // centered.
            float badgeHeight = (int) (ComposeJava.getSize(activeDiscounts.get(0)) & 0xffffffffL) + ComposeJava.toPx(drawScope, activeDiscountVerticalPadding) * 2;
            long badgeSize = androidx.compose.ui.geometry.SizeKt.Size(textWidth + horizontalPadding * 2, badgeHeight);
            // Builds the top-left offset (0, discountTop) by hand with the same packing Offset
            // uses.
            long zeroXBits = Float.floatToRawIntBits(0.0f);
            long badgeTopLeft = (Float.floatToRawIntBits(discountTop) & 0xffffffffL | zeroXBits << 32);
            float cornerX = ComposeJava.toPx(drawScope, activeDiscountCornerRadius);
            float cornerY = ComposeJava.toPx(drawScope, activeDiscountCornerRadius);
            ComposeJava.drawRoundRect(drawScope, activeBrush, badgeTopLeft, badgeSize, CornerRadiusKt.CornerRadius(cornerX, cornerY));
            TextLayoutResult discountText = activeDiscounts.get(0);
            float textX = ComposeJava.toPx(drawScope, activeDiscountHorizontalPadding) + 0.0f;
            float textY = discountTop + ComposeJava.toPx(drawScope, activeDiscountVerticalPadding);
            long textXBits = Float.floatToRawIntBits(textX);
            ComposeJava.drawText(drawScope, discountText, activeTextColor,
                    (Float.floatToRawIntBits(textY) & 0xffffffffL | textXBits << 32));
        } else {
            TextLayoutResult discountText = inactiveDiscounts.get(0);
            float textY = discountTop + ComposeJava.toPx(drawScope, activeDiscountVerticalPadding);
            ComposeJava.drawText(drawScope, discountText, inactiveTextColor, OffsetKt.Offset(0.0f, textY));
        }
        if (index == 1) {
            float textWidth = (int) (ComposeJava.getSize(activeDiscounts.get(1)) >> 32);
            float horizontalPadding = ComposeJava.toPx(drawScope, activeDiscountHorizontalPadding);
            float badgeHeight = (int) (ComposeJava.getSize(activeDiscounts.get(1)) & 0xffffffffL) + ComposeJava.toPx(drawScope, activeDiscountVerticalPadding) * 2;
            long badgeWidthBits = Float.floatToRawIntBits(textWidth + horizontalPadding * 2);
            long badgeSize = (Float.floatToRawIntBits(badgeHeight) & 0xffffffffL | badgeWidthBits << 32);
            // The badge is centered on the milestone. With x = 150, a 40 px title and 8 px
            // padding, it spans 122 to 178, and the title starts at 130.
            long badgeTopLeft = OffsetKt.Offset(Float.intBitsToFloat(secondXBits) - (int) (ComposeJava.getSize(activeDiscounts.get(1)) >> 32) / 2.0f - ComposeJava.toPx(drawScope, activeDiscountHorizontalPadding), discountTop);
            float cornerX = ComposeJava.toPx(drawScope, activeDiscountCornerRadius);
            float cornerY = ComposeJava.toPx(drawScope, activeDiscountCornerRadius);
            long cornerXBits = Float.floatToRawIntBits(cornerX);
            ComposeJava.drawRoundRect(drawScope, activeBrush, badgeTopLeft, badgeSize,
                    (Float.floatToRawIntBits(cornerY) & 0xffffffffL | cornerXBits << 32));
            TextLayoutResult discountText = activeDiscounts.get(1);
            float textX = Float.intBitsToFloat(secondXBits) - (int) (ComposeJava.getSize(activeDiscounts.get(1)) >> 32) / 2.0f;
            float textY = discountTop + ComposeJava.toPx(drawScope, activeDiscountVerticalPadding);
            long textXBits = Float.floatToRawIntBits(textX);
            ComposeJava.drawText(drawScope, discountText, activeTextColor,
                    (Float.floatToRawIntBits(textY) & 0xffffffffL | textXBits << 32));
        } else {
            TextLayoutResult discountText = inactiveDiscounts.get(1);
            // Inactive titles are centered on the milestone with no padding.
            float textX = Float.intBitsToFloat(secondXBits) - (int) (ComposeJava.getSize(inactiveDiscounts.get(1)) >> 32) / 2.0f;
            float textY = discountTop + ComposeJava.toPx(drawScope, activeDiscountVerticalPadding);
            long textXBits = Float.floatToRawIntBits(textX);
            ComposeJava.drawText(drawScope, discountText, inactiveTextColor,
                    (Float.floatToRawIntBits(textY) & 0xffffffffL | textXBits << 32));
        }
        if (index == 2) {
            float textWidth = (int) (ComposeJava.getSize(activeDiscounts.get(2)) >> 32);
            float horizontalPadding = ComposeJava.toPx(drawScope, activeDiscountHorizontalPadding);
            float badgeHeight = (int) (ComposeJava.getSize(activeDiscounts.get(2)) & 0xffffffffL) + ComposeJava.toPx(drawScope, activeDiscountVerticalPadding) * 2;
            long badgeSize = androidx.compose.ui.geometry.SizeKt.Size(textWidth + horizontalPadding * 2, badgeHeight);
            long badgeTopLeft = OffsetKt.Offset(Float.intBitsToFloat(fourthXBits) - (int) (ComposeJava.getSize(activeDiscounts.get(2)) >> 32) / 2.0f - ComposeJava.toPx(drawScope, activeDiscountHorizontalPadding), discountTop);
            float cornerX = ComposeJava.toPx(drawScope, activeDiscountCornerRadius);
            float cornerY = ComposeJava.toPx(drawScope, activeDiscountCornerRadius);
            long cornerXBits = Float.floatToRawIntBits(cornerX);
            ComposeJava.drawRoundRect(drawScope, activeBrush, badgeTopLeft, badgeSize,
                    (Float.floatToRawIntBits(cornerY) & 0xffffffffL | cornerXBits << 32));
            TextLayoutResult discountText = activeDiscounts.get(2);
            float textX = Float.intBitsToFloat(fourthXBits) - (int) (ComposeJava.getSize(activeDiscounts.get(2)) >> 32) / 2.0f;
            float textY = discountTop + ComposeJava.toPx(drawScope, activeDiscountVerticalPadding);
            long textXBits = Float.floatToRawIntBits(textX);
            ComposeJava.drawText(drawScope, discountText, activeTextColor,
                    (Float.floatToRawIntBits(textY) & 0xffffffffL | textXBits << 32));
        } else {
            TextLayoutResult discountText = inactiveDiscounts.get(2);
            float textX = Float.intBitsToFloat(fourthXBits) - (int) (ComposeJava.getSize(inactiveDiscounts.get(2)) >> 32) / 2.0f;
            float textY = discountTop + ComposeJava.toPx(drawScope, activeDiscountVerticalPadding);
            long textXBits = Float.floatToRawIntBits(textX);
            ComposeJava.drawText(drawScope, discountText, inactiveTextColor,
                    (Float.floatToRawIntBits(textY) & 0xffffffffL | textXBits << 32));
        }
        if (index == 3) {
            float textWidth = (int) (ComposeJava.getSize(activeDiscounts.get(3)) >> 32);
            float horizontalPadding = ComposeJava.toPx(drawScope, activeDiscountHorizontalPadding);
            float badgeHeight = (int) (ComposeJava.getSize(activeDiscounts.get(3)) & 0xffffffffL) + ComposeJava.toPx(drawScope, activeDiscountVerticalPadding) * 2;
            long badgeWidthBits = Float.floatToRawIntBits(textWidth + horizontalPadding * 2);
            long badgeSize = (Float.floatToRawIntBits(badgeHeight) & 0xffffffffL | badgeWidthBits << 32);
            // The last badge ends at the canvas's right edge: its left is that edge minus the
            // title width and twice the padding, and the title starts one padding in from the
            // badge's left.
            long badgeTopLeft = OffsetKt.Offset(Float.intBitsToFloat(endXBits) + ComposeJava.toPx(drawScope,
                    milestoneRadius) - (int) (ComposeJava.getSize(activeDiscounts.get(3)) >> 32) - ComposeJava.toPx(drawScope, activeDiscountHorizontalPadding) * 2, discountTop);
            float cornerX = ComposeJava.toPx(drawScope, activeDiscountCornerRadius);
            float cornerY = ComposeJava.toPx(drawScope, activeDiscountCornerRadius);
            long cornerXBits = Float.floatToRawIntBits(cornerX);
            ComposeJava.drawRoundRect(drawScope, activeBrush, badgeTopLeft, badgeSize,
                    (Float.floatToRawIntBits(cornerY) & 0xffffffffL | cornerXBits << 32));
            TextLayoutResult discountText = activeDiscounts.get(3);
            float textX = Float.intBitsToFloat(endXBits) + ComposeJava.toPx(drawScope,
                    milestoneRadius) - (int) (ComposeJava.getSize(activeDiscounts.get(3)) >> 32) - ComposeJava.toPx(drawScope, activeDiscountHorizontalPadding);
            float textY = discountTop + ComposeJava.toPx(drawScope, activeDiscountVerticalPadding);
            ComposeJava.drawText(drawScope, discountText, activeTextColor, OffsetKt.Offset(textX, textY));
        } else {
            TextLayoutResult discountText = inactiveDiscounts.get(3);
            float textX = Float.intBitsToFloat(endXBits) + ComposeJava.toPx(drawScope,
                    milestoneRadius) - (int) (ComposeJava.getSize(inactiveDiscounts.get(3)) >> 32);
            float textY = discountTop + ComposeJava.toPx(drawScope, activeDiscountVerticalPadding);
            ComposeJava.drawText(drawScope, discountText, inactiveTextColor, OffsetKt.Offset(textX, textY));
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart target: reinvokes the composable with the same arguments, passing $changed with its
     * lowest bit set through updateChangedFlags.
     */
    private static final Unit restartWholesaleDiscountContent(Modifier modifier, int cartPrice, Price[] prices, Integer[] discounts, float secondStageWeight, int $changed, int defaultsMask, Composer composer, int flags) {
        wholesaleDiscountContent(modifier, cartPrice, prices, discounts, secondStageWeight, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), defaultsMask);
        return Unit.INSTANCE;
    }

    /**
     * Returns the active brush when the cart total reaches stageCost, inclusive: a total of 5000
     * against a stage cost of 5000 is active, while 4999 is inactive.
     */
    private static final SolidColor selectBarColor(int totalCartCost, SolidColor colorActive, SolidColor colorInactive, int stageCost) {
        return totalCartCost >= stageCost ? colorActive : colorInactive;
    }

    /**
     * Default factories for the composition locals; each call builds a new object from its
     * no-argument constructor.
     */
    private static final ChainViewColors createDefaultColors() {
        return new ChainViewColors();
    }

    private static final ChainViewDimens createDefaultDimensions() {
        return new ChainViewDimens();
    }

    private static final ChainViewTextStyles createDefaultTypography() {
        return new ChainViewTextStyles();
    }

    /**
     * Accessors for the three locals, read by WholesaleDiscountStyles; being providable, they can
     * also be given override values.
     */
    public static final ProvidableCompositionLocal<ChainViewColors> getColors() {
        return colors;
    }

    public static final ProvidableCompositionLocal<ChainViewDimens> getDimensions() {
        return dimensions;
    }

    public static final ProvidableCompositionLocal<ChainViewTextStyles> getTypography() {
        return typography;
    }

    /**
     * Converts a dp value to pixels using the density from LocalDensity at this point of
     * composition.
     */
    public static final float toPx(float value, Composer composer, int $changed) {
        composer.startReplaceGroup(227328314);
        float px = ComposeJava.toPx(((Density) composer.consume(CompositionLocalsKt.getLocalDensity())), value);
        composer.endReplaceGroup();
        return px;
    }

    /**
     * Converts a pixel count to dp with LocalDensity; wholesaleDiscountContent uses it to turn
     * measured text heights into dp before adding them to the style dimensions.
     */
    public static final float intToDp(int value, Composer composer, int $changed) {
        composer.startReplaceGroup(-609777143);
        float dp = ComposeJava.toDp(((Density) composer.consume(CompositionLocalsKt.getLocalDensity())), value);
        composer.endReplaceGroup();
        return dp;
    }

    static {
        // Each local uses structural equality, so providing a value equal to the current one does
        // not invalidate the places that read it; the lambda supplies the default when nothing is
        // provided.
        dimensions = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), new Function0<ChainViewDimens>() {
            @Override
            public final ChainViewDimens invoke() {
                return WholesaleDiscountKt.createDefaultDimensions();
            }
        });
        colors = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), new Function0<ChainViewColors>() {
            @Override
            public final ChainViewColors invoke() {
                return WholesaleDiscountKt.createDefaultColors();
            }
        });
        typography = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(),
                new Function0<ChainViewTextStyles>() {
            @Override
            public final ChainViewTextStyles invoke() {
                return WholesaleDiscountKt.createDefaultTypography();
            }
        });
    }
}
