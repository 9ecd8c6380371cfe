// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, jcenter only, not served).
// A date/time picker in a dialog: a bar with cancel (id btnCancel) and submit buttons over one wheel
// per shown field (the minute wheel has id min). Submit reports the date made of the wheels' current
// positions: year and month/day by value, hour/minute/second by position.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.ghyx.game.R;

import java.util.Calendar;

public class TimePickerView {
    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final TimePickerBuilder options;
    private final Dialog dialog;
    private final LinearLayout container;
    private final WheelView[] wheels = new WheelView[6];
    private final int startYear;

    public TimePickerView(TimePickerBuilder builder) {
        options = builder;
        startYear = builder.startDate != null ? builder.startDate.get(Calendar.YEAR) : DEFAULT_START_YEAR;
        int endYear = builder.endDate != null ? builder.endDate.get(Calendar.YEAR) : DEFAULT_END_YEAR;

        // The picker always sits in a Dialog here, whatever the builder's dialog flag (isDialog)
        // says; the library instead shows it at the bottom of the activity's decor view unless
        // isDialog(true) is set.
        dialog = new Dialog(builder.context);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        FrameLayout root = new FrameLayout(builder.context);
        container = new LinearLayout(builder.context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(builder.bgColor);

        LinearLayout bar = new LinearLayout(builder.context);
        bar.setBackgroundColor(builder.titleBgColor);
        TextView cancel = button(builder.cancelText, builder.cancelColor);
        cancel.setId(R.id.btnCancel);
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = button(builder.submitText, builder.submitColor);
        submit.setOnClickListener(v -> {
            if (options.listener != null) {
                options.listener.onTimeSelect(selectedTime().getTime(), v);
            }
            dismiss();
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        container.addView(bar);

        LinearLayout wheelRow = new LinearLayout(builder.context);
        // Only the years come from setRangDate; every year gets months 1..12 and days 1..31 here,
        // whereas the library narrows the months and days at the ends of the range and gives the
        // day wheel the length of the chosen month.
        int[] from = {startYear, 1, 1, 0, 0, 0};
        int[] to = {endYear, 12, 31, 23, 59, 59};
        for (int i = 0; i < wheels.length; i++) {
            WheelView wheel = new WheelView(builder.context);
            wheel.setAdapter(new RangeAdapter(from[i], to[i]));
            wheel.setCyclic(builder.cyclic);
            wheel.setTextSize(builder.contentTextSize);
            wheel.setLabel(builder.labels[i]);
            if (i == 4) {
                wheel.setId(R.id.min);
            }
            if (builder.type == null || i >= builder.type.length || !builder.type[i]) {
                wheel.setVisibility(android.view.View.GONE);
            }
            wheels[i] = wheel;
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        container.addView(wheelRow);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        dialog.setContentView(root);
        setDate(builder.date != null ? builder.date : Calendar.getInstance());
    }

    private TextView button(String text, int color) {
        TextView view = new TextView(options.context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.titleSize);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * options.context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private void setDate(Calendar date) {
        wheels[0].setCurrentItem(date.get(Calendar.YEAR) - startYear);
        wheels[1].setCurrentItem(date.get(Calendar.MONTH));
        wheels[2].setCurrentItem(date.get(Calendar.DAY_OF_MONTH) - 1);
        wheels[3].setCurrentItem(date.get(Calendar.HOUR_OF_DAY));
        wheels[4].setCurrentItem(date.get(Calendar.MINUTE));
        wheels[5].setCurrentItem(date.get(Calendar.SECOND));
    }

    private Calendar selectedTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, startYear + wheels[0].getCurrentItem());
        calendar.set(Calendar.MONTH, wheels[1].getCurrentItem());
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getCurrentItem() + 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        calendar.set(Calendar.HOUR_OF_DAY, wheels[3].getCurrentItem());
        calendar.set(Calendar.MINUTE, wheels[4].getCurrentItem());
        calendar.set(Calendar.SECOND, wheels[5].getCurrentItem());
        return calendar;
    }

    /**
     * This is never null here; in the library it is null when the picker is not in dialog mode.
     */
    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return container;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** The whole numbers from..to. */
    private static final class RangeAdapter implements WheelAdapter<Integer> {
        private final int from;
        private final int to;

        RangeAdapter(int from, int to) {
            this.from = from;
            this.to = to;
        }

        @Override
        public int getItemsCount() {
            return to - from + 1;
        }

        @Override
        public Integer getItem(int index) {
            return from + index;
        }
    }
}
