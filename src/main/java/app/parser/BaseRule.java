/*
 * Abstract base that leaves Rule2's match method to its subclasses.
 */
package app.parser;

public abstract class BaseRule implements Rule2 {
}
