// Stand-in for the cast SDK (a device library): the played media's name and duration.
package com.hpplay.sdk.source.bean;

public class MediaAssetBean {
    private String name;
    private long duration;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long getDuration() {
        return duration;
    }
}
