package mellano.oms.cust.oem.db;

import mellano.epi.datamanager.jdbc.JdbcIntermediate;
import mellano.epi.datamanager.jdbc.Msg;
import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.error.EpiIllegalStateException;
import mellano.epi.reflect.Attribute;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Arrays;
import java.util.List;

/**
 * A x_tboa_reason_code_add_filter is an entity that represents 
 * a row in the x_tboa_reason_code_add_filter database table.
 * This class serves two major purposes:
 * <ul>
 * <li>get and set fields identified by columns of the table x_tboa_reason_code_add_filter
 * <li>set parameters of a prepared statement from the columns of the table x_tboa_reason_code_add_filter
 * </ul>
 */
public class X_TBOA_REASON_CODE_ADD_FILTER implements JdbcIntermediate
{

	//--------------------------------------------
    // Attributes of the table 
    //--------------------------------------------

	/**
	 * the load time of the entity.
	 * marks the point in time in which this entity was loaded from the database.
	 */
	private long _loadTime = 0L;
  
  /**
   * Column dependency order of this class.
   */
  private static final int _dependencyOrder  = 0;

  /**
   * ranks - translation table that maps the column ordinal in the attribute 
   * ordering to the position of the column in the columns list. 
   */
  private static final int[] _ranks;
  
  /**
   * column names in database
   */
  private static final String[] _cols = 
    {"CUSTOMER_TYPE","REASON_ID",
     "SALES_CHANNEL", "USER_ROLE",
    "ORDER_ACTION_TYPE"
    };
  
  private String CUSTOMER_TYPE;
  private String REASON_ID;
  private String SALES_CHANNEL;
  private String USER_ROLE;
  private String ORDER_ACTION_TYPE;
  
  /**
   * initialize ranks
   * the ranks space is referenced by attributes id's.
   * the values are ordinals to the columns.
   */
	static  
  {
  	// Class initialization fails with EpiIllegalStateException if any attribute of this class has
  	// a name that is not in _cols, so an attribute name and its _cols entry must change together.
  	Attribute[] atrs = Attribute.getAttributes(X_TBOA_REASON_CODE_ADD_FILTER.class);
    // The table is sized by the attribute count, so every attribute rank must lie in 0..count-1. A
    // larger rank throws ArrayIndexOutOfBoundsException while the class loads.
    _ranks = new int[atrs.length];
  	List/*<String>*/ cols = Arrays.asList(_cols);
 
  	for(int i = 0; i < atrs.length; i++) // for each attribute
  	{
  		int origRank = atrs[i].getRank();
  		 
		// Stores the column position, not the rank. For example, the slot at ORDER_ACTION_TYPE's
		// rank holds 4, its index in _cols.
		_ranks[origRank] = cols.indexOf(atrs[i].getName());
  		 
  		// verify that the column is found
  		if (_ranks[origRank] == -1)
  		{
  			String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(),
  					                                   atrs[i].getName());
  			throw new EpiIllegalStateException(msg);
  		}
  	}
  }

  //--------------------------------------------
  // accessors
  //--------------------------------------------

	public java.lang.String getCUSTOMER_TYPE() {
			return CUSTOMER_TYPE;
	}
	public java.lang.String getREASON_ID() {
			return REASON_ID;
	}
	public java.lang.String getSALES_CHANNEL() {
			return SALES_CHANNEL;
	}
	public java.lang.String getUSER_ROLE() {
			return USER_ROLE;
	}
	public java.lang.String getORDER_ACTION_TYPE() {
			return ORDER_ACTION_TYPE;
	}		
	public void setCUSTOMER_TYPE(java.lang.String val) {
			this.CUSTOMER_TYPE = val;
	}
	public void setREASON_ID(java.lang.String val) {
			this.REASON_ID = val;
	}
	public void setSALES_CHANNEL(java.lang.String val) {
			this.SALES_CHANNEL = val;
	}
	public void setUSER_ROLE(java.lang.String val) {
			this.USER_ROLE = val;
	}
	public void setORDER_ACTION_TYPE(java.lang.String val) {
			this.ORDER_ACTION_TYPE = val;
	}


  //--------------------------------------------
  // getLoadTime/setLoadTime
  //--------------------------------------------

  /**
   * get the current load time of this entity.
   */
  public long getLoadTime()
  {
    // Zero means never marked. The field starts at 0, and setLoadTime never stores a value at or
    // below the current one.
    if(_loadTime > 0)
    {
    	return _loadTime;
    }
    else // load time not marked before
    {
      String msg = Msg.def.get(42, "getLoadTime()");
      throw new EpiIllegalArgumentException(msg);
    }
  }

  /**
   * set the current load time of this entity.
   */
  public boolean setLoadTime(long loadTime)
  {
    // The load time only moves forward. With 500 stored, setLoadTime(400) and setLoadTime(500)
    // both return false and leave 500.
    if(_loadTime < loadTime) // set max time
    {
    	_loadTime = loadTime;
      return true;
    }
    return false;
  }
  
  //--------------------------------------------
  // getTableName
  //--------------------------------------------

  /**
   * Get the database name of the table described by this class
   */
  public String getTableName()    
  {
    return "X_TBOA_REASON_CODE_ADD_FILTER";
  }

  //--------------------------------------------
  // getColumnName(Attribute atr)
  //--------------------------------------------
  /**
   * get the column name for a given attribute name
   * @return the column name for a given attribute name
   */
  public String getColumnName(Attribute atr)
  {
    // Translates the attribute rank into a _cols position, so attribute order and column order may
    // differ.
    int rank = checkRank(atr);
    return _cols[rank];
  }
  
  //--------------------------------------------
  // getDependencyOrder
  //--------------------------------------------
  public int getDependencyOrder()
  {
    return _dependencyOrder;
  }
  
  //--------------------------------------------
  // setAttribute(ResultSet rs, int index, Attribute atr)
  //--------------------------------------------

  /**
   * @exception SQLException In case of jdbc error
   */
  public void  setAttribute(ResultSet rs, int index, Attribute atr)
    throws SQLException 
  {
  	int rank = checkRank(atr);
		// Case numbers are _cols positions, not attribute ranks. ORDER_ACTION_TYPE is the fifth
		// _cols entry, so it is case 4. Reordering _cols means renumbering the cases here, in
		// setParameter and in isNull.
		switch (rank)
    {
     
			case 0: CUSTOMER_TYPE = rs.getString(index);
					break;
			case 1: REASON_ID = rs.getString(index);
					break;
			case 2: SALES_CHANNEL = rs.getString(index);
					break;
			case 3: USER_ROLE = rs.getString(index);
					break;
			case 4: ORDER_ACTION_TYPE = rs.getString(index);
					break;
			
       // After initialization, _ranks holds only positions 0..4, and each one is handled above.
       // This branch leaves the entity unchanged.
       default: break;
    }
 }

  //--------------------------------------------
  // Parameters
  //--------------------------------------------
  /**
   * <code>setParameter</code> sets the parameter at the given index of a
   * prepared statement to the value of the given attribute, or to SQL NULL.
   * 
   * @param pstmt The prepared statement input parameter to set attributes on.
   */
    public void setParameter(PreparedStatement pstmt, 
                             int index, 
                             Attribute atr) 
      throws SQLException
    {
      int rank = checkRank(atr);
      
      switch (rank)
      {
			// A null field is bound as a VARCHAR SQL NULL with setNull, not passed to setString.
			case 0: if(CUSTOMER_TYPE==null)
				    	pstmt.setNull(index, Types.VARCHAR);
					else
						pstmt.setString(index, CUSTOMER_TYPE);
			    	break;
			case 1: if(REASON_ID==null)
				    	pstmt.setNull(index, Types.VARCHAR);
					else
						pstmt.setString(index, REASON_ID);
			    	break;
			case 2: if(SALES_CHANNEL==null)
				    	pstmt.setNull(index, Types.VARCHAR);
					else
						pstmt.setString(index, SALES_CHANNEL);
			    	break;
			case 3: if(USER_ROLE==null)
				    	pstmt.setNull(index, Types.VARCHAR);
					else
						pstmt.setString(index, USER_ROLE);
			    	break;
			case 4: if(ORDER_ACTION_TYPE==null)
				    	pstmt.setNull(index, Types.VARCHAR);
					else
						pstmt.setString(index, ORDER_ACTION_TYPE);
			    	break;
     
        default: break;
      }
    }
  

  //--------------------------------------------
  // isNull
  //--------------------------------------------

  /**
   * Return true if the attribute is null.
   * @param atr attribute to check its null state.
   * @return true if attribute is null, false otherwise.
   */
  public boolean isNull(Attribute atr)
  {
    int rank = checkRank(atr);
    switch (rank)
		{      
		// This checks the in-memory field. A SQL NULL read by setAttribute leaves it null, and
		// this returns true.
		case 0: return(CUSTOMER_TYPE == null);
      	case 1: return(REASON_ID == null);
      	case 2: return(SALES_CHANNEL == null);
      	case 3: return(USER_ROLE == null);
      	case 4: return(ORDER_ACTION_TYPE == null);
	           // unknown rank
       default: return(false);
		}
    
  }


  //--- Private Methods ----  
  private int checkRank(Attribute atr)
  {
    int rank = atr.getRank();
    // Rejects ranks outside the table with EpiIllegalArgumentException naming the attribute,
    // before the array lookup could fail with an index error.
    if(rank < 0 || rank >= _ranks.length)
    {
      String msg = Msg.def.get(42, atr.getName());
      throw new EpiIllegalArgumentException(msg);      
    }
    // The result is a _cols position in 0..4, usable as an index into _cols and as a switch case.
    return _ranks[rank];
  }
    
    

}
