/*
 * Helpers for news and article lists. They pick a drawable for a tag text and turn a seconds
 * timestamp into a relative time label. They request news through Retrofit off the main thread,
 * drop already-listed items from a new page, and style a tag TextView. The methods share no state;
 * each builds what it needs per call, including its own SimpleDateFormat. The trailing aliases
 * only forward their arguments to these helpers.
 */
package com.gh.common.util;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.gh.gamecenter.entity.NewsEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimeUtils2 {

    /**
     * @return 标签对应的背景
     */
    public static int getTagBackground(String text) {
        // text must be non-null, since switching on a null String throws NullPointerException;
        // unlisted tags, the empty string included, get the blue background.
        switch (text) {
            case "热门":
            case "置顶":
                return R.drawable.textview_all_red_up;

            case "公告":
            case "中期":
                return R.drawable.textview_orange_up;

            case "活动":
            case "高阶":
                return R.drawable.textview_red_up;

            case "新游":
                return R.drawable.textview_green_up;
        }

        return R.drawable.textview_blue_up;
    }

    /**
     * 格式化相对于现在的时间
     *
     * @param time 秒时间戳
     * @return 相对于现在的时间描述
     */
    public static String formatRelativeTime(long time) {
        // One formatter is reused by switching patterns; all formatting and parsing use the
        // device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        // Seconds are turned into milliseconds to compare against Date values.
        time = time * 1000;
        try {
            String currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
            sdf.applyPattern("yyyy");
            String timeYear = sdf.format(time);
            sdf.applyPattern("yyyyMMdd");
            // Formatting now as yyyyMMdd and parsing it back yields local midnight at the start of
            // today, the reference for every range below.
            Date todayDate = sdf.parse(sdf.format(new Date()));
            long today = todayDate.getTime();
            //今天
            if (time >= today && time < today + 24 * 60 * 60 * 1000) {
                // Under an hour, fewer than 60 s shows as just now, otherwise whole minutes (125 s
                // gives 2); 11,400 s gives hours 3.
                long interval = new Date().getTime() / 1000 - time / 1000;
                long hours = interval / 3600;
                if (hours == 0) {
                    if (interval < 60) {
                        return "刚刚";
                    } else {
                        return String.format(Locale.getDefault(), "%d分钟前", interval / 60);
                    }
                } else {
                    return String.format(Locale.getDefault(), "%d小时前", hours);
                }
            }
            //昨天
            else if (time >= today - 24 * 60 * 60 * 1000 && time < today) {
                sdf.applyPattern("HH:mm");
                return "昨天 " + sdf.format(time);
            }
            //两天到七天之间
            else if (time >= today - 7 * 24 * 60 * 60 * 1000 && time < today - 24 * 60 * 60 * 1000) {
                sdf.applyPattern("HH:mm");
                // Here today minus time lies between one and seven days, so the count runs 2 to 8:
                // a time 30 hours before midnight gives 30/24 + 1 = 2.
                long interval = (today - time) / (24 * 60 * 60 * 1000) + 1;
                return String.format(Locale.getDefault(), "%d天前 ", interval) + sdf.format(time);
            }
            //超过七天且在今年
            else if (time < today - 7 * 24 * 60 * 60 * 1000 && currentYear.equals(timeYear)) {
                sdf.applyPattern("MM-dd");
                return sdf.format(time);
            }
            //其他
            else {
                // Older times from another year, and any time from tomorrow on, land here and show
                // the full date.
                sdf.applyPattern("yyyy-MM-dd");
                return sdf.format(time);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // After a parse failure the full date is returned, as in the last branch.
        sdf.applyPattern("yyyy-MM-dd");
        return sdf.format(time);
    }


    public static void requestNews(Context mContext, String sort) {
        // Work is subscribed on the IO scheduler and observed on the main thread; results go only
        // to a default Response, and nothing is returned.
        RetrofitManager
                .getInstance(mContext)
                .getApi()
                .requestNews(sort)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Response<>());
    }


    /**
     * 删除新数据中已存在的数据
     */
    public static List<NewsEntity> excludeExisting(List<NewsEntity> existingList, List<NewsEntity> newList) {
        // Null or empty lists short-circuit and hand newList back as is, possibly null.
        if (existingList == null || existingList.isEmpty() || newList == null || newList.isEmpty()) {
            return newList;
        }
        // newList is edited in place and must be mutable; each removal steps the index back so the
        // element shifted into that slot is checked. New [A,B,C] with existing [B] removes B at 1,
        // returns to 0, then checks C at 1, leaving [A,C].
        for (int newIndex = 0; newIndex < newList.size(); newIndex++) {
            // A null id in newList throws here; null ids in existingList only fail to match.
            String newId = newList.get(newIndex).getId();
            for (NewsEntity existingEntity : existingList) {
                if (newId.equals(existingEntity.getId())) {
                    newList.remove(newIndex);
                    newIndex--;
                    break;
                }
            }
        }
        return newList;
    }

    /**
     * @param textView - 发布时间/更新时间TextView
     * @param time     - 时间戳
     *                 设置 发布时间
     */
    public static void setPublishTime(TextView textView, long time) {
        CommentUtils.showFormattedTime(textView, time);
    }

    public static void setUpdateTime(TextView textView, long time) {
        CommentUtils.showFormattedTime(textView, time);
    }
    /**
     * 详情/首页 部分Item显示：{热门}、{置顶} 或文章类型标签
     * @param hot != 0：热门或置顶; hot == 0：其他
     *
     * top == 0：置顶 ; 其他：热门
     */
    public static void setTagView(TextView textView, String tag, int hot, int top) {
        // Any non-zero hot ignores the tag, and top only chooses the text; the text color is left
        // unchanged in this branch.
        if (hot != 0) {
            if (top == 0) {
                textView.setText(R.string.article_top);
            } else {
                textView.setText(R.string.article_hot);
            }
            textView.setBackgroundResource(R.drawable.textview_all_red_style);
        } else {
            textView.setText(tag);
            textView.setTextColor(Color.WHITE);
            // A null tag is switched on as the empty string so it cannot throw, and falls to blue
            // like any unknown tag.
            switch (tag == null ? "" : tag) {
                case "活动":
                    textView.setBackgroundResource(R.drawable.textview_orange_style);
                    break;
                case "公告":
                    textView.setBackgroundResource(R.drawable.textview_red_style);
                    break;
                case "评测":
                    textView.setBackgroundResource(R.drawable.textview_red_style);
                    break;
                case "杂谈":
                    textView.setBackgroundResource(R.drawable.textview_orange_style);
                    break;
                case "专题":
                    textView.setBackgroundResource(R.drawable.textview_blue_style);
                    break;
                default:
                    textView.setBackgroundResource(R.drawable.textview_blue_style);
                    break;
            }
        }
    }

    // ---- the other names callers use for the helpers above ----

    public static String formatTime(long time) {
        return formatRelativeTime(time);
    }

    public static int getTypeBackground(String text) {
        return getTagBackground(text);
    }

    /** Reports that the news/article with this id was opened (see requestNews). */
    public static void markRead(Context context, String id) {
        // The id is passed as requestNews's sort argument; the four aliases below do the same.
        requestNews(context, id);
    }

    public static void recordArticleOpen(Context context, String id) {
        requestNews(context, id);
    }

    public static void recordNewsVisit(Context context, String id) {
        requestNews(context, id);
    }

    public static void recordView(Context context, String id) {
        requestNews(context, id);
    }

    public static void saveLastId(Context context, String id) {
        requestNews(context, id);
    }

    public static List<NewsEntity> removeDuplicates(List<NewsEntity> existingList, List<NewsEntity> newList) {
        return excludeExisting(existingList, newList);
    }

    public static void setTimeText(TextView textView, long time) {
        setPublishTime(textView, time);
    }

    public static void setCommentTime(TextView textView, long time) {
        setPublishTime(textView, time);
    }

    public static void setTypeLabel(TextView textView, String tag, int hot, int top) {
        setTagView(textView, tag, hot, top);
    }
}
