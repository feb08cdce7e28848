/*
 * Shared single instance of a ProductsInfoBinding subclass that declares nothing itself.
 */
package app.spay;

public final class SingletonStateHandler extends ProductsInfoBinding {
  public static final SingletonStateHandler INSTANCE = new SingletonStateHandler();
}
