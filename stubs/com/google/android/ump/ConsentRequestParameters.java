// Stand-in for Google User Messaging Platform (com.google.android.ump), which no reachable registry
// serves. Only the members the app calls. No consent server is asked: a device with no stored
// decision needs consent (REQUIRED); the form is a plain dialog whose either answer stores OBTAINED,
// as UMP does (canRequestAds is then true).
package com.google.android.ump;

public class ConsentRequestParameters {
    ConsentRequestParameters() {}

    public static final class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean underAge) { return this; }
        public ConsentRequestParameters build() { return new ConsentRequestParameters(); }
    }
}
