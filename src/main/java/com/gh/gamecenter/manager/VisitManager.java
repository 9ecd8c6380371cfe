/*
 * Tracks article visit-count request URLs and adds one to an article's cached view count inside
 * the HTTP response cache. addVisitUrl builds the URL for an article id and stores it once.
 * incrementViews then runs on an io thread: it finds the first stored URL containing the id,
 * appends a timestamp and loads that cache entry as a JSON array. It adds one to the matching
 * entry's "views" field and writes the array back.
 */
package com.gh.gamecenter.manager;

import android.content.Context;

import com.gh.common.util.StringUtils;
import com.gh.common.util.TimestampUtils;
import com.gh.common.util.UrlFilterUtils;
import com.gh.gamecenter.retrofit.ObservableUtil;
import com.gh.gamecenter.retrofit.OkHttpCache;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VisitManager {

    private static VisitManager instance;


    /**
     * Keeps URLs in insertion order with no duplicates; no code here removes entries.
     */
    private List<String> visitedUrls = new ArrayList<>();

    private VisitManager() {

    }

    public static VisitManager getInstance() {
        if (instance == null) {
            synchronized (VisitManager.class) {
                if (instance == null) {
                    instance = new VisitManager();
                }
            }
        }
        return instance;
    }

    public void addVisitUrl(String id) {
        String url = StringUtils.concat(new String[]{"https://api.service.example/v4d4d0/", "articles/visits?filter=" + UrlFilterUtils.joinKeyValuePairs("article_ids", id)});
        if (!visitedUrls.contains(url)) {
            visitedUrls.add(url);
        }
    }

    /**
     * 更新某项中，若不包含id，则不做操作
     */
    public static void incrementViews(final Context context, final String id) {
        ObservableUtil.io(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {

                // With no URL stored for the id, the subscriber returns without emitting or
                // completing.
                String url = getInstance().findVisitUrl(id);

                if (url == null) {
                    return;
                }

                // The cache is read and written under the timestamped URL, not the stored one.
                url = TimestampUtils.appendTimestamp(url);

                byte[] bytes = OkHttpCache.getCache(context, url);

                if (bytes != null) {

                    try {
                        JSONArray json = new JSONArray(new String(bytes));

                        int length = json.length();
                        // Only the first element whose id matches is incremented, and the array is
                        // written back even when none matched.
                        for (int i = 0; i < length; i++) {

                            JSONObject object = json.getJSONObject(i);

                            if (object.getString("id").equals(id)) {
                                object.put("views", object.getInt("views") + 1);
                                break;
                            }
                        }
                        OkHttpCache.updateCache(context, url, json.toString().getBytes());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, null);
    }

    /**
     * Returns the first stored URL that contains target as a substring, or null when none does.
     */
    public String findVisitUrl(String target) {
        int size = visitedUrls.size();
        for (int i = 0; i < size; i++) {
            if (visitedUrls.get(i).contains(target)) {
                return visitedUrls.get(i);
            }
        }

        return null;
    }
}
