package mellano.oms.cust.osproduct.db;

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

/**
 * Maps the TBAP_TECH_IMPL row to fields. Each field's column position in _cols is the case label
 * in setAttribute, setParameter and isNull. Inserting or reordering a column shifts every later
 * case, so all three switches must change together.
 */
public class TBAP_TECH_IMPL extends OmsAbstractIntermediate implements
		JdbcIntermediate {
	/**
	 * _ranks array translates the attribute's rank
	 * to the index of this attribute in _cols array.<br>
	 * For example, if the rank of the attribute "X"
	 * is 7 and the index of "X" in _cols is 4, _ranks[7] contains 4.<br>
	 */
	private final static int[] _ranks;
	
      // Field names of the default MODEL associated with the Intermediate
	private final static String[] _cols = new String[] {
	"AGREEMENT_ID",
	"ALIGNMENT_DATE",
	"AP_ID",
	"AP_VERSION_ID",
	"COMMITMENT_END_DATE",
	"COMMITMENT_START_DATE",
	"CONSUMER_BUSINESS",
	"COUPON_CODE",
	"CTCV_CONV_ID",
	"CTDB_CRE_DATETIME",
	"CTDB_LAST_UPDATOR",
	"CTDB_UPD_DATETIME",
	"DWELLING_CODE",
	"HHID",
	"MDU_SU",
	"PREVIOUS_COUPON_ID",
	"PREV_TOTAL_RC_AMOUNT",
	"SAM_KEY",
	"TIMEZONE_ID",
	"TOTAL_RC_AMOUNT",
	};

	/**
	 * Dependency order of the table associated with this intermediate.
	 */
	private final static int _dependencyOrder = 0;
	/**
	 * Zero means no load time has been recorded yet.
	 */
	private long _loadTime = 0;

	/**
	 * Data fields of the default MODEL associated with the Intermediate class
	 */
	private String AGREEMENT_ID;

	private Timestamp ALIGNMENT_DATE;

	private String AP_ID;

	private String AP_VERSION_ID;

	private Timestamp COMMITMENT_END_DATE;

	private Timestamp COMMITMENT_START_DATE;

	private String CONSUMER_BUSINESS;

	private String COUPON_CODE;

	private String CTCV_CONV_ID;

	private Timestamp CTDB_CRE_DATETIME;

	private String CTDB_LAST_UPDATOR;

	private Timestamp CTDB_UPD_DATETIME;

	private String DWELLING_CODE;

	private String HHID;

	private String MDU_SU;

	private String PREVIOUS_COUPON_ID;

	private Double PREV_TOTAL_RC_AMOUNT;

	private String SAM_KEY;

	private String TIMEZONE_ID;

	private Double TOTAL_RC_AMOUNT;


	public String getAGREEMENT_ID() {
		return this.AGREEMENT_ID;
	}

	public Timestamp getALIGNMENT_DATE() {
		return this.ALIGNMENT_DATE;
	}

	public String getAP_ID() {
		return this.AP_ID;
	}

	public String getAP_VERSION_ID() {
		return this.AP_VERSION_ID;
	}

	public Timestamp getCOMMITMENT_END_DATE() {
		return this.COMMITMENT_END_DATE;
	}

	public Timestamp getCOMMITMENT_START_DATE() {
		return this.COMMITMENT_START_DATE;
	}

	public String getCONSUMER_BUSINESS() {
		return this.CONSUMER_BUSINESS;
	}

	public String getCOUPON_CODE() {
		return this.COUPON_CODE;
	}

	public String getCTCV_CONV_ID() {
		return this.CTCV_CONV_ID;
	}

	public Timestamp getCTDB_CRE_DATETIME() {
		return this.CTDB_CRE_DATETIME;
	}

	public String getCTDB_LAST_UPDATOR() {
		return this.CTDB_LAST_UPDATOR;
	}

	public Timestamp getCTDB_UPD_DATETIME() {
		return this.CTDB_UPD_DATETIME;
	}

	public String getDWELLING_CODE() {
		return this.DWELLING_CODE;
	}

	public String getHHID() {
		return this.HHID;
	}

	public String getMDU_SU() {
		return this.MDU_SU;
	}

	public String getPREVIOUS_COUPON_ID() {
		return this.PREVIOUS_COUPON_ID;
	}

	public Double getPREV_TOTAL_RC_AMOUNT() {
		return this.PREV_TOTAL_RC_AMOUNT;
	}

	public String getSAM_KEY() {
		return this.SAM_KEY;
	}

	public String getTIMEZONE_ID() {
		return this.TIMEZONE_ID;
	}

	public Double getTOTAL_RC_AMOUNT() {
		return this.TOTAL_RC_AMOUNT;
	}


	public void setAGREEMENT_ID(String val) {
		this.AGREEMENT_ID = val;
	}

	public void setALIGNMENT_DATE(Timestamp val) {
		this.ALIGNMENT_DATE = val;
	}

	public void setAP_ID(String val) {
		this.AP_ID = val;
	}

	public void setAP_VERSION_ID(String val) {
		this.AP_VERSION_ID = val;
	}

	public void setCOMMITMENT_END_DATE(Timestamp val) {
		this.COMMITMENT_END_DATE = val;
	}

	public void setCOMMITMENT_START_DATE(Timestamp val) {
		this.COMMITMENT_START_DATE = val;
	}

	public void setCONSUMER_BUSINESS(String val) {
		this.CONSUMER_BUSINESS = val;
	}

	public void setCOUPON_CODE(String val) {
		this.COUPON_CODE = val;
	}

	public void setCTCV_CONV_ID(String val) {
		this.CTCV_CONV_ID = val;
	}

	public void setCTDB_CRE_DATETIME(Timestamp val) {
		this.CTDB_CRE_DATETIME = val;
	}

	public void setCTDB_LAST_UPDATOR(String val) {
		this.CTDB_LAST_UPDATOR = val;
	}

	public void setCTDB_UPD_DATETIME(Timestamp val) {
		this.CTDB_UPD_DATETIME = val;
	}

	public void setDWELLING_CODE(String val) {
		this.DWELLING_CODE = val;
	}

	public void setHHID(String val) {
		this.HHID = val;
	}

	public void setMDU_SU(String val) {
		this.MDU_SU = val;
	}

	public void setPREVIOUS_COUPON_ID(String val) {
		this.PREVIOUS_COUPON_ID = val;
	}

	public void setPREV_TOTAL_RC_AMOUNT(Double val) {
		this.PREV_TOTAL_RC_AMOUNT = val;
	}

	public void setSAM_KEY(String val) {
		this.SAM_KEY = val;
	}

	public void setTIMEZONE_ID(String val) {
		this.TIMEZONE_ID = val;
	}

	public void setTOTAL_RC_AMOUNT(Double val) {
		this.TOTAL_RC_AMOUNT = val;
	}


	static {
		Attribute[] atrs = Attribute.getAttributes(TBAP_TECH_IMPL.class);
		// The table is sized by the attribute count, so ranks must run from 0 to count minus one.
		// A rank at or above the count makes class initialization fail with an array index error.
		_ranks = new int[atrs.length];
		List cols = Arrays.asList(_cols);
		for (int i = 0; i < atrs.length; i++) {
			int origRank = atrs[i].getRank();
			// indexOf compares names with equals, so each attribute name must match a _cols entry
			// exactly, including case.
			_ranks[origRank] = cols.indexOf(atrs[i].getName());
			// A name missing from _cols stops class loading with message 54. A new field needs its
			// column added to _cols in the same change.
			if (_ranks[origRank] == -1) {
				String msg = Msg.def.get(54,atrs[i].getDeclaringClass().getName(),
						atrs[i].getName());
				throw new EpiIllegalStateException(msg);
			}
		}
	}

	/**
	 * Method for accessing the load time<br>
	 * 
	 * @return The timestamp representing the load time of the entity
	 *         belonging to this intermediate.
	 */
	public long getLoadTime() {
		// _loadTime starts at 0 and setLoadTime only raises it, so this throws until a positive
		// time has been stored. Zero or negative times never count as loaded.
		if (_loadTime > 0) {
			return _loadTime;
		}
		String msg = Msg.def.get(42, "getLoadTime()");
		throw new EpiIllegalArgumentException(msg);
	}

	/**
	 * Method for setting the load time; only a later time replaces the
	 * existing one<br>
	 * 
	 * @param loadTime -
	 *          A timestamp representing the time this intermediate was loaded.
	 * @return true if the load time was changed
	 */
	public boolean setLoadTime(long loadTime) {
		// An equal time is rejected as well. For example, with 500 stored, 500 returns false and
		// 501 replaces it.
		if (_loadTime >= loadTime) {
			return false;
		}
		_loadTime = loadTime;
		return true;
	}

	/**
	 * Returns the name of the table associated with this intermediate class<br>
	 * 
	 * @return The name of the table that provides the data
	 */
	public String getTableName() {
		// The table name is fixed and matches the class name.
		return "TBAP_TECH_IMPL";
	}

	/**
	 * Returns the name of the Database Column associated with this Attribute
	 * 
	 * @param atr -
	 *          The Attribute for which the Column name is requested
	 * @return The Column name associated with the attribute provided<br>
	 */
	public String getColumnName(Attribute atr) {
		int rank = checkRank(atr);
		return _cols[rank];
	}

	/**
	 * Returns the dependency order of this intermediate.
	 * 
	 * @return The dependency order
	 */
	public int getDependencyOrder() {
		// This intermediate always reports dependency order 0.
		return _dependencyOrder;
	}

	/**
	 * Reads a value from a ResultSet, according to the rank of the Attribute.<br>
	 * 
	 * @param rs -
	 *          The ResultSet from which the value is to be read
	 * @param index -
	 *          The index of the column in the ResultSet
	 * @param atr -
	 *          The Attribute whose value is to be read, this function assumes
	 *          value belongs/fits to this attribute.
	 * 
	 * @throws SQLException
	 */
	public void setAttribute(ResultSet rs, int index, Attribute atr)
			throws SQLException {
		int rank = checkRank(atr);
		switch (rank) {
      // String type
		case 0:
			// getString and getTimestamp already return null for SQL NULL, so String and Timestamp
			// cases need no wasNull check.
			this.AGREEMENT_ID  = rs.getString(index);
			break;
      // Timestamp type
		case 1:
			this.ALIGNMENT_DATE  = rs.getTimestamp(index);
			break;
      // String type
		case 2:
			this.AP_ID  = rs.getString(index);
			break;
      // String type
		case 3:
			this.AP_VERSION_ID  = rs.getString(index);
			break;
      // Timestamp type
		case 4:
			this.COMMITMENT_END_DATE  = rs.getTimestamp(index);
			break;
      // Timestamp type
		case 5:
			this.COMMITMENT_START_DATE  = rs.getTimestamp(index);
			break;
      // String type
		case 6:
			this.CONSUMER_BUSINESS  = rs.getString(index);
			break;
      // String type
		case 7:
			this.COUPON_CODE  = rs.getString(index);
			break;
      // String type
		case 8:
			this.CTCV_CONV_ID  = rs.getString(index);
			break;
      // Timestamp type
		case 9:
			this.CTDB_CRE_DATETIME  = rs.getTimestamp(index);
			break;
      // String type
		case 10:
			this.CTDB_LAST_UPDATOR  = rs.getString(index);
			break;
      // Timestamp type
		case 11:
			this.CTDB_UPD_DATETIME  = rs.getTimestamp(index);
			break;
      // String type
		case 12:
			this.DWELLING_CODE  = rs.getString(index);
			break;
      // String type
		case 13:
			this.HHID  = rs.getString(index);
			break;
      // String type
		case 14:
			this.MDU_SU  = rs.getString(index);
			break;
      // String type
		case 15:
			this.PREVIOUS_COUPON_ID  = rs.getString(index);
			break;
      // Double type
		case 16:
			// getDouble returns 0 for SQL NULL. wasNull must be checked right after this read,
			// before any other getter on rs, to tell NULL from a real 0.0.
			double _PREV_TOTAL_RC_AMOUNT_D = rs.getDouble(index);
			if (rs.wasNull()) {
				this.PREV_TOTAL_RC_AMOUNT  = null;
			}
			else {
				this.PREV_TOTAL_RC_AMOUNT  = JdkCompatibilityHelperFactory.
					get().makeDouble(_PREV_TOTAL_RC_AMOUNT_D);
			}
			break;
      // String type
		case 17:
			this.SAM_KEY  = rs.getString(index);
			break;
      // String type
		case 18:
			this.TIMEZONE_ID  = rs.getString(index);
			break;
      // Double type
		case 19:
			// Same NULL handling as PREV_TOTAL_RC_AMOUNT: wasNull is checked right after getDouble
			// so NULL stays null instead of becoming 0.0.
			double _TOTAL_RC_AMOUNT_D = rs.getDouble(index);
			if (rs.wasNull()) {
				this.TOTAL_RC_AMOUNT  = null;
			}
			else {
				this.TOTAL_RC_AMOUNT  = JdkCompatibilityHelperFactory.
					get().makeDouble(_TOTAL_RC_AMOUNT_D);
			}
			break;

		// A position with no case leaves the object unchanged and raises no error.
		default:
			break;
		}
	}

	/**
	 * Sets a value to a PreparedStatement, according to the rank of the
	 * Attribute.<br>
	 * 
	 * @param pstmt -
	 *          The PreparedStatement to which the value is to be written
	 * @param index -
	 *          The index of the column in the PreparedStatement
	 * @param atr -
	 *          The Attribute whose value is to be written
	 */
	public void setParameter(PreparedStatement pstmt, int index,
			Attribute atr) throws SQLException {
		int rank = checkRank(atr);
		switch (rank) {

      // String type
		case 0:
			// A null field is bound with setNull and the column's SQL type, so the statement gets
			// a typed NULL rather than an empty string.
			if (this.AGREEMENT_ID  == null) {
				pstmt.setNull(index, Types.VARCHAR);
			}
			else {
				pstmt.setString(index, this.AGREEMENT_ID );
			}
			break;

      // Timestamp type
		case 1:
			if (this.ALIGNMENT_DATE  == null) {
				pstmt.setNull(index, Types.TIMESTAMP);
			}
			else {
				pstmt.setTimestamp(index, this.ALIGNMENT_DATE);
			}

			break;

      // String type
		case 2:
			if (this.AP_ID  == null) {
				pstmt.setNull(index, Types.VARCHAR);
			}
			else {
				pstmt.setString(index, this.AP_ID );
			}
			break;

      // String type
		case 3:
			if (this.AP_VERSION_ID  == null) {
				pstmt.setNull(index, Types.VARCHAR);
			}
			else {
				pstmt.setString(index, this.AP_VERSION_ID );
			}
			break;

      // Timestamp type
		case 4:
			if (this.COMMITMENT_END_DATE  == null) {
				pstmt.setNull(index, Types.TIMESTAMP);
			}
			else {
				pstmt.setTimestamp(index, this.COMMITMENT_END_DATE);
			}

			break;

      // Timestamp type
		case 5:
			if (this.COMMITMENT_START_DATE  == null) {
				pstmt.setNull(index, Types.TIMESTAMP);
			}
			else {
				pstmt.setTimestamp(index, this.COMMITMENT_START_DATE);
			}

			break;

      // String type
		case 6:
			if (this.CONSUMER_BUSINESS  == null) {
				pstmt.setNull(index, Types.VARCHAR);
			}
			else {
				pstmt.setString(index, this.CONSUMER_BUSINESS );
			}
			break;

      // String type
		case 7:
			if (this.COUPON_CODE  == null) {
				pstmt.setNull(index, Types.VARCHAR);
			}
			else {
				pstmt.setString(index, this.COUPON_CODE );
			}
			break;

      // String type
		case 8:
			if (this.CTCV_CONV_ID  == null) {
				pstmt.setNull(index, Types.VARCHAR);
			}
			else {
				pstmt.setString(index, this.CTCV_CONV_ID );
			}
			break;

      // Timestamp type
		case 9:
			if (this.CTDB_CRE_DATETIME  == null) {
				pstmt.setNull(index, Types.TIMESTAMP);
			}
			else {
				pstmt.setTimestamp(index, this.CTDB_CRE_DATETIME);
			}

			break;

      // String type
		case 10:
			if (this.CTDB_LAST_UPDATOR  == null) {
				pstmt.setNull(index, Types.VARCHAR);
			}
			else {
				pstmt.setString(index, this.CTDB_LAST_UPDATOR );
			}
			break;

      // Timestamp type
		case 11:
			if (this.CTDB_UPD_DATETIME  == null) {
				pstmt.setNull(index, Types.TIMESTAMP);
			}
			else {
				pstmt.setTimestamp(index, this.CTDB_UPD_DATETIME);
			}

			break;

      // String type
		case 12:
			if (this.DWELLING_CODE  == null) {
				pstmt.setNull(index, Types.VARCHAR);
			}
			else {
				pstmt.setString(index, this.DWELLING_CODE );
			}
			break;

      // String type
		case 13:
			if (this.HHID  == null) {
				pstmt.setNull(index, Types.VARCHAR);
			}
			else {
				pstmt.setString(index, this.HHID );
			}
			break;

      // String type
		case 14:
			if (this.MDU_SU  == null) {
				pstmt.setNull(index, Types.VARCHAR);
			}
			else {
				pstmt.setString(index, this.MDU_SU );
			}
			break;

      // String type
		case 15:
			if (this.PREVIOUS_COUPON_ID  == null) {
				pstmt.setNull(index, Types.VARCHAR);
			}
			else {
				pstmt.setString(index, this.PREVIOUS_COUPON_ID );
			}
			break;

      // Double type
		case 16:
			if (this.PREV_TOTAL_RC_AMOUNT  == null) {
				pstmt.setNull(index, Types.DOUBLE);
			}
			else {
				// The Double is unboxed here only after the null check above. Passing null would
				// throw NullPointerException.
				pstmt.setDouble(index, this.PREV_TOTAL_RC_AMOUNT );
			}



			break;

      // String type
		case 17:
			if (this.SAM_KEY  == null) {
				pstmt.setNull(index, Types.VARCHAR);
			}
			else {
				pstmt.setString(index, this.SAM_KEY );
			}
			break;

      // String type
		case 18:
			if (this.TIMEZONE_ID  == null) {
				pstmt.setNull(index, Types.VARCHAR);
			}
			else {
				pstmt.setString(index, this.TIMEZONE_ID );
			}
			break;

      // Double type
		case 19:
			if (this.TOTAL_RC_AMOUNT  == null) {
				pstmt.setNull(index, Types.DOUBLE);
			}
			else {
				pstmt.setDouble(index, this.TOTAL_RC_AMOUNT );
			}



			break;

		// An unmatched position binds nothing, so that parameter index is left unset by this call.
		default:
			break;
		}
	}

	/**
	 * Returns true if the attribute value in memory is equivalent to DB NULL
	 * value.
	 * 
	 * @param atr -
	 *          The Attribute whose value is to be checked
	 */
	public boolean isNull(Attribute atr) {
		int rank = checkRank(atr);
		switch (rank) {

      // String type
		case 0:
			return this.AGREEMENT_ID  == null;

      // Timestamp type
		case 1:
			return this.ALIGNMENT_DATE  == null;

      // String type
		case 2:
			return this.AP_ID  == null;

      // String type
		case 3:
			return this.AP_VERSION_ID  == null;

      // Timestamp type
		case 4:
			return this.COMMITMENT_END_DATE  == null;

      // Timestamp type
		case 5:
			return this.COMMITMENT_START_DATE  == null;

      // String type
		case 6:
			return this.CONSUMER_BUSINESS  == null;

      // String type
		case 7:
			return this.COUPON_CODE  == null;

      // String type
		case 8:
			return this.CTCV_CONV_ID  == null;

      // Timestamp type
		case 9:
			return this.CTDB_CRE_DATETIME  == null;

      // String type
		case 10:
			return this.CTDB_LAST_UPDATOR  == null;

      // Timestamp type
		case 11:
			return this.CTDB_UPD_DATETIME  == null;

      // String type
		case 12:
			return this.DWELLING_CODE  == null;

      // String type
		case 13:
			return this.HHID  == null;

      // String type
		case 14:
			return this.MDU_SU  == null;

      // String type
		case 15:
			return this.PREVIOUS_COUPON_ID  == null;

      // Double type
		case 16:
			return this.PREV_TOTAL_RC_AMOUNT  == null;

      // String type
		case 17:
			return this.SAM_KEY  == null;

      // String type
		case 18:
			return this.TIMEZONE_ID  == null;

      // Double type
		case 19:
			return this.TOTAL_RC_AMOUNT  == null;

		}
		// A position with no case is reported as not null.
		return false;
	}

	/**
	 * Helper method(s) Checks if the attribute belongs to this intermediate and
	 * return its mapping in the Intermediate
	 */
	private int checkRank(Attribute atr) {
		int rank = atr.getRank();
		// An out-of-range rank is reported with message 42 rather than an array index error. An
		// in-range rank always maps to a real column, because the static block refuses to load the
		// class otherwise.
		if (rank < 0 || rank >= _ranks.length) {
			String msg = Msg.def.get(42, atr.getName());
			throw new EpiIllegalArgumentException(msg);
		}
		// Returns the position in _cols, not the rank. The switches below use this position, so
		// case 16 means _cols[16], PREV_TOTAL_RC_AMOUNT, whatever rank that attribute carries.
		return _ranks[rank];
	}
}
