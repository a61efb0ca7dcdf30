/*
 * Adapts the delegate to the source listener interface by forwarding each a(source, info) call to
 * it unchanged.
 */
package unnamed;

public final class DelegatingSourceListener implements com.zmaticoo.sdk.video.exo.source.t {
  public final com.zmaticoo.sdk.video.exo.p1 delegate;

  public DelegatingSourceListener(com.zmaticoo.sdk.video.exo.p1 delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void a(com.zmaticoo.sdk.video.exo.source.a source,
      com.zmaticoo.sdk.video.exo.q2 info) {
    this.delegate.a(source, info);
  }
}
