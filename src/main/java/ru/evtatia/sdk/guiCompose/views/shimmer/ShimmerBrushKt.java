/*
 * Produces an animated Compose brush that sweeps a faint white band across the theme background
 * along a line tilted 20 degrees. An infinite transition drives a progress value from 0 to 1 every
 * 1250 ms with linear easing. That value slides the start of a linear gradient, whose direction
 * and length come from the offsets fixed once in the static block. Reading the progress state
 * inside this composable ties the returned brush to each animation frame.
 */
package ru.evtatia.sdk.guiCompose.views.shimmer;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.animation.core.InfiniteRepeatableSpec;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.TileMode;

import androidx.compose.ui.geometry.OffsetKt;

import java.util.List;

import kotlin.collections.CollectionsKt;

import ru.evtatia.sdk.guiCompose.theme.YooTheme;

import androidx.compose.ui.unit.IntSize;
import app.compose.ComposeJava;

public abstract class ShimmerBrushKt {
    /**
     * Horizontal and vertical spans of the gradient vector, set once in the static block and
     * shared by every brush this class returns.
     */
    private static final float shimmerOffsetX;
    private static final float shimmerOffsetY;

    /**
     * size is read through getIntWidth and getIntHeight, so one long carries both dimensions;
     * composer and changed follow the Compose calling convention.
     */
    public static final Brush shimmerBrush(long size, Composer composer, int changed) {
        // Opens a replace group that endReplaceGroup closes just before the return; the two calls
        // must stay paired or the composer's group structure breaks.
        composer.startReplaceGroup(-84936494);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-84936494, changed, -1, "ru.evtatia.sdk.guiCompose.views.shimmer.shimmerBrush (ShimmerBrush.kt:41)");
        }
        // Background, 20% white, background: the band fades in from the theme background and back
        // out to it, so both gradient edges blend with the surface.
        List colors = CollectionsKt.listOf((Object[]) new Color[]{ComposeJava.boxColor(YooTheme.Instance.getColors(composer, 6).getBackground()), ComposeJava.boxColor(ComposeJava.copy(ComposeJava.getWhite(Color.Companion), 0.2f)), ComposeJava.boxColor(YooTheme.Instance.getColors(composer, 6).getBackground())});
        InfiniteTransition transition = InfiniteTransitionKt.rememberInfiniteTransition(null, composer, 0, 1);
        // Linear easing keeps the sweep speed constant, and the infinite repeat restarts progress
        // at 0 after each 1250 ms pass.
        State progress = InfiniteTransitionKt.animateFloat(transition, 0.0f, 1.0f,
                ComposeJava.infiniteRepeatable(AnimationSpecKt.tween(1250, 0,
                EasingKt.getLinearEasing())), null, composer, InfiniteTransition.$stable | 432 | (InfiniteRepeatableSpec.$stable << 9), 8);

        // Gradient start slides with the animation progress, starting one band length (400) before the origin
        float startX = (((ComposeJava.getIntWidth(size) * 4) + (((float) Math.tan(Math.toRadians(20.0d))) * ComposeJava.getIntHeight(size))) * ((Number) progress.getValue()).floatValue()) + (400 * (((Number) progress.getValue()).floatValue() - 1));
        // Worked example for width 100 and height 50: tan 20° ≈ 0.364, so the travel is 400 + 18.2
        // = 418.2, and progress 0 gives startX = -400 while progress 1 gives 418.2. The end point
        // adds the fixed offsets, and Clamp fills past both ends with the edge colour, which is
        // the background.
        Brush brush = ComposeJava.linearGradient(Brush.Companion, colors, OffsetKt.Offset(startX, 0.0f),
                OffsetKt.Offset(shimmerOffsetX + startX,
                shimmerOffsetY + 0.0f), ComposeJava.getClamp(TileMode.Companion));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return brush;
    }

    // Gradient direction: a vector of length 400 tilted by 20 degrees
    static {
        // At progress 0 the gradient end lies at about -400 + 375.9 = -24.1, so the whole band
        // starts left of x = 0.
        float length = 400;
        // cos 20° ≈ 0.940 gives about 375.9 across, and sin 20° ≈ 0.342 gives about 136.8 down.
        shimmerOffsetX = ((float) Math.cos(Math.toRadians(20.0d))) * length;
        shimmerOffsetY = ((float) Math.sin(Math.toRadians(20.0d))) * length;
    }
}
