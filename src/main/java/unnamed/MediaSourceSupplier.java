/*
 * Defers building its result: each get call passes the stored class and data source factory to a
 * static media3 helper and returns what that helper returns.
 */
package unnamed;

public final class MediaSourceSupplier implements ValueGetter3 {
    public final androidx.media3.datasource.a.a_2 dataSourceFactory;
    public final Class clazz;

    public MediaSourceSupplier(Class clazz, androidx.media3.datasource.b.a dataSourceFactory) {
        this.clazz = clazz;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public Object get() {
        return androidx.media3.exoplayer.source.d.b(clazz,dataSourceFactory);
    }
}
