/*
 * Holds one row of the X_TBCHANNEL_MAPPING table as nine typed fields and moves them between JDBC
 * and the object. The static block maps each reflected Attribute's rank to the position of that
 * attribute's column in _cols. checkRank applies this map, so getColumnName, setAttribute,
 * setParameter and isNull all work by column position. A load time, once set, can only move
 * forward.
 */
package mellano.oms.cust.ppv.db;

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

public class X_TBCHANNEL_MAPPING extends OmsAbstractIntermediate
			implements JdbcIntermediate {

	/**
	 * Indexed by an attribute's rank, this holds the position of that attribute's column in _cols;
	 * the static block fills it once.
	 */
	private static final int[] _ranks;
	/**
	 * The switch cases in setAttribute, setParameter and isNull assume this order (0 is
	 * APPLICATION_ID through 8 for VIRTUAL_CHANNEL_NUMBER), so reordering it would send values to
	 * the wrong fields.
	 */
	private static final String[] _cols = {
		"APPLICATION_ID",
		"BOX_CONTROLLER_ID",
		"CHANNEL_LINEUP",
		"CTCV_CONV_ID",
		"CTDB_CRE_DATETIME",
		"CTDB_LAST_UPDATOR",
		"CTDB_UPD_DATETIME",
		"PHYSICAL_CHANNEL_NUMBER",
		"VIRTUAL_CHANNEL_NUMBER"
	};

	private static final int _dependencyOrder = 0;
	/**
	 * Zero means no load time has been recorded yet, and getLoadTime refuses to return it.
	 */
	private long _loadTime = 0;

	private String APPLICATION_ID;
	private String BOX_CONTROLLER_ID;
	private String CHANNEL_LINEUP;
	private String CTCV_CONV_ID;
	private Timestamp CTDB_CRE_DATETIME;
	private String CTDB_LAST_UPDATOR;
	private Timestamp CTDB_UPD_DATETIME;
	private String PHYSICAL_CHANNEL_NUMBER;
	private String VIRTUAL_CHANNEL_NUMBER;

	static {
		// Every attribute reflected from this class must have a name matching a column, otherwise
		// class loading fails with the exception below.
		Attribute[] atrs = Attribute.getAttributes(
							X_TBCHANNEL_MAPPING.class);
		_ranks = new int[atrs.length];
		List cols = Arrays.asList(_cols);
		for (int i = 0; i < atrs.length; i++) {
			int origRank = atrs[i].getRank();
			// For example, an attribute named CHANNEL_LINEUP stores the value 2 in its rank's
			// slot, whatever that rank is.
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
	public String getBOX_CONTROLLER_ID() { return BOX_CONTROLLER_ID; }
	public String getCHANNEL_LINEUP() { return CHANNEL_LINEUP; }
	public String getCTCV_CONV_ID() { return CTCV_CONV_ID; }
	public Timestamp getCTDB_CRE_DATETIME() { return CTDB_CRE_DATETIME; }
	public String getCTDB_LAST_UPDATOR() { return CTDB_LAST_UPDATOR; }
	public Timestamp getCTDB_UPD_DATETIME() { return CTDB_UPD_DATETIME; }
	public String getPHYSICAL_CHANNEL_NUMBER() { return PHYSICAL_CHANNEL_NUMBER; }
	public String getVIRTUAL_CHANNEL_NUMBER() { return VIRTUAL_CHANNEL_NUMBER; }

	public void setAPPLICATION_ID(String val) { APPLICATION_ID = val; }
	public void setBOX_CONTROLLER_ID(String val) { BOX_CONTROLLER_ID = val; }
	public void setCHANNEL_LINEUP(String val) { CHANNEL_LINEUP = val; }
	public void setCTCV_CONV_ID(String val) { CTCV_CONV_ID = val; }
	public void setCTDB_CRE_DATETIME(Timestamp val) { CTDB_CRE_DATETIME = val; }
	public void setCTDB_LAST_UPDATOR(String val) { CTDB_LAST_UPDATOR = val; }
	public void setCTDB_UPD_DATETIME(Timestamp val) { CTDB_UPD_DATETIME = val; }
	public void setPHYSICAL_CHANNEL_NUMBER(String val) { PHYSICAL_CHANNEL_NUMBER = val; }
	public void setVIRTUAL_CHANNEL_NUMBER(String val) { VIRTUAL_CHANNEL_NUMBER = val; }

	/**
	 * Fails with an illegal-argument exception until setLoadTime has accepted a positive load
	 * time.
	 */
	public long getLoadTime() {
		if (_loadTime > 0) {
			return _loadTime;
		}
		String msg = Msg.def.get(42, "getLoadTime()");
		throw new EpiIllegalArgumentException(msg);
	}

	/**
	 * Accepts only a strictly later time: with 100 stored, setLoadTime(100) returns false and
	 * keeps 100, while setLoadTime(150) stores 150 and returns true.
	 */
	public boolean setLoadTime(long loadTime) {
		if (_loadTime < loadTime) {
			_loadTime = loadTime;
			return true;
		}
		return false;
	}

	public String getTableName() {
		return "X_TBCHANNEL_MAPPING";
	}

	/**
	 * Translates the attribute's rank into its column position, then returns that column's name.
	 */
	public String getColumnName(Attribute atr) {
		int rank = checkRank(atr);
		return _cols[rank];
	}

	public int getDependencyOrder() {
		return _dependencyOrder;
	}

	/**
	 * Reads the value at the given result-set index into the field chosen by the attribute's
	 * column position; the two datetime columns use getTimestamp and the rest use getString.
	 */
	public void setAttribute(ResultSet rs, int index, Attribute atr)
			throws SQLException {
		int rank = checkRank(atr);
		switch(rank) {
			case 0:
				APPLICATION_ID = rs.getString(index);
			break;
			case 1:
				BOX_CONTROLLER_ID = rs.getString(index);
			break;
			case 2:
				CHANNEL_LINEUP = rs.getString(index);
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
				PHYSICAL_CHANNEL_NUMBER = rs.getString(index);
			break;
			case 8:
				VIRTUAL_CHANNEL_NUMBER = rs.getString(index);
			break;
		}
	}

	/**
	 * Binds the attribute's field at the given parameter index. A null field is bound with
	 * setNull, typed VARCHAR for text columns and TIMESTAMP for the two datetime columns, so the
	 * driver gets an explicit SQL type.
	 */
	public void setParameter(PreparedStatement pstmt, int index, Attribute atr)
			throws SQLException {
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
				if (BOX_CONTROLLER_ID == null) {
					pstmt.setNull(index, Types.VARCHAR);
				} else {
					pstmt.setString(index, BOX_CONTROLLER_ID);
				}
			break;
			case 2:
				if (CHANNEL_LINEUP == null) {
					pstmt.setNull(index, Types.VARCHAR);
				} else {
					pstmt.setString(index, CHANNEL_LINEUP);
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
				if (PHYSICAL_CHANNEL_NUMBER == null) {
					pstmt.setNull(index, Types.VARCHAR);
				} else {
					pstmt.setString(index, PHYSICAL_CHANNEL_NUMBER);
				}
			break;
			case 8:
				if (VIRTUAL_CHANNEL_NUMBER == null) {
					pstmt.setNull(index, Types.VARCHAR);
				} else {
					pstmt.setString(index, VIRTUAL_CHANNEL_NUMBER);
				}
			break;
		}
	}

	public boolean isNull(Attribute atr) {
		int rank = checkRank(atr);
		switch(rank) {
			case 0:
				return APPLICATION_ID == null;
			case 1:
				return BOX_CONTROLLER_ID == null;
			case 2:
				return CHANNEL_LINEUP == null;
			case 3:
				return CTCV_CONV_ID == null;
			case 4:
				return CTDB_CRE_DATETIME == null;
			case 5:
				return CTDB_LAST_UPDATOR == null;
			case 6:
				return CTDB_UPD_DATETIME == null;
			case 7:
				return PHYSICAL_CHANNEL_NUMBER == null;
			case 8:
				return VIRTUAL_CHANNEL_NUMBER == null;
		}
		// Reached only for a column position outside the nine cases, which is then reported as not
		// null.
		return false;
	}

	/**
	 * Rejects ranks outside the bounds of _ranks with an illegal-argument exception before
	 * indexing, then returns the column position mapped to that rank.
	 */
	private int checkRank(Attribute atr) {
		int rank = atr.getRank();
		if (rank < 0 || rank >= _ranks.length) {
			String msg = Msg.def.get(42, atr.getName());
			throw new EpiIllegalArgumentException(msg);
		}
		return _ranks[rank];
	}


}
