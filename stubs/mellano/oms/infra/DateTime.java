// Stand-in for the host platform's DateTime; derived from this project's calls.
package mellano.oms.infra;

import java.util.Date;
import mellano.epi.util.params.IntegerHolder;
import mellano.epi.util.params.StringHolder;
import mellano.epi.util.params.Value;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.infra.domains.LanguageCodeTP;

public class DateTime extends FutureRequest {
    public DateTime() {
    }

    public static Date addDays(Object arg0, int arg1) {
        return null;
    }

    public static void addMinutes(DateHolder arg0, int arg1) {
    }

    public static Object addMonths(DateHolder arg0, Object arg1) {
        return null;
    }

    public static void addSeconds(DateHolder arg0, long arg1) {
    }

    public static ErrorCode addWorkingDays(DateHolder arg0, Integer arg1) {
        return null;
    }

    public static int compare(Date arg0, Date arg1) {
        return 0;
    }

    public static int compareDate(Object arg0, Object arg1) {
        return 0;
    }

    public static ErrorCode compareDate(Object arg0, Object arg1, IntegerHolder arg2) {
        return null;
    }

    public static int compareDate(java.util.Calendar arg0, java.util.Calendar arg1, boolean arg2) {
        return 0;
    }

    public static void compareDateTime(Date arg0, Date arg1, IntegerHolder arg2) {
    }

    public static Date dateTimeFromFormat(String arg0, String arg1, Object arg2, Object arg3) {
        return null;
    }

    public static String dateTimeToFormat(Date arg0, String arg1, Object arg2, LanguageCodeTP.LanguageCode arg3) {
        return null;
    }

    public static Date fromGuiTime(String arg0) {
        return null;
    }

    public static Object getCurrentDate(DateHolder arg0) {
        return null;
    }

    public static long getCurrentTime() {
        return 0;
    }

    public static Object getCurrentTimeMillis() {
        return null;
    }

    public static Date getDate() {
        return null;
    }

    public static Date getDate(int arg0) {
        return null;
    }

    public static Date getDateInMillis() {
        return null;
    }

    /** The date in the pattern; the platform's patterns write the year and the day of the month as YYYY and DD. */
    public static void getDateTimeByFormat(Date arg0, String arg1, StringHolder arg2) {
        if (arg0 != null && arg1 != null && arg2 != null)
            arg2.setValue(new java.text.SimpleDateFormat(arg1.replace('Y', 'y').replace('D', 'd')).format(arg0));
    }

    public static int getDayDiff(Date arg0, Date arg1) {
        return 0;
    }

    public static int getDiffInMonths(Date arg0, Date arg1) {
        return 0;
    }

    public static Date getMaxTime() {
        return null;
    }

    public static int getMonth(Date arg0) {
        return 0;
    }

    public static String getRequestedDateToOracle(Date arg0) {
        return null;
    }

    public static boolean getUseLogicalDate() {
        return false;
    }

    public static int getYear(Date arg0) {
        return 0;
    }

    public static Date roundTime(Date arg0) {
        return null;
    }

    public static Value toEndOfDay(Date arg0) {
        return null;
    }

    public static String toGUIDateFormat(Object arg0) {
        return null;
    }

    public static String toGuiTime(Date arg0) {
        return null;
    }

    public static String toOracleTime(Date arg0) {
        return null;
    }

    public static Object getMinTime() {
        return null;
    }
}
