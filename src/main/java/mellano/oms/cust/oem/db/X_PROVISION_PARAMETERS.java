package mellano.oms.cust.oem.db;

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
 * A x_provision_parameters is an entity that represents 
 * a row in the x_provision_parameters database table.
 * This class serves two major purposes:
 * <ul>
 * <li>get and set fields identified by columns of the table x_provision_parameters
 * <li>set parameters of a prepared statement from the columns of the table x_provision_parameters
 * </ul>
 */
public class X_PROVISION_PARAMETERS implements JdbcIntermediate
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
    {"CTCV_CONV_ID","CTDB_CRE_DATETIME",
    "CTDB_LAST_UPDATOR","CTDB_UPD_DATETIME",
    "LINE_OF_BUSINESS","PARAMETER_VALUES",
    "PLAN_TYPE","SERVICE_TYPE"
    };
  
  private String CTCV_CONV_ID;
  private Timestamp CTDB_CRE_DATETIME;
  private String CTDB_LAST_UPDATOR;
  private Timestamp CTDB_UPD_DATETIME;
  private String LINE_OF_BUSINESS;
  private String PARAMETER_VALUES;
  private String PLAN_TYPE;
  private String SERVICE_TYPE;
  
  /**
   * initialize ranks
   * the ranks space is referenced by attributes id's.
   * the values are ordinals to the columns.
   */
	static  
  {
  	// Class initialization fails with EpiIllegalStateException if any attribute of this class has
  	// a name that is not in _cols, so an attribute name and its _cols entry must change together.
  	Attribute[] atrs = Attribute.getAttributes(X_PROVISION_PARAMETERS.class);
    // The table is sized by the attribute count, so every attribute rank must lie in 0..count-1. A
    // larger rank throws ArrayIndexOutOfBoundsException here, during class loading.
    _ranks = new int[atrs.length];
  	List/*<String>*/ cols = Arrays.asList(_cols);
 
  	for(int i = 0; i < atrs.length; i++) // for each attribute
  	{
  		int origRank = atrs[i].getRank();
  		 
		// Stores the column position, not the rank. For example, the slot at CTDB_UPD_DATETIME's
		// rank holds 3, its index in _cols. indexOf gives -1 when the name is absent.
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

	public java.lang.String getCTCV_CONV_ID() {
			return CTCV_CONV_ID;
	}
	public java.sql.Timestamp getCTDB_CRE_DATETIME() {
			return CTDB_CRE_DATETIME;
	}
	public java.lang.String getCTDB_LAST_UPDATOR() {
			return CTDB_LAST_UPDATOR;
	}
	public java.sql.Timestamp getCTDB_UPD_DATETIME() {
			return CTDB_UPD_DATETIME;
	}
	public java.lang.String getLINE_OF_BUSINESS() {
			return LINE_OF_BUSINESS;
	}
	public java.lang.String getPARAMETER_VALUES() {
			return PARAMETER_VALUES;
	}
	public java.lang.String getPLAN_TYPE() {
			return PLAN_TYPE;
	}
	public java.lang.String getSERVICE_TYPE() {
			return SERVICE_TYPE;
	}	
	public void setCTCV_CONV_ID(java.lang.String val) {
			this.CTCV_CONV_ID = val;
	}
	public void setCTDB_CRE_DATETIME(java.sql.Timestamp val) {
			this.CTDB_CRE_DATETIME = val;
	}
	public void setCTDB_LAST_UPDATOR(java.lang.String val) {
			this.CTDB_LAST_UPDATOR = val;
	}
	public void setCTDB_UPD_DATETIME(java.sql.Timestamp val) {
			this.CTDB_UPD_DATETIME = val;
	}
	public void setLINE_OF_BUSINESS(java.lang.String val) {
			this.LINE_OF_BUSINESS = val;
	}
	public void setPARAMETER_VALUES(java.lang.String val) {
			this.PARAMETER_VALUES = val;
	}
	public void setPLAN_TYPE(java.lang.String val) {
			this.PLAN_TYPE = val;
	}
	public void setSERVICE_TYPE(java.lang.String val) {
			this.SERVICE_TYPE = val;
	}


  //--------------------------------------------
  // getLoadTime/setLoadTime
  //--------------------------------------------

  /**
   * get the current load time of this entity.
   */
  public long getLoadTime()
  {
    // Zero means the load time was never marked. The field starts at 0, and setLoadTime never
    // stores a value at or below the current one.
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
    // both return false and leave 500. Zero and negative values are never stored.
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
    return "X_PROVISION_PARAMETERS";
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
    // Translates the attribute rank into a _cols position before indexing, so attribute order and
    // column order may differ.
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
		// Case numbers are _cols positions returned by checkRank, not attribute ranks. Reordering
		// _cols means renumbering the cases here, in setParameter and in isNull.
		switch (rank)
    {
     
			case 0: CTCV_CONV_ID = rs.getString(index);
					break;
			case 1: CTDB_CRE_DATETIME = rs.getTimestamp(index);
					break;
			case 2: CTDB_LAST_UPDATOR = rs.getString(index);
					break;
			case 3: CTDB_UPD_DATETIME = rs.getTimestamp(index);
					break;
			case 4: LINE_OF_BUSINESS = rs.getString(index);
					break;
			case 5: PARAMETER_VALUES = rs.getString(index);
					break;
			case 6: PLAN_TYPE = rs.getString(index);
					break;
			case 7: SERVICE_TYPE = rs.getString(index);
					break;
				
       // After initialization, _ranks holds only positions 0..7, and each one is handled above.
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
			// A null field is bound with setNull and the column's SQL type, VARCHAR or TIMESTAMP,
			// which matches the setter used for non-null values.
			case 0: if(CTCV_CONV_ID==null)
				    	pstmt.setNull(index, Types.VARCHAR);
					else
						pstmt.setString(index, CTCV_CONV_ID);
			    	break;
			case 1: if(CTDB_CRE_DATETIME==null)
				    	pstmt.setNull(index, Types.TIMESTAMP);
					else
						pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
			    	break;
			case 2: if(CTDB_LAST_UPDATOR==null)
				    	pstmt.setNull(index, Types.VARCHAR);
					else
						pstmt.setString(index, CTDB_LAST_UPDATOR);
			    	break;
			case 3: if(CTDB_UPD_DATETIME==null)
				    	pstmt.setNull(index, Types.TIMESTAMP);
					else
						pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
			    	break;
			case 4: if(LINE_OF_BUSINESS==null)
				    	pstmt.setNull(index, Types.VARCHAR);
					else
						pstmt.setString(index, LINE_OF_BUSINESS);
			    	break;
			case 5: if(PARAMETER_VALUES==null)
				    	pstmt.setNull(index, Types.VARCHAR);
					else
						pstmt.setString(index, PARAMETER_VALUES);
			    	break;
			case 6: if(PLAN_TYPE==null)
				    	pstmt.setNull(index, Types.VARCHAR);
					else
						pstmt.setString(index, PLAN_TYPE);
			    	break;
			case 7: if(SERVICE_TYPE==null)
				    	pstmt.setNull(index, Types.VARCHAR);
					else
						pstmt.setString(index, SERVICE_TYPE);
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
		// This checks the in-memory field. After setAttribute reads a SQL NULL, the field is null
		// and this returns true.
		case 0: return(CTCV_CONV_ID == null);
      	case 1: return(CTDB_CRE_DATETIME == null);
      	case 2: return(CTDB_LAST_UPDATOR == null);
      	case 3: return(CTDB_UPD_DATETIME == null);
      	case 4: return(LINE_OF_BUSINESS == null);
      	case 5: return(PARAMETER_VALUES == null);
      	case 6: return(PLAN_TYPE == null);
      	case 7: return(SERVICE_TYPE == null);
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
    // The result is a _cols position, usable directly as an index into _cols and as a switch case.
    return _ranks[rank];
  }
    
    

}
