package app.reviews.ui;

import E.f_2;
import E.g_2;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.F_2;
import androidx.compose.foundation.layout.G_2;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.V0_2;
import androidx.compose.foundation.layout.h1_2;
import androidx.compose.foundation.layout.l1;
import androidx.compose.material3.B_2;
import androidx.compose.material3.C_2;
import androidx.compose.material3.o3_2;
import androidx.compose.runtime.A1_2;
import androidx.compose.runtime.M_2;
import androidx.compose.runtime.f1_2;
import androidx.compose.runtime.k2;
import androidx.compose.runtime.p_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.H_2;
import androidx.compose.ui.m_2;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.x_2;

import i9.s_2;

import m0.d_2;

import ru.cynetro.vseinstrumenti.data.model.ReviewsProductInfo;
import ru.cynetro.vseinstrumenti.data.model.Specifications;

import v9.q_2;

import x0.r_2;

import units.i_2;

import z7.a_2;

/**
 * A card that shows a product's image beside its name and its specifications.
 */
public abstract class ProductInfoSection {
    public static s_2 recomposeEntry(m_2 modifier, ReviewsProductInfo productInfo, int changed, int defaults, p_2 composer, int force) {
        return recompose(modifier, productInfo, changed, defaults, composer, force);
    }

    public static final void ProductInfoCard(m_2 modifier, ReviewsProductInfo productInfo, p_2 parentComposer, int changed, int defaults) {
        p_2 composer = parentComposer.j(-393031952);
        // Bit 1 of defaults means the caller omitted modifier, so m_2.v1 is used instead.
        m_2 currentModifier = (defaults & 1) != 0 ? m_2.v1 : modifier;
        f_2 shape = g_2.c(i_2.h(12));
        B_2 colors = C_2.a.b(a_2.a_3.a.d(), 0L, 0L, 0L, composer, C_2.b << 12, 14);
        // The card's content lambda captures productInfo and builds a row with an image box and a
        // text column.
        S.e_2 content = S.k_2.e(1380347070, true, new q_2() {
            public static CharSequence formatSpecification(Specifications specifications) {
                return specificationText(specifications);
            }

            // Joins name and value with one space, e.g. "Weight" and "2 kg" give "Weight 2 kg". A
            // null part is printed as "null" by string concatenation.
            private static final CharSequence specificationText(Specifications specifications) {
                return specifications.getName() + " " + specifications.getValue();
            }

            public final void rowContent(F_2 cardScope, p_2 cardComposer, int cardChanged) {
                // Content is skipped only when cardChanged is 16 under mask 0x51 and the composer
                // allows skipping.
                if ((cardChanged & 0x51) == 16 && cardComposer.k()) {
                    cardComposer.N();
                    return;
                }
                // Row: product image on the left, name and specifications on the right
                m_2.a_2 companion = m_2.v1;
                // The value 12 is used both for the row modifier and as the first value of the
                // text column modifier.
                float padding = 12;
                m_2 rowModifier = V0_2.n(companion, i_2.h(padding));
                ReviewsProductInfo info = productInfo;
                androidx.compose.foundation.layout.i_2 arrangement = androidx.compose.foundation.layout.i_2.a;
                androidx.compose.foundation.layout.i_2.e_2 horizontalArrangement = arrangement.i();
                androidx.compose.ui.e_2.a_2 alignment = androidx.compose.ui.e_2.a;
                H_2 rowPolicy = h1_2.b(horizontalArrangement, alignment.l(), cardComposer, 0);
                int rowKeyHash = Long.hashCode(androidx.compose.runtime.m_2.b(cardComposer, 0));
                M_2 rowLocals = cardComposer.s();
                m_2 rowMaterialized = ComposedModifierKt.f(cardComposer, rowModifier);
                ComposeUiNode.Companion uiNode = ComposeUiNode.z1;
                v9.a_2 rowFactory = uiNode.b();
                if (cardComposer.l() == null) {
                    androidx.compose.runtime.m_2.d();
                }
                cardComposer.H();
                if (cardComposer.g()) {
                    cardComposer.M(rowFactory);
                } else {
                    cardComposer.t();
                }
                p_2 rowUpdater = k2.b(cardComposer);
                k2.f(rowUpdater, rowPolicy, uiNode.f());
                k2.f(rowUpdater, rowLocals, uiNode.h());
                k2.c(rowUpdater, rowKeyHash, uiNode.c());
                k2.d(rowUpdater, uiNode.a());
                k2.f(rowUpdater, rowMaterialized, uiNode.g());
                l1 rowScope = l1.a;
                // The 46-unit image sits in a 54-unit box, so the box is 8 larger on each axis.
                m_2 imageBoxModifier = BackgroundKt.c(SizeKt.r(companion, i_2.h(54)), a_2.a_3.a.a(), g_2.c(i_2.h(8)));
                H_2 boxPolicy = androidx.compose.foundation.layout.q_2.i(alignment.e(), false);
                int boxKeyHash = Long.hashCode(androidx.compose.runtime.m_2.b(cardComposer, 0));
                M_2 boxLocals = cardComposer.s();
                m_2 boxMaterialized = ComposedModifierKt.f(cardComposer, imageBoxModifier);
                v9.a_2 boxFactory = uiNode.b();
                if (cardComposer.l() == null) {
                    androidx.compose.runtime.m_2.d();
                }
                cardComposer.H();
                if (cardComposer.g()) {
                    cardComposer.M(boxFactory);
                } else {
                    cardComposer.t();
                }
                p_2 boxUpdater = k2.b(cardComposer);
                k2.f(boxUpdater, boxPolicy, uiNode.f());
                k2.f(boxUpdater, boxLocals, uiNode.h());
                k2.c(boxUpdater, boxKeyHash, uiNode.c());
                k2.d(boxUpdater, uiNode.a());
                k2.f(boxUpdater, boxMaterialized, uiNode.g());
                BoxScopeInstance boxScope = BoxScopeInstance.a;
                m_2 imageModifier = SizeKt.r(companion, i_2.h(46));
                androidx.compose.ui.layout.f_2 contentScale = androidx.compose.ui.layout.f_2.a.a();
                String image = info.getImage();
                // Both painters load the same drawable id.
                Painter placeholder = d_2.c(2131232300, cardComposer, 0);
                Painter errorPainter = d_2.c(2131232300, cardComposer, 0);
                int painterBits = Painter.g;
                coil.compose.d_2.b(image, "Icon", imageModifier, placeholder, errorPainter, null, null, null, null, null, contentScale, 0.0F,
                        null, 0, cardComposer, painterBits << 9 | 0x1b0 | painterBits << 12, 6, 15328);
                // Ends the image box, so the text column that follows sits beside it in the row,
                // not inside it.
                cardComposer.w();
                m_2 columnModifier = V0_2.r(companion, i_2.h(padding), 0.0F, 0.0F, 0.0F, 14, null);
                H_2 columnPolicy = androidx.compose.foundation.layout.C_2.a(arrangement.j(), alignment.k(), cardComposer, 0);
                int columnKeyHash = Long.hashCode(androidx.compose.runtime.m_2.b(cardComposer, 0));
                M_2 columnLocals = cardComposer.s();
                m_2 columnMaterialized = ComposedModifierKt.f(cardComposer, columnModifier);
                v9.a_2 columnFactory = uiNode.b();
                if (cardComposer.l() == null) {
                    androidx.compose.runtime.m_2.d();
                }
                cardComposer.H();
                if (cardComposer.g()) {
                    cardComposer.M(columnFactory);
                } else {
                    cardComposer.t();
                }
                p_2 columnUpdater = k2.b(cardComposer);
                k2.f(columnUpdater, columnPolicy, uiNode.f());
                k2.f(columnUpdater, columnLocals, uiNode.h());
                k2.c(columnUpdater, columnKeyHash, uiNode.c());
                k2.d(columnUpdater, uiNode.a());
                k2.f(columnUpdater, columnMaterialized, uiNode.g());
                G_2 textColumnScope = G_2.a;
                String name = info.getName();
                A7.a_2.b_2 typography = A7.a_2.b_2.a;
                x_2 nameStyle = typography.c();
                o3_2.l(name, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, r_2.a.b(), false, 2, 0, null, nameStyle,
                        cardComposer, 0, 24960, 110590);
                // Each specification goes through formatSpecification before the results are
                // joined into one string.
                String specificationsText = kotlin.collections.p_2.C0(info.getSpecifications(), null, null, null, 0, null,
                        item -> formatSpecification((Specifications) item), 31, null);
                x_2 specificationsStyle = typography.c();
                long captionColor = a_2.f_2.a.d();
                o3_2.l(specificationsText, V0_2.r(companion, 0.0F, i_2.h(4), 0.0F, 0.0F, 13, null), captionColor, null, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, specificationsStyle, cardComposer, 48, 0, 131064);
                // The first call ends the text column and the second ends the row, matching the
                // order in which they were opened.
                cardComposer.w();
                cardComposer.w();
            }

            @Override
            public Object invoke(Object scope, Object nestedComposer, Object nestedChanged) {
                rowContent((F_2) scope, (p_2) nestedComposer, ((Number) nestedChanged).intValue());
                return s_2.a;
            }
        }, composer, 54);
        m_2 finalModifier = currentModifier;
        // changed & 0xe forwards only the modifier's change bits to the card.
        androidx.compose.material3.F_2.c(finalModifier, shape, colors, null, null, content, composer, changed & 0xe | 0x30000, 24);
        A1_2 scope = composer.m();
        if (scope != null) {
            // The restart lambda reuses finalModifier, which may already hold the default.
            scope.a((restartComposer, force) -> recomposeEntry(finalModifier, productInfo, changed, defaults, (p_2) restartComposer, (Integer) force));
        }
    }

    private static final s_2 recompose(m_2 modifier, ReviewsProductInfo productInfo, int changed, int defaults, p_2 composer, int force) {
        ProductInfoCard(modifier, productInfo, composer, f1_2.a(changed | 1), defaults);
        return s_2.a;
    }
}
