/*
 * Maps one row of the X_MDU_INC_UPGRADE table onto ten fields, one per column, so a generic JDBC
 * layer can read and write the row through Attribute handles as well as through the named getters
 * and setters. A static block runs once per class load and builds _ranks, which turns each
 * attribute's rank into the position of the column with the same name. checkRank does that lookup.
 * getColumnName, setAttribute, setParameter and isNull each switch on the position it returns, so
 * every switch must follow the order of _cols. Each instance also carries a load time that can
 * only move forward.
 */
package mellano.oms.cust.infra.db;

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

public class X_MDU_INC_UPGRADE extends OmsAbstractIntermediate implements
		JdbcIntermediate {
	/**
	 * Indexed by an attribute's own rank, each entry holds the position in _cols of the column
	 * with the same name; its length is the attribute count, which bounds the ranks that checkRank
	 * accepts.
	 */
	private static final int[] _ranks;
	/**
	 * A column's position here is its case number in every switch below, so inserting or
	 * reordering a name means renumbering those cases to match; for example CTDB_CRE_DATETIME sits
	 * at 3 and is read with getTimestamp in case 3.
	 */
	private static final String[] _cols = { "ADD_BO_ID", "APPLICATION_ID",
			"CTCV_CONV_ID", "CTDB_CRE_DATETIME", "CTDB_LAST_UPDATOR",
			"CTDB_UPD_DATETIME", "ELIGIBILITY_CODE", "INCLUDED_BO_ID",
			"REMOVE_BO_ID", "UPGRADE_BO_ID" };
	private static final int _dependencyOrder = 0;
	/**
	 * Zero means no load time has been recorded yet, and getLoadTime refuses to return it.
	 */
	private long _loadTime = 0L;
	private String ADD_BO_ID;
	private java.lang.String APPLICATION_ID;
	private String CTCV_CONV_ID;
	private Timestamp CTDB_CRE_DATETIME;
	private String CTDB_LAST_UPDATOR;
	private Timestamp CTDB_UPD_DATETIME;
	private String ELIGIBILITY_CODE;
	private String INCLUDED_BO_ID;
	private String REMOVE_BO_ID;
	private String UPGRADE_BO_ID;

	static {
		Attribute[] atrs = Attribute
				.getAttributes(X_MDU_INC_UPGRADE.class);
		_ranks = new int[atrs.length];
		// Wrapping the array as a List is what lets indexOf do the name lookup below.
		List cols = Arrays.asList(_cols);
		for (int i = 0; i < atrs.length; i++) {
			int origRank = atrs[i].getRank();
			// The slot is picked by origRank, not by i, so the table is filled in rank order; a
			// rank at or above atrs.length would throw ArrayIndexOutOfBoundsException here.
			_ranks[origRank] = cols.indexOf(atrs[i].getName());

			// An attribute with no column of the same name fails class initialization, so the
			// mismatch shows on first use of the class, not in the middle of a query.
			if (_ranks[origRank] == -1) {
				String msg = Msg.def.get(
						54,
						atrs[i].getDeclaringClass().getName(),
						atrs[i].getName());
				throw new EpiIllegalStateException(msg);
			}
		}
	}

	public String getADD_BO_ID() {
		return this.ADD_BO_ID;
	}

	public String getAPPLICATION_ID() {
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

	public String getELIGIBILITY_CODE() {
		return this.ELIGIBILITY_CODE;
	}

	public String getINCLUDED_BO_ID() {
		return this.INCLUDED_BO_ID;
	}

	public String getREMOVE_BO_ID() {
		return this.REMOVE_BO_ID;
	}

	public String getUPGRADE_BO_ID() {
		return this.UPGRADE_BO_ID;
	}

	public void setADD_BO_ID(String val) {
		this.ADD_BO_ID = val;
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

	public void setELIGIBILITY_CODE(String val) {
		this.ELIGIBILITY_CODE = val;
	}

	public void setINCLUDED_BO_ID(String val) {
		this.INCLUDED_BO_ID = val;
	}

	public void setREMOVE_BO_ID(String val) {
		this.REMOVE_BO_ID = val;
	}

	public void setUPGRADE_BO_ID(String val) {
		this.UPGRADE_BO_ID = val;
	}

	/**
	 * Returns the time only once it is positive; while it is still 0 the call throws instead of
	 * handing back an unset value.
	 */
	public long getLoadTime() {
		if (this._loadTime > 0L) {
			return this._loadTime;
		}
		String msg = Msg.def.get(42, "getLoadTime()");
		throw new EpiIllegalArgumentException(msg);
	}

	/**
	 * Only a strictly larger value is stored. From 100, setLoadTime(100) returns false and changes
	 * nothing, while setLoadTime(150) stores 150 and returns true; zero and negative values are
	 * never stored, because the field starts at 0.
	 */
	public boolean setLoadTime(long loadTime) {
		if (this._loadTime < loadTime) {
			this._loadTime = loadTime;
			return true;
		}
		return false;
	}

	public String getTableName() {
		return "X_MDU_INC_UPGRADE";
	}

	/**
	 * The attribute's rank goes through checkRank first, so the name returned is the column that
	 * the static block matched by name.
	 */
	public String getColumnName(Attribute atr) {
		int rank = checkRank(atr);

		return _cols[rank];
	}

	public int getDependencyOrder() {
		return 0;
	}

	/**
	 * Copies the value at the given ResultSet column index into the field chosen by the mapped
	 * position, using getTimestamp for the two timestamp columns and getString for the rest. A
	 * position outside 0 to 9 matches no case and leaves the object unchanged.
	 */
	public void setAttribute(ResultSet rs, int index, Attribute atr)
			throws SQLException {
		int rank = checkRank(atr);

		switch (rank) {
		case 0:
			this.ADD_BO_ID = rs.getString(index);
			break;
		case 1:
			this.APPLICATION_ID = rs.getString(index);
			break;
		case 2:
			this.CTCV_CONV_ID = rs.getString(index);
			break;
		case 3:
			this.CTDB_CRE_DATETIME = rs.getTimestamp(index);
			break;
		case 4:
			this.CTDB_LAST_UPDATOR = rs.getString(index);
			break;
		case 5:
			this.CTDB_UPD_DATETIME = rs.getTimestamp(index);
			break;
		case 6:
			this.ELIGIBILITY_CODE = rs.getString(index);
			break;
		case 7:
			this.INCLUDED_BO_ID = rs.getString(index);
			break;
		case 8:
			this.REMOVE_BO_ID = rs.getString(index);
			break;
		case 9:
			this.UPGRADE_BO_ID = rs.getString(index);
			break;
		}
	}

	/**
	 * Binds the field chosen by the mapped position to the given parameter index. setNull needs an
	 * explicit SQL type, so each null branch names VARCHAR or TIMESTAMP to match the setter its
	 * non-null branch uses.
	 */
	public void setParameter(PreparedStatement pstmt, int index, Attribute atr)
			throws SQLException {
		int rank = checkRank(atr);

		switch (rank) {
		case 0:
			if (this.ADD_BO_ID == null) {
				pstmt.setNull(index, java.sql.Types.VARCHAR);
			} else {
				pstmt.setString(index, this.ADD_BO_ID);
			}
			break;
		case 1:
			if (this.APPLICATION_ID == null) {
				pstmt.setNull(index, java.sql.Types.VARCHAR);
			} else {
				pstmt.setString(index, this.APPLICATION_ID);
			}
			break;
		case 2:
			if (this.CTCV_CONV_ID == null) {
				pstmt.setNull(index, java.sql.Types.VARCHAR);
			} else {
				pstmt.setString(index, this.CTCV_CONV_ID);
			}
			break;
		case 3:
			if (this.CTDB_CRE_DATETIME == null) {
				pstmt.setNull(index, java.sql.Types.TIMESTAMP);
			} else {
				pstmt.setTimestamp(index, this.CTDB_CRE_DATETIME);
			}
			break;
		case 4:
			if (this.CTDB_LAST_UPDATOR == null) {
				pstmt.setNull(index, java.sql.Types.VARCHAR);
			} else {
				pstmt.setString(index, this.CTDB_LAST_UPDATOR);
			}
			break;
		case 5:
			if (this.CTDB_UPD_DATETIME == null) {
				pstmt.setNull(index, java.sql.Types.TIMESTAMP);
			} else {
				pstmt.setTimestamp(index, this.CTDB_UPD_DATETIME);
			}
			break;
		case 6:
			if (this.ELIGIBILITY_CODE == null) {
				pstmt.setNull(index, java.sql.Types.VARCHAR);
			} else {
				pstmt.setString(index, this.ELIGIBILITY_CODE);
			}
			break;
		case 7:
			if (this.INCLUDED_BO_ID == null) {
				pstmt.setNull(index, java.sql.Types.VARCHAR);
			} else {
				pstmt.setString(index, this.INCLUDED_BO_ID);
			}
			break;
		case 8:
			if (this.REMOVE_BO_ID == null) {
				pstmt.setNull(index, java.sql.Types.VARCHAR);
			} else {
				pstmt.setString(index, this.REMOVE_BO_ID);
			}
			break;
		case 9:
			if (this.UPGRADE_BO_ID == null) {
				pstmt.setNull(index, java.sql.Types.VARCHAR);
			} else {
				pstmt.setString(index, this.UPGRADE_BO_ID);
			}
			break;
		}
	}

	/**
	 * A position outside the ten cases falls through to return false, so it reports as not null.
	 */
	public boolean isNull(Attribute atr) {
		int rank = checkRank(atr);

		switch (rank) {
		case 0:
			return this.ADD_BO_ID == null;
		case 1:
			return this.APPLICATION_ID == null;
		case 2:
			return this.CTCV_CONV_ID == null;
		case 3:
			return this.CTDB_CRE_DATETIME == null;
		case 4:
			return this.CTDB_LAST_UPDATOR == null;
		case 5:
			return this.CTDB_UPD_DATETIME == null;
		case 6:
			return this.ELIGIBILITY_CODE == null;
		case 7:
			return this.INCLUDED_BO_ID == null;
		case 8:
			return this.REMOVE_BO_ID == null;
		case 9:
			return this.UPGRADE_BO_ID == null;
		}
		return false;
	}

	/**
	 * Rejects ranks outside the bounds of _ranks before indexing, then returns the mapped column
	 * position; for example, an attribute named CTDB_UPD_DATETIME comes back as 5 whatever its own
	 * rank is.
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
