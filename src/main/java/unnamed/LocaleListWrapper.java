/*
 * Wraps an Android LocaleList as a LocaleListProvider and passes equals, hashCode and toString
 * through to it, so wrappers of equal lists compare and hash alike.
 */
package unnamed;

import android.os.LocaleList;

public final class LocaleListWrapper implements LocaleListProvider {

    public final LocaleList localeList;

    public LocaleListWrapper(LocaleList localeList) {
        this.localeList = localeList;
    }

    @Override
    public final boolean equals(Object obj) {
        // Casts the argument to LocaleListProvider, so it must be one, and compares the lists.
        return this.localeList.equals(((LocaleListProvider) obj).getLocaleList());
    }

    @Override
    public final LocaleList getLocaleList() {
        return this.localeList;
    }

    @Override
    public final int hashCode() {
        return this.localeList.hashCode();
    }

    @Override
    public final String toString() {
        return this.localeList.toString();
    }
}
