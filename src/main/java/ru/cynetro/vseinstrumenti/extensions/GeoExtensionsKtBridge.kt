/*
 * Kotlin view of the top-level functions that GeoExtensionsKt.java holds as Java statics (a decompiled
 * Kotlin facade): Kotlin callers import these names from the package, and each one hands on to
 * the static.
 */
package ru.cynetro.vseinstrumenti.extensions

import com.yandex.mapkit.geometry.Point

fun Point.haversineDistance(otherPoint: Point): Double = GeoExtensionsKt.haversineDistance(this, otherPoint)

@JvmName("haversineDistanceOf")
fun haversineDistance(point: Point, otherPoint: Point): Double = GeoExtensionsKt.haversineDistance(point, otherPoint)
