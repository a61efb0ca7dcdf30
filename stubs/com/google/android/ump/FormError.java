// Stand-in for Google User Messaging Platform (com.google.android.ump), which no reachable registry
// serves. Only the members the app calls. No consent server is asked: a device with no stored
// decision needs consent (REQUIRED); the form is a plain dialog whose either answer stores OBTAINED,
// as UMP does (canRequestAds is then true).
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() { return errorCode; }
    public String getMessage() { return message; }
}
