/*
 * Formats second-based timestamps as relative day labels, and builds small tag TextViews inside a
 * LinearLayout. fillTags and fillTagsWithMargin clear the layout and create one view per tag
 * through createTagView or createServerTagView. Every tag but the last gets a right margin, and
 * filling stops once the layout holds three children. Tag colors come from the tag's style data as
 * hex without '#', from LocalDataSyncer for locally known tags, or fixed green for two literal
 * tags.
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

public class TagViewUtils {
    /**
     * time is in seconds, and appending 000 turns it into milliseconds, so 1700000000 becomes
     * 1700000000000.
     */
    public static String formatTime(long time) {
        long tomorrowOfToday;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            Date yesterdayOfToday = new Date();
            // Formatting now as yyyy-MM-dd in Asia/Shanghai and parsing that back gives the start
            // of today in milliseconds there; tomorrowOfToday ends up holding that midnight.
            String endTiem = sdf.format(yesterdayOfToday);
            Date date1 = sdf.parse(endTiem);
            tomorrowOfToday = date1.getTime();
            long currentTime = Long.parseLong(time + "000");

            SimpleDateFormat hmSDF = new SimpleDateFormat("HH:mm", Locale.CHINA);
            String hmString = hmSDF.format(currentTime);
            // The buckets are whole 86400000 ms days from that midnight: [0,1) is today, [1,2)
            // tomorrow, [2,3) the day after, and [-1,0) yesterday. Anything else gets MM-dd HH:mm.
            // Example: midnight plus 30 hours falls in the tomorrow bucket.
            if (currentTime >= tomorrowOfToday && currentTime < tomorrowOfToday + 86400000) {
                return "今天 " + hmString;
            } else if (currentTime >= tomorrowOfToday + 86400000 && currentTime < tomorrowOfToday + 2 * 86400000) {
                return "明天 " + hmString;
            } else if (currentTime >= tomorrowOfToday + 2 * 86400000 && currentTime < tomorrowOfToday + 3 * 86400000) {
                return "后天 " + hmString;
            } else if (currentTime >= tomorrowOfToday - 86400000 && currentTime < tomorrowOfToday) {
                return "昨天 " + hmString;
            } else {
                SimpleDateFormat dateSDF = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
                return dateSDF.format(currentTime);
            }

        } catch (ParseException e) {
            e.printStackTrace();
            long currentTime = Long.parseLong(time + "000");
            // The fallback label is month-day, a space, the Shanghai hour without a leading zero,
            // and then 点.
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
            calendar.setTimeInMillis(currentTime);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            SimpleDateFormat dateSpf = new SimpleDateFormat("MM-dd", Locale.CHINA);
            String date = dateSpf.format(currentTime);
            return date + " " + hour + "点";
        }


    }

    /**
     * Returns null only in the last branch, when LocalDataSyncer has no color for the tag; the two
     * fixed tags and the type-styled path always return a view.
     */
    private static TextView createTagView(Context context, String tag, int rightMargin, String tagFrom, TagStyleEntity tagStyleData) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = rightMargin;
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f);
        textView.setSingleLine();
        textView.setText(tag);
        if ("官方版".equals(tag) || "已关注".equals(tag)) {
            textView.setBackgroundResource(R.drawable.border_green_bg);
            textView.setTextColor(ContextCompat.getColor(context, R.color.tag_green));
        } else if (!TextUtils.isEmpty(tagFrom) && "type".equals(tagFrom) && tagStyleData != null) {

            // Style colors arrive without '#'. Color.parseColor throws IllegalArgumentException
            // when the value is not a valid color.
            String color = "#" + tagStyleData.getColor();
            GradientDrawable gradientDrawable = new GradientDrawable();
            // border gives a transparent fill with a 1dp stroke and colored text; any other style
            // fills the shape with the color and uses white text.
            if ("border".equals(tagStyleData.getStyle())) {
                gradientDrawable.setColor(Color.TRANSPARENT);
                gradientDrawable.setStroke(DensityUtils.dip2px(context, 1), Color.parseColor(color));
                textView.setTextColor(Color.parseColor(color));
            } else {
                gradientDrawable.setColor(Color.parseColor(color));
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                textView.setTextColor(Color.WHITE);
            }
            gradientDrawable.setCornerRadius(DensityUtils.dp2px(3));
            textView.setBackgroundDrawable(gradientDrawable);

        } else {
            String color = LocalDataSyncer.getInstance(context).getTagColor(tag);
            if (color == null) {
                return null;
            }
            int parsedColor = Color.parseColor(color);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.TRANSPARENT);
            gradientDrawable.setStroke(DensityUtils.dip2px(context, 1), parsedColor);
            gradientDrawable.setCornerRadius(DensityUtils.dp2px(3));
            textView.setBackgroundDrawable(gradientDrawable);
            textView.setTextColor(parsedColor);
        }
        textView.setLayoutParams(params);
        textView.setPadding(DensityUtils.dip2px(context, 4), 0, DensityUtils.dip2px(context, 4), DensityUtils.dip2px(context, 1));
        return textView;
    }

    /**
     * @param linearLayout 标签父容器
     * @param tagFrom      标签类型
     * @param tags         标签
     */
    public static void fillTags(Context context, LinearLayout linearLayout, String tagFrom, List<TagStyleEntity> tags) {
        // Clearing first keeps repeated binds on the same layout from piling up tags.
        linearLayout.removeAllViews();
        if (tags == null || tags.isEmpty()) {
            TextView tagView = createTagView(context, "官方版", 0, tagFrom, null);
            linearLayout.addView(tagView);
            return;
        }
        for (int i = 0; i < tags.size(); i++) {
            TextView tagView;
            // Only the last tag has no right margin; the others get 8dp.
            if (i == tags.size() - 1) {
                tagView = createTagView(context, tags.get(i).getName(), 0, tagFrom, tags.size() > i ? tags.get(i) : null);
            } else {
                tagView = createTagView(context, tags.get(i).getName(), DensityUtils.dip2px(context, 8), tagFrom, tags.size() > i ? tags.get(i) : null);
            }
            // Tags with no local color are skipped. Because the cap counts children, later tags
            // can fill their place, up to three.
            if (tagView != null) {
                linearLayout.addView(tagView);
            }
            if (linearLayout.getChildCount() == 3) {
                break;
            }
        }
    }

    public static void fillTagsDefaultMargin(Context context, LinearLayout linearLayout, List<TagStyleEntity> tagStyles) {
        fillTagsWithMargin(context, linearLayout, tagStyles, 8);
    }

    public static void fillTagsWithMargin(Context context, LinearLayout linearLayout, List<TagStyleEntity> tagStyles, int marginDp) {
        linearLayout.removeAllViews();
        if (tagStyles == null || tagStyles.isEmpty()) {
            return;
        }
        int count = tagStyles.size();
        for (int i = 0; i < count; i++) {
            // createServerTagView always passes type with non-null style data, so createTagView's
            // null branch is never reached and no null check is needed here.
            TextView tagView = createServerTagView(context, tagStyles.get(i), i == count - 1 ? 0 : DensityUtils.dip2px(context, marginDp));
            linearLayout.addView(tagView);
            if (linearLayout.getChildCount() == 3) {
                break;
            }
        }
    }

    /**
     * A non-empty background switches to a 10sp view whose background comes from
     * DrawableView.getServerDrawable with that hex. Otherwise it falls back to the 9sp type-styled
     * view from createTagView.
     */
    private static TextView createServerTagView(Context context, TagStyleEntity tagStyle, int rightMargin) {
        if (TextUtils.isEmpty(tagStyle.getBackground())) {
            return createTagView(context, tagStyle.getName(), rightMargin, "type", tagStyle);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = rightMargin;
            TextView textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
            textView.setSingleLine();
            textView.setText(tagStyle.getName());
            textView.setLayoutParams(params);
            textView.setPadding(DensityUtils.dip2px(context, 4), 0, DensityUtils.dip2px(context, 4), DensityUtils.dip2px(context, 1));
            String color = "#" + tagStyle.getColor();
            textView.setTextColor(Color.parseColor(color));
            textView.setBackground(DrawableView.getServerDrawable(Color.parseColor("#" + tagStyle.getBackground())));
            return textView;
        }
    }
}
