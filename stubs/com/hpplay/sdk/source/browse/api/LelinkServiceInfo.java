// Stand-in for the cast SDK (a device library): a TV receiver, known by its name.
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
    private final String name;

    public LelinkServiceInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "LelinkServiceInfo{name=" + name + "}";
    }
}
