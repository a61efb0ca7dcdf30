/*
 * A no-argument callback whose invoke picks one of five actions by the type code fixed at
 * construction, casting the stored target to whatever that action expects. Type 0 runs the
 * fragment's view model. Type 2 logs analytics and opens a language picker on the main activity.
 * Type 3 logs an event and requests overlay permission. Type 1 and every other value delegate to
 * helpers that take the target. Pairing a type with the wrong target class fails with
 * ClassCastException only when invoke runs.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public final class ActionDispatcher2 implements Function0 {
    /**
     * Selects the branch in invoke: 0 to 3 have their own cases, and any other value, negative
     * ones included, reaches the default.
     */
    public final int type;
    public final Object target;

    public ActionDispatcher2(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                FunctionPreparationFragment functionPreparationFragment = (FunctionPreparationFragment) obj;
                FunctionPreparationViewModel functionPreparationViewModel = functionPreparationFragment.viewModel;
                if (functionPreparationViewModel != null) {
                    functionPreparationViewModel.execute(functionPreparationFragment);
                    return Unit.INSTANCE;
                }
                // A view model that was never assigned ends in the uninitialized-property
                // exception; the throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            case 1:
                return ServiceProvider.y3((ServicesRegistry) obj);
            case 2:
                SettingsFragment settingsFragment = (SettingsFragment) obj;
                ((Analytics) Analytics.getInstance()).logEvent("settings_btn_language");
                MainActivity mainActivity = settingsFragment.getMainActivity();
                // When the fragment has no MainActivity, only the first analytics event is logged,
                // no dialog opens, and Unit is still returned.
                if (mainActivity != null) {
                    ((Analytics) Analytics.getInstance()).logEvent("settings_dialog_language_open");
                    int i2 = R.id.mainActivityContent;
                    int i3 = R.id.languageSelectorDialog;
                    int i4 = MainActivity.INIT_MARKER;
                    mainActivity.showDialog(150L, i2, i3, 50L, true);
                    Context applicationContext = mainActivity.getApplicationContext();
                    applicationContext.getClass();
                    // The picker lists languages in this fixed order of 19 tags, not sorted by
                    // display name.
                    Iterable<String> languages = (Iterable<String>) ListUtils.listOf(new String[]{"ar", "cs", "nl", "en", "fa", "fr", "de", "hi", "in", "it", "ja", "ko", "pl", "pt", "ru", "es", "tr", "uk", "vi"});
                    ArrayList items = new ArrayList(CollectionSizes.collectionSizeOrDefault(languages, 10));
                    for (String str : languages) {
                        Locale locale = Locale.forLanguageTag(str);
                        // Each entry is labeled in its own language, so "de" shows as "Deutsch"
                        // and "fr" as "français".
                        items.add(new LanguageItem(Objects.requireNonNull(locale.getDisplayLanguage(locale)), str));
                    }
                    SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("INTERNAL_PREFERENCES", 0);
                    sharedPreferences.getClass();
                    String defaultLang = Locale.getDefault().getLanguage();
                    defaultLang.getClass();
                    // Reads the saved choice; with nothing saved the device's current language
                    // code is used instead, so a first run preselects the system language if it is
                    // in the list.
                    String currentLanguage = sharedPreferences.getString("LANGUAGE_KEY", defaultLang);
                    if (currentLanguage == null) {
                        currentLanguage = "";
                    }
                    // Every item whose code equals the current language is marked; if the code is
                    // not among the 19 tags, for example "zh", no item starts selected.
                    for (Object obj2 : items) {
                        LanguageItem item = (LanguageItem) obj2;
                        if (Intrinsics.areEqual(item.code, currentLanguage)) {
                            item.selected = true;
                        }
                    }
                    ActivityMainBinding binding = mainActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The adapter, its consumer and the apply button's action below all receive
                    // the same items list object.
                    binding.languageSelectorDialog.languageList.setAdapter(new LanguageAdapter(items, new SwitchedConsumer(items, 0)));
                    ActivityMainBinding binding2 = mainActivity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding2.languageSelectorDialog.closeButton.setOnClickListener(new DebouncedClickListener(new MainActivityDispatchingTask(mainActivity, 0)));
                    ActivityMainBinding binding3 = mainActivity.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding3.languageSelectorDialog.applyButton.setOnClickListener(new DebouncedClickListener(new MainActivityAction2(0, items, mainActivity)));
                }
                return Unit.INSTANCE;
            case 3:
                SystemFragment systemFragment = (SystemFragment) obj;
                Analytics.getInstance().logEvent("fake_system_result_btn_next");
                systemFragment.requestOverlayPermission();
                return Unit.INSTANCE;
            default:
                return yads.bx2.u0((yads.bx2) obj);
        }
    }
}
