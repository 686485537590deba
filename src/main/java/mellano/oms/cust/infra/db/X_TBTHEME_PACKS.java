/*
 * Maps one row of the X_TBTHEME_PACKS table to a mutable Java object for the JdbcIntermediate data
 * layer. When the class loads, a static block matches each reflected Attribute by name against
 * _cols and records the column position under the attribute's rank in _ranks. checkRank then turns
 * any Attribute into that position for setAttribute, which copies a ResultSet value in,
 * setParameter, which binds a field into a PreparedStatement, and isNull, which tests a field.
 * Each instance also carries a load time that can only increase.
 */
package mellano.oms.cust.infra.db;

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

public class X_TBTHEME_PACKS implements JdbcIntermediate
{
	/**
	 * For an attribute rank r, _ranks[r] is the column's position in _cols and the case label that
	 * reaches its field.
	 */
	private static final int _ranks[];
	/**
	 * Kept in alphabetical order; the eight case labels in each switch depend on these exact
	 * positions, e.g. CHANNEL_PROFILE is 2 and THEME_PACK is 7.
	 */
	private static final String _cols[] = {
	"APPLICATION_ID"
	, "CHANNEL"
	, "CHANNEL_PROFILE"
	, "CTCV_CONV_ID"
	, "CTDB_CRE_DATETIME"
	, "CTDB_LAST_UPDATOR"
	, "CTDB_UPD_DATETIME"
	, "THEME_PACK"
	};
	private static final int _dependencyOrder = 0;
	/**
	 * A value of 0 marks an instance whose load time was never recorded.
	 */
	private long _loadTime = 0L;
	/**
	 * One field per column, holding null when unset or read from a SQL NULL.
	 */
	private String APPLICATION_ID;
	private String CHANNEL;
	private String CHANNEL_PROFILE;
	private String CTCV_CONV_ID;
	private Timestamp CTDB_CRE_DATETIME;
	private String CTDB_LAST_UPDATOR;
	private Timestamp CTDB_UPD_DATETIME;
	private String THEME_PACK;
	static {
		Attribute atrs[] = Attribute.getAttributes(X_TBTHEME_PACKS.class);
		// Sized by the attribute count, so each attribute's rank must fall below that count.
		_ranks = new int[atrs.length];
		List cols = Arrays.asList(_cols);
		for (int i=0; i<atrs.length; i++) {
			int origRank = atrs[i].getRank();
			// A name absent from _cols gives -1, and the class fails to load with
			// EpiIllegalStateException before any row is handled.
			_ranks[origRank] = cols.indexOf(atrs[i].getName());
			if (_ranks[origRank] == -1) {
				String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(), atrs[i].getName());
				throw new EpiIllegalStateException(msg);
			}
		}
	}

	public String getAPPLICATION_ID()                   {return APPLICATION_ID;}
	public String getCHANNEL()                          {return CHANNEL;}
	public String getCHANNEL_PROFILE()                  {return CHANNEL_PROFILE;}
	public String getCTCV_CONV_ID()                     {return CTCV_CONV_ID;}
	public Timestamp getCTDB_CRE_DATETIME()             {return CTDB_CRE_DATETIME;}
	public String getCTDB_LAST_UPDATOR()                {return CTDB_LAST_UPDATOR;}
	public Timestamp getCTDB_UPD_DATETIME()             {return CTDB_UPD_DATETIME;}
	public String getTHEME_PACK()                       {return THEME_PACK;}

	public void setAPPLICATION_ID(String val)                   {APPLICATION_ID = val;}
	public void setCHANNEL(String val)                          {CHANNEL = val;}
	public void setCHANNEL_PROFILE(String val)                  {CHANNEL_PROFILE = val;}
	public void setCTCV_CONV_ID(String val)                     {CTCV_CONV_ID = val;}
	public void setCTDB_CRE_DATETIME(Timestamp val)             {CTDB_CRE_DATETIME = val;}
	public void setCTDB_LAST_UPDATOR(String val)                {CTDB_LAST_UPDATOR = val;}
	public void setCTDB_UPD_DATETIME(Timestamp val)             {CTDB_UPD_DATETIME = val;}
	public void setTHEME_PACK(String val)                       {THEME_PACK = val;}

	public long getLoadTime()
	{
		// A zero or negative value means unset, and reading it throws EpiIllegalArgumentException.
		if (_loadTime > 0) return _loadTime;
		String msg = Msg.def.get(42, "getLoadTime()");
		throw new EpiIllegalArgumentException(msg);
	}

	public boolean setLoadTime(long loadTime)
	{
		// A stored 200 is kept against setLoadTime(200) with false returned, while
		// setLoadTime(201) replaces it and returns true.
		if (_loadTime < loadTime) {
			_loadTime = loadTime;
			return true;
		}
		return false;
	}

	public String getTableName()
	{
		return "X_TBTHEME_PACKS";
	}

	public String getColumnName(Attribute atr)
	{
		// Returns the mapped column name, e.g. "THEME_PACK" for the attribute ranked to position
		// 7.
		int rank = checkRank(atr);
		return _cols[rank];
	}

	public int getDependencyOrder()
	{
		return _dependencyOrder;
	}

	public void setAttribute(ResultSet rs, int index, Attribute atr)
		throws SQLException
	{
		// The ResultSet index picks the column to read and the translated rank picks the field to
		// write; SQL NULL arrives as null through these getters.
		int rank = checkRank(atr);
		switch (rank) {
		case 0:
			APPLICATION_ID = rs.getString(index);
			break;
		case 1:
			CHANNEL = rs.getString(index);
			break;
		case 2:
			CHANNEL_PROFILE = rs.getString(index);
			break;
		case 3:
			CTCV_CONV_ID = rs.getString(index);
			break;
		case 4:
			CTDB_CRE_DATETIME = rs.getTimestamp(index);
			break;
		case 5:
			CTDB_LAST_UPDATOR = rs.getString(index);
			break;
		case 6:
			CTDB_UPD_DATETIME = rs.getTimestamp(index);
			break;
		case 7:
			THEME_PACK = rs.getString(index);
			break;
		}
	}

	public void setParameter(PreparedStatement pstmt, int index, Attribute atr)
		throws SQLException
	{
		int rank = checkRank(atr);
		switch (rank) {
		case 0:
			// Null fields go to setNull with a type, VARCHAR for strings and TIMESTAMP for the
			// datetime columns.
			if (APPLICATION_ID == null) pstmt.setNull(index, Types.VARCHAR);
			else pstmt.setString(index, APPLICATION_ID);
			break;
		case 1:
			if (CHANNEL == null) pstmt.setNull(index, Types.VARCHAR);
			else pstmt.setString(index, CHANNEL);
			break;
		case 2:
			if (CHANNEL_PROFILE == null) pstmt.setNull(index, Types.VARCHAR);
			else pstmt.setString(index, CHANNEL_PROFILE);
			break;
		case 3:
			if (CTCV_CONV_ID == null) pstmt.setNull(index, Types.VARCHAR);
			else pstmt.setString(index, CTCV_CONV_ID);
			break;
		case 4:
			if (CTDB_CRE_DATETIME == null) pstmt.setNull(index, Types.TIMESTAMP);
			else pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
			break;
		case 5:
			if (CTDB_LAST_UPDATOR == null) pstmt.setNull(index, Types.VARCHAR);
			else pstmt.setString(index, CTDB_LAST_UPDATOR);
			break;
		case 6:
			if (CTDB_UPD_DATETIME == null) pstmt.setNull(index, Types.TIMESTAMP);
			else pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
			break;
		case 7:
			if (THEME_PACK == null) pstmt.setNull(index, Types.VARCHAR);
			else pstmt.setString(index, THEME_PACK);
			break;
		}
	}

	public boolean isNull(Attribute atr)
	{
		int rank = checkRank(atr);
		switch (rank) {
		case 0:
			return APPLICATION_ID == null;
		case 1:
			return CHANNEL == null;
		case 2:
			return CHANNEL_PROFILE == null;
		case 3:
			return CTCV_CONV_ID == null;
		case 4:
			return CTDB_CRE_DATETIME == null;
		case 5:
			return CTDB_LAST_UPDATOR == null;
		case 6:
			return CTDB_UPD_DATETIME == null;
		case 7:
			return THEME_PACK == null;
		}
		return false; // should never occur
	}

	private int checkRank(Attribute atr)
	{
		// Turns a rank into a column position via the table built at class load, throwing
		// EpiIllegalArgumentException when the rank lies outside it.
		int rank = atr.getRank();
		if (rank >= 0 && rank < _ranks.length) {
			return _ranks[rank];
		}
		String msg = Msg.def.get(42, atr.getName());
		throw new EpiIllegalArgumentException(msg);
	}
}
