package mellano.oms.cust.infra;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.oms.apcore.ApDatetime;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Static date helpers. Dates equal to DateTime.getMaxTime() count as a sentinel and are handled in
 * the server's default time zone.
 */
public class DateTimeImpl extends DateTime {

	private static final Log _log = LogManagerFactory.get().find(DateTimeImpl.class);

	/**
	 * Converts a Date to the end of the day in the given time zone.
	 * 
	 * @param inputDate
	 *            - input date
	 * @param tz
	 *            - time zone; when null the input date is returned unchanged
	 * @return - a new date, set to the end of the day, or null for a null input
	 */
	public static Date toEndOfDayWithTimeZone(Date inputDate, TimeZone tz) {

		if (inputDate == null) {
			return null;
		}
		Date maxDate = DateTime.getMaxTime();
		
		// The max date is set to the end of the day in the server's default time zone
		if(ApDatetime.compare(maxDate, inputDate)==0){
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(inputDate.getTime());
	        c.set(Calendar.HOUR_OF_DAY, 23);
	        c.set(Calendar.MINUTE, 59);
	        c.set(Calendar.SECOND, 59);
	        return c.getTime();
		}
		
		// No time zone means no alignment; the same Date instance is returned.
		if (tz == null) {
			return inputDate;
		}

		// Milliseconds are not cleared, so the result keeps the input's milliseconds, e.g.
		// 10:15:30.250 becomes 23:59:59.250.
		Calendar c = Calendar.getInstance(tz);

		c.setTimeInMillis(inputDate.getTime());
		c.set(Calendar.HOUR_OF_DAY, 23);
		c.set(Calendar.MINUTE, 59);
		c.set(Calendar.SECOND, 59);

		return c.getTime();
	}

	/**
	 * Compare date with TimeZone; a null time zone means the default one.
	 */
	public static int compareDateWithTZ(Date date1, TimeZone tz1, Date date2, TimeZone tz2) {

		if (tz1 == null) {
			tz1 = TimeZone.getDefault();
		}
		if (tz2 == null) {
			tz2 = TimeZone.getDefault();
		}

		Calendar c1 = new GregorianCalendar(tz1);
		c1.setTime(date1);
		Calendar c2 = new GregorianCalendar(tz2);
		c2.setTime(date2);

		return compareDate(c1, c2, true);
	}
	/**
	 * 
	 * @param default1 Time Zone
	 * @param currentDate currrent Date
	 * @return	offset of the time zone from UTC at the given date, in milliseconds
	 */
	public static long caculateOffsetFromUTC(TimeZone default1, Date currentDate) {

		// Includes daylight saving in effect at currentDate. For example, a zone two hours ahead
		// of UTC gives 7200000.
		return default1.getOffset(currentDate.getTime());
	}
	/**
	 * Keeps the wall-clock fields and reinterprets them in the new zone, which moves the instant.
	 * For example, 10:00:00 in UTC becomes 10:00:00 in the new zone. Null ids or equal ids return
	 * the input unchanged.
	 */
	public static Date shiftTimeZone(Date iDate, String oldTzId, String newtzId) {
		if (oldTzId == null || newtzId == null || newtzId.equals(oldTzId))
			return iDate;
		// The max-date sentinel is never shifted.
		Date maxDate = DateTime.getMaxTime();
		if(ApDatetime.compare(maxDate, iDate)==0)
			return maxDate;

		Date oDate = null;
		Calendar source = Calendar.getInstance(TimeZone.getTimeZone(oldTzId));
		source.setTime(iDate);
		// Milliseconds are copied from the source as well, so no field comes from the current time.
		Calendar target = Calendar.getInstance(TimeZone.getTimeZone(newtzId));
		target.set(Calendar.DATE, source.get(Calendar.DATE));
		target.set(Calendar.MONTH, source.get(Calendar.MONTH));
		target.set(Calendar.YEAR, source.get(Calendar.YEAR));
		target.set(Calendar.HOUR_OF_DAY, source.get(Calendar.HOUR_OF_DAY));
		target.set(Calendar.MINUTE, source.get(Calendar.MINUTE));
		target.set(Calendar.SECOND, source.get(Calendar.SECOND));
		target.set(Calendar.MILLISECOND, source.get(Calendar.MILLISECOND));
		oDate = target.getTime();
		return oDate;
	}

	/**
	 * 
	 * @param date Date to be rounded 
	 * @param tz time zone id
	 * @return	the same date rounded down to 12am by time zone String
	 */
	public static Date roundTimeWithTimeZone(Date date, String tz) {

		Date maxDate = DateTime.getMaxTime();
		// The sentinel is rounded in the server's default zone, not in tz.
		if(ApDatetime.compare(maxDate, date)==0){
			Calendar c = new GregorianCalendar();
			c.setTime(date);
			c.set(Calendar.HOUR, 0);
			c.set(Calendar.MINUTE, 0);
			c.set(Calendar.SECOND, 0);
			c.set(Calendar.MILLISECOND, 0);
			c.set(Calendar.AM_PM, Calendar.AM);

			return c.getTime();
		}

		// An unknown time zone id makes TimeZone.getTimeZone fall back to GMT.
		Calendar c = new GregorianCalendar(TimeZone.getTimeZone(tz));
		c.setTime(date);
		// HOUR set to 0 together with AM_PM set to AM gives 00:00:00.000 on the date as seen in
		// tz.
		c.set(Calendar.HOUR, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		c.set(Calendar.AM_PM, Calendar.AM);

		return c.getTime();
	}

	/**
	 * 
	 * @param dateAsString 
	 * @param tz time zone
	 * @param dateFormatPattern customer specified date format
	 * @return date according to Date format and Time zone
	 */
	public static Date parseDatewithTimeZone(String dateAsString, TimeZone tz, String dateFormatPattern) {
		
		DateFormat formatter = new SimpleDateFormat(dateFormatPattern);
		// The text is first parsed in the default zone only to detect the max-date sentinel. It is
		// then parsed again in tz.
		Date maxDate = DateTime.getMaxTime();
		Date targetDateMax = null;
		if (dateAsString != null) {
			try{
				targetDateMax = formatter.parse(dateAsString);	
			}
			catch (ParseException e) {
				//ignore
				targetDateMax = null;
			}
		}


		if(ApDatetime.compare(maxDate, targetDateMax)==0){
			return maxDate;
		}

		// A ParseException on either parse is swallowed, so unparseable text yields null.
		formatter.setTimeZone(tz);
		Date targetDate = null;
		if (dateAsString != null) {
			try{
				targetDate = formatter.parse(dateAsString);	
			}
			catch (ParseException e) {
				//ignore
				targetDate = null;
			}
		}
		return targetDate;
	}


	/**
	 * 
	 * @param ioDate
	 * @param tz time zone
	 * @param dateFormatPattern customer specified date format
	 * @return formatted date according to Date format and Time zone
	 */
	public static String formatDateWithTimeZone(Date ioDate, TimeZone tz, String dateFormatPattern) {

		Date maxDate = DateTime.getMaxTime();
		// The sentinel is formatted in the default zone, so its text does not depend on tz.
		if(ApDatetime.compare(maxDate, ioDate)==0){
			DateFormat formatter = new SimpleDateFormat(dateFormatPattern);	
			String targetDate = null;
			if (ioDate != null) {
				targetDate = formatter.format(ioDate);	
			}
			return targetDate;
		}

		DateFormat formatter = new SimpleDateFormat(dateFormatPattern);
		formatter.setTimeZone(tz);
		String targetDate = null;
		if (ioDate != null) {
			targetDate = formatter.format(ioDate);	
		}
		return targetDate;
	}

	/**
	 * 
	 * @param utcString date time string in UTC
	 * @param serverFormatter the customer's format 
	 * @return date time string in the server's default time zone
	 */
	public static String convertUTCDateStrToServerDateStr(String utcString, SimpleDateFormat serverFormatter) {

		String svrDateString = null;
		try {

			// This changes the time zone of the caller's formatter. It is left set to the server
			// default after a successful call, or to UTC if parsing fails.
			serverFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
			Date utcDate = serverFormatter.parse(utcString);
			Date maxDate = DateTime.getMaxTime();
			// The sentinel is returned exactly as it was given, without reformatting.
			if(ApDatetime.compare(maxDate, utcDate)==0){
				return utcString;
			}

			serverFormatter.setTimeZone(TimeZone.getDefault());
			svrDateString = serverFormatter.format(utcDate);
		} catch (ParseException e) {
			// On a parse failure the error is logged and null is returned.
			_log.error("DateTimeImpl.convertUTCDateStrToServerDateStr" + e);
		}

		return svrDateString;
	}

	/**
	 * Returns the end of the current day in the given time zone, or in the
	 * default one when no time zone id is given.
	 * 
	 * @param timeZoneId -
	 *            time zone id
	 * @return new Aligned Date
	 */

	public static Date getEndOfCurrentDayAlignedByTimeZoneId(String timeZoneId) {
		Date currentServerDate = DateTime.getDate();
		Date alignedDate = null;
		// A null or empty id falls back to toEndOfDay. An unknown id resolves to GMT.
		if (!StringUtil.isEmptyOrNull(timeZoneId))
			alignedDate = DateTimeImpl.toEndOfDayWithTimeZone(currentServerDate, TimeZone.getTimeZone(timeZoneId));
		else
			alignedDate = DateTimeImpl.toEndOfDay(currentServerDate);
		return alignedDate;
	}

	/**
	 * 
	 * @param dateStr
	 *            The date that needs to be converted.
	 * @return the parsed date, or null when it cannot be parsed.
	 */
	public static Date stringToDateVal(String dateStr) {
		if (_log.canLogDebug()) {
			_log.debug("===> Enter DateTimeImpl ==> stringToDateVal(String)");
		}
		// the first 8 characters and characters 16-20 of dateStr are joined and parsed as "dd:MM:yy-HHmm"
		Date retval = null;

		if (dateStr != null) {
			String temp = null;
			String dateStrFirst = null;
			String format = "dd:MM:yy-HHmm";

			// dateStr must be at least 20 characters long. For example, "01:02:23" followed by
			// eight characters and then "0930" becomes "01:02:23-0930". HH is a 0–23 hour.
			dateStrFirst = dateStr.substring(0, 8);
			temp = dateStr.substring(16, 20);
			temp = dateStrFirst + "-" + temp;

			SimpleDateFormat formatter = new SimpleDateFormat(format);

			try {
				retval = formatter.parse(temp);
				if (_log.canLogDebug()) {
					_log.debug("<=== Exit DateTimeImpl ==> stringToDateVal(String)");
				}
			} catch (ParseException e) {
				_log.info("===> Enter DateTimeImpl ==> stringToDateVal(String) ==> exception " + e.getMessage());
				_log.error("DateTimeImpl.stringToDateVal(String)" + e);
			}
			finally {
				temp = null;
				dateStrFirst = null;
				format = null;
			}
		}
		return retval;

	}

	/**
	 * @param dateH -
	 *            input date handler.
	 * @param years -
	 *            how many years needed to be added
	 * @return operation status (error or success).
	 */
	public static ErrorCode addYears(DateHolder dateH, int years) {

		ErrorCode retval = ErrorCode.successCN;

		try {
			// first should convert Date to Calendar
			Calendar c = new GregorianCalendar();
			// Any failure, including a null dateH.value, pushes message 3009 and returns errorCN,
			// leaving dateH.value unchanged.
			c.setTime(dateH.value);
			// increment it.
			c.add(Calendar.YEAR, years);
			// revert it to Date.
			dateH.value = c.getTime();
		} catch (Exception e) {

			IlMessage msg = new IlMessage(3009, e);
			IlSession.getSession().getMessageStack().push(msg);
			retval = ErrorCode.errorCN;
		}

		return retval;

	}

	/**
	 * Difference of calendar years only, date1 minus date2. For example, 31 Dec 2020 and 1 Jan
	 * 2021 give -1.
	 */
	public static int getYearDiff(Date date1, Date date2) {
		return DateTime.getYear(date1) - DateTime.getYear(date2);
	}

	public static String toTimeStampFormat(Date date) {
		String retval;

		if (date == null) {
			retval = null;
		} else {
			// The formatter is bound to the session. HH gives 24-hour time.
			retval = IlSession.getSession().getSimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
		}

		return retval;
	}

	/**
	 * Converts from String to Date, on session bound formatter.
	 * 
	 * @param dateStr
	 *            String representation of date type.
	 * @return Date parsed Date type.
	 */
	public static Date fromCustomTimeByPattern(String dateStr, String pattern) {
		Date retval = null;

		if (dateStr != null) {
			ParsePosition pos = new ParsePosition(0);
			// Parsing with a ParsePosition returns null on failure instead of throwing, and
			// ignores trailing text.
			retval = IlSession.getSession().getSimpleDateFormat(pattern).parse(dateStr, pos);
		}

		return retval;
	}

	public static boolean between(Date currDate, Date startDate, Date endDate) {

		if (currDate == null || startDate == null || endDate == null) {
			return false;
		}

		// Both bounds are exclusive, so a date equal to startDate or endDate is outside.
		if (currDate.after(startDate) && currDate.before(endDate)) {
			return true;
		} else {
			return false;
		}

	}
	/*
	 * Counts whole months; an unfinished last month is not counted.
	 */

	public static int getMonthDiff(GregorianCalendar startDate, GregorianCalendar endDate) {

		int diffInMonthOnly = endDate.get(Calendar.MONTH) - startDate.get(Calendar.MONTH);

		if (diffInMonthOnly < 0) {
			diffInMonthOnly += GenConstants.NUMBER_OF_MONTHS_IN_YEAR;
		}

		// For example, 15 Nov 2020 to 10 Feb 2021: months (1-10+12)=3, years 0, so 3. The day 10
		// is before 15, so the result is 2.
		int diffMonth = diffInMonthOnly + (getYearDiff(startDate, endDate) * GenConstants.NUMBER_OF_MONTHS_IN_YEAR);

		if (endDate.get(Calendar.DAY_OF_MONTH) < startDate.get(Calendar.DAY_OF_MONTH) && diffMonth > 0) {
			diffMonth--;
		}

		return diffMonth;
	}

	public static int getYearDiff(GregorianCalendar startDate, GregorianCalendar endDate) {

		// Only the month decides an unfinished year; the day is ignored. For example, 20 May 2020
		// to 10 May 2021 gives 1.
		int diffYear = endDate.get(Calendar.YEAR) - startDate.get(Calendar.YEAR);

		if (endDate.get(Calendar.MONTH) < startDate.get(Calendar.MONTH) && diffYear > 0) {
			diffYear--;
		}

		return diffYear;
	}
}
