/*
 * Treats a ROM whose detected version name is null as special, and works as a lazy initializer.
 */
package com.gh.common.util

import com.jallenix.rom.checker.RomIdentifier

object RomNameCheck : Function0<Boolean> {

    override fun invoke(): Boolean {
        return isSpecialRom()
    }

    fun isSpecialRom(): Boolean {
        val romInfo = RomIdentifier.getRom()
        return romInfo.versionName == null
    }

}
