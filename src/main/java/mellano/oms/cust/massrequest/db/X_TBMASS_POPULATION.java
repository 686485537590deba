/*
 * Holds one row of the X_TBMASS_POPULATION table in fourteen plain fields and moves those values
 * between JDBC and the object through the JdbcIntermediate methods. getColumnName, setAttribute,
 * setParameter and isNull all begin by passing the caller's Attribute to checkRank, which turns
 * the attribute's rank into a position in _cols. They then switch on that position, so each field,
 * its _cols entry and its case number must stay aligned. The static block builds the
 * rank-to-position table once when the class loads, and it fails class initialisation if any
 * reflected attribute has no column of the same name. Each instance also keeps a load time that
 * can only move forward.
 */
package mellano.oms.cust.massrequest.db;

import mellano.epi.datamanager.jdbc.Msg;

public class X_TBMASS_POPULATION extends mellano.oms.infra.OmsAbstractIntermediate implements mellano.epi.datamanager.jdbc.JdbcIntermediate
{
     /**
      * Fields are declared in the same order as _cols, and each field's index there is the case
      * number that reads, binds and null-tests it in the switch methods.
      */
     private String ADDRESS_ID;
	 private String AP_ID;
	 private String CTCV_CONV_ID;
	 private  java.sql.Timestamp CTDB_CRE_DATETIME;
	 private String CTDB_LAST_UPDATOR;
	 private  java.sql.Timestamp CTDB_UPD_DATETIME;
	 private String CUSTOMER_ID;
	 private  Long LINE_NUMBER;
	 private String ORDER_ACTION_ID;
	 private String REJECT_REASON;
	 private String REQ_ATTRS_LIST;
	 private Long REQ_POPULATION_ID;
	 private String REQ_STATUS;
	 private String SERVICE_ID;
	 
	/**
	 * Indexed by the rank an Attribute reports, and holds that attribute's position in _cols; it
	 * is filled only in the static block.
	 */
	private static final int[] _ranks;
	/**
	 * Column names in case-number order: entry i is the column handled by case i in setAttribute,
	 * setParameter and isNull, and is what getColumnName returns for that position. Adding a
	 * column needs a new field, a new entry and a new case in all three switches at the same
	 * index.
	 */
	private  static final String _cols[] = {
	"ADDRESS_ID",
	"AP_ID",
	"CTCV_CONV_ID",
	"CTDB_CRE_DATETIME",
	"CTDB_LAST_UPDATOR",
	"CTDB_UPD_DATETIME",
	"CUSTOMER_ID",
	"LINE_NUMBER",
	"ORDER_ACTION_ID",
	"REJECT_REASON",
	"REQ_ATTRS_LIST",
	"REQ_POPULATION_ID",
	"REQ_STATUS",
	"SERVICE_ID",
	};
	/**
	 * Returned unchanged by getDependencyOrder; no other code here reads it.
	 */
	private static final int _dependencyOrder = 0;
	
	static
	{
		mellano.epi.reflect.Attribute atrs[] = mellano.epi.reflect.Attribute.getAttributes(X_TBMASS_POPULATION.class);
		// get original order of columns
		_ranks = new int[atrs.length];
		// Wrapped as a List only to look names up with indexOf, which returns the first exact,
		// case-sensitive match or -1.
		java.util.List cols = java.util.Arrays.asList( _cols);
		// _ranks has one slot per reflected attribute, so every rank those attributes report must
		// lie in 0..atrs.length-1, or the store below throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < atrs.length; i++)
		{
			// Example: if the attribute named LINE_NUMBER reports rank 3, _ranks[3] becomes 7, and
			// every later call with that attribute lands in case 7.
			int origRank = atrs[i].getRank();
			_ranks[origRank] = cols.indexOf( atrs[i].getName());
			// A name absent from _cols is fatal here, so a field without a column entry stops the
			// class from loading instead of failing on first use.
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
	public X_TBMASS_POPULATION()
	{
	}

 //getters
 	public String getADDRESS_ID()
	{
		return ADDRESS_ID;
	}
	        	
	public String getAP_ID()
	{
		return AP_ID;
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
	        	
	public String getCUSTOMER_ID()
	{
		return CUSTOMER_ID;
	}
	        	
	public Long getLINE_NUMBER()
	{
		return LINE_NUMBER;
	}
	
	public String getORDER_ACTION_ID()
	{
		return ORDER_ACTION_ID;
	}
	        	
	public String getREJECT_REASON()
	{
		return REJECT_REASON;
	}
	        	
	public String getREQ_ATTRS_LIST()
	{
		return REQ_ATTRS_LIST;
	}
	        	
	public Long getREQ_POPULATION_ID()
	{
		return REQ_POPULATION_ID;
	}
	        	
	public String getREQ_STATUS()
	{
		return REQ_STATUS;
	}
	        	
	public String getSERVICE_ID()
	{
		return SERVICE_ID;
	}
	       	


 //setters
	public void setADDRESS_ID(String val)
	{
		ADDRESS_ID = val;
	}
	        	
	public void setAP_ID(String val)
	{
		AP_ID = val;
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
	        	
	public void setCUSTOMER_ID(String val)
	{
		CUSTOMER_ID = val;
	}
	        	
	public void setLINE_NUMBER(Long val)
	{
		LINE_NUMBER = val;
	}
	        	
	public void setORDER_ACTION_ID(String val)
	{
		ORDER_ACTION_ID = val;
	}
	        	
	public void setREJECT_REASON(String val)
	{
		REJECT_REASON = val;
	}
	        	
	public void setREQ_ATTRS_LIST(String val)
	{
		REQ_ATTRS_LIST = val;
	}
	        	
	public void setREQ_POPULATION_ID(Long val)
	{
		REQ_POPULATION_ID = val;
	}
	        	
	public void setREQ_STATUS(String val)
	{
		REQ_STATUS = val;
	}
	        	
	public void setSERVICE_ID(String val)
	{
		SERVICE_ID = val;
	}
	       	
	
	
	/**
	 * Zero means no load time has been recorded; setLoadTime only accepts larger values, so this
	 * field never goes back down.
	 */
	private long _loadTime = 0;

	// Implementation of methods declared in JdbcIntermediate
	public long getLoadTime()
	{
		// Any value not above zero, including the initial 0, counts as unset and raises an
		// exception instead of being returned.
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
	 * Accepts only a strictly later time and reports whether it was stored. Example: with 100
	 * stored, 50 or 100 return false and keep 100, while 150 returns true and stores 150.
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

	public String getTableName()
	{
		return "X_TBMASS_POPULATION";
	}

	/**
	 * The rank is translated through checkRank before indexing _cols, so an unknown rank throws
	 * instead of returning a wrong name.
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
	 * Copies column index of the current result-set row into the field chosen by the attribute's
	 * position, not by the column index.
	 */
	public void setAttribute( java.sql.ResultSet rs, int index, mellano.epi.reflect.Attribute atr) throws java.sql.SQLException
	{
		int rank = checkRank( atr);
		switch ( rank)
		{
			 	case 0:
            {
              ADDRESS_ID = rs.getString( index);
            }
            break;
            case 1:
            {
              AP_ID = rs.getString( index);
            }
            break;
            case 2:
            {
              CTCV_CONV_ID = rs.getString( index);
            }
            break;
            case 3:
            {
              CTDB_CRE_DATETIME = rs.getTimestamp( index);
            }
            break;
            case 4:
            {
              CTDB_LAST_UPDATOR = rs.getString( index);
            }
            break;
            case 5:
            {
              CTDB_UPD_DATETIME = rs.getTimestamp( index);
            }
            break;
            case 6:
            {
              CUSTOMER_ID = rs.getString( index);
            }
            break;
            case 7:
            {
               // getLong gives 0 for SQL NULL, so wasNull is what keeps a NULL apart from a real 0
               // in the boxed field.
               long _val7 = rs.getLong(index);
               if(rs.wasNull())
               {
               	LINE_NUMBER = null;
               }
               else
               {
               	LINE_NUMBER = mellano.epi.util.JdkCompatibilityHelperFactory.get().makeLong(_val7);
               }	
            }
            break;
            case 8:
            {
              ORDER_ACTION_ID = rs.getString( index);
            }
            break;
            case 9:
            {
              REJECT_REASON = rs.getString( index);
            }
            break;
            case 10:
            {
            	REQ_ATTRS_LIST = mellano.epi.datamanager.EpiClob.getString(rs, index);
				// Checked after the CLOB read so that a SQL NULL leaves the field null, whatever
				// the helper returned.
				if(rs.wasNull())
				{
					REQ_ATTRS_LIST = null;
				}
            }
            break;
            case 11:
            {
               long _val11 = rs.getLong(index);
               if(rs.wasNull())
               {
               	REQ_POPULATION_ID = null;
               }
               else
               {
               	REQ_POPULATION_ID = mellano.epi.util.JdkCompatibilityHelperFactory.get().makeLong(_val11);
               }	
            }
            break;
            case 12:
            {
              REQ_STATUS = rs.getString( index);
            }
            break;
            case 13:
            {
              SERVICE_ID = rs.getString( index);
            }
            break;
		}
	}

	/**
	 * Binds the field at the attribute's position to parameter index, sending setNull with the
	 * column's SQL type when the field is null and the typed setter otherwise.
	 */
	public void setParameter( java.sql.PreparedStatement pstmt, int index, mellano.epi.reflect.Attribute atr) throws java.sql.SQLException
	{
		int rank = checkRank( atr);
		switch (rank)
		{
			case 0:
			{
				if ( ADDRESS_ID == null)
					pstmt.setNull( index, java.sql.Types.VARCHAR);
				else
					pstmt.setString( index, ADDRESS_ID);
			}
			break;
			case 1:
			{
				if ( AP_ID == null)
					pstmt.setNull( index, java.sql.Types.VARCHAR);
				else
					pstmt.setString( index, AP_ID);
			}
			break;
			case 2:
			{
				if ( CTCV_CONV_ID == null)
					pstmt.setNull( index, java.sql.Types.VARCHAR);
				else
					pstmt.setString( index, CTCV_CONV_ID);
			}
			break;
			case 3:
			{
				if ( CTDB_CRE_DATETIME == null)
					pstmt.setNull( index, java.sql.Types.TIMESTAMP);
				else
					pstmt.setTimestamp( index, CTDB_CRE_DATETIME);
			}
			break;
			case 4:
			{
				if ( CTDB_LAST_UPDATOR == null)
					pstmt.setNull( index, java.sql.Types.VARCHAR);
				else
					pstmt.setString( index, CTDB_LAST_UPDATOR);
			}
			break;
			case 5:
			{
				if ( CTDB_UPD_DATETIME == null)
					pstmt.setNull( index, java.sql.Types.TIMESTAMP);
				else
					pstmt.setTimestamp( index, CTDB_UPD_DATETIME);
			}
			break;
			case 6:
			{
				if ( CUSTOMER_ID == null)
					pstmt.setNull( index, java.sql.Types.VARCHAR);
				else
					pstmt.setString( index, CUSTOMER_ID);
			}
			break;
			case 7:
			{
				// The null test must come first: setLong takes a primitive, so passing a null
				// LINE_NUMBER would throw NullPointerException on unboxing.
				if ( LINE_NUMBER == null)
					pstmt.setNull( index, java.sql.Types.INTEGER);
				else
					pstmt.setLong( index, LINE_NUMBER);
			}
			break;
			
            case 8:
			{
				if ( ORDER_ACTION_ID == null)
					pstmt.setNull( index, java.sql.Types.VARCHAR);
				else
					pstmt.setString( index, ORDER_ACTION_ID);
			}
			break;
			case 9:
			{
				if ( REJECT_REASON == null)
					pstmt.setNull( index, java.sql.Types.VARCHAR);
				else
					pstmt.setString( index, REJECT_REASON);
			}
			break;
			case 10:
			{
				// Non-null text goes through the EpiClob helper rather than setString, which pairs
				// with the CLOB read in setAttribute case 10.
				if ( REQ_ATTRS_LIST == null)
					pstmt.setNull( index, java.sql.Types.CLOB);
				else
					mellano.epi.datamanager.EpiClob.setClob( REQ_ATTRS_LIST, pstmt, index);
			}
			break;
			case 11:
			{
				if ( REQ_POPULATION_ID == null)
					pstmt.setNull( index, java.sql.Types.INTEGER);
				else
					pstmt.setLong( index, REQ_POPULATION_ID);
			}
			break;
			case 12:
			{
				if ( REQ_STATUS == null)
					pstmt.setNull( index, java.sql.Types.VARCHAR);
				else
					pstmt.setString( index, REQ_STATUS);
			}
			break;
			case 13:
			{
				if ( SERVICE_ID == null)
					pstmt.setNull( index, java.sql.Types.VARCHAR);
				else
					pstmt.setString( index, SERVICE_ID);
			}
			break;
		}
	}
	/**
	 * Reports whether the field at the attribute's position is null in memory; no database access
	 * is involved.
	 */
	public boolean isNull( mellano.epi.reflect.Attribute atr)
	{
		int rank = checkRank( atr);
		switch ( rank)
		{
			case 0:
				return ADDRESS_ID == null;
            
			case 1:
				return AP_ID == null;
            
			case 2:
				return CTCV_CONV_ID == null;
            
			case 3:
				return CTDB_CRE_DATETIME == null;
            
			case 4:
				return CTDB_LAST_UPDATOR == null;
            
			case 5:
				return CTDB_UPD_DATETIME == null;
            
			case 6:
				return CUSTOMER_ID == null;
            
			case 7:
				return LINE_NUMBER == null;
            
			case 8:
				return ORDER_ACTION_ID == null;
            
			case 9:
				return REJECT_REASON == null;
            
			case 10:
				return REQ_ATTRS_LIST == null;
            
			case 11:
				return REQ_POPULATION_ID == null;
            
			case 12:
				return REQ_STATUS == null;
            
			case 13:
				return SERVICE_ID == null;
		}
		// Every value checkRank returns comes from indexOf on the 14-entry _cols, so each one has
		// a case above and this line is reached only if a case goes missing.
		return false;
	}
	/**
	 * Shared guard for the column-wide methods: it checks the attribute's rank against the table
	 * size, then maps the rank to a _cols position.
	 */
	private int checkRank( mellano.epi.reflect.Attribute atr)
	{
		int rank = atr.getRank();
		// Rejects negative ranks and any rank at or past the number of attributes seen at class
		// load, e.g. rank 14 when 14 attributes were reflected.
		if (rank < 0 || rank >= _ranks.length)
		{
			String msg = Msg.def.get(42, atr.getName());
			throw new mellano.epi.error.EpiIllegalArgumentException( msg);
		}
		return _ranks[rank];
	}


}
