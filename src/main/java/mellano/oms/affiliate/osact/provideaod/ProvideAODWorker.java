/*
 * Runs one activation-on-demand request as a mass-worker job, with the request passed to
 * setProvideAODRequest feeding setup, order creation and a stored details record. initParameters
 * builds mass details and services from the session sales channel, fills equipment and reason
 * defaults into the request, and wires a ProvideAODUtils helper. doExecute then builds
 * order-service options, has the helper turn them into a create-and-submit input, submits it, and
 * copies request fields plus the returned process group id into the details record. The request
 * and ordering context must be set before initParameters, and initMassDetailsBO must have run
 * before doExecute, because saveProperties writes into the object it creates.
 */
package mellano.oms.affiliate.osact.provideaod;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cust.api.ErrorCodesAndDescriptions;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.mass.MassServicesImpl;
import mellano.oms.cust.osmediation.MassDetailsBo;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.mass.MassDetails;
import mellano.oms.phd.mass.DataForCreateOrderService;
import mellano.oms.phd.mass.MassRecoverableException;
import mellano.oms.phd.mass.MassServicesPHD;
import mellano.oms.phd.mass.MassWorkerBasePHD;

import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.oms.rvt.referencetable.SalesChannelRVT;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderOutput;
import com.mellano.cih.services.orderingactivities.lib.ProvideActivationOnDemandRequest;

import java.util.Date;

public class ProvideAODWorker extends MassWorkerBasePHD {
	private static final Log log = LogManagerFactory.get().find(ProvideAODWorker.class);
	
	/**
	 * Must be set before initParameters: initMassServices writes the session sales channel into it
	 * and initProvideAODUtils reads its security token.
	 */
	private OrderingContext orderingContext = null;
	/**
	 * Assigned by doExecute as soon as the order call returns, so it stays set even if saving
	 * properties then fails.
	 */
	private CreateAndSubmitOrderOutput createAndSubmitOrderOutput = null;
	/**
	 * Details record keyed by ICCID; created only in initMassDetailsBO and filled by
	 * saveProperties.
	 */
	private MassDetailsBo provideAODDetailsObj;
	private ProvideAODUtils provideAODUtils = null;
	/**
	 * Changed in place by initEquipDetailsInput, so every later step sees the defaulted values.
	 */
	private ProvideActivationOnDemandRequest input ; 
	
	public void setProvideAODRequest(ProvideActivationOnDemandRequest input){
		this.input = input;	
	}
	
	public OrderingContext getOrderingContext() {
		return orderingContext;
	}

	public void setOrderingContext(OrderingContext orderingContext) {
		this.orderingContext = orderingContext;
	}
	

	public CreateAndSubmitOrderOutput getCreateAndSubmitOrderOutput() {
		return createAndSubmitOrderOutput;
	}

	@Override
	protected void initParameters() {
		// Order matters: mMassServices must exist before the helper receives it, and request
		// defaults are applied before the helper is wired.
		MassDetails massDetails = initMassDetails();
		initMassServices(massDetails);
		initEquipDetailsInput();	
		initProvideAODUtils();	
	}
	
	/**
	 * An ICCID that already has a record is reported with the ICCID_ALREADY_EXISTING code before a
	 * new record is created under the same key.
	 */
	protected void initMassDetailsBO() throws InvalidUsageException {
        String pk = input.getICCIDX11();
        provideAODDetailsObj = MassDetailsBo.searchByKey(pk);
        if (!UtilsImpl.getInstance().isNullObject(provideAODDetailsObj)) {
            ProvideAODWebServiceUtil.getInstance().setResponseFailureAndThrowException(ErrorCodesAndDescriptions.ICCID_ALREADY_EXISTING, null);
        }
        provideAODDetailsObj = Factory.Create(MassDetailsBo.class, pk);
        // The ICCID is set only when the factory returned an object.
        if (!UtilsImpl.getInstance().isNullObject(provideAODDetailsObj)) {
        	provideAODDetailsObj.setICCID(pk);
        }
    }
	
	private MassDetails initMassDetails() {
		MassDetails massDetails = new MassDetails();

		massDetails.setSalesChannelX1(IlSession.getSession().getSalesChannel());
		return massDetails;
	}


	private void initMassServices(MassDetails massDetails){
		mMassServices = MassServicesPHD.create();
		mMassServices.setMassDetails(massDetails);
		mMassServices.setOaType(input.getActionTypeX11());
		// The sales channel goes into the shared ordering context, so the same context handed to
		// the services carries it.
		getOrderingContext().setSalesChannel(new SalesChannelRVT(IlSession.getSession().getSalesChannel()));
		mMassServices.setOrderingContext(getOrderingContext());
		
		mMassServices.setActivityName("NegotiateProductConfiguration");
		((MassServicesImpl) mMassServices).setToPopulateReasonText(true);
	}
	
	private void initProvideAODUtils(){
		provideAODUtils = Factory.create(ProvideAODUtils.class);
		provideAODUtils.setMassServices(mMassServices);
		provideAODUtils.setProvideAODRequest(input);
		provideAODUtils.setSecurityToken(getOrderingContext().getSecurityToken());
	}
	
	@Override
	protected ErrorCode doExecute() throws MassRecoverableException {
		// successCN is returned on every normal completion; any exception, including one from
		// saveProperties, is logged at debug level and rethrown as MassRecoverableException
		// carrying only its message.
		ErrorCode errorCode = ErrorCode.successCN;
		try {
			DataForCreateOrderService dataForCreateOrderService = initDataForCreateAndSubmitOrderService();
			// The options name CreateAndSubmitOrderInput as the order input class, which this cast
			// relies on.
			CreateAndSubmitOrderInput createAndSubmitOrderInput = (CreateAndSubmitOrderInput) provideAODUtils.prepareDataForCreateOrderService(dataForCreateOrderService);
			createAndSubmitOrderOutput = mMassServices.invokeCreateAndSubmitOrder(createAndSubmitOrderInput);
			saveProperties(createAndSubmitOrderOutput);
        } catch (Exception e) {
        	log.debug("error", e);
        	throw new MassRecoverableException(e.getMessage());
        }	
		return errorCode;
	}
	
	protected DataForCreateOrderService initDataForCreateAndSubmitOrderService() {
		DataForCreateOrderService dataForCreateOrderService = Factory.create(DataForCreateOrderService.class);
		dataForCreateOrderService.setSimpleImplementedProductRequired(false);
		dataForCreateOrderService.setCompatibilityCheckRequired(true);
		dataForCreateOrderService.setEligibilityCheckRequired(true);
		dataForCreateOrderService.setOrderHeaderOnly(false);
		dataForCreateOrderService.setCustomerID(input.getCustomerIDX11());
		dataForCreateOrderService.setOrderBaseInputClassName("com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput");
		dataForCreateOrderService.setQuotationRequired(false);
		dataForCreateOrderService.setReason(input.getReasonIDX11());
		dataForCreateOrderService.setOverrideActionType(input.getActionTypeX11());
		return dataForCreateOrderService;
	}
	
	/**
	 * The service required date is the current time passed through DateTime.roundTime;
	 * saveProperties stores it as its toString text.
	 */
	protected Date getSRD() {
		Date currDate = DateTime.getDate();
		currDate = DateTime.roundTime(currDate);
		return currDate;
	}
	
	protected void saveProperties(CreateAndSubmitOrderOutput createAndSubmitOrderOutput) {
		
		provideAODDetailsObj.setCustomerId(input.getCustomerIDX11());
		provideAODDetailsObj.setEquipmentSKU(input.getEquipmentSKUX11());
		provideAODDetailsObj.setOfferPlanId(input.getOfferPlanIDX11());
		provideAODDetailsObj.setSimSKU(input.getSIM_SKUX11());
		provideAODDetailsObj.setAcquisitionType(input.getAcquisitionTypeX11());
		provideAODDetailsObj.setActionType(input.getActionTypeX11());
		// Commitment duration is always stored empty, and the file name is the user followed by an
		// underscore, for example user u1 gives u1_.
		provideAODDetailsObj.setEquipmentCommitmentDuration("");
		provideAODDetailsObj.setFAID(input.getFAIDX11());
		provideAODDetailsObj.setIMEI(input.getIMEIX11());
		provideAODDetailsObj.setICCID(input.getICCIDX11());
		provideAODDetailsObj.setReasonId(input.getReasonIDX11());
		provideAODDetailsObj.setEquipmentMake(input.getEquipmentMakeX11());
		provideAODDetailsObj.setEquipmentModel(input.getEquipmentModelX11());
		provideAODDetailsObj.setOrderId(createAndSubmitOrderOutput.getProcessGroupID());
		provideAODDetailsObj.setServiceRequiredDate(getSRD().toString());
		provideAODDetailsObj.setActivationLocation(input.getActivationLocationX11());
		provideAODDetailsObj.setAllowanceID(input.getInitialAllowanceIDX11());
		provideAODDetailsObj.setSalesPersonRut(input.getRutSalesPersonX11());
		provideAODDetailsObj.setFileName(input.getUserX11()+ "_");

		if (Utils.isNotEmpty(input.getMSISDNX11())) {
			provideAODDetailsObj.setMSISDN(input.getMSISDNX11());
		} else {
			// placeholder MSISDN when none is supplied
			provideAODDetailsObj.setMSISDN("0000000000");
		}
	}
	
	protected void initEquipDetailsInput() {
		// Defaults apply only when an IMEI is given and the acquisition type is OWN or blank:
		// blank becomes OWN, and a missing make or model gets the fixed value, while other
		// acquisition types are left untouched.
		if(!Utils.isNullOrEmpty(input.getIMEIX11())){
			if ("OWN".equals(input.getAcquisitionTypeX11()) || Utils.isNullOrEmpty(input.getAcquisitionTypeX11())) {
				input.setAcquisitionTypeX11("OWN");
				if (Utils.isNullOrEmpty(input.getEquipmentMakeX11())) {
					input.setEquipmentMakeX11("Primer");
				}
				if (Utils.isNullOrEmpty(input.getEquipmentModelX11())) {
					input.setEquipmentModelX11("Equipo");
				}
			}
		}
		
		// Without an MSISDN, a non-empty reason other than AODOF becomes AODPR; for example reason
		// X becomes AODPR, AODOF is kept and an empty reason stays empty. The order options and
		// the saved record both use the rewritten reason.
		if(Utils.isNotEmpty(input.getReasonIDX11()) && !input.getReasonIDX11().equals("AODOF") && Utils.isNullOrEmpty(input.getMSISDNX11())){
				input.setReasonIDX11("AODPR");
		}		
	}
}
