/*
 * Holds one row of table X_TBSAP_MOVE_TYPE, twenty columns, and moves it between JDBC and fields
 * through the JdbcIntermediate methods. At class load a static block maps each Attribute's rank to
 * the position of its name in _cols. checkRank looks that position up, and getColumnName,
 * setAttribute, setParameter and isNull all switch on it, so case n always concerns _cols[n].
 * Nineteen columns are strings; NUMBER_OF_UNITS is a nullable Long that needs wasNull on read and
 * setLong or setNull on write. The load time can only rise, and reading it before any positive
 * value is set throws.
 */
package mellano.oms.affiliate.osmediation.db;

import mellano.epi.datamanager.jdbc.JdbcIntermediate;
import mellano.epi.datamanager.jdbc.Msg;
import mellano.epi.reflect.Attribute;
import mellano.epi.util.JdkCompatibilityHelperFactory;

import java.util.List;

public class X_TBSAP_MOVE_TYPE implements JdbcIntermediate
{
   /**
    * Per-attribute lookup table, where slot r holds the _cols position of the attribute whose rank
    * is r. It is sized to the attribute count and filled once in the static block.
    */
   private static final int[] _ranks;
   /**
    * The order here fixes the switch case numbers used below: MOVEMENT_TYPE is 7, NUMBER_OF_UNITS
    * is 8 and WAREHOUSE is 19. Adding or reordering a name means renumbering the cases in
    * setAttribute, setParameter and isNull.
    */
   private static final String[] _cols = {
      "ADDITIONAL_INDICATOR",
      "EQUIPMENT_OPERATION",
      "FINAL_DELIVERY_INDICATOR",
      "FINAL_DEPARTURE_RESERVATION",
      "FULFILMENT_METHOD",
      "LOT_NUMBER",
      "MOVEMENT_CODE",
      "MOVEMENT_TYPE",
      "NUMBER_OF_UNITS",
      "ORDER_ACTION_TYPE",
      "PLAN_TYPE",
      "REASON_CODE",
      "REFERENCE_DOCUMENT_NUMBER",
      "RESERVATION_NUMBER_FLAG",
      "SAP_BEHAVIOR",
      "SAP_CLIENT_FLAG",
      "TEMPORARY_IND",
      "UNIT_OF_MEASUREMENT",
      "VALUATION_CLASS",
      "WAREHOUSE",
   };
   private static final int _dependencyOrder = 0;
   /**
    * Stays 0 until setLoadTime receives a positive value.
    */
   private long _loadTime = 0;
   private String ADDITIONAL_INDICATOR;
   private String EQUIPMENT_OPERATION;
   private String FINAL_DELIVERY_INDICATOR;
   private String FINAL_DEPARTURE_RESERVATION;
   private String FULFILMENT_METHOD;
   private String LOT_NUMBER;
   private String MOVEMENT_CODE;
   private String MOVEMENT_TYPE;
   /**
    * Boxed so that a SQL NULL can be held as null, distinct from a count of 0.
    */
   private Long NUMBER_OF_UNITS;
   private String ORDER_ACTION_TYPE;
   private String PLAN_TYPE;
   private String REASON_CODE;
   private String REFERENCE_DOCUMENT_NUMBER;
   private String RESERVATION_NUMBER_FLAG;
   private String SAP_BEHAVIOR;
   private String SAP_CLIENT_FLAG;
   private String TEMPORARY_IND;
   private String UNIT_OF_MEASUREMENT;
   private String VALUATION_CLASS;
   private String WAREHOUSE;

   public String getADDITIONAL_INDICATOR()
   {
      return ADDITIONAL_INDICATOR;
   }
   public String getEQUIPMENT_OPERATION()
   {
      return EQUIPMENT_OPERATION;
   }
   public String getFINAL_DELIVERY_INDICATOR()
   {
      return FINAL_DELIVERY_INDICATOR;
   }
   public String getFINAL_DEPARTURE_RESERVATION()
   {
      return FINAL_DEPARTURE_RESERVATION;
   }
   public String getFULFILMENT_METHOD()
   {
      return FULFILMENT_METHOD;
   }
   public String getLOT_NUMBER()
   {
      return LOT_NUMBER;
   }
   public String getMOVEMENT_CODE()
   {
      return MOVEMENT_CODE;
   }
   public String getMOVEMENT_TYPE()
   {
      return MOVEMENT_TYPE;
   }
   public Long getNUMBER_OF_UNITS()
   {
      return NUMBER_OF_UNITS;
   }
   public String getORDER_ACTION_TYPE()
   {
      return ORDER_ACTION_TYPE;
   }
   public String getPLAN_TYPE()
   {
      return PLAN_TYPE;
   }
   public String getREASON_CODE()
   {
      return REASON_CODE;
   }
   public String getREFERENCE_DOCUMENT_NUMBER()
   {
      return REFERENCE_DOCUMENT_NUMBER;
   }
   public String getRESERVATION_NUMBER_FLAG()
   {
      return RESERVATION_NUMBER_FLAG;
   }
   public String getSAP_BEHAVIOR()
   {
      return SAP_BEHAVIOR;
   }
   public String getSAP_CLIENT_FLAG()
   {
      return SAP_CLIENT_FLAG;
   }
   public String getTEMPORARY_IND()
   {
      return TEMPORARY_IND;
   }
   public String getUNIT_OF_MEASUREMENT()
   {
      return UNIT_OF_MEASUREMENT;
   }
   public String getVALUATION_CLASS()
   {
      return VALUATION_CLASS;
   }
   public String getWAREHOUSE()
   {
      return WAREHOUSE;
   }

   public void setADDITIONAL_INDICATOR(String val)
   {
      ADDITIONAL_INDICATOR = val;
   }
   public void setEQUIPMENT_OPERATION(String val)
   {
      EQUIPMENT_OPERATION = val;
   }
   public void setFINAL_DELIVERY_INDICATOR(String val)
   {
      FINAL_DELIVERY_INDICATOR = val;
   }
   public void setFINAL_DEPARTURE_RESERVATION(String val)
   {
      FINAL_DEPARTURE_RESERVATION = val;
   }
   public void setFULFILMENT_METHOD(String val)
   {
      FULFILMENT_METHOD = val;
   }
   public void setLOT_NUMBER(String val)
   {
      LOT_NUMBER = val;
   }
   public void setMOVEMENT_CODE(String val)
   {
      MOVEMENT_CODE = val;
   }
   public void setMOVEMENT_TYPE(String val)
   {
      MOVEMENT_TYPE = val;
   }
   /**
    * Accepts null, which setParameter later binds as a typed SQL NULL rather than through setLong.
    */
   public void setNUMBER_OF_UNITS(Long val)
   {
      NUMBER_OF_UNITS = val;
   }
   public void setORDER_ACTION_TYPE(String val)
   {
      ORDER_ACTION_TYPE = val;
   }
   public void setPLAN_TYPE(String val)
   {
      PLAN_TYPE = val;
   }
   public void setREASON_CODE(String val)
   {
      REASON_CODE = val;
   }
   public void setREFERENCE_DOCUMENT_NUMBER(String val)
   {
      REFERENCE_DOCUMENT_NUMBER = val;
   }
   public void setRESERVATION_NUMBER_FLAG(String val)
   {
      RESERVATION_NUMBER_FLAG = val;
   }
   public void setSAP_BEHAVIOR(String val)
   {
      SAP_BEHAVIOR = val;
   }
   public void setSAP_CLIENT_FLAG(String val)
   {
      SAP_CLIENT_FLAG = val;
   }
   public void setTEMPORARY_IND(String val)
   {
      TEMPORARY_IND = val;
   }
   public void setUNIT_OF_MEASUREMENT(String val)
   {
      UNIT_OF_MEASUREMENT = val;
   }
   public void setVALUATION_CLASS(String val)
   {
      VALUATION_CLASS = val;
   }
   public void setWAREHOUSE(String val)
   {
      WAREHOUSE = val;
   }

   /**
    * Returns the load time once it is positive; at 0 it throws EpiIllegalArgumentException built
    * from message 42 of Msg.def, with "getLoadTime()" as the argument.
    */
   public long getLoadTime()
   {
      if (_loadTime > 0) {
         return _loadTime;
      }
      String msg = Msg.def.get(42, "getLoadTime()");
      throw new mellano.epi.error.EpiIllegalArgumentException(msg);
   }

   /**
    * Accepts only a strictly larger value and reports whether it did. After 500 is stored, a call
    * with 400 or 500 returns false and leaves 500, while a call with 600 replaces it and returns
    * true.
    */
   public boolean setLoadTime(long loadTime)
   {
      if (_loadTime < loadTime) {
         _loadTime = loadTime;
         return true;
      }
      return false;
   }

   public String getTableName()
   {
      return "X_TBSAP_MOVE_TYPE";
   }

   /**
    * Returns the name at the position checkRank gives, so the column name always comes from _cols
    * and not from the attribute itself.
    */
   public String getColumnName(Attribute atr)
   {
      int rank = checkRank(atr);
      return _cols[rank];
   }

   public int getDependencyOrder()
   {
      return _dependencyOrder;
   }

   /**
    * Reads column index of the current row into the field the attribute selects. The string cases
    * take getString as it is, since it yields null for SQL NULL.
    */
   public void setAttribute(java.sql.ResultSet rs, int index, Attribute atr) throws java.sql.SQLException
   {
      int rank = checkRank(atr);
      switch (rank) {
         case 0:
            this.ADDITIONAL_INDICATOR = rs.getString(index);
            break;
         case 1:
            this.EQUIPMENT_OPERATION = rs.getString(index);
            break;
         case 2:
            this.FINAL_DELIVERY_INDICATOR = rs.getString(index);
            break;
         case 3:
            this.FINAL_DEPARTURE_RESERVATION = rs.getString(index);
            break;
         case 4:
            this.FULFILMENT_METHOD = rs.getString(index);
            break;
         case 5:
            this.LOT_NUMBER = rs.getString(index);
            break;
         case 6:
            this.MOVEMENT_CODE = rs.getString(index);
            break;
         case 7:
            this.MOVEMENT_TYPE = rs.getString(index);
            break;
         // getLong yields 0 for SQL NULL, so the value alone can't tell a null column from a zero.
         case 8:
         {
            long NUMBER_OF_UNITS = rs.getLong(index);
            // wasNull has to follow the getLong call on the same column: a stored 0 keeps the Long
            // 0, while a NULL sets the field to null.
            if (rs.wasNull()) {
               this.NUMBER_OF_UNITS = null;
            } else {
               // The helper turns the primitive into the Long that the field stores.
               this.NUMBER_OF_UNITS = JdkCompatibilityHelperFactory.get().makeLong(NUMBER_OF_UNITS);
            }
         }
            break;
         case 9:
            this.ORDER_ACTION_TYPE = rs.getString(index);
            break;
         case 10:
            this.PLAN_TYPE = rs.getString(index);
            break;
         case 11:
            this.REASON_CODE = rs.getString(index);
            break;
         case 12:
            this.REFERENCE_DOCUMENT_NUMBER = rs.getString(index);
            break;
         case 13:
            this.RESERVATION_NUMBER_FLAG = rs.getString(index);
            break;
         case 14:
            this.SAP_BEHAVIOR = rs.getString(index);
            break;
         case 15:
            this.SAP_CLIENT_FLAG = rs.getString(index);
            break;
         case 16:
            this.TEMPORARY_IND = rs.getString(index);
            break;
         case 17:
            this.UNIT_OF_MEASUREMENT = rs.getString(index);
            break;
         case 18:
            this.VALUATION_CLASS = rs.getString(index);
            break;
         case 19:
            this.WAREHOUSE = rs.getString(index);
            break;
         default:
            break;
      }
   }

   /**
    * Binds the selected field to parameter index. A null field goes through setNull with a
    * declared SQL type, because setLong takes a primitive and can't carry a missing value.
    */
   public void setParameter(java.sql.PreparedStatement pstmt, int index, Attribute atr)
      throws java.sql.SQLException
   {
      int rank = checkRank(atr);
      switch (rank) {
         case 0:
            if (ADDITIONAL_INDICATOR == null) {
               pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
               pstmt.setString(index, ADDITIONAL_INDICATOR);
            }
            break;
         case 1:
            if (EQUIPMENT_OPERATION == null) {
               pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
               pstmt.setString(index, EQUIPMENT_OPERATION);
            }
            break;
         case 2:
            if (FINAL_DELIVERY_INDICATOR == null) {
               pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
               pstmt.setString(index, FINAL_DELIVERY_INDICATOR);
            }
            break;
         case 3:
            if (FINAL_DEPARTURE_RESERVATION == null) {
               pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
               pstmt.setString(index, FINAL_DEPARTURE_RESERVATION);
            }
            break;
         case 4:
            if (FULFILMENT_METHOD == null) {
               pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
               pstmt.setString(index, FULFILMENT_METHOD);
            }
            break;
         case 5:
            if (LOT_NUMBER == null) {
               pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
               pstmt.setString(index, LOT_NUMBER);
            }
            break;
         case 6:
            if (MOVEMENT_CODE == null) {
               pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
               pstmt.setString(index, MOVEMENT_CODE);
            }
            break;
         case 7:
            if (MOVEMENT_TYPE == null) {
               pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
               pstmt.setString(index, MOVEMENT_TYPE);
            }
            break;
         // NUMBER_OF_UNITS is bound with setNull typed INTEGER when null, and with setLong
         // otherwise; for example, a Long of 12 goes in as 12L and null goes in as SQL NULL.
         case 8:
            if (NUMBER_OF_UNITS == null) {
               pstmt.setNull(index, java.sql.Types.INTEGER);
            } else {
               pstmt.setLong(index, NUMBER_OF_UNITS.longValue());
            }
            break;
         case 9:
            if (ORDER_ACTION_TYPE == null) {
               pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
               pstmt.setString(index, ORDER_ACTION_TYPE);
            }
            break;
         case 10:
            if (PLAN_TYPE == null) {
               pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
               pstmt.setString(index, PLAN_TYPE);
            }
            break;
         case 11:
            if (REASON_CODE == null) {
               pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
               pstmt.setString(index, REASON_CODE);
            }
            break;
         case 12:
            if (REFERENCE_DOCUMENT_NUMBER == null) {
               pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
               pstmt.setString(index, REFERENCE_DOCUMENT_NUMBER);
            }
            break;
         case 13:
            if (RESERVATION_NUMBER_FLAG == null) {
               pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
               pstmt.setString(index, RESERVATION_NUMBER_FLAG);
            }
            break;
         case 14:
            if (SAP_BEHAVIOR == null) {
               pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
               pstmt.setString(index, SAP_BEHAVIOR);
            }
            break;
         case 15:
            if (SAP_CLIENT_FLAG == null) {
               pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
               pstmt.setString(index, SAP_CLIENT_FLAG);
            }
            break;
         case 16:
            if (TEMPORARY_IND == null) {
               pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
               pstmt.setString(index, TEMPORARY_IND);
            }
            break;
         case 17:
            if (UNIT_OF_MEASUREMENT == null) {
               pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
               pstmt.setString(index, UNIT_OF_MEASUREMENT);
            }
            break;
         case 18:
            if (VALUATION_CLASS == null) {
               pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
               pstmt.setString(index, VALUATION_CLASS);
            }
            break;
         case 19:
            if (WAREHOUSE == null) {
               pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
               pstmt.setString(index, WAREHOUSE);
            }
            break;
         default:
            break;
      }
   }

   /**
    * True when the selected field is null; each case compares one field, so a NUMBER_OF_UNITS of 0
    * reports false. The trailing false is reached only for a position outside 0 to 19.
    */
   public boolean isNull(Attribute atr)
   {
      int rank = checkRank(atr);
      switch (rank) {
         case 0:
            return (ADDITIONAL_INDICATOR == null);
         case 1:
            return (EQUIPMENT_OPERATION == null);
         case 2:
            return (FINAL_DELIVERY_INDICATOR == null);
         case 3:
            return (FINAL_DEPARTURE_RESERVATION == null);
         case 4:
            return (FULFILMENT_METHOD == null);
         case 5:
            return (LOT_NUMBER == null);
         case 6:
            return (MOVEMENT_CODE == null);
         case 7:
            return (MOVEMENT_TYPE == null);
         case 8:
            return (NUMBER_OF_UNITS == null);
         case 9:
            return (ORDER_ACTION_TYPE == null);
         case 10:
            return (PLAN_TYPE == null);
         case 11:
            return (REASON_CODE == null);
         case 12:
            return (REFERENCE_DOCUMENT_NUMBER == null);
         case 13:
            return (RESERVATION_NUMBER_FLAG == null);
         case 14:
            return (SAP_BEHAVIOR == null);
         case 15:
            return (SAP_CLIENT_FLAG == null);
         case 16:
            return (TEMPORARY_IND == null);
         case 17:
            return (UNIT_OF_MEASUREMENT == null);
         case 18:
            return (VALUATION_CLASS == null);
         case 19:
            return (WAREHOUSE == null);
         default:
            break;
      }
      return false;
   }

   /**
    * The rank must lie between 0 and the length of _ranks minus one; outside that range,
    * EpiIllegalArgumentException carries the attribute's name. Inside it, the method returns the
    * _cols position stored at class load, which drives every switch.
    */
   private int checkRank(Attribute atr)
   {
      int rank = atr.getRank();
      if (rank >= 0 && rank < _ranks.length) {
         return _ranks[rank];
      }
      String msg = Msg.def.get(42, atr.getName());
      throw new mellano.epi.error.EpiIllegalArgumentException(msg);
   }

   /**
    * Builds _ranks once per class load from the attributes reported for this class.
    */
   static
   {
      Attribute[] atrs = Attribute.getAttributes(X_TBSAP_MOVE_TYPE.class);
      _ranks = new int[atrs.length];
      List cols = java.util.Arrays.asList(_cols);
      for (int i = 0; i < atrs.length; i++) {
         // origRank indexes _ranks directly, so it must be below the attribute count, which is the
         // array size.
         int origRank = atrs[i].getRank();
         // indexOf gives the position of the attribute name in _cols, or -1 when it is absent. For
         // example, an attribute named LOT_NUMBER stores 5 under its own rank, whatever that rank
         // is.
         _ranks[origRank] = cols.indexOf(atrs[i].getName());
         // An unknown name stops class initialization with EpiIllegalStateException naming the
         // declaring class and the attribute, so later calls never see a -1 position.
         if (_ranks[origRank] == -1) {
            String msg = Msg.def.get(54, 
               atrs[i].getDeclaringClass().getName(), atrs[i].getName());
            throw new mellano.epi.error.EpiIllegalStateException(msg);
         }
      }
   }
}
