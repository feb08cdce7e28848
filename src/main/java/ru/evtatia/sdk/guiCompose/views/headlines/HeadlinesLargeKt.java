/*
 * Draws the two large headline styles by passing text, modifier and line limit to
 * HeadlinesCommonKt.Headline, along with YooTheme's headline text color, a typography and three
 * spacing dimensions: SpaceXL, then SpaceS twice. Both views run the same sequence. They open a
 * restart group, decide for each parameter whether it changed, and skip drawing if none did;
 * otherwise they fill in defaults and draw. Then they close the group and register a lambda that
 * re-enters the view through its Update helper. The views differ only in group key and typography,
 * HeadlinePrimaryLarge or HeadlineSecondary.
 */
package ru.evtatia.sdk.guiCompose.views.headlines;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import ru.evtatia.sdk.guiCompose.theme.YooTheme;

public abstract class HeadlinesLargeKt {

    /**
     * With the matching defaults bit set, modifier falls back to Modifier.Companion and maxLines
     * to Integer.MAX_VALUE, so the line count is not capped.
     */
    public static final void HeadlinePrimaryLargeView(
            final String text,
            Modifier modifier,
            int maxLines,
            Composer composer,
            int changed,
            final int defaults
    ) {
        // Slots in dirty: text at bits 1-3, modifier at 4-6, maxLines at 7-9, with bit 0 taken from
        // changed. The skip test needs bit 0 clear and bits 2, 16 and 128 all set (147 masked, 146
        // expected).
        int dirty;
        // The same key is passed to traceEventStart; endRestartGroup after the if/else closes this
        // group on both the skip path and the draw path.
        Composer startedComposer = composer.startRestartGroup(-1280952591);
        // Defaults bits 1, 2 and 4 mark text, modifier and maxLines as defaulted. Their slots are
        // then filled with all ones so they count as unchanged.
        if ((defaults & 1) != 0) {
            // Example: defaults 1 and changed 0 give dirty 6, which the skip test accepts for the
            // text slot.
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            // Both checked bits clear means the caller sent no state, so the composer compares
            // text with its stored value: 4 marks it changed and blocks the skip, 2 marks it the
            // same.
            dirty = (startedComposer.changed(text) ? 4 : 2) | changed;
        } else {
            // The caller's bits already describe text, so the composer is not asked.
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= startedComposer.changed(modifier) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            // changed(int) compares maxLines with the value kept from the last composition and
            // stores the new one.
            dirty |= startedComposer.changed(maxLines) ? 256 : 128;
        }
        // Skip when no parameter changed and the composer allows skipping
        if ((dirty & 147) == 146 && startedComposer.getSkipping()) {
            // On a skip the defaults below are not applied, so the captured modifier and maxLines
            // are the caller's raw arguments; the re-run passes defaults again and resolves them
            // then.
            startedComposer.skipToGroupEnd();
        } else {
            if ((defaults & 2) != 0) {
                // When this defaults bit is set, whatever modifier the caller passed is ignored.
                modifier = Modifier.Companion;
            }
            if ((defaults & 4) != 0) {
                maxLines = Integer.MAX_VALUE;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1280952591, dirty, -1,
                        "ru.evtatia.sdk.guiCompose.views.headlines.HeadlinePrimaryLargeView (HeadlinesLarge.kt:17)");
            }
            // dirty & 1022 keeps bits 1 to 9, the text, modifier and maxLines slots, which sit
            // where Headline's first three parameters expect them. 1792 is defaults bits 8, 9 and
            // 10, one per trailing null, so Headline fills those three itself.
            HeadlinesCommonKt.Headline(
                    text,
                    modifier,
                    maxLines,
                    YooTheme.Instance.getColors(startedComposer, 6).getText().getHeadline(),
                    YooTheme.Instance.getTypography(startedComposer, 6).getHeadlinePrimaryLarge(),
                    YooTheme.Instance.getDimens(startedComposer, 6).getSpaceXL(),
                    YooTheme.Instance.getDimens(startedComposer, 6).getSpaceS(),
                    YooTheme.Instance.getDimens(startedComposer, 6).getSpaceS(),
                    null,
                    null,
                    null,
                    startedComposer,
                    dirty & 1022,
                    0,
                    1792
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Final copies for the lambda, holding resolved values after a draw or raw ones after a
        // skip.
        final Modifier modifier2 = modifier;
        final int maxLines2 = maxLines;
        // Re-runs this composable with the resolved arguments on recomposition
        ScopeUpdateScope updateScope = startedComposer.endRestartGroup();
        // A null scope leaves nothing to re-run, so no lambda is registered.
        if (updateScope != null) {
            updateScope.updateScope((nextComposer, nextChanged) -> {
                // The original changed and defaults are replayed; nextChanged is not passed on.
                return HeadlinePrimaryLargeViewUpdate(text, modifier2, maxLines2, changed, defaults, nextComposer, nextChanged);
            });
        }
    }

    private static final Unit HeadlinePrimaryLargeViewUpdate(String text, Modifier modifier, int maxLines, int changed, int defaults, Composer nextComposer, int nextChanged) {
        // changed | 1 sets bit 0, which the skip test needs clear, so the re-run draws rather than
        // skips.
        HeadlinePrimaryLargeView(text, modifier, maxLines, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Secondary large headline. It shares the HeadlineSecondary typography with the default-size
     * variant but takes the large spacing of the primary large variant.
     */
    public static final void HeadlineSecondaryLargeView(
            final String text,
            Modifier modifier,
            int maxLines,
            Composer composer,
            int changed,
            final int defaults
    ) {
        int dirty;
        // A key of its own keeps this view's group distinct from the primary view's.
        Composer startedComposer = composer.startRestartGroup(657219811);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (startedComposer.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= startedComposer.changed(modifier) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= startedComposer.changed(maxLines) ? 256 : 128;
        }
        // Skip when no parameter changed and the composer allows skipping
        if ((dirty & 147) == 146 && startedComposer.getSkipping()) {
            startedComposer.skipToGroupEnd();
        } else {
            if ((defaults & 2) != 0) {
                modifier = Modifier.Companion;
            }
            if ((defaults & 4) != 0) {
                maxLines = Integer.MAX_VALUE;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(657219811, dirty, -1,
                        "ru.evtatia.sdk.guiCompose.views.headlines.HeadlineSecondaryLargeView (HeadlinesLarge.kt:171)");
            }
            // Only the typography differs from the primary large variant. The flags and the 1792
            // mask are identical.
            HeadlinesCommonKt.Headline(
                    text,
                    modifier,
                    maxLines,
                    YooTheme.Instance.getColors(startedComposer, 6).getText().getHeadline(),
                    YooTheme.Instance.getTypography(startedComposer, 6).getHeadlineSecondary(),
                    YooTheme.Instance.getDimens(startedComposer, 6).getSpaceXL(),
                    YooTheme.Instance.getDimens(startedComposer, 6).getSpaceS(),
                    YooTheme.Instance.getDimens(startedComposer, 6).getSpaceS(),
                    null,
                    null,
                    null,
                    startedComposer,
                    dirty & 1022,
                    0,
                    1792
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        final Modifier modifier2 = modifier;
        final int maxLines2 = maxLines;
        // Re-runs this composable with the resolved arguments on recomposition
        ScopeUpdateScope updateScope = startedComposer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope((nextComposer, nextChanged) -> {
                return HeadlineSecondaryLargeViewUpdate(text, modifier2, maxLines2, changed, defaults, nextComposer, nextChanged);
            });
        }
    }

    private static final Unit HeadlineSecondaryLargeViewUpdate(String text, Modifier modifier, int maxLines, int changed, int defaults, Composer nextComposer, int nextChanged) {
        HeadlineSecondaryLargeView(text, modifier, maxLines, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
