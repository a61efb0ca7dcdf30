package unnamed;

import java.util.regex.Pattern;

/**
 * Kind 0 returns the trimmed input if it is exactly three ASCII digits, else null. For example, "
 * 042 " gives "042", and "42" or "0420" gives null.
 */
public final class ThreeDigitCodeValidator implements Function1 {
    public final int kind;

    /**
     * This constructor always selects kind 0.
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
                String string = StringUtils2.trim(str).toString();
                java.util.regex.Pattern pattern = Pattern.compile("[0-9]{3}");
                pattern.getClass();
                string.getClass();
                // matches() requires the whole string to match, so longer input with three digits
                // inside is rejected.
                if (!pattern.matcher(string).matches()) {
                    return null;
                }
                return string;
            case 1:
                return yads.w51.a((String) val);
            default:
                return yads.yt1.a((Tagged) val);
        }
    }

    public ThreeDigitCodeValidator(int i) {
        this.kind = i;
    }
}
