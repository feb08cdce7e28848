package app.notice;

import E.g_2;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.U1_2;
import androidx.compose.runtime.k2;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ZIndexModifierKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.OnRemeasuredModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.TextStyle;

import app.ui.button.ButtonColorScheme;
import app.ui.button.ButtonKt;
import app.ui.colors.AppColors;
import app.ui.compose.IconView;
import app.ui.modifier.ClickableModifiers;
import app.ui.skeleton.SkeletonKt;
import app.ui.typography.AppTypography;

import com.zenderia.ui.controls.button.ButtonSize;
import com.zenderia.ui.controls.button.ButtonStyle;
import com.zenderia.ui.controls.icons.IconSize;
import com.zenderia.ui.foundation.icons.Icons;

import i9.s_2;

import v9.a_2;
import v9.l_2;

import units.i_2;

/**
 * Holds the NoticeBanner composable and the static helpers its cached lambdas call. Each lambda
 * captures only the values it passes on.
 */
public abstract class NoticeBannerKt {
    /**
     * Draws one of four contents: the code, an error row, loading skeletons or nothing. $default
     * bits 1, 2 and 4 mark modifier, state and onEvent as defaulted. $changed holds three bits per
     * parameter: 0xe for modifier, 0x70 for state and 0x380 for onEvent.
     */
    public static final void NoticeBanner(Modifier modifier, CodeInformerState state, l_2 onEvent, Composer $composer, int $changed, int $default) {
        int dirty = $changed;
        Composer composer = $composer.j(-1447425930);
        int modifierDefault = $default & 1;
        Modifier currentModifier;
        // A defaulted modifier marks its slot with 6. Modifier.v1 is substituted further down, and
        // only when the call is not skipped.
        if (modifierDefault != 0) {
            dirty = $changed | 6;
            currentModifier = modifier;
        } else if (($changed & 0xe) == 0) {
            currentModifier = modifier;
            dirty = (composer.W(modifier) ? 4 : 2) | $changed;
        } else {
            currentModifier = modifier;
        }
        // The 2 bit in $default only sets state's slot flags. No replacement value is ever
        // assigned to state.
        if (($default & 2) != 0) {
            dirty |= 0x30;
        } else if (($changed & 0x70) == 0) {
            dirty |= composer.W(state) ? 32 : 16;
        }
        int onEventDefault = $default & 4;
        l_2 currentOnEvent;
        if (onEventDefault != 0) {
            dirty |= 0x180;
            currentOnEvent = onEvent;
        } else if (($changed & 0x380) == 0) {
            currentOnEvent = onEvent;
            dirty |= composer.E(onEvent) ? 256 : 128;
        } else {
            currentOnEvent = onEvent;
        }
        // Skips only when the masked bits equal 146, which is 2 | 16 | 128. That means every
        // parameter slot reports its "same" value and no other masked bit is set. A reported
        // change (4, 32 or 256) clears the matching "same" bit, so the call cannot skip.
        if ((dirty & 0x2db) == 146 && composer.k()) {
            composer.N();
        } else {
            // Defaults are resolved only after the skip test, so a skipped call keeps the previous
            // resolved values.
            if (modifierDefault != 0) {
                currentModifier = Modifier.v1;
            }
            if (onEventDefault != 0) {
                currentOnEvent = action -> noOp((BannerAction) action);
            }
            // Measured height of the title row, used to place the info icon
            composer.X(-785523080);
            Object heightValue = composer.C();
            Composer.Companion composerCompanion = Composer.a;
            // heightState starts at 0. Until onSizeChanged stores a measured value, the icon
            // offset is computed as if the title had zero height.
            if (heightValue == composerCompanion.a()) {
                heightValue = U1_2.j(0, null, 2, null);
                composer.u(heightValue);
            }
            MutableState heightState = (MutableState) heightValue;
            composer.R();
            // Full width, with a fixed height of 72 when state reports an error and 76 otherwise.
            Modifier sizedModifier = SizeKt.i(SizeKt.h(currentModifier, 0.0F, 1, null), i_2.h(state.hasError() ? 72 : 76));
            float twenty = 20;
            // The clip with corner radius 20 comes before the background, so the fill is rounded.
            // The 16 padding follows the background, so it sits inside the filled area.
            Modifier bannerModifier = PaddingKt.n(BackgroundKt.d(ClipKt.a(sizedModifier, g_2.c(i_2.h(twenty))), AppColors.INSTANCE.getBackground(), null, 2, null), i_2.h(16));
            CharSequence code = state.getCode();
            // This is the same non-empty test the code branch uses below. It is passed as the
            // boolean argument of clickable.
            boolean hasCode = !(code == null || code.length() == 0);
            composer.X(-785511136);
            int onEventBits = dirty & 0x380;
            // The link lambda is rebuilt when state's slot reads 32 or onEvent's slot reads 256.
            // Otherwise the cached lambda is reused; it reads the code from state only at click
            // time.
            int linkClickChanged = ((dirty & 0x70) == 32 ? 1 : 0) | (onEventBits == 256 ? 1 : 0);
            Object linkClickValue = composer.C();
            if (linkClickChanged != 0 || linkClickValue == composerCompanion.a()) {
                l_2 linkOnEvent = currentOnEvent;
                linkClickValue = (a_2) () -> dispatchLinkClick(state, linkOnEvent);
                composer.u(linkClickValue);
            }
            a_2 onLinkClick = (a_2) linkClickValue;
            composer.R();
            Modifier clickableModifier = ClickableModifiers.clickable(bannerModifier, hasCode, onLinkClick);
            Alignment.Companion alignment = Alignment.a;
            MeasurePolicy boxPolicy = BoxKt.i(alignment.o(), false);
            int keyHash = Long.hashCode(ComposablesKt.b(composer, 0));
            CompositionLocalMap localMap = composer.s();
            Modifier materialized = ComposedModifierKt.f(composer, clickableModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.z1;
            a_2 factory = nodeCompanion.b();
            if (composer.l() == null) {
                ComposablesKt.d();
            }
            composer.H();
            if (composer.g()) {
                composer.M(factory);
            } else {
                composer.t();
            }
            Composer updater = k2.b(composer);
            k2.f(updater, boxPolicy, nodeCompanion.f());
            k2.f(updater, localMap, nodeCompanion.h());
            k2.c(updater, keyHash, nodeCompanion.c());
            k2.d(updater, nodeCompanion.a());
            k2.f(updater, materialized, nodeCompanion.g());
            BoxScopeInstance boxScope = BoxScopeInstance.a;
            CharSequence currentCode;
            // Branches are checked in order: code, then error, then loading. A state that is
            // loading and also holds a code shows skeletons, not the code. An error with a code
            // shows the code unless loading is also set.
            if (!state.isLoading() && (currentCode = state.getCode()) != null && currentCode.length() > 0) {
                composer.X(-1477390923);
                Modifier.Companion companion = Modifier.v1;
                z0.e_2 density = (z0.e_2) composer.o(CompositionLocalsKt.g());
                int height = getHeight(heightState);
                float twelve = 12;
                // Lifts the info icon so that it sits above the title row
                float offsetY = density.D1(height - density.O0(i_2.h(twelve)));
                z0.e_2 secondDensity = (z0.e_2) composer.o(CompositionLocalsKt.g());
                // offsetY follows heightState, so the icon moves only after a new size is stored
                // and this function runs again.
                Modifier offsetModifier = OffsetKt.e(companion, offsetY, i_2.h(-12));
                float iconBoxSize = 52;
                // A 52 by 52 box with z-index 3, so it draws over its siblings, and corners
                // clipped at 12.
                Modifier iconBoxModifier = ClipKt.a(ZIndexModifierKt.a(SizeKt.w(SizeKt.i(offsetModifier, i_2.h(iconBoxSize)), i_2.h(iconBoxSize)), 3.0F),
                        g_2.c(i_2.h(twelve)));
                composer.X(783644650);
                // This lambda captures only onEvent, so only an onEvent change (256) forces a new
                // one.
                int infoClickChanged = onEventBits == 256 ? 1 : 0;
                Object infoClickValue = composer.C();
                if (infoClickChanged != 0 || infoClickValue == composerCompanion.a()) {
                    l_2 infoOnEvent = currentOnEvent;
                    infoClickValue = (a_2) () -> dispatchOrganizationsLinkClick(infoOnEvent);
                    composer.u(infoClickValue);
                }
                a_2 onInfoClick = (a_2) infoClickValue;
                composer.R();
                Modifier iconClickModifier = ClickableModifiers.clickable$default(iconBoxModifier, false, onInfoClick, 1, null);
                MeasurePolicy iconBoxPolicy = BoxKt.i(alignment.e(), false);
                int iconKeyHash = Long.hashCode(ComposablesKt.b(composer, 0));
                CompositionLocalMap iconLocalMap = composer.s();
                Modifier iconMaterialized = ComposedModifierKt.f(composer, iconClickModifier);
                a_2 iconFactory = nodeCompanion.b();
                if (composer.l() == null) {
                    ComposablesKt.d();
                }
                composer.H();
                if (composer.g()) {
                    composer.M(iconFactory);
                } else {
                    composer.t();
                }
                Composer iconUpdater = k2.b(composer);
                k2.f(iconUpdater, iconBoxPolicy, nodeCompanion.f());
                k2.f(iconUpdater, iconLocalMap, nodeCompanion.h());
                k2.c(iconUpdater, iconKeyHash, nodeCompanion.c());
                k2.d(iconUpdater, nodeCompanion.a());
                k2.f(iconUpdater, iconMaterialized, nodeCompanion.g());
                Icons icon = Icons.InfoOutline;
                long iconTint = AppColors.IconColors.INSTANCE.getInfo();
                IconSize iconSize = IconSize.XSmall;
                MutableState capturedHeightState = heightState;
                IconView.renderIcon(companion, icon, iconSize, iconTint, composer, 438, 0);
                composer.w();
                Arrangement arrangement = Arrangement.a;
                MeasurePolicy columnPolicy = ColumnKt.a(arrangement.j(), alignment.k(), composer, 0);
                int columnKeyHash = Long.hashCode(ComposablesKt.b(composer, 0));
                CompositionLocalMap columnLocalMap = composer.s();
                Modifier columnMaterialized = ComposedModifierKt.f(composer, companion);
                a_2 columnFactory = nodeCompanion.b();
                if (composer.l() == null) {
                    ComposablesKt.d();
                }
                composer.H();
                if (composer.g()) {
                    composer.M(columnFactory);
                } else {
                    composer.t();
                }
                Composer columnUpdater = k2.b(composer);
                k2.f(columnUpdater, columnPolicy, nodeCompanion.f());
                k2.f(columnUpdater, columnLocalMap, nodeCompanion.h());
                k2.c(columnUpdater, columnKeyHash, nodeCompanion.c());
                k2.d(columnUpdater, nodeCompanion.a());
                k2.f(columnUpdater, columnMaterialized, nodeCompanion.g());
                ColumnScopeInstance columnScope = ColumnScopeInstance.a;
                MeasurePolicy rowPolicy = RowKt.b(arrangement.i(), alignment.l(), composer, 0);
                int rowKeyHash = Long.hashCode(ComposablesKt.b(composer, 0));
                CompositionLocalMap rowLocalMap = composer.s();
                Modifier rowMaterialized = ComposedModifierKt.f(composer, companion);
                a_2 rowFactory = nodeCompanion.b();
                if (composer.l() == null) {
                    ComposablesKt.d();
                }
                composer.H();
                if (composer.g()) {
                    composer.M(rowFactory);
                } else {
                    composer.t();
                }
                Composer rowUpdater = k2.b(composer);
                k2.f(rowUpdater, rowPolicy, nodeCompanion.f());
                k2.f(rowUpdater, rowLocalMap, nodeCompanion.h());
                k2.c(rowUpdater, rowKeyHash, nodeCompanion.c());
                k2.d(rowUpdater, nodeCompanion.a());
                k2.f(rowUpdater, rowMaterialized, nodeCompanion.g());
                RowScopeInstance rowScope = RowScopeInstance.a;
                Modifier textModifier = SizeKt.E(companion, null, false, 3, null);
                composer.X(2129588253);
                Object sizeChangedValue = composer.C();
                // Built once, with no change check. heightState is the remembered object from
                // above, so no parameter change can make this lambda stale.
                if (sizeChangedValue == composerCompanion.a()) {
                    sizeChangedValue = (l_2) size -> onSizeChanged(capturedHeightState, (z0.s_2) size);
                    composer.u(sizeChangedValue);
                }
                l_2 onTextSizeChanged = (l_2) sizeChangedValue;
                composer.R();
                Modifier measuredModifier = OnRemeasuredModifierKt.a(textModifier, onTextSizeChanged);
                // The title string is formatted with the current code, so it changes whenever the
                // code does.
                String title = m0.g_2.c(2132017533, new Object[]{state.getCode()}, composer, 64);
                TextStyle titleStyle = AppTypography.Heading.INSTANCE.getMedium();
                AppColors.TextColors textColors = AppColors.TextColors.INSTANCE;
                TextKt.l(title, measuredModifier, textColors.getPrimary(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer,
                        48, 0, 131064);
                composer.w();
                // Top padding of 2 separates the subtitle from the title row.
                Modifier subtitleModifier = PaddingKt.r(companion, 0.0F, i_2.h(2), 0.0F, 0.0F, 13, null);
                String subtitle = m0.g_2.b(2132017534, composer, 0);
                TextStyle subtitleStyle = AppTypography.Body.INSTANCE.getMedium();
                TextKt.l(subtitle, subtitleModifier, textColors.getSecondary(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer,
                        48, 0, 131064);
                composer.w();
                composer.R();
            } else if (state.hasError()) {
                composer.X(-1475295571);
                Modifier.Companion companion = Modifier.v1;
                Modifier rowModifier = SizeKt.d(companion, 0.0F, 1, null);
                MeasurePolicy rowPolicy = RowKt.b(Arrangement.a.i(), alignment.l(), composer, 0);
                int rowKeyHash = Long.hashCode(ComposablesKt.b(composer, 0));
                CompositionLocalMap rowLocalMap = composer.s();
                Modifier rowMaterialized = ComposedModifierKt.f(composer, rowModifier);
                a_2 rowFactory = nodeCompanion.b();
                if (composer.l() == null) {
                    ComposablesKt.d();
                }
                composer.H();
                if (composer.g()) {
                    composer.M(rowFactory);
                } else {
                    composer.t();
                }
                Composer rowUpdater = k2.b(composer);
                k2.f(rowUpdater, rowPolicy, nodeCompanion.f());
                k2.f(rowUpdater, rowLocalMap, nodeCompanion.h());
                k2.c(rowUpdater, rowKeyHash, nodeCompanion.c());
                k2.d(rowUpdater, nodeCompanion.a());
                k2.f(rowUpdater, rowMaterialized, nodeCompanion.g());
                RowScope rowScope = RowScopeInstance.a;
                // Top padding of 2 lines the warning icon up with the first line of the message.
                Modifier iconModifier = PaddingKt.r(companion, 0.0F, i_2.h(2), 0.0F, 0.0F, 13, null);
                Icons icon = Icons.ExclamationMarkCircle;
                long iconTint = AppColors.StatusColors.INSTANCE.getWarning();
                IconView.renderIcon(iconModifier, icon, IconSize.XSmall, iconTint, composer, 438, 0);
                // Weight 1 lets the message take the remaining width and pushes the button to the
                // end of the row.
                Modifier messageModifier = RowScope.c(rowScope, PaddingKt.r(companion, i_2.h(6), 0.0F, 0.0F, 0.0F, 14, null), 1.0F, false, 2, null);
                String message = m0.g_2.b(2132017532, composer, 0);
                TextStyle messageStyle = AppTypography.Body.INSTANCE.getRegular();
                TextKt.l(message, messageModifier, AppColors.TextColors.INSTANCE.getPrimary(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        messageStyle, composer, 0, 0, 131064);
                // A fixed 36 high by 100 wide button, aligned within the row by alignment.i().
                Modifier buttonModifier = rowScope.d(SizeKt.w(SizeKt.i(companion, i_2.h(36)), i_2.h(100)), alignment.i());
                ButtonStyle style = ButtonStyle.Fill;
                ButtonColorScheme.MonochromeScheme colors = new ButtonColorScheme.MonochromeScheme();
                ButtonSize size = ButtonSize.XSmall;
                String buttonText = m0.g_2.b(2132017860, composer, 0);
                composer.X(-65385078);
                // Like the info lambda, this depends only on onEvent.
                int closeClickChanged = onEventBits == 256 ? 1 : 0;
                Object closeClickValue = composer.C();
                if (closeClickChanged != 0 || closeClickValue == composerCompanion.a()) {
                    l_2 closeOnEvent = currentOnEvent;
                    closeClickValue = (a_2) () -> dispatchCloseClick(closeOnEvent);
                    composer.u(closeClickValue);
                }
                a_2 onCloseClick = (a_2) closeClickValue;
                composer.R();
                ButtonKt.Button(buttonModifier, style, size, colors, buttonText, null, null, false, false, null, null, onCloseClick, composer,
                        ButtonColorScheme.MonochromeScheme.$stable << 9 | 0x1b0, 0, 2016);
                composer.w();
                composer.R();
            } else if (state.isLoading()) {
                composer.X(-1473802828);
                Modifier.Companion companion = Modifier.v1;
                MeasurePolicy columnPolicy = ColumnKt.a(Arrangement.a.j(), alignment.k(), composer, 0);
                int columnKeyHash = Long.hashCode(ComposablesKt.b(composer, 0));
                CompositionLocalMap columnLocalMap = composer.s();
                Modifier columnMaterialized = ComposedModifierKt.f(composer, companion);
                a_2 columnFactory = nodeCompanion.b();
                if (composer.l() == null) {
                    ComposablesKt.d();
                }
                composer.H();
                if (composer.g()) {
                    composer.M(columnFactory);
                } else {
                    composer.t();
                }
                Composer columnUpdater = k2.b(composer);
                k2.f(columnUpdater, columnPolicy, nodeCompanion.f());
                k2.f(columnUpdater, columnLocalMap, nodeCompanion.h());
                k2.c(columnUpdater, columnKeyHash, nodeCompanion.c());
                k2.d(columnUpdater, nodeCompanion.a());
                k2.f(columnUpdater, columnMaterialized, nodeCompanion.g());
                ColumnScopeInstance columnScope = ColumnScopeInstance.a;
                // Two skeleton bars, 20 high and 209 and 193 wide, with 4 between them. They take
                // the place of the title and subtitle lines.
                Modifier firstLineModifier = SizeKt.w(SizeKt.i(companion, i_2.h(twenty)), i_2.h(209));
                float skeletonRadius = 8;
                SkeletonKt.Skeleton(ClipKt.a(firstLineModifier, g_2.c(i_2.h(skeletonRadius))), null, composer, 0, 2);
                SkeletonKt.Skeleton(ClipKt.a(SizeKt.w(SizeKt.i(PaddingKt.r(companion, 0.0F, i_2.h(4), 0.0F, 0.0F, 13, null), i_2.h(twenty)),
                        i_2.h(193)), g_2.c(i_2.h(skeletonRadius))), null, composer, 0, 2);
                composer.w();
                composer.R();
            } else {
                // No code, no error and not loading: the banner box stays empty.
                composer.X(-1473219191);
                composer.R();
            }
            composer.w();
        }
        // Re-entry passes the resolved modifier and onEvent with the original $changed and
        // $default. A defaulted modifier is therefore substituted again on each run.
        ScopeUpdateScope updateScope = composer.m();
        if (updateScope != null) {
            Modifier finalModifier = currentModifier;
            l_2 finalOnEvent = currentOnEvent;
            updateScope.a((composerArg, changedArg) -> NoticeBanner$lambda(finalModifier, state, finalOnEvent, $changed, $default, (Composer) composerArg,
                    (Integer) changedArg));
        }
    }

    /**
     * Default handler, used when onEvent is defaulted. It ignores every action.
     */
    private static final s_2 noOp(BannerAction action) {
        return s_2.a;
    }

    private static final int getHeight(MutableState heightState) {
        return ((Number) heightState.getValue()).intValue();
    }

    private static final s_2 dispatchOrganizationsLinkClick(l_2 onEvent) {
        onEvent.invoke(BannerAction.OrganizationsLinkClicked.INSTANCE);
        return s_2.a;
    }

    private static final s_2 onSizeChanged(MutableState heightState, z0.s_2 size) {
        // Keeps the upper 32 bits of the packed long. For example, 0x000000C8_00000030 stores 200.
        setHeight(heightState, (int) (size.j() >> 32));
        return s_2.a;
    }

    private static final s_2 dispatchCloseClick(l_2 onEvent) {
        onEvent.invoke(BannerAction.CloseClicked.INSTANCE);
        return s_2.a;
    }

    private static final s_2 NoticeBanner$lambda(Modifier modifier, CodeInformerState state, l_2 onEvent, int $changed, int $default, Composer composer, int changedFlags) {
        NoticeBanner(modifier, state, onEvent, composer, RecomposeScopeImplKt.a($changed | 1), $default);
        return s_2.a;
    }

    private static final void setHeight(MutableState heightState, int height) {
        heightState.setValue(height);
    }

    /**
     * A null code dispatches nothing. An empty code would still be dispatched, but hasCode is
     * false in that case and is passed to clickable.
     */
    private static final s_2 dispatchLinkClick(CodeInformerState state, l_2 onEvent) {
        String code = state.getCode();
        if (code != null) {
            onEvent.invoke(new BannerAction.LinkClicked(code));
        }
        return s_2.a;
    }
}
