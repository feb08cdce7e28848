/*
 * Stores and restores remote-config state in one SharedPreferences file: a config object, a
 * location map, a user id, user properties, an experiments map and two timestamps. Each getter
 * opens the file by prefsName and reads with an empty default, then turns empty into null, so a
 * missing key and an empty stored value look the same. JSON values are parsed with the injected
 * Gson, and a parse failure is printed and yields null instead of throwing. Setters serialize the
 * same way and save through Editor.apply(), which updates the in-memory copy at once, so a getter
 * called right after a setter already sees the new value.
 */
package app.remoteconfig

import android.content.Context
import com.google.gson.Gson
import ru.jalladex.sigma.models.entities.ConfigResponse
import ru.jalladex.sigma.models.entities.SigmaUserProperties

class PreferencesCache(
    private val context: Context,
    private val gson: Gson,
    suffix: String,
    preferencesName: String,
) {
    /**
     * The four parts are joined with no separator, preferencesName before suffix: preferencesName
     * "cfg" and suffix "_a" give "storagecfg_aversion_name_2". Changing any part, VERSION_NAME
     * included, opens a different file, and values in the old file are no longer read.
     */
    private val prefsName = "$STORAGE_PREFS_NAME$preferencesName$suffix$VERSION_NAME"

    /**
     * Reads any string key from the same file and returns null both when the key is missing and
     * when it holds an empty string.
     */
    fun getStoredString(key: String): String? {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, "").takeIf {
            !it.isNullOrEmpty()
        }
    }

    /**
     * Returns null when nothing is stored, when the stored text is empty, or when Gson throws
     * while parsing it; callers cannot tell these cases apart.
     */
    internal fun getConfig(): ConfigResponse? {
        val configJson = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(KEY_CONFIG, "").takeIf {
            !it.isNullOrEmpty()
        }
        return configJson?.let {
            try {
                gson.fromJson(it, ConfigResponse::class.java)
            } catch (throwable: Throwable) {
                println(throwable.stackTrace)
                null
            }
        }
    }

    /**
     * Parses into a raw Map and casts it, so the types of the values inside depend on how the
     * injected Gson maps JSON values.
     */
    fun getLocation(): Map<String, Any>? {
        val locationJson = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(KEY_LOCATION, "").takeIf {
            !it.isNullOrEmpty()
        }

        return locationJson?.let {
            try {
                gson.fromJson(it, Map::class.java) as Map<String, Any>?
            } catch (throwable: Throwable) {
                println(throwable.stackTrace)
                null
            }
        }
    }

    fun getUserPrivateId(): String? {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(KEY_USER_PRIVATE_ID, "").takeIf {
            !it.isNullOrEmpty()
        }
    }

    fun getUserProperties(): SigmaUserProperties? {
        val userPropertiesJson = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(KEY_USER_PROPERTIES, "").takeIf {
            !it.isNullOrEmpty()
        }

        return userPropertiesJson?.let {
            try {
                gson.fromJson(it, SigmaUserProperties::class.java)
            } catch (throwable: Throwable) {
                println(throwable.stackTrace)
                null
            }
        }
    }

    /**
     * Parsed the same way as getLocation, but into a HashMap, with the same null result on empty
     * text or a parse failure.
     */
    fun getIncludedInExperiments(): HashMap<String, String>? {
        val includedInExpJson = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(KEY_INCLUDED_IN_EXPERIMENTS, "").takeIf {
            !it.isNullOrEmpty()
        }
        return includedInExpJson?.let {
            try {
                gson.fromJson(it, HashMap::class.java) as HashMap<String, String>?
            } catch (throwable: Throwable) {
                println(throwable.stackTrace)
                null
            }
        }
    }

    /**
     * Both timestamp getters return 0 when nothing has been stored under their key.
     */
    fun getConfigCacheTimestamp(): Long {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getLong(KEY_CONFIG_CACHE_TIMESTAMP, 0L)
    }

    fun getConfigErrorTimestamp(): Long {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getLong(KEY_CONFIG_ERROR_TIMESTAMP, 0L)
    }

    /**
     * If serialization throws, configJson is null, and putString with a null value removes the
     * key, so the next getConfig returns null.
     */
    internal fun setConfig(config: ConfigResponse?) {
        val configJson = try {
            gson.toJson(config, ConfigResponse::class.java)
        } catch (throwable: Throwable) {
            println(throwable.stackTrace)
            null
        }

        // The first apply is Kotlin's scope function that fills the editor; the trailing apply()
        // is the Editor call that saves it in the background.
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().apply {
            putString(KEY_CONFIG, configJson)
        }.apply()
    }

    fun setLocation(location: Map<String, Any>?) {
        val locationJson = try {
            gson.toJson(location, Map::class.java)
        } catch (throwable: Throwable) {
            println(throwable.stackTrace)
            null
        }

        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().apply {
            putString(KEY_LOCATION, locationJson)
        }.apply()
    }

    /**
     * A null id removes the key; an empty id is stored but reads back as null from
     * getUserPrivateId.
     */
    fun setUserPrivateId(userPrivateId: String?) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().apply {
            putString(KEY_USER_PRIVATE_ID, userPrivateId)
        }.apply()
    }

    fun setUserProperties(userProperties: SigmaUserProperties?) {
        val userPropertiesJson = try {
            gson.toJson(userProperties, SigmaUserProperties::class.java)
        } catch (throwable: Throwable) {
            println(throwable.stackTrace)
            null
        }

        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().apply {
            putString(KEY_USER_PROPERTIES, userPropertiesJson)
        }.apply()
    }

    fun setConfigCacheTimestamp(timestamp: Long) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().apply {
            putLong(KEY_CONFIG_CACHE_TIMESTAMP, timestamp)
        }.apply()
    }

    fun setConfigErrorTimestamp(timestamp: Long) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().apply {
            putLong(KEY_CONFIG_ERROR_TIMESTAMP, timestamp)
        }.apply()
    }

    /**
     * The key names are part of the stored format: renaming one leaves values saved under the old
     * name unreadable through this class.
     */
    companion object {
        private const val STORAGE_PREFS_NAME = "storage"
        private const val VERSION_NAME = "version_name_2"

        private const val KEY_CONFIG = "config"
        private const val KEY_LOCATION = "location"
        private const val KEY_USER_PRIVATE_ID = "user_private_id"
        private const val KEY_USER_PROPERTIES = "user_properties"
        private const val KEY_INCLUDED_IN_EXPERIMENTS = "included_in_experiments"
        private const val KEY_CONFIG_CACHE_TIMESTAMP = "config_cache_timestamp"
        private const val KEY_CONFIG_ERROR_TIMESTAMP = "config_error_timestamp"
    }
}
