package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/**
 * The screens' view-model factory: each view-model class maps to the provider that builds it.
 */
class ViewModelFactory(
    private val providers: Map<Class<out ViewModel>, Provider<out ViewModel>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val provider = providers[modelClass]
            ?: providers.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
            ?: throw IllegalArgumentException("Unknown view model class " + modelClass.name)
        @Suppress("UNCHECKED_CAST")
        return provider.get() as T
    }
}
