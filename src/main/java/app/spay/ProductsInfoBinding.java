package app.spay;

/** An event of the agreement screen, sent to its view model's sendEvent. */
public abstract class ProductsInfoBinding {
}
