/*
 * Implements androidx.webkit's ProfileStore by forwarding each call to a boundary interface, but
 * only when ik7.i.c() returns true; otherwise it throws what ik7.a() returns. Profile handlers
 * from the boundary are turned into ProfileBoundaryInterface proxies by ProxyFactory.createProxy
 * and then wrapped in ProfileWrapper.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.webkit.ProfileStore;

import java.lang.reflect.InvocationHandler;
import java.util.List;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;

public final class ProfileStoreAdapter implements ProfileStore {
    public static ProfileStoreAdapter instance;
    public final ProfileStoreBoundaryInterface boundaryInterface;

    public ProfileStoreAdapter(ProfileStoreBoundaryInterface profileStoreBoundaryInterface) {
        this.boundaryInterface = profileStoreBoundaryInterface;
    }

    @Override // androidx.webkit.ProfileStore
    public final boolean deleteProfile(@NonNull String str) throws IllegalStateException {
        // Each method repeats this check, so no call reaches the boundary interface when it fails.
        if (ik7.i.c()) {
            return this.boundaryInterface.deleteProfile(str);
        }
        throw ik7.a();
    }

    @Override // androidx.webkit.ProfileStore
    @NonNull
    public final List<String> getAllProfileNames() {
        if (ik7.i.c()) {
            return this.boundaryInterface.getAllProfileNames();
        }
        throw ik7.a();
    }

    @Override // androidx.webkit.ProfileStore
    @NonNull
    public final r65 getOrCreateProfile(@NonNull String str) {
        if (ik7.i.c()) {
            // Any returned handler is wrapped, so this method never returns null itself, matching
            // its @NonNull mark.
            return new ProfileWrapper(ProxyFactory.createProxy(ProfileBoundaryInterface.class, this.boundaryInterface.getOrCreateProfile(str)));
        }
        throw ik7.a();
    }

    @Override // androidx.webkit.ProfileStore
    @Nullable
    public final r65 getProfile(@NonNull String str) {
        if (ik7.i.c()) {
            InvocationHandler profile = this.boundaryInterface.getProfile(str);
            // Unlike getOrCreateProfile, a missing profile returns null rather than a wrapper,
            // matching the @Nullable return.
            if (profile != null) {
                return new ProfileWrapper(ProxyFactory.createProxy(ProfileBoundaryInterface.class, profile));
            }
            return null;
        }
        throw ik7.a();
    }
}
