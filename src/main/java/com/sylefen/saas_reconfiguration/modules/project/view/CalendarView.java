package com.sylefen.saas_reconfiguration.modules.project.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sylefen.manager_cjzq.R;

import org.joda.time.DateTime;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.client.core.util.ThemeUtils;

/**
 * A month of days, Monday first, under a row with the month and arrows to the months before and
 * after. The class's active days (yyyyMMdd) are drawn bold in the theme colour and the selected
 * day on a theme circle. init draws without telling the listener; selectDate and a tap on a day
 * select it and tell the listener. Rows: 0 month, 1 weekdays, 2 to 7 weeks.
 */
public class CalendarView extends View {

    public interface OnDateSelectedListener {
        void onDateSelected(DateTime date);
    }

    public static final int ROWS = 8;

    public DateTime selectedDate = new DateTime();
    /** The first day of the month shown. */
    public DateTime shownMonth = selectedDate.withDayOfMonth(1).withTimeAtStartOfDay();
    public final Set<String> activeDates = new HashSet<>();
    public OnDateSelectedListener listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float rowHeight;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        rowHeight = 34 * density;
        paint.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Shows the month of selected with selected checked and the dates marked; tells nobody. */
    public void init(DateTime selected, List<String> dates, OnDateSelectedListener listener) {
        this.listener = listener;
        activeDates.clear();
        activeDates.addAll(dates);
        show(selected);
    }

    /** Selects date, turning to its month, and tells the listener. */
    public void selectDate(DateTime date) {
        show(date);
        if (listener != null) {
            listener.onDateSelected(date);
        }
    }

    private void show(DateTime date) {
        selectedDate = date;
        shownMonth = date.withDayOfMonth(1).withTimeAtStartOfDay();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (ROWS * rowHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float baseline = rowHeight / 2 - (paint.descent() + paint.ascent()) / 2;
        int grey = getResources().getColor(R.color.v4_text_999999);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setColor(getResources().getColor(R.color.v4_text_666666));
        canvas.drawText("‹", cellWidth / 2, baseline, paint);
        canvas.drawText(shownMonth.toString(getContext().getString(R.string.date_time_pattern_002)), getWidth() / 2f, baseline, paint);
        canvas.drawText("›", getWidth() - cellWidth / 2, baseline, paint);
        paint.setColor(grey);
        for (int day = 1; day <= 7; day++) {
            canvas.drawText(shownMonth.withDayOfWeek(day).dayOfWeek().getAsShortText(), (day - 0.5f) * cellWidth,
                    rowHeight + baseline, paint);
        }
        int offset = shownMonth.getDayOfWeek() - 1;
        for (int day = 1; day <= shownMonth.dayOfMonth().getMaximumValue(); day++) {
            DateTime date = shownMonth.withDayOfMonth(day);
            float x = ((offset + day - 1) % 7 + 0.5f) * cellWidth;
            float top = (2 + (offset + day - 1) / 7) * rowHeight;
            boolean active = activeDates.contains(date.toString("yyyyMMdd"));
            paint.setTypeface(active ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            paint.setColor(active ? ThemeUtils.getThemeColor() : grey);
            if (date.toLocalDate().equals(selectedDate.toLocalDate())) {
                paint.setColor(ThemeUtils.getThemeColor());
                canvas.drawCircle(x, top + rowHeight / 2, rowHeight / 2 - 1, paint);
                paint.setColor(getResources().getColor(R.color.v4_white_ffffff));
            }
            canvas.drawText(String.valueOf(day), x, top + baseline, paint);
        }
    }

    /** A tap on an arrow turns the month; a tap on a day selects it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        int column = Math.min(6, (int) (event.getX() * 7 / getWidth()));
        int row = (int) (event.getY() / rowHeight);
        int day = (row - 2) * 7 + column - (shownMonth.getDayOfWeek() - 1) + 1;
        if (row == 0 && column == 0) {
            shownMonth = shownMonth.minusMonths(1);
            invalidate();
        } else if (row == 0 && column == 6) {
            shownMonth = shownMonth.plusMonths(1);
            invalidate();
        } else if (row >= 2 && day >= 1 && day <= shownMonth.dayOfMonth().getMaximumValue()) {
            selectDate(shownMonth.withDayOfMonth(day));
        }
        return true;
    }
}
