/*
 * Stand-in for Yandex Varioqub's fetch listener (served by no registry).
 */
package com.yandex.varioqub.config;

public interface OnFetchCompleteListener {
    void onSuccess();

    void onError(String message, FetchError error);
}
