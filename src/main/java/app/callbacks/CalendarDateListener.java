package app.callbacks;

import android.widget.CalendarView;

import vn.zalnorio.a1000subs.zActivityAdmin;

public final class CalendarDateListener implements CalendarView.OnDateChangeListener {
    public final zActivityAdmin admin;

    public CalendarDateListener(zActivityAdmin admin) {
        this.admin = admin;
    }
    public void onSelectedDayChange(CalendarView calendarView, int year, int month, int dayOfMonth) {
        int m = month + 1;
        String csMonth;
        if(m < 10){
            csMonth = "0"+String.valueOf(m);
        }else{
            csMonth = String.valueOf(m);
        }
        String csDay;
        if(dayOfMonth < 10){
            csDay = "0"+String.valueOf(dayOfMonth);
        }else{
            csDay = String.valueOf(dayOfMonth);
        }
        admin.selectedDate = String.valueOf(year) +"."+ csMonth +"."+ csDay;
        admin.getListPayments();
        admin.getCampaigns();
    }
}
