/*
 * Contract for acting on a Redirect along with its analytics and search context. The nested helper
 * fills in omitted arguments and then calls handleRedirect.
 */
package ru.cynetro.vseinstrumenti.ui.base;

import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed;
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType;
import ru.cynetro.vseinstrumenti.data.model.Redirect;
import ru.cynetro.vseinstrumenti.ui.search.SearchResultOpenEvent;

public interface RedirectHandler {
    abstract class RedirectHandlerDefaults {
        /**
         * For example, mask 96 (32 plus 64) nulls only searchQuery and searchResultOpenEvent; bit
         * 1 is never tested.
         */
        public static void handleRedirectWithDefaults(RedirectHandler redirectHandler, Redirect redirect, String guid, ScreenType screenType, FromDetailed fromDetailed, String redirectAdditionalId, String searchQuery, SearchResultOpenEvent searchResultOpenEvent, int mask, Object marker) {
            // Any non-null marker fails before handleRedirect is reached, so callers must pass
            // null.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: handleRedirect");
            }
            // Mask bits 2 to 64 replace the second through seventh arguments with null. Mask 6
            // nulls guid and screenType. The redirect always passes through unchanged.
            redirectHandler.handleRedirect(redirect, (mask & 2) != 0 ? null : guid, (mask & 4) != 0 ? null : screenType, (mask & 8) != 0 ? null : fromDetailed, (mask & 16) != 0 ? null : redirectAdditionalId, (mask & 32) != 0 ? null : searchQuery, (mask & 64) != 0 ? null : searchResultOpenEvent);
        }
    }

    /**
     * When reached through the helper, any argument after redirect may be null.
     */
    void handleRedirect(Redirect redirect, String guid, ScreenType screenType, FromDetailed fromDetailed, String redirectAdditionalId, String searchQuery, SearchResultOpenEvent searchResultOpenEvent);
}
