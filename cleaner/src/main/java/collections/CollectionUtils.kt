package collections

object CollectionUtils {
    /**
     * The first element; throws NoSuchElementException on an empty list.
     */
    @JvmStatic
    fun pickElement(list: List<*>): Any? = list.first()
}
