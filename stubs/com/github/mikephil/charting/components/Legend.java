// Stand-in for MPAndroidChart (com.github.PhilJay, JitPack only, not served).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
