// Stand-in for the host platform's ApDatetime; derived from this project's calls.
package mellano.oms.apcore;

import java.util.Date;

public class ApDatetime {
    public static Date maxDate;
    public static Date minDate;

    public static int compare(Date arg0, Date arg1) {
        return 0;
    }

    public static Date getCurrent() {
        return null;
    }
}
