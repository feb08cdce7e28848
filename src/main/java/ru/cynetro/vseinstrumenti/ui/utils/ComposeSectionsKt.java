package ru.cynetro.vseinstrumenti.ui.utils;

import E.g_2;

import a0.c_2;
import a0.f_2;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.C_2;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.h1_2;
import androidx.compose.foundation.layout.l1;
import androidx.compose.material3.o3_2;
import androidx.compose.runtime.A1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.f1_2;
import androidx.compose.runtime.k2;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.s0_2;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.x_2;

import app.ui.button.ButtonColorScheme;
import app.ui.button.ButtonKt2;

import com.zenderia.ui.controls.button.ButtonSize;
import com.zenderia.ui.controls.button.ButtonStyle;

import i9.Unit;

import m0.d_2;

import palette.AppColors;

import typography.AppTypography;

import v9.Function0;
import v9.Function1;

/**
 * Compose layouts for a padded card with an optional icon and a pointer image above or below it,
 * plus a box with a rounded cutout. Every composable takes trailing composer, changed and defaults
 * arguments. In defaults, bit n marks the n-th parameter as omitted.
 */
public abstract class ComposeSectionsKt {

    /**
     * Card with an optional icon and a title, padded 16 on both sides. The pointer image sits
     * above the card when pointerOnTop is true and below it otherwise. defaults bits 1, 2, 4 and 8
     * mark modifier, titleRes, iconRes and pointerOnTop as omitted.
     */
    public static final void IconHeader(Modifier modifier, int titleRes, Integer iconRes, boolean pointerOnTop,
            Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.j(1376482364);
        int modifierDefault = defaults & 1;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            dirty = (restartComposer.W(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.d(titleRes) ? 32 : 16;
        }
        int iconDefault = defaults & 4;
        Integer currentIcon;
        if (iconDefault != 0) {
            dirty |= 0x180;
            currentIcon = iconRes;
        } else if ((changed & 0x380) == 0) {
            currentIcon = iconRes;
            dirty |= restartComposer.W(iconRes) ? 256 : 128;
        } else {
            currentIcon = iconRes;
        }
        int pointerDefault = defaults & 8;
        if (pointerDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= restartComposer.a(pointerOnTop) ? 2048 : 1024;
        }
        // Each parameter owns a three-bit slot of dirty starting at bit 1 (modifier 0xe, title
        // 0x70, icon 0x380, pointer 0x1c00). The mask reads bit 0 plus the low and high bit of
        // every slot, and 1170 = 2 + 16 + 128 + 1024. The body is skipped only when every slot
        // holds just its lowest bit and restartComposer.k() is true.
        if ((dirty & 0x16db) == 1170 && restartComposer.k()) {
            restartComposer.N();
        } else {
            // IconHeader has no branch on bit 0 of changed, so every run that is not skipped
            // resolves the defaults again.
            if (modifierDefault != 0) {
                currentModifier = Modifier.v1;
            }
            if (iconDefault != 0) {
                currentIcon = null;
            }
            if (pointerDefault != 0) {
                // A defaulted pointerOnTop is true, which puts the pointer above the card.
                pointerOnTop = true;
            }
            float horizontalPadding = 16;
            Modifier paddedModifier = PaddingKt.r(currentModifier, z0.i_2.h(horizontalPadding), 0.0F,
                    z0.i_2.h(horizontalPadding), 0.0F, 10, null);
            Arrangement arrangement = Arrangement.a;
            Arrangement.m_2 columnArrangement = arrangement.j();
            Alignment.a_2 alignmentCompanion = Alignment.a;
            MeasurePolicy columnPolicy = C_2.a(columnArrangement, alignmentCompanion.k(), restartComposer, 0);
            int compositeKeyHash = Long.hashCode(androidx.compose.runtime.m_2.b(restartComposer, 0));
            androidx.compose.runtime.M_2 localMap = restartComposer.s();
            Modifier materializedModifier = ComposedModifierKt.f(restartComposer, paddedModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.z1;
            Function0 nodeFactory = nodeCompanion.b();
            if (restartComposer.l() == null) {
                androidx.compose.runtime.m_2.d();
            }
            // This H() opens the column that the last w() of the method closes. The row opened
            // below is closed by the first w().
            restartComposer.H();
            if (restartComposer.g()) {
                restartComposer.M(nodeFactory);
            } else {
                restartComposer.t();
            }
            Composer updater = k2.b(restartComposer);
            k2.f(updater, columnPolicy, nodeCompanion.f());
            k2.f(updater, localMap, nodeCompanion.h());
            k2.c(updater, compositeKeyHash, nodeCompanion.c());
            k2.d(updater, nodeCompanion.a());
            k2.f(updater, materializedModifier, nodeCompanion.g());
            ColumnScopeInstance columnScope = ColumnScopeInstance.a;
            // The X call is matched by R after the if, whether or not the branch ran. Both values
            // of pointerOnTop therefore leave the same calls outside the branch.
            restartComposer.X(-1080622065);
            // Pointer image above the card.
            if (pointerOnTop) {
                Painter painter = d_2.c(2131232099, restartComposer, 0);
                androidx.compose.ui.layout.f_2 contentScale = androidx.compose.ui.layout.f_2.a.b();
                // The start offset of 20 matches the cardPadding offset of the pointer below the
                // card, so both positions line up. The image is 29 by 8.
                androidx.compose.foundation.e0_2.c(painter, "",
                        SizeKt.t(PaddingKt.r(Modifier.v1, z0.i_2.h(20), 0.0F, 0.0F, 0.0F, 14, null),
                        z0.i_2.h(29), z0.i_2.h(8)), null, contentScale, 0.0F, null, restartComposer,
                        Painter.g | 0x61b0, 104);
            }
            restartComposer.R();
            Modifier.Companion modifierCompanion = Modifier.v1;
            // cardPadding sets the corner radius, the inner padding on all four sides and the
            // start offset of the bottom pointer. Changing it moves all three.
            float cardPadding = 20;
            Modifier cardModifier = PaddingKt.q(BackgroundKt.d(
                    androidx.compose.ui.draw.e_2.a(modifierCompanion, g_2.c(z0.i_2.h(cardPadding))),
                    m0.a_2.a(2131100713, restartComposer, 0), null, 2, null), z0.i_2.h(cardPadding),
                    z0.i_2.h(cardPadding), z0.i_2.h(cardPadding), z0.i_2.h(cardPadding));
            MeasurePolicy rowPolicy = h1_2.b(arrangement.i(), alignmentCompanion.l(), restartComposer, 0);
            int rowKeyHash = Long.hashCode(androidx.compose.runtime.m_2.b(restartComposer, 0));
            androidx.compose.runtime.M_2 rowLocalMap = restartComposer.s();
            Modifier rowMaterializedModifier = ComposedModifierKt.f(restartComposer, cardModifier);
            Function0 rowNodeFactory = nodeCompanion.b();
            if (restartComposer.l() == null) {
                androidx.compose.runtime.m_2.d();
            }
            restartComposer.H();
            if (restartComposer.g()) {
                restartComposer.M(rowNodeFactory);
            } else {
                restartComposer.t();
            }
            Composer rowUpdater = k2.b(restartComposer);
            k2.f(rowUpdater, rowPolicy, nodeCompanion.f());
            k2.f(rowUpdater, rowLocalMap, nodeCompanion.h());
            k2.c(rowUpdater, rowKeyHash, nodeCompanion.c());
            k2.d(rowUpdater, nodeCompanion.a());
            k2.f(rowUpdater, rowMaterializedModifier, nodeCompanion.g());
            l1 rowScope = l1.a;
            restartComposer.X(465840118);
            // A null icon drops the image and its 12 end padding, so the title starts at the
            // card's inner padding.
            if (currentIcon != null) {
                Modifier iconModifier = PaddingKt.r(modifierCompanion, 0.0F, 0.0F, z0.i_2.h(12), 0.0F, 11, null);
                // dirty >> 6 & 0xe moves the icon slot (bits 7 to 9) down to bits 1 to 3, so a
                // slot of 256 is forwarded as 4.
                androidx.compose.foundation.e0_2.c(d_2.c(currentIcon, restartComposer, dirty >> 6 & 0xe), "Icon",
                        iconModifier, null, null, 0.0F, null, restartComposer, Painter.g | 0x1b0, 120);
            }
            restartComposer.R();
            // dirty >> 3 & 0xe forwards the title slot the same way: 32 becomes 4.
            o3_2.l(m0.g_2.b(titleRes, restartComposer, dirty >> 3 & 0xe), null, 0L, null, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, restartComposer, 0, 0, 262142);
            restartComposer.w();
            restartComposer.X(-1080579664);
            // Pointer image below the card.
            if (!pointerOnTop) {
                Painter painter = d_2.c(2131232099, restartComposer, 0);
                androidx.compose.ui.layout.f_2 contentScale = androidx.compose.ui.layout.f_2.a.b();
                androidx.compose.foundation.e0_2.c(painter, "",
                        SizeKt.t(PaddingKt.r(modifierCompanion, z0.i_2.h(cardPadding), 0.0F, 0.0F, 0.0F, 14, null),
                        z0.i_2.h(29), z0.i_2.h(8)), null, contentScale, 0.0F, null, restartComposer,
                        Painter.g | 0x61b0, 104);
            }
            restartComposer.R();
            restartComposer.w();
        }
        A1_2 scope = restartComposer.m();
        if (scope != null) {
            // The same Java rule applies: these copies are what the restart lambda hands back.
            // titleRes is never reassigned in IconHeader, so it is captured directly.
            Modifier restartModifier = currentModifier;
            Integer restartIcon = currentIcon;
            boolean restartPointerOnTop = pointerOnTop;
            scope.a((nextComposer, force) -> restartIconHeader(restartModifier, titleRes, restartIcon,
                    restartPointerOnTop, changed, defaults, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Sets bit 0 on the original changed value, not on dirty, before re-entering IconHeader with
     * the captured values.
     */
    private static final Unit restartIconHeader(Modifier modifier, int titleRes, Integer iconRes,
            boolean pointerOnTop, int changed, int defaults, Composer composer, int force) {
        IconHeader(modifier, titleRes, iconRes, pointerOnTop, composer, f1_2.a(changed | 1), defaults);
        return Unit.a;
    }

    /**
     * Like IconHeader, with the title and a button stacked in an inner column. defaults bits 1, 2,
     * 4, 8 and 0x10 mark modifier, titleRes, iconRes, onClick and pointerOnTop. The button text is
     * fixed and its click runs the cached wrapper around onClick.
     */
    public static final void ButtonRow(Modifier modifier, int titleRes, Integer iconRes, Function0 onClick,
            boolean pointerOnTop, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.j(579709264);
        int modifierDefault = defaults & 1;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            dirty = (restartComposer.W(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        if ((changed & 0x70) == 0) {
            int titleFlag;
            // A defaulted title is recorded as 16 without being compared.
            if ((defaults & 2) == 0 && restartComposer.d(titleRes)) {
                titleFlag = 32;
            } else {
                titleFlag = 16;
            }
            dirty |= titleFlag;
        }
        Integer currentIcon;
        if ((changed & 0x380) == 0) {
            int iconFlag;
            if ((defaults & 4) == 0) {
                currentIcon = iconRes;
                if (restartComposer.W(iconRes)) {
                    iconFlag = 256;
                } else {
                    iconFlag = 128;
                }
            } else {
                currentIcon = iconRes;
                iconFlag = 128;
            }
            dirty |= iconFlag;
        } else {
            currentIcon = iconRes;
        }
        int onClickDefault = defaults & 8;
        Function0 currentOnClick;
        if (onClickDefault != 0) {
            dirty |= 0xc00;
            currentOnClick = onClick;
        } else if ((changed & 0x1c00) == 0) {
            currentOnClick = onClick;
            dirty |= restartComposer.E(onClick) ? 2048 : 1024;
        } else {
            currentOnClick = onClick;
        }
        int pointerDefault = defaults & 0x10;
        if (pointerDefault != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= restartComposer.a(pointerOnTop) ? 16384 : 8192;
        }
        // Same test over five slots: 9362 = 2 + 16 + 128 + 1024 + 8192, the lowest bits of the
        // modifier, title, icon, onClick and pointer slots.
        if ((0xb6db & dirty) == 9362 && restartComposer.k()) {
            restartComposer.N();
        } else {
            restartComposer.F();
            int changedFlag = 1;
            // With bit 0 of changed set and restartComposer.P() false, the arguments are kept as
            // passed and only the slots of defaulted title and icon are cleared. On the other path
            // every defaulted parameter is resolved here.
            if ((changed & 1) != 0 && !restartComposer.P()) {
                restartComposer.N();
                if ((defaults & 2) != 0) {
                    dirty &= ~0x70;
                }
                dirty = (defaults & 4) != 0 ? dirty & ~0x380 : dirty;
            } else {
                currentModifier = modifierDefault != 0 ? Modifier.v1 : currentModifier;
                if ((defaults & 2) != 0) {
                    // Clearing the slot makes dirty >> 3 & 0xe zero, since the title no longer
                    // comes from the caller.
                    dirty &= ~0x70;
                    titleRes = 2132018308;
                }
                if ((defaults & 4) != 0) {
                    currentIcon = 2131231662;
                    dirty &= ~0x380;
                }
                // A defaulted onClick becomes emptyOnClick, so the button always has a handler.
                currentOnClick = onClickDefault != 0 ? (() -> emptyOnClick()) : currentOnClick;
                if (pointerDefault != 0) {
                    pointerOnTop = true;
                }
            }
            restartComposer.x();
            float horizontalPadding = 16;
            Modifier paddedModifier = PaddingKt.r(currentModifier, z0.i_2.h(horizontalPadding), 0.0F,
                    z0.i_2.h(horizontalPadding), 0.0F, 10, null);
            Arrangement arrangement = Arrangement.a;
            Arrangement.m_2 columnArrangement = arrangement.j();
            Alignment.a_2 alignmentCompanion = Alignment.a;
            MeasurePolicy columnPolicy = C_2.a(columnArrangement, alignmentCompanion.k(), restartComposer, 0);
            int compositeKeyHash = Long.hashCode(androidx.compose.runtime.m_2.b(restartComposer, 0));
            androidx.compose.runtime.M_2 localMap = restartComposer.s();
            Modifier materializedModifier = ComposedModifierKt.f(restartComposer, paddedModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.z1;
            Function0 nodeFactory = nodeCompanion.b();
            if (restartComposer.l() == null) {
                androidx.compose.runtime.m_2.d();
            }
            // This H() opens the outer column that the last w() closes. The row and the inner
            // column opened below are closed by the two w() calls after the button, inner first.
            restartComposer.H();
            if (restartComposer.g()) {
                restartComposer.M(nodeFactory);
            } else {
                restartComposer.t();
            }
            Composer updater = k2.b(restartComposer);
            k2.f(updater, columnPolicy, nodeCompanion.f());
            k2.f(updater, localMap, nodeCompanion.h());
            k2.c(updater, compositeKeyHash, nodeCompanion.c());
            k2.d(updater, nodeCompanion.a());
            k2.f(updater, materializedModifier, nodeCompanion.g());
            ColumnScopeInstance columnScope = ColumnScopeInstance.a;
            restartComposer.X(-1969610425);
            // Pointer image above the card.
            if (pointerOnTop) {
                Painter painter = d_2.c(2131232099, restartComposer, 0);
                androidx.compose.ui.layout.f_2 contentScale = androidx.compose.ui.layout.f_2.a.b();
                androidx.compose.foundation.e0_2.c(painter, "",
                        SizeKt.t(PaddingKt.r(Modifier.v1, z0.i_2.h(20), 0.0F, 0.0F, 0.0F, 14, null),
                        z0.i_2.h(29), z0.i_2.h(8)), null, contentScale, 0.0F, null, restartComposer,
                        Painter.g | 0x61b0, 104);
            }
            restartComposer.R();
            Modifier.Companion modifierCompanion = Modifier.v1;
            float cardPadding = 20;
            Modifier cardModifier = PaddingKt.q(BackgroundKt.d(
                    androidx.compose.ui.draw.e_2.a(modifierCompanion, g_2.c(z0.i_2.h(cardPadding))),
                    m0.a_2.a(2131100713, restartComposer, 0), null, 2, null), z0.i_2.h(cardPadding),
                    z0.i_2.h(cardPadding), z0.i_2.h(cardPadding), z0.i_2.h(cardPadding));
            MeasurePolicy rowPolicy = h1_2.b(arrangement.i(), alignmentCompanion.l(), restartComposer, 0);
            int rowKeyHash = Long.hashCode(androidx.compose.runtime.m_2.b(restartComposer, 0));
            androidx.compose.runtime.M_2 rowLocalMap = restartComposer.s();
            Modifier rowMaterializedModifier = ComposedModifierKt.f(restartComposer, cardModifier);
            Function0 rowNodeFactory = nodeCompanion.b();
            if (restartComposer.l() == null) {
                androidx.compose.runtime.m_2.d();
            }
            restartComposer.H();
            if (restartComposer.g()) {
                restartComposer.M(rowNodeFactory);
            } else {
                restartComposer.t();
            }
            Composer rowUpdater = k2.b(restartComposer);
            k2.f(rowUpdater, rowPolicy, nodeCompanion.f());
            k2.f(rowUpdater, rowLocalMap, nodeCompanion.h());
            k2.c(rowUpdater, rowKeyHash, nodeCompanion.c());
            k2.d(rowUpdater, nodeCompanion.a());
            k2.f(rowUpdater, rowMaterializedModifier, nodeCompanion.g());
            l1 rowScope = l1.a;
            restartComposer.X(445919534);
            if (currentIcon != null) {
                Modifier iconModifier = PaddingKt.r(modifierCompanion, 0.0F, 0.0F, z0.i_2.h(12), 0.0F, 11, null);
                androidx.compose.foundation.e0_2.c(d_2.c(currentIcon, restartComposer, dirty >> 6 & 0xe), "Icon",
                        iconModifier, null, null, 0.0F, null, restartComposer, Painter.g | 0x1b0, 120);
            }
            restartComposer.R();
            // Inner column with the title and the button.
            Alignment.b_2 horizontalAlignment = alignmentCompanion.k();
            MeasurePolicy innerPolicy = C_2.a(arrangement.j(), horizontalAlignment, restartComposer, 48);
            int innerKeyHash = Long.hashCode(androidx.compose.runtime.m_2.b(restartComposer, 0));
            androidx.compose.runtime.M_2 innerLocalMap = restartComposer.s();
            Modifier innerMaterializedModifier = ComposedModifierKt.f(restartComposer, modifierCompanion);
            Function0 innerNodeFactory = nodeCompanion.b();
            if (restartComposer.l() == null) {
                androidx.compose.runtime.m_2.d();
            }
            restartComposer.H();
            if (restartComposer.g()) {
                restartComposer.M(innerNodeFactory);
            } else {
                restartComposer.t();
            }
            Composer innerUpdater = k2.b(restartComposer);
            k2.f(innerUpdater, innerPolicy, nodeCompanion.f());
            k2.f(innerUpdater, innerLocalMap, nodeCompanion.h());
            k2.c(innerUpdater, innerKeyHash, nodeCompanion.c());
            k2.d(innerUpdater, nodeCompanion.a());
            k2.f(innerUpdater, innerMaterializedModifier, nodeCompanion.g());
            o3_2.l(m0.g_2.b(titleRes, restartComposer, dirty >> 3 & 0xe), null, 0L, null, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null,
                    x_2.c(AppTypography.TextStyles.INSTANCE.getTitle(), AppColors.INSTANCE.getTitleColor(), 0L, null,
                    null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0,
                    0, null, 16777214, null), restartComposer, 0, 0, 131070);
            Modifier buttonModifier = SizeKt.i(PaddingKt.r(modifierCompanion, 0.0F, z0.i_2.h(12), 0.0F, 0.0F, 13,
                    null), z0.i_2.h(40));
            ButtonStyle style = ButtonStyle.Fill;
            ButtonColorScheme.DarkScheme colorScheme = new ButtonColorScheme.DarkScheme();
            ButtonSize size = ButtonSize.Medium;
            String buttonText = m0.g_2.b(2132018306, restartComposer, 0);
            restartComposer.X(-1476095353);
            // changedFlag is always 1, so onClickChanged is 1 only when the onClick slot reads
            // 2048.
            int onClickChanged = (dirty & 0x1c00) != 2048 ? 0 : changedFlag;
            Object cached = restartComposer.C();
            // The click wrapper is rebuilt only on that change or when the slot holds
            // Composer.a.a(). Otherwise the earlier wrapper, with the onClick it captured, is
            // reused.
            if (onClickChanged != 0 || cached == Composer.a.a()) {
                // clickTarget is the effectively final copy the wrapper captures.
                Function0 clickTarget = currentOnClick;
                cached = (Function0) () -> invokeOnClick(clickTarget);
                restartComposer.u(cached);
            }
            Function0 clickHandler = (Function0) cached;
            restartComposer.R();
            ButtonKt2.Button(buttonModifier, style, size, colorScheme, buttonText, null, null, false, false, null,
                    null, clickHandler, restartComposer, ButtonColorScheme.DarkScheme.$stable << 9 | 0x1b6, 0, 2016);
            restartComposer.w();
            restartComposer.w();
            restartComposer.X(-1969541046);
            // Pointer image below the card, turned upside down.
            if (!pointerOnTop) {
                Painter painter = d_2.c(2131232099, restartComposer, 0);
                androidx.compose.ui.layout.f_2 contentScale = androidx.compose.ui.layout.f_2.a.b();
                androidx.compose.foundation.e0_2.c(painter, "",
                        androidx.compose.ui.draw.p_2.a(SizeKt.t(PaddingKt.r(modifierCompanion,
                        z0.i_2.h(cardPadding), 0.0F, 0.0F, 0.0F, 14, null), z0.i_2.h(29), z0.i_2.h(8)), 180.0F),
                        null, contentScale, 0.0F, null, restartComposer, Painter.g | 0x61b0, 104);
            }
            restartComposer.R();
            restartComposer.w();
        }
        A1_2 scope = restartComposer.m();
        if (scope != null) {
            Modifier restartModifier = currentModifier;
            int restartTitle = titleRes;
            Integer restartIcon = currentIcon;
            Function0 restartOnClick = currentOnClick;
            boolean restartPointerOnTop = pointerOnTop;
            scope.a((nextComposer, force) -> restartButtonRow(restartModifier, restartTitle, restartIcon,
                    restartOnClick, restartPointerOnTop, changed, defaults, (Composer) nextComposer,
                    (Integer) force));
        }
    }

    /**
     * This runs inside the cached wrapper, so it calls the onClick captured when the wrapper was
     * built, not the current argument.
     */
    private static final Unit invokeOnClick(Function0 onClick) {
        onClick.invoke();
        return Unit.a;
    }

    /**
     * Same as restartIconHeader. With bit 0 set, ButtonRow can take the path that keeps the
     * captured, already resolved values.
     */
    private static final Unit restartButtonRow(Modifier modifier, int titleRes, Integer iconRes, Function0 onClick,
            boolean pointerOnTop, int changed, int defaults, Composer composer, int force) {
        ButtonRow(modifier, titleRes, iconRes, onClick, pointerOnTop, composer, f1_2.a(changed | 1), defaults);
        return Unit.a;
    }

    private static final Unit emptyOnClick() {
        return Unit.a;
    }

    /**
     * Fills the whole area with the given color and clears a rounded rectangle
     * from (left, top) to (right, bottom) out of it.
     */
    public static final void ShimmerBox(Modifier modifier, float left, float top, float right, float bottom,
            float cornerRadius, int colorRes, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.j(1993983264);
        int modifierDefault = defaults & 1;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            dirty = (restartComposer.W(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        int leftDefault = defaults & 2;
        if (leftDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.b(left) ? 32 : 16;
        }
        int topDefault = defaults & 4;
        if (topDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= restartComposer.b(top) ? 256 : 128;
        }
        int rightDefault = defaults & 8;
        if (rightDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= restartComposer.b(right) ? 2048 : 1024;
        }
        int bottomDefault = defaults & 0x10;
        if (bottomDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= restartComposer.b(bottom) ? 16384 : 8192;
        }
        int cornerDefault = defaults & 0x20;
        if (cornerDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x70000) == 0) {
            dirty |= restartComposer.b(cornerRadius) ? 131072 : 65536;
        }
        if ((changed & 0x380000) == 0) {
            dirty |= (defaults & 0x40) == 0 && restartComposer.d(colorRes) ? 1048576 : 524288;
        }
        // Same test over seven slots: 599186 = 2 + 16 + 128 + 1024 + 8192 + 65536 + 524288.
        if ((dirty & 0x2db6db) == 599186 && restartComposer.k()) {
            restartComposer.N();
        } else {
            restartComposer.F();
            // Same split as in ButtonRow: on this path bounds, radius and colorRes are kept as
            // passed and only a defaulted color slot is cleared.
            if ((changed & 1) != 0 && !restartComposer.P()) {
                restartComposer.N();
                if ((defaults & 0x40) != 0) {
                    dirty &= ~0x380000;
                }
            } else {
                if (modifierDefault != 0) {
                    currentModifier = Modifier.v1;
                }
                if (leftDefault != 0) {
                    // Defaulted bounds are 200, 200, 1000 and 1000, used as given, unlike the
                    // default radius, which goes through z0.i_2.h.
                    left = 200.0F;
                }
                if (topDefault != 0) {
                    top = 200.0F;
                }
                if (rightDefault != 0) {
                    right = 1000.0F;
                }
                if (bottomDefault != 0) {
                    bottom = 1000.0F;
                }
                if (cornerDefault != 0) {
                    cornerRadius = z0.i_2.h(20);
                }
                if ((defaults & 0x40) != 0) {
                    dirty &= ~0x380000;
                    colorRes = 2131100549;
                }
            }
            // left, top, right, bottom and cornerRadius are reassigned above, and Java lets a
            // lambda capture only effectively final locals, so the draw block captures these
            // copies.
            float finalLeft = left;
            float finalBottom = bottom;
            float finalTop = top;
            float finalRight = right;
            float finalCornerRadius = cornerRadius;
            restartComposer.x();
            // dirty >> 18 & 0xe forwards the colorRes slot: 1048576 becomes 4. After a default
            // color the slot is cleared and 0 is forwarded.
            long color = m0.a_2.a(colorRes, restartComposer, dirty >> 18 & 0xe);
            Modifier fillModifier = SizeKt.f(currentModifier, 0.0F, 1, null);
            restartComposer.X(898068272);
            // The non-short-circuit | makes restartComposer.e(color) run on every pass, whatever
            // the slot tests return. Each slot test is true only for that slot's "changed" value
            // (32, 256, 2048, 16384, 131072). colorRes is not tested itself, only the color
            // resolved from it.
            boolean invalid = (dirty & 0x1c00) == 2048 | (dirty & 0x70) == 32 | (dirty & 0xe000) == 16384
                    | (dirty & 0x380) == 256 | restartComposer.e(color) | (dirty & 0x70000) == 131072;
            Object cached = restartComposer.C();
            // The draw block is rebuilt only when a test above is true or the slot holds
            // Composer.a.a(). Otherwise the cached block keeps the bounds and color it captured.
            if (invalid || cached == Composer.a.a()) {
                cached = (Function1) cacheScope -> buildCutout(finalRight, finalLeft, finalBottom, finalTop, color,
                        finalCornerRadius, (c_2) cacheScope);
                restartComposer.u(cached);
            }
            Function1 drawBlock = (Function1) cached;
            restartComposer.R();
            androidx.compose.foundation.layout.q_2.b(androidx.compose.ui.draw.i_2.d(fillModifier, drawBlock),
                    restartComposer, 0);
            right = finalRight;
            left = finalLeft;
            bottom = finalBottom;
            top = finalTop;
            cornerRadius = finalCornerRadius;
        }
        A1_2 scope = restartComposer.m();
        if (scope != null) {
            Modifier restartModifier = currentModifier;
            float restartLeft = left;
            float restartTop = top;
            float restartRight = right;
            float restartBottom = bottom;
            float restartCornerRadius = cornerRadius;
            int restartColorRes = colorRes;
            scope.a((nextComposer, force) -> restartShimmerBox(restartModifier, restartLeft, restartTop,
                    restartRight, restartBottom, restartCornerRadius, restartColorRes, changed, defaults,
                    (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Parameters arrive as right, left, bottom, top, not in ShimmerBox order. The call in
     * ShimmerBox passes them in this order.
     */
    private static final Unit buildCutout(float right, float left, float bottom, float top, long color,
            float cornerRadius, c_2 cacheScope) {
        // With the default bounds 200, 200, 1000, 1000, the cleared rectangle is 800 by 800 at
        // (200, 200). A right below left, or a bottom above top, gives a negative size.
        float width = right - left;
        float height = bottom - top;
        ru.cynetro.vseinstrumenti.extensions.CanvasExtKt.drawInSaveLayer(cacheScope,
                drawScope -> drawCutout(color, left, top, width, height, cornerRadius, (f_2) drawScope));
        return Unit.a;
    }

    private static final Unit drawCutout(long color, float left, float top, float width, float height,
            float cornerRadius, f_2 drawScope) {
        f_2.l0(drawScope, color, 0L, 0L, 0.0F, null, null, 0, 126, null);
        // Pack two floats into the packed long form used for offsets, sizes and corner radii.
        long topLeft = Z.f_2.e((long) Float.floatToRawIntBits(left) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL);
        long size = Z.l_2.d((long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL);
        // Bounds are used as given; only cornerRadius goes through drawScope.O0. Both radii get
        // the same value, so all corners match.
        float radiusX = drawScope.O0(cornerRadius);
        float radiusY = drawScope.O0(cornerRadius);
        long radius = Z.a_2.b((long) Float.floatToRawIntBits(radiusX) << 32 | 0xffffffffL & Float.floatToRawIntBits(radiusY));
        // The rectangle is drawn after the full fill and with c0_2.a.z(), so it acts on that fill.
        // Swapping the two calls changes the result.
        f_2.M1(drawScope, s0_2.b.e(), topLeft, size, radius, null, 0.0F, null,
                androidx.compose.ui.graphics.c0_2.a.z(), 112, null);
        return Unit.a;
    }

    private static final Unit restartShimmerBox(Modifier modifier, float left, float top, float right, float bottom,
            float cornerRadius, int colorRes, int changed, int defaults, Composer composer, int force) {
        ShimmerBox(modifier, left, top, right, bottom, cornerRadius, colorRes, composer, f1_2.a(changed | 1),
                defaults);
        return Unit.a;
    }
}
