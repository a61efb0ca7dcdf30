/*
 * Holds the state of one ad being rendered: its ad info, listener and view binder, two load flags,
 * a placement key taken from the view binder, and a RIAID template decoded from the ad's pack
 * info. getRiaidInfo reads that template through riaidLazy, so nothing is parsed until a caller
 * first asks for it.
 */
package com.kwai.network.core;

import com.kwai.network.framework.adCommon.model.KNAdInfo;
import com.kwai.network.framework.adCommon.model.KNPackInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AdListener;
import kotlin.jvm.functions.Function0;
import unnamed.Lazy;
import unnamed.LazyValue;
import unnamed.ViewBinder;

public final class AdRenderContext {

  @NotNull
  public final String placementKey;


  @NotNull
  public AdListener listener;

  @NotNull
  public ViewBinder viewBinder;

  public boolean loadFinished;

  public boolean loadStarted;

  @NotNull
  public final KNAdInfo adInfo;

  // decodes the RIAID template of the pack info on first access
  @NotNull
  public final LazyValue riaidLazy
      = new Lazy<>(new Function0() {

    @Nullable
    @Override
    public Object invoke() {
      // Field initializers run before the constructor body assigns adInfo, so adInfo is read only
      // here, when the value is requested; a null pack info hands null to RiaidParser.parse.
      KNPackInfo _knPackInfo = adInfo.knPackInfo;
      return RiaidParser.parse(_knPackInfo != null ? _knPackInfo.riaidBase64Str : null);
    }
  });

  @Nullable
  public final AdTemplate getRiaidInfo() {
    return (AdTemplate) riaidLazy.getValue();
  }

  public AdRenderContext(
      @NotNull final KNAdInfo adInfo,
      @NotNull final AdListener listener,
      @NotNull final ViewBinder viewBinder) {
    // Each getClass() call throws NullPointerException on a null argument before any field is set.
    adInfo.getClass();
    listener.getClass();
    viewBinder.getClass();

    this.adInfo = adInfo;
    this.listener = listener;
    this.viewBinder = viewBinder;

    // The key is computed once from the binder passed here; assigning a new viewBinder to the
    // public field later does not change it.
    this.placementKey = PlacementKeys.instance.keyFor(viewBinder);
  }

}
