/*
 * Persistent customer profile entity keyed by an object name made from customer type and sub type.
 * find and create go through DataManagerFactory. getCustomerProfileVal builds the key with
 * twoKeysToKey, looks up the entity and returns its profile type. objNameToCustomer_Profile goes
 * the other way, splitting an object name into the type and sub type columns of an
 * X_CUSTOMER_PROFILE record.
 */
package mellano.oms.cust.oem;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.epi.reflect.ValueMapFilter;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.oms.cust.oem.db.X_CUSTOMER_PROFILE;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlSession;
import mellano.oms.pc.Pcfilter;

public abstract class CustomerProfileImpl extends IlEntity implements Persistent,UsesCachePermanentObjectCache,ValueMapFilter,NonTransactional {
  public static final String atch$CustomerProfileImpl$PrimaryKey="ObjName";
  
  public static IlEntity find(String pk) {
    return (IlEntity) DataManagerFactory.get().findByPrimaryKey(CustomerProfileImpl.class,pk);
  }
  public static IlEntity create(String pk) throws DataManagerException {
    return (IlEntity) DataManagerFactory.get().create(CustomerProfileImpl.class,pk);
  }
  
  public abstract String getCustomerProfileType();
  public abstract void setCustomerProfileType(String value);
  public abstract void setCustomerType(String value);
  public abstract String getCustomerType();
  public abstract void setCustomerSubType(String value);
  public abstract String getCustomerSubType();
  
  
  private static final Log _log = LogManagerFactory.get().find(CustomerProfileImpl.class);
  
  /**
   * Takes element 0 as the customer type and element 1 as the sub type, so it needs
   * Pcfilter.objNameToTwoKeys to return at least two entries in that order.
   */
  public static void objNameToCustomer_Profile(String objName,X_CUSTOMER_PROFILE trgObj) throws Exception {
    String[] twoKeys = Pcfilter.objNameToTwoKeys(objName);
    String customerType    =twoKeys[0];
    String customerSubType =twoKeys[1];
    trgObj.setCUSTOMER_SUBTYPE(customerSubType);
    trgObj.setCUSTOMER_TYPE(customerType);
  }	
  
  
  /**
   * Joins the keys with a double underscore, so ("A", "B") gives "A__B". It returns null if either
   * key is null.
   */
  public static String twoKeysToKey(String io_key1,String io_key2) {
    String o_key = null;
    if (io_key1!=null && io_key2!=null ) {
      o_key = io_key1+"__"+io_key2;
    }
    return o_key;
  }
  
  public static String getCustomerProfileVal(String customerType, String customerSubType ){
    try {
        // A null type or sub type produces a null key, and that null is passed straight to the
        // query.
        String primaryKey = twoKeysToKey(customerType, customerSubType);
        AnyObjectHolder o_object = new AnyObjectHolder();
        ErrorCode returnCode =
            IlQuery.getEntityByKey(CustomerProfileImpl.class, primaryKey, o_object);
        // A missing entity and an errorCN return code are treated the same way: log an error and
        // return null.
        if (o_object.value == null || ErrorCode.errorCN == returnCode) {
            _log.error("Unable to fetch CustomerProfile Object for Customer Type :"+customerType+"and Customer Sub Type : "+customerSubType);
            return null;
        }
        return ((CustomerProfileImpl)o_object.value).getCustomerProfileType();       
    }
    catch (Exception e) {
        // Exceptions are not rethrown. They become message 3009 on the session message stack, and
        // the caller sees the same null as for a missing profile.
        IlMessage msg = new IlMessage( 3009,e,true );
        IlSession.getSession().getMessageStack().push(msg);
        return null;
    }
  }

}
