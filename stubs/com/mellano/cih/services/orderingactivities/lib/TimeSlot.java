// Stand-in for the host platform's TimeSlot; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class TimeSlot {
    private boolean available;
    private String slotCode;
    private String slotDescription;
    private String slotSequanceX9;
    private String timeSlot;

    public TimeSlot() {
    }

    public boolean getAvailable() {
        return available;
    }

    public String getSlotCode() {
        return slotCode;
    }

    public String getSlotDescription() {
        return slotDescription;
    }

    public String getSlotSequanceX9() {
        return slotSequanceX9;
    }

    public String getTimeSlot() {
        return timeSlot;
    }

    public void setAvailable(boolean arg0) {
        available = arg0;
    }

    public void setSlotCode(String arg0) {
        slotCode = arg0;
    }

    public void setSlotDescription(String arg0) {
        slotDescription = arg0;
    }

    public void setSlotSequanceX9(String arg0) {
        slotSequanceX9 = arg0;
    }

    public void setTimeSlot(String arg0) {
        timeSlot = arg0;
    }
}
