/*
 * Connects order-management subscriber requests to the customer manager (CM) and to billing:
 * create, update, resume, reestablish, receive ownership, cease, suspend, group notification and
 * order action cancellation, plus quotation, estimated-bill, occurrence-number and cycle queries.
 * Several request methods first return a response saved for the context. They then build CM input,
 * call CM through invokeWithCustomerLock when isCallToCMRequired allows it, and send billing
 * parameters from analyzeInputForBilling through invokeOrderChargeRequest. The order action's
 * dynamic attributes IS_CM_API_CALL_DONE and INVOICING_CALL_STATUS carry progress between runs, so
 * a retried request skips finished steps. Retryable connector failures return a retry response
 * instead of throwing, and several methods save their completed response for replay.
 */
package mellano.oms.cust.billingconnectorImpl;
import mellano.crossabp.datatypes.HLFServicesRenewSubscriberInputInfo;
import mellano.crossabp.datatypes.HLFServicesRenewSubscriberOutputInfo;
import mellano.crossabp.datatypes.HLFServicesRestoreSubscriberInputInfo;
import mellano.csm3g.datatypes.ChangeSubscriberNameAddressInputInfo;
import mellano.csm3g.datatypes.OffersComparisonInfo;
import mellano.csm3g.datatypes.SubscriberGeneralInfo;
import mellano.csm3g.datatypes.SubscriberIdInfo;
import mellano.csm3g.datatypes.SubscriberIdsInfo;
import mellano.epi.datamanager.DataMapException;
import mellano.epi.datamanager.Direction;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedList;
import mellano.epi.xml.IllegalValueException;
import mellano.oms.billingconnector.ABPHooks;
import mellano.oms.connector.ConnectorSession;
import mellano.oms.connector.ConnectorSessionException;
import mellano.oms.connector.EjbClient;
import mellano.oms.connector.FunctionNotFoundException;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.domains.NotificationStatusTP;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.Acknowledgment;
import mellano.oms.omsinterface.Attribute;
import mellano.oms.omsinterface.BillingInfo;
import mellano.oms.omsinterface.ChargeInfo;
import mellano.oms.omsinterface.Customer;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.omsinterface.Payer;
import mellano.oms.omsinterface.PricePlan;
import mellano.oms.omsinterface.ReestablishSubscriber;
import mellano.oms.omsinterface.ReestablishSubscriberRequest;
import mellano.oms.omsinterface.ReestablishSubscriberResponse;
import mellano.oms.omsinterface.ResumeSubscriber;
import mellano.oms.omsinterface.ResumeSubscriberRequest;
import mellano.oms.omsinterface.ResumeSubscriberResponse;
import mellano.oms.omsinterface.Subscriber;
import mellano.oms.omsinterface._Interface;
import mellano.oms.osact.foundation.MoveDateType;
import mellano.oms.phd.billingconnector.ABPServicesPHD;
import java.sql.SQLException;
import java.util.Iterator;
import mellano.crossabp.datatypes.HLFServicesUpdateSubscriberInputInfo;
import mellano.crossabp.datatypes.ResourceRangesServicesAddResourceRangesInputInfo;
import mellano.crossabp.datatypes.ResourceRangesServicesRemoveResourceRangesInputInfo;
import mellano.crossabp.datatypes.SubscriberServicesChangeSubscriberDistributionInputInfo;
import mellano.crossabp.datatypes.SubscriberServicesChangeSubscriberOffersWithRelatedOffersInputInfo;
import mellano.csm3g.datatypes.AddResourceRangesInputInfo;
import mellano.csm3g.datatypes.AddressInfo;
import mellano.csm3g.datatypes.ChangeSubscriberDistributionInputInfo;
import mellano.csm3g.datatypes.ChangeSubscriberOffersWithRelatedOffersInputInfo;
import mellano.csm3g.datatypes.ClosedAndReopenedOfferInfo;
import mellano.csm3g.datatypes.RemoveResourceRangesInputInfo;
import mellano.csm3g.datatypes.SubscriberServicesUpdateSubscriberInputInfo;
import mellano.csm3g.datatypes.SubscriberServicesUpdateSubscriberOutputInfo;
import mellano.oms.affiliate.osact.general.ActivityServicesAffiliate;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.BillingSnapshot;
import mellano.oms.omsinterface.UpdateSubscriber;
import mellano.oms.omsinterface.UpdateSubscriberRequest;
import mellano.oms.omsinterface.UpdateSubscriberResponse;
import mellano.bl3g.datatypes.CROfferInfo;
import mellano.crossabp.datatypes.HLFServicesMoveSubscriberInputInfo;
import mellano.crossabp.datatypes.HLFServicesMoveSubscriberOutputInfo;
import mellano.crossabp.datatypes.SubscriberServicesChangeLogicalResourceInputInfo;
import mellano.crossabp.datatypes.SubscriberServicesReplacePhysicalResourceInputInfo;
import mellano.crossabp.datatypes.SubscriberServicesUpdateParameterInSubscriberServicesInputInfo;
import mellano.csm3g.datatypes.ChangeLogicalResourceInputInfo;
import mellano.csm3g.datatypes.ReplacePhysicalResourceInputInfo;
import mellano.csm3g.datatypes.SrvAgrInfo;
import mellano.csm3g.datatypes.UpdateParameterInputInfo;
import mellano.epi.util.EpiCollections;
import mellano.oms.billingconnector.ABPServices;
import mellano.oms.infra.Utils;
import mellano.oms.omsinterface.Contact;
import mellano.oms.omsinterface.GetSubscriberDistribution;
import mellano.oms.omsinterface.GetSubscriberDistributionRequest;
import mellano.oms.omsinterface.OldBillingSnapshot;
import mellano.oms.omsinterface.ReceiveSubscriberOwnership;
import mellano.oms.omsinterface.ReceiveSubscriberOwnershipRequest;
import mellano.oms.omsinterface.ReceiveSubscriberOwnershipResponse;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import mellano.crossabp.datatypes.HLFServicesCreateSubscriberInputInfo;
import mellano.crossabp.datatypes.HLFServicesCreateSubscriberOutputInfo;
import mellano.crossabp.datatypes.HLFServicesUpdateAgreementOnUnitInputInfo;
import mellano.crossabp.datatypes.HLFServicesUpdateAgreementOnUnitOutputInfo;
import mellano.csm3g.datatypes.AgreementServicesUpdateAgreementOnUnitOutputInfo;
import mellano.csm3g.datatypes.CM7CreateSubInputInfo;
import mellano.csm3g.datatypes.NewAgreementResultInfo;
import mellano.csm3g.exceptions.CMValidateException;
import mellano.csm3g.exceptions.ErrorMessages;
import mellano.epi.datamanager.DataStoreException;
import mellano.epi.datamanager.xmldatastore.XmlDataStoreManagerFactory;
import mellano.jutil.messageHandling.MessageRepository;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.infra.Consts;
import mellano.oms.cust.osact.provideivr.CreateWirelessProvideWebServiceUtil;
import mellano.oms.cust.osmediation.ContactImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.xmldatastore.OmsXmlDataStoreManager;
import mellano.oms.oem.OmOrder;
import mellano.oms.omsinterface.AgreementNo;
import mellano.oms.omsinterface.CreateSubscriber;
import mellano.oms.omsinterface.CreateSubscriberRequest;
import mellano.oms.omsinterface.CreateSubscriberResponse;
import mellano.oms.omsinterface.NotifySubscriberGroup;
import mellano.oms.omsinterface.NotifySubscriberGroupRequest;
import mellano.oms.omsinterface.NotifySubscriberGroupResponse;
import mellano.oms.omsinterface.SubscriptionGroup;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.phd.osmediation.ContactPHD;
import mellano.oms.phd.osmediation.MlCustomerPHD;
import java.lang.reflect.InvocationTargetException;
import mellano.crossabp.datatypes.CABPDistributionInfo;
import mellano.crossabp.datatypes.HLFServicesGetSubscriberDistributionInputInfo;
import mellano.crossabp.datatypes.SubscriberServicesCreateNewActivateSubscriberInputInfo;
import mellano.csm3g.datatypes.AgreementDistributionInfo;
import mellano.csm3g.datatypes.NameInfo;
import mellano.csm3g.datatypes.SubscriberTypeInfo;
import mellano.csm3g.datatypes.UserGroupResourceInfo;
import mellano.epi.lock.LockException;
import mellano.epi.lock.LockManager;
import mellano.epi.lock.LockManagerFactory;
import mellano.epi.lock.LockType;
import mellano.epi.session.EpiSessionContext;
import mellano.epi.util.IdGen;
import mellano.oms.billingconnector.ABPCustomerLock;
import mellano.oms.billingconnector.DistributionMapping;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.Factory;
import mellano.oms.omsinterface.GetSubscriberDistributionResponse;
import mellano.oms.omsinterface.NotifyOrderActionCancellation;
import mellano.oms.omsinterface.NotifyOrderActionCancellationRequest;
import mellano.oms.omsinterface.NotifyOrderActionCancellationResponse;
import mellano.oms.omsinterface.SubscriberDistributionInfo;
import mellano.oms.phd.infra.UtilsPHD;
import java.io.Serializable;
import mellano.bl3g.datatypes.AttributeInfo;
import mellano.bl3g.datatypes.ComplexAttributeInfo;
import mellano.bl3g.datatypes.QCustomerGlobalParamsInfo;
import mellano.bl3g.datatypes.QPCETInfo;
import mellano.bl3g.datatypes.QPCustomerOfferInfo;
import mellano.bl3g.datatypes.QPEventInfo;
import mellano.bl3g.datatypes.QPQuoteResponseInfo;
import mellano.bl3g.datatypes.QPTaxInputInfo;
import mellano.bl3g.datatypes.QPUndiscountedPlanInfo;
import mellano.bl3g.datatypes.QTaxContextInfo;
import mellano.bl3g.datatypes.QTaxCustomerInfo;
import mellano.bl3g.datatypes.QTaxExemptionInfo;
import mellano.bl3g.domains.DOMAINbl1offer;
import mellano.crossabp.datatypes.HLFGetProratedQuoteOutputInfo;
import mellano.epi.mapping.DataMapper;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.omsinterface.Deposit;
import mellano.oms.omsinterface.DescriptiveDiscount;
import mellano.oms.omsinterface.ReadQuotationInfoResponse;
import mellano.bl3g.datatypes.QCustomerActivitiesInfo;
import mellano.bl3g.datatypes.QCustomerActivityInfo;
import mellano.bl3g.datatypes.QEBEstimatedBillInfo;
import mellano.bl3g.datatypes.QPHeaderInfo;
import mellano.bl3g.datatypes.QebBaInfo;
import mellano.bl3g.datatypes.QebChargeInfo;
import mellano.bl3g.datatypes.QebEntityInfo;
import mellano.bl3g.datatypes.QebTaxItemInfo;
import mellano.crossabp.datatypes.HLFGetEstimatedBillInputInfo;
import mellano.crossabp.datatypes.HLFGetEstimatedBillOutputInfo;
import mellano.epi.datamanager.DataMap;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApObj;
import mellano.oms.apcore.ApVersion;
import mellano.oms.cust.apbiz.ApPricePlanImpl;
import mellano.oms.cust.osact.general.GLOService;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.domains.AmendIndicatorTP;
import mellano.oms.infra.domains.ProductLevelTP;
import mellano.oms.omsinterface.EBSubscriberInfo;
import mellano.oms.omsinterface.EBchargeInfo;
import mellano.oms.omsinterface.EBestimatedBillInfo;
import mellano.oms.omsinterface.GetEstimatedBill;
import mellano.oms.omsinterface.GetEstimatedBillRequest;
import mellano.oms.omsinterface.GetEstimatedBillResponse;
import mellano.oms.omsinterface.ReadQuotationInfoRequest;
import mellano.oms.omsinterface.TaxInfo;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcPricePlan;
import java.util.HashMap;
import java.util.Map;
import mellano.bl3g.datatypes.QOfferInfo;
import mellano.crossabp.datatypes.HLFServicesCancelSubscriberInputInfo;
import mellano.crossabp.datatypes.HLFServicesSuspendSubscriberInputInfo;
import mellano.epi.util.TypedListSet;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.osmediation.AddressImpl;
import mellano.oms.cust.osmediation.CrmInterfaceImpl;
import mellano.oms.omsinterface.Address;
import mellano.oms.omsinterface.CeaseSubscriber;
import mellano.oms.omsinterface.CeaseSubscriberRequest;
import mellano.oms.omsinterface.CeaseSubscriberResponse;
import mellano.oms.omsinterface.EventGroup;
import mellano.oms.omsinterface.PayerInfo;
import mellano.oms.omsinterface.ProvidePartOfOverlappingMoveBillingSnapshot;
import mellano.oms.omsinterface.SuspendSubscriber;
import mellano.oms.omsinterface.SuspendSubscriberRequest;
import mellano.oms.omsinterface.SuspendSubscriberResponse;
import java.util.Collections;
import mellano.bl3g.datatypes.CustomerCyclesInfo;
import mellano.crossabp.datatypes.CABPChargeDistributionDetailsInfo;
import mellano.crossabp.datatypes.CABPEventDistributionDetailsInfo;
import mellano.csm3g.datatypes.ActivityDateInfo;
import mellano.csm3g.datatypes.CM7CalculatedOfferInfo;
import mellano.csm3g.datatypes.CM7CalculatedSubInfo;
import mellano.csm3g.datatypes.CM7OccurrenceCalculationOutput;
import mellano.csm3g.datatypes.CM7OfferParamDistInfo;
import mellano.csm3g.datatypes.CM7OfferToBeCalculated;
import mellano.csm3g.datatypes.CM7OrderInfo;
import mellano.csm3g.datatypes.CM7SubscriberDetails;
import mellano.csm3g.datatypes.ChargeDistributionDetailsInfo;
import mellano.csm3g.datatypes.CustomerIdInfo;
import mellano.csm3g.datatypes.EventDistributionDetailsInfo;
import mellano.csm3g.datatypes.ParameterInfo;
import mellano.csm3g.datatypes.PayChannelIdInfo;
import mellano.csm3g.datatypes.YesNoIndicatorInfo;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.oem.OmOrderActionHolder;
import mellano.oms.omsinterface.CalculatedSubscriberInfo;
import mellano.oms.omsinterface.GeneralActivityInfo;
import mellano.oms.omsinterface.GetCycleInfo;
import mellano.oms.omsinterface.GetCycleInfoRequest;
import mellano.oms.omsinterface.GetOccurrenceNumber;
import mellano.oms.omsinterface.GetOccurrenceNumberRequest;
import mellano.oms.omsinterface.GetOccurrenceNumberResponse;
import mellano.oms.omsinterface.OAList;
import mellano.oms.omsinterface.Order;
import mellano.oms.omsinterface.QuotationIndAndActDateHolder;
import mellano.oms.omsinterface.SubscriberDetails;
import java.util.Date;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.datamanager.Transaction;
import mellano.epi.util.StringUtil;
import mellano.oms.connector.AbnormalFlowException;
import mellano.oms.cust.apcore.OaNameGroupPHDImpl;
import mellano.oms.omsinterface.GetCycleInfoResponse;
import mellano.oms.omsinterface.GetCycleInfoResponseInfo;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.oem.DynOrderingAtr;
import mellano.oms.cust.infra.MsgImpl;

/**
 * These are billing connector services that call CM under a customer lock, then send the order
 * charge request, and save the response for replay on retry.
 *
 * Class implementing the billing connector interface.
 *
 * Connector that sends subscriber cease and suspend requests to the CUSTOMER MANAGER and to
 * billing, and maps OMS addresses and payers into billing structures.
 *
 * This class provide implementation for ABP services that are invoked from OM.
 * Extends - ABPServicesPHD.
 */
public class ABPServicesImpl extends ABPServicesPHD {

	public static final String RIGHTS_AGREEMENT_TYPE = "Rights Agreement";
	public static final String NEW_HOME_AGREEMENT_TYPE = "New Home Offer";
	public static final String NOT_AVAILABLE_AGREEMENT_TYPE = "NA";
	
	/**
	 * Names of data maps looked up through getABPDataMap when estimated-bill output is mapped; the
	 * mapping methods below pass the same text as string literals rather than these constants, so
	 * a rename must change both places.
	 */
	public static final String EBestimatedBillInfo_QEBEstimatedBillInfoCN = "EBestimatedBillInfo_QEBEstimatedBillInfo";
	public static final String EBchargeInfo_QebChargeInfoCN = "EBchargeInfo_QebChargeInfo";
	public static final String ComplexAttributeInfoToAttributeCN = "ComplexAttributeInfoToAttribute";
	public static final String TaxInfo_QebTaxItemInfo = "TaxInfo_QebTaxItemInfo";
	
	/**
	 * direction to be used for all invocations of
	 * {@link Utils#mapExternalDataMap(mellano.epi.datamanager.DataMap, Object, Object, mellano.epi.datamanager.Direction)}
	 */
	private final Direction directionInter2biz = Direction.intermediateToBizCN;
	
	/**
	 * Name of the data map that fillabpDataMapsMap registers under the key PricePlan_SrvAgrInfo;
	 * the literal there matches this value.
	 */
	public static final String PricePlan_SrvAgrInfo_Impl = "PricePlan_SrvAgrInfo_Impl";

	/**
	 * Function id passed to the connector for the CM call in resumeSubscriber; it is also printed
	 * in that method's entry log line.
	 */
	private static int resumeSubscriberVal = 3015;
	/**
	 * Function id for the CM update call in updateSubscriber; it is also printed in that method's
	 * entry log line.
	 */
	private static int updateSubscriberCN = 3006;
	/**
	 * Used as Function Id for the CM API.
	 */
	private static int createSubscriberParam = 3005;
	/**
	 * Used as Function Id for the CM API.
	 */
	private static int notifySubscriberGroupVal = 3004;
	/**
	 * Function id for the CM renew call made by reestablishSubscriber.
	 */
	private static int renewSubscriberVal = 3007;
	/**
	 * Function id for the estimated-bill call; it is exposed through getGetEstimatedBillFunctionId
	 * and used by callGetEstimatedBill.
	 */
	private static int getEstimatedBillFunctionId = 3027;
	/**
	 * Function id for the CM move call made by receiveSubscriberOwnership.
	 */
	private static int receiveSubscriberOwnershipVal = 3012;
	/**
	 * Function id that getCanceledSubscriberDistribution uses to read the distribution of a
	 * cancelled subscriber.
	 */
	private static int canceledSubscriberDistribution = 3008;
	/**
	 * Static counter that limits the info-level log in invokeWithCustomerLock to the first two CM
	 * calls that pass through it; it is incremented only while it is at most 2, so after that it
	 * stays at 3.
	 */
	private static int lockcounter = 1;
	/**
	 * Function id for the occurrence-number calculation called in getOccurrenceNumber.
	 */
	private static int l7GetOccurrenceNum = 3038;
	/**
	 * Function id for the customer cycle lookup called in getCycleInfo.
	 */
	private static int getCycleEndDateID = 4002;
	/**
	 * Status text that marks the open cycle; setResponseReturnFromInvoicing compares it ignoring
	 * case and takes the first cycle that matches.
	 */
	private static String CycleActiveStatus = "OP";

	private static final Log log = LogManagerFactory.get().find(ABPServicesImpl.class);

	/**
	 * Value held for getSavingCode and replaced by setSavingCode; because it is static, a change
	 * through the setter is seen by every instance.
	 */
	private static String savingCode = "SavingCode";
	/**
	 * Its first byte is used both as the entity type of group-level estimated-bill entities and as
	 * the service receiver type of their activities.
	 */
	private String GroupLevelEntityTypeCN = "U";
	/**
	 * Attribute value set on tax rows 2 and 3 when prepareQTaxCustomerInfo builds four rows.
	 */
	private String attributeValue_F = "F";
	/**
	 * Performance logger; invokeWithCustomerLock measures a CM call with it only when performance
	 * logging is enabled at the start, and writes an entry only when canLogPerformance accepts the
	 * elapsed time.
	 */
	private static final Log _plog = LogManagerFactory.get().findPerformance(EjbClient.class);

	public static final String ALTERNATIVE_CHARGE_CODE_DESCRIPTION = "Alternative charge code description";
	public static final int SUBSCRIBER_COUNTER = 1;
	public static final String IM_PAY_REQD = "Immediate payment required";
	public static final String ORIG_DISCOUNT_AMOUNT = "Orig discount amount";	
	public static final String INSTALLMENT_SEQ_NO = "Installment sequence";	
	public static final String TOTAL_EQUIPMENT_CHARGE_AMOUNT = "Total equipment amount";
	public static final String TOTAL_EQUIPMENT_TAX_AMOUNT = "Total tax amount";
	public static final String IMMEDIATE_PAYMENT_INDICATOR = "Immediate payment ind";	
	public static final String ACQUISITION_CHARGE_TYPE = "Acquisition charge type";
	public static final String ADDITIONAL_OFFER_ITEM_ID = "Additional offer item ID";	
	public static final String BASE_OFFER_ID = "Base offer ID";
	public static final String BASE_OFFER_INSTANCE_ID = "Base offer instance ID";	
	public static final String BASE_OFFER_ITEM_ID = "Base offer item ID";
	public static final String TOTAL_SUBSIDY = "Total subsidies";	
	public static final String PAID_FROM_BALANCE = "Paid from balance";

	/**
	 * Address type written on AddressInfo by both populateAddressData variants; it is static and
	 * can be changed through setAMX_ADRESS_TYPE, which affects later calls in every instance.
	 */
	private static byte AMX_ADRESS_TYPE = 81;
	/**
	 * Link type set last on the address built by the order-action variant of populateAddressData.
	 */
	private static byte CM_SUBSCRIBER_LINK_TYPE = 83;
	/**
	 * Address update type set on the address built by the order-action variant of
	 * populateAddressData.
	 */
	private static byte CM_ADDRESS_UPDATE_TYPE = 79;
	/**
	 * Placeholder selection text that replaceDefaultSelection turns into a blank; the comparison
	 * ignores case.
	 */
	private static String DEFAULT_SELECTION = "Please Specify";
	/**
	 * A single space, not an empty string; it is the blank replacement in replaceDefaultSelection,
	 * the separator appended by concatenateAddress and the replacement for line breaks in address
	 * element 24.
	 */
	private static String EMPTY_STRING = " ";
	/**
	 * Separator that replaces each line break of the owner address in address element 25.
	 */
	private static String CM_ADDRESS_DELIMITER = "^#^";
	
	/**
	 * Resumes a subscriber: replays a saved response when one exists, otherwise calls the CM
	 * resume function through invokeWithCustomerLock, refreshes payers from the distribution when
	 * the hook asks for it, and sends the order charge request. With no resume data or no price
	 * plans nothing is sent, and an UP acknowledgment is returned and saved.
	 */
	public _Interface resumeSubscriber(_Interface data, Context context) throws ConnectorSessionException, DataMapException, SQLException, FunctionNotFoundException, IllegalValueException {
		
		// A saved response means this context was already processed, so it is returned without
		// calling CM or billing again.
		_Interface xmlResponse = ConnectorRetryEnhancements.retrieveXmlResponses(context);
		
		if(null != xmlResponse){
			return xmlResponse;
		}

		log.debug(">>>ABPServicesImpl:resumeSubscriber = "
				+ resumeSubscriberVal);
		_Interface response = new _Interface();

		ResumeSubscriber resumeSubscriber = new ResumeSubscriber();
		ResumeSubscriberResponse resumeSubscriberResponse = new ResumeSubscriberResponse();
		// The resume function takes two arguments: the HLF restore input and the general info
		// carrying the SAM key and sub type.
		Object[] CMParams = new Object[2];
		ConnectorSession connectorSession = new ConnectorSession(context
				.getinterfaceName());

		ResumeSubscriber resumeSubscriberInput = data.getResumeSubscriber();

		if (resumeSubscriberInput != null) {
			ResumeSubscriberRequest resumeSubscriberRequest = resumeSubscriberInput
					.getResumeSubscriberRequest();
			BillingInfo billingInfo = resumeSubscriberRequest.getBillingInfo();
			OrderAction orderAction = resumeSubscriberRequest.getOrderAction();
			Customer customer = resumeSubscriberRequest.getCustomer();
			Subscriber subscriber = resumeSubscriberRequest.getSubscriber();
			TypedCollection pricePlans = resumeSubscriberRequest.getPricePlan();
			TypedCollection chargeInfos = resumeSubscriberRequest.getChargeInfo();

			// An empty price plan collection skips both the CM and the billing calls; the response
			// still carries an UP acknowledgment.
			if (!pricePlans.isEmpty()) {

				HLFServicesRestoreSubscriberInputInfo inputInfo = prepareHLFServicesRestoreSubscriberInputInfo(data);
				CMParams[0] = inputInfo;

				SubscriberGeneralInfo generalInfo = new SubscriberGeneralInfo();
				// billingInfo may be null here; then the general info is sent empty and the
				// name/address handling below is skipped as well.
				if (billingInfo != null) {
					generalInfo.setL7SamKey(billingInfo.getsamKey());

					if (billingInfo.getproductSubType() != null) {
						// Only the first byte of productSubType, taken in the platform default
						// charset, is sent; an empty string gives no bytes and leaves the sub type
						// unset.
						byte[] subTypeByte = billingInfo.getproductSubType().getBytes();
						if (subTypeByte != null && subTypeByte.length > 0) {
							generalInfo.setL7SubscriberSubType(subTypeByte[0]);
						}
					}
				}

				CMParams[1] = generalInfo;

				if (billingInfo != null) {
					// Only a move with a gap in time sends a new address; it is rebuilt from the
					// subscriber's address and the main item of the stored order action.
					if (MoveDateType.MoveWithAGapInTime.toString().equals(billingInfo.getmoveDateType())) {
						ChangeSubscriberNameAddressInputInfo changeAddressInput = inputInfo.getHLFServicesUpdateSubscriberInputInfo().getChangeSubscriberNameAddressInputInfo();
						OmOrderActionImpl orderActionImpl = (OmOrderActionImpl) OmOrderActionImpl.findAnyOrderActionByID(orderAction.getID());
						populateAddressData(changeAddressInput.getAddressInfo(), resumeSubscriberRequest.getSubscriber().getAddress(), orderActionImpl);
						// Name info is cleared so the CM call changes the address without touching
						// the name.
						changeAddressInput.setNameInfo(null);
					} else {
						// For any other move type the name/address part is removed from the input,
						// so CM receives no name or address change.
						if (inputInfo.getHLFServicesUpdateSubscriberInputInfo() != null) {
							inputInfo.getHLFServicesUpdateSubscriberInputInfo().setChangeSubscriberNameAddressInputInfo(null);
						}						
					}
				}

				// Billing parameters are built before the CM call, from the request as received.
				Object[] billingParams = analyzeInputForBilling(billingInfo,
						orderAction, subscriber, customer, pricePlans,
						chargeInfos);

				// The stored order action carries the dynamic attributes that decide whether CM
				// and invoicing still need to be called.
				OmOrderActionImpl orderActionImpl = (OmOrderActionImpl) OmOrderActionImpl
						.findAnyOrderActionByID(orderAction.getID());

				try{
					// isCallToCMRequired turns false once IS_CM_API_CALL_DONE is stored as true,
					// which invokeOrderChargeRequest writes before invoicing; a retried request
					// then skips the CM resume.
					if (isCallToCMRequired(orderActionImpl)) {
						invokeWithCustomerLock(resumeSubscriberVal, CMParams, customer.getID(), connectorSession);
					}
				}catch(ConnectorSessionException cse){
					// A failure that isNeedToRetry rejects is rethrown; a retryable one returns a
					// response marked for retry, without billing and without saving it, so the
					// next attempt runs the whole flow again.
					if(!isNeedToRetry(cse)){
						throw cse;
					}else{
						setRetryOnResponse(resumeSubscriberResponse);
						resumeSubscriber.setResumeSubscriberResponse(resumeSubscriberResponse);
						response.setResumeSubscriber(resumeSubscriber);
						return response;
					}

				}

				// When the hook enables it, payers on the request price plans are replaced from
				// the CM distribution of the subscriber before the charge request is sent.
				if (ABPHooks.shouldInvokeDistributionAPI()){
					updatePricePlanPayerInformation(subscriber, pricePlans, context);
				}

				// The charge request carries the current subscriber ID and an empty call ID.
				invokeOrderChargeRequest(orderActionImpl, billingParams,
						connectorSession, subscriber.getsubscriberID(), "");

			}
		}

		// create ack
		Acknowledgment acknowledgment = new Acknowledgment();
		// The acknowledgment is UP both after billing and when the request had no resume data or
		// no price plans.
		acknowledgment.setstatus(NotificationStatusTP.UP.getCode());
		resumeSubscriberResponse.setAcknowledgment(acknowledgment);

		resumeSubscriber.setResumeSubscriberResponse(resumeSubscriberResponse);
		response.setResumeSubscriber(resumeSubscriber);
		log.debug("ABPServiceImpl:resumeSubscriber: response = "+ response.toString());
		
		// Saving the response lets retrieveXmlResponses return it on a later call with the same
		// context.
		ConnectorRetryEnhancements.saveResponseInTable(response, context);
		
		return response;

	}

	/**
	 * Reestablishes a cancelled subscriber: calls the CM renew function through
	 * invokeWithCustomerLock when the order action still requires it, then lets
	 * processReestablishSubscriberResponse apply the new subscriber and offer IDs and send
	 * billing. The response is saved with the context at the end.
	 */
	public _Interface reestablishSubscriber(_Interface data, Context context) throws ConnectorSessionException, DataMapException, SQLException, FunctionNotFoundException, IllegalValueException {
		
		log.debug(">>>ABPServicesImpl:ReestablishSubscriber " + renewSubscriberVal);
		_Interface response = new _Interface();

		ReestablishSubscriber reestablishSubscriber = new ReestablishSubscriber();
		ReestablishSubscriberResponse reestablishSubscriberResponse = new ReestablishSubscriberResponse();
		// The renew function takes a single HLF renew input.
		Object[] CMParams = new Object[1];
		
		// Stays null when CM is not called; processReestablishSubscriberResponse then falls back
		// to the request's subscriber ID.
		HLFServicesRenewSubscriberOutputInfo outputInfo = null;
		ConnectorSession connectorSession = new ConnectorSession(context
				.getinterfaceName());

		ReestablishSubscriber reestablishSubscriberInput = data.getReestablishSubscriber();

			ReestablishSubscriberRequest reestablishSubscriberRequest = reestablishSubscriberInput.getReestablishSubscriberRequest();
			Customer customer = reestablishSubscriberRequest.getCustomer();
			TypedCollection pricePlans = reestablishSubscriberRequest.getPricePlan();		
			OmOrderActionImpl omOrderActionImpl = (OmOrderActionImpl) OmOrderActionImpl.findAnyOrderActionByID(reestablishSubscriberRequest.getOrderAction().getID());
			// Without price plans neither CM nor billing is called and only an acknowledgment is
			// returned.
			if (!pricePlans.isEmpty()) {
				
				// isCallApiRequired on IS_CM_API_CALL_DONE gates building the CM input;
				// isCallToCMRequired below then decides whether the call is made.
				if(omOrderActionImpl.isCallApiRequired(OmDYNAtrNameImplTP.IS_CM_API_CALL_DONE)){
					// populating CM api params
					HLFServicesRenewSubscriberInputInfo inputInfo = prepareHLFServicesReestablishSubscriberInputInfo(data);
					CMParams[0] = inputInfo;
					
					try{
						if (isCallToCMRequired(omOrderActionImpl)) {
							outputInfo = (HLFServicesRenewSubscriberOutputInfo) invokeWithCustomerLock(renewSubscriberVal, CMParams, customer.getID(), connectorSession);
						}
					}catch(ConnectorSessionException cse){
						// Retryable failures return a retry response before anything is processed,
						// billed or saved; other failures propagate.
						if(!isNeedToRetry(cse)){
							throw cse;
						}else{
							setRetryOnResponse(reestablishSubscriberResponse);
							reestablishSubscriber.setReestablishSubscriberResponse(reestablishSubscriberResponse);
							response.setReestablishSubscriber(reestablishSubscriber);
							return response;
						}

					}
				}
					// Runs even when CM was skipped, so billing is still sent on a retried
					// request.
					reestablishSubscriberResponse = processReestablishSubscriberResponse(outputInfo,reestablishSubscriberRequest,context.getinterfaceName());

			}else{
				setAcknowledgmentonReestablishSubscriberResponse(reestablishSubscriberResponse);
			}

		reestablishSubscriber.setReestablishSubscriberResponse(reestablishSubscriberResponse);
		response.setReestablishSubscriber(reestablishSubscriber);
		log.debug("ABPServiceImpl:reestablishSubscriber: response = "+ response.toString());
		// The saved response can be replayed for this context through retrieveXmlResponses.
		ConnectorRetryEnhancements.saveResponseInTable(response, context);
		return response;

	}
	
	/**
	 * Adjusts the parent's renew input: charge distribution details are removed, and the general
	 * info receives the SAM key and the first byte of the product sub type. The request's billing
	 * info must not be null, since getsamKey is called on it directly.
	 */
	@Override
	protected HLFServicesRenewSubscriberInputInfo prepareHLFServicesReestablishSubscriberInputInfo(
			_Interface data) throws DataMapException {

		HLFServicesRenewSubscriberInputInfo info = super
				.prepareHLFServicesReestablishSubscriberInputInfo(data);
		
		// Charge distribution details are left out of the renew call.
		info.getSubscriberServicesRenewCancelledSubscriberInputInfo().setChargeDistributionDetailsInfo(null);
		SubscriberGeneralInfo generalInfo = info.getSubscriberServicesRenewCancelledSubscriberInputInfo().getSubscriberGeneralInfo();
		// When the parent leaves the general info unset, a new one is attached so the fields below
		// have a target.
		if(generalInfo == null){
			generalInfo = new SubscriberGeneralInfo();
			info.getSubscriberServicesRenewCancelledSubscriberInputInfo().setSubscriberGeneralInfo(generalInfo);
		}
		
		ReestablishSubscriberRequest request = data.getReestablishSubscriber()
				.getReestablishSubscriberRequest();
		generalInfo.setL7SamKey(request.getBillingInfo().getsamKey());
		log.debug("ReestablishSubscriber:setL7SamKey: " + request.getBillingInfo().getsamKey());
		// A null sub type is skipped; an empty one gives no bytes and also leaves the sub type
		// unset.
		if(request.getBillingInfo().getproductSubType() != null){
			byte[] subTypeByte = request.getBillingInfo().getproductSubType().getBytes();
			if (subTypeByte != null && subTypeByte.length > 0) {
				log.debug("subTypeByte[0]"+subTypeByte[0]);
				generalInfo.setL7SubscriberSubType(subTypeByte[0]);
			}
		}

		return info;
	}

	/**
	 * Builds the reestablish response and sends billing. With CM output, billing IDs of changed
	 * offers and the new subscriber number are applied to the request objects; without it, the
	 * request's subscriber ID is reused and must parse as an integer. Every price plan then gets
	 * the billing date as effective date before billing parameters are built.
	 */
	protected ReestablishSubscriberResponse processReestablishSubscriberResponse(
			HLFServicesRenewSubscriberOutputInfo outputInfo, 
			ReestablishSubscriberRequest reestablishSubscriberRequest,
			String interfaceName) throws DataMapException,
			ConnectorSessionException, FunctionNotFoundException, SQLException {

		ReestablishSubscriberResponse reestablishSubscriberResponse = new ReestablishSubscriberResponse();
		// Collects the price plans whose billing ID CM changed; they are returned to the caller.
		TypedList updatedpricePlans = new TypedList(PricePlan.class);
		Integer SubscrNumber = null;
		
		BillingInfo billingInfo = reestablishSubscriberRequest.getBillingInfo();
		OrderAction orderAction = reestablishSubscriberRequest.getOrderAction();
		Customer customer = reestablishSubscriberRequest.getCustomer();
		Subscriber subscriber = reestablishSubscriberRequest.getSubscriber();
		TypedCollection pricePlans = reestablishSubscriberRequest.getPricePlan();		
		TypedCollection chargeInfos = reestablishSubscriberRequest.getChargeInfo();
		
		
		OmOrderActionImpl orderActionImpl = (OmOrderActionImpl) OmOrderActionImpl.findAnyOrderActionByID(orderAction.getID());
		ConnectorSession connectorSession = new ConnectorSession(interfaceName);
		
		if (outputInfo != null) {
			// Offer changes are applied only when the field is both non-null and assigned.
			if (!outputInfo.isSubscriberOffersChangesNull() && !outputInfo.isSubscriberOffersChangesUnAssigned()) {

				OffersComparisonInfo[] subscriberOffers = outputInfo
						.getSubscriberOffersChanges();
				updatePricePlansAccordingCMOfferChanges(pricePlans,
						subscriberOffers, updatedpricePlans);
			}
			// A missing new subscriber ID, or one without a number, gives an acknowledgment
			// instead of a subscriber in the response.
			if (!outputInfo.isNewSubscriberIdInfoNull()) {
				
				SubscriberIdsInfo subscriberIdsInfo=outputInfo.getNewSubscriberIdInfo();		
				SubscriberIdInfo subscriberIdInfo=subscriberIdsInfo.getSubscriberId();
				
				if(!subscriberIdInfo.isSubscrNumberNull()){

					SubscrNumber =  subscriberIdInfo.getSubscrNumber();
					
					Subscriber subscriberResponse = new Subscriber();
					subscriberResponse.setsubscriberID(SubscrNumber.toString());
					reestablishSubscriberResponse.setSubscriber(subscriberResponse);
					// The request subscriber is updated too, so analyzeInputForBilling below sends
					// the new number.
					subscriber.setsubscriberID(SubscrNumber.toString());
				}else{
					setAcknowledgmentonReestablishSubscriberResponse(reestablishSubscriberResponse);
				}
			}else{
				setAcknowledgmentonReestablishSubscriberResponse(reestablishSubscriberResponse);
			}

		} else {
			// No CM output: the request's subscriber is echoed and its ID is parsed, so a null or
			// non-numeric ID throws NumberFormatException.
			reestablishSubscriberResponse.setSubscriber(reestablishSubscriberRequest.getSubscriber());
			SubscrNumber = Integer.valueOf(reestablishSubscriberRequest.getSubscriber().getsubscriberID());
		}

		// set action and change type on price plans
		
		ABPHooks.updateActionAndChangeTypeOnPricePlansInReestablishSubscriber(pricePlans);
		
		// Each price plan starts at the billing date of the billing info; this overwrites any
		// effective date the request carried.
		Iterator iter_pp = pricePlans.iterator();
		while(iter_pp.hasNext()) {
			PricePlan pp = (PricePlan) iter_pp.next();
			pp.seteffectiveDate(billingInfo.getbillingDate());
		}
		
		Object[] billingParams = analyzeInputForBilling(billingInfo,
				orderAction, subscriber,customer, pricePlans, chargeInfos);
				
		// A null subscriber number is passed through as null and marked by the error log; billing
		// is still invoked.
		if(SubscrNumber == null){
			log.error("------------------Subscriber Number is null-------------------");
			invokeOrderChargeRequest(orderActionImpl, billingParams,
				connectorSession, null, "");
		}else{
			invokeOrderChargeRequest(orderActionImpl, billingParams,
				connectorSession, SubscrNumber.toString(), "");
		}		
		
		// Returned price plans are the same objects as in the request collection, taken from it by
		// updatePricePlansAccordingCMOfferChanges, so clearing them also changes the request.
		if (!updatedpricePlans.isEmpty()) {
			// clear charges, payers and attributes on the returned price plans
			
			Iterator iter_pp1 = updatedpricePlans.iterator();
			while(iter_pp1.hasNext()) {
				PricePlan pp = (PricePlan) iter_pp1.next();
				// Only identifying data is returned: charges, payers and attributes are replaced
				// by empty lists.
				pp.setChargeInfo(TypedList.getEmptyTypedList(ChargeInfo.class));
				pp.setPayer(TypedList.getEmptyTypedList(Payer.class));
				pp.setAttribute(TypedList.getEmptyTypedList(Attribute.class));			    
			}
			reestablishSubscriberResponse.setPricePlan(updatedpricePlans);
		}else{
			// When no billing IDs changed, the response carries an acknowledgment instead of price
			// plans.
			setAcknowledgmentonReestablishSubscriberResponse(reestablishSubscriberResponse);
		}

		return reestablishSubscriberResponse;

	}

	/**
	 * Sets an UP acknowledgment on the reestablish response; used by the paths that return no
	 * subscriber or no price plans.
	 */
	private void setAcknowledgmentonReestablishSubscriberResponse(
			ReestablishSubscriberResponse val) {
		Acknowledgment acknowledgment = new Acknowledgment();
		acknowledgment.setstatus(NotificationStatusTP.UP.getCode());
		val.setAcknowledgment(acknowledgment);
	}

	/**
	 *
	 * UpdateSubscriber
	 */
	public _Interface updateSubscriber(_Interface data, Context context) throws ConnectorSessionException, DataMapException, SQLException, FunctionNotFoundException, IllegalValueException {

		//Returns the stored response, if there is one
		_Interface xmlResponse = ConnectorRetryEnhancements.retrieveXmlResponses(context);				
		// A saved response for this context is returned as is, with no CM or billing call.
		if (null!=xmlResponse) {
			return xmlResponse;
		}

		log.debug(">>>ABPServicesImpl:UpdateSubscriber " + updateSubscriberCN);
		_Interface response = new _Interface();

		UpdateSubscriber updateSubscriber = new UpdateSubscriber();
		UpdateSubscriberResponse updateSubscriberResponse = new UpdateSubscriberResponse();
		Acknowledgment acknowledgment = new Acknowledgment();
		ConnectorSession connectorSession = new ConnectorSession(context.getinterfaceName());

		// The request is read whole: when a contact or a billing change calls for it, the old HLF
		// input is converted into the new update input, its address is checked and CM is called;
		// billing is then sent unless the CM call failed, and closed and reopened offers are
		// returned as price plans.
		UpdateSubscriberRequest updateSubscriberRequest = data.getUpdateSubscriber().getUpdateSubscriberRequest();

		BillingInfo billingInfo = updateSubscriberRequest.getBillingInfo();
		OrderAction orderAction = updateSubscriberRequest.getOrderAction();
		Customer customer = updateSubscriberRequest.getCustomer();
		Subscriber subscriber = updateSubscriberRequest.getSubscriber();
		TypedCollection pricePlans = updateSubscriberRequest.getPricePlan();
		TypedCollection chargeInfos = updateSubscriberRequest.getChargeInfo();

		SubscriberServicesUpdateSubscriberOutputInfo servicesUpdateSubscriberOutputInfo = null;

		// The snapshot groups price plans, charges and billing info for
		// isUpdateSubscriberShouldBeInvoke, which decides whether CM must be updated.
		BillingSnapshot billingSnapshot = new BillingSnapshot();
		billingSnapshot.setPricePlan(pricePlans);
		billingSnapshot.setChargeInfo(chargeInfos);
		billingSnapshot.setBillingInfo(billingInfo);
		OmOrderActionImpl orderActionImpl = (OmOrderActionImpl)OmOrderActionImpl.findAnyOrderActionByID(orderAction.getID());

		// A contact on the subscriber forces the CM call; otherwise
		// isUpdateSubscriberShouldBeInvoke decides from the snapshot and order action.
		if (isUpdateSubscriberShouldBeInvoked(billingSnapshot, orderAction, updateSubscriberRequest.getSubscriber().getContact())) {

			HLFServicesUpdateSubscriberInputInfo inputInfoOld = prepareHLFServicesUpdatedSubscriberInputInfo(data);
			SubscriberServicesUpdateSubscriberInputInfo inputInfoNew = new SubscriberServicesUpdateSubscriberInputInfo();
			// populateUpdateSubscriberInputInfo may change the request's order action type to CH
			// when the order action is in delivery status.
			populateUpdateSubscriberInputInfo(inputInfoOld, inputInfoNew, data);

			//This section checks the mandatory fields of the address in the Update Subscriber inputInfo object
			if(null != inputInfoNew.getChangeSubscriberNameAddressInputInfo()){
				// performMandatoryCheck fails when the municipality, state or country element is
				// blank or the address info is null.
				if (performMandatoryCheck(inputInfoNew.getChangeSubscriberNameAddressInputInfo().getAddressInfo()) != ErrorCode.successCN) {
					// A move on the same date rebuilds the whole address from the subscriber's
					// address; other cases drop the address and keep only the name part.
					if (MoveDateType.MoveOnTheSameDate.toString().equals(billingInfo.getmoveDateType())) { //On Move On The Same Date, populate default address
						AddressInfo addressInfo = new AddressInfo();
						populateAddressData(addressInfo, subscriber.getAddress(), orderActionImpl);
						inputInfoNew.getChangeSubscriberNameAddressInputInfo().setAddressInfo(addressInfo);
					} else {    // mandatory fields are missing, so the address is set to null and not updated
						inputInfoNew.getChangeSubscriberNameAddressInputInfo().setAddressInfo(null);
						log.debug("ABPServicesImpl:UpdateSubscriber() --> AddressInfo object is set to NULL due to missing Mandatory Fields");
					}
				}
				//Check of mandatory fields for address in Update Subscriber ends
			}
			// The update function takes one argument, the converted input.
			Object[] CMParams = new Object[1];
			CMParams[0] = inputInfoNew;

			try {
				if (isCallToCMRequired(orderActionImpl)) {
					// Its output is used after billing to report closed and reopened offers; it
					// stays null when CM is skipped.
					servicesUpdateSubscriberOutputInfo = (SubscriberServicesUpdateSubscriberOutputInfo) invokeWithCustomerLock(updateSubscriberCN, CMParams, customer.getID(), connectorSession);
				}
			} catch (ConnectorSessionException cse) {
				// Only retryable failures become a retry response, which is returned without
				// billing; others propagate.
				if (!isNeedToRetry(cse)) {
					throw cse;

				} else {
					//The call is to be retried: answer with a retry response
					setRetryOnResponse(updateSubscriberResponse);

					updateSubscriber.setUpdateSubscriberResponse(updateSubscriberResponse);
					response.setUpdateSubscriber(updateSubscriber);
					return response;
				}
			}

		}
		// Payers are refreshed from the CM distribution whether or not CM was called in this run.
		if (ABPHooks.shouldInvokeDistributionAPI()) {
			updatePricePlanPayerInformation(subscriber, pricePlans, context);
		}
		// Billing is sent even when the CM update was not needed, so charge-only changes still
		// reach invoicing.
		Object[] billingParams = analyzeInputForBilling(billingInfo, orderAction, subscriber, customer, pricePlans, chargeInfos);

		invokeOrderChargeRequest(orderActionImpl, billingParams, connectorSession, subscriber.getsubscriberID(), "");

		/*************************************************************
		 * From UpdateSubscriber output populate UpdateSubscriber Response
		 ************************************************************/

		if (servicesUpdateSubscriberOutputInfo != null && !servicesUpdateSubscriberOutputInfo.isClosedAndReopenedOffersNull() && !servicesUpdateSubscriberOutputInfo.isClosedAndReopenedOffersUnAssigned()) { 
			// Offers that CM closed and reopened are turned back into price plans by
			// createPricePlansFromClosedAndReopenOffers, with the request price plans as
			// reference.
			ClosedAndReopenedOfferInfo[] closedAndReopenedOffers = servicesUpdateSubscriberOutputInfo.getClosedAndReopenedOffers();
			TypedList outputPricePlans = createPricePlansFromClosedAndReopenOffers(closedAndReopenedOffers, pricePlans);
			updateSubscriberResponse.setPricePlan(outputPricePlans);
		}
		// acknowledgment
		acknowledgment.setstatus(NotificationStatusTP.UP.getCode()); // Up
		// The acknowledgment is set together with any returned price plans.
		updateSubscriberResponse.setAcknowledgment(acknowledgment);

		updateSubscriber.setUpdateSubscriberResponse(updateSubscriberResponse);
		response.setUpdateSubscriber(updateSubscriber);

		log.debug("ABPServiceImpl:updateSubscriber:response: " + response.toString());

		return response;
	}


	/**
	 * <PRE>
	 * Builds the update subscriber input from the old HLF input.
	 * An order action in delivery status is handled as a change (CH).
	 * </PRE>
	 */

	protected void populateUpdateSubscriberInputInfo(HLFServicesUpdateSubscriberInputInfo inputInfoOld, SubscriberServicesUpdateSubscriberInputInfo inputInfoNew, _Interface data){

		// Converts the old HLF update input into the new update input. The order of the steps
		// matters: offers are copied before the final parameter step, which reads the offers to
		// add from the new input, and the general info is built before the name/address step
		// receives it.
		UpdateSubscriberRequest updateSubscriberRequest = data.getUpdateSubscriber().getUpdateSubscriberRequest();

		BillingInfo billingInfo = updateSubscriberRequest.getBillingInfo();
		Subscriber subscriber = updateSubscriberRequest.getSubscriber();

		boolean isDeliveryMode = false;

		OrderAction orderAction = updateSubscriberRequest.getOrderAction();
		// An order action in delivery status is handled as a change: its type in the request is
		// overwritten with CH, and delivery mode clears the general info, name/address, logical
		// resource and physical resource parts.
		if(orderAction.getorderActionStatus().equals(OrderActionStatusTP.DE.getCode())){
			orderAction.setorderActionType(ActionTypeTPImpl.CH.getCode());
			isDeliveryMode = true;
		}

		//set all elements to unassigned
		inputInfoNew.setUnAssignedAll();

		// After setUnAssignedAll, fields that no step sets stay unassigned; these five are copied
		// as they are, and the name/address part copied here is revised by
		// populateAddressAndContactInputInfo.
		inputInfoNew.setActivityDateInfo(inputInfoOld.getActDateInfo());
		inputInfoNew.setActivityInfo(inputInfoOld.getActivityInfo());
		inputInfoNew.setChangeSubscriberNameAddressInputInfo(inputInfoOld.getChangeSubscriberNameAddressInputInfo());
		inputInfoNew.setMigrateSubscriberInputInfo(inputInfoOld.getMigrateSubscriberInputInfo());
		inputInfoNew.setSubscriberIdInfo(inputInfoOld.getSubscriberIdInfo());

		populateResourceRangesServicesRemoveResourceRangesInputInfo(inputInfoOld, inputInfoNew); 

		populateChangeSubscriberOffersWithRelatedOffersInputInfo(inputInfoOld, inputInfoNew);

		populateChangeSubscriberDistributionInputInfo(inputInfoOld, inputInfoNew);

		populateChangeLogicalResourceInputInfo(isDeliveryMode, inputInfoOld, inputInfoNew);

		populateAddResourceRangesInputInfo(inputInfoOld, inputInfoNew);	

		populateReplacePhysicalResourceInputInfo(isDeliveryMode, inputInfoOld, inputInfoNew);

		SubscriberGeneralInfo generalInfo = populateGeneralInfo(billingInfo, inputInfoNew, isDeliveryMode, data);

		populateAddressAndContactInputInfo(billingInfo, subscriber, inputInfoOld, inputInfoNew, generalInfo, isDeliveryMode, orderAction);

		populateUpdateSubscriberInputInfo(inputInfoOld, inputInfoNew);
	}


	/**
	 * Copies the add-resource-ranges part. When the old input has none, null is set; otherwise a
	 * new object starts unassigned and receives the ranges, activity and subscriber ID.
	 */
	private void populateAddResourceRangesInputInfo(HLFServicesUpdateSubscriberInputInfo inputInfoOld, SubscriberServicesUpdateSubscriberInputInfo inputInfoNew) {
		ResourceRangesServicesAddResourceRangesInputInfo addResourceRangesInputInfo = inputInfoOld.getResourceRangesServicesAddResourceRangesInputInfo();

		AddResourceRangesInputInfo addResource = null;

		if (addResourceRangesInputInfo != null) {

			log.debug("addResourceRangesInputInfo is not null");
			addResource = new AddResourceRangesInputInfo();
			addResource.setUnAssignedAll();
			addResource.setResourceRangesList(addResourceRangesInputInfo.getResourceRangesList());
			addResource.setActivityInfo(addResourceRangesInputInfo.getActivityInfo());
			addResource.setSubscriberIdInfo(addResourceRangesInputInfo.getSubscriberIdInfo());
		}

		inputInfoNew.setAddResourceRangesInputInfo(addResource);
	}

	/**
	 * Copies the distribution change, or sets null when the old input has none. The new object
	 * starts unassigned, so only the seven copied fields are sent.
	 */
	private void populateChangeSubscriberDistributionInputInfo(HLFServicesUpdateSubscriberInputInfo inputInfoOld, SubscriberServicesUpdateSubscriberInputInfo inputInfoNew) {
		SubscriberServicesChangeSubscriberDistributionInputInfo distributionInputInfoOld = inputInfoOld.getSubscriberServicesChangeSubscriberDistributionInputInfo();
		ChangeSubscriberDistributionInputInfo distributionInputInfoNew = null;

		if (distributionInputInfoOld != null) {

			distributionInputInfoNew = new ChangeSubscriberDistributionInputInfo();
			distributionInputInfoNew.setUnAssignedAll();

			distributionInputInfoNew.setActivityInfo(distributionInputInfoOld.getActivityInfo());
			distributionInputInfoNew.setChargeDistributionDetailsInfo(distributionInputInfoOld.getChargeDistributionDetailsInfo());
			distributionInputInfoNew.setDefaultOCPayChannelIdInfo(distributionInputInfoOld.getDefaultOCPayChannelIdInfo());
			distributionInputInfoNew.setDefaultRCPayChannelIdInfo(distributionInputInfoOld.getDefaultRCPayChannelIdInfo());
			distributionInputInfoNew.setEventDistributionDetailsInfo(distributionInputInfoOld.getEventDistributionDetailsInfo());
			distributionInputInfoNew.setPrimaryEventPayChannelIdInfo(distributionInputInfoOld.getPrimaryEventPayChannelIdInfo());
			distributionInputInfoNew.setSubscriberIdInfo(distributionInputInfoOld.getSubscriberIdInfo());

		}
		inputInfoNew.setChangeSubscriberDistributionInputInfo(distributionInputInfoNew);
	}

	/**
	 * Copies the remove-resource-ranges part with its activity, ranges and subscriber ID, or sets
	 * null when the old input has none.
	 */
	private void populateResourceRangesServicesRemoveResourceRangesInputInfo(HLFServicesUpdateSubscriberInputInfo inputInfoOld, SubscriberServicesUpdateSubscriberInputInfo inputInfoNew) {
		ResourceRangesServicesRemoveResourceRangesInputInfo rangesInputInfoOld = inputInfoOld.getResourceRangesServicesRemoveResourceRangesInputInfo();

		RemoveResourceRangesInputInfo rangesInputInfoNew = null;

		if (rangesInputInfoOld != null) {

			rangesInputInfoNew = new RemoveResourceRangesInputInfo();
			rangesInputInfoNew.setUnAssignedAll();
			rangesInputInfoNew.setActivityInfo(rangesInputInfoOld.getActivityInfo());
			rangesInputInfoNew.setResourceRangesList(rangesInputInfoOld.getResourceRangesList());
			rangesInputInfoNew.setSubscriberIdInfo(rangesInputInfoOld.getSubscriberIdInfo());
		}

		inputInfoNew.setRemoveResourceRangesInputInfo(rangesInputInfoNew);
	}

	/**
	 * <PRE>
	 * Sets Sam key, sub type and additional indicator; in delivery mode the general info is cleared and null is returned.
	 * </PRE>
	 */
	protected SubscriberGeneralInfo populateGeneralInfo(BillingInfo billingInfo, SubscriberServicesUpdateSubscriberInputInfo inputInfoNew, boolean isDeliveryMode, _Interface data) {

		// Builds the general info of the update input from the billing info, or clears it in
		// delivery mode and returns null. The returned object is handed to the name/address step.
		OrderAction orderAction = data.getUpdateSubscriber().getUpdateSubscriberRequest().getOrderAction();

		// Delivery mode sends no general info.
		if (isDeliveryMode) {
			inputInfoNew.setL7ChangeSubscriberGeneralInputInfo(null);
			return null;
		}
		// When the input has no general info yet, a new one is attached.
		SubscriberGeneralInfo generalInfo = inputInfoNew.getL7ChangeSubscriberGeneralInputInfo(); 
		if(generalInfo == null){
			generalInfo = new SubscriberGeneralInfo();
			inputInfoNew.setL7ChangeSubscriberGeneralInputInfo(generalInfo);
		}

		// Setting the sam key
		generalInfo.setL7SamKey(billingInfo.getsamKey());
		// The additional indicator is derived from the request's order action by the affiliate
		// service.
		generalInfo.setL7AdditionalInd(ActivityServicesAffiliate.getAdditionalIndicator(orderAction));


		log.debug(">>>getUpdateSubscriber:setL7SamKey: " + billingInfo.getsamKey());


		// Setting the SubType
		if (billingInfo.getproductSubType() != null) {
			// Only the first byte of the sub type is sent; a null or empty sub type leaves it
			// unset.
			byte[] subTypeByte = billingInfo.getproductSubType().getBytes();
			if (subTypeByte != null && subTypeByte.length > 0) {
				log.debug(">>>UpdateSubscriber:getproductSubType" + subTypeByte[0]);
				generalInfo.setL7SubscriberSubType(subTypeByte[0]);
			}
		}
		return generalInfo;
	}

	/**
	 * Decides the name/address part from two facts: whether the old input carries an address and
	 * whether the subscriber has a contact. Address only: the address is rebuilt and the name
	 * cleared. Contact only: a new part with a null address gets the name. Both: the address is
	 * rebuilt and the name set. Neither: the part becomes null. Delivery mode sets null at once.
	 */
	private void populateAddressAndContactInputInfo(BillingInfo billingInfo, Subscriber subscriber, HLFServicesUpdateSubscriberInputInfo inputInfoOld, SubscriberServicesUpdateSubscriberInputInfo inputInfoNew, SubscriberGeneralInfo generalInfo, boolean isDeliveryMode, OrderAction orderAction) { 

		// In delivery mode no name or address change is sent.
		if (isDeliveryMode) {
			inputInfoNew.setChangeSubscriberNameAddressInputInfo(null);
			return;
		}

		//get auid and hh id
		billingInfo.getauid();
		billingInfo.gethhid();

		//populate changeSubscriberNameAddressInputInfo
		ChangeSubscriberNameAddressInputInfo addressInputInfo  = inputInfoOld.getChangeSubscriberNameAddressInputInfo();

		//get the OmOrderactionImpl
		OmOrderActionImpl omOA  = (OmOrderActionImpl)OmOrderAction.findOrderActionByID(orderAction.getID());

		//If address info is present, fill in the address data
		if(addressInputInfo != null && addressInputInfo.getAddressInfo() != null){
			// populateAddressData fills the old address info in place; in the address-only case
			// this method does not assign the part to the new input, so it relies on the copy made
			// earlier in populateUpdateSubscriberInputInfo.
			try {
				populateAddressData(addressInputInfo.getAddressInfo(), subscriber.getAddress(), omOA);
			} catch (IllegalValueException e) {
				// An invalid value is printed and the update goes on with whatever address fields
				// were set before the failure.
				e.printStackTrace();
			}
			//If address is populated whereas no name is received, set name to null so that there won't be any name update
			if (subscriber.getContact() == null) {
				// Without a contact the name is cleared, so CM changes the address only.
				addressInputInfo.setNameInfo(null);
				log.debug("updateSubscriber: setting name to null>> " + addressInputInfo.toString());
			}
			log.debug("ChangeSubscriberNameAddressInputInfo:>> " + addressInputInfo.toString());
		} 

		//When incoming address and name fields are null, addressinfo and nameinfo should be null
		if ((addressInputInfo == null || addressInputInfo.getAddressInfo() == null) && subscriber.getContact() == null) { 

			// A new part is built with unassigned fields and null address and name, and the new
			// input's field is marked unassigned; the last check below then replaces it with null.
			addressInputInfo  = new ChangeSubscriberNameAddressInputInfo();

			//Unassign all fields to start with
			addressInputInfo.setUnAssignedAll();			

			//Set the name/address input to unassigned explicitly							
			inputInfoNew.setChangeSubscriberNameAddressInputInfoUnAssigned();

			//Make sure addresss and name are null
			addressInputInfo.setAddressInfo(null);
			addressInputInfo.setNameInfo(null);

			log.debug("updateSubscriber: setting name and address to null>> " + addressInputInfo.toString());
		}

		//When a name is received, set the name info; without address input the address stays null
		if(subscriber.getContact() != null) {
			// A contact without an address part gets a new part whose address is null, so only the
			// name changes.
			if (addressInputInfo == null){
				addressInputInfo = new ChangeSubscriberNameAddressInputInfo();
				//Unassign all fields to start with
				addressInputInfo.setUnAssignedAll();						
				addressInputInfo.setAddressInfo(null);
				log.debug("updateSubscriber: setting address to null>> ");
			} 

			// The name is built from the subscriber's contact; any address filled above is kept in
			// the same part.
			addressInputInfo.setNameInfo(prepareNameInfo(subscriber, orderAction));
			log.debug("updateSubscriber: setting name>> ");

			inputInfoNew.setChangeSubscriberNameAddressInputInfo(addressInputInfo);
		}

		//With neither name nor address, the complete name/address input is set to null

		if ((addressInputInfo == null || addressInputInfo.getAddressInfo() == null) && subscriber.getContact() == null) { 
			// With neither name nor address, the whole part is dropped from the CM input.
			inputInfoNew.setChangeSubscriberNameAddressInputInfo(null);
			log.debug("updateSubscriber: setting name and address to null>> ");
		}		
	}

	/**
	 * Copies the offer change part into the new input, or sets null when the old input has none;
	 * the new object starts unassigned before the fields below are set.
	 */
	private void populateChangeSubscriberOffersWithRelatedOffersInputInfo(HLFServicesUpdateSubscriberInputInfo inputInfoOld, SubscriberServicesUpdateSubscriberInputInfo inputInfoNew) { 
		SubscriberServicesChangeSubscriberOffersWithRelatedOffersInputInfo offersInputInfoOld = inputInfoOld.getSubscriberServicesChangeSubscriberOffersWithRelatedOffersInputInfo();
		ChangeSubscriberOffersWithRelatedOffersInputInfo offersInputInfoNew = null;

		if (offersInputInfoOld != null) {												
			offersInputInfoNew = new ChangeSubscriberOffersWithRelatedOffersInputInfo();
			offersInputInfoNew.setUnAssignedAll();

			offersInputInfoNew.setActivityInfo(offersInputInfoOld.getActivityInfo());

			offersInputInfoNew.setChargeDistributionDetailsInfo(offersInputInfoOld.getChargeDistributionDetailsInfo());
			offersInputInfoNew.setEventDistributionDetailsInfo(offersInputInfoOld.getEventDistributionDetailsInfo());
			offersInputInfoNew.setGuidingResourceInfo(offersInputInfoOld.getGuidingResourceInfo());

			offersInputInfoNew.setOffersLogicalResourceInfo(offersInputInfoOld.getOfferslogicalResourceInfo());

			offersInputInfoNew.setOffersParameterInfo(offersInputInfoOld.getOffersparameterInfo());

			offersInputInfoNew.setOffersPhysicalResourceInfo(offersInputInfoOld.getOffersphysicalResourceInfo());

			offersInputInfoNew.setOffersToAdd(offersInputInfoOld.getOffersToAdd());
			offersInputInfoNew.setOffersToRemove(offersInputInfoOld.getOffersToRemove());
			offersInputInfoNew.setOffersToUpdateEffDate(offersInputInfoOld.getOffersToUpdateEffDate());

			offersInputInfoNew.setOffersToRemove(offersInputInfoOld.getOffersToRemove());
			offersInputInfoNew.setOffersToUpdateEffDate(offersInputInfoOld.getOffersToUpdateEffDate());				
			offersInputInfoNew.setOffersToUpdateExpDate(offersInputInfoOld.getOffersToUpdateExpDate());
			offersInputInfoNew.setResourceRangeList(offersInputInfoOld.getResourceRangeList());

			// A missing subscriber ID, or a subscriber number of zero or less, leaves the
			// subscriber ID unassigned.
			if (null != offersInputInfoOld.getSubscriberIdInfo() && (offersInputInfoOld.getSubscriberIdInfo().getSubscrNumber() > 0)) {
				offersInputInfoNew.setSubscriberIdInfo(offersInputInfoOld.getSubscriberIdInfo());
			}

			offersInputInfoNew.setUserGroupResourceInfo(offersInputInfoOld.getUserGroupResourceInfo());			
		}

		inputInfoNew.setChangeSubscriberOffersWithRelatedOffersInputInfo(offersInputInfoNew);
	}

	
	/**
	 * Copies the new devices of the physical resource replacements into the new input info;
	 * in delivery mode the replacements are cleared.
	 */
	private void populateReplacePhysicalResourceInputInfo(boolean isDeliveryMode, HLFServicesUpdateSubscriberInputInfo inputInfoOld, SubscriberServicesUpdateSubscriberInputInfo inputInfoNew)
	{
		// Delivery mode sends no physical resource replacement.
		if (isDeliveryMode)
		{
			inputInfoNew.setReplacePhysicalResourceInputInfo(null);
		}
		else
		{
			// When the old input has no replacements, the new field keeps the state set by
			// setUnAssignedAll in the caller.
			SubscriberServicesReplacePhysicalResourceInputInfo[] array = inputInfoOld.getSubscriberServicesReplacePhysicalResourceInputInfo();
			if (array != null && array.length > 0)
			{
				int size = array.length;
				ReplacePhysicalResourceInputInfo[] physicalResourceInputInfo = new ReplacePhysicalResourceInputInfo[size];
				
				for (int i=0; i<physicalResourceInputInfo.length; i++)
				{
					// Each replacement carries only the new device; other fields of the old
					// entries are not copied.
					physicalResourceInputInfo[i] = new ReplacePhysicalResourceInputInfo();
					physicalResourceInputInfo[i].setUnAssignedAll();
					physicalResourceInputInfo[i].setNewDevice(array[i].getNewDevice());
				}
				inputInfoNew.setReplacePhysicalResourceInputInfo(physicalResourceInputInfo);
			}
		}
	}
	
	/**
	 * Copies parameter updates into the new input, leaving out parameters of offers that this same
	 * update adds. For example, with an offer to add of instance 501, a parameter update for
	 * instance 501 is dropped and one for instance 400 is kept.
	 */
	private void populateUpdateSubscriberInputInfo(HLFServicesUpdateSubscriberInputInfo inputInfoOld, SubscriberServicesUpdateSubscriberInputInfo inputInfoNew)
	{
		List<UpdateParameterInputInfo> updateParameterInputInfoList = null;
		
		// Must run after the offers part is copied, because the set is read from the new input.
		Set<String> newPricePlansSet = getNewPricePlansHashMap(inputInfoNew);
		
		SubscriberServicesUpdateParameterInSubscriberServicesInputInfo[] array = inputInfoOld.getSubscriberServicesUpdateParameterInSubscriberServicesInputInfo();
		if (array != null && array.length > 0)
		{
			updateParameterInputInfoList = new ArrayList<UpdateParameterInputInfo>();
			for (int i=0; i<array.length; i++)
			{				
				// Instance IDs are compared as decimal strings on both sides.
				String offerInstanceID = Integer.toString(array[i].getParameterInfo().getOfferInstanceId());

				//parameters of offers that are being added are skipped
				if ((newPricePlansSet == null) ||(!newPricePlansSet.contains(offerInstanceID)))
				{
					UpdateParameterInputInfo parameterInputInfo = new UpdateParameterInputInfo();
					parameterInputInfo.setUnAssignedAll();
					parameterInputInfo.getParameterInfo().setName(array[i].getParameterInfo().getName());
					parameterInputInfo.getParameterInfo().setOfferInstanceId(array[i].getParameterInfo().getOfferInstanceId());
					parameterInputInfo.getParameterInfo().setValues(array[i].getParameterInfo().getValues());
					updateParameterInputInfoList.add(parameterInputInfo);
				}
			}
		}		
		// With no remaining parameters the field is left untouched, so it stays unassigned.
		if(!Utils.isNullOrEmpty(updateParameterInputInfoList))
		{
			UpdateParameterInputInfo[] updateParameterInputInfoArray = updateParameterInputInfoList.toArray(new UpdateParameterInputInfo[updateParameterInputInfoList.size()]);
			if(null != inputInfoNew) 
				inputInfoNew.setUpdateParameterInputInfo(updateParameterInputInfoArray);
		}
	}
	
	/**
	 * Collects the offer instance IDs, as decimal strings, of the offers to add in the new input;
	 * returns an empty set when there is no input, no offers part or no offers to add.
	 */
	private Set<String> getNewPricePlansHashMap(SubscriberServicesUpdateSubscriberInputInfo inputInfoNew)
	{
		Set<String> newPricePlansSet = new HashSet<String>();
		
		if (inputInfoNew == null)
		{
			return newPricePlansSet;
		}
		
		ChangeSubscriberOffersWithRelatedOffersInputInfo changeSubscriberOffers = inputInfoNew.getChangeSubscriberOffersWithRelatedOffersInputInfo();
		if (changeSubscriberOffers == null)
		{
			return newPricePlansSet;
		}
		
		SrvAgrInfo[] newOffers = changeSubscriberOffers.getOffersToAdd();
		if (newOffers == null || newOffers.length == 0)
		{
			return newPricePlansSet;
		}

		for(int i=0; i<newOffers.length; i++)
		{
			String offerInstanceId = Integer.toString(newOffers[i].getOfferInstanceId());
			newPricePlansSet.add(offerInstanceId);
		}

		return newPricePlansSet;
	}
	
	/**
	 * Copies the logical resource changes into the new input info;
	 * in delivery mode the changes are cleared.
	 */
	private void populateChangeLogicalResourceInputInfo(boolean isDeliveryMode, HLFServicesUpdateSubscriberInputInfo inputInfoOld, 
																							SubscriberServicesUpdateSubscriberInputInfo inputInfoNew)
	{
		// Delivery mode sends no logical resource change.
		if (isDeliveryMode)
		{
			inputInfoNew.setChangeLogicalResourceInputInfo(null);
		}
		else
		{
			SubscriberServicesChangeLogicalResourceInputInfo[] changeLogicalResourceInputInfosOld = inputInfoOld.getSubscriberServicesChangeLogicalResourceInputInfo();
			
			if (changeLogicalResourceInputInfosOld != null && changeLogicalResourceInputInfosOld.length > 0)
			{
				int size = changeLogicalResourceInputInfosOld.length;
				ChangeLogicalResourceInputInfo[] changeLogicalResourceInputInfosNew = new ChangeLogicalResourceInputInfo[size];
				
				for (int i=0; i<changeLogicalResourceInputInfosNew.length; i++)
				{
					changeLogicalResourceInputInfosNew[i] = new ChangeLogicalResourceInputInfo();
					changeLogicalResourceInputInfosNew[i].setUnAssignedAll();
					// Only the activity date, the new logical resource and the subscriber ID are
					// copied for each entry.
					changeLogicalResourceInputInfosNew[i].setActivityDateInfo(changeLogicalResourceInputInfosOld[i].getActivityDateInfo());
					changeLogicalResourceInputInfosNew[i].setNewLogicalResource(changeLogicalResourceInputInfosOld[i].getNewLogicalResource());
					changeLogicalResourceInputInfosNew[i].setSubscriberIdInfo(changeLogicalResourceInputInfosOld[i].getSubscriberIdInfo());
				}
				
				inputInfoNew.setChangeLogicalResourceInputInfo(changeLogicalResourceInputInfosNew);
				
			}
		}
	}

	/**
	 * A contact on the subscriber is enough to require the CM update, since a contact leads to a
	 * name change in populateAddressAndContactInputInfo; otherwise
	 * isUpdateSubscriberShouldBeInvoke decides from the snapshot.
	 */
	private boolean isUpdateSubscriberShouldBeInvoked(BillingSnapshot billingSnapshot, OrderAction orderAction, Contact contact)
	{
		if (contact != null)
		{
			return true;
		}
		else
		{
			return isUpdateSubscriberShouldBeInvoke(billingSnapshot, orderAction);
		}
	}

	/**
	 * Replaces the payers of the given price plans with those from the CM distribution of the
	 * subscriber. A one-subscriber distribution request is built and passed to
	 * getSubscriberDistribution, and setPayChannelFromSubscriberDistribution copies payers by
	 * billing ID, changing the price plans in place.
	 */
	protected void updatePricePlanPayerInformation(Subscriber subscriber, TypedCollection pricePlans, Context context)
	throws DataMapException, IllegalValueException, FunctionNotFoundException, ConnectorSessionException, SQLException {		
		GetSubscriberDistribution subscriberDistribution = new GetSubscriberDistribution();		
		GetSubscriberDistributionRequest distributionRequest = new GetSubscriberDistributionRequest();		
		distributionRequest.setSubscriber((TypedCollection)(EpiCollections.singletonTypedList(Subscriber.class, subscriber)));				
		
		_Interface data = new _Interface();		
		subscriberDistribution.setGetSubscriberDistributionRequest(distributionRequest);
		data.setGetSubscriberDistribution(subscriberDistribution);				
			
		_Interface subscriberDistributionResponse = getSubscriberDistribution(data, context);
		
		setPayChannelFromSubscriberDistribution(subscriberDistributionResponse, pricePlans);
	}

	/**
	 * Same as updatePricePlanPayerInformation, but reads the distribution of a cancelled
	 * subscriber through getCanceledSubscriberDistribution.
	 */
	private void updatePricePlanPayerForCanceledSubscriber(Subscriber subscriber, TypedCollection pricePlans, Context context)
	throws DataMapException , IllegalValueException ,FunctionNotFoundException , ConnectorSessionException , SQLException {
		GetSubscriberDistribution subscriberDistribution = new GetSubscriberDistribution();
		GetSubscriberDistributionRequest distributionRequest = new GetSubscriberDistributionRequest();
		distributionRequest.setSubscriber((TypedCollection)(EpiCollections.singletonTypedList(Subscriber.class, subscriber)));

		_Interface data = new _Interface();		
		subscriberDistribution.setGetSubscriberDistributionRequest(distributionRequest);
		data.setGetSubscriberDistribution(subscriberDistribution);

		_Interface subscriberDistributionResponse = getCanceledSubscriberDistribution(data, context);
		setPayChannelFromSubscriberDistribution(subscriberDistributionResponse, pricePlans);
	}	
	
	/**
	 * Moves a subscriber to a new owner. CM is called with the move input when still required; the
	 * old billing snapshot is billed with the old customer's ID, price plans expired at its
	 * billing date and overrides removed; then the new subscriber is billed, gated by
	 * INVOICING_CALL_STATUS, which orders the two billing calls across retries.
	 */
	public _Interface receiveSubscriberOwnership(_Interface data, Context context)
	throws ConnectorSessionException,DataMapException,SQLException,FunctionNotFoundException,IllegalValueException{
		log.debug(">>>ABPServicesImpl:ReceiveSubscriberOwnership "+receiveSubscriberOwnershipVal);
		ReceiveSubscriberOwnershipResponse receiveSubscriberOwnershipResponse = new ReceiveSubscriberOwnershipResponse();
		ReceiveSubscriberOwnership receiveSubscriberOwnership = new ReceiveSubscriberOwnership();
		_Interface response = new _Interface();
		HLFServicesMoveSubscriberOutputInfo outputInfo=null;

		ConnectorSession connectorSession = new ConnectorSession(context.getinterfaceName());

		ReceiveSubscriberOwnershipRequest receiveSubscriberOwnershipRequest = data.getReceiveSubscriberOwnership().getReceiveSubscriberOwnershipRequest();
		BillingInfo billingInfo = receiveSubscriberOwnershipRequest.getBillingInfo();		  
		OrderAction orderAction = receiveSubscriberOwnershipRequest.getOrderAction();			
		Customer customer = receiveSubscriberOwnershipRequest.getCustomer();
		Subscriber subscriber = receiveSubscriberOwnershipRequest.getSubscriber();
		TypedCollection pricePlans = receiveSubscriberOwnershipRequest.getPricePlan();
		TypedCollection chargeInfos = receiveSubscriberOwnershipRequest.getChargeInfo();
		OldBillingSnapshot oldBillingSnapshot = receiveSubscriberOwnershipRequest.getOldBillingSnapshot();		

		OmOrderActionImpl orderActionImpl = (OmOrderActionImpl) OmOrderActionImpl.findAnyOrderActionByID(orderAction.getID());

		// Set to false when the old subscriber is billed in a run whose CM step had already been
		// recorded; the new subscriber's billing is then skipped in this run.
		boolean isReadyForSecondInvoicingCall = true; 


		// Collects price plans whose billing IDs CM changed; they are returned after their
		// charges, payers and attributes are cleared.
		TypedList updatedPricePlans = new TypedList(PricePlan.class);

		if (!pricePlans.isEmpty()) {

			// Building and sending the CM move input is gated by isCallApiRequired on
			// IS_CM_API_CALL_DONE.
			if (orderActionImpl.isCallApiRequired(OmDYNAtrNameImplTP.IS_CM_API_CALL_DONE))
			{

				HLFServicesMoveSubscriberInputInfo hlfMoveSubscriberInputInfo = prepareHLFServicesMoveSubscriberInputInfo(data);
				// The move function takes a single HLF move input.
				Object[] CMParams = {hlfMoveSubscriberInputInfo}; 
				boolean callToCMRequired = true;

				try {
					callToCMRequired = isCallToCMRequired(orderActionImpl);
					
					if (callToCMRequired)
					{
						outputInfo = (HLFServicesMoveSubscriberOutputInfo)invokeWithCustomerLock(receiveSubscriberOwnershipVal, CMParams, customer.getID(), connectorSession);
					}
				}
				catch (ConnectorSessionException cse) {
					
					// Non-retryable failures propagate; retryable ones return a retry response
					// without billing and without saving.
					if (!isNeedToRetry(cse))
					{
						throw cse;
					}
					
					setRetryOnResponse(receiveSubscriberOwnershipResponse);
					receiveSubscriberOwnership.setReceiveSubscriberOwnershipResponse(receiveSubscriberOwnershipResponse);
					response.setReceiveSubscriberOwnership(receiveSubscriberOwnership);
					return response;
				}

				// CM may return new offer instance IDs; matching request price plans get the new
				// billing IDs.
				if ((outputInfo != null) && (!outputInfo.isSubscriberOffersChangesNull()) && (!outputInfo.isSubscriberOffersChangesUnAssigned()))
				{
					OffersComparisonInfo[] subscriberOffers = outputInfo.getSubscriberOffersChanges();
					updatePricePlansAccordingCMOfferChanges(pricePlans, subscriberOffers, updatedPricePlans);
				}			
				if ((outputInfo != null) && (!outputInfo.isNewSubscriberIdInfoNull()))
				{
					SubscriberIdsInfo newSubscriberIdInfo = outputInfo.getNewSubscriberIdInfo();			
					SubscriberIdInfo subscriberIdInfo = newSubscriberIdInfo.getSubscriberId();
					if (!subscriberIdInfo.isSubscrNumberNull())
					{
						Integer SubscrNumber = subscriberIdInfo.getSubscrNumber();

						Subscriber subscriberResponse = new Subscriber();
						subscriberResponse.setsubscriberID(SubscrNumber.toString());
						receiveSubscriberOwnershipResponse.setSubscriber(subscriberResponse);

						// The request subscriber receives the new number, so both billing calls
						// send it.
						subscriber.setsubscriberID(SubscrNumber.toString());
					}
					else
					{
						setAcknowledgmentonreceiveSubscriberOwnershipResponse(receiveSubscriberOwnershipResponse);
					}

				}
				else
				{
					setAcknowledgmentonreceiveSubscriberOwnershipResponse(receiveSubscriberOwnershipResponse);
				}
			}

			// The old snapshot describes the subscriber under the previous owner; it is handled
			// before the new subscriber.
			if (oldBillingSnapshot != null)
			{
				// The old snapshot's charges are replaced by the result of getContextchargeInfo
				// for the order action and the request charges.
				oldBillingSnapshot.setChargeInfo(getContextchargeInfo(orderAction,chargeInfos));

				// The hook receives the old and new price plans together, so it can set action and
				// change type on both sets.
				ABPHooks.updateActionAndChangeTypeOnPricePlansInReceiveSubscriberOwnership(oldBillingSnapshot.getPricePlan(), pricePlans);

				//Need to copy the billingdate to exp date of the PP.
				for (Iterator iter = oldBillingSnapshot.getPricePlan().iterator(); iter.hasNext(); )
				{
					PricePlan pp = (PricePlan)iter.next();
					// Every old price plan expires at the old snapshot's billing date.
					pp.setexpirationDate(oldBillingSnapshot.getBillingInfo().getbillingDate());
				}
				
				Object[] oldBillingParams = analyzeInputForBilling(oldBillingSnapshot.getBillingInfo() ,orderAction, oldBillingSnapshot.getSubscriber(), oldBillingSnapshot.getCustomer(),
						oldBillingSnapshot.getPricePlan(),oldBillingSnapshot.getChargeInfo()); 

				//remove the override amount/type/reason params from the old subscriber's offers
				List offerActivityListParamsNames = new ArrayList();
				// Override amount, type, reason and free text are removed from the old offers'
				// activity parameters, and RC override amount, type and reason from their customer
				// parameters, so these overrides are not sent for the old subscriber.
				offerActivityListParamsNames.add(ABPServices.getoverrideAmount());
				offerActivityListParamsNames.add(ABPServices.getoverrideAmountType());
				offerActivityListParamsNames.add(ABPServices.getoverrideReason());
				offerActivityListParamsNames.add(ABPServices.getoverrideReasonFreeText());
				List offerCustomerParameterListParamsNames = new ArrayList();
				offerCustomerParameterListParamsNames.add(ABPServices.getRCoverrideAmount());
				offerCustomerParameterListParamsNames.add(ABPServices.getRCoverrideAmountType());
				offerCustomerParameterListParamsNames.add(ABPServices.getRCoverrideReason());
				// The CR offer array is the second element of the billing parameters returned by
				// analyzeInputForBilling.
				clearParamsFromcROfferInfos(((CROfferInfo[])oldBillingParams[1]), offerActivityListParamsNames, offerCustomerParameterListParamsNames);

				// Hook with an empty body here; subclasses can add parameters to the old
				// subscriber's billing call.
				addAdditionalParamsToBillingParamsOldHook(oldBillingParams,orderAction);

				// isCallToInvoicingDoneForOldSubscriber is true when INVOICING_CALL_STATUS is
				// absent or equals 1, so this block runs only when the status exists and holds
				// another value.
				if (!isCallToInvoicingDoneForOldSubscriber(orderActionImpl)) {

					// Read before invokeOrderChargeRequest writes IS_CM_API_CALL_DONE, so true
					// means the attribute was already stored as true outside a suspended
					// transaction.
					boolean isCallToCMUpdatedInDB = !isCallToCMRequired(orderActionImpl);
					// Inside this branch the same attribute was just read as not done, so this
					// value is false here.
					boolean isInvoicingCallDoneForOldSubscriber = isCallToInvoicingDoneForOldSubscriber(orderActionImpl);

					// The old customer's ID is the call ID; for a change-ownership order action
					// whose customer differs from it, invokeOrderChargeRequest then stores status
					// 1.
					invokeOrderChargeRequest(orderActionImpl, oldBillingParams, connectorSession, subscriber.getsubscriberID(), oldBillingSnapshot.getCustomer().getID());
					
					// Since the second operand is true here, this reduces to whether the CM step
					// was recorded before this run.
					if (isCallToCMUpdatedInDB && ! isInvoicingCallDoneForOldSubscriber){
						isReadyForSecondInvoicingCall = false;
					}
				}


			}

			// New price plans start at the billing date of the request's billing info.
			Iterator it = pricePlans.iterator();			
			while (it.hasNext())
			{

				PricePlan pp = (PricePlan)it.next();

				pp.seteffectiveDate(billingInfo.getbillingDate());
			}

			// The new subscriber's billing parameters come from the request's own billing info,
			// price plans and charges.
			Object[] billingParams = analyzeInputForBilling(billingInfo , orderAction ,subscriber,customer ,pricePlans, chargeInfos); 


			// Hook with an empty body here; subclasses can extend the new subscriber's billing
			// parameters.
			addAdditionalParamsToBillingParamsNewHook(billingParams,orderAction);

			// The new owner is billed only when the status is absent or 1, and not in a run
			// flagged above.
			if (isCallToInvoicingDoneForOldSubscriber(orderActionImpl) && isReadyForSecondInvoicingCall) {
				invokeOrderChargeRequest(orderActionImpl, billingParams, connectorSession, subscriber.getsubscriberID(), customer.getID());
			}


			// Cleared after both billing calls; the cleared price plans are the request objects,
			// so the request collection changes too.
			if (!updatedPricePlans.isEmpty()) {
				for (Iterator iter_pp = updatedPricePlans.iterator(); iter_pp.hasNext(); ) {
					PricePlan pp = (PricePlan) iter_pp.next();
					pp.setChargeInfo(TypedList.getEmptyTypedList(ChargeInfo.class));
					pp.setPayer(TypedList.getEmptyTypedList(Payer.class));
					pp.setAttribute(TypedList.getEmptyTypedList(Attribute.class));
				}

				receiveSubscriberOwnershipResponse.setPricePlan(updatedPricePlans);

			}		

		}
		else
		{
			setAcknowledgmentonreceiveSubscriberOwnershipResponse(receiveSubscriberOwnershipResponse);
		}

		receiveSubscriberOwnership.setReceiveSubscriberOwnershipResponse(receiveSubscriberOwnershipResponse);
		response.setReceiveSubscriberOwnership(receiveSubscriberOwnership);

		//save in table and return		
		ConnectorRetryEnhancements.saveResponseInTable(response, context);
		return response;
	}
	/**
	 * Empty hook called before the new subscriber's billing in receiveSubscriberOwnership;
	 * override it to add parameters.
	 */
	protected void addAdditionalParamsToBillingParamsNewHook(Object[] billingParams, OrderAction orderAction) {
		
	}
	
	/**
	 * Adds the SAM key and the first byte of the product sub type to the parent's move input and
	 * removes its address info. The request's billing info must not be null.
	 */
	@Override
	protected HLFServicesMoveSubscriberInputInfo prepareHLFServicesMoveSubscriberInputInfo(
			_Interface data) throws DataMapException {
		HLFServicesMoveSubscriberInputInfo hlfMoveSubscriberInputInfo = super.prepareHLFServicesMoveSubscriberInputInfo(data);
		
		BillingInfo billingInfo = data.getReceiveSubscriberOwnership().getReceiveSubscriberOwnershipRequest().getBillingInfo();
		
		// A missing general info is replaced by a new one attached to the move input.
		SubscriberGeneralInfo generalInfo = hlfMoveSubscriberInputInfo.getSubscriberServicesMoveSubscriberInputInfo().getSubscriberGeneralInfo();
		if (generalInfo == null)
		{
			generalInfo = new SubscriberGeneralInfo();
			hlfMoveSubscriberInputInfo.getSubscriberServicesMoveSubscriberInputInfo().setSubscriberGeneralInfo(generalInfo);
		}

		generalInfo.setL7SamKey(billingInfo.getsamKey());			
		log.debug(">>>ReestablishSubscriber:setL7SamKey: "+billingInfo.getsamKey());

		if ( billingInfo.getproductSubType() != null)
		{
			byte[] subTypeByte = billingInfo.getproductSubType().getBytes();
			if (subTypeByte != null)
			{
				if (subTypeByte.length > 0)
				{
					log.debug(">>>subTypeByte[0]"+subTypeByte[0]);
					generalInfo.setL7SubscriberSubType(subTypeByte[0]);
				}	
			}
		}

		hlfMoveSubscriberInputInfo.getSubscriberServicesMoveSubscriberInputInfo().setAddressInfo(null);
		
		return hlfMoveSubscriberInputInfo;
	}

	/**
	 * Allow clients to add more input to the billing engine interface.
	 * 
	 * @param billingParams
	 *            Optional parameters the customer wants to add.
	 * @param orderAction
	 *            The order action for which the call to the interface is
	 *            invoked.
	 */
	protected void addAdditionalParamsToBillingParamsOldHook(
			Object[] billingParams, OrderAction orderAction) {
	}

	/**
	 * Set acknowledgment on response.
	 * 
	 * @param val
	 */
	private void setAcknowledgmentonreceiveSubscriberOwnershipResponse(
			ReceiveSubscriberOwnershipResponse val) {

		// Sets an UP acknowledgment; used by the paths of receiveSubscriberOwnership that return
		// no subscriber number.
		Acknowledgment acknowledgment = new Acknowledgment();
		acknowledgment.setstatus(NotificationStatusTP.UP.getCode());
		val.setAcknowledgment(acknowledgment);
	}

	/**
	 * Creates a subscriber number and subscriber document according to getCustomerInfo
	 * containing the information about the subscriber and the access recurring
	 * as well as one time charges.
	 * 
	 * @param data
	 *            The call from the billing Interface
	 * @param context
	 *            The business context.
	 * @return The data to be returned by the Billing Interface.
	 * @throws ConnectorSessionException
	 * @throws DataMapException
	 * @throws IllegalValueException
	 */
	@Override
	public _Interface createNewSubscriber(_Interface data, Context context)
			throws ConnectorSessionException, DataMapException, SQLException,
			FunctionNotFoundException, IllegalValueException {
		// Steps: replay a saved response; fill a missing contact from customer data for moves and
		// ownership changes; build the CM7 create input with the subscriber's address; create the
		// subscriber in CM through invokeWithCustomerLock; bill with the returned or stored
		// subscriber number; save the response.
		log.debug("ABPServicesImpl:createNewSubscriber "
				+ createSubscriberParam);

		// A saved response for this context is returned without any CM or billing call.
		_Interface xmlResponse = ConnectorRetryEnhancements
				.retrieveXmlResponses(context);
		if (null == xmlResponse) {

			_Interface response = new _Interface();
			CreateSubscriber createSubscriber = new CreateSubscriber();
			CreateSubscriberResponse createSubscriberResponse = new CreateSubscriberResponse();
			Integer SubscrNumber = null;
			Object[] CMParams = new Object[1];
			HLFServicesCreateSubscriberOutputInfo outputInfo = null;
			ConnectorSession connectorSession = new ConnectorSession(context
					.getinterfaceName());

			// Get data from input
			CreateSubscriberRequest createSubscriberRequest = data
					.getCreateSubscriber().getCreateSubscriberRequest();
			BillingInfo billingInfo = createSubscriberRequest.getBillingInfo();
			OrderAction orderAction = createSubscriberRequest.getOrderAction();
			Customer customer = createSubscriberRequest.getCustomer();
			Subscriber subscriber = createSubscriberRequest.getSubscriber();
			TypedCollection pricePlans = createSubscriberRequest.getPricePlan();
			TypedCollection chargeInfos = createSubscriberRequest
					.getChargeInfo();

			// -- Get the order action and product relevant to the CA
			String orderActionID = orderAction.getID();

			OmOrderActionImpl orderActionImpl = (OmOrderActionImpl) OmOrderActionImpl
					.findAnyOrderActionByID(orderActionID);

			ApTechImpl product = null;

			// For an overlapping move or a change-ownership order action without a contact, the
			// contact comes from the customer's getCustomerInfo data; a data store failure is
			// printed and ignored.
			try {
				updateContactFromGetCustomerInfo(subscriber, billingInfo,
						orderActionImpl);
			} catch (DataStoreException e) {

				e.printStackTrace();
			}

			// Without price plans nothing is sent to CM or billing, and an acknowledgment is
			// returned and saved.
			boolean isPricePlanEmpty = pricePlans.isEmpty();

			// Invoke the API's only if there are price plans
			if (!isPricePlanEmpty) {
				// Call CM - Create Subscriber in CM
				log
						.debug("ABPServicesImpl:createNewSubscriber invoke the API's if there are price plans");

				Contact contact = subscriber.getContact();

				// Get contact information from CRM.
				if (contact == null) {

					// Only provide or port-in orders from the IVR channel fetch the contact from
					// CRM; other orders go on without one.
					boolean isIVRProvideOrIVRPortIn = isProvideOrPortInFromIVR(orderActionImpl);
					// Create contact if its provide from IVR Type
					if (isIVRProvideOrIVRPortIn) {
						try {
							updateContactFromCRM(subscriber, orderActionImpl,
									contact);

						} catch (DataStoreException dataStoreException) {
							// A mapping failure is logged and the order continues without a
							// contact.
							StringBuffer errorString = errorOnCreatingBusinessObj(dataStoreException);
							log.error(errorString.toString());
						}
					}
				}

				HLFServicesCreateSubscriberInputInfo inputInfo = prepareHLFServicesCreateSubscriberInputInfo(data);
				// The HLF create input is prepared first and then copied into the CM7 input, which
				// adds names, SAM key, sub type, affiliate and user groups.
				CM7CreateSubInputInfo newInput = prepareCM7CreateSubInputInfo(
						data, inputInfo);
				// The CM7 input is sent with exactly one address, built from the subscriber's
				// address and the order action's main item.
				AddressInfo addressInfo = new AddressInfo();
				populateAddressData(addressInfo, subscriber.getAddress(),
						orderActionImpl);
				AddressInfo[] aAddressInfo = new AddressInfo[1];
				aAddressInfo[0] = addressInfo;
				newInput.setAddressInfo(aAddressInfo);

				CMParams[0] = newInput;
				try {
					// The order action is read again right before the CM call; the product is
					// taken from its main item for the fallback below.
					orderActionImpl = (OmOrderActionImpl) OmOrderActionImpl
							.findAnyOrderActionByID(orderActionID);
					log.debug(">>>invokeWithCustomerLock:createSubscriberParam = "
							+ createSubscriberParam);
					// If the order action is not found, CM is not called and the product stays
					// null.
					if (null != orderActionImpl) {
						product = (ApTechImpl) orderActionImpl
								.getAPITEM_RELVal();
						if (isCallToCMRequired(orderActionImpl)) {
							outputInfo = (HLFServicesCreateSubscriberOutputInfo) invokeWithCustomerLock(
									createSubscriberParam, CMParams, customer
											.getID(), connectorSession);
						}
					}
				} catch (ConnectorSessionException cse) {

					// A retryable failure returns a retry response without billing or saving; any
					// other failure propagates.
					if (isNeedToRetry(cse)) {

						setRetryOnResponse(createSubscriberResponse);
						createSubscriber
								.setCreateSubscriberResponse(createSubscriberResponse);
						response.setCreateSubscriber(createSubscriber);
						return response;

					} else {

						throw cse;
					}
				}

				// When CM returns a subscriber number it is set on both the response and the
				// request subscriber, so billing sends it.
				if (null != outputInfo
						&& !(outputInfo.isSubscriberIdsInfoNull())) {

					// Get Subscriber ID
					SubscriberIdsInfo subscriberIdsInfo = outputInfo
							.getSubscriberIdsInfo();
					SubscriberIdInfo subscriberIdInfo = subscriberIdsInfo
							.getSubscriberId();

					if (!(subscriberIdInfo.isSubscrNumberNull())) {
						SubscrNumber = subscriberIdInfo.getSubscrNumber();

						// Store the subscriber number in the subscriber
						// interface.
						// and also in the create response
						Subscriber subscriberResponse = new Subscriber();
						subscriberResponse.setsubscriberID(SubscrNumber
								.toString());
						createSubscriberResponse
								.setSubscriber(subscriberResponse);
						subscriber.setsubscriberID(SubscrNumber
								.toString());
					} else {
						setAcknowledgmentonCreateSubscriberResponse(createSubscriberResponse);
					}

				} else {
					// Without CM output, the response gets an acknowledgment instead of a
					// subscriber.
					setAcknowledgmentonCreateSubscriberResponse(createSubscriberResponse);

					// When CM was skipped because an earlier run already recorded it, the number
					// stored on the product is reused; it must parse as an integer.
					if (!isCallToCMRequired(orderActionImpl)) {
						if (null != product) {
							SubscrNumber = Integer.valueOf(product
									.getsubscriberIDVal());
						}
					}

				}

				// Analyze input for the billing.
				Object[] billingParams = analyzeInputForBilling(billingInfo,
						orderAction, subscriber, customer, pricePlans,
						chargeInfos);

				// Call the billing engine
				log.debug("Calling the Invoice Env");
				// Billing still runs with a null subscriber number; the error log marks that case.
				if (SubscrNumber == null) {
					log
							.error("------------------Subscriber Number is null-------------------");
					invokeOrderChargeRequest(orderActionImpl, billingParams,
							connectorSession, null, "");
				} else {
					invokeOrderChargeRequest(orderActionImpl, billingParams,
							connectorSession,
							SubscrNumber.toString(), "");
				}
			}
			// There are no price plans - no data was sent to the billing
			else {

				log
						.debug("ABPServicesImpl:createNewSubscriber: there are no price plans - no data was sent to the billing - send acknowledgmen");
				setAcknowledgmentonCreateSubscriberResponse(createSubscriberResponse);
			}

			createSubscriber
					.setCreateSubscriberResponse(createSubscriberResponse);
			response.setCreateSubscriber(createSubscriber);
						
			// The response is saved so a retry with this context replays it.
			ConnectorRetryEnhancements.saveResponseInTable(response, context);
			return response;

		} else {
			return xmlResponse;
		}
	}

	/**
	 * 
	 * @param subscriber
	 * @param billingInfo
	 * @param orderActionImpl
	 * @throws DataStoreException
	 */
	private void updateContactFromGetCustomerInfo(Subscriber subscriber,
			BillingInfo billingInfo, OmOrderActionImpl orderActionImpl)
			throws DataStoreException {
		// For move account Contact will be empty so we need to get the
		// contact info from getCustomerinfo.
		if (MoveDateType.OverlappingMove.toString().equals(
				billingInfo.getmoveDateType())
				|| OaNameGroup
						.getInstance()
						.isChangeOwnershipOA(
								orderActionImpl.getOrderTypeNameVal())) {
			// Applies to an overlapping move, or to an order action whose order type is a change
			// of ownership, and only when the subscriber has no contact.
			Contact contact = subscriber.getContact();
			if (contact == null) {
				String customerId = orderActionImpl.getcustomerId();
				MlCustomerPHDImpl customer = (MlCustomerPHDImpl) MlCustomerPHD
						.GetCustomerByCustomerId(customerId);

				// A failed getCustomerInfo call pushes an external error message and flushes the
				// stack, then continues with whatever contact the customer holds.
				ErrorCode statusCode = MlCustomer
						.callGetCustomerInfoInterface(customer);
				if (!(statusCode == ErrorCode.successCN)) {
					IlMessage msg = new IlMessage(MsgImpl.ExternalErrorExceptionCN,
							"The GetCustomerInfoAPI for customer : "
									.concat(customer.getCustomerIdVal())
									.concat(" failed"));
					IlSession.getSession().getMessageStack().push(msg);
					IlSession.getSession().getMESSAGE_STACKVal().flush();
				}
				ContactImpl contactImpl = (ContactImpl) customer.getcontact();
				// The customer's contact is mapped to the interface Contact by the XML data store
				// and set on the subscriber; a mapping failure surfaces as DataStoreException.
				contact = (Contact) ((OmsXmlDataStoreManager) XmlDataStoreManagerFactory.get()).map(
						contactImpl, Contact.class,
						Direction.bizToIntermediateCN);
				subscriber.setContact(contact);
			}
		}
	}

	/**
	 * Builds a log text from the exception cause and message, each followed by a new line, and a
	 * fixed note naming createNewSubscriber.
	 */
	protected StringBuffer errorOnCreatingBusinessObj(
			DataStoreException dataStoreException) {

		StringBuffer errorString = new StringBuffer();
		errorString.append(dataStoreException.getCause());
		errorString.append(Consts.STRING_NEW_LINE);
		errorString.append(dataStoreException.getMessage());
		errorString.append(Consts.STRING_NEW_LINE);
		errorString
				.append("ABPServicesImpl:createNewSubscriber - Problem while converting OMS object to Interface object");

		return errorString;

	}

	protected boolean isProvideOrPortInFromIVR(
			OmOrderActionImpl orderActionImpl) {

		// IVR detection combines the order type code and the sales channel of the order action.
		String actionType = orderActionImpl.getOrderTypeNameVal().getCode();
		String salesChannel = orderActionImpl.getsalesChannel();

		boolean isIVRProvideOrIVRPortIn = CreateWirelessProvideWebServiceUtil
				.getInstance()
				.isIVRProvideOrIVRPortIn(salesChannel, actionType);
		return isIVRProvideOrIVRPortIn;

	}

	/**
	 * Looks up the contact associated with the main item, or else the contact named by the order's
	 * contact ID, and sets it on the subscriber. The contact parameter is replaced locally and its
	 * passed value is not used.
	 */
	protected void updateContactFromCRM(Subscriber subscriber,
			OmOrderActionImpl orderActionImpl, Contact contact)
			throws DataStoreException {

		OmOrder order = null;
		ContactPHD contactosmediation = null;

		if (null != orderActionImpl) {

			contactosmediation = ((ApTechImpl) orderActionImpl
					.getAPITEM_RELVal()).getAssociatedContact();

			order = orderActionImpl.getorder();

		}

		// Without an order action or order nothing is set.
		if (order != null) {
			String contactIdStr = (String) order.getContactIdVal();

			// Get contact Info
			if (null == contactosmediation) {
				// The contact by order contact ID is looked up only when the main item has none.
				contactosmediation = (ContactPHD) ContactPHD
						.getContactByContactId(contactIdStr);
			}

			// The subscriber receives a contact only when the order names a non-empty contact ID
			// and a contact was found.
			if (contactIdStr != null && (contactIdStr.length() > 0)
					&& contactosmediation != null) {

				contact = (Contact) ((OmsXmlDataStoreManager) XmlDataStoreManagerFactory.get()).map(
						contactosmediation, Contact.class,
						Direction.bizToIntermediateCN);

				// Assign contact Info
				subscriber.setContact(contact);
			}
		}
	}

	/**
	 * Update the billing engine for an agreement/subscription group level
	 * activity like Sub.Plan swap.
	 * 
	 * @param data
	 *            The data from the billing interface
	 * @param context
	 *            The business context
	 */
	public _Interface notifySubscriberGroup(_Interface data, Context context)
			throws ConnectorSessionException, DataMapException, SQLException,
			FunctionNotFoundException, IllegalValueException {

		// Notifies CM and billing of a group-level change. When isUpdateSubscriberShouldBeInvoke
		// says so, CM is called under the customer lock, keyed by billing ID when there is exactly
		// one price plan, and returns the new agreement number. Billing is sent only when there
		// are charges. The response carries the agreement ID, or -1 when none was determined.
		log.debug("ABPServicesImpl:notifySubscriberGroup "
				+ notifySubscriberGroupVal);
		_Interface response = new _Interface();
		NotifySubscriberGroup notifySubscriberGroup = new NotifySubscriberGroup();
		NotifySubscriberGroupResponse notifySubscriberGroupResponse = new NotifySubscriberGroupResponse();
		Object[] CMParams = new Object[1];
		HLFServicesUpdateAgreementOnUnitOutputInfo outputInfo = null;
		ConnectorSession connectorSession = new ConnectorSession(context
				.getinterfaceName());

		NotifySubscriberGroup notifySubscriberInput = data
				.getNotifySubscriberGroup();

		NotifySubscriberGroupRequest notifySubscriberRequest = notifySubscriberInput
				.getNotifySubscriberGroupRequest();
		// Get data from input
		BillingInfo billingInfo = notifySubscriberRequest.getBillingInfo();
		OrderAction orderAction = notifySubscriberRequest.getOrderAction();
		OmOrderActionImpl orderActionImpl = (OmOrderActionImpl) OmOrderActionImpl
				.findAnyOrderActionByID(orderAction.getID());
		Customer customer = notifySubscriberRequest.getCustomer();
		SubscriptionGroup subscriptionGroup = notifySubscriberRequest
				.getSubscriptionGroup();
		TypedCollection pricePlans = notifySubscriberRequest.getPricePlan();
		TypedCollection chargeInfos = notifySubscriberRequest.getChargeInfo();

		// Updated Agreement ID
		int agreementId = -1;

		// Without price plans, only an acknowledgment with agreement ID -1 is returned.
		if (!pricePlans.isEmpty()) {
			String billingId = "";

			if (isUpdateSubscriberShouldBeInvoke(pricePlans, chargeInfos,
					billingInfo)) {
				// With more than one price plan the billing ID stays empty.
				if (pricePlans.size() == 1) {
					Iterator iter = pricePlans.iterator();
					billingId = ((PricePlan) iter.next()).getbillingID();
				}

				HLFServicesUpdateAgreementOnUnitInputInfo inputInfo = prepareHLFServicesUpdateAgreementInputInfo(data);
				CMParams[0] = inputInfo;
				try {
					if (isCallToCMRequired(orderActionImpl)) {
						outputInfo = (HLFServicesUpdateAgreementOnUnitOutputInfo) invokeWithCustomerLock(
								notifySubscriberGroupVal, CMParams, customer
										.getID(), connectorSession, billingId);
					}
				} catch (ConnectorSessionException cse) {

					// A retry response is returned only when the failure is retryable and is one
					// of the two CM validation errors accepted by isNeedIgnoreException;
					// everything else propagates.
					if (isNeedToRetry(cse) && isNeedIgnoreException(cse)) {

						setRetryOnResponse(notifySubscriberGroupResponse);
						notifySubscriberGroup
								.setNotifySubscriberGroupResponse(notifySubscriberGroupResponse);

						response.setNotifySubscriberGroup(notifySubscriberGroup);
						return response;

					} else {
						throw cse;
					}
				}

				// The agreement number is read from the CM output only when CM was required, which
				// is also when it was called above.
				if (isCallToCMRequired(orderActionImpl)) {
					AgreementServicesUpdateAgreementOnUnitOutputInfo agreementOnUnitOutputInfo = outputInfo
							.getAgreementServicesUpdateAgreementOnUnitOutputInfo();
					NewAgreementResultInfo newAgreementResultInfo = agreementOnUnitOutputInfo
							.getNewAgreementResultInfo();
					agreementId = newAgreementResultInfo.getAgreementNo();
				}
			}

			// Only if there are charge infos - call the billing engine
			if (!Utils.isNullOrEmpty(chargeInfos)) {
				// Extract data to send along - analyze the input
				if (-1 == agreementId) {

					// With no agreement number from CM, the agreement ID stored on the main item
					// of the order action's item is used; it must parse as an integer.
					agreementId = Integer
							.valueOf(((ApTechImpl) orderActionImpl
									.getAPITEM_RELVal().getMainItemVal())
									.getagreementId());

				}

				// Group billing passes the subscription group and no subscriber, with the
				// customer's ID as an integer; the agreement ID goes to the charge request as its
				// subscriber number.
				Object[] billingParams = analyzeInputForBilling(billingInfo,
						orderAction, subscriptionGroup, null, customer,
						pricePlans, chargeInfos, Integer.valueOf(
								customer.getID()).intValue());

				// Call the billing engine
				invokeOrderChargeRequest(orderActionImpl, billingParams,
						connectorSession, String.valueOf(agreementId), "");
			}
		}

		// The acknowledgment is UP on every path that does not return a retry response.
		setAcknowledgmentAndAgreementIdOnResponse(
				notifySubscriberGroupResponse, String.valueOf(agreementId));
		notifySubscriberGroup
				.setNotifySubscriberGroupResponse(notifySubscriberGroupResponse);

		response.setNotifySubscriberGroup(notifySubscriberGroup);

		return response;
	}

	/**
	 * Returns true only when the connector failure wraps, through an InvocationTargetException, a
	 * CMValidateException whose message ID is the invalid offer instance ID error or the
	 * update/remove of a non-existing item error.
	 */
	protected boolean isNeedIgnoreException(ConnectorSessionException cse) {

		Throwable t = cse.getCause();

		if (t instanceof InvocationTargetException) {

			InvocationTargetException invocationTargetException = (InvocationTargetException) t;

			Throwable CMException = invocationTargetException
					.getTargetException();

			if (CMException instanceof CMValidateException) {

				CMValidateException cmValidateException = (CMValidateException) CMException;

				MessageRepository message = cmValidateException
						.getMessageRepository();

				String msgID = message.messageId;

				if (msgID
						.equals(ErrorMessages.INVALID_OFFER_INSTANCE_ID.messageId)
						|| msgID
								.equals(ErrorMessages.INFRA_CANNOT_UPDATE_OR_REMOVE_NON_EXISTING_ITEM.messageId)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * @param response
	 * @param agreementId
	 */
	private void setAcknowledgmentAndAgreementIdOnResponse(
			NotifySubscriberGroupResponse response, String agreementId) {

		// Sets an UP acknowledgment and the agreement ID, as text, on the group response.
		Acknowledgment acknowledgment = new Acknowledgment();
		acknowledgment.setstatus(NotificationStatusTP.UP.getCode());
		response.setAcknowledgment(acknowledgment);
		AgreementNo agreementNo = new AgreementNo();
		agreementNo.setAgreementId(agreementId);
		response.setAgreementNo(agreementNo);

	}

    /**
     * Copies the HLF create input into the CM7 create input field by field, adds names built from
     * the contact, and fills the general info with SAM key, additional indicator, first byte of
     * the sub type and affiliate code. User group resources and the affiliate are set only when
     * the product sub type is present.
     */
    protected  CM7CreateSubInputInfo prepareCM7CreateSubInputInfo(_Interface data, HLFServicesCreateSubscriberInputInfo source) {
    	log.debug("prepareCM7CreateSubInputInfo");
    	final OrderAction orderAction = data.getCreateSubscriber().getCreateSubscriberRequest().getOrderAction();
		CreateSubscriberRequest request = data.getCreateSubscriber().getCreateSubscriberRequest();
		final CM7CreateSubInputInfo target = new CM7CreateSubInputInfo();
		SubscriberServicesCreateNewActivateSubscriberInputInfo inputInfo = source.getSubscriberServicesCreateNewActivateSubscriberInputInfo();
		target.setActivityInfo(inputInfo.getActivityInfo()); 
		target.setActivityDateInfo(inputInfo.getActivityDateInfo()); 
		target.setAddressInfo(inputInfo.getAddressInfo()); 
		target.setBusinessEntityIdInfo(inputInfo.getBusinessEntityIdInfo()); 
		target.setChargeDistributionDetailsInfo(inputInfo.getChargeDistributionDetailsInfo()); 
		target.setCustomerIdInfo(inputInfo.getCustomerIdInfo()); 
		target.setDefaultOCPayChannelInfo(inputInfo.getDefaultOCPayChannelInfo()); 
		target.setDefaultRCPayChannelInfo(inputInfo.getDefaultRCPayChannelInfo()); 
		target.setEventDistributionDetailsInfo(inputInfo.getEventDistributionDetailsInfo()); 
		target.setExternalIdInfo(inputInfo.getExternalIdInfo()); 
		target.setLogicalResourceInfo(inputInfo.getLogicalResourceInfo());
		// Names come from the request's contact rather than the HLF input; a null name leaves a
		// one-slot array with a null entry.
		target.setNameInfo(prepareNameInfos(request.getSubscriber(), request.getOrderAction()));
		target.setNiceResource(inputInfo.getNiceResource()); 
		target.setParameters(inputInfo.getParameters()); 
		target.setPhysicalResourceInfo(inputInfo.getPhysicalResourceInfo()); 
		target.setPricePlan(inputInfo.getPricePlan()); 
		target.setPrimaryEventDistribution(inputInfo.getPrimaryEventDistribution());
		target.setSubscriberTypeInfo(inputInfo.getSubscriberTypeInfo());
		target.setUnitIdInfo(inputInfo.getUnitIdInfo());
		inputInfo.getPredefinedSubscriberIdInfo();
		inputInfo.getPredefinedSubscriberUnitIdInfo();
		log.debug("setAdditionaloffers/setAdditionalServices");
		target.setAdditionalServices(inputInfo.getAdditionaloffers());
		
		// A missing general info is created and attached before it is filled.
		SubscriberGeneralInfo generalInfo = target.getSubscriberGeneralInfo();
			if(generalInfo==null){			
				generalInfo = new SubscriberGeneralInfo();
				target.setSubscriberGeneralInfo(generalInfo);
			}
		generalInfo.setL7SamKey(request.getBillingInfo().getsamKey());
		generalInfo.setL7AdditionalInd( ActivityServicesAffiliate.getAdditionalIndicator(orderAction));		
		log.debug(" ");
		log.debug("generalInfo"+generalInfo.toString());
		log.debug("");
		log.debug(">>>prepareCM7CreateSubInputInfo:setL7SamKey: "+ generalInfo.getL7SamKey());
		if(request.getBillingInfo().getproductSubType()!=null){
			byte[] subTypeByte = request.getBillingInfo().getproductSubType().getBytes();
			if(subTypeByte!=null && subTypeByte.length>0){
				generalInfo.setL7SubscriberSubType(subTypeByte[0]);
				log.debug(">generalInfo.setL7SubscriberSubType"+generalInfo.getL7SubscriberSubType());
			}
			// An empty affiliate code marks the field unassigned instead of sending a blank.
			String mAffiliate = ActivityServicesImpl.getInst().getAffiliateCode();
			if(!UtilsPHD.getInstance().isEmpty(mAffiliate))
				generalInfo.setL7Affiliate(mAffiliate);
			else generalInfo.setL7AffiliateUnAssigned(); 
			// User group resources are derived from the billing info by CMFilterImpl.
			UserGroupResourceInfo[] aUserGroupResourceInfo = CMFilterImpl.populateUserGroupResourceInfo(request.getBillingInfo());
			target.setUserGroupResourceInfo(aUserGroupResourceInfo);
		}
		SubscriberTypeInfo subscriberInfo = (SubscriberTypeInfo) target.getSubscriberTypeInfo();
		log.debug(">setSubscriberType:"+subscriberInfo.getSubscriberType());
    	log.debug("ABPServicesImpl:prepareCM7CreateSubInputInfo:CM7CreateSubInputInfo  target:"+ target.toString());
    	// The general info is set again at the end; it is the same object attached or read above.
    	target.setSubscriberGeneralInfo(generalInfo);
		return target;
    }
	/**
	 * Wraps prepareNameInfo in a one-element array; when no name is available the single slot is
	 * left null.
	 */
	private NameInfo[] prepareNameInfos(Subscriber subscriber, OrderAction orderAction) {
		NameInfo[] nameInfoArr = new NameInfo[1];
		NameInfo nameInfo = prepareNameInfo(subscriber, orderAction);
		if (nameInfo == null)
			return nameInfoArr;
		nameInfoArr[0] = nameInfo;
		return nameInfoArr;
	}
	/**
	 * Builds the CM name record from the subscriber's contact: first name, last name, phone,
	 * mobile, business phone and title. Without a contact, an order action for which isPreToPostOA
	 * is true reads the name from the customer's CRM contact, and any other order action gets
	 * null.
	 */
	private NameInfo prepareNameInfo(Subscriber subscriber, OrderAction orderAction) {
		NameInfo nameInfo = new NameInfo();
		nameInfo.setUnAssignedAll();
		Contact contact = subscriber.getContact();
		if (contact == null) {
			OmOrderActionImpl omOA = (OmOrderActionImpl) OmOrderAction.findOrderActionByID(orderAction.getID());
			if (omOA.isPreToPostOA()) { // replacePreToPost requires special handling
				return populateNameInfoByCallingCRMforReplacePreToPost(omOA,nameInfo );
			} else { 
				return null;
			}
		}

		// Name type and name update type use the literals 81 and 79, the same values as the
		// address type and address update type fields, but they do not follow changes to those
		// fields.
		nameInfo.setNameType((byte) 81);
		nameInfo.setNameUpdateType((byte) 79);

		nameInfo.setNameElement1(contact.getfirstName());
		nameInfo.setNameElement3(contact.getlastName());

		// Profile Contact Details
		if (contact.getphoneNumber() != null)
			nameInfo.setNameElement5(contact.getphoneNumber());
		if (contact.getmobilePhone() != null)
				nameInfo.setNameElement6(contact.getmobilePhone());
		if (contact.getbusinessPhone() != null)
			nameInfo.setNameElement7(contact.getbusinessPhone());

		// Title is set even when null; the phone fields are set only when present.
		nameInfo.setNameElement8(contact.gettitle());	
		// Affiliate Hook :
		populateNameInfoForAffiliateHook(contact, nameInfo);
		// The affiliate hook runs last and has an empty body here, so subclasses can add further
		// name elements.
		return nameInfo;
	}   	
	/*
	 * Populates the name info from the customer contact retrieved from CRM
	 * for a replace prepaid-to-postpaid order action.
	 */
	protected NameInfo populateNameInfoByCallingCRMforReplacePreToPost(OmOrderActionImpl omOA, NameInfo nameInfo) {
		// Reads the contact of the order action's customer after calling getCustomerInfo; a failed
		// call pushes and flushes an external error message but still uses the customer's contact.
		// Returns null when the customer has no contact.
		String customerId = omOA.getcustomerId();
		MlCustomerPHDImpl customer = (MlCustomerPHDImpl) MlCustomerPHD.GetCustomerByCustomerId(customerId);
		// CRM call to get customer info
		ErrorCode statusCode = MlCustomer.callGetCustomerInfoInterface(customer);
		ContactImpl contact = (ContactImpl) customer.getcontact();
		if (statusCode != ErrorCode.successCN)
		{
			IlMessage msg = new IlMessage(MsgImpl.ExternalErrorExceptionCN,   "The GetCustomerInfoAPI for customer : ".concat(customer.getCustomerIdVal()).concat(" failed"));
			IlSession.getSession().getMessageStack().push(msg);
			IlSession.getSession().getMESSAGE_STACKVal().flush();
		}
		// No contact means no name is sent.
		if(contact == null) return null;
		nameInfo.setNameType((byte) 81);
		nameInfo.setNameUpdateType((byte) 79);
		nameInfo.setNameElement1(contact.getfirstName());
		nameInfo.setNameElement3(contact.getlastName());
		// Profile Contact Details
		if (customer.getcontact().getphoneNumber() != null)
			nameInfo.setNameElement5(contact.getphoneNumber());
		if (customer.getcontact().getmobileNumber() != null)
					nameInfo.setNameElement6(contact.getmobileNumber());
		if (contact.getBusinessPhone() != null)
			nameInfo.setNameElement7(contact.getBusinessPhone());
		// Besides the fields set in prepareNameInfo, elements 18 and 19 carry the main ID type and
		// value when present.
		nameInfo.setNameElement8(contact.getTitle());
		// L7 name elements 18 and 19 carry the main ID type and value
		if (contact.getMainIDType() != null)
			nameInfo.setL7NameElement18(contact.getMainIDType());
		if (contact.getMainIDValue() != null)
			nameInfo.setL7NameElement19(contact.getMainIDValue());
		return nameInfo;
	}
	//Affiliate Hook
	protected void populateNameInfoForAffiliateHook(Contact contact, NameInfo nameInfo) {
		return;
	}
	   	private void setAcknowledgmentonCreateSubscriberResponse(CreateSubscriberResponse val) {
		   	log.debug("setAcknowledgmentonCreateSubscriberResponse");
			Acknowledgment acknowledgment = new Acknowledgment();
			acknowledgment.setstatus(NotificationStatusTP.UP.getCode());
			val.setAcknowledgment(acknowledgment);
	   		   	
	   	}
	   	/**
	   	 * invokeWithCustomerLock
	   	 * Invokes the connector function while holding a write lock on the customer,
	   	 * so that calls for the same customer are serialized. If the lock cannot be
	   	 * obtained, the function is invoked without it.
	   	 * @param functionId
	   	 * @param parameters
	   	 * @param Id
	   	 * @param connectorSession
	   	 * @param billingId
	   	 * @return
	   	 * @throws ConnectorSessionException
	   	 * @throws SQLException
	   	 * @throws FunctionNotFoundException
	   	 */
	   	private Serializable invokeWithCustomerLock(int functionId, Object[] parameters, String Id, ConnectorSession connectorSession, String billingId) throws ConnectorSessionException, SQLException, FunctionNotFoundException {
	   	    // One lock object per customer ID, fetched or created in memory; a write lock on it
	   	    // serializes CM calls for the same customer across sessions.
	   	    ABPCustomerLock customerLock = (ABPCustomerLock) Factory.GetOrCreateMem(ABPCustomerLock.class, Id);
	   	    LockManager lm = LockManagerFactory.get();
	   	    EpiSessionContext session = EpiSessionContext.getCurrentSession();
	   	    Serializable outputInfo = null;
	   	    boolean customerLockHasBeenLocked = false;
	   	    try {

	   	        // Waits up to the configured timeout; a LockException from here moves on to the
	   	        // unlocked call below.
	   	        lm.lock(session, customerLock, LockType.writeCN
	   	            , ABPServices.getcustomerLockTimeOutMilliSecs());
	   			// Set only after the lock is granted, so the finally block never unlocks a lock
	   			// this call did not take.
	   			customerLockHasBeenLocked = true;

	   			String loggerMsg = "ABPServicesImpl:invokeWithCustomerLock: functionId= "+functionId+"billingId= "+billingId;
	   			log.debug(loggerMsg);
	   			long startTime = 0;
	   			if (_plog.canLogPerformance())
	   				startTime = System.currentTimeMillis();
	   			// The billing ID is passed with the call when the lock is held.
	   			outputInfo = connectorSession.invoke(functionId, parameters,billingId);
	   			// Logs the call at info level only while the shared lockcounter is at most 2.
	   			if(lockcounter <= 2) {
	   				log.info(loggerMsg);
	   				log.debug("Number of call for CM API :"+lockcounter);
	   				lockcounter++;
	   			}
	   			// Elapsed time is measured only when performance logging was on at the start.
	   			if (_plog.canLogPerformance()) {
	   				long elapsedTime = System.currentTimeMillis() - startTime;
	   				if (_plog.canLogPerformance(elapsedTime))
	   					_plog.performance(elapsedTime, loggerMsg);
	   			}

	   		} catch (LockException e) {
	   			// The lock could not be taken: the function is still invoked, without the lock and
	   			// without the billing ID argument.
	   			log.debug("ABPServicesImpl:invokeWithCustomerLock:LockException: functionId= "+functionId);
	   			outputInfo = connectorSession.invoke(functionId, parameters);
	   		} finally {
	   			// Releases only when this session took the lock and still owns it.
	   			if (customerLockHasBeenLocked && lm.isOwner(session, customerLock, LockType.writeCN)){
	   				customerLockHasBeenLocked = false;
	   				lm.unlock(session, customerLock, LockType.writeCN);
	   			}
	   		}
	   	    return outputInfo;
	   	}

		/**
		 * Sends the cancellation of an order action to billing: replays a saved response,
		 * refreshes payers from the distribution when the hook enables it, and sends the order
		 * charge request directly through the connector. It does not call CM and does not read or
		 * write the order action's invoicing attributes.
		 */
		public _Interface NotifyOrderActionCancellation(_Interface data, Context context) throws DataMapException, ConnectorSessionException, FunctionNotFoundException, SQLException, IllegalValueException {
			_Interface xmlResponse = ConnectorRetryEnhancements.retrieveXmlResponses(context);
		    if(null == xmlResponse){
			log.debug("ABPServiceImpl:NotifyOrderActionCancellation public _Interface ");
			final ConnectorSession connectorSession = new ConnectorSession(context.getinterfaceName());
	    	NotifyOrderActionCancellationRequest notifyOrderActionCancellationRequest = data.getNotifyOrderActionCancellation().getNotifyOrderActionCancellationRequest();
	    	BillingInfo billingInfo = notifyOrderActionCancellationRequest.getBillingInfo();	    	    	
	    	OrderAction orderAction= notifyOrderActionCancellationRequest.getOrderAction();
	    	Customer    customer   = notifyOrderActionCancellationRequest.getCustomer();
            Subscriber subscriber     =notifyOrderActionCancellationRequest.getSubscriber();
	    	TypedCollection  pricePlans   =notifyOrderActionCancellationRequest.getPricePlan();
	    	TypedCollection chargeInfos   =notifyOrderActionCancellationRequest.getChargeInfo();
                // handle distribution 
    		if(ABPHooks.shouldInvokeDistributionAPI()){
    			// Payers are refreshed only when there are price plans.
    			if(!pricePlans.isEmpty()){
    				// Order action type RD reads the distribution of a cancelled subscriber; other
    				// types read the current distribution.
    				if("RD".equals(notifyOrderActionCancellationRequest.getOrderAction().getorderActionType())){
    					log.debug("ABPServiceImpl:NotifyOrderActionCancellation:updatePricePlanPayerForCanceledSubscriber");
    					updatePricePlanPayerForCanceledSubscriber(subscriber, pricePlans,context);
    				}else{
    					log.debug("ABPServiceImpl:NotifyOrderActionCancellation:updatePricePlanPayerInformation");
    					updatePricePlanPayerInformation(subscriber, pricePlans,context);	        							
    			}
    			}    			
    		}	        
    		Object params[] = analyzeInputForBilling(billingInfo,orderAction,subscriber,customer,pricePlans,chargeInfos); 
		    // Invoked directly, with no call ID and no customer lock.
		    connectorSession.invoke(getorderChargeRequest(), params);
		        Acknowledgment acknowledgment = new Acknowledgment();
		    	acknowledgment.setstatus(NotificationStatusTP.UP.getCode());

		    	NotifyOrderActionCancellationResponse notifyOrderActionCancellationResponse = new NotifyOrderActionCancellationResponse();
			    notifyOrderActionCancellationResponse.setAcknowledgment(acknowledgment);

			    NotifyOrderActionCancellation notifyOrderActionCancellation = new NotifyOrderActionCancellation();
			    notifyOrderActionCancellation.setNotifyOrderActionCancellationResponse(notifyOrderActionCancellationResponse);

			    _Interface response = new _Interface();
			    response.setNotifyOrderActionCancellation(notifyOrderActionCancellation);
			    // Saved so a retry with this context returns the same response.
			    ConnectorRetryEnhancements.saveResponseInTable( response , context );    	
			    return response;
			} else {
				return xmlResponse;
			}
		}
		
	    /**
	     * Reads a cancelled subscriber's distribution from CM. Only the first subscriber ID
	     * produced by DistributionMapping is sent, with a fresh unique ID as third argument. With
	     * no subscribers the response is returned without a distribution part.
	     */
	    public _Interface getCanceledSubscriberDistribution(_Interface data, Context context) throws FunctionNotFoundException, SQLException, IllegalValueException, ConnectorSessionException, DataMapException {
	    	_Interface response = new _Interface();
	        log.debug("ABPServiceImpl:getCanceledSubscriberDistribution: public _Interface");
			DistributionMapping distributionMapping = new DistributionMapping();
			GetSubscriberDistribution subscriberDistribution = new GetSubscriberDistribution ();
			GetSubscriberDistributionRequest distributionRequest = data.getGetSubscriberDistribution().getGetSubscriberDistributionRequest();
			TypedCollection subscribers = distributionRequest.getSubscriber();  
			if (!subscribers.isEmpty()) {
				final ConnectorSession connectorSession = new ConnectorSession(context.getinterfaceName());
				HLFServicesGetSubscriberDistributionInputInfo getSubscriberDistributionInputInfo = distributionMapping.getSubscriberDistributionRequest(subscribers);
				Object[] CMParams = new Object[1];
				// The function takes a single subscriber ID; other subscribers in the request are
				// not sent.
				CMParams[0] = getSubscriberDistributionInputInfo.getSubscriberIdInfoArray()[0];
				GetSubscriberDistributionResponse distributionResponse;
				try {
					// IdGen supplies a new unique value for each call.
					AgreementDistributionInfo distributionOutputInfo = (AgreementDistributionInfo) connectorSession.invoke(canceledSubscriberDistribution, CMParams, IdGen.uniqueId());
					distributionResponse = getCanceledSubscriberDistributionResponse(distributionOutputInfo);
				} catch (ConnectorSessionException cse) {
					// A retryable failure yields a distribution response marked for retry; others
					// propagate.
					if (isNeedToRetry(cse)) {
						distributionResponse = new GetSubscriberDistributionResponse();
						setRetryOnResponse(distributionResponse);
					} else
						throw cse;
				}
				subscriberDistribution.setGetSubscriberDistributionResponse(distributionResponse);
				response.setGetSubscriberDistribution(subscriberDistribution);
			}
			return response;
	    }	    
		/**
		 * Converts the CM agreement distribution into a one-element list of
		 * SubscriberDistributionInfo through the CABPDistributionInfo_SubscriberDistributionInfo
		 * data map.
		 */
		private GetSubscriberDistributionResponse getCanceledSubscriberDistributionResponse(AgreementDistributionInfo distributionOutputInfo) throws DataMapException {
			log.debug("ABPServiceImpl:getCanceledSubscriberDistributionResponse:private");
			CABPDistributionInfo cabDistributionInfo = createCABPDistributionInfo(distributionOutputInfo);
			TypedCollection distributionInfoList = new TypedList(SubscriberDistributionInfo.class);
			SubscriberDistributionInfo distributionInfo = new SubscriberDistributionInfo();
			Utils.mapExternalDataMap(ABPServices.getInstance().getABPDataMap("CABPDistributionInfo_SubscriberDistributionInfo"), cabDistributionInfo, distributionInfo, Direction.bizToIntermediateCN);
			distributionInfoList.add(distributionInfo);
			GetSubscriberDistributionResponse distributionResponse = new GetSubscriberDistributionResponse();
			distributionResponse.setSubscriberDistributionInfo(distributionInfoList);
			return distributionResponse;
		}
	     public static String getSavingCode() {
	    	    return savingCode;
	    	}
	     public static void setSavingCode(String savingCodeValue) {
	    		savingCode = savingCodeValue;
	    	}   

	
	
	/**
	 * Calls the prorated quotation function and maps its quote responses into charges, deposits,
	 * price plans, descriptive discounts and one order action holding the bill cycle dates. A
	 * charge whose assigned product ID is in uniqueDepositHash is returned as a deposit instead of
	 * a charge. With no output or no quote responses the returned response is empty.
	 */
	public ReadQuotationInfoResponse callGetProratedQuote(Context context, Object[] quotationParams,Set<String> uniqueDepositHash) throws DataMapException, SQLException,
			ConnectorSessionException, FunctionNotFoundException {

		ReadQuotationInfoResponse readQuotationInfoResponse = new ReadQuotationInfoResponse();

		// Invoking HLF service's operation
		ConnectorSession connectorSession = new ConnectorSession(context.getinterfaceName());
		Direction directionInter2biz = Direction.intermediateToBizCN;
		HLFGetProratedQuoteOutputInfo hlfProratedQuoteOutput = (HLFGetProratedQuoteOutputInfo) connectorSession.invoke(getreadProratedQuotationInfo(), quotationParams);
		
		if (hlfProratedQuoteOutput != null && hlfProratedQuoteOutput.getQpquoteresponseinfo() != null) {

			QPQuoteResponseInfo[] qpQuoteResponseInfos = hlfProratedQuoteOutput.getQpquoteresponseinfo();
			
			// All quote responses are merged into these lists.
			List chargeInfosResponse = new TypedList(ChargeInfo.class);
			List depositsResponse = new TypedList(Deposit.class);
			List pricePlansResponse = new TypedList(PricePlan.class);
			List descriptiveDiscounts = new TypedList(DescriptiveDiscount.class);
			List orderActionList = new TypedList(OrderAction.class);
			// One order action object is shared by every quote response; it is added to the list
			// once, for the first response, and later responses can overwrite its dates.
			OrderAction orderAction = new OrderAction();
			
			QPEventInfo qpEventInfo;
			QPCETInfo[] qpCetList;
			QPCustomerOfferInfo[] QPCustomerOfferInfoArray;
			QPUndiscountedPlanInfo[] qpUndiscountedPlanInfo;
			for (int i = 0; i < qpQuoteResponseInfos.length; i++) {
				qpEventInfo = qpQuoteResponseInfos[i].getQPEvent();
				qpCetList = qpEventInfo.getQPCetList();
				String val = null;
				
				// bill cycle dates are taken from the event's dynamic attributes
				ComplexAttributeInfo[] compAttr = qpEventInfo.getDynamicAttributeList();
				// Cycle start and end dates come from the event's dynamic attributes and are
				// normalised to yyyy-MM-dd by allignBillingDates.
				if(null!=compAttr && compAttr.length!=0){
					for (ComplexAttributeInfo complexAttr : qpEventInfo.getDynamicAttributeList()) {
						if (complexAttr != null) {
							String name = complexAttr.getAttributeName();
							if(null!=complexAttr.getAttributeValue()&&complexAttr.getAttributeValue().length>0){
							val = complexAttr.getAttributeValue()[0];
							}
							if ("CycleStartDate".equals(name)) {
								orderAction.setbillStartDate(allignBillingDates(val));
							} else if ("CycleEndDate".equals(name)) {
								orderAction.setbillEndDate(allignBillingDates(val));
							}
						}
					}
				}

				if (qpCetList != null) {
					for (int j = 0; j < qpCetList.length; j++) {
						boolean isDeposit = false;
						// a charge whose assigned product ID is a known deposit is returned as a deposit
						if (uniqueDepositHash != null && !uniqueDepositHash.isEmpty()) {

							// The search takes the first value of each attribute and stops at the
							// assigned product ID attribute, leaving its first value in val for
							// the deposit test.
							ComplexAttributeInfo[] complexAttributes = qpCetList[j].getDynamicAttributeList();
							int complexAttributesNum = complexAttributes == null ? 0 : complexAttributes.length;
							for (int k = 0 ; k < complexAttributesNum; k++) {
								ComplexAttributeInfo complexAttr = complexAttributes[k];
								if (complexAttr != null) {
									String name = complexAttr.getAttributeName();
									val = complexAttr.getAttributeValue()[0];
									if (name.equals(ABPServices.getassignedProductID())) {
										break;
									}
									val = null;
								}
							}

							// A match against the known deposit IDs maps the CET to a Deposit
							// through the Deposit_QPCETInfo data map.
							if (val != null && (uniqueDepositHash.contains(val))) {
								isDeposit = true;
								Deposit deposit = new Deposit();
								Utils.mapExternalDataMap(getABPDataMap("Deposit_QPCETInfo"), qpCetList[j], deposit, directionInter2biz);
								depositsResponse.add(deposit);
							}
						}
						// Everything not recognised as a deposit becomes a charge flagged as not
						// removed by quotation.
						if (!isDeposit) {
							ChargeInfo chargeInfo = new ChargeInfo();
							chargeInfo.setisRemovedByQuotation("false");
							Utils.mapExternalDataMap(getABPDataMap("ChargeInfo_QPCETInfo"), qpCetList[j], chargeInfo, directionInter2biz);
							chargeInfosResponse.add(chargeInfo); 
						}
							
					}
				}
				// Only the first quote response adds the shared order action to the list.
				if (0 == i) {
					orderActionList.add(orderAction);
				}
				
				QPCustomerOfferInfoArray = qpQuoteResponseInfos[i].getQpCustomerOffersList();
				if (QPCustomerOfferInfoArray != null && QPCustomerOfferInfoArray.length > 0) {
					for (int k = 0; k < QPCustomerOfferInfoArray.length; k++) {
						// Offers carrying the default offer ID are skipped.
						if ((QPCustomerOfferInfoArray[k].getOfferId() != DOMAINbl1offer.getDefaultValue())) {

							PricePlan priceplan = new PricePlan();

							Utils.mapExternalDataMap(getABPDataMap("PricePlan_QPCustomerOfferInfo"), QPCustomerOfferInfoArray[k], priceplan,
									directionInter2biz);
							// Charges mapped inside each price plan are also flagged as not
							// removed by quotation.
							Iterator iter = priceplan.getChargeInfo().iterator();
							while (iter.hasNext()) {
								ChargeInfo cI = (ChargeInfo) iter.next();
								cI.setisRemovedByQuotation("false");
							}
							pricePlansResponse.add(priceplan);
						}
					}
				}

				
				qpUndiscountedPlanInfo = qpQuoteResponseInfos[i].getQpundiscountedPlanInfo();
				
				// Undiscounted plans are mapped by the session data mapper into descriptive
				// discounts.
				if (qpUndiscountedPlanInfo != null) {
					for (int l = 0; l < qpUndiscountedPlanInfo.length; l++) {
						DescriptiveDiscount descDiscount = new DescriptiveDiscount();
						DataMapper.map(IlSession.getSession(), "QPUndiscountedPlanInfo_DescriptiveDiscount", qpUndiscountedPlanInfo[l], descDiscount);
						descriptiveDiscounts.add(descDiscount);
					}
				}
			}

			readQuotationInfoResponse.setChargeInfo((TypedCollection) chargeInfosResponse);
			readQuotationInfoResponse.setPricePlan((TypedCollection) pricePlansResponse);
			readQuotationInfoResponse.setDeposit((TypedCollection) depositsResponse);
			readQuotationInfoResponse.setDescriptiveDiscount((TypedCollection) descriptiveDiscounts);
			readQuotationInfoResponse.setOrderAction((TypedCollection) orderActionList);
		}

		return readQuotationInfoResponse;
	}

	/**
	 * Sets the subscriber ID in the parent's global parameters from the subscriber, parsing it as
	 * a long; a subscriber without an ID gets 1, and a null subscriber leaves the parent's value.
	 */
	@Override
	protected QCustomerGlobalParamsInfo prepareQCustomerGlobalParamsInfo(TypedCollection pricePlans, Subscriber subscriber, Customer customer,
			BillingInfo billingInfo, OrderAction orderAction) throws DataMapException {

		QCustomerGlobalParamsInfo customerGlobalParamsInfo = super.prepareQCustomerGlobalParamsInfo(pricePlans, subscriber, customer, billingInfo,
				orderAction);
		
		if(null!=subscriber){
			if(null!=subscriber.getsubscriberID()){
				customerGlobalParamsInfo.setSubscriberId(Long.parseLong(subscriber.getsubscriberID()));
			}else{
				customerGlobalParamsInfo.setSubscriberId(Long.parseLong("1"));
			}
				
		}

		return customerGlobalParamsInfo;
	}

	/**
	 * Builds the tax input with an empty exemption list and a context dated now with business
	 * entity 0; customer tax rows are added only when the row count is non-zero and the billing
	 * info asks for tax calculation.
	 */
	protected QPTaxInputInfo prepareQPTaxInputInfo(Customer customer, OrderAction orderAction, Subscriber subscriber, BillingInfo billingInfo) {
		log.debug("===> Enter ABPServicesImpl --> prepareQPTaxInputInfo()");
		// calculateNumberOfRowsforQPTaxInput gives 4 in every case except a non-anonymous customer
		// with no order action type, which gives 0.
		int numberOfRows = calculateNumberOfRowsforQPTaxInput(customer, orderAction);
		
		QPTaxInputInfo qpTaxInputInfo = new QPTaxInputInfo();
		
		QTaxContextInfo qTaxContextInfo = new QTaxContextInfo();
		qTaxContextInfo.setUnAssignedAll();
		qTaxContextInfo.setContextDate(DateTime.getDate());
		qTaxContextInfo.setBusinessEntity(0);
		
		qpTaxInputInfo.setUnAssignedAll();

		qpTaxInputInfo.setQTaxExemptionInfo(new QTaxExemptionInfo[0]);
		qpTaxInputInfo.setQTaxContextInfo(qTaxContextInfo);

		if (numberOfRows != 0 && billingInfo.getcalculateTaxIndAsBoolean()) {
			qpTaxInputInfo.setQTaxCustomerInfo(prepareQTaxCustomerInfo(customer, numberOfRows, subscriber, billingInfo));
		}

		log.debug("<=== Exit  ABPServicesImpl --> prepareQPTaxInputInfo()");
		return qpTaxInputInfo;

	}

	/**
	 * Builds the tax entity rows. Row 0 is the subscriber and row 1 the customer; with four rows,
	 * rows 2 and 3 get the customer sub type attribute and further entity types. Every row first
	 * gets unassigned fields, the widest effective range and entity ID 1. noRows must be at least
	 * 2, since rows 0 and 1 are filled unconditionally.
	 */
	protected QTaxCustomerInfo[] prepareQTaxCustomerInfo(Customer customer, int noRows, Subscriber subscriber, BillingInfo billingInfo) {
		log.debug("===> Enter ABPServicesImpl --> prepareQTaxCustomerInfo()");
		QTaxCustomerInfo[] qTaxCustomersInfo = new QTaxCustomerInfo[noRows];

		for (int i = 0; i < noRows; i++) {
			qTaxCustomersInfo[i] = new QTaxCustomerInfo();
			qTaxCustomersInfo[i].setUnAssignedAll();
			qTaxCustomersInfo[i].setEffectiveDate(DateTime.getMinTime());
			qTaxCustomersInfo[i].setExpirationDate(DateTime.getMaxTime());
			qTaxCustomersInfo[i].setEntityId("1"); //set a default EntityId 
		}
		
		// Row 0's entity is the subscriber ID, or 1 when the subscriber has none; a null
		// subscriber keeps the default.
		if(null!=subscriber){
			if(null!=subscriber.getsubscriberID()){
				qTaxCustomersInfo[0].setEntityId(subscriber.getsubscriberID());
			}else{
				qTaxCustomersInfo[0].setEntityId("1");
			}
				
		}
			
		
		// row 0: subscriber level tax attributes
		AttributeInfo attInfoSubsSubType = new AttributeInfo();
		attInfoSubsSubType.setUnAssignedAll();
		attInfoSubsSubType.setAttributeName("Subscriber sub type");
		// The subscriber sub type attribute carries the whole product sub type text, while the CM
		// calls send only its first byte.
		attInfoSubsSubType.setAttributeValue(billingInfo.getproductSubType());

		AttributeInfo attInfoSubsType = new AttributeInfo();
		attInfoSubsType.setUnAssignedAll();
		attInfoSubsType.setAttributeName("Subscriber type");

		if(null!=subscriber)
			attInfoSubsType.setAttributeValue(subscriber.getsubscriberType());

		AttributeInfo attInfoServiceProvince = new AttributeInfo();
		attInfoServiceProvince.setUnAssignedAll();
		attInfoServiceProvince.setAttributeName("Service province");
		// The service province attribute is always a single blank.
		attInfoServiceProvince.setAttributeValue(" ");

		qTaxCustomersInfo[0].setDynamicAttributeList(new AttributeInfo[] { attInfoSubsSubType, attInfoSubsType, attInfoServiceProvince });

		qTaxCustomersInfo[0].setEntityType((byte) 82);

		// Customer or Anonymous(prepaid) customer.
		if (!customer.getprepaidAnonymousAsBoolean() && !("PRE".equals(customer.getcustomerType()))) {
			// Row 1 names the customer only for a non-anonymous customer whose type is not PRE;
			// otherwise it keeps the default entity ID 1.
			qTaxCustomersInfo[1].setEntityId(customer.getID());
		}
		
		//need to set values for customer sub type and customer type of attInfo.
		AttributeInfo attInfoCustSubType = new AttributeInfo();
		attInfoCustSubType.setUnAssignedAll();
		attInfoCustSubType.setAttributeName("Customer sub type");
		String customerSubType=customer.getcustomerSubType();
		// An empty or null customer sub type is sent as 0; the customer type below follows the
		// same rule.
		if(customerSubType!=null && customerSubType.length() != 0)
		{
			attInfoCustSubType.setAttributeValue(customerSubType);
		}
		else
		{			
			attInfoCustSubType.setAttributeValue("0");
		}
		
		AttributeInfo attInfoCustType = new AttributeInfo();
		attInfoCustType.setUnAssignedAll();
		attInfoCustType.setAttributeName("Customer type");
		String customerType=customer.getcustomerType();
		if(customerType!=null && customerType.length() != 0){
						attInfoCustType.setAttributeValue(customerType);
					}else {
						attInfoCustType.setAttributeValue("0");
					}
		
		
		qTaxCustomersInfo[1].setDynamicAttributeList(new AttributeInfo[] { attInfoCustSubType, attInfoCustType });
		qTaxCustomersInfo[1].setEntityType((byte) 83);

		log.debug("<=== Exit  ABPServicesImpl --> prepareQTaxCustomerInfo()");
		
		// rows 2 and 3 are only filled when four rows are requested
		AttributeInfo attInfo = new AttributeInfo();
		// Rows 2 and 3 are filled only in the four-row layout, with the customer sub type name and
		// value F.
		if(4 == noRows){
			for(int i = 2; i < noRows; i++){
				attInfo.setUnAssignedAll();
				attInfo.setAttributeName(getCustomerSubType());
				attInfo.setAttributeValue(attributeValue_F);
				qTaxCustomersInfo[i].setDynamicAttributeList(new AttributeInfo[] { attInfo });
			}
			qTaxCustomersInfo[2].setEntityType((byte) 66);
			if (!customer.getprepaidAnonymousAsBoolean() && !("PRE".equals(customer.getcustomerType()))) {
				qTaxCustomersInfo[2].setEntityId(customer.getID());
			}
			qTaxCustomersInfo[3].setEntityType((byte) 80);
			// Row 3 receives the state of the customer's official address as Department unless the
			// customer's anonymous indicator is 1.
			if(customer.getanonymousIndicatorAsInt() != 1){
				attInfo.setAttributeName("Department");
				attInfo.setAttributeValue(customer.getOfficialAddress().getstate());
				qTaxCustomersInfo[3].setDynamicAttributeList(new AttributeInfo[]{attInfo});
			}
		}
		log.debug("<=== Exit  ABPServicesImpl --> prepareQTaxCustomerInfo()");
		return qTaxCustomersInfo;
	}

	/**
	 * Returns 4 when the anonymous indicator is 1 or the order action has a type, and 0 otherwise.
	 */
	private int calculateNumberOfRowsforQPTaxInput(Customer customer, OrderAction orderAction) {
		int numberOfRows = 0;

		if (customer.getanonymousIndicatorAsInt() == 1) {
			numberOfRows = 4;
		} else if (orderAction.getorderActionType() != null
				&& (ActionTypeTP.def.findByCode(orderAction.getorderActionType()) != ActionTypeTP.PR)) {
			numberOfRows = 4;
		} else if (orderAction.getorderActionType() != null) {
			numberOfRows = 4;
		}
		return numberOfRows;
	}
	
	public static int getGetEstimatedBillFunctionId() {
		return getEstimatedBillFunctionId;
	}



	/**
	 * Builds the estimated-bill input: one header, one billing account and an array of entities.
	 * For each subscriber, price plans above subscriber level are grouped under the order action's
	 * agreement ID into a group entity, BCB price plans matching the SAM key are added to each
	 * group, and the remaining price plans form one individual entity.
	 */
	public Object[] analyzeInputForGetEstimatedBill(GetEstimatedBillRequest i_getEstimatedBillRequest) throws DataMapException {

		TypedCollection _EBSubscriberInfos = i_getEstimatedBillRequest.getEBSubscriberInfo();
		//convert inputs
		// Get Estimated Bill
		//HighLevel Method inputs to Intermediate method inputs
		HLFGetEstimatedBillInputInfo getEstimatedBillInput = new HLFGetEstimatedBillInputInfo();
		List<PricePlan> BCBpps = new ArrayList<PricePlan>();

		//Get Header record from i_getEstimatedBillRequest, since the req contain sub +billing account info, same heaver for all sub
		// Get Bill Account record from i_getEstimatedBillRequest, since the req contain one bill account, same ba for all sub
		QebBaInfo qEbBaInfo = null;
		QPHeaderInfo inputQPHeaderInfo = null;
		int arrSize = 0;
		//take the size of array from number of pp in sub, K sub*PP.
		Iterator itr = _EBSubscriberInfos.iterator();
		// The total count of price plans over all subscribers sizes the entity array, which is
		// trimmed at the end to the entities actually built.
		while (itr.hasNext()) {
			EBSubscriberInfo _EBSubscriberInfo = (EBSubscriberInfo) itr.next();
			arrSize += _EBSubscriberInfo.getReadQuotationInfoRequest().getPricePlan().size();
		}
		QebEntityInfo[] qeBEntityInfoArray = new QebEntityInfo[arrSize];
		//From EBSubscriberInfo take objects
		int i = 0;
		// The counter i keeps running across subscribers and marks the next free slot of the
		// entity array.
		for (Iterator _itr_o = _EBSubscriberInfos.iterator(); _itr_o.hasNext(); ) {
			EBSubscriberInfo _EBSubscriberInfo = (EBSubscriberInfo) _itr_o.next();

			//group the price plans by agreement id
			HashMap<String, TypedCollection> GLOMap = new HashMap<String, TypedCollection>();
			ReadQuotationInfoRequest readQuotationInfoRequest = _EBSubscriberInfo.getReadQuotationInfoRequest();
			OrderAction orderAction = readQuotationInfoRequest.getOrderAction();
			TypedCollection pricePlans = readQuotationInfoRequest.getPricePlan();
			BillingInfo billingInfo = readQuotationInfoRequest.getBillingInfo();
			Subscriber subscriber = readQuotationInfoRequest.getSubscriber();
			SubscriptionGroup subscriptionGroup = readQuotationInfoRequest.getSubscriptionGroup();
			Customer customer = readQuotationInfoRequest.getCustomer();
			TypedCollection chargeInfos = readQuotationInfoRequest.getChargeInfo();

			//Special handling for BCB price plans: only those matching the SAM key are kept
	        BCBpps.clear();

	        //price plans above subscriber level are grouped by agreement id
	        //and removed from the individual price plan list
			for(Iterator itr1 = pricePlans.iterator(); itr1.hasNext();)
			{
				ErrorCodeHolder errorCodeH = new ErrorCodeHolder();
				PricePlan pp = (PricePlan) itr1.next();
				if (pp != null)
				{
					ApTechImpl tempPP1 = null;
					// The catalog item gives the price plan level; it is read with a fixed version
					// argument.
					PcCatalogItem pcItem = PcCatalogItem.getCatalogItemByCidAndVersion(pp.getpricePlanCode(), -2147483647);
					PcPricePlan ppItem = (PcPricePlan) pcItem;

					OmOrderAction omOA;

					// tempPP1 resolves the dominant technical item of the price plan: first from
					// the version matching the order action, then by order action, then by the
					// latest date.
					if (orderAction != null)
					{
						omOA = OmOrderAction.findOrderActionByID(orderAction.getID());
						if (omOA != null)
						{
							ApObj objItem = ApObj.getObjById(pp.getapID());
							if (null != objItem)
							{
							    ApVersion ppVerHeader = objItem.getVersionByInputOA(omOA); // Get PP version of from the versions table if exists.
								if(ppVerHeader != null)
								{
								    tempPP1 = (ApTechImpl)((ApPricePlanImpl)ppVerHeader).getDominantItem();
								}
							}
							if (tempPP1 == null) // If didn't find PP version in versions table
							{
								ApPricePlanImpl tempPP = (ApPricePlanImpl)ApController.getItemByOA(pp.getapID(), omOA, errorCodeH);

								if (null == tempPP)
								{
									tempPP = (ApPricePlanImpl)ApController.getItemByDate(pp.getapID(),DateTime.getMaxTime(), errorCodeH);
								}
								if (tempPP != null)
								{
									tempPP1 = (ApTechImpl)tempPP.getDominantItem();
								}
							}
						}
					}

					// Without a catalog item the price plan stays in the individual list.
					if (ppItem != null)
					{
				        ProductLevelTP.ProductLevel prodLevel = ppItem.getpricePlanLevelVal();

				        //	null indicates it should default to sub level
				        if (prodLevel == null || prodLevel == ProductLevelTP.SUBSCRIBER)
				        {
				        	// Subscriber-level and unlevelled price plans stay in the individual
				        	// list.
				        	continue;
				        }

				        //	special handling for the BCB group level entities:
				        //	they must match the account SAM key
				        if (tempPP1 != null && "BCB".equals(tempPP1.getServiceTypeVal().getCode()))
				        {
				        	// A BCB group price plan is kept aside only when its main item's SAM
				        	// key equals the billing info SAM key; either way it is not grouped
				        	// and stays in the individual list.
				        	ApTechImpl tempPP2 = (ApTechImpl)tempPP1.getMainItem();
				        	if (tempPP2 != null && billingInfo.getsamKey().equals(tempPP2.getSamKeyVal()))
				        	{
				        		BCBpps.add(pp);
				        	}

				        	//processed the PP for BCB - not one of the normal GLs
				        	continue;
				        }


				        //	agreement id of the order action, "1" when there is none
				        String agreementId = GLOService.getAgreementId(orderAction);

						// Without an agreement ID the group key is 1; the key is later parsed as
						// the group entity ID.
						if (agreementId == null) {
							agreementId = "1";
						}

				        // The price plan is added to its agreement's group and then removed from
				        // the individual list through the iterator.
				        if (!GLOMap.containsKey(agreementId))
				        {
				            TypedCollection glpList = new TypedList(PricePlan.class);
				            glpList.add(pp);
				            GLOMap.put(agreementId,glpList);
				        }
				        else
				        {
				        	TypedCollection glpPPs = GLOMap.get(agreementId);
				            glpPPs.add(pp);
				        }

				        //remove it from the individual PP list
				        itr1.remove();
					}
				}
			}


			// The billing account record is rebuilt for each subscriber from the same request
			// data, and the last one built is sent; its numeric fields must parse.
			qEbBaInfo = new QebBaInfo();
			qEbBaInfo.setBaId(Long.parseLong(i_getEstimatedBillRequest.getEBBaInfo().getbaId()));
			qEbBaInfo.setCustomerBusinnessEntity(Integer.parseInt(i_getEstimatedBillRequest.getEBBaInfo().getcustomerBusinessEntity()));
			qEbBaInfo.setCustomerId(Long.parseLong(i_getEstimatedBillRequest.getEBBaInfo().getcustomerId()));
			qEbBaInfo.setCycleCode(Short.parseShort(i_getEstimatedBillRequest.getEBBaInfo().getcycleCode()));

			//Prepare Header record from context and orderAction for first objet
			if (inputQPHeaderInfo == null) {
				// The header is built from the first subscriber's order action only and reused for
				// every entity's activity date.
				inputQPHeaderInfo = prepareQPHeaderInfo(orderAction, billingInfo, subscriptionGroup);
			}

			//If the Provisioning is Re-establish Subscriber call method which updates Action and changeType fields
			if((orderAction != null && orderAction.getorderActionType().equals(ActionTypeTP.ES.getCode())) && (orderAction.getamendIndicator()==null || !orderAction.getamendIndicator().equals(AmendIndicatorTP.AC.getCode())))
				ABPHooks.updateActionAndChangeTypeOnPricePlansInReestablishSubscriber(pricePlans);


			//if there are any, process the shared group level entities
			for(Iterator<java.util.Map.Entry<String,TypedCollection>> itr11 = GLOMap.entrySet().iterator(); itr11.hasNext();)
			{
				// One group entity is built per agreement key.
				Map.Entry<String,TypedCollection> ent = itr11.next();

				String key = ent.getKey();
				TypedCollection GLPricePlans = ent.getValue();

				QebEntityInfo qeBEntityInfo = new QebEntityInfo();
				//unassign all fields
				qeBEntityInfo.setUnAssignedAll();
				//add the BCB PPs into this group of price plans
				GLPricePlans.addAll(BCBpps);

				// The group's offers include the BCB price plans kept aside above.
				qeBEntityInfo.setOfferList(prepareQOfferInfo(GLPricePlans, subscriber, customer, billingInfo, orderAction));
				QCustomerActivitiesInfo activitiesInfo = prepareQCustomerActivitiesInfo(chargeInfos, subscriber, subscriptionGroup, customer, billingInfo, orderAction);
				if (activitiesInfo != null) {
					activitiesInfo.setBaId(Long.parseLong(i_getEstimatedBillRequest.getEBBaInfo().getbaId()));

					//set the pay channel from the payers of the matching charge, else from the billing account
					if(activitiesInfo.getQCustomerActivityList().length > 0) {
						// For each group activity the pay channel comes from the payers of a
						// charge whose associate item ID equals the first value of one of its
						// dynamic attributes; with several payers the last one wins. Activities
						// left without a pay channel use the billing account ID.
						for(int  j =0; j< activitiesInfo.getQCustomerActivityList().length ; j++ ) {
							if(null != activitiesInfo.getQCustomerActivityList()[j]) {
								QCustomerActivityInfo qCustActInfo =  activitiesInfo.getQCustomerActivityList()[j];
								ComplexAttributeInfo [] compAttr =  qCustActInfo.getDynamicAttributeList();
								for (int k = 0; k < compAttr.length; k++) {
									for (Iterator itr2 = chargeInfos.iterator(); itr2.hasNext();) {
										final ChargeInfo ci = (ChargeInfo) itr2.next();
										if(ci.getassociateItemId().equals(compAttr[k].getAttributeValue()[0])){
											TypedCollection payers = ci.getPayer();
											if(payers != null) {
												Iterator it2 = payers.iterator();
												while (it2.hasNext()) {
													final Payer p = (Payer) it2.next();
													activitiesInfo.getQCustomerActivityList()[j].setPayChannel(Long.parseLong(p.getexternalID()));
												}
											}
										}
									}
								}
								if(activitiesInfo.getQCustomerActivityList()[j].isPayChannelNull() || activitiesInfo.getQCustomerActivityList()[j].isPayChannelUnAssigned()){
									activitiesInfo.getQCustomerActivityList()[j].setPayChannel(Long.parseLong(i_getEstimatedBillRequest.getEBBaInfo().getbaId()));
								}
							}
						}
					}
				}
				// -Set the Service Receiver Type as "Group" to the QCustomerActivityInfo
				if (activitiesInfo != null)
					activitiesInfo.setServiceReceiverType(GroupLevelEntityTypeCN.getBytes()[0]);

				// Activities of group entities carry the group service receiver type set just
				// above.
				qeBEntityInfo.setCustomerActivityList(activitiesInfo);
				QCustomerGlobalParamsInfo qCustomer = prepareQCustomerGlobalParamsInfo(GLPricePlans, subscriber, customer, billingInfo, orderAction);
				qeBEntityInfo.setCustomerGlobalParams(qCustomer);
				// Tax rows are attached only when the billing info asks for tax calculation.
				if (billingInfo.getcalculateTaxIndAsBoolean()) {
					qeBEntityInfo.setCustDynaAttr(prepareQPTaxInputInfo(customer, orderAction, subscriber, billingInfo).getQTaxCustomerInfo());
				}
				else
				{
					qeBEntityInfo.setCustDynaAttr(null);
				}
				qeBEntityInfo.setTaxExemptInfoList(new QTaxExemptionInfo[0]);
				// The group entity ID is the agreement key, so it must be numeric.
				qeBEntityInfo.setEntityId(Long.parseLong(key));
				qeBEntityInfo.setEntityType(GroupLevelEntityTypeCN.getBytes()[0]);
				qeBEntityInfo.setActivityId(orderAction.getorderActionType());
				qeBEntityInfo.setActivityDate(inputQPHeaderInfo.getRequestEffectiveDate());
				qeBEntityInfoArray[i] = qeBEntityInfo;
				i++;
			}



			//check if there are individual PPs to process
			boolean onlyBCBPPexist = BCBpps.containsAll(pricePlans);
			// An individual entity is built unless the list is empty or holds nothing but the BCB
			// price plans kept aside.
			if (!pricePlans.isEmpty() && !onlyBCBPPexist)
			{
				QebEntityInfo qeBEntityInfo = new QebEntityInfo();
				qeBEntityInfo.setUnAssignedAll();
				qeBEntityInfo.setOfferList(prepareQOfferInfo(pricePlans, subscriber, customer, billingInfo, orderAction));
				QCustomerActivitiesInfo activitiesInfo = prepareQCustomerActivitiesInfo(chargeInfos, subscriber, subscriptionGroup, customer, billingInfo, orderAction);
				if (activitiesInfo != null) {
					// Individual activities always take the billing account ID as pay channel.
					activitiesInfo.setBaId(Long.parseLong(i_getEstimatedBillRequest.getEBBaInfo().getbaId()));

					//set the pay channel from the billing account
					if(activitiesInfo.getQCustomerActivityList().length > 0) {
						for(int  j =0; j< activitiesInfo.getQCustomerActivityList().length ; j++ ) {
							if(null != activitiesInfo.getQCustomerActivityList()[j]) {
								activitiesInfo.getQCustomerActivityList()[j].setPayChannel(Long.parseLong(i_getEstimatedBillRequest.getEBBaInfo().getbaId()));
							}
						}
					}
				}
				qeBEntityInfo.setCustomerActivityList(activitiesInfo);
				QCustomerGlobalParamsInfo qCustomer = prepareQCustomerGlobalParamsInfo(pricePlans, subscriber, customer, billingInfo, orderAction);
				qeBEntityInfo.setCustomerGlobalParams(qCustomer);
				if (billingInfo.getcalculateTaxIndAsBoolean()) {
					qeBEntityInfo.setCustDynaAttr(prepareQPTaxInputInfo(customer, orderAction, subscriber, billingInfo).getQTaxCustomerInfo());
				}
				else
				{
					qeBEntityInfo.setCustDynaAttr(null);
				}

				qeBEntityInfo.setTaxExemptInfoList(new QTaxExemptionInfo[0]);
				// Entity ID and type come from the subscriber info; the type is the first byte of
				// its text.
				qeBEntityInfo.setEntityId(Long.parseLong(_EBSubscriberInfo.getentityId()));
				qeBEntityInfo.setEntityType(_EBSubscriberInfo.getentityType().getBytes()[0]);
				qeBEntityInfo.setActivityId(orderAction.getorderActionType());
				qeBEntityInfo.setActivityDate(inputQPHeaderInfo.getRequestEffectiveDate());

				qeBEntityInfoArray[i] = qeBEntityInfo;
				i++;
			}
		}

		// remove the empty item from QebEntityInfo
		QebEntityInfo[] qeBEntityInfoArray2fill = new QebEntityInfo[i];
		// Copies only the filled slots, so no null entities are sent.
		System.arraycopy(qeBEntityInfoArray, 0, qeBEntityInfoArray2fill, 0, i);

		getEstimatedBillInput.setQpheaderinfo(inputQPHeaderInfo);
		getEstimatedBillInput.setQebbainfo(qEbBaInfo);
		getEstimatedBillInput.setQebentityinfo(qeBEntityInfoArray2fill);

		// The connector function takes the whole input as a single argument.
		return new Object[] { getEstimatedBillInput };
	}


	/**
	 * Invokes the estimated-bill function and maps its estimated bill into the response.
	 */
	protected GetEstimatedBillResponse callGetEstimatedBill(Context context, Object[] getEstimatedBillParams, Set<String> uniqueDepositHash) throws DataMapException, SQLException, ConnectorSessionException, FunctionNotFoundException {

		GetEstimatedBillResponse getEstimatedBillResponse = new GetEstimatedBillResponse();
		ConnectorSession connectorSession = new ConnectorSession(context.getinterfaceName());
		HLFGetEstimatedBillOutputInfo getEstimatedBillOutput = (HLFGetEstimatedBillOutputInfo) connectorSession.invoke(getGetEstimatedBillFunctionId(), getEstimatedBillParams);


		// convert outputs:
		//Intermediate method outputs to HighLevel Method outputs
		QEBEstimatedBillInfo qeBestimatedBillInfo = getEstimatedBillOutput.getQebestimatedbillinfo();
		// The output must hold an estimated bill; createEBestimatedBillInfo maps it with its
		// charges.
		EBestimatedBillInfo outEBestimatedBillInfo = createEBestimatedBillInfo(qeBestimatedBillInfo);

		getEstimatedBillResponse.setEBestimatedBillInfo(outEBestimatedBillInfo);

		return getEstimatedBillResponse;
	}
	
	/**
	 * Entry point for estimated bills: builds the input from the request, calls billing and wraps
	 * the response; no CM call, customer lock or saved response is involved.
	 */
	public _Interface getEstimatedBill(_Interface i_data, Context i_context) throws DataMapException, SQLException, ConnectorSessionException, FunctionNotFoundException {

	        _Interface response = new _Interface();
	        GetEstimatedBill getEstimatedBill = new GetEstimatedBill();
	        Set<String> uniqueDepositHash = new HashSet<String>();

	        GetEstimatedBillRequest getEstimatedBillRequest = i_data.getGetEstimatedBill().getGetEstimatedBillRequest();
	        Object[] getEstimatedBillParams = analyzeInputForGetEstimatedBill(getEstimatedBillRequest);
	        GetEstimatedBillResponse getEstimatedBillResponse = callGetEstimatedBill(i_context, getEstimatedBillParams, uniqueDepositHash);

	        getEstimatedBill.setGetEstimatedBillResponse(getEstimatedBillResponse);

	        response.setGetEstimatedBill(getEstimatedBill);

	        return response;
	}
	
		/**
	 * during filling of data maps adds the following
	 * entries:
	 * <ol>
	 * <li>{@code EBestimatedBillInfo_QEBEstimatedBillInfo}</li>
	 * <li>{@code EBchargeInfo_QebChargeInfo}</li>
	 * <li>{@code ComplexAttributeInfoToAttribute}</li>
	 * <li>{@code PricePlan_SrvAgrInfo}</li>
	 * </ol>
	 */
	@Override
	protected void fillabpDataMapsMap() {
	
	// The parent's maps are registered first, then the four entries below.
	super.fillabpDataMapsMap();
	
	        this.abpDataMapsMap.put( "EBestimatedBillInfo_QEBEstimatedBillInfo", DataMap.find( "EBestimatedBillInfo_QEBEstimatedBillInfo" ) );
	        this.abpDataMapsMap.put( "EBchargeInfo_QebChargeInfo", DataMap.find( "EBchargeInfo_QebChargeInfo" ) );
	        this.abpDataMapsMap.put( "ComplexAttributeInfoToAttribute", DataMap.find( "ComplexAttributeInfoToAttribute" ) );
	        // The key PricePlan_SrvAgrInfo is bound to the data map named
	        // PricePlan_SrvAgrInfo_Impl.
	        this.abpDataMapsMap.put( "PricePlan_SrvAgrInfo", DataMap.find( "PricePlan_SrvAgrInfo_Impl" ) );

	}
			
			
	/**
	 * Maps the estimated bill, then each charge with its taxes and dynamic attributes; a null or
	 * empty charge list yields a bill without charges.
	 */
	protected EBestimatedBillInfo createEBestimatedBillInfo(QEBEstimatedBillInfo i_qeBEstimatedBillInfo) throws DataMapException {
        EBestimatedBillInfo outEBestimatedBillInfo = new EBestimatedBillInfo();
        //EBestimatedBillInfo_QEBEstimatedBillInfo
        Utils.mapExternalDataMap(getABPDataMap("EBestimatedBillInfo_QEBEstimatedBillInfo"), i_qeBEstimatedBillInfo, outEBestimatedBillInfo, directionInter2biz);
        //	collection of EBCharge
        if (i_qeBEstimatedBillInfo.getChargesList() == null || i_qeBEstimatedBillInfo.getChargesList().length < 1) {
            // no charges found in the input
        }
         else {
            //Charges
            for (QebChargeInfo qebChargeInfo : i_qeBEstimatedBillInfo.getChargesList()) {
                EBchargeInfo ebchargeInfo = new EBchargeInfo();
                //EBchargeInfo_QebChargeInfo
                Utils.mapExternalDataMap(getABPDataMap("EBchargeInfo_QebChargeInfo"), qebChargeInfo, ebchargeInfo, directionInter2biz);
                // Taxes and attributes are added after the charge's own fields are mapped.
                populateTaxesOnEBchargeInfo(ebchargeInfo, qebChargeInfo);
                populateAttrsOnEBchargeInfo(ebchargeInfo, qebChargeInfo);
                outEBestimatedBillInfo.addEBchargeInfo(ebchargeInfo);
            }
        }
	return outEBestimatedBillInfo;
	}
	
	/**
	 * Maps each tax item into a TaxInfo on the charge; a null charge or an empty list adds
	 * nothing.
	 */
	protected void populateTaxesOnEBchargeInfo(EBchargeInfo io_ebchargeInfo, QebChargeInfo i_qebChargeInfo) throws DataMapException {
        if (i_qebChargeInfo == null || i_qebChargeInfo.getTaxItemList() == null || i_qebChargeInfo.getTaxItemList().length < 1) {
            // no taxes found in the input
        }
        else {
            //taxes
            for (QebTaxItemInfo qTaxItemInfo : i_qebChargeInfo.getTaxItemList()) {
                TaxInfo taxInfo = new TaxInfo();
                //TaxInfo_QebTaxItemInfo
                Utils.mapExternalDataMap(getABPDataMap("TaxInfo_QebTaxItemInfo"), qTaxItemInfo, taxInfo, directionInter2biz);
                io_ebchargeInfo.addTaxInfo(taxInfo);
            }
        }
	}
	
	/**
	 * Maps each dynamic attribute into an Attribute on the charge; a null charge or an empty list
	 * adds nothing.
	 */
	protected void populateAttrsOnEBchargeInfo(EBchargeInfo io_ebchargeInfo, QebChargeInfo i_qebChargeInfo) throws DataMapException {
        if (i_qebChargeInfo == null || i_qebChargeInfo.getDynamicAttributes() == null || i_qebChargeInfo.getDynamicAttributes().length < 1) {
            // no dynamic attributes found in the input
        }
        else {
            //dynamic attributes
            for (ComplexAttributeInfo complexAttributeInfo : i_qebChargeInfo.getDynamicAttributes()) {
                Attribute attribute = new Attribute();
                //ComplexAttributeInfoToAttribute
                Utils.mapExternalDataMap(getABPDataMap("ComplexAttributeInfoToAttribute"), complexAttributeInfo, attribute, directionInter2biz);
                io_ebchargeInfo.addAttribute(attribute);
            }
        }
    }

	/**
	 * populateAddressData - Populates the AddressInfo from the given Address
	 * and the order action's main item
	 */
	private void populateAddressData(AddressInfo addressInfo, Address address, OmOrderActionImpl omOrderActionImpl)throws IllegalValueException {

		// Fills the CM address from the OMS address and the order action's main item. Fields start
		// unassigned; element 3 is comuna or else district, element 4 is null when the state is
		// blank, multi-part elements are joined by concatenateAddress, and element 28 falls back
		// to the installation address ID. A failed mandatory check pushes a message but does not
		// stop the call. The owner address must not be null.
		addressInfo.setUnAssignedAll();

		addressInfo.setAddressType(getAMX_ADRESS_TYPE());

		// Town/City -> Municipality
		addressInfo.setAddressElement2(address.getmunicipality());

		// Component 3 from comuna; if not available, from district

		String adrEle3 = !isEmpty(address.getcomuna()) ? address.getcomuna()
				: !isEmpty(address.getdistrict()) ? address
						.getdistrict() : null;

		// For example, a blank comuna with a district present gives the district; both blank give
		// null.
		addressInfo.setAddressElement3(adrEle3);

		// State -> State
		// Default , State Can be null
		String adrEle4 = !isEmpty(address.getstate()) ? address.getstate()
				: null;

		addressInfo.setAddressElement4(adrEle4);

		// Country -> Country
		addressInfo.setAddressElement5(address.getcountry());

		// Area -> Area
		addressInfo.setAddressElement6(address.getarea());

		// Quarter -> Quarter
		addressInfo.setAddressElement7(address.getquarter());

		// Street Type -> Street Type
		addressInfo.setAddressElement8(address.getstreetType());

		// StreetName -> Street Name
		addressInfo.setAddressElement9(address.getstreetName());

		// Component 10: StreetPrefix, StreetNumber, StreetSuffix
		String adrElem10 = concatenateAddress(new String[] {
				address.getstreetPrefix(), address.getstreetNumber(),
				address.getstreetSuffix() });

		// With prefix N, number 12 and an empty suffix, element 10 becomes N 12 followed by a
		// blank, since each non-blank part is followed by the separator.
		addressInfo.setAddressElement10(adrElem10);

		// Component 13: StreetIntersection, StreetIntersectionSuffix
		String adrElem13 = concatenateAddress(new String[] {
				address.getstreetIntersection(),
				address.getstreetIntersectionSuffix() });

		addressInfo.setAddressElement13(adrElem13);

		// Post code -> Post Code
		addressInfo.setAddressElement14(address.getpostCode());

		// Additional Information
		addressInfo.setAddressElement15(address.getadditionalInfo());

		// Building Type, blank when empty or default selection

		 String adrElem16 = replaceDefaultSelection(address.getbuildingType());

		 // Building type and socio-economic rank become a single blank when empty or equal to
		 // Please Specify.
		 addressInfo.setL7AddressElement16(adrElem16);

		// Building Number
		addressInfo.setL7AddressElement17(address.getbuildingNumber());

		// Internal Building: InternalBuildingNumber, InternalBuildingNumberSuffix
		String adrElem18 = concatenateAddress(new String[] {
				address.getinternalBuildingNumber(),
				address.getinternalBuildingNumberSuffix() });
		addressInfo.setL7AddressElement18(adrElem18);

		// Apartment
		addressInfo.setL7AddressElement20(address.getapartmentNumber());

		// Total number of floors
		addressInfo.setL7AddressElement21(address.gettotalNumberOfFloors());

		// PO box
		addressInfo.setL7AddressElement22(address.getPOBox());

		// socioEconomical Rank, blank when empty or default selection
		 String adrElem23 =  replaceDefaultSelection(address.getsocioEconomicalRank());

		 // Element 24 below is the owner address with each line break replaced by a blank and
		 // element 25 the same with ^#^; for example, two lines A and B give A B and A^#^B.
		 addressInfo.setL7AddressElement23(adrElem23);

		// Owner address with line breaks replaced by a blank
		addressInfo.setL7AddressElement24(address.getownerAddress().replace("\n", EMPTY_STRING));

		// Owner address with line breaks replaced by the CM delimiter
		addressInfo.setL7AddressElement25(address.getownerAddress().replace("\n", CM_ADDRESS_DELIMITER));

		// Municipality
		addressInfo.setL7AddressElement26(address.getmunicipality());

		// InstallationAddressId of the main item
		ApItem mainItem = omOrderActionImpl.getAPITEM_RELVal();
		// Element 27 is the installation address ID of the order action's main item, whatever the
		// auid is.
		String installationAddressId = mainItem.getInstallationAddressIdVal();
		addressInfo.setL7AddressElement27(installationAddressId);

		// auid, or the installation address id when no auid is given
		String adrElem28 = !isEmpty(address.getauid()) ? address
				.getauid() : installationAddressId;
		// The auid wins over the installation address ID when it is not blank.
		addressInfo.setL7AddressElement28(adrElem28);

		String adrElem29 = address.getmunicipality();

		// Municipality
		addressInfo.setL7AddressElement29(adrElem29);

		addressInfo.setAddressUpdateType(CM_ADDRESS_UPDATE_TYPE);
		
		// City/State/Country values are mandatory for CM
		ErrorCode statusCode = performMandatoryCheck(addressInfo);

		// Missing municipality, state or country pushes a message and flushes the stack; the
		// filled address is still kept for the caller.
		if (statusCode != ErrorCode.successCN) {
			IlMessage msg = new IlMessage(MsgImpl.MissingMandatoryParameters,
					"city/state/country field values are missing in "
							+ "ABPServicesImpl:populateAddressData()");
			IlSession.getSession().getMessageStack().push(msg);

			IlSession.getSession().getMESSAGE_STACKVal().flush();
		}

		// The link type is set after the check, so it is present even on an address that failed
		// it.
		addressInfo.setLinkType(CM_SUBSCRIBER_LINK_TYPE);

	}

	/**
	 * Replaces an empty value or the default selection with a blank.
	 */
	private String replaceDefaultSelection(String string) {

		// A null, blank or Please Specify value, in any case, becomes a single blank; other values
		// pass through unchanged.
		if (isEmpty(string)
				|| string.equalsIgnoreCase(DEFAULT_SELECTION)) {
			string = EMPTY_STRING;
		}

		return string;
	}

	/**
	 * Returns errorCN when the address is null or element 2, 4 or 5 is blank, and successCN
	 * otherwise; it pushes no message itself.
	 */
	private ErrorCode performMandatoryCheck(AddressInfo addressInfo) {

		ErrorCode statusCode = ErrorCode.successCN;

		if (null == addressInfo || isEmpty(addressInfo.getAddressElement2())
				|| isEmpty(addressInfo.getAddressElement4())
				|| isEmpty(addressInfo.getAddressElement5())) {

			statusCode = ErrorCode.errorCN;
		}

		return statusCode;
	}

	/**
	 * Concatenates the non-empty elements of the array, each followed by a
	 * blank.
	 */
	private String concatenateAddress(String[] strings) {

		// Each non-blank part is followed by one blank, so a non-empty result ends with a blank;
		// all-blank parts give an empty string.
		StringBuilder str = new StringBuilder();

		for (String string : strings) {
			if (!isEmpty(string)) {
				str.append(string).append(EMPTY_STRING);
			}
		}

		return str.toString();
	}

	/**
	 * 
	 * @param str
	 * @return true when str is null or blank
	 */
	private boolean isEmpty(String str) {
		// Whitespace-only strings count as empty.
		return ((str == null) || (str.trim().length() == 0));
	}

	/**
	 * Alternate address mapping from the OMS address, the SAM key and the CRM address of the auid:
	 * street, post code, unit, municipality, state, country and rural fields go to fixed elements,
	 * element 18 carries the SAM key and element 25 the auid. When CRM returns an address format,
	 * its first byte replaces the default address type.
	 */
	private void populateAddressData(AddressInfo addressInfo, String samKey,String auid, String hhid, Address address) {

		addressInfo.setAddressType(getAMX_ADRESS_TYPE());
		addressInfo.setAddressElement1(address.getstreetName());
		addressInfo.setAddressElement2(address.getstreetType());
		addressInfo.setAddressElement3(address.getstreetNumber());
		addressInfo.setAddressElement5(address.getsuffix());
		addressInfo.setAddressElement6(address.getpostCode());
		addressInfo.setAddressElement7(address.getunitDesignators());
		addressInfo.setAddressElement8(address.getunitNumber());
		addressInfo.setAddressElement9(address.getmunicipality());
		addressInfo.setAddressElement10(address.getstate());
		addressInfo.setAddressElement11(address.getcountry());
		addressInfo.setAddressElement13(address.getruralType());
		addressInfo.setAddressElement14(address.getruralRouteNumber());
		addressInfo.setAddressElement15(address.getstationType());
		addressInfo.setL7AddressElement16(address.getstation());
		addressInfo.setL7AddressElement17(address.getadditionalInfo());

		addressInfo.setL7AddressElement18(samKey);

		AddressImpl adrObj = CrmInterfaceImpl.getCrmInstanceImpl().getAddressDetailsFromCRM(auid);

		if (adrObj != null) {
			String format = adrObj.getaddressFormat();

			if (format != null) {
				addressInfo.setAddressType((format.getBytes())[0]);
			}
		}
		
		// Element 24 is the literal NA.
		addressInfo.setL7AddressElement24("NA");
		addressInfo.setL7AddressElement25(auid);

	}

/**
 * Copies payers into the output price plans from the first distribution info of a
 * GetSubscriberDistribution response; an empty list changes nothing.
 */
public void setPayChannelFromSubscriberDistribution(_Interface subscriberDistribution,TypedCollection outputPricePlans){
	
	TypedCollection subscriberDistributionInfos = subscriberDistribution.getGetSubscriberDistribution().getGetSubscriberDistributionResponse().getSubscriberDistributionInfo()
;

// Only the first distribution info is used
if(!subscriberDistributionInfos.isEmpty()){

	SubscriberDistributionInfo distributionInfo = (SubscriberDistributionInfo) subscriberDistributionInfos.iterator().next();

	setPayChannelForPricPlans(distributionInfo.getPricePlan(),outputPricePlans);
	}		
}

/**
 * For every distribution price plan, each output price plan with the same billing ID receives its
 * payers, but only when the distribution supplies at least one payer.
 */
private void setPayChannelForPricPlans(TypedCollection pricePlans, TypedCollection outputPricePlans) {
    
	Iterator pricePlanIterator = pricePlans.iterator();
	
	while(pricePlanIterator.hasNext()){
		
		PricePlan pricePlan  = (PricePlan)pricePlanIterator.next();
		Iterator outputppIteraor = outputPricePlans.iterator();
		
		while(outputppIteraor.hasNext()){
			
			
			PricePlan outputPricePlan = (PricePlan)outputppIteraor.next();
			
			
			// Billing IDs are compared as strings; the output plan's billing ID must not be null.
			if(outputPricePlan.getbillingID().equals(pricePlan.getbillingID())){
			
				TypedCollection payers = retrievePayersFromPricePlan(pricePlan);
				if(!payers.isEmpty())
					outputPricePlan.setPayer(payers);
			}
			
			
		}
		
	}
}

/**
 * Maps the price plan's payer infos to payers; when there are none, falls back to the payer info
 * of each event group that has one.
 */
private TypedCollection retrievePayersFromPricePlan(PricePlan pricePlan) {
    
	TypedCollection payers = new TypedListSet(Payer.class);
    
	Iterator iter = pricePlan.getPayerInfo().iterator();
    
	while(iter.hasNext()){
    
		PayerInfo payerInfo = (PayerInfo)iter.next();
		Payer payer = new Payer();
		DataMapper.map(IlSession.getSession(), payerInfo, payer);
    	
    	payers.add(payer);
    	
    }
    
    if(!payers.isEmpty())
        return payers;
    
    // No payer info on the price plan: fall back to the event groups
    TypedCollection eventGroup = pricePlan.getEventGroup();
    
    for (Iterator<EventGroup> iterator = eventGroup.iterator(); iterator.hasNext();) {
    
    	EventGroup eg = iterator.next();
    	PayerInfo payerInfo = eg.getPayerInfo();
    	
    	if(payerInfo == null)
    		continue;
    	
    	Payer payer = new Payer();
    	DataMapper.map(IlSession.getSession(), payerInfo, payer);
    	
    	payers.add(payer);
    }
    
	return payers;
}


/**
 * Adds a pay channel to each offer from the parent: the price plan whose billing ID, parsed as an
 * integer, equals the offer instance supplies its payers' external IDs, parsed as long, with the
 * last payer winning. A null or empty result from the parent becomes an empty array.
 */
@Override
protected QOfferInfo[] prepareQOfferInfo(TypedCollection pricePlans, Subscriber subscriber, Customer customer,
        BillingInfo billingInfo,
        OrderAction orderAction) throws DataMapException {
    
    QOfferInfo[] qOfferInfo = super.prepareQOfferInfo(pricePlans, subscriber, customer, billingInfo, orderAction);
    
    if(qOfferInfo != null && qOfferInfo.length > 0){
        
        for(int i=0;i<qOfferInfo.length;i++){
            
            QOfferInfo qOffInfo = qOfferInfo[i];
            
            Iterator itr = pricePlans.iterator();
            
            while(itr.hasNext()){
                
                PricePlan pp = (PricePlan)itr.next();
                
                if(Integer.parseInt(pp.getbillingID()) == qOffInfo.getOfferInstance()){
                    
                    TypedCollection payers = pp.getPayer();
                    
                    Iterator itr2 = payers.iterator();
                    
                    while(itr2.hasNext()){
                        
                        Payer payer = (Payer)itr2.next();
                        qOffInfo.setPayChannelId(Long.parseLong(payer.getexternalID()));
                        
                    }
                }
            }
        }
        return qOfferInfo;
        
    }

    return new QOfferInfo[0];
    
}

	/**
	 * CeaseSubscriber - Invokes the CUSTOMER MANAGER to cease a subscriber
	 * 
	 * @param data
	 *            - the _Interface containing the input XML data
	 * @param context
	 *            -the context
	 * @return _Interface - a _Interface containing the CeaseSubscriber response
	 * @throws ConnectorSessionException
	 * @throws DataMapException
	 * @throws SQLException
	 * @throws FunctionNotFoundException
	 * @throws IllegalValueException
	 */
    public _Interface CeaseSubscriber(_Interface data, Context context)
            throws ConnectorSessionException, DataMapException, SQLException, FunctionNotFoundException, IllegalValueException {
        // Ceases a subscriber: replays a saved response, cancels in CM through
        // invokeWithCustomerLock, refreshes payers and bills the cease. For an overlapping move,
        // the provide snapshot is then sent as a CM update with the remove-overlapping activity
        // code and billed with call ID 1. An UP acknowledgment is saved and returned.
        _Interface xmlResponse = ConnectorRetryEnhancements.retrieveXmlResponses(context);
        if (null == xmlResponse) {
            ConnectorSession connectorSession = new ConnectorSession(context.getinterfaceName());
            CeaseSubscriberRequest ceaseSubscriberRequest = data.getCeaseSubscriber().getCeaseSubscriberRequest();
            BillingInfo billingInfo = ceaseSubscriberRequest.getBillingInfo();
            OrderAction orderAction = ceaseSubscriberRequest.getOrderAction();
            Customer customer = ceaseSubscriberRequest.getCustomer();
            Subscriber subscriber = ceaseSubscriberRequest.getSubscriber();
            TypedCollection pricePlans = ceaseSubscriberRequest.getPricePlan();
            TypedCollection chargeInfos = ceaseSubscriberRequest.getChargeInfo();
            OmOrderActionImpl orderActionImpl = (OmOrderActionImpl) OmOrderActionImpl.findAnyOrderActionByID(orderAction
                    .getID());
            ProvidePartOfOverlappingMoveBillingSnapshot billingSnapshot = ceaseSubscriberRequest
                    .getProvidePartOfOverlappingMoveBillingSnapshot();
            // The cancel and its billing run only when there are price plans; the snapshot step
            // below does not depend on them.
            if (!pricePlans.isEmpty()) {
                HLFServicesCancelSubscriberInputInfo hlfCancelSubscriberInputInfo = prepareHLFServicesCeaseSubscriberInputInfo(data);
                Object[] CMParams = { hlfCancelSubscriberInputInfo };
                try {
                    if (isCallToCMRequired(orderActionImpl)) {
                        invokeWithCustomerLock(getcancelSubscriber(), CMParams, customer.getID(), connectorSession);
                    }
                } catch (ConnectorSessionException cse) {
                    // Retryable cancel failures return a retry response without billing or saving;
                    // other failures propagate.
                    if (!isNeedToRetry(cse)) {
                        throw cse;
                    }
                    CeaseSubscriberResponse ceaseSubscriberResponse = new CeaseSubscriberResponse();
                    setRetryOnResponse(ceaseSubscriberResponse);
                    CeaseSubscriber ceaseSubscriber = new CeaseSubscriber();
                    ceaseSubscriber.setCeaseSubscriberResponse(ceaseSubscriberResponse);
                    _Interface response = new _Interface();
                    response.setCeaseSubscriber(ceaseSubscriber);
                    return response;
                }

                if (ABPHooks.shouldInvokeDistributionAPI()) {
                    updatePricePlanPayerInformation(subscriber, pricePlans,context);
                }

                Object[] billingParams = analyzeInputForBilling(billingInfo, orderAction, subscriber, customer, pricePlans,
                        chargeInfos);
                invokeOrderChargeRequest(orderActionImpl, billingParams, connectorSession,
                        subscriber.getsubscriberID(), "");
            }
            // The snapshot of the provide part of an overlapping move gets a synthetic update
            // request built here.
            if (billingSnapshot != null) {
                _Interface interface1 = new _Interface();
                UpdateSubscriber updateSubscriber = new UpdateSubscriber();
                UpdateSubscriberRequest updateSubscriberRequest = new UpdateSubscriberRequest();
                OrderAction orderActionForUpdateSubscriber = new OrderAction();
                // The synthetic order action has only a type, the remove-overlapping activity
                // code, and is not the stored order action.
                orderActionForUpdateSubscriber.setorderActionType(getremoveOverlappingActivityCode());
                updateSubscriberRequest.setBillingInfo(billingSnapshot.getBillingInfo());
                updateSubscriberRequest.setOrderAction(orderActionForUpdateSubscriber);
                updateSubscriberRequest.setCustomer(billingSnapshot.getCustomer());
                updateSubscriberRequest.setSubscriber(billingSnapshot.getSubscriber());
                updateSubscriberRequest.setPricePlan(billingSnapshot.getPricePlan());
                updateSubscriber.setUpdateSubscriberRequest(updateSubscriberRequest);
                interface1.setUpdateSubscriber(updateSubscriber);
                ChargeInfo chargeInfo = new ChargeInfo();
                chargeInfo.setchargeCodeReference(getremoveOverlappingActivityCode());
                // A single charge with the same activity code and associate item ID 0 is billed
                // for the snapshot.
                chargeInfo.setassociateItemId("0");
                TypedCollection chargeInfosForUpdate = new TypedList(ChargeInfo.class,
                        Collections.singletonList(chargeInfo));
                // The HLF update input is built from the synthetic request and sent as is, without
                // the conversion used in updateSubscriber.
                HLFServicesUpdateSubscriberInputInfo hLFServicesUpdateSubscriberInputInfo = prepareHLFServicesUpdatedSubscriberInputInfo(interface1);
                Object[] CMParams = new Object[1];
                CMParams[0] = hLFServicesUpdateSubscriberInputInfo;
                // Failures of this CM update are not turned into a retry response; they propagate.
                if (isCallToCMRequired(orderActionImpl)) {
                    invokeWithCustomerLock(getupdateSubscriber(), CMParams, customer.getID(), connectorSession);
                }

                if (ABPHooks.shouldInvokeDistributionAPI()) {
                    updatePricePlanPayerInformation(billingSnapshot.getSubscriber(), billingSnapshot.getPricePlan(),context);
                }

                Object[] billingParams = analyzeInputForBilling(billingSnapshot.getBillingInfo(),
                        orderActionForUpdateSubscriber, billingSnapshot.getSubscriber(), billingSnapshot.getCustomer(),
                        billingSnapshot.getPricePlan(), chargeInfosForUpdate);
                // The snapshot is billed against the ceased subscriber's ID with call ID 1.
                invokeOrderChargeRequest(orderActionImpl, billingParams, connectorSession, subscriber.getsubscriberID(),
                        "1");
            }
            Acknowledgment acknowledgment = new Acknowledgment();
            acknowledgment.setstatus(NotificationStatusTP.UP.getCode());
            CeaseSubscriberResponse ceaseSubscriberResponse = new CeaseSubscriberResponse();
            ceaseSubscriberResponse.setAcknowledgment(acknowledgment);
            CeaseSubscriber ceaseSubscriber = new CeaseSubscriber();
            ceaseSubscriber.setCeaseSubscriberResponse(ceaseSubscriberResponse);
            _Interface response = new _Interface();
            response.setCeaseSubscriber(ceaseSubscriber);
            ConnectorRetryEnhancements.saveResponseInTable(response, context);

            return response;
        } else {
            return xmlResponse;
        }
    }

	/**
	 * SuspendSubscriber - Invokes the CUSTOMER MANAGER to suspend a subscriber
	 * 
	 * @param data
	 *            - the _Interface containing the input XML data
	 * @param context
	 *            -the context
	 * @return _Interface - a _Interface containing the SuspendSubscriber response
	 * @throws ConnectorSessionException
	 * @throws DataMapException
	 * @throws SQLException
	 * @throws FunctionNotFoundException
	 * @throws IllegalValueException
	 */
    public _Interface SuspendSubscriber(_Interface data, Context context) throws ConnectorSessionException,
            DataMapException, SQLException, FunctionNotFoundException, IllegalValueException {
        // Suspends a subscriber: replays a saved response, calls the CM suspend through
        // invokeWithCustomerLock, refreshes payers when enabled and sends billing. Without price
        // plans only an acknowledgment is saved and returned.
        _Interface xmlResponse = ConnectorRetryEnhancements.retrieveXmlResponses(context);
        if (null == xmlResponse) {
            _Interface response = new _Interface();
            SuspendSubscriber suspendSubscriber = new SuspendSubscriber();
            SuspendSubscriberResponse suspendSubscriberResponse = new SuspendSubscriberResponse();
            Object[] CMParams = new Object[1];
            ConnectorSession connectorSession = new ConnectorSession(context.getinterfaceName());
            SuspendSubscriber suspendSubscriberInput = data.getSuspendSubscriber();
            SuspendSubscriberRequest suspendSubscriberRequest = suspendSubscriberInput.getSuspendSubscriberRequest();
            BillingInfo billingInfo = suspendSubscriberRequest.getBillingInfo();
            OrderAction orderAction = suspendSubscriberRequest.getOrderAction();
            Customer customer = suspendSubscriberRequest.getCustomer();
            Subscriber subscriber = suspendSubscriberRequest.getSubscriber();
            TypedCollection pricePlans = suspendSubscriberRequest.getPricePlan();
            TypedCollection chargeInfos = suspendSubscriberRequest.getChargeInfo();
            OmOrderActionImpl orderActionImpl = (OmOrderActionImpl) OmOrderActionImpl.findAnyOrderActionByID(orderAction
                    .getID());
            if (!pricePlans.isEmpty()) {
                HLFServicesSuspendSubscriberInputInfo inputInfo = prepareHLFServicesSuspendSubscriberInputInfo(data);
                CMParams[0] = inputInfo;
                // Billing parameters are computed before the CM call and before the payer refresh.
                Object[] billingParams = analyzeInputForBilling(billingInfo, orderAction, subscriber, customer,
                        pricePlans, chargeInfos);
                try {
                    if (isCallToCMRequired(orderActionImpl)) {
                        invokeWithCustomerLock(getsuspendSubscriber(), CMParams, customer.getID(), connectorSession);
                    }
                } catch (ConnectorSessionException cse) {
                    // Retryable failures return a retry response without billing or saving; others
                    // propagate.
                    if (!isNeedToRetry(cse)) {
                        throw cse;
                    }
                    setRetryOnResponse(suspendSubscriberResponse);
                    suspendSubscriber.setSuspendSubscriberResponse(suspendSubscriberResponse);
                    response.setSuspendSubscriber(suspendSubscriber);
                    return response;
                }
				if (ABPHooks.shouldInvokeDistributionAPI()) {
					updatePricePlanPayerInformation(subscriber, pricePlans,
							context);
				}
				invokeOrderChargeRequest(orderActionImpl, billingParams,
						connectorSession, subscriber.getsubscriberID(), "");
			}
			Acknowledgment acknowledgment = new Acknowledgment();
			acknowledgment.setstatus(NotificationStatusTP.UP.getCode());
			suspendSubscriberResponse.setAcknowledgment(acknowledgment);
			suspendSubscriber
					.setSuspendSubscriberResponse(suspendSubscriberResponse);
			response.setSuspendSubscriber(suspendSubscriber);
			ConnectorRetryEnhancements.saveResponseInTable(response, context);

			return response;
        } else {
            return xmlResponse;
        }
    }

	   /**
		 *Implementation of GetOccurrenceNumber operation.
     * @param data input.
     * @param context context.
     * @return _Interface output interface.
		 */
	    public _Interface getOccurrenceNumber(_Interface data, Context context)
	    throws ConnectorSessionException, DataMapException, SQLException,
	    FunctionNotFoundException, IllegalValueException {

	    	// Computes occurrence numbers in CM for the current order against the customer's other
	    	// order actions. Entries of the request's order action list are split by order ID into
	    	// current and pending, converted to CM7 order info, and sent with the customer number,
	    	// quotation indicator and activity date. Without a current order an empty response is
	    	// returned.
	    	GetOccurrenceNumberRequest request = data.getGetOccurrenceNumber().getGetOccurrenceNumberRequest();
					
		    _Interface response = new _Interface();
		    GetOccurrenceNumber  getOcrNum  = null;
		    CM7OrderInfo[] currentOrders = null;
        CM7OrderInfo[] pendingOrders=null;
        
		    Order currentOrder = request.getOrder();
        QuotationIndAndActDateHolder holder = request.getQuotationIndAndActDateHolder();
        PricePlan pricePlan = new PricePlan();
		    pricePlan.getbillingID();
		    Customer customer = request.getCustomer();
		    String customerId = customer.getID();
		    // The customer ID must parse as an integer for the CM customer number.
		    int customerIdAsInteger=Integer.parseInt(customerId);
		
        String quotationIndicatorAsString = holder.getIsQuotationIndicator();
        boolean quotationIndicator = false;
        // The quotation indicator is true for true in any case or 1, after trimming; anything
        // else, including null, is false.
        if(quotationIndicatorAsString!=null && ("true".equalsIgnoreCase(quotationIndicatorAsString.trim()) || "1".equals(quotationIndicatorAsString.trim()))){
        	quotationIndicator=true;
        }
        
        List oaList = (TypedList)request.getOAList();
        List<CM7OrderInfo> pendingOrdersList = new ArrayList<CM7OrderInfo>();
        List<CM7OrderInfo> currentOrdersList = new ArrayList<CM7OrderInfo>();
        
        if(currentOrder != null){
          
            String currentOrderId = currentOrder.getorderID();
            
            if(currentOrderId != null){
              // Entries that are not OAList are skipped; an order ID equal to the current one,
              // ignoring case, marks a current order action, and any other ID, or none, a pending
              // one.
              for (Object temp : oaList) {
                 if (temp instanceof OAList) {
                   OAList oaListItem = (OAList) temp;
                   OrderAction orderAction = oaListItem.getOrderAction();
                   String orderId = orderAction.getorderID();
                   if(orderId!=null && orderId.equalsIgnoreCase(currentOrderId))
                   {
                	   currentOrdersList.add(convertToCM7OrderInfoObject(oaListItem));
                   }else{
                	   pendingOrdersList.add(convertToCM7OrderInfoObject(oaListItem));
                   }
                 }
              }
            }
             
		     	 CustomerIdInfo custId  = new CustomerIdInfo();
		     	 custId.setCustomerNo(customerIdAsInteger);
		     
			     YesNoIndicatorInfo yesNoIndicatorInfo=new YesNoIndicatorInfo();
			    
			     // The indicator is sent as byte 1 for yes and 0 for no.
			     if (quotationIndicator) {
	          yesNoIndicatorInfo.setYesNoIndicator((byte)1);//YES
	         } else {
	          yesNoIndicatorInfo.setYesNoIndicator((byte)0);//NO
	         } 
			     
			     currentOrders = getCM7OrderInfoArray(currentOrdersList);
				     pendingOrders = getCM7OrderInfoArray(pendingOrdersList);
			     
			     ActivityDateInfo activityDateInfo = new ActivityDateInfo();
			     activityDateInfo.setActivityDate(holder.getActivityDateAsDate());
			     
			     // Argument order passed to the function: customer, quotation indicator, current
			     // orders, pending orders, activity date.
			     Object[] params={custId,yesNoIndicatorInfo,currentOrders,pendingOrders,activityDateInfo};
			    
			     ConnectorSession connectorSession = new ConnectorSession(context
			                .getinterfaceName());
			     CM7OccurrenceCalculationOutput valueReturned = (CM7OccurrenceCalculationOutput)
			     	connectorSession.invoke(l7GetOccurrenceNum, params);
					
			     // Both output arrays are read directly and must not be null when converted below.
			     CM7CalculatedSubInfo[] calculatedSubInfo = valueReturned.getCalculatedSubInfo();
			     CM7SubscriberDetails[] subscriberDetails = valueReturned.getSubWhoseParamImpactedDetails();
			     
			     getOcrNum = generateGetOccurrenceNumberResponseObject(calculatedSubInfo,subscriberDetails);			     
		   
			     response.setGetOccurrenceNumber(getOcrNum);
        }        
			    
	    return response;	
	}	    
	 
	    
	/**
	 * Copies the list into an array of the same size and order.
	 */
	public CM7OrderInfo[] getCM7OrderInfoArray(List<CM7OrderInfo> cm7OrderInfoList){
  	CM7OrderInfo[] cm7OrderInfoArray = new CM7OrderInfo[cm7OrderInfoList.size()];
  	int i=0;
  	for(CM7OrderInfo object : cm7OrderInfoList){
  		cm7OrderInfoArray[i++]=object;
  	}		  		
  	return cm7OrderInfoArray;
  }
  
	/**
	 * This method create the object of GetOccurrenceNumber and populate the data from response provided by invoke call 
	 */
  public GetOccurrenceNumber generateGetOccurrenceNumberResponseObject(CM7CalculatedSubInfo[] calculatedSubInfoArray, 
  		CM7SubscriberDetails[] subscriberDetailsArray){ 
              
      // Builds the occurrence response from CM output: each calculated subscriber becomes a
      // CalculatedSubscriberInfo with price plans from its calculated offers, and each impacted
      // subscriber a SubscriberDetails with price plans from its occurrence parameters. Both
      // arrays must be non-null.
      GetOccurrenceNumber occurrenceNumber = new GetOccurrenceNumber();
      GetOccurrenceNumberResponse occurrenceNumberResponse = new GetOccurrenceNumberResponse();
      
      
      List calculatedSubscriberInfoList = new TypedList(CalculatedSubscriberInfo.class);
      
      for(CM7CalculatedSubInfo calculatedSubInfo : calculatedSubInfoArray){
      	
      	CalculatedSubscriberInfo calculatedSubscriberInfo = new CalculatedSubscriberInfo();
      	Subscriber subscriber = new Subscriber();
      	//converted to retain the format of subscriber id in calculatedSubscriberInfo & subscriberDetailsList
      	subscriber.setsubscriberID(Integer.valueOf(calculatedSubInfo.getSubscrNumber()).toString());
      	calculatedSubscriberInfo.setSubscriber(subscriber);
      	calculatedSubscriberInfo.setPricePlan(mapToPricePlans(calculatedSubInfo.getCalculatedOfferInfo()));
      	      	
      	calculatedSubscriberInfoList.add(calculatedSubscriberInfo);
      	
      }
      
      List subscriberDetailsList = new TypedList(SubscriberDetails.class);
      
      for(CM7SubscriberDetails subscriberDetails : subscriberDetailsArray){
      	
      	SubscriberDetails omsSubscriberDetails = new SubscriberDetails();
      	Subscriber subscriber = new Subscriber();
      //converted to retain the format of subscriber id in calculatedSubscriberInfo & subscriberDetailsList
      	subscriber.setsubscriberID(Integer.valueOf(subscriberDetails.getSubscrNumber()).toString());
       	omsSubscriberDetails.setSubscriber(subscriber);
       	omsSubscriberDetails.setPricePlan(retrievePricePlans(subscriberDetails.getSubWhoseParamImpactedDetails()));
     
       	subscriberDetailsList.add(omsSubscriberDetails);
      	
      }
      
      occurrenceNumberResponse.setCalculatedSubscriberInfo((TypedCollection)calculatedSubscriberInfoList);
			
      occurrenceNumberResponse.setSubscriberDetails((TypedCollection)subscriberDetailsList);
      
      occurrenceNumber.setGetOccurrenceNumberResponse(occurrenceNumberResponse);
      
      return occurrenceNumber;
  }
	
  /**
   * This method map parameter info details as set of pricePlan.
   * @param CM7OfferParamDistInfo
   * @return List
   */
  public TypedList retrievePricePlans(CM7OfferParamDistInfo offerParamDistInfo) {

      // Returns one price plan per parameter named Number of occurrences, with the offer instance
      // as billing ID and the first value as occurrence number; other parameters are skipped.
      TypedList pricePlans = new TypedList(PricePlan.class);
      PricePlan pricePlan;
  		ParameterInfo[] parameters = offerParamDistInfo.getParameters();
  		
		  	for (ParameterInfo param : parameters) {
		  		if("Number of occurrences".equals(param.getName())){
              pricePlan = new PricePlan();
              pricePlan.setbillingID(Integer.valueOf(param.getOfferInstanceId()).toString());
              pricePlan.setoccurenceNumber(param.getValues()[0]);
              pricePlans.add(pricePlan);
		  		}
		  	}
      return pricePlans;
  }
  
  /**
   * This method will map CalculatedOfferInfo into set of pricePlan.
   * @param CM7CalculatedOfferInfo[]
   * @return List.
   */
  public TypedList mapToPricePlans(CM7CalculatedOfferInfo[] calculatedOfferInfoArray) {
  	
  	// Maps each calculated offer to a price plan with the offer ID as code, the instance ID as
  	// billing ID and the occurrence number as text.
  	TypedList pricePlans = new TypedList(PricePlan.class);
      
      for(CM7CalculatedOfferInfo calculatedOfferInfo : calculatedOfferInfoArray) {
      	
      	PricePlan pricePlan = new PricePlan();
      	pricePlan.setpricePlanCode(calculatedOfferInfo.getOfferId());
      	pricePlan.setbillingID(Integer.valueOf(calculatedOfferInfo.getOfferInstanceId()).toString());
      	pricePlan.setoccurenceNumber(Short.valueOf(calculatedOfferInfo.getOccurrenceNo()).toString());
      	
      	pricePlans.add(pricePlan);
      }
      
      return pricePlans;
  }
  
  /**
   * This method will map the information from OAList to object of type
   * CM7OrderInfo
   * 
   * @param OAList
   * @return CM7OrderInfo.
   */
  public CM7OrderInfo convertToCM7OrderInfoObject(OAList oaListItem) {
      // Converts an OAList entry into CM7 order info with SAM key, subscriber number, activity
      // type and time, and the offers to calculate. Returns null for a null entry.
      CM7OrderInfo cm7OrderInfo = null;
      OmOrderActionHolder orderActionH = new OmOrderActionHolder();
      if (oaListItem != null) {
        
          GeneralActivityInfo genActInfo = oaListItem.getGeneralActivityInfo();
          cm7OrderInfo = new CM7OrderInfo();
          ApTechImpl mainItem = null;

        
          OrderAction orderAction = oaListItem.getOrderAction();
          OmOrderActionImpl orderActionImpl = (OmOrderActionImpl) OmOrderActionImpl
                .findOrderActionByID(orderAction.getID());
          // When the ID finds no order action, it is looked up as a unit ID.
          if (orderActionImpl == null) {
              OmOrderAction.getOrderActionByUnitId(orderAction.getID(), false, orderActionH);
              orderActionImpl = (OmOrderActionImpl) orderActionH.value;
          }
          if (orderActionImpl != null) {
              mainItem = (ApTechImpl) orderActionImpl.getAPITEM_RELVal();
          }
          
          String samKey = null;
          // The SAM key is sent only when the main item is found and its service type code is not
          // GLPR.
          if ((mainItem != null) && !("GLPR".equals(mainItem.getServiceTypeVal().getCode()))) {
              samKey = mainItem.getSamKeyVal();
          }
          
          String subscriberId=null;
          if(null!=oaListItem.getSubscriber()){
        	  subscriberId = oaListItem.getSubscriber().getsubscriberID();
          }
          
          
        
          List<CM7OfferToBeCalculated> cm7OfferToBeCalculatedList = retrieveCM7OfferToBeCalculatedList(oaListItem);
          CM7OfferToBeCalculated[] orderOffers = new CM7OfferToBeCalculated[cm7OfferToBeCalculatedList.size()];
          int i=0;
          for(CM7OfferToBeCalculated offer : cm7OfferToBeCalculatedList){
          	orderOffers[i++]=offer;
          }
          cm7OrderInfo.setSamKey(samKey);
          
          // The subscriber number is set only when present and must parse as an integer.
          if(subscriberId!=null)
        	  cm7OrderInfo.setSubscrNumber(Integer.parseInt(subscriberId));
          
          if (genActInfo != null) {
              cm7OrderInfo.setActivityType(genActInfo.getActivityType());
              // Activity time is the first byte of the move order action type text; the move type
              // must not be null when general activity info is present.
              byte[] moveOAType = genActInfo.getMoveOAType().getBytes();
              if ((moveOAType != null) && (moveOAType.length > 0))
                  cm7OrderInfo.setActivityTime(moveOAType[0]);
          }
         
         
          cm7OrderInfo.setOrderOffers(orderOffers);
          
      }
      return cm7OrderInfo;
  }
	  
/**
 * This method will populate the details of orderOffer.
 * 
 * @param OAList
 * @return List.
 */
public List retrieveCM7OfferToBeCalculatedList(OAList oaListItem) {
        
        // Builds one offer to calculate per price plan of the entry, with activity code
        // ADD_SERVICE, REMOVE_SERVICE or NO_CHANGE from the price plan action. Returns an empty
        // list when the entry, its order action or a List of price plans is missing.
        List<CM7OfferToBeCalculated> cm7OfferToBeCalculatedList = new ArrayList<CM7OfferToBeCalculated>();
        
        if (oaListItem != null && oaListItem.getOrderAction() != null && oaListItem.getPricePlan() instanceof List) {
            
        	List<PricePlan> pricePlans = (List<PricePlan>)oaListItem.getPricePlan();
            
        	if(!pricePlans.isEmpty()){
        		
        		for (PricePlan pricePlan : pricePlans) {
        			
        			CM7OfferToBeCalculated cm7OfferToBeCalculated = new CM7OfferToBeCalculated();
                    
        			cm7OfferToBeCalculated.setOfferId(pricePlan.getpricePlanCode());
        			
        			String billingId = pricePlan.getbillingID();
        			
        			// The instance ID is set only when a billing ID is present, and it must then
        			// parse as an integer.
        			if(billingId!=null)
        				cm7OfferToBeCalculated.setOfferInstanceId(Integer.parseInt(billingId));
        			
        			if(ItemActionTP.AD.getCode().equals(pricePlan.getaction())){
        				cm7OfferToBeCalculated.setActivityCode("ADD_SERVICE");
        			}
        			else if(ItemActionTP.RM.getCode().equals(pricePlan.getaction())){
        				cm7OfferToBeCalculated.setActivityCode("REMOVE_SERVICE");
        			}else{
        				cm7OfferToBeCalculated.setActivityCode("NO_CHANGE");
        			}
        			
        			cm7OfferToBeCalculated.setEffDate(pricePlan.geteffectiveDateAsDate());
        			
        			if(null!=pricePlan.getexpirationDateAsDate()){
        			cm7OfferToBeCalculated.setExpDate(pricePlan.getexpirationDateAsDate());
        			}else{
        			cm7OfferToBeCalculated.setExpDate(null);
        			}
        			cm7OfferToBeCalculatedList.add(cm7OfferToBeCalculated);
        			
        		}
        	}
        }
        
        return cm7OfferToBeCalculatedList;
}
  
    /**
     * Wraps the CM agreement distribution in a CABPDistributionInfo, placing the default OC,
     * default RC and primary pay channel IDs each in its own pay channel details object.
     */
    private CABPDistributionInfo createCABPDistributionInfo(
            AgreementDistributionInfo distributionOutputInfo) {   
        CABPDistributionInfoExt distributionInfo = new CABPDistributionInfoExt();
  	  distributionInfo.setUnAssignedAll();
  	  ChargeDistributionDetailsInfo[] chargeDistributionDetailsInfoArray = 
          distributionOutputInfo.getChargeDistributionDetailsInfoList();
	if (chargeDistributionDetailsInfoArray != null && chargeDistributionDetailsInfoArray.length == 0) {
          CABPChargeDistributionDetailsInfo[] chargeDistributionDetailsInfos = new CABPChargeDistributionDetailsInfo[chargeDistributionDetailsInfoArray.length];
          distributionInfo
          .setCABPChargeDistributionDetailsInfoArray(chargeDistributionDetailsInfos);
      }
      EventDistributionDetailsInfo[] eventDistributionDetailsInfoArray = 
          distributionOutputInfo.getEventDistributionDetailsInfoList();
      if (eventDistributionDetailsInfoArray != null
              && eventDistributionDetailsInfoArray.length == 0) {
          CABPEventDistributionDetailsInfo[] eventDistributionDetailsInfos = new CABPEventDistributionDetailsInfo[eventDistributionDetailsInfoArray.length];
          distributionInfo
          .setCABPEventDistributionDetailsInfoArray(eventDistributionDetailsInfos);
      }      
      PayChannelIdInfo defaultOcPcnInfo = distributionOutputInfo.getDefaultOcPcnInfo();
      CABPPayChannelDetailsInfoExt payChannelDetailsInfo = new  CABPPayChannelDetailsInfoExt();
      payChannelDetailsInfo.setPayChannelIdInfo(defaultOcPcnInfo);
      distributionInfo.setDefaultOCPayChannelDetailsInfo(payChannelDetailsInfo);
      
      PayChannelIdInfo defaultRcPcnInfo = distributionOutputInfo.getDefaultRcPcnInfo();
      payChannelDetailsInfo = new  CABPPayChannelDetailsInfoExt();
      payChannelDetailsInfo.setPayChannelIdInfo(defaultRcPcnInfo);
      distributionInfo.setDefaultRCPayChannelDetailsInfo(payChannelDetailsInfo);
      CABPPayChannelDetailsInfoExt primaryPayChannelDetailsInfo = new  CABPPayChannelDetailsInfoExt();
      primaryPayChannelDetailsInfo.setPayChannelIdInfo(distributionOutputInfo.getPrimaryPcnInfo());    
      
      distributionInfo.setPrimaryPayChannelDetailsInfo(primaryPayChannelDetailsInfo);
     distributionOutputInfo.getDefaultOcPcnInfo();      	      
      return distributionInfo;
  }
    
// ----------------------------------------------------------------------------------------------------

 /**
  * This method converts a date from YYYYMMDD to YYYY-MM-DD
  * unless it is already in YYYY-MM-DD format.
  * 
  * @param String
  *            date
  * @return String date
  */
 private static String allignBillingDates(String date) {

     // Converts an eight-digit yyyyMMdd string to yyyy-MM-dd; a value already matching the dashed
     // pattern is returned unchanged. Any other value must have at least eight characters and is
     // split by position; null is not accepted.
     String RegExp = "\\d\\d\\d\\d-\\d\\d-\\d\\d";
     if (!date.matches(RegExp)) {
         String year = date.substring(0, 4);
         String month = date.substring(4, 6);
         String day = date.substring(6, 8);
         return year + "-" + month + "-" + day;
     }

     return date;
 }	 

// ----------------------------------------------------------------------------------------------------
 
 /**
  * The implementation of prepareQPHeaderInfo method.
  * 
  * @param orderAction
  *            The orderAction
  * @param billingInfo
  *            The billingInfo
  * @param subscriptionGroup
  *            The subscriptionGroup
  * @return The created QPHeaderInfo
  * @exception DataMapException
  *                If found a problem while tranlate parmaters
  */
 @Override
 protected QPHeaderInfo prepareQPHeaderInfo(OrderAction orderAction,
         BillingInfo billingInfo, SubscriptionGroup subscriptionGroup) throws DataMapException {
     // Adds a request ID to the parent's header through setSpecialParameters.
     QPHeaderInfo qpHeaderInfo = super.prepareQPHeaderInfo(orderAction, billingInfo,
             subscriptionGroup);

     setSpecialParameters(qpHeaderInfo, orderAction);

     return qpHeaderInfo;
 }

 /**
  * Sets the request ID to the order action ID, two underscores and the toString text of the
  * current date, so repeated quotations of one order action get different IDs whenever that text
  * differs.
  */
 protected QPHeaderInfo setSpecialParameters(QPHeaderInfo qpHeaderInfo, OrderAction orderAction) {
     // need to be setup a unique request id for each Quotation operation, in order to differentiate Shopping cart requests
     String OA_ID = orderAction.getID();
	  Date Current_Date = DateTime.getDate();
     qpHeaderInfo.setRequestId(OA_ID+"__"+Current_Date.toString());
   
     return qpHeaderInfo;
 }

	// ---------------------------------------------------------------------
	/**
	 * This method retrieve billing information calculated during 
	 * order decomposition.
	 * 
	 * @param data  - Holds GetCycleInfo request
	 * @param context  - The info regarding the invocation context.
	 * 
	 * @return - Populated response object
	 */
	public _Interface getCycleInfo(_Interface data, Context context) throws DataMapException,
			SQLException, ConnectorSessionException, FunctionNotFoundException {
		// Reads customer cycles from billing and returns the open cycle's start and end dates.
		// Returns null when billing returns no cycles or none has status OP.
		_Interface response = new _Interface();

		GetCycleInfoRequest getCycleInfoRequest = data.getGetCycleInfo().getGetCycleInfoRequest();
		
		// initialise BPF after you have all the information you need to call the BPF
		ConnectorSession connectorSession = new ConnectorSession(context.getinterfaceName());
		// The request is mapped to a customer ID through the
		// GetCycleInfoRequestInfo_CustomerIdInfo data map.
		Object[] getCycleInfoParams = analyzeInputForGetCycleInfo(getCycleInfoRequest);
		CustomerCyclesInfo[] getCycleInfoOutput = (CustomerCyclesInfo[]) connectorSession
				.invoke(getCycleEndDateID, getCycleInfoParams);

		if (getCycleInfoOutput == null || getCycleInfoOutput.length <= 0)
			return null;

		// pick up relevant data from BPF result and populate CO data.
		GetCycleInfo getCycleInfo = setResponseReturnFromInvoicing(getCycleInfoOutput);
		if (getCycleInfo == null)
			return null;
		response.setGetCycleInfo(getCycleInfo);
		return response;
	}	    
		    
	// ---------------------------------------------------------------------
	/*
	 * This method responsible to prepare data from OMS format to BL format input for
	 * cycle information retrieve service.
	 * 
	 * @param request - Holds information required for cycle info retrieve
	 * 
	 * @return Object[]
	 */
	public Object[] analyzeInputForGetCycleInfo(GetCycleInfoRequest request)
			throws DataMapException {

		// The bl3g CustomerIdInfo is used here, not the csm3g type of the same name imported
		// above.
		mellano.bl3g.datatypes.CustomerIdInfo customerIdInfo = new mellano.bl3g.datatypes.CustomerIdInfo();

		Direction direction = Direction.bizToIntermediateCN;
		DataMap GetCycleInfoRequestInfo_CustomerIdInfo = getABPDataMap("GetCycleInfoRequestInfo_CustomerIdInfo");
		Utils.mapExternalDataMap(GetCycleInfoRequestInfo_CustomerIdInfo,
				request.getGetCycleInfoRequestInfo(), customerIdInfo, direction);

		return new Object[] { customerIdInfo };

	}

	/**
	 * Takes the first cycle whose status equals OP ignoring case; later cycles are not checked.
	 * Returns null when none matches.
	 */
	public GetCycleInfo setResponseReturnFromInvoicing(CustomerCyclesInfo[] getCycleInfoOutput) {

		Date cycleEndDate = null;
		Date cycleStartDate = null;

		GetCycleInfo getCycleInfo = new GetCycleInfo();
		GetCycleInfoResponse getCycleInfoResponse = new GetCycleInfoResponse();
		GetCycleInfoResponseInfo getCycleInfoResponseInfo = new GetCycleInfoResponseInfo();

		// get only the open cycle
		boolean foundOpenCycle = false;
		for (int i = 0; i < getCycleInfoOutput.length && !foundOpenCycle; i++) {
			if (CycleActiveStatus.equalsIgnoreCase(getCycleInfoOutput[i].getStatus())) {

				cycleEndDate = getCycleInfoOutput[i].getEndDate();
				cycleStartDate = getCycleInfoOutput[i].getStartDate();
				foundOpenCycle = true;
			}
		}

		// not found active cycle
		if (!foundOpenCycle)
			return null;

		getCycleInfoResponseInfo.setdateAsDate(cycleEndDate);
		getCycleInfoResponseInfo.setStartDateAsDate(cycleStartDate);
		
		getCycleInfoResponse.setGetCycleInfoResponseInfo(getCycleInfoResponseInfo);
		getCycleInfo.setGetCycleInfoResponse(getCycleInfoResponse);

		return getCycleInfo;
	}

	public static byte getAMX_ADRESS_TYPE() {
		return AMX_ADRESS_TYPE;
	}

	/**
	 * Changes the address type for later calls in every instance, since the field is static.
	 */
	public static void setAMX_ADRESS_TYPE(byte paramAMX_ADRESS_TYPE) {
		AMX_ADRESS_TYPE = paramAMX_ADRESS_TYPE;
	}
	
	/**
	 * Applies CM offer changes to the request price plans and collects the changed ones. Pairs
	 * without both sides or without a new instance ID are skipped. When the old side has an
	 * instance ID, the first price plan with that billing ID gets the new one; for example, old
	 * 100 and new 205 turn billing ID 100 into 205. Otherwise price plans with action UP and a
	 * catalog ID equal to the new side's soc get the new instance ID.
	 */
	protected void updatePricePlansAccordingCMOfferChanges(TypedCollection pricePlans,	OffersComparisonInfo[] subscriberOffers, TypedList updatedPricePlans) {
		for (int i =0; i < subscriberOffers.length; i++) {
			if (subscriberOffers[i].isFirstSubSrvAgrInfoNull() || subscriberOffers[i].isSecondSubSrvAgrInfoNull() || subscriberOffers[i].getSecondSubSrvAgrInfo().isOfferInstanceIdNull()) {
				continue;
			}

			// In case there is a billing id in the first parameter, replace it with the new one
			if (!subscriberOffers[i].getFirstSubSrvAgrInfo().isOfferInstanceIdNull()) {
				Integer billingIDInt = subscriberOffers[i].getFirstSubSrvAgrInfo().getOfferInstanceId();
				Integer newBillingIDInt = subscriberOffers[i].getSecondSubSrvAgrInfo().getOfferInstanceId();
				for (Iterator iterator = pricePlans.iterator(); iterator.hasNext();) {
					PricePlan pp = (PricePlan)iterator.next();
					// Only the first match is changed.
					if (pp.getbillingID().equals(billingIDInt.toString())) {
						pp.setbillingID(newBillingIDInt.toString());						
						updatedPricePlans.add(pp);
						break;
					}
				}
			}
			else {
				// Otherwise match the price plans by the soc of the second parameter
				String soc = subscriberOffers[i].getSecondSubSrvAgrInfo().getSoc();
				Integer offerInstanceId = subscriberOffers[i].getSecondSubSrvAgrInfo().getOfferInstanceId();

				for (Iterator iterator = pricePlans.iterator(); iterator.hasNext();) {
					PricePlan pp = (PricePlan)iterator.next();
					// Every matching price plan is changed, so several may receive the same
					// instance ID.
					if ("UP".equals(pp.getaction()) && pp.getcatalogID().equals(soc)) {
						pp.setbillingID(offerInstanceId.toString());
						updatedPricePlans.add(pp);
					}
				}
			}
		}
	}
	
	/**
	 * Stores the value in the order action's dynamic attribute container, then writes that
	 * attribute to the database, updating only its AtrValue_Int attribute.
	 */
	protected void updateDynamicAttributeInDB(OmOrderActionImpl orderActionImpl, OmDYNAtrNameTP.OmDYNAtrName atrName, Object value) throws DataManagerException{
		orderActionImpl.addDynAtrToContainer(atrName, value);
		mellano.epi.reflect.Attribute[] dynamicAttribute = { Utils.requireAttribute(DynOrderingAtr.class, "AtrValue_Int") };
		DynOrderingAtr dynAtrToUpdate = orderActionImpl.getDynAtrByName(atrName);
		
		DataManagerFactory.get().updateAttributes(dynAtrToUpdate,dynamicAttribute);
	}
	
	/**
	 * Sets the subscriber ID on the product and persists only that attribute; a null product or an
	 * empty number does nothing.
	 */
	protected void updateSusbcriberIdOnProduct(ApTechImpl product, String SubscrNumber) throws DataManagerException {
	  	if ((null == product) || Utils.isNullOrEmpty(SubscrNumber) ) return;
	  	
	  	product.setsubscriberIDVal(SubscrNumber);
	  	mellano.epi.reflect.Attribute[] atrs = { Utils.requireAttribute(ApItem.class, "subscriberID") };
	  	DataManagerFactory.get().updateAttributes(product, atrs);
	}
	
	/**
	 * Sets the agreement ID on the product and persists only that attribute; a null product or an
	 * empty number does nothing.
	 */
	protected void updateAgreementIdOnProduct(ApTechImpl product,String SubscrNumber) throws DataManagerException {
		if ((null == product) || Utils.isNullOrEmpty(SubscrNumber)  ) return;
		
		product.setagreementId(SubscrNumber);
		mellano.epi.reflect.Attribute[] atrs = { Utils.requireAttribute(ApTechImpl.class, "agreementId") };
		DataManagerFactory.get().updateAttributes(product, atrs);
	}

	/**
	 * CM is required unless IS_CM_API_CALL_DONE exists and is true; inside a suspended transaction
	 * the attribute is not consulted and CM is required.
	 */
	protected boolean isCallToCMRequired(OmOrderActionImpl orderActionImpl){
		boolean isCallToCMRequired = true;
		DynOrderingAtr isCMCallDynAttr = orderActionImpl.getDynAtrByName(OmDYNAtrNameImplTP.IS_CM_API_CALL_DONE);
		
		if ((null != isCMCallDynAttr) && (!Transaction.isSuspended())){
			isCallToCMRequired = !(isCMCallDynAttr.getDynAtrValAsBoolean()); 
		}
		return isCallToCMRequired;
	}
	
	/**
	 * Returns the order action's IS_CEASE_WITHIN_GP value as is; the initial true is always
	 * overwritten.
	 */
	protected boolean isCeaseNotInGracePeriod(OmOrderActionImpl orderActionImpl){
		boolean isCeaseNotInGracePeriod = true;
		isCeaseNotInGracePeriod = orderActionImpl.getBooleanValueFromDynAtrFromOA(OmDYNAtrNameImplTP.IS_CEASE_WITHIN_GP);
		
		return isCeaseNotInGracePeriod;
	}
	
	/**
	 * Sends the order charge request and records progress in the order action's dynamic
	 * attributes. IS_CM_API_CALL_DONE is written true first, so later runs skip CM. The charge is
	 * sent unless INVOICING_CALL_STATUS is already 2. Afterwards the status becomes 1 for a
	 * change-ownership call with a call ID other than the order action's customer, or 2 otherwise.
	 * An invoicing failure is recorded in its own transaction and rethrown as
	 * ConnectorSessionException.
	 */
	protected void invokeOrderChargeRequest(OmOrderActionImpl orderActionImpl, Object[] billingParams, ConnectorSession connectorSession, String SubscrNumber,  String callId) throws SQLException, ConnectorSessionException
	{
		ApTechImpl product = (ApTechImpl) orderActionImpl.getAPITEM_RELVal();

		try {
			// Written before the charge request is sent.
			updateDynamicAttributeInDB(orderActionImpl, OmDYNAtrNameImplTP.IS_CM_API_CALL_DONE, true);
			// in case the invoicing call was done there is no need to call invoicing again.
			DynOrderingAtr isCallToInvoicingDoneForOldSubscriberAtr = orderActionImpl.getDynAtrByName(OmDYNAtrNameImplTP.INVOICING_CALL_STATUS);
			
			// Status 2 is written after a successful request that was not an old-owner call; while
			// it is present the request is skipped.
			if ( (null == isCallToInvoicingDoneForOldSubscriberAtr) || 
				   !("2".equals(isCallToInvoicingDoneForOldSubscriberAtr.getDynAtrValAsString())) ){
					connectorSession.invoke(getorderChargeRequest(), billingParams, callId);
			}

			// For example, a change of ownership billed with the old customer's ID as call ID
			// stores status 1, which lets receiveSubscriberOwnership bill the new owner; a call
			// whose call ID matches the order action's customer stores 2.
			if (OaNameGroupPHDImpl.getInst().isChangeOwnershipOA(orderActionImpl.getorderTypeName()) 
				&& !StringUtil.isEmptyOrNull(callId) && !orderActionImpl.getCustomerIdVal().equals(callId) ){
				updateDynamicAttributeInDB(orderActionImpl, OmDYNAtrNameImplTP.INVOICING_CALL_STATUS, "1");
			} else {
				updateDynamicAttributeInDB(orderActionImpl, OmDYNAtrNameImplTP.INVOICING_CALL_STATUS, "2");
			}
		} 
		catch (AbnormalFlowException exc) {
	  		// in case the call fails, set the old subscriber and save the status of the call as failed
	        try {
	            // The failure bookkeeping runs in its own transaction, ended in the finally block.
	            IlSession.startTransaction();
	            
	            // When the call ID is the order action's customer, status 1 is stored.
	            if (orderActionImpl.getCustomerIdVal().equals(callId) ){
	            	updateDynamicAttributeInDB(orderActionImpl, OmDYNAtrNameImplTP.INVOICING_CALL_STATUS, "1");
	            }
				if (null != SubscrNumber) {
	            	// The subscriber number is kept on the product, as agreement ID for a
	            	// group-level product and as subscriber ID otherwise.
	            	if (product.isGroupLevel())
	            		updateAgreementIdOnProduct(product, SubscrNumber);
	            	else
	            		updateSusbcriberIdOnProduct(product, SubscrNumber);
	            }
			}
			catch (DataManagerException dme) {
	           	// throw the exception received from invoicing
	           	throw new ConnectorSessionException(exc, null);
			}
		    finally {
		    	// endTransaction(true) runs whether or not the bookkeeping succeeded.
		    	IlSession.endTransaction(true);
		    }
			
			// Every path out of this handler throws ConnectorSessionException wrapping the
			// invoicing failure.
			if(OaNameGroupPHDImpl.getInst().isChangeOwnershipOA(orderActionImpl.getOrderTypeNameVal()) ||  	
				OaNameGroupPHDImpl.getInst().isReestablishOA(orderActionImpl.getOrderTypeNameVal())){
				// stop processing for change ownership/reestablish order action that failed in invoicing
				throw new ConnectorSessionException(exc, null);
			}
			
			// throw the exception received from invoicing
			throw new ConnectorSessionException(exc, null);
	  	} 
		catch (DataManagerException exc) {
		    // Database failures while recording attributes surface as SQLException.
		    throw new SQLException(exc);
		}
	}
	
	/**
	 * True when INVOICING_CALL_STATUS is absent or equals 1; status 2 or any other value gives
	 * false.
	 */
	protected boolean isCallToInvoicingDoneForOldSubscriber(OmOrderActionImpl orderActionImpl){
		boolean isCallToInvoicingDoneForOldSubscriber = true;
		DynOrderingAtr isCallToInvoicingDoneForOldSubscriberAtr = orderActionImpl.getDynAtrByName(OmDYNAtrNameImplTP.INVOICING_CALL_STATUS);
		
		if (null != isCallToInvoicingDoneForOldSubscriberAtr)	{
			isCallToInvoicingDoneForOldSubscriber = "1".equals(isCallToInvoicingDoneForOldSubscriberAtr.getDynAtrValAsString());
		}
		return isCallToInvoicingDoneForOldSubscriber;
	}

}
