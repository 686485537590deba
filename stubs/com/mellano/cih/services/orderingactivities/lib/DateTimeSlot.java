// Stand-in for the host platform's DateTimeSlot; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class DateTimeSlot {
    private String dateString;
    private TimeSlot[] timeSlot;

    public DateTimeSlot() {
    }

    public String getDateString() {
        return dateString;
    }

    public TimeSlot[] getTimeSlot() {
        return timeSlot;
    }

    public void setDateString(String arg0) {
        dateString = arg0;
    }

    public void setTimeSlot(TimeSlot[] arg0) {
        timeSlot = arg0;
    }
}
