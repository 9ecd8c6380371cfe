package com.fenrovio.assistant.fragment.user.region;

import java.util.List;

/**
 * Called with a non-null city list when the choice has a sublevel, and with null when the choice
 * is final.
 */
public interface OnRegionSelectListener {

    void onRegionSelected(String region, List<String> citys);

}
