/*
 * Builds the remote configuration client and answers feature-flag queries from the cached config.
 * One Gson instance and one preferences-backed cache are shared by the user-property editor, the
 * config and feature repositories and the event logger. Both repositories call the same ConfigApi.
 * Instances are made only through the factory, which validates the endpoint and the refresh
 * interval. Creating an instance at once starts a background fetch on a supervisor scope.
 */
package app.remoteconfig

import android.app.Application
import android.webkit.URLUtil
import app.user.ConfigRepository
import app.user.FeatureRepository
import app.user.UserPropertiesEditor
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.jalladex.sigma.LoadLambda
import ru.jalladex.sigma.parallelFetch
import ru.jalladex.sigma.models.entities.ConfigResponse
import ru.jalladex.sigma.models.entities.Experiment
import ru.jalladex.sigma.models.entities.SigmaUserProperties
import sigma.rules.engine.ExperimentEvaluator
import sigma.rules.engine.PropertyUtils
import sigma.rules.engine.RuleEngine
import sigma.SigmaListener

internal class SigmaManager private constructor(
    private val application: Application,
    token: String,
    refreshInterval: Long,
    userPropertiesUpdater: (UserPropertiesWriter.() -> Unit)?,
    retryCount: Int,
    apiKey: String,
    endpoint: String,
    private val listener: SigmaListener
) : SigmaSource {

    /**
     * Nulls are serialized, so stored JSON keeps keys whose value is null.
     */
    private val gson = GsonBuilder()
        .serializeNulls()
        .create()

    private val storageManager = PreferencesCache(application, gson, token, apiKey)
    internal val userPropertiesEditor = UserPropertiesEditor(storageManager, userPropertiesUpdater)

    private val configApi = ConfigApi(endpoint, token, retryCount, apiKey)
    internal val configRepository = ConfigRepository(storageManager, configApi, gson, apiKey, refreshInterval)
    internal val featureFlagRepository = FeatureRepository(storageManager, apiKey, configApi, gson)
    private val eventLogger = EventLogger(storageManager, apiKey)

    /**
     * SupervisorJob keeps one failed launch, such as the initial fetch, from cancelling the scope
     * and any later fetch calls.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    init {
        scope.launch { parallelFetch(this) }
    }

    override fun fetch(listener: SigmaListener) {
        // Each call launches its own load on the shared scope with the listener passed here, and
        // returns without waiting for it.
        scope.launch { LoadLambda(this@SigmaManager, listener).invokeSuspend() }
    }
    override suspend fun fetchUserProperties(): Map<String, Any?> {
        return try {
            val baseProperties = PropertyUtils.buildProperties(application)
            val featureOverrides = featureFlagRepository.loadFeatureOverrides()
            // With map plus, later maps win on key clashes. A feature override replaces a device
            // property of the same name, and a user-set property then replaces both. A null
            // override map adds nothing.
            val mergedProperties = baseProperties + (featureOverrides ?: emptyMap())

            val userProperties = userPropertiesEditor.getProperties().freshValues
            mergedProperties + userProperties
        } catch (e: Throwable) {
            throw RuntimeException("Couldn't retrieve SIGMA properties!\n$e")
        }
    }

    override fun setUserProperties(updater: UserPropertiesWriter.() -> Unit) {
        userPropertiesEditor.updateProperties(updater)
    }

    suspend fun getFeatureFlag(featureName: String): String? {
        return try {
            // With no config loaded there is no flag value, and null is returned before any
            // properties are built.
            var configData: ConfigResponse = configRepository.loadConfig() ?: return null

            // Values become strings for rule matching; a null value becomes the text "null".
            val properties = fetchUserProperties().mapValues { it.value.toString() }
            val experiments: List<Experiment>? = configData.getExperiments()
            val experiment: Experiment? = ExperimentEvaluator.findExperiment(featureName, experiments)
            val experimentName: String? = experiment
                ?.let { ExperimentEvaluator.evaluate(featureName, it, experiments, storageManager.getIncludedInExperiments() ?: emptyMap(), properties) }

            // An experiment result takes precedence over the feature flag's own rules
            val matchingRule: String? = if (experimentName == null) {
                    // Only the first flag with this name is used. A flag without rules yields
                    // null, and a missing isPrivate counts as false.
                    configData.getFeatureFlags()?.firstOrNull { it.name == featureName }?.let { flag ->
                    flag.rules?.let { rules ->
                        RuleEngine.INSTANCE.findMatchingRule(flag.isPrivate ?: false, rules, properties)
                    }
                }
            } else {
                experimentName
            }

            matchingRule
        } catch (e: Throwable) {
            throw RuntimeException("Couldn't retrieve SIGMA feature flag with name '$featureName'!\n$e")
        }
    }

    override suspend fun getAllFeatureFlags(): Map<String, String?> {
        return try {
            val configData = configRepository.loadConfig()

            val features = configData?.getFeatureFlags() ?: return emptyMap()

            features.associate { featureRule ->
                val featureName = featureRule.name
                // Each entry calls getFeatureFlag, which loads the config and user properties
                // again for every flag. If two flags share a name, associate keeps the later
                // entry.
                featureName to getFeatureFlag(featureName)
            }
        } catch (e: Throwable) {
            // Errors from getFeatureFlag arrive already wrapped and are wrapped a second time
            // here.
            throw RuntimeException("Couldn't retrieve all SIGMA feature flags!\n$e")
        }
    }

    companion object Factory {
        fun create(
            application: Application,
            token: String,
            refreshInterval: Long,
            userPropertiesUpdater: (UserPropertiesWriter.() -> Unit)?,
            retryCount: Int,
            apiKey: String,
            endpoint: String,
            listener: SigmaListener
        ): SigmaSource {
            // URLUtil.isNetworkUrl accepts only http and https URLs. Anything else makes require
            // throw IllegalArgumentException before any object is built.
            require(URLUtil.isNetworkUrl(endpoint)) { "$endpoint is not a valid network URL!" }

            // Intervals below ten seconds fall back to one minute
            val validated = if (refreshInterval < 10_000) 60_000L else refreshInterval

            // For example, a refresh interval of 5_000 becomes 60_000, while 10_000 and anything
            // above it pass through unchanged to the config repository.
            return SigmaManager(
                application,
                token,
                validated,
                userPropertiesUpdater,
                retryCount,
                apiKey,
                endpoint,
                listener
            )
        }
    }
}
