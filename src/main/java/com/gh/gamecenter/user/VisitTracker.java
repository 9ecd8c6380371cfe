/*
 * Remembers per-article visit URLs in a process-wide list and uses them to raise an article's view
 * count inside the HTTP cache. addVisit builds and records the URL. incrementViews later looks it
 * up, runs it through UrlTimestampHelper.appendTimestamp to form the cache key, and rewrites the
 * cached JSON array on an io thread with that article's views raised by one. incrementViews
 * changes nothing unless addVisit has recorded a matching URL first.
 */
package com.gh.gamecenter.user;

import android.content.Context;

import com.gh.common.util.UrlTimestampHelper;
import com.gh.common.util.MapUtils;
import com.gh.common.util.StringUtils;
import com.gh.gamecenter.retrofit.ObservableUtil;
import com.gh.gamecenter.retrofit.OkHttpCache;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VisitTracker {

    private static VisitTracker instance;

    /**
     * URLs are kept without duplicates, and nothing in this class ever removes one.
     */
    private List<String> pendingVisits;

    private VisitTracker() {
        pendingVisits = new ArrayList<>();
    }

    public static VisitTracker getInstance() {
        if (instance == null) {
            synchronized (VisitTracker.class) {
                if (instance == null) {
                    instance = new VisitTracker();
                }
            }
        }
        return instance;
    }

    public static void incrementViews(Context context, String articleId) {
        ObservableUtil.io(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                String url = getInstance().findVisit(articleId);
                // With no recorded visit there is no cache key, so the count is left alone.
                if (url == null) {
                    return;
                }
                url = UrlTimestampHelper.appendTimestamp(url);

                // Bump the cached view count of the article in place
                byte[] data = OkHttpCache.getCache(context, url);
                // A cache miss also leaves the count alone.
                if (data != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(new String(data));
                        // Only the first entry whose id equals articleId changes, for example
                        // views 12 becomes 13. The whole array is then written back, even when
                        // nothing matched.
                        for (int i = 0, size = jsonArray.length(); i < size; i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject.getString("id").equals(articleId)) {
                                int views = jsonObject.getInt("views");
                                jsonObject.put("views", views + 1);
                                break;
                            }
                        }
                        OkHttpCache.updateCache(context, url, jsonArray.toString().getBytes());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, null);
    }

    /**
     * Adding the same article twice builds the same URL, so the list keeps a single entry.
     */
    public void addVisit(String articleId) {
        String url = StringUtils.buildString("https://and-api.ghzs.com/v5d0d0/", "articles/visits?filter="
                + MapUtils.toFilterString("article_ids", articleId));
        if (!pendingVisits.contains(url)) {
            pendingVisits.add(url);
        }
    }

    /**
     * Matches by substring, returning the first recorded URL that contains the article id
     * anywhere, or null when none does.
     */
    public String findVisit(String articleId) {
        for (int i = 0, size = pendingVisits.size(); i < size; i++) {
            if (pendingVisits.get(i).contains(articleId)) {
                return pendingVisits.get(i);
            }
        }
        return null;
    }

}
