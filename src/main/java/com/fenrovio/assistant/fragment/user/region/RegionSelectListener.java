/*
 * Callback carrying a chosen region name and its city list, which may be null.
 */
package com.fenrovio.assistant.fragment.user.region;

import java.util.List;

/**
 * 选择地区回调
 */
public interface RegionSelectListener {
    void onRegionSelected(String regionName, List<String> cityList);
}
