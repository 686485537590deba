package mellano.oms.cust.massrequest.db;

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

/**
 * Binds one row of the X_TBOA_MASS_DETAILS table to these fields, reading, binding and
 * null-testing each one by its column position.
 */
public class X_TBOA_MASS_DETAILS extends OmsAbstractIntermediate implements JdbcIntermediate
{
	/**
	 * Field order matches _cols. Keep the fields, _cols and the switches aligned when adding a
	 * column.
	 */
	private String CTCV_CONV_ID; // alias("CTCV_CONV_ID")
	private Timestamp CTDB_CRE_DATETIME; // alias("CTDB_CRE_DATETIME")
	private String CTDB_LAST_UPDATOR; // alias("CTDB_LAST_UPDATOR")
	private Timestamp CTDB_UPD_DATETIME; // alias("CTDB_UPD_DATETIME")
	private String FILE_NAME; // alias("FILE_NAME")
	private String IS_FILE_REJECTED; // alias("IS_FILE_REJECTED")
	private String ORDER_ACTION_ID; // alias("ORDER_ACTION_ID")
	private Timestamp PROCESS_START_DATE; // alias("PROCESS_START_DATE")
	private String REJECT_REASON; // alias("REJECT_REASON")
	/**
	 * @return the cTCV_CONV_ID
	 */
	public String getCTCV_CONV_ID()
	{
		return CTCV_CONV_ID;
	}
	/**
	 * @return the cTDB_CRE_DATETIME
	 */
	public Timestamp getCTDB_CRE_DATETIME()
	{
		return CTDB_CRE_DATETIME;
	}
	/**
	 * @return the cTDB_LAST_UPDATOR
	 */
	public String getCTDB_LAST_UPDATOR()
	{
		return CTDB_LAST_UPDATOR;
	}
	/**
	 * @return the cTDB_UPD_DATETIME
	 */
	public Timestamp getCTDB_UPD_DATETIME()
	{
		return CTDB_UPD_DATETIME;
	}
	/**
	 * @return the fILE_NAME
	 */
	public String getFILE_NAME()
	{
		return FILE_NAME;
	}
	/**
	 * @return the iS_FILE_REJECTED
	 */
	public String getIS_FILE_REJECTED()
	{
		return IS_FILE_REJECTED;
	}
	/**
	 * @return the oRDER_ACTION_ID
	 */
	public String getORDER_ACTION_ID()
	{
		return ORDER_ACTION_ID;
	}
	/**
	 * @return the pROCESS_START_DATE
	 */
	public Timestamp getPROCESS_START_DATE()
	{
		return PROCESS_START_DATE;
	}
	/**
	 * @return the rEJECT_REASON
	 */
	public String getREJECT_REASON()
	{
		return REJECT_REASON;
	}
	/**
	 * @param ctcv_CONV_ID the CTCV_CONV_ID to set
	 */
	public void setCTCV_CONV_ID(String ctcv_CONV_ID)
	{
		CTCV_CONV_ID = ctcv_CONV_ID;
	}
	/**
	 * @param ctdb_CRE_DATETIME the CTDB_CRE_DATETIME to set
	 */
	public void setCTDB_CRE_DATETIME(Timestamp ctdb_CRE_DATETIME)
	{
		CTDB_CRE_DATETIME = ctdb_CRE_DATETIME;
	}
	/**
	 * @param ctdb_LAST_UPDATOR the CTDB_LAST_UPDATOR to set
	 */
	public void setCTDB_LAST_UPDATOR(String ctdb_LAST_UPDATOR)
	{
		CTDB_LAST_UPDATOR = ctdb_LAST_UPDATOR;
	}
	/**
	 * @param ctdb_UPD_DATETIME the CTDB_UPD_DATETIME to set
	 */
	public void setCTDB_UPD_DATETIME(Timestamp ctdb_UPD_DATETIME)
	{
		CTDB_UPD_DATETIME = ctdb_UPD_DATETIME;
	}
	/**
	 * @param file_NAME the FILE_NAME to set
	 */
	public void setFILE_NAME(String file_NAME)
	{
		FILE_NAME = file_NAME;
	}
	/**
	 * @param is_FILE_REJECTED the IS_FILE_REJECTED to set
	 */
	public void setIS_FILE_REJECTED(String is_FILE_REJECTED)
	{
		IS_FILE_REJECTED = is_FILE_REJECTED;
	}
	/**
	 * @param order_ACTION_ID the ORDER_ACTION_ID to set
	 */
	public void setORDER_ACTION_ID(String order_ACTION_ID)
	{
		ORDER_ACTION_ID = order_ACTION_ID;
	}
	/**
	 * @param process_START_DATE the PROCESS_START_DATE to set
	 */
	public void setPROCESS_START_DATE(Timestamp process_START_DATE)
	{
		PROCESS_START_DATE = process_START_DATE;
	}
	/**
	 * @param reject_REASON the REJECT_REASON to set
	 */
	public void setREJECT_REASON(String reject_REASON)
	{
		REJECT_REASON = reject_REASON;
	}
	
	/**
	 * DB column names, indexed by column position
	 */
	private static final String[] _cols = new String [] {
		"CTCV_CONV_ID", "CTDB_CRE_DATETIME", "CTDB_LAST_UPDATOR", "CTDB_UPD_DATETIME", "FILE_NAME", "IS_FILE_REJECTED", "ORDER_ACTION_ID", "PROCESS_START_DATE", "REJECT_REASON"
	};
	/**
	 * maps an attribute rank to its column position in _cols
	 */
	private static final int _ranks[];
	private static final int _dependencyOrder = 0;

	/**
	 * Runs once when the class loads. It throws EpiIllegalStateException if a reflected
	 * attribute's name is missing from _cols, so every field needs a same-named column entry or
	 * the class cannot be used.
	 */
	static
	{
		Attribute[] atrs;
		atrs = Attribute.getAttributes(X_TBOA_MASS_DETAILS.class);
		_ranks = new int[atrs.length];
		List cols = Arrays.asList(_cols);
		for (int i = 0;i<atrs.length;i++)
		{
			// The rank indexes _ranks directly, so ranks must cover 0 to atrs.length - 1 exactly.
			// Any other rank fails class loading with an index exception.
			int origRank = atrs[i].getRank();
			// Records where the attribute's column sits in _cols, which is the number every switch
			// below uses.
			_ranks[origRank] = cols.indexOf(atrs[i].getName());
			if(_ranks[origRank] == -1)
			{
				String msg =
				Msg.def.get(54,atrs[i].getDeclaringClass().getName(),atrs[i].getName());
				throw new EpiIllegalStateException(msg);
			}
		}
	}

	private long _loadTime = 0;

	/**
	 * get the load time of the object. this time marks the time when the object was loaded from the DB
	 * @return the loadTime
	 */
	public long getLoadTime()
	{
		// Zero means no load time has been recorded. Because setLoadTime only accepts larger
		// values starting from 0, this throws until a positive time has been set.
		if(_loadTime>0)
			return _loadTime;
		String msg = Msg.def.get(42,"getLoadTime()");
		throw new EpiIllegalArgumentException(msg);
	}

	/**
	 * set the load time. the load time is set only if it is later than the one already set
	 * @param loadTime The loadTime to set.
	 * @return true if the new load time was regarded and updated as load time. if false, an equal
	 * or later load time was already set.
	 */
	public boolean setLoadTime(long loadTime)
	{
		// The load time only moves forward. From 200, setting 150 or 200 returns false and keeps
		// 200, while setting 300 returns true.
		if(this._loadTime < loadTime)
		{
			this._loadTime=loadTime;
			return true;
		}
		return false;
	}

	/**
	 * get the DB table name
	 * @return the table name
	 */
	public String getTableName()
	{
		return "X_TBOA_MASS_DETAILS";
	}

	/**
	 * get the real DB column name associated to the given field name
	 * @param atr the attribute
	 * @return column name
	 */
	public String getColumnName(Attribute atr)
	{
		// Translates the attribute to its column position first, since _cols is ordered by column,
		// not by rank.
		int rank = checkRank(atr);
		return _cols[rank];
	}

	/**
	 * get the table dependency order.
	 * @return dependency order
	 */
	public int getDependencyOrder()
	{
		return _dependencyOrder;
	}

	/**
	 * set field from a result set column
	 * @param rs result set
	 * @param i column position
	 * @param atr the attribute
	 * @throws SQLException on failure
	 */
	public void setAttribute(ResultSet rs,int i,Attribute atr) throws SQLException
	{
		int rank = checkRank(atr);
		// Case numbers are positions in _cols; for example, 7 is PROCESS_START_DATE. The case
		// order here, in setParameter and in isNull must follow _cols.
		switch(rank)
		{
			case 0:CTCV_CONV_ID=rs.getString(i);break;
			case 1:CTDB_CRE_DATETIME=rs.getTimestamp(i);break;
			case 2:CTDB_LAST_UPDATOR=rs.getString(i);break;
			case 3:CTDB_UPD_DATETIME=rs.getTimestamp(i);break;
			case 4:FILE_NAME=rs.getString(i);break;
			case 5:IS_FILE_REJECTED=rs.getString(i);break;
			case 6:ORDER_ACTION_ID=rs.getString(i);break;
			case 7:PROCESS_START_DATE=rs.getTimestamp(i);break;
			case 8:REJECT_REASON=rs.getString(i);break;
		}
	}

	/**
	 * set field to a PreparedStatement column
	 * @param pstmt PreparedStatement
	 * @param i column position
	 * @param atr the attribute
	 * @throws SQLException on failure
	 */
	public void setParameter(PreparedStatement pstmt,int i,Attribute atr) throws SQLException
	{
		int rank = checkRank(atr);
		switch(rank)
		{
			// Each null field is bound with setNull and its column's SQL type. Timestamps use
			// TIMESTAMP and all other columns use VARCHAR.
			case 0:if(CTCV_CONV_ID==null)pstmt.setNull(i,Types.VARCHAR);else pstmt.setString(i,CTCV_CONV_ID);break;
			case 1:if(CTDB_CRE_DATETIME==null)pstmt.setNull(i,Types.TIMESTAMP);else pstmt.setTimestamp(i,CTDB_CRE_DATETIME);break;
			case 2:if(CTDB_LAST_UPDATOR==null)pstmt.setNull(i,Types.VARCHAR);else pstmt.setString(i,CTDB_LAST_UPDATOR);break;
			case 3:if(CTDB_UPD_DATETIME==null)pstmt.setNull(i,Types.TIMESTAMP);else pstmt.setTimestamp(i,CTDB_UPD_DATETIME);break;
			case 4:if(FILE_NAME==null)pstmt.setNull(i,Types.VARCHAR);else pstmt.setString(i,FILE_NAME);break;
			case 5:if(IS_FILE_REJECTED==null)pstmt.setNull(i,Types.VARCHAR);else pstmt.setString(i,IS_FILE_REJECTED);break;
			case 6:if(ORDER_ACTION_ID==null)pstmt.setNull(i,Types.VARCHAR);else pstmt.setString(i,ORDER_ACTION_ID);break;
			case 7:if(PROCESS_START_DATE==null)pstmt.setNull(i,Types.TIMESTAMP);else pstmt.setTimestamp(i,PROCESS_START_DATE);break;
			case 8:if(REJECT_REASON==null)pstmt.setNull(i,Types.VARCHAR);else pstmt.setString(i,REJECT_REASON);break;
		}
	}

	/**
	 * test for null field value.
	 * @param atr the attribute
	 * @return true if null
	 */
	public boolean isNull(Attribute atr)
	{
		int rank = checkRank(atr);
		switch(rank)
		{
			case 0:return CTCV_CONV_ID==null;
			case 1:return CTDB_CRE_DATETIME==null;
			case 2:return CTDB_LAST_UPDATOR==null;
			case 3:return CTDB_UPD_DATETIME==null;
			case 4:return FILE_NAME==null;
			case 5:return IS_FILE_REJECTED==null;
			case 6:return ORDER_ACTION_ID==null;
			case 7:return PROCESS_START_DATE==null;
			case 8:return REJECT_REASON==null;
			default:return false;
		}
	}

	/**
	 * check that the given attribute belong to this class
	 * @param atr the attribute
	 * @return the column position
	 */
	private int checkRank(Attribute atr)
	{
		// Rejects a rank outside _ranks with EpiIllegalArgumentException before indexing. A valid
		// rank is returned as its column position, not as the rank itself.
		int rank = atr.getRank();
		if(rank<0 || rank>=_ranks.length)
		{
			String msg = Msg.def.get(42,atr.getName());
			throw new EpiIllegalArgumentException(msg);
		}
		return _ranks[rank];
	}
}
