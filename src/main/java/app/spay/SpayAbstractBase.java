/*
 * Empty abstract class that declares no fields or methods of its own.
 */
package app.spay;

public abstract class SpayAbstractBase {
}
