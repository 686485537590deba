/*
 * Maps one row of the X_TBAPN_CONFIGURATION table onto twelve fields, one per column. A generic
 * JDBC layer reaches each value through an Attribute handle, and the named getters and setters
 * give direct access. At class load a static block builds _ranks by matching each attribute's name
 * against _cols, and initialization fails if any attribute has no matching column. Every
 * attribute-based method first sends the attribute through checkRank to get a column position,
 * then switches on that position. The switches therefore depend on _cols keeping its order. A
 * per-instance load time can only be raised, never lowered or cleared.
 */
package mellano.oms.cust.infra.db;

import mellano.epi.datamanager.jdbc.JdbcIntermediate;
import mellano.epi.datamanager.jdbc.Msg;
import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.error.EpiIllegalStateException;
import mellano.epi.reflect.Attribute;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

public class X_TBAPN_CONFIGURATION implements JdbcIntermediate {
	/**
	 * Indexed by attribute rank, each entry holds the position in _cols of the column with the
	 * same name; checkRank uses its length as the upper bound for valid ranks.
	 */
	private static final int[] _ranks;
	/**
	 * The twelve names are kept in alphabetical order, and each position is the case number used
	 * in setAttribute, setParameter and isNull; for example DOWNLOAD_EQSID is 9, PDP_ID 10 and
	 * UPLOAD_EQSID 11, so adding a column means renumbering every later case in all three
	 * switches.
	 */
	private static final String[] _cols = { "APN_CONFIGURATION_NAME", "APN_ID",
			"APN_TYPE", "APN_VALUE", "APPLICATION_ID", "CTCV_CONV_ID",
			"CTDB_CRE_DATETIME", "CTDB_LAST_UPDATOR", "CTDB_UPD_DATETIME",
			"DOWNLOAD_EQSID", "PDP_ID", "UPLOAD_EQSID" };
	private static final int _dependencyOrder = 0;
	/**
	 * Zero marks the load time as unset; setLoadTime only raises it and getLoadTime throws while
	 * it is still zero.
	 */
	private long _loadTime = 0L;
	private String APN_CONFIGURATION_NAME;
	private String APN_ID;
	private String APN_TYPE;
	private String APN_VALUE;
	private java.lang.String APPLICATION_ID;
	private String CTCV_CONV_ID;
	private Timestamp CTDB_CRE_DATETIME;
	private String CTDB_LAST_UPDATOR;
	private Timestamp CTDB_UPD_DATETIME;
	private String DOWNLOAD_EQSID;
	private String PDP_ID;
	private String UPLOAD_EQSID;

	static {
		Attribute[] atrs = Attribute
				.getAttributes(X_TBAPN_CONFIGURATION.class);
		// Sized by the number of attributes, so each attribute's rank has to be below that count
		// to have a slot.
		_ranks = new int[atrs.length];
		List cols = Arrays.asList(_cols);
		for (int i = 0; i < atrs.length; i++) {
			int origRank = atrs[i].getRank();
			// The slot is chosen by rank, not loop order. indexOf returns -1 when no column has
			// the attribute's name, and the check below treats that as fatal.
			_ranks[origRank] = cols.indexOf(atrs[i].getName());
			// Throwing from a static initializer makes every later use of the class fail, so a
			// name mismatch cannot be silently left out of the mapping.
			if (_ranks[origRank] == -1) {
				String msg = Msg.def.get(
						54,
						atrs[i].getDeclaringClass().getName(),
						atrs[i].getName());
				throw new EpiIllegalStateException(msg);
			}
		}
	}

	public String getAPN_CONFIGURATION_NAME() {
		return this.APN_CONFIGURATION_NAME;
	}

	public String getAPN_ID() {
		return this.APN_ID;
	}

	public String getAPN_TYPE() {
		return this.APN_TYPE;
	}

	public String getAPN_VALUE() {
		return this.APN_VALUE;
	}

	public java.lang.String getAPPLICATION_ID() {
		return this.APPLICATION_ID;
	}

	public String getCTCV_CONV_ID() {
		return this.CTCV_CONV_ID;
	}

	public Timestamp getCTDB_CRE_DATETIME() {
		return this.CTDB_CRE_DATETIME;
	}

	public String getCTDB_LAST_UPDATOR() {
		return this.CTDB_LAST_UPDATOR;
	}

	public Timestamp getCTDB_UPD_DATETIME() {
		return this.CTDB_UPD_DATETIME;
	}

	public String getDOWNLOAD_EQSID() {
		return this.DOWNLOAD_EQSID;
	}

	public String getPDP_ID() {
		return this.PDP_ID;
	}

	public String getUPLOAD_EQSID() {
		return this.UPLOAD_EQSID;
	}

	public void setAPN_CONFIGURATION_NAME(String val) {
		this.APN_CONFIGURATION_NAME = val;
	}

	public void setAPN_ID(String val) {
		this.APN_ID = val;
	}

	public void setAPN_TYPE(String val) {
		this.APN_TYPE = val;
	}

	public void setAPN_VALUE(String val) {
		this.APN_VALUE = val;
	}

	public void setAPPLICATION_ID(java.lang.String val) {
		this.APPLICATION_ID = val;
	}

	public void setCTCV_CONV_ID(String val) {
		this.CTCV_CONV_ID = val;
	}

	public void setCTDB_CRE_DATETIME(Timestamp val) {
		this.CTDB_CRE_DATETIME = val;
	}

	public void setCTDB_LAST_UPDATOR(String val) {
		this.CTDB_LAST_UPDATOR = val;
	}

	public void setCTDB_UPD_DATETIME(Timestamp val) {
		this.CTDB_UPD_DATETIME = val;
	}

	public void setDOWNLOAD_EQSID(String val) {
		this.DOWNLOAD_EQSID = val;
	}

	public void setPDP_ID(String val) {
		this.PDP_ID = val;
	}

	public void setUPLOAD_EQSID(String val) {
		this.UPLOAD_EQSID = val;
	}

	/**
	 * Hands back the load time only once setLoadTime has stored a positive value; otherwise the
	 * call throws.
	 */
	public long getLoadTime() {
		if (this._loadTime > 0L) {
			return this._loadTime;
		}
		String msg = Msg.def.get(42, "getLoadTime()");
		throw new EpiIllegalArgumentException(msg);
	}

	/**
	 * Stores loadTime only if it is strictly greater than the current value and says with the
	 * result whether it did; from 200, a call with 200 or 150 returns false, while 300 is stored
	 * and returns true.
	 */
	public boolean setLoadTime(long loadTime) {
		if (this._loadTime < loadTime) {
			this._loadTime = loadTime;
			return true;
		}
		return false;
	}

	public String getTableName() {
		return "X_TBAPN_CONFIGURATION";
	}

	/**
	 * Goes through checkRank, so a rank outside _ranks throws, and a valid one yields the column
	 * matched by name when the class loaded.
	 */
	public String getColumnName(Attribute atr) {
		int rank = checkRank(atr);

		return _cols[rank];
	}

	public int getDependencyOrder() {
		return 0;
	}

	/**
	 * Reads the value at the given ResultSet column index into the field chosen by the mapped
	 * position, using getTimestamp for the two timestamp columns and getString for the other ten;
	 * a position with no case leaves every field untouched.
	 */
	public void setAttribute(ResultSet rs, int index, Attribute atr)
			throws SQLException {
		int rank = checkRank(atr);

		switch (rank) {
		case 0:
			this.APN_CONFIGURATION_NAME = rs.getString(index);
			break;
		case 1:
			this.APN_ID = rs.getString(index);
			break;
		case 2:
			this.APN_TYPE = rs.getString(index);
			break;
		case 3:
			this.APN_VALUE = rs.getString(index);
			break;
		case 4:
			this.APPLICATION_ID = rs.getString(index);
			break;
		case 5:
			this.CTCV_CONV_ID = rs.getString(index);
			break;
		case 6:
			this.CTDB_CRE_DATETIME = rs.getTimestamp(index);
			break;
		case 7:
			this.CTDB_LAST_UPDATOR = rs.getString(index);
			break;
		case 8:
			this.CTDB_UPD_DATETIME = rs.getTimestamp(index);
			break;
		case 9:
			this.DOWNLOAD_EQSID = rs.getString(index);
			break;
		case 10:
			this.PDP_ID = rs.getString(index);
			break;
		// Being the last case, control leaves the switch without a break; any case added after
		// this one needs a break here first, or reading UPLOAD_EQSID would also run it.
		case 11:
			this.UPLOAD_EQSID = rs.getString(index);
		}
	}

	/**
	 * Binds the field chosen by the mapped position to the given parameter index. A null field
	 * goes through setNull with the SQL type matching that column's setter, VARCHAR or TIMESTAMP,
	 * because setNull needs an explicit type.
	 */
	public void setParameter(PreparedStatement pstmt, int index, Attribute atr)
			throws SQLException {
		int rank = checkRank(atr);

		switch (rank) {
		case 0:
			if (this.APN_CONFIGURATION_NAME == null) {
				pstmt.setNull(index, java.sql.Types.VARCHAR);
			} else {
				pstmt.setString(index, this.APN_CONFIGURATION_NAME);
			}
			break;
		case 1:
			if (this.APN_ID == null) {
				pstmt.setNull(index, java.sql.Types.VARCHAR);
			} else {
				pstmt.setString(index, this.APN_ID);
			}
			break;
		case 2:
			if (this.APN_TYPE == null) {
				pstmt.setNull(index, java.sql.Types.VARCHAR);
			} else {
				pstmt.setString(index, this.APN_TYPE);
			}
			break;
		case 3:
			if (this.APN_VALUE == null) {
				pstmt.setNull(index, java.sql.Types.VARCHAR);
			} else {
				pstmt.setString(index, this.APN_VALUE);
			}
			break;
		case 4:
			if (this.APPLICATION_ID == null) {
				pstmt.setNull(index, java.sql.Types.VARCHAR);
			} else {
				pstmt.setString(index, this.APPLICATION_ID);
			}
			break;
		case 5:
			if (this.CTCV_CONV_ID == null) {
				pstmt.setNull(index, java.sql.Types.VARCHAR);
			} else {
				pstmt.setString(index, this.CTCV_CONV_ID);
			}
			break;
		case 6:
			if (this.CTDB_CRE_DATETIME == null) {
				pstmt.setNull(index, java.sql.Types.TIMESTAMP);
			} else {
				pstmt.setTimestamp(index, this.CTDB_CRE_DATETIME);
			}
			break;
		case 7:
			if (this.CTDB_LAST_UPDATOR == null) {
				pstmt.setNull(index, java.sql.Types.VARCHAR);
			} else {
				pstmt.setString(index, this.CTDB_LAST_UPDATOR);
			}
			break;
		case 8:
			if (this.CTDB_UPD_DATETIME == null) {
				pstmt.setNull(index, java.sql.Types.TIMESTAMP);
			} else {
				pstmt.setTimestamp(index, this.CTDB_UPD_DATETIME);
			}
			break;
		case 9:
			if (this.DOWNLOAD_EQSID == null) {
				pstmt.setNull(index, java.sql.Types.VARCHAR);
			} else {
				pstmt.setString(index, this.DOWNLOAD_EQSID);
			}
			break;
		case 10:
			if (this.PDP_ID == null) {
				pstmt.setNull(index, java.sql.Types.VARCHAR);
			} else {
				pstmt.setString(index, this.PDP_ID);
			}
			break;
		// The unbraced else and the missing break are harmless only because this is the final
		// case.
		case 11:
			if (this.UPLOAD_EQSID == null) {
				pstmt.setNull(index, java.sql.Types.VARCHAR);
			} else
				pstmt.setString(index, this.UPLOAD_EQSID);
		}
	}

	/**
	 * Reports whether the mapped field is null; a position with no case returns false, so an
	 * unmatched column reads as non-null.
	 */
	public boolean isNull(Attribute atr) {
		int rank = checkRank(atr);

		switch (rank) {
		case 0:
			return this.APN_CONFIGURATION_NAME == null;
		case 1:
			return this.APN_ID == null;
		case 2:
			return this.APN_TYPE == null;
		case 3:
			return this.APN_VALUE == null;
		case 4:
			return this.APPLICATION_ID == null;
		case 5:
			return this.CTCV_CONV_ID == null;
		case 6:
			return this.CTDB_CRE_DATETIME == null;
		case 7:
			return this.CTDB_LAST_UPDATOR == null;
		case 8:
			return this.CTDB_UPD_DATETIME == null;
		case 9:
			return this.DOWNLOAD_EQSID == null;
		case 10:
			return this.PDP_ID == null;
		case 11:
			return this.UPLOAD_EQSID == null;
		}
		return false;
	}

	/**
	 * Turns an attribute's rank into a column position. A negative rank, or one at or past
	 * _ranks.length, throws EpiIllegalArgumentException naming the attribute; otherwise the
	 * position stored by the static block is returned, for example 10 for the attribute named
	 * PDP_ID.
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
