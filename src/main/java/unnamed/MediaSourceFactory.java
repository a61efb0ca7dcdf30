/*
 * Supplier that builds a value from the stored class and data source factory on every get call,
 * handing construction to a static helper.
 */
package unnamed;

public final class MediaSourceFactory implements ValueSupplier {
    
    public final Class sourceClass;
    
    public final androidx.media3.datasource.a.a_2 dataSourceFactory;
    
    public MediaSourceFactory(Class sourceClass, androidx.media3.datasource.b.a dataSourceFactory) {
        this.sourceClass = sourceClass;
        this.dataSourceFactory = dataSourceFactory;
    }
    
    @Override
    public final Object get() {
        return androidx.media3.exoplayer.source.d.b(sourceClass, dataSourceFactory);
    }
}
