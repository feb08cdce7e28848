package app.modules;

import Ha.g_2;

/**
 * Adds no members and behaves exactly as its superclass does.
 */
public class BaseHandler extends g_2 {
}
