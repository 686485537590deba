/*
 * Holds one row of TBITEM_PROVISIONABLE as typed fields and moves values between them and JDBC by
 * attribute. At class load the static block matches each attribute of this class, by name, to a
 * position in _cols; checkRank later turns an attribute's rank into that position, and
 * getColumnName, setAttribute, setParameter and isNull switch on it. setAttribute reads a
 * ResultSet column into a field and setParameter binds a field to a PreparedStatement, so loading
 * and saving share one mapping. A separate load-time stamp only ever moves forward.
 */
package mellano.oms.phd.aamintegration.config.db;

import mellano.epi.datamanager.jdbc.JdbcIntermediate;
import mellano.epi.datamanager.jdbc.Msg;
import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.error.EpiIllegalStateException;
import mellano.epi.reflect.Attribute;
import mellano.epi.util.JdkCompatibilityHelperFactory;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Arrays;
import java.util.List;

/**
 * JDBC intermediate for the TBITEM_PROVISIONABLE table.
 * 
 * 
 */
public class TBITEM_PROVISIONABLE implements JdbcIntermediate {

	// Maps an attribute rank to its column index in _cols
	private static final int[] _ranks;
	/**
	 * The order here is the contract for every switch below: case n handles _cols[n], so inserting
	 * or reordering a name without renumbering the cases would read and write the wrong fields.
	 */
	private static final String[] _cols = { "APPLICATION_ID",
			"CTDB_CRE_DATETIME", "CTDB_LAST_UPDATOR", "CTDB_UPD_DATETIME",
			"IS_REFERENCE", "ITEM_CAPTION", "ITEM_ID", "PCVERSION_ID" };

	static {
		// Runs once at class load; an attribute whose name is not in _cols throws
		// EpiIllegalStateException here, so the class fails to initialize instead of misrouting
		// data later.
		Attribute[] atrs = Attribute
				.getAttributes(TBITEM_PROVISIONABLE.class);
		_ranks = new int[atrs.length];
		List cols = Arrays.asList(_cols);
		for (int i = 0; i < atrs.length; i++) {
			int origRank = atrs[i].getRank();
			// Example: an attribute named ITEM_CAPTION with rank 2 stores _ranks[2] = 5, its index
			// in _cols.
			_ranks[origRank] = cols.indexOf(atrs[i].getName());
			if (_ranks[origRank] == -1) {
				String msg = Msg.def.get(54, atrs[i].getDeclaringClass()
						.getName(), atrs[i].getName());
				throw new EpiIllegalStateException(msg);
			}
		}
	}

	private static final int _dependencyOrder = 0;
	/**
	 * Zero means not yet loaded; getLoadTime throws until setLoadTime has stored a positive value.
	 */
	private long _loadTime = 0;

	private String APPLICATION_ID;
	private Timestamp CTDB_CRE_DATETIME;
	private String CTDB_LAST_UPDATOR;
	private Timestamp CTDB_UPD_DATETIME;
	private Integer IS_REFERENCE;
	private String ITEM_CAPTION;
	private String ITEM_ID;
	private Integer PCVERSION_ID;

	public String getAPPLICATION_ID() {
		return APPLICATION_ID;
	}

	public Timestamp getCTDB_CRE_DATETIME() {
		return CTDB_CRE_DATETIME;
	}

	public String getCTDB_LAST_UPDATOR() {
		return CTDB_LAST_UPDATOR;
	}

	public Timestamp getCTDB_UPD_DATETIME() {
		return CTDB_UPD_DATETIME;
	}

	public Integer getIS_REFERENCE() {
		return IS_REFERENCE;
	}

	public String getITEM_CAPTION() {
		return ITEM_CAPTION;
	}

	public String getITEM_ID() {
		return ITEM_ID;
	}

	public Integer getPCVERSION_ID() {
		return PCVERSION_ID;
	}

	public void setAPPLICATION_ID(String val) {
		APPLICATION_ID = val;
	}

	public void setCTDB_CRE_DATETIME(Timestamp val) {
		CTDB_CRE_DATETIME = val;
	}

	public void setCTDB_LAST_UPDATOR(String val) {
		CTDB_LAST_UPDATOR = val;
	}

	public void setCTDB_UPD_DATETIME(Timestamp val) {
		CTDB_UPD_DATETIME = val;
	}

	public void setIS_REFERENCE(Integer val) {
		IS_REFERENCE = val;
	}

	public void setITEM_CAPTION(String val) {
		ITEM_CAPTION = val;
	}

	public void setITEM_ID(String val) {
		ITEM_ID = val;
	}

	public void setPCVERSION_ID(Integer val) {
		PCVERSION_ID = val;
	}

	/**
	 * See inplace docs in Intermediate Interface.
	 */
	public long getLoadTime() {
		if (_loadTime > 0)
			return _loadTime;
		String msg = Msg.def.get(42, "getLoadTime()");
		throw new EpiIllegalArgumentException(msg);
	}

	/**
	 * See inplace docs in Intermediate Interface.
	 */
	public boolean setLoadTime(long loadTime) {
		// Keeps only a newer time: with 100 stored, 50 returns false and leaves 100, while 200
		// stores 200 and returns true.
		if (_loadTime < loadTime) {
			_loadTime = loadTime;
			return true;
		}
		return false;
	}

	/**
	 * See inplace docs in Intermediate Interface.
	 */
	public String getTableName() {
		return "TBITEM_PROVISIONABLE";
	}

	/**
	 * See inplace docs in Intermediate Interface.
	 */
	public String getColumnName(Attribute atr) {
		// The column index from checkRank picks the name straight out of _cols.
		int rank = checkRank(atr);
		return _cols[rank];
	}

	/**
	 * See inplace docs in Intermediate Interface.
	 */
	public int getDependencyOrder() {
		return _dependencyOrder;
	}

	/**
	 * See inplace docs in Intermediate Interface.
	 */
	public void setAttribute(ResultSet rs, int index, Attribute atr)
			throws SQLException {
		// The switch runs on the column index returned by checkRank, not on the raw attribute
		// rank.
		int rank = checkRank(atr);
		int _tmp;
		switch (rank) {
		case 0:
			APPLICATION_ID = rs.getString(index);
			break;
		case 1:
			CTDB_CRE_DATETIME = rs.getTimestamp(index);
			break;
		case 2:
			CTDB_LAST_UPDATOR = rs.getString(index);
			break;
		case 3:
			CTDB_UPD_DATETIME = rs.getTimestamp(index);
			break;
		case 4:
			// getInt returns 0 for SQL NULL, so wasNull is checked right after it to keep a NULL
			// column as null rather than a stored 0.
			_tmp = rs.getInt(index);
			IS_REFERENCE = rs.wasNull() ? null : JdkCompatibilityHelperFactory
					.get().makeInteger(_tmp);
			break;
		case 5:
			ITEM_CAPTION = rs.getString(index);
			break;
		case 6:
			ITEM_ID = rs.getString(index);
			break;
		case 7:
			_tmp = rs.getInt(index);
			PCVERSION_ID = rs.wasNull() ? null : JdkCompatibilityHelperFactory
					.get().makeInteger(_tmp);
			break;
		}
	}

	/**
	 * See inplace docs in Intermediate Interface.
	 */
	public void setParameter(PreparedStatement pstmt, int index, Attribute atr)
			throws SQLException {
		int rank = checkRank(atr);
		// Null fields are bound with setNull and the SQL type matching the column, since the typed
		// setters cannot take null; Integer values are unboxed by setInt.
		switch (rank) {
		case 0:
			if (APPLICATION_ID == null)
				pstmt.setNull(index, Types.VARCHAR);
			else
				pstmt.setString(index, APPLICATION_ID);
			break;
		case 1:
			if (CTDB_CRE_DATETIME == null)
				pstmt.setNull(index, Types.TIMESTAMP);
			else
				pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
			break;
		case 2:
			if (CTDB_LAST_UPDATOR == null)
				pstmt.setNull(index, Types.VARCHAR);
			else
				pstmt.setString(index, CTDB_LAST_UPDATOR);
			break;
		case 3:
			if (CTDB_UPD_DATETIME == null)
				pstmt.setNull(index, Types.TIMESTAMP);
			else
				pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
			break;
		case 4:
			if (IS_REFERENCE == null)
				pstmt.setNull(index, Types.INTEGER);
			else
				pstmt.setInt(index, IS_REFERENCE);
			break;
		case 5:
			if (ITEM_CAPTION == null)
				pstmt.setNull(index, Types.VARCHAR);
			else
				pstmt.setString(index, ITEM_CAPTION);
			break;
		case 6:
			if (ITEM_ID == null)
				pstmt.setNull(index, Types.VARCHAR);
			else
				pstmt.setString(index, ITEM_ID);
			break;
		case 7:
			if (PCVERSION_ID == null)
				pstmt.setNull(index, Types.INTEGER);
			else
				pstmt.setInt(index, PCVERSION_ID);
			break;
		}
	}

	/*
	 * See inplace docs in Intermediate Interface.
	 */
	public boolean isNull(Attribute atr) {
		int rank = checkRank(atr);
		switch (rank) {
		case 0:
			return APPLICATION_ID == null;
		case 1:
			return CTDB_CRE_DATETIME == null;
		case 2:
			return CTDB_LAST_UPDATOR == null;
		case 3:
			return CTDB_UPD_DATETIME == null;
		case 4:
			return IS_REFERENCE == null;
		case 5:
			return ITEM_CAPTION == null;
		case 6:
			return ITEM_ID == null;
		case 7:
			return PCVERSION_ID == null;
		}
		// Not reached for mapped attributes, since every _ranks entry is a position in _cols, from
		// 0 to 7.
		return false;
	}

	/*
	 * Maps the rank of an attribute to its column index.
	 * 
	 * @param atr Attribute of this intermediate
	 * 
	 * @return The column index of the attribute
	 * 
	 * @throws EpiIllegalArgumentException due to attribute out of range
	 */
	private int checkRank(Attribute atr) {
		int rank = atr.getRank();
		// Rejects a rank outside the _ranks table with EpiIllegalArgumentException before
		// indexing, so an out-of-range rank fails with this error rather than
		// ArrayIndexOutOfBoundsException.
		if (rank < 0 || rank >= _ranks.length) {
			String msg = Msg.def.get(42, atr.getName());
			throw new EpiIllegalArgumentException(msg);
		}
		return _ranks[rank];
	}
}
