/*
 * Builds a month grid of day cells for a game's server-opening calendar and attaches each fetched
 * server entry to its day. The constructor starts loadServerCalendars, which fetches the game's
 * server list on an IO thread and posts it, or null on failure, to serverCalendars. loadCalendars
 * then reads that posted value, so it needs the list to have arrived first. loadCalendars picks
 * the current, previous or next month from monthType and fills a 49-cell grid using
 * computeMonthDays and computeFirstWeekday. It records today, monthDays and firstDayOffset as
 * shared state and posts the grid to monthCalendars.
 */
package com.gh.gamecenter.gamedetail.fuli.kaifu;



import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import com.gh.common.util.CommonUtilsKt;
import com.gh.gamecenter.entity.CalendarEntity;
import com.gh.gamecenter.entity.GameDetailServer;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.ServerCalendarEntity;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.RetrofitManager;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class KaifuCalendarViewModel extends AndroidViewModel {

	private final GameEntity game;
	private final GameDetailServer gameServer;
	private final MeEntity me;

	private final MutableLiveData<List<CalendarEntity>> monthCalendars;

	public final MutableLiveData<List<CalendarEntity>> getMonthCalendars() {
		return this.monthCalendars;
	}

	private final MutableLiveData<CalendarEntity> selectedCalendar;

	private final MutableLiveData<List<ServerCalendarEntity>> serverCalendars;
	/**
	 * Set as a side effect of loadCalendars from the displayed month; they stay 0 until it first
	 * runs.
	 */
	private int monthDays;
	private int today;
	private int firstDayOffset;

	/**
	 * Selects which month loadCalendars shows relative to the current date; starts as CUR_MONTH.
	 */
	private CalendarMonth monthType;

	public final int getToday() {
		return this.today;
	}

	public final int getFirstDayOffset() {
		return this.firstDayOffset;
	}

	/**
	 * 根据月份计算天数 e.g. year=2018 month=7 return 31
	 *
	 * @param year  年
	 * @param month 月份
	 */
	public final int computeMonthDays(int year, int month) {
		// The day is set to 1 before rolling because roll changes only the day field and wraps
		// within the month, so going back one day from the 1st lands on the month's last day
		// without moving the month; e.g. year=2024, month=2 gives 29.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month - 1);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.roll(Calendar.DAY_OF_MONTH, -1);
		int maxDay = calendar.get(Calendar.DAY_OF_MONTH);
		return maxDay;
	}

	public final GameEntity getGame() {
		return this.game;
	}

	public final GameDetailServer getGameServer() {
		return this.gameServer;
	}

	public final MeEntity getMe() {
		return this.me;
	}

	public final int getMonthDays() {
		return this.monthDays;
	}

	/**
	 * 根据时间转化成时间戳
	 *
	 * @param selectedDay   选择的日
	 * @param selectedMonth 选择的月
	 * @param selectedYear  选择的年
	 */
	public final long toMillis(int selectedDay, int selectedMonth,
							   int selectedYear) {
		// Only year, month and day are set on a calendar created at the current instant, so the
		// result keeps the current time of day; e.g. calling at 15:30 with day 5, month 8, year
		// 2024 gives that date at 15:30 local time.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, selectedYear);
		calendar.set(Calendar.MONTH, selectedMonth - 1);
		calendar.set(Calendar.DAY_OF_MONTH, selectedDay);
		Date date = calendar.getTime();
		long millis = date.getTime();
		return millis;
	}

	public final CalendarMonth getMonthType() {
		return this.monthType;
	}

	public final MutableLiveData<List<ServerCalendarEntity>> getServerCalendars() {
		return this.serverCalendars;
	}

	public final MutableLiveData<CalendarEntity> getSelectedCalendar() {
		return this.selectedCalendar;
	}

	private boolean useCurrentMonth;

	public KaifuCalendarViewModel(Application application, GameEntity game, GameDetailServer gameServer, MeEntity me) {
		super(application);
		this.game = game;
		this.gameServer = gameServer;
		this.me = me;
		this.monthCalendars = new MutableLiveData<>();
		this.selectedCalendar = new MutableLiveData<>();
		this.serverCalendars = new MutableLiveData<>();
		this.monthType = CalendarMonth.CUR_MONTH;
		this.useCurrentMonth = true;
		// Starts the server fetch right away so serverCalendars can hold a value before
		// loadCalendars iterates it.
		loadServerCalendars();
	}

	/**
	 * 获取指定月份第一天的星期几
	 *
	 * @param selectedYear  年
	 * @param selectedMonth 月
	 */
	public final int computeFirstWeekday(int selectedYear, int selectedMonth) {
		// Returns Calendar.DAY_OF_WEEK of the 1st, Sunday being 1 and Saturday 7; loadCalendars
		// uses it as the 1-based grid cell of day 1.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, selectedYear);
		calendar.set(Calendar.MONTH, selectedMonth - 1);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		int firstWeekday = calendar.get(Calendar.DAY_OF_WEEK);
		return firstWeekday;
	}

	@SuppressLint("CheckResult")
	public final void loadCalendars() {
		// No scheduler is applied, so the grid is built on the calling thread; postValue then
		// hands it to observers on the main thread.
		Single
				.create(
						new SingleOnSubscribe<List<CalendarEntity>>() {
							@Override
							public final void subscribe(SingleEmitter<List<CalendarEntity>> emitter) {
								List<CalendarEntity> calendars = new ArrayList<>();
								long curDate = System.currentTimeMillis();
								SimpleDateFormat formatYear = new SimpleDateFormat("yyyy", Locale.CHINA);
								SimpleDateFormat formatMonth = new SimpleDateFormat("MM", Locale.CHINA);
								SimpleDateFormat formatDay = new SimpleDateFormat("dd", Locale.CHINA);
								String yearText = formatYear.format(curDate);
								int selectedYear = Integer.parseInt(yearText);
								String monthText = formatMonth.format(curDate);
								int selectedMonth = Integer.parseInt(monthText);
								// The month shifts only when monthType is not CUR_MONTH or
								// useCurrentMonth is false; PREVIOUS_MONTH steps back with a year
								// wrap (January 2024 becomes December 2023), and every other case
								// is forced to NEXT_MONTH and steps forward (December 2024 becomes
								// January 2025).
								if (getMonthType() != CalendarMonth.CUR_MONTH || !isUseCurrentMonth()) {
									if (getMonthType() == CalendarMonth.PREVIOUS_MONTH) {
										if (selectedMonth == 1) {
											selectedYear--;
											selectedMonth = 12;
										} else {
											selectedMonth--;
										}
									} else {
										setMonthType(CalendarMonth.NEXT_MONTH);
										if (selectedMonth == 12) {
											selectedYear++;
											selectedMonth = 1;
										} else {
											selectedMonth++;
										}
									}
								}

								String dayText = formatDay.format(curDate);
								// today is the day of the current date even when the previous or
								// next month is shown.
								setToday(Integer.parseInt(dayText));
								setMonthDays(computeMonthDays(selectedYear, selectedMonth));
								setFirstDayOffset(computeFirstWeekday(selectedYear, selectedMonth));
								// A month starting on Sunday would put day 1 in cell 1; moving it
								// to 8 leaves the first row blank and starts day 1 in the second
								// row.
								if (getFirstDayOffset() == 1) {
									setFirstDayOffset(8);
								}

								int temp = 0;
								int d = 1;
								// Fills 7 rows of 7 cells; temp counts the days placed so far.
								while (d <= 49) {
									CalendarEntity calendarEntity = new CalendarEntity();
									// Cells before the offset and after the last day get day -1;
									// e.g. a 30-day month with offset 4 blanks cells 1-3, puts
									// days 1-30 in cells 4-33 and blanks the rest.
									if (d < getFirstDayOffset() || getMonthDays() <= temp) {
										calendarEntity.setDay(-1);
										calendars.add(calendarEntity);
									} else {
										++temp;
										calendarEntity.setDay(temp);
										calendarEntity.setMonth(selectedMonth);
										calendarEntity.setYear(selectedYear);
										calendars.add(calendarEntity);
									}
									++d;
								}

								// 最后一行为空时去掉最后 7 格
								if (calendars.get(36).getDay() == -1) {
									// Index 36 lies in the sixth row, so if it is blank the
									// seventh row is blank too; removing indices 48 down to 42
									// from the end keeps the remaining indices valid. The 30-day
									// example drops to 42 cells, while a 31-day month with offset
									// 8 has day 30 at index 36 and keeps all 49.
									for (int i = 1; i <= 7; ++i) {
										calendars.remove(49 - i);
									}
								}

								for (ServerCalendarEntity serverCalendar : getServerCalendars().getValue()) {
									// Server times are in seconds and are scaled to milliseconds
									// before formatting.
									long time = serverCalendar.getTime() * 1000;
									String month = formatMonth.format(Long.valueOf(time));
									int serverMonth = Integer.parseInt(month);
									int serverYear = Integer.parseInt(formatYear.format(Long.valueOf(time)));
									// Month and year must match the shown month, and days match
									// by number, so a server is attached to the cell with the
									// same day of that month.
									if (serverMonth == selectedMonth && serverYear == selectedYear) {
										String day = formatDay.format(Long.valueOf(time));
										int serverDay = Integer.parseInt(day);
										for (CalendarEntity calendarEntity : calendars) {
											// Blank cells hold -1, so they never match a real day;
											// entries are appended to the cell's existing server
											// list.
											if (calendarEntity.getDay() == serverDay) {
												List<ServerCalendarEntity> servers = calendarEntity.getServer();
												servers.add(serverCalendar);
												calendarEntity.setServer(servers);
											}
										}
									}
								}

								emitter.onSuccess(calendars);
							}
						}
				)
				.subscribe(
						new BiResponse<List<CalendarEntity>>() {
							@Override
							public void onSuccess(List<CalendarEntity> data) {
								KaifuCalendarViewModel.this.getMonthCalendars().postValue(data);
							}

							@Override
							public void onFailure(Exception exception) {
								super.onFailure(exception);
								// A failure while building the grid shows a toast instead of
								// posting a grid.
								CommonUtilsKt.toast("开服表日历初始化异常");
							}
						}
				);
	}

	public final boolean isUseCurrentMonth() {
		return this.useCurrentMonth;
	}

	@SuppressLint("CheckResult")
	public final void loadServerCalendars() {
		RetrofitManager retrofit = RetrofitManager.getInstance(getApplication());
		// The request runs on an IO thread and its result is handled on the main thread.
		retrofit.getSensitiveApi().getServerCalendar(game.getId())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BiResponse<List<ServerCalendarEntity>>() {
					@Override
					public void onSuccess(List<ServerCalendarEntity> data) {
						KaifuCalendarViewModel.this.getServerCalendars().postValue(data);
					}

					@Override
					public void onFailure(Exception exception) {
						// Posting null on failure still gives observers a new value.
						KaifuCalendarViewModel.this.getServerCalendars().postValue(null);
					}
				});
	}


	public final void setToday(int today) {

		this.today = today;
	}


	public final void setFirstDayOffset(int firstDayOffset) {

		this.firstDayOffset = firstDayOffset;
	}


	public final void setMonthDays(int monthDays) {

		this.monthDays = monthDays;
	}


	public final void setMonthType(CalendarMonth monthType) {
		this.monthType = monthType;
	}


	/**
	 * Passes the four constructor arguments through; create ignores modelClass and builds a
	 * KaifuCalendarViewModel whatever class is requested.
	 */
	public static final class Factory extends ViewModelProvider.NewInstanceFactory {

		private final Application application;

		private final GameEntity game;

		private final GameDetailServer gameServer;

		private final MeEntity me;

		public Factory(Application mApplication, GameEntity mGame, GameDetailServer mGameServer, MeEntity me) {

			this.application = mApplication;
			this.game = mGame;
			this.gameServer = mGameServer;
			this.me = me;
		}

		@Override
		public <T extends ViewModel> T create(Class<T> modelClass) {
			return (T) new KaifuCalendarViewModel(this.application, this.game, this.gameServer, this.me);
		}
	}
}
