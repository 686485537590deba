/*
 * Exposes customer data to a rule engine. Each public method answers one question about the
 * current customer, such as type, contact details, credit limits, eligibility codes or product
 * counts. The answers come from session eligibility data, the customer record, the main item of
 * the current order, credit check records and direct SQL. A per-thread map returned by
 * getGeneralStorage carries values between calls on one thread, such as the current order ID,
 * feasibility results and a Prime TV eligibility flag. Many methods record their inputs and result
 * through RuleInfoGeneral in a finally block when rule messages are displayed, so the trace is
 * written even when the body returns early or throws.
 */
package mellano.oms.cust.osmediation;

import mellano.bpm.DbUtil;
import mellano.epi.appserver.AppServerInfoFactory;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.ListHolder;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApVersion;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.apcore.rule_services.rules.RuleInfoGeneral;
import mellano.oms.apcore.rule_services.rules.RulesImplementation;
import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.cust.apcore.rule_services.rules.MduContractHelper;
import mellano.oms.cust.apcore.rule_services.rules.RuleMethodsInterfaceImpl;
import mellano.oms.cust.apcore.rule_services.rules.RulesImplementationImpl;
import mellano.oms.cust.bcb.BCBServices;
import mellano.oms.cust.bcb.BCBSolution;
import mellano.oms.cust.infra.CustomerEligibilityData;
import mellano.oms.cust.infra.MsgImpl;
import mellano.oms.cust.infra.OmsSessionDataImpl;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.CommunicationLanguageTP;
import mellano.oms.infra.domains.ContactTypeTP;
import mellano.oms.infra.domains.CustomerRoleTP;
import mellano.oms.infra.domains.LanguageTP;
import mellano.oms.infra.domains.dynamic.DynOrderModeTP;
import mellano.oms.infra.exceptions.OmsDataNotFoundException;
import mellano.oms.oem.OmOrder;
import mellano.oms.oshooks.ApPartitionHooks;
import mellano.oms.osmediation.Address;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.pc.Queryagent;
import mellano.oms.phd.api.services.JdbcBridgePHD;
import mellano.oms.phd.infra.domains.DelinquentTypeTP;
import mellano.oms.phd.osmediation.ContactPHD;
import mellano.oms.phd.osmediation.CustomerProxyOsPHD;

import com.mellano.cih.services.orderingactivities.lib.FeasibilityAdditionalAttributes;
import com.mellano.cih.services.orderingactivities.lib.FeasibilityCheckResponse;
import com.mellano.cih.services.orderingactivities.lib.ProductFeasibilityResponse;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class CustomerProxyOsImpl extends CustomerProxyOsPHD
{
	/**
	 * One logger shared by all instances; several info-level calls are guarded by canLogInfo so
	 * their message strings are only built when info logging is on.
	 */
	private static Log _log=LogManagerFactory.get().find(CustomerProxyOsImpl.class);

	/**
	 * Storage key under which isPrimeTVOfferEligible looks for a precomputed Boolean before
	 * falling back to the value cached on the customer.
	 */
	public static final String IS_PRIME_TV_OFFER_ELIGIBLE_CN = "isPrimeTVOfferEligible";
    /**
     * Storage key read by getmainItemForCurrentOrder; when the per-thread map has no entry for it,
     * the customer's eligibility order ID is used instead.
     */
    public static final String CURRENT_ORDER_ID = "CURRENT_ORDER_ID";
    public static final String CHECK_CREDIT_INFO = "CHECK_CREDIT_INFO";
    public static final String OA_TYPE = "OA_TYPE";
    
    public static final int INFINITENOOFSUBSRIPTIONS=9999;
    
    /**
     * Value of the function argument of checkOfferAllowed that requires a user match together with
     * an order action type match; any other value, CONST_OR or null included, combines the three
     * checks with OR.
     */
    public static final String CONST_AND = "AND";
    public static final String CONST_OR = "OR";


	/**
	 * Holds one map per thread and is declared raw, so every reader casts the value to Map.
	 * clearGeneralStorage empties that map but leaves it attached to the thread.
	 */
	private static ThreadLocal tls = new ThreadLocal(); 

    /**
     * Each atch$ constant attaches a text value to this class or to one of its methods: the
     * primary key attribute name, or a method's signature, export flag, category hint, argument
     * names and description.
     */
    public static final String atch$CustomerProxyOsImpl$PrimaryKey = "ObjName";
    public static final String atch$countChildrenByServiceType$Signature = "Integer countChildrenByServiceType(String serviceTypeCode)";
    public static final String atch$countChildrenByServiceType$PCE_EXPORT = "YES";
    public static final String atch$countChildrenByServiceType$PCE_Category_Hint = "CUSTOMER";
    public static final String atch$countChildrenByServiceType$PCE_Description = "Counts how many children are associated to the same input service type";
    public static final String atch$isCustomerEligibiltyCodeIn$Signature = "boolean isCustomerEligibiltyCodeIn(boolean useGrace, String eligibilityCodes)";
    public static final String atch$isCustomerEligibiltyCodeIn$PCE_EXPORT = "YES";
    public static final String atch$isCustomerEligibiltyCodeIn$PCE_Category_Hint = "CUSTOMER";
    public static final String atch$isCustomerEligibiltyCodeIn$PCE_Description = "Checks whether customer is eligible or not.";
    public static final String atch$getContactNumber$Signature = "String getContactNumber()";
    public static final String atch$getContactNumber$PCE_EXPORT = "YES";
    public static final String atch$getContactNumber$PCE_Category_Hint = "CUSTOMER";
    public static final String atch$getContactNumber$PCE_Description = "Returns the phone number of contact related to current customer";
    public static final String atch$isPrimeTVOfferEligible$Signature = "boolean isPrimeTVOfferEligible()";
    public static final String atch$isPrimeTVOfferEligible$PCE_EXPORT = "YES";
    public static final String atch$isPrimeTVOfferEligible$PCE_Category_Hint = "CUSTOMER";
    public static final String atch$isPrimeTVOfferEligible$PCE_Description = "Validate if Prime TV product is eligible";
    public static final String atch$isEligibilityCodeNotNull$Signature = "boolean isEligibilityCodeNotNull()";
    public static final String atch$isEligibilityCodeNotNull$PCE_EXPORT = "YES";
    public static final String atch$isEligibilityCodeNotNull$PCE_Category_Hint = "CUSTOMER";
    public static final String atch$isEligibilityCodeNotNull$PCE_Description = "This method will check whether eligibilty code is null or not.";
    public static final String atch$getOrderMode$Signature = "DynOrderMode getOrderMode()";
    public static final String atch$getOrderMode$PCE_EXPORT = "YES";
    public static final String atch$getOrderMode$PCE_Category_Hint = "CUSTOMER";
    public static final String atch$getOrderMode$PCE_Description = " Method should retrieve order mode of type DynOrderMode that will be either Delivery or Proposal mode.";
    public static final String atch$isOAType$PCE_EXPORT = "YES";
    public static final String atch$isOAType$PCE_Category_Hint = "VERIFY";
    public static final String atch$isOAType$Signature = "boolean isOAType(String orderActionType)";
    public static final String atch$isOAType$PCE_Function_Attribute_Names = "orderActionType";
    public static final String atch$isOAType$PCE_Description = "Verify the order action type";
    public static final String atch$getCustomerCity$PCE_EXPORT = "YES";
    public static final String atch$getCustomerCity$PCE_Category_Hint = "GET";
    public static final String atch$getCustomerCity$Signature = "String getCustomerCity()";
    public static final String atch$getCustomerCity$PCE_Description = "Get the customer city";
    public static final String atch$getCustomerRegion$PCE_EXPORT = "YES";
    public static final String atch$getCustomerRegion$PCE_Category_Hint = "GET";
    public static final String atch$getCustomerRegion$Signature = "String getCustomerRegion()";
    public static final String atch$getCustomerRegion$PCE_Description = "Get the customer regions";
    public static final String atch$getCreditScore$Signature = "String getCreditScore()";
    public static final String atch$getCreditScore$PCE_EXPORT = "YES";
    public static final String atch$getCreditScore$PCE_Category_Hint = "CUSTOMER";
    public static final String atch$getCreditScore$PCE_Description = "Use this function in order to get the Customer's credit score.";
    
    /**
     * Creates the calling thread's map on first use and returns that same instance afterwards.
     * Values put by one rule method are therefore visible to later calls on the same thread, but
     * never to other threads.
     */
    public static Map getGeneralStorage(){
        Map generalStorage = (Map)tls.get();
        if ( generalStorage != null ) {
        	return generalStorage;
        }
 	   
        generalStorage = new HashMap();
        tls.set(generalStorage);
        return generalStorage;
    }
    
    /**
     * Empties the map in place instead of discarding it. If the thread has never called
     * getGeneralStorage there is nothing to clear, and no map is created.
     */
    public static void clearGeneralStorage(){
        Map generalStorage = (Map)tls.get();
        if ( generalStorage != null ) {
        	generalStorage.clear();
        }
 	   
    }
    
	/**
	 * Looks up the persistent instance whose primary key equals pk through the data manager and
	 * casts the result to IlEntity.
	 */
	public static IlEntity find(
		java.lang.String pk)
	{
		return (IlEntity)DataManagerFactory.get().findByPrimaryKey(CustomerProxyOsImpl.class,
			pk);
	}

	/**
	 * Creates a persistent instance with the given primary key through the data manager; a
	 * DataManagerException from the data manager reaches the caller unchanged.
	 */
	public static IlEntity create(
		java.lang.String pk) throws DataManagerException
	{
		return (IlEntity)DataManagerFactory.get().create(CustomerProxyOsImpl.class,
			pk);
	}
	/**
	 * Returns a fixed code, whatever the customer.
	 */
	public java.lang.String getMDUTenantEligibility()
	{
		return "EL";
	}
	/**
	 * Returns null when no customer is attached, otherwise the customer's company code field as
	 * stored.
	 */
	public java.lang.String getCompanyCode()
	{
		MlCustomerPHDImpl customer=(MlCustomerPHDImpl)this.getCustomer();
		if (customer == null){
			return null;			
		}
		return customer.getm_companyCode();
		
	}
	
	
	/**
	 * This function will get the attribute of the node from MET combination and will return the METAttrVal value
	 * @param attribute
	 * 			It is a string value that represents the name of the MET attribute
	 * @return String	
	 * 			It returns a string value for the attribute with null check
	 */
	public java.lang.String getMETAttrVal(
		java.lang.String attribute)
	{
		// Starts as the empty string. A missing storage entry, an attribute other than NODE, or no
		// matching pair therefore yields an empty result rather than null.
		String metAtrVal="";
		try{
			if(!Utils.isNullOrEmpty(attribute)){
				// Only the NODE attribute is resolved, and the comparison ignores case, so node
				// also matches; any other name returns the empty default.
				if("NODE".equalsIgnoreCase(attribute))
				{
					Map generalStorage = getGeneralStorage();
					// Read from the per-thread storage, so the feasibility response must have been
					// stored on this same thread before the rule runs.
					FeasibilityCheckResponse feasibilityResponse=(FeasibilityCheckResponse)generalStorage.get("FeasibilityCheckResultsFromMET");
					//If feasibilityResponse is having data we will set the metAtrVal accordingly
					if(null!=feasibilityResponse )
					{
						ProductFeasibilityResponse [] prodfeasbil=feasibilityResponse.getProductFeasibilityResponseX11();
						// Every product response and every attribute pair is scanned without
						// stopping early. When several pairs carry NODE with a non-empty value,
						// the last one wins: values N1 then N2 yield N2. Pairs with an empty value
						// never replace an earlier match.
						for( ProductFeasibilityResponse prodFeasibilityResponse:prodfeasbil )
						{
							if(null!=prodFeasibilityResponse && null!=prodFeasibilityResponse.getFeasibilityAdditionalAttributesX11())
							{
								for(FeasibilityAdditionalAttributes additionalAttributes:prodFeasibilityResponse.getFeasibilityAdditionalAttributesX11())
								{
									if(attribute.equalsIgnoreCase(additionalAttributes.getAttributeX11())&&!UtilsImpl.getInstance().isEmpty(additionalAttributes.getValueX11()))
									{
										metAtrVal=additionalAttributes.getValueX11();		
									}
								}
							}
						}	
					}
				}
			}
		}finally{
			// Runs in finally, so the trace records the requested attribute and the value reached
			// so far even if the scan threw.
			if (RulesImplementation.isDisplayRuleMessages())
			{
				List inpArg = new ArrayList();
	    	    inpArg.add("MET Attribute: "+attribute);
	    	    inpArg.add("Value: "+metAtrVal);
	            RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("getMETAttrVal",metAtrVal,inpArg);
			}
		}
		
		return metAtrVal;
	} 
	
	/**
	 * This function will get the attribute of Installation Address
	 *  @param installationAddressAttribute
	 *             address attribute name 
	 * @return String
	 * 			returns address value which has null check applied here
	 */
	public java.lang.String getInstAddrAttrVal(
		java.lang.String installationAddressAttribute)
	{
		String instAdrAtr="";
		String installationAddressID="";
		try{
			// The installation address ID comes first from the main item of the current order,
			// then from the InstallationAddressId entry in per-thread storage. With neither source
			// available, an error is logged and the empty string returned.
			ApTechImpl mainItem = this.getmainItemForCurrentOrder();
			if(null!= mainItem)
			{
				installationAddressID = mainItem.getInstallationAddressIdVal();
			}
			
			if(installationAddressID == null || StringUtil.isEmptyOrNull(installationAddressID) )
			{
				Map generalStorage = getGeneralStorage();
			    installationAddressID =(String) generalStorage.get("InstallationAddressId");
			}
			
			if(installationAddressID == null || StringUtil.isEmptyOrNull(installationAddressID))
			{
				_log.error("CustomerProxyOsImpl::getInstAddrAttrVal - Not able to fetch installationAddressID from GeneralStorage or from CustomerProxyOsImpl::getmainItemForCurrentOrder method.");
				return instAdrAtr;
			}
			AddressImpl installationAdrress = (AddressImpl)AddressImpl.getAddressById(installationAddressID,true);
			if(null!=installationAdrress && !Utils.isNullOrEmpty(installationAddressAttribute)){
				// Attribute names are matched ignoring case. COMUNA and DISTRICT both return the
				// district, REGION returns the region and CITY returns the city. Any other name
				// leaves the result empty and only logs at info level.
				if(installationAddressAttribute.equalsIgnoreCase("COMUNA") || installationAddressAttribute.equalsIgnoreCase("DISTRICT")){
					instAdrAtr=installationAdrress.getDistrictVal();
				}else if(installationAddressAttribute.equalsIgnoreCase("REGION")){
					instAdrAtr=installationAdrress.getregion();
				} else if(installationAddressAttribute.equalsIgnoreCase("CITY")){
					instAdrAtr=installationAdrress.getcity();					
				}
				else {
					if(_log.canLogInfo())
						_log.info("Method getInstAddrAttrVal is not implemented to fetch value of Installation Address Attribute passed by EPC");
				}
			}else{
				if(_log.canLogInfo())
					_log.info("Installation Address is not available in CRM");
			}
		}finally{
			if (RulesImplementation.isDisplayRuleMessages())
			{
				List inpArg = new ArrayList();
	    	    inpArg.add("Address Attribute: "+installationAddressAttribute);
	    	    inpArg.add("Address ID: "+installationAddressID);
	            RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("getInstAddrAttrVal",instAdrAtr,inpArg);
			}
			// A null field read from the address becomes the empty string here, after the trace
			// above has already recorded it as null, so callers never receive null.
			if(instAdrAtr == null){
				_log.error("CustomerProxyOsImpl::getInstAddrAttrVal - instAdrAtr value is null for attribute "+installationAddressAttribute);
				instAdrAtr="";
			}
		}
		
		return instAdrAtr;
	}	
	
	/**
	 * Falls back to the customer's account type, and returns B when there is no customer or the
	 * field is null. Only null is skipped in the session data, so a non-null session value, even
	 * an empty one, takes precedence.
	 */
	public java.lang.String getCustomerType()
	{
		
		// eligibility data from the session takes precedence
		CustomerEligibilityData custEligibilityData = ((OmsSessionDataImpl)IlSession.getSession().getSessionData()).getCustomerEligibilityDataVal();
		if(null != custEligibilityData) {
			String custType = custEligibilityData.getCustomerType();
			if(null != custType)
				return custType;
		}
		
		// fall back to the customer data
		MlCustomerPHDImpl customer=(MlCustomerPHDImpl)this.getCustomer();
		if (customer == null){
			return "B";
		}
		String custType=customer.getCustomerAccountTypeVal();
		if (custType == null){
			return "B";
		}
		return custType;

	}
	
	public java.lang.String getCustomerSubType()
	{
		// eligibility data from the session takes precedence
		CustomerEligibilityData custEligibilityData = ((OmsSessionDataImpl)IlSession.getSession().getSessionData()).getCustomerEligibilityDataVal();
		if(null != custEligibilityData) {
			String custSubType = custEligibilityData.getCustomerSubType();
			if(null != custSubType)
				return custSubType;
		}
		
		// fall back to the customer data
		MlCustomerPHDImpl customer=(MlCustomerPHDImpl)this.getCustomer();
		if (customer == null){
			return "I";
		}
		String custSubType=customer.getCustomerBillingSubTypeVal();
		if (custSubType == null){
			return "I";
		}
		return custSubType;


	}
	
	/**
	 * Adds duration days through Calendar, which rolls over months and years. Adding 5 days to the
	 * 28th of a 30-day month gives the 3rd of the next month, and a negative duration moves
	 * backwards. A null duration fails on unboxing, and a null startDate fails in setTime.
	 */
	public java.util.Date calculateDate(
		java.util.Date startDate,
		java.lang.Integer duration)
	{
	    Calendar cal = Calendar.getInstance();
	    cal.setTime(startDate);
	    cal.add(Calendar.DATE, duration);
		return cal.getTime();
	}
	
	/**
	 * True only when the session user's role list contains allowedRoleId as an exact element. The
	 * session user must be an HrmUserImpl with a non-null role list, otherwise the cast or the
	 * contains call throws.
	 */
	public boolean isAllowSecurityRole(
		java.lang.String allowedRoleId)
	{
		HrmUserImpl user=(HrmUserImpl)IlSession.getSession().getUser();
		List profiles=user.getmUserRolesVal();
		if (profiles.contains(allowedRoleId)){
			return true;
		}
		else{
			return false;
		}
	}

	/**
	 * Returns a fixed value without consulting the customer or any address.
	 */
	public java.lang.String getAddressCondition(){
		return "HOT";
	}
	public java.lang.String getAddressCapacity()
	{
		return "";
	}
	/**
	 * Reports the customer as disabled regardless of its data.
	 */
	public boolean getCustomerDisabled()
	{
		return true;
	
	}
	/**
	 * Ignores both arguments and grants eligibility; isEligibleforDiscount below does the same
	 * with its three arguments.
	 */
	public boolean isEligibleForComponent(
		java.lang.String componentName,
		java.lang.Integer duration)
	{
		return true;
	}
	public boolean isEligibleforDiscount(
		java.lang.String billingOfferName,
		java.util.Date timeAllowed,
		java.lang.Integer timeDuration)
	{
		return true;
	}

	public void hideProductOffering()
	{
	}

	/**
	 * Adds the assigned and pending count from the inherited countProductsByName, called with
	 * true, to the number of shopping-cart products whose caption equals productCode. For example,
	 * 2 installed plus 1 in the cart gives 3. A null cart list adds nothing.
	 */
	public int countAllProductsByName(String productCode)
	{

			int amountOfProducts = 0;
			
			amountOfProducts += countProductsByName(productCode, true); // From AP & PENDING
		  	_log.debug("Number of AP and Pending products: " + amountOfProducts);
	 
		 // treat products in shopping cart
		  List<RuleAuxMethodsInterface> aList= RulesImplementationImpl.getInstanceImpl().getCrossProductsByCaption(productCode);
		  if( aList !=null) //count them also
		  {
			  amountOfProducts+= aList.size();
			  _log.debug("Number of products from Shopping Cart: " + aList.size());
		  }

		  return amountOfProducts;
	}
	
	public java.lang.String getContactLastName()
	{    
		// Assumes the customer and its contact both exist; the contact getters here and below
		// dereference them without checks.
		return this.getCustomer().getcontact().getLastNameVal();
	}

	public java.lang.String getContactFirstName()
	{    
		return this.getCustomer().getcontact().getFirstNameVal();
	}

	public java.lang.String getContactType()
	{   
		// Returns the contact type's code, or null when the contact has no type set.
		ContactTypeTP.ContactType conType = this.getCustomer().getcontact().getTypeVal();
		if( conType!=null ) {
			return conType.getCode();
		}
		else
			return null;
			
	}

	public java.lang.String getFranchiseRateArea()
	{    
		return "ABC";
	}

	/**
	 * Counts how many children are associated to the same input service type
	 *
	 * @param  serviceTypeCode  Service Type Code for child service.
	 * @return                  Number of children with the entered service type.
	 */
	public java.lang.Integer countChildrenByServiceType(
		java.lang.String serviceTypeCode)
	{
		ListSet customerAPs = null;
		int numOfAPs = 0;


		String customerId = this.getCustomerId();

		// Products are loaded for the owner role as of the current time, using the partition key
		// derived from the same customer ID; the error code holder is created inline and not read
		// afterwards.
		int partitionKey = ApPartitionHooks.generatePartitionKey(customerId);
		customerAPs = ApController.getProductsByCustomer(customerId, CustomerRoleTP.OW, new Date(DateTime.getCurrentTime()), true, partitionKey, new ErrorCodeHolder());
		
		if( customerAPs!=null ) {
			Iterator itr_aps = customerAPs.iterator();
			while( itr_aps.hasNext() ) {
				ApItem ap = (ApItem)itr_aps.next();
				// A product counts only when its service type code equals the argument, its item
				// status is AC and its version state is AS or OR. Three products of that type, one
				// of them with another status, give 2. A null product set gives 0.
				if( ap.getServiceTypeVal().getCode().equals(serviceTypeCode) 
					&& ap.getItemStatusVal()==APStatusTP.AC
					&& (ap.getVersionStateVal()==APStateTP.AS || ap.getVersionStateVal()==APStateTP.OR) )
					numOfAPs++;
				}
			}
		
		return Integer.valueOf(numOfAPs);

	}

	public java.lang.String getMainComponent()
	{
		return "";
	}

	public java.lang.String getServiceType()
	{
		return "";
	}

	/**
	 * Hands the node to the rule implementation singleton and returns its availability date;
	 * getArmServiceType below delegates the same way.
	 */
	public java.util.Date getAvailabilityDate(RuleMethodsInterfaceImpl iNode)
	{
		return RulesImplementationImpl.getInstanceImpl().getAvailabilityDate(iNode);
	}


	public java.lang.String getArmServiceType(RuleMethodsInterfaceImpl iNode)
	{
		return RulesImplementationImpl.getInstanceImpl().getArmServiceType(iNode);
	}

	/**
	 * Performs no work for any service type or date.
	 */
	public void checkFutureDayAdvance(
		java.lang.String serviceType,
		java.util.Date availabilityDate)
	{
	}

	/**
	 * Returns the market segment code, or empty when there is no customer or no code; the customer
	 * must have a market segment object for the code to be read.
	 */
	public java.lang.String getCustomerSegment()
	{
		MlCustomerPHDImpl customerInfo = (MlCustomerPHDImpl) this.getCustomer();
		if (customerInfo == null)
		{
			return "";
		}
		String custSegment = customerInfo.getMarketSegmentVal().getCode();
		if (custSegment == null)
		{
			return "";
		}
		return custSegment;

	}

	/**
	 * Falls back to the current time when the customer or the contact's birth date is missing, so
	 * callers always receive a non-null Date.
	 */
	public java.util.Date getCustomerDateOfBirth()
	{
		MlCustomerPHDImpl customerInfo = (MlCustomerPHDImpl) this.getCustomer();
		if (customerInfo == null)
		{
			return new Date();
		}
		Date custDOB = ((ContactPHD)customerInfo.getcontact()).getbirthDate();
		if (custDOB == null)
		{
			return new Date();
		}
		return custDOB;
	}

	/**
	 * Reads the risk class from the customer's CRM credit info and returns empty when the customer
	 * or the value is missing.
	 */
	public java.lang.String getCustomerRiskClass()
	{
		MlCustomerPHDImpl customerInfo = (MlCustomerPHDImpl) this.getCustomer();
		if (customerInfo == null)
		{
			return "";
		}
		String custRiskVal = customerInfo.getCRMCreditInfo().get_mRiskClass();
		if (custRiskVal == null)
		{
			return "";
		}
		return custRiskVal;
	}
	/**
	 * Reads the tenure field from the contact, cast to ContactImpl, and returns empty when the
	 * customer or the value is missing.
	 */
	public java.lang.String getCustomerTenure()
	{
		MlCustomerPHDImpl customerInfo = (MlCustomerPHDImpl) this.getCustomer();
		if (customerInfo == null)
		{
			return "";
		}
		String custTenure = ((ContactImpl)customerInfo.getcontact()).getm_tenure();
		if (custTenure == null)
		{
			return "";
		}
		return custTenure;
	}
	public boolean isServiceAddressQualifiedforBCB(
		String addressID)
	{
		// The addressID argument is only logged; the address that is checked is the installation
		// address of the current order's main item.
		_log.debug("CustomerProxyOsImpl.isServiceAddressQualifiedforBCB:addressID="+addressID);

		int iSize=0;
		String strCustomerId=null;
		BCBServices bcbService=null;
		BCBSolution      bcbSolution = null;
		Map      eligibleMap = null;
		ApItem   bcbProduct = null;
		String installationAddressID=null;
		ApTechImpl mainItem=null;

		try
		{
			// Without a main item this dereference throws. Like any other failure in the block, it
			// is caught below, pushed onto the session message stack and answered with false.
			mainItem = this.getmainItemForCurrentOrder();
			installationAddressID = mainItem.getInstallationAddressIdVal();
			strCustomerId=this.getCustomerId();

			bcbService = new BCBServices(strCustomerId, null);
			bcbSolution = bcbService.getBCBSolution(installationAddressID);
			if (bcbSolution == null)
			{
				_log.debug("CustomerProxyOsImpl.isServiceAddressQualifiedforBCB:bcbSolution == null(1)");
				return false;
			}
			// A customer that already has a BCB product at this address is not qualified, whatever
			// its eligible LOB entries.
			bcbProduct = bcbSolution.getBCBProduct();
			if (bcbProduct != null)
			{
				_log.debug("CustomerProxyOsImpl.isServiceAddressQualifiedforBCB:bcbSolution == null(2)");
				return false;
			}
			eligibleMap = bcbSolution.getEligibleLOBs();
			if (eligibleMap != null)
				iSize = eligibleMap.size();

			_log.debug("CustomerProxyOsImpl.isServiceAddressQualifiedforBCB:bcbSolution:iSize="+iSize);

			// Qualifies only with at least two eligible LOB entries: a map of size 2 gives true,
			// while size 1 or a null map gives false.
			if (iSize >= 2)
			{
				_log.debug("CustomerProxyOsImpl.isServiceAddressQualifiedforBCB:true");
				return true;
			}

			_log.debug("CustomerProxyOsImpl.isServiceAddressQualifiedforBCB:false");
			return false;
		}
		catch (Exception e)
		{
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return false;
	}

	/**
	 * Looks up the effective contract at the customer's own address with caching and compares its
	 * eligibility attribute exactly with each code; code X against arguments Y and X gives true. A
	 * call with exactly one String binds to the overload below instead, because Java tries
	 * fixed-arity methods before varargs ones. Returns false with no main item, no contract or a
	 * null attribute.
	 */
	public boolean isCustomerEligibiltyCodeIn(boolean useGrace, java.lang.String... eligibilityCodes)
	{
		int i = 0;
		boolean useCache = true;
		String addressId = this.getAddress().getAddressIdVal();
		ApTechImpl mainItem = this.getmainItemForCurrentOrder();
		if(mainItem == null)
			return false;
		MduContract contract =  MduContractHelper.getEffectiveContract(useCache, useGrace,addressId,mainItem.getTimeZoneIdVal());		 
		if(contract == null) {
			return false;
		}
		
		String custEligCode = contract.getEligibilityAttribute();
		if (custEligCode == null || eligibilityCodes == null)
			return false;
		
		for (i = 0; i < eligibilityCodes.length; i++)
        {
	        if (custEligCode.equals(eligibilityCodes[i]))
				return true;
        }
		return false;
	}
	/**
	 * Differs from the varargs form in three ways: it uses the main item's address, it looks the
	 * contract up without the cache, and it tests a prefix. A contract code AB12 therefore matches
	 * AB, but not B1.
	 */
	public boolean isCustomerEligibiltyCodeIn(boolean useGrace, java.lang.String eligibilityCodes)
	{
        	boolean useCache = false;
		ApTechImpl mainComp = this.getmainItemForCurrentOrder();
		if(mainComp == null)
			return false;
        	String addressId = mainComp.getAddress().getAddressIdVal();
		MduContract contract =  MduContractHelper.getEffectiveContract(useCache, useGrace,addressId,mainComp.getTimeZoneIdVal());       
		if(contract == null) {  
			return false;
		}
		
		String custEligCode = contract.getEligibilityAttribute();
		if (custEligCode == null || eligibilityCodes == null)
			return false;
		
		return custEligCode.startsWith(eligibilityCodes);
        
	}
	/**
	 * True when a delinquency indicator is present and differs from the NONE code; a null
	 * indicator counts as not in collection.
	 */
	public boolean getCustomerInCollectionInd()
	{
	    String delinquentInd = this.getDelinquentInd();

	    if( (delinquentInd!=null)&&
	        !(DelinquentTypeTP.NONE.getCode().equals(delinquentInd)))
	        return true;
	    else
	        return false;
	}
	/**
	 * Both offer checks return false without using their arguments, and the two AP checks below
	 * perform no work.
	 */
	public java.lang.Boolean checkCapacityFilteringForOffer(
		java.lang.String franchiseArea,
		java.lang.String channelLineup,
		java.lang.String plantCapacity)
	{
		return false;
	}
	public java.lang.Boolean checkSellabilityForOffer(
		java.lang.String franchiseArea)
	{
		return false;
	}
	public void checkAPSellability(
		java.lang.String franchiseArea)
	{
	}
	public void checkAPCapacityFiltering(
		java.lang.String addressID)
	{
	}
	/**
	 * The rule delegates called here and in countProductsByAttrVal receive null as their node
	 * argument; only the product and attribute values are passed on.
	 */
	public int countProductInServiceAddress(
		java.lang.String aProductName)
	{
		return RulesImplementationImpl.getInstanceImpl().countProductInServiceAddress(null,aProductName);
	}
	public int countProductsByAttrVal(
		java.lang.String attrName,
		java.lang.String attrValue,
		java.lang.String productCode)
	{
		return RulesImplementationImpl.getInstanceImpl().countProductsByAttrVal(null,attrName,attrValue,productCode);
	}
	public java.lang.String getOrderType()
	{
		return "";
	}
	/**
	 * Reads the integer config item named Remorse. Any failure is pushed onto the session message
	 * stack and the method returns 0.
	 */
	public int getRemorsePeriod()
	{
		
	    int remorsePeriod = 0;

	    try
	     {
	         remorsePeriod = ConfigItemServices.getIntConfigValueByName("Remorse");

	     }
	    catch (Exception e)
	     {
	         IlMessage msg = new IlMessage(3009, e, true);
	         IlSession.getSession().getMessageStack().push(msg);
	     }
		
		return remorsePeriod;
	}
	
	
	/**
	 * Type and subtype come from session eligibility data first, but the business type comes from
	 * getCustBusinessType, which reads only the customer record.
	 */
	public boolean isResidentialOrSohoCustomer()
	{
		  

		String custType=null;
		String custSubType=null;
		String custBusinessType=null;
		
		boolean result = false;
		try{
			
			custType = this.getCustomerType();
		    custSubType = this.getCustomerSubType();
		    // For example, type B with subtype Z and business type PTN qualifies, while type B
		    // with subtype Z and business type XYZ does not. An exception from these getters is
		    // pushed as a message and the result stays false.
		    custBusinessType = this.getCustBusinessType() ;

			if("I".equals(custType))//Individual Customer (Residential)
			{
				result = true;
			}
			else if("B".equals(custType) && ("Z".equals(custSubType) || "O".equals(custSubType)) && ("PTN".equals(custBusinessType) || "SLP".equals(custBusinessType)))//SOHO (Small Business)
			{
				result = true;
			}
			return result;
		}
		catch (Exception e)
		{
		    IlMessage msg = new IlMessage(3009, e, true);
		    IlSession.getSession().getMessageStack().push(msg);
		}
		return result;
	}
	
	/**
	 * The frequency is set to 1 inside the method, which the check treats as monthly, so the
	 * result is true for any customer ID passed in.
	 */
	public boolean checkBCBEligibleByRCFrequency(String iCustomerID)
	{
		String strRcBillFrequency = null;
		boolean result = false;

		try{
			
			strRcBillFrequency = "1";
			if("1".equals(strRcBillFrequency))//Monthly
			{
				result = true;
			}
			

			return result;
		}
		catch (Exception e)
		{
		    IlMessage msg = new IlMessage(3009, e, true);
		    IlSession.getSession().getMessageStack().push(msg);
		}
		return result;
	}
	
	/**
	 * Reads only the customer record, unlike getCustomerBusinessType, which consults session
	 * eligibility data first; returns empty when there is no customer or no value.
	 */
	public java.lang.String getCustBusinessType()
	{
		MlCustomerPHDImpl customer = (MlCustomerPHDImpl)this.getCustomer();
		
			if (customer == null)
			{
				return "";
			}	
			
			String custBusinessType = customer.getm_businessType();
			if(custBusinessType == null)
			{
				return "";
			}
			return custBusinessType;
			          
	}
	
	/**
	 * Passes a null node along with both dates to the rule implementation, which computes the age.
	 */
	public int CalculateCustomerAge(java.util.Date birthDate,java.util.Date currentDate)
	{
		return RulesImplementationImpl.getInstanceImpl().CalculateCustomerAge(null, birthDate, currentDate);
	}
	
	/**
	 * Same precedence as getCustomerType: a non-null session value wins, otherwise the customer's
	 * business type is used, and the empty string when that is missing too.
	 */
	public java.lang.String getCustomerBusinessType()
	{
		// eligibility data from the session takes precedence
		CustomerEligibilityData custEligibilityData = ((OmsSessionDataImpl)IlSession.getSession().getSessionData()).getCustomerEligibilityDataVal();
		if(null != custEligibilityData) {
			String custBusType = custEligibilityData.getCustomerBusinessType();
			if(null != custBusType)
				return custBusType;
		}
		
		// fall back to the customer data
		MlCustomerPHDImpl customer = (MlCustomerPHDImpl)this.getCustomer();
		if (customer == null) {
			return "";
		}
		String custBusinessType = customer.getm_businessType();
		if(custBusinessType == null) {
			return "";
		}
		return custBusinessType;
	}
	
	
	/**
	 * Returns the toString form of the contact's language, or empty when there is no customer or
	 * no language.
	 */
	public java.lang.String getCustomerLanguage()
	{
		MlCustomerPHDImpl customerInfo = (MlCustomerPHDImpl) this.getCustomer();
		if (customerInfo == null)
		{
			return "";
		}
		LanguageTP.Language custLanguage = ((ContactImpl)customerInfo.getcontact()).getLanguageVal();
		if (custLanguage == null)
		{
			return "";
		}
		return custLanguage.toString();
	}
	
	/**
	 * Prefers the phone number, then the mobile number, then the business phone, taking the first
	 * that Utils.isNotEmpty accepts. With no contact, or none of them filled in, the result is
	 * empty. The customer itself must not be null.
	 */
	public java.lang.String getContactNumber()
	{    
		ContactImpl contact;
		MlCustomer cust;
		cust = this.getCustomer();
		contact = (ContactImpl)cust.getcontactVal();	
		if(contact!=null){
			if(Utils.isNotEmpty(contact.getPhoneNumberVal())){
				return contact.getPhoneNumberVal();
			}else if(Utils.isNotEmpty(contact.getMobileNumberVal())){
				return contact.getMobileNumberVal();
			}else if(Utils.isNotEmpty(contact.getm_businessPhone()))
				return contact.getm_businessPhone();			
		}
		return "";
	}
	
	/**
	 * Returns empty when the customer has no organization; the same check guards
	 * getOrganizationLastName below.
	 */
	public java.lang.String getOrganizationFirstName(RuleMethodsInterfaceImpl iNode)
	{
		if(this.getCustomer().getOrganization()!=null){
			return this.getCustomer().getOrganization().getFirstNameVal();
		}
		else		
			return "";
	}	
	
	public java.lang.String getOrganizationLastName(RuleMethodsInterfaceImpl iNode)
	{	
		if(this.getCustomer().getOrganization()!=null){
			return this.getCustomer().getOrganization().getLastNameVal();
		}
		else		
			return "";
	}
	
	 /**
	   * This rule function checks if the Prime TV offers are eligible for the current customer
	   * If the validation result is not available a data not found error will be thrown
	   * @return is the customer eligible for at least 1 Prime TV offer
	   * @throws OmsDataNotFoundException
	   */
	  public boolean isPrimeTVOfferEligible () throws OmsDataNotFoundException
	  {
		  // A Boolean in per-thread storage takes precedence over the value cached on the
		  // customer, so a stored false overrides a cached true.
		  Map storage = getGeneralStorage();
		  Boolean isPrimeTVOfferEligible = (Boolean)storage.get(IS_PRIME_TV_OFFER_ELIGIBLE_CN);
		  if (isPrimeTVOfferEligible == null)
		  {
			  //Try to locate the value in customer's transient variable
			  MlCustomerPHDImpl cust = (MlCustomerPHDImpl)this.getCustomer();
			  isPrimeTVOfferEligible = cust.getPrimeTVOfferEligible();
		  }
		  
		  // With neither source set, an error message is pushed and OmsDataNotFoundException is
		  // thrown with the same text, so the result must be stored before this rule is evaluated.
		  if (isPrimeTVOfferEligible == null)
		  {
			  IlMessage msg = new IlMessage(MsgImpl.FreeTextErrorCN,"isPrimeTVOfferEligible rule method failed since validation result isn't saved on thread local object",true);
	          IlSession.getSession().getMESSAGE_STACKVal().push(msg);
	          throw new OmsDataNotFoundException(msg.getMsgText());
		  }
		  return isPrimeTVOfferEligible.booleanValue();
	  }
	  
	  // Returns the main AP item of the first order action of the current order
	  public ApTechImpl getmainItemForCurrentOrder(){
		  // The order ID comes from per-thread storage under CURRENT_ORDER_ID, and otherwise from
		  // the customer's eligibility order ID, which requires a customer. The method returns
		  // null when neither source has an ID.
		  Map generalStorage = getGeneralStorage();
		  String orderId = (String)generalStorage.get(CURRENT_ORDER_ID);
		  if (orderId== null){
			  orderId = ((MlCustomerPHDImpl) this.getCustomer()).getCurrentOrderIDForEligibility();
		  }
		  if (orderId == null){
			  return null;
		  }
		  else{
			  ApTechImpl mainComp = null;
			  ListSet oaList = OmOrderActionImpl.getOrderActionByOrderId(orderId);
			  // Returns null when the order has no order actions; otherwise the item related to
			  // the first action in the returned list is cast to ApTechImpl.
			  if(oaList.size() == 0){
				  return null;
			  }else{
				  OmOrderActionImpl oa = (OmOrderActionImpl)oaList.get(0);
				  mainComp = (ApTechImpl)oa.getAPITEM_REL();
				  return mainComp;
			  }
		  }
	  }
		/**
		 * Uses the cached, grace-enabled contract lookup at the main item's address. The result is
		 * false with no main item, no contract or a null attribute; an empty attribute still
		 * counts as not null.
		 */
		public boolean isEligibilityCodeNotNull()
		{
			boolean bNotNULL = false;
			
			ApTechImpl mainComp = this.getmainItemForCurrentOrder();
			if(mainComp == null)
				return false;
			String addressId = mainComp.getAddress().getAddressIdVal();
			
			MduContract contract = MduContractHelper.getEffectiveContract(true, true,addressId,mainComp.getTimeZoneIdVal());
			if (null == contract) {
				return false;
			} else {
				String eligibilityCode = contract.getEligibilityAttribute();
				bNotNULL = null != eligibilityCode;
			}
			
			return bNotNULL;
			
						
			}
		
		/**
		 * True when the customer is flagged either as prepaid or as prepaid anonymous; the
		 * customer must exist.
		 */
		public boolean isPrepaidAnonymousVal(){
			MlCustomerPHDImpl customerInfo = (MlCustomerPHDImpl) this.getCustomer();
			return customerInfo.isPrepaid()||customerInfo.isPrepaidAnonymousVal();
		}	
	
		/**
		 * Starts from the assigned, ordered and pending count stored for the customer and adds
		 * each cart product whose root relation child caption equals componentCode. For example, 2
		 * stored plus 1 matching cart item gives 3. A null customer ID returns 0 without any
		 * lookup.
		 */
		public int countAllCustomerProducts(String componentCode)
		{
			  
			  
			int count = 0;
			String customerId = this.getCustomerId();
			if(customerId ==null)
				return count;
		
			
			count = ApControllerImpl.getAllAssignedOrderedPendingProductsByCustomerID(customerId, componentCode);
			int cartProducts = 0;
			HashSet <RuleAuxMethodsInterface> orderedProductSet = RulesImplementationImpl.getCrossProducts();
			
			if ((orderedProductSet != null) && (!orderedProductSet.isEmpty()))
			{
				for (RuleAuxMethodsInterface product : orderedProductSet)
				{
					if(product.getRootRelationVal().getCHILD().getcaption().equals(componentCode))
					{
						count++;
						cartProducts++;
					}
				}
			_log.debug("Number of products from Shopping cart for Component: "+componentCode+" = "+cartProducts);
			}
			
			
			return count;
		}    
	  
	  	
		/**
		 * Counts distinct main AP items of the customer in state AS, or also OR when
		 * includeOrdered is set, excluding action type PV. Their status must be one of the
		 * requested statuses and their product must match sCode: by PRODUCT_DEF_ID when IDs are
		 * used in rules, otherwise by catalog caption. AS items must be valid at the current date,
		 * while OR items qualify only when their action type belongs to the Provide or Reestablish
		 * group. Any failure pushes a message and returns 0.
		 */
		public int countProductsByNameForMove(String sCode, boolean includeOrdered) {
			PreparedStatement preStmtRetrieve = null;
			StringBuilder sqlStrBldQuery = new StringBuilder();
			Object returnValue = 0;
			int numOfProducts = 0;
			Connection conn = null;
			ResultSet resSet = null;
			try {
				boolean useIDsInRules = Queryagent.getUseIDsInRules();
				

				Date currentDate = null;
				DateHolder currentDateH = new DateHolder(currentDate);
				DateTime.getCurrentDate(currentDateH);
				currentDate = currentDateH.value;
				
				StringBuffer sqlQuery = new StringBuffer("(");
				
				
				List  statuses = new TypedList(APStatusTP.APStatus.class);

				sqlStrBldQuery
				.append("SELECT count (DISTINCT AP_ID) FROM TBAP_ITEM I");
				if (!useIDsInRules){
					sqlStrBldQuery.append(", TBCATALOG_ITEM C");
				}
				
				
				if (includeOrdered){
					sqlStrBldQuery.append(", TBOA_GROUPS G");
				}
				
			    sqlStrBldQuery.append(" WHERE I.CUSTOMER_ID =?  AND I.MAIN_IND = '1' AND  (I.STATE = 'AS' ");

			    if (includeOrdered){
			    	sqlStrBldQuery.append("OR I.STATE = 'OR') AND ");
			    }
			    else{
			    	sqlStrBldQuery.append(") AND ");
			    	}
			    
				ListHolder h= new ListHolder(statuses);
				ApVersion.getRequestedStatuses(h);
				statuses = h.value;


				// Emits one placeholder per requested status; with three statuses this gives ?, ?,
				// ? and shifts every later parameter by three.
				sqlStrBldQuery.append("I.STATUS IN (" + String.join(", ", Collections.nCopies(statuses.size(), "?")) + ")");
				
				sqlStrBldQuery.append(" AND ");
				
				// Opens two parentheses and closes one. The OR branch below closes the outer group
				// and opens one for the action type join, and the next append closes whichever
				// group is still open, so both variants end balanced.
				sqlStrBldQuery.append("(( ? >= I.START_DATE AND ? <= I.END_DATE AND I.STATE = 'AS')");
				
				if (includeOrdered){
					
					sqlStrBldQuery
							.append(" OR (I.STATE = 'OR' AND (G.GROUP_NAME='Provide' OR G.GROUP_NAME='Reestablish'))) AND")
							.append("(I.ACTION_TYPE = G.ACTION_TYPE");
				}
				sqlStrBldQuery.append(") AND ");
				
				
				if (useIDsInRules){
					sqlStrBldQuery.append("I.PRODUCT_DEF_ID = ?");
				}
				else{
					sqlStrBldQuery.append("C.CAPTION = ? AND I.PRODUCT_DEF_ID = C.CID");
				}
				sqlStrBldQuery.append(" AND I.ACTION_TYPE !='PV'");
				
				// execute the query:
				try {
					conn = JdbcBridgePHD.getConnection();
					preStmtRetrieve = conn
							.prepareStatement(sqlStrBldQuery.toString());
					// Parameter positions: 1 is the customer ID, 2 to 1+n are the n status codes,
					// then the current date twice for the start and end bounds, and the product
					// code last. With n = 3 the dates go to 5 and 6 and sCode to 7.
					preStmtRetrieve.setString(1, this.getCustomerId());
					for (int i = 0; i < statuses.size(); i++)
						preStmtRetrieve.setString(2 + i, ((APStatusTP.APStatus) statuses.get(i)).getCode());
					preStmtRetrieve.setTimestamp(2 + statuses.size(),
							new java.sql.Timestamp(currentDate.getTime()));
					preStmtRetrieve.setTimestamp(3 + statuses.size(),
							new java.sql.Timestamp(currentDate.getTime()));				
					preStmtRetrieve.setString(4 + statuses.size(), sCode);
					resSet = preStmtRetrieve.executeQuery();

					// COUNT produces one row, so the loop reads a single value; numOfProducts
					// stays 0 if nothing is read.
					if (resSet != null) {
						while (resSet.next()) {
							numOfProducts = resSet.getInt(1);
						}
					}
				} catch (Exception e) {
					IlMessage msg = new IlMessage(
							3009, e, true);
					IlSession.getSession().getMESSAGE_STACKVal().push(msg);
					// On a query failure the message is pushed, the connection is rolled back and
					// 0 returned; the finally blocks still release the statement, result set and
					// connection.
					if (null != conn)
						conn.rollback();
					return 0;
				} finally {
					// close the Prepare statement & connection anyway
					try {
						if (null != preStmtRetrieve)
							DbUtil.closeDbResources(conn, preStmtRetrieve,
									resSet);
					} catch (Exception ignore) {}
					try {
						if (null != resSet) {
							resSet.close();
						}
					} catch (Exception ignore) {}
					// if conn is null it is non relevant. if it is a
					// connection pool release it.
					if ((null != conn) && !(conn.isClosed())) {
						// Connections still open are handed to the application server's cleanup
						// before being closed.
						AppServerInfoFactory.get()
								.cleanupConnection(conn);
						conn.close();
					}
				}
				returnValue = numOfProducts;
				return numOfProducts;
			} catch (Exception e) {
				IlMessage msg = new IlMessage(3009,
						e, true);
				IlSession.getSession().getMessageStack().push(msg);
				return 0;
			} finally {
				try {
					if (null != preStmtRetrieve)
						DbUtil.closeDbResources(conn, preStmtRetrieve, resSet);
				} catch (Exception ignore) {}
				try {
					if (null != resSet) {
						resSet.close();
					}
				} catch (Exception ignore) {}
				try {
					// if conn is null it is non relevant. if it is a connection
					// pool release it.
					if ((null != conn) && !(conn.isClosed())) {
						AppServerInfoFactory.get()
								.cleanupConnection(conn);
						conn.close();
					}
				} catch (Exception ignore) {}
				
				// returnValue is set only after a successful query, so the trace records 0 on any
				// failure, under the name countProductsByName.
				if (RulesImplementation.isDisplayRuleMessages())
				{
					List inpArg = new ArrayList();
					inpArg.add(this);
					inpArg.add(sCode);
					inpArg.add(new  Boolean(includeOrdered));
					RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("countProductsByName",returnValue,inpArg);
				}
			}
		}

		public CommunicationLanguageTP.CommunicationLanguage getCommunicationLanguage()
		{
			CommunicationLanguageTP.CommunicationLanguage returnValue = null;
			
			try
			{
				// Without a customer reference, a message is pushed with an empty argument list
				// and the method returns null.
				if (this.getCUSTOMER_REF() == null)
				{
					IlSession.getSession().getMESSAGE_STACKVal().push(880,new TypedList(String.class),(String)null,(String)null,(String)null,(String)null,0);
					return null;
				}				
				// Anonymous customers get EN. Others have their language code looked up again in
				// the domain definition, and any exception there leaves the result null.
				if (this.getCUSTOMER_REF().getisAnonymous()==true){
					 _log.debug("For Anonymous Customer Communication language is null");

					 returnValue = CommunicationLanguageTP.EN;
				}
				else
					returnValue=(CommunicationLanguageTP.CommunicationLanguage)CommunicationLanguageTP.def.findByCode(this.getCUSTOMER_REF().getCommunicationLanguageVal().getCode());
			}
			catch (Exception e)
			{
				IlMessage msg = new IlMessage(3009, e, true);
				IlSession.getSession().getMessageStack().push(msg);
			}
			finally
			{
				if (RulesImplementation.isDisplayRuleMessages())
				{
					List inpArg = new ArrayList();
					inpArg.add(this);
					RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("getCommunicationLanguage",returnValue,inpArg);
				}
			}
			
			return returnValue;
		}

		 public DynOrderModeTP.DynOrderMode getOrderMode() 
		   {
				// Takes the last order action in the list returned for the customer and reads the
				// mode of its order. With no order actions or no order the DE mode is returned;
				// the order's own mode may still be null.
				ListSet oaList =  OmOrderActionImpl.getOrderActionByCustomerId(this.getCustomerId());
				if(oaList.size()==0){
					return DynOrderModeTP.DE;
				}
				OmOrderActionImpl oa = (OmOrderActionImpl)oaList.get(oaList.size()-1);
				OmOrder myOrder = oa.getorder();	
				if (myOrder == null)
				{
					return DynOrderModeTP.DE;					
				}
				DynOrderModeTP.DynOrderMode orderMode = myOrder.getOrderModeVal();
				return orderMode;

		   }

		 public boolean isOAType(String orderActionType)
		 {
			boolean isSameOA = false;
			
			_log.info("Customer details : " + this.getCustomerId() + " " + this.getCustomerName() + " - OA : " + ((MlCustomerPHDImpl)this.getCustomer()).getCurrentOATypeForEligibility());
			
			String oaType = ((MlCustomerPHDImpl)this.getCustomer()).getCurrentOATypeForEligibility();
			// When no OA type is recorded on the customer, the credit region of the credit check
			// info is used in its place. The comparison is exact and case-sensitive, so a null
			// argument yields false.
			if (null == oaType)
			{
				CreditCheckInfo creditCheckInfo = this.getCreditInfo();
				if(creditCheckInfo != null)
					oaType = creditCheckInfo.getm_CreditRegion();
			}
			if (oaType != null && oaType.equals(orderActionType))
				isSameOA=true;
		
			return isSameOA;
		 }
	  
		/**
		 * Each comma-separated list is matched exactly without trimming, so R1, R2 yields a second
		 * token with a leading space. A matching role with a non-matching OA type gives false when
		 * function is AND and true otherwise.
		 */
		public boolean checkOfferAllowed(String userIds, String userRoles, String function, String OATypes) {
			boolean isOfferEligible = false;
			boolean checkUserId = false;
			boolean checkUserRole = false;
			boolean checkOAType = false;
			
			try{
				HrmUserImpl user = (HrmUserImpl)IlSession.getSession().getUser();
				String currentUserId = user.getUserIdVal();
				List<String> currentUserRoles = user.getmUserRolesVal();
				String currentOaType = ((MlCustomerPHDImpl)this.getCustomer()).getCurrentOATypeForEligibility();
				if (null == currentOaType)
				{
					CreditCheckInfo creditCheckInfo = this.getCreditInfo();
					if(creditCheckInfo != null)
						currentOaType = creditCheckInfo.getm_CreditRegion();
				}
				//userIds
				if(null != userIds && null != currentUserId) {
					// A null list or a null current value skips its check, leaving that flag
					// false; under AND a missing OA type therefore always denies.
					String [] availableuserIds = userIds.split(",");
					for(String userId : availableuserIds){
						if(currentUserId.equals(userId)){
							checkUserId = true;
							break;
						}
					}
				}
				//userRoles
				if(null != userRoles && null != currentUserRoles){
					String [] availableRoles = userRoles.split(",");
					for(String role : availableRoles){
						if (currentUserRoles.contains(role)){
							checkUserRole = true;
							break;
						}
					}
				}
				//OATypes
				if(null != OATypes && null != currentOaType){
					String [] availableOATypes = OATypes.split(",");
					for(String OAType : availableOATypes){
						if (currentOaType.equals(OAType)){
							checkOAType = true;
							break;
						}
					}
				}
				if (null != function && function.equals(CONST_AND)){
					isOfferEligible = (checkUserId || checkUserRole) && (checkOAType);
				}
				else{
					isOfferEligible = checkUserId || checkUserRole || checkOAType;
					}
				return isOfferEligible;
			}catch (Exception e){
				IlMessage msg = new IlMessage(3009, e, true);
                IlSession.getSession().getMessageStack().push(msg);
			}
			finally
			{
				// Records isOfferEligible, which is still false when an exception was thrown
				// before it was assigned.
				if (RulesImplementation.isDisplayRuleMessages())
				{
					List inpArg = new ArrayList();
    	    	    inpArg.add(userIds);
    	            inpArg.add(userRoles);
                    inpArg.add(function);
                    inpArg.add(OATypes);
    	            RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("checkOfferAllowed",new Boolean(isOfferEligible),inpArg);
				}
			}
			return false;
		}
		
		
		/**
		 * @return String
		 * 			customer's city
		 */
		public java.lang.String getCustomerCity()
		{
			// Returns the city of the customer's official address, or null when the customer, the
			// address or the city is missing; each missing step is logged at info level.
			Address address = null;
			String city=null;
			
			MlCustomer customerInfo = this.getCustomer();
			if (customerInfo != null)
			{
				address = customerInfo.getOfficialAddressVal();
			}
			else { if(_log.canLogInfo())_log.info("Customer is not valid"); }
			
			if (address != null)
			{
				city = address.getCityVal();
			}
			else { if(_log.canLogInfo())_log.info("Address is not available for the customer"); }
			
			return city;
		}
		
		/**
		 * Prepaid or anonymous customers have no credit info and get null. Otherwise the credit
		 * evaluation is fetched by customer ID, and every credit getter below calls this method
		 * again for each request.
		 */
		public CreditCheckInfo getCreditInfo() {
			CreditCheckInfo ceInfo = null;
			MlCustomerPHDImpl customer = 
             (MlCustomerPHDImpl)this.getCustomer();
                
            // if customer is anonymous/prepaid no credit info
            if(customer.isPrepaidOrAnonymousVal())
            	return ceInfo;
            
            ceInfo = ActivityServicesImpl.getCreditEvaluationByCustomerId( this.getCustomerId());
            
            return ceInfo;
	  
		}
		
		/**
		 * Opens its own connection, delegates to the static query and closes the connection in
		 * finally; an SQLException is pushed as a message and null returned.
		 */
		public String getLatestCreditCheckInfoExternalOrderIDByCustomerID() {
			java.sql.Connection conn = null;
			String maxExternalOrderID;
			try {
				conn = JdbcBridgePHD.getConnection();
				String cus_id = this.getCustomerId();
				// run the query
				maxExternalOrderID = CustomerProxyOsImpl
				.getLatestCreditCheckInfoByCustomerIDQuery(conn, cus_id);
		
			} catch (SQLException e) {
				IlMessage msg = new IlMessage(3009, e);
				IlSession.getSession().getMessageStack().push(msg);
				return null;
			} finally {
				// close the connection
				DbUtil.closeDbResources(conn, null, null);
			}
		
			return maxExternalOrderID;
		}

		public static String getLatestCreditCheckInfoByCustomerIDQuery(
				java.sql.Connection conn, String customerId) throws SQLException {
				PreparedStatement stmtDomain = null;
				String maxOrderId = null;
				ResultSet creditInfoResultSet = null;
			
				try {
					// Drops the last character of each ORDER_ID, converts the rest to a number and
					// takes the maximum, so IDs 1042X and 987Y give 1042. With no rows, MAX still
					// returns one row holding NULL, so null comes back through the first branch.
					// The statement and result set are closed here, while the connection stays
					// with the caller.
					String strQueryStmt = "SELECT MAX(TO_NUMBER(SUBSTR(ORDER_ID, 1, (LENGTH(ORDER_ID) - 1)))) FROM X_TBCREDIT_CHECK_INFO WHERE CUSTOMER_ID= ? ";
					_log.info("Max ORDER_ID for CUSTOMER " + customerId);
					stmtDomain = conn.prepareStatement(strQueryStmt);
					stmtDomain.setString(1, customerId);
					creditInfoResultSet = stmtDomain.executeQuery();
					boolean hasData = creditInfoResultSet.next();
					
					if (hasData) {
						maxOrderId = creditInfoResultSet.getString(1);
						_log.info("X_CREDIT_CHECK_INFO - Max ORDER_ID for CUSTOMER "
								+ customerId + " Is " + maxOrderId);
						return maxOrderId;
					}
					_log.info("X_CREDIT_CHECK_INFO - Max ORDER_ID for CUSTOMER "
							+ customerId + " Is NULL");
					return null;
				} finally {
					DbUtil.closeDbResources(null, stmtDomain, creditInfoResultSet);
				}
		}
     
		/**
		 * Returns the acquisition type from the credit info, or empty when there is no credit info
		 * or no value; the trace in finally records that result.
		 */
		public java.lang.String getCreditAcquisitionType() {
			String acquisitionType = "";
			try {
				
				CreditCheckInfo ce = getCreditInfo();
				if(ce != null)
				{
					acquisitionType = ce.getm_AcquisitionType();
					_log.info("acquisition type from DB" + " =" + acquisitionType  + "for cust" + this.getCustomerId());
					if (acquisitionType == null)
					{
						acquisitionType = "";
					}
				}
				return acquisitionType;
		 
			} 
			finally {
				if (RulesImplementation.isDisplayRuleMessages())
				{
					List inpArg = new ArrayList();
	    	    	inpArg.add(this);
	    	        RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("getCreditAcquisitionType",acquisitionType,inpArg);
				}
				
			}
		}				
		
		/**
		 * Parses the limit as a double, so 1500.50 gives 1500.5. With no credit info, a null value
		 * or an empty value the result stays 0. Non-numeric text throws NumberFormatException,
		 * which propagates after the trace is recorded.
		 */
		public double getCreditPurchaseLimit()
		{
		  double purchaseLimit = 0;
		  boolean isFound = false;
		  try
		  {
		      CreditCheckInfo ce = getCreditInfo();
		      if(ce != null)
		      {
		        String purchaseLimit_temp = ce.getm_PurchaseLimit();
		        if (purchaseLimit_temp != null && !purchaseLimit_temp.isEmpty())
		        {
		          _log.info("purchase limit from DB" + " =" + purchaseLimit_temp + "for cust" + this.getCustomerId());
		          purchaseLimit = Double.parseDouble(purchaseLimit_temp);
		        }
		      }
		  }
		  finally
		  {
			if (RulesImplementation.isDisplayRuleMessages())
			{
				List inpArg = new ArrayList();
    	    	inpArg.add(this);
    	        RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("getCreditPurchaseLimit",new Double(purchaseLimit),inpArg);
			}
			
		  }
		  return purchaseLimit;
		}
		
		public double getCreditPurchaseLimitForWireline()
		{
		  double purchaseLimitWireline = 0;
		  try
		  {
		    CreditCheckInfo ce = getCreditInfo();
		    if(ce != null)
		    {
		      String purchaseLimitWireline_temp = ce.getm_purchaseLimitWln();
		      _log.info("purchase limit Wireline from DB" + " =" + purchaseLimitWireline_temp + "for cust" + this.getCustomerId());
		      // Only null is skipped here, so an empty string reaches parseDouble and throws
		      // NumberFormatException, unlike in getCreditPurchaseLimit.
		      if (purchaseLimitWireline_temp != null)
		      {
		        purchaseLimitWireline = Double.parseDouble(purchaseLimitWireline_temp);
		      }
		    }
		  }
		  finally
		  {
			if (RulesImplementation.isDisplayRuleMessages())
			{
				List inpArg = new ArrayList();
    	    	inpArg.add(this);
    	        RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("getCreditPurchaseLimitForWireline",new Double(purchaseLimitWireline),inpArg);
			}
			
		  }
		  return purchaseLimitWireline;
		}
		
		/**
		 * Defaults to 1 installment, not 0, when there is no credit info or no value. The text 6
		 * gives 6, and non-numeric text throws NumberFormatException.
		 */
		public int getCreditAllowedInstallments()
		{
		  int allowedInstallments = 1;
		  try
		  {
		      CreditCheckInfo ce = getCreditInfo();
		      if(ce != null)
		      {
		        String allowedInstallments_tmp = ce.getm_numberOfInstallmentsAllowed();
		        _log.info("Number of Installments Allowed from DB" + " =" + allowedInstallments_tmp + "for cust" + this.getCustomerId());
		        if (allowedInstallments_tmp != null)
		        {
		          allowedInstallments = Integer.parseInt(allowedInstallments_tmp);
		        }
		      }
		  }
		  finally
		  {
			if (RulesImplementation.isDisplayRuleMessages())
			{
				List inpArg = new ArrayList();
    	    	inpArg.add(this);
    	        RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("getCreditAllowedInstallments",new Integer(allowedInstallments),inpArg);
			}
			
		  }
		  return allowedInstallments;
		}
		
		/**
		 * Returns the plan type from the credit info, or empty; getCreditGama and
		 * getCreditTotalNumberOfLines below follow the same pattern with their own fields.
		 */
		public java.lang.String getCreditPlanType()
		{
		  String planType = "";
		  try
		  {
		      CreditCheckInfo ce = getCreditInfo();
		      if(ce != null)
		      {
		        planType = ce.getm_PlanType();
		        _log.info("plan type from DB" + " =" + planType + "for cust" + this.getCustomerId());
		        if (planType == null)
		        {
		          planType = "";
		        }
		      }
		  }
		  finally
		  {
			if (RulesImplementation.isDisplayRuleMessages())
			{
				List inpArg = new ArrayList();
    	    	inpArg.add(this);
    	        RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("getCreditPlanType",planType,inpArg);
			}
			
		  }
		  return planType;
		}
		
		public java.lang.String getCreditGama()
		{
		  String creditGama = "";
		  try
		  {
		    CreditCheckInfo ce = getCreditInfo();
		    if(ce != null)
		    {
		      creditGama = ce.getm_Gama();
		      _log.info("credit gama from DB" + " =" + creditGama + "for cust" + this.getCustomerId());
		      if (creditGama == null)
		      {
		        creditGama = "";
		      }
		    }
		  }
		  finally
		  {
			if (RulesImplementation.isDisplayRuleMessages())
			{
				List inpArg = new ArrayList();
    	    	inpArg.add(this);
    	        RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("getCreditGama",creditGama,inpArg);
			}
			
		  } 
		  return creditGama;
		}
		
		
		public java.lang.String getCreditTotalNumberOfLines()
		{
		  String totalNumberOfLines = "";
		  try
		  {
		        CreditCheckInfo ce = getCreditInfo();
		        if(ce != null)
		        {
		          totalNumberOfLines = ce.getm_TotalNumberOfLines();
		          _log.info("total number of lines from DB" + " =" + totalNumberOfLines + "for cust" + this.getCustomerId());
		          if (totalNumberOfLines == null)
		          {
		        	  totalNumberOfLines = "";
		          }
		   
		        }
		  }
		  finally
		  {
			if (RulesImplementation.isDisplayRuleMessages())
			{
				List inpArg = new ArrayList();
    	    	inpArg.add(this);
    	        RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("getCreditTotalNumberOfLines",totalNumberOfLines,inpArg);
			}
			
		  }
		  return totalNumberOfLines;
		}
		
		public java.lang.String getAddressStr()
		{
			String addressStr="";
			String addressLine1Val=null;
			String addressLine2Val=null;
			try
			{
				Address address = null;
				MlCustomer customerInfo = this.getCustomer();
				if (customerInfo != null)
				{
					address = customerInfo.getOfficialAddressVal();
				}
				else { if(_log.canLogInfo())_log.info("Customer is not valid"); }
				
				if (address != null)
				{
					addressLine1Val = address.getAddressLine1Val();
					addressLine2Val = address.getAddressLine2Val();
					if(addressLine1Val == null)
					{
						addressLine1Val="";
					}
					
					if(addressLine2Val == null)
					{
						addressLine2Val="";
					}
					
					// Joins both lines with no separator, so lines A and B give AB; a null line
					// counts as empty, and a missing customer or address gives empty.
					addressStr = addressLine1Val.concat(addressLine2Val);				
				}
				else { if(_log.canLogInfo())_log.info("Address is not available for the customer"); }
				
				
				return addressStr;
			}
			finally
			{
				if (RulesImplementation.isDisplayRuleMessages())
				{
					List inpArg = new ArrayList();
    	    	    inpArg.add(this);
                    RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("getAddressStr",addressStr,inpArg);
				}
				
			}
			
		}
		
		/**
		 * Returns the customer's type of identification, or empty when the customer or the value
		 * is missing; getIdentificationNumber below does the same for the number.
		 */
		public java.lang.String getIdentifierType()
		{
			String identifierType="";
			try
			{
				MlCustomerPHDImpl customerInfo = (MlCustomerPHDImpl) this.getCustomer();
				if (customerInfo != null)
				{
					identifierType= customerInfo.getMTypeofID();
					if(identifierType == null)
					{
						identifierType = "";
					}
				}
				else { if(_log.canLogInfo())_log.info("Customer is not valid"); }
				
				return identifierType;
			}
			finally
			{
				if (RulesImplementation.isDisplayRuleMessages())
				{
					List inpArg = new ArrayList();
    	    	    inpArg.add(this);
                    RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("getIdentifierType",identifierType,inpArg);
				}
			}
			
		}
		
		public java.lang.String getIdentificationNumber()
		{
			String identificationNumber="";
			try
			{
				MlCustomerPHDImpl customerInfo = (MlCustomerPHDImpl) this.getCustomer();
				if (customerInfo != null)
				{
					identificationNumber= customerInfo.getMIdentificationNumber();
					if (identificationNumber == null)
					{
						identificationNumber = "";
					}
				}
				else { if(_log.canLogInfo())_log.info("Customer is not valid"); }
				
				
				return identificationNumber;
			}
			finally
			{
				if (RulesImplementation.isDisplayRuleMessages())
				{
					List inpArg = new ArrayList();
    	    	    inpArg.add(this);
                    RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("getIdentificationNumber",identificationNumber,inpArg);
				}
			}
			
		}
		
		public java.lang.String getEconomicClass()
		{
			String addressId = null;
			String economicClass="";
			try
			{
				MlCustomer customerInfo = this.getCustomer();
				if (customerInfo != null)
				{
					if (customerInfo.getOfficialAddressVal() != null)
						addressId = customerInfo.getOfficialAddressVal().getAddressIdVal();
				}
				else { if(_log.canLogInfo())_log.info("Customer is not valid"); }
				
				if (addressId != null)
				{
					// Loads the address again by the official address's ID to read its
					// socio-economic rank; the result is empty when the customer, the address or
					// the rank is missing.
					AddressImpl address = (AddressImpl)Address.getAddressById(addressId);
					if(address != null)
					{
						economicClass= address.getsocioEconomicalRank();
						if (economicClass==null)
						{
							economicClass="";
						}
					}
				}
				else { if(_log.canLogInfo())_log.info("Address is not available for the customer"); }
				
				
				return economicClass;
			}
			finally
			{
				if (RulesImplementation.isDisplayRuleMessages())
				{
					List inpArg = new ArrayList();
    	    	    inpArg.add(this);
                    RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("getEconomicClass",economicClass,inpArg);
				}
			}
			
		}
		
	    /**
	     * Returns the region of the current customer.
	     *
	     * @return     String    the customer's region
	     */
	    public java.lang.String getCustomerRegion()
	    {
	    	// A missing customer passes a null ID on to the rule implementation, which decides the
	    	// region.
	    	String customerId = null;
	    	MlCustomer customerInfo = this.getCustomer();
			if (customerInfo != null)
			{
				customerId = customerInfo.getcustomerId();
			}
	    	return RulesImplementationImpl.getInstanceImpl().getCustomerRegion(customerId);
	    }
	    
	    /**
	     * Returns the credit score as stored, or null when there is no credit info; any exception
	     * is pushed as a message and also leaves null.
	     */
	    public java.lang.String getCreditScore()
	    {
	        	        
	        String returnValue = null;
	        
	        try
	        {
	            CreditCheckInfo ce = getCreditInfo();
	            if(ce != null)
	            {
	              returnValue = ce.getm_CreditScore();
	              _log.info("credit score from DB" + " =" + returnValue + "for cust" + this.getCustomerId());
	            
	            }
	        }
	        catch (Exception e)
	        {
	            IlMessage msg = new IlMessage(3009, e, true);
	            IlSession.getSession().getMessageStack().push(msg);
	        }
	        finally
	        {
	    		if (RulesImplementation.isDisplayRuleMessages())
	    		{
	    			List inpArg = new ArrayList();
	    	    	inpArg.add(this);
	                RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("getCreditScore",returnValue,inpArg);
	    		}
	    		
	    		
	        }
	  
	        return returnValue;
	    }
	    
		
		/**
		 * Passes a null node along with both strings to the rule implementation's comparison.
		 */
		public boolean isStringEqual(java.lang.String str1, java.lang.String str2)
		{
			return RulesImplementationImpl.getInstanceImpl().isStringEqual(null, 
					str1, str2);
		}
		
		/**
		 * Returns true if any GLP product (dynamic catalog) exists on the customer.
		 * 
		 * @return true if GLP product exist on customer else will return false.
		 */
		public boolean isGLPProductExistOnCustomer()	{
			// Delegates with a null cid, which the overload treats as asking whether any GLP
			// product exists at all.
			return isGLPProductExistOnCustomer(null);
		}
		
		/**
		 * Returns true if any GLP product exists on the customer when cid is null or empty,
		 * otherwise returns true only if the given cid exists on the customer.
		 * 
		 * @param cid
		 * @return true if GLP exist on customer.
		 */
		@Override
		public boolean isGLPProductExistOnCustomer(String cid)	{
			// With GLP IDs [G1], a null or empty cid gives true and cid G1 gives true, while G2
			// gives false. With an empty list every cid gives false, because contains finds
			// nothing.
			ArrayList glpIDs =  getGLPsOnCustomer();
			boolean retValue;
			// if no glps exist, means no glp offerings on customer
			if (!glpIDs.isEmpty() && ActivityServicesImpl.isStringNullOrEmpty(cid))
				retValue =  true;
			else if (glpIDs.contains(cid))
				retValue = true;
			else
				retValue =  false;
			
			// rule engine information
			if (RulesImplementation.isDisplayRuleMessages())
			{
				List inpArg = new ArrayList();
	    	    inpArg.add(this);
	    	    inpArg.add(cid);
	            RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("isGLPProductExistOnCustomer",retValue,inpArg);
			}
			return retValue;
		}

		/**
		 * Builds the query with the customer ID and the current date written into the text as
		 * Oracle date expressions. It selects distinct offer definitions of active GLP main items
		 * that are assigned and valid now, or ordered regardless of dates.
		 */
		@Override
		protected String getSQLForGettingGLPByCustomer() {
			
			Date currentDate = null;
			DateHolder currentDateH = new DateHolder(currentDate);
			DateTime.getCurrentDate(currentDateH);
			currentDate = currentDateH.value;
			
			String customerId = getCustomerId();
			// Doubles single quotes so the ID stays one string literal: a'b becomes a''b inside
			// the quotes.
			String customerIdLiteral = customerId == null ? null : customerId.replace("'", "''");
			
			String sql = 
				"SELECT DISTINCT OFFER_DEF_ID FROM TBAP_ITEM I WHERE I.CUSTOMER_ID = '"+customerIdLiteral+"' AND" +
				" I.MAIN_IND = '1' AND  ((I.STATE = 'AS' AND ("+
				DateTime.getRequestedDateToOracle(currentDate)+" >= I.START_DATE AND "+
				DateTime.getRequestedDateToOracle(currentDate)+" <= I.END_DATE ))" +
				"OR I.STATE = 'OR') AND (I.STATUS = 'AC') AND SERVICE_TYPE = 'GLP'";
			return sql;
		}

		
}
