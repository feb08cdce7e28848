package ru.cynetro.vseinstrumenti.ui.base;

import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed;
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType;
import ru.cynetro.vseinstrumenti.data.model.Redirect;
import ru.cynetro.vseinstrumenti.ui.search.SearchResultOpenEvent;

public interface RedirectHandler {
    abstract class RedirectHandlerDefaults {
        public static void handleRedirectWithDefaults(RedirectHandler redirectHandler, Redirect redirect, String str, ScreenType screenType, FromDetailed fromDetailed, String str2, String str3, SearchResultOpenEvent searchResultOpenEvent, int mask, Object obj) {
            // A non-null marker is rejected outright.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: handleRedirect");
            }
            // Mask bits 2 to 64 replace the second through seventh arguments with null. Mask 6
            // nulls str and screenType. The redirect always passes through unchanged.
            redirectHandler.handleRedirect(redirect, (mask & 2) != 0 ? null : str, (mask & 4) != 0 ? null : screenType, (mask & 8) != 0 ? null : fromDetailed, (mask & 16) != 0 ? null : str2, (mask & 32) != 0 ? null : str3, (mask & 64) != 0 ? null : searchResultOpenEvent);
        }
    }

    void handleRedirect(Redirect redirect, String str, ScreenType screenType, FromDetailed fromDetailed, String str2, String str3, SearchResultOpenEvent searchResultOpenEvent);
}
