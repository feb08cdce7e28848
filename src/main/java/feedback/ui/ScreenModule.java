/*
 * Empty module class, handed to the edit-text factories as their module.
 */
package feedback.ui;

public final class ScreenModule {}
