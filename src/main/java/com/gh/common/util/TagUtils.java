/*
 * Keeps a process-wide map from tag name to color, read from the "gh_tag" shared preferences. The
 * map is refreshed from the server when those preferences are empty or a looked-up label is
 * missing. requestTags stores the server list as "name=color" strings and then rebuilds the map
 * from the preferences. The requesting flag lets only one request run at a time.
 */
package com.gh.common.util;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.gh.gamecenter.entity.TagEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.HttpException;

public class TagUtils {
    /**
     * Set before a request starts and cleared on both success and failure, so a failed request
     * does not block later retries.
     */
    private boolean requesting = false;
    private static TagUtils instance;
    private ArrayMap<String, String> tags;
    private Context context;

    private TagUtils(Context context) {
        this.context = context.getApplicationContext();
        loadTags();
    }

    public static TagUtils getInstance(Context context) {
        // The instance is created lazily, without synchronization, using the first caller's
        // context; contexts passed in later calls are ignored.
        if (instance == null) {
            instance = new TagUtils(context);
        }
        return instance;
    }

    private void loadTags() {
        // The map is replaced on every load, so it is empty until the first server response
        // arrives when nothing was stored.
        tags = new ArrayMap<>();
        Set<String> set = context.getSharedPreferences("gh_tag",
                Context.MODE_PRIVATE).getStringSet("tag", null);

        if (set == null) {
            requestTags();
        } else {
            for (String s : set) {
                // Each stored entry is "name=color"; the first part becomes the key and the second
                // the color.
                String[] split = s.split("=");
                tags.put(split[0], split[1]);
            }
        }
    }

    public String getTag(String label) {
        // An unknown label returns null and starts a refresh; a later call can then find the
        // color.
        String color = tags.get(label);
        if (color == null) {
            requestTags();
        }
        return color;
    }

    public void requestTags() {// 请求标签库
        if (requesting) return;
        requesting = true;
        RetrofitManager.getInstance(context).getSensitiveApi().getTags()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<TagEntity>>() {
                    @Override
                    public void onResponse(List<TagEntity> response) {
                        this.saveTags(response);
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        requesting = false;
                    }

                    public void saveTags(List<TagEntity> list) {
                        Set<String> set = new HashSet<>();
                        for (TagEntity t : list) {
                            set.add(t.getName() + "=" + t.getColor());
                        }
                        context.getSharedPreferences("gh_tag", Context.MODE_PRIVATE).edit()
                                .putStringSet("tag", set)
                                .apply();
                        // apply() updates the in-memory preferences at once, so this reload
                        // already reads the new set.
                        loadTags();
                        requesting = false;
                    }
                });
    }
}
