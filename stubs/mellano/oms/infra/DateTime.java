// Stand-in for the host platform's DateTime; derived from this project's calls.
package mellano.oms.infra;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import mellano.epi.util.TimeManagerFactory;
import mellano.epi.util.params.IntegerHolder;
import mellano.epi.util.params.StringHolder;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.infra.domains.LanguageCodeTP;

public class DateTime extends FutureRequest {
    private static final String GUI_TIME = "MM/dd/yyyy HH:mm:ss";
    private static final String GUI_DATE = "MM/dd/yyyy";
    private static final String ORACLE_TIME = "yyyy-MM-dd HH:mm:ss";

    public DateTime() {
    }

    /** The date that many days later; a date holder is moved itself. */
    public static Date addDays(Object arg0, int arg1) {
        if (arg0 instanceof DateHolder) {
            set((DateHolder) arg0, add(value((DateHolder) arg0), Calendar.DAY_OF_MONTH, arg1));
            return value((DateHolder) arg0);
        }
        return arg0 == null ? null : add(toDate(arg0), Calendar.DAY_OF_MONTH, arg1);
    }

    public static void addMinutes(DateHolder arg0, int arg1) {
        set(arg0, add(value(arg0), Calendar.MINUTE, arg1));
    }

    public static Object addMonths(DateHolder arg0, Object arg1) {
        set(arg0, add(value(arg0), Calendar.MONTH, ((Number) arg1).intValue()));
        return ErrorCode.successCN;
    }

    public static void addSeconds(DateHolder arg0, long arg1) {
        if (value(arg0) != null) set(arg0, new Date(value(arg0).getTime() + arg1 * 1000L));
    }

    public static ErrorCode addWorkingDays(DateHolder arg0, Integer arg1) {
        if (value(arg0) == null || arg1 == null) return ErrorCode.errorCN;
        Calendar c = calendar(value(arg0));
        int step = arg1 < 0 ? -1 : 1;
        for (int left = Math.abs(arg1); left > 0; ) {
            c.add(Calendar.DAY_OF_MONTH, step);
            if (c.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY && c.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) left--;
        }
        set(arg0, c.getTime());
        return ErrorCode.successCN;
    }

    public static int compare(Date arg0, Date arg1) {
        return Integer.signum(arg0.compareTo(arg1));
    }

    public static int compareDate(Object arg0, Object arg1) {
        return Integer.signum(day(toDate(arg0)).compareTo(day(toDate(arg1))));
    }

    public static ErrorCode compareDate(Object arg0, Object arg1, IntegerHolder arg2) {
        if (arg0 == null || arg1 == null) return ErrorCode.errorCN;
        arg2.value = compareDate(arg0, arg1);
        return ErrorCode.successCN;
    }

    public static int compareDate(java.util.Calendar arg0, java.util.Calendar arg1, boolean arg2) {
        return arg2 ? compareDate(arg0, arg1) : compare(arg0.getTime(), arg1.getTime());
    }

    public static void compareDateTime(Date arg0, Date arg1, IntegerHolder arg2) {
        arg2.value = compare(arg0, arg1);
    }

    public static Date dateTimeFromFormat(String arg0, String arg1, Object arg2, Object arg3) {
        if (arg0 == null || arg1 == null) return null;
        try {
            return new SimpleDateFormat(arg1).parse(arg0);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String dateTimeToFormat(Date arg0, String arg1, Object arg2, LanguageCodeTP.LanguageCode arg3) {
        return arg0 == null || arg1 == null ? null : new SimpleDateFormat(arg1).format(arg0);
    }

    public static Date fromGuiTime(String arg0) {
        return dateTimeFromFormat(arg0, GUI_TIME, null, null);
    }

    public static Object getCurrentDate(DateHolder arg0) {
        set(arg0, getDate());
        return ErrorCode.successCN;
    }

    public static long getCurrentTime() {
        return getDate().getTime();
    }

    public static Object getCurrentTimeMillis() {
        return getDate().getTime();
    }

    public static Date getDate() {
        return TimeManagerFactory.get().getCurrentDate();
    }

    public static Date getDate(int arg0) {
        return new Date(arg0);
    }

    public static Date getDateInMillis() {
        return getDate();
    }

    /** The date in the pattern; the platform's patterns write the year and the day of the month as YYYY and DD. */
    public static void getDateTimeByFormat(Date arg0, String arg1, StringHolder arg2) {
        if (arg0 != null && arg1 != null && arg2 != null)
            arg2.setValue(new java.text.SimpleDateFormat(arg1.replace('Y', 'y').replace('D', 'd')).format(arg0));
    }

    public static int getDayDiff(Date arg0, Date arg1) {
        return (int) ChronoUnit.DAYS.between(local(arg1), local(arg0));
    }

    public static int getDiffInMonths(Date arg0, Date arg1) {
        return (int) ChronoUnit.MONTHS.between(local(arg1), local(arg0));
    }

    public static Date getMaxTime() {
        return new GregorianCalendar(9999, Calendar.DECEMBER, 31, 23, 59, 59).getTime();
    }

    public static int getMonth(Date arg0) {
        return calendar(arg0).get(Calendar.MONTH);
    }

    public static String getRequestedDateToOracle(Date arg0) {
        return "TO_DATE('" + toOracleTime(arg0) + "', 'YYYY-MM-DD HH24:MI:SS')";
    }

    public static boolean getUseLogicalDate() {
        return false;
    }

    public static int getYear(Date arg0) {
        return calendar(arg0).get(Calendar.YEAR);
    }

    /** The date without its time of day (its day's start): the callers round dates so that the time of day does not count. */
    public static Date roundTime(Date arg0) {
        return arg0 == null ? null : day(arg0);
    }

    public static Date toEndOfDay(Date arg0) {
        if (arg0 == null) return null;
        Calendar c = calendar(day(arg0));
        c.add(Calendar.DAY_OF_MONTH, 1);
        Date end = new Date();
        end.setTime(c.getTimeInMillis() - 1);
        return end;
    }

    public static String toGUIDateFormat(Object arg0) {
        return arg0 == null ? null : new SimpleDateFormat(GUI_DATE).format(toDate(arg0));
    }

    public static String toGuiTime(Date arg0) {
        return dateTimeToFormat(arg0, GUI_TIME, null, null);
    }

    public static String toOracleTime(Date arg0) {
        return dateTimeToFormat(arg0, ORACLE_TIME, null, null);
    }

    public static Object getMinTime() {
        return new Date(0);
    }

    private static Date toDate(Object value) {
        return value instanceof Calendar ? ((Calendar) value).getTime() : (Date) value;
    }

    private static Calendar calendar(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c;
    }

    private static Date add(Date date, int field, int amount) {
        if (date == null) return null;
        Calendar c = calendar(date);
        c.add(field, amount);
        return c.getTime();
    }

    /** The start of the date's day. */
    private static Date day(Date date) {
        return Date.from(local(date).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    private static LocalDate local(Date date) {
        return java.time.Instant.ofEpochMilli(date.getTime()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** A holder's date: its value field, else its getter's. */
    private static Date value(DateHolder holder) {
        return holder.value != null ? holder.value : holder.getValue();
    }

    private static void set(DateHolder holder, Date date) {
        holder.value = date;
        holder.setValue(date);
    }
}
