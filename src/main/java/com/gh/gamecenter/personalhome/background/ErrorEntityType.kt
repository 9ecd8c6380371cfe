/*
 * Gson TypeToken that captures the ErrorEntity type for deserialization.
 */
package com.gh.gamecenter.personalhome.background

import com.gh.gamecenter.entity.ErrorEntity
import com.google.gson.reflect.TypeToken

class ErrorEntityType : TypeToken<ErrorEntity>()
