/*
 * Builds the small tag labels shown under a game and formats publish times. addTagViews and
 * addTagViewsWithFallback clear a LinearLayout and fill it with at most three TextView chips.
 * createTagView uses the server's text and background colors when a background is given and
 * otherwise falls through to createLabelView. createLabelView gives two fixed labels a green
 * border, draws "type" tags as border or filled chips in the tag's color, and otherwise looks the
 * color up by name through TagUtils, returning null when there is none. formatPublishTime turns a
 * timestamp in seconds into a Chinese relative-day label.
 */
package com.gh.common.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gh.common.view.DrawableView;
import com.gh.gamecenter.entity.TagStyleEntity;
import com.ghyx.game.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class GameViewUtils {
    public static void addTagViews(Context context, LinearLayout tagLayout, List<TagStyleEntity> tags) {
        // Views are cleared first, so a recycled layout never keeps tags from an earlier bind,
        // even when the new list is empty.
        tagLayout.removeAllViews();
        if (tags == null || tags.isEmpty()) {
            return;
        }
        int tagCount = tags.size();
        for (int i = 0; i < tagCount; i++) {
            // Only the last tag in the list gets no right margin; the others are spaced 8dp apart.
            int paddingRight = i == tagCount - 1 ? 0 : DisplayUtils.dip2px(context, 8f);
            TextView textView = createTagView(context, tags.get(i), paddingRight);
            tagLayout.addView(textView);
            // The count is checked after adding, so the loop stops once the third chip is in.
            if (tagLayout.getChildCount() == 3) {//最多显示3个
                break;
            }
        }
    }

    public static void addTagViewsWithFallback(Context context, LinearLayout tagLayout, String block, List<TagStyleEntity> tags) {
        TextView textView;
        tagLayout.removeAllViews();
        if (tags != null && !tags.isEmpty()) {
            for (int i = 0; i < tags.size(); i++) {
                if (i == tags.size() - 1) {
                    textView = createLabelView(context, tags.get(i).getName(), 0, block, tags.size() > i ? tags.get(i) : null);
                } else {
                    textView = createLabelView(context, tags.get(i).getName(), DisplayUtils.dip2px(context, 8f), block, tags.size() > i ? tags.get(i) : null);
                }
                // Tags whose name has no TagUtils color come back null and are skipped, so they
                // don't count toward the three.
                if (textView != null) {
                    tagLayout.addView(textView);
                }
                if (tagLayout.getChildCount() == 3) {//最多显示3个
                    break;
                }
            }
        } else {
            // With no tags a single default label is shown; this text always takes the green
            // branch of createLabelView, so it is never null.
            textView = createLabelView(context, "官方版", 0, block, null);
            tagLayout.addView(textView);
        }
    }


    /**
     * 创建区别没有标签情况,匹配以前的颜色
     * 不对外直接调用
     * 必须判断标签是否为null
     */
    private static TextView createTagView(Context context, TagStyleEntity tag, int marginRight) {
        // Block "type" is passed, so createLabelView colors the chip from the tag's own color and
        // style rather than a TagUtils lookup.
        if (TextUtils.isEmpty(tag.getBackground())) {   //判断是不是有背景色--如果是没有，匹配原来的颜色
            return createLabelView(context, tag.getName(), marginRight, "type", tag);
        }
        //有背景色
        LinearLayout.LayoutParams tagParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        tagParam.rightMargin = marginRight;

        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tv.setSingleLine(true);
        tv.setText(tag.getName());
        tv.setLayoutParams(tagParam);
        tv.setPadding(DisplayUtils.dip2px(context, 4), 0, DisplayUtils.dip2px(context, 4), DisplayUtils.dip2px(context, 1));

        // Server colors come without a leading '#'; Color.parseColor throws
        // IllegalArgumentException on a value it cannot read.
        tv.setTextColor(Color.parseColor("#" + tag.getColor()));
        tv.setBackground(DrawableView.getServerDrawable(Color.parseColor("#" + tag.getBackground())));
        return tv;
    }

    /**
     * 创建标签的view,自己根据颜色匹配应该有的背景色
     *
     * @param text 需要显示的文字
     * @return TextView
     */
    private static TextView createLabelView(Context context, String text, int marginRight, String block, TagStyleEntity tag) {
        LinearLayout.LayoutParams tagParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        tagParam.rightMargin = marginRight;

        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        tv.setSingleLine(true);
        tv.setText(text);
        // These two labels get the green border style whatever the block or tag.
        if ("官方版".equals(text) || "已关注".equals(text)) {
            tv.setBackgroundResource(R.drawable.border_green_bg);
            tv.setTextColor(ContextCompat.getColor(context, R.color.tag_green));
        } else {

            String color;
            // Only block "type" with a tag uses the tag's color. createTagView always takes this
            // path, so the TagUtils lookup below is reached only from addTagViewsWithFallback with
            // another block.
            if (!TextUtils.isEmpty(block) && "type".equals(block) && tag != null) {
                color = "#" + tag.getColor();
                GradientDrawable bg = new GradientDrawable();
                if ("border".equals(tag.getStyle())) {
                    // "border" style gives a transparent chip with a 1dp outline and text in the
                    // tag color; any other style fills the chip with the color and uses white
                    // text.
                    bg.setColor(0x00000000);
                    bg.setStroke(DisplayUtils.dip2px(context, 1), Color.parseColor(color));
                    tv.setTextColor(Color.parseColor(color));
                } else {
                    bg.setColor(Color.parseColor(color));
                    bg.setShape(GradientDrawable.RECTANGLE);
                    tv.setTextColor(Color.WHITE);
                }
                bg.setCornerRadius(DisplayUtils.dpToPx(3));
                tv.setBackgroundDrawable(bg);

            } else {
                //得到颜色字符串
                color = TagUtils.getInstance(context).getTag(text);
                if (color == null) {
                    return null;
                }
                //得到颜色值类型
                int colorInt = Color.parseColor(color);
                //布局
                GradientDrawable bg = new GradientDrawable();
                bg.setColor(0x00000000);
                //边框线
                bg.setStroke(DisplayUtils.dip2px(context, 1), colorInt);
                bg.setCornerRadius(DisplayUtils.dpToPx(3));
                //设置背景
                tv.setBackgroundDrawable(bg);
                tv.setTextColor(colorInt);
            }

        }
        tv.setLayoutParams(tagParam);
        //规定文本显示的范围
        tv.setPadding(DisplayUtils.dip2px(context, 4), 0, DisplayUtils.dip2px(context, 4), DisplayUtils.dip2px(context, 1));
        return tv;
    }

    /**
     * 得到发布的时间-格式化
     */
    public static String formatPublishTime(long updateTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        formatter.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));    //设置时区
        try {
            // Formatting today as "yyyy-MM-dd" and parsing it back gives midnight at the start of
            // today in Asia/Shanghai, the base for the day windows below.
            long currentTime = formatter.parse(formatter.format(new Date())).getTime();

            // Appending "000" turns seconds into milliseconds, for example 1500 seconds into
            // 1500000 ms.
            long time = Long.parseLong(updateTime + "000");

            String format = new SimpleDateFormat("HH:mm", Locale.CHINA).format(time);
            //根据当天零点判断是否是今天、明天、后天或昨天
            if (time >= currentTime && time < currentTime + 24 * 3600 * 1000) {
                return "今天 " + format;
            } else if (time >= currentTime + 24 * 3600 * 1000 && time < currentTime + 2 * 24 * 3600 * 1000) {
                return "明天 " + format;
            } else if (time >= currentTime + 2 * 24 * 3600 * 1000 && time < currentTime + 3 * 24 * 3600 * 1000) {
                return "后天 " + format;
            } else if (time >= currentTime - 24 * 3600 * 1000 && time < currentTime) {
                return "昨天 " + format;
            } else {
                // Anything earlier than yesterday or from three days ahead on gets month, day and
                // time.
                return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(time);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Reached only when parsing the formatted date fails. It shows month-day and the hour in
        // Asia/Shanghai followed by "点".
        long time = Long.parseLong(updateTime + "000");
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        calendar.setTimeInMillis(time);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);  // 时
        return new SimpleDateFormat("MM-dd", Locale.CHINA).format(time) + " " + hour + "点";
    }

    /** The name some screens use for addTagViewsWithFallback. */
    public static void addGameTags(Context context, LinearLayout tagLayout, String block, List<TagStyleEntity> tags) {
        addTagViewsWithFallback(context, tagLayout, block, tags);
    }
}
