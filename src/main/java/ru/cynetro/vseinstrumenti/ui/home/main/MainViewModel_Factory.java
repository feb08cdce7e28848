/*
 * Builds a MainViewModel by passing the five repositories and stores straight to its constructor
 * in the same order. newInstance keeps no state, so each call yields a fresh view model, and its
 * argument order must stay in step with the constructor's.
 */
package ru.cynetro.vseinstrumenti.ui.home.main;

import ru.cynetro.vseinstrumenti.data.db.LocalDataSource;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository;
import ru.cynetro.vseinstrumenti.data.repo.MainPageRepository;
import ru.cynetro.vseinstrumenti.data.repo.RecommendationRepository;

public abstract class MainViewModel_Factory implements dagger.internal.Factory<MainViewModel> {
    public static MainViewModel newInstance(MainPageRepository mainRepository, RecommendationRepository productsRepository,
            CatalogRepository catalogRepository, LocalDataSource database, PreferenceStorage preferences) {
        return new MainViewModel(mainRepository, productsRepository, catalogRepository, database, preferences);
    }
}
