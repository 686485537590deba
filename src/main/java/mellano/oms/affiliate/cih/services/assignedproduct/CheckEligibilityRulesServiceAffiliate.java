package mellano.oms.affiliate.cih.services.assignedproduct;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.affiliate.osmediation.UserProxyOsAffiliate;
import mellano.oms.cust.cih.services.assignedproduct.CheckEligibilityRulesServiceImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.domains.DisplayOfferTPImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osmediation.CustomerProxyOsImpl;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.cust.pc.PcServicesImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.DisplayOfferTP;
import mellano.oms.osmediation.HrInterface;
import mellano.oms.osmediation.HrmUserHolder;
import mellano.oms.osmediation.UserLogin;
import mellano.oms.pc.PcCatalogItem;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.assignedproduct.lib.CheckEligibilityRulesInput;
import com.mellano.cih.services.oms.lib.CaptureAccDataFromCreditCheck;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CheckEligibilityRulesServiceAffiliate extends
		CheckEligibilityRulesServiceImpl {

	private static final Log _log = LogManagerFactory.get().find(
			CheckEligibilityRulesServiceAffiliate.class);
	
	String sourceFamilyType = null;
	
	/**
	 * Input Mapping
	 * @throws CihBaseException
	 * @throws InvalidUsageException
	 */
	@Override
	protected void inputMapping() throws CihBaseException, InvalidUsageException {
		super.inputMapping();
		CheckEligibilityRulesInput checkEligibilityRulesInput = this
				.getRequest();
		//Set the OnBehalfUser Info
		if(checkEligibilityRulesInput.getAdditionalInfoX9()!=null)
		{			
			if (checkEligibilityRulesInput.getAdditionalInfoX9().getOnBehalfLoginNameX9() != null) {
				String customerID = checkEligibilityRulesInput
						.getCustomerProfileRef().getCustomerProfileID()
						.getCustomerId();
				String onBehalfID = checkEligibilityRulesInput
						.getAdditionalInfoX9().getOnBehalfLoginNameX9();
	
				String orderId = checkEligibilityRulesInput
						.getCustomerProfileRef().getCustomerProfileID()
						.getCustomerId();
	
				// Get the onbehalf User information from HR
				List<String> onBehalfLoginUserRoles = this
						.getOnBehalfLoginUserRoles(onBehalfID);
				// Set the OnBehalfUser Roles in threadLocalMap.
				this.setUserInformationInThreadLocal(onBehalfLoginUserRoles,
						customerID);
			}
			//Set the Credit Check data from Client
			if(checkEligibilityRulesInput.getAdditionalInfoX9().getCaptureAccredationDataFromCreditCheckX9()!=null)
			{
				CaptureAccDataFromCreditCheck creditCheckInfo = checkEligibilityRulesInput.getAdditionalInfoX9().getCaptureAccredationDataFromCreditCheckX9();
				setCaptureAccDataFromCreditCheckInfo(creditCheckInfo);
			}
			//Set the Feasibility Data into the Cache
			if(null != checkEligibilityRulesInput.getAdditionalInfoX9()
												 .getFeasibilityCheckResultsX11()) {
				setFeasibilityCheckResultsFromMET(checkEligibilityRulesInput
												  .getAdditionalInfoX9().getFeasibilityCheckResultsX11());	
			}
			//set the InstallationAddressID into the Cache
			if(null != checkEligibilityRulesInput.getAdditionalInfoX9()
												 .getInstallationAddressIDX11() )
				setInstallationAddressIDInCache(checkEligibilityRulesInput.getAdditionalInfoX9()
																		  .getInstallationAddressIDX11()
												);
		}
	}

	@Override
	protected void onFinally() {
		super.onFinally();
		
		// Clear UserLoginName Generalstorage after the flow is done so that
		// thread local map need not be carried along on
		// to other processes.
		UserProxyOsAffiliate.clearGeneralStorage();
	}

	/**
	 * Stores the on-behalf user roles in the general storage under an
	 * "id_userId" key.
	 * @param onBehalfLoginUserRoles
	 * @param orderId
	 */
	protected void setUserInformationInThreadLocal(
			List<String> onBehalfLoginUserRoles, String orderId) {
		Map generalStorage = UserProxyOsAffiliate.getGeneralStorage();
		StringBuffer threadLocalMapKey = new StringBuffer(orderId).append("_")
				.append(IlSession.getSession().getUserId());

		generalStorage.put(UserProxyOsAffiliate.ONBEHALF_USER_ORDER_INFO, threadLocalMapKey
				.toString());
		generalStorage.put(threadLocalMapKey.toString(),
				onBehalfLoginUserRoles);
	}
	
	/**
	 * 
	 * @param creditCheckInfo
	 */
	protected void setCaptureAccDataFromCreditCheckInfo(CaptureAccDataFromCreditCheck creditCheckInfo){
		Map generalStorage = CustomerProxyOsImpl.getGeneralStorage();
		generalStorage.put("CHECK_CREDIT_INFO", creditCheckInfo);
	}
	
	/**
	 * 
	 * @param installationAddressID
	 */
	protected void setInstallationAddressIDInCache(String installationAddressID)
	{
		Map generalStorage = CustomerProxyOsImpl.getGeneralStorage();
		generalStorage.put("InstallationAddressId", installationAddressID);
		_log.info("CheckEligibilityRulesServiceAffiliate::setInstallationAddressIDInCache InstallationAddressID ==>"+installationAddressID);
	}
	/**
	 * @param onBehalfLoginName
	 * @return the user roles, or an empty list if they could not be read
	 */
	private List<String> getOnBehalfLoginUserRoles(String onBehalfLoginName) {
		List<String> onBehalfLoginUserRoles = null;
		if (onBehalfLoginName != null) {

			// HRM calls
			HrmUserImpl userImpl = null;

			HrmUserHolder userHolder = new HrmUserHolder(null);
			// prepare the user login structure
			UserLogin userLogin = UserLogin.New(onBehalfLoginName, null);
			// get HR instance
			ErrorCode st = HrInterface.getHrInstance().getUserInfo(userLogin,
					userLogin, userHolder);
			/*
			 * If failed, continue anyway, no need for error message for the user
			 * for now
			 */

			if (st == ErrorCode.errorCN) {
				// Fall through to the empty list.
			} else {
				// Get the user information from HRM for the onBehalfUser
				// login.
				userImpl = (HrmUserImpl) userHolder.value;

				// Get the user roles of the onBehalf User.
				onBehalfLoginUserRoles = userImpl.getmUserRolesVal();
				return onBehalfLoginUserRoles;
			}
		} // end if of Null check
		return Collections.emptyList();
	}

	@Override
	protected void calculateAdditionalSourceOfferParameters(String iSourceOfferID, Double iSourceOfferListPrice)
	{
		PcCatalogItem sourcePcOffer = PcServicesImpl.getPcItemDefinitionByCid(iSourceOfferID);
		if (sourcePcOffer != null)
		{
			sourceFamilyType = ActivityServicesImpl.getDynPropertyByName(sourcePcOffer, "Family Type");
		}
		else
		{
			if (_log.canLogError())
			{
				_log.error("Source catalog offer not found! CID: " + iSourceOfferID);
			}
			sourceFamilyType = null;
		}
	}

	@Override
	protected void runAffiliateEligibilityPerTargetOffer(String iSourceOfferID, String iTargetOfferCID,
			Double iSourceOfferListPrice, List<DisplayOfferTP.DisplayOffer> iNewDisplayOfferList)
	{
		checkTargetFamilyType(iTargetOfferCID, sourceFamilyType, iNewDisplayOfferList);
		if(null != getRequest() && null != getRequest().getAdditionalInfoX9() 
				&& null != getRequest().getAdditionalInfoX9().getIsNegotiationReplaceX11() 
						&& getRequest().getAdditionalInfoX9().getIsNegotiationReplaceX11())
			checkTargetPlanType(iTargetOfferCID, getSourceOfferPlanType(iSourceOfferID), iNewDisplayOfferList);
	}
	
	@Override
	protected String getSourceOfferPlanType(String iSourceOfferID) {
		return EPCDependentServices.getInstance().getDynamicPropOfOffer(iSourceOfferID, "Plan Type");
	}

	/**
	 * Checks if the target and source plan types are the same
	 *
	 * @param iTargetOfferCID
	 * @param sourceOfferPlanType
	 * @param newDisplayOfferList
	 */
	protected void checkTargetPlanType(String iTargetOfferCID, String sourceOfferPlanType, List<DisplayOfferTP.DisplayOffer> newDisplayOfferList)
	{
		String targetOfferPlanType = null;
		if (!Utils.isNullOrEmpty(sourceOfferPlanType))
		{
			targetOfferPlanType = EPCDependentServices.getInstance().getDynamicPropOfOffer(iTargetOfferCID, "Plan Type");
			if (!Utils.isNullOrEmpty(targetOfferPlanType))
			{
				if (!sourceOfferPlanType.equals(targetOfferPlanType))
					newDisplayOfferList.add(DisplayOfferTPImpl.NERO);
			}
		}
	}
	
	@Override
	protected void filterBAFITargetOffers(String iTargetOfferCID, String sourceOfferPlanType, List<DisplayOfferTP.DisplayOffer> newDisplayOfferList)
	{
		String targetOfferPlanType = null;
		if (!Utils.isNullOrEmpty(sourceOfferPlanType))
		{
			targetOfferPlanType = EPCDependentServices.getInstance().getDynamicPropOfOffer(iTargetOfferCID, "Plan Type");
			if (!Utils.isNullOrEmpty(targetOfferPlanType))
			{
				if (!sourceOfferPlanType.equals(targetOfferPlanType))
					newDisplayOfferList.add(DisplayOfferTPImpl.NECO);
			}
		}
	}
	/**
	 * Checks if the target and source family types are the same
	 * 
	 * @param iTargetOfferCID
	 * @param sourceFamilyType
	 * @param newDisplayOfferList
	 */
	protected void checkTargetFamilyType(String iTargetOfferCID, String sourceFamilyType, List<DisplayOfferTP.DisplayOffer> newDisplayOfferList)
	{
		if (Utils.isNullOrEmpty(sourceFamilyType))
			return;
		
		String targetFamilyType = null;
		PcCatalogItem targetPcOffer = PcServicesImpl
				.getPcItemDefinitionByCid(iTargetOfferCID);
		if (targetPcOffer != null)
			targetFamilyType = ActivityServicesImpl.getDynPropertyByName(
					targetPcOffer, "Family Type");
		else
		if (_log.canLogError())
			_log.error("Target catalog offer not found! CID: " + iTargetOfferCID);
		
		DisplayOfferTP.DisplayOffer newDispOffer = null;
		if (Utils.isNullOrEmpty(targetFamilyType)) //No family type for the target offer
			newDispOffer = DisplayOfferTPImpl.NPO;
		else
		if (!sourceFamilyType.equals(targetFamilyType))
			newDispOffer = DisplayOfferTPImpl.FTNM;
		
		if (newDispOffer != null)
			newDisplayOfferList.add(newDispOffer);
	}

}
