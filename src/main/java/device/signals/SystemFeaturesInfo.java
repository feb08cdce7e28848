/*
 * Lists the names of the system's available features and of its shared libraries, each under its
 * own key in a map. Each key is present only when its signal type appears in the configured types.
 * The map is then either returned as-is or turned into an HMAC-SHA256 hex signature of its
 * normalised JSON form.
 */
package device.signals;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;

import device.signals.CollectorConfig;
import zone.bi.mobile.fingerprint.api.SignalType;
import zone.bi.mobile.fingerprint.api.serialize.HmacSigner;
import zone.bi.mobile.fingerprint.api.serialize.JsonUtils;
import zone.bi.mobile.fingerprint.api.serialize.model.ParamMap;

import org.json.JSONObject;

/**
 * Collects system features for Android devices.
 */
public final class SystemFeaturesInfo extends Collector {


    /**
     * Provides signalTypes, which is copied into a fresh HashSet before each membership test.
     */
    public final CollectorConfig config;
    public final Context context;


    public SystemFeaturesInfo(Context context, CollectorConfig config) {
        super(SignalType.SystemFeatures);
        this.config = config;
        this.context = context;

    }

    /**
     * {@inheritDoc}
     * <br/>
     * @return collected data map – {@code SystemAvailableFeatures}, {@code SystemSharedLibraryNames},
     * each present only when requested in the configuration.
     */
    @Override
    public final Serializable collect() {
        LinkedList features;
        ParamMap params = new ParamMap();
        PackageManager packageManager = context.getPackageManager();
        HashSet requested = new HashSet(config.signalTypes);
        if (requested.contains(SignalType.SystemAvailableFeatures)) {
            FeatureInfo[] systemAvailableFeatures = packageManager.getSystemAvailableFeatures();
            features = new LinkedList();
            // The list goes into the map before it is filled; the map holds the same list object,
            // so names added afterwards appear in the result.
            params.put("SystemAvailableFeatures", features);

            for (FeatureInfo f : systemAvailableFeatures) {
                String it = f.name;
                // Entries without a name, such as the one PackageManager uses to report the OpenGL
                // ES version, are skipped.
                if (it != null) {
                    features.add(it);
                }
            }
        }

        requested = new HashSet(config.signalTypes);
        if (requested.contains(SignalType.SystemSharedLibraryNames)) {
            String[] systemSharedLibraryNames = packageManager.getSystemSharedLibraryNames();
            features = new LinkedList();
            params.put("SystemSharedLibraryNames", features);

            // PackageManager may return null here; the key is still present, mapped to an empty
            // list.
            if (systemSharedLibraryNames != null) {
                features.addAll(Arrays.asList(systemSharedLibraryNames));
            }
        }

        if (new LinkedList().contains(SignalType.SystemFeatures)) {
            // The empty string is returned if any serialising or signing step throws.
            String signature = "";
            try {
                String orig = JsonUtils.gson().toJson(params);
                // The map is serialised with Gson, parsed back, canonicalised and normalised, then
                // reparsed through org.json to compact it, and all spaces are stripped before
                // signing.
                JsonObject json = JsonUtils.normalize(JsonUtils.canonicalize(JsonUtils.gson().fromJson(orig, JsonObject.class))).getAsJsonObject();
                String compact = new JSONObject(JsonUtils.gson().toJson((Object) json)).toString();

                JsonElement normalized = JsonUtils.gson().fromJson(compact, JsonObject.class);
                signature = HmacSigner.hmacSha256Hex(
                        JsonUtils.gson().toJson((Object) normalized).replace(" ", ""),
                        "TestKey");
            } catch (Throwable ignored) {
            }
            return signature;
        } else {
            return params;
        }
    }

}
