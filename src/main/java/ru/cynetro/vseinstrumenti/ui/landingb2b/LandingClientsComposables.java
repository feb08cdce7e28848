package ru.cynetro.vseinstrumenti.ui.landingb2b;

import android.content.res.Configuration;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.C_2;
import androidx.compose.foundation.layout.F_2;
import androidx.compose.foundation.layout.IntrinsicKt;
import androidx.compose.foundation.layout.IntrinsicSize;
import androidx.compose.foundation.layout.J0_2;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.V0_2;
import androidx.compose.foundation.layout.h1_2;
import androidx.compose.foundation.layout.l1;
import androidx.compose.foundation.layout.q1_2;
import androidx.compose.material3.o3_2;
import androidx.compose.runtime.A1_2;
import androidx.compose.runtime.M_2;
import androidx.compose.runtime.f1_2;
import androidx.compose.runtime.k2;
import androidx.compose.runtime.p_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.draw.e_2;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.H_2;
import androidx.compose.ui.m_2;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.text.font.z_2;

import coil3.compose.q_2;

import dev.jeziellago.compose.markdowntext.MarkdownTextKt;

import i9.s_2;

import java.util.List;

import m0.d_2;

import ru.cynetro.vseinstrumenti.data.model.LandingClientCard;
import ru.cynetro.vseinstrumenti.data.model.LandingClients;
import ru.cynetro.vseinstrumenti.extensions.CollectionExtKt;

import units.i_2;

/**
 * Composables for the landing clients block: a titled section holding a horizontally scrolling row
 * of client cards.
 */
public abstract class LandingClientsComposables {

    /**
     * Restart target: re-runs ClientsSection with the arguments captured on the previous pass.
     */
    private static final s_2 renderClientsSection(
        m_2 modifier,
        LandingClients item,
        int $changed,
        int $default,
        p_2 $composer,
        int forceFlags)
    {
        ClientsSection(modifier, item, $composer, f1_2.a($changed | 1), $default);
        return s_2.a;
    }

    /**
     * Restart target: re-runs ClientCard with the arguments captured on the previous pass.
     */
    private static final s_2 renderClientCard(
        m_2 modifier,
        LandingClientCard item,
        int $changed,
        int $default,
        p_2 $composer,
        int forceFlags)
    {
        ClientCard(modifier, item, $composer, f1_2.a($changed | 1), $default);
        return s_2.a;
    }

    public static final void ClientCard(
        m_2 modifier,
        LandingClientCard item,
        p_2 $composer,
        int $changed,
        int $default)
    {
        p_2 composer = $composer.j(832788763);
        // Bit 0 of $default means no modifier was passed; bit 1 means no item was passed.
        int defaultBit = $default & 1;
        int dirty;
        m_2 currentModifier;
        if (defaultBit != 0) {
            dirty = $changed | 6;
            currentModifier = modifier;
        } else if (($changed & 0xe) == 0) {
            currentModifier = modifier;
            dirty = $changed | (composer.W(modifier) ? 4 : 2);
        } else {
            currentModifier = modifier;
            dirty = $changed;
        }
        if (($default & 2) != 0) {
            dirty |= 0x30;
        } else if (($changed & 0x70) == 0) {
            dirty |= composer.W(item) ? 32 : 16;
        }
        // 0x5b keeps bit 0 plus one bit pair per argument. Masked value 18 is 2 | 16, reached by 2
        // or 6 for the modifier and 16 or 0x30 for the item; any 4 or 32 rules out the skip.
        if ((dirty & 0x5b) == 18 && composer.k()) {
            composer.N();
        } else {
            // The default is applied only on this path; the restart lambda passes the same
            // $default, so the next pass applies it again.
            if (defaultBit != 0) {
                currentModifier = m_2.v1;
            }
            // One radius serves the clip shape, the negative offset of the info block and its
            // start, top and end insets.
            float cornerRadius = 20;
            m_2 clipped = e_2.a(currentModifier, E.g_2.c(i_2.h(cornerRadius)));
            z7.a_2 colors = z7.a_2.a;
            m_2 columnModifier = BackgroundKt.d(clipped, colors.h(), null, 2, null);
            androidx.compose.foundation.layout.i_2.m_2 verticalArrangement = androidx.compose.foundation.layout.i_2.a.j();
            androidx.compose.ui.e_2.a_2 alignment = androidx.compose.ui.e_2.a;
            H_2 columnMeasurePolicy = C_2.a(verticalArrangement, alignment.k(), composer, 0);
            int columnHash = Long.hashCode(androidx.compose.runtime.m_2.b(composer, 0));
            M_2 columnLocals = composer.s();
            m_2 columnMaterialized = ComposedModifierKt.f(composer, columnModifier);
            ComposeUiNode.Companion node = ComposeUiNode.z1;
            v9.a_2 columnFactory = node.b();
            if (composer.l() == null) {
                androidx.compose.runtime.m_2.d();
            }
            composer.H();
            if (composer.g()) {
                composer.M(columnFactory);
            } else {
                composer.t();
            }
            p_2 columnUpdater = k2.b(composer);
            k2.f(columnUpdater, columnMeasurePolicy, node.f());
            k2.f(columnUpdater, columnLocals, node.h());
            k2.c(columnUpdater, columnHash, node.c());
            k2.d(columnUpdater, node.a());
            k2.f(columnUpdater, columnMaterialized, node.g());
            androidx.compose.foundation.layout.G_2 columnScope = androidx.compose.foundation.layout.G_2.a;
            androidx.compose.ui.layout.f_2 contentScale = androidx.compose.ui.layout.f_2.a.a();
            String image = item.getImage();
            Painter placeholder = d_2.c(2131232154, composer, 0);
            Painter errorPainter = d_2.c(2131232154, composer, 0);
            m_2.a_2 companion = m_2.v1;
            // Ratio 1.312 is width over height: a 312dp card gets an image about 237.8dp tall.
            m_2 imageModifier = SizeKt.h(AspectRatioKt.b(companion, 1.312F, false, 2, null), 0.0F, 1, null);
            int painterFlags = Painter.g;
            // 0x1b0 fills the bit groups of the second and third arguments (0x30 and 0x180);
            // painterFlags shifted by 9 and 12 fills the fourth and fifth.
            q_2.b(image, "Image", imageModifier, placeholder, errorPainter, null, null, null, null, null, contentScale, 0.0F,
                    null, 0, false, composer, painterFlags << 9 | 0x1b0 | painterFlags << 12, 6, 31712);
            // The info block is pulled up over the image's bottom edge by the corner radius.
            m_2 infoModifier = V0_2.r(BackgroundKt.d(e_2.a(J0_2.f(androidx.compose.ui.s_2.a(F_2.b(columnScope,
                    SizeKt.h(companion, 0.0F, 1, null), 1.0F, false, 2, null), 1.0F), 0.0F,
                    i_2.h(-i_2.h(cornerRadius)), 1, null), E.g_2.c(i_2.h(cornerRadius))), colors.h(), null, 2, null),
                    i_2.h(cornerRadius), i_2.h(cornerRadius), i_2.h(cornerRadius), 0.0F, 8, null);
            H_2 boxMeasurePolicy = androidx.compose.foundation.layout.q_2.i(alignment.o(), false);
            int boxHash = Long.hashCode(androidx.compose.runtime.m_2.b(composer, 0));
            M_2 boxLocals = composer.s();
            m_2 boxMaterialized = ComposedModifierKt.f(composer, infoModifier);
            v9.a_2 boxFactory = node.b();
            if (composer.l() == null) {
                androidx.compose.runtime.m_2.d();
            }
            composer.H();
            if (composer.g()) {
                composer.M(boxFactory);
            } else {
                composer.t();
            }
            p_2 boxUpdater = k2.b(composer);
            k2.f(boxUpdater, boxMeasurePolicy, node.f());
            k2.f(boxUpdater, boxLocals, node.h());
            k2.c(boxUpdater, boxHash, node.c());
            k2.d(boxUpdater, node.a());
            k2.f(boxUpdater, boxMaterialized, node.g());
            BoxScopeInstance boxScope = BoxScopeInstance.a;
            String info = item.getInfo();
            long infoColor = colors.c();
            androidx.compose.ui.text.x_2 baseStyle = A7.a_2.b_2.a.b();
            z_2 fontWeight = z_2.b.g();
            // Style mask 16777210 is 0xFFFFFA: only bits 0 and 2 are clear, matching the two given
            // values, colors.p() and fontWeight.
            MarkdownTextKt.a(info, null, infoColor, false, 0, false, null, null,
                    androidx.compose.ui.text.x_2.c(baseStyle, colors.p(), 0L, fontWeight, null, null, null, null, 0L,
                    null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777210, null),
                    null, null, false, null, 0, false, 0L, 0L, 0L, false, 0, null, null, null, null, composer, 0,
                    100663296, 0, 16514810);
            // One call for the box, then one for the column, innermost first.
            composer.w();
            composer.w();
        }
        // Re-invocation is registered only when m() returns a scope.
        A1_2 scope = composer.m();
        if (scope != null) {
            m_2 finalModifier = currentModifier;
            scope.a((nextComposer, flags) -> renderClientCard(finalModifier, item, $changed, $default,
                    (p_2) nextComposer, (Integer) flags));
        }
    }

    public static final void ClientsSection(
        m_2 modifier,
        LandingClients item,
        p_2 $composer,
        int $changed,
        int $default)
    {
        p_2 composer = $composer.j(827036707);
        m_2 currentModifier;
        if (($default & 1) != 0) {
            currentModifier = m_2.v1;
        } else {
            currentModifier = modifier;
        }
        // Configuration.screenWidthDp is already in dp, so it takes part in the dp sums below
        // unchanged.
        float screenWidth = i_2.h(((Configuration) composer.o(AndroidCompositionLocals_androidKt.c())).screenWidthDp);
        androidx.compose.foundation.W0_2 scrollState = androidx.compose.foundation.L0_2.d(0, composer, 0, 1);
        List<LandingClientCard> clients = item.getClients();
        // A single card spans the screen; otherwise the next card peeks in.
        float cardWidth;
        // Worked numbers for a 360dp screen: one card is 360 - 16 - 16 = 328dp. Otherwise each
        // card is 360 - 16 - 32 = 312dp, and the second card starts at 16 + 312 + 12 = 340dp,
        // leaving 20dp of it visible.
        if (CollectionExtKt.hasSingleItem(clients)) {
            float sidePadding = 16;
            cardWidth = i_2.h(i_2.h(screenWidth - i_2.h(sidePadding)) - i_2.h(sidePadding));
        } else {
            cardWidth = i_2.h(i_2.h(screenWidth - i_2.h(16)) - i_2.h(32));
        }
        m_2 filled = SizeKt.h(currentModifier, 0.0F, 1, null);
        z7.a_2 colors = z7.a_2.a;
        m_2 background = BackgroundKt.d(filled, colors.D(), null, 2, null);
        float outerPadding = 20;
        // Mask 7 keeps the first three values at their defaults, so only the fourth, outerPadding,
        // applies.
        m_2 columnModifier = V0_2.r(background, 0.0F, 0.0F, 0.0F, i_2.h(outerPadding), 7, null);
        androidx.compose.foundation.layout.i_2 arrangement = androidx.compose.foundation.layout.i_2.a;
        androidx.compose.foundation.layout.i_2.m_2 verticalArrangement = arrangement.j();
        androidx.compose.ui.e_2.a_2 alignment = androidx.compose.ui.e_2.a;
        H_2 columnMeasurePolicy = C_2.a(verticalArrangement, alignment.k(), composer, 0);
        int columnHash = Long.hashCode(androidx.compose.runtime.m_2.b(composer, 0));
        M_2 columnLocals = composer.s();
        m_2 columnMaterialized = ComposedModifierKt.f(composer, columnModifier);
        ComposeUiNode.Companion node = ComposeUiNode.z1;
        v9.a_2 columnFactory = node.b();
        if (composer.l() == null) {
            androidx.compose.runtime.m_2.d();
        }
        composer.H();
        if (composer.g()) {
            composer.M(columnFactory);
        } else {
            composer.t();
        }
        p_2 columnUpdater = k2.b(composer);
        k2.f(columnUpdater, columnMeasurePolicy, node.f());
        k2.f(columnUpdater, columnLocals, node.h());
        k2.c(columnUpdater, columnHash, node.c());
        k2.d(columnUpdater, node.a());
        k2.f(columnUpdater, columnMaterialized, node.g());
        androidx.compose.foundation.layout.G_2 columnScope = androidx.compose.foundation.layout.G_2.a;
        m_2.a_2 companion = m_2.v1;
        float edgePadding = 16;
        // Mask 8 defaults only the fourth value: start and end get 16, top gets 20.
        m_2 titleModifier = V0_2.r(companion, i_2.h(edgePadding), i_2.h(outerPadding), i_2.h(edgePadding), 0.0F, 8,
                null);
        String title = item.getTitle();
        // Mask 16777214 is 0xFFFFFE: only bit 0 is clear, for the given colors.p().
        androidx.compose.ui.text.x_2 titleStyle = androidx.compose.ui.text.x_2.c(A7.a_2.d_2.a.a(), colors.p(), 0L,
                null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null,
                0, 0, null, 16777214, null);
        // Captured here because currentModifier is not effectively final, and the lambda below
        // needs it.
        m_2 finalModifier = currentModifier;
        o3_2.l(title, titleModifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                titleStyle, composer, 48, 0, 131068);
        // Closed by the R() after the if block, so the group stays balanced when the list is
        // empty.
        composer.X(469662336);
        // With no clients only the title is drawn, and the section keeps its bottom padding.
        if (!clients.isEmpty()) {
            // IntrinsicSize.Max sizes the row to its tallest child; mask 13 leaves only the top
            // value, edgePadding, non-default.
            m_2 rowModifier = androidx.compose.foundation.L0_2.c(V0_2.r(IntrinsicKt.a(SizeKt.h(companion, 0.0F, 1,
                    null), IntrinsicSize.Max), 0.0F, i_2.h(edgePadding), 0.0F, 0.0F, 13, null), scrollState, false,
                    null, false, 14, null);
            H_2 rowMeasurePolicy = h1_2.b(arrangement.i(), alignment.l(), composer, 0);
            int rowHash = Long.hashCode(androidx.compose.runtime.m_2.b(composer, 0));
            M_2 rowLocals = composer.s();
            m_2 rowMaterialized = ComposedModifierKt.f(composer, rowModifier);
            v9.a_2 rowFactory = node.b();
            if (composer.l() == null) {
                androidx.compose.runtime.m_2.d();
            }
            composer.H();
            if (composer.g()) {
                composer.M(rowFactory);
            } else {
                composer.t();
            }
            p_2 rowUpdater = k2.b(composer);
            k2.f(rowUpdater, rowMeasurePolicy, node.f());
            k2.f(rowUpdater, rowLocals, node.h());
            k2.c(rowUpdater, rowHash, node.c());
            k2.d(rowUpdater, node.a());
            k2.f(rowUpdater, rowMaterialized, node.g());
            l1 rowScope = l1.a;
            composer.X(-1563686826);
            int index = 0;
            for (LandingClientCard card : clients) {
                int nextIndex = index + 1;
                // Index turns negative only after int overflow.
                if (index < 0) {
                    kotlin.collections.p_2.w();
                }
                // Each optional spacer sits in its own group, so slot positions stay the same
                // whether it is emitted or not.
                composer.X(-1563685747);
                // The leading 16dp spacer goes only before the first card.
                if (index == 0) {
                    q1_2.a(SizeKt.w(m_2.v1, i_2.h(edgePadding)), composer, 6);
                }
                composer.R();
                m_2.a_2 cardCompanion = m_2.v1;
                ClientCard(SizeKt.d(SizeKt.w(cardCompanion, cardWidth), 0.0F, 1, null), card, composer, 0, 0);
                composer.X(-1563674213);
                // The 12dp gap goes between cards, never after the last one.
                if (index < clients.size() - 1) {
                    q1_2.a(SizeKt.w(cardCompanion, i_2.h(12)), composer, 6);
                }
                composer.R();
                composer.X(-1563669732);
                // The trailing spacer goes after the last card. With one card both edges apply: 16
                // + 328 + 16 = 360dp on a 360dp screen.
                if (index == clients.size() - 1) {
                    q1_2.a(SizeKt.w(cardCompanion, i_2.h(edgePadding)), composer, 6);
                }
                composer.R();
                index = nextIndex;
            }
            composer.R();
            composer.w();
        }
        composer.R();
        composer.w();
        A1_2 scope = composer.m();
        if (scope != null) {
            scope.a((nextComposer, flags) -> renderClientsSection(finalModifier, item, $changed, $default,
                    (p_2) nextComposer, (Integer) flags));
        }
    }
}
