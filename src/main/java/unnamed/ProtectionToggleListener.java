/*
 * Reacts to the protection switch on the general settings screen. It logs an enabled or disabled
 * analytics event, shows the matching status text, and stores the new value in the widget
 * availability preference.
 */
package unnamed;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zenbevex.superapp.light.R;

public final class ProtectionToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final GeneralSettingsBinding binding;
    public final GeneralSettingsFragment fragment;
    public final Context context;

    public ProtectionToggleListener(GeneralSettingsBinding binding, GeneralSettingsFragment fragment, Context context) {
        this.binding = binding;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String str;
        GeneralSettingsBinding generalSettingsBinding = binding;
        TextView textView = generalSettingsBinding.escudoToggleStatus;
        // Fails fast with NullPointerException if no button is passed.
        buttonView.getClass();
        if (isChecked) {
            Analytics.getInstance().logEvent("general_btn_protaction_enabled");
            str = fragment.getString(R.string.enabled);
        } else {
            Analytics.getInstance().logEvent("general_btn_protaction_disabled");
            str = fragment.getString(R.string.disabled);
        }
        textView.setText(str);
        // The preference is written only while the fragment is added and attached to an activity;
        // the label and the event above are updated regardless.
        if (fragment.getActivity() != null && fragment.isAdded()) {
            AppPrefKey appPrefKey = AppPrefKey.INSTANCE;
            AppPrefKey.setWidgetShowAvailable(context, isChecked);
        }
    }
}
