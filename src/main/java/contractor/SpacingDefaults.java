/*
 * Holds one lazily created ContractorBlockDimens and hands it to composables inside a replace
 * group. The object is built on first access, and every later call returns that same instance.
 */
package contractor;

import androidx.compose.runtime.Composer;

import kotlin.Lazy;

import kotlin.LazyKt;

public final class SpacingDefaults {
    public static final int $stable = 8;
    public static final SpacingDefaults INSTANCE = new SpacingDefaults();
    private static final Lazy defaultPadding = LazyKt.lazy(() -> createDefaultPadding());

    private SpacingDefaults() {
    }

    private static final ContractorBlockDimens createDefaultPadding() {
        return new ContractorBlockDimens();
    }

    private final ContractorBlockDimens getPadding() {
        return (ContractorBlockDimens) defaultPadding.getValue();
    }

    public final ContractorBlockDimens current(Composer composer, int changed) {
        // The replace group wraps only the lookup. Start and end must stay paired, or the
        // composer's group structure breaks.
        composer.startReplaceGroup(1627648922);
        ContractorBlockDimens padding = getPadding();
        composer.endReplaceGroup();
        return padding;
    }
}
