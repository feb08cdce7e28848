package app.di2;

import U7.e_2;

import Y7.c_2;

import app.di.support.a_2;

/**
 * Has an empty body; the implemented interfaces alone define its contract.
 */
public abstract class ViewComponent implements e_2, c_2.c_3, a_2 {
}
