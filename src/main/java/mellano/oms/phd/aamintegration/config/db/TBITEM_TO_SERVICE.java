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
 * This class defines table TBITEM_TO_SERVICE.
 *
 */
public class TBITEM_TO_SERVICE implements JdbcIntermediate{

	private static final int[] 	_ranks;
	/**
	 * Positions here are the case numbers 0..7 in setAttribute, setParameter and isNull; changing
	 * the order or adding a column means renumbering those switches.
	 */
	private static final String[]  _cols = new String[] {"APPLICATION_ID","CREATE_NEW_IND","CTDB_CRE_DATETIME","CTDB_LAST_UPDATOR","CTDB_UPD_DATETIME","ITEM_ID","ITEM_TO_SERV_ID","SVC_NAME"};
	/**
	 * Returned by getDependencyOrder; TBITEM_TO_PROPERTY, which also has an ITEM_TO_SERV_ID
	 * column, returns 2.
	 */
	private static final int 	  _dependencyOrder = 1;
	private              long 	  _loadTime = 0;
	private String APPLICATION_ID;

	private String CREATE_NEW_IND;

	private Timestamp CTDB_CRE_DATETIME;

	private String CTDB_LAST_UPDATOR;

	private Timestamp CTDB_UPD_DATETIME;

	private String ITEM_ID;

	private String ITEM_TO_SERV_ID;

	private String SVC_NAME;

	static {
		// Runs once at class load and maps each attribute rank to its column position; any
		// exception here makes the class unusable.
		Attribute[] 	atrs = Attribute.getAttributes(TBITEM_TO_SERVICE.class);
		// Every rank must be below the attribute count, or the store below throws
		// ArrayIndexOutOfBoundsException.
		_ranks = new int[atrs.length];
		String          msg;
		List 			cols = Arrays.asList(_cols);
		int             origRank = 0;  // rank is not serial, so each one is mapped to its column.
		for (int i=0; i<atrs.length; i++)
		{
			origRank = atrs[i].getRank();
			_ranks[origRank] = cols.indexOf(atrs[i].getName());
			// An attribute with no matching column name fails class loading with message 54.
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

	public String getCREATE_NEW_IND()
	{
		return CREATE_NEW_IND;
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

	public String getITEM_ID()
	{
		return ITEM_ID;
	}

	public String getITEM_TO_SERV_ID()
	{
		return ITEM_TO_SERV_ID;
	}

	public String getSVC_NAME()
	{
		return SVC_NAME;
	}



	public void setAPPLICATION_ID(String val)
	{
		this.APPLICATION_ID = val;
	}

	public void setCREATE_NEW_IND(String val)
	{
		this.CREATE_NEW_IND = val;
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

	public void setITEM_ID(String val)
	{
		this.ITEM_ID = val;
	}

	public void setITEM_TO_SERV_ID(String val)
	{
		this.ITEM_TO_SERV_ID = val;
	}

	public void setSVC_NAME(String val)
	{
		this.SVC_NAME = val;
	}



	/**
	 * Throws message 42 while no positive load time has been stored.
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
	 * Accepts only a strictly larger value: with 100 stored, 90 or 100 returns false and changes
	 * nothing.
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
		return "TBITEM_TO_SERVICE";
	}

	public String getColumnName(Attribute atr)
	{
		int    rank = checkRank(atr);
		// The mapped position always comes from indexOf at class load, so it indexes _cols.
		return _cols[rank];
	}


	public int getDependencyOrder()
	{
		return _dependencyOrder;
	}

	public void setAttribute(ResultSet rs, int index, Attribute atr) throws SQLException
	{
		int    rank = checkRank(atr);
		// Cases follow column positions in _cols, not attribute ranks; index is the result set
		// position.
		switch (rank)
		{
			case 0:   //  #:0, attribute: APPLICATION_ID, column : APPLICATION_ID, type : String
				// SQL NULL reads back as null from getString and getTimestamp.
				APPLICATION_ID = rs.getString(index);
				break;
			case 1:   //  #:1, attribute: CREATE_NEW_IND, column : CREATE_NEW_IND, type : String
				CREATE_NEW_IND = rs.getString(index);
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
			case 5:   //  #:5, attribute: ITEM_ID, column : ITEM_ID, type : String
				ITEM_ID = rs.getString(index);
				break;
			case 6:   //  #:6, attribute: ITEM_TO_SERV_ID, column : ITEM_TO_SERV_ID, type : String
				ITEM_TO_SERV_ID = rs.getString(index);
				break;
			case 7:   //  #:7, attribute: SVC_NAME, column : SVC_NAME, type : String
				SVC_NAME = rs.getString(index);
				break;
		}
	}


	public void setParameter(PreparedStatement pstmt, int index, Attribute atr) throws SQLException
	{
		int    rank = checkRank(atr);
		// Null fields are sent with setNull, typed VARCHAR or TIMESTAMP to match the column.
		switch (rank)
		{
			case 0:   //  #:0, attribute: APPLICATION_ID, column : APPLICATION_ID, type : String
				if (APPLICATION_ID == null)
					pstmt.setNull(index, Types.VARCHAR);
				else
					pstmt.setString(index, APPLICATION_ID);
				break;
			case 1:   //  #:1, attribute: CREATE_NEW_IND, column : CREATE_NEW_IND, type : String
				if (CREATE_NEW_IND == null)
					pstmt.setNull(index, Types.VARCHAR);
				else
					pstmt.setString(index, CREATE_NEW_IND);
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
			case 5:   //  #:5, attribute: ITEM_ID, column : ITEM_ID, type : String
				if (ITEM_ID == null)
					pstmt.setNull(index, Types.VARCHAR);
				else
					pstmt.setString(index, ITEM_ID);
				break;
			case 6:   //  #:6, attribute: ITEM_TO_SERV_ID, column : ITEM_TO_SERV_ID, type : String
				if (ITEM_TO_SERV_ID == null)
					pstmt.setNull(index, Types.VARCHAR);
				else
					pstmt.setString(index, ITEM_TO_SERV_ID);
				break;
			case 7:   //  #:7, attribute: SVC_NAME, column : SVC_NAME, type : String
				if (SVC_NAME == null)
					pstmt.setNull(index, Types.VARCHAR);
				else
					pstmt.setString(index, SVC_NAME);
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
			case 1:   //  #:1, attribute: CREATE_NEW_IND, column : CREATE_NEW_IND, type : String
				return CREATE_NEW_IND == null;
			case 2:   //  #:2, attribute: CTDB_CRE_DATETIME, column : CTDB_CRE_DATETIME, type : Timestamp
				return CTDB_CRE_DATETIME == null;
			case 3:   //  #:3, attribute: CTDB_LAST_UPDATOR, column : CTDB_LAST_UPDATOR, type : String
				return CTDB_LAST_UPDATOR == null;
			case 4:   //  #:4, attribute: CTDB_UPD_DATETIME, column : CTDB_UPD_DATETIME, type : Timestamp
				return CTDB_UPD_DATETIME == null;
			case 5:   //  #:5, attribute: ITEM_ID, column : ITEM_ID, type : String
				return ITEM_ID == null;
			case 6:   //  #:6, attribute: ITEM_TO_SERV_ID, column : ITEM_TO_SERV_ID, type : String
				return ITEM_TO_SERV_ID == null;
			case 7:   //  #:7, attribute: SVC_NAME, column : SVC_NAME, type : String
				return SVC_NAME == null;
		}
		// Reached only for a column position without a case above.
		return false;
	}



	/**
	 * Rejects ranks outside 0.._ranks.length-1 with message 42, then returns the column position
	 * for that rank.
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
