// Stand-in for Matisse's camera-capture settings (whether the photo is public, the
// FileProvider authority, an optional folder). The platform picker used here does not take
// a photo, so the settings are only kept.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    private final boolean isPublic;
    private final String authority;
    private final String directory;

    public CaptureStrategy(boolean isPublic, String authority) {
        this(isPublic, authority, null);
    }

    public CaptureStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
