/*
 * Holds the data for one row of the download dialog: plugin links, a DownloadSection, two
 * ApkEntity values, an instruction string and an untyped platformRequest. The fields are set only
 * by the constructors and there are no setters, so a row's contents stay fixed after creation.
 * equals and hashCode cover all six fields and accept null in any of them.
 */
package com.gh.download.apk;

import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameEntity;

import java.util.List;
import java.util.Objects;

public final class DownloadDialogItemData {
    private ApkEntity installed;
    private String instruction;
    /**
     * Typed as Object, so equals and hashCode for this field depend on whatever class is stored
     * here.
     */
    private Object platformRequest;
    private List<GameEntity.PluginLink> links;
    private DownloadSection section;
    private ApkEntity normal;

    public final ApkEntity getInstalled() {
        return installed;
    }

    public final String getInstruction() {
        return instruction;
    }

    public final List<GameEntity.PluginLink> getLinks() {
        return links;
    }

    public final ApkEntity getNormal() {
        return normal;
    }

    public final Object getPlatformRequest() {
        return platformRequest;
    }

    public final DownloadSection getSection() {
        return section;
    }

    /**
     * References are stored as given, so later changes to the caller's list show up through
     * getLinks, equals and hashCode.
     */
    public DownloadDialogItemData(List<GameEntity.PluginLink> links, DownloadSection section,
                                  ApkEntity installed, ApkEntity normal, String instruction, Object platformRequest) {
        this.links = links;
        this.section = section;
        this.installed = installed;
        this.normal = normal;
        this.instruction = instruction;
        this.platformRequest = platformRequest;
    }

    public DownloadDialogItemData() {
        // Every field starts null; two instances built this way are equal and both hash to 0.
        this(null,null,null,null,null,null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The class is final, so this check accepts only DownloadDialogItemData itself, and it
        // also turns a null argument into false.
        if (!(o instanceof DownloadDialogItemData)) {
            return false;
        }
        DownloadDialogItemData other = (DownloadDialogItemData) o;
        return Objects.equals(links, other.links)
                && Objects.equals(section, other.section)
                && Objects.equals(installed, other.installed)
                && Objects.equals(normal, other.normal)
                && Objects.equals(instruction, other.instruction)
                && Objects.equals(platformRequest, other.platformRequest);
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the next field's hash, with null counted as 0. If
        // only links is non-null with hash h, the result is h times 31 to the fifth power, which
        // is h times 28629151; int overflow just wraps around.
        int result = Objects.hashCode(links);
        result = result * 31 + Objects.hashCode(section);
        result = result * 31 + Objects.hashCode(installed);
        result = result * 31 + Objects.hashCode(normal);
        result = result * 31 + Objects.hashCode(instruction);
        result = result * 31 + Objects.hashCode(platformRequest);
        return result;
    }

    @Override
    public String toString() {
        // Each field goes through string concatenation, so a null field prints as "null".
        return "DownloadDialogItemData(links=" + links + ", section=" + section + ", installed=" + installed
                + ", normal=" + normal + ", instruction=" + instruction + ", platformRequest=" + platformRequest + ")";
    }
}
