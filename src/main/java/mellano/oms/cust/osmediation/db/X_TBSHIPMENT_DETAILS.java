/*
 * Holds one row of the X_TBSHIPMENT_DETAILS table as 29 typed fields and moves values between
 * those fields and JDBC. setAttribute reads a column from a ResultSet into its field, and
 * setParameter binds a field to a PreparedStatement. Callers name a column with an Attribute, and
 * checkRank translates its rank through the static _ranks table into a position in _cols. That
 * position picks the switch case in every column-wise method, so _cols, the field list and the
 * case numbers must stay in the same order. A separate load time, which setLoadTime only lets
 * increase, is kept beside the column data.
 */
package mellano.oms.cust.osmediation.db;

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
 * Implements JdbcIntermediate as a plain mutable holder; no method synchronizes, so sharing one
 * row object between threads needs coordination outside this class.
 */
public class X_TBSHIPMENT_DETAILS implements JdbcIntermediate
{
  /**
   * Maps an Attribute rank to that column's position in _cols, so rank r selects _ranks[r]; it is
   * sized to the attribute count for this class and filled only by the static initializer.
   */
  private static final int[] _ranks;

  /**
   * Column names in alphabetical order; a name's index here is the case number for that column in
   * setAttribute, setParameter and isNull, and each string must equal an attribute name for the
   * static initializer to match it. Inserting a column shifts every later position, so all three
   * switches must be renumbered to match.
   */
  private static final String[] _cols = {
    "ACTUAL_ARRIVAL_DATE",
    "ACTUAL_RECIPIENT_FIRST_NAME",
    "ACTUAL_RECIPIENT_LAST_NAME",
    "ACTUAL_RECIPIENT_TELEPHONE",
    "ADDITIONAL_TELEPHONE_NUMBER",
    "ATTENTION_TO",
    "BUZZ_CODE",
    "COMPANY_NAME",
    "CTCV_CONV_ID",
    "CTDB_CRE_DATETIME",
    "CTDB_LAST_UPDATOR",
    "CTDB_UPD_DATETIME",
    "DELIVERY_DATE_FROM",
    "DELIVERY_DATE_TO",
    "ENTITY_TYPE",
    "IS_BANK_STATEMENT",
    "IS_CONTRACT",
    "IS_PHOTOCOPY",
    "IS_SALARY_SLIP",
    "ORDER_UNIT_ID",
    "OTHER_DOCUMENT",
    "RECIPIENT_FIRST_NAME",
    "RECIPIENT_LAST_NAME",
    "RECIPIENT_TELEPHONE_NUMBER",
    "SHIPMENT_ADDRESS_ID",
    "SHIPMENT_DATE_AND_TIME_SLOT",
    "SHIPMENT_INSTRUCTIONS",
    "SHIPMENT_PREFERENCES",
    "SHIPMENT_TYPE",
  };

  /**
   * Fixed value reported by getDependencyOrder; nothing in this class changes it.
   */
  private static final int _dependencyOrder = 0;

  /**
   * Zero means no load time has been recorded yet; setLoadTime only ever raises it, and
   * getLoadTime refuses to hand out the zero value.
   */
  private long _loadTime = 0L;

  /**
   * One field per column, with null standing for SQL NULL; date columns use Timestamp and the IS_
   * columns use Integer rather than int so that a NULL stays distinct from a stored 0.
   */
  private Timestamp ACTUAL_ARRIVAL_DATE;
  private String ACTUAL_RECIPIENT_FIRST_NAME;
  private String ACTUAL_RECIPIENT_LAST_NAME;
  private String ACTUAL_RECIPIENT_TELEPHONE;
  private String ADDITIONAL_TELEPHONE_NUMBER;
  private String ATTENTION_TO;
  private String BUZZ_CODE;
  private String COMPANY_NAME;
  private String CTCV_CONV_ID;
  private Timestamp CTDB_CRE_DATETIME;
  private String CTDB_LAST_UPDATOR;
  private Timestamp CTDB_UPD_DATETIME;
  private Timestamp DELIVERY_DATE_FROM;
  private Timestamp DELIVERY_DATE_TO;
  private String ENTITY_TYPE;
  private Integer IS_BANK_STATEMENT;
  private Integer IS_CONTRACT;
  private Integer IS_PHOTOCOPY;
  private Integer IS_SALARY_SLIP;
  private String ORDER_UNIT_ID;
  private String OTHER_DOCUMENT;
  private String RECIPIENT_FIRST_NAME;
  private String RECIPIENT_LAST_NAME;
  private String RECIPIENT_TELEPHONE_NUMBER;
  private String SHIPMENT_ADDRESS_ID;
  private String SHIPMENT_DATE_AND_TIME_SLOT;
  private String SHIPMENT_INSTRUCTIONS;
  private String SHIPMENT_PREFERENCES;
  private String SHIPMENT_TYPE;

  /**
   * Starts with every column field null and a load time of zero; values arrive through the setters
   * or setAttribute.
   */
  public X_TBSHIPMENT_DETAILS()
  {
  }

  /**
   * Accessor for ACTUAL_ARRIVAL_DATE 
   *
   * @return Timestamp
   */
  public Timestamp getACTUAL_ARRIVAL_DATE()
  {
    // Getters return the stored reference itself, so for the Timestamp fields a caller who mutates
    // the returned object changes the value this row will later bind.
    return ACTUAL_ARRIVAL_DATE;
  }

  /**
   * Accessor for ACTUAL_RECIPIENT_FIRST_NAME 
   *
   * @return String
   */
  public String getACTUAL_RECIPIENT_FIRST_NAME()
  {
    return ACTUAL_RECIPIENT_FIRST_NAME;
  }

  /**
   * Accessor for ACTUAL_RECIPIENT_LAST_NAME 
   *
   * @return String
   */
  public String getACTUAL_RECIPIENT_LAST_NAME()
  {
    return ACTUAL_RECIPIENT_LAST_NAME;
  }

  /**
   * Accessor for ACTUAL_RECIPIENT_TELEPHONE 
   *
   * @return String
   */
  public String getACTUAL_RECIPIENT_TELEPHONE()
  {
    return ACTUAL_RECIPIENT_TELEPHONE;
  }

  /**
   * Accessor for ADDITIONAL_TELEPHONE_NUMBER 
   *
   * @return String
   */
  public String getADDITIONAL_TELEPHONE_NUMBER()
  {
    return ADDITIONAL_TELEPHONE_NUMBER;
  }

  /**
   * Accessor for ATTENTION_TO 
   *
   * @return String
   */
  public String getATTENTION_TO()
  {
    return ATTENTION_TO;
  }

  /**
   * Accessor for BUZZ_CODE 
   *
   * @return String
   */
  public String getBUZZ_CODE()
  {
    return BUZZ_CODE;
  }

  /**
   * Accessor for COMPANY_NAME 
   *
   * @return String
   */
  public String getCOMPANY_NAME()
  {
    return COMPANY_NAME;
  }

  /**
   * Accessor for CTCV_CONV_ID 
   *
   * @return String
   */
  public String getCTCV_CONV_ID()
  {
    return CTCV_CONV_ID;
  }

  /**
   * Accessor for CTDB_CRE_DATETIME 
   *
   * @return Timestamp
   */
  public Timestamp getCTDB_CRE_DATETIME()
  {
    return CTDB_CRE_DATETIME;
  }

  /**
   * Accessor for CTDB_LAST_UPDATOR 
   *
   * @return String
   */
  public String getCTDB_LAST_UPDATOR()
  {
    return CTDB_LAST_UPDATOR;
  }

  /**
   * Accessor for CTDB_UPD_DATETIME 
   *
   * @return Timestamp
   */
  public Timestamp getCTDB_UPD_DATETIME()
  {
    return CTDB_UPD_DATETIME;
  }

  /**
   * Accessor for DELIVERY_DATE_FROM 
   *
   * @return Timestamp
   */
  public Timestamp getDELIVERY_DATE_FROM()
  {
    return DELIVERY_DATE_FROM;
  }

  /**
   * Accessor for DELIVERY_DATE_TO 
   *
   * @return Timestamp
   */
  public Timestamp getDELIVERY_DATE_TO()
  {
    return DELIVERY_DATE_TO;
  }

  /**
   * Accessor for ENTITY_TYPE 
   *
   * @return String
   */
  public String getENTITY_TYPE()
  {
    return ENTITY_TYPE;
  }

  /**
   * Accessor for IS_BANK_STATEMENT 
   *
   * @return Integer
   */
  public Integer getIS_BANK_STATEMENT()
  {
    return IS_BANK_STATEMENT;
  }

  /**
   * Accessor for IS_CONTRACT 
   *
   * @return Integer
   */
  public Integer getIS_CONTRACT()
  {
    return IS_CONTRACT;
  }

  /**
   * Accessor for IS_PHOTOCOPY 
   *
   * @return Integer
   */
  public Integer getIS_PHOTOCOPY()
  {
    return IS_PHOTOCOPY;
  }

  /**
   * Accessor for IS_SALARY_SLIP 
   *
   * @return Integer
   */
  public Integer getIS_SALARY_SLIP()
  {
    return IS_SALARY_SLIP;
  }

  /**
   * Accessor for ORDER_UNIT_ID 
   *
   * @return String
   */
  public String getORDER_UNIT_ID()
  {
    return ORDER_UNIT_ID;
  }

  /**
   * Accessor for OTHER_DOCUMENT 
   *
   * @return String
   */
  public String getOTHER_DOCUMENT()
  {
    return OTHER_DOCUMENT;
  }

  /**
   * Accessor for RECIPIENT_FIRST_NAME 
   *
   * @return String
   */
  public String getRECIPIENT_FIRST_NAME()
  {
    return RECIPIENT_FIRST_NAME;
  }

  /**
   * Accessor for RECIPIENT_LAST_NAME 
   *
   * @return String
   */
  public String getRECIPIENT_LAST_NAME()
  {
    return RECIPIENT_LAST_NAME;
  }

  /**
   * Accessor for RECIPIENT_TELEPHONE_NUMBER 
   *
   * @return String
   */
  public String getRECIPIENT_TELEPHONE_NUMBER()
  {
    return RECIPIENT_TELEPHONE_NUMBER;
  }

  /**
   * Accessor for SHIPMENT_ADDRESS_ID 
   *
   * @return String
   */
  public String getSHIPMENT_ADDRESS_ID()
  {
    return SHIPMENT_ADDRESS_ID;
  }

  /**
   * Accessor for SHIPMENT_DATE_AND_TIME_SLOT 
   *
   * @return String
   */
  public String getSHIPMENT_DATE_AND_TIME_SLOT()
  {
    return SHIPMENT_DATE_AND_TIME_SLOT;
  }

  /**
   * Accessor for SHIPMENT_INSTRUCTIONS 
   *
   * @return String
   */
  public String getSHIPMENT_INSTRUCTIONS()
  {
    return SHIPMENT_INSTRUCTIONS;
  }

  /**
   * Accessor for SHIPMENT_PREFERENCES 
   *
   * @return String
   */
  public String getSHIPMENT_PREFERENCES()
  {
    return SHIPMENT_PREFERENCES;
  }

  /**
   * Accessor for SHIPMENT_TYPE 
   *
   * @return String
   */
  public String getSHIPMENT_TYPE()
  {
    return SHIPMENT_TYPE;
  }


  /**
   * Setter for ACTUAL_ARRIVAL_DATE 
   *
   * @param   val     Timestamp
   */
  public void setACTUAL_ARRIVAL_DATE(Timestamp val)
  {
    // Setters store the value exactly as given, without checks; a null is later bound as a typed
    // SQL NULL by setParameter and reported as true by isNull.
    ACTUAL_ARRIVAL_DATE = val;
  }

  /**
   * Setter for ACTUAL_RECIPIENT_FIRST_NAME 
   *
   * @param   val     String
   */
  public void setACTUAL_RECIPIENT_FIRST_NAME(String val)
  {
    ACTUAL_RECIPIENT_FIRST_NAME = val;
  }

  /**
   * Setter for ACTUAL_RECIPIENT_LAST_NAME 
   *
   * @param   val     String
   */
  public void setACTUAL_RECIPIENT_LAST_NAME(String val)
  {
    ACTUAL_RECIPIENT_LAST_NAME = val;
  }

  /**
   * Setter for ACTUAL_RECIPIENT_TELEPHONE 
   *
   * @param   val     String
   */
  public void setACTUAL_RECIPIENT_TELEPHONE(String val)
  {
    ACTUAL_RECIPIENT_TELEPHONE = val;
  }

  /**
   * Setter for ADDITIONAL_TELEPHONE_NUMBER 
   *
   * @param   val     String
   */
  public void setADDITIONAL_TELEPHONE_NUMBER(String val)
  {
    ADDITIONAL_TELEPHONE_NUMBER = val;
  }

  /**
   * Setter for ATTENTION_TO 
   *
   * @param   val     String
   */
  public void setATTENTION_TO(String val)
  {
    ATTENTION_TO = val;
  }

  /**
   * Setter for BUZZ_CODE 
   *
   * @param   val     String
   */
  public void setBUZZ_CODE(String val)
  {
    BUZZ_CODE = val;
  }

  /**
   * Setter for COMPANY_NAME 
   *
   * @param   val     String
   */
  public void setCOMPANY_NAME(String val)
  {
    COMPANY_NAME = val;
  }

  /**
   * Setter for CTCV_CONV_ID 
   *
   * @param   val     String
   */
  public void setCTCV_CONV_ID(String val)
  {
    CTCV_CONV_ID = val;
  }

  /**
   * Setter for CTDB_CRE_DATETIME 
   *
   * @param   val     Timestamp
   */
  public void setCTDB_CRE_DATETIME(Timestamp val)
  {
    CTDB_CRE_DATETIME = val;
  }

  /**
   * Setter for CTDB_LAST_UPDATOR 
   *
   * @param   val     String
   */
  public void setCTDB_LAST_UPDATOR(String val)
  {
    CTDB_LAST_UPDATOR = val;
  }

  /**
   * Setter for CTDB_UPD_DATETIME 
   *
   * @param   val     Timestamp
   */
  public void setCTDB_UPD_DATETIME(Timestamp val)
  {
    CTDB_UPD_DATETIME = val;
  }

  /**
   * Setter for DELIVERY_DATE_FROM 
   *
   * @param   val     Timestamp
   */
  public void setDELIVERY_DATE_FROM(Timestamp val)
  {
    DELIVERY_DATE_FROM = val;
  }

  /**
   * Setter for DELIVERY_DATE_TO 
   *
   * @param   val     Timestamp
   */
  public void setDELIVERY_DATE_TO(Timestamp val)
  {
    DELIVERY_DATE_TO = val;
  }

  /**
   * Setter for ENTITY_TYPE 
   *
   * @param   val     String
   */
  public void setENTITY_TYPE(String val)
  {
    ENTITY_TYPE = val;
  }

  /**
   * Setter for IS_BANK_STATEMENT 
   *
   * @param   val     Integer
   */
  public void setIS_BANK_STATEMENT(Integer val)
  {
    // Any Integer is accepted, including null; setParameter binds a non-null value with setInt, so
    // the full Java int range passes through unchanged.
    IS_BANK_STATEMENT = val;
  }

  /**
   * Setter for IS_CONTRACT 
   *
   * @param   val     Integer
   */
  public void setIS_CONTRACT(Integer val)
  {
    IS_CONTRACT = val;
  }

  /**
   * Setter for IS_PHOTOCOPY 
   *
   * @param   val     Integer
   */
  public void setIS_PHOTOCOPY(Integer val)
  {
    IS_PHOTOCOPY = val;
  }

  /**
   * Setter for IS_SALARY_SLIP 
   *
   * @param   val     Integer
   */
  public void setIS_SALARY_SLIP(Integer val)
  {
    IS_SALARY_SLIP = val;
  }

  /**
   * Setter for ORDER_UNIT_ID 
   *
   * @param   val     String
   */
  public void setORDER_UNIT_ID(String val)
  {
    ORDER_UNIT_ID = val;
  }

  /**
   * Setter for OTHER_DOCUMENT 
   *
   * @param   val     String
   */
  public void setOTHER_DOCUMENT(String val)
  {
    OTHER_DOCUMENT = val;
  }

  /**
   * Setter for RECIPIENT_FIRST_NAME 
   *
   * @param   val     String
   */
  public void setRECIPIENT_FIRST_NAME(String val)
  {
    RECIPIENT_FIRST_NAME = val;
  }

  /**
   * Setter for RECIPIENT_LAST_NAME 
   *
   * @param   val     String
   */
  public void setRECIPIENT_LAST_NAME(String val)
  {
    RECIPIENT_LAST_NAME = val;
  }

  /**
   * Setter for RECIPIENT_TELEPHONE_NUMBER 
   *
   * @param   val     String
   */
  public void setRECIPIENT_TELEPHONE_NUMBER(String val)
  {
    RECIPIENT_TELEPHONE_NUMBER = val;
  }

  /**
   * Setter for SHIPMENT_ADDRESS_ID 
   *
   * @param   val     String
   */
  public void setSHIPMENT_ADDRESS_ID(String val)
  {
    SHIPMENT_ADDRESS_ID = val;
  }

  /**
   * Setter for SHIPMENT_DATE_AND_TIME_SLOT 
   *
   * @param   val     String
   */
  public void setSHIPMENT_DATE_AND_TIME_SLOT(String val)
  {
    SHIPMENT_DATE_AND_TIME_SLOT = val;
  }

  /**
   * Setter for SHIPMENT_INSTRUCTIONS 
   *
   * @param   val     String
   */
  public void setSHIPMENT_INSTRUCTIONS(String val)
  {
    SHIPMENT_INSTRUCTIONS = val;
  }

  /**
   * Setter for SHIPMENT_PREFERENCES 
   *
   * @param   val     String
   */
  public void setSHIPMENT_PREFERENCES(String val)
  {
    SHIPMENT_PREFERENCES = val;
  }

  /**
   * Setter for SHIPMENT_TYPE 
   *
   * @param   val     String
   */
  public void setSHIPMENT_TYPE(String val)
  {
    SHIPMENT_TYPE = val;
  }


  /**
   * getLoadTime and setLoadTime work only on _loadTime and never read or change the column fields.
   */
  public long getLoadTime()
  {
    // A load time of zero or below means none was set.
    if (_loadTime > 0)
      return _loadTime;
    else
    {
      // Rather than return 0, the method fails with EpiIllegalArgumentException whose text comes
      // from Msg.def and names this method.
      String msg = Msg.def.get(42, "getLoadTime()");
      throw new EpiIllegalArgumentException(msg);
    }
  }

  public boolean setLoadTime(long loadTime)
  {
    // Accepts only a strictly later value: with 100 stored, setLoadTime(90) or setLoadTime(100)
    // returns false and keeps 100, while setLoadTime(150) stores 150 and returns true. Because the
    // field starts at 0, the first call with any positive value succeeds.
    if (_loadTime < loadTime)
    {
      _loadTime = loadTime;
      return true;
    }
    return false;
  }



  public String getTableName()
  {
    // Constant table name, the same text as the class name.
    return "X_TBSHIPMENT_DETAILS";
  }

  public String getColumnName(Attribute atr)
  {
    // Translates the attribute's rank into a position in _cols; for an attribute named
    // SHIPMENT_TYPE the table yields 28, and the result is that same column name. An out-of-range
    // rank throws from checkRank.
    int rank = checkRank(atr);
    return _cols[rank];
  }

  public int getDependencyOrder()
  {
    // Returns the fixed _dependencyOrder of 0.
    return _dependencyOrder;
  }

  public void setAttribute(ResultSet rs, int index, Attribute atr)
      throws SQLException
  {
    // The resolved position lies in 0..28 and matches the cases below one to one, so each call
    // writes exactly one field; index is the ResultSet column chosen by the caller and is
    // unrelated to the rank.
    int rank = checkRank(atr);
    switch (rank)
    {
      case 0:
        // getTimestamp and getString return null for SQL NULL, so these cases store the result
        // directly without a wasNull check.
        ACTUAL_ARRIVAL_DATE = rs.getTimestamp(index);
        break;
      case 1:
        ACTUAL_RECIPIENT_FIRST_NAME = rs.getString(index);
        break;
      case 2:
        ACTUAL_RECIPIENT_LAST_NAME = rs.getString(index);
        break;
      case 3:
        ACTUAL_RECIPIENT_TELEPHONE = rs.getString(index);
        break;
      case 4:
        ADDITIONAL_TELEPHONE_NUMBER = rs.getString(index);
        break;
      case 5:
        ATTENTION_TO = rs.getString(index);
        break;
      case 6:
        BUZZ_CODE = rs.getString(index);
        break;
      case 7:
        COMPANY_NAME = rs.getString(index);
        break;
      case 8:
        CTCV_CONV_ID = rs.getString(index);
        break;
      case 9:
        CTDB_CRE_DATETIME = rs.getTimestamp(index);
        break;
      case 10:
        CTDB_LAST_UPDATOR = rs.getString(index);
        break;
      case 11:
        CTDB_UPD_DATETIME = rs.getTimestamp(index);
        break;
      case 12:
        DELIVERY_DATE_FROM = rs.getTimestamp(index);
        break;
      case 13:
        DELIVERY_DATE_TO = rs.getTimestamp(index);
        break;
      case 14:
        ENTITY_TYPE = rs.getString(index);
        break;
      case 15:
      {
        // getInt yields 0 for SQL NULL, so wasNull must be called right after it, before any other
        // read on rs, to tell NULL from a real 0; a NULL leaves the field null instead of 0.
        int isBankStatementValue = rs.getInt(index);
        if (rs.wasNull ())
        {
          IS_BANK_STATEMENT = null;
        }
        else
        {
          IS_BANK_STATEMENT = JdkCompatibilityHelperFactory.get().makeInteger(isBankStatementValue);
        }
        break;
      }
      case 16:
      {
        // Same getInt-then-wasNull pattern as IS_BANK_STATEMENT, keeping NULL apart from 0 for
        // this column.
        int isContractValue = rs.getInt(index);
        if (rs.wasNull ())
        {
          IS_CONTRACT = null;
        }
        else
        {
          IS_CONTRACT = JdkCompatibilityHelperFactory.get().makeInteger(isContractValue);
        }
        break;
      }
      case 17:
      {
        // Same getInt-then-wasNull pattern, so a NULL here is stored as null rather than 0.
        int isPhotocopyValue = rs.getInt(index);
        if (rs.wasNull ())
        {
          IS_PHOTOCOPY = null;
        }
        else
        {
          IS_PHOTOCOPY = JdkCompatibilityHelperFactory.get().makeInteger(isPhotocopyValue);
        }
        break;
      }
      case 18:
      {
        // Same getInt-then-wasNull pattern, so a NULL here is stored as null rather than 0.
        int isSalarySlipValue = rs.getInt(index);
        if (rs.wasNull ())
        {
          IS_SALARY_SLIP = null;
        }
        else
        {
          IS_SALARY_SLIP = JdkCompatibilityHelperFactory.get().makeInteger(isSalarySlipValue);
        }
        break;
      }
      case 19:
        ORDER_UNIT_ID = rs.getString(index);
        break;
      case 20:
        OTHER_DOCUMENT = rs.getString(index);
        break;
      case 21:
        RECIPIENT_FIRST_NAME = rs.getString(index);
        break;
      case 22:
        RECIPIENT_LAST_NAME = rs.getString(index);
        break;
      case 23:
        RECIPIENT_TELEPHONE_NUMBER = rs.getString(index);
        break;
      case 24:
        SHIPMENT_ADDRESS_ID = rs.getString(index);
        break;
      case 25:
        SHIPMENT_DATE_AND_TIME_SLOT = rs.getString(index);
        break;
      case 26:
        SHIPMENT_INSTRUCTIONS = rs.getString(index);
        break;
      case 27:
        SHIPMENT_PREFERENCES = rs.getString(index);
        break;
      case 28:
        SHIPMENT_TYPE = rs.getString(index);
        break;
    }
  }

  public void setParameter(PreparedStatement pstmt, int index, Attribute atr)
      throws SQLException
  {
    // Binds this row's value for the attribute at placeholder index; each null field is sent with
    // setNull and its column's JDBC type (TIMESTAMP, VARCHAR or INTEGER) so the driver still
    // learns the parameter type without a value.
    int rank = checkRank(atr);
    switch( rank)
    {
      case 0:
        // A null Timestamp field goes out as a TIMESTAMP-typed NULL; otherwise the stored
        // reference is passed to setTimestamp.
        if( ACTUAL_ARRIVAL_DATE == null)
          pstmt.setNull(index, Types.TIMESTAMP);
        else
          pstmt.setTimestamp( index, ACTUAL_ARRIVAL_DATE);
        break;
      case 1:
        if( ACTUAL_RECIPIENT_FIRST_NAME == null)
          pstmt.setNull(index, Types.VARCHAR);
        else
          pstmt.setString( index, ACTUAL_RECIPIENT_FIRST_NAME);
        break;
      case 2:
        if( ACTUAL_RECIPIENT_LAST_NAME == null)
          pstmt.setNull(index, Types.VARCHAR);
        else
          pstmt.setString( index, ACTUAL_RECIPIENT_LAST_NAME);
        break;
      case 3:
        if( ACTUAL_RECIPIENT_TELEPHONE == null)
          pstmt.setNull(index, Types.VARCHAR);
        else
          pstmt.setString( index, ACTUAL_RECIPIENT_TELEPHONE);
        break;
      case 4:
        if( ADDITIONAL_TELEPHONE_NUMBER == null)
          pstmt.setNull(index, Types.VARCHAR);
        else
          pstmt.setString( index, ADDITIONAL_TELEPHONE_NUMBER);
        break;
      case 5:
        if( ATTENTION_TO == null)
          pstmt.setNull(index, Types.VARCHAR);
        else
          pstmt.setString( index, ATTENTION_TO);
        break;
      case 6:
        if( BUZZ_CODE == null)
          pstmt.setNull(index, Types.VARCHAR);
        else
          pstmt.setString( index, BUZZ_CODE);
        break;
      case 7:
        if( COMPANY_NAME == null)
          pstmt.setNull(index, Types.VARCHAR);
        else
          pstmt.setString( index, COMPANY_NAME);
        break;
      case 8:
        if( CTCV_CONV_ID == null)
          pstmt.setNull(index, Types.VARCHAR);
        else
          pstmt.setString( index, CTCV_CONV_ID);
        break;
      case 9:
        if( CTDB_CRE_DATETIME == null)
          pstmt.setNull(index, Types.TIMESTAMP);
        else
          pstmt.setTimestamp( index, CTDB_CRE_DATETIME);
        break;
      case 10:
        if( CTDB_LAST_UPDATOR == null)
          pstmt.setNull(index, Types.VARCHAR);
        else
          pstmt.setString( index, CTDB_LAST_UPDATOR);
        break;
      case 11:
        if( CTDB_UPD_DATETIME == null)
          pstmt.setNull(index, Types.TIMESTAMP);
        else
          pstmt.setTimestamp( index, CTDB_UPD_DATETIME);
        break;
      case 12:
        if( DELIVERY_DATE_FROM == null)
          pstmt.setNull(index, Types.TIMESTAMP);
        else
          pstmt.setTimestamp( index, DELIVERY_DATE_FROM);
        break;
      case 13:
        if( DELIVERY_DATE_TO == null)
          pstmt.setNull(index, Types.TIMESTAMP);
        else
          pstmt.setTimestamp( index, DELIVERY_DATE_TO);
        break;
      case 14:
        if( ENTITY_TYPE == null)
          pstmt.setNull(index, Types.VARCHAR);
        else
          pstmt.setString( index, ENTITY_TYPE);
        break;
      case 15:
        // The null check must come first: passing a null Integer to setInt would auto-unbox it and
        // throw NullPointerException, so NULL goes through setNull instead.
        if( IS_BANK_STATEMENT == null)
          pstmt.setNull(index, Types.INTEGER);
        else
          pstmt.setInt( index, IS_BANK_STATEMENT);
        break;
      case 16:
        if( IS_CONTRACT == null)
          pstmt.setNull(index, Types.INTEGER);
        else
          pstmt.setInt( index, IS_CONTRACT);
        break;
      case 17:
        if( IS_PHOTOCOPY == null)
          pstmt.setNull(index, Types.INTEGER);
        else
          pstmt.setInt( index, IS_PHOTOCOPY);
        break;
      case 18:
        if( IS_SALARY_SLIP == null)
          pstmt.setNull(index, Types.INTEGER);
        else
          pstmt.setInt( index, IS_SALARY_SLIP);
        break;
      case 19:
        if( ORDER_UNIT_ID == null)
          pstmt.setNull(index, Types.VARCHAR);
        else
          pstmt.setString( index, ORDER_UNIT_ID);
        break;
      case 20:
        if( OTHER_DOCUMENT == null)
          pstmt.setNull(index, Types.VARCHAR);
        else
          pstmt.setString( index, OTHER_DOCUMENT);
        break;
      case 21:
        if( RECIPIENT_FIRST_NAME == null)
          pstmt.setNull(index, Types.VARCHAR);
        else
          pstmt.setString( index, RECIPIENT_FIRST_NAME);
        break;
      case 22:
        if( RECIPIENT_LAST_NAME == null)
          pstmt.setNull(index, Types.VARCHAR);
        else
          pstmt.setString( index, RECIPIENT_LAST_NAME);
        break;
      case 23:
        if( RECIPIENT_TELEPHONE_NUMBER == null)
          pstmt.setNull(index, Types.VARCHAR);
        else
          pstmt.setString( index, RECIPIENT_TELEPHONE_NUMBER);
        break;
      case 24:
        if( SHIPMENT_ADDRESS_ID == null)
          pstmt.setNull(index, Types.VARCHAR);
        else
          pstmt.setString( index, SHIPMENT_ADDRESS_ID);
        break;
      case 25:
        if( SHIPMENT_DATE_AND_TIME_SLOT == null)
          pstmt.setNull(index, Types.VARCHAR);
        else
          pstmt.setString( index, SHIPMENT_DATE_AND_TIME_SLOT);
        break;
      case 26:
        if( SHIPMENT_INSTRUCTIONS == null)
          pstmt.setNull(index, Types.VARCHAR);
        else
          pstmt.setString( index, SHIPMENT_INSTRUCTIONS);
        break;
      case 27:
        if( SHIPMENT_PREFERENCES == null)
          pstmt.setNull(index, Types.VARCHAR);
        else
          pstmt.setString( index, SHIPMENT_PREFERENCES);
        break;
      case 28:
        if( SHIPMENT_TYPE == null)
          pstmt.setNull(index, Types.VARCHAR);
        else
          pstmt.setString( index, SHIPMENT_TYPE);
        break;
    }
  }

  public boolean isNull(Attribute atr)
  {
    // Reports whether the attribute's field holds null, which for a column loaded by setAttribute
    // means the database value was SQL NULL.
    int rank = checkRank(atr);
    switch( rank)
    {
      case 0:
        return ACTUAL_ARRIVAL_DATE == null;
      case 1:
        return ACTUAL_RECIPIENT_FIRST_NAME == null;
      case 2:
        return ACTUAL_RECIPIENT_LAST_NAME == null;
      case 3:
        return ACTUAL_RECIPIENT_TELEPHONE == null;
      case 4:
        return ADDITIONAL_TELEPHONE_NUMBER == null;
      case 5:
        return ATTENTION_TO == null;
      case 6:
        return BUZZ_CODE == null;
      case 7:
        return COMPANY_NAME == null;
      case 8:
        return CTCV_CONV_ID == null;
      case 9:
        return CTDB_CRE_DATETIME == null;
      case 10:
        return CTDB_LAST_UPDATOR == null;
      case 11:
        return CTDB_UPD_DATETIME == null;
      case 12:
        return DELIVERY_DATE_FROM == null;
      case 13:
        return DELIVERY_DATE_TO == null;
      case 14:
        return ENTITY_TYPE == null;
      case 15:
        return IS_BANK_STATEMENT == null;
      case 16:
        return IS_CONTRACT == null;
      case 17:
        return IS_PHOTOCOPY == null;
      case 18:
        return IS_SALARY_SLIP == null;
      case 19:
        return ORDER_UNIT_ID == null;
      case 20:
        return OTHER_DOCUMENT == null;
      case 21:
        return RECIPIENT_FIRST_NAME == null;
      case 22:
        return RECIPIENT_LAST_NAME == null;
      case 23:
        return RECIPIENT_TELEPHONE_NUMBER == null;
      case 24:
        return SHIPMENT_ADDRESS_ID == null;
      case 25:
        return SHIPMENT_DATE_AND_TIME_SLOT == null;
      case 26:
        return SHIPMENT_INSTRUCTIONS == null;
      case 27:
        return SHIPMENT_PREFERENCES == null;
      case 28:
        return SHIPMENT_TYPE == null;
    }
    return false; // should never get here unless a bug is present
  }

  private int checkRank(Attribute atr)
  {
    // The rank indexes _ranks only when it lies in 0..length-1; any other rank, such as -1, skips
    // the lookup and falls through to the exception.
    int rank = atr.getRank();
    if (rank>=0 && rank<_ranks.length)
      return _ranks[rank];

    // The failure is an EpiIllegalArgumentException whose text comes from Msg.def and carries the
    // attribute's name.
    String msg = Msg.def.get(42, atr.getName());
    throw new EpiIllegalArgumentException(msg);
  }

  static
  {
    // Runs once when the class loads, before any instance method can use _ranks.
    Attribute[] atrs = Attribute.getAttributes(X_TBSHIPMENT_DETAILS.class);
    // Sized by the attribute count, so each attribute's rank must fall within 0..count-1 to have a
    // slot.
    _ranks = new int[atrs.length];
    // A list view over _cols, used only for indexOf lookups by name.
    List cols = Arrays.asList(_cols);
    for (int i=0; i<atrs.length; i++)
    {
      int origRank = atrs[i].getRank();
      // Looks up the attribute's name among the column names; an attribute named BUZZ_CODE with
      // rank r stores 6 at _ranks[r].
      _ranks[origRank] = cols.indexOf(atrs[i].getName());
      // A name with no matching column gives -1, which would match no switch case, so class
      // initialization stops here instead.
      if (_ranks[origRank] == -1)
      {
        // The EpiIllegalStateException message names both the declaring class and the unmatched
        // attribute, which points straight at the entry missing from _cols.
        String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(), atrs[i].getName());
        throw new EpiIllegalStateException(msg);
      }
    }
  }
}
