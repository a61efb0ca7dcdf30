/*
 * Wraps a ProfileBoundaryInterface as a CompatProfile, storing it in mProfile without adding
 * behaviour.
 */
package unnamed;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;

public final class ProfileWrapper implements CompatProfile {
    public final ProfileBoundaryInterface mProfile;

    public ProfileWrapper(ProfileBoundaryInterface profileBoundaryInterface) {
        this.mProfile = profileBoundaryInterface;
    }
}
