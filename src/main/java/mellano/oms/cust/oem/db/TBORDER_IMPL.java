/*
 * Holds one row of the TBORDER_IMPL table as sixteen nullable fields and moves them between JDBC
 * and the object one attribute at a time. A static block maps each reflected Attribute's rank to
 * the position of its name in _cols. checkRank applies that map, and getColumnName, setAttribute,
 * setParameter and isNull all switch on the resulting column position, so their case numbers must
 * follow _cols order. setAttribute fills the fields from a ResultSet, and setParameter binds them
 * back into a PreparedStatement, sending a typed SQL NULL for null fields. _loadTime is a
 * per-instance marker that can only move forward.
 */
package mellano.oms.cust.oem.db;

import mellano.epi.datamanager.jdbc.JdbcIntermediate;
import mellano.epi.datamanager.jdbc.Msg;
import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.error.EpiIllegalStateException;
import mellano.epi.reflect.Attribute;
import mellano.epi.util.JdkCompatibilityHelperFactory;
import mellano.oms.infra.OmsAbstractIntermediate;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Arrays;
import java.util.List;

public class TBORDER_IMPL extends OmsAbstractIntermediate
	implements JdbcIntermediate
{
	/**
	 * Indexed by attribute rank; each slot holds the position in _cols of the attribute with that
	 * rank, filled once by the static block.
	 */
	private static final int[] _ranks;

	/**
	 * The order of names here defines the case numbers in every switch below, so inserting or
	 * reordering a name shifts them and the switches must change with it. For example,
	 * CUSTOMER_TYPE sits at position 9, which is case 9 in setAttribute, setParameter and isNull.
	 */
	private static final String[] _cols =
	{
		"CONT_COMM_DETAILS",
		"CONT_COMM_LANGUAGE",
		"CONT_COMM_METHOD",
		"CTCV_CONV_ID",
		"CTDB_CRE_DATETIME",
		"CTDB_LAST_UPDATOR",
		"CTDB_UPD_DATETIME",
		"CUSTOMER_BUS_TYPE",
		"CUSTOMER_SUB_TYPE",
		"CUSTOMER_TYPE",
		"IS_SAME_ADDR_OAS",
		"ORDER_CONFIRMED",
		"ORDER_UNIT_ID",
		"SEND_NOTIFICATION",
		"REF_ORDER_ID",
		"FULFILLMENT_CAMP_ID"
	};

	private static final int _dependencyOrder = 0;

	/**
	 * Zero means no load time has been recorded yet; getLoadTime throws until setLoadTime stores a
	 * positive value.
	 */
	private long _loadTime = 0;
	private String CONT_COMM_DETAILS;
	private String CONT_COMM_LANGUAGE;
	private String CONT_COMM_METHOD;
	private String CTCV_CONV_ID;
	private Timestamp CTDB_CRE_DATETIME;
	private String CTDB_LAST_UPDATOR;
	private Timestamp CTDB_UPD_DATETIME;
	private String CUSTOMER_BUS_TYPE;
	private String CUSTOMER_SUB_TYPE;
	private String CUSTOMER_TYPE;
	private String IS_SAME_ADDR_OAS;
	private Integer ORDER_CONFIRMED;
	private String ORDER_UNIT_ID;
	private Integer SEND_NOTIFICATION;
	private String REF_ORDER_ID;
	private String FULFILLMENT_CAMP_ID;

	/**
	 * Runs once when the class loads. Any reflected attribute whose name is not in _cols stops
	 * initialization with an EpiIllegalStateException, so the class cannot be used with a column
	 * list that does not match its attributes.
	 */
	static
	{
		Attribute[] atrs =
			Attribute.getAttributes(TBORDER_IMPL.class);

		// The array is sized by the attribute count but indexed by rank, which requires ranks to
		// run from 0 to atrs.length - 1; a larger rank would raise ArrayIndexOutOfBoundsException
		// here.
		_ranks = new int[atrs.length];
		List cols = Arrays.asList(_cols);
		for (int i=0; i<atrs.length; i++) {
			int origRank = atrs[i].getRank();
			// indexOf uses exact String equality, so a name that differs from its column only in
			// case yields -1 and trips the check below.
			_ranks[origRank] = cols.indexOf(atrs[i].getName());
			if (_ranks[origRank] == -1) {
				String msg = Msg.def.get(54,
					atrs[i].getDeclaringClass().getName(),
					atrs[i].getName());
				throw new EpiIllegalStateException(msg);
			}
		}
	}

	public String getCONT_COMM_DETAILS() { return CONT_COMM_DETAILS; }
	public String getCONT_COMM_LANGUAGE() { return CONT_COMM_LANGUAGE; }
	public String getCONT_COMM_METHOD() { return CONT_COMM_METHOD; }
	public String getCTCV_CONV_ID() { return CTCV_CONV_ID; }
	public Timestamp getCTDB_CRE_DATETIME() { return CTDB_CRE_DATETIME; }
	public String getCTDB_LAST_UPDATOR() { return CTDB_LAST_UPDATOR; }
	public Timestamp getCTDB_UPD_DATETIME() { return CTDB_UPD_DATETIME; }
	public String getCUSTOMER_BUS_TYPE() { return CUSTOMER_BUS_TYPE; }
	public String getCUSTOMER_SUB_TYPE() { return CUSTOMER_SUB_TYPE; }
	public String getCUSTOMER_TYPE() { return CUSTOMER_TYPE; }
	public String getIS_SAME_ADDR_OAS() { return IS_SAME_ADDR_OAS; }
	public Integer getORDER_CONFIRMED() { return ORDER_CONFIRMED; }
	public String getORDER_UNIT_ID() { return ORDER_UNIT_ID; }
	public Integer getSEND_NOTIFICATION() { return SEND_NOTIFICATION; }
	public String getREF_ORDER_ID() { return REF_ORDER_ID; }
	public String getFULFILLMENT_CAMP_ID() { return FULFILLMENT_CAMP_ID; }

	public void setCONT_COMM_DETAILS(String val) { CONT_COMM_DETAILS = val; }
	public void setCONT_COMM_LANGUAGE(String val) { CONT_COMM_LANGUAGE = val; }
	public void setCONT_COMM_METHOD(String val) { CONT_COMM_METHOD = val; }
	public void setCTCV_CONV_ID(String val) { CTCV_CONV_ID = val; }
	public void setCTDB_CRE_DATETIME(Timestamp val) { CTDB_CRE_DATETIME = val; }
	public void setCTDB_LAST_UPDATOR(String val) { CTDB_LAST_UPDATOR = val; }
	public void setCTDB_UPD_DATETIME(Timestamp val) { CTDB_UPD_DATETIME = val; }
	public void setCUSTOMER_BUS_TYPE(String val) { CUSTOMER_BUS_TYPE = val; }
	public void setCUSTOMER_SUB_TYPE(String val) { CUSTOMER_SUB_TYPE = val; }
	public void setCUSTOMER_TYPE(String val) { CUSTOMER_TYPE = val; }
	public void setIS_SAME_ADDR_OAS(String val) { IS_SAME_ADDR_OAS = val; }
	public void setORDER_CONFIRMED(Integer val) { ORDER_CONFIRMED = val; }
	public void setORDER_UNIT_ID(String val) { ORDER_UNIT_ID = val; }
	public void setSEND_NOTIFICATION(Integer val) { SEND_NOTIFICATION = val; }
	public void setREF_ORDER_ID(String val) { REF_ORDER_ID = val; }
	public void setFULFILLMENT_CAMP_ID(String val) { FULFILLMENT_CAMP_ID = val; }

	/**
	 * Returns the recorded load time only when it is positive; a fresh instance, still at 0,
	 * throws EpiIllegalArgumentException instead of returning 0.
	 */
	public long getLoadTime()
	{
		if (_loadTime > 0) return _loadTime;

		String msg = Msg.def.get(42, "getLoadTime()");
		throw new EpiIllegalArgumentException(msg);
	}

	/**
	 * Accepts only a strictly later time. With 100 stored, 90 or 100 returns false and leaves the
	 * value unchanged, while 150 is stored and returns true. On a fresh instance, a value of 0 or
	 * below is rejected too.
	 */
	public boolean setLoadTime(long loadTime)
	{
		if (_loadTime < loadTime) {
			_loadTime = loadTime;
			return true;
		} else {
			return false;
		}
	}

	public String getTableName()
	{
		return "TBORDER_IMPL";
	}

	/**
	 * Resolves the column through checkRank, so an attribute with an out-of-range rank throws
	 * rather than yielding a name.
	 */
	public String getColumnName(Attribute atr)
	{
		int rank = checkRank(atr);
		return _cols[rank];
	}

	public int getDependencyOrder()
	{
		return _dependencyOrder;
	}

	/**
	 * Copies the value at the caller's ResultSet column index into the field chosen by the
	 * attribute's position in _cols; the two numbers are independent of each other.
	 */
	public void setAttribute(
		ResultSet rs, int index, Attribute atr)
		throws SQLException
	{
		int rank = checkRank(atr);
		switch(rank) {
			case 0:
				CONT_COMM_DETAILS = rs.getString(index);
				break;
			case 1:
				CONT_COMM_LANGUAGE = rs.getString(index);
				break;
			case 2:
				CONT_COMM_METHOD = rs.getString(index);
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
				CUSTOMER_BUS_TYPE = rs.getString(index);
				break;
			case 8:
				CUSTOMER_SUB_TYPE = rs.getString(index);
				break;
			case 9:
				CUSTOMER_TYPE = rs.getString(index);
				break;
			case 10:
				IS_SAME_ADDR_OAS = rs.getString(index);
				break;
			case 11:
				// getInt returns 0 for SQL NULL, so wasNull must be checked right after it, before
				// any other read, to tell a stored 0 from a missing value.
				int _val11 = rs.getInt(index);
				if (rs.wasNull())
					ORDER_CONFIRMED = null; 
				else
					ORDER_CONFIRMED = JdkCompatibilityHelperFactory.get().makeInteger(_val11);
				break;
			case 12:
				ORDER_UNIT_ID = rs.getString(index);
				break;
			case 13:
				int _val13 = rs.getInt(index);
				if (rs.wasNull())
					SEND_NOTIFICATION = null; 
				else
					SEND_NOTIFICATION = JdkCompatibilityHelperFactory.get().makeInteger(_val13);
				break;
			case 14:
				REF_ORDER_ID = rs.getString(index);
				break;
			case 15:
				FULFILLMENT_CAMP_ID = rs.getString(index);
				break;
		}
	}

	/**
	 * Binds the field chosen by the attribute to the statement's parameter index. A null field
	 * goes through setNull with the column's SQL type, so the driver receives a typed NULL.
	 */
	public void setParameter(
		PreparedStatement pstmt, int index, Attribute atr)
		throws SQLException
	{
		int rank = checkRank(atr);
		switch(rank) {
			case 0:
				if (CONT_COMM_DETAILS == null) {
					pstmt.setNull(index, Types.VARCHAR);
				} else {
					pstmt.setString(index, CONT_COMM_DETAILS);
				}
				break;
			case 1:
				if (CONT_COMM_LANGUAGE == null) {
					pstmt.setNull(index, Types.VARCHAR);
				} else {
					pstmt.setString(index, CONT_COMM_LANGUAGE);
				}
				break;
			case 2:
				if (CONT_COMM_METHOD == null) {
					pstmt.setNull(index, Types.VARCHAR);
				} else {
					pstmt.setString(index, CONT_COMM_METHOD);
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
				if (CUSTOMER_BUS_TYPE == null) {
					pstmt.setNull(index, Types.VARCHAR);
				} else {
					pstmt.setString(index, CUSTOMER_BUS_TYPE);
				}
				break;
			case 8:
				if (CUSTOMER_SUB_TYPE == null) {
					pstmt.setNull(index, Types.VARCHAR);
				} else {
					pstmt.setString(index, CUSTOMER_SUB_TYPE);
				}
				break;
			case 9:
				if (CUSTOMER_TYPE == null) {
					pstmt.setNull(index, Types.VARCHAR);
				} else {
					pstmt.setString(index, CUSTOMER_TYPE);
				}
				break;
			case 10:
				if (IS_SAME_ADDR_OAS == null) {
					pstmt.setNull(index, Types.VARCHAR);
				} else {
					pstmt.setString(index, IS_SAME_ADDR_OAS);
				}
				break;
			case 11:
				if (ORDER_CONFIRMED == null) {
					pstmt.setNull(index, Types.INTEGER);
				} else {
					// The Integer is auto-unboxed here; the null check above keeps this from
					// throwing a NullPointerException.
					pstmt.setInt(index, ORDER_CONFIRMED);
				}
				break;
			case 12:
				if (ORDER_UNIT_ID == null) {
					pstmt.setNull(index, Types.VARCHAR);
				} else {
					pstmt.setString(index, ORDER_UNIT_ID);
				}
				break;
			case 13:
				if (SEND_NOTIFICATION == null) {
					pstmt.setNull(index, Types.INTEGER);
				} else {
					pstmt.setInt(index, SEND_NOTIFICATION);
				}
				break;
			case 14:
				if (REF_ORDER_ID == null) {
					pstmt.setNull(index, Types.VARCHAR);
				} else {
					pstmt.setString(index, REF_ORDER_ID);
				}
				break;
			case 15:
				if (FULFILLMENT_CAMP_ID == null) {
					pstmt.setNull(index, Types.VARCHAR);
				} else {
					pstmt.setString(index, FULFILLMENT_CAMP_ID);
				}
				break;
		}
	}

	/**
	 * Reports whether the attribute's field currently holds null in memory, regardless of what the
	 * database row contains.
	 */
	public boolean isNull(Attribute atr)
	{
		int rank = checkRank(atr);
		switch(rank) {
			case 0:
				return (CONT_COMM_DETAILS == null);
			case 1:
				return (CONT_COMM_LANGUAGE == null);
			case 2:
				return (CONT_COMM_METHOD == null);
			case 3:
				return (CTCV_CONV_ID == null);
			case 4:
				return (CTDB_CRE_DATETIME == null);
			case 5:
				return (CTDB_LAST_UPDATOR == null);
			case 6:
				return (CTDB_UPD_DATETIME == null);
			case 7:
				return (CUSTOMER_BUS_TYPE == null);
			case 8:
				return (CUSTOMER_SUB_TYPE == null);
			case 9:
				return (CUSTOMER_TYPE == null);
			case 10:
				return (IS_SAME_ADDR_OAS == null);
			case 11:
				return (ORDER_CONFIRMED == null);
			case 12:
				return (ORDER_UNIT_ID == null);
			case 13:
				return (SEND_NOTIFICATION == null);
			case 14:
				return (REF_ORDER_ID == null);
			case 15:
				return (FULFILLMENT_CAMP_ID == null);
		}
		// Reached only for a column position with no matching case; such a value is reported as
		// present.
		return false;
	}

	/**
	 * Turns an attribute's rank into its position in _cols through _ranks. A rank below 0, or at
	 * or beyond the number of reflected attributes, throws EpiIllegalArgumentException, so every
	 * public method that takes an Attribute fails the same way on a bad rank.
	 */
	private int checkRank(Attribute atr)
	{
		int rank = atr.getRank();
		if(rank >= 0 && rank < _ranks.length) {
			return _ranks[rank];
		}

		String msg = Msg.def.get(42, atr.getName());
		throw new EpiIllegalArgumentException(msg);
	}
}
