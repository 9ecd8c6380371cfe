/*
 * Turns a string list into JSON and parses it back as a raw ArrayList through Gson, so the DAO can
 * keep image lists in a text column.
 */
package com.gh.gamecenter.room.converter;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ListStringConverter {

    public static String toJson(List<String> list) {
        return new Gson().toJson(list);
    }

    public static List<String> fromJson(String json) {
        return new Gson().fromJson(json, ArrayList.class);
    }
}
