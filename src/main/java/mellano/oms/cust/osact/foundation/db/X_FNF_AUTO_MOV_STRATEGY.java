package mellano.oms.cust.osact.foundation.db;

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

/**
 * Intermediate bean for EPI statements.
 * 
 * @epi.attribute-enum
 */
public class X_FNF_AUTO_MOV_STRATEGY implements JdbcIntermediate {
	/**
	 * Attribute ranks according to the relative position of the columns in the target.
	 */
	private static final int[] _ranks;

	/**
	 * Columns names in the input queries.
	 */
	private static final String[] _cols = {
		"APPLICATION_ID",
		"CTDB_CRE_DATETIME",
		"CTDB_LAST_UPDATOR",
		"CTDB_UPD_DATETIME",
		"ORIGINAL_FNF_TYPE",
		"ORIGIN_ACTION",
		"OUTGOING_NUM_TYPE",
		"TARGET_FNF_TYPE",
		"TARGET_OFFER_TYPE"
	};

	/**
	 * The dependency order.
	 */
	private static final int _dependencyOrder;

	
	/**
	 * Load statistics
	 */
	private long _loadTime = 0;
	/**
	 * APPLICATION_ID
	 */	
	private String APPLICATION_ID;
	/**
	 * CTDB_CRE_DATETIME
	 */	
	private Timestamp CTDB_CRE_DATETIME;
	/**
	 * CTDB_LAST_UPDATOR
	 */	
	private String CTDB_LAST_UPDATOR;
	/**
	 * CTDB_UPD_DATETIME
	 */	
	private Timestamp CTDB_UPD_DATETIME;
	/**
	 * ORIGINAL_FNF_TYPE
	 */	
	private String ORIGINAL_FNF_TYPE;
	/**
	 * ORIGIN_ACTION
	 */	
	private String ORIGIN_ACTION;
	/**
	 * OUTGOING_NUM_TYPE
	 */	
	private String OUTGOING_NUM_TYPE;
	/**
	 * TARGET_FNF_TYPE
	 */	
	private String TARGET_FNF_TYPE;
	/**
	 * TARGET_OFFER_TYPE
	 */	
	private String TARGET_OFFER_TYPE;
	
	
	/**
	 * Get the APPLICATION_ID field.
	 */
	public String getAPPLICATION_ID() {return APPLICATION_ID;}
	/**
	 * Get the CTDB_CRE_DATETIME field.
	 */
	public Timestamp getCTDB_CRE_DATETIME() {return CTDB_CRE_DATETIME;}
	/**
	 * Get the CTDB_LAST_UPDATOR field.
	 */
	public String getCTDB_LAST_UPDATOR() {return CTDB_LAST_UPDATOR;}
	/**
	 * Get the CTDB_UPD_DATETIME field.
	 */
	public Timestamp getCTDB_UPD_DATETIME() {return CTDB_UPD_DATETIME;}
	/**
	 * Get the ORIGINAL_FNF_TYPE field.
	 */
	public String getORIGINAL_FNF_TYPE() {return ORIGINAL_FNF_TYPE;}
	/**
	 * Get the ORIGIN_ACTION field.
	 */
	public String getORIGIN_ACTION() {return ORIGIN_ACTION;}
	/**
	 * Get the OUTGOING_NUM_TYPE field.
	 */
	public String getOUTGOING_NUM_TYPE() {return OUTGOING_NUM_TYPE;}
	/**
	 * Get the TARGET_FNF_TYPE field.
	 */
	public String getTARGET_FNF_TYPE() {return TARGET_FNF_TYPE;}
	/**
	 * Get the TARGET_OFFER_TYPE field.
	 */
	public String getTARGET_OFFER_TYPE() {return TARGET_OFFER_TYPE;}
	
	
	/**
	 * Set the APPLICATION_ID field.
	 */
	public void setAPPLICATION_ID(String val) {APPLICATION_ID = val;}
	/**
	 * Set the CTDB_CRE_DATETIME field.
	 */
	public void setCTDB_CRE_DATETIME(Timestamp val) {CTDB_CRE_DATETIME = val;}
	/**
	 * Set the CTDB_LAST_UPDATOR field.
	 */
	public void setCTDB_LAST_UPDATOR(String val) {CTDB_LAST_UPDATOR = val;}
	/**
	 * Set the CTDB_UPD_DATETIME field.
	 */
	public void setCTDB_UPD_DATETIME(Timestamp val) {CTDB_UPD_DATETIME = val;}
	/**
	 * Set the ORIGINAL_FNF_TYPE field.
	 */
	public void setORIGINAL_FNF_TYPE(String val) {ORIGINAL_FNF_TYPE = val;}
	/**
	 * Set the ORIGIN_ACTION field.
	 */
	public void setORIGIN_ACTION(String val) {ORIGIN_ACTION = val;}
	/**
	 * Set the OUTGOING_NUM_TYPE field.
	 */
	public void setOUTGOING_NUM_TYPE(String val) {OUTGOING_NUM_TYPE = val;}
	/**
	 * Set the TARGET_FNF_TYPE field.
	 */
	public void setTARGET_FNF_TYPE(String val) {TARGET_FNF_TYPE = val;}
	/**
	 * Set the TARGET_OFFER_TYPE field.
	 */
	public void setTARGET_OFFER_TYPE(String val) {TARGET_OFFER_TYPE = val;}
	
	
	/**
	 * Return the load time
	 */
	public long getLoadTime() {
		// Throws until a positive load time has been set; 0 marks "not loaded".
		if (_loadTime > 0) return _loadTime;
		String msg = Msg.def.get(42, "getLoadTime()");
		throw new EpiIllegalArgumentException(msg);
	}


	/**
	 * Set loadTime. Only a later load time replaces the current one.
	 */
	public boolean setLoadTime(long loadTime) {
		// Returns false and keeps the stored value for an equal or earlier time, so it never
		// decreases. Non-positive arguments never replace the initial 0.
		if (_loadTime < loadTime) {
			_loadTime = loadTime;
			return true;
		}
		return false;
	}


	/**
	 * Get the name of the target table (needed to build the insert/update queries). 
	 */
	public String getTableName() {return "X_FNF_AUTO_MOV_STRATEGY";}

	/**
	 * Get the column name of for the given attribute.
	 * 
	 * @param atr the attribute.
	 * @return the column name.
	 */
	public String getColumnName(Attribute atr) {
		int rank = checkRank(atr);
		// The position from checkRank is always a valid index into _cols.
		return _cols[rank];
	}

	public int getDependencyOrder() {return _dependencyOrder;}

	/**
	 * Set the value for the column in index "index" of the prepared statement "pstmt".
	 * 
	 * @param pstmt the prepared statement.
	 * @param index the column index.
	 * @param atr the associated attribute.
	 */
	public void setParameter(PreparedStatement pstmt, int index, Attribute atr) throws SQLException {
		int rank = checkRank(atr);
		// Case numbers follow the positions in _cols, not the attribute ranks. Any change to the
		// _cols order needs the same renumbering here, in setAttribute and in isNull. checkRank
		// only yields positions 0 to 8, so there is no default.
		switch (rank) {
			case 0:
				// Nulls are bound with the column's SQL type: VARCHAR here, TIMESTAMP for the
				// datetime columns at positions 1 and 3.
				if (APPLICATION_ID == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, APPLICATION_ID);
				break;
			case 1:
				if (CTDB_CRE_DATETIME == null) pstmt.setNull(index, Types.TIMESTAMP);
				else pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
				break;
			case 2:
				if (CTDB_LAST_UPDATOR == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, CTDB_LAST_UPDATOR);
				break;
			case 3:
				if (CTDB_UPD_DATETIME == null) pstmt.setNull(index, Types.TIMESTAMP);
				else pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
				break;
			case 4:
				if (ORIGINAL_FNF_TYPE == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, ORIGINAL_FNF_TYPE);
				break;
			case 5:
				if (ORIGIN_ACTION == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, ORIGIN_ACTION);
				break;
			case 6:
				if (OUTGOING_NUM_TYPE == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, OUTGOING_NUM_TYPE);
				break;
			case 7:
				if (TARGET_FNF_TYPE == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, TARGET_FNF_TYPE);
				break;
			case 8:
				if (TARGET_OFFER_TYPE == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, TARGET_OFFER_TYPE);
				break;
				
		}
	}

	/**
	 * Set the value for the given attribute from the result set rs, column index index.
	 * 
	 * @param rs the result set.
	 * @param index the column index.
	 * @param atr the associated attribute.
	 */
	public void setAttribute(ResultSet rs, int index, Attribute atr) throws SQLException {
		int rank = checkRank(atr);
		switch (rank) {
			case 0:
				// A SQL NULL comes back from JDBC as null, so the field becomes null and isNull
				// reports true for it.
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
				ORIGINAL_FNF_TYPE = rs.getString(index);
				break;
			case 5:
				ORIGIN_ACTION = rs.getString(index);
				break;
			case 6:
				OUTGOING_NUM_TYPE = rs.getString(index);
				break;
			case 7:
				TARGET_FNF_TYPE = rs.getString(index);
				break;
			case 8:
				TARGET_OFFER_TYPE = rs.getString(index);
				break;
		}
	}

	/**
	 * Returns true if the specified attribute is null.
	 * 
	 * @param atr the attribute to test.
	 * @return true if the specified attribute is null.
	 */
	public boolean isNull(Attribute atr) {
		int rank = checkRank(atr);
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
				return ORIGINAL_FNF_TYPE == null;
			case 5:
				return ORIGIN_ACTION == null;
			case 6:
				return OUTGOING_NUM_TYPE == null;
			case 7:
				return TARGET_FNF_TYPE == null;
			case 8:
				return TARGET_OFFER_TYPE == null;
			// Not reached for mapped attributes, whose positions all fall in 0 to 8.
			default:
				return false;
		}
	}

	/**
	 * Map the attribute rank to the column position, failing on an unknown rank.
	 */
	private int checkRank(Attribute atr) {
		// Rejects ranks outside the table built at class load with EpiIllegalArgumentException
		// rather than an array index error.
		int rank = atr.getRank();
		if (rank >= 0 && rank < _ranks.length) return _ranks[rank];
		String msg = Msg.def.get(42, atr.getName());
		throw new EpiIllegalArgumentException(msg);
	}	

	static {
		// Runs once at class load, after _cols is filled, because static initializers run in
		// textual order; placing this block above the _cols declaration would make _cols null
		// here.
		Attribute[] atrs = Attribute.getAttributes(X_FNF_AUTO_MOV_STRATEGY.class);
		_ranks = new int[atrs.length];
		List cols = Arrays.asList(_cols);
		// Maps each attribute rank to its column position. A name missing from _cols stops class
		// loading with EpiIllegalStateException. Ranks must stay below the attribute count, the
		// length of _ranks.
		for (int i = 0; i < atrs.length; i++) {
			int origRank = atrs[i].getRank();
			// Example: TARGET_OFFER_TYPE gives indexOf 8, the last of the 9 columns.
			_ranks[origRank] = cols.indexOf(atrs[i].getName());
			if (_ranks[origRank] == -1) {
				String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(), atrs[i].getName());
				throw new EpiIllegalStateException(msg);
			}
		}
		// Always 0 for this table.
		_dependencyOrder = 0;
	}
}
