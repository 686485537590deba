/*
 * Abstract customer entity that adds, on top of MlCustomerPHD, derived prepaid and anonymous
 * checks, choice of a default contact number and main ID serial number, payer selection by line of
 * business, and a transactional wrapper around the customer-info interface call. Most attributes
 * sit behind abstract accessor pairs that a concrete subclass implements, and the concrete methods
 * here read and write only through those accessors. Instances are found and created through the
 * data manager, keyed by object name. onCreate zeroes the past-due amount once the base creation
 * logic has run.
 */
package mellano.oms.cust.osmediation;

import mellano.core.mapping.ValueMapFilter;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cust.infra.AmxInitializer;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.omsinterface.Payer;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.osmediation.MlPayer;
import mellano.oms.phd.osmediation.MlCustomerPHD;

import com.mellano.cih.services.oms.lib.CaptureAccDataFromCreditCheck;

import java.util.Date;
import java.util.List;

public abstract class MlCustomerPHDImpl extends MlCustomerPHD implements
		ValueMapFilter {
	/**
	 * Kept in a plain field on this object and reached through the concrete getter and setter
	 * below, unlike most attributes, which go through abstract accessors.
	 */
	private String mvpnVirtualGroupID;
	private String totalNumberOfLines;
	private String creditScore;
	private String acquisitionType;
	
	/**
	 * primary Key
	 */
	public static final String atch$MlCustomerPHDImpl$PrimaryKey = "ObjName";
	/**
	 * Shared static logger, used for error logging in getMainIDSerialNumber and for
	 * transaction-count info lines in the transactional wrapper.
	 */
	public static final Log _log = LogManagerFactory.get().find(
			MlCustomerPHDImpl.class);

	public abstract MlPayer getdefaultPayerForDTH();

	public abstract void setdefaultPayerForDTH(MlPayer defaultPayerForDTH);

	/**
	 * Find by primary key
	 */
	public static IlEntity find(java.lang.String objName) {
		// Looks the entity up through the data manager singleton, using this class and the ObjName
		// primary key.
		return (IlEntity) (DataManagerFactory.get()).findByPrimaryKey(
				MlCustomerPHDImpl.class, objName);
	}

	/**
	 * Create an object with the specified primary key
	 */
	public static IlEntity create(java.lang.String objName)
			throws DataManagerException {
		// A DataManagerException from the data manager is passed on to the caller rather than
		// handled here.
		return (IlEntity) (DataManagerFactory.get()).create(
				MlCustomerPHDImpl.class, objName);
	}
	
	
	public static final String CUSTOMER_SUB_TYPE_MDU = "D";
	public static final String CUSTOMER_ACC_TYPE_BUSINESS = "B";
	public static final String CUSTOMER_TYPE_NATURAL_PERSON = "N";
	public static final String CUSTOMER_TYPE_PREPAID = "PRE";
	public static final String atch$FAStateList$ElementType = "mellano.oms.cust.osmediation.FAState";

	public abstract void setcreditCheck(boolean creditCheck);

	public abstract boolean getcreditCheck();

	public abstract void setm_companyCode(final String m_companyCode);

	public abstract String getm_companyCode();

	public abstract void setm_specialDiscount(final String m_specialDiscount);

	public abstract String getm_specialDiscount();

	public abstract void setm_businessType(String m_businessType);

	public abstract String getm_businessType();

	public abstract void setm_companyName(final String m_companyName);

	public abstract String getm_companyName();

	public abstract void setCRMCreditInfo(
			mellano.oms.cust.osmediation.CreditInfoImpl cRMCreditInfo);

	public abstract CreditInfoImpl getCRMCreditInfo();

	public abstract void setTotalPastDueAmount(double totalPastDueAmount);

	public abstract double getTotalPastDueAmount();

	/**
	 * Cycle end date
	 * 
	 * @param cycleEndDate
	 *            cycle end date
	 */
	public abstract void setCycleEndDate(Date cycleEndDate);

	/**
	 * Cycle date
	 * 
	 * @return cycle date
	 */
	public abstract Date getCycleEndDate();
	

	public abstract void setPrepaidAnonymous(boolean prepaidAnonymous);

	@Deprecated
	public abstract boolean isPrepaidAnonymous();

	/**
	 * Reads only the account type through isPrepaid; the flag written by setPrepaidAnonymous is
	 * not consulted here.
	 */
	public boolean isPrepaidAnonymousVal() {
		return isPrepaid();
	}
	
	public boolean isPrepaidOrAnonymousVal() {
		// True when the account type is PRE or the anonymous flag is set; either one alone is
		// enough.
		if(isPrepaid() || getisAnonymous())
			return true;
		
		return false;
	}

	public boolean isPrepaidAndAnonymousVal() {
		// Needs both the PRE account type and the deprecated prepaid-anonymous flag.
		if(isPrepaid() && isPrepaidAnonymous())
			return true;
		
		return false;
	}
	
	public boolean isPrepaid() {
		// The constant comes first, so a null account type gives false instead of throwing.
		if(CUSTOMER_TYPE_PREPAID.equals(getcustomerAccountType()))
			return true;
		else
			return false;
	}
	
	
	public String getDefaultContactNumber() {
		try {
			// Any exception in this block, such as a failed cast to ContactImpl, returns an empty
			// string, which differs from the null returned when there is no contact.
			ContactImpl contact = (ContactImpl)getcontactVal();
			if(contact == null){
				return null;
			}
			String homePh = contact.getPhoneNumberVal();
			String mobile = contact.getMobileNumberVal();
			String business = contact.getm_businessPhone();

			// SMB billing prefers mobile, then business, then home. For example, with a null
			// mobile and business set to a number, the business number is returned.
			if("SMB".equals(getCustomerBillingSubTypeVal())) {
				if(mobile != null) {
					return mobile;
				}else if(business != null) {
					return business;
				}else {
						return homePh;
				}
			}else {
				// Other billing types prefer home. With no home number, mobile is returned only
				// when business is null, so a present business number wins over mobile; all three
				// null gives null.
				if(homePh != null) {
					return homePh;
				}else if(business == null) {
					return mobile;
				}else {
						return business;
				}
			}
		}catch(Exception e) {
			// An empty string here signals failure, as distinct from null for a missing contact or
			// missing numbers.
			return "";
		}
	}
	

	public abstract String getBillFrequency();


	public abstract void setBillFrequency(String billFrequency);

	public abstract void setm_bcbWirelessEligibleX2(
			boolean m_bcbWirelessEligibleX2);

	public abstract boolean getm_bcbWirelessEligibleX2();
	
    public abstract java.util.List<FAState> getFAStateList();
	 
	public abstract void setFAStateList(java.util.List<FAState> fAStateList);
	
	public abstract String getMIdentificationNumber();


	public abstract void setMIdentificationNumber(
			String MIdentificationNumber);

	public abstract String getMTypeofID();

	public abstract void setMTypeofID(String MTypeofID);
	
	
	public abstract XContactInfo getXContactInfo();


	public abstract void setXContactInfo(XContactInfo xContactInfo);
	
	@Override
	public void onCreate() {
		super.onCreate();
		setTotalPastDueAmount(0.0);
	}
	
	public abstract void setCustomerAccountID(String customerAccountID);

	public abstract String getCustomerAccountID();
	
	public abstract void setOrganizationDetails(OrganizationDetails organizationDetails);
	public abstract OrganizationDetails getOrganizationDetails();
	
	/** 
	 * Get the serial number
	 * if the customer has an organization with organization details - its serial number is used
	 * otherwise the main ID value of the customer's contact is supplied
	 * @return null if not found
	 */
	public String getMainIDSerialNumber(){
		
		//check if organization exists and get the document in the scenario
		if (getOrganization() != null && getOrganizationDetails() != null)
			return getOrganizationDetails().getOrganizationSerialNumber();
		
		// Reached when there is no organization or it has no details, so the contact's main ID
		// value is used instead; with no contact, the error is logged and null is returned.
		if (getcontactVal() == null){
			if (_log.canLogError())
				_log.error(MlCustomerPHDImpl.class.getSimpleName() + "::getMainIDSerialNumber failed - no contact found on customer");
			return null;
		}

		//Current scenario when contact exists
		ContactImpl contact = (ContactImpl)getcontactVal();
		String oIDSerialNumber = contact.getMainIDValue();
				
		// A null or empty value is only logged and is still returned as is, so callers must handle
		// both null and empty.
		if (Utils.isNullOrEmpty(oIDSerialNumber)){
			if (_log.canLogError())
				_log.error(MlCustomerPHDImpl.class.getSimpleName() + "::getMainIDSerialNumber failed - no document was found by mainIDValue");
		}
		
		return oIDSerialNumber;
	}
	
	
	protected void setAdditionalCustomerAttributes() {
		// When no preactivation customer ID is configured, nothing changes. A match forces the
		// account type to PRE, which then makes isPrepaid true for this customer.
		if(AmxInitializer.getPreactivationcustid() != null 
				&& AmxInitializer.getPreactivationcustid().equals(getCustomerIdVal())){
			setCustomerAccountTypeVal(MlCustomerPHDImpl.CUSTOMER_TYPE_PREPAID);
		}
	}
	
	public abstract String getCurrentOATypeForEligibility();
	public abstract void setCurrentOATypeForEligibility(String currentOATypeForEligibility);

	public abstract String getCurrentOrderIDForEligibility();
	public abstract void setCurrentOrderIDForEligibility(String currentOrderIDForEligibility);
	
	public abstract CaptureAccDataFromCreditCheck getAccDataForEligibility();
	public abstract void setAccDataForEligibility(CaptureAccDataFromCreditCheck al);
	
	public abstract Boolean getPrimeTVOfferEligible();
	public abstract void setPrimeTVOfferEligible(Boolean primeTVOfferEligible);

	public String getMvpnVirtualGroupID() {
		return mvpnVirtualGroupID;
	}

	public void setMvpnVirtualGroupID(String mvpnVirtualGroupID) {
		this.mvpnVirtualGroupID = mvpnVirtualGroupID;
	}
	
	public MlPayer getDefaultPayerForDTHVal() {
        try {
        	// Any exception from the abstract getter becomes message 3009 on the session message
        	// stack and null is returned, so null can mean either no payer or a failed read.
        	return this.getdefaultPayerForDTH();
        } catch (Exception ex) {
            IlMessage msg = new IlMessage(3009, ex, true);
            IlSession.getSession().getMessageStack().push(msg);
        }

        return null;
    }
	
	public void setDefaultPayerForDTHVal(MlPayer newval) {
        try {
        	// The setter follows the same pattern: a failure is pushed as message 3009 and
        	// swallowed, so the caller sees no exception.
        	this.setdefaultPayerForDTH(newval);
        } catch (Exception ex) {
            IlMessage msg = new IlMessage(3009, ex, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
    }
	

	public MlPayer getDefaultPayerAsPerLOB(ApTechImpl apItem) {
		// A non-main item is first replaced by its main item, and the line-of-business tests then
		// run on that main item.
		ApTechImpl mainItem = apItem;
		MlPayer payer = null;
		// A null item, or a main item that matches none of the tests, returns null.
		if(apItem != null) {
			if(!apItem.isMain()){
				mainItem = (ApTechImpl) apItem.getMainItem();
			}
			// The tests run in order and each match overwrites payer. For example, a main item
			// that is both wireless and standalone ends with the standalone result, because that
			// test comes last.
			if(mainItem.isWireless()){
				payer = this.getdefaultPayer();
			}
			if(mainItem.isWireline()){
				payer = this.getdefaultPayerForDTH();
			}
			// Standalone uses the default payer and falls back to the DTH payer only when the
			// default payer is null.
			if(mainItem.isStandaloneLOB()) {
				payer = this.getdefaultPayer();
				if(null == payer) {
					payer = this.getdefaultPayerForDTH();
				}
			}
		}
		
		return payer;
	}
	public abstract void setCycleStartDate(Date cycleStartDate);
	public abstract Date getCycleStartDate();
	public abstract List<Payer> getPayerList();
	public abstract void setPayerList(List<Payer> payerList);
	
	/**
	 * sMethodName appears only in the log lines, which record the session reference counter before
	 * the start, after the start and after the close.
	 */
	public ErrorCode callGetCustomerInfoInterfaceWithinTransaction(MlCustomer custObj, String sMethodName){

	      ErrorCode retCode  = ErrorCode.successCN;
	      
	      _log.info("Transaction Count: Before starting Transaction " + IlSession.getSession().getRefCounterVal() + " Invoked from: " + sMethodName);
	      retCode = IlSession.startTransaction();
	    
	        
	      // When the transaction cannot start, the interface is never called; message 33 is pushed
	      // and errorCN is returned.
	      if (retCode != ErrorCode.successCN){
	          // Txn Creation Failed!
	          IlSession.getSession().getMESSAGE_STACKVal().push(new IlMessage(33));
		      retCode = ErrorCode.errorCN;
	      }
	        else{
	          _log.info("Transaction Count: After Starting Transaction " + IlSession.getSession().getRefCounterVal() + " Invoked from: " + sMethodName);

	          // Stays true unless the call throws, so a non-success code returned without an
	          // exception still commits.
	          boolean isToCommitTransaction = true;
	          
	          try{
	            // Invoke the method
	        	 retCode = MlCustomerPHD.callGetCustomerInfoInterface(custObj);
	          }
	          catch (Exception e) {
				      
	              // A thrown exception is recorded as message 3009, marks the transaction for
	              // rollback and sets the result to errorCN.
	              IlMessage msg = new IlMessage(3009, e, true);
	              IlSession.getSession().getMessageStack().push(msg);
	              isToCommitTransaction = false;
	              retCode = ErrorCode.errorCN;
	              
			}
	          finally{
	            // Terminate the transaction according to the result of the method invocation
	            ErrorCode status = IlSession.endTransaction(isToCommitTransaction );
	            // A failure to end the transaction pushes message 44 and overrides whatever the
	            // call returned, even success.
	            if (status != ErrorCode.successCN) {
	              IlSession.getSession().getMESSAGE_STACKVal().push(new IlMessage(44));
	              retCode = ErrorCode.errorCN;
	            }
	            
	            _log.info("Transaction Count: After Closing Transaction " + IlSession.getSession().getRefCounterVal() + " Invoked from: " + sMethodName);
	          }        
	      }
	      
	      return retCode;
	}


}
