/*
 * Shared single instance of a ProductsInfoBinding subclass that declares nothing itself.
 */
package app.spay;

public final class SingletonEventHandler extends ProductsInfoBinding {
  public static final SingletonEventHandler INSTANCE = new SingletonEventHandler();
}
