package unnamed

/**
 * Where the privacy screen's Start leads: the end of the onboarding, the paywall opened with source
 * "onboarding" as the onboarding's last page opens it (ClickHandler). The onboarding pages exist
 * nowhere in the project.
 */
class OnboardingNextDirection : FragmentDestination by MapResultFactory(mapOf("source" to "onboarding"))
