/*
 * Holds one row of the X_TBOA_SUB_REASON_CODE table in ten typed fields and moves values between
 * JDBC and those fields through the JdbcIntermediate methods. Each method that takes an Attribute
 * first passes it through checkRank. checkRank turns the attribute's rank into a position in
 * _cols, using the _ranks table that the static initializer builds once by matching attribute
 * names against _cols. That position selects a field in setAttribute, setParameter and isNull, or
 * a name in getColumnName. A load time is kept beside the row and can only move forward.
 */
package mellano.oms.cust.oem.db;

import mellano.epi.datamanager.jdbc.JdbcIntermediate;
import mellano.epi.datamanager.jdbc.Msg;
import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.error.EpiIllegalStateException;
import mellano.epi.reflect.Attribute;
import mellano.epi.util.JdkCompatibilityHelperFactory;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

public class X_TBOA_SUB_REASON_CODE implements JdbcIntermediate
{
	public String getCTCV_CONV_ID()
	{
		return CTCV_CONV_ID;
	}

	public Timestamp getCTDB_CRE_DATETIME()
	{
		return CTDB_CRE_DATETIME;
	}

	public String getCTDB_LAST_UPDATOR()
	{
		return CTDB_LAST_UPDATOR;
	}

	public Timestamp getCTDB_UPD_DATETIME()
	{
		return CTDB_UPD_DATETIME;
	}

	public Integer getISDEFAULT()
	{
		return ISDEFAULT;
	}

	public String getLANGUAGE()
	{
		return LANGUAGE;
	}

	public String getORDER_ACTION_TYPE()
	{
		return ORDER_ACTION_TYPE;
	}

	public String getREASON_ID()
	{
		return REASON_ID;
	}

	public String getSUB_REASON()
	{
		return SUB_REASON;
	}

	public String getSUB_REASON_ID()
	{
		return SUB_REASON_ID;
	}

	public void setCTCV_CONV_ID( String value )
	{
		CTCV_CONV_ID = value;
	}

	public void setCTDB_CRE_DATETIME( Timestamp value )
	{
		CTDB_CRE_DATETIME = value;
	}

	public void setCTDB_LAST_UPDATOR( String value )
	{
		CTDB_LAST_UPDATOR = value;
	}

	public void setCTDB_UPD_DATETIME( Timestamp value )
	{
		CTDB_UPD_DATETIME = value;
	}

	public void setISDEFAULT( Integer value )
	{
		ISDEFAULT = value;
	}

	public void setLANGUAGE( String value )
	{
		LANGUAGE = value;
	}

	public void setORDER_ACTION_TYPE( String value )
	{
		ORDER_ACTION_TYPE = value;
	}

	public void setREASON_ID( String value )
	{
		REASON_ID = value;
	}

	public void setSUB_REASON( String value )
	{
		SUB_REASON = value;
	}

	public void setSUB_REASON_ID( String value )
	{
		SUB_REASON_ID = value;
	}


	// -------------------------------------------------- 	JdbcIntermediate Impl ----------------------------------------
  public long getLoadTime()
  	{
  		// _loadTime starts at 0 and only setLoadTime raises it, so this throws until a positive
  		// time has been stored.
  		if (_loadTime  > 0)
  			return _loadTime;
  		else
  		{
  			String msg = Msg.def.get(42, "getLoadTime()");
  			throw new EpiIllegalArgumentException(msg);
  		}
  	}

  	public boolean setLoadTime(long loadTime)
  	{
  		// Only a strictly larger time is kept. With 100 stored, setLoadTime(100) returns false and
  		// setLoadTime(150) stores 150 and returns true. On a fresh object, 0 or a negative value
  		// returns false.
  		if ( _loadTime < loadTime)       // update time must bigger then last stored
  		{
  			_loadTime  = loadTime;
  			return true;
  		}
  		return  false;
  	}

  	public String getTableName()
  	{
  		return  "X_TBOA_SUB_REASON_CODE";
  	}

  	public String getColumnName(Attribute atr)
  	{
  		// The name comes from the remapped _cols position, so it follows _cols order, not the
  		// attribute's own rank.
  		int rank = checkRank(atr);
  		return _cols[rank];
  	}

   	public void setAttribute(ResultSet rs, int index, Attribute atr) throws java.sql.SQLException
  	{
  		int rank = checkRank(atr);
  		// Case numbers are _cols positions (0 is CTCV_CONV_ID, 9 is SUB_REASON_ID), so reordering
  		// _cols means renumbering this switch and the two below. index is the column position in
  		// rs and is unrelated to rank.
  		switch(rank)   // switch by column rank
  		{
  			case 0:
  				CTCV_CONV_ID = rs.getString(index);
  				break;
  			case 1:
  				CTDB_CRE_DATETIME = rs.getTimestamp(index);
  				break;
  			case 2:
  				CTDB_LAST_UPDATOR = rs.getString(index);
  				break;
  			case 3:
  				CTDB_UPD_DATETIME = rs.getTimestamp(index);
  				break;
  			case 4:
  				// getInt yields 0 for SQL NULL, so wasNull must be checked right after this read
  				// to tell a NULL apart from a stored 0.
  				int intValue4 = rs.getInt(index);
  				if (rs.wasNull())
  					ISDEFAULT = null;
  				else
  					ISDEFAULT = JdkCompatibilityHelperFactory.get().makeInteger(intValue4);
  				break;
  			case 5:
  				LANGUAGE = rs.getString(index);
  				break;
  			case 6:
  				ORDER_ACTION_TYPE = rs.getString(index);
  				break;
  			case 7:
  				REASON_ID = rs.getString(index);
  				break;
  			case 8:
  				SUB_REASON = rs.getString(index);
  				break;
  			case 9:
  				SUB_REASON_ID = rs.getString(index);
  				break;
  		}
  	}

  	public int getDependencyOrder()
  	{
  		return _dependencyOrder;
  	}

  	/**
  	 * Each null field is bound with setNull and the SQL type of its column, so the driver receives
  	 * a typed NULL rather than a missing parameter.
  	 */
  	public void setParameter(PreparedStatement pstmt, int index, Attribute atr) throws java.sql.SQLException
  	{
  		int rank = checkRank(atr);
  		switch(rank)   // switch by column rank
  		{
  			case 0:
  				if (CTCV_CONV_ID == null)
  					pstmt.setNull(index, java.sql.Types.VARCHAR);
  				else
  					pstmt.setString(index, CTCV_CONV_ID);
  				break;
  			case 1:
  				if (CTDB_CRE_DATETIME == null)
  					pstmt.setNull(index, java.sql.Types.TIMESTAMP);
  				else
  					pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
  				break;
  			case 2:
  				if (CTDB_LAST_UPDATOR == null)
  					pstmt.setNull(index, java.sql.Types.VARCHAR);
  				else
  					pstmt.setString(index, CTDB_LAST_UPDATOR);
  				break;
  			case 3:
  				if (CTDB_UPD_DATETIME == null)
  					pstmt.setNull(index, java.sql.Types.TIMESTAMP);
  				else
  					pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
  				break;
  			case 4:
  				// ISDEFAULT is auto-unboxed below, which only happens once this check has ruled
  				// out null, since unboxing null would throw NullPointerException.
  				if (ISDEFAULT == null)
  					pstmt.setNull(index, java.sql.Types.INTEGER);
  				else
  					pstmt.setInt(index, ISDEFAULT);
  				break;
  			case 5:
  				if (LANGUAGE == null)
  					pstmt.setNull(index, java.sql.Types.VARCHAR);
  				else
  					pstmt.setString(index, LANGUAGE);
  				break;
  			case 6:
  				if (ORDER_ACTION_TYPE == null)
  					pstmt.setNull(index, java.sql.Types.VARCHAR);
  				else
  					pstmt.setString(index, ORDER_ACTION_TYPE);
  				break;
  			case 7:
  				if (REASON_ID == null)
  					pstmt.setNull(index, java.sql.Types.VARCHAR);
  				else
  					pstmt.setString(index, REASON_ID);
  				break;
  			case 8:
  				if (SUB_REASON == null)
  					pstmt.setNull(index, java.sql.Types.VARCHAR);
  				else
  					pstmt.setString(index, SUB_REASON);
  				break;
  			case 9:
  				if (SUB_REASON_ID == null)
  					pstmt.setNull(index, java.sql.Types.VARCHAR);
  				else
  					pstmt.setString(index, SUB_REASON_ID);
  				break;
  		}
  	}

   	public boolean isNull(Attribute atr)
  	{
  		int rank = checkRank(atr);
  		switch(rank)   // switch by column rank
  		{
  			case 0:
  				return (CTCV_CONV_ID == null);
  			case 1:
  				return (CTDB_CRE_DATETIME == null);
  			case 2:
  				return (CTDB_LAST_UPDATOR == null);
  			case 3:
  				return (CTDB_UPD_DATETIME == null);
  			case 4:
  				return (ISDEFAULT == null);
  			case 5:
  				return (LANGUAGE == null);
  			case 6:
  				return (ORDER_ACTION_TYPE == null);
  			case 7:
  				return (REASON_ID == null);
  			case 8:
  				return (SUB_REASON == null);
  			case 9:
  				return (SUB_REASON_ID == null);
  		}

  		// checkRank returns only values from 0 to 9, and each of them returns above, so this line
  		// is not reached with the current _cols.
  		return false;
  	}

  	/**
  	 * Ranks outside the bounds of _ranks are rejected with a message built from Msg.def entry 42
  	 * and the attribute's name. Otherwise the rank is translated: an attribute of rank 3 named
  	 * LANGUAGE, for example, yields 5.
  	 */
  	private int checkRank(Attribute atr)
  	{
  		int rank = atr.getRank();
  		if (rank < 0 || rank >= _ranks.length)
  		{
  			String msg = Msg.def.get(42, atr.getName());
  			throw new EpiIllegalArgumentException(msg);
  		}
  		return _ranks[rank];
  	}

	/**
	 * Indexed by attribute rank; each slot holds that attribute's position in _cols. Filled once
	 * by the static initializer below.
	 */
	private static final int[] _ranks;

	/**
	 * This order defines the rank numbers used by every switch in this class and the names
	 * returned by getColumnName.
	 */
	private static final String[] _cols = { "CTCV_CONV_ID", "CTDB_CRE_DATETIME", "CTDB_LAST_UPDATOR", "CTDB_UPD_DATETIME", "ISDEFAULT", "LANGUAGE", "ORDER_ACTION_TYPE", "REASON_ID", "SUB_REASON", "SUB_REASON_ID",  };

  	static
  	{
  		// _ranks is sized by the number of attributes, and each attribute's own rank is used as
  		// its slot. A rank of that count or more therefore throws ArrayIndexOutOfBoundsException
  		// while the class initializes.
  		Attribute[] atrs = Attribute.getAttributes(X_TBOA_SUB_REASON_CODE.class);
  		_ranks = new int[atrs.length];
  		List cols = Arrays.asList(_cols);
  		for (int i=0; i<atrs.length; i++)
  		{
  			int origRank = atrs[i].getRank();
  			_ranks[origRank]= cols.indexOf(atrs[i].getName());
  			// indexOf returns -1 for a name absent from _cols. Throwing here makes class
  			// initialization fail, so a mismatch between attributes and _cols is caught before any
  			// row is used.
  			if (_ranks[origRank] == -1)
  			{
  			String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(), atrs[i].getName());
  			throw new EpiIllegalStateException(msg);
  			}
  		}
  	}

	/**
	 * 0 means no load time has been recorded, and getLoadTime rejects it.
	 */
	private long _loadTime = 0;

	private String CTCV_CONV_ID;//CTCV_CONV_ID
	private Timestamp CTDB_CRE_DATETIME;//CTDB_CRE_DATETIME
	private String CTDB_LAST_UPDATOR;//CTDB_LAST_UPDATOR
	private Timestamp CTDB_UPD_DATETIME;//CTDB_UPD_DATETIME
	private Integer ISDEFAULT;//ISDEFAULT
	private String LANGUAGE;//LANGUAGE
	private String ORDER_ACTION_TYPE;//ORDER_ACTION_TYPE
	private String REASON_ID;//REASON_ID
	private String SUB_REASON;//SUB_REASON
	private String SUB_REASON_ID;//SUB_REASON_ID

	/**
	 * Constant 0, returned by getDependencyOrder.
	 */
	private static final int _dependencyOrder = 0;
}
