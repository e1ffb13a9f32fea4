/*
 * Turns a date picked in the admin calendar into a zero-padded year.month.day string stored as
 * admin.selectedDate, then reloads payments and campaigns.
 */
package app.callbacks;

import android.widget.CalendarView;

import vn.zalnorio.a1000subs.zActivityAdmin;

public final class CalendarDateListener implements CalendarView.OnDateChangeListener {
    public final zActivityAdmin admin;

    public CalendarDateListener(zActivityAdmin admin) {
        this.admin = admin;
    }
    public void onSelectedDayChange(CalendarView calendarView, int year, int month, int dayOfMonth) {
        // CalendarView months are zero-based. For example, month 2 with day 5 becomes "03" and
        // "05" after padding.
        int monthNumber = month + 1;
        String monthText;
        if(monthNumber < 10){
            monthText = "0"+String.valueOf(monthNumber);
        }else{
            monthText = String.valueOf(monthNumber);
        }
        String dayText;
        if(dayOfMonth < 10){
            dayText = "0"+String.valueOf(dayOfMonth);
        }else{
            dayText = String.valueOf(dayOfMonth);
        }
        // selectedDate must be written before the two reload calls below run.
        admin.selectedDate = String.valueOf(year) +"."+ monthText +"."+ dayText;
        admin.getListPayments();
        admin.getCampaigns();
    }
}
