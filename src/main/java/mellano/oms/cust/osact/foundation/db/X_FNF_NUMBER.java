/*
 * Holds the eight X_FNF_NUMBER columns in typed fields and copies them to and from JDBC one
 * attribute at a time. At class load, a static block pairs each reflected Attribute's rank with
 * the position of its name in the column list. checkRank applies that pairing, so setAttribute
 * (reading from a ResultSet), setParameter (binding to a PreparedStatement), isNull and
 * getColumnName all pick their field or name by column position. A separate load time only moves
 * forward and must be set to a positive value before it can be read.
 */
package mellano.oms.cust.osact.foundation.db;

import mellano.epi.datamanager.jdbc.JdbcIntermediate;
import mellano.epi.datamanager.jdbc.Msg;
import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.error.EpiIllegalStateException;
import mellano.epi.reflect.Attribute;
import mellano.epi.util.JdkCompatibilityHelperFactory;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Arrays;
import java.util.List;

public class X_FNF_NUMBER  implements JdbcIntermediate
 {
	private long _loadTime = 0L;
	/**
	 * Indexed by attribute rank. Each entry is that attribute's position in _cols, which is the
	 * number every switch below uses as its case.
	 */
	private static final int[] _ranks;
	/**
	 * Must stay above the static block: static initializers run in textual order, so if this array
	 * were placed below the block it would still be null when Arrays.asList reads it.
	 */
	private static final String[] _cols = { 
		"APPLICATION_ID",
		"CTDB_CRE_DATETIME",
		"CTDB_LAST_UPDATOR",
		"CTDB_UPD_DATETIME",
		"FNF_AP_ID",
		"FNF_MAIN_ITEM_ID",
		"FNF_MSISDN_NUMBER",
		"PARTITION_KEY"
	};
	static {
		Attribute[] atrs = Attribute.getAttributes(X_FNF_NUMBER.class);
		_ranks = new int[atrs.length];
		List cols = Arrays.asList(_cols);
		for (int i = 0; i < atrs.length; i++) {
			final int origRank = atrs[i].getRank();
			// The position comes from the name, not the rank: an attribute named FNF_AP_ID with
			// rank 2 stores _ranks[2] = 4, so case 4 serves it and getColumnName returns
			// FNF_AP_ID.
			_ranks[origRank] = cols.indexOf(atrs[i].getName());
			// An attribute whose name is not in _cols fails class initialization, so once the
			// class is loaded the table holds only positions 0 to 7.
			if (_ranks[origRank] == -1) {
				String msg = Msg.def.get(54,
					atrs[i].getDeclaringClass().getName(),
					atrs[i].getName());
				throw new EpiIllegalStateException(msg);
			}
		}
	}
	private String APPLICATION_ID;
	private Timestamp CTDB_CRE_DATETIME;
	private String CTDB_LAST_UPDATOR;
	private Timestamp CTDB_UPD_DATETIME;
	private String FNF_AP_ID;
	private String FNF_MAIN_ITEM_ID;
	private String FNF_MSISDN_NUMBER;
	private Integer PARTITION_KEY;

	public String getAPPLICATION_ID() {
		return APPLICATION_ID;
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

	public String getFNF_AP_ID() {
		return FNF_AP_ID;
	}

	public String getFNF_MAIN_ITEM_ID() {
		return FNF_MAIN_ITEM_ID;
	}

	public String getFNF_MSISDN_NUMBER() {
		return FNF_MSISDN_NUMBER;
	}

	public Integer getPARTITION_KEY() {
		return PARTITION_KEY;
	}

	public void setAPPLICATION_ID(final String val) {
		APPLICATION_ID = val;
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

	public void setFNF_AP_ID(final String val) {
		FNF_AP_ID = val;
	}

	public void setFNF_MAIN_ITEM_ID(final String val) {
		FNF_MAIN_ITEM_ID = val;
	}

	public void setFNF_MSISDN_NUMBER(final String val) {
		FNF_MSISDN_NUMBER = val;
	}

	public void setPARTITION_KEY(final Integer val) {
		PARTITION_KEY = val;
	}

	/**
	 * The initial 0 counts as unset, so this throws until setLoadTime has stored a positive value.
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
	 * Only a later time is kept: with 100 stored, 50 returns false and keeps 100, while 200
	 * returns true and replaces it.
	 */
	public boolean setLoadTime(final long loadTime) {
		if (_loadTime < loadTime) {
			_loadTime = loadTime;
			return true;
		}
		return false;
	}

	public String getTableName() {
		return "X_FNF_NUMBER";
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
   * Strings and timestamps need no null check here, because JDBC getString and getTimestamp return
   * null for SQL NULL.
   */
  public void setAttribute(final ResultSet rs, final int index, final Attribute atr) throws SQLException {
		final int rank = checkRank(atr);
		switch (rank) {
		case 0:
			APPLICATION_ID = rs.getString(index);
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
			FNF_AP_ID = rs.getString(index);
			break;
		case 5:
			FNF_MAIN_ITEM_ID = rs.getString(index);
			break;
		case 6:
			FNF_MSISDN_NUMBER = rs.getString(index);
			break;
		case 7:
            // getInt gives 0 for SQL NULL, so wasNull is asked right after it to tell a stored 0
            // apart from a missing value.
            int _val7 = rs.getInt(index);
			if (rs.wasNull()) {
				PARTITION_KEY = null;
			} else {
				PARTITION_KEY = JdkCompatibilityHelperFactory.get().makeInteger(_val7);
			}
			break;
		}
	}

	/**
	 * Each null field is bound with setNull and the column's JDBC type, so the statement receives
	 * a typed NULL rather than a value.
	 */
	public void setParameter(final PreparedStatement pstmt, final int index, final Attribute atr) throws SQLException {
		final int rank = checkRank(atr);
		switch (rank) {
		case 0:
			if (APPLICATION_ID == null) {
				pstmt.setNull(index, Types.VARCHAR);
			} else {
				pstmt.setString(index, APPLICATION_ID);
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
			if (FNF_AP_ID == null) {
				pstmt.setNull(index, Types.VARCHAR);
			} else {
				pstmt.setString(index, FNF_AP_ID);
			}
			break;
		case 5:
			if (FNF_MAIN_ITEM_ID == null) {
				pstmt.setNull(index, Types.VARCHAR);
			} else {
				pstmt.setString(index, FNF_MAIN_ITEM_ID);
			}
			break;
		case 6:
			if (FNF_MSISDN_NUMBER == null) {
				pstmt.setNull(index, Types.VARCHAR);
			} else {
				pstmt.setString(index, FNF_MSISDN_NUMBER);
			}
			break;
		case 7:
			if (PARTITION_KEY == null) {
				pstmt.setNull(index, Types.INTEGER);
			} else {
				// Auto-unboxing here would throw NullPointerException on null, which the check
				// above rules out.
				pstmt.setInt(index, PARTITION_KEY);
			}
			break;
		}
	}

	public boolean isNull(final Attribute atr) {
		final int rank = checkRank(atr);
		switch (rank) {
		case 0:
			return APPLICATION_ID == null;
		case 1:
			return CTDB_CRE_DATETIME == null;
		case 2:
			return CTDB_LAST_UPDATOR == null;
		case 3:
			return CTDB_UPD_DATETIME == null;
		case 4:
			return FNF_AP_ID == null;
		case 5:
			return FNF_MAIN_ITEM_ID == null;
		case 6:
			return FNF_MSISDN_NUMBER == null;
		case 7:
			return PARTITION_KEY == null;
		}
		return false;
	}

	/**
	 * A rank below 0 or past the end of _ranks throws EpiIllegalArgumentException with message 42
	 * and the attribute's name, so no switch or _cols lookup ever sees a bad index.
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
