/*
 * Holds one row of the X_CUSTOMER_PROFILE table as eleven nullable String and Timestamp fields and
 * moves them to and from JDBC one attribute at a time. The static block builds _ranks, which maps
 * each reflected attribute's rank to the position of its name in _cols. checkRank applies that
 * map, and getColumnName, setAttribute, setParameter and isNull use the resulting position. No
 * column here is numeric, so every read is a direct getString or getTimestamp, and both return
 * null for SQL NULL.
 */
package mellano.oms.cust.oem.db;

import mellano.epi.datamanager.jdbc.JdbcIntermediate;
import mellano.epi.datamanager.jdbc.Msg;
import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.error.EpiIllegalStateException;
import mellano.epi.reflect.Attribute;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Arrays;
import java.util.List;

public class X_CUSTOMER_PROFILE
	implements JdbcIntermediate
{
	private static final int[] _ranks;

	/**
	 * The order of names sets the case numbers used by every switch in this class. For example,
	 * CUSTOMER_PROFILE is at position 8, which matches case 8 in setAttribute, setParameter and
	 * isNull.
	 */
	private static final String[] _cols =
	{
		"APPLICATION_ID",
		"CTCV_CONV_ID",
		"CTDB_CRE_DATETIME",
		"CTDB_LAST_UPDATOR",
		"CTDB_UPD_DATETIME",
		"CUSTOMERPROFILE_DESC",
		"CUSTOMERSUBTYPE_DESC",
		"CUSTOMERTYPE_DESC",
		"CUSTOMER_PROFILE",
		"CUSTOMER_SUBTYPE",
		"CUSTOMER_TYPE"
	};

	private static final int _dependencyOrder = 0;

	/**
	 * Stays 0 until setLoadTime stores a larger value; while it is 0, getLoadTime throws.
	 */
	private long _loadTime = 0;
	private String APPLICATION_ID;
	private String CTCV_CONV_ID;
	private Timestamp CTDB_CRE_DATETIME;
	private String CTDB_LAST_UPDATOR;
	private Timestamp CTDB_UPD_DATETIME;
	private String CUSTOMERPROFILE_DESC;
	private String CUSTOMERSUBTYPE_DESC;
	private String CUSTOMERTYPE_DESC;
	private String CUSTOMER_PROFILE;
	private String CUSTOMER_SUBTYPE;
	private String CUSTOMER_TYPE;

	/**
	 * Fails class initialization with EpiIllegalStateException when a reflected attribute has no
	 * same-named entry in _cols, so a mismatch shows up on first use of the class.
	 */
	static
	{
		Attribute[] atrs =
			Attribute.getAttributes(X_CUSTOMER_PROFILE.class);

		// Indexed by rank, so ranks must fall within 0 to atrs.length - 1.
		_ranks = new int[atrs.length];
		List cols = Arrays.asList(_cols);
		for (int i=0; i<atrs.length; i++) {
			int origRank = atrs[i].getRank();
			_ranks[origRank] = cols.indexOf(atrs[i].getName());
			if (_ranks[origRank] == -1) {
				String msg = Msg.def.get(54,
					atrs[i].getDeclaringClass().getName(),
					atrs[i].getName());
				throw new EpiIllegalStateException(msg);
			}
		}
	}

	public String getAPPLICATION_ID() { return APPLICATION_ID; }
	public String getCTCV_CONV_ID() { return CTCV_CONV_ID; }
	public Timestamp getCTDB_CRE_DATETIME() { return CTDB_CRE_DATETIME; }
	public String getCTDB_LAST_UPDATOR() { return CTDB_LAST_UPDATOR; }
	public Timestamp getCTDB_UPD_DATETIME() { return CTDB_UPD_DATETIME; }
	public String getCUSTOMERPROFILE_DESC() { return CUSTOMERPROFILE_DESC; }
	public String getCUSTOMERSUBTYPE_DESC() { return CUSTOMERSUBTYPE_DESC; }
	public String getCUSTOMERTYPE_DESC() { return CUSTOMERTYPE_DESC; }
	public String getCUSTOMER_PROFILE() { return CUSTOMER_PROFILE; }
	public String getCUSTOMER_SUBTYPE() { return CUSTOMER_SUBTYPE; }
	public String getCUSTOMER_TYPE() { return CUSTOMER_TYPE; }

	public void setAPPLICATION_ID(String val) { APPLICATION_ID = val; }
	public void setCTCV_CONV_ID(String val) { CTCV_CONV_ID = val; }
	public void setCTDB_CRE_DATETIME(Timestamp val) { CTDB_CRE_DATETIME = val; }
	public void setCTDB_LAST_UPDATOR(String val) { CTDB_LAST_UPDATOR = val; }
	public void setCTDB_UPD_DATETIME(Timestamp val) { CTDB_UPD_DATETIME = val; }
	public void setCUSTOMERPROFILE_DESC(String val) { CUSTOMERPROFILE_DESC = val; }
	public void setCUSTOMERSUBTYPE_DESC(String val) { CUSTOMERSUBTYPE_DESC = val; }
	public void setCUSTOMERTYPE_DESC(String val) { CUSTOMERTYPE_DESC = val; }
	public void setCUSTOMER_PROFILE(String val) { CUSTOMER_PROFILE = val; }
	public void setCUSTOMER_SUBTYPE(String val) { CUSTOMER_SUBTYPE = val; }
	public void setCUSTOMER_TYPE(String val) { CUSTOMER_TYPE = val; }

	/**
	 * Throws EpiIllegalArgumentException rather than returning a non-positive time.
	 */
	public long getLoadTime()
	{
		if (_loadTime > 0) return _loadTime;

		String msg = Msg.def.get(42, "getLoadTime()");
		throw new EpiIllegalArgumentException(msg);
	}

	/**
	 * Moves forward only: a value equal to or below the stored one is ignored and returns false.
	 * For example, with 200 stored, 200 is rejected and 201 is accepted.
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
		return "X_CUSTOMER_PROFILE";
	}

	/**
	 * An attribute whose rank is outside the reflected range throws from checkRank instead of
	 * returning a column name.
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
	 * The ResultSet index is the caller's column in the query, while the switch value is the
	 * field's position in _cols.
	 */
	public void setAttribute(
		ResultSet rs, int index, Attribute atr)
		throws SQLException
	{
		int rank = checkRank(atr);
		switch(rank) {
			case 0:
				APPLICATION_ID = rs.getString(index);
				break;
			case 1:
				CTCV_CONV_ID = rs.getString(index);
				break;
			case 2:
				CTDB_CRE_DATETIME = rs.getTimestamp(index);
				break;
			case 3:
				CTDB_LAST_UPDATOR = rs.getString(index);
				break;
			case 4:
				CTDB_UPD_DATETIME = rs.getTimestamp(index);
				break;
			case 5:
				CUSTOMERPROFILE_DESC = rs.getString(index);
				break;
			case 6:
				CUSTOMERSUBTYPE_DESC = rs.getString(index);
				break;
			case 7:
				CUSTOMERTYPE_DESC = rs.getString(index);
				break;
			case 8:
				CUSTOMER_PROFILE = rs.getString(index);
				break;
			case 9:
				CUSTOMER_SUBTYPE = rs.getString(index);
				break;
			case 10:
				CUSTOMER_TYPE = rs.getString(index);
				break;
		}
	}

	/**
	 * Null fields are bound with setNull, using VARCHAR or TIMESTAMP to match the field's type.
	 */
	public void setParameter(
		PreparedStatement pstmt, int index, Attribute atr)
		throws SQLException
	{
		int rank = checkRank(atr);
		switch(rank) {
			case 0:
				if (APPLICATION_ID == null) {
					pstmt.setNull(index, Types.VARCHAR);
				} else {
					pstmt.setString(index, APPLICATION_ID);
				}
				break;
			case 1:
				if (CTCV_CONV_ID == null) {
					pstmt.setNull(index, Types.VARCHAR);
				} else {
					pstmt.setString(index, CTCV_CONV_ID);
				}
				break;
			case 2:
				if (CTDB_CRE_DATETIME == null) {
					pstmt.setNull(index, Types.TIMESTAMP);
				} else {
					pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
				}
				break;
			case 3:
				if (CTDB_LAST_UPDATOR == null) {
					pstmt.setNull(index, Types.VARCHAR);
				} else {
					pstmt.setString(index, CTDB_LAST_UPDATOR);
				}
				break;
			case 4:
				if (CTDB_UPD_DATETIME == null) {
					pstmt.setNull(index, Types.TIMESTAMP);
				} else {
					pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
				}
				break;
			case 5:
				if (CUSTOMERPROFILE_DESC == null) {
					pstmt.setNull(index, Types.VARCHAR);
				} else {
					pstmt.setString(index, CUSTOMERPROFILE_DESC);
				}
				break;
			case 6:
				if (CUSTOMERSUBTYPE_DESC == null) {
					pstmt.setNull(index, Types.VARCHAR);
				} else {
					pstmt.setString(index, CUSTOMERSUBTYPE_DESC);
				}
				break;
			case 7:
				if (CUSTOMERTYPE_DESC == null) {
					pstmt.setNull(index, Types.VARCHAR);
				} else {
					pstmt.setString(index, CUSTOMERTYPE_DESC);
				}
				break;
			case 8:
				if (CUSTOMER_PROFILE == null) {
					pstmt.setNull(index, Types.VARCHAR);
				} else {
					pstmt.setString(index, CUSTOMER_PROFILE);
				}
				break;
			case 9:
				if (CUSTOMER_SUBTYPE == null) {
					pstmt.setNull(index, Types.VARCHAR);
				} else {
					pstmt.setString(index, CUSTOMER_SUBTYPE);
				}
				break;
			case 10:
				if (CUSTOMER_TYPE == null) {
					pstmt.setNull(index, Types.VARCHAR);
				} else {
					pstmt.setString(index, CUSTOMER_TYPE);
				}
				break;
		}
	}

	/**
	 * Checks only the in-memory field for the attribute; no database access takes place.
	 */
	public boolean isNull(Attribute atr)
	{
		int rank = checkRank(atr);
		switch(rank) {
			case 0:
				return (APPLICATION_ID == null);
			case 1:
				return (CTCV_CONV_ID == null);
			case 2:
				return (CTDB_CRE_DATETIME == null);
			case 3:
				return (CTDB_LAST_UPDATOR == null);
			case 4:
				return (CTDB_UPD_DATETIME == null);
			case 5:
				return (CUSTOMERPROFILE_DESC == null);
			case 6:
				return (CUSTOMERSUBTYPE_DESC == null);
			case 7:
				return (CUSTOMERTYPE_DESC == null);
			case 8:
				return (CUSTOMER_PROFILE == null);
			case 9:
				return (CUSTOMER_SUBTYPE == null);
			case 10:
				return (CUSTOMER_TYPE == null);
		}
		// Reached only for a position with no matching case, and reports the value as not null.
		return false;
	}

	/**
	 * Converts an attribute rank to a _cols position through _ranks. A rank outside 0 to
	 * _ranks.length - 1 throws EpiIllegalArgumentException, and every public method that takes an
	 * Attribute relies on this.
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
