// Stand-in for the host platform's ApDatetime; derived from this project's calls.
package mellano.oms.apcore;

import java.util.Date;

public class ApDatetime {
    public static Date maxDate;
    public static Date minDate;

    /** 1 when the first date is the later, -1 when it is the earlier, 0 when they are the same (a missing date is the earliest). */
    public static int compare(Date arg0, Date arg1) {
        if (arg0 == null || arg1 == null) return arg0 == arg1 ? 0 : arg0 == null ? -1 : 1;
        return Integer.signum(arg0.compareTo(arg1));
    }

    /** The host's current date and time. */
    public static Date getCurrent() {
        return mellano.oms.infra.DateTime.getDate();
    }
}
