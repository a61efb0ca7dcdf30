/*
 * Loads a composition from an app asset on whichever thread runs this Callable. It picks the zip
 * or JSON loader by file extension and caches the result under a key prefixed with "asset_".
 */
package com.kwai.network.core;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.zip.ZipInputStream;

public class AssetLoadTask implements Callable {
  public final Context context;
  public final String assetName;

  public AssetLoadTask(Context context, String assetName) {
    this.context = context;
    this.assetName = assetName;
  }

  @Override
  public Object call() {
    Context context = this.context;
    String assetName = this.assetName;
    try {
      // For example, anim.json gives the cache key asset_anim.json.
      String cacheKey = "asset_" + assetName;
      // Only names ending in .zip go through fromZipStream; every other name is read as JSON.
      if (assetName.endsWith(".zip")) {
        return CompositionLoader.fromZipStream(new ZipInputStream(context.getAssets().open(assetName)), cacheKey);
      }
      return CompositionLoader.fromJsonInputStream(context.getAssets().open(assetName), cacheKey, true);
    } catch (IOException e) {
      return new LottieResult2<>(e);
    }
  }
}
