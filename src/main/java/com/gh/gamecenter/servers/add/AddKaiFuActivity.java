/*
 * Lets a user add server-opening entries for a game and hands the updated list back to the caller.
 * The intent factory packs an entry, the existing list, a game id and a preselected time, and
 * onCreate unpacks them into ServerCalendarViewModel and binds its calendar list to the layout.
 * Row clicks either ask the view model to autofill or open a bottom date-time picker whose minute
 * wheel offers only minuteOptions, and the picked time goes into the clicked row's entity in
 * seconds. Tapping the title submits, and the view model's LiveData then either finishes with
 * RESULT_OK or shows a failure toast.
 */
package com.gh.gamecenter.servers.add;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.gh.base.BaseToolbarActivity;
import com.gh.base.ItemClickListener;
import com.gh.common.util.IntArrayWheelAdapter;
import com.gh.gamecenter.databinding.KaifuAddBinding;
import com.gh.gamecenter.entity.ServerCalendarEntity;
import com.ghyx.game.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 新增开服
 *
 */
public final class AddKaiFuActivity extends BaseToolbarActivity {
    /**
     * The only instance, since the factory's constructor is private; callers build launch intents
     * through it.
     */
    public static final AddKaiFuIntentFactory INTENT_FACTORY = new AddKaiFuIntentFactory();

    /**
     * Epoch milliseconds from the kaifuSelectTime extra, which defaults to 0 when the extra is
     * missing; null or 0 means no preselected day, so the picker starts at the current moment.
     */
    private Long selectTime;
    /**
     * Minute values the picker offers, in ascending order; the wheel and the Date it returns hold
     * an index into this array, not a minute.
     */
    public final int[] minuteOptions = new int[]{0, 5, 10, 20, 30, 40, 50};
    /**
     * Sixty days in milliseconds (86400000 × 60 = 5184000000), used on each side of now for the
     * picker's range.
     */
    private final long rangeMillis = 86400000L * 60L;

    public ServerCalendarViewModel viewModel;
    private KaifuAddBinding binding;

    public AddKaiFuActivity() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kaifu_add;
    }

    /**
     * Finds the index of the closest entry in minuteOptions by keying each absolute difference to
     * its index. Ties go to the larger option because a later put overwrites an earlier one:
     * minute 15 is 5 away from both 10 and 20 and yields index 3 (20), minute 37 yields index 4
     * (40), and minute 57 yields index 6 (50).
     */
    private int nearestMinuteIndex(int minute) {
        Map<Integer, Integer> binds = new HashMap<>();

        int index = 0;
        for (int i = 0; i < this.minuteOptions.length; i++) {
            binds.put(Math.abs(this.minuteOptions[i] - minute), i);
        }
        // The map is never empty, so the smallest difference always has an index; the 0 default
        // only covers the boxed lookup.
        Integer result = binds.get(Collections.min(binds.keySet()));
        if (result != null) {
            index = result;
        }
        return index;
    }

    /**
     * Builds and shows the picker on the preselected day at the current hour and minute, or on now
     * if there is none. The listener gets the chosen Date with a minuteOptions index as its
     * minute, or a null Date when the clear text is tapped.
     */
    public final void showTimePicker(OnTimeSelectListener listener) {
        Calendar selectedDate = Calendar.getInstance();
        if (this.selectTime == null || this.selectTime.longValue() == 0) {
            selectedDate.setTime(new Date(System.currentTimeMillis()));
        } else {
            // Only the day comes from selectTime; fields 11 and 12 are Calendar.HOUR_OF_DAY and
            // Calendar.MINUTE, copied from the current time.
            Calendar curCalendar = Calendar.getInstance();
            curCalendar.setTime(new Date(System.currentTimeMillis()));
            Calendar calendar = Calendar.getInstance();
            Long l = this.selectTime;
            calendar.setTime(new Date(l != null ? l.longValue() : 0));
            calendar.set(11, curCalendar.get(11));
            calendar.set(12, curCalendar.get(12));
            selectedDate.setTime(calendar.getTime());
        }
        // the minute wheel works with indices into minuteOptions
        selectedDate.set(12, nearestMinuteIndex(selectedDate.get(12)));

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        boolean[] booleans = {true, true, true, true, true, false};
        // Only days within rangeMillis before or after now can be picked.
        startDate.setTime(new Date(System.currentTimeMillis() - this.rangeMillis));
        endDate.setTime(new Date(System.currentTimeMillis() + this.rangeMillis));
        TimePickerBuilder pvTimeBuilder = new TimePickerBuilder(this, listener);
        pvTimeBuilder.setType(booleans);
        pvTimeBuilder.setCancelText("取消");
        pvTimeBuilder.setSubmitText("确定");
        pvTimeBuilder.setTitleSize(15);
        pvTimeBuilder.setOutSideCancelable(false);
        pvTimeBuilder.isCyclic(false);
        pvTimeBuilder.setSubmitColor(ContextCompat.getColor(this, R.color.theme_font));
        pvTimeBuilder.setCancelColor(ContextCompat.getColor(this, R.color.hint));
        pvTimeBuilder.setTitleBgColor(-1);
        pvTimeBuilder.setBgColor(-1);
        pvTimeBuilder.setDate(selectedDate);
        pvTimeBuilder.setRangDate(startDate, endDate);
        pvTimeBuilder.setLabel("年", "月", "日", "时", "分", "");
        pvTimeBuilder.isCenterLabel(false);
        pvTimeBuilder.isDialog(true);
        pvTimeBuilder.setContentTextSize(15);
        TimePickerView pvTime = pvTimeBuilder.build();
        Dialog dialog = pvTime.getDialog();
        // Swaps the minute wheel's contents for minuteOptions, so positions 0 to 6 show 0, 5, 10,
        // 20, 30, 40 and 50.
        WheelView minuteWheelView = (WheelView) dialog.findViewById(R.id.min);
        minuteWheelView.setAdapter(new IntArrayWheelAdapter(this.minuteOptions));
        if (dialog != null) {
            // The picker sits full
            // width at the bottom of the screen.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            ViewGroup Layout = pvTime.getDialogContainerLayout();
            Layout.setLayoutParams(params);

            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
            }
            TextView cancelText = (TextView) dialog.findViewById(R.id.btnCancel);
            // Characters 7–8 are "清空", after "取消" and five spaces.
            SpannableString text = new SpannableString("取消     清空");
            text.setSpan(new ClearSpan(listener), 7, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            cancelText.setText(text);
            // LinkMovementMethod routes taps on this text to the ClearSpan; without it the clear
            // part would not respond.
            cancelText.setMovementMethod(LinkMovementMethod.getInstance());
            dialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle("新增开服");

        this.selectTime = getIntent().getLongExtra("kaifuSelectTime", 0L);

        // Obtained from the activity's ViewModelProvider, so the same view model is kept across
        // configuration changes.
        ViewModelProvider viewModelProvider = ViewModelProviders.of(this);
        this.viewModel = viewModelProvider.get(ServerCalendarViewModel.class);

        ServerCalendarViewModel serverCalendarViewModel = this.viewModel;
        if (serverCalendarViewModel != null) {
            // Missing extras fall back to an empty entity, an empty list and an empty game id, so
            // initCalendar never gets null.
            ServerCalendarEntity entity = (ServerCalendarEntity) getIntent().getParcelableExtra("ServerCalendarEntity");
            if (entity == null) {
                entity = new ServerCalendarEntity();
            }
            ArrayList<ServerCalendarEntity> kaifuList = getIntent().getParcelableArrayListExtra("kaifuList");
            if (kaifuList == null) {
                kaifuList = new ArrayList<>();
            }
            String stringExtra = getIntent().getStringExtra("gameId");
            String gameID = stringExtra != null ? stringExtra : "";
            serverCalendarViewModel.initCalendar(entity, kaifuList, gameID);
        }

        ServerCalendarViewModel serverCalendarViewModel2 = this.viewModel;
        if (serverCalendarViewModel2 != null) {
            LiveData liveData = serverCalendarViewModel2.getCalendarLiveData();
            if (liveData != null) {
                // Receives the submit result: a null list shows a failure toast and leaves the
                // screen open, otherwise the list goes back under GAME_DETAIL_ADD_KAIFU_KEY and
                // the activity closes.
                liveData.observe(this, new Observer<ArrayList<ServerCalendarEntity>>() {
                    @Override
                    public final void onChanged(ArrayList<ServerCalendarEntity> arrayList) {
                        if (arrayList == null) {
                            toast(R.string.post_failure_hint);
                        } else {
                            Intent intent = new Intent();
                            intent.putParcelableArrayListExtra("GAME_DETAIL_ADD_KAIFU_KEY", arrayList);
                            setResult(RESULT_OK, intent);
                            toast("提交成功");
                            finish();
                        }
                    }
                });
            }
        }

        // mContentView is the layout inflated by the base class from getLayoutId.
        this.binding = KaifuAddBinding.bind(this.mContentView);
        KaifuAddBinding kaifuAddBinding = this.binding;
        if (kaifuAddBinding != null) {
            ServerCalendarViewModel serverCalendarViewModel3 = this.viewModel;
            kaifuAddBinding.setServerCalendars(serverCalendarViewModel3 != null ? serverCalendarViewModel3.getCalendarList() : null);
        }

        KaifuAddBinding kaifuAddBinding2 = this.binding;
        if (kaifuAddBinding2 != null) {
            // obj is the row's position in the calendar list. Row 0 never opens the picker: its
            // kaifu_add_name view autofills the note and any other view autofills the time. Other
            // rows open the picker only from kaifu_add_time, and values that are not Integer are
            // ignored.
            kaifuAddBinding2.setViewModel(new ItemClickListener<Object>() {
                @Override
                public final void onItemClick(View view, Object obj) {
                    if (obj instanceof Integer) {
                        if (Objects.equals(obj, 0)) {
                            if (view.getId() == R.id.kaifu_add_name) {
                                ServerCalendarViewModel serverCalendarViewModel = viewModel;
                                if (serverCalendarViewModel != null) {
                                    serverCalendarViewModel.autoFillNote();
                                }
                            } else {
                                ServerCalendarViewModel serverCalendarViewModel2 = viewModel;
                                if (serverCalendarViewModel2 != null) {
                                    serverCalendarViewModel2.autoFillTime();
                                }
                            }
                        } else if (view.getId() == R.id.kaifu_add_time) {
                            // The result is written to the entity at position obj, so that
                            // position must be a valid index into getCalendarList.
                            showTimePicker(new OnTimeSelectListener() {
                                @Override
                                public final void onTimeSelect(Date date, View view) {
                                    if (date != null) {
                                        // the picker returns an index into minuteOptions as the minute
                                        int minute = date.getMinutes();
                                        // For example, a picked index of 4 becomes minute 40.
                                        date.setMinutes(minuteOptions[minute]);
                                    }
                                    ServerCalendarViewModel serverCalendarViewModel = viewModel;
                                    ArrayList<ServerCalendarEntity> calendarList = serverCalendarViewModel != null ? serverCalendarViewModel.getCalendarList() : null;
                                    // Throws NullPointerException if there is no view model or
                                    // list, rather than skipping the write.
                                    Objects.requireNonNull(calendarList);
                                    ServerCalendarEntity serverCalendarEntity = calendarList.get(((Number) obj).intValue());

                                    // Stores seconds since the epoch, so 12345678 ms becomes
                                    // 12345; a null date from the clear span sets 0.
                                    serverCalendarEntity.setTime(date == null ? 0 : date.getTime() / 1000);
                                }
                            });
                        }
                    }
                }
            });
        }

        KaifuAddBinding kaifuAddBinding3 = this.binding;
        if (kaifuAddBinding3 != null) {
            TextView textView = kaifuAddBinding3.titleView;
            if (textView != null) {
                // The toolbar title acts as the submit button; the outcome arrives through the
                // LiveData observer above.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        ServerCalendarViewModel serverCalendarViewModel = viewModel;
                        if (serverCalendarViewModel != null) {
                            serverCalendarViewModel.submit(AddKaiFuActivity.this);
                        }
                    }
                });
            }
        }
    }


    /**
     * Its extra keys must match the ones onCreate reads: ServerCalendarEntity, gameId, kaifuList
     * and kaifuSelectTime.
     */
    public static final class AddKaiFuIntentFactory {
        private AddKaiFuIntentFactory() {
        }

        public final Intent createIntent(Context context, ServerCalendarEntity entity, ArrayList<ServerCalendarEntity> kaifuList, String gameId, long selectTime){
            Intent intent = new Intent(context, AddKaiFuActivity.class);
            intent.putExtra("ServerCalendarEntity", entity);
            intent.putExtra("gameId", gameId);
            intent.putParcelableArrayListExtra("kaifuList", kaifuList);
            intent.putExtra("kaifuSelectTime", selectTime);
            return intent;
        }
    }

}
