/*
 * Reads a JSON object member and treats both an absent member and an explicit JSON null as null.
 */
package ru.cynetro.vseinstrumenti.extensions;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public abstract class JsonExtKt {
    public static final JsonElement getJsonElementOrNull(JsonObject json, String memberName) {
        JsonElement element = json.get(memberName);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return element;
    }
}
