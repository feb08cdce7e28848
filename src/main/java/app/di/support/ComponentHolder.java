/*
 * Contract for any object that can hand out a generated component, typed as Object.
 */
package app.di.support;

public interface ComponentHolder {
    Object generatedComponent();
}
