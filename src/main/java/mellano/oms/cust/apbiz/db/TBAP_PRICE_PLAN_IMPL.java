/*
 * Moves one row of the TBAP_PRICE_PLAN_IMPL table between JDBC and ten typed fields. When the
 * class loads, the static block pairs each reflected Attribute with a column name in _cols and
 * records that column's position under the attribute's rank. checkRank turns an attribute into
 * that position, which picks the switch case in setAttribute, setParameter and isNull and the name
 * getColumnName returns. setAttribute fills a field from a ResultSet, setParameter binds a field
 * or a typed NULL into a PreparedStatement, and the getters and setters expose the same fields.
 * Each instance also keeps a load time that can only grow.
 */
package mellano.oms.cust.apbiz.db;

import mellano.epi.datamanager.jdbc.JdbcIntermediate;
import mellano.epi.datamanager.jdbc.Msg;
import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.error.EpiIllegalStateException;
import mellano.epi.reflect.Attribute;
import mellano.oms.infra.OmsAbstractIntermediate;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Arrays;
import java.util.List;

public class TBAP_PRICE_PLAN_IMPL extends OmsAbstractIntermediate implements JdbcIntermediate{
	public TBAP_PRICE_PLAN_IMPL(){

	}
	/**
	 * Indexed by Attribute rank; each entry holds the position of that attribute's column in
	 * _cols, and that position is the case number used by every switch below.
	 */
	private static final int[] _ranks;
    /**
     * The order here fixes the case numbers in setAttribute, setParameter and isNull, so moving or
     * adding a column means renumbering those cases to match.
     */
    private static final String[] _cols = { 
	"AGREEMENT_ID",
	"AP_ID",
	"AP_VERSION_ID",
	"CTCV_CONV_ID",
	"CTDB_CRE_DATETIME",
	"CTDB_LAST_UPDATOR",
	"CTDB_UPD_DATETIME",
	"OCCURENCE_NUM",
	"SEQ_NO",
	"REQ_EXP_DATE",
};
    static {
      Attribute[] atrs = Attribute.getAttributes(TBAP_PRICE_PLAN_IMPL.class);
      _ranks = new int[atrs.length];
      List cols = Arrays.asList(_cols);
      for(int i=0; i<atrs.length; i++){
        int origRank=atrs[i].getRank();
        // Attribute ranks are used directly as indexes, so they must lie between 0 and
        // atrs.length-1. For example, SEQ_NO at rank r gets _ranks[r]=8, which sends it to case 8.
        _ranks[origRank]=cols.indexOf(atrs[i].getName());
        // A field with no column of the same name stops class initialization with
        // EpiIllegalStateException, so a name mismatch is caught at load time rather than on first
        // use.
        if(_ranks[origRank]==-1){
          String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(),atrs[i].getName());
          throw new EpiIllegalStateException(msg);
        }
      }
    }
    private static final int _dependencyOrder=0;
    /**
     * Zero means no load time has been recorded; getLoadTime refuses to return it.
     */
    private long _loadTime = 0;
	private String AGREEMENT_ID;	
	private String AP_ID;	
	private String AP_VERSION_ID;	
	private String CTCV_CONV_ID;	
	private Timestamp CTDB_CRE_DATETIME;	
	private String CTDB_LAST_UPDATOR;	
	private Timestamp CTDB_UPD_DATETIME;	
	private BigDecimal OCCURENCE_NUM;	
	private String SEQ_NO;	
	private Timestamp REQ_EXP_DATE;
	public String getAGREEMENT_ID() {
		return AGREEMENT_ID;
	}
	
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
	
	public BigDecimal getOCCURENCE_NUM() {
		return OCCURENCE_NUM;
	}
		
	public String getSEQ_NO() {
		return SEQ_NO;
	}
		
	public Timestamp getREQ_EXP_DATE() {
		return REQ_EXP_DATE;
	}
	
	public void setAGREEMENT_ID(String val) {
		this.AGREEMENT_ID= val;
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
	
	public void setOCCURENCE_NUM(BigDecimal val) {
		this.OCCURENCE_NUM= val;
	}
	
	public void setSEQ_NO(String val) {
		this.SEQ_NO= val;
	}
	
	public void setREQ_EXP_DATE(Timestamp val) {
		this.REQ_EXP_DATE= val;
	}
    
    /**
     * Throws EpiIllegalArgumentException until setLoadTime has stored a positive value.
     */
    public long getLoadTime(){
    	if(_loadTime > 0){
			return _loadTime;
    	}
		String msg = Msg.def.get(42, "getLoadTime()");
		throw new EpiIllegalArgumentException(msg);
    }
    
    /**
     * Accepts only a strictly later time: when the stored value is 100, passing 50 or 100 returns
     * false and keeps 100, while passing 120 stores it and returns true.
     */
    public boolean setLoadTime(long loadTime){
    	if(_loadTime < loadTime){
    		_loadTime = loadTime;
    		return true;
    	}
    	return false;    	
    }
    
    public String getTableName(){
      return "TBAP_PRICE_PLAN_IMPL";
    }

    public String getColumnName(Attribute atr){
      int rank = checkRank(atr);
      return _cols[rank];
    }

    public int getDependencyOrder(){
        return _dependencyOrder;
    }
    
    /**
     * index is the JDBC column position in the result set, while the field is chosen by the
     * attribute's rank. SQL NULL arrives as a Java null through these JDBC getters.
     */
    public void setAttribute(ResultSet rs, int index, Attribute atr)throws SQLException{
      int rank = checkRank(atr);
      switch(rank){
      case 0:
	AGREEMENT_ID=rs.getString(index);
	break;
	
      case 1:
	AP_ID=rs.getString(index);
	break;
	
      case 2:
	AP_VERSION_ID=rs.getString(index);
	break;
	
      case 3:
	CTCV_CONV_ID=rs.getString(index);
	break;
	
      case 4:
	CTDB_CRE_DATETIME=rs.getTimestamp(index);
	break;
	
      case 5:
	CTDB_LAST_UPDATOR=rs.getString(index);
	break;
	
      case 6:
	CTDB_UPD_DATETIME=rs.getTimestamp(index);
	break;
	
      case 7:
	OCCURENCE_NUM=rs.getBigDecimal(index);
	break;
	
      case 8:
	SEQ_NO=rs.getString(index);
	break;
	
      case 9:
	REQ_EXP_DATE=rs.getTimestamp(index);
	break;
	}
    }
        
    /**
     * A null field is bound with setNull and the column's SQL type (VARCHAR, TIMESTAMP or
     * DECIMAL), so the driver gets a typed NULL rather than a value.
     */
    public void setParameter(PreparedStatement pstmt, int index, Attribute atr)throws SQLException{
      int rank = checkRank(atr);
      switch(rank){
      case 0:
	if(AGREEMENT_ID==null){
	  pstmt.setNull(index, Types.VARCHAR);
	}else{
	  pstmt.setString(index, AGREEMENT_ID);
	    }
	break;
	
      case 1:
	if(AP_ID==null){
	  pstmt.setNull(index, Types.VARCHAR);
	}else{
	  pstmt.setString(index, AP_ID);
	    }
	break;
	
      case 2:
	if(AP_VERSION_ID==null){
	  pstmt.setNull(index, Types.VARCHAR);
	}else{
	  pstmt.setString(index, AP_VERSION_ID);
	    }
	break;
	
      case 3:
	if(CTCV_CONV_ID==null){
	  pstmt.setNull(index, Types.VARCHAR);
	}else{
	  pstmt.setString(index, CTCV_CONV_ID);
	    }
	break;
	
      case 4:
	if(CTDB_CRE_DATETIME==null){
	  pstmt.setNull(index, Types.TIMESTAMP);
	}else{
	  pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
	    }
	break;
	
      case 5:
	if(CTDB_LAST_UPDATOR==null){
	  pstmt.setNull(index, Types.VARCHAR);
	}else{
	  pstmt.setString(index, CTDB_LAST_UPDATOR);
	    }
	break;
	
      case 6:
	if(CTDB_UPD_DATETIME==null){
	  pstmt.setNull(index, Types.TIMESTAMP);
	}else{
	  pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
	    }
	break;
	
      case 7:
	if(OCCURENCE_NUM==null){
	  pstmt.setNull(index, Types.DECIMAL);
	}else{
	  pstmt.setBigDecimal(index, OCCURENCE_NUM);
	    }
	break;
	
      case 8:
	if(SEQ_NO==null){
	  pstmt.setNull(index, Types.VARCHAR);
	}else{
	  pstmt.setString(index, SEQ_NO);
	    }
	break;
	
      case 9:
	if(REQ_EXP_DATE==null){
	  pstmt.setNull(index, Types.TIMESTAMP);
	}else{
	  pstmt.setTimestamp(index, REQ_EXP_DATE);
	    }
	break;
	}
    }
    /**
     * Reports whether the mapped field currently holds null; the default branch returns false.
     */
    public boolean isNull(Attribute atr){
      int rank = checkRank(atr);
      switch(rank){
      case 0:
	return AGREEMENT_ID==null;
	
      case 1:
	return AP_ID==null;
	
      case 2:
	return AP_VERSION_ID==null;
	
      case 3:
	return CTCV_CONV_ID==null;
	
      case 4:
	return CTDB_CRE_DATETIME==null;
	
      case 5:
	return CTDB_LAST_UPDATOR==null;
	
      case 6:
	return CTDB_UPD_DATETIME==null;
	
      case 7:
	return OCCURENCE_NUM==null;
	
      case 8:
	return SEQ_NO==null;
	
      case 9:
	return REQ_EXP_DATE==null;
	
      default:
	return false;
      }
    }
    /**
     * Rejects a rank outside _ranks with EpiIllegalArgumentException before indexing, then
     * translates the rank into the column position.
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
