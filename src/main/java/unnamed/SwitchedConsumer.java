/*
 * Handles one incoming value according to a type fixed at construction. Type 0 updates a list of
 * language items and logs an analytics event. Type 1 and every other type pass the target and the
 * value to a static handler and return its result.
 */
package unnamed;

import android.graphics.Bitmap;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;

import java.util.ArrayList;

// Handles one of several callbacks, chosen by type; type 0 marks the chosen language as the only selected one.
public final class SwitchedConsumer implements dq2 {
    /**
     * Selects the branch and also how target and value are cast. A type that does not match the
     * objects supplied throws ClassCastException.
     */
    public final int type;
    public final Object target;

    public SwitchedConsumer(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                ArrayList arrayList = (ArrayList) target;
                LanguageItem it = (LanguageItem) value;
                int marker = MainActivity.initMarker;
                // Throws NullPointerException on a null value, before the event is logged or any
                // item is changed.
                it.getClass();
                Analytics.getInstance().logEvent("settings_dialog_language_btn_lang");
                // Every item is cleared first, then the given one is set. With [en, fr, de] where
                // fr is selected and de is passed, only de ends up selected.
                for (Object item : arrayList) {
                    ((LanguageItem) item).isSelected = false;
                }
                it.isSelected = true;
                return e67.a;
            case 1:
                return yads.fm2.a((yads.fm2) target, (yads.g62) value);
            // Reached by every type other than 0 and 1, including negative ones.
            default:
                return yads.tv0.a((yads.ei4) target, (Bitmap) value);
        }
    }
}
