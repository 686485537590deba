package mellano.oms.phd.aamintegration.config.db;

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
 * This class defines table TBITEM_TO_PROPERTY.
 *
 */
public class TBITEM_TO_PROPERTY implements JdbcIntermediate{

	private static final int[] 	_ranks;
	/**
	 * Order matters: each position here is the case number used in setAttribute, setParameter and
	 * isNull, so reordering or inserting a column means renumbering all three switches.
	 */
	private static final String[] _cols = new String[] {"APPLICATION_ID","ATTRIBUTE_NAME","CTDB_CRE_DATETIME","CTDB_LAST_UPDATOR","CTDB_UPD_DATETIME","CUSTOM_CLASS_NAME","ITEM_TO_PROP_ID","ITEM_TO_SERV_ID","PROP_NAME","USE_CUSTOM_MAPPING"};
	/**
	 * Returned by getDependencyOrder; TBITEM_TO_SERVICE, which also has an ITEM_TO_SERV_ID column,
	 * returns 1.
	 */
	private static final int 	_dependencyOrder = 2;
	private        long 	_loadTime = 0;
	private String APPLICATION_ID;

	private String ATTRIBUTE_NAME;

	private Timestamp CTDB_CRE_DATETIME;

	private String CTDB_LAST_UPDATOR;

	private Timestamp CTDB_UPD_DATETIME;

	private String CUSTOM_CLASS_NAME;

	private String ITEM_TO_PROP_ID;

	private String ITEM_TO_SERV_ID;

	private String PROP_NAME;

	private String USE_CUSTOM_MAPPING;

	static {
		// Runs once at class load: for each reflected attribute, store at its rank the position of
		// its name in _cols. Any exception here fails class initialization, so the class cannot be
		// used at all.
		Attribute[] 	atrs = Attribute.getAttributes(TBITEM_TO_PROPERTY.class);
		// Sized by the attribute count, so every rank must lie in 0..atrs.length-1; a larger rank
		// throws ArrayIndexOutOfBoundsException below.
		_ranks = new int[atrs.length];
		String          msg;
		List 			cols = Arrays.asList(_cols);
		int             origRank = 0;  // rank is not serial, so each one is mapped to its column.
		for (int i=0; i<atrs.length; i++)
		{
			origRank = atrs[i].getRank();
			_ranks[origRank] = cols.indexOf(atrs[i].getName());
			// An attribute whose name has no entry in _cols stops class loading with message 54.
			if (_ranks[origRank] == -1)
			{
				msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(), atrs[i].getName());
				throw new EpiIllegalStateException(msg);
			}
		}
	}



	public String getAPPLICATION_ID()
	{
		return APPLICATION_ID;
	}

	public String getATTRIBUTE_NAME()
	{
		return ATTRIBUTE_NAME;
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

	public String getCUSTOM_CLASS_NAME()
	{
		return CUSTOM_CLASS_NAME;
	}

	public String getITEM_TO_PROP_ID()
	{
		return ITEM_TO_PROP_ID;
	}

	public String getITEM_TO_SERV_ID()
	{
		return ITEM_TO_SERV_ID;
	}

	public String getPROP_NAME()
	{
		return PROP_NAME;
	}

	public String getUSE_CUSTOM_MAPPING()
	{
		return USE_CUSTOM_MAPPING;
	}



	public void setAPPLICATION_ID(String val)
	{
		this.APPLICATION_ID = val;
	}

	public void setATTRIBUTE_NAME(String val)
	{
		this.ATTRIBUTE_NAME = val;
	}

	public void setCTDB_CRE_DATETIME(Timestamp val)
	{
		this.CTDB_CRE_DATETIME = val;
	}

	public void setCTDB_LAST_UPDATOR(String val)
	{
		this.CTDB_LAST_UPDATOR = val;
	}

	public void setCTDB_UPD_DATETIME(Timestamp val)
	{
		this.CTDB_UPD_DATETIME = val;
	}

	public void setCUSTOM_CLASS_NAME(String val)
	{
		this.CUSTOM_CLASS_NAME = val;
	}

	public void setITEM_TO_PROP_ID(String val)
	{
		this.ITEM_TO_PROP_ID = val;
	}

	public void setITEM_TO_SERV_ID(String val)
	{
		this.ITEM_TO_SERV_ID = val;
	}

	public void setPROP_NAME(String val)
	{
		this.PROP_NAME = val;
	}

	public void setUSE_CUSTOM_MAPPING(String val)
	{
		this.USE_CUSTOM_MAPPING = val;
	}



	/**
	 * Throws message 42 until setLoadTime has stored a positive value; zero means no load time
	 * yet.
	 */
	public long getLoadTime()	{
		if (_loadTime > 0)
		{
		   return _loadTime;
		}
		String          msg = Msg.def.get(42,"getLoadTime()");
		throw new EpiIllegalArgumentException(msg);
	}

	/**
	 * Keeps only a strictly newer time: after setLoadTime(100), both setLoadTime(90) and
	 * setLoadTime(100) return false and leave 100. Starting from 0, a zero or negative value is
	 * never stored.
	 */
	public boolean setLoadTime(final long loadTime) {
		if (_loadTime < loadTime)
		{
			_loadTime = loadTime;
			return true;

		}
		return false;
	}

	/**
		JDBC Intermediate interface methods:
		getTableName	// database table name for given object.
		getColumnName  // table column name corresponding to given Attribute.
        */
	public String getTableName()
	{
		return "TBITEM_TO_PROPERTY";
	}

	public String getColumnName(Attribute atr)
	{
		int    rank = checkRank(atr);
		// checkRank only returns values found by indexOf at class load, so this lookup stays
		// within _cols.
		return _cols[rank];
	}


	public int getDependencyOrder()
	{
		return _dependencyOrder;
	}

	public void setAttribute(ResultSet rs, int index, Attribute atr) throws SQLException
	{
		int    rank = checkRank(atr);
		// The switch is keyed by the column position from checkRank, not by the attribute rank;
		// index is the caller's result set position.
		switch (rank)
		{
			case 0:   //  #:0, attribute: APPLICATION_ID, column : APPLICATION_ID, type : String
				// JDBC getString and getTimestamp return null for SQL NULL, so a null field
				// mirrors a null column.
				APPLICATION_ID = rs.getString(index);
				break;
			case 1:   //  #:1, attribute: ATTRIBUTE_NAME, column : ATTRIBUTE_NAME, type : String
				ATTRIBUTE_NAME = rs.getString(index);
				break;
			case 2:   //  #:2, attribute: CTDB_CRE_DATETIME, column : CTDB_CRE_DATETIME, type : Timestamp
				CTDB_CRE_DATETIME = rs.getTimestamp(index);
				break;
			case 3:   //  #:3, attribute: CTDB_LAST_UPDATOR, column : CTDB_LAST_UPDATOR, type : String
				CTDB_LAST_UPDATOR = rs.getString(index);
				break;
			case 4:   //  #:4, attribute: CTDB_UPD_DATETIME, column : CTDB_UPD_DATETIME, type : Timestamp
				CTDB_UPD_DATETIME = rs.getTimestamp(index);
				break;
			case 5:   //  #:5, attribute: CUSTOM_CLASS_NAME, column : CUSTOM_CLASS_NAME, type : String
				CUSTOM_CLASS_NAME = rs.getString(index);
				break;
			case 6:   //  #:6, attribute: ITEM_TO_PROP_ID, column : ITEM_TO_PROP_ID, type : String
				ITEM_TO_PROP_ID = rs.getString(index);
				break;
			case 7:   //  #:7, attribute: ITEM_TO_SERV_ID, column : ITEM_TO_SERV_ID, type : String
				ITEM_TO_SERV_ID = rs.getString(index);
				break;
			case 8:   //  #:8, attribute: PROP_NAME, column : PROP_NAME, type : String
				PROP_NAME = rs.getString(index);
				break;
			case 9:   //  #:9, attribute: USE_CUSTOM_MAPPING, column : USE_CUSTOM_MAPPING, type : String
				USE_CUSTOM_MAPPING = rs.getString(index);
				break;
		}
	}


	public void setParameter(PreparedStatement pstmt, int index, Attribute atr) throws SQLException
	{
		int    rank = checkRank(atr);
		// A null field is bound with setNull and a type matching its column: VARCHAR for strings,
		// TIMESTAMP for the two date columns.
		switch (rank)
		{
			case 0:   //  #:0, attribute: APPLICATION_ID, column : APPLICATION_ID, type : String
				if (APPLICATION_ID == null)
					pstmt.setNull(index, Types.VARCHAR);
				else
					pstmt.setString(index, APPLICATION_ID);
				break;
			case 1:   //  #:1, attribute: ATTRIBUTE_NAME, column : ATTRIBUTE_NAME, type : String
				if (ATTRIBUTE_NAME == null)
					pstmt.setNull(index, Types.VARCHAR);
				else
					pstmt.setString(index, ATTRIBUTE_NAME);
				break;
			case 2:   //  #:2, attribute: CTDB_CRE_DATETIME, column : CTDB_CRE_DATETIME, type : Timestamp
				if (CTDB_CRE_DATETIME == null)
					pstmt.setNull(index, Types.TIMESTAMP);
				else
					pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
				break;
			case 3:   //  #:3, attribute: CTDB_LAST_UPDATOR, column : CTDB_LAST_UPDATOR, type : String
				if (CTDB_LAST_UPDATOR == null)
					pstmt.setNull(index, Types.VARCHAR);
				else
					pstmt.setString(index, CTDB_LAST_UPDATOR);
				break;
			case 4:   //  #:4, attribute: CTDB_UPD_DATETIME, column : CTDB_UPD_DATETIME, type : Timestamp
				if (CTDB_UPD_DATETIME == null)
					pstmt.setNull(index, Types.TIMESTAMP);
				else
					pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
				break;
			case 5:   //  #:5, attribute: CUSTOM_CLASS_NAME, column : CUSTOM_CLASS_NAME, type : String
				if (CUSTOM_CLASS_NAME == null)
					pstmt.setNull(index, Types.VARCHAR);
				else
					pstmt.setString(index, CUSTOM_CLASS_NAME);
				break;
			case 6:   //  #:6, attribute: ITEM_TO_PROP_ID, column : ITEM_TO_PROP_ID, type : String
				if (ITEM_TO_PROP_ID == null)
					pstmt.setNull(index, Types.VARCHAR);
				else
					pstmt.setString(index, ITEM_TO_PROP_ID);
				break;
			case 7:   //  #:7, attribute: ITEM_TO_SERV_ID, column : ITEM_TO_SERV_ID, type : String
				if (ITEM_TO_SERV_ID == null)
					pstmt.setNull(index, Types.VARCHAR);
				else
					pstmt.setString(index, ITEM_TO_SERV_ID);
				break;
			case 8:   //  #:8, attribute: PROP_NAME, column : PROP_NAME, type : String
				if (PROP_NAME == null)
					pstmt.setNull(index, Types.VARCHAR);
				else
					pstmt.setString(index, PROP_NAME);
				break;
			case 9:   //  #:9, attribute: USE_CUSTOM_MAPPING, column : USE_CUSTOM_MAPPING, type : String
				if (USE_CUSTOM_MAPPING == null)
					pstmt.setNull(index, Types.VARCHAR);
				else
					pstmt.setString(index, USE_CUSTOM_MAPPING);
				break;
		}
	}



	public boolean isNull(Attribute atr)
	{
		int    rank = checkRank(atr);
		switch (rank)
		{
			case 0:   //  #:0, attribute: APPLICATION_ID, column : APPLICATION_ID, type : String
				return APPLICATION_ID == null;
			case 1:   //  #:1, attribute: ATTRIBUTE_NAME, column : ATTRIBUTE_NAME, type : String
				return ATTRIBUTE_NAME == null;
			case 2:   //  #:2, attribute: CTDB_CRE_DATETIME, column : CTDB_CRE_DATETIME, type : Timestamp
				return CTDB_CRE_DATETIME == null;
			case 3:   //  #:3, attribute: CTDB_LAST_UPDATOR, column : CTDB_LAST_UPDATOR, type : String
				return CTDB_LAST_UPDATOR == null;
			case 4:   //  #:4, attribute: CTDB_UPD_DATETIME, column : CTDB_UPD_DATETIME, type : Timestamp
				return CTDB_UPD_DATETIME == null;
			case 5:   //  #:5, attribute: CUSTOM_CLASS_NAME, column : CUSTOM_CLASS_NAME, type : String
				return CUSTOM_CLASS_NAME == null;
			case 6:   //  #:6, attribute: ITEM_TO_PROP_ID, column : ITEM_TO_PROP_ID, type : String
				return ITEM_TO_PROP_ID == null;
			case 7:   //  #:7, attribute: ITEM_TO_SERV_ID, column : ITEM_TO_SERV_ID, type : String
				return ITEM_TO_SERV_ID == null;
			case 8:   //  #:8, attribute: PROP_NAME, column : PROP_NAME, type : String
				return PROP_NAME == null;
			case 9:   //  #:9, attribute: USE_CUSTOM_MAPPING, column : USE_CUSTOM_MAPPING, type : String
				return USE_CUSTOM_MAPPING == null;
		}
		// Reached only if the column position has no case above.
		return false;
	}



	/**
	 * Translates an attribute's rank into its position in _cols; ranks outside 0.._ranks.length-1
	 * are rejected with message 42 before any array access.
	 */
	private int checkRank(Attribute atr)
	{
		int rank = atr.getRank();
		if ((rank < 0) || (rank >= _ranks.length))
		{
			String msg = Msg.def.get(42, atr.getName());
			throw new EpiIllegalArgumentException(msg);
		}
		return _ranks[rank];
	}

}
