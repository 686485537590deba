/*
 * Extends the replace-offer flow so that, after the base save, the order and its order actions are
 * stamped with affiliate data held on this manager. Callers set the external order id, biometric
 * customer checks and settings, the upgrade-equipment flag, additional fields and a map of offer
 * ids to recurring charges, then call save, which writes them as dynamic attributes. Save also
 * resolves a user (the on-behalf login, the first order action's creator, or the session user)
 * whose SAP and sales-channel details it copies onto the order. It copies the customer's official
 * address comuna onto the order as the user region. The credit score is only held and exposed
 * through accessors.
 */
package mellano.oms.affiliate.npc;

import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.osact.general.BiometricValidationUtils;
import mellano.oms.affiliate.osact.general.PerformBiometricChecks;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osmediation.AddressImpl;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.exceptions.OmsInvalidUsageException;
import mellano.oms.npc.ReplaceOfferManager;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osmediation.HrInterface;
import mellano.oms.osmediation.HrmUserHolder;
import mellano.oms.osmediation.UserLogin;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.oem.OmOrderActionPHD;

import com.mellano.affiliate.cih.services.oms.lib.BiometricCustomerInfo;
import com.mellano.affiliate.cih.services.oms.lib.BiometricSettings;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ReplaceOfferManagerAffiliate extends ReplaceOfferManager {

    
    /**
     * When non-null, save sets this as the order's external reference number and uses it as the
     * key under which biometric checks are stored.
     */
    private String externalOrderId;
	private String creditScore;

	/**
	 * Defaults to false; only when true does save write IS_UPGRADE_EQUIPMENT on the qualifying
	 * non-provide order actions.
	 */
	private boolean isUpgradeEquip =  false;

	private BiometricCustomerInfo[] customerValidationInfoArray;
	private BiometricSettings biometricSettingsInfo;
	private Map<String, String> additionalFieldsMap;
    /**
     * Keyed by product offer catalog id; values must be Strings, because updatePOListPriceOnOAs
     * casts each value it reads to String.
     */
    private Map productOffersWithRC;

    public boolean isUpgradeEquip() {
		return isUpgradeEquip;
	}

	public void setUpgradeEquip(boolean isUpgradeEquip) {
		this.isUpgradeEquip = isUpgradeEquip;
	}
	
	public void setAdditionalFieldsMap(Map<String, String> additionalFieldsMap) {
		this.additionalFieldsMap = additionalFieldsMap;
	}
	
	public Map<String, String> getAdditionalFieldsMap() {
		return additionalFieldsMap;
	}

	public void setProductOffersWithRC(Map productOffersWithRC) {
        this.productOffersWithRC = productOffersWithRC;
    }
    
    public Map getProductOffersWithRC() {
        return productOffersWithRC;
    }

	public ReplaceOfferManagerAffiliate() {
	}

	// Save all the things done during NPC, including order itself and all
	// orderactions.
    @Override
	public void save() throws Exception {
		// The base save runs before any affiliate attribute below is added to the order or its
		// order actions.
		super.save();
		
		if (this.externalOrderId != null) {
			this.getOrder().setExtReferenceNumVal(this.externalOrderId);

			// Biometric checks need the external order id as their key, so they are stored and
			// flagged only inside this branch.
			BiometricValidationUtils.saveBiometricChecksToDB(this.customerValidationInfoArray, this.externalOrderId, PerformBiometricChecks.FIRST_STEP_ACTIVITY_LOGICAL_NAME_CN);

			if (BiometricValidationUtils.isCustomerBiometricCheckPerformed(this.customerValidationInfoArray))
				((OmOrderImpl) this.getOrder()).addDynAtrToContainer(OmDYNAtrNameTP.IsBiometricCheckPerformed, Boolean.valueOf(true));
		}

		// Unlike the checks above, the biometric settings are stored on the order whether or not
		// an external order id was set.
		BiometricValidationUtils.storeBiometricSettingsOnOrder(this.biometricSettingsInfo, this.getOrder());

		if(this.isUpgradeEquip) {			
			setUpgradeEquipmentInd();
		}
		getCustomerDataFromOrderAndSetOnDynAttr();
		updateSAPDetailsOnOrder();
		updatePOListPriceOnOAs();
	}

	public String getExternalOrderId() {
		return externalOrderId;
	}

	public void setExternalOrderId(String val) {
		this.externalOrderId = val;
	}

	public String getCreditScore() {
		return creditScore;
	}

	public void setCreditScore(String val) {
		this.creditScore = val;
	}
	
	public BiometricCustomerInfo[] getCustomerValidationInfoArray(){
		return customerValidationInfoArray;
	}
	
	public void setCustomerValidationInfoArray(BiometricCustomerInfo[] customerValidationInfoArray){
		// A null argument becomes an empty array; otherwise a shallow copy is kept, so later
		// changes to the caller's array do not reach this manager, though the elements are still
		// shared.
		if (customerValidationInfoArray == null)
			this.customerValidationInfoArray = new BiometricCustomerInfo[0];
		else
			this.customerValidationInfoArray = Arrays.copyOf(customerValidationInfoArray, customerValidationInfoArray.length);
	}

	public BiometricSettings getBiometricSettingsInfo() {
		return biometricSettingsInfo;
	}

	public void setBiometricSettingsInfo(BiometricSettings biometricSettingsInfo) {
		this.biometricSettingsInfo = biometricSettingsInfo;
	}
	
	/**
	 * Assigns value to IsUpgradeEquipment attribute at OA level
	 */
	protected void setUpgradeEquipmentInd() {
	    // Only change-type order actions that belong to the replace offer get the attribute; since
	    // save calls this only when the flag is true, the value written is true.
	    for (OmOrderAction nonProvideOA : nonProvideOAs) {
	        if (OaNameGroup.getInstance().isChangeOA(nonProvideOA.getOrderTypeNameVal()) &&
	                nonProvideOA.isPartOfReplaceOffer()) {
	            ((OmOrderActionPHD)nonProvideOA).addDynAtrToContainer(
	                    OmDYNAtrNameAffiliateTP.IS_UPGRADE_EQUIPMENT,
	                    Boolean.valueOf(isUpgradeEquip));
	        }
	    }
	}	
	
	/**
	 * Updating SAP details on order from the on-behalf or creating user
	 */
	protected void updateSAPDetailsOnOrder() {
		String userId = null;
		HrmUserImpl user = null;
		// User id precedence: a non-empty OnBehalfLoginName from the additional fields, else the
		// creator id of the first order action, else (below) the session user.
		if(null!=additionalFieldsMap && !Utils.isNullOrEmpty(additionalFieldsMap.get("OnBehalfLoginName"))){
			userId = additionalFieldsMap.get("OnBehalfLoginName");
		}else if(null !=(OmOrderImpl) this.getOrder()&&!Utils.isNullOrEmpty(((OmOrderImpl) this.getOrder()).getOMORDER_ACTION_CHILDs()) && null !=((OmOrderImpl) this.getOrder()).getOMORDER_ACTION_CHILDs().get(0)){
			userId = ((OmOrderImpl) this.getOrder()).getOMORDER_ACTION_CHILDs().get(0).getCreatorIdVal();
		}
		if(Utils.isNullOrEmpty(userId)){
			// With no user id, the session user supplies the SAP details, and OnBehalfUserId is
			// written with the still-empty userId.
			user = (HrmUserImpl) IlSession.getSession().getUser();
		} else {
			HrmUserHolder userHolder = new HrmUserHolder(null);
	        UserLogin userLogin = UserLogin.New(userId, null);
	        // The user is taken from the HR lookup only when its status is not errorCN; on errorCN
	        // the user stays null and no attribute below is written.
	        ErrorCode st = HrInterface.getHrInstance().getUserInfo(userLogin, userLogin, userHolder);
	        if (st != ErrorCode.errorCN) {
	        	user = (HrmUserImpl) userHolder.value;
	        } 
		}
		// Seven attributes are written together: site, organization, channel, SAP centre, SAP
		// client id, SAP behavior and the resolved user id.
		if (null !=user && null != (OmOrderImpl) this.getOrder()) {
			((OmOrderImpl) this.getOrder()).addDynAtrToContainer(OmDYNAtrNameAffiliateTP.SITEID, user.getSiteId());
			((OmOrderImpl) this.getOrder()).addDynAtrToContainer(OmDYNAtrNameAffiliateTP.ORGANIZATIONID, user.getOrganizationId());
			((OmOrderImpl) this.getOrder()).addDynAtrToContainer(OmDYNAtrNameImplTP.ONBEHALFSALESCHANNEL, user.getChannel());
			((OmOrderImpl) this.getOrder()).addDynAtrToContainer(OmDYNAtrNameAffiliateTP.SAP_CENTRE, user.getSapCentre());
			((OmOrderImpl) this.getOrder()).addDynAtrToContainer(OmDYNAtrNameAffiliateTP.SAP_SINERGIA_CLIENT_ID, user.getSapSinergiaClientID());
			((OmOrderImpl) this.getOrder()).addDynAtrToContainer(OmDYNAtrNameAffiliateTP.SAP_BEHAVIOR, user.getSapBehavior());
			((OmOrderImpl) this.getOrder()).addDynAtrToContainer(OmDYNAtrNameTP.OnBehalfUserId, userId);
		}	
	}
	
	/**
	 * Sets the customer's official address comuna as user region on the order
	 * @throws OmsInvalidUsageException
	 */
	protected void getCustomerDataFromOrderAndSetOnDynAttr() throws OmsInvalidUsageException
	{
			OmOrderImpl orderImpl = (OmOrderImpl) this.getOrder();
			if (null != orderImpl) {
			    MlCustomerPHDImpl mlCustomerPHDImpl = null;
			    // A customer already loaded on this manager is preferred; otherwise it is looked
			    // up by the order's customer id.
			    if (null != getMlCustomer()) {
			        mlCustomerPHDImpl = (MlCustomerPHDImpl) getMlCustomer();
			    } else {
			        String customerId = orderImpl.getCustomerIdVal();
			        mlCustomerPHDImpl = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId(customerId);
			    }
			    if (null != mlCustomerPHDImpl) {
					AddressImpl address = (AddressImpl) mlCustomerPHDImpl.getOfficialAddressVal();
					// USERREGION is set only when both a customer and its official address are
					// found.
					if (null != address)
						orderImpl.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.USERREGION, address.getcomuna());
				}
			}		
	}
	
	/**
	 * Set List_Price attribute on OAs whose product offer has a recurring charge
	 */
	protected void updatePOListPriceOnOAs() {
		// Without a map, no order action gets a LIST_PRICE.
		if(null!=productOffersWithRC) {
			OmOrderImpl omOrder = (OmOrderImpl)this.getOrder();
			List<OmOrderActionImpl> orderActions = omOrder.getOMORDER_ACTION_CHILDs();
			for (OmOrderActionImpl orderAction : orderActions) {
				// Example: with the map {"PO1" -> "19.99"}, an order action whose offer's catalog
				// id is PO1 gets LIST_PRICE "19.99"; order actions with no entry, or with an empty
				// value, are left unchanged.
				String productOfferID = orderAction.getAPITEM_RELVal().getOffer().getCatalogItem().getCIdVal();
				String rcCharge = (String)productOffersWithRC.get(productOfferID);
				if (Utils.isNotEmpty(rcCharge)) {
					orderAction.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.LIST_PRICE, rcCharge);
				}
			}
		}
	}
}
