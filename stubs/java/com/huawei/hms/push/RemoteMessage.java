/*
 * Stand-in for the HMS push message (com.huawei.hms:push, served by no registry reachable here):
 * a data message with an optional notification part, built from a Bundle of string extras
 * ("message_id", "data" as a JSON object, and "title", "body", "image_url", "sound" for the
 * notification). Only the members the app reads are here.
 */
package com.huawei.hms.push;

import android.net.Uri;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public String getMessageId() {
        return bundle.getString("message_id");
    }

    public String getData() {
        return bundle.getString("data", "");
    }

    public Map<String, String> getDataOfMap() {
        Map<String, String> map = new HashMap<>();
        String data = getData();
        if (data == null || data.isEmpty()) return map;
        try {
            JSONObject json = new JSONObject(data);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.optString(key));
            }
        } catch (org.json.JSONException ignored) {
            // not a JSON object: no key-value pairs
        }
        return map;
    }

    public Notification getNotification() {
        return bundle.containsKey("title") || bundle.containsKey("body") ? new Notification(bundle) : null;
    }

    public static class Notification {
        private final Bundle bundle;

        Notification(Bundle bundle) {
            this.bundle = bundle;
        }

        public String getTitle() {
            return bundle.getString("title");
        }

        public String getBody() {
            return bundle.getString("body");
        }

        public Uri getImageUrl() {
            String url = bundle.getString("image_url");
            return url == null ? null : Uri.parse(url);
        }

        public String getSound() {
            return bundle.getString("sound");
        }
    }
}
