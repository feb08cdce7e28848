/*
 * Empty module class; factories hold an instance only to call getClass() on it.
 */
package feedback.ui;

public final class ActivityModule {}
