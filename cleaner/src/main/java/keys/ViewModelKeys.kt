package keys

/**
 * The class names of the view models the chain's factory makes (Dagger's SetBuilder in the
 * generated code).
 */
object ViewModelKeys {
    @JvmStatic
    fun of(count: Int, vararg names: String): Set<String> = LinkedHashSet<String>(count).apply { addAll(names) }
}
