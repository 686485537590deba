/*
 * Holds one row of the X_TBPAYMENT_DETAILS table as nullable fields and moves values between JDBC
 * and the object one attribute at a time. A static block, run once when the class loads, fills
 * _ranks, which maps an attribute's rank to the position of its name in _cols. checkRank reads
 * that table, and getColumnName, setAttribute, setParameter and isNull all switch on the resulting
 * position, so their case numbers follow the order of _cols, not attribute rank. Each instance
 * also keeps a load time that only moves forward and must be set to a positive value before it can
 * be read.
 */
package mellano.oms.cust.osmediation.db;

import mellano.epi.datamanager.jdbc.JdbcIntermediate;
import mellano.epi.datamanager.jdbc.Msg;
import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.error.EpiIllegalStateException;
import mellano.epi.reflect.Attribute;
import mellano.epi.util.JdkCompatibilityHelperFactory;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Arrays;
import java.util.List;

public class X_TBPAYMENT_DETAILS implements JdbcIntermediate
{
	/**
	 * Zero means no load time has been set yet, so getLoadTime throws until setLoadTime stores a
	 * positive value.
	 */
	private long _loadTime = 0;
	
	/**
	 * The position of each name here is the case number used by every switch below, from ACCOUNTID
	 * at 0 to TOTAL_EQUIPMENT_OC_TAX at 8, so inserting or reordering a name shifts all of them.
	 */
	private final static String[] _cols = { "ACCOUNTID","BILLINGARRANGEMENTID","DEPOSITDATE","LINE_OF_BUSINESS","ORDER_ID","PAYMENTDELIVERYMETHOD","PAYMENTMETHOD","TOTAL_EQUIPMENT_OC_CHARGE","TOTAL_EQUIPMENT_OC_TAX"};
	/**
	 * Indexed by attribute rank and holding a _cols position; for example, an attribute named
	 * ORDER_ID with rank 2 gives _ranks[2] = 4.
	 */
	private final static int[] _ranks;
    private final static int _dependencyOrder = 0;

  // maps each attribute rank to the index of its column in _cols
  static 
  {
	Attribute [] atrs = Attribute.getAttributes(X_TBPAYMENT_DETAILS.class);
	_ranks = new int[atrs.length];
	List cols = Arrays.asList(_cols);
	for (int i = 0; i < atrs.length; i++)
	{
	  int origRank = atrs[i].getRank();
	  _ranks[origRank] = cols.indexOf(atrs[i].getName());
	  // A name that is not in _cols makes indexOf return -1, and the class then fails to
	  // initialise, so each attribute name must match an entry exactly, case included.
	  if (_ranks[origRank] == -1)
	  {
		String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(),atrs[i].getName());
		throw new EpiIllegalStateException(msg);
	  }
	}
  }

private Long ACCOUNTID; 
private Long BILLINGARRANGEMENTID; 
private Timestamp DEPOSITDATE; 
private String LINE_OF_BUSINESS; 
private String ORDER_ID; 
private String PAYMENTDELIVERYMETHOD; 
private String PAYMENTMETHOD; 
private BigDecimal TOTAL_EQUIPMENT_OC_CHARGE; 
private BigDecimal TOTAL_EQUIPMENT_OC_TAX; 

 public Long getACCOUNTID(){ return ACCOUNTID; }
 public Long getBILLINGARRANGEMENTID(){ return BILLINGARRANGEMENTID; }
 public Timestamp getDEPOSITDATE(){ return DEPOSITDATE; }
 public String getLINE_OF_BUSINESS(){ return LINE_OF_BUSINESS; }
 public String getORDER_ID(){ return ORDER_ID; }
 public String getPAYMENTDELIVERYMETHOD(){ return PAYMENTDELIVERYMETHOD; }
 public String getPAYMENTMETHOD(){ return PAYMENTMETHOD; }
 public BigDecimal getTOTAL_EQUIPMENT_OC_CHARGE(){ return TOTAL_EQUIPMENT_OC_CHARGE; }
 public BigDecimal getTOTAL_EQUIPMENT_OC_TAX(){ return TOTAL_EQUIPMENT_OC_TAX; }


 public void setACCOUNTID(Long val){ ACCOUNTID = val; }
 public void setBILLINGARRANGEMENTID(Long val){ BILLINGARRANGEMENTID = val; }
 public void setDEPOSITDATE(Timestamp val){ DEPOSITDATE = val; }
 public void setLINE_OF_BUSINESS(String val){ LINE_OF_BUSINESS = val; }
 public void setORDER_ID(String val){ ORDER_ID = val; }
 public void setPAYMENTDELIVERYMETHOD(String val){ PAYMENTDELIVERYMETHOD = val; }
 public void setPAYMENTMETHOD(String val){ PAYMENTMETHOD = val; }
 public void setTOTAL_EQUIPMENT_OC_CHARGE(BigDecimal val){ TOTAL_EQUIPMENT_OC_CHARGE = val; }
 public void setTOTAL_EQUIPMENT_OC_TAX(BigDecimal val){ TOTAL_EQUIPMENT_OC_TAX = val; }



  public long getLoadTime()
  {
	// Only a positive value counts as set, so a zero or negative load time throws instead of being
	// returned.
	if (_loadTime > 0) return _loadTime;
	String msg = Msg.def.get(42, "getLoadTime()");
	throw new EpiIllegalArgumentException(msg);
  }
  
  public boolean setLoadTime(long loadTime)
  {
	// Only a strictly later time is kept: with 100 stored, setLoadTime(100) returns false and
	// changes nothing, while setLoadTime(150) stores 150 and returns true.
	if (_loadTime < loadTime) 
	{
	  _loadTime = loadTime;
	  return true;
	}
	return false;
  }

	public String getTableName()
	{
		return "X_TBPAYMENT_DETAILS";
	}
	
	public String getColumnName(Attribute atr)
	{
		// checkRank gives the _cols position, so position 2 yields DEPOSITDATE.
		int rank = checkRank(atr);
		return _cols[rank];
	}
	
    public int getDependencyOrder()
    {
      return _dependencyOrder;
    }
		
	

  /**
   * Copies the column at the given JDBC index into the field chosen by the attribute's _cols
   * position, so the caller's index and the attribute must name the same column.
   */
  public void setAttribute(ResultSet rs, int index, Attribute atr) throws SQLException
  {
	int rank = checkRank(atr);
	switch (rank)
	{
	case 0:
	  // getLong returns 0 for SQL NULL, so wasNull, called straight after the read, is what tells
	  // a NULL apart from a stored 0.
	  long accountId = rs.getLong(index);
	  if (rs.wasNull()) ACCOUNTID = null;
	   else ACCOUNTID = JdkCompatibilityHelperFactory.get().makeLong(accountId);
	   break;
	case 1:
	  long billingArrangementId = rs.getLong(index);
	  if (rs.wasNull()) BILLINGARRANGEMENTID = null;
	   else BILLINGARRANGEMENTID = JdkCompatibilityHelperFactory.get().makeLong(billingArrangementId);
	   break;
	case 2:
		DEPOSITDATE = rs.getTimestamp(index);
	  break;
	case 3:
		LINE_OF_BUSINESS = rs.getString(index);
	  break;
	case 4:
		ORDER_ID = rs.getString(index);
	  break;
	case 5:
		PAYMENTDELIVERYMETHOD = rs.getString(index);
	  break;
	case 6:
		PAYMENTMETHOD = rs.getString(index);
	  break;
	case 7:
		TOTAL_EQUIPMENT_OC_CHARGE = rs.getBigDecimal(index);
	  break;
	case 8:
		TOTAL_EQUIPMENT_OC_TAX = rs.getBigDecimal(index);
	  break;
    default:
		break;
	}
  }
  
  /**
   * Binds the field chosen by the attribute's position to the given parameter index, writing a
   * typed SQL NULL for a null field.
   */
  public void setParameter(PreparedStatement pstmt, int index, Attribute atr) throws SQLException
  {
	int rank = checkRank(atr);
	switch (rank)
	 {
	 case 0:
		 // The null check comes first because unboxing a null Long for setLong would throw
		 // NullPointerException.
		 if (ACCOUNTID == null) pstmt.setNull(index, Types.INTEGER);
		 else pstmt.setLong(index, ACCOUNTID);
		 break;
	case 1:
		 if (BILLINGARRANGEMENTID == null) pstmt.setNull(index, Types.INTEGER);
		 else pstmt.setLong(index, BILLINGARRANGEMENTID);
		 break;
	case 2:
		 if (DEPOSITDATE == null) pstmt.setNull(index, Types.TIMESTAMP);
		 else pstmt.setTimestamp(index, DEPOSITDATE);
		 break;
	case 3:
		 if (LINE_OF_BUSINESS == null) pstmt.setNull(index, Types.VARCHAR);
		 else pstmt.setString(index, LINE_OF_BUSINESS);
		 break;
	case 4:
		 if (ORDER_ID == null) pstmt.setNull(index, Types.VARCHAR);
		 else pstmt.setString(index, ORDER_ID);
		 break;
	case 5:
		 if (PAYMENTDELIVERYMETHOD == null) pstmt.setNull(index, Types.VARCHAR);
		 else pstmt.setString(index, PAYMENTDELIVERYMETHOD);
		 break;
	case 6:
		 if (PAYMENTMETHOD == null) pstmt.setNull(index, Types.VARCHAR);
		 else pstmt.setString(index, PAYMENTMETHOD);
		 break;
	case 7:
		 if (TOTAL_EQUIPMENT_OC_CHARGE == null) pstmt.setNull(index, Types.DECIMAL);
		 else pstmt.setBigDecimal(index, TOTAL_EQUIPMENT_OC_CHARGE);
		 break;
	case 8:
		 if (TOTAL_EQUIPMENT_OC_TAX == null) pstmt.setNull(index, Types.DECIMAL);
		 else pstmt.setBigDecimal(index, TOTAL_EQUIPMENT_OC_TAX);
		 break;
	default:
	   break;
	}
  }
  
  /**
   * Returns true only when the field for the attribute's column holds null, and false for a
   * position that has no case.
   */
  public boolean isNull(Attribute atr)
  {
	int rank = checkRank(atr);
	switch (rank)
	 {
	 case 0:
		 return ACCOUNTID == null;
	case 1:
		 return BILLINGARRANGEMENTID == null;
	case 2:
		 return DEPOSITDATE == null;
	case 3:
		 return LINE_OF_BUSINESS == null;
	case 4:
		 return ORDER_ID == null;
	case 5:
		 return PAYMENTDELIVERYMETHOD == null;
	case 6:
		 return PAYMENTMETHOD == null;
	case 7:
		 return TOTAL_EQUIPMENT_OC_CHARGE == null;
	case 8:
		 return TOTAL_EQUIPMENT_OC_TAX == null;
	default:
	   break;
	}
	return false;
  }

  /**
   * Converts the attribute's rank into its _cols position; a rank below 0, or not less than the
   * number of attributes, throws EpiIllegalArgumentException before _ranks is indexed.
   */
  private int checkRank(Attribute atr)
  {
	int rank = atr.getRank();
	if (rank >= 0 && rank < _ranks.length) return _ranks[rank];
	String msg = Msg.def.get(42, atr.getName());
	throw new EpiIllegalArgumentException(msg);
  }
	
	
}
