// Stand-in for the cast SDK (a device library): told whether the SDK bound.
package com.hpplay.sdk.source.api;

public interface IBindSdkListener {
    void onBindCallback(boolean isSuccess);
}
