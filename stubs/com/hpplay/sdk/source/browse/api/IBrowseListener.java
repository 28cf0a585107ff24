// Stand-in for the cast SDK (a device library): told of the receivers that a search found.
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {
    void onBrowse(int resultCode, List<LelinkServiceInfo> list);
}
