/*
 * Holds an ad unit id and a mutable parameter map that starts with bid floor "0", currency "USD"
 * and mediation type "0".
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class AdRequestParams {

    public final HashMap params = new HashMap<>();
    public final String adUnitId;

    public AdRequestParams(@NonNull String adUnitId) {
        this.adUnitId = adUnitId;

        params.put("bidfloor", "0");
        params.put("bidfloorcur", "USD");
        params.put("knMediationType", "0");
    }
}
