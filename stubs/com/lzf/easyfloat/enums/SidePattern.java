// Stand-in for EasyFloat 1.x (com.github.princekin-f:EasyFloat, JitPack only, not served); only the part that com/lzf/easyfloat/a/c.kt (in src) builds on.
// Which screen edges a floating window sticks to.
package com.lzf.easyfloat.enums;

public enum SidePattern {
    DEFAULT, LEFT, RIGHT, TOP, BOTTOM, AUTO_HORIZONTAL, AUTO_VERTICAL, AUTO_SIDE
}
