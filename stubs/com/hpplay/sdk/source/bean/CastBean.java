// Stand-in for the cast SDK (a device library): the receiver that a playback event is about.
package com.hpplay.sdk.source.bean;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public class CastBean {
    public LelinkServiceInfo serviceInfo;
    public String errorInfo;
}
