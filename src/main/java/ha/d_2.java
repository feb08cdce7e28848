/*
 * Adds no members to f_2 and cannot be instantiated directly.
 */
package ha;

public abstract class d_2 extends f_2 {
}
