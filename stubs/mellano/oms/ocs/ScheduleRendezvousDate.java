// Stand-in for the host platform's ScheduleRendezvousDate; derived from this project's calls.
package mellano.oms.ocs;

import java.util.Date;

public class ScheduleRendezvousDate {
    public static boolean doScheduleRendezvousDate(Object arg0, Date arg1, boolean arg2) {
        return false;
    }
}
