/*
 * Enum of two singleton comparators that call compareTo in natural or swapped argument order, each
 * returning the other constant from reversed().
 */
package ordering

@PublishedApi internal enum class NaturalOrderComparator : Comparator<Comparable<Any>> {
  
  ORDER {
    
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
    
    override fun reversed(): Comparator<Comparable<Any>> = REVERSE_ORDER
  },
  REVERSE_ORDER {
    
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    
    override fun reversed(): Comparator<Comparable<Any>> = ORDER
  }
}
