/*
 * Holds one row of X_TBPAYMENT_SEQ as six nullable fields, one of them the Long NUM_OF_MONTHS, and
 * moves them between JDBC and the object one attribute at a time. At class load the static block
 * maps every reflected Attribute rank to the position of its name in _cols. Each attribute-driven
 * method goes through checkRank to get that position and switches on it, so the column order in
 * _cols fixes the case numbers. A per-instance load time, which can only be set forward, is kept
 * beside the row data.
 */
package mellano.oms.cust.osact.foundation.db;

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
import java.util.Arrays;
import java.util.List;

public class X_TBPAYMENT_SEQ extends OmsAbstractIntermediate implements JdbcIntermediate {

	/**
	 * The entry at an attribute's rank is that attribute's column position in _cols.
	 */
	private static final int _ranks[];
	
	/**
	 * Case numbers in setAttribute, setParameter and isNull are positions in this array; for
	 * example, NUM_OF_MONTHS is 4 and PAY_SEQUENCE is 5.
	 */
	private static final String _cols[] = {"CTDB_CRE_DATETIME",
		"CTDB_LAST_UPDATOR",
		"CTDB_UPD_DATETIME",
		"IS_DEFAULT",
		"NUM_OF_MONTHS",
		"PAY_SEQUENCE"};

	private static final int _dependencyOrder = 0;
	/**
	 * Zero stands for not yet loaded, and getLoadTime throws while it holds.
	 */
	private long _loadTime  = 0L;
	private Timestamp CTDB_CRE_DATETIME;
	private String CTDB_LAST_UPDATOR;
	private Timestamp CTDB_UPD_DATETIME;
	private String IS_DEFAULT;
	private Long NUM_OF_MONTHS;
	private String PAY_SEQUENCE;


	static {
		Attribute atrs[] = Attribute.getAttributes(X_TBPAYMENT_SEQ.class);
		_ranks = new int[atrs.length];
		List cols = Arrays.asList(_cols);
		for (int i = 0; i < atrs.length; ++i) {
			int origRank = atrs[i].getRank();
			_ranks[origRank] = cols.indexOf(atrs[i].getName());
			// An attribute name missing from _cols stops class initialisation with an
			// EpiIllegalStateException.
			if (_ranks[origRank] == -1) {
				String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(), atrs[i].getName());
				throw new EpiIllegalStateException(msg);
			}
		}
	}

	public Timestamp getCTDB_CRE_DATETIME ()
	{
		return CTDB_CRE_DATETIME;
	}

	public String getCTDB_LAST_UPDATOR ()
	{
		return CTDB_LAST_UPDATOR;
	}

	public Timestamp getCTDB_UPD_DATETIME ()
	{
		return CTDB_UPD_DATETIME;
	}

	public String getIS_DEFAULT ()
	{
		return IS_DEFAULT;
	}

	public Long getNUM_OF_MONTHS ()
	{
		return NUM_OF_MONTHS;
	}

	public String getPAY_SEQUENCE ()
	{
		return PAY_SEQUENCE;
	}

	public void setCTDB_CRE_DATETIME (Timestamp val)
	{
		CTDB_CRE_DATETIME = val;
	}

	public void setCTDB_LAST_UPDATOR (String val)
	{
		CTDB_LAST_UPDATOR = val;
	}

	public void setCTDB_UPD_DATETIME (Timestamp val)
	{
		CTDB_UPD_DATETIME = val;
	}

	public void setIS_DEFAULT (String val)
	{
		IS_DEFAULT = val;
	}

	public void setNUM_OF_MONTHS (Long val)
	{
		NUM_OF_MONTHS = val;
	}

	public void setPAY_SEQUENCE (String val)
	{
		PAY_SEQUENCE = val;
	}

	public long getLoadTime ()
	{
		// Only a positive stamp counts as recorded; otherwise the call throws an
		// EpiIllegalArgumentException.
		if (_loadTime > 0)
			return _loadTime;
		String msg = Msg.def.get(42, "getLoadTime()");
		throw new EpiIllegalArgumentException (msg);
	}

	public boolean setLoadTime (long loadTime)
	{
		// Only strictly greater times are stored: from 0, setLoadTime(10) stores 10 and returns
		// true, then a second setLoadTime(10) returns false.
		if (_loadTime < loadTime) {
			_loadTime = loadTime;
			return true;
		}
		return false;
	}

	public String getTableName ()
	{
		return "X_TBPAYMENT_SEQ";
	}

	public String getColumnName (Attribute atr)
	{
		int rank = checkRank(atr);
		return _cols[rank];
	}

	public int getDependencyOrder ()
	{
		return _dependencyOrder;
	}

	public void setAttribute (ResultSet rs,
							  int index,
							  Attribute atr)
		throws SQLException
	{
		int rank = checkRank(atr);
		switch (rank) {
		case 0:
			CTDB_CRE_DATETIME = rs.getTimestamp(index);
			return;
		case 1:
			CTDB_LAST_UPDATOR = rs.getString(index);
			return;
		case 2:
			CTDB_UPD_DATETIME = rs.getTimestamp(index);
			return;
		case 3:
			IS_DEFAULT = rs.getString(index);
			return;
		case 4:
			// getLong yields 0 for SQL NULL, so wasNull is what separates a stored zero from a
			// missing value; only a non-null read is turned into a Long through the compatibility
			// helper.
			long _val4 = rs.getLong(index);
			if (rs.wasNull()) {
				NUM_OF_MONTHS = null;
			} else {
				NUM_OF_MONTHS = JdkCompatibilityHelperFactory.get().makeLong(_val4);
			}
			return;
		case 5:
			PAY_SEQUENCE = rs.getString(index);
			return;
		}
	}

	public void setParameter (PreparedStatement pstmt,
							  int index,
							  Attribute atr)
		throws SQLException
	{
		int rank = checkRank(atr);
		switch (rank) {
		case 0:
			if (CTDB_CRE_DATETIME == null) {
				pstmt.setNull(index, java.sql.Types.TIMESTAMP);
				return;
			}
			pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
			return;
		case 1:
			if (CTDB_LAST_UPDATOR == null) {
				pstmt.setNull(index, java.sql.Types.VARCHAR);
				return;
			}
			pstmt.setString(index, CTDB_LAST_UPDATOR);
			return;
		case 2:
			if (CTDB_UPD_DATETIME == null) {
				pstmt.setNull(index, java.sql.Types.TIMESTAMP);
				return;
			}
			pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
			return;
		case 3:
			if (IS_DEFAULT == null) {
				pstmt.setNull(index, java.sql.Types.VARCHAR);
				return;
			}
			pstmt.setString(index, IS_DEFAULT);
			return;
		case 4:
			// The null test comes first because setLong takes a primitive, and unboxing a null
			// Long would throw a NullPointerException; the null is bound with INTEGER as its SQL
			// type.
			if (NUM_OF_MONTHS == null) {
				pstmt.setNull(index, java.sql.Types.INTEGER);
				return;
			}
			pstmt.setLong(index, NUM_OF_MONTHS);
			return;
		case 5:
			if (PAY_SEQUENCE == null) {
				pstmt.setNull(index, java.sql.Types.VARCHAR);
				return;
			}
			pstmt.setString(index, PAY_SEQUENCE);
			return;
		}
	}

	public boolean isNull (Attribute atr)
	{
		int rank = checkRank(atr);
		switch (rank) {
		case 0:
			return CTDB_CRE_DATETIME == null;
		case 1:
			return CTDB_LAST_UPDATOR == null;
		case 2:
			return CTDB_UPD_DATETIME == null;
		case 3:
			return IS_DEFAULT == null;
		case 4:
			return NUM_OF_MONTHS == null;
		case 5:
			return PAY_SEQUENCE == null;
		}
		// Any column position without a case is reported as not null.
		return false;
	}

	private int checkRank (Attribute atr)
	{
		int rank = atr.getRank();
		// Ranks outside the table built at class load are refused with an
		// EpiIllegalArgumentException before any lookup in _ranks.
		if (rank < 0 || rank >= _ranks.length) {
			String msg = Msg.def.get(42, atr.getName());
			throw new EpiIllegalArgumentException(msg);
		}
		return _ranks[rank];
	}
}
