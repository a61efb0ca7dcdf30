/*
 * Provider that builds one of two objects from a shared SourceProvider, with type choosing which;
 * each get call asks the source provider again and returns a new instance.
 */
package unnamed;

public final class SwitchingProvider implements TypedProvider {
    public final SourceProvider spec;
    public final int type;

    public SwitchingProvider(SourceProvider sourceProvider, int i) {
        this.type = i;
        this.spec = sourceProvider;
    }

    @Override // unnamed.TypedProvider
    public final Object get() {
        int i = this.type;
        SourceProvider sourceProvider = this.spec;
        // Type 0 yields a CheckJobSource; every other value, negatives included, yields a
        // LoadVideosPathsUseCase.
        switch (i) {
            case 0:
                return new CheckJobSource(((Source) sourceProvider.get()));
            default:
                return new LoadVideosPathsUseCase(((Source) sourceProvider.get()));
        }
    }
}
