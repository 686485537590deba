/*
 * Holds one row of the X_TBNRIS_PRODUCT_TYPE table as nine nullable String and Timestamp fields,
 * and moves them to and from JDBC one attribute at a time. When the class loads, the static block
 * pairs each reflected Attribute rank with a column position in _cols. It fails class loading if
 * any attribute name has no matching column. Every attribute-driven method then goes through
 * checkRank to turn the attribute's rank into that column position and switches on it, so the case
 * numbers follow the order of _cols rather than the order of the fields. A separate per-instance
 * load time can only move forward.
 */
package mellano.oms.cust.osact.foundation.db;

import mellano.epi.datamanager.jdbc.JdbcIntermediate;
import mellano.epi.datamanager.jdbc.Msg;
import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.error.EpiIllegalStateException;
import mellano.epi.reflect.Attribute;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

public class X_TBNRIS_PRODUCT_TYPE implements JdbcIntermediate {

	/**
	 * Indexed by Attribute rank; each entry holds the position of that attribute's column in
	 * _cols, filled once in the static block and only read afterwards.
	 */
	private static final int _ranks[];
	
	/**
	 * This order fixes the case numbers in setAttribute, setParameter and isNull, so reordering or
	 * inserting a name means renumbering those switches too; names must equal the attribute names
	 * exactly, since they are found with indexOf.
	 */
	private static final String _cols[] = {"ACQUISITION_TYPE",
		"CODB_CODE",
		"CTCV_CONV_ID",
		"CTDB_CRE_DATETIME",
		"CTDB_LAST_UPDATOR",
		"CTDB_UPD_DATETIME",
		"EPC_COMP_CODE",
		"SKU",
		"APPLICATION_ID"};

	private static final int _dependencyOrder = 0;
	/**
	 * Zero means no load time has been recorded yet, and getLoadTime refuses to return it.
	 */
	private long _loadTime  = 0L;
	private String ACQUISITION_TYPE;
	private String APPLICATION_ID;
	private String CODB_CODE;
	private String CTCV_CONV_ID;
	private Timestamp CTDB_CRE_DATETIME;
	private String CTDB_LAST_UPDATOR;
	private Timestamp CTDB_UPD_DATETIME;
	private String EPC_COMP_CODE;
	private String SKU;


	static {
		Attribute atrs[] = Attribute.getAttributes(X_TBNRIS_PRODUCT_TYPE.class);
		_ranks = new int[atrs.length];
		List cols = Arrays.asList(_cols);
		for (int i = 0; i < atrs.length; ++i) {
			int origRank = atrs[i].getRank();
			// For example, an attribute named SKU maps to 7, its position in _cols, whatever its
			// own rank is.
			_ranks[origRank] = cols.indexOf(atrs[i].getName());
			// indexOf gives -1 for a name absent from _cols, and the class then refuses to
			// initialise rather than keep an unusable mapping.
			if (_ranks[origRank] == -1) {
				String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(), atrs[i].getName());
				throw new EpiIllegalStateException(msg);
			}
		}
	}

	public String getACQUISITION_TYPE ()
	{
		return ACQUISITION_TYPE;
	}

	public String getAPPLICATION_ID ()
	{
		return APPLICATION_ID;
	}

	public String getCODB_CODE ()
	{
		return CODB_CODE;
	}

	public String getCTCV_CONV_ID ()
	{
		return CTCV_CONV_ID;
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

	public String getEPC_COMP_CODE ()
	{
		return EPC_COMP_CODE;
	}

	public String getSKU ()
	{
		return SKU;
	}

	public void setACQUISITION_TYPE (String val)
	{
		ACQUISITION_TYPE = val;
	}

	public void setAPPLICATION_ID (String val)
	{
		APPLICATION_ID = val;
	}

	public void setCODB_CODE (String val)
	{
		CODB_CODE = val;
	}

	public void setCTCV_CONV_ID (String val)
	{
		CTCV_CONV_ID = val;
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

	public void setEPC_COMP_CODE (String val)
	{
		EPC_COMP_CODE = val;
	}

	public void setSKU (String val)
	{
		SKU = val;
	}

	public long getLoadTime ()
	{
		// Only a positive stamp is returned; before any successful setLoadTime with a positive
		// value, the call throws.
		if (_loadTime > 0)
			return _loadTime;
		String msg = Msg.def.get(42, "getLoadTime()");
		throw new EpiIllegalArgumentException (msg);
	}

	public boolean setLoadTime (long loadTime)
	{
		// Accepts only a strictly later time: with 100 stored, 50 or 100 leaves it unchanged and
		// returns false, while 200 replaces it and returns true.
		if (_loadTime < loadTime) {
			_loadTime = loadTime;
			return true;
		}
		return false;
	}

	public String getTableName ()
	{
		return "X_TBNRIS_PRODUCT_TYPE";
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
		// Reads the column at the given result-set index into the field chosen by the attribute's
		// column position; getString and getTimestamp give null for SQL NULL, so the fields mirror
		// database nulls.
		int rank = checkRank(atr);
		switch (rank) {
		case 0:
			ACQUISITION_TYPE = rs.getString(index);
			return;
		case 1:
			CODB_CODE = rs.getString(index);
			return;
		case 2:
			CTCV_CONV_ID = rs.getString(index);
			return;
		case 3:
			CTDB_CRE_DATETIME = rs.getTimestamp(index);
			return;
		case 4:
			CTDB_LAST_UPDATOR = rs.getString(index);
			return;
		case 5:
			CTDB_UPD_DATETIME = rs.getTimestamp(index);
			return;
		case 6:
			EPC_COMP_CODE = rs.getString(index);
			return;
		case 7:
			SKU = rs.getString(index);
			return;
		case 8:
			APPLICATION_ID = rs.getString(index);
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
			// Null fields are bound with setNull and the JDBC type matching the column, VARCHAR
			// for strings and TIMESTAMP for the two datetimes.
			if (ACQUISITION_TYPE == null) {
				pstmt.setNull(index, java.sql.Types.VARCHAR);
				return;
			}
			pstmt.setString(index, ACQUISITION_TYPE);
			return;
		case 1:
			if (CODB_CODE == null) {
				pstmt.setNull(index, java.sql.Types.VARCHAR);
				return;
			}
			pstmt.setString(index, CODB_CODE);
			return;
		case 2:
			if (CTCV_CONV_ID == null) {
				pstmt.setNull(index, java.sql.Types.VARCHAR);
				return;
			}
			pstmt.setString(index, CTCV_CONV_ID);
			return;
		case 3:
			if (CTDB_CRE_DATETIME == null) {
				pstmt.setNull(index, java.sql.Types.TIMESTAMP);
				return;
			}
			pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
			return;
		case 4:
			if (CTDB_LAST_UPDATOR == null) {
				pstmt.setNull(index, java.sql.Types.VARCHAR);
				return;
			}
			pstmt.setString(index, CTDB_LAST_UPDATOR);
			return;
		case 5:
			if (CTDB_UPD_DATETIME == null) {
				pstmt.setNull(index, java.sql.Types.TIMESTAMP);
				return;
			}
			pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
			return;
		case 6:
			if (EPC_COMP_CODE == null) {
				pstmt.setNull(index, java.sql.Types.VARCHAR);
				return;
			}
			pstmt.setString(index, EPC_COMP_CODE);
			return;
		case 7:
			if (SKU == null) {
				pstmt.setNull(index, java.sql.Types.VARCHAR);
				return;
			}
			pstmt.setString(index, SKU);
			return;
		case 8:
			if (APPLICATION_ID == null) {
				pstmt.setNull(index, java.sql.Types.VARCHAR);
				return;
			}
			pstmt.setString(index, APPLICATION_ID);
			return;
		}
	}

	public boolean isNull (Attribute atr)
	{
		int rank = checkRank(atr);
		switch (rank) {
		case 0:
			return ACQUISITION_TYPE == null;
		case 1:
			return CODB_CODE == null;
		case 2:
			return CTCV_CONV_ID == null;
		case 3:
			return CTDB_CRE_DATETIME == null;
		case 4:
			return CTDB_LAST_UPDATOR == null;
		case 5:
			return CTDB_UPD_DATETIME == null;
		case 6:
			return EPC_COMP_CODE == null;
		case 7:
			return SKU == null;
		case 8:
			return APPLICATION_ID == null;
		}
		return false;
	}

	private int checkRank (Attribute atr)
	{
		int rank = atr.getRank();
		// Ranks outside the table built at class load are rejected with an
		// EpiIllegalArgumentException before any switch sees them.
		if (rank < 0 || rank >= _ranks.length) {
			String msg = Msg.def.get(42, atr.getName());
			throw new EpiIllegalArgumentException(msg);
		}
		return _ranks[rank];
	}
}
