// Stand-in for the host platform's WFMCommon; derived from this project's calls.
package com.prilano.rci.schemas;

import java.util.Date;

public class WFMCommon {
    public static class TimeInterval {
        private Date finish;
        private String slotCode;
        private String slotDescription;
        private Date start;
        private boolean isAppointmentAvailable;

        public TimeInterval() {
        }

        public Date getFinish() {
            return finish;
        }

        public String getSlotCode() {
            return slotCode;
        }

        public String getSlotDescription() {
            return slotDescription;
        }

        public Date getStart() {
            return start;
        }

        public boolean isIsAppointmentAvailable() {
            return isAppointmentAvailable;
        }

        public void setFinish(Date arg0) {
            finish = arg0;
        }

        public void setIsAppointmentAvailable(boolean arg0) {
            isAppointmentAvailable = arg0;
        }

        public void setSlotCode(String arg0) {
            slotCode = arg0;
        }

        public void setSlotDescription(String arg0) {
            slotDescription = arg0;
        }

        public void setStart(Date arg0) {
            start = arg0;
        }
    }
}
