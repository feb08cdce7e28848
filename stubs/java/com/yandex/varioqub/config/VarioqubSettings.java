/*
 * Stand-in for Yandex Varioqub's settings (served by no registry): the client id and the minimum
 * interval between fetches.
 */
package com.yandex.varioqub.config;

public final class VarioqubSettings {
    final String clientId;
    final long throttleInterval;

    private VarioqubSettings(String clientId, long throttleInterval) {
        this.clientId = clientId;
        this.throttleInterval = throttleInterval;
    }

    public static final class Builder {
        private final String clientId;
        private long throttleInterval;

        public Builder(String clientId) {
            this.clientId = clientId;
        }

        public Builder withThrottleInterval(long seconds) {
            this.throttleInterval = seconds;
            return this;
        }

        public VarioqubSettings build() {
            return new VarioqubSettings(clientId, throttleInterval);
        }
    }
}
