/*
 * Extends the replace offer service so that extra fields from the service input reach the replace
 * offer manager. inputMapping runs the base mapping and then copies the credit score, external
 * order id, customer validation info, biometric settings, additional fields, product offers with
 * RC and the upgrade-equipment flag into fields. executeImpl pushes these onto the manager, cast
 * to the affiliate manager type, and then delegates to the base execution. inputMapping must run
 * before executeImpl, or the manager receives nulls and a false flag.
 */
package mellano.oms.affiliate.cih.services.replaceoffer;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.affiliate.npc.ReplaceOfferManagerAffiliate;
import mellano.oms.cih.services.replaceoffer.ApplyReplaceOfferAndGetCurrentStepService;
import mellano.oms.infra.ErrorCode;

import com.mellano.affiliate.cih.services.oms.lib.BiometricCustomerInfo;
import com.mellano.affiliate.cih.services.oms.lib.BiometricSettings;
import com.mellano.cih.exception.CihBaseException;

import java.util.Map;

public class ApplyReplaceOfferAndGetCurrentStepServiceAffiliate extends
		ApplyReplaceOfferAndGetCurrentStepService {

	private String creditScore;
	private String externalOrderId;
	/**
	 * Stays false unless inputMapping overwrites it from the input.
	 */
	private boolean isUpgradeEquipment = false;
	private BiometricCustomerInfo[] customerValidationInfoArray;
	private BiometricSettings biometricSettingsInfo;
	private Map<String,String> additionalFieldsMap;
	/**
	 * Raw Map, passed on to the manager unchanged.
	 */
	private Map productOffersWithRC;

	/**
	 * LOG_CN for this class.
	 */
	protected static final Log LOG_CN = LogManagerFactory.get().find(
			ApplyReplaceOfferAndGetCurrentStepServiceAffiliate.class);

	/**
	 * Reads the affiliate specific fields from the service input.
	 */
	protected void inputMapping() throws CihBaseException {
		// The base mapping runs first, and the affiliate fields are read from the same input
		// object afterwards.
		super.inputMapping();
		creditScore = applyReplaceOfferAndGetCurrentStepInput.getCreditScoreX11();
		externalOrderId = applyReplaceOfferAndGetCurrentStepInput.getExternalOrderIdX11();
		customerValidationInfoArray = applyReplaceOfferAndGetCurrentStepInput.getCustomersInfoListX11();
		biometricSettingsInfo = applyReplaceOfferAndGetCurrentStepInput.getBiometricSettingsX11();
		additionalFieldsMap = applyReplaceOfferAndGetCurrentStepInput.getAdditionalFieldsMapX11();
		productOffersWithRC =  applyReplaceOfferAndGetCurrentStepInput.getProductOffersWithRCX11();
		isUpgradeEquipment = applyReplaceOfferAndGetCurrentStepInput.isUpgradeEquipmentX9();

	}

	/**
	 * Passes the affiliate specific fields to the replace offer manager before executing.
	 */
	protected ErrorCode executeImpl() throws CihBaseException {

		// Throws ClassCastException if the inherited manager is not the affiliate type.
		ReplaceOfferManagerAffiliate replaceOfferManagerAffiliate = (ReplaceOfferManagerAffiliate)replaceOfferManager;
		
		// The setters run before super.executeImpl, so the manager holds these values throughout
		// the base execution.
		replaceOfferManagerAffiliate.setCreditScore(creditScore);
		replaceOfferManagerAffiliate.setExternalOrderId(externalOrderId);
		replaceOfferManagerAffiliate.setUpgradeEquip(isUpgradeEquipment);
		replaceOfferManagerAffiliate.setBiometricSettingsInfo(biometricSettingsInfo);
		replaceOfferManagerAffiliate.setCustomerValidationInfoArray(customerValidationInfoArray);
		replaceOfferManagerAffiliate.setProductOffersWithRC(productOffersWithRC);
		replaceOfferManagerAffiliate.setAdditionalFieldsMap(additionalFieldsMap);
		ErrorCode errorCode = super.executeImpl();
		// Both branches return the same code; a non-success result only adds a debug log line.
		if (errorCode != ErrorCode.successCN) {
			LOG_CN
					.debug("<=== ApplyReplaceOfferAndGetCurrentStepServiceAffiliate --> executeImpl() - Failure on super.executeImpl");
			return errorCode;
		}
		return errorCode;
	}

}
