package com.gh.gamecenter.room.converter;

import com.gh.common.util.GsonUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class StringArrayListConverter {

    /**
     * Null or unparseable input yields an empty ArrayList, never null.
     */
    public final ArrayList<String> fromJson(String str) {
        String[] it = null;

        if (str != null) {
            try {
                Gson gson = GsonUtils.getGson();
                StringArrayToken token = new StringArrayToken();
                it = (String[]) gson.fromJson(str, token.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Null here means no input, a JSON null or a failed parse.
        it = it != null ? it : new String[0];
        return new ArrayList<>(java.util.Arrays.asList(it));
    }

    /**
     * A null list is written as "" and reads back as an empty list.
     */
    public final String toJson(ArrayList<String> apkTypeList) {
        String it = (apkTypeList != null) ? GsonUtils.toJson(apkTypeList) : null;
        return it != null ? it : "";
    }
}
