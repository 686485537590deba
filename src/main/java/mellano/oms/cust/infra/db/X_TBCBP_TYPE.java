/*
 * Maps one row of table X_TBCBP_TYPE onto nine fields and moves them to and from JDBC, so a
 * generic data layer can load and store the row through Attribute objects instead of named
 * accessors. A static block builds _ranks, which turns an Attribute's rank into a position in
 * _cols. checkRank applies that table, and getColumnName, setAttribute, setParameter and isNull
 * all act on the resulting position. Class loading fails if any Attribute name is missing from
 * _cols. _loadTime records when the instance was filled and can only move forward.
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

/** The  @Intermediate Class for the Table 'X_TBCBP_TYPE' */
@SuppressWarnings({"RedundantIfStatement","UnnecessaryInstanceOf"})
public class X_TBCBP_TYPE extends OmsAbstractIntermediate implements JdbcIntermediate{

	// Column values of the current row. A field is null when it was never set or when the column
	// held SQL NULL, and setParameter turns null back into a typed SQL NULL.
	private  String APPLICATION_ID;
	private  String CONTACT_TYPE;
	private  String CTCV_CONV_ID;
	private  Timestamp CTDB_CRE_DATETIME;
	private  String CTDB_LAST_UPDATOR;
	private  Timestamp CTDB_UPD_DATETIME;
	private  String CUSTOMER_BUSINESS_TYPE;
	private  String CUSTOMER_SUBTYPE;
	private  String CUSTOMER_TYPE;

	private long _loadTime = 0L; // 0 means the instance is not yet loaded from the DB
	// Column names in a fixed order. A name's position here is what checkRank returns and what the
	// case labels in setAttribute, setParameter and isNull rely on. Reordering this array without
	// renumbering those cases would bind values to the wrong fields.
	private static final String[] _cols = {
			"APPLICATION_ID",
			"CONTACT_TYPE",
			"CTCV_CONV_ID",
			"CTDB_CRE_DATETIME",
			"CTDB_LAST_UPDATOR",
			"CTDB_UPD_DATETIME",
			"CUSTOMER_BUSINESS_TYPE",
			"CUSTOMER_SUBTYPE",
			"CUSTOMER_TYPE"
			
		};

	// Indexed by Attribute rank, each entry holds the matching position in _cols. It is filled
	// once, in the static block below.
	private static final int[] _ranks;
	public String getAPPLICATION_ID() { return APPLICATION_ID; };
	public String getCONTACT_TYPE() { return CONTACT_TYPE; };
	public String getCTCV_CONV_ID() { return CTCV_CONV_ID; };
	public Timestamp getCTDB_CRE_DATETIME() { return CTDB_CRE_DATETIME; };
	public String getCTDB_LAST_UPDATOR() { return CTDB_LAST_UPDATOR; };
	public Timestamp getCTDB_UPD_DATETIME() { return CTDB_UPD_DATETIME; };
	public String getCUSTOMER_BUSINESS_TYPE() { return CUSTOMER_BUSINESS_TYPE; };
	public String getCUSTOMER_SUBTYPE() { return CUSTOMER_SUBTYPE; };
	public String getCUSTOMER_TYPE() { return CUSTOMER_TYPE; };

	public void setAPPLICATION_ID(String val) { APPLICATION_ID = val; };
	public void setCONTACT_TYPE(String val) { CONTACT_TYPE = val; };
	public void setCTCV_CONV_ID(String val) { CTCV_CONV_ID = val; };
	public void setCTDB_CRE_DATETIME(Timestamp val) { CTDB_CRE_DATETIME = val; };
	public void setCTDB_LAST_UPDATOR(String val) { CTDB_LAST_UPDATOR = val; };
	public void setCTDB_UPD_DATETIME(Timestamp val) { CTDB_UPD_DATETIME = val; };
	public void setCUSTOMER_BUSINESS_TYPE(String val) { CUSTOMER_BUSINESS_TYPE = val; };
	public void setCUSTOMER_SUBTYPE(String val) { CUSTOMER_SUBTYPE = val; };
	public void setCUSTOMER_TYPE(String val) { CUSTOMER_TYPE = val; };


	private static final int _dependencyOrder = 0;

//-- static init block for (_ranks) constant
	static {
		Attribute[] atrs = Attribute.getAttributes(X_TBCBP_TYPE.class);
		_ranks = new int[atrs.length];
		List cols = Arrays.asList(_cols); // used for find() (indexOf) method
		for(int i=0;i<atrs.length;i++){
			int origRank = atrs[i].getRank();
			// Example: an Attribute named CONTACT_TYPE with rank 3 stores _ranks[3] = 1, so later
			// lookups for that Attribute reach case 1 and the CONTACT_TYPE field.
			_ranks[origRank] = cols.indexOf(atrs[i].getName());
			// indexOf gives -1 when the name is absent from _cols. Throwing
			// EpiIllegalStateException here aborts class initialisation, so a mismatch between
			// attributes and columns shows up before any instance is used.
			if(_ranks[origRank] == -1){
				String msg = Msg.def.get(54,atrs[i].getDeclaringClass().getName(),atrs[i].getName());
				throw new EpiIllegalStateException(msg);
			}
		}
	}

  /**
   * Returns the value of attribute X_TBCBP_TYPE.LoadTime
   */
	public long getLoadTime() {
		// Only a positive value counts as loaded. Until setLoadTime has accepted one, this throws
		// EpiIllegalArgumentException.
		if(_loadTime > 0L) return _loadTime;
		String msg = Msg.def.get(42, "getLoadTime()");
		throw new EpiIllegalArgumentException(msg);
	};

  /**
   * Sets the value of attribute X_TBCBP_TYPE.LoadTime, if the value is newer than the current one.
   * @return true if the value was set.
   */
	public boolean setLoadTime(long loadTime) {
		// The strict comparison keeps _loadTime monotonic. An equal, older, zero or negative value
		// is rejected with false; for example, setting 500 and then 400 leaves 500.
		if(_loadTime < loadTime){
			_loadTime = loadTime;
			return true;
		} else {
			return false;
		}
	};


  public String getTableName(){
	return "X_TBCBP_TYPE";
  };

  // Resolves the Attribute through checkRank, so the name comes from _cols. It equals the
  // Attribute's own name, because _ranks was built by matching names.
  public String getColumnName(Attribute atr) {
	int rank = checkRank(atr);
	return _cols[rank];
  }

  public int getDependencyOrder(){
	return _dependencyOrder;
  };

  // Copies JDBC column index of rs into the field selected by atr. String fields use getString and
  // the two Timestamp fields use getTimestamp. JDBC returns null for SQL NULL, so a NULL column
  // leaves the field null.
  public void setAttribute(ResultSet rs, int index, Attribute atr) throws SQLException {
	int rank = checkRank(atr);
	switch(rank){

		case 0: // APPLICATION_ID

				this.APPLICATION_ID = rs.getString(index);
				break;

		case 1: // CONTACT_TYPE

				this.CONTACT_TYPE = rs.getString(index);
				break;

		case 2: // CTCV_CONV_ID

				this.CTCV_CONV_ID = rs.getString(index);
				break;

		case 3: // CTDB_CRE_DATETIME

				this.CTDB_CRE_DATETIME = rs.getTimestamp(index);
				break;

		case 4: // CTDB_LAST_UPDATOR

				this.CTDB_LAST_UPDATOR = rs.getString(index);
				break;

		case 5: // CTDB_UPD_DATETIME

				this.CTDB_UPD_DATETIME = rs.getTimestamp(index);
				break;

		case 6: // CUSTOMER_BUSINESS_TYPE

				this.CUSTOMER_BUSINESS_TYPE = rs.getString(index);
				break;

		case 7: // CUSTOMER_SUBTYPE

				this.CUSTOMER_SUBTYPE = rs.getString(index);
				break;

		case 8: // CUSTOMER_TYPE

				this.CUSTOMER_TYPE = rs.getString(index);
				break;

	}
  };

  // Binds the selected field to parameter index. A null field goes through setNull with a type
  // code matching the field's Java type: VARCHAR for String, TIMESTAMP for Timestamp.
  public void setParameter(PreparedStatement pstmt, int index, Attribute atr) throws SQLException{
	int rank = checkRank(atr);
	switch(rank){

		case 0: // APPLICATION_ID

				if(APPLICATION_ID==null){pstmt.setNull(index, java.sql.Types.VARCHAR);}
				else {pstmt.setString(index, APPLICATION_ID);};
				break;

		case 1: // CONTACT_TYPE

				if(CONTACT_TYPE==null){pstmt.setNull(index, java.sql.Types.VARCHAR);}
				else {pstmt.setString(index, CONTACT_TYPE);};
				break;

		case 2: // CTCV_CONV_ID

				if(CTCV_CONV_ID==null){pstmt.setNull(index, java.sql.Types.VARCHAR);}
				else {pstmt.setString(index, CTCV_CONV_ID);};
				break;

		case 3: // CTDB_CRE_DATETIME

				if(CTDB_CRE_DATETIME==null){pstmt.setNull(index, java.sql.Types.TIMESTAMP);}
				else {pstmt.setTimestamp(index, CTDB_CRE_DATETIME);};
				break;

		case 4: // CTDB_LAST_UPDATOR

				if(CTDB_LAST_UPDATOR==null){pstmt.setNull(index, java.sql.Types.VARCHAR);}
				else {pstmt.setString(index, CTDB_LAST_UPDATOR);};
				break;

		case 5: // CTDB_UPD_DATETIME

				if(CTDB_UPD_DATETIME==null){pstmt.setNull(index, java.sql.Types.TIMESTAMP);}
				else {pstmt.setTimestamp(index, CTDB_UPD_DATETIME);};
				break;

		case 6: // CUSTOMER_BUSINESS_TYPE

				if(CUSTOMER_BUSINESS_TYPE==null){pstmt.setNull(index, java.sql.Types.VARCHAR);}
				else {pstmt.setString(index, CUSTOMER_BUSINESS_TYPE);};
				break;

		case 7: // CUSTOMER_SUBTYPE

				if(CUSTOMER_SUBTYPE==null){pstmt.setNull(index, java.sql.Types.VARCHAR);}
				else {pstmt.setString(index, CUSTOMER_SUBTYPE);};
				break;

		case 8: // CUSTOMER_TYPE

				if(CUSTOMER_TYPE==null){pstmt.setNull(index, java.sql.Types.VARCHAR);}
				else {pstmt.setString(index, CUSTOMER_TYPE);};
				break;

	}
  };

  /** return ((<atr>==null)). */
  public boolean isNull(Attribute atr){
	// A non-null field leaves its case through break and reaches the final return false, so true
	// means exactly that the selected field is null.
	int rank = checkRank(atr);
	switch(rank){

		case 0:  // APPLICATION_ID

				if(APPLICATION_ID==null)return true;
				break;

		case 1:  // CONTACT_TYPE

				if(CONTACT_TYPE==null)return true;
				break;

		case 2:  // CTCV_CONV_ID

				if(CTCV_CONV_ID==null)return true;
				break;

		case 3:  // CTDB_CRE_DATETIME

				if(CTDB_CRE_DATETIME==null)return true;
				break;

		case 4:  // CTDB_LAST_UPDATOR

				if(CTDB_LAST_UPDATOR==null)return true;
				break;

		case 5:  // CTDB_UPD_DATETIME

				if(CTDB_UPD_DATETIME==null)return true;
				break;

		case 6:  // CUSTOMER_BUSINESS_TYPE

				if(CUSTOMER_BUSINESS_TYPE==null)return true;
				break;

		case 7:  // CUSTOMER_SUBTYPE

				if(CUSTOMER_SUBTYPE==null)return true;
				break;

		case 8:  // CUSTOMER_TYPE

				if(CUSTOMER_TYPE==null)return true;
				break;

	}
	return false;
  };

  // check that rank is in the valid scope
  // and return the result
  private int checkRank(Attribute atr){
	 int rank = atr.getRank();
	 // Ranks outside 0 to _ranks.length-1 are rejected with EpiIllegalArgumentException before the
	 // array is indexed.
	 if(rank < 0 || rank >= _ranks.length){
		 String msg = Msg.def.get(42,atr.getName());
		 throw new EpiIllegalArgumentException(msg);
	 }
	 // Translates rank into a _cols position, which is the value each switch in this class
	 // dispatches on.
	 return _ranks[rank];
  }
}
