/*
 * Converts a String list to a JSON array and back. Text is parsed as String[] through
 * StringArrayToken and copied into a growable ArrayList.
 */
package com.gh.gamecenter.room.converter;

import com.gh.common.util.GsonUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class StringArrayListConverter {

    public final ArrayList<String> fromJson(String json) {
        String[] strings = null;

        if (json != null) {
            try {
                Gson gson = GsonUtils.getGson();
                StringArrayToken token = new StringArrayToken();
                strings = gson.fromJson(json, token.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Null input, "" or bad JSON all end as an empty array, so the returned list is never
        // null.
        strings = strings != null ? strings : new String[0];
        // The copy makes the list resizable, which Arrays.asList alone is not.
        return new ArrayList<>(java.util.Arrays.asList(strings));
    }

    public final String toJson(ArrayList<String> apkTypeList) {
        String json = (apkTypeList != null) ? GsonUtils.toJson(apkTypeList) : null;
        return json != null ? json : "";
    }
}
