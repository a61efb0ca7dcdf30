package unnamed

import androidx.lifecycle.ViewModel
import com.zenbevex.superapp.light.presentation.activity.MainActivity
import com.zenbevex.superapp.light.presentation.app.App
import javax.inject.Provider

/**
 * The application's component: it holds the app-wide singletons and gives each screen what it
 * injects (its view-model factory) and the activity its navigation stream.
 */
class AppComponent(val application: App) : FragmentInjector {

    val viewModelScope = ViewModelScope()

    /**
     * Builds each screen's view model with the shared singletons.
     */
    val viewModelProviders: Map<Class<out ViewModel>, Provider<out ViewModel>> = mapOf(
        DuplicateVideosViewModel::class.java to Provider {
            val store = VideoScanStore()
            DuplicateVideosViewModel(
                LoadVideosPathsUseCase(), BitmapLoader(application.contentResolver), store,
                CheckVideoDuplicateCoroutine(CheckVideoDuplicateUseCase(store)), viewModelScope
            )
        },
    )

    val viewModelFactory = ViewModelFactory(viewModelProviders)

    override fun inject(mainActivity: MainActivity) {
        mainActivity.eventBus = viewModelScope
    }

    override fun inject(fragment: DuplicateVideosFragment) {
        fragment.viewModelFactory = viewModelFactory
    }
}
