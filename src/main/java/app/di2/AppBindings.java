package app.di2;

import U7.b_2;

import Z7.a_2;

/**
 * Has an empty body; the implemented interfaces alone define its contract.
 */
public abstract class AppBindings implements b_2, a_2.a_3, Z7.b_2.d_2, b8.a_2 {
}
