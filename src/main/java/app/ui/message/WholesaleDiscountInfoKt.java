/*
 * Composes an info panel as a padded column: a centered title, a 220 dp QR code image built from
 * the web view's URL, the URL as spaced groups of characters when isOrgFound holds, and a centered
 * description. The QR bitmap, the image alpha and the grouped code are each remembered and
 * recomputed only when their key changes: the URL, isOrgFound and the web view's changed flag. The
 * image is drawn at alpha 0.3 when isOrgFound is false. The composable uses the same
 * changed/defaults bit protocol as the banner, with four parameter slots, and re-registers itself
 * through updateInfo.
 */
package app.ui.message;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.cynetro.vseinstrumenti.extensions.StringExtKt;
import ru.cynetro.vseinstrumenti.extensions.ViewNumberExtensionsKt;
import ru.cynetro.vseinstrumenti.ui.utils.QrCodeGenerator;

import text.UiText;

import theme.AppColors;

import typography.AppTypography;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

/**
 * Holds only static members and is never instantiated.
 */
public abstract class WholesaleDiscountInfoKt {

    /**
     * Defaults bits 0 to 3 mark modifier, title, description and webView as omitted. Their changed
     * slots sit at shifts 1, 4, 7 and 10.
     */
    public static final void WholesaleDiscountInfo(Modifier modifier, UiText title, UiText description, WholesaleDiscountWebView webView, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer startedComposer = composer.startRestartGroup(958039792);
        int modifierDefault = defaults & 1;
        Modifier modifier2;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            modifier2 = modifier;
        } else if ((changed & 0xe) == 0) {
            modifier2 = modifier;
            dirty = (startedComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            modifier2 = modifier;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= startedComposer.changed(title) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= startedComposer.changed(description) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            // The webView slot result is kept in dirty and later read directly to decide whether
            // the grouped code must be rebuilt.
            dirty |= startedComposer.changed(webView) ? 2048 : 1024;
        }
        // Nothing changed since the last composition: skip the body
        if ((dirty & 0x16db) == 1170 && startedComposer.getSkipping()) {
            // If all four slots report "same", 2 + 16 + 128 + 1024 = 1170 under mask 0x16db, and
            // the body is skipped.
            startedComposer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion;
            }
            // Background is applied before padding, so the color also fills the padded margins.
            Modifier background = ComposeJava.background(modifier2, AppColors.INSTANCE.getInfoBackground());
            float horizontalPadding = 16;
            float start = DpKt.getDp(horizontalPadding);
            float top = DpKt.getDp(24);
            float end = DpKt.getDp(horizontalPadding);
            float bottomPadding = 12;
            // Insets are 16 dp at start and end, 24 dp on top and 12 dp at the bottom.
            Modifier padded = ComposeJava.padding(background, start, top, end, DpKt.getDp(bottomPadding));
            Arrangement.Vertical vertical = Arrangement.INSTANCE.getTop();
            Alignment.Companion alignment = Alignment.Companion;
            // Children stack from the top and align to the start unless a child overrides its
            // alignment.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(vertical, alignment.getStart(), startedComposer, 0);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
            CompositionLocalMap localMap = startedComposer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(startedComposer, padded);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 factory = node.getConstructor();
            // Same node emission as in the banner: create the node while inserting, otherwise
            // reuse it and update only changed properties.
            if (startedComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(factory);
            } else {
                startedComposer.useNode();
            }
            Composer updater = startedComposer;
            ComposeJava.set(updater, columnPolicy, node.getSetMeasurePolicy());
            ComposeJava.set(updater, localMap, node.getSetResolvedCompositionLocals());
            ComposeJava.set(updater, keyHash, node.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater, materialized, node.getSetModifier());
            ColumnScope columnScope = ColumnScopeInstance.INSTANCE;
            Modifier.Companion companion = Modifier.Companion;
            Modifier titleModifier = SizeKt.fillMaxWidth(companion, 1.0F);
            // Shifts the title slot down to the first slot position so text() receives the title's
            // own flags. For example, 16 >> 3 & 0xe gives 2, meaning "same".
            String titleText = title.text(startedComposer, dirty >> 3 & 0xe);
            AppColors.TextColors textColors = AppColors.TextColors.INSTANCE;
            long titleColor = textColors.getPrimary();
            TextStyle titleStyle = AppTypography.Title.INSTANCE.getMedium();
            TextAlign.Companion textAlign = TextAlign.Companion;
            ComposeJava.Text(titleText, titleModifier, titleColor, null, 0L, null, null, null, 0L, null,
                    ComposeJava.boxTextAlign(ComposeJava.getCenter(textAlign)), 0L, 0, false, 0, 0, null, titleStyle, startedComposer, 48, 0, 130040);
            String url = webView.getWholesaleDiscountUrl();
            startedComposer.startReplaceGroup(954578867);
            boolean urlChanged = startedComposer.changed(url);
            Object qrValue = startedComposer.rememberedValue();
            // The bitmap is regenerated only when the URL changes, because generating a QR code on
            // every recomposition would be costly.
            if (urlChanged || qrValue == Composer.Companion.getEmpty()) {
                QrCodeGenerator.Companion generator = QrCodeGenerator.Companion;
                String content = webView.getWholesaleDiscountUrl();
                int size = ViewNumberExtensionsKt.dpToPx(220);
                // Both bitmap dimensions equal the pixel size of 220 dp, matching the 220 dp image
                // below.
                qrValue = AndroidImageBitmap_androidKt.asImageBitmap(generator.generateQrCode(content,
                        ViewNumberExtensionsKt.dpToPx(220), size, true));
                startedComposer.updateRememberedValue(qrValue);
            }
            ImageBitmap qrCode = (ImageBitmap) qrValue;
            startedComposer.endReplaceGroup();
            boolean orgFound = webView.isOrgFound();
            startedComposer.startReplaceGroup(954588100);
            boolean orgFoundChanged = startedComposer.changed(orgFound);
            Object alphaValue = startedComposer.rememberedValue();
            if (orgFoundChanged || alphaValue == Composer.Companion.getEmpty()) {
                // With no organisation found, the QR code is drawn at 30% opacity.
                alphaValue = webView.isOrgFound() ? 1.0F : 0.3F;
                startedComposer.updateRememberedValue(alphaValue);
            }
            float alpha = ((Number) alphaValue).floatValue();
            startedComposer.endReplaceGroup();
            // Order is padding, then clip, then size: a 16 dp top gap, then a 220 dp square with 8
            // dp rounded corners, centered in the column.
            ComposeJava.Image(qrCode, "",
                    columnScope.align(ComposeJava.size(ClipKt.clip(ComposeJava.padding(companion, 0.0F,
                            DpKt.getDp(horizontalPadding), 0.0F, 0.0F),
                    ComposeJava.RoundedCornerShape(DpKt.getDp(8))), DpKt.getDp(220)), alignment.getCenterHorizontally()), null, null, alpha, null, 0, startedComposer, 56, 216);
            startedComposer.startReplaceGroup(954604404);
            if (webView.isOrgFound()) {
                startedComposer.startReplaceGroup(954605922);
                // This reuses the dirty flag instead of calling changed again: 2048 in the webView
                // slot means the caller or composer saw a new web view, and 1024 means the cached
                // string is reused.
                boolean webViewChanged = (dirty & 0x1c00) == 2048;
                Object codeValue = startedComposer.rememberedValue();
                if (webViewChanged || codeValue == Composer.Companion.getEmpty()) {
                    // Mask 1 makes the helper use its default for the second argument.
                    codeValue = StringExtKt.groupCharsWithSpaces$default(webView.getWholesaleDiscountUrl(), 0, 1, null);
                    startedComposer.updateRememberedValue(codeValue);
                }
                String code = (String) codeValue;
                startedComposer.endReplaceGroup();
                Modifier codeModifier = SizeKt.fillMaxWidth(ComposeJava.padding(companion, 0.0F,
                        DpKt.getDp(horizontalPadding), 0.0F, 0.0F), 1.0F);
                int codeAlign = ComposeJava.getCenter(textAlign);
                long codeColor = textColors.getPrimary();
                TextStyle codeStyle = AppTypography.Title.INSTANCE.getSmall();
                ComposeJava.Text(code, codeModifier, codeColor, null, 0L, null, null, null, 0L, null,
                        ComposeJava.boxTextAlign(codeAlign), 0L, 0, false, 0, 0, null, codeStyle, startedComposer, 48, 0, 130040);
            }
            startedComposer.endReplaceGroup();
            // Top padding is 4 dp below the grouped code, or 12 dp right under the image when the
            // code is hidden. Horizontal padding of 21.5 dp is applied after fillMaxWidth, so the
            // text is narrower than the column.
            Modifier descriptionModifier = ComposeJava.padding(SizeKt.fillMaxWidth(ComposeJava.padding(companion, 0.0F,
                    webView.isOrgFound() ? DpKt.getDp(4) : DpKt.getDp(bottomPadding), 0.0F, 0.0F), 1.0F), DpKt.getDp((float) 21.5), 0.0F);
            int descriptionAlign = ComposeJava.getCenter(textAlign);
            // Shifts the description slot into first position. For example, 128 >> 6 & 0xe gives
            // 2.
            String descriptionText = description.text(startedComposer, dirty >> 6 & 0xe);
            long descriptionColor = textColors.getSecondary();
            TextStyle descriptionStyle = AppTypography.Body.INSTANCE.getRegular();
            ComposeJava.Text(descriptionText, descriptionModifier, descriptionColor, null, 0L, null, null, null, 0L,
                    null, ComposeJava.boxTextAlign(descriptionAlign), 0L, 0, false, 0, 0, null, descriptionStyle, startedComposer, 0, 0, 130040);
            // Closes the column node opened above.
            startedComposer.endNode();
        }
        ScopeUpdateScope updateScope = startedComposer.endRestartGroup();
        if (updateScope != null) {
            Modifier restartModifier = modifier2;
            // The restart lambda passes the caller's original flags and arguments back in.
            updateScope.updateScope((restartComposer, restartChanged) -> updateInfo(restartModifier, title, description, webView, changed, defaults, restartComposer, restartChanged));
        }
    }

    private static final Unit updateInfo(Modifier modifier, UiText title, UiText description, WholesaleDiscountWebView webView, int changed, int defaults, Composer composer, int ignored) {
        WholesaleDiscountInfo(modifier, title, description, webView, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
