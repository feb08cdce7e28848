/*
 * Holds the back and share icon lambdas. Each is built once in the static initialiser by wrapping
 * BackIconContent or ShareIconContent in composableLambdaInstance under a fixed key, so every back
 * and share button reuses the same instance.
 */
package ru.cynetro.vseinstrumenti.ui.pdfviewer;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class PdfViewerSingletons {
   public static final PdfViewerSingletons INSTANCE = new PdfViewerSingletons();
   public static kotlin.jvm.functions.Function2 backIcon = ComposableLambdaKt.composableLambdaInstance(703493810,
           false, BackIconContent.INSTANCE);
   public static kotlin.jvm.functions.Function2 shareIcon = ComposableLambdaKt.composableLambdaInstance(1146344549,
           false, ShareIconContent.INSTANCE);

   public final kotlin.jvm.functions.Function2 getBackIcon() {
      return backIcon;
   }

   public final kotlin.jvm.functions.Function2 getShareIcon() {
      return shareIcon;
   }
}
