/*
 * Holds one row of the X_TBSERVICE_INFO table as typed fields and moves values between those
 * fields and JDBC, picking the field by a reflected Attribute. The static initializer builds a
 * table from each attribute's rank to its column position in _cols. checkRank reads that table, so
 * getColumnName, setAttribute, setParameter and isNull all switch on column position rather than
 * on rank. setAttribute fills fields from a ResultSet, and setParameter binds them to a
 * PreparedStatement. A separate load time can only ever increase.
 */
package mellano.oms.cust.serviceability.db;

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
import java.util.Arrays;
import java.util.List;

public class X_TBSERVICE_INFO extends OmsAbstractIntermediate implements
		JdbcIntermediate {
	/**
	 * Indexed by attribute rank, and each value is a position in _cols; the switch cases below
	 * number columns by that position, so reordering _cols means renumbering every switch.
	 */
	private static final int[] _ranks;

	/**
	 * The order here fixes the case numbers 0 to 10, so SAM_KEY is case 5 in each switch.
	 */
	private static final String[] _cols = { "CTCV_CONV_ID", "CTDB_CRE_DATETIME",
			"CTDB_LAST_UPDATOR", "CTDB_UPD_DATETIME", "EXT_SERVICE_CODE",
			"SAM_KEY", "SERVICEABILITY", "SERVICEABILITY_DATE",
			"IS_SERVICEABLE", "SERVICE_ACTION", "SERVICE_ID" };

	private static final int _dependencyOrder = 0;

	/**
	 * Zero means no load time has been accepted yet, and getLoadTime throws while it stays zero.
	 */
	private long _loadTime = 0L;

	private String CTCV_CONV_ID;

	private Timestamp CTDB_CRE_DATETIME;

	private String CTDB_LAST_UPDATOR;

	private Timestamp CTDB_UPD_DATETIME;

	private String EXT_SERVICE_CODE;

	private String SAM_KEY;

	private String SERVICEABILITY;

	private Timestamp SERVICEABILITY_DATE;

	private String IS_SERVICEABLE;

	private String SERVICE_ACTION;

	private String SERVICE_ID;

	// Maps each attribute rank to the index of its column in _cols.
	static {
		Attribute[] atrs = Attribute.getAttributes(X_TBSERVICE_INFO.class);
		// Sized to the attribute count, so each rank must lie in 0..length-1; a larger rank throws
		// ArrayIndexOutOfBoundsException during class initialization.
		_ranks = new int[atrs.length];
		List cols = Arrays.asList(_cols);
		for (int i = 0; i < atrs.length; i++) {
			int origRank = atrs[i].getRank();
			_ranks[origRank] = cols.indexOf(atrs[i].getName());
			// An attribute whose name is not in _cols makes class initialization fail, so every
			// reflected attribute must match a column name.
			if (_ranks[origRank] == -1) {
				String msg = Msg.def.get(54, atrs[i].getDeclaringClass()
						.getName(), atrs[i].getName());
				throw new EpiIllegalStateException(msg);
			}
		}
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

	public String getEXT_SERVICE_CODE() {
		return EXT_SERVICE_CODE;
	}

	public String getSAM_KEY() {
		return SAM_KEY;
	}

	public String getSERVICEABILITY() {
		return SERVICEABILITY;
	}

	public Timestamp getSERVICEABILITY_DATE() {
		return SERVICEABILITY_DATE;
	}

	public String getIS_SERVICEABLE() {
		return IS_SERVICEABLE;
	}

	public String getSERVICE_ACTION() {
		return SERVICE_ACTION;
	}

	public String getSERVICE_ID() {
		return SERVICE_ID;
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

	public void setEXT_SERVICE_CODE(String val) {
		EXT_SERVICE_CODE = val;
	}

	public void setSAM_KEY(String val) {
		SAM_KEY = val;
	}

	public void setSERVICEABILITY(String val) {
		SERVICEABILITY = val;
	}

	public void setSERVICEABILITY_DATE(Timestamp val) {
		SERVICEABILITY_DATE = val;
	}

	public void setIS_SERVICEABLE(String val) {
		IS_SERVICEABLE = val;
	}

	public void setSERVICE_ACTION(String val) {
		SERVICE_ACTION = val;
	}

	public void setSERVICE_ID(String val) {
		SERVICE_ID = val;
	}

	/**
	 * Only a positive value is returned; before any successful setLoadTime the field is 0 and the
	 * call throws EpiIllegalArgumentException.
	 */
	public long getLoadTime() {
		if (_loadTime > 0L)
			return _loadTime;
		String msg = Msg.def.get(42, "getLoadTime()");
		throw new EpiIllegalArgumentException(msg);
	}

	/**
	 * Accepts only a strictly larger value: with 100 stored, 50 returns false and keeps 100, while
	 * 150 returns true. From a fresh object, zero or a negative value is refused.
	 */
	public boolean setLoadTime(long loadTime) {
		if (_loadTime < loadTime) {
			_loadTime = loadTime;
			return true;
		}
		return false;
	}

	public String getTableName() {
		return "X_TBSERVICE_INFO";
	}

	/**
	 * Goes through checkRank, so a rank outside the table throws instead of indexing _cols
	 * directly.
	 */
	public String getColumnName(Attribute atr) {
		int rank = checkRank(atr);
		return _cols[rank];
	}

	public int getDependencyOrder() {
		return _dependencyOrder;
	}

	/**
	 * Reads column index of the current ResultSet row into the field at the attribute's column
	 * position, using getTimestamp for the three Timestamp fields and getString for the rest.
	 */
	public void setAttribute(ResultSet rs, int index, Attribute atr)
			throws SQLException {
		int rank = checkRank(atr);
		switch (rank) {
		case 0:
			CTCV_CONV_ID = rs.getString(index);
			return;
		case 1:
			CTDB_CRE_DATETIME = rs.getTimestamp(index);
			return;
		case 2:
			CTDB_LAST_UPDATOR = rs.getString(index);
			return;
		case 3:
			CTDB_UPD_DATETIME = rs.getTimestamp(index);
			return;
		case 4:
			EXT_SERVICE_CODE = rs.getString(index);
			return;
		case 5:
			SAM_KEY = rs.getString(index);
			return;
		case 6:
			SERVICEABILITY = rs.getString(index);
			return;
		case 7:
			SERVICEABILITY_DATE = rs.getTimestamp(index);
			return;
		case 8:
			IS_SERVICEABLE = rs.getString(index);
			return;
		case 9:
			SERVICE_ACTION = rs.getString(index);
			return;
		case 10:
			SERVICE_ID = rs.getString(index);
			return;
		}

	}

	/**
	 * Binds the chosen field to parameter index, sending a typed SQL NULL when the field is null
	 * instead of passing null to setString or setTimestamp.
	 */
	public void setParameter(PreparedStatement pstmt, int index, Attribute atr)
			throws SQLException {
		int rank = checkRank(atr);
		switch (rank) {
		case 0:
			if (CTCV_CONV_ID == null) {
				// 12 is java.sql.Types.VARCHAR, and the 93 used for the Timestamp fields is
				// Types.TIMESTAMP.
				pstmt.setNull(index, 12);
				return;
			}
			pstmt.setString(index, CTCV_CONV_ID);
			return;
		case 1:
			if (CTDB_CRE_DATETIME == null) {
				pstmt.setNull(index, 93);
				return;
			}
			pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
			return;
		case 2:
			if (CTDB_LAST_UPDATOR == null) {
				pstmt.setNull(index, 12);
				return;
			}
			pstmt.setString(index, CTDB_LAST_UPDATOR);
			return;
		case 3:
			if (CTDB_UPD_DATETIME == null) {
				pstmt.setNull(index, 93);
				return;
			}
			pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
			return;
		case 4:
			if (EXT_SERVICE_CODE == null) {
				pstmt.setNull(index, 12);
				return;
			}
			pstmt.setString(index, EXT_SERVICE_CODE);
			return;
		case 5:
			if (SAM_KEY == null) {
				pstmt.setNull(index, 12);
				return;
			}
			pstmt.setString(index, SAM_KEY);
			return;
		case 6:
			if (SERVICEABILITY == null) {
				pstmt.setNull(index, 12);
				return;
			}
			pstmt.setString(index, SERVICEABILITY);
			return;
		case 7:
			if (SERVICEABILITY_DATE == null) {
				pstmt.setNull(index, 93);
				return;
			}
			pstmt.setTimestamp(index, SERVICEABILITY_DATE);
			return;
		case 8:
			if (IS_SERVICEABLE == null) {
				pstmt.setNull(index, 12);
				return;
			}
			pstmt.setString(index, IS_SERVICEABLE);
			return;
		case 9:
			if (SERVICE_ACTION == null) {
				pstmt.setNull(index, 12);
				return;
			}
			pstmt.setString(index, SERVICE_ACTION);
			return;
		case 10:
			if (SERVICE_ID == null) {
				pstmt.setNull(index, 12);
				return;
			}
			pstmt.setString(index, SERVICE_ID);
			return;
		}

	}

	/**
	 * Tests the field at the attribute's column position; an out-of-range rank throws in checkRank
	 * before the switch.
	 */
	public boolean isNull(Attribute atr) {
		int rank = checkRank(atr);
		switch (rank) {
		case 0:
			return CTCV_CONV_ID == null;
		case 1:
			return CTDB_CRE_DATETIME == null;
		case 2:
			return CTDB_LAST_UPDATOR == null;
		case 3:
			return CTDB_UPD_DATETIME == null;
		case 4:
			return EXT_SERVICE_CODE == null;
		case 5:
			return SAM_KEY == null;
		case 6:
			return SERVICEABILITY == null;
		case 7:
			return SERVICEABILITY_DATE == null;
		case 8:
			return IS_SERVICEABLE == null;
		case 9:
			return SERVICE_ACTION == null;
		case 10:
			return SERVICE_ID == null;
		}

		return false;
	}

	/**
	 * Turns an attribute's rank into its column position. For example, rank r maps to _ranks[r],
	 * and that value picks both the switch case and the entry in _cols. Negative ranks, or ranks
	 * at or past the table length, throw EpiIllegalArgumentException.
	 */
	private int checkRank(Attribute atr) {
		int rank = atr.getRank();
		if ((rank < 0) || (rank >= _ranks.length)) {
			String msg = Msg.def.get(42, atr.getName());
			throw new EpiIllegalArgumentException(msg);
		}
		return _ranks[rank];
	}
}
