/*
 * Identifies which vendor ROM the device runs by asking a list of checkers in a fixed order, and
 * caches the first answer for the life of the process. Detection makes two passes over the same
 * list: first every checker tests the shared system properties, and only if none matches does each
 * try its fallback test, ending in Rom.Other when nothing matches.
 */
package com.jallenix.rom.checker;

import com.jallenix.rom.checker.cc.AmigoChecker;
import com.jallenix.rom.checker.cc.Checker;
import com.jallenix.rom.checker.cc.ColorOsChecker;
import com.jallenix.rom.checker.cc.EmuiChecker;
import com.jallenix.rom.checker.cc.EuiChecker;
import com.jallenix.rom.checker.cc.FlymeChecker;
import com.jallenix.rom.checker.cc.FuntouchOsChecker;
import com.jallenix.rom.checker.cc.MiuiChecker;
import com.jallenix.rom.checker.cc.SenseChecker;
import com.jallenix.rom.checker.cc.SmartisanChecker;
import com.jallenix.rom.checker.utils.RomProperties;

import java.util.Arrays;
import java.util.List;

/**
 * Rom识别器
 */
public final class RomIdentifier {


    /**
     * 缓存的Rom识别结果
     */
    private static volatile Rom cachedRom;
    /**
     * Gates the fallback pass in detectRom; it starts true and nothing here changes it.
     */
    private static boolean fallbackEnabled = true;

    private RomIdentifier() {
    }

    /**
     * 获取默认的ROM检测器列表
     *
     * @return ROM检测器列表
     */
    public static List<Checker> getDefaultCheckers() {
        // Order matters: in each pass the first checker that matches wins, so an earlier entry
        // shadows a later one that would also match.
        return Arrays.asList(
                new MiuiChecker(),
                new EmuiChecker(),
                new ColorOsChecker(),
                new FuntouchOsChecker(),
                new SmartisanChecker(),
                new FlymeChecker(),
                new AmigoChecker(),
                new EuiChecker(),
                new SenseChecker()
        );
    }

    /**
     * The ROM of this device (identified once, then cached).
     */
    public static Rom getRom() {
        return identify();
    }

    /**
     * 快速识别当前设备 ROM 类型
     *
     * @return 设备 ROM 类型的枚举值
     */
    public static Rom identify() {
        return identify(null);
    }

    /**
     * 使用指定的检测器列表识别当前设备 ROM 类型
     */
    public static Rom identify(List<Checker> checkers) {
        // The result is cached after the first detection, so a checker list passed on any later
        // call is ignored and the cached ROM is returned.
        if (cachedRom == null) {
            synchronized (RomIdentifier.class) {
                if (cachedRom == null) {
                    cachedRom = detectRom(checkers);
                }
            }
        }
        return cachedRom;
    }

    private static Rom detectRom(List<Checker> checkers) {
        if (checkers == null) {
            checkers = getDefaultCheckers();
        }
        // One properties object is built per detection and shared by every checker in the first
        // pass.
        RomProperties props = new RomProperties();

        // 先执行属性检查
        for (Checker checker : checkers) {
            if (checker.checkProperties(props)) {
                return checker.getRom();
            }
        }

        // 再执行备用检查
        if (fallbackEnabled) {
            for (Checker checker : checkers) {
                if (checker.checkFallback()) {
                    return checker.getRom();
                }
            }
        }

        return Rom.Other;
    }
}
