@file:JvmName("LottieJava")

package app.compose

import com.airbnb.lottie.compose.LottieCompositionSpec

/*
 * Java-callable form of the Lottie composition spec that the decompiled Java composables build
 * (the same mend as ComposeJava.kt: RawRes is a value class, whose constructor Java source cannot name).
 */

@JvmName("rawRes")
fun rawResSpecOf(resId: Int): LottieCompositionSpec = LottieCompositionSpec.RawRes(resId)
