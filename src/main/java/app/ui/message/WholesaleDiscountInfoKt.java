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

import text.TextSource;

import theme.AppColors;

import typography.AppTypography;

/**
 * Info block for the wholesale discount, showing a title, a QR code of the discount URL, an
 * optional code line and a description.
 */
public abstract class WholesaleDiscountInfoKt {

    /**
     * Defaults bit 1 replaces modifier with Modifier.v1. Bits 2, 4 and 8 only mark title,
     * description and webView as unchanged. In changed, each parameter has its own three-bit slot,
     * in declaration order.
     */
    public static final void WholesaleDiscountInfo(Modifier modifier, TextSource title, TextSource description, WholesaleDiscountWebView webView, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer startedComposer = composer.j(958039792);
        int modifierDefault = defaults & 1;
        Modifier modifier2;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            modifier2 = modifier;
        } else if ((changed & 0xe) == 0) {
            modifier2 = modifier;
            dirty = (startedComposer.W(modifier) ? 4 : 2) | changed;
        } else {
            modifier2 = modifier;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= startedComposer.W(title) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= startedComposer.W(description) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= startedComposer.W(webView) ? 2048 : 1024;
        }
        // Nothing changed since the last composition: skip the body
        if ((dirty & 0x16db) == 1170 && startedComposer.k()) {
            startedComposer.N();
        } else {
            if (modifierDefault != 0) {
                modifier2 = Modifier.v1;
            }
            Modifier background = BackgroundKt.d(modifier2, AppColors.INSTANCE.getInfoBackground(), null, 2, null);
            float horizontalPadding = 16;
            float start = Dp.h(horizontalPadding);
            float top = Dp.h(24);
            float end = Dp.h(horizontalPadding);
            float bottomPadding = 12;
            // Padding is 16dp at start and end, 24dp at the top and 12dp at the bottom.
            Modifier padded = PaddingKt.q(background, start, top, end, Dp.h(bottomPadding));
            Arrangement.Vertical vertical = Arrangement.a.j();
            Alignment.Companion alignment = Alignment.a;
            MeasurePolicy columnPolicy = ColumnKt.a(vertical, alignment.k(), startedComposer, 0);
            int keyHash = Long.hashCode(ComposablesKt.b(startedComposer, 0));
            CompositionLocalMap localMap = startedComposer.s();
            Modifier materialized = ComposedModifierKt.f(startedComposer, padded);
            ComposeUiNode.Companion node = ComposeUiNode.z1;
            Function0 factory = node.b();
            if (startedComposer.l() == null) {
                ComposablesKt.d();
            }
            startedComposer.H();
            if (startedComposer.g()) {
                startedComposer.M(factory);
            } else {
                startedComposer.t();
            }
            Composer updater = Updater.b(startedComposer);
            Updater.f(updater, columnPolicy, node.f());
            Updater.f(updater, localMap, node.h());
            Updater.c(updater, keyHash, node.c());
            Updater.d(updater, node.a());
            Updater.f(updater, materialized, node.g());
            ColumnScope columnScope = ColumnScopeInstance.a;
            Modifier.Companion companion = Modifier.v1;
            Modifier titleModifier = SizeKt.h(companion, 0.0F, 1, null);
            // Shifts title's change bits into the first slot, the position resolve expects for its
            // own argument.
            String titleText = title.resolve(startedComposer, dirty >> 3 & 0xe);
            AppColors.TextColors textColors = AppColors.TextColors.INSTANCE;
            long titleColor = textColors.getPrimary();
            TextStyle titleStyle = AppTypography.Title.INSTANCE.getBold();
            TextAlign.Companion textAlign = TextAlign.b;
            TextKt.l(titleText, titleModifier, titleColor, null, 0L, null, null, null, 0L, null, TextAlign.h(textAlign.a()), 0L, 0, false, 0, 0, null, titleStyle, startedComposer,
                    48, 0, 130040);
            String url = webView.getWholesaleDiscountUrl();
            startedComposer.X(954578867);
            boolean urlChanged = startedComposer.W(url);
            Object qrValue = startedComposer.C();
            // The bitmap is cached in the composition and regenerated only when the URL differs
            // from the remembered one.
            if (urlChanged || qrValue == Composer.a.a()) {
                QrCodeGenerator.Companion generator = QrCodeGenerator.Companion;
                String content = webView.getWholesaleDiscountUrl();
                // Width and height both come from 220dp converted to pixels, so the bitmap is
                // square and matches the 220dp image size below.
                int size = ViewNumberExtensionsKt.dpToPx(220);
                qrValue = AndroidImageBitmap_androidKt.c(generator.generate(content, ViewNumberExtensionsKt.dpToPx(220), size, true));
                startedComposer.u(qrValue);
            }
            ImageBitmap qrCode = (ImageBitmap) qrValue;
            startedComposer.R();
            boolean orgFound = webView.isOrgFound();
            startedComposer.X(954588100);
            boolean orgFoundChanged = startedComposer.a(orgFound);
            Object alphaValue = startedComposer.C();
            // Opacity is 1.0 when isOrgFound is true and 0.3 otherwise. It is recomputed only when
            // that flag changes.
            if (orgFoundChanged || alphaValue == Composer.a.a()) {
                alphaValue = webView.isOrgFound() ? 1.0F : 0.3F;
                startedComposer.u(alphaValue);
            }
            float alpha = ((Number) alphaValue).floatValue();
            startedComposer.R();
            // The QR image is 220dp square with a 16dp top gap and 8dp rounded corners, centred
            // horizontally.
            ImageKt.f(qrCode, "",
                    columnScope.c(SizeKt.r(ClipKt.a(PaddingKt.r(companion, 0.0F, Dp.h(horizontalPadding), 0.0F, 0.0F, 13, null),
                    RoundedCornerShapeKt.c(Dp.h(8))), Dp.h(220)), alignment.g()), null, null, alpha, null, 0, startedComposer, 56, 216);
            startedComposer.X(954604404);
            // The code line under the QR code appears only when isOrgFound is true.
            if (webView.isOrgFound()) {
                startedComposer.X(954605922);
                // This is true only when webView's slot holds the "changed" value (4 << 9 = 2048).
                // Otherwise the cached code text is kept.
                boolean webViewChanged = (dirty & 0x1c00) == 2048;
                Object codeValue = startedComposer.C();
                if (webViewChanged || codeValue == Composer.a.a()) {
                    codeValue = StringExtKt.format(webView.getWholesaleDiscountUrl(), 0, 1, null);
                    startedComposer.u(codeValue);
                }
                String code = (String) codeValue;
                startedComposer.R();
                Modifier codeModifier = SizeKt.h(PaddingKt.r(companion, 0.0F, Dp.h(horizontalPadding), 0.0F, 0.0F, 13, null), 0.0F, 1, null);
                int codeAlign = textAlign.a();
                long codeColor = textColors.getPrimary();
                TextStyle codeStyle = AppTypography.Subtitle.INSTANCE.getRegular();
                TextKt.l(code, codeModifier, codeColor, null, 0L, null, null, null, 0L, null, TextAlign.h(codeAlign), 0L, 0, false, 0, 0, null, codeStyle, startedComposer,
                        48, 0, 130040);
            }
            startedComposer.R();
            // The top gap is 4dp when the code line sits above, otherwise 12dp. There is 21.5dp of
            // horizontal inset on both sides.
            Modifier descriptionModifier = PaddingKt.p(SizeKt.h(PaddingKt.r(companion, 0.0F, webView.isOrgFound() ? Dp.h(4) : Dp.h(bottomPadding), 0.0F, 0.0F,
                    13, null), 0.0F, 1, null), Dp.h((float) 21.5), 0.0F, 2, null);
            int descriptionAlign = textAlign.a();
            // Shifts description's change bits into the first slot for resolve.
            String descriptionText = description.resolve(startedComposer, dirty >> 6 & 0xe);
            long descriptionColor = textColors.getSecondary();
            TextStyle descriptionStyle = AppTypography.Body.INSTANCE.getRegular();
            TextKt.l(descriptionText, descriptionModifier, descriptionColor, null, 0L, null, null, null, 0L, null, TextAlign.h(descriptionAlign), 0L, 0, false, 0, 0, null, descriptionStyle, startedComposer, 0,
                    0, 130040);
            startedComposer.w();
        }
        ScopeUpdateScope updateScope = startedComposer.m();
        if (updateScope != null) {
            Modifier restartModifier = modifier2;
            updateScope.a((restartComposer, restartChanged) -> updateInfo(restartModifier, title, description, webView, changed, defaults, (Composer) restartComposer, (Integer) restartChanged));
        }
    }

    private static final Unit updateInfo(Modifier modifier, TextSource title, TextSource description, WholesaleDiscountWebView webView, int changed, int defaults, Composer composer, int ignored) {
        WholesaleDiscountInfo(modifier, title, description, webView, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
        return Unit.a;
    }
}
