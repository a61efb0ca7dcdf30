package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesFragment
import com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsFragment

/*
 * The feature screens FunctionStarter opens (the junk screen's is FragmentArgsFactory, memory
 * analysis' BindingViewModelFactory); each screen gets the starter's data as its extra params.
 */

/** The system files screen. */
class StorageStep(private val params: Map<String, Any?>) : FragmentDestination {
    override fun createFragment(factory: FragmentFactory): Fragment =
        SystemFragment().also { it.setExtraParams(params) }
}

/** The duplicate photos screen. */
class DataStep(private val params: Map<String, Any?>) : FragmentDestination {
    override fun createFragment(factory: FragmentFactory): Fragment =
        DuplicatePhotosFragment().also { it.setExtraParams(params) }
}

/** The duplicate videos screen. */
class GalleryStep(private val params: Map<String, Any?>) : FragmentDestination {
    override fun createFragment(factory: FragmentFactory): Fragment =
        DuplicateVideosFragment().also { it.setExtraParams(params) }
}

/** The screenshots screen. */
class MediaStep(private val params: Map<String, Any?>) : FragmentDestination {
    override fun createFragment(factory: FragmentFactory): Fragment =
        ScreenShotsFragment().also { it.setExtraParams(params) }
}

/** The big files screen. */
class StorageOnlyStep(private val params: Map<String, Any?>) : FragmentDestination {
    override fun createFragment(factory: FragmentFactory): Fragment =
        BigFilesFragment().also { it.setExtraParams(params) }
}

/** The duplicate contacts screen. */
class ContactsStep(private val params: Map<String, Any?>) : FragmentDestination {
    override fun createFragment(factory: FragmentFactory): Fragment =
        DuplicateContactsFragment().also { it.setExtraParams(params) }
}

/** The dangerous apps screen. */
class NoPermissionStep(private val params: Map<String, Any?>) : FragmentDestination {
    override fun createFragment(factory: FragmentFactory): Fragment =
        DangerousAppsFragment().also { it.setExtraParams(params) }
}

/** The apps manager screen. */
class PlainStep(private val params: Map<String, Any?>) : FragmentDestination {
    override fun createFragment(factory: FragmentFactory): Fragment =
        AppsManagerFragment().also { it.setExtraParams(params) }
}

/** The trash screen. */
class LastStep(private val params: Map<String, Any?>) : FragmentDestination {
    override fun createFragment(factory: FragmentFactory): Fragment =
        TrashFragment().also { it.setExtraParams(params) }
}

/**
 * The function preparation screen put before a feature: the feature goes in under "function",
 * beside the starter's data.
 */
class FeatureNavigation(private val feature: FeatureType, private val params: Map<String, Any?>) : FragmentDestination {
    override fun createFragment(factory: FragmentFactory): Fragment =
        FunctionPreparationFragment().also { it.setExtraParams(params + ("function" to feature)) }
}

/** The personalized tips screen (return_to_tips). */
class TipsDestination : FragmentDestination {
    override fun createFragment(factory: FragmentFactory): Fragment = PersonalizedTipsFragment()
}
