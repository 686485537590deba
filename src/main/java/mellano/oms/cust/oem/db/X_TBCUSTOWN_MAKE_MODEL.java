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
 * A x_tbcustown_make_model is an entity that represents 
 * a row in the x_tbcustown_make_model database table.
 * This class serves two major purposes:
 * <ul>
 * <li>get and set fields identified by columns of the table x_tbcustown_make_model
 * <li>set parameters of a prepared statement from the columns of the table x_tbcustown_make_model
 * </ul>
 */
public class X_TBCUSTOWN_MAKE_MODEL implements JdbcIntermediate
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
    {"MAKE","MODEL"
    };
  
  private String MAKE;
  private String MODEL;
  
  /**
   * initialize ranks
   * the ranks space is referenced by attributes id's.
   * the values are ordinals to the columns.
   */
	static  
  {
  	// Class initialization fails with EpiIllegalStateException if any attribute of this class has
  	// a name other than MAKE or MODEL, the entries of _cols.
  	Attribute[] atrs = Attribute.getAttributes(X_TBCUSTOWN_MAKE_MODEL.class);
    // The table is sized by the attribute count, so every attribute rank must lie in 0..count-1. A
    // larger rank throws ArrayIndexOutOfBoundsException while the class loads.
    _ranks = new int[atrs.length];
  	List/*<String>*/ cols = Arrays.asList(_cols);
 
  	for(int i = 0; i < atrs.length; i++) // for each attribute
  	{
  		int origRank = atrs[i].getRank();
  		 
		// Stores the column position, not the rank. The slot at MODEL's rank holds 1, whatever
		// that rank is.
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

	public java.lang.String getMAKE() {
			return MAKE;
	}
	public java.lang.String getMODEL() {
			return MODEL;
	}	
	public void setMAKE(java.lang.String val) {
			this.MAKE = val;
	}
	public void setMODEL(java.lang.String val) {
			this.MODEL = val;
	}


  //--------------------------------------------
  // getLoadTime/setLoadTime
  //--------------------------------------------

  /**
   * get the current load time of this entity.
   */
  public long getLoadTime()
  {
    // Zero means never marked, because setLoadTime never stores a value at or below the current
    // one.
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
    // The load time only moves forward. With 500 stored, setLoadTime(400) returns false and keeps
    // 500.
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
    return "X_TBCUSTOWN_MAKE_MODEL";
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
    // Goes through _ranks, so the attribute order need not match the column order.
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
		// Cases are _cols positions: 0 is MAKE and 1 is MODEL. Reordering _cols means renumbering
		// the cases here, in setParameter and in isNull.
		switch (rank)
    {
     
			case 0: MAKE = rs.getString(index);
					break;
			case 1: MODEL = rs.getString(index);
					break;
				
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
      
      // A null field is bound as a VARCHAR SQL NULL, not passed to setString.
      switch (rank)
      {
			case 0: if(MAKE==null)
				    	pstmt.setNull(index, Types.VARCHAR);
					else
						pstmt.setString(index, MAKE);
			    	break;
			case 1: if(MODEL==null)
				    	pstmt.setNull(index, Types.VARCHAR);
					else
						pstmt.setString(index, MODEL);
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
		// This checks the in-memory field. A SQL NULL read by setAttribute leaves it null.
		case 0: return(MAKE == null);
      	case 1: return(MODEL == null);
	           // unknown rank
       default: return(false);
		}
    
  }


  //--- Private Methods ----  
  private int checkRank(Attribute atr)
  {
    int rank = atr.getRank();
    // Rejects ranks outside the table with EpiIllegalArgumentException naming the attribute.
    if(rank < 0 || rank >= _ranks.length)
    {
      String msg = Msg.def.get(42, atr.getName());
      throw new EpiIllegalArgumentException(msg);      
    }
    // The result is a _cols position, 0 or 1.
    return _ranks[rank];
  }
    
    

}
