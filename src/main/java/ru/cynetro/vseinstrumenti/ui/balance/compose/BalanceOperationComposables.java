package ru.cynetro.vseinstrumenti.ui.balance.compose;

import E.g_2;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.C_2;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.h1_2;
import androidx.compose.foundation.layout.k1_2;
import androidx.compose.foundation.layout.l1;
import androidx.compose.material3.o3_2;
import androidx.compose.runtime.A1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.M_2;
import androidx.compose.runtime.f1_2;
import androidx.compose.runtime.k2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.e_2;
import androidx.compose.ui.graphics.s0_2;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.x_2;

import i9.s_2;

import ru.cynetro.vseinstrumenti.data.model.BalanceOperation;
import ru.cynetro.vseinstrumenti.data.model.BalanceOperationStatus;
import ru.cynetro.vseinstrumenti.extensions.DateExtKt;
import ru.cynetro.vseinstrumenti.extensions.StringExtKt;

import skeleton.SkeletonKt;

import theme.AppColors;

import typography.AppTypography;

import v9.a_2;
import v9.l_2;

import units.i_2;

/**
 * Holds the list item for one balance operation and its loading placeholder. Both build the same
 * nesting of containers, so the placeholder takes up about the same space as a loaded item.
 */
public abstract class BalanceOperationComposables {
    /**
     * Draws one operation card. Tapping the card passes the operation's order id to onOrderClick.
     * The last two ints are flag words: i carries per-argument change state and i2 marks which
     * arguments the caller left out.
     */
    public static final void OperationItem(Modifier modifier, BalanceOperation item, l_2 onOrderClick, Composer composer, int i, int i2) {
        int i3 = i;
        Composer startedComposer = composer.j(-2052302003);
        // Bit 1 of i2 means the modifier was omitted, bit 2 the item, and bit 4 the click
        // callback.
        int i4 = i2 & 1;
        Modifier modifier2;
        // An omitted modifier writes 6 into its slot. Under the skip mask, 6 & 11 = 2, which is
        // the "unchanged" code, so a defaulted argument never forces a redraw.
        if (i4 != 0) {
            i3 = i | 6;
            modifier2 = modifier;
        } else if ((i & 14) == 0) {
            modifier2 = modifier;
            i3 = (startedComposer.W(modifier) ? 4 : 2) | i;
        } else {
            modifier2 = modifier;
        }
        // The item has no fallback value, yet an omitted-item bit still writes 48. Then 48 & 80 =
        // 16, so the item counts as unchanged and is not compared again.
        if ((i2 & 2) != 0) {
            i3 |= 48;
        } else if ((i & 112) == 0) {
            i3 |= startedComposer.W(item) ? 32 : 16;
        }
        int i5 = i2 & 4;
        l_2 function1;
        if (i5 != 0) {
            i3 |= 384;
            function1 = onOrderClick;
        } else if ((i & 896) == 0) {
            function1 = onOrderClick;
            i3 |= startedComposer.E(onOrderClick) ? 256 : 128;
        } else {
            function1 = onOrderClick;
        }
        // Worked check: the "unchanged" codes are 2 + 16 + 128 = 146. Mask 731 also keeps bit 1,
        // so a set force bit makes the test fail. The body is bypassed only when all three slots
        // read unchanged, the force bit is clear, and the second condition also holds.
        if ((i3 & 731) == 146 && startedComposer.k()) {
            startedComposer.N();
        } else {
            // Defaults are filled in only after the skip test. A skipped pass therefore keeps the
            // values as passed, and the restart below re-applies the defaults from i2.
            if (i4 != 0) {
                modifier2 = Modifier.v1;
            }
            if (i5 != 0) {
                // The default callback ignores the id it gets, so a card without a handler still
                // takes taps but does nothing.
                function1 = it -> OperationItem$lambda$0((String) it);
            }
            Modifier modifierD = BackgroundKt.d(e_2.a(SizeKt.h(modifier2, 0.0f, 1, null), g_2.c(i_2.h(20))), AppColors.Backgrounds.INSTANCE.card(), null, 2, null);
            startedComposer.X(-967329808);
            // The cached handler is rebuilt only when the item slot is exactly 32 or the callback
            // slot is exactly 256. The defaulted codes 48 and 384 fail these exact tests, so an
            // omitted argument never causes a rebuild on its own.
            boolean z = ((i3 & 112) == 32) | ((i3 & 896) == 256);
            Object objC5 = startedComposer.C();
            if (z || objC5 == Composer.a.a()) {
                // The callback is copied into a final local so the cached lambda captures the
                // value chosen for this pass.
                l_2 clickCallback = function1;
                // The handler keeps a reference to item and reads the order id only at tap time,
                // not when the card is drawn.
                objC5 = (a_2) () -> OperationItem$lambda$1$lambda$0(clickCallback, item);
                startedComposer.u(objC5);
            }
            a_2 onClick = (a_2) objC5;
            startedComposer.R();
            // The handler goes onto the card modifier before the inner 16 offset is added, so the
            // whole card, including that margin, responds to taps.
            Modifier modifierQ = PaddingKt.n(ClickableKt.p(modifierD, false, null, null, null, onClick, 15, null), i_2.h(16));
            Arrangement arrangement = Arrangement.a;
            Arrangement.m_2 arrangementTop = arrangement.j();
            androidx.compose.ui.e_2.a_2 companion = androidx.compose.ui.e_2.a;
            // Every container below follows the same steps: build its policy, open it, write its
            // properties, emit its children, then close it. Children always attach to the
            // innermost container that is still open, so moving a close call moves content to
            // another level.
            MeasurePolicy measurePolicyA = C_2.a(arrangementTop, companion.k(), startedComposer, 0);
            int keyHash = Long.hashCode(androidx.compose.runtime.m_2.b(startedComposer, 0));
            M_2 currentCompositionLocalMap = startedComposer.s();
            Modifier modifierF = ComposedModifierKt.f(startedComposer, modifierQ);
            ComposeUiNode.Companion companion2 = ComposeUiNode.z1;
            a_2 constructor = companion2.b();
            if (startedComposer.l() == null) {
                androidx.compose.runtime.m_2.d();
            }
            startedComposer.H();
            if (startedComposer.g()) {
                startedComposer.M(constructor);
            } else {
                startedComposer.t();
            }
            Composer updater = k2.b(startedComposer);
            k2.f(updater, measurePolicyA, companion2.f());
            k2.f(updater, currentCompositionLocalMap, companion2.h());
            k2.c(updater, keyHash, companion2.c());
            k2.d(updater, companion2.a());
            k2.f(updater, modifierF, companion2.g());
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.a;
            Modifier.a_2 baseModifier = Modifier.v1;
            Modifier modifierH = SizeKt.h(baseModifier, 0.0f, 1, null);
            MeasurePolicy measurePolicyB = h1_2.b(arrangement.i(), companion.l(), startedComposer, 0);
            int keyHash2 = Long.hashCode(androidx.compose.runtime.m_2.b(startedComposer, 0));
            M_2 currentCompositionLocalMap2 = startedComposer.s();
            Modifier modifierF2 = ComposedModifierKt.f(startedComposer, modifierH);
            a_2 constructor2 = companion2.b();
            if (startedComposer.l() == null) {
                androidx.compose.runtime.m_2.d();
            }
            startedComposer.H();
            if (startedComposer.g()) {
                startedComposer.M(constructor2);
            } else {
                startedComposer.t();
            }
            Composer updater2 = k2.b(startedComposer);
            k2.f(updater2, measurePolicyB, companion2.f());
            k2.f(updater2, currentCompositionLocalMap2, companion2.h());
            k2.c(updater2, keyHash2, companion2.c());
            k2.d(updater2, companion2.a());
            k2.f(updater2, modifierF2, companion2.g());
            Modifier weightModifier = k1_2.c(l1.a, baseModifier, 1.0f, false, 2, null);
            MeasurePolicy measurePolicyA2 = C_2.a(arrangement.j(), companion.k(), startedComposer, 0);
            int keyHash3 = Long.hashCode(androidx.compose.runtime.m_2.b(startedComposer, 0));
            M_2 currentCompositionLocalMap3 = startedComposer.s();
            Modifier modifierF3 = ComposedModifierKt.f(startedComposer, weightModifier);
            a_2 constructor3 = companion2.b();
            if (startedComposer.l() == null) {
                androidx.compose.runtime.m_2.d();
            }
            startedComposer.H();
            if (startedComposer.g()) {
                startedComposer.M(constructor3);
            } else {
                startedComposer.t();
            }
            Composer updater3 = k2.b(startedComposer);
            k2.f(updater3, measurePolicyA2, companion2.f());
            k2.f(updater3, currentCompositionLocalMap3, companion2.h());
            k2.c(updater3, keyHash3, companion2.c());
            k2.d(updater3, companion2.a());
            k2.f(updater3, modifierF3, companion2.g());
            // The status text color is cached against its hex string. It is parsed again only when
            // the string changes, not on every pass.
            BalanceOperationStatus status = item.getStatus();
            String textColor = status.getTextColor();
            startedComposer.X(1311170537);
            boolean textColorChanged = startedComposer.W(textColor);
            Object rememberedTextColor = startedComposer.C();
            if (textColorChanged || rememberedTextColor == Composer.a.a()) {
                // The fallback color is read only when the cache is rebuilt. If only the fallback
                // changes while the string stays the same, the cached color is kept.
                long fallbackTextColor = AppColors.INSTANCE.textDefault();
                // A null string goes straight to the fallback without being parsed. The same
                // fallback is also handed to the parser.
                rememberedTextColor = s0_2.h(textColor != null ? StringExtKt.parseHexColor(textColor, fallbackTextColor) : fallbackTextColor);
                startedComposer.u(rememberedTextColor);
            }
            long statusTextColor = ((s0_2) rememberedTextColor).v();
            startedComposer.R();
            String backgroundColor = status.getBackgroundColor();
            startedComposer.X(1311179710);
            boolean backgroundColorChanged = startedComposer.W(backgroundColor);
            Object rememberedBackgroundColor = startedComposer.C();
            if (backgroundColorChanged || rememberedBackgroundColor == Composer.a.a()) {
                long fallbackBackgroundColor = AppColors.INSTANCE.backgroundSecondary();
                rememberedBackgroundColor = s0_2.h(backgroundColor != null ? StringExtKt.parseHexColor(backgroundColor, fallbackBackgroundColor) : fallbackBackgroundColor);
                startedComposer.u(rememberedBackgroundColor);
            }
            long statusBackgroundColor = ((s0_2) rememberedBackgroundColor).v();
            startedComposer.R();
            // The badge background uses the second cached status color. Its fallback is a
            // different theme color from the text fallback.
            Modifier modifierD2 = BackgroundKt.d(e_2.a(baseModifier, g_2.c(i_2.h(6))), statusBackgroundColor, null, 2, null);
            Modifier modifierO = PaddingKt.o(modifierD2, i_2.h(8), i_2.h(1));
            o3_2.l(item.getStatus().getText(), modifierO, statusTextColor, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.Caption.INSTANCE.badge(), startedComposer, 0, 0, 131064);
            // The trailing 13 marks the arguments that take their defaults: 1 + 4 + 8, that is the
            // first, third and fourth offsets. Only the 4 before it is applied.
            Modifier modifierR = PaddingKt.r(baseModifier, 0.0f, i_2.h(4), 0.0f, 0.0f, 13, null);
            // The order number is passed as a format argument to a string resource. A missing
            // number is handled by the formatter, not here.
            String orderLabel = m0.g_2.c(2132018899, new Object[]{item.getOrderNumber()}, startedComposer, 64);
            AppTypography.Body body = AppTypography.Body.INSTANCE;
            x_2 orderStyle = body.regular();
            AppColors.Text textColors = AppColors.Text.INSTANCE;
            // Mask 131064 leaves bits 0 to 2 clear, so the text, modifier and color given here are
            // used and every later argument falls back to its default.
            o3_2.l(orderLabel, modifierR, textColors.primary(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, orderStyle, startedComposer, 48, 0, 131064);
            // This closes the left block, so the difference amount that follows sits beside it in
            // the same top row.
            startedComposer.w();
            // The difference gets its own color string and cache, kept separate from the status
            // colors. It falls back to the default text color.
            String strRenderBalanceDiff = item.getDifference().getAmount().renderBalanceDiff();
            String textColor2 = item.getDifference().getTextColor();
            startedComposer.X(-1353138146);
            boolean diffColorChanged = startedComposer.W(textColor2);
            Object rememberedDiffColor = startedComposer.C();
            if (diffColorChanged || rememberedDiffColor == Composer.a.a()) {
                long fallbackDiffColor = AppColors.INSTANCE.textDefault();
                rememberedDiffColor = s0_2.h(textColor2 != null ? StringExtKt.parseHexColor(textColor2, fallbackDiffColor) : fallbackDiffColor);
                startedComposer.u(rememberedDiffColor);
            }
            long diffColor = ((s0_2) rememberedDiffColor).v();
            startedComposer.R();
            // 131066 is 131064 plus bit 1, so this call also drops the modifier argument and uses
            // its default.
            o3_2.l(strRenderBalanceDiff, null, diffColor, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.Caption.Accent.INSTANCE.amount(), startedComposer, 0, 0, 131066);
            // This closes the top row. The bottom row opens as a new child of the outer card.
            startedComposer.w();
            // Only the offset of 8 is applied: mask 13 defaults the other three.
            Modifier modifierR2 = PaddingKt.r(baseModifier, 0.0f, i_2.h(8), 0.0f, 0.0f, 13, null);
            MeasurePolicy measurePolicyB2 = h1_2.b(arrangement.i(), companion.l(), startedComposer, 0);
            int keyHash4 = Long.hashCode(androidx.compose.runtime.m_2.b(startedComposer, 0));
            M_2 currentCompositionLocalMap4 = startedComposer.s();
            Modifier modifierF4 = ComposedModifierKt.f(startedComposer, modifierR2);
            a_2 constructor4 = companion2.b();
            if (startedComposer.l() == null) {
                androidx.compose.runtime.m_2.d();
            }
            startedComposer.H();
            if (startedComposer.g()) {
                startedComposer.M(constructor4);
            } else {
                startedComposer.t();
            }
            Composer updater4 = k2.b(startedComposer);
            k2.f(updater4, measurePolicyB2, companion2.f());
            k2.f(updater4, currentCompositionLocalMap4, companion2.h());
            k2.c(updater4, keyHash4, companion2.c());
            k2.d(updater4, companion2.a());
            k2.f(updater4, modifierF4, companion2.g());
            MeasurePolicy measurePolicyA5 = C_2.a(arrangement.j(), companion.k(), startedComposer, 0);
            int keyHash5 = Long.hashCode(androidx.compose.runtime.m_2.b(startedComposer, 0));
            M_2 currentCompositionLocalMap5 = startedComposer.s();
            Modifier modifierF5 = ComposedModifierKt.f(startedComposer, baseModifier);
            a_2 constructor5 = companion2.b();
            if (startedComposer.l() == null) {
                androidx.compose.runtime.m_2.d();
            }
            startedComposer.H();
            if (startedComposer.g()) {
                startedComposer.M(constructor5);
            } else {
                startedComposer.t();
            }
            Composer updater5 = k2.b(startedComposer);
            k2.f(updater5, measurePolicyA5, companion2.f());
            k2.f(updater5, currentCompositionLocalMap5, companion2.h());
            k2.c(updater5, keyHash5, companion2.c());
            k2.d(updater5, companion2.a());
            k2.f(updater5, modifierF5, companion2.g());
            String dateLabel = m0.g_2.b(2132017541, startedComposer, 0);
            x_2 dateLabelStyle = body.small();
            o3_2.l(dateLabel, null, textColors.secondary(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, dateLabelStyle, startedComposer, 0, 0, 131066);
            // The stored date string is parsed and then formatted again. The screen shows the
            // formatter's output, not the raw string.
            String formattedDate = DateExtKt.formatDotDateShortYear(StringExtKt.parseIsoDate(item.getDate()));
            x_2 dateStyle = body.regular();
            o3_2.l(formattedDate, null, textColors.primary(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, dateStyle, startedComposer, 0, 0, 131066);
            startedComposer.w();
            // Mask 14 is 2 + 4 + 8, so only the first offset, 20, is applied. This spaces the
            // paid-amount column from the date column.
            Modifier modifierR3 = PaddingKt.r(baseModifier, i_2.h(20), 0.0f, 0.0f, 0.0f, 14, null);
            MeasurePolicy measurePolicyA7 = C_2.a(arrangement.j(), companion.k(), startedComposer, 0);
            int keyHash6 = Long.hashCode(androidx.compose.runtime.m_2.b(startedComposer, 0));
            M_2 currentCompositionLocalMap6 = startedComposer.s();
            Modifier modifierF6 = ComposedModifierKt.f(startedComposer, modifierR3);
            a_2 constructor6 = companion2.b();
            if (startedComposer.l() == null) {
                androidx.compose.runtime.m_2.d();
            }
            startedComposer.H();
            if (startedComposer.g()) {
                startedComposer.M(constructor6);
            } else {
                startedComposer.t();
            }
            Composer updater6 = k2.b(startedComposer);
            k2.f(updater6, measurePolicyA7, companion2.f());
            k2.f(updater6, currentCompositionLocalMap6, companion2.h());
            k2.c(updater6, keyHash6, companion2.c());
            k2.d(updater6, companion2.a());
            k2.f(updater6, modifierF6, companion2.g());
            String paidLabel = m0.g_2.b(2132017542, startedComposer, 0);
            x_2 paidLabelStyle = body.small();
            o3_2.l(paidLabel, null, textColors.secondary(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, paidLabelStyle, startedComposer, 0, 0, 131066);
            // Paid and shipment amounts use plain rendering. Only the difference above uses the
            // balance-diff rendering.
            String strRender = item.getPaidAmount().render();
            x_2 paidStyle = body.regular();
            o3_2.l(strRender, null, textColors.primary(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, paidStyle, startedComposer, 0, 0, 131066);
            startedComposer.w();
            Modifier modifierR4 = PaddingKt.r(baseModifier, i_2.h(20), 0.0f, 0.0f, 0.0f, 14, null);
            MeasurePolicy measurePolicyA9 = C_2.a(arrangement.j(), companion.k(), startedComposer, 0);
            int keyHash7 = Long.hashCode(androidx.compose.runtime.m_2.b(startedComposer, 0));
            M_2 currentCompositionLocalMap7 = startedComposer.s();
            Modifier modifierF7 = ComposedModifierKt.f(startedComposer, modifierR4);
            a_2 constructor7 = companion2.b();
            if (startedComposer.l() == null) {
                androidx.compose.runtime.m_2.d();
            }
            startedComposer.H();
            if (startedComposer.g()) {
                startedComposer.M(constructor7);
            } else {
                startedComposer.t();
            }
            Composer updater7 = k2.b(startedComposer);
            k2.f(updater7, measurePolicyA9, companion2.f());
            k2.f(updater7, currentCompositionLocalMap7, companion2.h());
            k2.c(updater7, keyHash7, companion2.c());
            k2.d(updater7, companion2.a());
            k2.f(updater7, modifierF7, companion2.g());
            String shipmentLabel = m0.g_2.b(2132017543, startedComposer, 0);
            x_2 shipmentLabelStyle = body.small();
            o3_2.l(shipmentLabel, null, textColors.secondary(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, shipmentLabelStyle, startedComposer, 0, 0, 131066);
            String strRender2 = item.getShipmentAmount().render();
            x_2 shipmentStyle = body.regular();
            o3_2.l(strRender2, null, textColors.primary(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, shipmentStyle, startedComposer, 0, 0, 131066);
            // This closes the shipment column.
            startedComposer.w();
            // This closes the bottom row.
            startedComposer.w();
            // This closes the outer card. The close calls must equal the number of open calls on
            // this path; if they differ, later siblings land in the wrong parent.
            startedComposer.w();
        }
        // A restart hook is registered on both paths, skipped or not, so a later invalidation can
        // redraw the card with the same arguments.
        A1_2 scopeUpdate = startedComposer.m();
        if (scopeUpdate != null) {
            Modifier modifier3 = modifier2;
            l_2 function12 = function1;
            // The captured values are the ones after defaults for this pass. i and i2 are passed
            // unchanged so the restart repeats the same default handling.
            scopeUpdate.a((composer2, changed) -> OperationItem$lambda$2(modifier3, item, function12, i, i2, (Composer) composer2, (Integer) changed));
        }
    }

    /**
     * This is the default click handler. It ignores the order id and returns the unit value.
     */
    private static final s_2 OperationItem$lambda$0(String it) {
        return s_2.a;
    }

    private static final s_2 OperationItem$lambda$2(Modifier modifier, BalanceOperation balanceOperation, l_2 function1, int i, int i2, Composer composer, int i3) {
        // This sets the force bit on the caller's original flags, not on the computed i3. Every
        // slot that came in as 0 is therefore compared again on restart.
        OperationItem(modifier, balanceOperation, function1, composer, f1_2.a(i | 1), i2);
        return s_2.a;
    }

    /**
     * The order id is read from the captured item when the tap happens.
     */
    private static final s_2 OperationItem$lambda$1$lambda$0(l_2 function1, BalanceOperation balanceOperation) {
        function1.invoke(balanceOperation.getOrderId());
        return s_2.a;
    }

    /**
     * Draws the loading version of the card. It has the same nesting and offsets as OperationItem,
     * with fixed-size skeleton boxes in place of text. It takes only a modifier, so its restart
     * needs no data.
     */
    public static final void OperationItemPlaceholder(Modifier modifier, Composer composer, int i, int i2) {
        int i3 = i;
        Composer startedComposer = composer.j(-1302892044);
        int i4 = i2 & 1;
        Modifier modifier2;
        if (i4 != 0) {
            i3 = i | 6;
            modifier2 = modifier;
        } else if ((i & 14) == 0) {
            modifier2 = modifier;
            i3 = (startedComposer.W(modifier) ? 4 : 2) | i;
        } else {
            modifier2 = modifier;
        }
        // With only the modifier slot, the mask is 11 = 1 + 2 + 8. A slot of 2, or the defaulted 6
        // (6 & 11 = 2), counts as unchanged, and the force bit must be clear.
        if ((i3 & 11) == 2 && startedComposer.k()) {
            startedComposer.N();
        } else {
            if (i4 != 0) {
                modifier2 = Modifier.v1;
            }
            // The placeholder uses the secondary background instead of the card color and has no
            // click handler, so taps on it do nothing.
            Modifier modifierQ = PaddingKt.n(BackgroundKt.d(e_2.a(SizeKt.h(modifier2, 0.0f, 1, null), g_2.c(i_2.h(20))), AppColors.INSTANCE.backgroundSecondary(), null, 2, null), i_2.h(16));
            Arrangement arrangement = Arrangement.a;
            Arrangement.m_2 arrangementTop = arrangement.j();
            androidx.compose.ui.e_2.a_2 companion = androidx.compose.ui.e_2.a;
            MeasurePolicy measurePolicyA = C_2.a(arrangementTop, companion.k(), startedComposer, 0);
            int keyHash = Long.hashCode(androidx.compose.runtime.m_2.b(startedComposer, 0));
            M_2 currentCompositionLocalMap = startedComposer.s();
            Modifier modifierF = ComposedModifierKt.f(startedComposer, modifierQ);
            ComposeUiNode.Companion companion2 = ComposeUiNode.z1;
            a_2 constructor = companion2.b();
            if (startedComposer.l() == null) {
                androidx.compose.runtime.m_2.d();
            }
            startedComposer.H();
            if (startedComposer.g()) {
                startedComposer.M(constructor);
            } else {
                startedComposer.t();
            }
            Composer updater = k2.b(startedComposer);
            k2.f(updater, measurePolicyA, companion2.f());
            k2.f(updater, currentCompositionLocalMap, companion2.h());
            k2.c(updater, keyHash, companion2.c());
            k2.d(updater, companion2.a());
            k2.f(updater, modifierF, companion2.g());
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.a;
            Modifier.a_2 baseModifier = Modifier.v1;
            Modifier modifierH = SizeKt.h(baseModifier, 0.0f, 1, null);
            MeasurePolicy measurePolicyB = h1_2.b(arrangement.i(), companion.l(), startedComposer, 0);
            int keyHash2 = Long.hashCode(androidx.compose.runtime.m_2.b(startedComposer, 0));
            M_2 currentCompositionLocalMap2 = startedComposer.s();
            Modifier modifierF2 = ComposedModifierKt.f(startedComposer, modifierH);
            a_2 constructor2 = companion2.b();
            if (startedComposer.l() == null) {
                androidx.compose.runtime.m_2.d();
            }
            startedComposer.H();
            if (startedComposer.g()) {
                startedComposer.M(constructor2);
            } else {
                startedComposer.t();
            }
            Composer updater2 = k2.b(startedComposer);
            k2.f(updater2, measurePolicyB, companion2.f());
            k2.f(updater2, currentCompositionLocalMap2, companion2.h());
            k2.c(updater2, keyHash2, companion2.c());
            k2.d(updater2, companion2.a());
            k2.f(updater2, modifierF2, companion2.g());
            Modifier weightModifier = k1_2.c(l1.a, baseModifier, 1.0f, false, 2, null);
            MeasurePolicy measurePolicyA2 = C_2.a(arrangement.j(), companion.k(), startedComposer, 0);
            int keyHash3 = Long.hashCode(androidx.compose.runtime.m_2.b(startedComposer, 0));
            M_2 currentCompositionLocalMap3 = startedComposer.s();
            Modifier modifierF3 = ComposedModifierKt.f(startedComposer, weightModifier);
            a_2 constructor3 = companion2.b();
            if (startedComposer.l() == null) {
                androidx.compose.runtime.m_2.d();
            }
            startedComposer.H();
            if (startedComposer.g()) {
                startedComposer.M(constructor3);
            } else {
                startedComposer.t();
            }
            Composer updater3 = k2.b(startedComposer);
            k2.f(updater3, measurePolicyA2, companion2.f());
            k2.f(updater3, currentCompositionLocalMap3, companion2.h());
            k2.c(updater3, keyHash3, companion2.c());
            k2.d(updater3, companion2.a());
            k2.f(updater3, modifierF3, companion2.g());
            // Two boxes stand in for the status badge and the order label. The second has an
            // offset of 4 on top, matching the gap in the loaded card.
            SkeletonKt.SkeletonBox(SizeKt.w(SizeKt.i(e_2.a(baseModifier, g_2.c(i_2.h(6))), i_2.h(20)), i_2.h(91)), null, startedComposer, 0, 2);
            SkeletonKt.SkeletonBox(SizeKt.w(SizeKt.i(e_2.a(PaddingKt.r(baseModifier, 0.0f, i_2.h(4), 0.0f, 0.0f, 13, null), g_2.c(i_2.h(6))), i_2.h(20)), i_2.h(152)), null, startedComposer, 0, 2);
            startedComposer.w();
            androidx.compose.ui.e_2.b_2 alignmentCenterHorizontally = companion.j();
            MeasurePolicy measurePolicyA4 = C_2.a(arrangement.j(), alignmentCenterHorizontally, startedComposer, 48);
            int keyHash4 = Long.hashCode(androidx.compose.runtime.m_2.b(startedComposer, 0));
            M_2 currentCompositionLocalMap4 = startedComposer.s();
            Modifier modifierF4 = ComposedModifierKt.f(startedComposer, baseModifier);
            a_2 constructor4 = companion2.b();
            if (startedComposer.l() == null) {
                androidx.compose.runtime.m_2.d();
            }
            startedComposer.H();
            if (startedComposer.g()) {
                startedComposer.M(constructor4);
            } else {
                startedComposer.t();
            }
            Composer updater4 = k2.b(startedComposer);
            k2.f(updater4, measurePolicyA4, companion2.f());
            k2.f(updater4, currentCompositionLocalMap4, companion2.h());
            k2.c(updater4, keyHash4, companion2.c());
            k2.d(updater4, companion2.a());
            k2.f(updater4, modifierF4, companion2.g());
            // These two boxes take the place of the difference amount, beside the left block.
            SkeletonKt.SkeletonBox(SizeKt.w(SizeKt.i(e_2.a(baseModifier, g_2.c(i_2.h(6))), i_2.h(20)), i_2.h(51)), null, startedComposer, 0, 2);
            SkeletonKt.SkeletonBox(SizeKt.w(SizeKt.i(e_2.a(PaddingKt.r(baseModifier, 0.0f, i_2.h(4), 0.0f, 0.0f, 13, null), g_2.c(i_2.h(6))), i_2.h(20)), i_2.h(42)), null, startedComposer, 0, 2);
            // This closes the right-hand block.
            startedComposer.w();
            // This closes the top row, as in the loaded card.
            startedComposer.w();
            // The 8 offset matches the gap above the loaded card's bottom row.
            Modifier modifierR = PaddingKt.r(baseModifier, 0.0f, i_2.h(8), 0.0f, 0.0f, 13, null);
            MeasurePolicy measurePolicyB2 = h1_2.b(arrangement.i(), companion.l(), startedComposer, 0);
            int keyHash5 = Long.hashCode(androidx.compose.runtime.m_2.b(startedComposer, 0));
            M_2 currentCompositionLocalMap5 = startedComposer.s();
            Modifier modifierF5 = ComposedModifierKt.f(startedComposer, modifierR);
            a_2 constructor5 = companion2.b();
            if (startedComposer.l() == null) {
                androidx.compose.runtime.m_2.d();
            }
            startedComposer.H();
            if (startedComposer.g()) {
                startedComposer.M(constructor5);
            } else {
                startedComposer.t();
            }
            Composer updater5 = k2.b(startedComposer);
            k2.f(updater5, measurePolicyB2, companion2.f());
            k2.f(updater5, currentCompositionLocalMap5, companion2.h());
            k2.c(updater5, keyHash5, companion2.c());
            k2.d(updater5, companion2.a());
            k2.f(updater5, modifierF5, companion2.g());
            MeasurePolicy measurePolicyA6 = C_2.a(arrangement.j(), companion.k(), startedComposer, 0);
            int keyHash6 = Long.hashCode(androidx.compose.runtime.m_2.b(startedComposer, 0));
            M_2 currentCompositionLocalMap6 = startedComposer.s();
            Modifier modifierF6 = ComposedModifierKt.f(startedComposer, baseModifier);
            a_2 constructor6 = companion2.b();
            if (startedComposer.l() == null) {
                androidx.compose.runtime.m_2.d();
            }
            startedComposer.H();
            if (startedComposer.g()) {
                startedComposer.M(constructor6);
            } else {
                startedComposer.t();
            }
            Composer updater6 = k2.b(startedComposer);
            k2.f(updater6, measurePolicyA6, companion2.f());
            k2.f(updater6, currentCompositionLocalMap6, companion2.h());
            k2.c(updater6, keyHash6, companion2.c());
            k2.d(updater6, companion2.a());
            k2.f(updater6, modifierF6, companion2.g());
            Modifier clippedModifier = e_2.a(baseModifier, g_2.c(i_2.h(6)));
            // Each bottom column pairs a shorter label box (18) with a value box (20). The value
            // box is offset by 2, standing in for the label line and the value line.
            SkeletonKt.SkeletonBox(SizeKt.w(SizeKt.i(clippedModifier, i_2.h(18)), i_2.h(28)), null, startedComposer, 0, 2);
            SkeletonKt.SkeletonBox(SizeKt.w(SizeKt.i(e_2.a(PaddingKt.r(baseModifier, 0.0f, i_2.h(2), 0.0f, 0.0f, 13, null), g_2.c(i_2.h(6))), i_2.h(20)), i_2.h(50)), null, startedComposer, 0, 2);
            startedComposer.w();
            // Only the offset of 20 applies (mask 14), matching the spacing between the loaded
            // card's columns.
            Modifier modifierR2 = PaddingKt.r(baseModifier, i_2.h(20), 0.0f, 0.0f, 0.0f, 14, null);
            MeasurePolicy measurePolicyA7 = C_2.a(arrangement.j(), companion.k(), startedComposer, 0);
            int keyHash7 = Long.hashCode(androidx.compose.runtime.m_2.b(startedComposer, 0));
            M_2 currentCompositionLocalMap7 = startedComposer.s();
            Modifier modifierF7 = ComposedModifierKt.f(startedComposer, modifierR2);
            a_2 constructor7 = companion2.b();
            if (startedComposer.l() == null) {
                androidx.compose.runtime.m_2.d();
            }
            startedComposer.H();
            if (startedComposer.g()) {
                startedComposer.M(constructor7);
            } else {
                startedComposer.t();
            }
            Composer updater7 = k2.b(startedComposer);
            k2.f(updater7, measurePolicyA7, companion2.f());
            k2.f(updater7, currentCompositionLocalMap7, companion2.h());
            k2.c(updater7, keyHash7, companion2.c());
            k2.d(updater7, companion2.a());
            k2.f(updater7, modifierF7, companion2.g());
            SkeletonKt.SkeletonBox(SizeKt.w(SizeKt.i(e_2.a(baseModifier, g_2.c(i_2.h(6))), i_2.h(18)), i_2.h(58)), null, startedComposer, 0, 2);
            Modifier modifierI = SizeKt.i(e_2.a(PaddingKt.r(baseModifier, 0.0f, i_2.h(2), 0.0f, 0.0f, 13, null), g_2.c(i_2.h(6))), i_2.h(20));
            SkeletonKt.SkeletonBox(SizeKt.w(modifierI, i_2.h(54)), null, startedComposer, 0, 2);
            startedComposer.w();
            Modifier modifierR3 = PaddingKt.r(baseModifier, i_2.h(20), 0.0f, 0.0f, 0.0f, 14, null);
            MeasurePolicy measurePolicyA8 = C_2.a(arrangement.j(), companion.k(), startedComposer, 0);
            int keyHash8 = Long.hashCode(androidx.compose.runtime.m_2.b(startedComposer, 0));
            M_2 currentCompositionLocalMap8 = startedComposer.s();
            Modifier modifierF8 = ComposedModifierKt.f(startedComposer, modifierR3);
            a_2 constructor8 = companion2.b();
            if (startedComposer.l() == null) {
                androidx.compose.runtime.m_2.d();
            }
            startedComposer.H();
            if (startedComposer.g()) {
                startedComposer.M(constructor8);
            } else {
                startedComposer.t();
            }
            Composer updater8 = k2.b(startedComposer);
            k2.f(updater8, measurePolicyA8, companion2.f());
            k2.f(updater8, currentCompositionLocalMap8, companion2.h());
            k2.c(updater8, keyHash8, companion2.c());
            k2.d(updater8, companion2.a());
            k2.f(updater8, modifierF8, companion2.g());
            SkeletonKt.SkeletonBox(SizeKt.w(SizeKt.i(e_2.a(baseModifier, g_2.c(i_2.h(6))), i_2.h(18)), i_2.h(95)), null, startedComposer, 0, 2);
            SkeletonKt.SkeletonBox(SizeKt.w(SizeKt.i(e_2.a(PaddingKt.r(baseModifier, 0.0f, i_2.h(2), 0.0f, 0.0f, 13, null), g_2.c(i_2.h(6))), i_2.h(20)), i_2.h(54)), null, startedComposer, 0, 2);
            // This closes the last column.
            startedComposer.w();
            // This closes the bottom row.
            startedComposer.w();
            // This closes the outer card. The count again matches the opens on this path.
            startedComposer.w();
        }
        A1_2 scopeUpdate = startedComposer.m();
        if (scopeUpdate != null) {
            Modifier modifier3 = modifier2;
            scopeUpdate.a((composer2, changed) -> OperationItemPlaceholder$lambda$3(modifier3, i, i2, (Composer) composer2, (Integer) changed));
        }
    }

    private static final s_2 OperationItemPlaceholder$lambda$3(Modifier modifier, int i, int i2, Composer composer, int i3) {
        // This re-runs the placeholder with the force bit added to the caller's original flags, so
        // the modifier is compared again.
        OperationItemPlaceholder(modifier, composer, f1_2.a(i | 1), i2);
        return s_2.a;
    }
}
