/*
 * Empty module class with no fields or methods.
 */
package feedback.ui;

public final class ReportModule {}
