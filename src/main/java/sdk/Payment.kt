package sdk

/**
 * The payment chosen for an order (Order.setPayment).
 */
class Payment
