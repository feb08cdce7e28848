/*
 * Final class with no declared members beyond the implicit constructor.
 */
package feedback.ui;

public final class Placeholder {
}
