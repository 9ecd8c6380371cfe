/*
 * Gson TypeToken subclass that captures the ErrorEntity type, so generic parsing code can use it
 * at runtime.
 */
package com.gh.gamecenter.qa.questions.edit

import com.gh.gamecenter.entity.ErrorEntity
import com.google.gson.reflect.TypeToken

class ErrorEntityTypeToken : TypeToken<ErrorEntity>()
