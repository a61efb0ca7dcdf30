/*
 * Forwards a checksum request for a named package to PackageManager, which delivers the results to
 * the supplied listener.
 */
package unnamed;

import android.content.pm.PackageManager;

import java.security.cert.CertificateEncodingException;
import java.util.List;

public final class ChecksumRequester {
    public static void requestChecksums(PackageManager packageManager, String packageName, List certificates, PackageManager.OnChecksumsReadyListener listener) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        // false excludes split APKs; the required checksum types are fixed to the mask 8.
        packageManager.requestChecksums(packageName, false, 8, certificates, listener);
    }
}
