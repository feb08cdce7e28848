/*
 * Builds the device fingerprint payload, a canonical JSON string of every configured signal's
 * value. The constructor creates one provider for each configured signal type that has no
 * dependencies, keyed in a TreeMap ordered by SignalTypeComparator. It also lists the collectable
 * providers that could be prepared. buildPayload then collects each provider in key order, formats
 * selected keys, normalizes and canonicalizes the JSON, and recomputes LocationHash when it is
 * present. finalize cancels listener providers when the builder is garbage collected.
 */
package device.signals;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.TreeMap;

import device.signals.CollectorConfig;

import org.json.JSONException;
import org.json.JSONObject;

import zone.bi.mobile.fingerprint.api.CachePolicy;
import zone.bi.mobile.fingerprint.api.SignalType;
import zone.bi.mobile.fingerprint.api.SignalTypeComparator;
import zone.bi.mobile.fingerprint.api.serialize.HmacSigner;
import zone.bi.mobile.fingerprint.api.serialize.JsonUtils;
import zone.bi.mobile.fingerprint.api.serialize.KeyFormatter;
import zone.bi.mobile.fingerprint.api.serialize.SerializationException;
import zone.bi.mobile.fingerprint.api.serialize.model.SignalMap;

public final class SignalPayloadBuilder {
    public final TreeMap signals;
    public final ArrayList activeSignals;
    public final Context context;
    public final CollectorConfig config;
    public final ServiceLocator storage;
    public final Logger logger;

    public SignalPayloadBuilder(Context context, CollectorConfig config, ServiceLocator storage, Logger logger, MemoryResultCache staticInit) {
        this.context = context;
        this.config = config;
        this.storage = storage;
        this.logger = logger;

        TreeMap map = new TreeMap(new SignalTypeComparator());
        // Copying into a HashSet drops duplicate types, and types with dependencies get no
        // provider of their own. Each provider receives the full requested type set and a two-day
        // cache policy.
        for (SignalType type : new HashSet<>(this.config.signalTypes)) {
            if (type.dependencies == null) {
                CachePolicy params = CachePolicy.TWO_DAYS;
                List list = this.config.signalTypes;
                map.put(type, SignalProviderFactory.createProvider(new HashSet<>(list), type, context, this.config,
                        this.storage, this.logger, params));
            }
        }
        this.signals = map;
        ArrayList collectable = new ArrayList();
        for (Collector collector : (Collection<Collector>) this.signals.values()) {
            if (collector instanceof CollectableSignal) {
                if (collector instanceof ActionSource) {
                    // Signals that can't be prepared are left out
                    try {
                        // prepare is attempted only for providers that are also ActionSource.
                        collector.prepare();
                    } catch (CollectorException ignored) {
                        continue;
                    }
                }
                collectable.add((CollectableSignal) collector);
            }
        }
        this.activeSignals = collectable;
    }

    public final String buildPayload() {
        // The comparator order of the keys fixes the order in which signals are collected.
        SignalType[] signalTypes = (SignalType[]) this.signals.keySet().toArray(new SignalType[0]);
        this.logger.sink.log(Digester.decode(new byte[]{}), 1, 0);
        SignalMap tempMap = new SignalMap();
        HashMap hashMap = new HashMap();
        for (SignalType signalType : signalTypes) {
            Collector collector = (Collector) this.signals.get(signalType);
            if (collector != null) {
                Serializable v;
                String signalName = signalType.name();
                try {
                    v = collector.collectSignals();
                } catch (BaseException e) {
                    // A failed signal contributes its fallback only when includeErrors is set.
                    // Every failure is also recorded and logged under its type.
                    v = signalType.includeErrors ? e.getFallback(signalType) : null;
                    hashMap.put(signalType, e);
                    this.logger.logException(signalType, e);
                }
                if (v != null) {
                    tempMap.put(signalName, v);
                } else {
                    // Removing the key rather than storing null keeps failed or empty signals out
                    // of the JSON.
                    tempMap.remove(signalName);
                }
            } else {
                // Reached only if the factory stored a null provider for this type.
                throw new IllegalArgumentException(Digester.decode(new byte[]{}) + signalType.name() + Digester.decode(new byte[]{}));
            }
        }
        String produceJsonPayload;
        try {
            // Reformats the entries of these four signal types before serialization. The two
            // package types use a key pattern with a %s placeholder.
            KeyFormatter.applyFormat(tempMap, SignalType.GoogleServicesParameters, "", Boolean.TRUE);
            KeyFormatter.applyFormat(tempMap, SignalType.GoogleServicesVersion, "", Boolean.FALSE);
            KeyFormatter.applyFormat(tempMap, SignalType.DefaultPackages, "HoursSince%sInstall", Boolean.TRUE);
            KeyFormatter.applyFormat(tempMap, SignalType.CustomPackages, "HoursSince%sInstall", Boolean.TRUE);
            String rawJson = JsonUtils.gson().toJson(tempMap);
            // Serializing and then parsing back turns the map into a Gson tree that normalize and
            // canonicalize can rewrite.
            JsonElement buildJsonTree = JsonUtils.gson().fromJson(rawJson, JsonObject.class);
            JsonElement canonicalTree = JsonUtils.canonicalize(JsonUtils.normalize(buildJsonTree));
            JsonObject asJsonObject = canonicalTree.getAsJsonObject();
            if (tempMap.containsKey("LocationHash")) {
                // The hash is computed over the payload without the hash field itself
                asJsonObject.remove("LocationHash");
                // The remaining object is round-tripped through org.json and back to Gson before
                // hashing.
                String hmacString = new JSONObject(JsonUtils.gson().toJson((Object) asJsonObject)).toString();
                JsonObject unhashedPayload = JsonUtils.gson().fromJson(hmacString, JsonObject.class);
                // The HMAC-SHA256 hex digest is computed over the compact Gson JSON with every
                // space character removed, including any spaces inside string values, and is then
                // added back as LocationHash.
                asJsonObject.addProperty("LocationHash", HmacSigner.hmacSha256Hex(JsonUtils.gson().toJson((Object) unhashedPayload).replace(" ", ""), ""));
            }
            String payloadJson = JsonUtils.gson().toJson((Object) asJsonObject);
            // A final round trip through org.json and then Gson produces the returned string.
            String reparsedJson = new JSONObject(payloadJson).toString();
            produceJsonPayload = JsonUtils.gson().toJson((Object) JsonUtils.gson().fromJson(reparsedJson, JsonObject.class));
        } catch (JSONException e) {
            // org.json parse failures surface as SerializationException, which must be unchecked
            // because buildPayload declares no exceptions.
            throw new SerializationException(e.getMessage());
        }
        this.logger.sink.log(Digester.decode(new byte[]{}), 1, 0);
        return produceJsonPayload;
    }

    @Override
    public final void finalize() throws Throwable {
        // Runs only on garbage collection. Each provider that is a ResultListener gets onCancel,
        // and super.finalize runs even if a cancel throws.
        try {
            for (Collector collector : (Collection<Collector>) this.signals.values()) {
                if (collector instanceof ResultListener) {
                    ((ResultListener) collector).onCancel();
                }
            }
        } finally {
            super.finalize();
        }
    }
}
