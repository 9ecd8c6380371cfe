/*
 * Holds a user's ID card number and name, both nullable.
 */
package com.gh.gamecenter.entity

data class IdCardEntity(
        // 用户身份证号
        var id: String? = null,
        // 用户姓名
        var name: String? = null
)
