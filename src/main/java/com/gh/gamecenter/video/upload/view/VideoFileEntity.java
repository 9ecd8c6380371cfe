/*
 * Holds one chosen video file as a value object: its local path, uploaded url, poster, length,
 * size and format. equals and hashCode both cover all six fields. Only url can change after
 * construction, through setUrl.
 */
package com.gh.gamecenter.video.upload.view;

import kotlin.jvm.internal.Intrinsics;

public final class VideoFileEntity {
    private final String format;
    private long length;
    private final String path;
    private String poster;
    private long size;
    private String url;

    /**
     * Takes every field in one call and stores length and size as given, with no range or null
     * checks.
     */
    public VideoFileEntity(String path, String url, String poster, long length, long size, String format) {
        this.path = path;
        this.url = url;
        this.poster = poster;
        this.length = length;
        this.size = size;
        this.format = format;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once. Otherwise other must be a VideoFileEntity whose
        // six fields all match, where Intrinsics.areEqual counts two null strings as equal.
        if (this != other) {
            if (other instanceof VideoFileEntity) {
                VideoFileEntity otherEntity = (VideoFileEntity) other;
                if (Intrinsics.areEqual(this.path, otherEntity.path) && Intrinsics.areEqual(this.url, otherEntity.url) && Intrinsics.areEqual(this.poster, otherEntity.poster) && this.length == otherEntity.length && this.size == otherEntity.size && Intrinsics.areEqual(this.format, otherEntity.format)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields as ((((path*31+url)*31+poster)*31+length)*31+size)*31+format, with each
        // null string counting 0, so it agrees with equals. Example: all strings null, length 1
        // and size 0 gives 1 after length, then (1*31+0)*31 = 961, and 961 is returned.
        String value = this.path;
        int posterHash = 0;
        int pathHash;
        if (value != null) {
            pathHash = value.hashCode();
        } else {
            pathHash = 0;
        }

        pathHash *= 31;
        value = this.url;
        int result;
        if (value != null) {
            result = value.hashCode();
        } else {
            result = 0;
        }

        result = (pathHash + result) * 31;
        value = this.poster;
        if (value != null) {
            posterHash = value.hashCode();
        }

        result = (result + posterHash) * 31 + Long.hashCode(this.length);
        result = (result * 31 + Long.hashCode(this.size)) * 31;
        value = this.format;
        int formatHash = 0;
        if (value != null) {
            formatHash = value.hashCode();
        }

        return result + formatHash;
    }

    @Override
    public String toString() {
        return "VideoFileEntity(path=" + this.path + ", url=" + this.url + ", poster=" + this.poster + ", length=" + this.length + ", size=" + this.size + ", format=" + this.format + ")";
    }

    public final String getFormat() {
        return this.format;
    }

    public final long getLength() {
        return this.length;
    }

    public final String getPath() {
        return this.path;
    }

    public final long getSize() {
        return this.size;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * url is part of equals and hashCode, so changing it on an entity already used as a HashMap
     * key or HashSet element leaves that entity filed under its old hash.
     */
    public final void setUrl(String url) {
        this.url = url;
    }
}
