/*
 * Maps a row of the X_TBAP_SEARCH_ATTRIB table to eight typed fields, two of them Timestamps and
 * the rest Strings. It uses the same two-step lookup as the other table class. A static block
 * links each reflected attribute rank to a column position in _cols, and checkRank applies that
 * link for every per-column operation. Rows come in through setAttribute and go out through
 * setParameter, with isNull and the accessors working on the same fields. setLoadTime only moves
 * the load timestamp forward.
 */
package mellano.oms.cust.apbiz.db;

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

public class X_TBAP_SEARCH_ATTRIB extends OmsAbstractIntermediate implements JdbcIntermediate{
	public X_TBAP_SEARCH_ATTRIB(){

	}
	/**
	 * Maps an attribute rank to a position in _cols and is filled once in the static block; that
	 * position is the switch case used for the attribute.
	 */
	private static final int[] _ranks;
    /**
     * These eight positions, 0 to 7, must keep matching the case labels in the three switch
     * methods below.
     */
    private static final String[] _cols = { 
	"AP_ID",
	"AP_VERSION_ID",
	"CTCV_CONV_ID",
	"CTDB_CRE_DATETIME",
	"CTDB_LAST_UPDATOR",
	"CTDB_UPD_DATETIME",
	"ENTITY_TYPE",
	"MAC_ADDRESS",
};
    static {
      Attribute[] atrs = Attribute.getAttributes(X_TBAP_SEARCH_ATTRIB.class);
      _ranks = new int[atrs.length];
      List cols = Arrays.asList(_cols);
      for(int i=0; i<atrs.length; i++){
        int origRank=atrs[i].getRank();
        // indexOf compares exact names, so a field named ENTITY_TYPE lands on position 6. A name
        // that differs in any character yields -1 and fails class loading.
        _ranks[origRank]=cols.indexOf(atrs[i].getName());
        if(_ranks[origRank]==-1){
          String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(),atrs[i].getName());
          throw new EpiIllegalStateException(msg);
        }
      }
    }
    private static final int _dependencyOrder=0;
    /**
     * Stays 0 until setLoadTime is given a positive value, and getLoadTime throws while it is 0.
     */
    private long _loadTime = 0;
	private String AP_ID;	
	private String AP_VERSION_ID;	
	private String CTCV_CONV_ID;	
	private Timestamp CTDB_CRE_DATETIME;	
	private String CTDB_LAST_UPDATOR;	
	private Timestamp CTDB_UPD_DATETIME;	
	private String ENTITY_TYPE;	
	private String MAC_ADDRESS;
	public String getAP_ID() {
		return AP_ID;
	}
	
	public String getAP_VERSION_ID() {
		return AP_VERSION_ID;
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
	
	public String getENTITY_TYPE() {
		return ENTITY_TYPE;
	}
		
	public String getMAC_ADDRESS() {
		return MAC_ADDRESS;
	}
	
	public void setAP_ID(String val) {
		this.AP_ID= val;
	}
	
	public void setAP_VERSION_ID(String val) {
		this.AP_VERSION_ID= val;
	}
	
	public void setCTCV_CONV_ID(String val) {
		this.CTCV_CONV_ID= val;
	}
	
	public void setCTDB_CRE_DATETIME(Timestamp val) {
		this.CTDB_CRE_DATETIME= val;
	}
	
	public void setCTDB_LAST_UPDATOR(String val) {
		this.CTDB_LAST_UPDATOR= val;
	}
	
	public void setCTDB_UPD_DATETIME(Timestamp val) {
		this.CTDB_UPD_DATETIME= val;
	}
	
	public void setENTITY_TYPE(String val) {
		this.ENTITY_TYPE= val;
	}
	
	public void setMAC_ADDRESS(String val) {
		this.MAC_ADDRESS= val;
	}
    
    public long getLoadTime(){
    	if(_loadTime > 0){
			return _loadTime;
    	}
		String msg = Msg.def.get(42, "getLoadTime()");
		throw new EpiIllegalArgumentException(msg);
    }
    
    /**
     * The return value shows whether the stored time changed. Equal or earlier values are ignored,
     * so replaying an old load cannot roll the time back.
     */
    public boolean setLoadTime(long loadTime){
    	if(_loadTime < loadTime){
    		_loadTime = loadTime;
    		return true;
    	}
    	return false;    	
    }
    
    public String getTableName(){
      return "X_TBAP_SEARCH_ATTRIB";
    }

    /**
     * Goes through checkRank, so an attribute with an out-of-range rank throws instead of
     * returning a wrong column.
     */
    public String getColumnName(Attribute atr){
      int rank = checkRank(atr);
      return _cols[rank];
    }

    public int getDependencyOrder(){
        return _dependencyOrder;
    }
    
    /**
     * The caller supplies the result-set column index separately from the attribute, so the SELECT
     * column order need not follow _cols.
     */
    public void setAttribute(ResultSet rs, int index, Attribute atr)throws SQLException{
      int rank = checkRank(atr);
      switch(rank){
      case 0:
	AP_ID=rs.getString(index);
	break;
	
      case 1:
	AP_VERSION_ID=rs.getString(index);
	break;
	
      case 2:
	CTCV_CONV_ID=rs.getString(index);
	break;
	
      case 3:
	CTDB_CRE_DATETIME=rs.getTimestamp(index);
	break;
	
      case 4:
	CTDB_LAST_UPDATOR=rs.getString(index);
	break;
	
      case 5:
	CTDB_UPD_DATETIME=rs.getTimestamp(index);
	break;
	
      case 6:
	ENTITY_TYPE=rs.getString(index);
	break;
	
      case 7:
	MAC_ADDRESS=rs.getString(index);
	break;
	}
    }
        
    /**
     * Every case binds exactly one parameter at index, using setNull with the column's type
     * whenever the field is null.
     */
    public void setParameter(PreparedStatement pstmt, int index, Attribute atr)throws SQLException{
      int rank = checkRank(atr);
      switch(rank){
      case 0:
	if(AP_ID==null){
	  pstmt.setNull(index, Types.VARCHAR);
	}else{
	  pstmt.setString(index, AP_ID);
	    }
	break;
	
      case 1:
	if(AP_VERSION_ID==null){
	  pstmt.setNull(index, Types.VARCHAR);
	}else{
	  pstmt.setString(index, AP_VERSION_ID);
	    }
	break;
	
      case 2:
	if(CTCV_CONV_ID==null){
	  pstmt.setNull(index, Types.VARCHAR);
	}else{
	  pstmt.setString(index, CTCV_CONV_ID);
	    }
	break;
	
      case 3:
	if(CTDB_CRE_DATETIME==null){
	  pstmt.setNull(index, Types.TIMESTAMP);
	}else{
	  pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
	    }
	break;
	
      case 4:
	if(CTDB_LAST_UPDATOR==null){
	  pstmt.setNull(index, Types.VARCHAR);
	}else{
	  pstmt.setString(index, CTDB_LAST_UPDATOR);
	    }
	break;
	
      case 5:
	if(CTDB_UPD_DATETIME==null){
	  pstmt.setNull(index, Types.TIMESTAMP);
	}else{
	  pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
	    }
	break;
	
      case 6:
	if(ENTITY_TYPE==null){
	  pstmt.setNull(index, Types.VARCHAR);
	}else{
	  pstmt.setString(index, ENTITY_TYPE);
	    }
	break;
	
      case 7:
	if(MAC_ADDRESS==null){
	  pstmt.setNull(index, Types.VARCHAR);
	}else{
	  pstmt.setString(index, MAC_ADDRESS);
	    }
	break;
	}
    }
    /**
     * checkRank has already bounded the rank, and the default branch returns false.
     */
    public boolean isNull(Attribute atr){
      int rank = checkRank(atr);
      switch(rank){
      case 0:
	return AP_ID==null;
	
      case 1:
	return AP_VERSION_ID==null;
	
      case 2:
	return CTCV_CONV_ID==null;
	
      case 3:
	return CTDB_CRE_DATETIME==null;
	
      case 4:
	return CTDB_LAST_UPDATOR==null;
	
      case 5:
	return CTDB_UPD_DATETIME==null;
	
      case 6:
	return ENTITY_TYPE==null;
	
      case 7:
	return MAC_ADDRESS==null;
	
      default:
	return false;
      }
    }
    /**
     * A rank that passes the bounds check returns the column position that the static block
     * stored.
     */
    private int checkRank(Attribute atr){
      int rank = atr.getRank();
      if(rank < 0 || rank>= _ranks.length){
        String msg = Msg.def.get(42, atr.getName());
        throw new EpiIllegalArgumentException(msg);
      }
      return _ranks[rank];
    }
}
