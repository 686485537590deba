package mellano.oms.cust.osact.foundation.alerts.db;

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
public class X_TBALERT implements JdbcIntermediate {
	/**
	 * Attribute ranks according to the relative position of the columns in the target.
	 */
	private static final int[] _ranks;

	/**
	 * Columns names in the input queries.
	 */
	private static final String[] _cols = {
		"ALERT_CODE",
		"CONTEXT_ID",
		"CTCV_CONV_ID",
		"CTDB_CRE_DATETIME",
		"CTDB_LAST_UPDATOR",
		"CTDB_UPD_DATETIME",
		"ENTITY_TYPE",
		"EXT_REF_ID",
		"PARAM1",
		"REF_ID",
		"STATUS"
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
	 * ALERT_CODE
	 */	
	private String ALERT_CODE;
	/**
	 * CONTEXT_ID
	 */	
	private String CONTEXT_ID;
	/**
	 * CTCV_CONV_ID
	 */	
	private String CTCV_CONV_ID;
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
	 * ENTITY_TYPE
	 */	
	private String ENTITY_TYPE;
	/**
	 * EXT_REF_ID
	 */	
	private String EXT_REF_ID;
	/**
	 * PARAM1
	 */	
	private String PARAM1;
	/**
	 * REF_ID
	 */	
	private String REF_ID;
	/**
	 * STATUS
	 */	
	private String STATUS;
	
	
	/**
	 * Get the ALERT_CODE field.
	 */
	public String getALERT_CODE() {return ALERT_CODE;}
	/**
	 * Get the CONTEXT_ID field.
	 */
	public String getCONTEXT_ID() {return CONTEXT_ID;}
	/**
	 * Get the CTCV_CONV_ID field.
	 */
	public String getCTCV_CONV_ID() {return CTCV_CONV_ID;}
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
	 * Get the ENTITY_TYPE field.
	 */
	public String getENTITY_TYPE() {return ENTITY_TYPE;}
	/**
	 * Get the EXT_REF_ID field.
	 */
	public String getEXT_REF_ID() {return EXT_REF_ID;}
	/**
	 * Get the PARAM1 field.
	 */
	public String getPARAM1() {return PARAM1;}
	/**
	 * Get the REF_ID field.
	 */
	public String getREF_ID() {return REF_ID;}
	/**
	 * Get the STATUS field.
	 */
	public String getSTATUS() {return STATUS;}
	
	
	/**
	 * Set the ALERT_CODE field.
	 */
	public void setALERT_CODE(String val) {ALERT_CODE = val;}
	/**
	 * Set the CONTEXT_ID field.
	 */
	public void setCONTEXT_ID(String val) {CONTEXT_ID = val;}
	/**
	 * Set the CTCV_CONV_ID field.
	 */
	public void setCTCV_CONV_ID(String val) {CTCV_CONV_ID = val;}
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
	 * Set the ENTITY_TYPE field.
	 */
	public void setENTITY_TYPE(String val) {ENTITY_TYPE = val;}
	/**
	 * Set the EXT_REF_ID field.
	 */
	public void setEXT_REF_ID(String val) {EXT_REF_ID = val;}
	/**
	 * Set the PARAM1 field.
	 */
	public void setPARAM1(String val) {PARAM1 = val;}
	/**
	 * Set the REF_ID field.
	 */
	public void setREF_ID(String val) {REF_ID = val;}
	/**
	 * Set the STATUS field.
	 */
	public void setSTATUS(String val) {STATUS = val;}
	
	
	/**
	 * Return the load time
	 */
	public long getLoadTime() {
		// Zero means no load time has been recorded. The initial value, and any state after only
		// non-positive sets, makes this throw.
		if (_loadTime > 0) return _loadTime;
		String msg = Msg.def.get(42, "getLoadTime()");
		throw new EpiIllegalArgumentException(msg);
	}


	/**
	 * Set loadTime. Only a later load time replaces the current one.
	 */
	public boolean setLoadTime(long loadTime) {
		// An equal or earlier time is ignored and reported as false, so the stored value only
		// grows. A zero or negative argument never replaces the initial 0.
		if (_loadTime < loadTime) {
			_loadTime = loadTime;
			return true;
		}
		return false;
	}


	/**
	 * Get the name of the target table (needed to build the insert/update queries). 
	 */
	public String getTableName() {return "X_TBALERT";}

	/**
	 * Get the column name of for the given attribute.
	 * 
	 * @param atr the attribute.
	 * @return the column name.
	 */
	public String getColumnName(Attribute atr) {
		int rank = checkRank(atr);
		// checkRank already returns the column position, so this index is always within _cols.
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
		// Case numbers are positions in _cols, not attribute ranks. Reordering _cols means
		// renumbering every case here, in setAttribute and in isNull. No default is needed because
		// checkRank only returns positions found in _cols.
		switch (rank) {
			case 0:
				// The SQL type is passed so a null is bound with the column's type: VARCHAR here,
				// TIMESTAMP for the two datetime columns at positions 3 and 5.
				if (ALERT_CODE == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, ALERT_CODE);
				break;
			case 1:
				if (CONTEXT_ID == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, CONTEXT_ID);
				break;
			case 2:
				if (CTCV_CONV_ID == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, CTCV_CONV_ID);
				break;
			case 3:
				if (CTDB_CRE_DATETIME == null) pstmt.setNull(index, Types.TIMESTAMP);
				else pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
				break;
			case 4:
				if (CTDB_LAST_UPDATOR == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, CTDB_LAST_UPDATOR);
				break;
			case 5:
				if (CTDB_UPD_DATETIME == null) pstmt.setNull(index, Types.TIMESTAMP);
				else pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
				break;
			case 6:
				if (ENTITY_TYPE == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, ENTITY_TYPE);
				break;
			case 7:
				if (EXT_REF_ID == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, EXT_REF_ID);
				break;
			case 8:
				if (PARAM1 == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, PARAM1);
				break;
			case 9:
				if (REF_ID == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, REF_ID);
				break;
			case 10:
				if (STATUS == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, STATUS);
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
				// JDBC getString and getTimestamp return null for SQL NULL, so a null column
				// leaves the field null and isNull then reports true.
				ALERT_CODE = rs.getString(index);
				break;
			case 1:
				CONTEXT_ID = rs.getString(index);
				break;
			case 2:
				CTCV_CONV_ID = rs.getString(index);
				break;
			case 3:
				CTDB_CRE_DATETIME = rs.getTimestamp(index);
				break;
			case 4:
				CTDB_LAST_UPDATOR = rs.getString(index);
				break;
			case 5:
				CTDB_UPD_DATETIME = rs.getTimestamp(index);
				break;
			case 6:
				ENTITY_TYPE = rs.getString(index);
				break;
			case 7:
				EXT_REF_ID = rs.getString(index);
				break;
			case 8:
				PARAM1 = rs.getString(index);
				break;
			case 9:
				REF_ID = rs.getString(index);
				break;
			case 10:
				STATUS = rs.getString(index);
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
				return ALERT_CODE == null;
			case 1:
				return CONTEXT_ID == null;
			case 2:
				return CTCV_CONV_ID == null;
			case 3:
				return CTDB_CRE_DATETIME == null;
			case 4:
				return CTDB_LAST_UPDATOR == null;
			case 5:
				return CTDB_UPD_DATETIME == null;
			case 6:
				return ENTITY_TYPE == null;
			case 7:
				return EXT_REF_ID == null;
			case 8:
				return PARAM1 == null;
			case 9:
				return REF_ID == null;
			case 10:
				return STATUS == null;
			// Not reached for ranks mapped at class load, since those all fall in 0 to 10.
			default:
				return false;
		}
	}

	/**
	 * Map the attribute rank to the column position, failing on an unknown rank.
	 */
	private int checkRank(Attribute atr) {
		// Only ranks inside the table built at class load are accepted; a negative or larger rank
		// throws instead of indexing out of bounds.
		int rank = atr.getRank();
		if (rank >= 0 && rank < _ranks.length) return _ranks[rank];
		String msg = Msg.def.get(42, atr.getName());
		throw new EpiIllegalArgumentException(msg);
	}	

	static {
		// Runs once at class load. Static initializers run in textual order, so _cols is already
		// filled here; moving this block above the _cols declaration would leave _cols null.
		Attribute[] atrs = Attribute.getAttributes(X_TBALERT.class);
		_ranks = new int[atrs.length];
		List cols = Arrays.asList(_cols);
		// Builds the lookup from attribute rank to column position. Every attribute name must
		// equal an entry of _cols exactly, or class loading fails with EpiIllegalStateException.
		// Every rank must also be below the attribute count, since _ranks has exactly that length.
		for (int i = 0; i < atrs.length; i++) {
			int origRank = atrs[i].getRank();
			// Example: attribute STATUS gives indexOf 10, the last of the 11 columns.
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
