/*
 * Holds one row of table X_TBCHANNEL_PROFILE in eight fields and lets a generic JDBC layer read
 * and bind them through Attribute objects. It implements JdbcIntermediate directly, without a
 * superclass. At class load, a static block matches each reflected Attribute name against _cols
 * and stores the position in _ranks. checkRank then maps any Attribute to that position for
 * getColumnName and for the switches in setAttribute, setParameter and isNull. _loadTime marks
 * when the row was filled and only accepts newer values.
 */
package mellano.oms.cust.infra.db;

import mellano.epi.datamanager.jdbc.JdbcIntermediate;
import mellano.epi.datamanager.jdbc.Msg;
import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.error.EpiIllegalStateException;
import mellano.epi.reflect.Attribute;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

/** The  @Intermediate Class for the Table 'X_TBCHANNEL_PROFILE' */
@SuppressWarnings({"RedundantIfStatement","UnnecessaryInstanceOf"})
public class X_TBCHANNEL_PROFILE implements JdbcIntermediate{

	// One field per column. null stands both for an unset value and for SQL NULL read from the
	// database.
	private  String APPLICATION_ID;
	private  String CHANNEL_PROFILE;
	private  String CTCV_CONV_ID;
	private  Timestamp CTDB_CRE_DATETIME;
	private  String CTDB_LAST_UPDATOR;
	private  Timestamp CTDB_UPD_DATETIME;
	private  String FRANCHISE_AREA;
	private  String RATE_AREA;

	private long _loadTime = 0L; // 0 means the instance is not yet loaded from the DB
	// The order of these names fixes the case numbers used below, where 0 is APPLICATION_ID and 7
	// is RATE_AREA. Any insertion or reordering must be mirrored in all three switches.
	private static final String[] _cols = {
			"APPLICATION_ID",
			"CHANNEL_PROFILE",
			"CTCV_CONV_ID",
			"CTDB_CRE_DATETIME",
			"CTDB_LAST_UPDATOR",
			"CTDB_UPD_DATETIME",
			"FRANCHISE_AREA",
			"RATE_AREA"
			
		};

	// Maps Attribute rank to a _cols position and is built once in the static block.
	private static final int[] _ranks;
	public String getAPPLICATION_ID() { return APPLICATION_ID; };
	public String getCHANNEL_PROFILE() { return CHANNEL_PROFILE; };
	public String getCTCV_CONV_ID() { return CTCV_CONV_ID; };
	public Timestamp getCTDB_CRE_DATETIME() { return CTDB_CRE_DATETIME; };
	public String getCTDB_LAST_UPDATOR() { return CTDB_LAST_UPDATOR; };
	public Timestamp getCTDB_UPD_DATETIME() { return CTDB_UPD_DATETIME; };
	public String getFRANCHISE_AREA() { return FRANCHISE_AREA; };
	public String getRATE_AREA() { return RATE_AREA; };

	public void setAPPLICATION_ID(String val) { APPLICATION_ID = val; };
	public void setCHANNEL_PROFILE(String val) { CHANNEL_PROFILE = val; };
	public void setCTCV_CONV_ID(String val) { CTCV_CONV_ID = val; };
	public void setCTDB_CRE_DATETIME(Timestamp val) { CTDB_CRE_DATETIME = val; };
	public void setCTDB_LAST_UPDATOR(String val) { CTDB_LAST_UPDATOR = val; };
	public void setCTDB_UPD_DATETIME(Timestamp val) { CTDB_UPD_DATETIME = val; };
	public void setFRANCHISE_AREA(String val) { FRANCHISE_AREA = val; };
	public void setRATE_AREA(String val) { RATE_AREA = val; };


	private static final int _dependencyOrder = 0;

//-- static init block for (_ranks) constant
	static {
		Attribute[] atrs = Attribute.getAttributes(X_TBCHANNEL_PROFILE.class);
		_ranks = new int[atrs.length];
		List cols = Arrays.asList(_cols); // used for find() (indexOf) method
		for(int i=0;i<atrs.length;i++){
			int origRank = atrs[i].getRank();
			// Example: an Attribute named RATE_AREA with rank 0 gives _ranks[0] = 7, so that
			// Attribute dispatches to case 7.
			_ranks[origRank] = cols.indexOf(atrs[i].getName());
			// A name missing from _cols yields -1, and initialisation stops with
			// EpiIllegalStateException instead of leaving a bad entry.
			if(_ranks[origRank] == -1){
				String msg = Msg.def.get(54,atrs[i].getDeclaringClass().getName(),atrs[i].getName());
				throw new EpiIllegalStateException(msg);
			}
		}
	}

  /**
   * Returns the value of attribute X_TBCHANNEL_PROFILE.LoadTime
   */
	public long getLoadTime() {
		// _loadTime starts at 0 and setLoadTime accepts only larger values, so it is never
		// negative. Before any accepted set, this throws.
		if(_loadTime > 0L) return _loadTime;
		String msg = Msg.def.get(42, "getLoadTime()");
		throw new EpiIllegalArgumentException(msg);
	};

  /**
   * Sets the value of attribute X_TBCHANNEL_PROFILE.LoadTime, if the value is newer than the current one.
   * @return true if the value was set.
   */
	public boolean setLoadTime(long loadTime) {
		// Returns false and keeps the old value when loadTime is not strictly greater; for
		// example, the current value 700 with an input of 700 stays 700.
		if(_loadTime < loadTime){
			_loadTime = loadTime;
			return true;
		} else {
			return false;
		}
	};


  public String getTableName(){
	return "X_TBCHANNEL_PROFILE";
  };

  // The returned name is the _cols entry at the position checkRank gives.
  public String getColumnName(Attribute atr) {
	int rank = checkRank(atr);
	return _cols[rank];
  }

  public int getDependencyOrder(){
	return _dependencyOrder;
  };

  // Reads JDBC column index of rs into the field chosen by atr. String fields use getString and
  // the CTDB_CRE_DATETIME and CTDB_UPD_DATETIME fields use getTimestamp, and both leave null for
  // SQL NULL.
  public void setAttribute(ResultSet rs, int index, Attribute atr) throws SQLException {
	int rank = checkRank(atr);
	switch(rank){

		case 0: // APPLICATION_ID

				this.APPLICATION_ID = rs.getString(index);
				break;

		case 1: // CHANNEL_PROFILE

				this.CHANNEL_PROFILE = rs.getString(index);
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

		case 6: // FRANCHISE_AREA

				this.FRANCHISE_AREA = rs.getString(index);
				break;

		case 7: // RATE_AREA

				this.RATE_AREA = rs.getString(index);
				break;

	}
  };

  // A null field is bound with setNull using VARCHAR or TIMESTAMP according to the field's type.
  // Otherwise the value is bound with the matching setter.
  public void setParameter(PreparedStatement pstmt, int index, Attribute atr) throws SQLException{
	int rank = checkRank(atr);
	switch(rank){

		case 0: // APPLICATION_ID

				if(APPLICATION_ID==null){pstmt.setNull(index, java.sql.Types.VARCHAR);}
				else {pstmt.setString(index, APPLICATION_ID);};
				break;

		case 1: // CHANNEL_PROFILE

				if(CHANNEL_PROFILE==null){pstmt.setNull(index, java.sql.Types.VARCHAR);}
				else {pstmt.setString(index, CHANNEL_PROFILE);};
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

		case 6: // FRANCHISE_AREA

				if(FRANCHISE_AREA==null){pstmt.setNull(index, java.sql.Types.VARCHAR);}
				else {pstmt.setString(index, FRANCHISE_AREA);};
				break;

		case 7: // RATE_AREA

				if(RATE_AREA==null){pstmt.setNull(index, java.sql.Types.VARCHAR);}
				else {pstmt.setString(index, RATE_AREA);};
				break;

	}
  };

  /** return ((<atr>==null)). */
  public boolean isNull(Attribute atr){
	// Each case returns true only for a null field. Otherwise control falls to return false.
	int rank = checkRank(atr);
	switch(rank){

		case 0:  // APPLICATION_ID

				if(APPLICATION_ID==null)return true;
				break;

		case 1:  // CHANNEL_PROFILE

				if(CHANNEL_PROFILE==null)return true;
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

		case 6:  // FRANCHISE_AREA

				if(FRANCHISE_AREA==null)return true;
				break;

		case 7:  // RATE_AREA

				if(RATE_AREA==null)return true;
				break;

	}
	return false;
  };

  // check that rank is in the valid scope
  // and return the result
  private int checkRank(Attribute atr){
	 int rank = atr.getRank();
	 // Guards the array access: a rank below 0 or at least _ranks.length throws
	 // EpiIllegalArgumentException.
	 if(rank < 0 || rank >= _ranks.length){
		 String msg = Msg.def.get(42,atr.getName());
		 throw new EpiIllegalArgumentException(msg);
	 }
	 // The returned position is what every switch in this class uses as its case label.
	 return _ranks[rank];
  }
}
