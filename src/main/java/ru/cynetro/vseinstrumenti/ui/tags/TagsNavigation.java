package ru.cynetro.vseinstrumenti.ui.tags;

import navigation.NavGraphDirections;
import app.mvvm.NavigationCommand.ToCommand;

import ru.cynetro.vseinstrumenti.data.analytics.ScreenType;
import ru.cynetro.vseinstrumenti.data.model.CatalogArgs;

public final class TagsNavigation {

    public TagsNavigation() {
    }

    /**
     * Both methods open the same child catalog action and differ only in the CatalogArgs variant.
     * The screen type is always OTHER.
     */
    public ToCommand catalogDirections(String id, String title, String searchQuery, String sort, String alias) {
        // 448 and 2 are default-argument masks: the last three CatalogArgs arguments and the second ToCommand argument take their defaults
        return new ToCommand(
                NavGraphDirections.Companion.navGraphChildCatalogAction(new CatalogArgs.Standard(id, searchQuery, title, sort, alias, ScreenType.OTHER, null, null, null)), null
        );
    }

    /**
     * Builds Tag arguments, whose false flag and null slots are passed explicitly, around the same
     * catalog action.
     */
    public ToCommand tagDirections(String id, String title, String searchQuery, String alias) {
        // 178 is a default-argument mask: arguments 2, 5, 6 and 8 take their defaults
        return new ToCommand(
                NavGraphDirections.Companion.navGraphChildCatalogAction(new CatalogArgs.Tag(id, null, searchQuery, alias, null, false, ScreenType.OTHER, null)), null
        );
    }

}
