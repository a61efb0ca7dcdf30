/*
 * Converts KNPackInfo.VideoInfo objects to and from JSON, covering width, height and a nested cdn
 * object.
 */
package com.kwai.network.core;

import com.kwai.network.framework.adCommon.model.KNPackInfo;

import org.json.JSONObject;

public class VideoInfoJsonAdapter implements DataRuleParser {
    @Override
    public void parseJson(DataRule dest, JSONObject src) {
        KNPackInfo.VideoInfo videoInfo = (KNPackInfo.VideoInfo) dest;
        // A null source leaves the object untouched. Missing width or height read as 0, and a new
        // CDN object is always created before parsing.
        if (src == null) return;
        videoInfo.width = src.optInt("width");
        videoInfo.height = src.optInt("height");
        videoInfo.cdn = new KNPackInfo.VideoInfo.CDN();
        videoInfo.cdn.parseJson(src.optJSONObject("cdn"));
    }

    @Override
    public JSONObject toJson(DataRule src, JSONObject dest) {
        KNPackInfo.VideoInfo videoInfo = (KNPackInfo.VideoInfo) src;
        if (dest == null) dest = new JSONObject();
        // Zero sizes are left out, so a value read as 0 from missing JSON stays missing when
        // written back. cdn is always written.
        if (videoInfo.width != 0) {
            JsonUtils.putInt(dest, "width", videoInfo.width);
        }
        if (videoInfo.height != 0) {
            JsonUtils.putInt(dest, "height", videoInfo.height);
        }
        JsonUtils.putObject(dest, "cdn", videoInfo.cdn);
        return dest;
    }
}
