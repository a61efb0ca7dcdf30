/*
 * A one-argument function whose branch depends on kind. Kind 0 reports whether a big file is in
 * the trusted list held as the payload. Any other kind passes an SdkModule payload and an int
 * array to yads.uz1.a and returns the result.
 */
package unnamed;

import java.util.List;

public final class TrustedBigFileFilter implements Function1 {
    public final int kind;
    public final Object payload;

    public TrustedBigFileFilter(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.payload;
        switch (i) {
            case 0:
                List files = (List) obj2;
                BigFileItem it = (BigFileItem) obj;
                String str = it.name;
                // Removes the file name from the path to get the containing directory; e.g. path
                // /a/b/x.mp4 with name x.mp4 gives /a/b/.
                String pathWithoutName = TextEqualsKt.replace(it.path, str, "", false);
                AppPrefKey.INSTANCE.getClass();
                // The lookup builds a TrustedItem from the name, the directory and the
                // TRUSTED_BIG_FILE tag, so a stored entry matches only if it was saved in that
                // same form.
                return Boolean.valueOf(files.contains(new TrustedItem(str, pathWithoutName, "TRUSTED_BIG_FILE")));
            default:
                SdkModule module = (SdkModule) obj2;
                int[] it2 = (int[]) obj;
                return yads.uz1.a(module, it2);
        }
    }
}
