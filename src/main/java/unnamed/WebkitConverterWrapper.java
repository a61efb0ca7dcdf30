/*
 * Holds a non-null WebKit-to-compat boundary converter given at construction; the wrapper adds no
 * behaviour of its own.
 */
package unnamed;

import androidx.annotation.NonNull;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public final class WebkitConverterWrapper {
    public final WebkitToCompatConverterBoundaryInterface compatConverter;

    public WebkitConverterWrapper(@NonNull WebkitToCompatConverterBoundaryInterface compatConverter) {
        this.compatConverter = compatConverter;
    }
}
