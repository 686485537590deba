/*
 * Holds one X_TBCOUPON row as ten fields, four of them Timestamps, and moves them between JDBC and
 * the object by Attribute. checkRank turns each attribute's rank into a position in _cols, using
 * the _ranks table filled once by the static block. That position selects the column name and the
 * field that setAttribute loads, setParameter binds and isNull checks, so _cols and the three
 * switches must stay in the same order. The per-instance load time only moves forward and cannot
 * be read until it has been set to a positive value.
 */
package mellano.oms.cust.osmediation.db;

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

public class X_TBCOUPON extends OmsAbstractIntermediate implements JdbcIntermediate {

	/**
	 * Entry at an attribute's rank is that attribute's column position in _cols; it is built in
	 * the static block and only read afterwards.
	 */
	private static final int[] _ranks;
	/**
	 * Position in this array is the case number used by every switch below, so COUPON_CODE is case
	 * 0 and START_DATE is case 9. It is declared before the static block because that block reads
	 * it, and static initializers run top to bottom.
	 */
	private static final String[] _cols = {
			"COUPON_CODE",
			"COUPON_DESC",
			"CTCV_CONV_ID",
			"CTDB_CRE_DATETIME",
			"CTDB_LAST_UPDATOR",
			"CTDB_UPD_DATETIME",
			"EXPIRATION_DATE",
			"LANGUAGE",
			"RESTRICTION_INDICATION",
			"START_DATE"
	};

	private static final int _dependencyOrder = 0;
	/**
	 * Stays zero until setLoadTime stores a larger value.
	 */
	private long _loadTime = 0;

	private String COUPON_CODE;
	private String COUPON_DESC;
	private String CTCV_CONV_ID;
	private Timestamp CTDB_CRE_DATETIME;
	private String CTDB_LAST_UPDATOR;
	private Timestamp CTDB_UPD_DATETIME;
	private Timestamp EXPIRATION_DATE;
	private String LANGUAGE;
	private String RESTRICTION_INDICATION;
	private Timestamp START_DATE;


	public String getCOUPON_CODE() {
		return COUPON_CODE;
	}

	public String getCOUPON_DESC() {
		return COUPON_DESC;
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

	public Timestamp getEXPIRATION_DATE() {
		return EXPIRATION_DATE;
	}

	public String getLANGUAGE() {
		return LANGUAGE;
	}

	public String getRESTRICTION_INDICATION() {
		return RESTRICTION_INDICATION;
	}

	public Timestamp getSTART_DATE() {
		return START_DATE;
	}


	public void setCOUPON_CODE(String val) {
		COUPON_CODE = val;
	}

	public void setCOUPON_DESC(String val) {
		COUPON_DESC = val;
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

	public void setEXPIRATION_DATE(Timestamp val) {
		EXPIRATION_DATE = val;
	}

	public void setLANGUAGE(String val) {
		LANGUAGE = val;
	}

	public void setRESTRICTION_INDICATION(String val) {
		RESTRICTION_INDICATION = val;
	}

	public void setSTART_DATE(Timestamp val) {
		START_DATE = val;
	}

	
	/**
	 * Fails with EpiIllegalArgumentException until a positive load time has been stored.
	 */
	public long getLoadTime() {
		if (_loadTime > 0) {
			return _loadTime;
		}
		String msg = Msg.def.get(42, "getLoadTime()");
		throw new EpiIllegalArgumentException(msg);
	}

	
	/**
	 * Only a value greater than the current one is kept, and the return says whether it was kept.
	 * From 200, setLoadTime(300) returns true, while setLoadTime(300) again returns false.
	 */
	public boolean setLoadTime(long loadTime) {
		if (_loadTime < loadTime) {
			_loadTime = loadTime;
			return true;
		}
		return false;
	}

	
	public String getTableName() {
		return "X_TBCOUPON";
	}

	
	public String getColumnName(Attribute atr) {
		int rank = checkRank(atr);
		return _cols[rank];
	}

	
	public int getDependencyOrder() {
		return _dependencyOrder;
	}

	
	/**
	 * index is the ResultSet column position to read. A SQL NULL arrives as a null String or
	 * Timestamp and overwrites the field with null.
	 */
	public void setAttribute(ResultSet rs, int index, Attribute atr) throws SQLException {
		int rank = checkRank(atr);
		switch (rank) {
			case 0:COUPON_CODE = rs.getString(index); break;
			case 1:COUPON_DESC = rs.getString(index); break;
			case 2:CTCV_CONV_ID = rs.getString(index); break;
			case 3:CTDB_CRE_DATETIME = rs.getTimestamp(index); break;
			case 4:CTDB_LAST_UPDATOR = rs.getString(index); break;
			case 5:CTDB_UPD_DATETIME = rs.getTimestamp(index); break;
			case 6:EXPIRATION_DATE = rs.getTimestamp(index); break;
			case 7:LANGUAGE = rs.getString(index); break;
			case 8:RESTRICTION_INDICATION = rs.getString(index); break;
			case 9:START_DATE = rs.getTimestamp(index); break;
		}
	}

	
	/**
	 * Null fields are bound with setNull and the column's SQL type. The three date columns and the
	 * two CTDB datetime columns use TIMESTAMP, and the rest use VARCHAR.
	 */
	public void setParameter(PreparedStatement pstmt, int index, Attribute atr) throws SQLException {
		int rank = checkRank(atr);
		switch (rank) {
			case 0:if (COUPON_CODE  == null) {
						pstmt.setNull(index, Types.VARCHAR);
						} else {
						pstmt.setString(index, COUPON_CODE);
						}
						break;
			case 1:if (COUPON_DESC  == null) {
						pstmt.setNull(index, Types.VARCHAR);
						} else {
						pstmt.setString(index, COUPON_DESC);
						}
						break;
			case 2:if (CTCV_CONV_ID  == null) {
						pstmt.setNull(index, Types.VARCHAR);
						} else {
						pstmt.setString(index, CTCV_CONV_ID);
						}
						break;
			case 3:if (CTDB_CRE_DATETIME  == null) {
						pstmt.setNull(index, Types.TIMESTAMP);
						} else {
						pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
						}
						break;
			case 4:if (CTDB_LAST_UPDATOR  == null) {
						pstmt.setNull(index, Types.VARCHAR);
						} else {
						pstmt.setString(index, CTDB_LAST_UPDATOR);
						}
						break;
			case 5:if (CTDB_UPD_DATETIME  == null) {
						pstmt.setNull(index, Types.TIMESTAMP);
						} else {
						pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
						}
						break;
			case 6:if (EXPIRATION_DATE  == null) {
						pstmt.setNull(index, Types.TIMESTAMP);
						} else {
						pstmt.setTimestamp(index, EXPIRATION_DATE);
						}
						break;
			case 7:if (LANGUAGE  == null) {
						pstmt.setNull(index, Types.VARCHAR);
						} else {
						pstmt.setString(index, LANGUAGE);
						}
						break;
			case 8:if (RESTRICTION_INDICATION  == null) {
						pstmt.setNull(index, Types.VARCHAR);
						} else {
						pstmt.setString(index, RESTRICTION_INDICATION);
						}
						break;
			case 9:if (START_DATE  == null) {
						pstmt.setNull(index, Types.TIMESTAMP);
						} else {
						pstmt.setTimestamp(index, START_DATE);
						}
						break;
		}
	}

	
	public boolean isNull(Attribute atr) {
		int rank = checkRank(atr);
		switch (rank) {
			case 0:return COUPON_CODE == null;
			case 1:return COUPON_DESC == null;
			case 2:return CTCV_CONV_ID == null;
			case 3:return CTDB_CRE_DATETIME == null;
			case 4:return CTDB_LAST_UPDATOR == null;
			case 5:return CTDB_UPD_DATETIME == null;
			case 6:return EXPIRATION_DATE == null;
			case 7:return LANGUAGE == null;
			case 8:return RESTRICTION_INDICATION == null;
			case 9:return START_DATE == null;
		}
		// Java needs a return after the switch. Every index checkRank can produce here is 0 to 9,
		// so it is handled by a case above.
		return false;
	}

	
	/**
	 * Rejects a rank outside 0 to _ranks.length - 1 with EpiIllegalArgumentException before it is
	 * used as an index.
	 */
	private int checkRank(Attribute atr) {
		int rank = atr.getRank();
		if ((rank < 0) || (rank >= _ranks.length)) {
			String msg = Msg.def.get(42, atr.getName());
			throw new EpiIllegalArgumentException(msg);
		}
		return _ranks[rank];
	}
	
	
	// Maps each attribute rank to the index of its column in _cols
	static {
		// Runs once at class initialization. Any exception here makes class initialization fail,
		// so the class cannot be used.
		Attribute[] atrs = Attribute.getAttributes(X_TBCOUPON.class);
		_ranks = new int[atrs.length];
		List cols = Arrays.asList(_cols);
		for (int i = 0; i < atrs.length; i++) {
			int origRank = atrs[i].getRank();
			// Example: an attribute named LANGUAGE maps to position 7. The attribute's own rank is
			// the slot written, so ranks must fall in 0 to atrs.length - 1.
			_ranks[origRank] = cols.indexOf(atrs[i].getName());
			// A name with no matching column in _cols ends initialization with
			// EpiIllegalStateException.
			if (_ranks[origRank] == -1) {
				String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(), atrs[i].getName());
				throw new EpiIllegalStateException(msg);
			}
		}
	}
}
