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
		private static final class SwitchingProvider implements c8.k_2 {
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
		private final a8.a_2 appComponentModule;

		/**
		 * Each factory method casts a provider's get() result to the exact type its constructor
		 * expects, so a provider holding another type throws ClassCastException at that call, not
		 * when the component is built.
		 */
		c8.k_2 provider1;
		c8.k_2 provider2;
		c8.k_2 preferenceStorage;
		c8.k_2 appDatabase;
		c8.k_2 remoteConfigManager;
		c8.k_2 provider3;
		c8.k_2 provider4;
		c8.k_2 provider5;
		c8.k_2 apiService;
		c8.k_2 provider6;
		c8.k_2 provider7;
		c8.k_2 provider8;
		c8.k_2 provider9;
		c8.k_2 provider10;
		c8.k_2 provider11;
		c8.k_2 provider12;
		c8.k_2 memoryStorage;
		c8.k_2 provider13;
		c8.k_2 provider14;
		c8.k_2 provider15;
		c8.k_2 provider16;
		c8.k_2 provider17;
		c8.k_2 provider18;
		c8.k_2 provider19;
		c8.k_2 provider20;
		c8.k_2 provider21;
		c8.k_2 provider22;
		c8.k_2 provider23;
		c8.k_2 provider24;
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
			return new ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager(a8.b_2.a(appComponentModule),((PreferenceStorage)preferenceStorage.get()),((RemoteConfigManager)remoteConfigManager.get()));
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
			return new CatalogRepository(((ApiService)apiService.get()),((RemoteConfigManager)remoteConfigManager.get()),((PreferenceStorage)preferenceStorage.get()),a8.b_2.a(appComponentModule),((ru.cynetro.vseinstrumenti.data.db.LocalDataSource)appDatabase.get()));
		}

		ComparisonRepository comparisonRepository() {
			return new ComparisonRepository(((ApiService)apiService.get()),((MemoryStorage)memoryStorage.get()),((PreferenceStorage)preferenceStorage.get()),a8.b_2.a(appComponentModule),((RemoteConfigManager)remoteConfigManager.get()));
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
		o1.a_2 factoryFromMap() {
			return o1.d_2.a(providerMap());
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
		public X7.d_2 getHistoryFeature() {
			// Returns a new builder on each call, bound to this component.
			return new ServiceComponentBuilder(component);
		}

		@Override
		public X7.b_2 getFavoritesFeature() {
			// Returns a new builder on each call, bound to this component.
			return new ActivityRetainedComponentBuilder(component);
		}
	}
}
