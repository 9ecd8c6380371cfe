// Stand-in for com.g00fy2:versioncompare (old package com.g00fy2.versioncompare, not served):
// delegates the comparison to the served io.github.g00fy2.versioncompare.Version.
package com.g00fy2.versioncompare;

import androidx.annotation.Nullable;

public class Version {
    private final io.github.g00fy2.versioncompare.Version version;

    public Version(@Nullable String versionString) {
        version = new io.github.g00fy2.versioncompare.Version(versionString);
    }

    public boolean isHigherThan(@Nullable String otherVersion) {
        return version.isHigherThan(otherVersion);
    }

    public boolean isHigherThan(Version otherVersion) {
        return version.isHigherThan(otherVersion.version);
    }

    public boolean isEqual(@Nullable String otherVersion) {
        return version.isEqual(otherVersion);
    }

    public boolean isEqual(Version otherVersion) {
        return version.isEqual(otherVersion.version);
    }

    @Override
    public String toString() {
        return version.toString();
    }
}
