package mellano.oms.cust.ndd;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.datamanager.query.QueryExpression;
import mellano.epi.domains.EncodedStringType;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.TimeManagerFactory;
import mellano.oms.cust.infra.TbNonWorkingDays;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.infra.DateFromDb;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.WeekDayTP;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Date helpers for lead time and GUI fields. A GUI value joins date and time with DATE_DELIMITER,
 * e.g. "Thu 08-19-04 : 10:15PM".
 */
public class DateTimeHelper {
	private static final Log _log = LogManagerFactory.get().find(
			DateTimeHelper.class);
	public static final String GUI_DATE_FORMAT = "EEE MM-dd-yy";
	public static final String GUI_TIME_FORMAT = "hh:mma";
	public static final String DATE_DELIMITER = " : ";
	/**
	 * Cache used by getHolidayList(). Once set, it is returned as is and never reloaded.
	 */
	private static List<Date> holidayList = null;
	/**
	 * Per-province cache used by getHolidayList(String). An entry, once set, is never reloaded.
	 */
	private static final Map<String, List<Date>> provinceHolidayLists = Collections
			.synchronizedMap(new HashMap<String, List<Date>>());

	/**
	 * Method to get the holiday list
	 * 
	 * This method queries the DB only at the first time to get all the holiday
	 * list and put in holidayList Logic: 1. If holidayList is already set,
	 * return holidayList 2. Query the DB to returns all the dates in the
	 * TB_NON_WORKING_DAYS table 3. If it is empty, log it and returns a new
	 * list 4. Iterate through all the days and add them to the List holidays
	 * 5. set the holidayList with the sorted list as obtained from the DB
	 * query 6. return the list holidayList
	 * 
	 * @return List of holidays
	 */

	public static List<Date> getHolidayList() {

		if (holidayList != null) {// Step 1
			return holidayList;
		}
		// Step 2
		DataManager dm = null;
		List<Date> holidays = new ArrayList();
		QueryExpression qe = null;
		try {
			dm = DataManagerFactory.get();
			qe = new QueryExpression(DateFromDb.class);
			List queryList = new ArrayList();
			dm.query(qe, queryList);

			if (queryList == null || queryList.isEmpty()) { // Step 3
				_log.info("TB_NON_WORKING_DAYS is empty");
				// An empty table is cached too, so the query is not repeated.
				holidayList = new ArrayList<Date>();
				return holidayList;
			}
			// Step 4
			Iterator itr = queryList.iterator();
			while (itr.hasNext()) {
				DateFromDb holiday = (DateFromDb) itr.next();
				Date date = holiday.getDbDateVal();
				// Dates are rounded so that contains() in addLeadTime matches inputs rounded the
				// same way.
				holidays.add(DateTime.roundTime(date));
			}

			Collections.sort(holidays);
			// Step 5
			holidayList = holidays;
			// Step 6
			return holidayList;
		} catch (Exception e) {
			// A failed query returns an empty list without caching it, so the next call queries
			// again.
			_log.info(e.getMessage());
			return new ArrayList();
		}

	}

	/**
	 * Method to add the Lead Time to inputDate
	 * 
	 * Logic: 1. if input date is null, null is returned. 2. Get the Holiday
	 * List, if the input date comes in the holiday list, disregard that date
	 * and proceed for next day till there is a working day 3. if number of
	 * days is 0, return inputDate. else recursively call the same function
	 * till leadTime becomes 0
	 * 
	 * @param input -
	 *            Date to which days need to be added
	 * @param days -
	 *            Number of days lead time
	 * @return adjusted date after taking lead time and holiday list in account
	 */
	public Date addLeadTime(Date input, int days) {
		// Only non-holiday days use up lead time; holidays are stepped over. Example: from Mon
		// with days=2 and Tue a holiday, Mon counts (Tue, 1 left), Tue is skipped (Wed, 1 left),
		// and Wed counts (Thu, 0 left), so Thu is returned. Recursion depth is days plus skipped
		// holidays.
		DateHolder holder = new DateHolder();
		holder.setValue(input);
		// STEP 1
		if (input == null) {
			_log.info("addLeadTime: input is empty");
			return null;
		}
		// negative lead times are not added
		if (days < 0) {
			_log.info("addLeadTime: days negative. Cannot add");
			return input;
		}

		List holidayList = getHolidayList();
		boolean isHoliday = holidayList.contains(DateTime.roundTime(input));
		// Checked after the holiday test, so with zero days the input is returned even if it is a
		// holiday.
		if (days == 0) {
			return input;
		}
		if (isHoliday) {

			DateTime.addDays(holder, 1);
			return addLeadTime((Date) holder.getValue(), days);
		}
		DateTime.addDays(holder, 1);
		return addLeadTime((Date) holder.getValue(), days - 1);
	}

	/**
	 * This method returns a Date string in the desired format for displaying on
	 * the GUI. This format is to be as follows - "EEE MM-dd-yy" e.g. - Thu
	 * 08-19-04
	 * 
	 * @param date
	 *            The Date to format
	 * @param timezone
	 *            The timezone to use for formatting. Caller is responsible for
	 *            determining this based on context.
	 */
	public static String getDateStringForGUI(Date date, String timezone) {
		// A new formatter is built on each call because SimpleDateFormat is not thread-safe. An
		// unknown time zone ID falls back to GMT.
		SimpleDateFormat guiDateFormat = new SimpleDateFormat(GUI_DATE_FORMAT);
		guiDateFormat.setTimeZone(TimeZone.getTimeZone(timezone));
		return guiDateFormat.format(date);
	}

	/**
	 * This method returns a time string in the desired format for displaying on
	 * the GUI. This format is to be as follows - "hh:mma" e.g. - 10:15AM
	 * 
	 * @param date
	 *            The Date to format
	 * @param timezone
	 *            The timezone to use for formatting. Caller is responsible for
	 *            determining this based on context.
	 */
	public static String getTimeStringForGUI(Date date, String timezone) {
		// Same per-call formatter and time zone rule as the date variant.
		SimpleDateFormat guiDateFormat = new SimpleDateFormat(GUI_TIME_FORMAT);
		guiDateFormat.setTimeZone(TimeZone.getTimeZone(timezone));
		return guiDateFormat.format(date);
	}

	/**
	 * This method takes in a date string in GUI format and returns a Date
	 * object in order to do date calculations. Date string must be in the
	 * following format - "EEE MM-dd-yy" e.g. - Thu 08-19-04 In case of any
	 * errors, null is returned.
	 * 
	 * @param dateString
	 *            String representing the date in GUI format.
	 * @param timezone
	 *            The timezone to use for formatting. Caller is responsible for
	 *            determining this based on context.
	 */
	public static Date getDateFromGUIString(String dateString, String timezone) {
		try {
			SimpleDateFormat guiDateFormat = new SimpleDateFormat(
					GUI_DATE_FORMAT);
			guiDateFormat.setTimeZone(TimeZone.getTimeZone(timezone));
			// Any parse error, including a null string, yields null.
			return guiDateFormat.parse(dateString);
		} catch (Exception e)// $JL-EXC$
		{
			return null;
		}
	}

	/**
	 * This method takes in date and time strings in GUI format and returns
	 * a Date object in order to do date calculations. Date string must be in
	 * the following format - "EEE MM-dd-yy" e.g. - Thu 08-19-04 Time string
	 * must be in the format "hh:mma" e.g. - 10:15PM Combined string like
	 * "Thu 08-19-04 : 10:15PM" If the date string is empty or on any error,
	 * the current date with its time rounded off is returned.
	 * 
	 * @param dateString
	 *            String representing the date in GUI format.
	 * @param timeString
	 *            String representing the time in GUI format.
	 * @param timezone
	 *            The timezone to use for formatting. Caller is responsible for
	 *            determining this based on context.
	 */
	public static Date getDateTimeFromGUIString(String dateString,
			String timeString, String timezone) {
		try {

			// Only the exact empty string takes this path. A null string fails to parse below and
			// also ends in the rounded current date.
			if ("".equals(dateString)) // $JL-FELEM$
			{
				return DateTime.roundTime(TimeManagerFactory.get()
						.getCurrentDate());
			}

			// The pattern is "EEE MM-dd-yy : hh:mma", so both parts are joined with the same
			// delimiter before parsing.
			SimpleDateFormat guiDateFormat = new SimpleDateFormat(
					GUI_DATE_FORMAT + DATE_DELIMITER + GUI_TIME_FORMAT);
			guiDateFormat.setTimeZone(TimeZone.getTimeZone(timezone));
			return guiDateFormat
					.parse(dateString + DATE_DELIMITER + timeString);
		} catch (Exception e)// $JL-EXC$
		{
			_log.info("getDateTimeFromGUIString: " + e.getMessage());
			return DateTime.roundTime(TimeManagerFactory.get()
					.getCurrentDate());
		}
	}

	/**
	 * The method takes in a day of week and a Date to go to that day of week.
	 * 
	 * @param fromDate
	 *            The Date from which to go to find the desired day of week
	 * @param dayOfWeek
	 *            The decode of the day of week to go to, in the current
	 *            session's locale
	 * @param timeZone
	 *            The timezone to use for formatting. Caller is responsible for
	 *            determining this based on context.
	 */
	public static Date getNextDayOfWeek(Date fromDate, String dayOfWeek,
			String timeZone) {
		try {
			Calendar c = new GregorianCalendar(TimeZone.getTimeZone(timeZone));
			c.setTime(fromDate);

			// Calendar numbers days from 1 (Sunday) to 7 (Saturday). The domain code found below
			// is parsed as that same number.
			int weekday = c.get(Calendar.DAY_OF_WEEK); // weekday will be
			// integer value for
			// week
			EncodedStringType.EncodedString week = WeekDayTP.def.findByDecode(IlSession
					.getCurrentSession().getLocale(), dayOfWeek);
			// An unknown day name leaves the date unchanged.
			if (week == null)
				return fromDate;
			try {
				int day = Integer.parseInt(week.getCode());
				// Moves forward 0 to 6 days, never back. Example: from Wednesday (4) to Monday (2)
				// adds 2 + 7 - 4 = 5 days. The same weekday adds 0 and keeps fromDate.
				if (day >= weekday)
					c.add(Calendar.DAY_OF_WEEK, day - weekday);
				else
					c.add(Calendar.DAY_OF_WEEK, day + 7 - weekday);
			} catch (Exception e) // $JL-EXC$
			{
				_log
						.error("getNextDayOfWeek() : Exception occured wile parsing  "
								+ week + e);
				return fromDate;
			}
			return c.getTime();
		} catch (Exception e)// $JL-EXC$
		{
			_log.error("getNextDayOfWeek() : Exception occured " + e);
			return fromDate;
		}
	}

	public static String getInstallationDateGUI(String date, String time) {
		return date + " : " + time;
	}

	public static String getDateFromInstallationDateGUI(
			String guiInstallationDate) {
		if (guiInstallationDate == null) {
			return "";
		}
		// Splits at the first " : ", the same text as DATE_DELIMITER. The time's own colon has no
		// spaces, so "Thu 08-19-04 : 10:15PM" gives "Thu 08-19-04". A null value or a missing
		// delimiter gives "".
		int index = guiInstallationDate.indexOf(" : ");
		if (index < 0) {
			return "";
		} else {
			return guiInstallationDate.substring(0, index);
		}
	}

	public static String getTimeFromInstallationDateGUI(
			String guiInstallationDate) {
		if (guiInstallationDate == null) {
			return "";
		}
		int index = guiInstallationDate.indexOf(" : ");
		if (index < 0) {
			return "";
		} else {
			// For "Thu 08-19-04 : 10:15PM" this gives "10:15PM". A null value or a missing
			// delimiter gives "".
			return guiInstallationDate.substring(index + " : ".length());
		}
	}

	/**
	 * Method to get the holiday list for a province
	 * 
	 * This method queries the DB only at the first time to get all the holiday
	 * list of each province and cache it Logic: 1. If the province's list is
	 * already cached, return it 2. Query the DB for the non working days of the given
	 * province and of "All" 3. If none are found, log it and returns a new
	 * list 4. Iterate through all the days and add them to the List holidays
	 * 5. cache the sorted list as obtained from the DB for the province
	 * query 6. return that list
	 * 
	 * @return List of holidays
	 */

	public static List<Date> getHolidayList(String province) {

		List<Date> cached = provinceHolidayLists.get(province);
		if (cached != null) {// Step 1
			return cached;
		}
		// Step 2

		List<Date> holidays = new ArrayList();

		try {

			List<TbNonWorkingDays> holidayForRegion = new ArrayList<TbNonWorkingDays>();
			List<TbNonWorkingDays> tempList = new ArrayList<TbNonWorkingDays>();
			TbNonWorkingDays example = null;
			DataManager dataMgr = DataManagerFactory.get();

			// Days of the given province and days marked "All" are merged into one list.
			String[] allProvinces = new String[] { province, "All" };
			for (String region : allProvinces) {
				try {

					example = (TbNonWorkingDays) dataMgr
							.createTemporary(TbNonWorkingDays.class);
					example.setProvinceVal(region);
					// query the non working days of this region
					dataMgr.queryByExample(example, tempList);
				} catch (DataManagerException e) {
					_log.info("Could not retrieve entities!", e);
					// A failed region is reported on the session message stack and the loop goes
					// on with the next region.
					IlMessage msg = new IlMessage(3009, e, true);
					IlSession.getSession().getMessageStack().push(msg);
				}
				holidayForRegion.addAll(tempList);
			}

			if (holidayForRegion == null || holidayForRegion.isEmpty()) {

				_log
						.info("X_TBNON_WORKING_DAYS doesn't contain any entry for the All or "
								+ province); // Step 3
				List<Date> empty = new ArrayList<Date>();
				provinceHolidayLists.put(province, empty);
				return empty;
			}
			// Step 4
			Iterator itr = holidayForRegion.iterator();
			while (itr.hasNext()) {
				TbNonWorkingDays holiday = (TbNonWorkingDays) itr.next();
				Date date = holiday.getDbDateVal();
				holidays.add(DateTime.roundTime(date));
			}

			Collections.sort(holidays);
			// Step 5
			provinceHolidayLists.put(province, holidays);
			// Step 6
			return holidays;
		} catch (Exception e) {
			_log.info(e.getMessage());
			return new ArrayList();
		}

	}

	/**
	 * Counts lead time the same way as addLeadTime(Date, int), but holidays come from
	 * getHolidayList(province), which caches each province's list separately.
	 */
	public Date addLeadTime(Date input, int days, String province) {
		DateHolder holder = new DateHolder();
		holder.setValue(input);
		// STEP 1
		if (input == null) {
			_log.info("addLeadTime: input is empty");
			return null;
		}
		// negative lead times are not added
		if (days < 0) {
			_log.info("addLeadTime: days negative. Cannot add");
			return input;
		}

		// pass in provinces parameter
		List holidayList = getHolidayList(province);
		boolean isHoliday = holidayList.contains(DateTime.roundTime(input));
		if (days == 0) {
			return input;
		}
		if (isHoliday) {

			DateTime.addDays(holder, 1);
			return addLeadTime((Date) holder.getValue(), days, province);
		}
		DateTime.addDays(holder, 1);
		return addLeadTime((Date) holder.getValue(), days - 1, province);
	}

	// Reformats a date string from the source format to the output format
	public static String formatString(String str, String sourceFormat,
			String outputFormat) throws ParseException {
		Date date = DateTime.dateTimeFromFormat(str, sourceFormat, null, null);
		String strDate = DateTime.dateTimeToFormat(date, outputFormat, null,
				null);
		return strDate;
	}

}
