/*
 * Stand-in for Yandex Varioqub's config API (com.yandex.varioqub:config, served by no registry):
 * the values of the last activated config, read by key. Only the members the app calls are here.
 */
package com.yandex.varioqub.config;

public interface VarioqubApi {
    long getLong(String key, long defaultValue);
}
