/*
 * Maps one row of the X_TBMASS_DETAILS table to an object that holds each of its 41 columns as a
 * String, for a JDBC runtime that moves values by Attribute rather than by field name. A static
 * initializer asks Attribute.getAttributes for this class's attributes once and builds _ranks,
 * which turns an attribute's rank into an index into the alphabetical _cols array. checkRank
 * applies that translation, and getColumnName, setAttribute, setParameter and isNull then switch
 * on the resulting column index. Reading goes from ResultSet to field through setAttribute, and
 * writing goes from field to PreparedStatement through setParameter, with null fields bound as SQL
 * NULL. The only other state is a load time that only moves forward and must be set to a positive
 * value before it is read.
 */
package mellano.oms.cust.osmediation.db;

import mellano.epi.datamanager.EpiClob;
import mellano.epi.datamanager.jdbc.JdbcIntermediate;
import mellano.epi.datamanager.jdbc.Msg;
import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.error.EpiIllegalStateException;
import mellano.epi.reflect.Attribute;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Arrays;
import java.util.List;

/**
 * This class defines a DB ready JDBC intermediate object.
 * <p>
 * Please note that all attributes of this intermediate class must be of primary
 * type (like int, long, String), primary type wrappers, without any logic,
 * except small logic for adjustment of values prior set in the
 * PreparedStatement, and right after read them from the ResultSet.
 */
public class X_TBMASS_DETAILS
   implements JdbcIntermediate
{
   // columns names array for query building
   private static final String[] _cols = {
   "ACQUISITION_TYPE",
   "ACTION_TYPE",
   "ACTIVATION_LOCATION",
   "ALLOWANCE_ID",
   "APPOINTMENT_NUMBER",
   "CAP",
   "CEASE_SERVICE_CODE",
   "CONTRACT_ID",
   "CREDIT_SCORE",
   "CUSTOMER_ID",
   "EQUIPMENT_MAKE",
   "EQUIPMENT_MODEL",
   "EQUIPMENT_SKU",
   "EQUIPMENT_TYPE_1",
   "EQUIPMENT_TYPE_2",
   "EQUIPMENT_TYPE_3",
   "EQUIPMENT_TYPE_4",
   "EQUIP_COMMITMENT_DURATION",
   "ERROR_DESC",
   "EXTERNAL_PROVIDER",
   "EXTERNAL_REFERENCE_ID",
   "FA_ID",
   "FEASIBILITY_ATRS_LIST",
   "FILE_NAME",
   "ICCID",
   "IMEI",
   "INSTALLATION_ADDRESS_ID",
   "INSTALLATION_METHOD",
   "MSISDN",
   "NUMBER_OF_INSTALLMENT",
   "OFFER_PLAN_ID",
   "ON_BEHALF_USER",
   "ORDER_ID",
   "PURCHASELIMIT_WIRELINE",
   "REASON_ID",
   "REASON_TEXT",
   "SALES_PERSON_RUT",
   "SERVICE_REQ_DATE",
   "SIM_SKU",
   "STATUS",
   "SUBSCIDY_PERCENTAGE"
   };
   // ranks translation array from abstract scheme to access cols
   private static final int[] _ranks;
   /**
    * Runs once when the class is initialized, before any instance exists, so every checkRank call
    * sees a complete table. A static initializer can only throw unchecked exceptions, so a failure
    * here surfaces as ExceptionInInitializerError, and later uses of the class in the same JVM
    * fail with NoClassDefFoundError.
    */
   static
   {
      // The attribute list is the runtime's view of this class; both its length and each
      // attribute's rank shape the translation table built below.
      Attribute[] atrs = Attribute.getAttributes(X_TBMASS_DETAILS.class);
      // The table is sized by attribute count, not column count, because it is indexed by rank;
      // each rank must lie in 0 to atrs.length - 1, or the store below throws
      // ArrayIndexOutOfBoundsException during class initialization.
      _ranks = new int[atrs.length];
      // Arrays.asList wraps _cols as a fixed-size list view only so that indexOf can be used; the
      // list is read and never changed here.
      List cols = Arrays.asList(_cols);
      // Each attribute writes exactly one slot of _ranks, the slot named by its own rank, so
      // attributes may come back in any order.
      for (int i = 0; i < atrs.length; i++)
      {
         // The rank is the attribute's position in the runtime's abstract scheme, which need not
         // match the alphabetical column order; for example, if the attribute whose name is CAP
         // had rank 12, _ranks[12] would become 5, the index of "CAP" in _cols.
         int origRank = atrs[i].getRank();
         // set translation array rank
         _ranks[origRank] = cols.indexOf(atrs[i].getName());  // expensive search !!
         // check that any table attribute was defined
         if (_ranks[origRank] == -1)
         {
            // indexOf uses equals, so the match is exact and case-sensitive; an attribute whose
            // name differs from its column name by any character ends up here. The message carries
            // the declaring class name and the attribute name so that the unmatched attribute can
            // be found.
            String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(), atrs[i].getName());
            // Stops initialization at the first unmatched attribute, so the translation table is
            // never left holding -1 for a later lookup.
            throw new EpiIllegalStateException(msg);
         }
      }
   }
   /** @return table order within the dependency list this table */
   public int getDependencyOrder()
   {
      // Returns a fixed 0 for this table; the value does not depend on instance state.
      return 0;
   }
   /**
    * Stores the value as given, including null or an empty string; there is no trimming or length
    * check, so setParameter later binds exactly this value, and null becomes SQL NULL.
    */
   public void setACQUISITION_TYPE( String val )
   {
      ACQUISITION_TYPE = val;
   }

   /**
    * @attribute = acquisitionType:
    */
   private String ACQUISITION_TYPE;

   /**
    * Returns whatever was last stored by the setter or by setAttribute; null means the column was
    * read as NULL or the field was never set.
    */
   public String getACQUISITION_TYPE()
   {
      return ACQUISITION_TYPE;
   }
   public void setACTION_TYPE( String val )
   {
      ACTION_TYPE = val;
   }

   /**
    * @attribute = actionType:
    */
   private String ACTION_TYPE;

   public String getACTION_TYPE()
   {
      return ACTION_TYPE;
   }
   public void setACTIVATION_LOCATION( String val )
   {
      ACTIVATION_LOCATION = val;
   }

   /**
    * @attribute = activationLocation:
    */
   private String ACTIVATION_LOCATION;

   public String getACTIVATION_LOCATION()
   {
      return ACTIVATION_LOCATION;
   }
   public void setALLOWANCE_ID( String val )
   {
      ALLOWANCE_ID = val;
   }

   /**
    * @attribute = allowanceId:
    */
   private String ALLOWANCE_ID;

   public String getALLOWANCE_ID()
   {
      return ALLOWANCE_ID;
   }
   public void setAPPOINTMENT_NUMBER( String val )
   {
      APPOINTMENT_NUMBER = val;
   }

   /**
    * @attribute = appointmentNumber:
    */
   private String APPOINTMENT_NUMBER;

   public String getAPPOINTMENT_NUMBER()
   {
      return APPOINTMENT_NUMBER;
   }
   public void setCAP( String val )
   {
      CAP = val;
   }

   /**
    * @attribute = cap:
    */
   private String CAP;

   public String getCAP()
   {
      return CAP;
   }
   public void setCEASE_SERVICE_CODE( String val )
   {
      CEASE_SERVICE_CODE = val;
   }

   /**
    * @attribute = ceaseServiceCode:
    */
   private String CEASE_SERVICE_CODE;

   public String getCEASE_SERVICE_CODE()
   {
      return CEASE_SERVICE_CODE;
   }
   public void setCONTRACT_ID( String val )
   {
      CONTRACT_ID = val;
   }

   /**
    * @attribute = contractId:
    */
   private String CONTRACT_ID;

   public String getCONTRACT_ID()
   {
      return CONTRACT_ID;
   }
   public void setCREDIT_SCORE( String val )
   {
      CREDIT_SCORE = val;
   }

   /**
    * @attribute = creditScore:
    */
   private String CREDIT_SCORE;

   public String getCREDIT_SCORE()
   {
      return CREDIT_SCORE;
   }
   public void setCUSTOMER_ID( String val )
   {
      CUSTOMER_ID = val;
   }

   /**
    * @attribute = customerId:
    */
   private String CUSTOMER_ID;

   public String getCUSTOMER_ID()
   {
      return CUSTOMER_ID;
   }
   public void setEQUIPMENT_MAKE( String val )
   {
      EQUIPMENT_MAKE = val;
   }

   /**
    * @attribute = equipmentMake:
    */
   private String EQUIPMENT_MAKE;

   public String getEQUIPMENT_MAKE()
   {
      return EQUIPMENT_MAKE;
   }
   public void setEQUIPMENT_MODEL( String val )
   {
      EQUIPMENT_MODEL = val;
   }

   /**
    * @attribute = equipmentModel:
    */
   private String EQUIPMENT_MODEL;

   public String getEQUIPMENT_MODEL()
   {
      return EQUIPMENT_MODEL;
   }
   public void setEQUIPMENT_SKU( String val )
   {
      EQUIPMENT_SKU = val;
   }

   /**
    * @attribute = equipmentSku:
    */
   private String EQUIPMENT_SKU;

   public String getEQUIPMENT_SKU()
   {
      return EQUIPMENT_SKU;
   }
   public void setEQUIPMENT_TYPE_1( String val )
   {
      EQUIPMENT_TYPE_1 = val;
   }

   /**
    * @attribute = equipmentType_1:
    */
   private String EQUIPMENT_TYPE_1;

   public String getEQUIPMENT_TYPE_1()
   {
      return EQUIPMENT_TYPE_1;
   }
   public void setEQUIPMENT_TYPE_2( String val )
   {
      EQUIPMENT_TYPE_2 = val;
   }

   /**
    * @attribute = equipmentType_2:
    */
   private String EQUIPMENT_TYPE_2;

   public String getEQUIPMENT_TYPE_2()
   {
      return EQUIPMENT_TYPE_2;
   }
   public void setEQUIPMENT_TYPE_3( String val )
   {
      EQUIPMENT_TYPE_3 = val;
   }

   /**
    * @attribute = equipmentType_3:
    */
   private String EQUIPMENT_TYPE_3;

   public String getEQUIPMENT_TYPE_3()
   {
      return EQUIPMENT_TYPE_3;
   }
   public void setEQUIPMENT_TYPE_4( String val )
   {
      EQUIPMENT_TYPE_4 = val;
   }

   /**
    * @attribute = equipmentType_4:
    */
   private String EQUIPMENT_TYPE_4;

   public String getEQUIPMENT_TYPE_4()
   {
      return EQUIPMENT_TYPE_4;
   }
   public void setEQUIP_COMMITMENT_DURATION( String val )
   {
      EQUIP_COMMITMENT_DURATION = val;
   }

   /**
    * @attribute = equipCommitmentDuration:
    */
   private String EQUIP_COMMITMENT_DURATION;

   public String getEQUIP_COMMITMENT_DURATION()
   {
      return EQUIP_COMMITMENT_DURATION;
   }
   public void setERROR_DESC( String val )
   {
      ERROR_DESC = val;
   }

   /**
    * @attribute = errorDesc:
    */
   private String ERROR_DESC;

   public String getERROR_DESC()
   {
      return ERROR_DESC;
   }
   public void setEXTERNAL_PROVIDER( String val )
   {
      EXTERNAL_PROVIDER = val;
   }

   /**
    * @attribute = externalProvider:
    */
   private String EXTERNAL_PROVIDER;

   public String getEXTERNAL_PROVIDER()
   {
      return EXTERNAL_PROVIDER;
   }
   public void setEXTERNAL_REFERENCE_ID( String val )
   {
      EXTERNAL_REFERENCE_ID = val;
   }

   /**
    * @attribute = externalReferenceId:
    */
   private String EXTERNAL_REFERENCE_ID;

   public String getEXTERNAL_REFERENCE_ID()
   {
      return EXTERNAL_REFERENCE_ID;
   }
   public void setFA_ID( String val )
   {
      FA_ID = val;
   }

   /**
    * @attribute = faId:
    */
   private String FA_ID;

   public String getFA_ID()
   {
      return FA_ID;
   }
   /**
    * This column is the only one handled as a CLOB: setAttribute reads it and setParameter binds
    * it through EpiClob, while the setter itself just stores the String.
    */
   public void setFEASIBILITY_ATRS_LIST( String val )
   {
      FEASIBILITY_ATRS_LIST = val;
   }

   /**
    * @attribute = feasibilityAtrsList:
    */
   private String FEASIBILITY_ATRS_LIST;

   /**
    * Returns the CLOB text as a plain String; after a read of a NULL CLOB this is null because of
    * the wasNull check in setAttribute.
    */
   public String getFEASIBILITY_ATRS_LIST()
   {
      return FEASIBILITY_ATRS_LIST;
   }
   public void setFILE_NAME( String val )
   {
      FILE_NAME = val;
   }

   /**
    * @attribute = fileName:
    */
   private String FILE_NAME;

   public String getFILE_NAME()
   {
      return FILE_NAME;
   }
   public void setICCID( String val )
   {
      ICCID = val;
   }

   /**
    * @attribute = iccid:
    */
   private String ICCID;

   public String getICCID()
   {
      return ICCID;
   }
   public void setIMEI( String val )
   {
      IMEI = val;
   }

   /**
    * @attribute = imei:
    */
   private String IMEI;

   public String getIMEI()
   {
      return IMEI;
   }
   public void setINSTALLATION_ADDRESS_ID( String val )
   {
      INSTALLATION_ADDRESS_ID = val;
   }

   /**
    * @attribute = installationAddressId:
    */
   private String INSTALLATION_ADDRESS_ID;

   public String getINSTALLATION_ADDRESS_ID()
   {
      return INSTALLATION_ADDRESS_ID;
   }
   public void setINSTALLATION_METHOD( String val )
   {
      INSTALLATION_METHOD = val;
   }

   /**
    * @attribute = installationMethod:
    */
   private String INSTALLATION_METHOD;

   public String getINSTALLATION_METHOD()
   {
      return INSTALLATION_METHOD;
   }
   public void setMSISDN( String val )
   {
      MSISDN = val;
   }

   /**
    * @attribute = msisdn:
    */
   private String MSISDN;

   public String getMSISDN()
   {
      return MSISDN;
   }
   public void setNUMBER_OF_INSTALLMENT( String val )
   {
      NUMBER_OF_INSTALLMENT = val;
   }

   /**
    * @attribute = numberOfInstallment:
    */
   private String NUMBER_OF_INSTALLMENT;

   public String getNUMBER_OF_INSTALLMENT()
   {
      return NUMBER_OF_INSTALLMENT;
   }
   public void setOFFER_PLAN_ID( String val )
   {
      OFFER_PLAN_ID = val;
   }

   /**
    * @attribute = offerPlanId:
    */
   private String OFFER_PLAN_ID;

   public String getOFFER_PLAN_ID()
   {
      return OFFER_PLAN_ID;
   }
   public void setON_BEHALF_USER( String val )
   {
      ON_BEHALF_USER = val;
   }

   /**
    * @attribute = onBehalfUser:
    */
   private String ON_BEHALF_USER;

   public String getON_BEHALF_USER()
   {
      return ON_BEHALF_USER;
   }
   public void setORDER_ID( String val )
   {
      ORDER_ID = val;
   }

   /**
    * @attribute = orderId:
    */
   private String ORDER_ID;

   public String getORDER_ID()
   {
      return ORDER_ID;
   }
   public void setPURCHASELIMIT_WIRELINE( String val )
   {
      PURCHASELIMIT_WIRELINE = val;
   }

   /**
    * @attribute = purchaselimitWireline:
    */
   private String PURCHASELIMIT_WIRELINE;

   public String getPURCHASELIMIT_WIRELINE()
   {
      return PURCHASELIMIT_WIRELINE;
   }
   public void setREASON_ID( String val )
   {
      REASON_ID = val;
   }

   /**
    * @attribute = reasonId:
    */
   private String REASON_ID;

   public String getREASON_ID()
   {
      return REASON_ID;
   }
   public void setREASON_TEXT( String val )
   {
      REASON_TEXT = val;
   }

   /**
    * @attribute = reasonText:
    */
   private String REASON_TEXT;

   public String getREASON_TEXT()
   {
      return REASON_TEXT;
   }
   public void setSALES_PERSON_RUT( String val )
   {
      SALES_PERSON_RUT = val;
   }

   /**
    * @attribute = salesPersonRut:
    */
   private String SALES_PERSON_RUT;

   public String getSALES_PERSON_RUT()
   {
      return SALES_PERSON_RUT;
   }
   public void setSERVICE_REQ_DATE( String val )
   {
      SERVICE_REQ_DATE = val;
   }

   /**
    * @attribute = serviceReqDate:
    */
   private String SERVICE_REQ_DATE;

   public String getSERVICE_REQ_DATE()
   {
      return SERVICE_REQ_DATE;
   }
   public void setSIM_SKU( String val )
   {
      SIM_SKU = val;
   }

   /**
    * @attribute = simSku:
    */
   private String SIM_SKU;

   public String getSIM_SKU()
   {
      return SIM_SKU;
   }
   public void setSTATUS( String val )
   {
      STATUS = val;
   }

   /**
    * @attribute = status:
    */
   private String STATUS;

   public String getSTATUS()
   {
      return STATUS;
   }
   /**
    * The name is used exactly as spelled in the column list; the attribute name must match that
    * spelling, or the static initializer rejects the class.
    */
   public void setSUBSCIDY_PERCENTAGE( String val )
   {
      SUBSCIDY_PERCENTAGE = val;
   }

   /**
    * @attribute = subscidyPercentage:
    */
   private String SUBSCIDY_PERCENTAGE;

   /**
    * Like the other getters, this returns the stored String unchanged, with no conversion to a
    * number.
    */
   public String getSUBSCIDY_PERCENTAGE()
   {
      return SUBSCIDY_PERCENTAGE;
   }
   // keeps the load time only when it is newer than the current one
   public boolean setLoadTime( long loadTime )
   {
      // The comparison is strict: with _loadTime at 100, a call with 100 or 90 returns false and
      // keeps 100, while a call with 150 returns true and stores 150. Since the field starts at 0,
      // a zero or negative time is never accepted, so _loadTime is always either 0 or positive.
      if (_loadTime < loadTime)
      {
         _loadTime = loadTime;
         return true;
      }
      return false;
   }
   /** @return time stamp of change of 'loadTime' from persistence layer */
   public long getLoadTime()
   {
      // A value of 0 means setLoadTime never accepted a positive time, and the getter refuses to
      // return it, so callers must call setLoadTime with a positive value before reading.
      if (_loadTime > 0) return _loadTime;
      // if zero let's throw an exception
      String msg = Msg.def.get(42, "getLoadTime()");
      // The message is built from message 42 with the method name as its argument, and the
      // exception is thrown instead of returning 0.
      throw new EpiIllegalArgumentException(msg);
   }
   // save most current only
   private long _loadTime = 0L;
   /** @return table name of mapped JDO class */
   public String getTableName()
   {
      // Returns a constant that matches the class name; it does not depend on instance state or on
      // the column table.
      return "X_TBMASS_DETAILS";
   }
   /** @return column name of mapped table */
   public String getColumnName( Attribute atr )
   {
      // The attribute rank goes through checkRank and _ranks to a column index; for example, an
      // attribute translated to index 28 yields "MSISDN". An out-of-range rank throws inside
      // checkRank before _cols is touched.
      int rank = checkRank(atr);
      // Every value held in _ranks passed the -1 check at class initialization or is the array's
      // default 0, so this index is always within _cols.
      return _cols[rank];
   }
   // =============================
   //     JDO Runtime support
   // =============================
   /**
    * Sets an intermediate attribute from the passed ResultSet. This method
    * is part of the JDO runtime operation and it's use is prohibited.
    * 
    * @param rs the ResultSet containing the value.
    * @param col the column index of the value being set
    * @param atr the attribute to set the passed value to
    * 
    * @see ResultSet
    */
   public void setAttribute( ResultSet rs, int col, Attribute atr ) throws SQLException
   {
      // The rank here is already the column index from _ranks, so the case labels follow the
      // alphabetical order of _cols, not the runtime's attribute ranks.
      int rank = checkRank(atr);
      // Cases 0 to 40 cover every position in _cols, so any index that checkRank returns selects
      // one assignment.
      switch (rank)
      {
         case 0: // ACQUISITION_TYPE
            // Per JDBC, getString returns null for an SQL NULL, so a null field mirrors a NULL
            // column; col is the ResultSet column index chosen by the caller, not the _cols index.
            ACQUISITION_TYPE = rs.getString(col);
            break;
         case 1: // ACTION_TYPE
            ACTION_TYPE = rs.getString(col);
            break;
         case 2: // ACTIVATION_LOCATION
            ACTIVATION_LOCATION = rs.getString(col);
            break;
         case 3: // ALLOWANCE_ID
            ALLOWANCE_ID = rs.getString(col);
            break;
         case 4: // APPOINTMENT_NUMBER
            APPOINTMENT_NUMBER = rs.getString(col);
            break;
         case 5: // CAP
            CAP = rs.getString(col);
            break;
         case 6: // CEASE_SERVICE_CODE
            CEASE_SERVICE_CODE = rs.getString(col);
            break;
         case 7: // CONTRACT_ID
            CONTRACT_ID = rs.getString(col);
            break;
         case 8: // CREDIT_SCORE
            CREDIT_SCORE = rs.getString(col);
            break;
         case 9: // CUSTOMER_ID
            CUSTOMER_ID = rs.getString(col);
            break;
         case 10: // EQUIPMENT_MAKE
            EQUIPMENT_MAKE = rs.getString(col);
            break;
         case 11: // EQUIPMENT_MODEL
            EQUIPMENT_MODEL = rs.getString(col);
            break;
         case 12: // EQUIPMENT_SKU
            EQUIPMENT_SKU = rs.getString(col);
            break;
         case 13: // EQUIPMENT_TYPE_1
            EQUIPMENT_TYPE_1 = rs.getString(col);
            break;
         case 14: // EQUIPMENT_TYPE_2
            EQUIPMENT_TYPE_2 = rs.getString(col);
            break;
         case 15: // EQUIPMENT_TYPE_3
            EQUIPMENT_TYPE_3 = rs.getString(col);
            break;
         case 16: // EQUIPMENT_TYPE_4
            EQUIPMENT_TYPE_4 = rs.getString(col);
            break;
         case 17: // EQUIP_COMMITMENT_DURATION
            EQUIP_COMMITMENT_DURATION = rs.getString(col);
            break;
         case 18: // ERROR_DESC
            ERROR_DESC = rs.getString(col);
            break;
         case 19: // EXTERNAL_PROVIDER
            EXTERNAL_PROVIDER = rs.getString(col);
            break;
         case 20: // EXTERNAL_REFERENCE_ID
            EXTERNAL_REFERENCE_ID = rs.getString(col);
            break;
         case 21: // FA_ID
            FA_ID = rs.getString(col);
            break;
         case 22: // FEASIBILITY_ATRS_LIST
            // The CLOB column is read through EpiClob rather than rs.getString, so large text is
            // turned into a String by that helper.
            FEASIBILITY_ATRS_LIST = EpiClob.getString(rs, col);
            // Per JDBC, wasNull reports on the last column value read from rs. Checking it after
            // the CLOB read forces the field to null for a NULL column, whatever the helper
            // returned, which keeps isNull consistent with the String columns.
            if (rs.wasNull()) FEASIBILITY_ATRS_LIST = null;
            break;
         case 23: // FILE_NAME
            FILE_NAME = rs.getString(col);
            break;
         case 24: // ICCID
            ICCID = rs.getString(col);
            break;
         case 25: // IMEI
            IMEI = rs.getString(col);
            break;
         case 26: // INSTALLATION_ADDRESS_ID
            INSTALLATION_ADDRESS_ID = rs.getString(col);
            break;
         case 27: // INSTALLATION_METHOD
            INSTALLATION_METHOD = rs.getString(col);
            break;
         case 28: // MSISDN
            MSISDN = rs.getString(col);
            break;
         case 29: // NUMBER_OF_INSTALLMENT
            NUMBER_OF_INSTALLMENT = rs.getString(col);
            break;
         case 30: // OFFER_PLAN_ID
            OFFER_PLAN_ID = rs.getString(col);
            break;
         case 31: // ON_BEHALF_USER
            ON_BEHALF_USER = rs.getString(col);
            break;
         case 32: // ORDER_ID
            ORDER_ID = rs.getString(col);
            break;
         case 33: // PURCHASELIMIT_WIRELINE
            PURCHASELIMIT_WIRELINE = rs.getString(col);
            break;
         case 34: // REASON_ID
            REASON_ID = rs.getString(col);
            break;
         case 35: // REASON_TEXT
            REASON_TEXT = rs.getString(col);
            break;
         case 36: // SALES_PERSON_RUT
            SALES_PERSON_RUT = rs.getString(col);
            break;
         case 37: // SERVICE_REQ_DATE
            SERVICE_REQ_DATE = rs.getString(col);
            break;
         case 38: // SIM_SKU
            SIM_SKU = rs.getString(col);
            break;
         case 39: // STATUS
            STATUS = rs.getString(col);
            break;
         case 40: // SUBSCIDY_PERCENTAGE
            SUBSCIDY_PERCENTAGE = rs.getString(col);
            break;
      }
   }
   /**
    * Sets an intermediate attribute into the passed PreparedStatement. This
    * method is part of the JDO runtime operation and it's use is prohibited.
    * 
    * @param pstmt the PreparedStatement to set the value into.
    * @param col the column index of the value being set
    * @param atr the attribute to set into the PreparedStatement
    * 
    * @see PreparedStatement
    */
   public void setParameter( PreparedStatement pstmt, int col, Attribute atr) throws SQLException
   {
      // Same rank-to-column translation as setAttribute; col is the JDBC parameter index, which
      // starts at 1, and the caller must match it to the placeholder position in its SQL.
      int rank = checkRank(atr);
      // Each case binds one field, so the caller invokes this once per attribute and parameter
      // position when building an insert or update.
      switch (rank)
      {
         case 0: // ACQUISITION_TYPE
            // The null check comes first so that a null field is bound through setNull with an
            // explicit SQL type, VARCHAR for every column except the CLOB one.
            if (this.ACQUISITION_TYPE == null)
            {
               pstmt.setNull(col, Types.VARCHAR);
               // This break leaves the whole switch, so setString is skipped for a null value;
               // removing it would fall through to setString with null.
               break;
            } 
            pstmt.setString(col, this.ACQUISITION_TYPE);
            break;
         case 1: // ACTION_TYPE
            if (this.ACTION_TYPE == null)
            {
               pstmt.setNull(col, Types.VARCHAR);
               break;
            } 
            pstmt.setString(col, this.ACTION_TYPE);
            break;
         case 2: // ACTIVATION_LOCATION
            if (this.ACTIVATION_LOCATION == null)
            {
               pstmt.setNull(col, Types.VARCHAR);
               break;
            } 
            pstmt.setString(col, this.ACTIVATION_LOCATION);
            break;
         case 3: // ALLOWANCE_ID
            if (this.ALLOWANCE_ID == null)
            {
               pstmt.setNull(col, Types.VARCHAR);
               break;
            } 
            pstmt.setString(col, this.ALLOWANCE_ID);
            break;
         case 4: // APPOINTMENT_NUMBER
            if (this.APPOINTMENT_NUMBER == null)
            {
               pstmt.setNull(col, Types.VARCHAR);
               break;
            } 
            pstmt.setString(col, this.APPOINTMENT_NUMBER);
            break;
         case 5: // CAP
            if (this.CAP == null)
            {
               pstmt.setNull(col, Types.VARCHAR);
               break;
            } 
            pstmt.setString(col, this.CAP);
            break;
         case 6: // CEASE_SERVICE_CODE
            if (this.CEASE_SERVICE_CODE == null)
            {
               pstmt.setNull(col, Types.VARCHAR);
               break;
            } 
            pstmt.setString(col, this.CEASE_SERVICE_CODE);
            break;
         case 7: // CONTRACT_ID
            if (this.CONTRACT_ID == null)
            {
               pstmt.setNull(col, Types.VARCHAR);
               break;
            } 
            pstmt.setString(col, this.CONTRACT_ID);
            break;
         case 8: // CREDIT_SCORE
            if (this.CREDIT_SCORE == null)
            {
               pstmt.setNull(col, Types.VARCHAR);
               break;
            } 
            pstmt.setString(col, this.CREDIT_SCORE);
            break;
         case 9: // CUSTOMER_ID
            if (this.CUSTOMER_ID == null)
            {
               pstmt.setNull(col, Types.VARCHAR);
               break;
            } 
            pstmt.setString(col, this.CUSTOMER_ID);
            break;
         case 10: // EQUIPMENT_MAKE
            if (this.EQUIPMENT_MAKE == null)
            {
               pstmt.setNull(col, Types.VARCHAR);
               break;
            } 
            pstmt.setString(col, this.EQUIPMENT_MAKE);
            break;
         case 11: // EQUIPMENT_MODEL
            if (this.EQUIPMENT_MODEL == null)
            {
               pstmt.setNull(col, Types.VARCHAR);
               break;
            } 
            pstmt.setString(col, this.EQUIPMENT_MODEL);
            break;
         case 12: // EQUIPMENT_SKU
            if (this.EQUIPMENT_SKU == null)
            {
               pstmt.setNull(col, Types.VARCHAR);
               break;
            } 
            pstmt.setString(col, this.EQUIPMENT_SKU);
            break;
         case 13: // EQUIPMENT_TYPE_1
            if (this.EQUIPMENT_TYPE_1 == null)
            {
               pstmt.setNull(col, Types.VARCHAR);
               break;
            } 
            pstmt.setString(col, this.EQUIPMENT_TYPE_1);
            break;
         case 14: // EQUIPMENT_TYPE_2
            if (this.EQUIPMENT_TYPE_2 == null)
            {
               pstmt.setNull(col, Types.VARCHAR);
               break;
            } 
            pstmt.setString(col, this.EQUIPMENT_TYPE_2);
            break;
         case 15: // EQUIPMENT_TYPE_3
            if (this.EQUIPMENT_TYPE_3 == null)
            {
               pstmt.setNull(col, Types.VARCHAR);
               break;
            } 
            pstmt.setString(col, this.EQUIPMENT_TYPE_3);
            break;
         case 16: // EQUIPMENT_TYPE_4
            if (this.EQUIPMENT_TYPE_4 == null)
            {
               pstmt.setNull(col, Types.VARCHAR);
               break;
            } 
            pstmt.setString(col, this.EQUIPMENT_TYPE_4);
            break;
         case 17: // EQUIP_COMMITMENT_DURATION
            if (this.EQUIP_COMMITMENT_DURATION == null)
            {
               pstmt.setNull(col, Types.VARCHAR);
               break;
            } 
            pstmt.setString(col, this.EQUIP_COMMITMENT_DURATION);
            break;
         case 18: // ERROR_DESC
            if (this.ERROR_DESC == null)
            {
               pstmt.setNull(col, Types.VARCHAR);
               break;
            } 
            pstmt.setString(col, this.ERROR_DESC);
            break;
         case 19: // EXTERNAL_PROVIDER
            if (this.EXTERNAL_PROVIDER == null)
            {
               pstmt.setNull(col, Types.VARCHAR);
               break;
            } 
            pstmt.setString(col, this.EXTERNAL_PROVIDER);
            break;
         case 20: // EXTERNAL_REFERENCE_ID
            if (this.EXTERNAL_REFERENCE_ID == null)
            {
               pstmt.setNull(col, Types.VARCHAR);
               break;
            } 
            pstmt.setString(col, this.EXTERNAL_REFERENCE_ID);
            break;
         case 21: // FA_ID
            if (this.FA_ID == null)
            {
               pstmt.setNull(col, Types.VARCHAR);
               break;
            } 
            pstmt.setString(col, this.FA_ID);
            break;
         case 22: // FEASIBILITY_ATRS_LIST
            // For the CLOB column, null is bound as Types.CLOB rather than VARCHAR, so the
            // declared type matches the column.
            if (this.FEASIBILITY_ATRS_LIST == null)
            {
               pstmt.setNull(col, Types.CLOB);
               break;
            } 
            // Non-null text goes through EpiClob.setClob, whose arguments come in the order value,
            // statement, index, unlike pstmt.setString.
            EpiClob.setClob(this.FEASIBILITY_ATRS_LIST, pstmt, col);
            break;
         case 23: // FILE_NAME
            if (this.FILE_NAME == null)
            {
               pstmt.setNull(col, Types.VARCHAR);
               break;
            } 
            pstmt.setString(col, this.FILE_NAME);
            break;
         case 24: // ICCID
            if (this.ICCID == null)
            {
               pstmt.setNull(col, Types.VARCHAR);
               break;
            } 
            pstmt.setString(col, this.ICCID);
            break;
         case 25: // IMEI
            if (this.IMEI == null)
            {
               pstmt.setNull(col, Types.VARCHAR);
               break;
            } 
            pstmt.setString(col, this.IMEI);
            break;
         case 26: // INSTALLATION_ADDRESS_ID
            if (this.INSTALLATION_ADDRESS_ID == null)
            {
               pstmt.setNull(col, Types.VARCHAR);
               break;
            } 
            pstmt.setString(col, this.INSTALLATION_ADDRESS_ID);
            break;
         case 27: // INSTALLATION_METHOD
            if (this.INSTALLATION_METHOD == null)
            {
               pstmt.setNull(col, Types.VARCHAR);
               break;
            } 
            pstmt.setString(col, this.INSTALLATION_METHOD);
            break;
         case 28: // MSISDN
            if (this.MSISDN == null)
            {
               pstmt.setNull(col, Types.VARCHAR);
               break;
            } 
            pstmt.setString(col, this.MSISDN);
            break;
         case 29: // NUMBER_OF_INSTALLMENT
            if (this.NUMBER_OF_INSTALLMENT == null)
            {
               pstmt.setNull(col, Types.VARCHAR);
               break;
            } 
            pstmt.setString(col, this.NUMBER_OF_INSTALLMENT);
            break;
         case 30: // OFFER_PLAN_ID
            if (this.OFFER_PLAN_ID == null)
            {
               pstmt.setNull(col, Types.VARCHAR);
               break;
            } 
            pstmt.setString(col, this.OFFER_PLAN_ID);
            break;
         case 31: // ON_BEHALF_USER
            if (this.ON_BEHALF_USER == null)
            {
               pstmt.setNull(col, Types.VARCHAR);
               break;
            } 
            pstmt.setString(col, this.ON_BEHALF_USER);
            break;
         case 32: // ORDER_ID
            if (this.ORDER_ID == null)
            {
               pstmt.setNull(col, Types.VARCHAR);
               break;
            } 
            pstmt.setString(col, this.ORDER_ID);
            break;
         case 33: // PURCHASELIMIT_WIRELINE
            if (this.PURCHASELIMIT_WIRELINE == null)
            {
               pstmt.setNull(col, Types.VARCHAR);
               break;
            } 
            pstmt.setString(col, this.PURCHASELIMIT_WIRELINE);
            break;
         case 34: // REASON_ID
            if (this.REASON_ID == null)
            {
               pstmt.setNull(col, Types.VARCHAR);
               break;
            } 
            pstmt.setString(col, this.REASON_ID);
            break;
         case 35: // REASON_TEXT
            if (this.REASON_TEXT == null)
            {
               pstmt.setNull(col, Types.VARCHAR);
               break;
            } 
            pstmt.setString(col, this.REASON_TEXT);
            break;
         case 36: // SALES_PERSON_RUT
            if (this.SALES_PERSON_RUT == null)
            {
               pstmt.setNull(col, Types.VARCHAR);
               break;
            } 
            pstmt.setString(col, this.SALES_PERSON_RUT);
            break;
         case 37: // SERVICE_REQ_DATE
            if (this.SERVICE_REQ_DATE == null)
            {
               pstmt.setNull(col, Types.VARCHAR);
               break;
            } 
            pstmt.setString(col, this.SERVICE_REQ_DATE);
            break;
         case 38: // SIM_SKU
            if (this.SIM_SKU == null)
            {
               pstmt.setNull(col, Types.VARCHAR);
               break;
            } 
            pstmt.setString(col, this.SIM_SKU);
            break;
         case 39: // STATUS
            if (this.STATUS == null)
            {
               pstmt.setNull(col, Types.VARCHAR);
               break;
            } 
            pstmt.setString(col, this.STATUS);
            break;
         case 40: // SUBSCIDY_PERCENTAGE
            if (this.SUBSCIDY_PERCENTAGE == null)
            {
               pstmt.setNull(col, Types.VARCHAR);
               break;
            } 
            pstmt.setString(col, this.SUBSCIDY_PERCENTAGE);
            break;
      }
   }
   /**
    * Checks whether the intermediate attribute is <code>null</code>. This
    * method is part of the JDO runtime operation and it's use is prohibited.
    * 
    * @return true if the attribute is defined as <code>null</code>
    */
   public boolean isNull(Attribute atr)
   {
      // Answers from the in-memory field, not from the database; for example, after setAttribute
      // reads a NULL MSISDN, the attribute translated to index 28 reports true here.
      int rank = checkRank(atr);
      // Uses the same column indexes as setAttribute and setParameter, so the three switches must
      // keep the same case-to-field pairing.
      switch (rank)
      {
         case 0: // ACQUISITION_TYPE
            return (ACQUISITION_TYPE == null);
         case 1: // ACTION_TYPE
            return (ACTION_TYPE == null);
         case 2: // ACTIVATION_LOCATION
            return (ACTIVATION_LOCATION == null);
         case 3: // ALLOWANCE_ID
            return (ALLOWANCE_ID == null);
         case 4: // APPOINTMENT_NUMBER
            return (APPOINTMENT_NUMBER == null);
         case 5: // CAP
            return (CAP == null);
         case 6: // CEASE_SERVICE_CODE
            return (CEASE_SERVICE_CODE == null);
         case 7: // CONTRACT_ID
            return (CONTRACT_ID == null);
         case 8: // CREDIT_SCORE
            return (CREDIT_SCORE == null);
         case 9: // CUSTOMER_ID
            return (CUSTOMER_ID == null);
         case 10: // EQUIPMENT_MAKE
            return (EQUIPMENT_MAKE == null);
         case 11: // EQUIPMENT_MODEL
            return (EQUIPMENT_MODEL == null);
         case 12: // EQUIPMENT_SKU
            return (EQUIPMENT_SKU == null);
         case 13: // EQUIPMENT_TYPE_1
            return (EQUIPMENT_TYPE_1 == null);
         case 14: // EQUIPMENT_TYPE_2
            return (EQUIPMENT_TYPE_2 == null);
         case 15: // EQUIPMENT_TYPE_3
            return (EQUIPMENT_TYPE_3 == null);
         case 16: // EQUIPMENT_TYPE_4
            return (EQUIPMENT_TYPE_4 == null);
         case 17: // EQUIP_COMMITMENT_DURATION
            return (EQUIP_COMMITMENT_DURATION == null);
         case 18: // ERROR_DESC
            return (ERROR_DESC == null);
         case 19: // EXTERNAL_PROVIDER
            return (EXTERNAL_PROVIDER == null);
         case 20: // EXTERNAL_REFERENCE_ID
            return (EXTERNAL_REFERENCE_ID == null);
         case 21: // FA_ID
            return (FA_ID == null);
         case 22: // FEASIBILITY_ATRS_LIST
            // The CLOB field is null here both when never set and when a NULL CLOB was read,
            // because of the wasNull check in setAttribute.
            return (FEASIBILITY_ATRS_LIST == null);
         case 23: // FILE_NAME
            return (FILE_NAME == null);
         case 24: // ICCID
            return (ICCID == null);
         case 25: // IMEI
            return (IMEI == null);
         case 26: // INSTALLATION_ADDRESS_ID
            return (INSTALLATION_ADDRESS_ID == null);
         case 27: // INSTALLATION_METHOD
            return (INSTALLATION_METHOD == null);
         case 28: // MSISDN
            return (MSISDN == null);
         case 29: // NUMBER_OF_INSTALLMENT
            return (NUMBER_OF_INSTALLMENT == null);
         case 30: // OFFER_PLAN_ID
            return (OFFER_PLAN_ID == null);
         case 31: // ON_BEHALF_USER
            return (ON_BEHALF_USER == null);
         case 32: // ORDER_ID
            return (ORDER_ID == null);
         case 33: // PURCHASELIMIT_WIRELINE
            return (PURCHASELIMIT_WIRELINE == null);
         case 34: // REASON_ID
            return (REASON_ID == null);
         case 35: // REASON_TEXT
            return (REASON_TEXT == null);
         case 36: // SALES_PERSON_RUT
            return (SALES_PERSON_RUT == null);
         case 37: // SERVICE_REQ_DATE
            return (SERVICE_REQ_DATE == null);
         case 38: // SIM_SKU
            return (SIM_SKU == null);
         case 39: // STATUS
            return (STATUS == null);
         case 40: // SUBSCIDY_PERCENTAGE
            return (SUBSCIDY_PERCENTAGE == null);
      }
      // Fallback for an index without a case, reported as not null; cases 0 to 40 cover every
      // index that checkRank can return.
      return false;
   }
   // translates the attribute rank to the index of its column
   private int checkRank( Attribute atr )
   {
      // get attribute rank and validate
      int rank = atr.getRank();
      // Guards the _ranks lookup: a negative rank, or one at or beyond the number of attributes
      // the initializer saw, throws EpiIllegalArgumentException with the attribute's name instead
      // of an ArrayIndexOutOfBoundsException.
      if (rank < 0 || rank >= _ranks.length)
      {
         // Uses message 42, the same message as getLoadTime, here filled with the attribute's name
         // so the rejected attribute can be identified.
         String msg = Msg.def.get(42, atr.getName());
         throw new EpiIllegalArgumentException(msg);
      }
      // rank translation to relevant col.
      return _ranks[rank];
   }
}
