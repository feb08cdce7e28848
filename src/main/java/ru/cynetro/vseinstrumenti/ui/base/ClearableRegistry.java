/*
 * Collects clean-up callbacks and runs each one when an OnDestroyView event arrives, then forgets
 * them all. Every other ActivityEvent is ignored.
 */
package ru.cynetro.vseinstrumenti.ui.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Clears the registered items once the view is destroyed.
 */
public final class ClearableRegistry implements NavigationListener {
    private final List<Clearable> clearables = new ArrayList<>();

    @Override
    public void onNavigationEvent(ActivityEvent event) {
        if (event instanceof ActivityEvent.OnDestroyView) {
            for (Clearable next : clearables) {
                next.clear();
            }
            // Emptying the list keeps the same callbacks from running again on a later
            // OnDestroyView.
            clearables.clear();
        }
    }

    /**
     * Duplicates are kept, and calling this from inside clear() during the loop would trip the
     * ArrayList iterator's concurrent-modification check.
     */
    public final void register(Clearable clearable) {
        clearables.add(clearable);
    }

    public interface Clearable {
        void clear();
    }
}
