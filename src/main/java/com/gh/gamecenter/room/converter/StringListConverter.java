/*
 * Static pair that writes a String list as JSON and parses JSON back, with a new default Gson on
 * each call.
 */
package com.gh.gamecenter.room.converter;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class StringListConverter {

    public static List<String> fromJson(String value) {
        return new Gson().fromJson(value, ArrayList.class);
    }

    public static String toJson(List<String> listString) {
        return new Gson().toJson(listString);
    }
}
