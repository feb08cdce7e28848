package app.spay

/** A constant that carries the name under which it is reported (the analytics event names). */
interface ValueHolder {
    val value: String
}
