package unnamed;

import androidx.annotation.Nullable;

public final class ValueHolder2 extends ValueHolderBase<InterstitialAd2> {
    @Nullable
    public CompositeMarker value;

    public ValueHolder2() {
        super(null);
        // This constructor is not usable and always fails.
        throw null;
    }

    public ValueHolder2(ValueSource valueSource) {
        super(valueSource);
    }
}
