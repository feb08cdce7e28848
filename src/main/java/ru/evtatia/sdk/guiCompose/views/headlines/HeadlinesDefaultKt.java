package ru.evtatia.sdk.guiCompose.views.headlines;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import ru.evtatia.sdk.guiCompose.theme.YooTheme;

public abstract class HeadlinesDefaultKt {
    public static final void HeadlineSecondaryView(
            final String text,
            Modifier modifier,
            int maxLines,
            Composer composer,
            int changed,
            final int defaults
    ) {
        // Each parameter has a three-bit slot in dirty: text at bits 1-3, modifier at 4-6, maxLines
        // at 7-9. The skip test masks with 147, which is bit 0 plus each slot's low bit, and
        // expects 146. So bit 0 must be clear and bits 2, 16 and 128 set. For example, a text slot
        // of 2 or 6 passes but 4 fails.
        int dirty;
        Composer startedComposer = composer.startRestartGroup(270225460);
        // A set bit in defaults (1 text, 2 modifier, 4 maxLines) fills that slot with all ones, so
        // a defaulted parameter never stops the skip.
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
                // Without a caller value, there is no practical limit on the line count.
                maxLines = Integer.MAX_VALUE;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(270225460, dirty, -1,
                        "ru.evtatia.sdk.guiCompose.views.headlines.HeadlineSecondaryView (HeadlinesDefault.kt:171)");
            }
            // Passing dirty & 1022 keeps bits 1-9, the three slots, which line up with Headline's
            // first three parameters; bit 0 is dropped. 1792 sets bits 8, 9 and 10, the positions
            // of the three literal nulls.
            HeadlinesCommonKt.Headline(
                    text,
                    modifier,
                    maxLines,
                    YooTheme.Instance.getColors(startedComposer, 6).getText().getHeadline(),
                    YooTheme.Instance.getTypography(startedComposer, 6).getHeadlineSecondary(),
                    YooTheme.Instance.getDimens(startedComposer, 6).getSpaceL(),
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
        // The lambda may only capture effectively final locals, and modifier and maxLines may have
        // been reassigned above.
        final Modifier modifier2 = modifier;
        final int maxLines2 = maxLines;
        // Re-runs this composable with the resolved arguments on recomposition
        ScopeUpdateScope updateScope = startedComposer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope((nextComposer, nextChanged) -> {
                return HeadlineSecondaryViewUpdate(text, modifier2, maxLines2, changed, defaults, nextComposer, nextChanged);
            });
        }
    }

    private static final Unit HeadlineSecondaryViewUpdate(String text, Modifier modifier, int maxLines, int changed, int defaults, Composer nextComposer, int nextChanged) {
        // The recorded changed and defaults are passed again rather than dirty, so the slots are
        // recomputed and the defaults reapplied on the rerun.
        HeadlineSecondaryView(text, modifier, maxLines, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
