package mellano.oms.cust.osact.foundation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerCls;
import mellano.epi.util.StringUtil;
import mellano.epi.util.params.BooleanHolder;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.oem.OrderActionDataInfo;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.BusinessTypeTP;
import mellano.oms.infra.domains.CustomerSubTypeTP;
import mellano.oms.infra.domains.CustomerTypeTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderActionHolder;
import mellano.oms.osact.foundation.SignInActivity;
import mellano.oms.osmediation.MlCustomer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class SignInActivityImpl.
 * implements the SignInActivity logic
*/
public abstract class SignInActivityImpl extends SignInActivity
{
    /**
     *	The primary key attribute name of this class.
     */
    public static final String atch$SignInActivityImpl$PrimaryKey = "ObjName";
    /**
     * Holds one data-info entry per order action. setPlanTypeToSDO fills it.
     */
    public abstract OrderActionDataInfo[] getmOADataInfo(); 
    public abstract void setmOADataInfo(OrderActionDataInfo[] value);  

	/**
	 *	Accessor to find the object class by the given primary key.
	 */
	public static IlEntity find(String pk)
	{
		return (IlEntity)DataManagerFactory.get().findByPrimaryKey(SignInActivityImpl.class, pk);
	}

	/**
	 *	Accessor to create a new object of this class, with its primary key value.
	 */
	public static IlEntity create(String pk) throws DataManagerException
	{
		return (IlEntity)DataManagerFactory.get().create(SignInActivityImpl.class, pk);
	}
    private static final Log _log = LogManagerCls.findLog(SignInActivityImpl.class);

	public ErrorCode load(BooleanHolder ioIsToPromptForm)
	{
	    try 
	    {
		    // Base load runs first. Its failure code is returned unchanged before any customer
		    // data is read.
		    ErrorCode ec = super.load(ioIsToPromptForm);
		
		    // check if load method of extended class fail
		    OaNameGroup oaNameGroup = OaNameGroup.getInstance();
		    if(ec != ErrorCode.successCN)
		        return ec;
		
		    // check if it is possible to skip this activity and all the rest of the loading
		    if(isSkipActivityFlag() && ioIsToPromptForm.value == true)
		        return ErrorCode.successCN;
 		
		//Get AddressId of the customer's official address and set it into the "m_AddressID" attribute of SignIn.
   
		    if(!(getorderHolder().value).getisCreatedAnonymous()) {
		       // Only for orders not created anonymously. The customer is looked up by the order's
		       // customer ID alone.
		       String currentCustId =  (getorderHolder().value).getCustomerIdVal();
		       MlCustomer customer = MlCustomer.GetCustomerByIDs(currentCustId,null, null, null);
		       String addressID = customer.getOfficialAddressVal().getAddressIdVal();
		       // A null or empty official address ID fails the whole load.
		       if(addressID == null || "".equals(addressID)) {
					_log.error("Address ID not found on the order.");
					return ErrorCode.errorCN;
		       }
		       setm_AddressID(addressID);
		    }
		     // The type, subtype and business type are mapped from the order's codes through each
		     // domain's findByCode.
		     String customerType = ((OmOrderImpl) getorderHolder().value).getCustomerType();
		     String customerSubType = ((OmOrderImpl) getorderHolder().value).getCustomerSubType();
		     String customerBusinessType = ((OmOrderImpl) getorderHolder().value).getCustomerBusType();
		     setcustomerType((CustomerTypeTP.CustomerType) CustomerTypeTP.def.findByCode(customerType));
			 setcustomerSubType((CustomerSubTypeTP.CustomerSubType) CustomerSubTypeTP.def.findByCode(customerSubType));
			 setcustomerBusinessType((BusinessTypeTP.BusinessType) BusinessTypeTP.def.findByCode(customerBusinessType));
		    
            // A failure to obtain the order action is returned as is.
            OmOrderActionHolder omOAHolder = new OmOrderActionHolder();
            ec = getOrderAction(omOAHolder);
            if(ec != ErrorCode.successCN)
              return ec;
           
           ActionTypeTP.ActionType iActionType = omOAHolder.value.getOrderTypeNameVal();
   
            // Change order actions always show the form and clear the skip flag, whatever the base
            // load decided.
            if(oaNameGroup.isChangeOA(iActionType)){ 
             	ioIsToPromptForm.value = true;
            	setSkipActivityFlag(false);
            	
            }
            //Set the Plan Type DA
			setPlanTypeToSDO();
	    }
	    catch(Exception e) 
	    {
            // Errors are reported as message 3009 on the session stack rather than thrown.
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
	    }        
        
		return ErrorCode.successCN;
	} // load
	
	public ErrorCode check()
	{
	    OmOrderAction oa = null;
		// Base check runs first. Its failure stops this check.
		ErrorCode status = super.check();
		if(status != ErrorCode.successCN)
		    return status;
	    //Validate if contact id is set on the signIn activity. In case it is not set retrieve it from
	    //the order and set the value on the object for future use  
		if(!validateAndSetContactId().equals(ErrorCode.successCN))
		{
		    // A missing contact ID fails the check.
		    _log.error("check : Contact ID retrieved as empty/null from Customer object for " +
		               "Customer ID "+getnewCustomerId()+" contact Id will not be stored on the order");
			return ErrorCode.errorCN;
		}
	    //Validate if organization id is set on the signIn activity. In case it is not set retrieve it from
	    //the Customer object and set the value on the object for future use  
		if(!validateAndSetOrganizationId().equals(ErrorCode.successCN))
		{
			// A missing organization ID is only logged. The check still goes on and can succeed.
			_log.error("Organization ID is null for Customer ID "+getnewCustomerId());
		}
		
	    //Initilaize with common contactId
	    Iterator iter = getSynchronizedProcessObjects().iterator();
        // Runs after validateAndSetContactId, so every synchronized order action gets the same
        // contact ID, including one just taken from the order.
        while (iter.hasNext())
        {
        	oa = (OmOrderAction)iter.next();
            oa.setContactIdVal(getcontactId());
        }
		
		// Only reached when the base check succeeded, so this is always success.
		return status;
	}

	public List<OmOrderAction> getAllOrderActionsInOrder(){
	    _log.debug("===> Enter SignInImpl ==>  getAllOrderActionsInOrder");
	    	    
  	    // With no synchronized process objects (null or empty), the result is a new list holding
  	    // just this activity's own order action. For example, zero synchronized objects gives a
  	    // list of size 1.
  	    List<OmOrderAction> oaList = (List<OmOrderAction>)getSynchronizedProcessObjects();
  	    if (oaList==null || oaList.isEmpty()){
  	    	OmOrderAction omOrderAction = (OmOrderAction)getorderActionRef();
  	    	oaList = new ArrayList<OmOrderAction>();
  	    	oaList.add(omOrderAction);
  	    }
	    
	    _log.debug("<=== Exit SignInImpl ==>  getAllOrderActionsInOrder");
	    return oaList;
  }

	/**
	 * sets plan type to the OaDataInfo objects of all order actions.
	 */
	protected void setPlanTypeToSDO(){
  	  	//Get all OAs
  	  	List<OmOrderAction> allOAs = getAllOrderActionsInOrder();
  	  	// An empty result means no plan type was found. mOADataInfo is then left unchanged.
  	  	List<OrderActionDataInfo> oaDataInfoList = ActivityServicesImpl
				.getInst().setPlanTypeToOaDataInfoList(allOAs);
		if (!oaDataInfoList.isEmpty())
			setmOADataInfo(oaDataInfoList.toArray(new OrderActionDataInfo[oaDataInfoList.size()]));
		else
			_log.error("ERROR - DynAtr Plan_Type was not found!!!");
  	  	
  	}
	
	public abstract String getm_AddressID ();
	public abstract void setm_AddressID (String value);
	public abstract CustomerTypeTP.CustomerType getcustomerType ();
	public abstract void setcustomerType (CustomerTypeTP.CustomerType value);
	public abstract CustomerSubTypeTP.CustomerSubType getcustomerSubType ();
	public abstract void setcustomerSubType (CustomerSubTypeTP.CustomerSubType value);
	public abstract BusinessTypeTP.BusinessType getcustomerBusinessType ();
	public abstract void setcustomerBusinessType (BusinessTypeTP.BusinessType value);
	
	/**
	 * This method checks whether contact id is set & also the value is valid 
	 * > Check whether Contact ID was passed in the CRM G2G call and is not empty or null
	 * (if the contact ID was previously retrieved it will not retrived again)
	 * > If Contact ID is not set try to retrieve Contact ID from the order & 
	 * set the value on the contact ID to the initilaized attribute on the read object  
	 * @return ErrorCode success/Error
	 */
	public ErrorCode validateAndSetContactId(){
		 // A contact ID already set on the activity is kept and never re-read.
		 ErrorCode status = ErrorCode.successCN;
		 String contactId = getcontactId();
		 if(StringUtil.isEmptyOrNull(contactId))
		 {
			 if(_log.canLogDebug())
			 _log.debug("validateAndSetContactId : Contact ID not recieved in G2G " +
			 		"call from CRM, trying to retrieve from Customer Object");
			 
			 // For anonymous orders nothing is looked up, and the method still returns success
			 // with the contact ID left empty.
			 if (!(getorderHolder().value).getisCreatedAnonymous()) 
			 {
				 contactId = (getorderHolder().value).getContactIdVal();
				 // Error only when a named order has no contact ID: null or "" both count as
				 // missing.
				 if(StringUtil.isEmptyOrNull(contactId))
				 {
					 contactId = null;
					 status = ErrorCode.errorCN;
				 }
				 else
					 setcontactId(contactId);
			 }
		 }
		 return status;
	}

	/**
	  * This method checks whether Organization id is set & also the value is valid 
	 * > Check whether Organization ID was passed in the CRM G2G call and is not empty or null
	 * (if the Organization ID was previously retrieved it will not retrived again)
	 * > If Organization ID is not set try to retrieve Organization ID from the Customer Object & 
	 * set the value on the Organization ID to the initilaized attribute on the read object  
	 * @return ErrorCode success/Error
	 */
	public ErrorCode validateAndSetOrganizationId()
	{
		 // An organization ID already set on the activity is kept.
		 ErrorCode status = ErrorCode.successCN;
		 String organizationId = getorganizationId();
		 if(StringUtil.isEmptyOrNull(organizationId))
		 {
			 if(_log.canLogDebug())
			 _log.debug("validateAndSetOrganizationId : Organization ID not recieved in " +
			 			"G2G call from CRM");
			 
			 // Requires getnewCustomer() to be non-null. A customer with no organization leaves
			 // the ID unset and still returns success.
			 MlCustomer organization = getnewCustomer().getOrganization();
			 if(organization != null)
			 {
				 organizationId = organization.getCustomerIdVal();
				 // Error only when an organization exists but its customer ID is null or empty.
				 if(StringUtil.isEmptyOrNull(organizationId))
				 {
					 organizationId = null;
					 status = ErrorCode.errorCN;
				 }
				 else
					 setorganizationId(organizationId);
			 }
		 }

		 return status;
	}
}
