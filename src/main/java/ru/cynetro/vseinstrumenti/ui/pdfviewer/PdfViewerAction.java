/*
 * Defines two stateless PDF viewer actions. Each is a singleton reached through INSTANCE, since
 * its constructor is private. equals accepts any object of the same class and hashCode returns a
 * fixed constant, so the two always agree.
 */
package ru.cynetro.vseinstrumenti.ui.pdfviewer;

public interface PdfViewerAction {

    final class CloseClicked implements PdfViewerAction {
        /**
         * The sole instance, created when the class loads; == and equals give the same answer for
         * it.
         */
        public static final PdfViewerAction.CloseClicked INSTANCE = new PdfViewerAction.CloseClicked();

        private CloseClicked() {
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof PdfViewerAction.CloseClicked)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -145414873;
        }

        @Override
        public String toString() {
            return "CloseClicked";
        }
    }

    final class ShareClicked implements PdfViewerAction {
        public static final PdfViewerAction.ShareClicked INSTANCE = new PdfViewerAction.ShareClicked();

        private ShareClicked() {
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof PdfViewerAction.ShareClicked)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 781455712;
        }

        @Override
        public String toString() {
            return "ShareClicked";
        }
    }
}
