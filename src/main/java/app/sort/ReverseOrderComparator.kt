/*
 * Swaps the arguments to compareTo to give descending order. Its reversed() returns
 * NaturalOrderComparator, so reversing twice gets back the same object.
 */
package app.sort

object ReverseOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
