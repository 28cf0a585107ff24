// Stand-in for the cast SDK (a device library): what a quick cast plays.
package com.hpplay.sdk.source.easycast.bean;

public class EasyCastBean {
    public String url;
}
