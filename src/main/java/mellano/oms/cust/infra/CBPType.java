/*
 * Keeps billing-profile type objects in a shared static map that loadObjects builds and every
 * static lookup reads. Each object combines a customer type, subtype, business type and contact
 * type. loadObjects asks the platform to load all persisted objects into its cache, copies them
 * out and keys them by the three type codes. The distinct-value lists, the drill-down array and
 * the contact check read only that map, so they find nothing until loadObjects has run.
 */
package mellano.oms.cust.infra;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.epi.util.params.StringHolder;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Uti;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.BusinessTypeTP;
import mellano.oms.infra.domains.CustomerSubTypeTP;
import mellano.oms.infra.domains.CustomerTypeTP;

import com.mellano.cih.services.oms.rvt.domain.CustomerBusinessTypeRVT;
import com.mellano.cih.services.oms.rvt.domain.CustomerSubTypeRVT;
import com.mellano.cih.services.oms.rvt.domain.CustomerTypeRVT;
import com.mellano.cih.services.oms.rvt.domain.OrderingDomainRVT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class CBPType extends IlEntity implements Persistent, UsesCachePermanentObjectCache, NonTransactional {

   public static final String atch$CBPType$PrimaryKey = "ObjName";

   protected static Log log =  LogManagerFactory.get().find(CBPType.class);

   /**
    * Shared by all callers and refilled in place by loadObjects; keyed by the type, subtype and
    * business type codes, so two objects with the same three codes cannot both be held.
    */
   protected static Map<CBPTypeKey, CBPType>  cbpTypes = new HashMap<CBPTypeKey, CBPType>();


    /**
     * Hands out the map itself, so any change a caller makes to it is seen by every other lookup.
     */
    public static Map<CBPTypeKey, CBPType> getCustomerBillingProfileTypes() {
       return cbpTypes;
    }

   public static List<CBPType> getAllCustomerBillingProfileTypes() {
      return CBPType.getAllObjects();
   }

   public static List<CustomerTypeTP.CustomerType> getAllCustomerTypes() {

      List<CustomerTypeTP.CustomerType>  custList = new ArrayList<CustomerTypeTP.CustomerType> ();

      // iterate over CBP types and collect the distinct customer types
      for (CBPType cbp : cbpTypes.values()) {
         // Distinctness comes from List.contains, so it relies on equals of the domain value; the
         // order follows the map's hash order, not load order.
         if (!custList.contains(cbp.getcustomerType())) {
            custList.add(cbp.getcustomerType());
         }
      }

      return  custList;
   }

   public static List<CustomerSubTypeTP.CustomerSubType> getAllCustomerSubTypes() {

      List<CustomerSubTypeTP.CustomerSubType>  custList = new ArrayList<CustomerSubTypeTP.CustomerSubType> ();

      // iterate over CBP types and collect the distinct customer sub types
      for (CBPType cbp : cbpTypes.values()) {
         if (!custList.contains(cbp.getcustomerSubType())) {
            custList.add(cbp.getcustomerSubType());
         }
      }

      return  custList;
   }

   public static List<BusinessTypeTP.BusinessType> getAllBusinessTypes() {

      List<BusinessTypeTP.BusinessType>  custList = new ArrayList<BusinessTypeTP.BusinessType> ();

      // iterate over CBP types and collect the distinct business types
      for (CBPType cbp : cbpTypes.values()) {
         if (!custList.contains(cbp.getcustomerBusinessType())) {
            custList.add(cbp.getcustomerBusinessType());
         }
      }

      return  custList;
   }    

   /**
    * True when any entry's string value equals cd; a linear scan used to keep one RVT per code
    * even when several billing-profile types share that code.
    */
   private static boolean contains(List<OrderingDomainRVT> l, String cd)
   {
      for (int i =0; i< l.size(); i++) {
         if (cd.equals(l.get(i).getValueAsString())) return true;
      }

      return false;
   }

   /**
    * Serves a three-step selection. With typeCode null it returns each distinct customer type;
    * with only typeCode set, the distinct subtypes under it; with typeCode and subTypeCode set and
    * businessTypeCode null, the distinct business types under that pair. For entries (A,X,1),
    * (A,X,2), (A,Y,1), (B,X,1): null,null,null gives A and B, A,null,null gives X and Y, and
    * A,X,null gives 1 and 2. A non-null businessTypeCode yields an empty array.
    */
   public static OrderingDomainRVT[] getCustomerBillingProfileRVTs (String typeCode, String subTypeCode, String businessTypeCode) {
         // Decodes use the current session's locale, so the labels follow the caller's language.
         Locale   locale= IlSession.getCurrentSession().getLocale();

         List<OrderingDomainRVT> rvtList = new ArrayList<OrderingDomainRVT>();

         // iterate over CBP types and depending on given parameters add applicable CBPs to list
         for (CBPType cbp : cbpTypes.values()) {
            if (typeCode == null) {
                   // initially we are interested in type codes

                   String code = cbp.getcustomerType().getCode();
                   String decode = cbp.getcustomerType().getDecode(locale);
                   if (! contains (rvtList, code)) {
                      rvtList.add(new CustomerTypeRVT(code, decode));
                   }
            }
            else {
               if (subTypeCode == null) {
                  // now get sub types for given type
                  if (cbp.getcustomerType().getCode().equals(typeCode)) {                           
                     String code = cbp.getcustomerSubType().getCode();
                     String decode = cbp.getcustomerSubType().getDecode(locale);
                     if (! contains (rvtList, code)) {
                        rvtList.add(new CustomerSubTypeRVT(code, decode));
                     }
                  }
               } else {

                  // finally get business types for given type/subtype combo
                  if ((businessTypeCode == null) &&
                      (cbp.getcustomerType().getCode().equals(typeCode)) &&
                      (cbp.getcustomerSubType().getCode().equals(subTypeCode))) {

                     String code = cbp.getcustomerBusinessType().getCode();
                     String decode = cbp.getcustomerBusinessType().getDecode(locale);
                     if (! contains (rvtList, code)) {
                        rvtList.add(new CustomerBusinessTypeRVT(code, decode));
                     }
                  }
               }
            }

         }
         return rvtList.toArray(new OrderingDomainRVT[0]);
    }

    public static boolean isCBPAlignedWithContactType(CBPTypeKey key, String contactStr) {

      // A null or blank contact type counts as aligned, before the map is consulted.
      if(contactStr == null || "".equals(contactStr.trim())){
         return true;
      }

      // A key with no loaded entry gives false; otherwise the stored contact type must equal
      // contactStr exactly, case included.
      CBPType cbpType = cbpTypes.get(key);

      if(null != cbpType && cbpType.getcontactType().equals(contactStr))
      {
         return true;
      }
      else {
         return false;
      }
    }

   public abstract CustomerTypeTP.CustomerType getcustomerType();

   public abstract void setcustomerType(CustomerTypeTP.CustomerType type);

   public abstract CustomerSubTypeTP.CustomerSubType getcustomerSubType();

   public abstract void setcustomerSubType(CustomerSubTypeTP.CustomerSubType subType);

   public abstract BusinessTypeTP.BusinessType getcustomerBusinessType();

   public abstract void setcustomerBusinessType(BusinessTypeTP.BusinessType bType);

   public abstract String getcontactType();

   public abstract void setcontactType(String contactType);



   protected static List<CBPType> getAllObjects() {
      List<CBPType>  retVal = new ArrayList<CBPType> ();
      Uti.getCachedObjects(CBPType.class, retVal);
      return retVal;
   }

	public static void loadObjects() {
		StringHolder errStrH = new StringHolder();

		// Loads every CBPType row into the platform cache; errStrH receives the error text when
		// this fails.
		if (!Utils.loadAllClassForExpr(CBPType.class, null, errStrH)) {
			if (log.canLogError()) {
				log.error("Unable to load objects for [" + "CBPType" + "].");
				log.error("Error is [" + errStrH.value + "].");
				return;
			}
		}

		List<CBPType> allObjects = CBPType.getAllObjects();

		if (log.canLogInfo())
			log.info("Loaded [" + allObjects.size() + "] CBPType objects.");

		// Cleared before refilling so that keys of objects no longer loaded do not linger.
		CBPType.cbpTypes.clear();

		// store CBPs in the map keyed by type, sub type and business type
		for (CBPType cbp : allObjects) {

			// Each of the three codes must be non-null, or the key constructor throws
			// NullPointerException and ends the load with the map only partly filled.
			CBPTypeKey key = new CBPTypeKey(cbp.getcustomerType().getCode(),
					cbp.getcustomerSubType().getCode(), cbp
							.getcustomerBusinessType().getCode());
			// A duplicate key is only logged; the put below lets the later object replace the
			// earlier one.
			if (null != CBPType.cbpTypes.get(key)) {

				log.error("Data in X_TBCBP_TYPE has invalid primary key!");
			}
			CBPType.cbpTypes.put(key, cbp);
		}
	}    

}
