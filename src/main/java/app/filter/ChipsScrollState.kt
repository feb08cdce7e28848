package app.filter

/** First visible position of the applied-filter chips row: FiltersAdapter restores it when the row is bound again. */
object ChipsScrollState {
    private var position = 0

    fun offset(): Int = position

    fun update(position: Int) {
        this.position = position
    }
}
