/*
 * Sums balance amounts; a null list gives null, and an empty list gives zero.
 */
package app.spay

class SumBalancesLambda : suspend (List<BalanceItem>?) -> Long? {
    override suspend fun invoke(it: List<BalanceItem>?): Long? = it?.sumOf { it.amount }
}
