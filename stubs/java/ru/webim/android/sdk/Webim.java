/*
 * Stand-in for the chat vendor's SDK (ru.webim.sdk:webimclientsdkandroid, served by no registry):
 * the session builder and the push parser. The session it builds keeps the chat in this process
 * (impl/LocalSession): a sent message or file is stored and comes back to the app through its
 * MessageListener and callbacks; no operator answers. Only the members the app calls are here.
 */
package ru.webim.android.sdk;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.webim.android.sdk.impl.LocalSession;

public final class Webim {
    private Webim() {
    }

    public static SessionBuilder newSessionBuilder() {
        return new SessionBuilder();
    }

    /**
     * Reads a push's data in the form of Map.toString ({type=..., event=..., params=[...],
     * unread_by_visitor_msg_cnt=...}). Returns null when it is no chat push, that is when type
     * names no known notification type.
     */
    public static WebimPushNotification parseFcmPushNotification(String data) {
        if (data == null) return null;
        String body = data.trim();
        if (body.startsWith("{") && body.endsWith("}")) body = body.substring(1, body.length() - 1);
        Map<String, String> values = new LinkedHashMap<>();
        for (String part : body.split(", (?=[\\w.]+=)")) {
            int eq = part.indexOf('=');
            if (eq > 0) values.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
        }
        WebimPushNotification.NotificationType type = null;
        String typeName = values.get("type");
        for (WebimPushNotification.NotificationType candidate : WebimPushNotification.NotificationType.values()) {
            if (candidate.name().equalsIgnoreCase(typeName)) type = candidate;
        }
        if (type == null) return null;
        List<String> params = new ArrayList<>();
        String rawParams = values.get("params");
        if (rawParams != null) {
            try {
                JSONArray array = new JSONArray(rawParams);
                for (int i = 0; i < array.length(); i++) params.add(array.getString(i));
            } catch (Exception e) {
                params.add(rawParams);
            }
        }
        int unread = 0;
        try {
            unread = Integer.parseInt(values.get("unread_by_visitor_msg_cnt"));
        } catch (Exception ignored) {
        }
        final WebimPushNotification.NotificationType pushType = type;
        final String event = values.get("event");
        final List<String> pushParams = Collections.unmodifiableList(params);
        final int unreadCount = unread;
        return new WebimPushNotification() {
            @Override
            public NotificationType getType() {
                return pushType;
            }

            @Override
            public String getEvent() {
                return event;
            }

            @Override
            public List<String> getParams() {
                return pushParams;
            }

            @Override
            public int getUnreadByVisitorMessagesCount() {
                return unreadCount;
            }
        };
    }

    public enum PushSystem {
        NONE,
        FCM
    }

    public static final class SessionBuilder {
        private Context context;
        private FatalErrorHandler errorHandler;
        private String accountName;
        private String location;
        private String visitorFieldsJson;
        private WebimLog logger;

        public SessionBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public SessionBuilder setErrorHandler(FatalErrorHandler errorHandler) {
            this.errorHandler = errorHandler;
            return this;
        }

        public SessionBuilder setAccountName(String accountName) {
            this.accountName = accountName;
            return this;
        }

        public SessionBuilder setLocation(String location) {
            this.location = location;
            return this;
        }

        public SessionBuilder setAppVersion(String appVersion) {
            return this;
        }

        public SessionBuilder setPushSystem(PushSystem pushSystem) {
            return this;
        }

        public SessionBuilder setPushToken(String pushToken) {
            return this;
        }

        public SessionBuilder setLogger(WebimLog logger, WebimLogVerbosityLevel level) {
            this.logger = logger;
            return this;
        }

        public SessionBuilder setVisitorFieldsJson(String visitorFieldsJson) {
            this.visitorFieldsJson = visitorFieldsJson;
            return this;
        }

        /**
         * The visitor is the "id" of the visitor fields; without them the session is an anonymous
         * visitor's. Sessions of the same account and visitor share one chat history.
         */
        public WebimSession build() {
            if (context == null) throw new IllegalArgumentException("context must be set");
            if (accountName == null || location == null) {
                throw new IllegalArgumentException("account name and location must be set");
            }
            String visitor = "anonymous";
            if (visitorFieldsJson != null) {
                try {
                    visitor = new JSONObject(visitorFieldsJson).optString("id", visitor);
                } catch (Exception ignored) {
                }
            }
            return new LocalSession(accountName + "/" + location + "/" + visitor, errorHandler, logger);
        }

        public enum WebimLogVerbosityLevel {
            VERBOSE,
            DEBUG,
            INFO,
            WARNING,
            ERROR
        }
    }
}
