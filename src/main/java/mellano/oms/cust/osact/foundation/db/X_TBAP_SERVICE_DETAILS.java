/*
 * Carries the six X_TBAP_SERVICE_DETAILS columns in typed fields and copies them to and from JDBC
 * one attribute at a time. A table built at class load maps each attribute's rank to its column's
 * position, and checkRank routes reads, binds, null tests and column-name lookups through it.
 * SERVICE_PROP_VALUE is a String in memory but moves as a CLOB through the EpiClob helpers, and
 * the load time only ever increases.
 */
package mellano.oms.cust.osact.foundation.db;

import mellano.epi.datamanager.EpiClob;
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

public class X_TBAP_SERVICE_DETAILS
	extends OmsAbstractIntermediate
	 implements JdbcIntermediate
 {
	private long _loadTime = 0L;
	private static final int[] _ranks;
	/**
	 * The order here sets the case numbers 0 to 5 used below, and the array has to come before the
	 * static block that reads it during class initialization.
	 */
	private static final String[] _cols = { 
		"AP_ID",
		"CTDB_CRE_DATETIME",
		"CTDB_LAST_UPDATOR",
		"CTDB_UPD_DATETIME",
		"MAIN_ITEM_ID",
		"SERVICE_PROP_VALUE"
	};
	static {
		Attribute[] atrs = Attribute.getAttributes(X_TBAP_SERVICE_DETAILS.class);
		_ranks = new int[atrs.length];
		List cols = Arrays.asList(_cols);
		for (int i = 0; i < atrs.length; i++) {
			final int origRank = atrs[i].getRank();
			// An attribute named SERVICE_PROP_VALUE resolves to 5 here, whatever rank reflection
			// gave it.
			_ranks[origRank] = cols.indexOf(atrs[i].getName());
			// A value of -1 means the name matched no column, which stops the class from loading
			// with EpiIllegalStateException.
			if (_ranks[origRank] == -1) {
				String msg = Msg.def.get(54,
					atrs[i].getDeclaringClass().getName(),
					atrs[i].getName());
				throw new EpiIllegalStateException(msg);
			}
		}
	}
	private String AP_ID;
	private Timestamp CTDB_CRE_DATETIME;
	private String CTDB_LAST_UPDATOR;
	private Timestamp CTDB_UPD_DATETIME;
	private String MAIN_ITEM_ID;
	private String SERVICE_PROP_VALUE;

	public String getAP_ID() {
		return AP_ID;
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

	public String getMAIN_ITEM_ID() {
		return MAIN_ITEM_ID;
	}

	public String getSERVICE_PROP_VALUE() {
		return SERVICE_PROP_VALUE;
	}

	public void setAP_ID(final String val) {
		AP_ID = val;
	}

	public void setCTDB_CRE_DATETIME(final Timestamp val) {
		CTDB_CRE_DATETIME = val;
	}

	public void setCTDB_LAST_UPDATOR(final String val) {
		CTDB_LAST_UPDATOR = val;
	}

	public void setCTDB_UPD_DATETIME(final Timestamp val) {
		CTDB_UPD_DATETIME = val;
	}

	public void setMAIN_ITEM_ID(final String val) {
		MAIN_ITEM_ID = val;
	}

	public void setSERVICE_PROP_VALUE(final String val) {
		SERVICE_PROP_VALUE = val;
	}

	/**
	 * Reading before any positive setLoadTime is refused with an exception rather than returning
	 * 0.
	 */
	public long getLoadTime() {
		if (_loadTime > 0L) {
			return _loadTime;
		} else {
			final String msg = Msg.def.get(42, "getLoadTime()");
			throw new EpiIllegalArgumentException(msg);
		}
	}

	/**
	 * Equal or earlier times are rejected and reported as false, so the stored time never goes
	 * back.
	 */
	public boolean setLoadTime(final long loadTime) {
		if (_loadTime < loadTime) {
			_loadTime = loadTime;
			return true;
		}
		return false;
	}

	public String getTableName() {
		return "X_TBAP_SERVICE_DETAILS";
	}

	public String getColumnName(final Attribute atr) {
		final int rank = checkRank(atr);
		return _cols[rank];
	}

	public int getDependencyOrder() {
		return _dependencyOrder;
	}

	private static final int _dependencyOrder = 0;

  /**
   * The switch runs on the column position from checkRank, so case 5 is SERVICE_PROP_VALUE even if
   * its attribute rank differs.
   */
  public void setAttribute(final ResultSet rs, final int index, final Attribute atr) throws SQLException {
		final int rank = checkRank(atr);
		switch (rank) {
		case 0:
			AP_ID = rs.getString(index);
			break;
		case 1:
			CTDB_CRE_DATETIME = rs.getTimestamp(index);
			break;
		case 2:
			CTDB_LAST_UPDATOR = rs.getString(index);
			break;
		case 3:
			CTDB_UPD_DATETIME = rs.getTimestamp(index);
			break;
		case 4:
			MAIN_ITEM_ID = rs.getString(index);
			break;
		case 5:
				// The CLOB is read through EpiClob.getString rather than rs.getString.
				SERVICE_PROP_VALUE = EpiClob.getString(rs, index);
			// wasNull reports on the column just read, so a SQL NULL CLOB leaves the field null
			// whatever the helper returned.
			if (rs.wasNull()) {
				SERVICE_PROP_VALUE = null;
			}
			break;
		}
	}

	public void setParameter(final PreparedStatement pstmt, final int index, final Attribute atr) throws SQLException {
		final int rank = checkRank(atr);
		switch (rank) {
		case 0:
			if (AP_ID == null) {
				pstmt.setNull(index, Types.VARCHAR);
			} else {
				pstmt.setString(index, AP_ID);
			}
			break;
		case 1:
			if (CTDB_CRE_DATETIME == null) {
				pstmt.setNull(index, Types.TIMESTAMP);
			} else {
				pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
			}
			break;
		case 2:
			if (CTDB_LAST_UPDATOR == null) {
				pstmt.setNull(index, Types.VARCHAR);
			} else {
				pstmt.setString(index, CTDB_LAST_UPDATOR);
			}
			break;
		case 3:
			if (CTDB_UPD_DATETIME == null) {
				pstmt.setNull(index, Types.TIMESTAMP);
			} else {
				pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
			}
			break;
		case 4:
			if (MAIN_ITEM_ID == null) {
				pstmt.setNull(index, Types.VARCHAR);
			} else {
				pstmt.setString(index, MAIN_ITEM_ID);
			}
			break;
		case 5:
			if (SERVICE_PROP_VALUE == null) {
				// A null value is bound as a typed CLOB NULL; otherwise EpiClob.setClob binds the
				// string.
				pstmt.setNull(index, Types.CLOB);
			} else {
				EpiClob.setClob(SERVICE_PROP_VALUE, pstmt, index);
			}
			break;
		}
	}

	/**
	 * True only when the field for the attribute holds null right now, whether it was read from a
	 * row or set through a setter.
	 */
	public boolean isNull(final Attribute atr) {
		final int rank = checkRank(atr);
		switch (rank) {
		case 0:
			return AP_ID == null;
		case 1:
			return CTDB_CRE_DATETIME == null;
		case 2:
			return CTDB_LAST_UPDATOR == null;
		case 3:
			return CTDB_UPD_DATETIME == null;
		case 4:
			return MAIN_ITEM_ID == null;
		case 5:
			return SERVICE_PROP_VALUE == null;
		}
		// No position outside 0 to 5 can reach here, since the static block rejects unknown names.
		return false;
	}

	/**
	 * Guards the rank before the _ranks lookup; an out-of-range rank throws
	 * EpiIllegalArgumentException built from message 42.
	 */
	private int checkRank(final Attribute atr) {
		final int rank = atr.getRank();
		if (rank >= 0 && rank < _ranks.length) {
			return _ranks[rank];
		} else {
			final String msg = Msg.def.get(42, atr.getName());
			throw new EpiIllegalArgumentException(msg);
		}
	}
}
