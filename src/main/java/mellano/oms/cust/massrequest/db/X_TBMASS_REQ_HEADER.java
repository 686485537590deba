package mellano.oms.cust.massrequest.db;

import mellano.epi.datamanager.EpiClob;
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
 * Binds one row of the X_TBMASS_REQ_HEADER table to these fields, reading, binding and
 * null-testing each one by its column position.
 */
public class X_TBMASS_REQ_HEADER extends OmsAbstractIntermediate implements JdbcIntermediate
{
	/**
	 * Field order matches _cols. Keep the fields, _cols and the switches in step when adding a
	 * column.
	 */
	private String CTCV_CONV_ID; // alias("CTCV_CONV_ID")
	private Timestamp CTDB_CRE_DATETIME; // alias("CTDB_CRE_DATETIME")
	private String CTDB_LAST_UPDATOR; // alias("CTDB_LAST_UPDATOR")
	private Timestamp CTDB_UPD_DATETIME; // alias("CTDB_UPD_DATETIME")
	private String ORDER_ACTION_ID; // alias("ORDER_ACTION_ID")
	private String POPULATION_TYPE; // alias("POPULATION_TYPE")
	private String REQ_ACTION_TYPE; // alias("REQ_ACTION_TYPE")
	private String REQ_ATTRS_LIST; // alias("REQ_ATTRS_LIST") clob
	private Timestamp SERVICE_REQ_DATE; // alias("SERVICE_REQ_DATE")
        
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
	 * @return the oRDER_ACTION_ID
	 */
	public String getORDER_ACTION_ID()
	{
		return ORDER_ACTION_ID;
	}
	/**
	 * @return the pOPULATION_TYPE
	 */
	public String getPOPULATION_TYPE()
	{
		return POPULATION_TYPE;
	}
	/**
	 * @return the rEQ_ACTION_TYPE
	 */
	public String getREQ_ACTION_TYPE()
	{
		return REQ_ACTION_TYPE;
	}
	/**
	 * @return the rEQ_ATTRS_LIST
	 */
	public String getREQ_ATTRS_LIST()
	{
		return REQ_ATTRS_LIST;
	}
	/**
	 * @return the sERVICE_REQ_DATE
	 */
	public Timestamp getSERVICE_REQ_DATE()
	{
		return SERVICE_REQ_DATE;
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
	 * @param order_ACTION_ID the ORDER_ACTION_ID to set
	 */
	public void setORDER_ACTION_ID(String order_ACTION_ID)
	{
		ORDER_ACTION_ID = order_ACTION_ID;
	}
	/**
	 * @param population_TYPE the POPULATION_TYPE to set
	 */
	public void setPOPULATION_TYPE(String population_TYPE)
	{
		POPULATION_TYPE = population_TYPE;
	}
	/**
	 * @param req_ACTION_TYPE the REQ_ACTION_TYPE to set
	 */
	public void setREQ_ACTION_TYPE(String req_ACTION_TYPE)
	{
		REQ_ACTION_TYPE = req_ACTION_TYPE;
	}
	/**
	 * @param req_ATTRS_LIST the REQ_ATTRS_LIST to set
	 */
	public void setREQ_ATTRS_LIST(String req_ATTRS_LIST)
	{
		REQ_ATTRS_LIST = req_ATTRS_LIST;
	}
	/**
	 * @param service_REQ_DATE the SERVICE_REQ_DATE to set
	 */
	public void setSERVICE_REQ_DATE(Timestamp service_REQ_DATE)
	{
		SERVICE_REQ_DATE = service_REQ_DATE;
	}
	
	/**
	 * DB column names, indexed by column position
	 */
	private static final String[] _cols = new String [] {
		"CTCV_CONV_ID", "CTDB_CRE_DATETIME", "CTDB_LAST_UPDATOR", "CTDB_UPD_DATETIME", "ORDER_ACTION_ID", "POPULATION_TYPE", "REQ_ACTION_TYPE", "REQ_ATTRS_LIST", "SERVICE_REQ_DATE"
	};
	/**
	 * maps an attribute rank to its column position in _cols
	 */
	private static final int _ranks[];
	private static final int _dependencyOrder = 0;

	/**
	 * Runs once when the class loads. It throws EpiIllegalStateException if any reflected
	 * attribute has no column of the same name in _cols, so a field added without a matching _cols
	 * entry stops the class from loading.
	 */
	static
	{
		Attribute[] atrs;
		atrs = Attribute.getAttributes(X_TBMASS_REQ_HEADER.class);
		_ranks = new int[atrs.length];
		List cols = Arrays.asList(_cols);
		for (int i = 0;i<atrs.length;i++)
		{
			// The rank is used directly as an array index, so ranks must run from 0 to atrs.length
			// - 1. A rank outside that range fails class loading with an index exception.
			int origRank = atrs[i].getRank();
			// Stores the column position, not the rank, so the switches below are keyed by
			// position in _cols.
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
		// Zero means no load time has been recorded. Because setLoadTime starts from 0 and keeps
		// only larger values, this throws until a positive time has been set.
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
		// The stored time only moves forward. From 100, setting 90 or 100 returns false and keeps
		// 100, while setting 150 returns true.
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
		return "X_TBMASS_REQ_HEADER";
	}

	/**
	 * get the real DB column name associated to the given field name
	 * @param atr the attribute
	 * @return column name
	 */
	public String getColumnName(Attribute atr)
	{
		// The attribute is first translated to a column position, because _cols is ordered by
		// column, not by rank.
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
		// Case numbers are positions in _cols; for example, 7 is REQ_ATTRS_LIST. Reordering _cols
		// without reordering every switch in this class would read, bind and test the wrong
		// fields.
		switch(rank)
		{
			case 0:CTCV_CONV_ID=rs.getString(i);break;
			case 1:CTDB_CRE_DATETIME=rs.getTimestamp(i);break;
			case 2:CTDB_LAST_UPDATOR=rs.getString(i);break;
			case 3:CTDB_UPD_DATETIME=rs.getTimestamp(i);break;
			case 4:ORDER_ACTION_ID=rs.getString(i);break;
			case 5:POPULATION_TYPE=rs.getString(i);break;
			case 6:REQ_ACTION_TYPE=rs.getString(i);break;
			// The wasNull check makes a SQL NULL clob always come back as null, whatever
			// EpiClob.getString returned for it.
			case 7:REQ_ATTRS_LIST=EpiClob.getString(rs,i);if(rs.wasNull())REQ_ATTRS_LIST=null;break;
			case 8:SERVICE_REQ_DATE=rs.getTimestamp(i);break;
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
			// Each null field is bound with setNull and its column's SQL type instead of going
			// through a typed setter.
			case 0:if(CTCV_CONV_ID==null)pstmt.setNull(i,Types.VARCHAR);else pstmt.setString(i,CTCV_CONV_ID);break;
			case 1:if(CTDB_CRE_DATETIME==null)pstmt.setNull(i,Types.TIMESTAMP);else pstmt.setTimestamp(i,CTDB_CRE_DATETIME);break;
			case 2:if(CTDB_LAST_UPDATOR==null)pstmt.setNull(i,Types.VARCHAR);else pstmt.setString(i,CTDB_LAST_UPDATOR);break;
			case 3:if(CTDB_UPD_DATETIME==null)pstmt.setNull(i,Types.TIMESTAMP);else pstmt.setTimestamp(i,CTDB_UPD_DATETIME);break;
			case 4:if(ORDER_ACTION_ID==null)pstmt.setNull(i,Types.VARCHAR);else pstmt.setString(i,ORDER_ACTION_ID);break;
			case 5:if(POPULATION_TYPE==null)pstmt.setNull(i,Types.VARCHAR);else pstmt.setString(i,POPULATION_TYPE);break;
			case 6:if(REQ_ACTION_TYPE==null)pstmt.setNull(i,Types.VARCHAR);else pstmt.setString(i,REQ_ACTION_TYPE);break;
			// A null REQ_ATTRS_LIST is bound as a CLOB-typed null. Only a non-null value goes
			// through EpiClob.setClob.
			case 7:if(REQ_ATTRS_LIST==null)pstmt.setNull(i,Types.CLOB);else EpiClob.setClob(REQ_ATTRS_LIST,pstmt,i);break;
			case 8:if(SERVICE_REQ_DATE==null)pstmt.setNull(i,Types.TIMESTAMP);else pstmt.setTimestamp(i,SERVICE_REQ_DATE);break;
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
			case 4:return ORDER_ACTION_ID==null;
			case 5:return POPULATION_TYPE==null;
			case 6:return REQ_ACTION_TYPE==null;
			case 7:return REQ_ATTRS_LIST==null;
			case 8:return SERVICE_REQ_DATE==null;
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
		// rank is returned as its column position.
		int rank = atr.getRank();
		if(rank<0 || rank>=_ranks.length)
		{
			String msg = Msg.def.get(42,atr.getName());
			throw new EpiIllegalArgumentException(msg);
		}
		return _ranks[rank];
	}
}
