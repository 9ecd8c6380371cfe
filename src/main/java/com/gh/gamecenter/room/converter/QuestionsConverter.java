/*
 * Static pair that writes a Questions object as JSON and parses it back, using a new default Gson
 * on each call.
 */
package com.gh.gamecenter.room.converter;

import com.gh.gamecenter.qa.entity.Questions;
import com.google.gson.Gson;

public class QuestionsConverter {

    public static Questions fromJson(String value) {
        return new Gson().fromJson(value, Questions.class);
    }

    public static String toJson(Questions questions) {
        return new Gson().toJson(questions);
    }
}
