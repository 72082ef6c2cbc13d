// Stand-in for the OS's inner VolumeInfo wrapper: it holds the framework's hidden VolumeInfo.
package com.color.inner.os.storage;

public class VolumeInfoWrapper {
    private final Object volumeInfo;

    public VolumeInfoWrapper(Object volumeInfo) {
        this.volumeInfo = volumeInfo;
    }

    public Object getVolumeInfo() {
        return volumeInfo;
    }
}
