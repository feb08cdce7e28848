package ru.cynetro.vseinstrumenti.ui.home.catalog.categoriesbottomsheet;

import E.g_2;

import S.k_2;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.e0_2;
import androidx.compose.foundation.interaction.h_2;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.h1_2;
import androidx.compose.foundation.layout.k1_2;
import androidx.compose.foundation.layout.l1;
import androidx.compose.foundation.layout.q1_2;
import androidx.compose.foundation.layout.q_2;
import androidx.compose.material.RippleKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.A1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.D0_2;
import androidx.compose.runtime.M_2;
import androidx.compose.runtime.U1_2;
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

import coil3.compose.AsyncImagePainter;

import i9.s_2;

import java.util.List;

import ru.cynetro.vseinstrumenti.data.model.SimpleCategory;

import v9.a_2;
import v9.l_2;

import x0.r_2;

import units.i_2;

/**
 * Compose UI for the categories bottom sheet: a titled section of clickable category rows, each
 * with an image.
 */
public abstract class CategoriesComposables {
    /**
     * Draws the title and one row per category. onClick receives the SimpleCategory of the tapped
     * row. An empty list draws only the title.
     */
    public static final void CategoriesSection(String title, List<SimpleCategory> categories, a_2 modeAction, l_2 onClick, Composer composer, int changed) {
        Composer sectionComposer = composer.j(-1429262666);
        m7.e_2.e(null, true, false, i_2.h(0), modeAction, k_2.e(491447295, true, new v9.p_2() {
            public final void invoke(Composer titleComposer, int titleChanged) {
                // When the flags masked by 0xb equal 2 and the composer's check passes, the body
                // is skipped.
                if ((titleChanged & 0xb) == 2 && titleComposer.k()) {
                    titleComposer.N();
                    return;
                }
                Modifier.a_2 modifierCompanion = Modifier.v1;
                Modifier titleModifier = SizeKt.h(PaddingKt.p(modifierCompanion, i_2.h(16), 0.0F, 2, null), 0.0F, 1, null);
                x_2 titleStyle = A7.a_2.e_2.a.b();
                TextKt.b(title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, titleComposer, 48, 0, 65532);
                q1_2.a(SizeKt.i(modifierCompanion, i_2.h(12)), titleComposer, 6);
            }

            @Override
            public Object invoke(Object composerArg, Object changedArg) {
                invoke((Composer) composerArg, ((Number) changedArg).intValue());
                return s_2.a;
            }
        }, sectionComposer, 54), k_2.e(64177566, true, new v9.p_2() {
            private static final s_2 onCategoryClick(l_2 callback, SimpleCategory category) {
                callback.invoke(category);
                return s_2.a;
            }

            public final void invoke(Composer listComposer, int listChanged) {
                if ((listChanged & 0xb) == 2 && listComposer.k()) {
                    listComposer.N();
                    return;
                }
                l_2 clickCallback = onClick;
                // Each row remembers its own interaction source at its own call position. It is
                // created once and reused on later compositions.
                for (SimpleCategory category : categories) {
                    Modifier.a_2 modifierCompanion = Modifier.v1;
                    Modifier rowModifier = SizeKt.h(modifierCompanion, 0.0F, 1, null);
                    listComposer.X(454882138);
                    Object remembered = listComposer.C();
                    if (remembered == Composer.a.a()) {
                        remembered = h_2.a();
                        listComposer.u(remembered);
                    }
                    androidx.compose.foundation.interaction.i_2 interactionSource = (androidx.compose.foundation.interaction.i_2) remembered;
                    listComposer.R();
                    l_2 itemCallback = clickCallback;
                    Modifier clickableModifier = ClickableKt.l(rowModifier, interactionSource, RippleKt.f(false, 0.0F, 0L, 7, null), false, null, null,
                            () -> onCategoryClick(itemCallback, category), 28, null);
                    float verticalPadding = i_2.h(8);
                    Modifier paddedModifier = PaddingKt.o(clickableModifier, i_2.h(16), verticalPadding);
                    MeasurePolicy rowPolicy = h1_2.b(Arrangement.a.q(i_2.h(12)), Alignment.a.i(), listComposer, 54);
                    int compositeKeyHash = Long.hashCode(androidx.compose.runtime.m_2.b(listComposer, 0));
                    M_2 localMap = listComposer.s();
                    Modifier materializedModifier = ComposedModifierKt.f(listComposer, paddedModifier);
                    ComposeUiNode.Companion nodeCompanion = ComposeUiNode.z1;
                    a_2 nodeFactory = nodeCompanion.b();
                    if (listComposer.l() == null) {
                        androidx.compose.runtime.m_2.d();
                    }
                    listComposer.H();
                    if (listComposer.g()) {
                        listComposer.M(nodeFactory);
                    } else {
                        listComposer.t();
                    }
                    Composer updater = k2.b(listComposer);
                    k2.f(updater, rowPolicy, nodeCompanion.f());
                    k2.f(updater, localMap, nodeCompanion.h());
                    k2.c(updater, compositeKeyHash, nodeCompanion.c());
                    k2.d(updater, nodeCompanion.a());
                    k2.f(updater, materializedModifier, nodeCompanion.g());
                    l1 rowScope = l1.a;
                    CategoriesComposables.CategoryImage(SizeKt.r(modifierCompanion, i_2.h(44)), category.getImage(), listComposer, 6, 0);
                    Modifier nameModifier = k1_2.c(rowScope, modifierCompanion, 1.0F, false, 2, null);
                    String name = category.getName();
                    // A null name is shown as empty text so the row still lays out.
                    if (name == null) {
                        name = "";
                    }
                    x_2 nameStyle = A7.a_2.b_2.a.a();
                    TextKt.b(name, nameModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, r_2.a.b(), false, 2, 0, null, nameStyle,
                            listComposer, 0, 3120, 55292);
                    listComposer.w();
                }
            }

            @Override
            public Object invoke(Object composerArg, Object changedArg) {
                invoke((Composer) composerArg, ((Number) changedArg).intValue());
                return s_2.a;
            }
        }, sectionComposer, 54), sectionComposer, changed << 6 & 0xe000 | 0x1b0c30, 5);
        // A null scope means there is nothing to restart. Otherwise the section can be redrawn
        // alone with the same arguments.
        A1_2 scope = sectionComposer.m();
        if (scope != null) {
            scope.a((nextComposer, force) -> recomposeCategoriesSection(title, categories, modeAction, onClick, changed, (Composer) nextComposer, (Integer) force));
        }
    }

    // Re-runs CategoriesSection when its recompose scope is invalidated
    private static final s_2 recomposeCategoriesSection(String title, List list, a_2 modeAction, l_2 onClick, int changed, Composer composer, int force) {
        CategoriesSection(title, list, modeAction, onClick, composer, f1_2.a(changed | 1));
        return s_2.a;
    }

    /**
     * Draws a box holding the image, a placeholder while it loads, and a rounded background drawn
     * on top.
     */
    private static final void CategoryImageContent(Modifier modifier, String imageUrl, Composer composer, int changed, int defaults) {
        Composer imageComposer = composer.j(-1527991158);
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier actualModifier;
        // Bit 1 of defaults means the caller omitted the modifier. Its flags are then forced to 6,
        // and Modifier.v1 replaces it further down.
        if (modifierDefault != 0) {
            dirty = changed | 6;
            actualModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            actualModifier = modifier;
            // 4 marks a changed modifier and 2 an unchanged one. The URL uses 32 and 16 the same
            // way.
            dirty = changed | (imageComposer.W(modifier) ? 4 : 2);
        } else {
            actualModifier = modifier;
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= imageComposer.W(imageUrl) ? 32 : 16;
        }
        // 18 is 2 plus 16, meaning both arguments are reported unchanged. In that case the whole
        // body is skipped.
        if ((dirty & 0x5b) == 18 && imageComposer.k()) {
            imageComposer.N();
        } else {
            if (modifierDefault != 0) {
                actualModifier = Modifier.v1;
            }
            imageComposer.X(-1157237);
            Object remembered = imageComposer.C();
            Composer.a_2 composerCompanion = Composer.a;
            if (remembered == composerCompanion.a()) {
                // The loading flag starts false, so the image is visible and no placeholder is
                // shown until the first state callback. It is not keyed on imageUrl, so a new URL
                // keeps the last value until the next callback.
                remembered = U1_2.j(Boolean.FALSE, null, 2, null);
                imageComposer.u(remembered);
            }
            D0_2 loadingState = (D0_2) remembered;
            imageComposer.R();
            MeasurePolicy boxPolicy = q_2.i(Alignment.a.o(), false);
            int compositeKeyHash = Long.hashCode(androidx.compose.runtime.m_2.b(imageComposer, 0));
            M_2 localMap = imageComposer.s();
            Modifier materializedModifier = ComposedModifierKt.f(imageComposer, actualModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.z1;
            a_2 nodeFactory = nodeCompanion.b();
            if (imageComposer.l() == null) {
                androidx.compose.runtime.m_2.d();
            }
            imageComposer.H();
            if (imageComposer.g()) {
                imageComposer.M(nodeFactory);
            } else {
                imageComposer.t();
            }
            Composer updater = k2.b(imageComposer);
            k2.f(updater, boxPolicy, nodeCompanion.f());
            k2.f(updater, localMap, nodeCompanion.h());
            k2.c(updater, compositeKeyHash, nodeCompanion.c());
            k2.d(updater, nodeCompanion.a());
            k2.f(updater, materializedModifier, nodeCompanion.g());
            BoxScopeInstance boxScope = BoxScopeInstance.a;
            Modifier.a_2 modifierCompanion = Modifier.v1;
            Modifier fillModifier = SizeKt.d(modifierCompanion, 0.0F, 1, null);
            float imagePadding = 4;
            // The image stays transparent until it has loaded successfully
            Modifier imageModifier = androidx.compose.ui.draw.a_2.a(PaddingKt.n(fillModifier, i_2.h(imagePadding)), isLoading(loadingState) ? 0.0F : 1.0F);
            androidx.compose.ui.layout.f_2 contentScale = androidx.compose.ui.layout.f_2.a.c();
            imageComposer.X(594167136);
            Object rememberedCallback = imageComposer.C();
            if (rememberedCallback == composerCompanion.a()) {
                // Created once, because it always writes to the same remembered state.
                rememberedCallback = (l_2) state -> onImageState(loadingState, (AsyncImagePainter.State) state);
                imageComposer.u(rememberedCallback);
            }
            l_2 onState = (l_2) rememberedCallback;
            imageComposer.R();
            coil3.compose.q_2.a(imageUrl, null, imageModifier, null, onState, null, contentScale, 0.0F, null, 0, false, imageComposer,
                    dirty >> 3 & 0xe | 0x186030, 0, 1960);
            imageComposer.X(594170819);
            // Placeholder drawn while the image is not loaded
            if (isLoading(loadingState)) {
                e0_2.c(m0.d_2.c(2131231919, imageComposer, 0), null, PaddingKt.n(SizeKt.f(modifierCompanion, 0.0F, 1, null), i_2.h(imagePadding)), null, null,
                        0.0F, null, imageComposer, Painter.g | 0x1b0, 120);
            }
            imageComposer.R();
            q_2.b(BackgroundKt.c(SizeKt.f(modifierCompanion, 0.0F, 1, null), s0_2.l(z7.a_2.a.a(), 0.05F, 0.0F, 0.0F, 0.0F, 14, null),
                    g_2.c(i_2.h(12))), imageComposer, 0);
            imageComposer.w();
        }
        A1_2 scope = imageComposer.m();
        if (scope != null) {
            // The restart keeps the resolved modifier, so a defaulted modifier is passed on as
            // Modifier.v1.
            Modifier restartModifier = actualModifier;
            scope.a((nextComposer, force) -> recomposeCategoryImageContent(restartModifier, imageUrl, changed, defaults, (Composer) nextComposer, (Integer) force));
        }
    }

    private static final boolean isLoading(D0_2 loadingState) {
        return (Boolean) loadingState.getValue();
    }

    private static final void setLoading(D0_2 loadingState, boolean loading) {
        loadingState.setValue(loading);
    }

    /**
     * Every state other than Success, including errors, counts as loading. A failed load therefore
     * keeps the image hidden and the placeholder shown.
     */
    private static final s_2 onImageState(D0_2 loadingState, AsyncImagePainter.State state) {
        setLoading(loadingState, !(state instanceof AsyncImagePainter.State.Success));
        return s_2.a;
    }

    // Re-runs CategoryImageContent when its recompose scope is invalidated
    private static final s_2 recomposeCategoryImageContent(Modifier modifier, String imageUrl, int changed, int defaults, Composer composer, int force) {
        CategoryImageContent(modifier, imageUrl, composer, f1_2.a(changed | 1), defaults);
        return s_2.a;
    }

    /**
     * Public entry point. It forwards all arguments unchanged.
     */
    public static final void CategoryImage(Modifier modifier, String imageUrl, Composer composer, int changed, int defaults) {
        CategoryImageContent(modifier, imageUrl, composer, changed, defaults);
    }
}
