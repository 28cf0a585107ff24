// Stand-in for the cast SDK (a device library): told of a quick cast.
package com.hpplay.sdk.source.easycast;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.easycast.bean.EasyCastBean;

public interface IEasyCastListener {
    void onDismiss();

    EasyCastBean onCast(LelinkServiceInfo info);

    void onCastLoading(LelinkServiceInfo info, EasyCastBean bean);

    void onCastStart(LelinkServiceInfo info, EasyCastBean bean);

    void onCastPause(LelinkServiceInfo info, EasyCastBean bean);

    void onCastStop(LelinkServiceInfo info, EasyCastBean bean);

    void onCastCompletion(LelinkServiceInfo info, EasyCastBean bean);

    void onCastError(LelinkServiceInfo info, EasyCastBean bean, int what, int extra);

    void onCastPositionUpdate(LelinkServiceInfo info, EasyCastBean bean, long current, long total);
}
