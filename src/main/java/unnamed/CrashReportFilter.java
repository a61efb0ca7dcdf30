/*
 * Filename filter that hands every accept decision, with the directory and the name, to a static
 * check in Crashlytics report persistence.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class CrashReportFilter implements FilenameFilter {
  @Override
  public final boolean accept(File file, String fileName) {
    return CrashlyticsReportPersistence.a(file, fileName);
  }
}
