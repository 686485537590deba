/*
 * Keeps the nine X_TBNOTIF columns in typed fields and exchanges them with JDBC per attribute.
 * During class load, a static block turns each reflected attribute's rank into the position of its
 * name in the column list. checkRank applies that table, so setAttribute, setParameter, isNull and
 * getColumnName all agree on which field a given attribute means. ENABLED is the only numeric
 * column and is held as a nullable Float; the load time only moves forward and must be positive to
 * be read.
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
import java.sql.Types;
import java.util.Arrays;
import java.util.List;

public class X_TBNOTIF
	extends OmsAbstractIntermediate
	 implements JdbcIntermediate
 {
	private long _loadTime = 0L;
	private static final int[] _ranks;
	/**
	 * Entries must match attribute names exactly, APLICATOIN_ID included, or class loading fails.
	 * Their order gives the case numbers 0 to 8 used below.
	 */
	private static final String[] _cols = { 
		"APLICATOIN_ID",
		"CTCV_CONV_ID",
		"CTDB_CRE_DATETIME",
		"CTDB_LAST_UPDATOR",
		"CTDB_UPD_DATETIME",
		"ENABLED",
		"LANGUAGE",
		"NOTIF_CODE",
		"NOTIF_TEXT"
	};
	static {
		// Runs once per class load, after _cols is in place because that array is declared above.
		Attribute[] atrs = Attribute.getAttributes(X_TBNOTIF.class);
		_ranks = new int[atrs.length];
		List cols = Arrays.asList(_cols);
		for (int i = 0; i < atrs.length; i++) {
			final int origRank = atrs[i].getRank();
			// For example, an attribute named NOTIF_TEXT with rank 0 sets _ranks[0] = 8, so case 8
			// reads and binds NOTIF_TEXT for it.
			_ranks[origRank] = cols.indexOf(atrs[i].getName());
			if (_ranks[origRank] == -1) {
				String msg = Msg.def.get(54,
					atrs[i].getDeclaringClass().getName(),
					atrs[i].getName());
				throw new EpiIllegalStateException(msg);
			}
		}
	}
	private String APLICATOIN_ID;
	private String CTCV_CONV_ID;
	private Timestamp CTDB_CRE_DATETIME;
	private String CTDB_LAST_UPDATOR;
	private Timestamp CTDB_UPD_DATETIME;
	private Float ENABLED;
	private String LANGUAGE;
	private String NOTIF_CODE;
	private String NOTIF_TEXT;

	public String getAPLICATOIN_ID() {
		return APLICATOIN_ID;
	}

	public String getCTCV_CONV_ID() {
		return CTCV_CONV_ID;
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

	public Float getENABLED() {
		return ENABLED;
	}

	public String getLANGUAGE() {
		return LANGUAGE;
	}

	public String getNOTIF_CODE() {
		return NOTIF_CODE;
	}

	public String getNOTIF_TEXT() {
		return NOTIF_TEXT;
	}

	public void setAPLICATOIN_ID(final String val) {
		APLICATOIN_ID = val;
	}

	public void setCTCV_CONV_ID(final String val) {
		CTCV_CONV_ID = val;
	}

	public void setCTDB_CRE_DATETIME(final Timestamp val) {
		CTDB_CRE_DATETIME = val;
	}

	public void setCTDB_LAST_UPDATOR(final String val) {
		CTDB_LAST_UPDATOR = val;
	}

	public void setCTDB_UPD_DATETIME(final Timestamp val) {
		CTDB_UPD_DATETIME = val;
	}

	public void setENABLED(final Float val) {
		ENABLED = val;
	}

	public void setLANGUAGE(final String val) {
		LANGUAGE = val;
	}

	public void setNOTIF_CODE(final String val) {
		NOTIF_CODE = val;
	}

	public void setNOTIF_TEXT(final String val) {
		NOTIF_TEXT = val;
	}

	/**
	 * Fails with EpiIllegalArgumentException (message 42) while the load time is still the initial
	 * 0.
	 */
	public long getLoadTime() {
		if (_loadTime > 0L) {
			return _loadTime;
		} else {
			final String msg = Msg.def.get(42, "getLoadTime()");
			throw new EpiIllegalArgumentException(msg);
		}
	}

	/**
	 * Rejects any time not greater than the stored one: from 0, setting 5 returns true, and then
	 * setting 5 again returns false.
	 */
	public boolean setLoadTime(final long loadTime) {
		if (_loadTime < loadTime) {
			_loadTime = loadTime;
			return true;
		}
		return false;
	}

	public String getTableName() {
		return "X_TBNOTIF";
	}

	public String getColumnName(final Attribute atr) {
		final int rank = checkRank(atr);
		return _cols[rank];
	}

	public int getDependencyOrder() {
		return _dependencyOrder;
	}

	private static final int _dependencyOrder = 0;

  /**
   * Copies the value at column index of rs into the field for the attribute; index is the
   * result-set column, while the switch uses the position from checkRank.
   */
  public void setAttribute(final ResultSet rs, final int index, final Attribute atr) throws SQLException {
		final int rank = checkRank(atr);
		switch (rank) {
		case 0:
			APLICATOIN_ID = rs.getString(index);
			break;
		case 1:
			CTCV_CONV_ID = rs.getString(index);
			break;
		case 2:
			CTDB_CRE_DATETIME = rs.getTimestamp(index);
			break;
		case 3:
			CTDB_LAST_UPDATOR = rs.getString(index);
			break;
		case 4:
			CTDB_UPD_DATETIME = rs.getTimestamp(index);
			break;
		case 5:
            // getFloat returns 0 for SQL NULL, so wasNull is checked at once to keep NULL apart
            // from a real 0.0.
            float _val5 = rs.getFloat(index);
			if (rs.wasNull()) {
				ENABLED = null;
			} else {
				// A non-null float is boxed through the JdkCompatibilityHelperFactory helper
				// rather than by autoboxing.
				ENABLED = JdkCompatibilityHelperFactory.get().makeFloat(_val5);
			}
			break;
		case 6:
			LANGUAGE = rs.getString(index);
			break;
		case 7:
			NOTIF_CODE = rs.getString(index);
			break;
		case 8:
			NOTIF_TEXT = rs.getString(index);
			break;
		}
	}

	/**
	 * Binds the field for the attribute at parameter index, using each column's own JDBC type when
	 * the field is null.
	 */
	public void setParameter(final PreparedStatement pstmt, final int index, final Attribute atr) throws SQLException {
		final int rank = checkRank(atr);
		switch (rank) {
		case 0:
			if (APLICATOIN_ID == null) {
				pstmt.setNull(index, Types.VARCHAR);
			} else {
				pstmt.setString(index, APLICATOIN_ID);
			}
			break;
		case 1:
			if (CTCV_CONV_ID == null) {
				pstmt.setNull(index, Types.VARCHAR);
			} else {
				pstmt.setString(index, CTCV_CONV_ID);
			}
			break;
		case 2:
			if (CTDB_CRE_DATETIME == null) {
				pstmt.setNull(index, Types.TIMESTAMP);
			} else {
				pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
			}
			break;
		case 3:
			if (CTDB_LAST_UPDATOR == null) {
				pstmt.setNull(index, Types.VARCHAR);
			} else {
				pstmt.setString(index, CTDB_LAST_UPDATOR);
			}
			break;
		case 4:
			if (CTDB_UPD_DATETIME == null) {
				pstmt.setNull(index, Types.TIMESTAMP);
			} else {
				pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
			}
			break;
		case 5:
			if (ENABLED == null) {
				pstmt.setNull(index, Types.FLOAT);
			} else {
				// ENABLED is unboxed to float here; the null branch above keeps this from throwing
				// NullPointerException.
				pstmt.setFloat(index, ENABLED);
			}
			break;
		case 6:
			if (LANGUAGE == null) {
				pstmt.setNull(index, Types.VARCHAR);
			} else {
				pstmt.setString(index, LANGUAGE);
			}
			break;
		case 7:
			if (NOTIF_CODE == null) {
				pstmt.setNull(index, Types.VARCHAR);
			} else {
				pstmt.setString(index, NOTIF_CODE);
			}
			break;
		case 8:
			if (NOTIF_TEXT == null) {
				pstmt.setNull(index, Types.VARCHAR);
			} else {
				pstmt.setString(index, NOTIF_TEXT);
			}
			break;
		}
	}

	/**
	 * Answers from the in-memory field only and does not consult the database.
	 */
	public boolean isNull(final Attribute atr) {
		final int rank = checkRank(atr);
		switch (rank) {
		case 0:
			return APLICATOIN_ID == null;
		case 1:
			return CTCV_CONV_ID == null;
		case 2:
			return CTDB_CRE_DATETIME == null;
		case 3:
			return CTDB_LAST_UPDATOR == null;
		case 4:
			return CTDB_UPD_DATETIME == null;
		case 5:
			return ENABLED == null;
		case 6:
			return LANGUAGE == null;
		case 7:
			return NOTIF_CODE == null;
		case 8:
			return NOTIF_TEXT == null;
		}
		// Falls through only for a position outside 0 to 8, which the static table never stores.
		return false;
	}

	/**
	 * The rank must lie between 0 and the length of _ranks minus one; any other rank throws
	 * EpiIllegalArgumentException naming the attribute.
	 */
	private int checkRank(final Attribute atr) {
		final int rank = atr.getRank();
		if (rank >= 0 && rank < _ranks.length) {
			return _ranks[rank];
		} else {
			final String msg = Msg.def.get(42, atr.getName());
			throw new EpiIllegalArgumentException(msg);
		}
	}
}
