/*
 * One push action button; every field is nullable because Gson fills it from JSON.
 */
package ru.cynetro.vseinstrumenti.data.mindbox

data class MindboxPushButton(val uniqueKey: String?, val text: String?, val url: String?)
