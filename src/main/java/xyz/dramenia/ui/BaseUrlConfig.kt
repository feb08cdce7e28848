package xyz.dramenia.ui

/**
 * The survey service's endpoints; UrlBuilder fills {apiVersion} and {appId} and puts the server
 * in front.
 */
enum class BaseUrlConfig(@JvmField val urlTemplate: String) {
    GET_TOGGLES("/v{apiVersion}/apps/{appId}/toggles"),
    GET_CAMPAIGNS("/v{apiVersion}/apps/{appId}/campaigns"),
    POST_VISITS("/v{apiVersion}/apps/{appId}/visits"),
    POST_ANSWERS("/v{apiVersion}/apps/{appId}/answers"),
    POST_SCREENSHOT("/v{apiVersion}/apps/{appId}/screenshots"),
    CHECK_ATTRIBUTES("/v{apiVersion}/apps/{appId}/attributes")
}
