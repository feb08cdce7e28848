/*
 * Marker type for push payloads; RedirectPushPayload implements it.
 */
package ru.cynetro.vseinstrumenti.data.push

interface PushPayload
