/*
 * Two cases that tell a single card apart from several cards.
 */
package app.spay;

public enum CardCountType {
    ONE_CARD,
    SEVERAL_CARDS;

    CardCountType() {}
}
