/*
 * Maps one row of X_TBMASS_REQ_DETAILS to fifteen fields and back, as a JdbcIntermediate. A caller
 * passes an Attribute, and checkRank converts its rank into a position in _cols through the _ranks
 * table. That position selects the case in setAttribute, setParameter and isNull, and the name
 * returned by getColumnName. _ranks is built once by name lookup in the static block, which throws
 * if a reflected attribute has no column of the same name. COMP_ATTRS and REQUEST_ATRS_LIST are
 * CLOBs and go through the EpiClob helper in both directions, OFFER_QUANTITY is the only numeric
 * column, and each instance keeps a load time that only increases.
 */
package mellano.oms.cust.massrequest.db;

import mellano.epi.datamanager.jdbc.Msg;

public class X_TBMASS_REQ_DETAILS extends mellano.oms.infra.OmsAbstractIntermediate
		 implements mellano.epi.datamanager.jdbc.JdbcIntermediate
{
	/**
	 * Declared in _cols order: COMPONENT_ACTION is position 0 and REQUEST_ATRS_LIST is position
	 * 14, which are the case numbers used by every switch below.
	 */
	private String COMPONENT_ACTION;
	private String COMPONENT_CID;
	private String COMP_ATTRS;
	private String CTCV_CONV_ID;
	private  java.sql.Timestamp CTDB_CRE_DATETIME;
	private String CTDB_LAST_UPDATOR;
	private  java.sql.Timestamp CTDB_UPD_DATETIME;
	private String OFFER_CID;
	private  Long OFFER_QUANTITY;
	private String ORDER_ACTION_ID;
	private String PARENT_RELATION_ID;
	private String PRODUCT_CID;
	private String REASON_CODE;
	private String REASON_TEXT;
	private String REQUEST_ATRS_LIST;
	 
	/**
	 * Rank-to-position lookup: _ranks[r] is the _cols index of the attribute whose rank is r.
	 */
	private static final int[] _ranks;
	/**
	 * Fifteen names, one per field. The index here is the switch case number, so inserting a
	 * column in the middle shifts every later case in all three switches.
	 */
	private  static final String _cols[] = {
		"COMPONENT_ACTION",
		"COMPONENT_CID",
		"COMP_ATTRS",
		"CTCV_CONV_ID",
		"CTDB_CRE_DATETIME",
		"CTDB_LAST_UPDATOR",
		"CTDB_UPD_DATETIME",
		"OFFER_CID",
		"OFFER_QUANTITY",
		"ORDER_ACTION_ID",
		"PARENT_RELATION_ID",
		"PRODUCT_CID",
		"REASON_CODE",
		"REASON_TEXT",
		"REQUEST_ATRS_LIST",
		};
	/**
	 * Constant reported by getDependencyOrder.
	 */
	private static final int _dependencyOrder = 0;
	
	static
	{
		// _ranks gets one slot per reflected attribute, so their ranks must fall in
		// 0..atrs.length-1, or the store below throws ArrayIndexOutOfBoundsException.
		mellano.epi.reflect.Attribute atrs[] = mellano.epi.reflect.Attribute.getAttributes(X_TBMASS_REQ_DETAILS.class);
		// get original order of columns
		_ranks = new int[atrs.length];
		// List view used only for indexOf name lookup; names must match exactly, including case.
		java.util.List cols = java.util.Arrays.asList( _cols);
		for (int i = 0; i < atrs.length; i++)
		{
			// Example: an attribute named COMP_ATTRS with rank 0 sets _ranks[0] = 2, so it is
			// later read and bound as a CLOB in case 2.
			int origRank = atrs[i].getRank();
			_ranks[origRank] = cols.indexOf( atrs[i].getName());
			// A missing name fails class initialisation, so a field renamed without its column
			// shows up as soon as the class loads.
			if ( _ranks[origRank] == -1)
			{
				String msg = mellano.epi.datamanager.jdbc.Msg.def.get(54,
						atrs[i].getDeclaringClass().getName(), atrs[i].getName());
				throw new mellano.epi.error.EpiIllegalStateException( msg);
			}
		}
	}

	/**
	 * Leaves every column field null and the load time at 0.
	 */
	public X_TBMASS_REQ_DETAILS()
	{
	}

 //getters
 	public String getCOMPONENT_ACTION()
	{
		return COMPONENT_ACTION;
	}
	        	
	public String getCOMPONENT_CID()
	{
		return COMPONENT_CID;
	}
	        	
	public String getCOMP_ATTRS()
	{
		return COMP_ATTRS;
	}
	        	
	public String getCTCV_CONV_ID()
	{
		return CTCV_CONV_ID;
	}
	        	
	public java.sql.Timestamp getCTDB_CRE_DATETIME()
	{
		return CTDB_CRE_DATETIME;
	}
	        	
	public String getCTDB_LAST_UPDATOR()
	{
		return CTDB_LAST_UPDATOR;
	}
	        	
	public java.sql.Timestamp getCTDB_UPD_DATETIME()
	{
		return CTDB_UPD_DATETIME;
	}
	        	
	public String getOFFER_CID()
	{
		return OFFER_CID;
	}
	        	
	public Long getOFFER_QUANTITY()
	{
		return OFFER_QUANTITY;
	}
	
	public String getORDER_ACTION_ID()
	{
		return ORDER_ACTION_ID;
	}
	        	
	public String getPARENT_RELATION_ID()
	{
		return PARENT_RELATION_ID;
	}
	        	
	public String getPRODUCT_CID()
	{
		return PRODUCT_CID;
	}
	        	
	public String getREASON_CODE()
	{
		return REASON_CODE;
	}
	        	
	public String getREASON_TEXT()
	{
		return REASON_TEXT;
	}
	        	
	public String getREQUEST_ATRS_LIST()
	{
		return REQUEST_ATRS_LIST;
	}
	        	



 //setters
	public void setCOMPONENT_ACTION(String val)
	{
		COMPONENT_ACTION = val;
	}
	        	
	public void setCOMPONENT_CID(String val)
	{
		COMPONENT_CID = val;
	}
	        	
	public void setCOMP_ATTRS(String val)
	{
		COMP_ATTRS = val;
	}
	        	
	public void setCTCV_CONV_ID(String val)
	{
		CTCV_CONV_ID = val;
	}
	        	
	public void setCTDB_CRE_DATETIME(java.sql.Timestamp val)
	{
		CTDB_CRE_DATETIME = val;
	}
	        	
	public void setCTDB_LAST_UPDATOR(String val)
	{
		CTDB_LAST_UPDATOR = val;
	}
	        	
	public void setCTDB_UPD_DATETIME(java.sql.Timestamp val)
	{
		CTDB_UPD_DATETIME = val;
	}
	        	
	public void setOFFER_CID(String val)
	{
		OFFER_CID = val;
	}
	        	
	public void setOFFER_QUANTITY(Long val)
	{
		OFFER_QUANTITY = val;
	}
	        	
	public void setORDER_ACTION_ID(String val)
	{
		ORDER_ACTION_ID = val;
	}
	        	
	public void setPARENT_RELATION_ID(String val)
	{
		PARENT_RELATION_ID = val;
	}
	        	
	public void setPRODUCT_CID(String val)
	{
		PRODUCT_CID = val;
	}
	        	
	public void setREASON_CODE(String val)
	{
		REASON_CODE = val;
	}
	        	
	public void setREASON_TEXT(String val)
	{
		REASON_TEXT = val;
	}
	        	
	public void setREQUEST_ATRS_LIST(String val)
	{
		REQUEST_ATRS_LIST = val;
	}
	        	




	/**
	 * Stays 0 until setLoadTime is given a positive value, and getLoadTime refuses to return it
	 * before then.
	 */
	private long _loadTime = 0;

	// Implementation of methods declared in JdbcIntermediate
	public long getLoadTime()
	{
		// Only a positive value counts as loaded; otherwise an exception is thrown, so callers
		// must set a load time first.
		if ( _loadTime > 0) 
		{
			return _loadTime;
		} 
		else
		{
			String msg = Msg.def.get(42,
			"getLoadTime()");
			throw new mellano.epi.error.EpiIllegalArgumentException( msg);
		}
	}

	/**
	 * Stores the argument and returns true only when it exceeds the current value. Example: from
	 * 0, setLoadTime(0) returns false, setLoadTime(5) stores 5, and a later setLoadTime(3) returns
	 * false and keeps 5.
	 */
	public boolean setLoadTime(long loadTime)
	{
		if ( _loadTime < loadTime)
		{
			_loadTime = loadTime;
			return true;
		}
		return false;
	}

	/**
	 * Fixed name, the same for every instance.
	 */
	public String getTableName()
	{
		return "X_TBMASS_REQ_DETAILS";
	}

	/**
	 * The rank goes through checkRank first, so an out-of-range attribute throws instead of
	 * indexing _cols.
	 */
	public String getColumnName( mellano.epi.reflect.Attribute atr)
	{
		int rank = checkRank( atr);
		return _cols[rank]; 
	}	
	
	public int getDependencyOrder()
	{
		return _dependencyOrder;
	}
	
	/**
	 * Reads column index of the result set's current row into one field; the attribute decides
	 * which field, not the column index.
	 */
	public void setAttribute( java.sql.ResultSet rs, int index, mellano.epi.reflect.Attribute atr) throws java.sql.SQLException
	{
		int rank = checkRank( atr);
		switch ( rank)
		{
			case 0:
            {
              COMPONENT_ACTION = rs.getString( index);
            }
            break;
            
            case 1:
            {
              COMPONENT_CID = rs.getString( index);
            }
            break;
            
            case 2:
            {
            	// CLOB text is read through the EpiClob helper, and wasNull is checked afterwards
            	// so that SQL NULL yields a null field.
            	COMP_ATTRS = mellano.epi.datamanager.EpiClob.getString(rs, index);
				if(rs.wasNull())
				{
					COMP_ATTRS = null;
				}
            }
            break;
            
            case 3:
            {
              CTCV_CONV_ID = rs.getString( index);
            }
            break;
            
            case 4:
            {
              CTDB_CRE_DATETIME = rs.getTimestamp( index);
            }
            break;
            
            case 5:
            {
              CTDB_LAST_UPDATOR = rs.getString( index);
            }
            break;
            
            case 6:
            {
              CTDB_UPD_DATETIME = rs.getTimestamp( index);
            }
            break;
            
            case 7:
            {
              OFFER_CID = rs.getString( index);
            }
            break;
            
            case 8:
            {
               // Read as a primitive long, where SQL NULL comes back as 0; wasNull separates the
               // two, so OFFER_QUANTITY is null only for a real NULL.
               long _val8 = rs.getLong(index);
               if(rs.wasNull())
               {
               	OFFER_QUANTITY = null;
               }
               else
               {
               	OFFER_QUANTITY = mellano.epi.util.JdkCompatibilityHelperFactory.get().makeLong(_val8);
               }	
            }
            break;
            
            case 9:
            {
              ORDER_ACTION_ID = rs.getString( index);
            }
            break;
            
            case 10:
            {
              PARENT_RELATION_ID = rs.getString( index);
            }
            break;
            
            case 11:
            {
              PRODUCT_CID = rs.getString( index);
            }
            break;
            
            case 12:
            {
              REASON_CODE = rs.getString( index);
            }
            break;
            
            case 13:
            {
              REASON_TEXT = rs.getString( index);
            }
            break;
            
            case 14:
            {
            	// Same CLOB handling as case 2, for the second CLOB column.
            	REQUEST_ATRS_LIST = mellano.epi.datamanager.EpiClob.getString(rs, index);
				if(rs.wasNull())
				{
					REQUEST_ATRS_LIST = null;
				}
            }
            break;
            
		}
	}

	/**
	 * Binds one field to statement parameter index: a null field is sent with setNull and the
	 * column's SQL type, any other value with the matching typed setter.
	 */
	public void setParameter( java.sql.PreparedStatement pstmt, int index, mellano.epi.reflect.Attribute atr) throws java.sql.SQLException
	{
		int rank = checkRank( atr);
		switch (rank)
		{
			case 0:
			{
				if ( COMPONENT_ACTION == null)
					pstmt.setNull( index, java.sql.Types.VARCHAR);
				else
					pstmt.setString( index, COMPONENT_ACTION);
			}
			break;
            
			case 1:
			{
				if ( COMPONENT_CID == null)
					pstmt.setNull( index, java.sql.Types.VARCHAR);
				else
					pstmt.setString( index, COMPONENT_CID);
			}
			break;
            
			case 2:
			{
				// Non-null CLOB text is bound through the EpiClob helper, which pairs with the
				// read in setAttribute case 2.
				if ( COMP_ATTRS == null)
					pstmt.setNull( index, java.sql.Types.CLOB);
				else
					mellano.epi.datamanager.EpiClob.setClob( COMP_ATTRS, pstmt, index);
			}
			break;
            
			case 3:
			{
				if ( CTCV_CONV_ID == null)
					pstmt.setNull( index, java.sql.Types.VARCHAR);
				else
					pstmt.setString( index, CTCV_CONV_ID);
			}
			break;
            
			case 4:
			{
				if ( CTDB_CRE_DATETIME == null)
					pstmt.setNull( index, java.sql.Types.TIMESTAMP);
				else
					pstmt.setTimestamp( index, CTDB_CRE_DATETIME);
			}
			break;
            
			case 5:
			{
				if ( CTDB_LAST_UPDATOR == null)
					pstmt.setNull( index, java.sql.Types.VARCHAR);
				else
					pstmt.setString( index, CTDB_LAST_UPDATOR);
			}
			break;
            
			case 6:
			{
				if ( CTDB_UPD_DATETIME == null)
					pstmt.setNull( index, java.sql.Types.TIMESTAMP);
				else
					pstmt.setTimestamp( index, CTDB_UPD_DATETIME);
			}
			break;
            
			case 7:
			{
				if ( OFFER_CID == null)
					pstmt.setNull( index, java.sql.Types.VARCHAR);
				else
					pstmt.setString( index, OFFER_CID);
			}
			break;
            
			case 8:
			{
				// Tested before setLong because that setter takes a primitive, and unboxing a null
				// Long would throw NullPointerException.
				if ( OFFER_QUANTITY == null)
					pstmt.setNull( index, java.sql.Types.INTEGER);
				else
					pstmt.setLong( index, OFFER_QUANTITY);
			}
			break;
            
			case 9:
			{
				if ( ORDER_ACTION_ID == null)
					pstmt.setNull( index, java.sql.Types.VARCHAR);
				else
					pstmt.setString( index, ORDER_ACTION_ID);
			}
			break;
            
			case 10:
			{
				if ( PARENT_RELATION_ID == null)
					pstmt.setNull( index, java.sql.Types.VARCHAR);
				else
					pstmt.setString( index, PARENT_RELATION_ID);
			}
			break;
            
			case 11:
			{
				if ( PRODUCT_CID == null)
					pstmt.setNull( index, java.sql.Types.VARCHAR);
				else
					pstmt.setString( index, PRODUCT_CID);
			}
			break;
            
			case 12:
			{
				if ( REASON_CODE == null)
					pstmt.setNull( index, java.sql.Types.VARCHAR);
				else
					pstmt.setString( index, REASON_CODE);
			}
			break;
            
			case 13:
			{
				if ( REASON_TEXT == null)
					pstmt.setNull( index, java.sql.Types.VARCHAR);
				else
					pstmt.setString( index, REASON_TEXT);
			}
			break;
            
			case 14:
			{
				if ( REQUEST_ATRS_LIST == null)
					pstmt.setNull( index, java.sql.Types.CLOB);
				else
					mellano.epi.datamanager.EpiClob.setClob( REQUEST_ATRS_LIST, pstmt, index);
			}
			break;
            
		}
	}
	/**
	 * Answers from the in-memory field only: a field that was never set and one read as SQL NULL
	 * both give true.
	 */
	public boolean isNull( mellano.epi.reflect.Attribute atr)
	{
		int rank = checkRank( atr);
		switch ( rank)
		{
			case 0:
				return COMPONENT_ACTION == null;
            
			case 1:
				return COMPONENT_CID == null;
            
			case 2:
				return COMP_ATTRS == null;
            
			case 3:
				return CTCV_CONV_ID == null;
            
			case 4:
				return CTDB_CRE_DATETIME == null;
            
			case 5:
				return CTDB_LAST_UPDATOR == null;
            
			case 6:
				return CTDB_UPD_DATETIME == null;
            
			case 7:
				return OFFER_CID == null;
            
			case 8:
				return OFFER_QUANTITY == null;
            
			case 9:
				return ORDER_ACTION_ID == null;
            
			case 10:
				return PARENT_RELATION_ID == null;
            
			case 11:
				return PRODUCT_CID == null;
            
			case 12:
				return REASON_CODE == null;
            
			case 13:
				return REASON_TEXT == null;
            
			case 14:
				return REQUEST_ATRS_LIST == null;
            
		}
		// Unreached while every _cols index has a case, because checkRank only returns values
		// taken from indexOf on the fifteen names.
		return false;
	}
	/**
	 * Guard used by getColumnName, setAttribute, setParameter and isNull: it throws for a rank
	 * outside 0.._ranks.length-1 and otherwise returns that rank's _cols position.
	 */
	private int checkRank( mellano.epi.reflect.Attribute atr)
	{
		int rank = atr.getRank();
		if (rank < 0 || rank >= _ranks.length)
		{
			String msg = Msg.def.get(42, atr.getName());
			throw new mellano.epi.error.EpiIllegalArgumentException( msg);
		}
		// Example: with the attribute from the static-block example, rank 0 yields 2, the
		// COMP_ATTRS position.
		return _ranks[rank];
	}


}
