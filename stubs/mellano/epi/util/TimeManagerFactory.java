// Stand-in for the host platform's TimeManagerFactory; derived from this project's calls.
package mellano.epi.util;

import java.util.Date;

public class TimeManagerFactory {
    private static final TimeManagerFactory instance = new TimeManagerFactory();

    public static TimeManagerFactory get() {
        return instance;
    }

    /** The clock of this machine. */
    public Date getCurrentDate() {
        return new Date();
    }

    /** The clock of this machine, in milliseconds. */
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
