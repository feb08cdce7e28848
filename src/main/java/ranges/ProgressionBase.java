/*
 * Declares an abstract subclass of RangesBase that adds no members.
 */
package ranges;

public abstract class ProgressionBase extends RangesBase {}
