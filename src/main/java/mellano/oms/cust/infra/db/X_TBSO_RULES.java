/*
 * Maps one row of the X_TBSO_RULES table to a mutable Java object for the JdbcIntermediate data
 * layer. At class load a static block builds _ranks, translating each reflected Attribute's rank
 * into the index of its column name in _cols. setAttribute, setParameter and isNull all call
 * checkRank for that index and switch on it to reach the matching field. Two columns are held as
 * BigDecimal and bound as DECIMAL, the rest as strings.
 */
package mellano.oms.cust.infra.db;

import mellano.epi.datamanager.jdbc.JdbcIntermediate;
import mellano.epi.datamanager.jdbc.Msg;
import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.error.EpiIllegalStateException;
import mellano.epi.reflect.Attribute;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Arrays;
import java.util.List;

public class X_TBSO_RULES implements JdbcIntermediate
{
	/**
	 * Rank-to-column lookup filled once by the static block; its values are the case labels used
	 * below.
	 */
	private static final int _ranks[];
	/**
	 * Alphabetical column list whose positions 0 to 5 must match the case numbers in every switch
	 * of this class.
	 */
	private static final String _cols[] = {
	"ACTION_TYPE"
	, "DAYS_DELAYED"
	, "IS_DELETED"
	, "RULE_ID"
	, "SALES_CHANNEL"
	, "SERVICE_TYPE"
	};
	private static final int _dependencyOrder = 0;
	/**
	 * Stays 0 until setLoadTime receives a larger value.
	 */
	private long _loadTime = 0L;
	private String ACTION_TYPE;
	/**
	 * Numeric columns use BigDecimal, so values keep the scale the driver reports.
	 */
	private BigDecimal DAYS_DELAYED;
	private String IS_DELETED;
	private BigDecimal RULE_ID;
	private String SALES_CHANNEL;
	private String SERVICE_TYPE;
	static {
		Attribute atrs[] = Attribute.getAttributes(X_TBSO_RULES.class);
		_ranks = new int[atrs.length];
		List cols = Arrays.asList(_cols);
		for (int i=0; i<atrs.length; i++) {
			int origRank = atrs[i].getRank();
			// A -1 here means an attribute has no column of the same name, and loading the class
			// aborts with EpiIllegalStateException.
			_ranks[origRank] = cols.indexOf(atrs[i].getName());
			if (_ranks[origRank] == -1) {
				String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(), atrs[i].getName());
				throw new EpiIllegalStateException(msg);
			}
		}
	}

	public String getACTION_TYPE()                      {return ACTION_TYPE;}
	public BigDecimal getDAYS_DELAYED()                 {return DAYS_DELAYED;}
	public String getIS_DELETED()                       {return IS_DELETED;}
	public BigDecimal getRULE_ID()                      {return RULE_ID;}
	public String getSALES_CHANNEL()                    {return SALES_CHANNEL;}
	public String getSERVICE_TYPE()                     {return SERVICE_TYPE;}

	public void setACTION_TYPE(String val)                      {ACTION_TYPE = val;}
	public void setDAYS_DELAYED(BigDecimal val)                 {DAYS_DELAYED = val;}
	public void setIS_DELETED(String val)                       {IS_DELETED = val;}
	public void setRULE_ID(BigDecimal val)                      {RULE_ID = val;}
	public void setSALES_CHANNEL(String val)                    {SALES_CHANNEL = val;}
	public void setSERVICE_TYPE(String val)                     {SERVICE_TYPE = val;}

	public long getLoadTime()
	{
		// Throws rather than return 0, so callers must set a load time before reading it.
		if (_loadTime > 0) return _loadTime;
		String msg = Msg.def.get(42, "getLoadTime()");
		throw new EpiIllegalArgumentException(msg);
	}

	public boolean setLoadTime(long loadTime)
	{
		// Equal or older times are ignored and reported as false, so only a strictly newer time
		// replaces the stored one.
		if (_loadTime < loadTime) {
			_loadTime = loadTime;
			return true;
		}
		return false;
	}

	public String getTableName()
	{
		return "X_TBSO_RULES";
	}

	public String getColumnName(Attribute atr)
	{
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
		// Example: the attribute for DAYS_DELAYED maps to position 1, so its value is read with
		// getBigDecimal at the given ResultSet index.
		int rank = checkRank(atr);
		switch (rank) {
		case 0:
			ACTION_TYPE = rs.getString(index);
			break;
		case 1:
			DAYS_DELAYED = rs.getBigDecimal(index);
			break;
		case 2:
			IS_DELETED = rs.getString(index);
			break;
		case 3:
			RULE_ID = rs.getBigDecimal(index);
			break;
		case 4:
			SALES_CHANNEL = rs.getString(index);
			break;
		case 5:
			SERVICE_TYPE = rs.getString(index);
			break;
		}
	}

	public void setParameter(PreparedStatement pstmt, int index, Attribute atr)
		throws SQLException
	{
		int rank = checkRank(atr);
		switch (rank) {
		case 0:
			if (ACTION_TYPE == null) pstmt.setNull(index, Types.VARCHAR);
			else pstmt.setString(index, ACTION_TYPE);
			break;
		case 1:
			// The numeric columns bind NULL as DECIMAL; the string columns below use VARCHAR.
			if (DAYS_DELAYED == null) pstmt.setNull(index, Types.DECIMAL);
			else pstmt.setBigDecimal(index, DAYS_DELAYED);
			break;
		case 2:
			if (IS_DELETED == null) pstmt.setNull(index, Types.VARCHAR);
			else pstmt.setString(index, IS_DELETED);
			break;
		case 3:
			if (RULE_ID == null) pstmt.setNull(index, Types.DECIMAL);
			else pstmt.setBigDecimal(index, RULE_ID);
			break;
		case 4:
			if (SALES_CHANNEL == null) pstmt.setNull(index, Types.VARCHAR);
			else pstmt.setString(index, SALES_CHANNEL);
			break;
		case 5:
			if (SERVICE_TYPE == null) pstmt.setNull(index, Types.VARCHAR);
			else pstmt.setString(index, SERVICE_TYPE);
			break;
		}
	}

	public boolean isNull(Attribute atr)
	{
		int rank = checkRank(atr);
		switch (rank) {
		case 0:
			return ACTION_TYPE == null;
		case 1:
			return DAYS_DELAYED == null;
		case 2:
			return IS_DELETED == null;
		case 3:
			return RULE_ID == null;
		case 4:
			return SALES_CHANNEL == null;
		case 5:
			return SERVICE_TYPE == null;
		}
		return false; // should never occur
	}

	private int checkRank(Attribute atr)
	{
		// Ranks below 0 or beyond the attribute count end in EpiIllegalArgumentException, so the
		// switches only see positions that exist in _cols.
		int rank = atr.getRank();
		if (rank >= 0 && rank < _ranks.length) {
			return _ranks[rank];
		}
		String msg = Msg.def.get(42, atr.getName());
		throw new EpiIllegalArgumentException(msg);
	}
}
