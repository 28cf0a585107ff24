// Stand-in for the cast SDK (a device library): told of a receiver's connection and disconnection.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public interface IConnectListener {
    void onConnect(LelinkServiceInfo info, int state);

    void onDisconnect(LelinkServiceInfo info, int what, int extra);
}
