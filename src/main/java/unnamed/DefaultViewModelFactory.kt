package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * Builds view models through their no-argument constructor. Both extras overloads end in that
 * path.
 */
open class DefaultViewModelFactory : ViewModelProvider.Factory {
    /**
     * Creates a new instance of the given `Class`; [extras] are not used.
     *
     * @param modelClass a `Class` whose instance is requested
     * @param extras     an additional information for this creation request
     * @return a newly created ViewModel
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Overriding the one-argument create changes this path as well.
        return create(modelClass)
    }

    /**
     * Creates a new instance of the Java class of the given `KClass`.
     *
     * @param modelClass a `KClass` whose instance is requested
     * @param extras     an additional information for this creation request
     * @return a newly created ViewModel
     */
    fun <T : ViewModel> create(
        modelClass: KClass<T>,
        extras: CreationExtras
    ): T {
        // Final, so KClass requests always go through the Class overload with extras.
        return create(modelClass.java, extras)
    }

    /**
     * Creates a new instance through the no-argument constructor of [modelClass].
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return try {
            // getDeclaredConstructor also finds non-public constructors. newInstance then throws
            // IllegalAccessException if it is not accessible.
            modelClass.getDeclaredConstructor()
                .newInstance()
        } catch (e: NoSuchMethodException) {
            // Each reflection failure is wrapped in a RuntimeException naming the class.
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }
    }

    companion object {
        @JvmField
        var sInstance: DefaultViewModelFactory? = null
    }
}
