/*
 * Keeps the keyword search history in the forum_key preference as one joined string, with the
 * newest entry first.
 */
package com.gh.gamecenter.forum.search;

import com.gh.common.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

public final class SearchHistoryStore {

    /**
     * Moves a repeated keyword to the front instead of adding it twice. Example: with "a<-||->b"
     * stored, saving "b" gives [a, b], then [a], then [b, a], which is written as "b<-||->a". An
     * empty stored value is replaced by the keyword alone.
     */
    public final void saveKeyword(String keyword) {
        int index = 0;
        if (PreferenceUtils.getString("forum_key").length() == 0) {
            PreferenceUtils.putString("forum_key", keyword);
        } else {
            ArrayList<String> history = this.getHistory();
            if (history != null) {
                if (history.contains(keyword)) {
                    history.remove(keyword);
                }

                history.add(0, keyword);
                StringBuilder builder = new StringBuilder();
                Iterator<String> iterator = history.iterator();

                while (iterator.hasNext()) {
                    builder.append(iterator.next());
                    // The separator goes between items only, not after the last one.
                    if (index != history.size() - 1) {
                        builder.append("<-||->");
                    }

                    index++;
                }

                PreferenceUtils.putString("forum_key", builder.toString());
            }
        }

    }

    public final void clearHistory() {
        // After clearing, getHistory returns null.
        PreferenceUtils.putString("forum_key", "");
    }

    // keywords are stored as one string joined by "<-||->"; null when nothing is stored
    public final ArrayList<String> getHistory() {
        String content = PreferenceUtils.getString("forum_key");
        List<String> keyList = StringsKt.split(content, new String[]{"<-||->"}, false, 0);
        // Splitting an empty string yields a single empty element, which is reported as null
        // rather than as a list holding "".
        return keyList.size() == 1 && keyList.get(0).length() == 0 ? null : new ArrayList<>(keyList);
    }
}
