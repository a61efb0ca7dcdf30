/*
 * No-argument action with two uses chosen by actionType: applying a language picked in a settings
 * dialog, or opening a file from a memory-analysis fragment. For a language, the selected code is
 * saved to preferences and then applied. On API 33 and above this goes through the system locale
 * manager. Below that, the default Locale is changed and MainActivity is restarted on the settings
 * screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public final class MainActivityAction2 implements bq2 {

    public final int actionType;

    public final Object target;

    public final Serializable payload;
    public MainActivityAction2(int actionType, Serializable payload, Object target) {
        this.actionType = actionType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // Only 0 takes the language branch; any other actionType expects a MemoryAnalysisFragment
        // target and a File payload.
        switch (this.actionType) {
            case 0:
                MainActivity activity = (MainActivity) this.target;
                ArrayList<LanguageItem> languages = (ArrayList<LanguageItem>) this.payload;
                int i = MainActivity.dialogState;

                Analytics.getInstance().logEvent("settings_dialog_language_btn_apply");
                // The apply event is logged and showDialog is called before the choice is
                // examined, so both happen even when no language is selected.
                activity.showDialog(150L, com.zenbevex.superapp.light.R.id.mainActivityContent, com.zenbevex.superapp.light.R.id.languageSelectorDialog, 50L, false);

                // Finds the first item flagged isSelected, so the earliest wins if several are
                // flagged; if none is flagged, nothing below runs.
                Iterator<LanguageItem> iterator = languages.iterator();
                LanguageItem languageModel = null;
                while (true) {
                    if (iterator.hasNext()) {
                        Object next = iterator.next();
                        if (((LanguageItem) next).isSelected) {
                            languageModel = (LanguageItem) next;
                            break;
                        }
                    } else {
                        break;
                    }
                }

                if (languageModel != null) {
                    Context applicationContext = activity.getApplicationContext();
                    applicationContext.getClass();
                    String languageCode = languageModel.languageCode;
                    // Null-checks the code, so a selected item without a code throws before
                    // anything is saved.
                    languageCode.getClass();

                    SharedPreferences internalPreferences = applicationContext.getSharedPreferences("INTERNAL_PREFERENCES", 0);
                    internalPreferences.getClass();

                    // apply() updates the in-memory preferences at once but writes to disk
                    // asynchronously, so the code is stored before the locale changes.
                    internalPreferences.edit().putString("LANGUAGE_KEY", languageCode).apply();
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 33) {
                        // From API 33, the tag is turned into a locale list and handed to the
                        // platform locale manager.
                        LocaleListWrapper locales = LocaleListWrapper.fromLanguageTags(languageCode);
                        locales.getClass();
                        LocaleDelegate.LocaleStorageExecutor executor = LocaleDelegate.localeStorageExecutor;
                        if (sdkInt >= 33) {
                            // Let the system locale manager apply the per-app locale
                            Object localeManager = LocaleDelegate.getLocaleManager();
                            // If no locale manager is returned, nothing is applied on this path.
                            if (localeManager != null) {
                                LocaleDelegate.LocaleManagerCalls.setApplicationLocales(localeManager,
                                        LocaleDelegate.LocaleListCalls.forLanguageTags(locales.impl.localeList.toLanguageTags()));
                            }
                        } else if (!locales.equals(LocaleDelegate.requestedLocales)) {
                            synchronized (LocaleDelegate.lock) {
                                LocaleDelegate.requestedLocales = locales;
                                CompactSet<WeakReference<LocaleDelegate>> delegates = LocaleDelegate.activeDelegates;
                                IndexedIterator delegateIterator = delegates.new ElementIterator();
                                while (delegateIterator.hasNext()) {
                                    LocaleDelegate delegate = (LocaleDelegate) ((WeakReference) delegateIterator.next()).get();
                                    if (delegate != null) {
                                        delegate.applyLocales();
                                    }
                                }
                            }
                        }
                    } else {
                        // Below API 33, the process default Locale is replaced and a context is
                        // created from a copy of the configuration carrying the new locale.
                        Locale locale = new Locale(languageCode);
                        Locale.setDefault(locale);
                        Configuration configuration = new Configuration(applicationContext.getResources().getConfiguration());
                        configuration.setLocale(locale);
                        applicationContext.createConfigurationContext(configuration);
                    }

                    // Only below API 33 is the activity restarted, with the TARGET_FRAGMENT extra
                    // naming SettingsFragment so the new instance opens on settings.
                    if (Build.VERSION.SDK_INT < 33) {
                        Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
                        intent.putExtra("TARGET_FRAGMENT", SettingsFragment.class.getName());
                        activity.finish();
                        activity.startActivity(intent);
                    }
                }
                break;
            default:
                // Shows the action dialog only when the fragment has a MainActivity, but opens the
                // file with the fragment's safe context either way.
                BaseFragment fragment = (MemoryAnalysisFragment) this.target;
                File file = (File) this.payload;
                MainActivity mainActivity = fragment.getMainActivity();
                if (mainActivity != null) {
                    int i2 = MainActivity.dialogState;
                    mainActivity.showDialog(150L, com.zenbevex.superapp.light.R.id.content, com.zenbevex.superapp.light.R.id.actionDialog, 50L, false);
                }
                FileUtils.openFile(fragment.getSafeContext(), file);
                break;
        }
        return e67.a;
    }
}
