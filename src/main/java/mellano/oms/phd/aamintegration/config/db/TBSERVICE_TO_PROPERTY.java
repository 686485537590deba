/*
 * Holds one row of the TBSERVICE_TO_PROPERTY table as six string fields and two timestamp fields,
 * and moves them between JDBC and the framework through the JdbcIntermediate methods. When the
 * class loads, a static block builds _ranks, which turns each reflected attribute's rank into the
 * position of its name in _cols. checkRank applies that table, so the switch cases in
 * setAttribute, setParameter and isNull follow _cols order rather than attribute order.
 * setAttribute fills fields from a ResultSet, setParameter binds them to a PreparedStatement, and
 * isNull reports which fields are null. A separate load time can only move forward.
 */
package mellano.oms.phd.aamintegration.config.db;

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

public class TBSERVICE_TO_PROPERTY implements JdbcIntermediate {

	/**
	 * Column values for one row; a null field stands for SQL NULL and is written back with setNull
	 * by setParameter.
	 */
	private String APPLICATION_ID, CTDB_LAST_UPDATOR, CUSTOM_CLASS_NAME, PROP_NAME,
			SERV_TO_PROP_ID, SVC_NAME;

	private Timestamp CTDB_CRE_DATETIME, CTDB_UPD_DATETIME;

	/**
	 * Maps an attribute rank to the index of that attribute's name in _cols; it is filled once, in
	 * the static block.
	 */
	private static final int[] _ranks;

	/**
	 * Column names in the order the switch cases use, so index 0 is APPLICATION_ID and index 7 is
	 * SVC_NAME; reordering this array changes which field each case reads or writes.
	 */
	private static final String[] _cols = { "APPLICATION_ID", "CTDB_CRE_DATETIME",
			"CTDB_LAST_UPDATOR", "CTDB_UPD_DATETIME", "CUSTOM_CLASS_NAME", "PROP_NAME",
			"SERV_TO_PROP_ID", "SVC_NAME" };
	private static final int _dependencyOrder = 0;
	/**
	 * Zero means no load time has been recorded yet, and getLoadTime throws while it stays zero.
	 */
	private long _loadTime = 0;

	/***** Static initializer *****/
	static {
		Attribute[] atrs = Attribute.getAttributes(TBSERVICE_TO_PROPERTY.class);
		// The table is sized by the attribute count, so every rank that getAttributes reports must
		// lie between 0 and atrs.length - 1.
		_ranks = new int[atrs.length];
		List cols = Arrays.asList(_cols);

		for (int i = 0; i < atrs.length; i++) {
			int origRank = atrs[i].getRank();
			// Example: if the attribute named PROP_NAME reports rank 2, then _ranks[2] becomes 5,
			// its position in _cols.
			_ranks[origRank] = cols.indexOf(atrs[i].getName());
			// Any attribute whose name is missing from _cols makes class initialization fail, so
			// the fields and _cols must be changed together.
			if (_ranks[origRank] == -1) {
				String msg = Msg.def.get(54, atrs[i]
						.getDeclaringClass().getName(), atrs[i].getName());
				throw new EpiIllegalStateException(msg);
			}
		}
	}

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

	public String getCUSTOM_CLASS_NAME() {
		return CUSTOM_CLASS_NAME;
	}

	public String getPROP_NAME() {
		return PROP_NAME;
	}

	public String getSERV_TO_PROP_ID() {
		return SERV_TO_PROP_ID;
	}

	public String getSVC_NAME() {
		return SVC_NAME;
	}

	public void setAPPLICATION_ID(String val) {
		APPLICATION_ID = val;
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

	public void setCUSTOM_CLASS_NAME(String val) {
		CUSTOM_CLASS_NAME = val;
	}

	public void setPROP_NAME(String val) {
		PROP_NAME = val;
	}

	public void setSERV_TO_PROP_ID(String val) {
		SERV_TO_PROP_ID = val;
	}

	public void setSVC_NAME(String val) {
		SVC_NAME = val;
	}

	public long getLoadTime() {
		// Only a positive value counts as set; setLoadTime can never store zero or less, because
		// the field starts at 0 and only increases.
		if (_loadTime > 0)
			return _loadTime;
		String msg = Msg.def.get(42, "getLoadTime()");
		throw new EpiIllegalArgumentException(msg);
	}

	public boolean setLoadTime(long loadTime) {
		// Keeps the larger time: with 100 stored, a call with 50 returns false and changes
		// nothing, while a call with 200 replaces it and returns true.
		if (_loadTime < loadTime) {
			_loadTime = loadTime;
			return true;
		}
		return false;
	}

	/***** JdbcIntermediate interface *****/
	public String getTableName() {
		return "TBSERVICE_TO_PROPERTY";
	}

	public String getColumnName(Attribute atr) {
		int rank = checkRank(atr);
		return _cols[rank];
	}

	public int getDependencyOrder() {
		return _dependencyOrder;
	}

	public void setAttribute(ResultSet rs, int index, Attribute atr) throws SQLException {
		// rank is the _cols position returned by checkRank, not the attribute's own rank; index is
		// the ResultSet column position supplied by the caller.
		int rank = checkRank(atr);
		switch (rank) {
		case 0: // APPLICATION_ID
			APPLICATION_ID = rs.getString(index);
			break;

		case 1: // CTDB_CRE_DATETIME
			CTDB_CRE_DATETIME = rs.getTimestamp(index);
			break;

		case 2: // CTDB_LAST_UPDATOR
			CTDB_LAST_UPDATOR = rs.getString(index);
			break;

		case 3: // CTDB_UPD_DATETIME
			CTDB_UPD_DATETIME = rs.getTimestamp(index);
			break;

		case 4: // CUSTOM_CLASS_NAME
			CUSTOM_CLASS_NAME = rs.getString(index);
			break;

		case 5: // PROP_NAME
			PROP_NAME = rs.getString(index);
			break;

		case 6: // SERV_TO_PROP_ID
			SERV_TO_PROP_ID = rs.getString(index);
			break;

		case 7: // SVC_NAME
			SVC_NAME = rs.getString(index);
			break;

		default:
		}
	}

	public void setParameter(PreparedStatement pstmt, int index, Attribute atr)
			throws SQLException {
		// Each case binds one field at the caller's parameter index, in the same _cols order that
		// setAttribute uses.
		int rank = checkRank(atr);
		switch (rank) {
		case 0: // APPLICATION_ID
			// A null value is bound with setNull and the column's SQL type: VARCHAR for the string
			// fields and TIMESTAMP for the two datetime fields.
			if (APPLICATION_ID == null) {
				pstmt.setNull(index, Types.VARCHAR);
			} else {
				pstmt.setString(index, APPLICATION_ID);
			}
			break;

		case 1: // CTDB_CRE_DATETIME
			if (CTDB_CRE_DATETIME == null) {
				pstmt.setNull(index, Types.TIMESTAMP);
			} else {
				pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
			}
			break;

		case 2: // CTDB_LAST_UPDATOR
			if (CTDB_LAST_UPDATOR == null) {
				pstmt.setNull(index, Types.VARCHAR);
			} else {
				pstmt.setString(index, CTDB_LAST_UPDATOR);
			}
			break;

		case 3: // CTDB_UPD_DATETIME
			if (CTDB_UPD_DATETIME == null) {
				pstmt.setNull(index, Types.TIMESTAMP);
			} else {
				pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
			}
			break;

		case 4: // CUSTOM_CLASS_NAME
			if (CUSTOM_CLASS_NAME == null) {
				pstmt.setNull(index, Types.VARCHAR);
			} else {
				pstmt.setString(index, CUSTOM_CLASS_NAME);
			}
			break;

		case 5: // PROP_NAME
			if (PROP_NAME == null) {
				pstmt.setNull(index, Types.VARCHAR);
			} else {
				pstmt.setString(index, PROP_NAME);
			}
			break;

		case 6: // SERV_TO_PROP_ID
			if (SERV_TO_PROP_ID == null) {
				pstmt.setNull(index, Types.VARCHAR);
			} else {
				pstmt.setString(index, SERV_TO_PROP_ID);
			}
			break;

		case 7: // SVC_NAME
			if (SVC_NAME == null) {
				pstmt.setNull(index, Types.VARCHAR);
			} else {
				pstmt.setString(index, SVC_NAME);
			}
			break;

		default:
		}
	}

	public boolean isNull(Attribute atr) {
		// Reports the field's own null state, with the same rank translation as setParameter.
		int rank = checkRank(atr);
		switch (rank) {
		case 0: // APPLICATION_ID
			return (APPLICATION_ID == null);
		case 1: // CTDB_CRE_DATETIME
			return (CTDB_CRE_DATETIME == null);
		case 2: // CTDB_LAST_UPDATOR
			return (CTDB_LAST_UPDATOR == null);
		case 3: // CTDB_UPD_DATETIME
			return (CTDB_UPD_DATETIME == null);
		case 4: // CUSTOM_CLASS_NAME
			return (CUSTOM_CLASS_NAME == null);
		case 5: // PROP_NAME
			return (PROP_NAME == null);
		case 6: // SERV_TO_PROP_ID
			return (SERV_TO_PROP_ID == null);
		case 7: // SVC_NAME
			return (SVC_NAME == null);
		default:
		}
		// Reached only through the default branch, because every matched case returns above.
		return false;
	}

	/***** private functions *****/
	private int checkRank(Attribute atr) {
		// Rejects ranks outside the table with an illegal-argument error, then translates valid
		// ones into _cols positions for the switches.
		int rank = atr.getRank();
		if (rank < 0 || rank >= _ranks.length) {
			String msg = Msg.def.get(42, atr.getName());
			throw new EpiIllegalArgumentException(msg);
		}
		return _ranks[rank];
	}

}
