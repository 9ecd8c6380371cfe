package com.gh.gamecenter.qa.questions.edit

import com.gh.gamecenter.entity.ErrorEntity
import com.google.gson.reflect.TypeToken

/**
 * A concrete subclass lets Gson see the generic ErrorEntity type at runtime.
 */
class TagsSelectFragmentOnCreateSpecialInlinedToObjectClosure4x1 : TypeToken<ErrorEntity?>()
