/*
 * Holds one row of the X_TBACTIVITY_CASE_TYPES table as ten fields and copies them between JDBC
 * and the object one Attribute at a time. Each attribute's rank is first turned into a position in
 * _cols through the _ranks table, which the static block builds once. That position picks both the
 * column name and the field that setAttribute fills from a ResultSet, setParameter binds into a
 * PreparedStatement and isNull tests. Each instance keeps its own load time, which can only grow
 * and must be set to a positive value before it is read.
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

public class X_TBACTIVITY_CASE_TYPES extends OmsAbstractIntermediate implements JdbcIntermediate {

	/**
	 * Indexed by attribute rank; each entry is the position in _cols of the column whose name
	 * matches that attribute, filled once by the static block.
	 */
	private static final int[] _ranks;
	/**
	 * Column names in the order the switch cases below follow, so case 0 is ACTIVITY_NAME and case
	 * 9 is ORDER_ACTION_TYPE; a new column needs an entry here and a matching case in all three
	 * switches. It must stay declared above the static block, because static initializers run in
	 * textual order and the block reads this array.
	 */
	private static final String[] _cols = {
			"ACTIVITY_NAME",
			"CASE_TYPE_1",
			"CASE_TYPE_2",
			"CASE_TYPE_3",
			"CTCV_CONV_ID",
			"CTDB_CRE_DATETIME",
			"CTDB_LAST_UPDATOR",
			"CTDB_UPD_DATETIME",
			"OMS_CONDITION",
			"ORDER_ACTION_TYPE"
	};

	private static final int _dependencyOrder = 0;
	/**
	 * Zero means the load time has not been set yet.
	 */
	private long _loadTime = 0;

	private String ACTIVITY_NAME;
	private String CASE_TYPE_1;
	private String CASE_TYPE_2;
	private String CASE_TYPE_3;
	private String CTCV_CONV_ID;
	private Timestamp CTDB_CRE_DATETIME;
	private String CTDB_LAST_UPDATOR;
	private Timestamp CTDB_UPD_DATETIME;
	private String OMS_CONDITION;
	private String ORDER_ACTION_TYPE;


	public String getACTIVITY_NAME() {
		return ACTIVITY_NAME;
	}

	public String getCASE_TYPE_1() {
		return CASE_TYPE_1;
	}

	public String getCASE_TYPE_2() {
		return CASE_TYPE_2;
	}

	public String getCASE_TYPE_3() {
		return CASE_TYPE_3;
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

	public String getOMS_CONDITION() {
		return OMS_CONDITION;
	}

	public String getORDER_ACTION_TYPE() {
		return ORDER_ACTION_TYPE;
	}


	public void setACTIVITY_NAME(String val) {
		ACTIVITY_NAME = val;
	}

	public void setCASE_TYPE_1(String val) {
		CASE_TYPE_1 = val;
	}

	public void setCASE_TYPE_2(String val) {
		CASE_TYPE_2 = val;
	}

	public void setCASE_TYPE_3(String val) {
		CASE_TYPE_3 = val;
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

	public void setOMS_CONDITION(String val) {
		OMS_CONDITION = val;
	}

	public void setORDER_ACTION_TYPE(String val) {
		ORDER_ACTION_TYPE = val;
	}

	
	/**
	 * Throws EpiIllegalArgumentException while the value is still zero, so setLoadTime must first
	 * have stored a positive value.
	 */
	public long getLoadTime() {
		if (_loadTime > 0) {
			return _loadTime;
		}
		String msg = Msg.def.get(42, "getLoadTime()");
		throw new EpiIllegalArgumentException(msg);
	}

	
	/**
	 * Stores only a strictly larger value and reports whether it did: from 0, setLoadTime(100)
	 * returns true, then setLoadTime(50) and setLoadTime(100) both return false and leave 100.
	 */
	public boolean setLoadTime(long loadTime) {
		if (_loadTime < loadTime) {
			_loadTime = loadTime;
			return true;
		}
		return false;
	}

	
	public String getTableName() {
		return "X_TBACTIVITY_CASE_TYPES";
	}

	
	/**
	 * The rank is mapped through checkRank first, so the name comes from the attribute's position
	 * in _cols, not from its raw rank.
	 */
	public String getColumnName(Attribute atr) {
		int rank = checkRank(atr);
		return _cols[rank];
	}

	
	public int getDependencyOrder() {
		return _dependencyOrder;
	}

	
	/**
	 * Reads the value at ResultSet position index into the field chosen by the attribute. JDBC
	 * getString and getTimestamp return null for SQL NULL, so the field becomes null in that case.
	 */
	public void setAttribute(ResultSet rs, int index, Attribute atr) throws SQLException {
		int rank = checkRank(atr);
		switch (rank) {
			case 0:ACTIVITY_NAME = rs.getString(index); break;
			case 1:CASE_TYPE_1 = rs.getString(index); break;
			case 2:CASE_TYPE_2 = rs.getString(index); break;
			case 3:CASE_TYPE_3 = rs.getString(index); break;
			case 4:CTCV_CONV_ID = rs.getString(index); break;
			case 5:CTDB_CRE_DATETIME = rs.getTimestamp(index); break;
			case 6:CTDB_LAST_UPDATOR = rs.getString(index); break;
			case 7:CTDB_UPD_DATETIME = rs.getTimestamp(index); break;
			case 8:OMS_CONDITION = rs.getString(index); break;
			case 9:ORDER_ACTION_TYPE = rs.getString(index); break;
		}
	}

	
	/**
	 * Binds the chosen field at statement position index. A null field is bound with setNull and
	 * that column's SQL type, VARCHAR or TIMESTAMP, so the driver is told the parameter's type.
	 */
	public void setParameter(PreparedStatement pstmt, int index, Attribute atr) throws SQLException {
		int rank = checkRank(atr);
		switch (rank) {
			case 0:if (ACTIVITY_NAME  == null) {
						pstmt.setNull(index, Types.VARCHAR);
						} else {
						pstmt.setString(index, ACTIVITY_NAME);
						}
						break;
			case 1:if (CASE_TYPE_1  == null) {
						pstmt.setNull(index, Types.VARCHAR);
						} else {
						pstmt.setString(index, CASE_TYPE_1);
						}
						break;
			case 2:if (CASE_TYPE_2  == null) {
						pstmt.setNull(index, Types.VARCHAR);
						} else {
						pstmt.setString(index, CASE_TYPE_2);
						}
						break;
			case 3:if (CASE_TYPE_3  == null) {
						pstmt.setNull(index, Types.VARCHAR);
						} else {
						pstmt.setString(index, CASE_TYPE_3);
						}
						break;
			case 4:if (CTCV_CONV_ID  == null) {
						pstmt.setNull(index, Types.VARCHAR);
						} else {
						pstmt.setString(index, CTCV_CONV_ID);
						}
						break;
			case 5:if (CTDB_CRE_DATETIME  == null) {
						pstmt.setNull(index, Types.TIMESTAMP);
						} else {
						pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
						}
						break;
			case 6:if (CTDB_LAST_UPDATOR  == null) {
						pstmt.setNull(index, Types.VARCHAR);
						} else {
						pstmt.setString(index, CTDB_LAST_UPDATOR);
						}
						break;
			case 7:if (CTDB_UPD_DATETIME  == null) {
						pstmt.setNull(index, Types.TIMESTAMP);
						} else {
						pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
						}
						break;
			case 8:if (OMS_CONDITION  == null) {
						pstmt.setNull(index, Types.VARCHAR);
						} else {
						pstmt.setString(index, OMS_CONDITION);
						}
						break;
			case 9:if (ORDER_ACTION_TYPE  == null) {
						pstmt.setNull(index, Types.VARCHAR);
						} else {
						pstmt.setString(index, ORDER_ACTION_TYPE);
						}
						break;
		}
	}

	
	public boolean isNull(Attribute atr) {
		int rank = checkRank(atr);
		switch (rank) {
			case 0:return ACTIVITY_NAME == null;
			case 1:return CASE_TYPE_1 == null;
			case 2:return CASE_TYPE_2 == null;
			case 3:return CASE_TYPE_3 == null;
			case 4:return CTCV_CONV_ID == null;
			case 5:return CTDB_CRE_DATETIME == null;
			case 6:return CTDB_LAST_UPDATOR == null;
			case 7:return CTDB_UPD_DATETIME == null;
			case 8:return OMS_CONDITION == null;
			case 9:return ORDER_ACTION_TYPE == null;
		}
		// Java requires a return after the switch. checkRank yields only 0 to 9 here, so every
		// reachable index is matched above.
		return false;
	}

	
	/**
	 * Throws EpiIllegalArgumentException for a rank outside 0 to _ranks.length - 1; otherwise
	 * returns the _cols position for that rank.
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
		// This runs once when the class is initialized. An exception here makes class
		// initialization fail, and the class cannot be used afterwards.
		Attribute[] atrs = Attribute.getAttributes(X_TBACTIVITY_CASE_TYPES.class);
		_ranks = new int[atrs.length];
		List cols = Arrays.asList(_cols);
		for (int i = 0; i < atrs.length; i++) {
			int origRank = atrs[i].getRank();
			// Example: an attribute named CASE_TYPE_2 gets _ranks[its rank] = 2. The rank is used
			// directly as an array index, so it must lie in 0 to atrs.length - 1.
			_ranks[origRank] = cols.indexOf(atrs[i].getName());
			// An attribute whose name does not appear in _cols stops initialization with
			// EpiIllegalStateException.
			if (_ranks[origRank] == -1) {
				String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(), atrs[i].getName());
				throw new EpiIllegalStateException(msg);
			}
		}
	}
}
