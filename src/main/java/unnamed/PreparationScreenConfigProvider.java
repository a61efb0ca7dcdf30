/*
 * Lazily produces a value chosen by kind. Kind 0 maps the fragment's feature type to a
 * ResultTextConfig of string resources: a loading title, an optional loading hint, a result title
 * and a result description. Kind 2 invokes the wrapped Function0 and returns Unit, and any other
 * kind, including 1, does nothing and returns Unit. The target's type must match its kind, or the
 * cast throws.
 */
package unnamed;

import com.zenbevex.superapp.light.R;

import kotlin.jvm.functions.Function0;

public final class PreparationScreenConfigProvider implements Function0<Object> {
    public final int kind;
    public final Object target;

    public PreparationScreenConfigProvider(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0: {
                // The feature type is read on every call, so the returned config follows the
                // fragment's current value.
                FeatureType featureType = ((FunctionPreparationFragment) obj).getFeatureType();
                ResultTextConfig config = null;
                // Only the listed feature types have texts; any other type throws
                // IllegalStateException naming that type, so a new feature type needs its own case
                // here before it can reach this screen.
                switch (featureType) {
                    case JUNK:
                        config = new ResultTextConfig(R.string.function_preparation_junk_loading_title, null,
                                R.string.function_preparation_junk_result_title,
                                R.string.function_preparation_junk_result_description);
                        break;
                    case SYSTEM:
                        config = new ResultTextConfig(R.string.function_preparation_system_loading_title, null,
                                R.string.function_preparation_system_result_title,
                                R.string.function_preparation_system_result_description);
                        break;
                    case DUPLICATE_PHOTOS:
                    case DUPLICATE_VIDEOS:
                        // Photos and videos share one duplicates config. It is the only config
                        // with a loading hint; every other case passes null in that slot.
                        config = new ResultTextConfig(R.string.checking_for_duplicates,
                                R.string.function_preparation_duplicates_loading_hint,
                                R.string.function_preparation_duplicates_result_title,
                                R.string.function_preparation_duplicates_result_description);
                        break;
                    case SCREENSHOTS:
                        config = new ResultTextConfig(R.string.function_preparation_screenshots_loading_title, null,
                                R.string.function_preparation_screenshots_result_title,
                                R.string.function_preparation_screenshots_result_description);
                        break;
                    case CONTACTS:
                        config = new ResultTextConfig(R.string.function_preparation_contacts_loading_title, null,
                                R.string.function_preparation_contacts_result_title,
                                R.string.function_preparation_contacts_result_description);
                        break;
                    case APPS_MANAGER:
                        config = new ResultTextConfig(R.string.function_preparation_apps_manager_loading_title, null,
                                R.string.function_preparation_apps_manager_result_title,
                                R.string.function_preparation_apps_manager_result_description);
                        break;
                    case MEMORY_ANALYSIS:
                        config = new ResultTextConfig(R.string.function_preparation_memory_analysis_loading_title, null,
                                R.string.function_preparation_memory_analysis_result_title,
                                R.string.function_preparation_memory_analysis_result_description);
                        break;
                    default:
                        throw new IllegalStateException("Preparation screen config is not supported for " + featureType.name());
                }
                return config;
            }
            // The wrapped function's own result is dropped, and Unit is returned instead.
            case 2:
                ((Function0) obj).invoke();
                return kotlin.Unit.INSTANCE;
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
