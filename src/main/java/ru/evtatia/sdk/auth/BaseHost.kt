package ru.evtatia.sdk.auth

private var currentOrigin: String = "https://evtatia.ru"

/** The account service's host name as links to its pages name it; set from [Config.host] when a flow starts. */
fun getBaseHost(): String = currentOrigin.substringAfter("://")

/** Points the SDK at the account service of [host]: a host name (https) or an origin such as "http://127.0.0.1:8080". */
internal fun useHost(host: String) {
    currentOrigin = (if ("://" in host) host else "https://$host").trimEnd('/')
}

/** The base URL of the account service API of the current host. */
internal fun accountApiUrl(): String = "$currentOrigin/api/account/v1/"
