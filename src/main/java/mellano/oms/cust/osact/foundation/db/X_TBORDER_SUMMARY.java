/*
 * Holds one row of X_TBORDER_SUMMARY as six nullable fields, including an XMLCONTENT byte array
 * stored as a BLOB, and transfers them between JDBC statements and the object by attribute. The
 * static block runs once at class load and builds _ranks. Every attribute-driven method uses
 * _ranks through checkRank to turn an attribute's rank into a position in _cols, and the switch
 * cases follow that column order. Alongside the row data it keeps its own load time, which can
 * only move forward.
 */
package mellano.oms.cust.osact.foundation.db;

import mellano.epi.datamanager.EpiBlob;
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
import java.util.Arrays;
import java.util.List;

public class X_TBORDER_SUMMARY extends OmsAbstractIntermediate implements JdbcIntermediate {

	/**
	 * Maps Attribute rank to column position in _cols; built once at class load and read-only
	 * afterwards.
	 */
	private static final int _ranks[];
	
	/**
	 * Positions 0 to 5 here are the case numbers used by the three switches below, so the two must
	 * change together.
	 */
	private static final String _cols[] = {"CTCV_CONV_ID",
		"CTDB_CRE_DATETIME",
		"CTDB_LAST_UPDATOR",
		"CTDB_UPD_DATETIME",
		"ORDERID",
		"XMLCONTENT"};

	private static final int _dependencyOrder = 0;
	private long _loadTime  = 0L;
	private String CTCV_CONV_ID;
	private Timestamp CTDB_CRE_DATETIME;
	private String CTDB_LAST_UPDATOR;
	private Timestamp CTDB_UPD_DATETIME;
	private String ORDERID;
	private byte[] XMLCONTENT;


	static {
		Attribute atrs[] = Attribute.getAttributes(X_TBORDER_SUMMARY.class);
		_ranks = new int[atrs.length];
		List cols = Arrays.asList(_cols);
		for (int i = 0; i < atrs.length; ++i) {
			int origRank = atrs[i].getRank();
			// An attribute named ORDERID, for example, maps to 4, its index in _cols.
			_ranks[origRank] = cols.indexOf(atrs[i].getName());
			// Any attribute whose name is not a listed column aborts class initialisation with an
			// EpiIllegalStateException.
			if (_ranks[origRank] == -1) {
				String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(), atrs[i].getName());
				throw new EpiIllegalStateException(msg);
			}
		}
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

	public String getORDERID ()
	{
		return ORDERID;
	}

	public byte[] getXMLCONTENT ()
	{
		return XMLCONTENT;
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

	public void setORDERID (String val)
	{
		ORDERID = val;
	}

	public void setXMLCONTENT (byte[] val)
	{
		XMLCONTENT = val;
	}

	public long getLoadTime ()
	{
		// Throws while the stamp is still zero, that is, before setLoadTime has stored a positive
		// time.
		if (_loadTime > 0)
			return _loadTime;
		String msg = Msg.def.get(42, "getLoadTime()");
		throw new EpiIllegalArgumentException (msg);
	}

	public boolean setLoadTime (long loadTime)
	{
		// The stamp only increases; an equal or earlier time is ignored and reported with false.
		if (_loadTime < loadTime) {
			_loadTime = loadTime;
			return true;
		}
		return false;
	}

	public String getTableName ()
	{
		return "X_TBORDER_SUMMARY";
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
			CTCV_CONV_ID = rs.getString(index);
			return;
		case 1:
			CTDB_CRE_DATETIME = rs.getTimestamp(index);
			return;
		case 2:
			CTDB_LAST_UPDATOR = rs.getString(index);
			return;
		case 3:
			CTDB_UPD_DATETIME = rs.getTimestamp(index);
			return;
		case 4:
			ORDERID = rs.getString(index);
			return;
		case 5:
			// The bytes come from the EpiBlob helper, and the wasNull check after the read turns
			// an SQL NULL into a null field, so isNull and setParameter treat the value as absent.
			XMLCONTENT = EpiBlob.getBytes(rs, index);
			if (rs.wasNull()) {
				XMLCONTENT = null;
			}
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
			if (CTCV_CONV_ID == null) {
				pstmt.setNull(index, java.sql.Types.VARCHAR);
				return;
			}
			pstmt.setString(index, CTCV_CONV_ID);
			return;
		case 1:
			if (CTDB_CRE_DATETIME == null) {
				pstmt.setNull(index, java.sql.Types.TIMESTAMP);
				return;
			}
			pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
			return;
		case 2:
			if (CTDB_LAST_UPDATOR == null) {
				pstmt.setNull(index, java.sql.Types.VARCHAR);
				return;
			}
			pstmt.setString(index, CTDB_LAST_UPDATOR);
			return;
		case 3:
			if (CTDB_UPD_DATETIME == null) {
				pstmt.setNull(index, java.sql.Types.TIMESTAMP);
				return;
			}
			pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
			return;
		case 4:
			if (ORDERID == null) {
				pstmt.setNull(index, java.sql.Types.VARCHAR);
				return;
			}
			pstmt.setString(index, ORDERID);
			return;
		case 5:
			// A null array is bound as a BLOB-typed SQL NULL; otherwise the EpiBlob helper binds
			// the bytes.
			if (XMLCONTENT == null) {
				pstmt.setNull(index, java.sql.Types.BLOB);
				return;
			}
			EpiBlob.setBlob(XMLCONTENT, pstmt, index);
			return;
		}
	}

	public boolean isNull (Attribute atr)
	{
		int rank = checkRank(atr);
		switch (rank) {
		case 0:
			return CTCV_CONV_ID == null;
		case 1:
			return CTDB_CRE_DATETIME == null;
		case 2:
			return CTDB_LAST_UPDATOR == null;
		case 3:
			return CTDB_UPD_DATETIME == null;
		case 4:
			return ORDERID == null;
		case 5:
			return XMLCONTENT == null;
		}
		return false;
	}

	private int checkRank (Attribute atr)
	{
		int rank = atr.getRank();
		// Negative ranks, or ranks past the table built at class load, fail with an
		// EpiIllegalArgumentException.
		if (rank < 0 || rank >= _ranks.length) {
			String msg = Msg.def.get(42, atr.getName());
			throw new EpiIllegalArgumentException(msg);
		}
		return _ranks[rank];
	}
}
