/*
 * Maps one row of X_TBPAYMENT_INFO onto eleven nullable fields, reading values from a ResultSet
 * and binding them into a PreparedStatement according to an attribute's position. When the class
 * is loaded, a static block builds _ranks, which links each attribute rank to the index of the
 * matching name in _cols, and an unmatched name stops the class from loading. Every
 * attribute-based method goes through checkRank first and then switches on the _cols index it
 * returns. getLoadTime throws until setLoadTime has recorded a positive time, and later calls can
 * only raise that time.
 */
package mellano.oms.cust.osmediation.db;

import mellano.epi.datamanager.jdbc.JdbcIntermediate;
import mellano.epi.datamanager.jdbc.Msg;
import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.error.EpiIllegalStateException;
import mellano.epi.reflect.Attribute;
import mellano.epi.util.JdkCompatibilityHelperFactory;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Arrays;
import java.util.List;

public class X_TBPAYMENT_INFO implements JdbcIntermediate
{
	/**
	 * Left at zero until a load time is recorded, and getLoadTime treats zero as unset.
	 */
	private long _loadTime = 0;
	
	/**
	 * The order of these names fixes the switch case numbers below, with AMOUNT at 0 and
	 * TRANSACTION_DATE at 10, so any change to the list must be matched in setAttribute,
	 * setParameter and isNull.
	 */
	private final static String[] _cols = { "AMOUNT","BANK_ACCOUNT_NUM","BANK_CODE","CHECK_NO","CREDIT_CARD_TYPE","EXPIRY_DATE","IS_VALID","ORDER_ID","PAYMENT_METHOD","PAYMENT_SOURCE_ID","TRANSACTION_DATE"};
	/**
	 * Indexed by attribute rank and holding a _cols index; for example, an attribute named
	 * TRANSACTION_DATE with rank 0 gives _ranks[0] = 10.
	 */
	private final static int[] _ranks;
    private final static int _dependencyOrder = 0;

  // maps each attribute rank to the index of its column in _cols
  static {
	Attribute [] atrs = Attribute.getAttributes(X_TBPAYMENT_INFO.class);
	_ranks = new int[atrs.length];
	List cols = Arrays.asList(_cols);
	for (int i = 0; i < atrs.length; i++)
	{
	  int origRank = atrs[i].getRank();
	  _ranks[origRank] = cols.indexOf(atrs[i].getName());
	  // If an attribute name is missing from _cols, class initialisation ends here with
	  // EpiIllegalStateException, so no instance can be created.
	  if (_ranks[origRank] == -1)
	  {
		String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(),atrs[i].getName());
		throw new EpiIllegalStateException(msg);
	  }
	}
  }

private Double AMOUNT; 
private String BANK_ACCOUNT_NUM; 
private String BANK_CODE; 
private String CHECK_NO; 
private String CREDIT_CARD_TYPE; 
private String EXPIRY_DATE; 
private String IS_VALID; 
private String ORDER_ID; 
private String PAYMENT_METHOD; 
private String PAYMENT_SOURCE_ID; 
private Timestamp TRANSACTION_DATE; 

 public Double getAMOUNT(){ return AMOUNT; }
 public String getBANK_ACCOUNT_NUM(){ return BANK_ACCOUNT_NUM; }
 public String getBANK_CODE(){ return BANK_CODE; }
 public String getCHECK_NO(){ return CHECK_NO; }
 public String getCREDIT_CARD_TYPE(){ return CREDIT_CARD_TYPE; }
 public String getEXPIRY_DATE(){ return EXPIRY_DATE; }
 public String getIS_VALID(){ return IS_VALID; }
 public String getORDER_ID(){ return ORDER_ID; }
 public String getPAYMENT_METHOD(){ return PAYMENT_METHOD; }
 public String getPAYMENT_SOURCE_ID(){ return PAYMENT_SOURCE_ID; }
 public Timestamp getTRANSACTION_DATE(){ return TRANSACTION_DATE; }


 public void setAMOUNT(Double val){ AMOUNT = val; }
 public void setBANK_ACCOUNT_NUM(String val){ BANK_ACCOUNT_NUM = val; }
 public void setBANK_CODE(String val){ BANK_CODE = val; }
 public void setCHECK_NO(String val){ CHECK_NO = val; }
 public void setCREDIT_CARD_TYPE(String val){ CREDIT_CARD_TYPE = val; }
 public void setEXPIRY_DATE(String val){ EXPIRY_DATE = val; }
 public void setIS_VALID(String val){ IS_VALID = val; }
 public void setORDER_ID(String val){ ORDER_ID = val; }
 public void setPAYMENT_METHOD(String val){ PAYMENT_METHOD = val; }
 public void setPAYMENT_SOURCE_ID(String val){ PAYMENT_SOURCE_ID = val; }
 public void setTRANSACTION_DATE(Timestamp val){ TRANSACTION_DATE = val; }



  public long getLoadTime()
  {
	// Returns the stored time only when it is above zero and otherwise throws
	// EpiIllegalArgumentException.
	if (_loadTime > 0) return _loadTime;
	String msg = Msg.def.get(42, "getLoadTime()");
	throw new EpiIllegalArgumentException(msg);
  }
  
  public boolean setLoadTime(long loadTime)
  {
	// A time that is equal or earlier is refused: with 200 stored, setLoadTime(200) returns false,
	// and setLoadTime(250) replaces it and returns true.
	if (_loadTime < loadTime) 
	{
	  _loadTime = loadTime;
	  return true;
	}
	return false;
  }

	public String getTableName()
	{
		return "X_TBPAYMENT_INFO";
	}
	
	public String getColumnName(Attribute atr)
	{
		// The index from checkRank selects the name directly, so index 8 gives PAYMENT_METHOD.
		int rank = checkRank(atr);
		return _cols[rank];
	}
	
    public int getDependencyOrder()
    {
      return _dependencyOrder;
    }
		
	

  /**
   * Reads the column at the given JDBC index into the field selected by the attribute's _cols
   * index; the index and the attribute must refer to the same column.
   */
  public void setAttribute(ResultSet rs, int index, Attribute atr) throws SQLException
  {
	int rank = checkRank(atr);
	switch (rank)
	{
	case 0:
	  // getDouble returns 0.0 for SQL NULL, so the wasNull check right after it keeps a NULL
	  // amount from being stored as 0.0.
	  double amount = rs.getDouble(index);
	  if (rs.wasNull()) AMOUNT = null;
	   else AMOUNT = JdkCompatibilityHelperFactory.get().makeDouble(amount);
	   break;
	case 1:
		BANK_ACCOUNT_NUM = rs.getString(index);
	  break;
	case 2:
		BANK_CODE = rs.getString(index);
	  break;
	case 3:
		CHECK_NO = rs.getString(index);
	  break;
	case 4:
		CREDIT_CARD_TYPE = rs.getString(index);
	  break;
	case 5:
		EXPIRY_DATE = rs.getString(index);
	  break;
	case 6:
		IS_VALID = rs.getString(index);
	  break;
	case 7:
		ORDER_ID = rs.getString(index);
	  break;
	case 8:
		PAYMENT_METHOD = rs.getString(index);
	  break;
	case 9:
		PAYMENT_SOURCE_ID = rs.getString(index);
	  break;
	case 10:
		// The value is stored as returned by the driver, with a NULL column leaving the field
		// null.
		TRANSACTION_DATE = rs.getTimestamp(index);
	  break;
    default:
		break;
	}
  }
  
  /**
   * Binds the selected field at the given parameter index and sends SQL NULL with a matching JDBC
   * type when the field is null.
   */
  public void setParameter(PreparedStatement pstmt, int index, Attribute atr) throws SQLException
  {
	int rank = checkRank(atr);
	switch (rank)
	 {
	 case 0:
		 // A null AMOUNT is sent through setNull with Types.DOUBLE, because passing it to
		 // setDouble would unbox null and throw NullPointerException.
		 if (AMOUNT == null) pstmt.setNull(index, Types.DOUBLE);
		 else pstmt.setDouble(index, AMOUNT);
		 break;
	case 1:
		 if (BANK_ACCOUNT_NUM == null) pstmt.setNull(index, Types.VARCHAR);
		 else pstmt.setString(index, BANK_ACCOUNT_NUM);
		 break;
	case 2:
		 if (BANK_CODE == null) pstmt.setNull(index, Types.VARCHAR);
		 else pstmt.setString(index, BANK_CODE);
		 break;
	case 3:
		 if (CHECK_NO == null) pstmt.setNull(index, Types.VARCHAR);
		 else pstmt.setString(index, CHECK_NO);
		 break;
	case 4:
		 if (CREDIT_CARD_TYPE == null) pstmt.setNull(index, Types.VARCHAR);
		 else pstmt.setString(index, CREDIT_CARD_TYPE);
		 break;
	case 5:
		 if (EXPIRY_DATE == null) pstmt.setNull(index, Types.VARCHAR);
		 else pstmt.setString(index, EXPIRY_DATE);
		 break;
	case 6:
		 if (IS_VALID == null) pstmt.setNull(index, Types.VARCHAR);
		 else pstmt.setString(index, IS_VALID);
		 break;
	case 7:
		 if (ORDER_ID == null) pstmt.setNull(index, Types.VARCHAR);
		 else pstmt.setString(index, ORDER_ID);
		 break;
	case 8:
		 if (PAYMENT_METHOD == null) pstmt.setNull(index, Types.VARCHAR);
		 else pstmt.setString(index, PAYMENT_METHOD);
		 break;
	case 9:
		 if (PAYMENT_SOURCE_ID == null) pstmt.setNull(index, Types.VARCHAR);
		 else pstmt.setString(index, PAYMENT_SOURCE_ID);
		 break;
	case 10:
		 if (TRANSACTION_DATE == null) pstmt.setNull(index, Types.TIMESTAMP);
		 else pstmt.setTimestamp(index, TRANSACTION_DATE);
		 break;
	default:
	   break;
	}
  }
  
  /**
   * Reports whether the field for the attribute's column is null and returns false for an index
   * that has no case.
   */
  public boolean isNull(Attribute atr)
  {
	int rank = checkRank(atr);
	switch (rank)
	 {
	 case 0:
		 return AMOUNT == null;
	case 1:
		 return BANK_ACCOUNT_NUM == null;
	case 2:
		 return BANK_CODE == null;
	case 3:
		 return CHECK_NO == null;
	case 4:
		 return CREDIT_CARD_TYPE == null;
	case 5:
		 return EXPIRY_DATE == null;
	case 6:
		 return IS_VALID == null;
	case 7:
		 return ORDER_ID == null;
	case 8:
		 return PAYMENT_METHOD == null;
	case 9:
		 return PAYMENT_SOURCE_ID == null;
	case 10:
		 return TRANSACTION_DATE == null;
	default:
	   break;
	}
	return false;
  }

  /**
   * Looks up the _cols index for the attribute's rank and throws EpiIllegalArgumentException when
   * the rank falls outside 0 to the number of attributes minus one.
   */
  private int checkRank(Attribute atr)
  {
	int rank = atr.getRank();
	if (rank >= 0 && rank < _ranks.length) return _ranks[rank];
	String msg = Msg.def.get(42, atr.getName());
	throw new EpiIllegalArgumentException(msg);
  }
	
	
}
