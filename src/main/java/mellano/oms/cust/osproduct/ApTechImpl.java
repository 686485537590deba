package mellano.oms.cust.osproduct;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.Attribute;
import mellano.epi.util.EpiCollections;
import mellano.epi.util.ListSet;
import mellano.epi.util.ProtectableListSet;
import mellano.epi.util.TypedList;
import mellano.epi.util.TypedListSet;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.osmediation.SapMoveTypeBO;
import mellano.oms.apbiz.ApOffer;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApAssociation;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApObj;
import mellano.oms.apcore.ApVersionHeader;
import mellano.oms.apcore.Apattribute;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.apcore.rule_services.rules.RuleAuxInterface;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.apcore.rule_services.rules.RuleInfoGeneral;
import mellano.oms.apcore.rule_services.rules.RulesImplementation;
import mellano.oms.cust.apbiz.ApChargeInfoImpl;
import mellano.oms.cust.apbiz.ApPricePlanImpl;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.apcore.rule_services.rules.RulesImplementationImpl;
import mellano.oms.cust.bcb.BCBQual;
import mellano.oms.cust.bcb.BCBServices;
import mellano.oms.cust.bcb.BCBSolution;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.AmxInitializer;
import mellano.oms.cust.infra.DateTimeImpl;
import mellano.oms.cust.infra.SapUtils;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.dynamic.DynServiceTypeTPImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osmediation.AddressImpl;
import mellano.oms.cust.osmediation.ContactImpl;
import mellano.oms.cust.osmediation.CrmInterfaceImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.hrm.Role;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.OfferCategoryTP;
import mellano.oms.infra.domains.dynamic.DynServiceTypeTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.FNFNumber;
import mellano.oms.osmediation.Address;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.osproduct.ApTech;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcItemProperty;
import mellano.oms.pc.PcPricePlan;
import mellano.oms.pc.ProductOfferDefinition;
import mellano.oms.pc.Relation;
import mellano.oms.phd.apcore.ApMemberGroupReferencePHD;
import mellano.oms.phd.apcore.OaNameGroupPHD;
import mellano.oms.phd.osmediation.ContactPHD;
import mellano.oms.phd.osproduct.ApTechPHD;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import mellano.oms.cust.infra.MsgImpl;

public abstract class ApTechImpl extends ApTechPHD implements RuleAuxMethodsInterfaceImpl {

	/**
	 * Primary Key.
	 */
	public static final String atch$ApTechImpl$PrimaryKey = "ObjName";

	/**
	 * UTC Timezone constant.
	 */
	private static final String UTC_TIMEZONE="UTC";
	/**
	 * Coupon Code attribute.
	 */
	public static final Attribute _couponCode 
	= Utils.requireAttribute(ApTechImpl.class, "couponCode");

	/**
	 * Primary Key. find method *
	 * 
	 * @param pk
	 *            String
	 * @return IlEntity
	 */
	public static IlEntity find(String pk) {
		return (IlEntity) DataManagerFactory.get().findByPrimaryKey(
				ApTechImpl.class, pk);
	}

	/**
	 * Primary Key. create method *
	 * 
	 * @param pk
	 *            String
	 * @return IlEntity - created entity
	 * @throws DataManagerException
	 *             - when data manager fails to create the entity
	 */
	public static IlEntity create(String pk) throws DataManagerException {
		return (IlEntity) DataManagerFactory.get().create(ApTechImpl.class, pk);
	}
	
	/**
	 * Method invoked after item created.
	 */
	public void onCreate()
	{
		super.onCreate();
		// The alignment date is DateTime.getDate(0) for a first version, or when there is no first
		// version. Later versions copy the previous item's date, so it stays the same along the
		// version chain.
		if(getFirstVersion()==null)
		{
			setAlignmentDateTime(DateTime.getDate(0));
		}
		else
		{
			if(isFirstVersion())
			{
				setAlignmentDateTime(DateTime.getDate(0));
			}
			else
			{
				// The previous item must be an ApTechImpl; any other type throws
				// ClassCastException.
				Date alignmentDateTime = ((ApTechImpl)this.getPreviousItem()).getAlignmentDateTime();
				setAlignmentDateTime(alignmentDateTime);
			}
		}
	}
    
	/**
	 * winBackInd.
	 */
    private boolean winBackInd = false;
    
    
    /** setter method for winBackInd */
    public void setWinBackInd(boolean val) {
        // Plain instance field, not one of the abstract accessors the other attributes use. It
        // starts false on every instance.
        this.winBackInd = val;
    }
    /**
     * Returns the WinBackInd
     * @return boolean
     */
    public boolean getWinBackInd() {
        return this.winBackInd;
    }
    
	
    /**
     * @param value
     */
    public abstract void setmCommitmentStartDate(Date value);
    
    /**
     * @return Date
     */
    public abstract Date getmCommitmentStartDate();
    
    
    /**
     * @param value
     */
    public abstract void setmCommitmentEndDate(Date value);
    
    /**
     * @return Date
     */
    public abstract Date getmCommitmentEndDate();
    
    /**
     * @param value
     */
    public abstract void setmTotalRCAmount(double value);
    
    /**
     * @return double
     */
    public abstract double getmTotalRCAmount();
    
    /**
     * @param value
     */
    public abstract void setmPrevTotalRCAmount(double value);
    
    
    /**
     * @return double
     */
    public abstract double getmPrevTotalRCAmount();
    
    /**
     * @param value
     */
    public abstract void setmSamKey(String value);
    
    
    /**
     * @return String
     */
    public abstract String getmSamKey();
    
    /**
     * @param value
     */
    public abstract void setConsumer_Business(String value);
    
    
    /**
     * @return String
     */
    public abstract String getConsumer_Business();
    
    

    /**
     * @param value
     */
    public abstract void setDwellingCode(String value);
    
    
    /**
     * @return String
     */
    public abstract String getDwellingCode();
    
    /**
     * @param value
     */
    public abstract void setMDU_SU(String value);
    
    
    /**
     * @return String
     */
    public abstract String getMDU_SU();
    
	/**
	 * @param value
	 */
	public abstract void setmAUID(String value);
	
	/**
	 * @return String
	 */
	public abstract String getmAUID();
	
	/**
	 * @param value
	 */
	public abstract void setmHHID(String value);
	
	/**
	 * @return String
	 */
	public abstract String getmHHID();

	/**
	 * @param value
	 */
	public abstract void setagreementId(String value);
    
	/**
	 * @return String
	 */
	public abstract String getagreementId();

	/**
	 * @param value
	 */
	public abstract void setTimeZoneId(String value);

	/**
	 * @return String
	 */
	public abstract String getTimeZoneId();
	
	/**
	 * This method will set the Dwelling Code.
	 * @param val Dwelling Code value
	 * @return ErrorCode id the operation succeeds
	 */
	
	public ErrorCode setDwellingCodeVal( String val ) 
	{
		setDwellingCode( val );
		// Always reports success. Unlike the setters that wrap exceptions, it lets an exception
		// from setDwellingCode propagate.
		return ErrorCode.successCN;
	}
	/**
	 * This method will get the Dwelling Code.
	 * @return Dwelling Code value
	 */
	
	public String getDwellingCodeVal() 
	{
		return getDwellingCode();
	}
	
	/**
	 * This method will set the Customer Consumer Business.
	 * @param val Customer Consumer business value
	 * @return ErrorCode id the operation succeeds
	 */
	public ErrorCode setConsumer_BusinessVal( String val ) 
	{
		setConsumer_Business( val );
		return ErrorCode.successCN;
	}
	
	/**
	 * This method will get the Customer Consumer Business.
	 * @return Customer Consumer business value
	 */
	
	public String getConsumer_BusinessVal() 
	{
		return getConsumer_Business();
	}
	
	/**
	 * This method will set the Building Code.
	 * @param val Building Code value
	 * @return ErrorCode id the operation succeeds
	 */
	
	public ErrorCode setMDU_SUVal( String val ) 
	{
		setMDU_SU( val );
		return ErrorCode.successCN;
	}
	
	/**
	 * This method will get the Building Code.
	 * @return Building Code value
	 */
	
	public String getMDU_SUVal() 
	{
		return getMDU_SU();
	}
	/**
	 * This method will set the TimeZone Id (TimeZone Id are country specific and can be seen at JavaTimeZone class).
	 * @param newval New value for TimeZone Id
	 * @return ErrorCode id the operation succeeds
	 */
	
	public ErrorCode setTimeZoneIdVal(String newval) {
		try {
			// Same pattern as the other *Val setters: an exception from the setter is pushed as
			// message 3009, and errorCN is returned instead of the exception being thrown.
			setTimeZoneId(newval);		
			return ErrorCode.successCN;
		} catch (Exception e) {

			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);

			return ErrorCode.errorCN;
		}
	}
	    
	/**
	 * This method will return the value of the TimeZone Id, If there is no TimeZone id specified on the AP item, it will use the Default TIme Zone
	 * @return String-the value of the TIme Zone
	 */
	
	public String getTimeZoneIdVal() {
		try {
			String timeZoneID = this.getTimeZoneId();
			// With no zone set on the item, the JVM default zone id is returned. Null comes back
			// only when reading throws.
			if (timeZoneID!=null) {
				return timeZoneID;
			}
			else
				return TimeZone.getDefault().getID();
				
		} catch (Exception e) {

			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);

			return null;
		} 
	}
	
	/**
	 * This method is used to set the value of the SamKey
	 * @param newval New value for SamKey
	 * @return ErrorCode id the operation succeeds
	 */
	
	public ErrorCode setSamKeyVal(String newval) {
		try {
			this.setmSamKey(newval);		
			return ErrorCode.successCN;
		} catch (Exception e) {

			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);

			return ErrorCode.errorCN;
		}
	}
	
	/**
	 * This method is used to get the SamKey
	 * @return String-a value of the SamKey
	 */
	public String getSamKeyVal() {
		try {
			return this.getmSamKey();
		} catch (Exception e) {

			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);

			return null;
		} 
	}

	/**
	 * This method is used to set the value of the AUID which is equivalent to the Address ID
	 * @param newval New value for AUID
	 * @return ErrorCode id the operation succeeds
	 */
	
	public ErrorCode setAUIDVal(String newval) {
		try {
			this.setmAUID(newval);		
			return ErrorCode.successCN;
		} catch (Exception e) {

			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);

			return ErrorCode.errorCN;
		}
	}
	
	/**
	 * This method is used to get the AUID which is equivalent to the Address ID
	 * @return String-the installation address ID
	 */
	public String getAUIDVal() {
		try {
			// Reads the installation address id rather than mAUID.
			return this.getinstallationAddressId();
		} catch (Exception e) {

			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);

			return null;
		} 
	}

	/**
	 * This method is used to set the value of the HHID which is equivalent to the Household ID
	 * @param newval New value for HHID
	 * @return ErrorCode id the operation succeeds
	 */
	
	public ErrorCode setHHIDVal(String newval) {
		try {
			this.setmHHID(newval);		
			return ErrorCode.successCN;
		} catch (Exception e) {

			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);

			return ErrorCode.errorCN;
		}
	}
	
	/**
	 * This method is used to get the HHID which is equivalent to the Household ID
	 * @return String-a value of the HHID
	 */
	public String getHHIDVal() {
		try {
			return this.getmHHID();
		} catch (Exception e) {

			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);

			return null;
		} 
	}
	
	/**
	 * Overrides copyAddress from AP item in order to copy the SamKey and Household ID
	 * @param iOtherItem
	 * @return ErrorCode about the completion status of the actual operation
	 */

	public ErrorCode copyAddress( ApItem  iOtherItem)
	{
		// Copies only from another ApTechImpl. Any other item leaves this one untouched and
		// returns errorCN.
		ErrorCode    retstatus = ErrorCode.errorCN;
		if (iOtherItem instanceof ApTechImpl) {
			retstatus = super.copyAddress( iOtherItem );
			// SamKey and HHID are copied after the base address copy, whatever status it returned.
			// Failures in these two setters are pushed as messages and do not change the returned
			// status.
			String samkey = ((ApTechImpl)iOtherItem).getSamKeyVal();
			String hhid = ((ApTechImpl)iOtherItem).getHHIDVal();
			this.setSamKeyVal(samkey);
			this.setHHIDVal(hhid);
		}
		return retstatus;
	}
	
	/**
	 * Retrieves the company code from the corresponding ML Customer instance
	 * @return The company code as a string
	 */
	
	public String getCompanyCode() {
		
		ApItem mainItem = null;
		mainItem = getMainItem();
		if (mainItem == null)
			return null;
		String customerId = mainItem.getCustomerIdVal();
		// find is tried first, then GetCustomerByCustomerId. The result is null when neither finds
		// the customer.
		MlCustomerPHDImpl customer = (MlCustomerPHDImpl)MlCustomerPHDImpl.find(customerId);
		if (customer == null){
			customer = (MlCustomerPHDImpl)MlCustomerPHDImpl.GetCustomerByCustomerId(customerId);
			if (customer == null)
				return null;
			else
				return customer.getm_companyCode();
		}
		else
			return customer.getm_companyCode();
		
	}
	
	/**
	 * This method concatenate two strings and returns concatenated string.
	 * @param inputA First String
	 * @param inputB Second String
	 * @return returns two concatenated strings.
	 **/

	public String setConcatenateString(String inputA,String inputB){
		// Plain Java concatenation: "ab" and "cd" give "abcd", and a null argument becomes the
		// text "null".
		return inputA + inputB;
	}
	
	/**
	 * This method returns the number of equipment component items under main item
	 * by given service type
	 * @param serviceTypeCode is a string that represents service type code
	 * @return int returns number of equipment component items of type serviceTypeCode 
	 * under main item.
	 */
	 
	public int countInConfigurationByServiceType(String serviceTypeCode) {
		
		int count = 0;
		ApItem mainItem = null;
		List<ApItem> subCompList = null;
		Iterator itr = null;
		ApItem comp = null;
		
		if (serviceTypeCode == null)
			return count; 
		// Counts the active components of the main item, not of this one. Returns 0 for a null
		// code, no main item or no components.
		mainItem = getMainItem();
		if (mainItem == null)
			return count;
		subCompList = mainItem.<ApItem>getAllComponents(APStatusTP.AC);
		if (subCompList == null || subCompList.isEmpty())
			return count;
		
		itr = subCompList.iterator();
		while (itr.hasNext()){
			comp = (ApItem) itr.next();
			if (serviceTypeCode.equals(comp.getServiceTypeVal().getCode()))
				count++;
		}
		
		return count; 
	}
	/**
	 * This method returns the number of equipment component items under main item
	 * by given service type and attribute 
	 * @param serviceTypeCode String that represent the service type code
	 * @param attributeName String that represent the attribute name
	 * @param attributeValue String that represent the attribute value
	 * @return returns the number of components filtered by the given service type, attribute
	 * name and attribute value.
	 */
	 
	public int countInConfigurationByAttandServiceType(String serviceTypeCode, String attributeName,String attributeValue) {
		
		int count = 0;
		ApItem mainItem = null;
		List<ApItem> subCompList = null;
		Iterator itr= null;
		ApItem comp = null;
		
		if (serviceTypeCode == null || attributeName == null)
			return count;
		mainItem = getMainItem();
		if (mainItem == null)
			return count;
		subCompList = mainItem.<ApItem>getAllComponents(APStatusTP.AC);
		if (subCompList == null)
			return count;
		
		itr = subCompList.iterator();
		while (itr.hasNext()){
			comp = (ApItem) itr.next();
			// attributeValue.equals is used, so a component whose attribute is null never matches.
			if (serviceTypeCode.equals(comp.getServiceTypeVal().getCode()))
				if (attributeValue.equals(comp.getAtrValue(attributeName)))
						count++;
		}
		
		return count;
		
	}

    /**
     * Main item used by rules.
     * @return always an empty string
     */
	@Override
    public String getMainItemForRule() {
        return "";
    }
    
    /**
     * returns the main item cast to RuleAuxMethodsInterfaceImpl
     * @return
     */
    public RuleAuxMethodsInterfaceImpl getMainItemForNode() {
        // The main item must be an ApTechImpl.
        return (ApTechImpl) getItemVal().getMainItem();
    }
    
    /**
     * Returns Customer's subtype based on main item. 
     * If main item, customer or subtype is not found, method returns "I"
     * otherwise, method returns subTypeCode from corresponding customer object 
     * @return Customer Type code 
     */
	@Override
    public String getCustomerSubType() {
        
        // Each missing step (main item, customer or subtype) falls back to "I".
        String custSubType;
        ApItem mainItem = getMainItem();
        if(mainItem == null) return "I";
        String customerId = mainItem.getCustomerIdVal();
        MlCustomer customerInfo = MlCustomer.GetCustomerByCustomerId(customerId);
        if(customerInfo == null) return "I";        
        custSubType = customerInfo.getCustomerBillingSubTypeVal();
        if(custSubType == null) return "I";
        return custSubType;        
    }

    /**
     * Returns Customer's type based on main item. 
     * If main item, customer or type is not found, method returns "B"
     * otherwise, method returns typeCode from corresponding customer object 
     * @return Customer Type code 
     */
	@Override
    public String getCustomerType() {
        
        // Each missing step falls back to "B", so callers cannot tell a missing customer from a
        // business customer.
        String custType;
        ApItem mainItem = getMainItem();
        if(mainItem == null) return "B";
        String customerId = mainItem.getCustomerIdVal();
        MlCustomer customerInfo = MlCustomer.GetCustomerByCustomerId(customerId);
        if(customerInfo == null) return "B";
        custType = customerInfo.getCustomerAccountTypeVal();
        if(custType == null) return "B";
        return custType;

    }

    /* (non-Javadoc)
     * @see mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface#isAllowSecurityRole(java.lang.String)
     * RuleAuxMethodsInterfaceImpl
     */
	@Override
    public boolean isAllowSecurityRole(String allowedRoleId) {
        return RulesImplementationImpl.getInstanceImpl().isAllowSecurityRole(this, allowedRoleId);
    }

	/**
	 * This method will return order action reason code
	 * @return String-value of order action reason code. 
	 */
	@Override
    public String getReasonCode() {
        return RulesImplementationImpl.getInstanceImpl().getReasonCode(this);
    }    
    
    /**
     * This method will set attribute to be changeable on CRM, even if it is not changeable in PC.
     * 
     * @return Void
     */
	@Override
    public void makeAttributeEnabled(String attributeName)
    {
        //Do nothing 
    }

	/**
	 * This method provides the user with the ability to query for a Product object in the product instance space instances.
	 * @return  Object - Product found.
	 */
	@Override
    public RuleAuxMethodsInterfaceImpl getChildByServiceTypeAndAttributeName( String serviceType, String attributeName) {
        return RulesImplementationImpl.getInstanceImpl().getChildByServiceTypeAndAttributeName(this, serviceType, attributeName);
    }
    
    /**
     * This method provides the user with the ability to query for a Product object in the product instance space instances.
     * @return  Object - Product found.
     */
	@Override
    public RuleAuxMethodsInterfaceImpl getChildByServiceType(String serviceType) {
        return RulesImplementationImpl.getInstanceImpl().getChildByServiceType(this, serviceType);
    }
    
	/**
	 * 
	 * This method will check if the specified offer name is the name of the product offer
	 * 
	 * @param offerName String - the name of the offer to check if exists
	 * @return boolean - true if the product offer has the given offerName
	 */
	
	@Override
    public boolean hasOfferByName( String offerName ) {
        // Exact, case-sensitive match against the offer's GUI name; null gives false.
        if ( offerName==null ) return false;
        
        String offerNm = getPcOffer().getNameForGUIVal();
        
        if ( offerName.equals( offerNm ) )
            return true;
    
        return false;
    }

    /**
     * The method gets the Address of the service in WLPA is equivalent to the registration address (WL).<br>
     * @return the address
     */
	@Override
    public AddressImpl getServiceAddress() {
        try
        {
            AddressImpl serviceAddress = null;
            
            ApItem mainItem = getMainItem();
            if (mainItem == null) 
                return null;
            // Lookup order: find, then queryByPrimaryKey, and only after both a new AddressImpl
            // with that id, filled in through the CRM call getAddressDetails. Any failure pushes
            // message 3009 and returns null.
            String addressId = mainItem.getInstallationAddressIdVal();
            serviceAddress = (AddressImpl)AddressImpl.find(addressId);
            if(serviceAddress == null)
            {
                serviceAddress = (AddressImpl)DataManagerFactory.get().queryByPrimaryKey(AddressImpl.class, addressId);
            }
            if(serviceAddress == null)
            {
                serviceAddress = (AddressImpl) Factory.<AddressImpl>New(AddressImpl.class, addressId);
                CrmInterfaceImpl.getCrmInstanceImpl().getAddressDetails(serviceAddress);
            }
            return serviceAddress;
        }
        catch (DataManagerException e) 
        {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return null;
        } 
        catch (Exception e) 
        {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return null;
        }
    }    
    
    
    /**
     * This method return equipment Delivery method
     * @return String<br>
     */
	public String getDeliveryMethod() {
            // Returns a single space, not an empty string.
            return " ";
    }
    
    /**
     * This method return Port In Indicator.<br>
     * Port In means the subscriber transferred his BB number from a competitor. meaning '0' TN change IN
     * @return boolean<br>
     */
    public boolean getPortInIndicator() {
        return true;
    }
    
    /**
     * This method return  Port OUT Indicator.<br>
     * means the subscriber transferred his BB number to a competitor. meaning '0' TN change OUT
     * @return boolean<br>
     */
    public boolean getPortOutIndicator() {
        return true;
    }
    /**
     * This method return is Moving In With Existing Customer.
     * @return
     */
    
    @Override
    public boolean isMovingInWithExistingCustomer() {
        return ((RulesImplementationImpl) 
                    RulesImplementationImpl.getInstance()).isMovingInWithExistingCustomer(this); 
    }
    
    /**
     * This method return Turnup EMU Indicator.<br>
     * @return boolean<br>
     */
    public boolean getEMUIIndicator() {
            return true;
    }

    
    /**
     * This method returns all children of this component by the specified attribute.
     * @param iAttributeName the attribute name
     * @return List of all children of this component having the specified attribute
     */
    public List<RuleAuxMethodsInterface> getAllChildrenByAttributeName(String iAttributeName) {
		
        return ((RulesImplementationImpl) 
                RulesImplementationImpl.getInstance()).getAllChildrenByAttributeName(this, iAttributeName);
    }
    
	
    /**
     * This method is used to get the value of the coupon code
     * @return String-a string representation of the current coupon code
     */
	public String getCouponCodeVal() {
		return getcouponCode();
	}	
    
	/**
	 * This method is used to set the value of the Coupon Code
	 * @param couponCodeVal String- the new coupon code that should be set
	 * @return ErrorCode id the operation succeeds
	 */
	public ErrorCode setCouponCodeVal( String couponCodeVal ) {
		
        try {
            setcouponCode(couponCodeVal);
            return ErrorCode.successCN;
        } catch (Exception e) {

            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);

            return ErrorCode.errorCN;
        }
    }
	/**
	 * This method is used to get the value of the old coupon code
	 * @return String-a string representation of the old coupon code
	 */
	public String getPreviousCouponCodeVal() {
		return getPreviousCouponCode();
	}	
    
	/**
	 * This method is used to set the value of the old Coupon Code
	 * @param couponCodeVal String- the coupon code that should be set
	 * @return ErrorCode id the operation succeeds
	 */
	public ErrorCode setPreviousCouponCodeVal( String couponCodeVal ) {
		
        try {
            setPreviousCouponCode(couponCodeVal);
            return ErrorCode.successCN;
        } catch (Exception e) {

            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);

            return ErrorCode.errorCN;
        }
    }

	
	 /**
	  * getter method for coupon code.
	  * @return coupon code
	  */
	protected abstract String getcouponCode();
	
	/**
	  * setter method for coupon code.
	  * @param value coupon code
	  */
    protected abstract void setcouponCode(String value);

	 /**
	  * getter method for old coupon code.
	  * @return coupon code
	  */
    protected abstract String getPreviousCouponCode();
	  
	  
    /**
     *setter method for old coupon code.
     * @param value coupon code
     */
    protected abstract void setPreviousCouponCode(String value);
    
    /**
	  * getter method for Campaign ID fro Fulfillment.
	  * @return Campaign ID
	  */
    protected abstract String getFulfillmentCampID();
	  
	  
    /**
     *setter method  Campaign ID fro Fulfillment
     * @param value Campaign ID
     */
    protected abstract void setFulfillmentCampID(String value);
	
	/**
	 * The method hasChildByServiceType returns true if there is a child (any kind of association) with a billable or service unit
	 * with a defined service type.
	 *  
	 * @param serviceTypeCode the service type code
	 * @return true if there is a child (any kind of association) with a product item
	 * with a defined service type , otherwise false.
	 */
	@Override
    public boolean hasChildByServiceType(String serviceTypeCode) {
        return  RulesImplementationImpl.getInstanceImpl().hasChildByServiceType(this, serviceTypeCode);
    }

    /**
     * This method is for the rule PC_R
     * if all of the old BOs can be added to the new offer return TRUE, 
     * if one is missing return FALSE.
    **/
	@Override
    public boolean discountingFromAccountHistory() {
        return false; 
    }
	
	   /**
     * This method is for the rule display halt and unhalt component.
    **/

	
	@Override
    public void makeComponentVisible() {
        // do nothing.
    }	
	
	@Override
	public String getContactFirstName() {
		return "John";
	}

	
	@Override
	public String getContactLastName() {
		return "Smith";
	}
	

    @Override
    public String getTNLast4Digits(String attribute)
    {
        return ( (RulesImplementationImpl) RulesImplementationImpl.getInstance() )
        .getTNLast4Digits( this, attribute);
    }

    
    @Override
    public void setAttInDiffComponents(String compCodeA, String compCodeB, String attribute)
    {
        ( (RulesImplementationImpl) RulesImplementationImpl.getInstance() )
        .setAttInDiffComponents( this, compCodeA, compCodeB, attribute);
    }
    


    /**
     * Returns the ARM service type of this AP item.
     * @return the ARM service type
     */
    @Override
    public String getArmServiceType() {
        
        return RulesImplementationImpl.getInstanceImpl().getArmServiceType(this);
    }


    @Override
    public void hideProductOffering() {
        // do nothing.
    }
    @Override
    public String getContactType()
    {
        return "";
    }
    

    @Override
    public String getFranchiseRateArea()
    {
        return RulesImplementationImpl.getInstanceImpl().getFranchiseRateArea(this);
    }

    @Override
    public int countChildrenByServiceType(String serviceTypeCode)
    {
        return ( (RulesImplementationImpl) RulesImplementationImpl.getInstance() )
        .countChildrenByServiceType( this, serviceTypeCode);
    }



    @Override
    public RuleAuxMethodsInterfaceImpl getReferenceProductByName(String productName)
    {
        
        return RulesImplementationImpl.getInstanceImpl().getReferenceProductByName(this, productName);        
    }
    
    
    @Override
    public int countReferenceProductByName(String productName)
    {       
        return RulesImplementationImpl.getInstanceImpl().countReferenceProductByName(this, productName);        
    }

    /**
     * return service type of AP Item
     */
    @Override
    public String getServiceType()
    {
        return RulesImplementationImpl.getInstanceImpl().getServiceType(this);
    }

    /**
     * @return the availability date
     */
    @Override
    public Date getAvailabilityDate()
    {
        return RulesImplementationImpl.getInstanceImpl().getAvailabilityDate(this);
    }

    public boolean isCustomerEligibilityCodeIn() {
        return true;
    }
    /**
     * This method does nothing.
     */
	@Override
    public void makeAttributeVisible(String attributeName) {

    }

	
	/**
     * This method is applying to calculate operations on dates:
     * arithmetic operation of adding or subtraction - addition/subtraction between date to a specific number for the specific date format.
     * 
     * @param startDate the date to calculate on
     * @param duration the duration to add
     * @param intervalType the type of the interval
     * @return the calculated date<br>
     */
	@Override
    public Date calculateDate(Date startDate, int duration, String intervalType){
        return RulesImplementationImpl.getInstanceImpl().calculateDate(this, startDate, duration, intervalType);
    }
    

    @Override
    public Date calculateDate(Date startDate, String duration, String intervalType){
        
        return RulesImplementationImpl.getInstanceImpl().calculateDate(this, startDate, duration, intervalType);
    }
    
    @Override
    public Date calculateDate(String startDate, String duration, String intervalType){
        
        return RulesImplementationImpl.getInstanceImpl().calculateDate(this, startDate, duration, intervalType);
    }
    /**
     * This method returns customer tenure.
     *
     */
    @Override
    public String getCustomerTenure()
    {
        ApItem mainItem = getMainItem();
        String customerId = null;

        // Returns "" for a missing main item, customer or tenure, never null.
        if (mainItem == null)
        {
            return "";
        }

        customerId = mainItem.getCustomerIdVal();
        
        MlCustomerPHDImpl customerInfo = (MlCustomerPHDImpl) MlCustomerPHDImpl.find(customerId);
        String custTenure = null;

        if (customerInfo != null)
        {
            custTenure = ( (ContactImpl) customerInfo.getcontact() ).getm_tenure();
            if (custTenure == null)
            {
                return "";
            }
            else
            {
                return custTenure;
            }
        }
        else
        {
            return "";
        }
    }
    

    @Override
    public String getCustomerRiskClass()
    {
        return RulesImplementationImpl.getInstanceImpl().getCustomerRiskClass(this);
    }

    @Override
    public int CalculateCustomerAge( Date birthDate, Date currentDate)
    {
        return ( (RulesImplementationImpl) RulesImplementationImpl.getInstance() ).
               CalculateCustomerAge(this, birthDate, currentDate);
    }
    

	@Override
    public boolean getCustomerDisabled() {
        return true;
    }
    @Override
    public String getCustomerCreditOption()
    {
        return ( (RulesImplementationImpl) RulesImplementationImpl.getInstance() )
        .getCustomerCreditOption(this);
    }
    
    @Override
    public String getCustomerBusinessType()
    {
        return RulesImplementationImpl.getInstanceImpl().getCustomerBusinessType(this);
    }

    @Override
    public boolean isEligibleForComponent( String componentName, Integer duration) 
    {
        return true;
    }

    @Override
    public boolean isEligibleforDiscount( String billingOfferName, Date timeAllowed, Integer timeDuration) 
    {
        return true;
    }
    


    @Override
    public String getCustomerLifetimeValue()
    {
        return "70";
    }		
	


    /**
     * This method is counting the components that are in the AP item configuration and represent
     * the product offering.
     * This method is counting only components that are in AC state.
     *   
     * @param componentName the component name
     * @return the amount of components represent the product offering
    **/
	@Override
    public int countInConfigurationByName( String componentName)
    {
        int count = 0;
        ApItem mainItem = null;
        List<ApItem> subCompList = null;
        Iterator itr = null;
        ApItem comp = null;
        
        if (componentName == null)
            return count; 
        mainItem = getMainItem();
        if (mainItem == null)
            return count;
        subCompList = mainItem.<ApItem>getAllComponents(APStatusTP.AC);
        if (subCompList == null || subCompList.isEmpty())
            return count;
        
        itr = subCompList.iterator();
        while (itr.hasNext()){
            comp = (ApItem) itr.next();
            PcCatalogItem pcCatItem = comp.getCatalogItem();
            // Components without a catalog item are skipped.
            if(pcCatItem == null) continue;
            if (componentName.equals(pcCatItem.getCaptionVal()))
                count++;
        }
        return count; 
    }

    
	@Override
    public String SubstringRight( String string, int number )
    {
        return RulesImplementationImpl.getInstanceImpl().SubstringRight(this, string, number);  
    }


	@Override
    public boolean validateAndAddBOsbyCouponID( String couponID )
    {
        //TODO: retrieve service, account, contact and product on which the discount known by the given couponID can be applied 
        //TODO: assign to ServiceId the retrieved Service, account, contact and product
        //TODO: retieve the BOs that can be added by the validateCoupon service and add them successfuly.
        //TODO: if the functionality is successful return true, else return false
        
        return true;
    }
    
	
	@Override
    public String getComponentStatus()
    {
        return getStatus();
    }
    

    @Override
    public boolean isDateInPreviousYear( Date date)
    {
        return RulesImplementationImpl.getInstanceImpl().isDateInPreviousYear(this, date);
    }
    
	@Override
    public Integer getNumberLOBparticipatedInBCB()
    {
        return RulesImplementationImpl.getInstanceImpl().getNumberLOBparticipatedInBCB(this);
    }  
    
	@Override
    public boolean isCustomerEligibiltyCodeIn( boolean useGrace, String... eligibilityCode)
    {
        return RulesImplementationImpl.getInstanceImpl().isCustomerEligibiltyCodeIn(this, useGrace, eligibilityCode);
    }
    
	@Override
    public boolean isCustomerEligibiltyCodeIn( boolean useGrace, String  eligibilityCode)
    {
        return RulesImplementationImpl.getInstanceImpl().isCustomerEligibiltyCodeIn(this, useGrace, eligibilityCode);
    }
    
    

    @Override
    public Date getServiceRequestDate()
    {
        return ( (RulesImplementationImpl) RulesImplementationImpl.getInstance() ).
                getServiceRequestDate(this);
    }

    @Override
    public Date getEquipmentStartDate()
    {       
        return RulesImplementationImpl.getInstanceImpl().getEquipmentStartDate(this);
    }      
    
    
	@Override
    public void RemoveBOsbyCouponID( String couponID )
    {
        //TODO: Implement function
    }
    
    

    @Override
    public String getCouponCode()
    {
        
        return RulesImplementationImpl.getInstanceImpl().getCouponCode(this);    
    }
    
    
	@Override
    public void HideBillingOffersByException( final String[] billingOffers )
    {
        RulesImplementationImpl.getInstanceImpl().HideBillingOffersByException(this, billingOffers);        

    }
    
    

    	@Override
    public int countBillingOffers()
    {
        return RulesImplementationImpl.getInstanceImpl().countBillingOffers( this );
    }
    
    
	@Override
    public int countComponentsInLOBbyName( String componentCode, String LOB )
    {

        return RulesImplementationImpl.getInstanceImpl().countComponentsInLOBbyName( this, componentCode, LOB );
    }
    
    
    
	@Override
    public boolean isSpcialDiscountAllowed()
    {
        return RulesImplementationImpl.getInstanceImpl().isSpcialDiscountAllowed( this );
    }        

    
	@Override
    public String getSDI() {
    	return RulesImplementationImpl.getInstanceImpl().getSDI(this);
    }

    
	@Override
    public Boolean checkCapacityFilteringForOffer( String franchiseArea, String channelLineup, String plantCapacity )
    {
        return false;
    }

    
	@Override
    public Boolean checkSellabilityForOffer( String  franchiseArea )
    {
        return false;
    }

    
	@Override
    public void checkAPSellability( String  franchiseArea )
    {
        //TODO: IMPLEMENT SVC
    }

    
	@Override
    public void checkAPCapacityFiltering( String  addressID )
    {
        //TODO: IMPLEMENT SVC
    }

    
	@Override
    public boolean getCustomerInCollectionInd()
    {
        return true;
    }
    
    

    @Override
    public boolean isPrimaryTNChanged()
    {
        return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).isPrimaryTNChanged(this);        
    }
    
    
	@Override
    public String getCustomerLanguage()
    {
        return ( (RulesImplementationImpl) RulesImplementationImpl.getInstance() )
               .getCustomerLanguage(this);        
    }
    
    

    @Override
    public boolean getSpecialNeedsIndicator()
    {
        return ( (RulesImplementationImpl) RulesImplementationImpl.getInstance() )
              .getSpecialNeedsIndicator(this);        
    }
    
    
	@Override
    public int countCharacters( String string )
    {
        // Null input throws NullPointerException.
        return string.length();
    }


	@Override
    public void setAttrCaption( String  attribute, String property ) 
    {
        RulesImplementationImpl.getInstanceImpl().setAttrCaption(this, attribute, property);
    }

    
    

    @Override
    public String returnConcatenateAttribute( String attr1, String attr2)
    {
        return RulesImplementationImpl.getInstanceImpl().returnConcatenateAttribute(this, attr1, attr2);
    }
    
    
	@Override
    public void setComponentCaption( String component, String property ) 
    {
        RulesImplementationImpl.getInstanceImpl().setComponentCaption(this, component, property);     
    }
    
    
	@Override
    public void removeAllItemsByTypeinput( String strCaption ) {
            
    }
    
    
	@Override
    public void removeAllChildrenByName( String caption ) 
    {
        ( (RulesImplementationImpl) RulesImplementationImpl.getInstance() )
        .removeAllChildrenByName(this, caption);
    }
    
    
	@Override
    public void setVisibilityFalse() 
    {
        ( (RulesImplementationImpl) RulesImplementationImpl.getInstance() )
        .setVisibilityFalse(this);
    }
    
	
	@Override
    public void setDynDomain( String  attributeName, String dynDomainName )
    {
        RulesImplementationImpl.getInstanceImpl().setDynDomain(this, attributeName, dynDomainName);
    }
    
	
	@Override
    public String SetFirstLetterUpperCase(  String string  ) {
        return RulesImplementationImpl.getInstanceImpl().SetFirstLetterUpperCase(this, string);  
    }
    

    @Override
    public boolean checkNameTemplate( String attribute, boolean enableFrenchChars, 
                    boolean nationalOrInternationalName, String allowedSpecialCharacters )
    {
        return RulesImplementationImpl.getInstanceImpl().checkNameTemplate( this, attribute, 
                        enableFrenchChars, nationalOrInternationalName, allowedSpecialCharacters);
    }
    
    



    @Override
    public char getFirstCharacter( String string )
    {
        return RulesImplementationImpl.getInstanceImpl().getFirstCharacter( this, string );     
    }


    @Override
    public boolean checkCharacterOnPlace(  String attribute, char chToFound, int position )
    {
        return RulesImplementationImpl.getInstanceImpl().checkCharacterOnPlace(this, attribute, chToFound, position);
    }
    
    

    @Override
    public boolean isUpperCase( String string )
    {
        return RulesImplementationImpl.getInstanceImpl().isUpperCase( this, string );    
    }

    @Override
    public boolean checkInitials( String initials )
    {
        return RulesImplementationImpl.getInstanceImpl().checkInitials(this, initials);
    }

    @Override
    public String setInitialCase( String attribute )
    {
        return RulesImplementationImpl.getInstanceImpl().setInitialCase(this, attribute);
    }

    
	@Override
    public boolean isNumericCharacterInAttribute( String  attribute )
    {
        return RulesImplementationImpl.getInstanceImpl().isNumericCharacterInAttribute( this, attribute );
    }

    

    @Override
    public boolean checkStreetNumberFormat( String  streetNumber )
    {    
        return RulesImplementationImpl.getInstanceImpl().checkStreetNumberFormat( this, streetNumber );
    }


    @Override
    public String setUpperCaseNext( String string, char marker )
    {
        return RulesImplementationImpl.getInstanceImpl().setUpperCaseNext( this, string, marker );
    }


    @Override
    public boolean checkStreetAddressFormat( String  streetAddress )
    {        
        return RulesImplementationImpl.getInstanceImpl().checkStreetAddressFormat( this, streetAddress );        
    }


    @Override
    public boolean checkUnitAbbreviations( String abbreviations )
    {        
        return RulesImplementationImpl.getInstanceImpl().checkUnitAbbreviations( this, abbreviations );    
        
    }

    @Override
    public String set411ListingPreview( String attr1, String attr2, String attr3, 
                    String attr4, String attr5, String attr6, 
                    String attr7, String attr8, String attr9 ) 
    {
        return RulesImplementationImpl.getInstanceImpl().returnConcatenateAttribute( this, attr1, attr2, attr3, attr4,
                                        attr5, attr6, attr7, attr8, attr9 );
    }

    
    @Override
    public Date getGracePeriodEndDate()
    {
        return ( (RulesImplementationImpl) RulesImplementationImpl.getInstance() )
              .getGracePeriodEndDate(this);
    }
    
    
    public Date getServiceRequiredDate() {
        return null;
    }

    
    @Override
    public int getGracePeriod( String serviceTypeCode, String dateAttributeName )
    {
        return ( (RulesImplementationImpl) RulesImplementationImpl.getInstance() ).
                        getGracePeriod( this, serviceTypeCode, dateAttributeName );
    }
    
	@Override
    public boolean isServiceAddressQualifiedforBCB( String addressID )
    {
        return true;
    }
    
	@Override
    public boolean isResidentialOrSohoCustomer()
    {
    	// Type "I" always qualifies. Type "B" qualifies only with subtype "Z" or "O" and business
    	// type "PTN" or "SLP". With no main item the defaults are type "B" and subtype "I", which
    	// gives false.
    	String custType = null;
    	String custSubType = null;
    	String custBusinessType = null;
    	boolean result = false;
    	
    	try {
    		custType = getCustomerType();
    		custSubType = getCustomerSubType();
    		custBusinessType = getCustomerBusinessType();
    		if("I".equals(custType))
    			result = true;
    		else if("B".equals(custType) && ("Z".equals(custSubType) || "O".equals(custSubType)) &&
    				("PTN".equals(custBusinessType) || "SLP".equals(custBusinessType)))
    			result = true;
    		return result;
    	} catch (Exception e) {
			IlMessage msg = new IlMessage( 3009, e, true );
			IlSession.getSession().getMessageStack().push( msg );
			return result;
		}
    	
    }    
    
    
	@Override
    public Date getCustomerDateOfBirth()
    {
        ApItem mainItem = getMainItem();
        String customerId = null;
        
        if (mainItem == null){
        	return null;
        }
        
        customerId = mainItem.getCustomerIdVal();    
        MlCustomerPHDImpl customerInfo = (MlCustomerPHDImpl) MlCustomerPHDImpl.find(customerId);
        Date custDOB = null;        
        
        if (customerInfo != null)
        {
            custDOB = ((ContactPHD)customerInfo.getcontact()).getbirthDate();
            if(custDOB == null){
            	// A customer with no birth date gets the current time rather than null. Null is
            	// kept for a missing main item or customer.
            	return new Date();
            }
            else {
            	return custDOB;
            }
        }
        else
        {
        	return null;
        }
    }
    
    
    
	@Override
    public String getCustomerSegment()
    {
        ApItem mainItem = getMainItem();
        String customerId = null;
        
        if (mainItem == null){
        	return "";
        }	
        
        customerId = mainItem.getCustomerIdVal();    
        MlCustomer customerInfo = MlCustomer.GetCustomerByCustomerId(customerId);
        String custSegment = null;        
        
        if (customerInfo != null)
        {
            // getMarketSegmentVal() must not be null once the customer is found.
            custSegment = customerInfo.getMarketSegmentVal().getCode();
            
                if(custSegment == null) return "";
                else return custSegment;
            
        }
        else
        {
        	return "";
        }
    }

	@Override
    public void setHighestTierVisibleEnabled() 
    {
        RulesImplementationImpl.getInstanceImpl().setHighestTierVisibleEnabled(this);      
    }

    @Override
    public boolean isProvisioned( String strCompCode ) 
    {
        return RulesImplementationImpl.getInstanceImpl().isProvisioned( this, strCompCode );             
    }

    
	@Override
    public int countProductInServiceAddress( String strProdCode ) 
    {
        return ( (RulesImplementationImpl) RulesImplementationImpl.getInstance() ).
               countProductInServiceAddress(this, strProdCode);         
    }

    
	@Override
    public String getMainComponent() 
    {
        return ( (RulesImplementationImpl) RulesImplementationImpl.getInstance() ).
               getMainComponent(this);    
    }

    
	@Override
    public int getRemorsePeriod() 
    {
        return ( (RulesImplementationImpl) RulesImplementationImpl.getInstance() ).
               getRemorsePeriod(this);            
    }

    
	@Override
    public void makeAvailableComponentHidden( String  strComponentCode ) 
    {
        makeAttributeHidden(strComponentCode);
    }
    
	/**
     * Return the subscriber is on the offer (if there can be more than one - (compound), take the
     * first occurrence
     * @return the subscriber ID
     */
	public String getSubscriberIDfromOffer() {

		// Lookup order: this item's own subscriber id, then the dominant item of each active RE
		// association, then the AP id for service type BCB. An empty string counts as missing at
		// every step.
		ListSet assItems;
		String subscriberID = null;
		ApItem associatedProduct = null;
		try{
		
		subscriberID = (String) getsubscriberIDVal();
		if (subscriberID != null && !"".equals(subscriberID))
			return subscriberID;
		// get all associations of type RE with the product item
		assItems = getAssociations(
				false,
				EpiCollections.singletonTypedList(
						AssociationTypeTP.AssociationType.class, AssociationTypeTP.RE),
				new TypedList(Role.class),
				new TypedList(CatalogItemTypeTP.CatalogItemType.class), Boolean.TRUE,
				APStatusTP.AC);

		if (assItems != null) {
			Iterator iter = assItems.iterator();

			while (iter.hasNext()) {
				ApAssociation association = (ApAssociation) iter.next();

				associatedProduct = association.getDominantItem();

				subscriberID = (String) associatedProduct.getsubscriberIDVal();

				if (!(subscriberID == null || "".equals(subscriberID)))
					break;
			}
		}
		if ((subscriberID == null || "".equals(subscriberID)) && "BCB".equals(getserviceType().getCode())){
	        subscriberID = this.getAPId();	        
		}
		}catch(Exception e){
			// On an exception the message is pushed, and whatever id was found so far, possibly
			// null, is returned.
			IlMessage msg = new IlMessage( 3009, e, true );
			IlSession.getSession().getMessageStack().push( msg );
		}
		return subscriberID;
	}
	
	@Override
	public boolean isProductBCBQualified() {

		// Qualified when the number of CN-associated CO subordinates whose BCB_Qualification reads
		// true is at least the number of services in BCBQual for the main item's Line_of_Business.
		// Any exception, including having no matching BCBQual row, pushes message 3009 and returns
		// false.
		int qualServices = 0;
		ApTechImpl prev_version = null;
		DataManager dm = null;
		BCBQual example = null;
		List resultSet = null;
		List<ApItem> subComponents = null;
		IlMessage msg = null;
		Boolean result = Boolean.FALSE;
		String strBCBQual = null;
		String strLOB = null;
		int iNumberOfServices = 0;

		try {

			// If this is a CE OA then no BCB qualification processing is needed
			// as the product should not be counted
			if (ActionTypeTP.CE == getOrderActionType()) {
				return result;
			}

			prev_version = (ApTechImpl) this.getPreviousVersion();
			
			dm = DataManagerFactory.get();

			// The temporary BCBQual is only a query-by-example template; only its line of business
			// is filled in.
			example = (BCBQual) dm.createTemporary(BCBQual.class);
			resultSet = new TypedList(BCBQual.class);
			
			strLOB = (String) getMainItem().getAttribute("Line_of_Business");
			example.setm_LineOfBusiness(strLOB);
						
			
			dm.queryByExample(example, resultSet);

			subComponents = this.getSubordinates(
					Collections.singletonList(AssociationTypeTP.CN), 
					Collections.EMPTY_LIST, 
					Collections.singletonList(CatalogItemTypeTP.CO), 
					null, null);
			for (ApItem subComponent : subComponents) {
				strBCBQual = (String) subComponent.getAttribute("BCB_Qualification");
				// Boolean.valueOf accepts "true" in any letter case. Null and any other text count
				// as not qualified.
				if (Boolean.valueOf(strBCBQual)) {
					qualServices++;
				}
			}

			// get the previous version of this product to check the value of
			// the BCB qualification attribute
			if (prev_version != null) {
				// The previous version's value is read from that version's main item. It decides
				// which tracker message is pushed below.
				strBCBQual = (String) prev_version.getMainItem().getAttribute("BCB_Qualification");
			}
			// Only the first matching BCBQual row is used. An empty result throws here and ends in
			// the catch below.
			iNumberOfServices = ((BCBQual) resultSet.get(0)).getm_NumberOfServices();
			if (qualServices >= iNumberOfServices) {
				// Message 2000113 is pushed when a later version becomes qualified; otherwise a
				// qualified product pushes 2000114.
				if (!isFirstVersion() && !Boolean.valueOf(strBCBQual)) {
					// product became qualified - Send tracker event
					msg = new IlMessage(MsgImpl.ProductQualifiedForBCBCN);
					IlSession.getSession().getMessageStack().push(msg);
				} else {
					// product qualified - Send tracker event

					msg = new IlMessage(MsgImpl.ProductNotQualifiedForBCBCN);
					IlSession.getSession().getMessageStack().push(msg);
				}
				result = Boolean.TRUE;
			} else {

				// Message 2000115 is pushed only when a later version loses a qualification it
				// had.
				if (!isFirstVersion() && Boolean.valueOf(strBCBQual)) {
					// Product was (qualified) now it is not - Send a tracker
					// event
					msg = new IlMessage(MsgImpl.ProductNoLongerQualifiesForBCBCN);
					IlSession.getSession().getMessageStack().push(msg);
				}
				result = Boolean.FALSE;

			}

		} catch (Exception e) {
			msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return result;
		}

		return result;
	}
	
	public boolean isBCBProductExists( Address iAddressID )
    {
        boolean     result = false;
        String      customerId = null;
	    
        try
        {
        	customerId = getItemVal().getCustomerIdVal();
        	// True when any BCB product is found for the address and this item's customer.
        	if (BCBServices.getBCBProductByServiceAddress(iAddressID, customerId) != null)
                result = true;
	        	  				
        	return result;
        }
        catch (Exception e) {
			IlMessage msg = new IlMessage( 3009, e, true );
			IlSession.getSession().getMessageStack().push( msg );
			return result;
		}
    	        
    }

	public boolean isBCBEligibleBySA( String iAddressID )
    {
        boolean     result = false;
        String      customerId = null;
        BCBServices bcbService = null;
        OmOrder     order = null;
        BCBSolution bcbSolution = null;
        Map eligibleLOBs = null;
        
        try
        {
        	customerId = getItemVal().getCustomerIdVal();
        	order = this.getOrderActionVal().getorder();
        	bcbService = new BCBServices(customerId, order);
        	bcbSolution = bcbService.getBCBSolution(iAddressID);
        	eligibleLOBs = bcbSolution.getEligibleLOBs(); 
        	// Eligible when getEligibleLOBs() returns at least two entries.
        	if (eligibleLOBs.size() >= 2)
        		result = true;
           	return result;
        }
        catch (Exception e) {
			IlMessage msg = new IlMessage( 3009, e, true );
			IlSession.getSession().getMessageStack().push( msg );
			return result;
		}
    	        
    }	
	
	@Override
    public String getTnCurrentProvider (String Tn)
    {
		return RulesImplementationImpl.getInstanceImpl().getTnCurrentProvider(this,Tn);
    }
	
	 @Override
	    public boolean isSaLdExistsForTn (String Tn)
	    {
		 return RulesImplementationImpl.getInstanceImpl().isSaLdExistsForTn(this,Tn);
	    }
	 
	 @Override
	    public int countProductsByAttrVal( String  attrName, String attrValue, String productCode )
	    {
	        return RulesImplementationImpl.getInstanceImpl().countProductsByAttrVal(this, attrName, attrValue, productCode);
	    }
	 
	public abstract void setAlignmentDateTime(Date alignmentDateTime);    
    public abstract Date getAlignmentDateTime();
	
	
	public ApTechImpl getComponentByCaption(String iCaption) 
    {
		ApTechImpl comp = null;
		// Returns the first active direct component whose catalog caption equals iCaption, or null
		// for a null caption or no match.
		if (iCaption == null)
			return null;
        if (this.getComponents(APStatusTP.AC) != null)
        {
            
            Iterator<ApTechImpl> itrComp = this.<ApTechImpl>getComponents(APStatusTP.AC).iterator();
            while(itrComp.hasNext()){
                comp = itrComp.next();
                if (comp.getCATALOG_ITEM() != null)
                	if (iCaption.equals(comp.getCATALOG_ITEM().getCaptionVal()))
                		return comp;              	
            }
        }
        return null;// doesn't exist
     }
	 
	 @Override
	 public void createAlert(String alertCode,String alertParameter)
	    {
		 RulesImplementationImpl.getInstanceImpl().createAlert(this,alertCode,alertParameter);
	    }
	 
	 @Override
	 public void BTV_Analog_Original_Tier_1()
	 	{
		  //TODO: IMPLEMENT FUNCTION
		 
		}
	 
	 @Override
	 public String changeRegistrationKey()
	 	{
		 return RulesImplementationImpl.getInstanceImpl().changeRegistrationKey(this);
	 	}
	 
	@Override 
	public void fixMACAddress() 
		{
		RulesImplementationImpl.getInstanceImpl().fixMACAddress(this);
		
		}
	@Override
	public void fixPortNumber() 
		{
		RulesImplementationImpl.getInstanceImpl().fixPortNumber(this);
		
		}
	@Override
	public void fixSerialNumber() 
		{
		RulesImplementationImpl.getInstanceImpl().fixSerialNumber(this);
		
		}
	@Override
	public void hideNonServiceableCompnents()
		{
		RulesImplementationImpl.getInstanceImpl().hideNonServiceableCompnents(this);
		
		}
	@Override
	public boolean isProductOfferServiceable()
		{
		return RulesImplementationImpl.getInstanceImpl().isProductOfferServiceable(this);
		}
	@Override
	public boolean isOrderModeChanged() 
		{
		return RulesImplementationImpl.getInstanceImpl().isOrderModeChanged(this);
		
		}
	@Override
	public boolean removeExpiredBillingOffers(String discountType)
		{
		return RulesImplementationImpl.getInstanceImpl().removeExpiredBillingOffers(this, discountType);
		
		}
	@Override
	public boolean getWirlessIndicator() 
		{
		return RulesImplementationImpl.getInstanceImpl().getWirlessIndicator(this);
	
		}
	@Override
	public boolean checkWirelessBCBQualification() 
		{
		return RulesImplementationImpl.getInstanceImpl().checkWirelessBCBQualification(this);
	
		}
	@Override
	public String modifyRegistrationKey(String myKey) 
	{
		// Returns the key unchanged.
		return (myKey);
	
	}
	 @Override
	public void copyEquipmentComponentWithBlankAtt()
		{
		
		}
	 
	 @Override
	public void addInstBO()
		{
		RulesImplementationImpl.getInstanceImpl().addInstBO(this);
		}
	 
	 @Override
	public ApTechImpl getMainItemForRuleExp()
		{
		return RulesImplementationImpl.getInstanceImpl().getMainItemForRuleExp(this);
	
		}
	@Override
	public boolean isEligibilityCodeNotNull()
		{
		return RulesImplementationImpl.getInstanceImpl().isEligibilityCodeNotNull(this);
	
		}
	@Override
	public void mduAddRemoveBOForIncludedDiscounted()
		{
		RulesImplementationImpl.getInstanceImpl().mduAddRemoveBOForIncludedDiscounted(this);
	
		}
	@Override
	public void mduAddRemoveBOForIncrementalUpgraded()
		{
		RulesImplementationImpl.getInstanceImpl().mduAddRemoveBOForIncrementalUpgraded(this);
		
		}
	@Override
	public void mduReverseCharges()
		{
		RulesImplementationImpl.getInstanceImpl().mduReverseCharges(this);
	
	}

	public ErrorCode checkCircuitValidity(ArrayList params){
		//TODO: Implement function!
		return ErrorCode.successCN;
	
	}
	
	/**
	 * @param numLOB Setting the Number of the Line Of Business to Customer Item
	 * @return  ErrorCode
	 * This Method will set the number of LOB in the current customer.
	 */
	public ErrorCode setNumLOBVal(int numLOB)
    {
        try
        {                       
        	this.setnumLOB(numLOB);     
            return ErrorCode.successCN;
        }
        catch (Exception e) {
    			IlMessage msg = new IlMessage( 3009, e, true );
    			IlSession.getSession().getMessageStack().push( msg );
    			return ErrorCode.errorCN;
    			}        
    }

    /**
     * @return Returning the number of Line of Business from Customer Item
     * This Method will get the Number  LOB from Customer Item.
     */
    public int getNumLOBVal()
    {
        return this.getnumLOB();
    }
    
    public abstract int getnumLOB();
    
    public abstract void setnumLOB(int value);
	

	@Override
	public String getAcquisitionDate(){

		return RulesImplementationImpl.getInstanceImpl().getAcquisitionDate(this);
	
	
	}
	
	/**
	 * This method will return the attached Voice mail number to the TN
	 */	
	@Override
	public String getAttachedVoiceMailNumber()
	{
	
		return RulesImplementationImpl.getInstanceImpl().getAttachedVoiceMailNumber(this);
	
	
	}
	

    @SuppressWarnings("unchecked")
	@Override
	public RuleAuxMethodsInterfaceImpl getCrossedOA( String SRType ) throws  IllegalArgumentException 
    {    
        return RulesImplementationImpl.getInstanceImpl().getCrossedOA(this, SRType);
    }
    
	@Override
	public boolean isTNAttachedToCVM()
	{
	
		return RulesImplementationImpl.getInstanceImpl().isTNAttachedToCVM(this);
	
	}
	
	/**
	 * This method will check if the specified attribute name exist in one of OA
	 * of the TN when order action is Move. return 1 for new and old address in WLN
	 */
	@Override
	public boolean isAttributeChangedWhileMove(String attributeName)
	{	
		return RulesImplementationImpl.getInstanceImpl().isAttributeChangedWhileMove(this, attributeName);
	
	
	}
	
	// in rules expression in the case of PC_R use this method instead
	public ApObj getMIGRATED_ITEMObj()
	{
		return this.getMIGRATED_ITEM();
	
	}
	
	@Override
    /**
     * This method will return the saleable from date
     */
    public Date getSaleableFromDate()
    {
        return RulesImplementationImpl.getInstanceImpl().getSaleableFromDate(this);
    
    }

	@Override
	public boolean isValidValue(String domainName, String value)
	{
	
		return RulesImplementationImpl.getInstanceImpl().isValidValue(domainName, value);
	
	
	}

	/*
	 * 
	 * return the organization name singed on this service.
	 */
	@Override
	public String getOrganizationName()
	{
	
		return RulesImplementationImpl.getInstanceImpl().getOrganizationName(this);
	
	}

	/*
	 * This method will return the first name of the individual signed on this service.
	 */
	@Override
	public String getOrganizationFirstName()
	{
	
		return RulesImplementationImpl.getInstanceImpl().getOrganizationFirstName(this);
	
	
	}

	/*
	 * This method will return the last name of the individual signed on this service.
	 */
	@Override
	public String getOrganizationLastName()
	{
	
		return RulesImplementationImpl.getInstanceImpl().getOrganizationLastName(this);
	
	}
	
	@Override
	public String checkSpacesAndFix ( String attribute )
    {

        return ( (RulesImplementationImpl) RulesImplementationImpl.getInstance() ).
                checkSpacesAndFix( this, attribute );

    }	
	
	/*
	 * return the string value with upper case.
	 */
	 @Override
	 public String SetLetterUpperCase (final String position, final char charToCheck, final String attribute)
	 {

	     return ((RulesImplementationImpl) 
                       RulesImplementationImpl.getInstance()).
                         SetLetterUpperCase(this, position, attribute, charToCheck);
	    }  

	 /*
	  * return the character value that exist in the input attr string / remove all the spaces.
	  */
	 @Override
	 public char getLastCharacter ( String attribute )
	    {
	        return ( (RulesImplementationImpl) RulesImplementationImpl.getInstance() ).
	                getLastCharacter(this, attribute);

	    }
	 
	 
	 /**
	  *This method returns a substring of the given string from the left according to the position given 
	  *@param	string	string to get the substring from
	  *@param	number	the position to make the substring from
	  *@return returns the substring of the given string from the left according to the given position 
	  */
	 @Override
	 public String SubstringLeft ( String string, int number )
	    {
	        return ( (RulesImplementationImpl) RulesImplementationImpl.getInstance() ).
	                SubstringLeft(this, string, number);

	    }
		 
	 /**
     * This method will be use in the after commit function to remove the component which is in CE
     * 
     * @return none
     */
    @Override
    public void removeBO( )
    {
        ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).
                removeBO(this);

    }
    
    /**
     * This method will be use in the after commit function to remove installment BO for reverse charges
     * 
     * @return none
     */
    @Override
    public void removeInstBO(String listOfBO)
    {
        ( (RulesImplementationImpl) RulesImplementationImpl.getInstance() ).
                removeInstBO(this,listOfBO);
    }
    
    /**
     * This method checks whether this is the primary TV
     * 
     * @return boolean
     */
    @Override
    public boolean isPrimaryTV()
    {
        return ( (RulesImplementationImpl) RulesImplementationImpl.getInstance() ).
                isPrimaryTV( this );
    }
    /**
     * This method will increment the value
     * 
     * @return the calculated value
     */
    @Override
    public String getCalculateOfTwoValues(int attributeValue,int incrementBy)
    {
                 
        return ( (RulesImplementationImpl) RulesImplementationImpl.getInstance() ).
                getCalculateOfTwoValues(this, attributeValue,incrementBy);

    }
    
    
    @Override
    public Date calculateDate(String startDate, int duration, String intervalType){
        
        return RulesImplementationImpl.getInstanceImpl().calculateDate(this, startDate, duration, intervalType);
    }
    
    
    ////////////////////////////////////////////////////////////////////////////////////
	/// Logger is implemented as a 'static' variable of the class
	/// to reduce space requirements
	////////////////////////////////////////////////////////////////////////////////////
    /** Logger mechanism. */
	protected static final Log _log = LogManagerFactory.get().find( ApTech.class );
	
	  public boolean isContaingTNAttr()
	    {
	    	_log.debug("===> Enter ApItemImpl --> isContaingTNAttr()");
	    	// True only for a Phone_Number that is non-null and non-empty.
	    	if(this.getAttribute("Phone_Number")!=null && this.getAttribute("Phone_Number").length()!=0)
	    	{
	    		_log.debug("@@@ ApItemImpl.isContaingTNAttr: found Phone_Number attribute, returning true");
	    		return true;
	    	}
	    	
	        _log.debug("<=== Exit ApItemImpl --> isContaingTNAttr()");
	        return false;
	    }
    
	
	@Override
	public boolean checkName( final String attribute )
    {

        return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).
                checkName(this, attribute);        
       
    }
	/**
	 * This method will return the previous version of this component.
	 * @return the previous component version
	 */

	@Override
	public RuleAuxMethodsInterfaceImpl getPrevComponentVersion(){
	
		return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).getPrevComponentVersion(this);
	
	
	}
	 
	  /**
	   * 
	   * @param addressID
     * @return the account type in Service Address 
     */
	  @Override
    public String getAccountTypeAtAddress(String addressID) {
        return RulesImplementationImpl.getInstanceImpl().getAccountTypeAtAddress(this, addressID);
    }	 
	  
 
	  @Override
  	public String getOrderActionId() {
		return RulesImplementationImpl.getInstanceImpl().getOrderActionId(this);	
	  }
	  @Override
      public String getCorrectName(String attribute) {
	  	return RulesImplementationImpl.getInstanceImpl().getCorrectName(attribute);
	  }
	  
	  
	    /**
		 * This method will return the provisioning date of the current AP Item.
		 * @return Date   - the provisioning date
		 */
	  @Override
		public Date getProvisioningDate(){
		return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).getProvisioningDate(this);
		  
	  }
	
	  
	  /**
		 * This method will check if the value of the specified attribute has changed.
		 * @param				  - iAttributeName: the attribute name.<br>
		 *                          iAttrValue: the current attribute value to compare.
		 * @return boolean   	- returns the result of the comparison.
		 */
	  @Override
		public boolean isValueChanged( String iAttributeName, String iAttrValue ){
		  	return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).
		  				isValueChanged(this, iAttributeName, iAttrValue);
	    	    
	  }
	  
	  /**
		 * This method will return the most recent equipment warranty date.
		 * @param serialNumber the equipment serial number
		 * @param macId the equipment MAC id
		 * @param attribute the attribute name
		 * @return  Date     - the warranty date.
		 */
	   @Override
		public Date getRecientEquipmentWarranty(String serialNumber, String macId, String attribute) {
	 	
			return RulesImplementationImpl.getInstanceImpl().getRecientEquipmentWarranty(this, serialNumber, macId, attribute);
		 	
	  	}
	  
	   /**
		 * This method will return the AP ID
		 * @return String   - retrieved value.
		 */
	   @Override
		public String getApId()
		{    	
			return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).
			getApId(this);
	    	    
		}	
	   

	   /**
		 * This method will set billing Id attribute value for GL BOs.
		 */
	   @Override
		public void setBillingIdForDiscountGLBO()
		{    	
			 ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).
			 setBillingIdForDiscountGLBO(this);
	    	    
		}	
	   
	   /**
	    * check if the customer already have the same product
	    
	    */
	   @Override
	   public boolean isSameAssignedOffer()
	   {
			return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).
			isSameAssignedOffer(this);   	   
	   }
	   
	   @Override
		public void alignDefaultTier() {
			  ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).
			  alignDefaultTier(this);
		}
	   
	   @Override
		public boolean isMaxQualifiedDiscountsExceed()
		{    	
			return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).
					isMaxQualifiedDiscountsExceed(this);
	    	    
		}

	   /**
	     * This method return true if the ceaseTV is available
	     * @return boolean
	     */
	   @Override
		public boolean isCeaseOfTVAvailable()
		{    	
			return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).
					isCeaseOfTVAvailable(this);
	    	    
		}
	   
	   /**
	    * @return The BCB index .
	    */
	   @Override
		public Integer getBCBIndex()
		{    	
			return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).
					getBCBIndex(this);
	    	    
		}

		/**
		 * This method will check if the component with the given name exists
		 * @return boolean
		 */
		@Override
	    public boolean isComponentExists(String compName) {
			
			return RulesImplementationImpl.getInstanceImpl().isComponentExists(this,compName);
	    }

		@Override
	    public boolean isComponentRemoved(String compName) {
			
			return RulesImplementationImpl.getInstanceImpl().isComponentRemoved(this,compName);
	    }
		
		
		/**
		 * 
		 * @param attr Attribute Name
		 * @param dateValue attribute Date value to be written
		 */
		@Override
	    public void updateAttributeAsDate(final String attr, final Date dateValue) {
			((RulesImplementationImpl) RulesImplementationImpl.getInstance()).updateAttributeAsDate(this, attr, dateValue);
	    }

		@Override
		public boolean isNewItemInOA() {
			
			return super.isNewItem();
		}
		
		@Override
		public String getHighestTierPriority()
		{    	
			return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).
					getHighestTierPriority(this);
	    	    
		}

		/**
		 * Does nothing.
		 */
		@Override
	    public void makeAttributeNonMandatory(String attributeName) {
	     //do nothing
	    }
		
		/**
	     * This method return the number of available grandfathering offers.
	     * @return int
		 */
		@Override
		public int countGLBOs()
		{    	
			return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).
					countGLBOs(this);
	    	    
		}
		
		@Override
	    public int countAllCustomersProductsInServiceAddress(String serviceTypeCode)
	    {
	        return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).
	                countAllCustomersProductsInServiceAddress(this, serviceTypeCode);

	    }
		
		/**
		 * This method checks whether the component with the given name is in the configuration.
		 * @return boolean
		 */
		@Override
		public boolean hasComponentInConfiguration(String compName){
		  	return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).
		  				hasComponentInConfiguration(this, compName);

	    	    
	  }
		
		  /**
		 * This method will check if there is an overlapping between the current OA
		 * and another OA between the current date (today).
		 
		 @return boolean    -true:   returns True in case that there is an overlapping between the current OA and another OA.
		 * 				    -false   returns False in case that there is no overlapping between the current OA and another OA.
		 */
		@Override
		public boolean isOrderActionOverlapMove(){
		  	return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).
		  				isOrderActionOverlapMove(this);

	    	    
	  }
		
	  /**
	     * This method will get current order action and check for ceased equipment
	     * @return String  : ceased equipments.
	     */

		@Override
	    public String getCeasedEquipmentComponent()
	    {
				return RulesImplementationImpl.getInstanceImpl().getCeasedEquipmentComponent(this);
	    }
		
		@Override
		public RuleAuxMethodsInterfaceImpl getParentVal(){
			return (RuleAuxMethodsInterfaceImpl) super.getParentVal();
		}
		
		/**
	     * This method will return the recently removed equipment
	     * 
	     */
		
		@Override
	    public ApTechImpl getRemovedEquipment()
	    {
	        return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).
	                getRemovedEquipment(this);

	    }
		
		/**
	     * This method retrieve any Equipment Component attributes
	     * 
	     */
		@Override
	    public String getEquipmentAttribute(String attr)
	    {
	        return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).
	                getEquipmentAttribute(this,attr);

    }
		
		/* This method retrieves whether equipment is present in a replace OA */
		@Override
	    public boolean equipmentIsBeingRemoved()
	    {
	        return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).
	                equipmentIsBeingRemoved(this);
	    }
		
		/**
	     * Not supported.
	     * @return always 0
	     */
		@Override
	    public int countCustomerProductsByNameForSOAP(String sCode, boolean includeOrdered){
	    	return 0;
	    }
		
		/**
	     * This method retrieves the number of customer's products (billable service owning products + non billable service owning products).
	     * @param componentCode the component code
	     * @return numeber of products
	     */
		@Override
	    public int countAllCustomerProducts(String componentCode)
	    {
			 return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).
		                countAllCustomerProducts(this,componentCode);
	    }		
		@Override
		public boolean isAssignedTierHighestTierServiceable() {
			return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).
			                isAssignedTierHighestTierServiceable(this);

		}
		
		/**
	     * This method return cable Account Number.
	     * The customer ID is prefixed with 001 if the SAM Key starts with 260 or 265,
	     * otherwise with 000.
	     * @return cable Account Number
	     */
		public String getCableAccountNumber()
		{
			// The prefix depends on the first three characters of the SAM key. Key "2651234" with
			// customer "5555" gives "0015555"; key "3001234" gives "0005555". With a null or empty
			// key, the bare customer id is returned and an error is logged.
			String customerID = this.getCustomerIdVal();
			String samKey = this.getSamKeyVal();
			String cableAcctNumber = customerID;
			if(!Utils.isNullOrEmpty(samKey))
			{
				// A non-empty key shorter than three characters makes substring throw
				// StringIndexOutOfBoundsException.
				String samKeyPrefix = samKey.substring(0, 3);
				if( samKeyPrefix.equals("260") || samKeyPrefix.equals("265"))
				{
					cableAcctNumber="001"+cableAcctNumber;
				}
				else
				{
					cableAcctNumber="000"+cableAcctNumber;
				}
			}
			else
			{
				log.error("SAM Key is Null on the Product");
			}			
			return cableAcctNumber;
		}
		
		/**
		 * This method will count the number of active connection under the "main component" that belongs to a specified category.
		 * @param categoryName - the category of the checked offer
		 * @return  int        - return the number of offer counted under the specified mainItem configuration
		 */
		@Override
		public int countOffersByCategory(String categoryName){
			return RulesImplementationImpl.getInstanceImpl().countOffersByCategory(this, categoryName);
			
		}
		
		/**
		 * This method will remove the relevant child from the tree (including any hierarchy of associations).
		 * @param iCaption       - the requested caption to be removed.
		 * @return RuleAuxMethodsInterface:
		 * 		 null             - in case that no child was found/removed from the configuration.
		 * 		 component         - return the component that has been removed from the configuration (in AC state).
		 */
		@Override
		public RuleAuxMethodsInterface removeChildByNameRecursive(String iCaption) {
		
			return RulesImplementationImpl.getInstanceImpl().removeChildByNameRecursive(this, iCaption);
		
		}
		
		/**
    	 * This method will compare 2 String values and return a boolean true in case both Strings are the same and false otherwise(including null).
    	 * @param String str1- the first String, String str2- the second String.
    	 * @return  boolean - true in case that 2 String values are the same.
    	 */
		@Override
		public boolean isStringEqual(final String str1, final String str2){
		
			return RulesImplementationImpl.getInstanceImpl().isStringEqual(this, str1, str2);
		
		
		}
		
		/**
		 * This method returns order action type in the 2 top-most levels of the order action hierarchy
		 * (i.e. looks fo rhte following types: Suspend/Disconnect)
		 * @return String - order action type, or empty string if it is not one of the listed types
		 */
		
		@Override
    public String getTopLevelParentOrderActionType() {
        
        return RulesImplementationImpl.getInstanceImpl().getTopLevelParentOrderActionType(this);
    }	
		
		/**
	     * This method return orderAction Type of main item or if this itself is main 
	     * then its orderAction Type
	     * @return OrderActionType
	     */
		@Override
	    public String getOrderActionTypeConsideringParent()
		{
			return RulesImplementationImpl.getInstanceImpl().getOrderActionTypeConsideringParent(this);
		}
		/**
		 * This method return the status of the order action 
		 * @return Status as String 
		 */
		@Override
		public String getOrderActionStatus()
		{
		  return RulesImplementationImpl.getInstanceImpl().getOrderActionStatus(this);
		}

		/**
		 * This method will return 'true' or 'false' in case that the current AP Item's attribute is empty.
		 * @param     - the attribute name.<br>
		 * @return    - returns 'true' in case that the current attribute is null.
		 */

		@Override
	    public boolean isAttrEmpty(final String attribute){

		  return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).
		  			isAttrEmpty(this, attribute);
		
		}
		
		

        public abstract String getctcvConvId();
        public abstract void setctcvConvId(String value);

        
        /** This method asks whether indication was set so that listing would be updated on directory
         * @return an indicator for updating listing in directory services
         */
        
        @Override
    public boolean isUpdateDirectoryListingRequired() {
            return RulesImplementationImpl.getInstanceImpl().isUpdateDirectoryListingRequired(this);
        }

    /**
     * Set the default value to a specific attribute
     * @param attributeName name of the attribute to set the default value to
     */
	@Override
    public void setDefaultValueForAttribute(String attributeName) {
        RulesImplementationImpl.getInstanceImpl().setDefaultValueForAttribute(this,attributeName);
    }
	
	@Override
    public void addActivityChargeByEvent(String chargeEvent) {
        RulesImplementationImpl.getInstanceImpl().addActivityChargeByEvent(this, chargeEvent);
    }

    /** Does nothing. */
	@Override
    public void setisVisible(){
    
    }
	
	 /**
     * This method will return the relevant component by a caption or a CID.
     * 
     * @param iCaptionOrCID
     * @return List<RuleAuxMethodsInterface>
     */
    public List<RuleAuxMethodsInterface> getComponentByCaptionOrCID(String iCaptionOrCID){
    return RulesImplementationImpl.getInstanceImpl().getComponentByCaptionOrCID(this, iCaptionOrCID);
    }
	@Override
    public String getSalesChannel()
	{
		return RulesImplementationImpl.getInstanceImpl().getSalesChannel(this);

	}
	@Override
    public String getDynamicPropertyValue(String propertyName){
    	// Only PP sub-associations are searched, in list order. The first non-null value is
    	// returned, or null when there is none.
    	List<ApItem> subComponentList = this.getSubAssociationsForRules();
    	ApItem subComponent;
    	Iterator itr;
    	String dynPropValue = null;
    	itr = subComponentList.iterator();
    	while (itr.hasNext()){
    		subComponent = (ApItem)itr.next();
            if (subComponent != null &&
            		("PP".equals(subComponent.getCatalogItem().getitemType().getCode()))){
            	PcCatalogItem subCompCatalog = subComponent.getCatalogItem();
            	dynPropValue = RulesImplementationImpl.getInstanceImpl().getDynamicPropertyValue(subCompCatalog,
            			propertyName);
            	if (dynPropValue != null)
            		break;
            }
    	}
    	return dynPropValue;
    }
    	
	
	
 /*
  * This method will get product Offering category
  */
@Override
public String getProductOfferingCategory()
{  String productOfferCatagory = null;
   ApOffer apOffer = this.getOffer();
   PcCatalogItem pcCatalogItem = apOffer.getCatalogItem();
   // The offer's catalog item is cast to ProductOfferDefinition. A null category gives a null
   // result.
   ProductOfferDefinition   productOffer = (ProductOfferDefinition) pcCatalogItem;
   OfferCategoryTP.OfferCategory offerCatagory =  productOffer.getofferCategory();
   if(offerCatagory!= null)
   {
	   productOfferCatagory = offerCatagory.getCode();
   }
   else
   {
	   if(_log.canLogInfo())
	   {
		   _log.info("Offer does not have any categories defined");
	   }
   }	
   return productOfferCatagory;
	
}

@Override
public String countAttributeValue(String attributeName)
{
	// Counts attributes whose name contains the trimmed attributeName and whose value is set. The
	// count is returned as a string, "0" when there are none.
	int count=0;
	String attributeFullName = null;
	List<Apattribute> attributeList = this.getAllAttributes();
	Iterator itr = attributeList.iterator();
	while (itr.hasNext())
	{
		Apattribute attribute = (Apattribute) itr.next();
	    if (attribute != null && attributeName!= null)
	    {
	    	attributeFullName = attribute.getName();
	    	// The else below pairs with the inner if. It logs only when the name matches but the
	    	// value is null.
	    	if (attributeFullName.contains(Utils.trim(attributeName)))
                if (attribute.getAtrVal() != null)
                count++;
	    	    else
                {
	    	    if (_log.canLogInfo())
                {
	    	        _log.info("Value is not populated on " + attributeFullName + " for the component");
                }
                }
        }
	}
	// This log fires whenever nothing was counted, including when matching attributes exist but
	// are all empty.
	if(count == 0)
    {
		if(_log.canLogInfo())
        {
		_log.info(attributeName+" does not exist on the component");
        }
    }
	return "" + count;
	
	
}
public String getBOAttributeValue(String billingOfferName, String attributeName)
{
	List<ApItem> subComponentList = this.getAllComponents(APStatusTP.AC);
	ApItem subComponent;
	Iterator itr;
	PcCatalogItem catalogItem;
	String attributeValue = null;
	itr = subComponentList.iterator();
	while (itr.hasNext())
	{
		subComponent = (ApItem)itr.next();
	    if (subComponent != null &&
	    		("PP".equals(subComponent.getCatalogItem().getitemType().getCode())))
	    {
	    	catalogItem = subComponent.getCatalogItem();
	    	// The first PP component that yields a non-null value wins.
	    	attributeValue = RulesImplementationImpl.getInstanceImpl().getBOAttributeValue(catalogItem, billingOfferName, attributeName);
	    	if (attributeValue != null)
	    		break;
	    }
	}
	
	if(attributeValue == null )
    {
        if(_log.canLogInfo())
        {
            _log.info(" Value does not populated on the attribute or attribute name does not exist on billing offer ");
        }
    }
	// A value of "0" is treated as not set and returned as null.
	if("0".equals(attributeValue))
    {
		return null;
    }
	else
    {
		return attributeValue;
    }
}

@Override
public String getComunaAddressValue()
{  
	return RulesImplementationImpl.getInstanceImpl().getComunaAddressValue(this);
}

@Override
public int calculateDuration(String dateAttributeName, String durationType)
{
    Date attributeDate = null;
    List<Apattribute> attributeList = this.getAllAttributes();
    Iterator itr= attributeList.iterator();
    // -1 means no date attribute with exactly that name exists, or its value is null.
    int difference = -1;
    try
    {
        while (itr.hasNext())
        {
            Apattribute attribute =(Apattribute) itr.next();
            // Only date attributes are considered, and the first exact name match is used.
            if (attribute.isDateAtr() && dateAttributeName.equals(attribute.getName()))
            {
                attributeDate = attribute.getDateValue();
                break;
            }
        }
        if(attributeDate != null)
        {
            difference = RulesImplementationImpl.getInstanceImpl().
                calculateDuration(attributeDate, durationType);
        }
        else
        {
            if (_log.canLogInfo())
            {
                _log.info("Attribute name does not exist on the calling component or its value is not populated");
            }
        }
        return difference;
    }finally{
        // The finally block sees the value about to be returned, so a -1 is also recorded for rule
        // display.
        if (RulesImplementation.isDisplayRuleMessages()) {
            List inpArg = new ArrayList();
            inpArg.add(dateAttributeName);
            inpArg.add(durationType);
            RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("ApTechImpl.calculateDuration", difference, inpArg);  
        }
    }
}

@Override
public int calculateDuration(Date dateValue, String durationType)
{	
	return RulesImplementationImpl.getInstanceImpl().
		calculateDuration(dateValue, durationType);
}

@Override
public String countValueChangedSubComp(String attributeName)
{
	int count=0;
	List<ApTechImpl> subComponentList = this.getComponents(APStatusTP.AC);
	ApTechImpl subComponent;
	Iterator itr;
	itr = subComponentList.iterator();
	while (itr.hasNext())
	{
		subComponent = (ApTechImpl) itr.next();
	    if (subComponent != null)
	    {
	    	// Each sub-component returns its count as a string; here it is parsed back and summed.
	    	int subCount = Integer.parseInt(subComponent.countValueChanged(attributeName));
	    	count += subCount;
	    }
	}
	return ""+count;
}

@Override
public String countValueChanged(String attributeName)
{
	int count=0;
	List<Apattribute> attributeList = this.getAllAttributes();
	Iterator itr= attributeList.iterator();
	while (itr.hasNext())
	{
		Apattribute attribute = (Apattribute) itr.next();
	    if (attribute.getName().contains(attributeName))
	    {
	    	String attributeValue = attribute.getValueAsString();
	    	// Compares against the previous version of this item. With no previous version,
	    	// nothing is counted.
	    	ApItem previousItem = (ApItem)this.getPreviousVersion();
	    	if (previousItem != null)
	    	{
	    		String oldAttributeValue =previousItem.getAttribute(attribute.getName()); 
	    		if (!Utils.isNullOrEmpty(attributeValue) && !Utils.isNullOrEmpty(oldAttributeValue) && 
		    			!attributeValue.equals(oldAttributeValue) )
		    	{
		    		count++;
		    	}
	    	}
	    }			
	}
	return ""+count;
}

@Override
public String calculateHighest(String dynProperty)
{
	List subComponentList = this.getAllChildrens();
	ApItem subComponent;
	Iterator itr;
	PcCatalogItem catalogItem;
	itr = subComponentList.iterator();
	int integerAttributeValue;
	// Starting at -1 means no value seen yet. The result is null when the highest value is 0 or
	// below or no PP child has the property, so 3 and 7 give "7" while a lone 0 gives null.
	int maxValue = -1;
	while (itr.hasNext())
	{
		subComponent = (ApItem)itr.next();
		if (subComponent != null &&
			("PP".equals(subComponent.getCatalogItem().getitemType().getCode())))
		{
			catalogItem = subComponent.getCatalogItem();
			String dynPropValue = RulesImplementationImpl.getInstanceImpl().getDynamicPropertyValue(catalogItem, dynProperty);
			if (dynPropValue != null)
			{
				// A non-numeric property value throws NumberFormatException.
				integerAttributeValue = Integer.parseInt(dynPropValue); 
				if (integerAttributeValue >= maxValue)
					maxValue = integerAttributeValue;
			}
		}
	}
	if (maxValue <= 0 )
		return null;
	return ""+maxValue;
}
@Override

public String getProductOfferingID()
{

	return RulesImplementationImpl.getInstanceImpl().getProductOfferingID(this);
	
}

@Override
public String getOldProductOfferingID()
{
	
	return RulesImplementationImpl.getInstanceImpl().getOldProductOfferingID(this);
	
}

@Override
public String getBOByDynProp(String propertyName, String attributeValue, boolean isCaptionToReturn) {

	String billingOfferIdOrCaption = null;
	boolean check = false;
	// Searches the sub-associations for rules. getBOByDynamicProp below searches all children
	// instead.
	List subComponentList = this.getSubAssociationsForRules();
	billingOfferIdOrCaption = RulesImplementationImpl.getInstanceImpl().getBOByDynamicPropertyName(subComponentList, propertyName, attributeValue,
																									isCaptionToReturn);
	return billingOfferIdOrCaption;  
	
}

@Override
public String getBOByDynamicProp(String propertyName, String attributeValue, boolean isCaptionToReturn) {

	String billingOfferIdOrCaption = null;
	boolean check = false;
	List subComponentList = this.getAllChildrens();
	billingOfferIdOrCaption = RulesImplementationImpl.getInstanceImpl().getBOByDynamicPropertyName(subComponentList, propertyName, attributeValue,
																									isCaptionToReturn);
	return billingOfferIdOrCaption;  
	
}

@Override
public String getBillingOfferID(String billingOfferName){

	String billingOfferId = null;
	List<ApItem> subComponentList = this.getSubAssociationsForRules();
	Iterator itr = subComponentList.iterator();
	ApItem subComp;
	while (itr.hasNext()){
		subComp = (ApItem) itr.next();
		// Returns the id of the first PP sub-association whose caption equals billingOfferName, or
		// null with an info log when there is none.
		if (("PP".equals(subComp.getCatalogItem().getitemType().getCode()) &&
				billingOfferName.equals(subComp.getCatalogItem().getcaption()))){
			billingOfferId = subComp.getCatalogItem().getcId();
			break;
		}
	}
	
	if(billingOfferId == null ){
		if(_log.canLogInfo())
			_log.info("Billing offer does not exist");
	}	
	return billingOfferId;
}
@Override
public String getPODynProp(String dynamicProperty){
	
	ApItem mainComponent = null ; 
	PcCatalogItem offerCatalog = null ; 
	String dynamicPropertyValue = null ; 
	mainComponent = getMainItem();
	// A main item must exist. The result is null when it has no offer.
	if (mainComponent.getOffer() !=null){
		offerCatalog = mainComponent.getOffer().getCatalogItem();
		dynamicPropertyValue = RulesImplementationImpl.getInstanceImpl().getDynamicPropertyValue(offerCatalog, dynamicProperty) ; 
	}
	
	return dynamicPropertyValue;
	
}
@Override
public void displayDynamicPropertyAttr(String attributeName, String maxNumber, String numberToshow, boolean isHide){
     
        // Both numbers are parsed first. Non-numeric text throws NumberFormatException before
        // anything is shown.
        int numToDisplay = Integer.parseInt(numberToshow);
        int maxNum = Integer.parseInt(maxNumber);
        List<Apattribute> attributeList = this.getAllAttributes();
        
        String attributeFullName = null;
        // Nothing is shown unless the component has more attributes in total than numberToshow.
        if (attributeList.size() > numToDisplay){
                if (!isHide){
                        Iterator itr = attributeList.iterator();
                        while (itr.hasNext()){
                                Apattribute attribute = (Apattribute) itr.next();
                                if (attribute != null){ 
                                        attributeFullName = attribute.getName();
                                        if (attributeFullName.contains(attributeName)){
                                                // Makes the first numberToshow matching attributes
                                                // visible, in list order. With 2 to show and matches
                                                // A1, A2, A3, only A1 and A2 are made visible.
                                                numToDisplay--;
                                                if(numToDisplay >= 0){
                                                	makeAttributeVisible(attributeFullName);
                                                }
                                        }
                                }
                        }
                }
                else{
                        int numToHide  = maxNum - numToDisplay ;
                        for (int i = attributeList.size() -1 ; i >= 0 ; i-- ){
                                
                                Apattribute attribute = attributeList.get(i);
                                if (attribute != null){
                                    attributeFullName = attribute.getPcItemProperty().getPropertyName();
                                    if (attributeFullName.contains(attributeName)){
                                        numToHide--;
                                        if (numToHide >= 0){
                                        }
                                }
                        }
                }
                
        }
}
else{
    if(_log.canLogInfo())
        {
        _log.info("Range Attributes are less than the max number ");
        }
}
}

@Override
public String getMinAvailableAttributeValue(String componentName, String attributeName)
{
	ApTechImpl parentAP = (ApTechImpl) getParent();
	List<RuleAuxMethodsInterface> subComponentList = parentAP.getComponents(APStatusTP.AC);
	
	// The TreeSet keeps the used values sorted in ascending order, with duplicates merged.
	Set<Integer> allAttributeValues = new TreeSet<Integer>();
	ApItem subComponent;
	Iterator itr;
	Integer attrIntValue = null;
	int nullValue = 0;
	int count = 0;
	itr = subComponentList.iterator();
	while(itr.hasNext())
	{
		subComponent = (ApItem) itr.next();
		if (componentName.equals(subComponent.getCatalogItem().getcaption()))
		{
			String attrValue = subComponent.getAttribute(attributeName);
			if (attrValue != null)
			{
				// Matching components must hold integer values; other text throws
				// NumberFormatException.
				attrIntValue = Integer.parseInt(attrValue);
				allAttributeValues.add(attrIntValue);
			}
			else
				nullValue++;
		}
		// count includes every active component of the parent, whether or not its caption matches.
		count ++;
	}
	return RulesImplementationImpl.getInstanceImpl().getMinAvailableAttributeValue(allAttributeValues, count, nullValue);
}

@Override
public ApItem getLatestChildByName(String componentName)
{
	return (ApItem) RulesImplementationImpl.getInstanceImpl().getLatestChildByName(this, 
																				   componentName);
	
}

@Override
public String getCalculateTwoValues(String attributeName1, String attributeName2) {
	
	String attributeValue1 = getAttribute(attributeName1);
	String attributeValue2 = getAttribute(attributeName2);
	return RulesImplementationImpl.getInstanceImpl().getCalculateTwoValues(attributeValue1, attributeValue2);
}


@Override
public boolean verifyNumberUniqueness(String serviceType){
	
	List<ApItem> childCompList = this.getComponents(APStatusTP.AC);
	Iterator itr = childCompList.iterator();
	ApTechImpl subComp;	
	List<String> attributeValues = new ArrayList<String>();
		
	while (itr.hasNext())
	{	
		subComp = (ApTechImpl) itr.next();
		if ("ADDITIONAL_GROUP".equals(subComp.getCatalogItem().getcaption()))
		{
			ApTechImpl additionalFnF = subComp.getComponentByServiceType(serviceType);
			attributeValues.addAll(additionalFnF.getAttributeByIndex("F&F_Number"));
		}
		
		if ("IN_PLAN_GROUP".equals(subComp.getCatalogItem().getcaption()))
		{
			ApTechImpl inPlanFnF = subComp.getComponentByServiceType(serviceType);
			attributeValues.addAll(inPlanFnF.getAttributeByIndex("F&F_Number"));
		}
	}
	return RulesImplementationImpl.getInstanceImpl().verifyNumberUniqueness(attributeValues);
}
public ApTechImpl getComponentByServiceType(String serviceType){
	List<ApItem> childCompList = this.getComponents(APStatusTP.AC);
	Iterator itr = childCompList.iterator();
	ApTechImpl subComp;
	ApTechImpl resultingComponent = null;
	while (itr.hasNext())
	{
		subComp = (ApTechImpl) itr.next();
		// Returns the first active direct component with that service type code, or null with an
		// info log when there is none.
		if (serviceType.equals(subComp.getserviceType().getCode()))
		{
			resultingComponent = subComp;				
			break;
		}
	}
	if(resultingComponent == null && _log.canLogInfo())
	{
		_log.info("The component does not exist with the service type " + serviceType);
	}
	
	return resultingComponent;

}
public List<String> getAttributeByIndex(String indexOfString){
	List<String> attributeValues = new ArrayList<String>();
	List<Apattribute> attributeList = this.getAllAttributes();
	Iterator itr = attributeList.iterator();
	while(itr.hasNext())
	{
		Apattribute attribute = (Apattribute) itr.next();
		// Matches on a substring of the attribute name. Values are added as they are, null
		// included, in attribute order.
		if (attribute.getName().contains(indexOfString))
		{
			attributeValues.add(attribute.getValueAsString());
		}
	}
	return attributeValues;
}

@Override
public boolean isOAReasonCodeIn(String reasonCodesWithDelimeter){
	return RulesImplementationImpl.getInstanceImpl().isOAReasonCodeIn(this,
																	  reasonCodesWithDelimeter);
}
@Override
public boolean startsWith(String attributeName, String attributeValueIndex){
	String attributeValue = getAttribute(attributeName);
	return RulesImplementationImpl.getInstanceImpl().startsWith(attributeValue,attributeValueIndex);
}

@Override
public boolean isValueChangedInOA(String iAttributeName){
		String iAttrValue = getAttribute(iAttributeName);
		boolean check = false;
		// A missing value gives false without calling the delegate.
		if (iAttrValue != null){
				check = RulesImplementationImpl.getInstanceImpl().isValueChanged(this,iAttributeName,iAttrValue);	
		}
		else{
			if(_log.canLogInfo()){
				_log.info(iAttributeName+" does not exist or value is not populated.");
			}
		}
		return check;
		
}


@Override
public ListSet getChildByServiceTypeGroup(String serviceGroupName) {

	// Depth-first: this item comes first when its own service type belongs to the group, followed
	// by matches found under each active CN association.
	ListSet returnList = new TypedListSet(ApTechImpl.class);
	DynServiceTypeTP.DynServiceType serviceType = this.getItemVal().getServiceTypeVal();
	if (UtilsImpl.getInstance().isBelongToGroup(serviceGroupName, Utils.strCast(serviceType))) {
		returnList.add(this);
	}
	// All the Children
	ListSet associations = new ProtectableListSet(
			this.getAssociations(true, EpiCollections
					.singletonTypedList(
							AssociationTypeTP.AssociationType.class,
							AssociationTypeTP.CN), 
							new TypedList(
							Role.class), new TypedList(
									CatalogItemTypeTP.CatalogItemType.class), null, APStatusTP.AC));
	ApTechImpl subordinate = null;
	for (Iterator itr = associations.iterator(); itr.hasNext();) {
		RuleAuxInterface association = (RuleAuxInterface) itr.next();
		if (association.getSubordinateItemExt() instanceof ApTechImpl) {

			subordinate = (ApTechImpl) association.getSubordinateItemExt();
			ListSet componentsSubList = subordinate.getChildByServiceTypeGroup(serviceGroupName);
			if (!componentsSubList.isEmpty()) {
				returnList.addAll(componentsSubList);
			}
		}
	}

	return returnList;

}

/**
 * Get numbers for In Plan and A Frend Member
 * 
 * @return numbers of In Plan and A Frend Member attributes for AMX
 */
@Override
public TypedList getFNFNumbers() {
	TypedList numbersList = new TypedList(FNFNumber.class);
    Apattribute currentAttr = null;
    String attrName = null;
    String number = null;
    FNFNumber fnfNumber = null;
    String nonExistingNum = "";

    ListSet allApItemAttr =  this.getAllAttributes();

   final Iterator iterAttr = allApItemAttr.iterator();
    while(iterAttr.hasNext()) {
        currentAttr = (Apattribute)iterAttr.next();
        if(currentAttr == null) {
            continue;
        }
        attrName = currentAttr.getName();
        if(attrName == null) {
            continue;
        }
        // Only attributes whose name starts with F&F_Number are used. Null, "unknown" and empty
        // values are skipped.
        if(attrName.startsWith("F&F_Number")) {
            number = currentAttr.getValueAsString();
            if(number == null || "unknown".equals(number) || number.equals(nonExistingNum)) {
                continue;
            }
            fnfNumber = new FNFNumber();
            fnfNumber.setnumber(number);
            numbersList.add(fnfNumber);
        }
    }
    return numbersList;
}

public boolean isNewInCurrentOrderAction() {
	boolean isNewInCurrentOrderAction = false;
	boolean newItem = isFirstVersion();
	String status = getStatus();
	
	// New means first version, status AC, and the same order action as the main item.
	if (newItem && APStatusTP.AC.getCode().equals(status)) {
		isNewInCurrentOrderAction = isCurrentOAEqualsMainItemOA();
	}	
	return isNewInCurrentOrderAction;
}

/**
 * This method returns true when order action of current item is the same as order action of  main item.
 * 
 * @return boolean
 */
public boolean isCurrentOAEqualsMainItemOA() {
	boolean isCurrentOAEqualsMainItemOA = false;
	ApItem mainItem = getMainItem();
	String orderUnitID = getOrderActionId();
	String currentOrderUnitID = mainItem.getOrderActionIdVal();
        
	// False when the main item's order action id is empty. A main item must exist.
	if (Utils.isNotEmpty(currentOrderUnitID) && currentOrderUnitID.equals(orderUnitID)) {
		isCurrentOAEqualsMainItemOA = true;
	}
	
	return isCurrentOAEqualsMainItemOA;
}

/*
 * Return the info regarding removed in current order action
 */
public boolean isRemovedInCurrentOrderAction() {
	boolean isRemovedInCurrentOrderAction = false;
	String status = getStatus();
	
	// Removed means status CE plus the same order action as the main item.
	if (APStatusTP.CE.getCode().equals(status)) {
		isRemovedInCurrentOrderAction = isCurrentOAEqualsMainItemOA();
	}	
		
	return isRemovedInCurrentOrderAction;
}
@Override
public boolean shouldMsisdnBeEditable(){
	return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).shouldMsisdnBeEditable(this);
}

@Override
public String intToString(int attributeValue){
	return ""+attributeValue;
}

@Override
public int stringToInt(String attributeValue){
	// Null or non-numeric input throws NumberFormatException.
	return Integer.parseInt(attributeValue);
}
@Override
public boolean isValueChangedFromTo(String iAttributeName,String oldValue, String newValue){
        String iAttrValue = getAttribute(iAttributeName);
        boolean check = false;
        // The delegate runs only when the current value equals newValue; otherwise the result is
        // false. newValue must not be null.
        if (iAttrValue != null && newValue.equals(iAttrValue)){
        		check = RulesImplementationImpl.getInstanceImpl().isValueChangedFromTo(this,iAttributeName,oldValue,iAttrValue);    
        }
        else{
            if(_log.canLogInfo()){
                _log.info(iAttributeName+" does not exist or value is not populated.");
            }
        }
        return check;
    
}
/**
*copy SPS_ID in sps attribute which is already present in AP_ITEM to SPS attribute in equipment component
*/
@Override
public void copySPSToEquipment(String equipmentType) {
	String spsId = (String)this.getAttribute("SPS_ID");
	RulesImplementationImpl.getInstanceImpl().copySPSToEquipment(this, 
							spsId, equipmentType);
}


@Override
public void makeAttributeMandatory(final String iAttributeName)
{
    final Apattribute itemAttribute = this.getItemAttribute(iAttributeName);
    if (itemAttribute != null)
    {
        final PcItemProperty itemProperty = itemAttribute.getItemProperty();
        if (itemProperty != null) 
        {
            itemProperty.setisMandatory(BooleanValTP.TRUE);
        }
    }
    else
    {
        if(_log.canLogInfo())
        {
        _log.info(iAttributeName +" is not valid OR ApItem does not exist");
        }
    }
}

@Override
public Date calculateDateWithString(Date attrDate, String duration){
	return RulesImplementationImpl.getInstanceImpl().calculateDateWithString( attrDate, duration);
}

@Override
public RuleAuxMethodsInterfaceImpl getProductInOrderByNameImpl(String productCID){
	return (RuleAuxMethodsInterfaceImpl)super.getProductInOrderByName(productCID);
}

@Override
public RuleAuxMethodsInterfaceImpl getChildByNameImpl(String iCaption){
	return (RuleAuxMethodsInterfaceImpl)super.getChildByName(iCaption);
}

@Override
public RuleAuxMethodsInterfaceImpl getReferencedParentByNameImpl(String iCaption){
	return (RuleAuxMethodsInterfaceImpl)super.getReferencedParentByName(iCaption);
}

@Override
public RuleAuxMethodsInterfaceImpl getReferencedParentByTypeImpl(String iTemplate){
	return (RuleAuxMethodsInterfaceImpl)super.getReferencedParentByType(iTemplate);
}

@Override
public RuleAuxMethodsInterfaceImpl getProductInOfferByNameImpl(String productCID){
	return (RuleAuxMethodsInterfaceImpl)super.getProductInOfferByName(productCID);
}
@Override
public String getPreviousAttributeValue(String iAttributeName){
		return RulesImplementationImpl.getInstanceImpl().getPreviousAttributeValue(this,iAttributeName);
}

@Override
public RuleAuxMethodsInterface getPPByName(String iPricePlanName)
{
	RuleAuxMethodsInterface subComp = null;
	List subComponentList = this.getSubAssociationsForRules();
	Iterator itr = subComponentList.iterator();
	while (itr.hasNext())
	{
		RuleAuxMethodsInterface child = (RuleAuxMethodsInterfaceImpl)itr.next();
		if (child != null &&
			("PP".equals(((ApItem)child).getCatalogItem().getitemType().getCode())) &&
			iPricePlanName.equals(((ApItem)child).getCatalogItem().getcaption()))
		{
			subComp = child;
			break;
		}
	}
	if (subComp == null && _log.canLogInfo())
	{
		_log.info(iPricePlanName + " is not exist on the current component");
	}
	return subComp;
}

@Override
public String getBillingOfferIDForCurrentPP()
{
	String billingOfferId = null;
	List<ApItem> subComponentList = this.getSubAssociationsForRules();
	Iterator itr = subComponentList.iterator();
	ApItem subComp;
	while (itr.hasNext())
	{
		subComp = (ApItem) itr.next();
		// Only PP sub-associations whose price plan type is "BS" are considered.
		if (subComp != null &&
			("PP".equals(subComp.getCatalogItem().getitemType().getCode())) &&
			"BS".equals(((PcPricePlan)((ApPricePlan)subComp).getCatalogItem()).getpricePlanType().getCode()))
		{
			billingOfferId = subComp.getCatalogItem().getcId();
			break;
		}
	}
	
	if(billingOfferId == null )
	{
		if(_log.canLogInfo())
		{
			_log.info("Billing offer does not exist");
		}
	}	
	return billingOfferId;
}	

public boolean isAMXNumber() {
	return RulesImplementationImpl.getInstanceImpl().isAMXNumber(this);

}

@Override
public RuleAuxMethodsInterface getSubComponentWithCaption(String caption) 
{
	Iterator iter;
	ApItem subApItem = null;
	ApItem item;
	
	iter = ((ApItem)this).getAllComponents(APStatusTP.AC).iterator();
	
	while (iter.hasNext()){						
	
		item = (ApItem) iter.next();
		
		// Exact caption match; the first active component wins, and null is returned when there is
		// none.
		if (item.getCatalogItem().getcaption().equals(caption)){
		    subApItem = item;
		    break;
		}
	}
	return subApItem;
}

@Override
public String getPreviousPropertyValue(String dynamicPropertyName){
    return RulesImplementationImpl.getInstanceImpl().getPreviousPropertyValue(this, dynamicPropertyName);
}

@Override
public String concatenateAttributes(String subStringOfAttrName) {
	List<ApItem> subComponentList = this.getSubAssociationsForRules();
	Iterator itr = subComponentList.iterator();
	ApItem subComp;
	String resultValue;
	String concatenateString ="";
	while (itr.hasNext())
	{
		subComp = (ApItem) itr.next();
		resultValue = concatenateStringOnComponent(subComp,subStringOfAttrName);
		if(resultValue != null)
		{
			 concatenateString = concatenateString + resultValue;
		}		
	}
	// strip the trailing separator
	if (!concatenateString.isEmpty())
	{
		// Removes the "-" that concatenateStringOnComponent leaves after the last value. For
		// "912345678-" and "55-" the result is "912345678-55".
		concatenateString =concatenateString.substring(0, concatenateString.length() - 1);
	}

	return concatenateString;
}

@Override
public String getBODynamicPropertyValue(String dynPropName){
	String dynPropValue=null;
	//check for the dynamic property on the component itself.
	dynPropValue = getDynamicPropertyValue(dynPropName);
	if("PCRF_ID".equals(dynPropName)){
		_log.info("Enter ApTechImpl.getBODynamicPropertyValue()");
	}
	// The component's own PP children are searched first. Only when they give nothing are the
	// non-PP children searched, each through its own PP children.
	if(null==dynPropValue)
	{
		List<ApItem> subComponentList = this.getSubAssociationsForRules();
		ApItem subComp;
		Iterator itr = subComponentList.iterator();
		while(itr.hasNext()){
			subComp  = (ApItem)itr.next();
	        if (subComp != null && !("PP".equals(subComp.getCatalogItem().getitemType().getCode())))
	        {
	        	dynPropValue = ((ApTechImpl) subComp).getDynamicPropertyValue(dynPropName);
	        	if(dynPropValue!=null)
	        	{
	        			break;
	        	}
	        }		
		}
     if(dynPropValue == null){
		if (_log.canLogInfo()){
			_log.info(dynPropName+" does not exist on the calling component's tree!!");
		}
     }
	return dynPropValue;
	}
	else
	{
		return dynPropValue;
	}
}


@Override
public String getInPlanFNFList(String delimeterCallType){
	// Builds one entry per grandchild that holds F&F values: the delimiter, the "FnF InPlan Call
	// Type" property, a comma, the numbers, then a colon.
	List<ApItem> subComponentList = this.getSubAssociationsForRules();
	Iterator itr = subComponentList.iterator();
	ApItem subComp;
	String subStr;
	StringBuilder finalString = new StringBuilder();
	String finalConcatenateString =null;
	while (itr.hasNext())
	{
		subComp = (ApItem) itr.next();
		if(subComp !=null){
			List<ApItem> subCompList = subComp.getSubAssociationsForRules();
			Iterator subItr = subCompList.iterator();
			while(subItr.hasNext()){
				ApItem subComponent = (ApItem)subItr.next();
				subStr=  concatenateStringOnComponent(subComponent,"F&F");
				if (subStr != null)
					{
						// concatenateStringOnComponent ends every number with "-". After this
						// replace, every number in the entry, including the last one, ends with a
						// comma.
						subStr = subStr.replaceAll("-", ",");
						String callTypeDynAtr =  RulesImplementationImpl.getInstanceImpl().
								getDynamicPropertyValue(subComponent.getCATALOG_ITEM(), "FnF InPlan Call Type");
						finalString.append(delimeterCallType);
						finalString.append(callTypeDynAtr);
						finalString.append(",");
						finalString.append(subStr);
						finalString.append(":");
					}		
			}		
		}
	}
	if(!Utils.isNullOrEmpty(finalString.toString()))
	{
		finalConcatenateString = finalString.toString();
		// Drops only the trailing ",:" of the last entry; inner entries keep theirs. Example:
		// delimiter "D", call type "T" and one number "912345678" give "DT,912345678,:", which
		// becomes "DT,912345678".
		finalConcatenateString = finalConcatenateString.substring(0, finalConcatenateString.length() -2);
	}
	else
	{
	 // With no F&F values at all, the fixed value V_ONNETMOBILE is returned instead of an empty
	 // string.
	 finalConcatenateString = "V_ONNETMOBILE";
	}
	return finalConcatenateString;	
}



public String concatenateStringOnComponent(ApItem subComp ,String subStringOfAttrName) {
		
		// Collects every non-empty value of the attributes whose name contains the given text,
		// each followed by "-". Returns null, not an empty string, when nothing was collected.
		StringBuilder concatenateString = new StringBuilder();
		String finalConcatenateString = null;

		List<Apattribute> attributeList = subComp.getAllAttributes();
		Iterator itr = attributeList.iterator();
		while (itr.hasNext()) {
			Apattribute attribute = (Apattribute) itr.next();

			if (attribute != null
					&& attribute.getName().contains(subStringOfAttrName)) {
			    	String	attributeValue = attribute.getValueAsString();
					if (attributeValue != null
							&& !attributeValue.equals("")) {
						// An 8-character value gets a leading "9", so "12345678" becomes
						// "912345678-". A 9-character value is kept as it is.
						if(null != attributeValue && attributeValue.length() == 8){
							attributeValue = "9"+attributeValue;
						}
						attributeValue = attributeValue + "-";
						concatenateString.append(attributeValue);
					}
				}	
		    }	
		if(!Utils.isNullOrEmpty(concatenateString.toString()))
		{
			finalConcatenateString = concatenateString.toString();
		}
		return finalConcatenateString;
   }

@Override
public String getUserRegion() {

	return ((RulesImplementationImpl) 
            RulesImplementationImpl.getInstance()).getUserRegion();
}

@Override
public String getCustomerRegion() {
	
	// A main item must exist.
	return ((RulesImplementationImpl) 
            RulesImplementationImpl.getInstance())
            .getCustomerRegion(this.getMainItem().getCustomerIdVal());
}

/**This method will return True if the Customer wants as CE as Deposit is Returned.
*/
@Override
public boolean isCERetunedDeposit() {

	return ((RulesImplementationImpl) 
            RulesImplementationImpl.getInstance()).isCERetunedDeposit(this.getOrderActionId());
}

public ApItem getLastVerionByOATypes(List<String> actionTypeList) {
    // A null or empty list returns null without walking the versions.
    if ((actionTypeList == null) || actionTypeList.isEmpty())
    {
        return null;
    }
    OaNameGroup oaNameGroup =  OaNameGroup.getInstance();
    // The walk starts at the previous item, so this version is never returned.
    ApItem preVersion =(ApItem) this.getPreviousItem();
    while (preVersion != null )
    {
        ActionTypeTP.ActionType oaType = preVersion.getOrderActionType();
        APStateTP.APState state = preVersion.getVersionStateVal();
        // Returns the newest earlier version that is assigned (AS) and whose order action type is
        // in one of the listed groups, or null when there is none.
        if (state == APStateTP.AS && oaNameGroup.isOATypeInGroup(actionTypeList, oaType) )
        {
            break;
        }
        preVersion = (ApItem) preVersion.getPreviousItem();
    }
    return preVersion;

}


public ErrorCode getSuspRemainingResetDate(DateHolder dateH){

//Need to inspect Provide , Re-establish and Change of ownership OrderActions to get the info about Created Date

List<String> cycleRefillListGroup = Arrays.asList("Provide","Reestablish","ChangeOwnership");
// These names are matched against order action groups through OaNameGroup.isOATypeInGroup.
ApTechImpl lastMainItem = (ApTechImpl)this.getLastVerionByOATypes(cycleRefillListGroup);


    if (lastMainItem != null ){
        Date activationDate = lastMainItem.getProvisioningDateVal();    
        if (activationDate != null)
        {
            // dateH is written only on success. On error it keeps whatever value the caller put in
            // it.
            dateH.value = activationDate;
            return ErrorCode.successCN;
        }
    }

    return ErrorCode.errorCN;

}

public Date getCloseSuspRemainingResetDate(Date iDate, boolean previous){
    
    // The reset date is the activation date moved by whole years.
    DateHolder dateH = new DateHolder();

    ErrorCode status = this.getSuspRemainingResetDate(dateH);

    if (status == ErrorCode.successCN){
        // Moves forward one year at a time while compareDate(iDate, candidate) returns 1. With
        // previous set, the result is then taken one year back.
        while(DateTime.compareDate(iDate,dateH.value) == 1){
            DateTimeImpl.addYears(dateH, 1);
        }
        if(previous){
            DateTimeImpl.addYears(dateH, -1);
        }
        return dateH.value;
    }
    // Returns null when no earlier assigned Provide, Reestablish or ChangeOwnership version with a
    // provisioning date is found.
    return null;
}

public Date getLastSuspendDate(){

    // Searches the main item's versions, not this component's.
    ApTechImpl mainItem = (ApTechImpl) this.getMainItem();
    if ( mainItem == null ){
        log.error("getSuspendStartDate() --> can't retrieve main item");
        return null;
    }

    
    List<String> suspendListGroup = Arrays.asList("Suspend");
    ApTechImpl lastMainItem = (ApTechImpl)mainItem.getLastVerionByOATypes(suspendListGroup);

    if (lastMainItem != null ){
        return lastMainItem.getProvisioningDateVal();
    }
    else{
        return null;
    }
}

public Date getLastResumeDate(){
    ApTechImpl mainItem = (ApTechImpl) this.getMainItem();
    if ( mainItem == null ){
        log.error("getSuspendStartDate() --> can't retrieve main item");
        return null;
    }

    // Same as getLastSuspendDate, but for the Resume group.
    List<String> suspendListGroup = Arrays.asList("Resume");
    ApTechImpl lastMainItem = (ApTechImpl)mainItem.getLastVerionByOATypes(suspendListGroup);

    if (lastMainItem != null ){
        return lastMainItem.getProvisioningDateVal();
    }
    else{
        return null;
    }
}

@Override
public int numberOfDaysToExtended(){
	return ((RulesImplementationImpl) 
            RulesImplementationImpl.getInstance()).numberOfDaysToExtended(this);
	}

	/**
	 * This method returns string building using all services(delimiter is ~) status and comma separated service component alias names
	 * 
	 * @param commaSeparatedServices containing service names
	 * @return String
	 */
	@Override
	public String getServicesStatusString(String commaSeparatedServices) {
		// A null status passes components of every status.
		return RulesImplementationImpl.getInstanceImpl().getServicesStatusString(this.getAllComponents(null),
				commaSeparatedServices);
	}
	
	public ApItem getComponentByCaptionWithAllStatus(final String mCaption)
    {
        ApItem captionApItem = null;

        // The match ignores case and covers components of every status. This item itself is
        // returned when the caption equals its own. A null caption searches but matches nothing,
        // so null comes back.
        if((null == mCaption) || (!mCaption.equalsIgnoreCase(this.getCatalogItem().getCaptionVal())))
        {
            List<ApTechImpl> componentList = this.getAllComponents(null);
            for(final Iterator<ApTechImpl> iter = componentList.iterator(); iter.hasNext();)
            {
                final ApTechImpl component = iter.next();
                if((null != mCaption) && (mCaption.equalsIgnoreCase(component.getCatalogItem().getCaptionVal())))
                {
                    captionApItem = component;
                    break;
                }
            }
        }
        else
        {
            captionApItem = this;
        }
        return captionApItem;
    }
	
	public static ApItem getLastAssignedVersion( List<ApItem> apItems )
	{
	    // Takes the first item flagged as the last version. If none is flagged, the result is
	    // null.
	    ApItem mainItem = null;

		// Get the last version for the main item
        for ( ApItem apItem : apItems )
        {
            if ( apItem.isLastVersion() )
            {
                mainItem = apItem;
                break;
            }
        }
        	
        // Walk back to the last assigned version; null if none is assigned
        while ( null != mainItem && mainItem instanceof ApTechImpl && !((ApTechImpl)mainItem).isAssignedVersion() ) 
        {
        	// Get the previous version
            mainItem = mainItem.getPreviousItem(); 
        }
        
		return mainItem;
	}
	
	/**
	 * Returns true if the product is an assigned version
	 */
	public boolean isAssignedVersion() {
		// True only for version state AS.
		boolean isAssigned = true;

		// Check if the version is assigned
		if (this.getVersionStateVal() != APStateTP.AS) {
			isAssigned = false;
		}
		return isAssigned;

	}
	/**
	 * This method will return the last assigned version of the main item of the current component. 
	 * @param 		
	 * @return ApTech Object    - returns the last assigned version of the main item
	 * 							  In case that the main item doesn't exist returns null.
	 */
	public ApItem getLastAssignedMainComponent() {

		// For a component that is not main, the main item is the order action's APITEM_REL. It is
		// null when there is no order action.
		ApItem mainItem = null;
		ApItem mLastASMainItem = null;

		if(this.isMain())
		{
			mainItem = this;
		}
		else
		{
			OmOrderActionImpl mOrderAction = (OmOrderActionImpl)this.getOrderActionVal();
			if (null != mOrderAction)
			{
				mainItem = mOrderAction.getAPITEM_RELVal();
			}	
		}

		if(null != mainItem)
		{
			mLastASMainItem = (ApItem) mainItem.getLastVersion();
		}

		// If mLastASMainItem is null then get the top level component
		if (null == mLastASMainItem) 
		{
			// Falls back to the main item itself when it reports no last version.
			mLastASMainItem = mainItem;
		}

		// Get the last assigned version of the product
		while(null != mLastASMainItem && !((ApTechImpl)mLastASMainItem).isAssignedVersion()) 
		{
			// Every version in the chain must be an ApTechImpl, because the loop condition casts
			// it.
			mLastASMainItem = mLastASMainItem.getPreviousItem();
		}

		return mLastASMainItem;
	}
	
	/**
	 * This method calculates the Product Seniority. (Atleast 2 "assigned" versions should exist w/ valid prov-dates in the chain)
	 * 
	 * @param 		errorH - Error code parameter. 
	 * 				success - if valid
	 * 				error - if does not calculate successfully.
	 * @return Product Seniority - returns the product seniority if valid 
	 * 							   else returns 0 as seniority. errorH should be used in this case.	
	 */
	public int getProductSeniority(ErrorCodeHolder errorH) {

		// Walks the version headers from the last version backwards and adds up day gaps between
		// assigned versions that carry a provisioning date. The result is 0 both for a real zero
		// and for a failed precondition, so callers must read errorH to tell the two apart.
		int productSeniority = 0;		
		Date currProvDate=null;
		Date previousProvDate=null;
		//Perform Pre-condition checks inside this method
		this.validatePreconditions(errorH);
		if (errorH.value == ErrorCode.successCN) {

			ApVersionHeader currentVer = this.getLastVersion().getVersionHeader();
			ApVersionHeader previousAssignedVer = null;

			ActionTypeTP.ActionType action = null;

			// Versions that are not assigned, or have no provisioning date, are passed over and
			// never become the reference for the next gap.
			while (currentVer != null) {
			
				if ((currentVer.getVersionStateVal() == APStateTP.AS) &&
					(null != currentVer.getProvisioningDateVal())){
				    
					// A ceased assigned version ends the walk with the total so far, so time
					// before a cease is never counted.
					if(currentVer.getItemStatusVal() == APStatusTP.CE)
					        return productSeniority;
					    
					// For prepaid offers no days are added, but the walk still runs, so the cease
					// and change-of-ownership stops behave the same. isOfferPrepaid reads this
					// item's main offer, not the visited version, so the answer is the same on
					// every step.
					if(!isOfferPrepaid())
					{
						currProvDate= DateTime.roundTime(currentVer.getProvisioningDateVal());
	
						if(previousAssignedVer!=null)
						{
							// Gap between this assigned version and the newer assigned version
							// visited just before it. Both dates are rounded first, so the time of
							// day does not change the count.
							previousProvDate = DateTime.roundTime(previousAssignedVer.getProvisioningDateVal());
							productSeniority +=DateTime.getDayDiff(currProvDate, previousProvDate); 
						}	
						else
						{
							// The newest assigned version has no newer one to measure against, so
							// it is measured against tomorrow's rounded date.
							DateHolder date = new DateHolder(DateTime.getDate());
							DateTime.addDays(date, 1);
							previousProvDate = DateTime.roundTime(date.value);
							
							productSeniority +=DateTime.getDayDiff(previousProvDate, currProvDate);
						}
					}
					
					action = (ActionTypeTP.ActionType) ActionTypeTP.def.findByCode(currentVer.getActionTypeVal().getCode());
					// A change-of-ownership version adds its own gap and then stops the walk, so
					// versions before it are never counted.
					if(OaNameGroup.getInstance().isChangeOwnershipOA(action))
								return productSeniority;
					
					// Only an assigned, provisioned version becomes the reference for the next
					// gap.
					previousAssignedVer = currentVer;					
				}
				// Get previous version header
				currentVer = currentVer.getPreviousVersionHeader();
			}
		}      
	return productSeniority;
}

	private void validatePreconditions(ErrorCodeHolder errorC) 
	{
		// Starts from success. Each check below can set error on its own, and both checks always
		// run.
		errorC.value = ErrorCode.successCN;
		// product should be main and version 1.0 should have assigned version state
		if (!this.isMain())
		{
			if(log.canLogDebug())
			{
				log.debug("Component is not main, hence returning error.");				
			}
			errorC.value = ErrorCode.errorCN;
		}			    

		// getFirstVersion() must not be null here. The first version must be assigned for the
		// seniority chain to count.
		if (this.getFirstVersion().getVersionStateVal() != APStateTP.AS)
		{
			if (log.canLogDebug())
					log.debug("The first version of associated product is not assigned, hence returning error.");
			errorC.value = ErrorCode.errorCN;
		}
	}
	
	/**
	 * This method will return true if the customer called for cease commitment and its value is valid on this customer.
	 * @return Boolean
	 */
	public Boolean isCommitmentValid() {

		ApItem currAssignedVer = null;
		// Three possible results: null when the check is not required or the item is not main;
		// FALSE when the assigned item cannot be read or is ceased; TRUE otherwise. In this class
		// isCommitmentValidCheckRequired returns false, so null comes back unless a subclass
		// overrides it.
		Boolean isCommitmentValid = null;

		if (isCommitmentValidCheckRequired()) {

			String apId = this.getAPIdVal();
			if (this.isMain()) {

				isCommitmentValid = Boolean.FALSE;

				ErrorCodeHolder statusH = new ErrorCodeHolder();
				currAssignedVer = (ApItem) ApController.getCurrentlyAssignedItem(apId, statusH);

				if (statusH.value == ErrorCode.successCN) {

					if (currAssignedVer != null) {

						if (currAssignedVer.getItemStatusVal() != APStatusTP.CE)
							isCommitmentValid = Boolean.TRUE;
					} else {

						if (_log.canLogDebug()) {							
							_log.debug("ApFilterImpl::isCeaseCommitmentValid - returning false - can not find assigned item for - " + apId);
						}
					}
				} else {					
					if (_log.canLogInfo()) {							
					    _log.info("ApFilterImpl::isCeaseCommitmentValid - returning false - error in retrieving assigned item for - " + apId);
					}
				}
			} else {

				if (_log.canLogDebug()) {							
					_log.debug("ApFilterImpl::isCeaseCommitmentValid - returning null - item is not main - " + apId);
				}
			}
		}
		return isCommitmentValid;
	}

	public boolean isCommitmentValidCheckRequired() {		
		return false;
	}
	
	@Override
	public ApTechImpl getItemValForRuleExp(){
    	return (ApTechImpl) getItemVal().getMainItem();
    }
	
	@Override
	public TypedList getFNFNumbersForRuleExp() {
        return getFNFNumbers();
    }
	
	@Override
	public OmOrderActionImpl getOrderActionForRuleExp(){
		return (OmOrderActionImpl)getOrderActionVal();
	}
	
	public RuleAuxMethodsInterfaceImpl getChildByAttributeForRuleExp( RuleAuxMethodsInterfaceImpl childComponent , 
			  String  attributeName ){
		RuleAuxMethodsInterfaceImpl component = null;
		ApTechImpl tempAPcomp = (ApTechImpl)childComponent;
		
		// Returns the child itself when its catalog item defines the property, otherwise null.
		PcItemProperty attribute = tempAPcomp.getCatalogItem().getPropertyByName(attributeName);
		if( attribute != null  ){
		  _log.debug("_getChildByServiceType:attributeName found return the subordinate attribute Value = "+childComponent.getAttribute(attributeName));
		  component=childComponent;
		}
		return component;
		}
	
	@Override
	public boolean isOfferPrepaid(){
		// Every component uses its main item's offer. That offer's catalog item must be a
		// ProductOfferDefinition.
		ApOffer offer = getMainItem().getOffer();
		return RulesImplementationImpl.getInstanceImpl().isOfferPrepaid((ProductOfferDefinition) offer.getCATALOG_ITEM());
	}
	
	@Override
	public ProductOfferDefinition getPcOffer() {		
		return (ProductOfferDefinition) super.getPcOffer();
	}

	/**
	 * This method count the number of attribute value changes that should be ignored till the First_Change_Count(If_present)
	 * is equal to the TotalFnfAttribute(Input parameter: maxFnfCount 5/7).
	 * @param				  - attributeName: changed attribute name.
	 * @param 				  - maxNumberOfFriends: the allowed count of FnF 
	 * @return  
	 */
	@Override
	public int countFnFValueChanges(String attributeName, String maxNumberOfFriends) {

		// F&F values filled for the first time (no value in the previous version, or no previous
		// version at all) go into First_Change_Count up to the allowed number of friends and are
		// not counted as changes. Only the overflow beyond that limit and real value changes are
		// counted. The updated First_Change_Count is written back on every call.
		int count = 0;
		String firstChangeCountStr = this.getAttribute("First_Change_Count");
		// A missing or empty First_Change_Count starts at 0.
		if (UtilsImpl.getInstance().isEmpty(firstChangeCountStr)) {
			firstChangeCountStr = "0";
		}
		int firstChangeCount = Integer.parseInt(firstChangeCountStr);

		if (UtilsImpl.getInstance().isEmpty(maxNumberOfFriends)) {
			// With no limit passed in, the Total_Friends_Allowed attribute is used.
			maxNumberOfFriends = this.getAttribute("Total_Friends_Allowed");
		}
		if (UtilsImpl.getInstance().isEmpty(maxNumberOfFriends)) {
			_log.info("ApTechImpl::countFnFValueChanges() - An error has occured. maxNumberOfFriends is null for Component[ApID]"
					+ this.getApId());
		}
		// If the limit is still empty here, parseInt throws NumberFormatException after the log
		// line above.
		int maxNumberOfFriendsCount = Integer.parseInt(maxNumberOfFriends);
		List<Apattribute> attributeList = this.getAllAttributes();
		Iterator itr = attributeList.iterator();
		while (itr.hasNext()) {
			Apattribute attribute = (Apattribute) itr.next();
			if (attribute.getName().contains(attributeName)) {
				String attributeValue = attribute.getValueAsString();
				ApItem previousItem = (ApItem) this.getPreviousVersion();
				// A null current value counts neither as a change nor as a first fill.
				if (attributeValue != null) {
					if (previousItem != null) {
						String oldAttributeValue = previousItem.getAttribute(attribute.getName());
						if (oldAttributeValue == null) {
							firstChangeCount += 1;

						} else if (!attributeValue.equals(oldAttributeValue)) {
							count++;
						}
					} else {
						// there is no previousVersion
						firstChangeCount += 1;
					}
				}
			}
		}
		// Worked example: First_Change_Count 4, limit 5 and three values filled for the first time
		// give 7. The 2 beyond the limit are added to count, and First_Change_Count is stored as
		// 5.
		if (firstChangeCount > maxNumberOfFriendsCount) {
			count = count + (firstChangeCount - maxNumberOfFriendsCount);
			firstChangeCount = maxNumberOfFriendsCount;
		}
		this.setAttribute("First_Change_Count", firstChangeCount);
		return count;
	}	
	
	@SuppressWarnings("unchecked")
	@Override
    public List<RuleAuxMethodsInterface> getAllChildrens()
    {
	
			return ((RulesImplementationImpl) 
		            RulesImplementationImpl.getInstance()).
		            getAllChildrens(this);	
    }
	 
	@Override
	public boolean isReplaceOfferOrderAction() {
			return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).isReplaceOfferOrderAction(this);
	
	}
	
@Override
	public String getArmaTuPlanConcatAttr(String iPropertyName) {
		// Handles only IN_ABONO, IN_ALIAS and IN_PREFILPAGO. Any other name returns null after an
		// info log.
		ApPricePlan pricePlan;
		double prorationFactor = 0.0;
		String returnValue = null;
		StringBuilder sbReturnValue ;
		double totalInAbono = 0.0;
		if ("IN_ABONO".equals(iPropertyName) || "IN_ALIAS".equals(iPropertyName)
				|| "IN_PREFILPAGO".equals(iPropertyName)) {
			sbReturnValue = new StringBuilder();
			List<ApPricePlan> pricePlans = this.getPricePlans(APStatusTP.AC);
			Iterator iterator = pricePlans.iterator();
			while (iterator.hasNext()) {
				pricePlan = (ApPricePlan) iterator.next();
				// IN_ABONO values are summed as numbers across the active price plans, not listed.
				if ("IN_ABONO".equals(iPropertyName)) {
					returnValue = RulesImplementationImpl.getInstanceImpl().getDynamicPropertyValue(pricePlan.getCatalogItem(), iPropertyName);
					if (null != returnValue) {                      
						totalInAbono += Double.parseDouble(returnValue);
					}
					// Cleared so that the text built in sbReturnValue, not the last raw value,
					// ends up in returnValue.
					returnValue = null;                    
				} else if ("IN_PREFILPAGO".equals(iPropertyName)) {
					// IN_PREFILPAGO keeps one comma-separated slot for every active price plan.
					if (sbReturnValue.length() != 0) {
						sbReturnValue.append(",");
					}
					sbReturnValue.append(RulesImplementationImpl.getInstanceImpl().getDynamicPropertyValue(pricePlan.getCATALOG_ITEM(), iPropertyName));
				} else if ("IN_ALIAS".equals(iPropertyName)) {
					// IN_ALIAS lists only plans that have a value, so its positions need not line
					// up with the price plans.
					returnValue = RulesImplementationImpl.getInstanceImpl().getDynamicPropertyValue(pricePlan.getCATALOG_ITEM(), iPropertyName);
					if (null != returnValue) {
						if (sbReturnValue.length() != 0) {
							sbReturnValue.append(",");
						}
						sbReturnValue.append(returnValue);
					}
				}
			}
			if ("IN_ABONO".equals(iPropertyName)) {
				// Get dynamic attribute from bundle promotion/ discount
				boolean isBasePlanComponent = ("Base_Plan").equals(this.getCatalogItem().getcaption());
				
				// Only the Base_Plan component adds the IN_ABONO values of the active price plans
				// under the main item's Miscellaneous_Discount_Promotion component.
				if (isBasePlanComponent) {
					ApTechImpl discountComponent = (ApTechImpl) ((ApTechImpl) this.getMainItem())
							.getSubComponentWithCaption("Miscellaneous_Discount_Promotion");
					if (null != discountComponent) {
						List<ApPricePlanImpl> discountSubComponents = discountComponent.getAllPricePlans(APStatusTP.AC);
						Iterator subItreator = discountSubComponents.iterator();
						while (subItreator.hasNext()) {
							ApPricePlanImpl subComponent = (ApPricePlanImpl) subItreator.next();
							returnValue = RulesImplementationImpl.getInstanceImpl().getDynamicPropertyValue(subComponent
									.getCatalogItem(), iPropertyName);
							if (null != returnValue) {
								totalInAbono += Double.parseDouble(returnValue);
								returnValue = null;
							}
						}
					}
				}
				
				prorationFactor = RulesImplementationImpl.getInstanceImpl().calculateProrationFactor(this.getMainItem());
				// The total is prorated and rounded once. Plans worth 100 and 50 with a factor of
				// 0.5 give Math.round(75.0) = 75, appended as "75".
				int proratedInAbono = (int)Math.round(totalInAbono * prorationFactor);
				sbReturnValue.append(Integer.toString(proratedInAbono));
			}
			returnValue = sbReturnValue.toString();
		} else {
			if (_log.canLogInfo()) {
				_log.info("Method getArmaTuPlanConcatAttr is not defined for property " + iPropertyName);
			}
		}
		return returnValue;
	}

	@Override
	public boolean isCustomerSuspensionTypeIn (String iSuspensionTypeList) {
		return RulesImplementationImpl.getInstanceImpl().isCustomerSuspensionTypeIn(this,iSuspensionTypeList);
		
		
	}
	
	@Override 
	public boolean verifyNumberOfChangesMadeToLine( ) {
	
		return false;
    }
	
	 @Override
     public List<String> getLatestCugIds() {
        
	    	// Ids are taken from active member groups only, in list order.
	    	List<ApMemberGroupReferencePHD> members = getMemberGroupByStatus(APStatusTP.AC);
	    	List<String> userGroupIdsList = new ArrayList<String>();
	    	for(ApMemberGroupReferencePHD apMemberGroupReferencePHD:members){
	    		userGroupIdsList.add(apMemberGroupReferencePHD.getCUGIdVal());
	    	}
	    	
		 return userGroupIdsList;
    }
	 
	 @Override
	 public boolean isCUGExist(){
	 return RulesImplementationImpl.getInstanceImpl().isCUGExist(this);	
	 }

	/**
	  * This method copies SPS_ID in sps attribute of this component 
	  * to sps attribute in input component
	  * @param iComponentType component type to which this component sps is to be copied
	  */
	 
	 @Override
	 public void copySPSToComponent(String iComponentType){
		 String spsId = (String)this.getAttribute("SPS_ID");
			RulesImplementationImpl.getInstanceImpl().copySPSToComponent(this, spsId, iComponentType);
	 }
	 
	 @Override
	 public boolean isNativeTN(){
	 return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).isNativeTN(this);	
	 }
	 
		public void setDisableOrHideRecursivelyExcept(String serviceTypeGroup, String action) {
			RulesImplementationImpl.getInstanceImpl().setDisableOrHideRecursivelyExcept(this, serviceTypeGroup, action);

		}

	@Override
	public boolean isCustomerMarkedRetention() {
		boolean result = false;
		MlCustomerPHDImpl mlCustomer;
		ApItem mainItem = this.getMainItem();
		String customerId = mainItem.getCustomerIdVal();

		mlCustomer = (MlCustomerPHDImpl) MlCustomerPHDImpl.find(customerId);

		String retentionInd = mlCustomer.getXContactInfo()
				.getRetentionIndicatorVal();

		// Only the exact text "YES" counts. A main item, and a customer found by find, must exist.
		if (retentionInd != null && retentionInd.equals("YES"))
			result = true;

		return result;
	}
	@Override
	public boolean isPrepaidSubscriberValid(String prepaidMSISDN) {
		
		return RulesImplementationImpl.getInstanceImpl().isPrepaidSubscriberValid(this, prepaidMSISDN);
		
	}
	
	@Override
	public String getFnFNumbersList() {
		
	 return RulesImplementationImpl.getInstanceImpl().getFnFNumbersList(this);	
	 	
    }

	@Override
	public void switchDomain(String attribName,  String domainCode){
		RulesImplementationImpl.getInstanceImpl().switchDomain(this, attribName , domainCode);
	}
	
	@Override
	public void switchDomainForSingleValueDomains(String attribName,  String domainCode){
		RulesImplementationImpl.getInstanceImpl().switchDomainForSingleValueDomains(this, attribName , domainCode);
	}

    @Override
    public boolean isPresentInList(String bigString, String toBeSearched,
        String delimitter)
    {
        return UtilsImpl.getInstance().isPresentInList(
            bigString, toBeSearched, delimitter);
    }
    
    public String getOptionalBOByDynProp( String propertyName,
        String attributeValue, boolean isCaptionToReturn)
    {
        return (RulesImplementationImpl.getInstanceImpl().getOptionalBOByDynProp(this, propertyName,
            attributeValue, isCaptionToReturn));
    }
    
    
    @Override
	public String getPrepaidProductOfferingID()
	{
	
		return RulesImplementationImpl.getInstanceImpl().getPrepaidProductOfferingID(this);
		
	}
    
    /**
     * Plain instance field that starts false on every instance.
     */
    private boolean isReplaceOffer = false;

	public boolean isReplaceOffer() {
		return isReplaceOffer;
	}

	public void setReplaceOffer(boolean isReplaceOffer) {
		this.isReplaceOffer = isReplaceOffer;
	}

	@Override
	public String getCreditStudy() {
		return RulesImplementationImpl.getInstanceImpl().getCreditStudy(this);
	}

	/* (non-Javadoc)
	 * @see mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface#getSubsidyAmount()
	 */

	@Override
	public String getSubsidyAmount(String eqpBillingOfferId) {
		// Returns "0" when no matching price plan, or no charge with installment sequence 1, is
		// found.
		String subsidyAmount = "0";
		ApTechImpl requiredNode = getMainItemForRuleExp().
									getComponentByServiceType("EQIP");
		if (null != requiredNode) {
			requiredNode = requiredNode.getComponentByServiceType("EQIP");
		}
		if (null != requiredNode) {
			List<ApPricePlanImpl> ppItemList = requiredNode.getPricePlans(APStatusTP.AC);
			
			if (null != ppItemList) {
				for (ApPricePlanImpl ppItem : ppItemList) {
					if(ppItem.getCatalogItemIdVal().equals(eqpBillingOfferId)) {   
						@SuppressWarnings("unchecked")
						List<ApChargeInfoImpl> chargeInfoSet = ppItem.getChargeInfos();
						if (chargeInfoSet != null) {
							for (ApChargeInfoImpl apChargeInfo : chargeInfoSet){
								try {
									// The first charge whose installment sequence parses to 1
									// supplies the amount. Sequence numbers that do not parse are
									// logged and skipped.
									if (Integer.parseInt(apChargeInfo.getm_installmentSeqNo()) == 1) {
										subsidyAmount = String.valueOf(apChargeInfo.getm_subsidyAmount());
										break;
									}
								} catch (NumberFormatException nfe) {
									if (_log.canLogError())
										_log.error("value recived from DB for getinstallmentSequenceNum" +
													apChargeInfo.getm_installmentSeqNo());
								}
							}
						}
					}
				}
			}
		}
		return subsidyAmount;
	}

	@Override
	/**
	 * Use for add promotion Billing Offer to the PromotionGroup Component
	 */ 
	public void addBillingOfferToPromotionGroup() {
		// promotionalBOs are this component's active price plans. basePricePlan holds those of the
		// base plan component returned by EPCDependentServices.
		String customergroup = null;
		List<Relation> subRels = null;
		ErrorCodeHolder oStatus = new ErrorCodeHolder();

		customergroup = (String) this.getAttribute("Customer_Group");
		List promotionalBOs = this.getAllPricePlans(APStatusTP.AC);
		RuleAuxMethodsInterfaceImpl basePPComponent = EPCDependentServices.getInstance()
				.retrieveBasePlanComponent(this);
		List basePricePlan = basePPComponent.getAllPricePlans(APStatusTP.AC);
		boolean isBasePPChanged = false;
		String boID = null;
		String valCustomerGroupDynProp = null;

		for (Iterator itr = basePricePlan.iterator(); itr.hasNext();) {

			ApPricePlanImpl pp = (ApPricePlanImpl) itr.next();

			// A new price plan that is not a promotion marks the base plan as changed and stops
			// the loop. Each base price plan checked before that adds the first PP available for
			// the customer group, passing true as the last argument.
			if (!((PcPricePlan) pp.getCATALOG_ITEM()).getisPromote() && pp.isNewItem()) {
				isBasePPChanged = true;
				break;
			} else {

				List<CatalogItemTypeTP.CatalogItemType> itemTypes = new ArrayList(1);
				itemTypes.add(CatalogItemTypeTP.PP);
				subRels = getRelevantBusinessItemRelations(
				/* include pp */Collections.singletonList(CatalogItemTypeTP.PP),
						/* include pl */
						null, Collections.EMPTY_LIST,
						/* packge name */
						null, Collections.EMPTY_LIST,
            /* product */null,
            /* product offering */null, oStatus);

				boID = EPCDependentServices.getInstance().getFirstAvailablePPByCustomerGroup(subRels, customergroup,true);
				this.addChildByName(boID);
			}
		}
		// When the base plan changed, only the first promotional price plan is removed.
		if (isBasePPChanged) {
			if (!Utils.isNullOrEmpty(promotionalBOs)) {
				((ApPricePlanImpl) promotionalBOs.get(0)).removeItem();
			}
		} else {
			// search for the available promotion BOs

			if (!Utils.isNullOrEmpty(promotionalBOs)) {

				ApPricePlanImpl pricePlan = null;
				for (Iterator bilIterator = promotionalBOs.iterator(); bilIterator.hasNext();) {

					pricePlan = (ApPricePlanImpl) bilIterator.next();
					valCustomerGroupDynProp = pricePlan.getCatalogItem().getDynBillPropValueByName("Customer Group");

					// Promotional plans whose "Customer Group" property does not list the customer
					// group are removed from the item and from the list. The check below therefore
					// sees only the plans that remain.
					if (!UtilsImpl.getInstance().isPresentInList(valCustomerGroupDynProp, customergroup, ",")) {

						pricePlan.removeItem();
						bilIterator.remove();
					}
				}

				// One remaining matching promotional plan is enough, and nothing new is added.
				if (!Utils.isNullOrEmpty(promotionalBOs)) {
					return;
				}

				List<CatalogItemTypeTP.CatalogItemType> itemTypes = new ArrayList(1);
				itemTypes.add(CatalogItemTypeTP.PP);
				subRels = getRelevantBusinessItemRelations(
				/* include pp */Collections.singletonList(CatalogItemTypeTP.PP),
						/* include pl */
						null, Collections.EMPTY_LIST,
						/* packge name */
						null, Collections.EMPTY_LIST,
            /* product */null,
            /* product offering */null, oStatus);

				// When no plan remains, the first PP available for the customer group is added,
				// with this item's new-item flag as the last argument.
				boID = EPCDependentServices.getInstance().getFirstAvailablePPByCustomerGroup(subRels, customergroup, this.isNewItem());
				this.addChildByName(boID);

			} else {

				List<CatalogItemTypeTP.CatalogItemType> itemTypes = new ArrayList(1);
				itemTypes.add(CatalogItemTypeTP.PP);
				subRels = getRelevantBusinessItemRelations(
				/* include pp */Collections.singletonList(CatalogItemTypeTP.PP),
						/* include pl */
						null, Collections.EMPTY_LIST,
						/* packge name */
						null, Collections.EMPTY_LIST,
            /* product */null,
            /* product offering */null, oStatus);

				boID = EPCDependentServices.getInstance().getFirstAvailablePPByCustomerGroup(subRels, customergroup,this.isNewItem());
				this.addChildByName(boID);
			}
		}
	}

	//This method will check that if simtech is already in the system and isSimswap=No 
	//then the SIM Tech should be the same as the previous SIM Tech in the system.
	public boolean isSIMTechValidOrEmptyForLTE() {
	return RulesImplementationImpl.getInstanceImpl().isSIMTechValidOrEmptyForLTE(this);	
	}	
	@Override
	public String getConfigItemValue(String name) {
		return RulesImplementationImpl.getInstanceImpl().getConfigItemValue(name);
	}
	
	/**< This method will return order action reason text
	 * @return String
	 */
	public String getOAReasonText() {
		return RulesImplementationImpl.getInstanceImpl().getOAReasonText(this);
	}

	@Override
	public int countComponentByAttrName(String serviceType, String attrName, boolean isEmptyIncludedFlag) {

		int countAttr=0;
		ApTechImpl item = null;
        
		// An empty attribute name pushes message 1074 and returns 0.
		if (Utils.isNullOrEmpty(attrName))
        {
			IlMessage msg = new IlMessage( 1074);
			IlSession.getSession().getMessageStack().push( msg );
			return countAttr;
        }

		item = getMainItemForRuleExp().getComponentByServiceType(serviceType);
		List<RuleAuxMethodsInterface> allchildren = item.getAllChildrens();
		
		// With isEmptyIncludedFlag set, every non-null value counts, "unknown" included. Without
		// it, "unknown" is left out.
		if (isEmptyIncludedFlag)
		{
			for (RuleAuxMethodsInterface childItem : allchildren)
			{
				if (childItem.getAttribute(attrName) != null)
				{
					countAttr++;
				}
			}
		}
		
		else
		{
			for (RuleAuxMethodsInterface childItem : allchildren)
			{
				if (childItem.getAttribute(attrName) != null && !("unknown").equals(childItem.getAttribute(attrName)))
				{
					countAttr++;
				}
			}
		}

		if (_log.canLogInfo())
			_log.info("The value of count returned from countComponentByAttrName is "+countAttr);
		return countAttr;
	
	}
	
	@Override
	public void removeChildrenByName(String cid)
	  {
	    RulesImplementationImpl.getInstanceImpl().removeChildrenByName(this,cid);
	  }

	@Override
	public String getMvpnVirtualGroupID() {
		// The customer id comes from the order action when there is one, otherwise from this
		// item's customer.
		String customerId = null != this.getOrderActionVal()?this.getOrderActionVal().getcustomerId():this.getCustomer().getCustomerId();
		MlCustomer customer =  MlCustomerPHDImpl.GetCustomerByCustomerId(customerId);
		String mvpnVirtualGroupID = RulesImplementationImpl.getInstanceImpl().getMvpnVirtualGroupID(customer);
		return mvpnVirtualGroupID;
	}
	
	@Override
	public String getConcatenatedAttributeValueAccordingToProperty(String propertyName, String attribute){
		_log.debug("Enter ApTechImpl.getConcatenatedAttributeValueAccordingToProperty()");
		String concatenatedAttribute="";
		List subComponentList = this.getSubAssociationsForRules();
		if(subComponentList.isEmpty()){
			// With no sub-associations, the component itself is used as the only source.
			subComponentList.add(this);
		}
		concatenatedAttribute = RulesImplementationImpl.getInstanceImpl().getConcatenatedAttributeValueAccordingToProperty(subComponentList, propertyName, attribute);
		if (_log.canLogInfo())
			_log.info("The value of the concatenated attribute" + attribute + ":"+ concatenatedAttribute);
		return concatenatedAttribute;
	}
	
	@Override
	public boolean isBOAddedWithSameProperty(String propertyName) {
		boolean isBOAddedWithSameProperty=false; 
		List subComponentList = this.getSubAssociationsForRules();
		if(subComponentList.isEmpty())
			return isBOAddedWithSameProperty;
		isBOAddedWithSameProperty = RulesImplementationImpl.getInstanceImpl().isBOAddedWithSameProperty(subComponentList, propertyName);	
		if (_log.canLogInfo())
			_log.info("isBOAddedWithSameProperty ==>"+ isBOAddedWithSameProperty);
		return isBOAddedWithSameProperty;
	}
	
	@Override
	public void removeAllBOsWithDynamicValue(String dynPropName,String dynPropValue,boolean mainItemLevel){
		List<RuleAuxInterface> allPricePlans = new ArrayList<RuleAuxInterface>();
		List<RuleAuxInterface>  allSubcomponents = null;
		// mainItemLevel widens the search to the main item's sub-associations. Only PP children
		// are passed on.
		if(mainItemLevel){
		allSubcomponents = this.getMainItem().getSubAssociationsForRules();
		}
		else{
			allSubcomponents = this.getSubAssociationsForRules();
		}
		for(RuleAuxInterface childNode : allSubcomponents){
			if(null!= childNode && 
					childNode.getCatalogItem().getitemType() == CatalogItemTypeTP.PP){
				allPricePlans.add(childNode);
			}
		}
		
		RulesImplementationImpl.getInstanceImpl().removeAllBOsWithDynamicValue(allPricePlans, dynPropName, dynPropValue);
		
	}
	
	@Override
	public int countBOByDynamicProp(String dynPropName,String dynPropValue,boolean mainItemLevel){
		List<RuleAuxInterface> allPricePlans = new ArrayList<RuleAuxInterface>();
		List<RuleAuxInterface>  allSubcomponents = null;
		// Uses the same selection as removeAllBOsWithDynamicValue, and counts instead of removing.
		if(mainItemLevel){
		allSubcomponents = this.getMainItem().getSubAssociationsForRules();
		}
		else{
			allSubcomponents = this.getSubAssociationsForRules();
		}
		for(RuleAuxInterface childNode : allSubcomponents){
			if(null!= childNode && 
					childNode.getCatalogItem().getitemType() == CatalogItemTypeTP.PP){
				allPricePlans.add(childNode);
			}
		}
		return RulesImplementationImpl.getInstanceImpl().countBOByDynamicProp(allPricePlans, dynPropName, dynPropValue);
	}

	@Override
	public void populatePrefilpagoAndAbonoBasedOnCaptionList(
			String captionList) {
		

		double prorationFactor = 0.0;
		StringBuilder sbAbonoValue = new StringBuilder();
		StringBuilder sbPrefilpagoValue = new StringBuilder();
		String returnAbonoValue = null;
		String returnPrefilpagoValue = null;
		ApPricePlan pricePlan = null;
		double inAbono = 0.0;
		// Writes two comma-separated lists, IN_ABONO and IN_PREFILPAGO, with one entry in each for
		// every price plan that has an IN_ABONO value. The nth entries of both lists belong to the
		// same plan.
		prorationFactor = RulesImplementationImpl.getInstanceImpl().calculateProrationFactor(this.getMainItem());
		// captionList is split on ",". Each caption is looked up under the main item, and captions
		// not found are skipped.
		String[] captionArray = captionList.split(",");
		for (String caption : captionArray) {

			ApTechImpl comp = (ApTechImpl) ((ApTechImpl) this.getMainItem()).getSubComponentWithCaption(caption);
			if (comp != null) {

				List<ApPricePlan> pricePlans = comp.getItemVal().getAllPricePlans(APStatusTP.AC);
				Iterator itr = pricePlans.iterator();
				ActionTypeTP.ActionType actionType = getCurrentOAType();
				while(itr.hasNext()) {

					pricePlan = (ApPricePlan) itr.next();
					// Outside a re-establish order action, only price plans new in this order
					// action are used. On re-establish, every active plan counts.
					if (!pricePlan.isNewItem() && !OaNameGroupPHD.getInst().isReestablishOA(actionType)) {
						continue;

					}
					returnAbonoValue = RulesImplementationImpl.getInstanceImpl().getDynamicPropertyValue(pricePlan.getCatalogItem(),
																										 "IN_ABONO");
					if (null != returnAbonoValue) {
						// Separators are added to both builders together, which keeps the two
						// lists aligned.
						if (sbAbonoValue.length() != 0) {
							sbAbonoValue.append(",");
						}
						if (sbPrefilpagoValue.length() != 0) {
							sbPrefilpagoValue.append(",");
						}
						inAbono = Double.parseDouble(returnAbonoValue);
						// Each plan is prorated and rounded on its own. Values 100 and 200 with a
						// factor of 0.5 give "50,100".
						int proratedInAbono = (int) Math.round(inAbono * prorationFactor);
						sbAbonoValue.append(Integer.toString(proratedInAbono));
						returnPrefilpagoValue = RulesImplementationImpl.getInstanceImpl().getDynamicPropertyValue(pricePlan.getCatalogItem(),	
																												  "IN_PREFILPAGO");
						sbPrefilpagoValue.append(returnPrefilpagoValue);

					}

				}

			}
		}
		this.setAttribute("IN_ABONO", sbAbonoValue);
		this.setAttribute("IN_PREFILPAGO", sbPrefilpagoValue);
	}
	
	public RuleAuxMethodsInterface findChildByCaptionRecursivelyOnNode(String iCaptionOrCID) {
		
		return RulesImplementationImpl.getInstanceImpl().findChildByCaptionRecursivelyOnNode(this, iCaptionOrCID);
	}
	
	public boolean isAnyNewPricePlanAdded() {
		boolean isAnyNewPPAdded = false;
		// Price plans of every status are scanned. A plan counts when it is a first version, this
		// item is writable, and the plan carries this item's order action id.
		List<ApPricePlan> allPricePlanOnComponent = this.getAllPricePlans(null);
		for(ApPricePlan pricePlan: allPricePlanOnComponent){
			if(pricePlan.isFirstVersion() && isWritable() ){
				if(getOrderActionId().equals(pricePlan.getOrderActionIdVal())){
					isAnyNewPPAdded = true;
					break;
				}
			}
		}
		return isAnyNewPPAdded;
	}

	@Override
	public String getPrevAttrValForReplaceComp(String iAttributeName) {
		return RulesImplementationImpl.getInstanceImpl().getPrevAttrValForReplaceComp(this, iAttributeName);
	}
	
	@Override
	public int countOffersByIDInCurrentOrder(String offerCID) {
		return RulesImplementationImpl.getInstanceImpl().countOffersByIDInCurrentOrder(this, offerCID);
	}

	public String getConcatenateDynamicPropertyValues(String propertyName){
    	List<ApItem> subComponentList = this.getSubAssociationsForRules();
    	ApItem subComponent;
    	Iterator itr;
    	// Joins with "," the property values of PP sub-associations that are both new and first
    	// versions. Empty values are skipped, so "A", an empty value and "B" give "A,B". The
    	// result is never null; it is "" when nothing matched.
    	String dynPropValue = "";
    	itr = subComponentList.iterator();
    	while (itr.hasNext()){
    		subComponent = (ApItem)itr.next();
            if (subComponent != null && 
            		"PP".equals(subComponent.getCatalogItem().getitemType().getCode()) &&
            		subComponent.isNewItem() && subComponent.isFirstVersion() ) {
            	PcCatalogItem subCompCatalog = subComponent.getCatalogItem();
            	String concatString = RulesImplementationImpl.getInstanceImpl().getDynamicPropertyValue(subCompCatalog,
            			propertyName);
            	if (Utils.isNullOrEmpty(dynPropValue)) {
					dynPropValue = !Utils.isNullOrEmpty(concatString) ? concatString : "";					           		
				} else {
					dynPropValue = !Utils.isNullOrEmpty(concatString) ? (dynPropValue + "," +concatString) : dynPropValue;
				}
            }
    	}
    	return dynPropValue;
    }
	
	/**
	 * Concatenates with ',' the values of the given dynamic property
	 * of newly added price plans.
	 */
	@Override
	public String getNewArmaTuPlanConcatAttr(String dynPropName) {
		String dynPropValue = "";
		dynPropValue = getConcatenateDynamicPropertyValues(dynPropName);
		
		if(Utils.isNullOrEmpty(dynPropValue)){
			List<ApItem> subComponentList = this.getSubAssociationsForRules();
			ApItem subComp;
			Iterator itr = subComponentList.iterator();
			String concatString;
			while(itr.hasNext()){
				subComp  = (ApItem)itr.next();
		        if (subComp != null && !( "PP".equals(subComp.getCatalogItem().getitemType().getCode()) ) )
		        {
		        	concatString = ((ApTechImpl) subComp).getConcatenateDynamicPropertyValues(dynPropName);
		        	if (Utils.isNullOrEmpty(dynPropValue)) {
						dynPropValue = !Utils.isNullOrEmpty(concatString) ? concatString : "";
					} else {
						dynPropValue = !Utils.isNullOrEmpty(concatString) ? (dynPropValue + "," + concatString) : dynPropValue;
					}
		        }		
			}
		if(Utils.isNullOrEmpty(dynPropValue) && _log.canLogInfo()){
			_log.info(dynPropName+" does not exist on the calling component's tree!!");
		}				
		}
		return dynPropValue;
	}
	
	/**
	 * Sets the attribute value and persists the item attribute list
	 * @param attributeName
	 * @param attributeValue
	 */
	public void updateItemAtrsListUsingDataManager(String attributeName, String attributeValue) {

		try {
			// The value is set in memory first. Only the three attributes listed are then written
			// through the data manager, and refresh(true) reloads the item afterwards. On
			// DataManagerException the in-memory value stays set, and the failure is logged and
			// pushed as message 3009.
			this.setAttribute(attributeName, attributeValue);
			Attribute[] attrsToUpdate = { Utils.requireAttribute(ApTechImpl.class, "m_isAtrUpdated"),
					Utils.requireAttribute( ApTechImpl.class, "ItemAttributeList" ), 
					Utils.requireAttribute( ApTechImpl.class, "serviceId" )
					};
			DataManagerFactory.get().updateAttributes(this, attrsToUpdate);
			this.refresh( true );

		} catch (DataManagerException e) {

			_log.error("Failed to update cancel allowed for ap_item " + this.getAPIdVal() + " version "
					+ this.getVersionIdVal() + " for attribute " + attributeName + " with value " + attributeValue);
			IlMessage msg = new IlMessage(3009, e);
			IlSession.getSession().getMessageStack().push(msg);
		}
	}
	
	public boolean isDTH(){
		// equals is called on the constant, so a null service type gives false.
		return ((Object) DynServiceTypeTPImpl.DTH).equals(this.getServiceTypeVal());
	}
       
	public boolean isTFI(){
		return ((Object) DynServiceTypeTPImpl.TFI).equals(this.getServiceTypeVal());
	}
	public boolean isWireless(){

		return UtilsImpl.getInstance().validateServiceAndPlanTypesAgainstHashMap(AmxInitializer.getInstance().getWirelessLobMap(), this);
   }
	public boolean isWireline(){

		return UtilsImpl.getInstance().validateServiceAndPlanTypesAgainstHashMap(AmxInitializer.getInstance().getWirelineLobMap(), this);
   }
	
	public boolean isStandaloneLOB(){
		return UtilsImpl.getInstance().validateServiceAndPlanTypesAgainstHashMap(AmxInitializer.getInstance().getStandaloneLobMap(), this);
	}
        
        public boolean isSTB(){
		return ((Object) DynServiceTypeTPImpl.STB).equals(this.getServiceTypeVal());
	}
        
        public boolean isTVSTB(){
		return ((Object) DynServiceTypeTPImpl.TVSTB).equals(this.getServiceTypeVal());
	}
        
        public boolean isTEEQP(){
		return ((Object) DynServiceTypeTPImpl.TEEQP).equals(this.getServiceTypeVal());
	}
        
        public boolean isSIM(){
		return ((Object) DynServiceTypeTPImpl.SIM).equals(this.getServiceTypeVal());
	}
                
        public boolean isSIM_Wireline(){
		return ((Object) DynServiceTypeTPImpl.WRLN_SIM).equals(this.getServiceTypeVal());
	}
        
        public boolean isTV(){
		return ((Object) DynServiceTypeTPImpl.TV).equals(this.getServiceTypeVal());
	}

        public boolean isFTEL(){
		return ((Object) DynServiceTypeTPImpl.FTEL).equals(this.getServiceTypeVal());
	}

        public boolean isBB(){
		return ((Object) DynServiceTypeTPImpl.BB).equals(this.getServiceTypeVal());
	}
		
        public boolean isHFC(){
		return ((Object) DynServiceTypeTPImpl.HFEQP).equals(this.getServiceTypeVal());
	}
		
        public boolean isSMC(){
		return ((Object) DynServiceTypeTPImpl.SMC).equals(this.getServiceTypeVal());
	}
           
			
        public boolean isTVSMC(){
		return ((Object) DynServiceTypeTPImpl.TVSMC).equals(this.getServiceTypeVal());
	}
	
        public boolean isBBWFM(){
		return ((Object) DynServiceTypeTPImpl.BBWFM).equals(this.getServiceTypeVal());
	}
        
	public boolean isBBADE(){
		return ((Object) DynServiceTypeTPImpl.BBADE).equals(this.getServiceTypeVal());
	}
             
        public boolean isHFEQP(){
		return ((Object) DynServiceTypeTPImpl.HFEQP).equals(this.getServiceTypeVal());
	}
    
	@Override
	/**
	 * This method will check for duplicate values of an particular attribute among the list of serviceTypes
	 * @param iServiceTypeList which contains serviceTypes,iAttributeName the name of an attribute available in input serviceType components.
	 * @return boolean   - this function returns 'true' if duplicate attribuate values exist in input serviceType components.
	 */
	public boolean hasDuplicateValues(String iServiceTypeList, String iAttributeName)
	{ 
		return RulesImplementationImpl.getInstanceImpl().hasDuplicateValues(this, iServiceTypeList, iAttributeName);
	}

	@Override
	/**
	 * This method will invoke update provisioning parameters service 
	 */
	public void populateProvParams(){
		 RulesImplementationImpl.getInstanceImpl().
		 populateProvParams(this);		
	}

	@Override
	/**
	 * This method will check if the given combination of serviceType-ServiceAlias exits in the current OA.
	 */
	public boolean doesExistServiceTypeCombination() {
		return RulesImplementationImpl.getInstanceImpl().doesExistServiceTypeCombination(this);
	}
	
	/**
	 * This method will check if the given component is suspended on order action
	 * @param compCaption caption of the component in question to check for suspension
	 */
	@Override
	public boolean isCompSuspendedByCaption(String compCaption){
		return RulesImplementationImpl.getInstanceImpl().isCompSuspendedByCaption(this, compCaption);
	}
	
	/**
	 * Method to get price difference for replacement / gain / loss of equipment and reset line fee
	 */
        @Override
	public Double getPriceDiffFromEquipment(){
		return RulesImplementationImpl.getInstanceImpl().getPriceDiffFromEquipment(this);
	}

	@Override
	public boolean isToHideInstallments(){
		return RulesImplementationImpl.getInstanceImpl().isToHideInstallments(this);
	}
	
	@Override
	public boolean isToHideInstallmentsForSASale(){
		return RulesImplementationImpl.getInstanceImpl().isToHideInstallmentsForSASale(this);
	}

	@Override
	public boolean isToBlockPrepaidProvideForPostpaidCustomer(String state){
		return RulesImplementationImpl.getInstanceImpl().isToBlockPrepaidProvideForPostpaidCustomer(this,state);

	}
	
	@Override
	public String concatBODynPropVal(String iDynPropName,String iDelimeter,boolean isRecursive){
		return RulesImplementationImpl.getInstanceImpl().concatBODynPropVal(this, iDynPropName, iDelimeter, isRecursive);
	}
	
	@Override
	public String concatAttribute(String iCompServiceType,String iAttributeCode){
		return RulesImplementationImpl.getInstanceImpl().concatAttribute(this, iCompServiceType, iAttributeCode);
	}
	@Override
	/**
	 * This method will check if the child item with the specified caption name had been removed and re-added
	 * @param caption to search for.
	 */
	public boolean isChildRemovedAndAddedByName(String caption) {
		return RulesImplementationImpl.getInstanceImpl().isChildRemovedAndAddedByName(this, caption);
	}
	
	public String getInstallAddressIdOnApItem(){
		String addressId = null;
		// Reads from the last version of the object, not from this version.
		ApTechImpl lastNonCancelledVersion = (ApTechImpl) getObjVal().getLastVersion();
		if ( lastNonCancelledVersion != null )
		{
			addressId = lastNonCancelledVersion.getInstallationAddressIdVal();
		}
		return addressId;
	}

	/**
	 * This method will return the negated duration calculated on the removed equipment, or -1 if there is no removed equipment.
	 *
	 * @param dateAttributeName the name of the attribute
	 * @param durationType the type of the duration
	 */
        @Override
	public int calculateDurationForRemovedEquipment(String dateAttributeName, String durationType) {
		// Returns the negated duration of the removed equipment, so 30 becomes -30, or -1 when
		// there is no removed equipment.
		int retVal = 0;
		ApTechImpl prevComp = getRemovedEquipment();
		try {
			if(null != prevComp) {
				// When the removed equipment's item version is cancelled, the search moves on to
				// that component's own removed equipment. It recurses until it finds one that is
				// not cancelled, or none.
				if(!((Object) APStateTP.CA).equals(prevComp.getItemVal().getVersionStateVal())){
					retVal = -1 * prevComp.calculateDuration(dateAttributeName,  durationType);
					return retVal;
				}
				else{ 
					retVal = prevComp.calculateDurationForRemovedEquipment(dateAttributeName, durationType);
					return retVal; 
				}
			}
			retVal = -1;
		} finally {
			// The finally block records retVal for rule display. For the early returns, retVal is
			// already set before finally runs.
			if (RulesImplementation.isDisplayRuleMessages()) {
				List inpArg = new ArrayList();
				inpArg.add(dateAttributeName);
				inpArg.add(durationType);
				RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("ApTechImpl.calculateDurationForRemovedEquipment", retVal, inpArg);

			}
		}
		return retVal;
	}
	/*TV Modem*/
        public boolean isTVMA(){
		return ((Object) DynServiceTypeTPImpl.TVMA).equals(this.getServiceTypeVal());
	}
	
	/*Telephone Modem*/	
	public boolean isTELMA(){
		return ((Object) DynServiceTypeTPImpl.TELMA).equals(this.getServiceTypeVal());
	}	
	
	/**
	 * This method will update the addtional attributes to the TEL/ADDITIONALEQUIPMENT component 
	 * depending upon the input orderAction. 
	 */
	public ErrorCode updateComponent(OmOrderAction mInputOA, ApTechImpl apItem){
		OmOrderImpl order = (OmOrderImpl) mInputOA.getorder();
		String center = order.getStringValueFromDynAtrFromOrder(OmDYNAtrNameAffiliateTP.SAP_CENTRE);
		List<SapMoveTypeBO> sapMoveTypeBOList = SapUtils.fetchBPTData(mInputOA);
		// SAP_Center is written even when the order has no centre value. Warehouse and move type
		// come from the first fetched row only and are left untouched when nothing is fetched.
		// successCN is always returned.
		apItem.setAttribute("SAP_Center", center);
		if (Utils.isNotEmpty(sapMoveTypeBOList)) {
		    apItem.setAttribute("SAP_Warehouse", sapMoveTypeBOList.get(0).getWarehouse());
		    apItem.setAttribute("Sap_Move_Type", sapMoveTypeBOList.get(0).getMovementType());

		}
		return ErrorCode.successCN;
	}

	/**
	 * This method will update the addtional attributes to the CABLE/ADDITIONALEQUIPMENT component 
	 * depending upon the input orderAction. 
	 */
	public ErrorCode updateTFIComponentAttributes(OmOrderAction mInputOA, ApTechImpl apItem){
		OmOrderImpl order = (OmOrderImpl) mInputOA.getorder();
		String center = order.getStringValueFromDynAtrFromOrder(OmDYNAtrNameAffiliateTP.SAP_CENTRE);
		List<SapMoveTypeBO> sapMoveTypeBOList = SapUtils.fetchBPTData(mInputOA);
		// Same as updateComponent, but writes the _WLN attribute names.
		apItem.setAttribute("SAP_Center_WLN", center);
		if (Utils.isNotEmpty(sapMoveTypeBOList)) {
		    apItem.setAttribute("SAP_Warehouse_WLN", sapMoveTypeBOList.get(0).getWarehouse());
		    apItem.setAttribute("SAP_Move_Type_WLN", sapMoveTypeBOList.get(0).getMovementType());

		}
		return ErrorCode.successCN;
	}
    @Override
	public ApTechImpl getRemovedSeguroClaroUPComponent() {
		return RulesImplementationImpl.getInstanceImpl().getRemovedSeguroClaroUPComponent(this);
	}
	
	public boolean isTELHFCADDEQUIP(){
		return ((Object) DynServiceTypeTPImpl.TELHFCAdditionalEquipment).equals(this.getServiceTypeVal());
	}
	
	@Override
	public int CountBoByProp(String propertyName,String attributeValue,String isNewItem){
		return RulesImplementationImpl.getInstanceImpl().CountBoByProp(this, propertyName, attributeValue, isNewItem);
	}

	@Override
	public Date getComponentProvisioningDate(){
		return RulesImplementationImpl.getInstanceImpl().getComponentProvisioningDate(this);
	}
	
	@Override
	public boolean isEquipmentCompatible()
    {
        return RulesImplementationImpl.getInstanceImpl().isEquipmentCompatible(this);
    }

	@Override
	public boolean isDuplicateComponentValid(String ComponentCID, String allowedDuplicateCount){
		return RulesImplementationImpl.getInstanceImpl().isDuplicateComponentValid(this,ComponentCID, allowedDuplicateCount);
	}
	
	public String getOfferAttributeValue(String attributeName){

		return EPCDependentServices.getInstance().getDynamicPropOfOffer(getProductOfferingID(),attributeName);

	}
	
	public String getTechnology(){

		return getOfferAttributeValue("Tech");

	}

	public boolean isDTHTechnlogy(){

		return "DTH".equals(getTechnology());

	}

	public boolean isHFCTechnology(){

		return "HFC".equals(getTechnology());

	}
	
	public String getEquipmentTypeAttributeName() {
		String returnValue = null;
        // The first match wins. TEEQP and TELHFCADDEQUIP both map to Equipment_Type_TEL, and other
        // service types give null.
        if ( this.isTEEQP() ) {
            returnValue = "Equipment_Type_TEL";
        } else if ( this.isSIM_Wireline() ) {
            returnValue = "Equipment_Type_SIM";
        } else if ( this.isHFC() ) {
            // isHFC compares against HFEQP, the same constant as isHFEQP.
            returnValue = "Equipment_Type_Shared";
        } else if ( this.isTELHFCADDEQUIP() ) {
            returnValue = "Equipment_Type_TEL";
        } else if ( this.isTVSTB() ) {
            returnValue = "Equipment_Type_TV";
        } else if ( this.isTVSMC() ) {
            returnValue = "Equipment_Type_SC";
        } else if ( this.isBBADE() ) {
            returnValue = "Add_Equipment_Type";
        }
        return returnValue;
    }
	
	public String getEquipmentSerialNumberAttributeName() {
		String returnValue = null;
        // Returns null for service types not listed here.
        if ( this.isTVSTB() ) {
            returnValue = "STB_Serial_Number_WL";
        } else if ( this.isHFEQP() ) {
            returnValue = "Equipment_Serial_Number_WL";
        } else if ( this.isTEEQP() ) {
            returnValue = "IMEI";
        } else if ( this.isTVSMC() ) {
            returnValue = "Smartcard_ID_WL";
        } else if ( this.isBBWFM() ) {
            returnValue = "MON";
        } else if ( this.isTELHFCADDEQUIP() || this.isBBADE()) {
            returnValue = "ADDN";
        } else if ( this.isSIM_Wireline() ) {
            returnValue = "ICCID";
        }
        return returnValue;
    }
	
	   @Override
	    public boolean isFirstBill()
	    {
	        return RulesImplementationImpl.getInstanceImpl().isFirstBill(this);
	    }
	   
	   @Override
	    public String getCurrentCycleEndDateAsStr()
	    {
	        return RulesImplementationImpl.getInstanceImpl().getCurrentCycleEndDateAsStr(this);
	    }

}
