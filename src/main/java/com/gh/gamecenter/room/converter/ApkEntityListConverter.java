/*
 * Turns an ApkEntity list into JSON text and back. Reading goes through ApkEntityArrayToken as an
 * array, and the result is then copied into an ArrayList.
 */
package com.gh.gamecenter.room.converter;

import com.gh.common.util.GsonUtils;
import com.gh.gamecenter.entity.ApkEntity;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class ApkEntityListConverter {

    public final ArrayList<ApkEntity> fromJson(String json) {
        ApkEntity[] apkEntities = null;

        if (json != null) {
            try {
                Gson gson = GsonUtils.getGson();
                ApkEntityArrayToken token = new ApkEntityArrayToken();
                apkEntities = gson.fromJson(json, token.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Null input, "" (what toJson writes for null), a JSON null literal and any logged parse
        // error all fall back to an empty array, so the result is never null.
        apkEntities = apkEntities != null ? apkEntities : new ApkEntity[0];

        // Arrays.asList is fixed-size, so wrapping it in a new ArrayList gives callers a list they
        // can add to.
        return new ArrayList<>(java.util.Arrays.asList(apkEntities));
    }

    public final String toJson(ArrayList<ApkEntity> apkEntityList) {
        String json = (apkEntityList != null) ? GsonUtils.toJson(apkEntityList) : null;
        return json != null ? json : "";
    }
}
