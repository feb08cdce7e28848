package ru.cynetro.vseinstrumenti.ui.pdfviewer;

import S.k_2;

public final class PdfViewerSingletons {
   public static final PdfViewerSingletons INSTANCE = new PdfViewerSingletons();
   /**
    * Both are built once at class load and shared by every back and share button. The fields are
    * not final.
    */
   public static v9.p_2 backIcon = k_2.c(703493810, false, BackIconContent.INSTANCE);
   public static v9.p_2 shareIcon = k_2.c(1146344549, false, ShareIconContent.INSTANCE);

   public final v9.p_2 getBackIcon() {
      return backIcon;
   }

   public final v9.p_2 getShareIcon() {
      return shareIcon;
   }
}
