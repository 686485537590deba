// Stand-in for the host platform's TimeManagerFactory; derived from this project's calls.
package mellano.epi.util;

import java.util.Date;

public class TimeManagerFactory {
    public static TimeManagerFactory get() {
        return null;
    }

    public Date getCurrentDate() {
        return null;
    }

    public int getCurrentTimeMillis() {
        return 0;
    }
}
