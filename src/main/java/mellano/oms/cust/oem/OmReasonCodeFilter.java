package mellano.oms.cust.oem;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.error.AssertionException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.ValueMapFilter;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.StringHolder;
import mellano.ofc.process.Activity;
import mellano.ofc.process.ProcessObject;
import mellano.oms.affiliate.apcore.rule_services.rules.RuleAuxMethodsInterfaceAffiliate;
import mellano.oms.affiliate.apcore.rule_services.rules.RulesImplementationAffiliate;
import mellano.oms.cust.oem.db.X_TBOA_REASON_CODE_ADD_FILTER;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.SalesChannelBehaviorTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderUnit;
import mellano.oms.oem.OmorderActionReason;
import mellano.oms.osact.foundation.SalesChannelBehaviorRef;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.pc.Pcfilter;
import mellano.oms.phd.infra.domains.SalesChannelBehaviorImplTP;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Persistent reason-code filter row. Each row ties one reason code to a sales channel, customer
 * type, action type and user role; "ALL" in a position matches any value. The static methods build
 * and query a cache of all rows.
 */
public abstract class OmReasonCodeFilter 
  extends IlEntity 
  implements  Persistent, NonTransactional, ValueMapFilter


{

	  public static final String atchOmorderActionReasonPrimaryKey = "ObjName";

	  public static IlEntity find(String pk) {
	    return (IlEntity) DataManagerFactory.get().findByPrimaryKey(OmReasonCodeFilter.class, pk);
	  }

	  public static IlEntity create(String pk) throws DataManagerException {
	    return (IlEntity) DataManagerFactory.get().create(OmReasonCodeFilter.class, pk);
	  }


			public abstract String getcustomerType();
			public abstract void setcustomerType(String customerType);

			public abstract String getreasonCode();
			public abstract void setreasonCode(String reasonCode);

			public abstract String getsalesChannel();
			public abstract void setsalesChannel(String salesChannel);

			public abstract String getactionType();
			public abstract void setactionType(String actionType);

			public abstract String getuserRole();
			public abstract void setuserRole(String userRole);


       /**
        * Cache from concatenated key to the set of rows with that key. It is built on first use by
        * getReasons or isReasonRoleValid and is not rebuilt afterwards. It stays null if the build
        * fails, so the next call tries again.
        */
       private static volatile Map reasonCodeTable = null;



    private static final Log log = LogManagerFactory.get().find(OmReasonCodeFilter.class);

	/**
	 * Returns the reason codes allowed for the current sales channel, the given customer type and
	 * action type, across every role of the session user. Rows with "ALL" as channel, customer
	 * type or both also match. Codes granted through two roles appear twice, since results are
	 * appended per role.
	 */
	public static List<String> getReasons(String actionType,String customerType)
	{
	  List<String> reasonValues = new ArrayList<String>();
	  synchronized (OmReasonCodeFilter.class)
	  {
	  if (reasonCodeTable == null)
	  {
	    reasonCodeTable = createAndFillReasonCodeTable();
	  } //if (reasonCodeTable == null)
	  }

	  // With channel "WEB", customer "B" and action "CH", the four prefixes are "WEB_B_CH",
	  // "WEB_ALL_CH", "ALL_B_CH" and "ALL_ALL_CH". These must keep the layout built by
	  // getConcatedPrimaryKey.
	  String keyForSpecificCustomerTypeAndSalesChannel =
	    Utils.strCast(getSalesChannel()) + "_" + Utils.strCast(customerType) +
	    "_" + Utils.strCast(actionType);
	  String keyForAllCustomerSpecificSalesChannel = Utils.strCast(getSalesChannel()) + "_" + "ALL" + "_" +
	    Utils.strCast(actionType);
	  String keyForAllSalesChannelSpecificCustomer =
	    "ALL_" + Utils.strCast(customerType) + "_" + Utils.strCast(actionType);
	  String keyForAllSalesChannelAllCustomer =
	    "ALL_ALL_" + Utils.strCast(actionType);

	  // The role list always contains "ALL", so rows stored for role "ALL" apply to every user.
	  List<String> userRoleListObj = OmReasonCodeFilter.getUserRole();

	  // Null only when building the table failed; the result is then an empty list.
	  if (reasonCodeTable != null)
	  {
	    for (String role : userRoleListObj)
	    {
	       // The role is appended last, so "WEB_B_CH" with role "R1" becomes "WEB_B_CH_R1".
	       String primarykeySpecificCustomerAndSalesChannel =
	            keyForSpecificCustomerTypeAndSalesChannel + "_" +
	            Utils.strCast(role);
	        String primaryKeyForAllCustomerSpecificSalesChannel =
	            keyForAllCustomerSpecificSalesChannel + "_" +
	            Utils.strCast(role);
	        String primaryKeyForAllSalesChannelSpecificCustomer =
	            keyForAllSalesChannelSpecificCustomer + "_" +
	            Utils.strCast(role);
	        String primaryKeyForAllSalesChannelAllCustomer =
	            keyForAllSalesChannelAllCustomer + "_" +
	            Utils.strCast(role);

	        ListSet setOfReasonToStore =
	            new TypedListSet(OmReasonCodeFilter.class);
	        ListSet setOfReasonToStoreForSpecificCustomerTypeAndSalesChannel =
	            null;
	        ListSet setOfReasonToStoreAllCustomerSpecificSalesChannel =
	            null;
	        ListSet setOfReasonToStoreAllSalesChannelSpecificCustomer =
	            null;
	        ListSet setOfReasonToStoreAllSalesChannelAllCustomer =
	            null;

	        setOfReasonToStoreForSpecificCustomerTypeAndSalesChannel =
	            (ListSet)reasonCodeTable.get(primarykeySpecificCustomerAndSalesChannel);
	        setOfReasonToStoreAllCustomerSpecificSalesChannel =
	            (ListSet)reasonCodeTable.get(primaryKeyForAllCustomerSpecificSalesChannel);
	        setOfReasonToStoreAllSalesChannelSpecificCustomer =
	            (ListSet)reasonCodeTable.get(primaryKeyForAllSalesChannelSpecificCustomer);
	        setOfReasonToStoreAllSalesChannelAllCustomer =
	            (ListSet)reasonCodeTable.get(primaryKeyForAllSalesChannelAllCustomer);
	        // Merged from most specific to most general, so codes from the exact channel and
	        // customer row come first for each role.
	        if (setOfReasonToStoreForSpecificCustomerTypeAndSalesChannel !=
	            null)
	        {
	          setOfReasonToStore.addAll(setOfReasonToStoreForSpecificCustomerTypeAndSalesChannel);
	        }
	        if (setOfReasonToStoreAllCustomerSpecificSalesChannel != null)
	        {
	          setOfReasonToStore.addAll(setOfReasonToStoreAllCustomerSpecificSalesChannel);
	        }
	        if (setOfReasonToStoreAllSalesChannelSpecificCustomer != null)
	        {
	          setOfReasonToStore.addAll(setOfReasonToStoreAllSalesChannelSpecificCustomer);
	        }
	        if (setOfReasonToStoreAllSalesChannelAllCustomer != null)
	        {
	          setOfReasonToStore.addAll(setOfReasonToStoreAllSalesChannelAllCustomer);
	        }

	        if (setOfReasonToStore != null && !setOfReasonToStore.isEmpty())
		     {
				  for (Object reason: setOfReasonToStore)
				  {
					  OmReasonCodeFilter reasonObj = (OmReasonCodeFilter) reason;
					  reasonValues.add(reasonObj.getreasonCode());
				  } //for (Object reason: setOfReasonToStore)
			 } //if (setOfReasonToStore != null && !setOfReasonToStore.isEmpty())

	    }//for (String role : userRoleListObj)
	  } //if (reasonCodeTable != null)
	  return reasonValues;
	}


	  /**
	   * create a hashtable that consists of all the reasons data that needs to
	   * be filtered
	   *
	   * the hashtable consists of:
	   * - key - that contains the sales channel, customerType, actionType and user role
	   * - value - describes the reasons out of all the data that has the key value
	   *           SalesChannel_CustomerType_ActionType_UserRole
	   *
	   */
	  private static Map createAndFillReasonCodeTable()
	  {
	    // Any failure pushes message 3009 onto the session stack and returns null, which leaves
	    // the cache unset.
	    try
	    {
	      //1. load the Om reason code filter data
	      List reasonCodesList = loadOmReasonCodeFilter();

	      //2. sort the reason codes
	      if (!reasonCodesList.isEmpty())
	      {
	        // Sorting puts rows with equal keys next to each other. populateReasonCodeFilterTable
	        // depends on this to group them in a single pass.
	        Collections.sort(reasonCodesList, new Comparator(){
	          public int compare(Object o1, Object o2){
	            return OmReasonCodeFilter.sortReasonCode((OmReasonCodeFilter)o1,(OmReasonCodeFilter)o2);
	          }
	        });//Collections.sort
	      } // if (!reasonCodesList.isEmpty())

	      //3. create the hashtable according to the loaded and sorted data
	      return populateReasonCodeFilterTable(reasonCodesList);
	    }
	    catch (Exception e)
	    {
	      IlMessage msg = new IlMessage(3009, e, true);
	      IlSession.getSession().getMessageStack().push(msg);
	      return null;
	    }
	  } // createAndFillReasonCodeTable()

	  /**
	   * A load failure is logged and thrown, so no partial rows are returned. A successful load
	   * may return none.
	   */
	  private static List loadOmReasonCodeFilter()
	  {
	    List reasonCodelist = new ArrayList();
	    String errMsg = null;
	    StringHolder errMsgH = new StringHolder(errMsg);
	    boolean result =
	      Utils.loadAllClassForExpr(OmReasonCodeFilter.class, null, errMsgH, reasonCodelist);
	    errMsg = errMsgH.value;
	    if (!result && log.canLogError())
	    {
	      log.error(errMsg);
	    }
	    if (!result)
	    {
	      throw new IllegalStateException(errMsg);
	    }
	    return reasonCodelist;
	  } // loadOmReasonCodeFilter()

	  /**
	   * groups the sorted reasons by their concatenated key
	   */
	  private static Map populateReasonCodeFilterTable(List reasonCodesList)
	  {
	    // Walks the sorted list once and groups each run of equal keys into one set. For example,
	    // keys A, A, B give {A: [r1, r2], B: [r3]}. If equal keys were not adjacent, a later run
	    // would replace the earlier set through put.
	    int totalRecordCount = reasonCodesList.size();
	    String key = null;
	    int index = 0;
	    Map table = new HashMap();


	    while (totalRecordCount > index)
	    {
	      ListSet setOfReasonToStore = new TypedListSet(OmReasonCodeFilter.class);
	      key =
	          getConcatedPrimaryKey((OmReasonCodeFilter)reasonCodesList.get(index));


	      // The first pass always matches, because key was taken from this same index. Each outer
	      // iteration therefore consumes at least one row, and the loop ends.
	      while (totalRecordCount > index &&
	          key.compareTo(getConcatedPrimaryKey((OmReasonCodeFilter)reasonCodesList.get(index))) ==
	          0)
	      {
	        setOfReasonToStore.add(reasonCodesList.get(index));
	        index++;
	      }
	      table.put(key, setOfReasonToStore);
	    }
	    return table;
	  }//populateReasonCodeFilterTable(List reasonCodesList)

	  /**
	   * get the current sales channel
	   * @return String - the current sales channel
	   */
	  private static String getSalesChannel()
	  {
	    OmOrderAction omOrderActionobj = getOmOrderActionObjFromSession();
	    if (omOrderActionobj == null)
	    {
	      return IlSession.getSession().getSalesChannel();
	    }
	    else
	    {
	       HrmUserImpl user =(HrmUserImpl)
	              RulesImplementationAffiliate.getInstanceAffiliate().getOnBehalfUser((RuleAuxMethodsInterfaceAffiliate) omOrderActionobj.getAPITEM_RELVal());
	      return user.getChannel();
	    }
	  } //getSalesChannel()


	  /**
	   *
	   * @return List<String> - the roles of the session user, always including ALL
	   */
	  private static List<String> getUserRole()
	  {
		  HrmUserImpl user =(HrmUserImpl) (Object) IlSession.getSession().getUser();
		  // A user with no roles gets a list holding only "ALL".
		  List<String> roleIdList = user.getmUserRolesVal()== null ? new ArrayList<String>() : user.getmUserRolesVal();

		  if (!roleIdList.contains("ALL"))
		  {
			  roleIdList.add("ALL");
		  }
		  return roleIdList;
	  } //getUserRole



  /**
   * utility routine used for sorting reason codes
   * sorting is done according to sales channel, customer type, actionType and role id
   */
  private static int sortReasonCode(OmReasonCodeFilter omReasonCodeObject1,
                                    OmReasonCodeFilter omReasonCodeObject2)
  {
    // This initial value is always overwritten below.
    int result = -Integer.MAX_VALUE;

    String primaryKey1 =
      getConcatedPrimaryKey(omReasonCodeObject1);
    String primaryKey2 =
      getConcatedPrimaryKey(omReasonCodeObject2);

    // Keys compare lexicographically. The result is only ever -1, 0 or 1.
    int comparison = primaryKey1.compareTo(primaryKey2);
    if (comparison < 0)
    {
      result = -1;
    }
    else if (comparison == 0)
    {
      result = 0;
    }
    else
    {
      result = 1;
    }
    return result;
  } //sortReasonCode


  /*
  * receives an object of the object class OmReasonCodeFilter.
  * returns the concatenation of the primary keys ordered by
  *   sales channel ->customer type -> action type -> User role
  * with "_" between them for generating the key (to locate the reason)
  */
 private static String getConcatedPrimaryKey(OmReasonCodeFilter omReasonCodeObject)
 {
   String salesChannel = omReasonCodeObject.getsalesChannel();
   String customerType = omReasonCodeObject.getcustomerType();
   String userRole = omReasonCodeObject.getuserRole();
   String actionType = omReasonCodeObject.getactionType();



   //create the primary key
   String primaryKey =
     Utils.strCast(salesChannel) + "_" + Utils.strCast(customerType) + "_" +
     Utils.strCast(actionType) + "_" + Utils.strCast(userRole);
   return primaryKey;
 }

	  /**
	   * This method updates all the data members of X_TBOA_REASON_CODE_ADD_FILTER
	   * base on the ObjName key of  omReasonCodeFilter object
	   * @param omReasonCodeFilter String
	   * @param xTbOAReasonCodeFilterObject X_TBOA_REASON_CODE_ADD_FILTER
	   */
	  public static void objNameToXTBOAReasonCodesFilter(String omReasonCodeFilter,
	                                                X_TBOA_REASON_CODE_ADD_FILTER xTbOAReasonCodeFilterObject)
	  {

		    try
		    {
		      // The ObjName order is channel, customer type, user role, reason id, action type.
		      // This differs from the cache key order. If parsing or a setter throws, message 3009
		      // is pushed and fields set before the failure keep their new values.
		      String[] fiveKeysArray = Pcfilter.objNameToFiveKeys(omReasonCodeFilter);
		      xTbOAReasonCodeFilterObject.setSALES_CHANNEL(fiveKeysArray[0]);
		      xTbOAReasonCodeFilterObject.setCUSTOMER_TYPE(fiveKeysArray[1]);
		      xTbOAReasonCodeFilterObject.setUSER_ROLE(fiveKeysArray[2]);
		      xTbOAReasonCodeFilterObject.setREASON_ID(fiveKeysArray[3]);
		      xTbOAReasonCodeFilterObject.setORDER_ACTION_TYPE(fiveKeysArray[4]);


		    }
		    catch (Exception e)
		    {
		      IlMessage msg = new IlMessage(3009, e, true);
		      IlSession.getSession().getMessageStack().push(msg);
		    }
		  } //objNameToXTBOAReasonCodesFilter


	  /**
	   * concatenate 5 key strings to an ObjName String
	   * @param salesChannel String - key
	   * @param actionType String - key
	   * @param reasonID String - key
	   * @param customerType String - key
	   * @param userRole String - key
	   * @return String - built object name
	   * @throw AssertionException if one of the parameters is null
	   */
	  public static String fiveKeysToObjName(String salesChannel, String actionType,
	                                      String reasonID,String customerType,String userRole)
	  {
	    // Joins with double underscores in the order channel, customer type, role, reason id,
	    // action type, which is not the parameter order. For example, ("WEB", "CH", "R9", "B",
	    // "R1") gives "WEB__B__R1__R9__CH".
	    if (salesChannel != null && reasonID != null && actionType != null && customerType !=null && userRole != null)
	    {
	      return salesChannel +         "__" + customerType +
	          "__" +
	          userRole +         "__" + reasonID +
	          "__" + actionType;
	    }
	    else
	    {
	      throw new AssertionException("One of the input parameters of fiveKeysToObjName() is null and it shouldn't be");
	    }
	  } //fiveKeysToObjName

	    public static OmOrderAction getOmOrderActionObjFromSession()
	  {

	    // Returns null when the session has no activity or the activity has no process object. Any
	    // process object found is cast to OmOrderAction.
	    IlSession   session = IlSession.getSession();
	    Activity   activityObj= session.getActivityVal();
	    OmOrderAction omOrderActionobj = null;
	    if (activityObj!= null)
	    {
	      ProcessObject procObj = activityObj.getProcessObject();
	      if (procObj != null)
	      {
	        omOrderActionobj = (OmOrderAction)procObj;
	      } //if inner
	    } //if (activityObj!= null)

	      return omOrderActionobj;
	  }  //getOmOrderActionObjFromSession




	/**
	 * get the customer type of the order action unit
	 * @param omOrderUnitObj OmOrderUnit object
	 * @return String customer type
	 */

	public static String getCustomerTypeFromOA(OmOrderUnit omOrderUnitObj)
	{
		String customerID = null;
		// The customer type is the account type of the customer found by the order unit's
		// customerId.
		customerID = omOrderUnitObj.getcustomerId();
		MlCustomer mlCustomerObj = getCustomer(customerID);
		String customerType = mlCustomerObj.getCustomerAccountTypeVal();
		return customerType;
	} //getCustomerTypeFromOA


	/**
	 * get the customer object using the customerId
	 * @param customerID String
	 * @return MlCustomer object
	 */
	public static MlCustomer getCustomer(String customerID)
	{
	    MlCustomer mlCustomerObj = MlCustomer.GetCustomerByCustomerId(customerID);
	    return mlCustomerObj;
	} // getCustomer()

	/**
	 * whether additional filtering is required according to the current sales channel
	 * @return boolean
	 */
	  public static boolean isAdditionalFilteringRequired(ActionTypeTP.ActionType currentActionType)
	  {
		    // Additional filtering is off for mass-activity and self-service channel behaviours
		    // and for ICS sessions; it is on in every other case.
		    boolean result=true;

		    SalesChannelBehaviorTP.SalesChannelBehavior behavior = SalesChannelBehaviorRef.getGeneralBehavior(getSalesChannel());
		    if ( ((SalesChannelBehaviorImplTP.MassActivitiesBehavior == behavior)) || (IlSession.getSession().isIcsSession())
		    		|| (SalesChannelBehaviorImplTP.SelfServiceBehavior == behavior)
		    	)
		    {
		       result=false;
		    }

		    return result;
	  } //isAdditionalFilteringRequired


	  /**
	   * Populating a filtered reasonList according to the enabled reasons
	   * @param iReasons ListSet - original reasons list
	   * @param reasonCodesList List<String> - enabled reason codes
	   * @return ListSet - filtered reasons list
	   */
	  public static ListSet populateFilteredReasonList(ListSet iReasons,List<String> reasonCodesList)
	  {
	    // Keeps only reasons whose id is in reasonCodesList, in their original order. A null
	    // reasonCodesList yields an empty result.
	    ListSet reasonList = new TypedListSet(OmorderActionReason.class);

	    for (Object object: iReasons)
	    {
	      boolean skip = true;
	      OmorderActionReason reason = (OmorderActionReason)object;

	      if ( reasonCodesList!=null && reasonCodesList.contains(reason.getOrderActionReasonId()))
	      {
	        skip = false;
	      } //if (reasonCodesList.contains(reason.getOrderActionReasonId()))

	      if (!skip)
	      {
	        reasonList.add(reason);
	      }
	    } //for (Object object: iReasons)

	    return reasonList;


	  } //populateFilteredReasonList(


	  /**
	   * True when at least one row exists for all channels, all customers, this action type and
	   * this role. For example, action "CH" and role "R1" look up "ALL_ALL_CH_R1".
	   */
	  public static boolean isReasonRoleValid(String reason, String role, String actionType)
	  {
		  boolean isValid = false;
		  String keyForAllSalesChannelAllCustomer =
		    "ALL_ALL_" + Utils.strCast(actionType)+"_"+Utils.strCast(role);
		  synchronized (OmReasonCodeFilter.class)
		  {
		  if(null == reasonCodeTable)
		  {
			  reasonCodeTable = createAndFillReasonCodeTable();
		  }
		  }
		  if(null == reasonCodeTable)
		  {
			  return isValid;
		  }
		  ListSet setOfReasonToStoreAllSalesChannelAllCustomer =
	            (ListSet)reasonCodeTable.get(keyForAllSalesChannelAllCustomer);
		  if(!Utils.isNullOrEmpty(setOfReasonToStoreAllSalesChannelAllCustomer))
		  {
			  isValid = true;
		  }
		  return isValid;
	  }
}
