/*
 * Keeps a list of comment-count URLs, one per registered article, and raises a cached comment
 * count by one without any network call. addCommentUrl records URLs on the single shared instance,
 * increaseCommentNum looks a comment's URL up in that list, and increaseArticleCommentNum builds
 * the URL straight from the article id. Both increase methods read the cached JSON array for the
 * URL, add one to the "num" of the entry whose "_id" matches, and write the array back under the
 * same cache key, so they only have an effect once a response for that URL is in the cache.
 */
package com.gh.gamecenter.manager;

import android.content.Context;

import com.gh.common.util.StringUtils;
import com.gh.common.util.TimestampUtils;
import com.gh.gamecenter.retrofit.ObservableUtil;
import com.gh.gamecenter.retrofit.OkHttpCache;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentManager {
    private static CommentManager instance;
    /**
     * Holds each registered URL once; filled by addCommentUrl and searched by findCommentUrl.
     */
    private List<String> commentNumUrls = new ArrayList<>();

    private CommentManager() {
    }

    public static void increaseCommentNum(final Context context, final String commentId) {
        ObservableUtil.io(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Only articles registered through addCommentUrl can be found; for any other id
                // the work ends here and nothing is written.
                String commentUrl = CommentManager.getInstance().findCommentUrl(commentId);

                if (commentUrl == null) {
                    return;
                }

                // The cache key is the URL after appendTimestamp, so a hit needs the same key that
                // was used when the response was stored; when getCache returns null nothing is
                // updated.
                String cacheUrl = TimestampUtils.appendTimestamp(commentUrl);
                byte[] cache = OkHttpCache.getCache(context, cacheUrl);
                if (cache != null) {
                    try {
                        JSONArray array = new JSONArray(new String(cache));

                        // Stops at the first entry whose _id matches; if none matches, the array
                        // is written back unchanged. Example: [{"_id":"a","num":3}] with id "a"
                        // becomes num 4.
                        for (int i = 0, size = array.length(); i < size; i++) {
                            JSONObject object = array.getJSONObject(i);
                            if (object.getString("_id").equals(commentId)) {
                                object.put("num", object.getInt("num") + 1);
                                break;
                            }
                        }

                        OkHttpCache.updateCache(context, cacheUrl, array.toString().getBytes());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, null);
    }

    /**
     * Builds the comment-count URL for an article and adds it only if it is not already listed, so
     * repeated calls for the same article keep a single entry.
     */
    public void addCommentUrl(String articleId) {
        String articleUrl = StringUtils.concat(
                "https://api.example/v4d4d0/",
                "article/",
                articleId,
                "/comment/num");
        if (!commentNumUrls.contains(articleUrl)) {
            commentNumUrls.add(articleUrl);
        }
    }

    /**
     * Linear search that returns the first stored URL containing id anywhere as a substring, or
     * null. Example: with ".../article/abc/comment/num" stored, id "abc" returns that URL.
     */
    public String findCommentUrl(String id) {
        for (int i = 0, size = commentNumUrls.size(); i < size; i++) {
            if (commentNumUrls.get(i).contains(id)) {
                return commentNumUrls.get(i);
            }
        }
        return null;
    }

    /**
     * Lazily creates the one shared instance; the second null check inside the lock stops two
     * threads that both saw null from each creating an instance.
     */
    public static CommentManager getInstance() {
        if (null == instance) {
            synchronized (CommentManager.class) {
                if (null == instance) {
                    instance = new CommentManager();
                }
            }
        }

        return instance;
    }

    public static void increaseArticleCommentNum(final Context context, final String articleId) {
        ObservableUtil.io(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Uses the same URL format as addCommentUrl, so no registration is needed, and the
                // entry matched below is the one whose _id equals the article id itself.
                String articleUrl = StringUtils.concat(
                        "https://api.example/v4d4d0/",
                        "article/",
                        articleId,
                        "/comment/num");

                String cacheUrl = TimestampUtils.appendTimestamp(articleUrl);
                byte[] cache = OkHttpCache.getCache(context, cacheUrl);
                if (cache != null) {
                    try {
                        JSONArray array = new JSONArray(new String(cache));

                        for (int i = 0, size = array.length(); i < size; i++) {
                            JSONObject object = array.getJSONObject(i);
                            if (object.getString("_id").equals(articleId)) {
                                object.put("num", object.getInt("num") + 1);
                                break;
                            }
                        }

                        OkHttpCache.updateCache(context, cacheUrl, array.toString().getBytes());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, null);
    }

}
