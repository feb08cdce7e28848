/*
 * Stand-in for Yandex Varioqub's fetch error kinds (served by no registry).
 */
package com.yandex.varioqub.config;

public enum FetchError {
    EMPTY_RESULT,
    NETWORK_ERROR,
    INTERNAL_ERROR
}
