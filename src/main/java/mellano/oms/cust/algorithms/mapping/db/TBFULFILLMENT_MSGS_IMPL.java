/*
 * Holds one row of the TBFULFILLMENT_MSGS_IMPL table and moves its fourteen columns between JDBC
 * result sets, prepared statements and typed fields. Callers name a column by a reflect Attribute;
 * checkRank turns that attribute's rank into an index into _cols. That index selects the switch
 * case in setAttribute, setParameter and isNull. The rank-to-index table is built once at class
 * load from the attributes declared for this class, and loading fails if an attribute name matches
 * no column. A load time is tracked that only moves forward.
 */
package mellano.oms.cust.algorithms.mapping.db;

import mellano.oms.infra.OmsAbstractIntermediate;

public class TBFULFILLMENT_MSGS_IMPL extends OmsAbstractIntermediate implements mellano.epi.datamanager.jdbc.JdbcIntermediate {

	/**
	 * Gives every switch case its index: COMPONENT_ID is 0 and TECH_WAREHOUSE_ID is 13. Adding or
	 * reordering a name means shifting the matching cases in all three switches.
	 */
	private static final java.lang.String _cols[] = {"COMPONENT_ID", "CONDITION", "CONDITION_DESC", "CTCV_CONV_ID", "CTDB_CRE_DATETIME",
		"CTDB_LAST_UPDATOR", "CTDB_UPD_DATETIME", "MSG_ID", "TECHCOMPLETION_CODE", "TECHCOMPLETION_DESC",
		"TECHNICIAN_ID", "TECHNICIAN_NOTES", "TECHNICIAN_TYPE", "TECH_WAREHOUSE_ID"
	};
	/**
	 * Maps an attribute's rank to its column's index in _cols; for instance, an attribute named
	 * MSG_ID with rank 2 gives _ranks[2] = 7.
	 */
	private static final int _ranks[];
	private static final int _dependencyOrder = 0;
	/**
	 * Zero means no load time has been recorded, and getLoadTime refuses to return it.
	 */
	private long _loadTime = 0;

	static {
			// Each attribute's rank is used directly as an index into _ranks. A rank outside 0 to
			// attribute count minus one throws ArrayIndexOutOfBoundsException here, and two
			// attributes with the same rank leave only the later mapping.
			mellano.epi.reflect.Attribute[] atrs = mellano.epi.reflect.Attribute.getAttributes(TBFULFILLMENT_MSGS_IMPL.class); 
			_ranks = new int[atrs.length];
			
			java.util.List cols = java.util.Arrays.asList(_cols);
			
			for (int i = 0; i < atrs.length; i++) { 
				int origRank = atrs[i].getRank(); 
		 		_ranks[origRank] = cols.indexOf(atrs[i].getName()); 
		 		// indexOf gives -1 when the attribute name is not one of the column names,
		 		// compared case-sensitively. The mismatch stops class initialisation with an
		 		// EpiIllegalStateException.
		 		if (_ranks[origRank] == -1) { 
					String msg = mellano.epi.datamanager.jdbc.Msg.def.get(54, atrs[i].getDeclaringClass().getName(), atrs[i].getName());
					throw new mellano.epi.error.EpiIllegalStateException(msg);
				}
			} 
	}

	private java.lang.String COMPONENT_ID;
	private java.lang.String CONDITION;
	private java.lang.String CONDITION_DESC;
	private java.lang.String CTCV_CONV_ID;
	private java.sql.Timestamp CTDB_CRE_DATETIME;
	private java.lang.String CTDB_LAST_UPDATOR;
	private java.sql.Timestamp CTDB_UPD_DATETIME;
	private java.lang.Long MSG_ID;
	private java.lang.String TECHCOMPLETION_CODE;
	private java.lang.String TECHCOMPLETION_DESC;
	private java.lang.String TECHNICIAN_ID;
	private java.lang.String TECHNICIAN_NOTES;
	private java.lang.String TECHNICIAN_TYPE;
	private java.lang.String TECH_WAREHOUSE_ID;

	public TBFULFILLMENT_MSGS_IMPL() {

	}
	
	public java.lang.String getCOMPONENT_ID(){
		return COMPONENT_ID;
	}

	public java.lang.String getCONDITION(){
		return CONDITION;
	}

	public java.lang.String getCONDITION_DESC(){
		return CONDITION_DESC;
	}

	public java.lang.String getCTCV_CONV_ID(){
		return CTCV_CONV_ID;
	}

	public java.sql.Timestamp getCTDB_CRE_DATETIME(){
		return CTDB_CRE_DATETIME;
	}

	public java.lang.String getCTDB_LAST_UPDATOR(){
		return CTDB_LAST_UPDATOR;
	}

	public java.sql.Timestamp getCTDB_UPD_DATETIME(){
		return CTDB_UPD_DATETIME;
	}

	public java.lang.Long getMSG_ID(){
		return MSG_ID;
	}

	public java.lang.String getTECHCOMPLETION_CODE(){
		return TECHCOMPLETION_CODE;
	}

	public java.lang.String getTECHCOMPLETION_DESC(){
		return TECHCOMPLETION_DESC;
	}

	public java.lang.String getTECHNICIAN_ID(){
		return TECHNICIAN_ID;
	}

	public java.lang.String getTECHNICIAN_NOTES(){
		return TECHNICIAN_NOTES;
	}

	public java.lang.String getTECHNICIAN_TYPE(){
		return TECHNICIAN_TYPE;
	}

	public java.lang.String getTECH_WAREHOUSE_ID(){
		return TECH_WAREHOUSE_ID;
	}

	public void setCOMPONENT_ID(java.lang.String val){
		COMPONENT_ID = val;
	}

	public void setCONDITION(java.lang.String val){
		CONDITION = val;
	}

	public void setCONDITION_DESC(java.lang.String val){
		CONDITION_DESC = val;
	}

	public void setCTCV_CONV_ID(java.lang.String val){
		CTCV_CONV_ID = val;
	}

	public void setCTDB_CRE_DATETIME(java.sql.Timestamp val){
		CTDB_CRE_DATETIME = val;
	}

	public void setCTDB_LAST_UPDATOR(java.lang.String val){
		CTDB_LAST_UPDATOR = val;
	}

	public void setCTDB_UPD_DATETIME(java.sql.Timestamp val){
		CTDB_UPD_DATETIME = val;
	}

	public void setMSG_ID(java.lang.Long val){
		MSG_ID = val;
	}

	public void setTECHCOMPLETION_CODE(java.lang.String val){
		TECHCOMPLETION_CODE = val;
	}

	public void setTECHCOMPLETION_DESC(java.lang.String val){
		TECHCOMPLETION_DESC = val;
	}

	public void setTECHNICIAN_ID(java.lang.String val){
		TECHNICIAN_ID = val;
	}

	public void setTECHNICIAN_NOTES(java.lang.String val){
		TECHNICIAN_NOTES = val;
	}

	public void setTECHNICIAN_TYPE(java.lang.String val){
		TECHNICIAN_TYPE = val;
	}

	public void setTECH_WAREHOUSE_ID(java.lang.String val){
		TECH_WAREHOUSE_ID = val;
	}

	/**
	 * Throws EpiIllegalArgumentException until setLoadTime has stored a positive value.
	 */
	public long getLoadTime(){
		if (_loadTime > 0){
			return _loadTime;
		}
		else{
			String msg = mellano.epi.datamanager.jdbc.Msg.def.get(42, "getLoadTime()");
			throw new mellano.epi.error.EpiIllegalArgumentException(msg);
		}
	}

	/**
	 * Accepts only a strictly later time. With 100 stored, 120 is kept and returns true, while 100
	 * or 90 leaves 100 and returns false.
	 */
	public boolean setLoadTime(long loadTime){
		if (_loadTime < loadTime){
			_loadTime = loadTime;
			return true;
		}
		else{
			return false;
		}
	}

	public java.lang.String getTableName(){
		return "TBFULFILLMENT_MSGS_IMPL";
	}

	/**
	 * Resolves the attribute through checkRank, so an out-of-range rank throws before any column
	 * name is read.
	 */
	public java.lang.String getColumnName(mellano.epi.reflect.Attribute atr){
		int rank = checkRank(atr);
		return _cols[rank];
	}

	public int getDependencyOrder(){
		return _dependencyOrder;
	}

	/**
	 * Reads the value at the given result-set index into the field chosen by the attribute's
	 * column index; an index with no case changes nothing.
	 */
	public void setAttribute(java.sql.ResultSet rs, int index, mellano.epi.reflect.Attribute atr) throws java.sql.SQLException{

		int rank = checkRank(atr);
		switch (rank){
			case 0:
			COMPONENT_ID = rs.getString(index);
			break;
			
			case 1:
			CONDITION = rs.getString(index);
			break;
			
			case 2:
			CONDITION_DESC = rs.getString(index);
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
			{
			// getLong returns 0 for an SQL NULL, so wasNull is checked to keep a NULL column as a
			// null field and not a zero.
			long msgIdValue = rs.getLong(index);
			if (rs.wasNull()) MSG_ID = null;
			else MSG_ID = mellano.epi.util.JdkCompatibilityHelperFactory.get().makeLong(msgIdValue);
			}
			break;
			
			case 8:
			TECHCOMPLETION_CODE = rs.getString(index);
			break;
			
			case 9:
			TECHCOMPLETION_DESC = rs.getString(index);
			break;
			
			case 10:
			TECHNICIAN_ID = rs.getString(index);
			break;
			
			case 11:
			TECHNICIAN_NOTES = rs.getString(index);
			break;
			
			case 12:
			TECHNICIAN_TYPE = rs.getString(index);
			break;
			
			case 13:
			TECH_WAREHOUSE_ID = rs.getString(index);
			break;
			
			default:
			break;
		}
	}

	/**
	 * Binds the field chosen by the attribute's column index to the given statement parameter. A
	 * null field is sent as a typed SQL NULL; an index with no case binds nothing.
	 */
	public void setParameter(java.sql.PreparedStatement pstmt, int index, mellano.epi.reflect.Attribute atr) throws java.sql.SQLException{

		int rank = checkRank(atr);
		switch (rank){
			case 0:
			if (COMPONENT_ID == null) pstmt.setNull(index, java.sql.Types.VARCHAR);
			else pstmt.setString(index, COMPONENT_ID);
			break;
			
			case 1:
			if (CONDITION == null) pstmt.setNull(index, java.sql.Types.VARCHAR);
			else pstmt.setString(index, CONDITION);
			break;
			
			case 2:
			if (CONDITION_DESC == null) pstmt.setNull(index, java.sql.Types.VARCHAR);
			else pstmt.setString(index, CONDITION_DESC);
			break;
			
			case 3:
			if (CTCV_CONV_ID == null) pstmt.setNull(index, java.sql.Types.VARCHAR);
			else pstmt.setString(index, CTCV_CONV_ID);
			break;
			
			case 4:
			if (CTDB_CRE_DATETIME == null) pstmt.setNull(index, java.sql.Types.TIMESTAMP);
			else pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
			break;
			
			case 5:
			if (CTDB_LAST_UPDATOR == null) pstmt.setNull(index, java.sql.Types.VARCHAR);
			else pstmt.setString(index, CTDB_LAST_UPDATOR);
			break;
			
			case 6:
			if (CTDB_UPD_DATETIME == null) pstmt.setNull(index, java.sql.Types.TIMESTAMP);
			else pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
			break;
			
			case 7:
			// The null check comes first because setLong unboxes MSG_ID, which would throw on
			// null.
			if (MSG_ID == null) pstmt.setNull(index, java.sql.Types.INTEGER);
			else pstmt.setLong(index, MSG_ID);
			break;
			
			case 8:
			if (TECHCOMPLETION_CODE == null) pstmt.setNull(index, java.sql.Types.VARCHAR);
			else pstmt.setString(index, TECHCOMPLETION_CODE);
			break;
			
			case 9:
			if (TECHCOMPLETION_DESC == null) pstmt.setNull(index, java.sql.Types.VARCHAR);
			else pstmt.setString(index, TECHCOMPLETION_DESC);
			break;
			
			case 10:
			if (TECHNICIAN_ID == null) pstmt.setNull(index, java.sql.Types.VARCHAR);
			else pstmt.setString(index, TECHNICIAN_ID);
			break;
			
			case 11:
			if (TECHNICIAN_NOTES == null) pstmt.setNull(index, java.sql.Types.VARCHAR);
			else pstmt.setString(index, TECHNICIAN_NOTES);
			break;
			
			case 12:
			if (TECHNICIAN_TYPE == null) pstmt.setNull(index, java.sql.Types.VARCHAR);
			else pstmt.setString(index, TECHNICIAN_TYPE);
			break;
			
			case 13:
			if (TECH_WAREHOUSE_ID == null) pstmt.setNull(index, java.sql.Types.VARCHAR);
			else pstmt.setString(index, TECH_WAREHOUSE_ID);
			break;
			
			default:
			break;
		}
	}

	/**
	 * Tells whether the attribute's field is null; an index with no case reports false.
	 */
	public boolean isNull(mellano.epi.reflect.Attribute atr){

		int rank = checkRank(atr);
		switch (rank){
			case 0:
			return (COMPONENT_ID == null);
			
			case 1:
			return (CONDITION == null);
			
			case 2:
			return (CONDITION_DESC == null);
			
			case 3:
			return (CTCV_CONV_ID == null);
			
			case 4:
			return (CTDB_CRE_DATETIME == null);
			
			case 5:
			return (CTDB_LAST_UPDATOR == null);
			
			case 6:
			return (CTDB_UPD_DATETIME == null);
			
			case 7:
			return (MSG_ID == null);
			
			case 8:
			return (TECHCOMPLETION_CODE == null);
			
			case 9:
			return (TECHCOMPLETION_DESC == null);
			
			case 10:
			return (TECHNICIAN_ID == null);
			
			case 11:
			return (TECHNICIAN_NOTES == null);
			
			case 12:
			return (TECHNICIAN_TYPE == null);
			
			case 13:
			return (TECH_WAREHOUSE_ID == null);
			
			default:
			return false;
		}
	}

	/*
	 * A private method to check the rank of the attribute passed to the
	 * set/get methods. If the rank is out of range, throw EpiIllegalArgumentException.
	 * Else return a transform of the rank. 
	 */
	private int checkRank(mellano.epi.reflect.Attribute atr){

		int rank = atr.getRank();
		// The bound is the number of attributes found at class load, and it is checked against the
		// attribute's own rank. The value returned is the column index, not the rank.
		if (rank < 0 || rank >= _ranks.length){ 
			String msg = mellano.epi.datamanager.jdbc.Msg.def.get(42, atr.getName());
			throw new mellano.epi.error.EpiIllegalArgumentException(msg);
		}
		return _ranks[rank];
	}

}
