package app.sort

/** A new ArrayList holding this collection's elements, in order. */
fun <T> Collection<T>.toArrayList(): ArrayList<T> = ArrayList(this)
