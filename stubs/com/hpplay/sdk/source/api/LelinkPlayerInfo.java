// Stand-in for the cast SDK (a device library): what to play, and on which receiver.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.bean.MediaAssetBean;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public class LelinkPlayerInfo {
    String url;
    int type;
    MediaAssetBean mediaAsset;
    LelinkServiceInfo serviceInfo;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMediaAsset(MediaAssetBean mediaAsset) {
        this.mediaAsset = mediaAsset;
    }

    public void setLelinkServiceInfo(LelinkServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }
}
