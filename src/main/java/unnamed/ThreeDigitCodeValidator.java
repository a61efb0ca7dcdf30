/*
 * Validates a code string for kind 0, returning it trimmed when it is exactly three ASCII digits
 * and null otherwise.
 */
package unnamed;

import java.util.regex.Pattern;
import kotlin.Unit;

public final class ThreeDigitCodeValidator implements kotlin.jvm.functions.Function1 {
    public final int kind;

    /**
     * The resolver argument is not kept; this constructor always sets kind 0.
     */
    public ThreeDigitCodeValidator(ReferralFlowResolver referralFlowResolver) {
        this.kind = 0;
    }

    @Override
    public final Object invoke(Object val) {
        switch (kind) {
            case 0:
                String str = (String) val;
                str.getClass();
                // Example: "  042 " trims to "042" and is returned, while "42" or "1234" yields
                // null.
                String string = kotlin.text.StringsKt.trim((CharSequence) str).toString();
                java.util.regex.Pattern pattern = Pattern.compile("[0-9]{3}");
                pattern.getClass();
                string.getClass();
                if (!pattern.matcher(string).matches()) {
                    return null;
                }
                return string;
        }
        // Any other kind ignores the value and returns Unit.
        return Unit.INSTANCE;
    }

    public ThreeDigitCodeValidator(int i) {
        this.kind = i;
    }
}
