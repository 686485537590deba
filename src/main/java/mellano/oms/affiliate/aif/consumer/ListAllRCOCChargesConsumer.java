/*
 * Wraps one charge-listing operation behind ExtOperationBase. createAndInit builds the consumer
 * through Factory and then calls setInput to create the inputs object. getOperationInputs only
 * casts that stored object, so this order matters. Four further properties hold billing-account
 * and subscriber data for callers through plain getters and setters.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.bl3g.datatypes.BaDetailsInfo;
import mellano.bl3g.datatypes.BaIdInfo;
import mellano.bl3g.datatypes.SubscriberIdInfo;
import mellano.bl3g.datatypes.SubscriberOfferListDetails;
import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.services.cust.InvoicingServicesDomain.ChargeServicesL7ListAllRCOCChargesInputs;
import com.mellano.services.cust.InvoicingServicesDomain.ChargeServicesL7ListAllRCOCChargesResults;

/**
 * This class is a wrapper around l7ListAllRCOCCharges operation. It prepares inputs for operation based on other properties of the
 * class.
 */
public class ListAllRCOCChargesConsumer
					extends ExtOperationBase<ChargeServicesL7ListAllRCOCChargesInputs, ChargeServicesL7ListAllRCOCChargesResults> {

	public static final String operationName = "com.mellano.services.cust.InvoicingServicesDomain.ChargeServices.l7ListAllRCOCCharges";

	private BaIdInfo baIdInfo;
	private SubscriberIdInfo subscriberIdInfo;
	private SubscriberOfferListDetails SubscriberOfferListDetails;
	private BaDetailsInfo baDetailsInfo;

	public BaIdInfo getBaIdInfo() {
		return baIdInfo;
	}

	public void setBaIdInfo(BaIdInfo baIdInfo) {
		this.baIdInfo = baIdInfo;
	}

	public SubscriberIdInfo getSubscriberIdInfo() {
		return subscriberIdInfo;
	}

	public void setSubscriberIdInfo(SubscriberIdInfo subscriberIdInfo) {
		this.subscriberIdInfo = subscriberIdInfo;
	}

	public SubscriberOfferListDetails getSubscriberOfferListDetails() {
		return SubscriberOfferListDetails;
	}

	public void setSubscriberOfferListDetails(SubscriberOfferListDetails subscriberOfferListDetails) {
		SubscriberOfferListDetails = subscriberOfferListDetails;
	}

	public BaDetailsInfo getBaDetailsInfo() {
		return baDetailsInfo;
	}

	public void setBaDetailsInfo(BaDetailsInfo baDetailsInfo) {
		this.baDetailsInfo = baDetailsInfo;
	}

	protected String getOperationName() {
		return operationName;
	}

	/**
	 * Creates nothing: before setInput has run, operationInputs is null and so is the result,
	 * which is why instances should come from createAndInit.
	 */
	@Override
	protected ChargeServicesL7ListAllRCOCChargesInputs getOperationInputs() {
		return (ChargeServicesL7ListAllRCOCChargesInputs) operationInputs;
	}

	/**
	 * This operation fully creates a correct instance of class.
	 * 
	 * @return ListAllRCOCChargesConsumer
	 */
	public static ListAllRCOCChargesConsumer createAndInit() {
		// Obtains the instance from Factory.CreateAnon instead of a constructor, then fills in the
		// inputs so the consumer is ready for use when it is returned.
		ListAllRCOCChargesConsumer listAllRCOCChargesConsumer = (ListAllRCOCChargesConsumer) Factory
							.CreateAnon(ListAllRCOCChargesConsumer.class);
		listAllRCOCChargesConsumer.setInput();

		return listAllRCOCChargesConsumer;
	}

	/**
	 * Creates the inputs through Factory only if none exist; a second call keeps the existing
	 * object and any values already placed on it.
	 */
	protected void setInput() {
		if (operationInputs == null) {
			operationInputs = (ChargeServicesL7ListAllRCOCChargesInputs) Factory
								.CreateAnon(ChargeServicesL7ListAllRCOCChargesInputs.class);
		}
	}
}
