package app.di2;
import com.google.common.collect.ImmutableSet;
import java.util.Set;

import app.di.AppModule;
import app.di.ErrorMapperProvider;
import app.di.GsonProvider;
import app.mvvm.ErrorMapper;
import ru.cynetro.vseinstrumenti.App;
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager;
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.data.remote.ApiService;
import ru.cynetro.vseinstrumenti.data.repo.BackendRepository;
import ru.cynetro.vseinstrumenti.data.repo.CabinetRepository;
import ru.cynetro.vseinstrumenti.data.repo.CachingRepository;
import ru.cynetro.vseinstrumenti.data.repo.CartRepository;
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository;
import ru.cynetro.vseinstrumenti.data.repo.ComparisonRepository;
import ru.cynetro.vseinstrumenti.data.repo.DiscussionsRepository;
import ru.cynetro.vseinstrumenti.data.repo.FavoritesRepository;
import ru.cynetro.vseinstrumenti.data.repo.NetworkRepository;
import ru.cynetro.vseinstrumenti.data.repo.PushSubscribeRepository;
import ru.cynetro.vseinstrumenti.data.repo.RemoteDataRepository;
import ru.cynetro.vseinstrumenti.data.repo.RubricatorRepository;
import ru.cynetro.vseinstrumenti.data.repo.ServerRepository;
import ru.cynetro.vseinstrumenti.data.repo.StreamsRepository;
import ru.cynetro.vseinstrumenti.data.repo.SupportRepository;
import ru.cynetro.vseinstrumenti.data.repo.TreatmentsRepository;
import ru.cynetro.vseinstrumenti.data.repo.UserRepository;
import ru.cynetro.vseinstrumenti.data.repo.WebApiRepository;

public abstract class AppComponent2 {

	private static final class AppComponent extends FragmentComponent {

		// Provider bound to its component and a binding id.
		private static final class SwitchingProvider implements dagger.internal.Provider {
			private final AppComponent component;
			private final int id;

			SwitchingProvider(AppComponent component, int id) {
				this.component = component;
				this.id = id;
			}

			/**
			 * Returns the component this provider was created with; the id is not consulted.
			 */
			static AppComponent getComponent(SwitchingProvider p) {
				return p.component;
			}
		}

		/**
		 * Self-reference passed to the feature builders below, so every builder they create reads
		 * its dependencies from this one component.
		 */
		private final AppComponent component = this;
		private final AppModule dataModule;
		private final dagger.hilt.android.internal.modules.ApplicationContextModule appComponentModule;

		/**
		 * Each factory method casts a provider's get() result to the exact type its constructor
		 * expects, so a provider holding another type throws ClassCastException at that call, not
		 * when the component is built.
		 */
		dagger.internal.Provider provider1;
		dagger.internal.Provider provider2;
		dagger.internal.Provider preferenceStorage;
		dagger.internal.Provider appDatabase;
		dagger.internal.Provider remoteConfigManager;
		dagger.internal.Provider provider3;
		dagger.internal.Provider provider4;
		dagger.internal.Provider provider5;
		dagger.internal.Provider apiService;
		dagger.internal.Provider provider6;
		dagger.internal.Provider provider7;
		dagger.internal.Provider provider8;
		dagger.internal.Provider provider9;
		dagger.internal.Provider provider10;
		dagger.internal.Provider provider11;
		dagger.internal.Provider provider12;
		dagger.internal.Provider memoryStorage;
		dagger.internal.Provider provider13;
		dagger.internal.Provider provider14;
		dagger.internal.Provider provider15;
		dagger.internal.Provider provider16;
		dagger.internal.Provider provider17;
		dagger.internal.Provider provider18;
		dagger.internal.Provider provider19;
		dagger.internal.Provider provider20;
		dagger.internal.Provider provider21;
		dagger.internal.Provider provider22;
		dagger.internal.Provider provider23;
		dagger.internal.Provider provider24;
		@Override
		public void inject(App app) {
			injectApp(app);
		}

		@Override
		public Set getEmptyDependencies() {
			return ImmutableSet.of();
		}

		/**
		 * Each repository method below builds a new instance on every call. Only the values pulled
		 * through the provider fields can be shared, and only as far as those providers share
		 * them.
		 */
		RubricatorRepository rubricatorRepository() {
			return new RubricatorRepository(((ApiService)apiService.get()),((RemoteConfigManager)remoteConfigManager.get()));
		}

		StreamsRepository streamsRepository() {
			return new StreamsRepository(((ApiService)apiService.get()));
		}

		PushSubscribeRepository pushSubscribeRepository() {
			return new PushSubscribeRepository(((ApiService)apiService.get()),((PreferenceStorage)preferenceStorage.get()),((ru.cynetro.vseinstrumenti.data.db.LocalDataSource)appDatabase.get()));
		}

		UserRepository userRepository() {
			return new UserRepository(((ApiService)apiService.get()),((ru.cynetro.vseinstrumenti.data.db.LocalDataSource)appDatabase.get()),((PreferenceStorage)preferenceStorage.get()),((RemoteConfigManager)remoteConfigManager.get()));
		}

		SupportRepository supportRepository() {
			return new SupportRepository(((ApiService)apiService.get()));
		}

		TreatmentsRepository treatmentsRepository() {
			return new TreatmentsRepository(((ApiService)apiService.get()));
		}

		CabinetRepository cabinetRepository() {
			return new CabinetRepository(((ApiService)apiService.get()));
		}

		ru.cynetro.vseinstrumenti.data.repo.FeedbackRepository2 feedbackRepository() {
			return new ru.cynetro.vseinstrumenti.data.repo.FeedbackRepository2(((ApiService)apiService.get()));
		}

		ru.cynetro.vseinstrumenti.data.repo.ArticleRepository articleRepository() {
			return new ru.cynetro.vseinstrumenti.data.repo.ArticleRepository(((ApiService)apiService.get()));
		}

		ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager analyticsManager() {
			return new ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponentModule),((PreferenceStorage)preferenceStorage.get()),((RemoteConfigManager)remoteConfigManager.get()));
		}

		RemoteDataRepository remoteDataRepository() {
			return new RemoteDataRepository(((ApiService)apiService.get()));
		}

		NetworkRepository networkRepository() {
			return new NetworkRepository(((ApiService)apiService.get()));
		}

		CachingRepository cachingRepository() {
			return new CachingRepository(((ApiService)apiService.get()),((PreferenceStorage)preferenceStorage.get()),((ru.cynetro.vseinstrumenti.data.db.LocalDataSource)appDatabase.get()));
		}

		CartRepository cartRepository() {
			return new CartRepository(((ApiService)apiService.get()),((PreferenceStorage)preferenceStorage.get()),((RemoteConfigManager)remoteConfigManager.get()));
		}

		CatalogRepository catalogRepository() {
			return new CatalogRepository(((ApiService)apiService.get()),((RemoteConfigManager)remoteConfigManager.get()),((PreferenceStorage)preferenceStorage.get()),dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponentModule),((ru.cynetro.vseinstrumenti.data.db.LocalDataSource)appDatabase.get()));
		}

		ComparisonRepository comparisonRepository() {
			return new ComparisonRepository(((ApiService)apiService.get()),((MemoryStorage)memoryStorage.get()),((PreferenceStorage)preferenceStorage.get()),dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponentModule),((RemoteConfigManager)remoteConfigManager.get()));
		}

		DiscussionsRepository discussionsRepository() {
			return new DiscussionsRepository(((ApiService)apiService.get()));
		}

		/**
		 * Gson and the mapper both come straight from dataModule on each call, not through a
		 * provider field.
		 */
		ErrorMapper errorMapper() {
			AppModule module = dataModule;
			return ErrorMapperProvider.provide(module, GsonProvider.provide(module));
		}

		FavoritesRepository favoritesRepository() {
			return new FavoritesRepository(((ApiService)apiService.get()),((PreferenceStorage)preferenceStorage.get()),((MemoryStorage)memoryStorage.get()),((RemoteConfigManager)remoteConfigManager.get()));
		}

		ServerRepository serverRepository() {
			return new ServerRepository(((ApiService)apiService.get()));
		}

		/**
		 * Builds the factory from providerMap() on every call rather than keeping one.
		 */
		androidx.hilt.work.HiltWorkerFactory factoryFromMap() {
			return androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory.provideFactory(providerMap());
		}

		BackendRepository backendRepository() {
			return new BackendRepository(((ApiService)apiService.get()));
		}

		WebApiRepository webApiRepository() {
			return new WebApiRepository(((ApiService)apiService.get()));
		}

		@Override
		public RemoteConfigManager getRemoteConfigManager() {
			return (RemoteConfigManager)remoteConfigManager.get();
		}

		@Override
		public dagger.hilt.android.internal.builders.ServiceComponentBuilder getHistoryFeature() {
			// Returns a new builder on each call, bound to this component.
			return new ServiceComponentBuilder(component);
		}

		@Override
		public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder getFavoritesFeature() {
			// Returns a new builder on each call, bound to this component.
			return new ActivityRetainedComponentBuilder(component);
		}
	}
}
