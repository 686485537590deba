/*
 * Persistent conditional-discount entity whose static helpers look records up by primary key,
 * split an object name into five key fields, and build underscore-joined condition keys. A widened
 * form of a key replaces the trailing conditions with ALL. Lookups go through the data manager:
 * find first, then searchByKey falls back to a primary-key query. Database searches and existence
 * checks are delegated to JdbcBridgeImpl. Failures are not thrown but pushed as IlMessage entries
 * onto the current session's message stack, and the caller gets null or false instead.
 */
package mellano.oms.affiliate.osmediation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.CacheUtility;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.affiliate.osmediation.db.X_TBCONDITIONAL_DISCOUNT;
import mellano.oms.cust.api.services.JdbcBridgeImpl;
import mellano.oms.cust.osmediation.MlFilterImpl;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

/**
 * 
 * Class managing the Conditional Discount functionality in C&O.
 */

public abstract class ConditionalDiscountBO extends IlEntity implements Persistent, BusinessObject, ValueMapFilter {

    // Defines the log of the class
    protected static final Log Log_log = LogManagerFactory.get().find(ConditionalDiscountBO.class);

    public static final String atch$ConditionalDiscount$PrimaryKey = "ObjName";

    /**
     * Splits objName with MlFilterImpl.objNameToFiveKeys and copies parts 0 to 4, in order, into
     * order type, sales channel, SKU, customer type and region of the given record. A null record
     * returns with nothing done. Any exception, such as an index error from a split with fewer
     * than five parts, is pushed as message 3009 with its cause. Setters that ran before the
     * failure keep their values.
     */
    public static void keyCreationForConditionalDiscount(String objName,
                                                         X_TBCONDITIONAL_DISCOUNT objXConditionalDiscountBo) {
        String[] fields = null;

        if (objXConditionalDiscountBo == null) {
            return;
        }

        try {
            fields = MlFilterImpl.objNameToFiveKeys(objName);

            objXConditionalDiscountBo.setORDER_TYPE(fields[0]);
            objXConditionalDiscountBo.setSALES_CHANNEL(fields[1]);
            objXConditionalDiscountBo.setSKU(fields[2]);
            objXConditionalDiscountBo.setCUSTOMER_TYPE(fields[3]);
            objXConditionalDiscountBo.setREGION(fields[4]);


        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }

    } // keyCreationForConditionalDiscount

    /**
     * Joins the five parts with a double underscore in the field order
     * keyCreationForConditionalDiscount assigns. For example, P, WEB, S1, RES, R13 gives
     * P__WEB__S1__RES__R13. A null part is appended as the text null.
     */
    public static String convertPkToObjName(String orderType, String salesChannel, String sku, String customerType,
                                            String region) {
        StringBuilder sb = new StringBuilder();
        sb.append(orderType).append("__").append(salesChannel).append("__")
        .append(sku).append("__").append(customerType).append("__")
        .append(region);
        return (sb.toString());

    } // convertPkToObjName

    public static IlEntity find(String pk) {
        return (IlEntity)DataManagerFactory.get().findByPrimaryKey(ConditionalDiscountBO.class, pk);

    } // find

    /**
     * Unlike the lookups here, a DataManagerException from creation reaches the caller rather than
     * the message stack.
     */
    public static IlEntity create(String pk)
    throws DataManagerException {
        return (IlEntity)DataManagerFactory.get().create(ConditionalDiscountBO.class, pk);

    } // create

    /**
     * Clears this class's cache before calling find, and only when that gives null runs a
     * primary-key query. A DataManagerException from the query is pushed as message 3009 and null
     * is returned, so a null result can mean not found or failed; only the session stack tells
     * which.
     */
    public static ConditionalDiscountBO searchByKey(String pk) {
        CacheUtility.clearCache(ConditionalDiscountBO.class);
        ConditionalDiscountBO conditionalDiscountBO = (ConditionalDiscountBO)find(pk);
        if (null == conditionalDiscountBO) {
            try {
                conditionalDiscountBO = (ConditionalDiscountBO)DataManagerFactory.get().queryByPrimaryKey(ConditionalDiscountBO.class,
                                                                                                          pk);

            } catch (DataManagerException e) {
                IlMessage msg = new IlMessage(3009, e, true);
                IlSession.getSession().getMessageStack().push(msg);
            }
        }
        return conditionalDiscountBO;

    } // searchByKey


    public abstract String getORDER_TYPE();
    public abstract void setORDER_TYPE(String orderType);

    public abstract String getSALES_CHANNEL();
    public abstract void setSALES_CHANNEL(String salesChannel);

    public abstract String getUSER_ROLE();
    public abstract void setUSER_ROLE(String userRole);

    public abstract String getPO_ID();
    public abstract void setPO_ID(String poId);

    public abstract String getSKU();
    public abstract void setSKU(String sku);

    public abstract String getCUSTOMER_TYPE();
    public abstract void setCUSTOMER_TYPE(String customerType);

    public abstract String getRC_CHARGE();
    public abstract void setRC_CHARGE(String rcCharge);

    public abstract String getCOMUNA_INST_ADDRESS();
    public abstract void setCOMUNA_INST_ADDRESS(String comunaInstAddress);


    public abstract String getREGION_INST_ADDRESS();
    public abstract void setREGION_INST_ADDRESS(String regionInstAddress);

    public abstract String getCITY_INST_ADDRESS();
    public abstract void setCITY_INST_ADDRESS(String cityInstAddress);

    public abstract String getNODE_INST_ADDRESS();
    public abstract void setNODE_INST_ADDRESS(String nodeInstAddress);

    public abstract String getBO_ID();
    public abstract void setBO_ID(String boId);

    public abstract Date getEffectiveDate();
    public abstract void setEffectiveDate(Date effectiveDate);

    public abstract Date getExpirationDate();
    public abstract void setExpirationDate(Date expirationDate);

    public abstract int getPriority();
    public abstract void setPriority(int priority);

    public abstract String getSITE_ID();
    public abstract void setSITE_ID(String siteId);

    /**
     * Nine-part key from the entity in this order: order type, sales channel, user role, PO id,
     * SKU, customer type, RC charge, site id, region, joined by single underscores. Null
     * attributes appear as the text null, so order type P with all else null gives
     * P_null_null_null_null_null_null_null_null. Address fields, BO id, dates, priority and
     * discount fields take no part.
     */
    public static String setConditionalDiscountKey(ConditionalDiscountBO conditionalDiscount){
        return conditionalDiscount.getORDER_TYPE() + "_" + 
                conditionalDiscount.getSALES_CHANNEL() + "_" + 
                conditionalDiscount.getUSER_ROLE() + "_" + 
                conditionalDiscount.getPO_ID() + "_" + 
                conditionalDiscount.getSKU() + "_" + 
                conditionalDiscount.getCUSTOMER_TYPE() + "_" + 
                conditionalDiscount.getRC_CHARGE() + "_" + 
                conditionalDiscount.getSITE_ID() + "_" + 
                conditionalDiscount.getRegion(); 
    }
    
    /**
     * Same order and separator as the entity overload, so a key built from request values equals
     * one built from an entity with equal fields.
     */
    public static String setConditionalDiscountKey(String ORDER_TYPE, String SALES_CHANNEL, String USER_ROLE,
                String PO_ID, String SKU, String CUSTOMER_TYPE, String RC_CHARGE, String SITE_ID, String region){
    
        return ORDER_TYPE + "_" +
                SALES_CHANNEL + "_" +
                USER_ROLE + "_" +
                PO_ID + "_" +
                SKU + "_" +
                CUSTOMER_TYPE + "_" +
                RC_CHARGE + "_" +
                SITE_ID + "_" +
                region;
    }
    
    /**
     * Joins with single underscores and no trailing separator, so {A, B, C} gives A_B_C. An empty
     * array leaves the builder null and returns null.
     */
    public static String setConditionalDiscountKey(String[] conditions) {
        StringBuilder key = null;
        
        for (int i = 0; i < conditions.length; i++) {
            if(key == null){
                key = new StringBuilder(conditions[i]);
            } else {
                key.append(conditions[i]);
            }
            
            if(i < conditions.length - 1){
                key.append("_");
            }
        }
        
        if(key != null){
            return key.toString();
        }
        
        return null;
    }
    
    /**
     * Widens a key by one step. Scanning from the last segment backwards, the first segment that
     * is not ALL becomes ALL and the scan stops. A_B_C gives A_B_ALL, and A_B_ALL gives A_ALL_ALL.
     * A key made only of ALL segments comes back rejoined but otherwise unchanged.
     */
    public static String replaceKeyWithAll(String conditionalDiscountKey) {
        String[] keys = conditionalDiscountKey.split("_");
        
        for (int i = keys.length - 1; i >= 0; i--) {
            if(!"ALL".equals(keys[i])){
                keys[i] = "ALL";
                break;
            }
        }
        return setConditionalDiscountKey(keys);
    }
    

    @Override
    public void onCreate() {
        super.onCreate();        
    }
    
    /**
     * Returns the bridge's list, or null when the call throws. An SQLException is pushed as 3009
     * with its cause, while a DataManagerException or any other exception is pushed as 391 without
     * it.
     */
    public static List<ConditionalDiscountBO> getConditionalDiscount(String orderType, String salesChannel, String sku,
                String customerType, String customerRegion, String siteId, String currentPO_ID){
        
        List<ConditionalDiscountBO> resultSet = null;
        try{
            resultSet = JdbcBridgeImpl.getConditionalDiscounts(orderType, salesChannel, sku, customerType, customerRegion, siteId, currentPO_ID);
        } catch (DataManagerException e) {
            IlMessage msg = new IlMessage(391);
            IlSession.getSession().getMessageStack().push(msg);
        } catch (SQLException e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        } catch(Exception e){
            IlMessage msg = new IlMessage(391);
            IlSession.getSession().getMessageStack().push(msg);
        }
        return resultSet;
    }
    
    /**
     * Any exception is pushed as message 391 and reported as false, the same answer as a genuine
     * no.
     */
    public static boolean isConditionalDiscount(String cID){
        
        boolean isConditionalDiscount = false;
        try {
            isConditionalDiscount = JdbcBridgeImpl.isConditionalDiscount(cID);
        } catch (Exception e) {
            IlMessage msg = new IlMessage(391);
            IlSession.getSession().getMessageStack().push(msg);
        }
        
        return isConditionalDiscount;
    }

    public abstract void setRegion(String region);
    
    public abstract String getRegion();

    /**
     * Discount value, scheme and description are stored as strings and are not part of any key
     * built here.
     */
    public abstract void setDiscountValue(String discountValue);
    
    public abstract String getDiscountValue();
    
    public abstract void setDiscountScheme(String discountScheme);
    
    public abstract String getDiscountScheme();
    
    public abstract void setDiscountDesc(String discountDesc);
    
    public abstract String getDiscountDesc();
}
