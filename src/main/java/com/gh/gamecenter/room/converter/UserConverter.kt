/*
 * Stores a User as JSON using a new Gson on each call; null or empty text reads back as a default
 * User.
 */
package com.gh.gamecenter.room.converter

import androidx.room.TypeConverter
import com.gh.gamecenter.entity.User
import com.google.gson.Gson

class UserConverter {

    @TypeConverter
    fun toJson(user: User?): String {
        return Gson().toJson(user) ?: ""
    }

    @TypeConverter
    fun toUser(json: String?): User {
        return Gson().fromJson(json, User::class.java) ?: User()
    }
}
