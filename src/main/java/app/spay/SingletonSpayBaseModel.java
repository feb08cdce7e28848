/*
 * SpayBaseModel subclass with no state of its own, exposed as one shared INSTANCE.
 */
package app.spay;

public final class SingletonSpayBaseModel extends SpayBaseModel {

    public static final SingletonSpayBaseModel INSTANCE = new SingletonSpayBaseModel();
}
