/*
 * Abstract binder stub registered under the prewarm listener interface descriptor, which keeps the
 * given service for subclasses.
 */
package unnamed;

public abstract class PrewarmListenerStub extends BinderStub {
    
    public final com.google.android.play.core.hsdp.service.d service;
    
    public PrewarmListenerStub(com.google.android.play.core.hsdp.service.d service) {
        super("com.google.android.play.core.hsdp.protocol.IHsdpServicePrewarmListener");
        this.service = service;
    }
}
