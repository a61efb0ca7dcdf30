/*
 * Creates a RewardAdLoader from the LoaderParams passed in as an Object.
 */
package com.kwai.network.core;

import unnamed.AdLoader3;
import unnamed.AdLoaderCreator;
import unnamed.LoaderParams;

public final class KwaiAdLoaderFactory implements AdLoaderCreator {
    @Override // unnamed.AdLoaderCreator
    public AdLoader3 createKwaiAdLoaderInstance(Object obj) {
        // Any other type fails the cast, and getClass throws on null before a loader is built.
        LoaderParams rewardItemManager = (LoaderParams) obj;
        rewardItemManager.getClass();
        return new RewardAdLoader(rewardItemManager);
    }
}
