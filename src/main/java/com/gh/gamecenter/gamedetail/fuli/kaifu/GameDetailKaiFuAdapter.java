/*
 * Shows a game's server-opening calendar as a RecyclerView grid: seven weekday header cells
 * followed by day cells for either the current or the next month, each marked with the servers
 * opening that day. The constructor wires the tab, hint, cancel and feedback views in the passed
 * binding. Its last step calls switchMonthTab, which flips showingNextMonth and calls
 * refreshCalendar. refreshCalendar rebuilds the month in buildCalendarData off the main thread and
 * publishes it through builtDays, which onComplete copies into calendarDays. Tapping a day opens a
 * detail section through showServerDetail, where listed servers can be edited, and part-time users
 * can add entries. Results return to the hosting Activity with request codes 50 and 51.
 */
package com.gh.gamecenter.gamedetail.fuli.kaifu;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.DataUtils;
import com.gh.common.util.DisplayUtils;
import com.gh.common.util.StringUtils;
import com.ghyx.game.R;
import com.gh.gamecenter.SuggestionActivity;
import com.gh.gamecenter.adapter.viewholder.GameDetailCalenderViewHolder;
import com.gh.gamecenter.databinding.GamedetailItemServerBinding;
import com.gh.gamecenter.entity.CalendarEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.ServerCalendarEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.servers.add.AddKaiFuActivity;
import com.gh.gamecenter.servers.patch.PatchKaifuActivity;
import com.gh.gamecenter.suggest.SuggestType;
import com.fenvifen.adapter.BaseRecyclerAdapter;
import com.fenvifen.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.HttpException;

public class GameDetailKaiFuAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Last server of the most recently opened day. It is passed to AddKaiFuActivity when the
     * feedback button shows its non-feedback label.
     */
    private ServerCalendarEntity lastServer;
    /**
     * Starts true so the first switchMonthTab call from setupViews flips it to false, and the
     * current month is built first.
     */
    private boolean showingNextMonth = true;
    /**
     * Formatted date of the day last opened in showServerDetail. It is used in the feedback
     * suggestion text.
     */
    private String serverDate;
    private GamedetailItemServerBinding binding;

    /**
     * markReady sets this to true inside the constructor before setupViews runs, so setupViews and
     * buildCalendarData both read true.
     */
    private boolean ready;
    private final String[] weekdayNames;
    /**
     * DAY_OF_WEEK of the month's first day (Sunday 1 through Saturday 7), with Sunday replaced by
     * 8. buildCalendarData writes this field and the two below on its worker thread.
     */
    private int firstWeekday;
    private int daysInMonth;
    /**
     * Day of month of the current date. onBindViewHolder compares cells against it only while the
     * current month is shown.
     */
    private int today;


    private List<ServerCalendarEntity> serverList;
    /**
     * Backing list for getItemCount and bind. It is changed only in onComplete, on the observer
     * thread.
     */
    private List<CalendarEntity> calendarDays;
    /**
     * Declared volatile so the list assigned on the worker thread is visible when onComplete reads
     * it.
     */
    private volatile List<CalendarEntity> builtDays;
    private GameEntity game;
    private MeEntity me;
    private SharedPreferences mPreference;

    /**
     * calendarDays must exist before setupViews runs, because setupViews ends in switchMonthTab
     * and refreshCalendar. mContext must be an Activity, since later startActivityForResult calls
     * cast it.
     */
    public GameDetailKaiFuAdapter(Context context, List<ServerCalendarEntity> serverList, GamedetailItemServerBinding binding, GameEntity game, MeEntity me) {
        super(context);
        weekdayNames = context.getResources().getStringArray(R.array.weekdays);
        this.game = game;
        this.serverList = serverList;
        this.binding = binding;
        this.me = me;
        mPreference = PreferenceManager.getDefaultSharedPreferences(mContext);
        ready = false;
        calendarDays = new ArrayList<>();
        markReady();
        setupViews();

    }

    private void markReady() {
        ready = true;
    }

    private void setupViews() {
        // 显示引导气泡
        if (mPreference.getBoolean("showKaifuDetailHint", true)) {
            long currentTime = System.currentTimeMillis();
            SimpleDateFormat monthFormat = new SimpleDateFormat("MM", Locale.CHINA);
            int currentMonth = Integer.parseInt(monthFormat.format(currentTime));
            for (ServerCalendarEntity server : serverList) {
                long serverTime = server.getTime() * 1000L;
                int serverMonth = Integer.parseInt(monthFormat.format(serverTime));
                if (serverMonth == currentMonth) {
                    binding.o.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        binding.n.setOnClickListener(this::dismissKaifuHint);

        // 默认日历显示月份
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat monthFormat = new SimpleDateFormat("MM", Locale.CHINA);
        SimpleDateFormat fullTextMonth = new SimpleDateFormat("yyyy年M月", Locale.CHINA);
        int currentMonth = Integer.parseInt(monthFormat.format(currentTime));
        int serverMonth = -1;
        long firstServerTime = 0;
        // Walks serverList while entries are in the current month or already past, and stops at
        // the first entry that is neither. After the loop, serverMonth and firstServerTime
        // describe that entry, or the last entry if none stopped the loop. With an empty list they
        // stay -1 and 0.
        for (ServerCalendarEntity server : serverList) {
            firstServerTime = server.getTime() * 1000L;
            serverMonth = Integer.parseInt(monthFormat.format(firstServerTime));
            if (serverMonth == currentMonth || firstServerTime <= currentTime) {

                continue;
            }
            break;
        }
        binding.l.setText(fullTextMonth.format(currentTime));
        // Tab u is hidden unless the entry found above lies after now and outside the current
        // month. Example: an empty list leaves firstServerTime at 0, which is not after now, so u
        // is hidden. When u is shown, it is always labelled with the next calendar month.
        if (serverMonth == currentMonth || firstServerTime <= currentTime) {

            binding.u.setVisibility(View.GONE);
        } else {

            Calendar nextMonth = Calendar.getInstance();
            nextMonth.add(Calendar.MONTH, 1);
            binding.u.setText(fullTextMonth.format(nextMonth.getTime()));
            binding.u.setVisibility(View.VISIBLE);
        }

        // 如果当前没有活跃，改为显示日历在“下个月”tab下
        if (!ready) {
            binding.u.setBackgroundResource(R.drawable.calendar_bar_select);
            binding.u.setTextColor(Color.WHITE);
            binding.l.setVisibility(View.GONE);
        } else {
            binding.l.setVisibility(View.VISIBLE);
        }

        binding.u.setOnClickListener(this::onNextMonthClick);
        binding.l.setOnClickListener(this::onCurrentMonthClick);
        binding.d.setOnClickListener(this::onCancelClick);
        binding.k.setOnClickListener(this::onFeedbackClick);

        // Runs once at startup to select the current-month tab and build its calendar.
        switchMonthTab();
    }


    private void dismissKaifuHint(View view) {
        // Persisting false keeps the bubble hidden on later visits too, since setupViews checks
        // this key.
        mPreference.edit().putBoolean("showKaifuDetailHint", false).apply();
        binding.o.setVisibility(View.GONE);
    }

    private void onNextMonthClick(View v) {
        // Tapping the tab that is already selected does nothing. switchMonthTab only toggles, so
        // calling it here would switch away.
        if (showingNextMonth) {

            return;
        }

        switchMonthTab();
    }

    private void onCurrentMonthClick(View v) {
        if (!showingNextMonth) {

            return;
        }

        switchMonthTab();
    }

    // 取消按钮
    private void onCancelClick(View v) {
        // Button d acts by its current label: "取消" passes false to binding.b, and any other label
        // hides the detail section.
        if (v instanceof TextView) {
            if (((TextView) v).getText().equals("取消")) {

                binding.b(false);
            } else {
                setSectionVisible(false);
            }
        }
    }

    // 反馈按钮
    private void onFeedbackClick(View v) {
        if (v instanceof TextView) {
            // With the label "有奖反馈", part-time users get binding.b(true) and a toast, while others
            // open a suggestion prefilled with the game name and serverDate. Any other label opens
            // AddKaiFuActivity seeded with lastServer. That call needs serverList to be an
            // ArrayList at runtime, or the cast throws ClassCastException.
            if (((TextView) v).getText().equals("有奖反馈")) {
                if (me != null && me.isPartTime()) {
                    binding.b(true);
                    Utils.a(mContext, "修改开服请直接点击表格上的内容");
                } else {

                    SuggestionActivity.a(mContext,
                            SuggestType.normal, "service", StringUtils.a(game.getName(),
                                    "，", serverDate, "开服信息有误："));
                }
            } else {

                ((Activity) mContext).startActivityForResult(AddKaiFuActivity.c.a(mContext, lastServer, (ArrayList<ServerCalendarEntity>) serverList, game.getId()), 50);
            }
        }
    }

    void switchMonthTab() {
        // The styles match the state being entered. Leaving next month gives l the selected
        // background, and leaving the current month gives it to u.
        if (showingNextMonth) {

            binding.u.setTextColor(Color.BLACK);
            binding.u.setBackgroundDrawable(new ColorDrawable(0));
            binding.l.setTextColor(Color.WHITE);
            binding.l.setBackgroundResource(R.drawable.calendar_bar_select);
        } else {

            binding.u.setBackgroundResource(R.drawable.calendar_bar_select);
            binding.u.setTextColor(Color.WHITE);
            binding.l.setBackgroundDrawable(new ColorDrawable(0));
            binding.l.setTextColor(Color.BLACK);
        }

        showingNextMonth = !showingNextMonth;

        // The detail section f belongs to a day in the month being left, so it is hidden before
        // the grid is rebuilt.
        if (binding.f.getVisibility() == View.VISIBLE) {

            binding.f.setVisibility(View.GONE);
        }

        refreshCalendar();
    }

    public void setSectionVisible(boolean visible) {
        binding.f.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.q.setVisibility(visible ? View.VISIBLE : View.GONE);

        // s is shown exactly when f and q are hidden, and hidden when they are shown.
        binding.s.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    private void refreshCalendar() {
        // buildCalendarData runs on the scheduler given to subscribeOn and emits no items, only
        // completion. onComplete then copies builtDays into calendarDays on the observeOn
        // scheduler.
        Observable.<Integer>create(this::buildCalendarData)
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.a())
                .subscribe(new Response<Integer>() {
                    @Override
                    public void onComplete() {

                        calendarDays.clear();
                        calendarDays.addAll(builtDays);
                        ViewGroup.LayoutParams params = binding.e.getLayoutParams();
                        // The height is one 26dp row plus 45dp for each further row of seven
                        // entries. Example: 49 entries give 45dp*6 + 26dp = 296dp, and 42 entries
                        // give 45dp*5 + 26dp = 251dp, each converted to pixels.
                        params.height = DisplayUtils.a(mContext, 45.0f) * (calendarDays.size() / 7 - 1) + DisplayUtils.a(mContext, 26.0f);
                        binding.e.setLayoutParams(params);

                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        super.onFailure(e);
                    }
                });

    }

    /**
     * Builds the whole month into a local list, which onComplete swaps into calendarDays on the
     * main thread in one clear/addAll.
     */
    private void buildCalendarData(ObservableEmitter emitter) throws Exception {

        List<CalendarEntity> monthData = new ArrayList<>();
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.CHINA);
        SimpleDateFormat monthFormat = new SimpleDateFormat("MM", Locale.CHINA);
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.CHINA);
        int currentYear = Integer.parseInt(yearFormat.format(currentTime));
        int currentMonth = Integer.parseInt(monthFormat.format(currentTime));
        int activeYear = currentYear;
        int activeMonth = currentMonth;

        // With showingNextMonth false the current month is built; otherwise the next month is
        // built. December rolls over to January of the following year.
        if (showingNextMonth || !ready) {
            showingNextMonth = true;
            if (currentMonth == 12) {

                activeYear++;
                activeMonth = 1;
            } else {

                activeMonth++;
            }
        }

        today = Integer.parseInt(dayFormat.format(currentTime));
        daysInMonth = getDaysInMonth(activeYear, activeMonth);
        firstWeekday = getFirstWeekday(activeYear, activeMonth);
        // Sunday becomes 8 so the loop below leaves seven leading blanks; other weekdays leave
        // firstWeekday - 1 blanks. Example: a month starting on Monday (2) gets one blank at index
        // 0 and day 1 at index 1. With the -6 offset in onBindViewHolder, index 1 lands on the
        // first grid cell and index 7 on the seventh, so the columns run Monday to Sunday.
        if (firstWeekday == 1) {

            firstWeekday = 8;
        }

        int dayCount = 0;
        // Fills a fixed 7x7 grid of 49 entries. Cells before the first day and after the last day
        // get -1.
        for (int i = 1; i <= 7 * 7; i++) {

            CalendarEntity data = new CalendarEntity();
            if (i < firstWeekday || daysInMonth <= dayCount) {
                data.setDay(-1);
                monthData.add(data);
            } else {
                dayCount++;
                data.setDay(dayCount);
                monthData.add(data);
            }
        }

        // Index 36 is in the sixth row, so a blank there means the month has already ended and the
        // seventh row is all blank. Removing from index 48 down to 42 keeps the remaining indices
        // valid while deleting. Example: a 30-day month starting on Monday fills indices 1 to 30,
        // so index 36 is blank and 42 entries remain.
        if (monthData.get(6 * 6).getDay() == -1) {

            for (int i = 1; i <= 7; i++) {

                monthData.remove(7 * 7 - i);
            }
        }

        // Each server whose month and year match the built month is attached to the cell with the
        // same day. Blank cells hold -1 and never match. Days without servers keep a null list,
        // which onBindViewHolder uses to hide the label.
        for (ServerCalendarEntity server : serverList) {

            long serverTime = server.getTime() * 1000L;
            int serverMonth = Integer.parseInt(monthFormat.format(serverTime));
            if (serverMonth == activeMonth && Integer.parseInt(yearFormat.format(serverTime)) == activeYear) {

                int day = Integer.parseInt(dayFormat.format(serverTime));
                for (CalendarEntity data : monthData) {

                    if (data.getDay() == day) {

                        List<ServerCalendarEntity> entityList = data.getServer();
                        if (entityList == null) {

                            entityList = new ArrayList<>();
                        }
                        entityList.add(server);
                        data.setServer(entityList);

                    }
                }
            }
        }
        builtDays = monthData;

        emitter.a();
    }

    private int getFirstWeekday(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // Calendar months are 0-based, hence month - 1. The fields that are not set keep the
        // current time's values.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    private int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Rolling DAY_OF_MONTH back one step from the 1st wraps to the month's last day without
        // changing the month. Example: February of a leap year gives 29.
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 is a weekday header cell built in code with a 25dp height. Any other type
        // inflates a day cell.
        if (viewType == 1) {
            TextView weekday = new TextView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.a(mContext, 25.0f));
            weekday.setLayoutParams(params);
            weekday.setGravity(Gravity.CENTER);
            return new WeekViewHolder(weekday);
        } else {

            View view = mLayoutInflater.inflate(
                    R.layout.gamedetail_calendar_item, parent, false);
            return new GameDetailCalenderViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header cells read weekdayNames by position, so R.array.weekdays needs at least seven
        // entries.
        if (holder instanceof WeekViewHolder) {
            ((WeekViewHolder) holder).weekLabel.setText(weekdayNames[position]);
        } else if (holder instanceof GameDetailCalenderViewHolder) {

            final GameDetailCalenderViewHolder calendarHolder = (GameDetailCalenderViewHolder) holder;
            // Day cells read calendarDays at position - 6, so entry 0 is never shown and position
            // 7 shows entry 1. buildCalendarData explains how this lines up the weekdays.
            final CalendarEntity date = calendarDays.get(position - 6);
            if (date.getDay() != -1) {

                int currentDay = date.getDay();
                // Today is highlighted and earlier days are greyed only in the current month; in
                // next month every day uses the normal style. Each branch sets the views it
                // touches because holders are recycled.
                if (currentDay == today && !showingNextMonth) {

                    calendarHolder.calendarDay.setText("今天");
                    calendarHolder.calendarDay.setTextColor(ContextCompat.c(mContext, R.color.red));
                    calendarHolder.calendarKaifu.setBackgroundResource(R.drawable.textview_blue_style);
                } else {

                    if (currentDay < today && !showingNextMonth) {

                        calendarHolder.itemView.setBackgroundColor(Color.parseColor("#10000000"));
                        calendarHolder.calendarHint.setBackgroundResource(R.drawable.kaifu_item_hint_gray);
                    } else {

                        calendarHolder.itemView.setBackgroundDrawable(new ColorDrawable(0));
                        calendarHolder.calendarHint.setBackgroundResource(R.drawable.kaifu_item_hint);
                    }
                    calendarHolder.calendarDay.setText(String.valueOf(currentDay));
                    calendarHolder.calendarDay.setTextColor(ContextCompat.c(mContext, R.color.text_3a3a3a));
                }

                List<ServerCalendarEntity> serverList = date.getServer();
                if (serverList != null) {

                    calendarHolder.calendarKaifu.setVisibility(View.VISIBLE);
                    calendarHolder.calendarHint.setVisibility(View.VISIBLE);
                    int padding = DisplayUtils.a(mContext, 2.0f);
                    calendarHolder.calendarKaifu.setPadding(padding, DisplayUtils.a(mContext, 1.0f), padding, padding);

                    // The label is the first non-empty remark among the day's servers. Without a
                    // remark it reads "新服", or "新服×N" when there is more than one server; three
                    // servers give "新服×3".
                    String remark = null;
                    for (ServerCalendarEntity s : serverList) {

                        if (!TextUtils.isEmpty(s.getRemark())) {

                            remark = s.getRemark();
                            break;
                        }
                    }

                    calendarHolder.calendarKaifu.setText(TextUtils.isEmpty(remark) ?
                            (serverList.size() > 1 ? "新服×" + serverList.size() : "新服") : remark);
                    // Past days get a grey label. Other days get orange when there is a remark and
                    // yellow when there is none.
                    if (currentDay < today && !showingNextMonth) {

                        calendarHolder.calendarKaifu.setBackgroundResource(R.drawable.textview_b3b3b3_bg);
                    } else {

                        calendarHolder.calendarKaifu.setBackgroundResource(TextUtils.isEmpty(remark) ? R.drawable.textview_yellow_bg : R.drawable.textview_orange_bg);
                    }
                } else {
                    calendarHolder.calendarHint.setVisibility(View.GONE);
                    calendarHolder.calendarKaifu.setVisibility(View.INVISIBLE);
                }

                holder.itemView.setEnabled(true);
                holder.itemView.setOnClickListener((View v) -> {
                    onCalendarDayClick(date, calendarHolder, v);
                });
            } else {
                // Blank cells are disabled so their earlier click listener cannot fire. Their
                // text, label and background are cleared for reuse.
                holder.itemView.setEnabled(false);
                calendarHolder.calendarDay.setText("");
                calendarHolder.calendarKaifu.setVisibility(View.INVISIBLE);
                calendarHolder.calendarHint.setVisibility(View.GONE);
                calendarHolder.itemView.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
    }

    private void onCalendarDayClick(CalendarEntity calendar, GameDetailCalenderViewHolder calendarHolder, View v) {

        Calendar calendar1 = Calendar.getInstance();
        // The logged date combines the current year and month with the tapped cell's day.
        DataUtils.a(mContext, "游戏详情开服表按钮", new String[]{game.getName(), calendar1.get(Calendar.YEAR) + "-" + (calendar1.get(Calendar.MONTH) + 1) + "-" + calendar.getDay()});
        DataUtils.a(mContext, "游戏详情_新", new String[]{"开服详情", game.getName() + "->" + calendarHolder.calendarKaifu.getText().toString()});
        showServerDetail(calendar);
    }

    @Override
    public int getItemCount() {
        return calendarDays.size();
    }

    private class WeekViewHolder extends RecyclerView.ViewHolder {

        TextView weekLabel;

        WeekViewHolder(View v) {
            super(v);

            weekLabel = (TextView) v;
        }
    }

    private void showServerDetail(CalendarEntity calendar) {

        // Tapping a day without servers opens nothing for regular users. Part-time users with a
        // non-empty serverList get AddKaiFuActivity seeded with the list's last entry.
        if (calendar == null || calendar.getServer() == null || calendar.getServer().size() == 0) {

            if (me != null && me.isPartTime() && !(serverList.size() <= 0)) {

                ((Activity) mContext).startActivityForResult(AddKaiFuActivity.c.a(mContext, serverList.get(serverList.size() - 1), (ArrayList<ServerCalendarEntity>) serverList, game.getId()), 50);
            }
            return;
        }
        setSectionVisible(true);

        // The title and serverDate use the first server's time, since every server on a cell
        // shares that day.
        long serverDate = calendar.getServer().get(0).getTime() * 1000L;
        SimpleDateFormat yearMonthFormat = new SimpleDateFormat("yyyy年M月d日", Locale.CHINA);
        SimpleDateFormat yearMonthFormat2 = new SimpleDateFormat("yyyy年M月d日", Locale.CHINA);
        binding.q.setText(StringUtils.a(
                yearMonthFormat.format(serverDate), "开服详情（", String.valueOf(calendar.getServer().size()), "）"));

        // The scroll hint c is shown for more than three servers until onCalendarTouch records its
        // dismissal.
        if (calendar.getServer().size() > 3 &&
                mPreference.getBoolean("showCalenderHint", true)) {

            binding.c.setVisibility(View.VISIBLE);
        }
        binding.a(calendar.getServer());
        binding.b(false);
        binding.a((v, bean) -> onServerItemClick(v, bean));
        binding.c.setOnTouchListener((v, event) -> onCalendarTouch(v, event));

        // Kept for the feedback button's add action.
        lastServer = calendar.getServer().get(calendar.getServer().size() - 1);
        this.serverDate = yearMonthFormat2.format(serverDate);
    }

    private void onServerItemClick(View v, Object bean) {

        if (bean instanceof ServerCalendarEntity) {
            ServerCalendarEntity server = (ServerCalendarEntity) bean;
            String type = server.getType();
            // Test-stage entries (删档内测, 不删档内测, 公测) are refused with a toast. All other entries
            // open PatchKaifuActivity with request code 51.
            if ("删档内测".equals(type) || "不删档内测".equals(type) || "公测".equals(type)) {

                Utils.a(mContext, "开测信息不可编辑");
                return;
            }
            ((Activity) mContext).startActivityForResult(PatchKaifuActivity.c.a(mContext, server, game.getId()), 51);
        }
    }

    private boolean onCalendarTouch(View v, MotionEvent event) {

        binding.c.setVisibility(View.GONE);
        mPreference.edit().putBoolean("showCalenderHint", false).apply();
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 6 form the weekday header row, and every later position is a day cell.
        if (position < 7) {
            return 1;
        }
        return 2;
    }
}
