/*
 * Implemented by adapters to report where the spaced grid section begins.
 */
package grid.decoration;

public interface SectionOffsetProvider {
    int getSectionOffset();
}
