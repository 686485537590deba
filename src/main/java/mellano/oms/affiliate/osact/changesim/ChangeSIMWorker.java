/*
 * Mass worker that turns a validated ChangeSimCardRequest into one create-and-submit order.
 * initParameters first builds MassDetails with two optional configuration items, a remove and an
 * add of the same sub-product; the add carries the new SIM's ICCID, IMSI, acquisition type and the
 * SIM details read from SRM. It then sets up mMassServices with action type CH, the session's
 * sales channel and the ordering context. doExecute builds the order data from the product
 * currently assigned to the MSISDN, prepares the input and invokes create-and-submit, keeping the
 * output for getCreateAndSubmitOrderOutput. The request and the ordering context must be set
 * before initParameters, since both are read there.
 */
package mellano.oms.affiliate.osact.changesim;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.cih.services.SRMUtilsImpl;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.AcquisitionTypeTP;
import mellano.oms.cust.mass.DataForCreateOrderServiceImpl;
import mellano.oms.cust.mass.MassServicesImpl;
import mellano.oms.cust.osact.resource.DispResourceImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.mass.MassDetails;
import mellano.oms.mass.MassHeader;
import mellano.oms.mass.OptionalConfigurationItem;
import mellano.oms.mass.OptionalConfigurationProperty;
import mellano.oms.mass.SubProductIDElement;
import mellano.oms.phd.mass.DataForCreateOrderService;
import mellano.oms.phd.mass.MassRecoverableException;
import mellano.oms.phd.mass.MassServicesPHD;
import mellano.oms.phd.mass.MassWorkerBasePHD;

import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.oms.rvt.referencetable.SalesChannelRVT;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderOutput;
import com.mellano.cih.services.orderingactivities.lib.ChangeSimCardRequest;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Mass worker class that inherits MassWorkerBasePHD class. This class is 
 * responsible for the creation and submission of
 * create and submit order
 * 
 *
 */

public class ChangeSIMWorker extends MassWorkerBasePHD {

	private static final Log log = LogManagerFactory.get().find(ChangeSIMWorker.class);
	/**
	 * Source of the ICCID, IMSI, MSISDN and reason fields used both while building the
	 * configuration and while building the order data.
	 */
	private ChangeSimCardRequest changeSimCardRequest;
	/**
	 * initMassServices dereferences this object and overwrites its sales channel, so it must be
	 * set before initParameters.
	 */
	private OrderingContext orderingContext = null;
	/**
	 * Stays null until doExecute completes the create-and-submit call.
	 */
	private CreateAndSubmitOrderOutput createAndSubmitOrderOutput = null;

	public void setChangeSimCardRequest(ChangeSimCardRequest changeSimCardRequest) {
		this.changeSimCardRequest = changeSimCardRequest;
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
		// Details are built first because initMassServices stores them in the new mass services.
		MassDetails details = initMassDetails();
		initMassServices(details);
	}

	/**
	 * On any exception this logs and rethrows it unchecked, so no mass services are set up.
	 */
	private MassDetails initMassDetails() {
		try {
			MassDetails details = new MassDetails();
			OptionalConfigurationItem[] optionalConfigurationItem = obtainConfItemsForChangeSIM(changeSimCardRequest);
			details.setOptionalConfigurationItemX1(optionalConfigurationItem);
			details.setSalesChannelX1(IlSession.getSession().getSalesChannel());
			return details;
		} catch (Exception e) {
			log.error("Error", e);
			// Any failure while building the configuration is logged and rethrown unchecked with
			// the original cause, so initMassServices is never reached.
			throw new IllegalStateException(e.getMessage(), e);
		}

	}

	private void initMassServices(MassDetails details) {

		mMassServices = MassServicesPHD.create();
		mMassServices.setMassDetails(details);
		mMassServices.setOaType(ActionTypeTP.CH.getCode());
		// The caller's ordering context object is changed in place to carry the session's sales
		// channel before it is handed to the mass services.
		getOrderingContext().setSalesChannel(new SalesChannelRVT(IlSession.getSession().getSalesChannel()));
		mMassServices.setOrderingContext(getOrderingContext());
		mMassServices.setActivityName("NegotiateProductConfiguration");
		MassHeader massHeader = new MassHeader();
		massHeader.setDateFormat("dd/MM/yyyy-hh:mm:ss z");
		mMassServices.setMassHeader(massHeader);
		((MassServicesImpl) mMassServices).setToPopulateReasonText(true);
	}
	
	protected OptionalConfigurationItem[] obtainConfItemsForChangeSIM(
			ChangeSimCardRequest changeSimCardRequest) throws MassRecoverableException {

		// Index 0 removes and index 1 adds the same sub-product; only the add item gets
		// properties, and they describe the new SIM.
		OptionalConfigurationItem[] optionalConfigurationItem = new OptionalConfigurationItem[2];
		optionalConfigurationItem[0] = getOptionalConfigurationItems("SubProductID",
				"RM", "201663");
		optionalConfigurationItem[1] = getOptionalConfigurationItems("SubProductID",
				"AD", "201663");

		optionalConfigurationItem[1].setOptionalConfigurationPropertyX1(
				createOptionalConfigurationPropertyArray(changeSimCardRequest.getIccidNewX11(), changeSimCardRequest.getImsiNewX11()));

		return optionalConfigurationItem;
	}

	private OptionalConfigurationItem getOptionalConfigurationItems(String type, String action, String serviceCaption) {
		OptionalConfigurationItem optionalConfigurationItem = new OptionalConfigurationItem();
		SubProductIDElement subProductIDElement = new SubProductIDElement();
		subProductIDElement.setTypeX1(type);
		subProductIDElement.setValueX1(serviceCaption);
		optionalConfigurationItem.setActionX1(action);
		optionalConfigurationItem.setSubProductIDElementX1(subProductIDElement);
		return optionalConfigurationItem;
	}

	/**
	 * ICCID, IMSI_ATT and Acquisition_Type are always added; KI, PIN and PUK are added only if SRM
	 * returns the resource, and HPEDSP only when IsCR672ON is "true" in any case, giving 3, 6 or 7
	 * properties.
	 */
	private OptionalConfigurationProperty[] createOptionalConfigurationPropertyArray(String iccid, String imsi) {
		List<OptionalConfigurationProperty> optionalPropertiesToAdd = new ArrayList<OptionalConfigurationProperty>();
		optionalPropertiesToAdd.add(getOptionalConfigurationProperty("ICCID", iccid ));
		optionalPropertiesToAdd.add(getOptionalConfigurationProperty("IMSI_ATT", imsi));
		optionalPropertiesToAdd
				.add(getOptionalConfigurationProperty("Acquisition_Type", AcquisitionTypeTP.PURCHASE.getCode() ));
		// The lookup uses the request field rather than the iccid parameter;
		// obtainConfItemsForChangeSIM passes that same field, so the two match on that path.
		DispResourceImpl dispResourceImpl = SRMUtilsImpl.getInstance().getResourceDetailsFromSRM(
				changeSimCardRequest.getIccidNewX11(), "SIM");
		if (null != dispResourceImpl) {
			String isCR672ON = ConfigItemServices.getConfigValueByName("IsCR672ON");
			optionalPropertiesToAdd.add(getOptionalConfigurationProperty("KI", dispResourceImpl.getm_simKI() ));
			optionalPropertiesToAdd.add(getOptionalConfigurationProperty("PIN", dispResourceImpl.getm_simPIN1() ));
			optionalPropertiesToAdd.add(getOptionalConfigurationProperty("PUK", dispResourceImpl.getm_simPUK1() ));
			if ("true".equalsIgnoreCase(isCR672ON))
				optionalPropertiesToAdd.add(getOptionalConfigurationProperty("HPEDSP",
						dispResourceImpl.getm_simHPEDSP() ));
		}
		return optionalPropertiesToAdd.toArray(new OptionalConfigurationProperty[optionalPropertiesToAdd.size()]);
	}

	private OptionalConfigurationProperty getOptionalConfigurationProperty(String propertyName, String propertyValue) {
		OptionalConfigurationProperty optionalConfigurationProperty = new OptionalConfigurationProperty();
		optionalConfigurationProperty.setPropertyNameX1(propertyName);
		optionalConfigurationProperty.setPropertyValueX1(propertyValue);
		return optionalConfigurationProperty;
	}

	@Override
	protected ErrorCode doExecute() throws MassRecoverableException {

		// This value is never changed, so the method returns success unless an exception is
		// thrown.
		ErrorCode errorCode = ErrorCode.successCN;
		try {

			DataForCreateOrderService dataForCreateOrderService = initDataForCreateAndSubmitOrderService();

			// The cast assumes that the prepared object is of the class named by
			// setOrderBaseInputClassName in initDataForCreateAndSubmitOrderService.
			CreateAndSubmitOrderInput createAndSubmitOrderInput = (CreateAndSubmitOrderInput) mMassServices
					.prepareDataForCreateOrderService(dataForCreateOrderService);

			createAndSubmitOrderOutput = mMassServices.invokeCreateAndSubmitOrder(createAndSubmitOrderInput);

		} catch (Exception e) {
			log.error("Error", e);
			// Any failure becomes a MassRecoverableException that keeps only the message, not the
			// cause.
			throw new MassRecoverableException(e.getMessage());
		}
		return errorCode;
	}
	
	protected DataForCreateOrderService initDataForCreateAndSubmitOrderService() throws MassRecoverableException {
		DataForCreateOrderService dataForCreateOrder = (DataForCreateOrderService) Factory
				.create(DataForCreateOrderService.class);
		try {
			// The product is resolved from the MSISDN again at execution time, in the same way as
			// validateInputForChangeSIM.
			String apID = UtilsImpl.fetchApIDAccordingToServiceID(changeSimCardRequest.getMsisdnX11());

			ErrorCodeHolder oStatus = new ErrorCodeHolder();
			ApItem apItem = ApController.getCurrentlyAssignedItem(apID, oStatus);

			dataForCreateOrder.setProduct(apItem);
			dataForCreateOrder.setCustomerID(apItem.getCustomerIdVal());
			// Requests a full order, not just a header, with compatibility, eligibility and
			// quotation checks enabled.
			dataForCreateOrder.setSimpleImplementedProductRequired(false);
			dataForCreateOrder.setCompatibilityCheckRequired(true);
			dataForCreateOrder.setEligibilityCheckRequired(true);
			dataForCreateOrder.setOrderHeaderOnly(false);
			dataForCreateOrder
					.setOrderBaseInputClassName("com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput");
			dataForCreateOrder.setQuotationRequired(true);
			// Falls back to reason "CHCSIM" and to the text "Change SIM from IVR" when the request
			// leaves these fields empty.
			dataForCreateOrder.setReason(Utils.isNotEmpty(changeSimCardRequest.getReasonCodeX11())
					? changeSimCardRequest.getReasonCodeX11() : "CHCSIM");
			((DataForCreateOrderServiceImpl) dataForCreateOrder)
					.setReasonText(Utils.isNotEmpty(changeSimCardRequest.getReasonDescriptionX11())
							? changeSimCardRequest.getReasonDescriptionX11() : "Change SIM from IVR");
		} catch (SQLException e) {
			log.error("Error", e);
			// SQL failures are logged and reported as recoverable, with the driver message only.
			throw new MassRecoverableException(e.getMessage());
		}
		return dataForCreateOrder;
	}
}
