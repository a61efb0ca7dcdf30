package unnamed

/** Base of a companion holding one lazily created instance of its class. */
open class Singleton4<T>(factory: () -> T) {
    val instance: T by lazy(factory)
}
