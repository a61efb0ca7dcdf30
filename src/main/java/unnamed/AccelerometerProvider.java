/*
 * Each invoke returns whatever AccelerometerRepository.a() returns, with no arguments or state of
 * its own.
 */
package unnamed;

import com.unity3d.ads.core.data.repository.AccelerometerRepository;

public final class AccelerometerProvider implements Function0 {
    @Override
    public final Object invoke() {
        return AccelerometerRepository.a();
    }

}
