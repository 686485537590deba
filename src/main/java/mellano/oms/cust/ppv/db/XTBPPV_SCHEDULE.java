/*
 * Holds one row of the XTBPPV_SCHEDULE table as twenty typed fields and moves them between JDBC
 * and the row, one attribute at a time. When the class loads, a static block matches each
 * reflected Attribute by name to a column in _cols and records that column's position under the
 * attribute's rank. If an attribute has no matching column, class initialization fails.
 * setAttribute reads a ResultSet column into a field, setParameter binds a field into a
 * PreparedStatement, and isNull and getColumnName answer for a single attribute. All four go
 * through checkRank, which turns an attribute into the column position used as their switch case.
 * A load time that can only move forward is kept beside the row data.
 */
package mellano.oms.cust.ppv.db;

import mellano.epi.datamanager.jdbc.JdbcIntermediate;
import mellano.epi.datamanager.jdbc.Msg;
import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.error.EpiIllegalStateException;
import mellano.epi.reflect.Attribute;
import mellano.epi.util.JdkCompatibilityHelperFactory;
import mellano.oms.infra.OmsAbstractIntermediate;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Arrays;
import java.util.List;

public class XTBPPV_SCHEDULE extends OmsAbstractIntermediate implements JdbcIntermediate
{
	/**
	 * Indexed by attribute rank; each entry is the position of that attribute's column in _cols,
	 * which is also the case number used by setAttribute, setParameter and isNull.
	 */
	private static final int[]      _ranks;
	/**
	 * The order of these names fixes the case numbers in the three switches below, so inserting or
	 * reordering a name here would send attributes to the wrong field unless every switch is
	 * renumbered to match.
	 */
	private static final String[] _cols =
	{
		"APPLICATION_ID",
		"BOX_CONTROLLER_ID",
		"CTCV_CONV_ID",
		"CTDB_CRE_DATETIME",
		"CTDB_LAST_UPDATOR",
		"CTDB_UPD_DATETIME",
		"EVENT_CANCEL_DATETIME",
		"EVENT_CATEGORY",
		"EVENT_CODE",
		"EVENT_DESCRIPTION",
		"EVENT_END_DATETIME",
		"EVENT_PACKAGE_ID",
		"EVENT_PACKGE_DESCRIPTION",
		"EVENT_PKG_IND",
		"EVENT_PRICE",
		"EVENT_PROVIDER_ID",
		"EVENT_RATING",
		"EVENT_STR_DATETIME",
		"STATUS",
		"VIRTUAL_CHANNEL"
	};
	private static final int           _dependencyOrder = 0;


	/**
	 * Zero means no load time has been recorded yet; getLoadTime refuses to return it in that
	 * state.
	 */
	private long       _loadTime = 0;
    

	
	/**
	 * Each field holds one column of the current row, and null stands for SQL NULL; for that
	 * reason the price is a boxed Double rather than a double.
	 */
	private String APPLICATION_ID;
	private String BOX_CONTROLLER_ID;
	private String CTCV_CONV_ID;
	private Timestamp CTDB_CRE_DATETIME;
	private String CTDB_LAST_UPDATOR;
	private Timestamp CTDB_UPD_DATETIME;
	private Timestamp EVENT_CANCEL_DATETIME;
	private String EVENT_CATEGORY;
	private String EVENT_CODE;
	private String EVENT_DESCRIPTION;
	private Timestamp EVENT_END_DATETIME;
	private String EVENT_PACKAGE_ID;
	private String EVENT_PACKGE_DESCRIPTION;
	private String EVENT_PKG_IND;
	private Double EVENT_PRICE;
	private String EVENT_PROVIDER_ID;
	private String EVENT_RATING;
	private Timestamp EVENT_STR_DATETIME;
	private String STATUS;

	private String VIRTUAL_CHANNEL;


	// Maps each attribute rank to the index of its column in _cols
	static
	{
		// Ranks are used directly as indexes into an array sized by the attribute count, so they
		// must run from zero to one less than that count.
		Attribute[] atrs = Attribute.getAttributes(XTBPPV_SCHEDULE.class);
		_ranks = new int[atrs.length];
		List cols = Arrays.asList(_cols);
		for (int i = 0; i < atrs.length; ++i)
		{
			int origRank = atrs[i].getRank();
			// indexOf compares names exactly and case-sensitively, so an attribute named
			// EVENT_PRICE gets 14, its position in _cols, and a name that is absent or spelled
			// differently gets -1.
			_ranks[origRank] = cols.indexOf(atrs[i].getName());
			// An unmatched name throws inside the static initializer, so the mismatch shows up the
			// first time the class is used, not later during a query.
			if (_ranks[origRank] == -1)
			{
				String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(), atrs[i].getName());
				throw new EpiIllegalStateException(msg);
			}
		}
	}


	public String getAPPLICATION_ID()
	{
		return APPLICATION_ID;
	}

	public String getBOX_CONTROLLER_ID()
	{
		return BOX_CONTROLLER_ID;
	}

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

	public Timestamp getEVENT_CANCEL_DATETIME()
	{
		return EVENT_CANCEL_DATETIME;
	}

	public String getEVENT_CATEGORY()
	{
		return EVENT_CATEGORY;
	}

	public String getEVENT_CODE()
	{
		return EVENT_CODE;
	}

	public String getEVENT_DESCRIPTION()
	{
		return EVENT_DESCRIPTION;
	}

	public Timestamp getEVENT_END_DATETIME()
	{
		return EVENT_END_DATETIME;
	}

	public String getEVENT_PACKAGE_ID()
	{
		return EVENT_PACKAGE_ID;
	}

	public String getEVENT_PACKGE_DESCRIPTION()
	{
		return EVENT_PACKGE_DESCRIPTION;
	}

	public String getEVENT_PKG_IND()
	{
		return EVENT_PKG_IND;
	}

	public Double getEVENT_PRICE()
	{
		return EVENT_PRICE;
	}

	public String getEVENT_PROVIDER_ID()
	{
		return EVENT_PROVIDER_ID;
	}

	public String getEVENT_RATING()
	{
		return EVENT_RATING;
	}

	public Timestamp getEVENT_STR_DATETIME()
	{
		return EVENT_STR_DATETIME;
	}

	public String getSTATUS()
	{
		return STATUS;
	}

	public String getVIRTUAL_CHANNEL()
	{
		return VIRTUAL_CHANNEL;
	}


	/**
	 * Setters only store the value and check nothing; assigning null is how a column is marked for
	 * SQL NULL in setParameter.
	 */
	public void setAPPLICATION_ID(String val)
	{
		APPLICATION_ID = val;
	}

	public void setBOX_CONTROLLER_ID(String val)
	{
		BOX_CONTROLLER_ID = val;
	}

	public void setCTCV_CONV_ID(String val)
	{
		CTCV_CONV_ID = val;
	}

	public void setCTDB_CRE_DATETIME(Timestamp val)
	{
		CTDB_CRE_DATETIME = val;
	}

	public void setCTDB_LAST_UPDATOR(String val)
	{
		CTDB_LAST_UPDATOR = val;
	}

	public void setCTDB_UPD_DATETIME(Timestamp val)
	{
		CTDB_UPD_DATETIME = val;
	}

	public void setEVENT_CANCEL_DATETIME(Timestamp val)
	{
		EVENT_CANCEL_DATETIME = val;
	}

	public void setEVENT_CATEGORY(String val)
	{
		EVENT_CATEGORY = val;
	}

	public void setEVENT_CODE(String val)
	{
		EVENT_CODE = val;
	}

	public void setEVENT_DESCRIPTION(String val)
	{
		EVENT_DESCRIPTION = val;
	}

	public void setEVENT_END_DATETIME(Timestamp val)
	{
		EVENT_END_DATETIME = val;
	}

	public void setEVENT_PACKAGE_ID(String val)
	{
		EVENT_PACKAGE_ID = val;
	}

	public void setEVENT_PACKGE_DESCRIPTION(String val)
	{
		EVENT_PACKGE_DESCRIPTION = val;
	}

	public void setEVENT_PKG_IND(String val)
	{
		EVENT_PKG_IND = val;
	}

	public void setEVENT_PRICE(Double val)
	{
		EVENT_PRICE = val;
	}

	public void setEVENT_PROVIDER_ID(String val)
	{
		EVENT_PROVIDER_ID = val;
	}

	public void setEVENT_RATING(String val)
	{
		EVENT_RATING = val;
	}

	public void setEVENT_STR_DATETIME(Timestamp val)
	{
		EVENT_STR_DATETIME = val;
	}

	public void setSTATUS(String val)
	{
		STATUS = val;
	}

	public void setVIRTUAL_CHANNEL(String val)
	{
		VIRTUAL_CHANNEL = val;
	}


	public long getLoadTime()
	{
		// _loadTime starts at zero and setLoadTime can only raise it, so this throws until a
		// positive time has been recorded, and afterwards it always returns that time.
		if (_loadTime > 0) return _loadTime;
		else
		{
			String msg = Msg.def.get(42, "getLoadTime()");
			throw new EpiIllegalArgumentException(msg);
		}
	}

	public boolean setLoadTime(long loadTime)
	{
		// Accepts only a later time: with 100 stored, passing 90 or 100 returns false and keeps
		// 100, while passing 120 stores it and returns true. Because the start is zero, a zero or
		// negative value is never stored.
		if (_loadTime < loadTime)
		{
			_loadTime = loadTime;
			return true;
		}

		return false;
	}

	public String getTableName()
	{
		return "XTBPPV_SCHEDULE";
	}
	
	public String getColumnName(Attribute atr)
	{
		// The name comes from _cols at the column position returned by checkRank, not at the raw
		// rank. For example, an attribute with rank 5 that maps to 14 gets EVENT_PRICE.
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
		// index is the ResultSet column position chosen by the caller's query and is separate from
		// the case number, which is the _cols position. Under JDBC, getString and getTimestamp
		// return null for SQL NULL, so those cases need no extra check.
		int rank = checkRank(atr);
		switch (rank)
		{
			case 0:
			{
				APPLICATION_ID = rs.getString(index);
				break;
			}

			case 1:
			{
				BOX_CONTROLLER_ID = rs.getString(index);
				break;
			}

			case 2:
			{
				CTCV_CONV_ID = rs.getString(index);
				break;
			}

			case 3:
			{
				CTDB_CRE_DATETIME = rs.getTimestamp(index);
				break;
			}

			case 4:
			{
				CTDB_LAST_UPDATOR = rs.getString(index);
				break;
			}

			case 5:
			{
				CTDB_UPD_DATETIME = rs.getTimestamp(index);
				break;
			}

			case 6:
			{
				EVENT_CANCEL_DATETIME = rs.getTimestamp(index);
				break;
			}

			case 7:
			{
				EVENT_CATEGORY = rs.getString(index);
				break;
			}

			case 8:
			{
				EVENT_CODE = rs.getString(index);
				break;
			}

			case 9:
			{
				EVENT_DESCRIPTION = rs.getString(index);
				break;
			}

			case 10:
			{
				EVENT_END_DATETIME = rs.getTimestamp(index);
				break;
			}

			case 11:
			{
				EVENT_PACKAGE_ID = rs.getString(index);
				break;
			}

			case 12:
			{
				EVENT_PACKGE_DESCRIPTION = rs.getString(index);
				break;
			}

			case 13:
			{
				EVENT_PKG_IND = rs.getString(index);
				break;
			}

			case 14:
			{

				// getDouble returns 0 for SQL NULL, so wasNull must be called right after it,
				// before any other read on rs, to tell a real zero price from a missing one.
				final double priceValue = rs.getDouble(index);
				if (rs.wasNull()) {
					EVENT_PRICE = null;
				}
				else {
					EVENT_PRICE = JdkCompatibilityHelperFactory.get().makeDouble(priceValue);
				}

				break;
			}

			case 15:
			{
				EVENT_PROVIDER_ID = rs.getString(index);
				break;
			}

			case 16:
			{
				EVENT_RATING = rs.getString(index);
				break;
			}

			case 17:
			{
				EVENT_STR_DATETIME = rs.getTimestamp(index);
				break;
			}

			case 18:
			{
				STATUS = rs.getString(index);
				break;
			}

			case 19:
			{
				VIRTUAL_CHANNEL = rs.getString(index);
				break;
			}

		}
	}

	public void setParameter(PreparedStatement pstmt, int index, Attribute atr)
		throws SQLException
	{
		// Binds this row's field at the statement parameter position index. setNull needs a type
		// code, so a null field is sent with the SQL type that matches its Java type: VARCHAR for
		// strings, TIMESTAMP for timestamps and DOUBLE for the price.
		int rank = checkRank(atr);
		switch (rank)
		{
			case 0:
			{
				if (APPLICATION_ID == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, APPLICATION_ID);
				break;
			}

			case 1:
			{
				if (BOX_CONTROLLER_ID == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, BOX_CONTROLLER_ID);
				break;
			}

			case 2:
			{
				if (CTCV_CONV_ID == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, CTCV_CONV_ID);
				break;
			}

			case 3:
			{
				if (CTDB_CRE_DATETIME == null) pstmt.setNull(index, Types.TIMESTAMP);
				else pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
				break;
			}

			case 4:
			{
				if (CTDB_LAST_UPDATOR == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, CTDB_LAST_UPDATOR);
				break;
			}

			case 5:
			{
				if (CTDB_UPD_DATETIME == null) pstmt.setNull(index, Types.TIMESTAMP);
				else pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
				break;
			}

			case 6:
			{
				if (EVENT_CANCEL_DATETIME == null) pstmt.setNull(index, Types.TIMESTAMP);
				else pstmt.setTimestamp(index, EVENT_CANCEL_DATETIME);
				break;
			}

			case 7:
			{
				if (EVENT_CATEGORY == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, EVENT_CATEGORY);
				break;
			}

			case 8:
			{
				if (EVENT_CODE == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, EVENT_CODE);
				break;
			}

			case 9:
			{
				if (EVENT_DESCRIPTION == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, EVENT_DESCRIPTION);
				break;
			}

			case 10:
			{
				if (EVENT_END_DATETIME == null) pstmt.setNull(index, Types.TIMESTAMP);
				else pstmt.setTimestamp(index, EVENT_END_DATETIME);
				break;
			}

			case 11:
			{
				if (EVENT_PACKAGE_ID == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, EVENT_PACKAGE_ID);
				break;
			}

			case 12:
			{
				if (EVENT_PACKGE_DESCRIPTION == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, EVENT_PACKGE_DESCRIPTION);
				break;
			}

			case 13:
			{
				if (EVENT_PKG_IND == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, EVENT_PKG_IND);
				break;
			}

			case 14:
			{
				// The price is unboxed only after the null test, because calling doubleValue on a
				// null Double would throw NullPointerException.
				if (EVENT_PRICE == null) pstmt.setNull(index, Types.DOUBLE);
				else pstmt.setDouble(index, EVENT_PRICE.doubleValue());
				break;
			}

			case 15:
			{
				if (EVENT_PROVIDER_ID == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, EVENT_PROVIDER_ID);
				break;
			}

			case 16:
			{
				if (EVENT_RATING == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, EVENT_RATING);
				break;
			}

			case 17:
			{
				if (EVENT_STR_DATETIME == null) pstmt.setNull(index, Types.TIMESTAMP);
				else pstmt.setTimestamp(index, EVENT_STR_DATETIME);
				break;
			}

			case 18:
			{
				if (STATUS == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, STATUS);
				break;
			}

			case 19:
			{
				if (VIRTUAL_CHANNEL == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, VIRTUAL_CHANNEL);
				break;
			}

		}
	}
 
	public boolean isNull(Attribute atr)
	{
		// Tests the field held in memory, not the database. After setAttribute the result reflects
		// the column's SQL NULL, and after a setter it reflects whatever value was last set.
		int rank = checkRank(atr);
		switch (rank)
		{
			case 0:
			{
				return (APPLICATION_ID == null);
			}

			case 1:
			{
				return (BOX_CONTROLLER_ID == null);
			}

			case 2:
			{
				return (CTCV_CONV_ID == null);
			}

			case 3:
			{
				return (CTDB_CRE_DATETIME == null);
			}

			case 4:
			{
				return (CTDB_LAST_UPDATOR == null);
			}

			case 5:
			{
				return (CTDB_UPD_DATETIME == null);
			}

			case 6:
			{
				return (EVENT_CANCEL_DATETIME == null);
			}

			case 7:
			{
				return (EVENT_CATEGORY == null);
			}

			case 8:
			{
				return (EVENT_CODE == null);
			}

			case 9:
			{
				return (EVENT_DESCRIPTION == null);
			}

			case 10:
			{
				return (EVENT_END_DATETIME == null);
			}

			case 11:
			{
				return (EVENT_PACKAGE_ID == null);
			}

			case 12:
			{
				return (EVENT_PACKGE_DESCRIPTION == null);
			}

			case 13:
			{
				return (EVENT_PKG_IND == null);
			}

			case 14:
			{
				return (EVENT_PRICE == null);
			}

			case 15:
			{
				return (EVENT_PROVIDER_ID == null);
			}

			case 16:
			{
				return (EVENT_RATING == null);
			}

			case 17:
			{
				return (EVENT_STR_DATETIME == null);
			}

			case 18:
			{
				return (STATUS == null);
			}

			case 19:
			{
				return (VIRTUAL_CHANNEL == null);
			}

		}
		return false;
	}


	private int checkRank(Attribute atr)
	{
		// Turns an attribute's rank into its column position through _ranks. A rank below zero or
		// at or past the length of _ranks throws EpiIllegalArgumentException carrying the
		// attribute name, so getColumnName, setAttribute, setParameter and isNull all fail the
		// same way on such an attribute.
		int rank = atr.getRank();
		if (rank >= 0 && rank < _ranks.length) return _ranks[rank];
		else
		{
			String msg = Msg.def.get(42, atr.getName());
			throw new EpiIllegalArgumentException(msg);
		}
	}
}
