/*
 * Declares one check, isEmpty, that an implementing type answers about itself.
 */
package app.mvvm;

public interface Emptyable {
    boolean isEmpty();
}
