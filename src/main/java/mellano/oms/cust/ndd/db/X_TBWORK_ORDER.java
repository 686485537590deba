/*
 * Maps one row of the X_TBWORK_ORDER table onto a Java object with one field per column: 23 string
 * columns and 3 timestamp columns. A static block builds _ranks, which turns each Attribute's rank
 * into the position of its column name in _cols. checkRank returns that position, and every switch
 * in setAttribute, setParameter and isNull is keyed on it, so case N always refers to _cols[N].
 * setAttribute copies a value from a ResultSet into a field, setParameter binds a field into a
 * PreparedStatement, and isNull reports whether a field is unset. A load timestamp is kept apart
 * from the column data and can only move forward.
 */
package mellano.oms.cust.ndd.db;

import mellano.epi.datamanager.jdbc.JdbcIntermediate;
import mellano.epi.datamanager.jdbc.Msg;
import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.error.EpiIllegalStateException;
import mellano.epi.reflect.Attribute;
import mellano.oms.infra.OmsAbstractIntermediate;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Arrays;
import java.util.List;

public class X_TBWORK_ORDER extends OmsAbstractIntermediate implements JdbcIntermediate {
	/**
	 * Indexed by Attribute rank. Each entry is the position in _cols of that attribute's column,
	 * filled once by the static block and read by checkRank.
	 */
	private static final int[] _ranks;
	/**
	 * Column names in the order the switch cases use. Inserting or reordering a name shifts the
	 * case number of every column after it, so all three switches must be changed in step with
	 * this array.
	 */
	private static final String[] _cols = new String[] { "APPOINTMENT_DATE", "APPOINTMENT_TIME", "CONTACT_NUMBER", "CTCV_CONV_ID", "CTDB_CRE_DATETIME", "CTDB_LAST_UPDATOR", "CTDB_UPD_DATETIME",
			"DAYWEEK", "DURATION", "EARLYSTARTTIME", "EARLY_REQUEST_IND", "FULLDAY_IND", "LATESTSTARTTIME", "ORDER_ID", "ORDER_NOTES", "OVERRIDE_IND", "PREFERED_TIME", "PRIORITY", "REMINDER",
			"SCHEDULING_IND", "SKIP_NOTIFY_IND", "SPECIFIC_DATE_IND", "START_DATE", "STATUS", "WORK_ORDER_ID", "WORK_TYPE" };
	/**
	 * Returned unchanged by getDependencyOrder for every instance.
	 */
	private static final int _dependencyOrder = 0;

	static {
		// Attributes are discovered from this class itself, so every attribute's name must appear
		// in _cols or initialisation fails below.
		Attribute[] atrs = Attribute.getAttributes(X_TBWORK_ORDER.class);
		// Sized by the attribute count, so the loop expects ranks from 0 to atrs.length - 1. A
		// rank outside that range throws an array index exception while the class is being
		// initialised.
		_ranks = new int[atrs.length];
		List cols = Arrays.asList(_cols);
		for (int i = 0; i < atrs.length; i++) {
			final int origRank = atrs[i].getRank();
			// Example: an attribute named ORDER_ID with rank 5 stores _ranks[5] = 13, because
			// ORDER_ID is at index 13 of _cols, so case 13 handles it in each switch.
			_ranks[origRank] = cols.indexOf(atrs[i].getName());
			// An attribute with no matching column name stops class initialisation with Msg.def
			// message 54, which names the declaring class and the attribute. A bad mapping
			// therefore surfaces when the class is first used, not during a later query.
			if (_ranks[origRank] == -1) {
				final String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(), atrs[i].getName());
				throw new EpiIllegalStateException(msg);
			}
		}
	}

	/**
	 * Zero means no load time has been recorded yet, and getLoadTime refuses to return it.
	 */
	private long _loadTime = 0;
	private String APPOINTMENT_DATE;
	private String APPOINTMENT_TIME;
	private String CONTACT_NUMBER;
	private String CTCV_CONV_ID;
	private Timestamp CTDB_CRE_DATETIME;
	private String CTDB_LAST_UPDATOR;
	private Timestamp CTDB_UPD_DATETIME;
	private String DAYWEEK;
	private String DURATION;
	private String EARLYSTARTTIME;
	private String EARLY_REQUEST_IND;
	private String FULLDAY_IND;
	private String LATESTSTARTTIME;
	private String ORDER_ID;
	private String ORDER_NOTES;
	private String OVERRIDE_IND;
	private String PREFERED_TIME;
	private String PRIORITY;
	private String REMINDER;
	private String SCHEDULING_IND;
	private String SKIP_NOTIFY_IND;
	private String SPECIFIC_DATE_IND;
	private Timestamp START_DATE;
	private String STATUS;
	private String WORK_ORDER_ID;
	private String WORK_TYPE;

	public String getAPPOINTMENT_DATE() {
		return APPOINTMENT_DATE;
	}

	public String getAPPOINTMENT_TIME() {
		return APPOINTMENT_TIME;
	}

	public String getCONTACT_NUMBER() {
		return CONTACT_NUMBER;
	}

	public String getCTCV_CONV_ID() {
		return CTCV_CONV_ID;
	}

	public Timestamp getCTDB_CRE_DATETIME() {
		return CTDB_CRE_DATETIME;
	}

	public String getCTDB_LAST_UPDATOR() {
		return CTDB_LAST_UPDATOR;
	}

	public Timestamp getCTDB_UPD_DATETIME() {
		return CTDB_UPD_DATETIME;
	}

	public String getDAYWEEK() {
		return DAYWEEK;
	}

	public String getDURATION() {
		return DURATION;
	}

	public String getEARLYSTARTTIME() {
		return EARLYSTARTTIME;
	}

	public String getEARLY_REQUEST_IND() {
		return EARLY_REQUEST_IND;
	}

	public String getFULLDAY_IND() {
		return FULLDAY_IND;
	}

	public String getLATESTSTARTTIME() {
		return LATESTSTARTTIME;
	}

	public String getORDER_ID() {
		return ORDER_ID;
	}

	public String getORDER_NOTES() {
		return ORDER_NOTES;
	}

	public String getOVERRIDE_IND() {
		return OVERRIDE_IND;
	}

	public String getPREFERED_TIME() {
		return PREFERED_TIME;
	}

	public String getPRIORITY() {
		return PRIORITY;
	}

	public String getREMINDER() {
		return REMINDER;
	}

	public String getSCHEDULING_IND() {
		return SCHEDULING_IND;
	}

	public String getSKIP_NOTIFY_IND() {
		return SKIP_NOTIFY_IND;
	}

	public String getSPECIFIC_DATE_IND() {
		return SPECIFIC_DATE_IND;
	}

	public Timestamp getSTART_DATE() {
		return START_DATE;
	}

	public String getSTATUS() {
		return STATUS;
	}

	public String getWORK_ORDER_ID() {
		return WORK_ORDER_ID;
	}

	public String getWORK_TYPE() {
		return WORK_TYPE;
	}

	public void setAPPOINTMENT_DATE(String val) {
		APPOINTMENT_DATE = val;
	}

	public void setAPPOINTMENT_TIME(String val) {
		APPOINTMENT_TIME = val;
	}

	public void setCONTACT_NUMBER(String val) {
		CONTACT_NUMBER = val;
	}

	public void setCTCV_CONV_ID(String val) {
		CTCV_CONV_ID = val;
	}

	public void setCTDB_CRE_DATETIME(Timestamp val) {
		CTDB_CRE_DATETIME = val;
	}

	public void setCTDB_LAST_UPDATOR(String val) {
		CTDB_LAST_UPDATOR = val;
	}

	public void setCTDB_UPD_DATETIME(Timestamp val) {
		CTDB_UPD_DATETIME = val;
	}

	public void setDAYWEEK(String val) {
		DAYWEEK = val;
	}

	public void setDURATION(String val) {
		DURATION = val;
	}

	public void setEARLYSTARTTIME(String val) {
		EARLYSTARTTIME = val;
	}

	public void setEARLY_REQUEST_IND(String val) {
		EARLY_REQUEST_IND = val;
	}

	public void setFULLDAY_IND(String val) {
		FULLDAY_IND = val;
	}

	public void setLATESTSTARTTIME(String val) {
		LATESTSTARTTIME = val;
	}

	public void setORDER_ID(String val) {
		ORDER_ID = val;
	}

	public void setORDER_NOTES(String val) {
		ORDER_NOTES = val;
	}

	public void setOVERRIDE_IND(String val) {
		OVERRIDE_IND = val;
	}

	public void setPREFERED_TIME(String val) {
		PREFERED_TIME = val;
	}

	public void setPRIORITY(String val) {
		PRIORITY = val;
	}

	public void setREMINDER(String val) {
		REMINDER = val;
	}

	public void setSCHEDULING_IND(String val) {
		SCHEDULING_IND = val;
	}

	public void setSKIP_NOTIFY_IND(String val) {
		SKIP_NOTIFY_IND = val;
	}

	public void setSPECIFIC_DATE_IND(String val) {
		SPECIFIC_DATE_IND = val;
	}

	public void setSTART_DATE(Timestamp val) {
		START_DATE = val;
	}

	public void setSTATUS(String val) {
		STATUS = val;
	}

	public void setWORK_ORDER_ID(String val) {
		WORK_ORDER_ID = val;
	}

	public void setWORK_TYPE(String val) {
		WORK_TYPE = val;
	}

	/**
	 * Returns the recorded load time only after setLoadTime has stored a positive value. Otherwise
	 * it throws with Msg.def message 42, naming this method.
	 */
	public long getLoadTime() {
		if (_loadTime > 0) {
			return _loadTime;
		}
		String msg = Msg.def.get(42, "getLoadTime()");
		throw new EpiIllegalArgumentException(msg);
	}

	/**
	 * Keeps the largest value seen. With _loadTime at 100, setLoadTime(50) and setLoadTime(100)
	 * both return false and change nothing, while setLoadTime(150) stores 150 and returns true. A
	 * zero or negative argument can never replace the initial 0.
	 */
	public boolean setLoadTime(long loadTime) {
		if (_loadTime < loadTime) {
			_loadTime = loadTime;

			return true;
		}
		return false;
	}

	/**
	 * Fixed name, the same text as the class name.
	 */
	public String getTableName() {
		return "X_TBWORK_ORDER";
	}

	/**
	 * Looks up the column through checkRank, so it throws for any rank that checkRank rejects.
	 */
	public String getColumnName(Attribute atr) {
		int rank = checkRank(atr);
		return _cols[rank];
	}

	/**
	 * Always 0 for this table.
	 */
	public int getDependencyOrder() {
		return _dependencyOrder;
	}

	/**
	 * Reads column index of rs into the field selected by the attribute's column position. Here
	 * index is the ResultSet column number, not the rank. Strings are read with getString and the
	 * three timestamp columns with getTimestamp, so a SQL NULL sets the field to null.
	 */
	public void setAttribute(ResultSet rs, int index, Attribute atr) throws SQLException {
		int rank = checkRank(atr);
		// Case numbers are positions in _cols, not raw attribute ranks.
		switch (rank) {
		case 0:
			APPOINTMENT_DATE = rs.getString(index);
			break;
		case 1:
			APPOINTMENT_TIME = rs.getString(index);
			break;
		case 2:
			CONTACT_NUMBER = rs.getString(index);
			break;
		case 3:
			CTCV_CONV_ID = rs.getString(index);
			break;
		case 4:
			CTDB_CRE_DATETIME = rs.getTimestamp(index);
			break;
		case 5:
			CTDB_LAST_UPDATOR = rs.getString(index);
			break;
		case 6:
			CTDB_UPD_DATETIME = rs.getTimestamp(index);
			break;
		case 7:
			DAYWEEK = rs.getString(index);
			break;
		case 8:
			DURATION = rs.getString(index);
			break;
		case 9:
			EARLYSTARTTIME = rs.getString(index);
			break;
		case 10:
			EARLY_REQUEST_IND = rs.getString(index);
			break;
		case 11:
			FULLDAY_IND = rs.getString(index);
			break;
		case 12:
			LATESTSTARTTIME = rs.getString(index);
			break;
		case 13:
			ORDER_ID = rs.getString(index);
			break;
		case 14:
			ORDER_NOTES = rs.getString(index);
			break;
		case 15:
			OVERRIDE_IND = rs.getString(index);
			break;
		case 16:
			PREFERED_TIME = rs.getString(index);
			break;
		case 17:
			PRIORITY = rs.getString(index);
			break;
		case 18:
			REMINDER = rs.getString(index);
			break;
		case 19:
			SCHEDULING_IND = rs.getString(index);
			break;
		case 20:
			SKIP_NOTIFY_IND = rs.getString(index);
			break;
		case 21:
			SPECIFIC_DATE_IND = rs.getString(index);
			break;
		case 22:
			START_DATE = rs.getTimestamp(index);
			break;
		case 23:
			STATUS = rs.getString(index);
			break;
		case 24:
			WORK_ORDER_ID = rs.getString(index);
			break;
		case 25:
			WORK_TYPE = rs.getString(index);
			break;
		// A position with no case changes no field.
		default:
			break;
		}

	}

	/**
	 * Binds the field for this attribute as parameter index. A null field goes through setNull
	 * with the column's SQL type: VARCHAR for strings, TIMESTAMP for the three timestamp columns.
	 * A non-null field uses the typed setter.
	 */
	public void setParameter(PreparedStatement pstmt, int index, Attribute atr) throws SQLException {
		int rank = checkRank(atr);
		switch (rank) {
		case 0:
			if (APPOINTMENT_DATE == null) {
				pstmt.setNull(index, Types.VARCHAR);
			} else {
				pstmt.setString(index, APPOINTMENT_DATE);
			}
			break;
		case 1:
			if (APPOINTMENT_TIME == null) {
				pstmt.setNull(index, Types.VARCHAR);
			} else {
				pstmt.setString(index, APPOINTMENT_TIME);
			}
			break;
		case 2:
			if (CONTACT_NUMBER == null) {
				pstmt.setNull(index, Types.VARCHAR);
			} else {
				pstmt.setString(index, CONTACT_NUMBER);
			}
			break;
		case 3:
			if (CTCV_CONV_ID == null) {
				pstmt.setNull(index, Types.VARCHAR);
			} else {
				pstmt.setString(index, CTCV_CONV_ID);
			}
			break;
		case 4:
			// Timestamp columns pass Types.TIMESTAMP to setNull so the null carries the column's
			// declared type.
			if (CTDB_CRE_DATETIME == null) {
				pstmt.setNull(index, Types.TIMESTAMP);
			} else {
				pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
			}
			break;
		case 5:
			if (CTDB_LAST_UPDATOR == null) {
				pstmt.setNull(index, Types.VARCHAR);
			} else {
				pstmt.setString(index, CTDB_LAST_UPDATOR);
			}
			break;
		case 6:
			if (CTDB_UPD_DATETIME == null) {
				pstmt.setNull(index, Types.TIMESTAMP);
			} else {
				pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
			}
			break;
		case 7:
			if (DAYWEEK == null) {
				pstmt.setNull(index, Types.VARCHAR);
			} else {
				pstmt.setString(index, DAYWEEK);
			}
			break;
		case 8:
			if (DURATION == null) {
				pstmt.setNull(index, Types.VARCHAR);
			} else {
				pstmt.setString(index, DURATION);
			}
			break;
		case 9:
			if (EARLYSTARTTIME == null) {
				pstmt.setNull(index, Types.VARCHAR);
			} else {
				pstmt.setString(index, EARLYSTARTTIME);
			}
			break;
		case 10:
			if (EARLY_REQUEST_IND == null) {
				pstmt.setNull(index, Types.VARCHAR);
			} else {
				pstmt.setString(index, EARLY_REQUEST_IND);
			}
			break;
		case 11:
			if (FULLDAY_IND == null) {
				pstmt.setNull(index, Types.VARCHAR);
			} else {
				pstmt.setString(index, FULLDAY_IND);
			}
			break;
		case 12:
			if (LATESTSTARTTIME == null) {
				pstmt.setNull(index, Types.VARCHAR);
			} else {
				pstmt.setString(index, LATESTSTARTTIME);
			}
			break;
		case 13:
			if (ORDER_ID == null) {
				pstmt.setNull(index, Types.VARCHAR);
			} else {
				pstmt.setString(index, ORDER_ID);
			}
			break;
		case 14:
			if (ORDER_NOTES == null) {
				pstmt.setNull(index, Types.VARCHAR);
			} else {
				pstmt.setString(index, ORDER_NOTES);
			}
			break;
		case 15:
			if (OVERRIDE_IND == null) {
				pstmt.setNull(index, Types.VARCHAR);
			} else {
				pstmt.setString(index, OVERRIDE_IND);
			}
			break;
		case 16:
			if (PREFERED_TIME == null) {
				pstmt.setNull(index, Types.VARCHAR);
			} else {
				pstmt.setString(index, PREFERED_TIME);
			}
			break;
		case 17:
			if (PRIORITY == null) {
				pstmt.setNull(index, Types.VARCHAR);
			} else {
				pstmt.setString(index, PRIORITY);
			}
			break;
		case 18:
			if (REMINDER == null) {
				pstmt.setNull(index, Types.VARCHAR);
			} else {
				pstmt.setString(index, REMINDER);
			}
			break;
		case 19:
			if (SCHEDULING_IND == null) {
				pstmt.setNull(index, Types.VARCHAR);
			} else {
				pstmt.setString(index, SCHEDULING_IND);
			}
			break;
		case 20:
			if (SKIP_NOTIFY_IND == null) {
				pstmt.setNull(index, Types.VARCHAR);
			} else {
				pstmt.setString(index, SKIP_NOTIFY_IND);
			}
			break;
		case 21:
			if (SPECIFIC_DATE_IND == null) {
				pstmt.setNull(index, Types.VARCHAR);
			} else {
				pstmt.setString(index, SPECIFIC_DATE_IND);
			}
			break;
		case 22:
			if (START_DATE == null) {
				pstmt.setNull(index, Types.TIMESTAMP);
			} else {
				pstmt.setTimestamp(index, START_DATE);
			}
			break;
		case 23:
			if (STATUS == null) {
				pstmt.setNull(index, Types.VARCHAR);
			} else {
				pstmt.setString(index, STATUS);
			}
			break;
		case 24:
			if (WORK_ORDER_ID == null) {
				pstmt.setNull(index, Types.VARCHAR);
			} else {
				pstmt.setString(index, WORK_ORDER_ID);
			}
			break;
		case 25:
			if (WORK_TYPE == null) {
				pstmt.setNull(index, Types.VARCHAR);
			} else {
				pstmt.setString(index, WORK_TYPE);
			}
			break;
		// A position with no case binds nothing, which leaves that parameter unset on the
		// statement.
		default:
			break;
		}

	}

	/**
	 * Reports whether the attribute's field is currently null. That covers a field never set, one
	 * set to null, and one read from a SQL NULL by setAttribute.
	 */
	public boolean isNull(Attribute atr) {
		int rank = checkRank(atr);
		switch (rank) {
		case 0:
			return APPOINTMENT_DATE == null;
		case 1:
			return APPOINTMENT_TIME == null;
		case 2:
			return CONTACT_NUMBER == null;
		case 3:
			return CTCV_CONV_ID == null;
		case 4:
			return CTDB_CRE_DATETIME == null;
		case 5:
			return CTDB_LAST_UPDATOR == null;
		case 6:
			return CTDB_UPD_DATETIME == null;
		case 7:
			return DAYWEEK == null;
		case 8:
			return DURATION == null;
		case 9:
			return EARLYSTARTTIME == null;
		case 10:
			return EARLY_REQUEST_IND == null;
		case 11:
			return FULLDAY_IND == null;
		case 12:
			return LATESTSTARTTIME == null;
		case 13:
			return ORDER_ID == null;
		case 14:
			return ORDER_NOTES == null;
		case 15:
			return OVERRIDE_IND == null;
		case 16:
			return PREFERED_TIME == null;
		case 17:
			return PRIORITY == null;
		case 18:
			return REMINDER == null;
		case 19:
			return SCHEDULING_IND == null;
		case 20:
			return SKIP_NOTIFY_IND == null;
		case 21:
			return SPECIFIC_DATE_IND == null;
		case 22:
			return START_DATE == null;
		case 23:
			return STATUS == null;
		case 24:
			return WORK_ORDER_ID == null;
		case 25:
			return WORK_TYPE == null;
		// A position with no case reports false, as if a value were present.
		default:
			return false;
		}

	}

	/**
	 * Translates an attribute's own rank into a column position through _ranks. A rank below zero,
	 * or at or above the attribute count, throws with Msg.def message 42 naming the attribute.
	 * Every accessor that takes an Attribute calls this first and switches on the position it
	 * returns.
	 */
	private int checkRank(Attribute atr) {
		final int rank = atr.getRank();
		if (rank >= 0 && rank < _ranks.length) {
			return _ranks[rank];
		}
		String msg = Msg.def.get(42, atr.getName());
		throw new EpiIllegalArgumentException(msg);
	}

}
