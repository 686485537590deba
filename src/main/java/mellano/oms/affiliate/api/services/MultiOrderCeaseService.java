/*
 * Submits one status-change order covering several subscribers at once.
 * multiOrderChangeSubscriberStatus splits the comma-separated subscriber list, looks up each
 * assigned product and records a failure for any product that is not its last version; only if no
 * error code was set does it fill a ChangeStatusDetails, store it and the action type on a
 * MassServicesAffiliate, and call submitRequestForMultiOrderIVR. That method turns every product
 * into order data, submits them together and writes the order IDs or a failure into the same
 * response.
 */
package mellano.oms.affiliate.api.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.affiliate.mass.MassServicesAffiliate;
import mellano.oms.apcore.ApItem;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.cust.api.ErrorCodesAndDescriptions;
import mellano.oms.cust.api.services.IVRServices;
import mellano.oms.cust.api.services.IVRUtils;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.mass.DataForCreateOrderServiceImpl;
import mellano.oms.cust.oem.OmOrderActionReasonImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.mass.ChangeStatusDetails;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.ChangeSubscriberStatusRequest;
import mellano.oms.omsinterface.ChangeSubscriberStatusResponse;
import mellano.oms.omsinterface.ResponseFailure;
import mellano.oms.phd.mass.MassRecoverableException;

import com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderOutput;

public class MultiOrderCeaseService {

	private static Log log = LogManagerFactory.get().find(MultiOrderCeaseService.class);

	public ChangeSubscriberStatusResponse multiOrderChangeSubscriberStatus(ChangeSubscriberStatusRequest parameter,
			Context context) {
		ChangeSubscriberStatusResponse response = new ChangeSubscriberStatusResponse();
		// Splits on commas without trimming, so "A,B" gives two ids and "A, B" gives "A" and " B".
		String[] subscriberId = parameter.getsubscriberIdentifier().split(",");
		String changeStatusAction = parameter.getchangeStatusAction();
		ApItem product[] = new ApItem[subscriberId.length];
		// One failure object is shared by every lookup and every error path, so a failure recorded
		// for any subscriber blocks the whole batch.
		ResponseFailure responseFailure = new ResponseFailure();
		MassServicesAffiliate massServices = (MassServicesAffiliate) MassServicesAffiliate.create();

		// Stays false and is copied into each product's order data as the
		// simple-implemented-product flag.
		boolean implementedProductValue = false;

		for (int i = 0; i < subscriberId.length; i++) {
			product[i] = IVRServices.getInstance().getAssignedProduct(subscriberId[i], responseFailure, massServices);

			if (null != product[i] && !product[i].isLastVersion()) {
				// The response holds the same failure object that is filled in on the next line,
				// so the entries added later still show in the response.
				response.setResponseFailure(responseFailure);
				IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.PENDING_ORDER_EXISTS_ON_PRODUCT,
						new String[] { subscriberId[i] }, responseFailure);
			}
		}

		// The error code is set only by a failure, so this proceeds only when every subscriber
		// passed the checks above.
		if (responseFailure.geterrorCode() == null) {
			ChangeStatusDetails details = new ChangeStatusDetails();

			String reasonCode = parameter.getreasonCode();

			details.setSalesChannelX1(context.getsalesChannel());
			// The sales channel goes both into the details and into the session, so later code
			// reading either one sees the same channel.
			IlSession.getSession().setSalesChannel(context.getsalesChannel());

			// set Default Reason for OA
			if (UtilsImpl.getInstance().isEmpty(reasonCode)) {
				details.setReasonX1(((ActivityServicesImpl) ActivityServicesImpl.getInstance())
						.getDefaultOrderActionReason(changeStatusAction));
			} else {
				details.setReasonX1(reasonCode);

				// For a reason code that requires text, "CEMIG" leaves the reason text unset, and
				// every other code takes the configured text DefaultReasonTextForSFandRF.
				if (OmOrderActionReasonImpl.isReasonTextRequiredForReasonCode(reasonCode, changeStatusAction)) {
					if (("CEMIG").equals(reasonCode)) {

					} else
						details.setReasonTextX9(ConfigItemServices.getConfigValueByName("DefaultReasonTextForSFandRF"));
				}
			}

			details.setChangeStatusCodeX1(changeStatusAction);
			// The service is required from the current date and time.
			details.setServiceRequiredDateX1(DateTime.getDate());
			details.setResumeDateX9(parameter.getResumeDateAsDate());
			// Set Reduce RC field based on the value
			if ("No".equalsIgnoreCase(parameter.getisReduceRC())) {
				details.setReduceRCX9(false);
			} else {
				details.setReduceRCX9(true);
			}

			// The action type and details are stored on massServices before submission because the
			// submit step uses this same instance.
			massServices.setOaType(changeStatusAction);
			massServices.setMassDetails(details);
			submitRequestForMultiOrderIVR(response, product, responseFailure, details, massServices,
					implementedProductValue);
		} else {
			response.setResponseFailure(responseFailure);
		}

		return response;
	}

	private void submitRequestForMultiOrderIVR(ChangeSubscriberStatusResponse response, ApItem[] product,
			ResponseFailure responseFailure, ChangeStatusDetails details, MassServicesAffiliate massServices,
			boolean implementedProductValue) {
		CreateAndSubmitOrderInput serviceInput = null;
		CreateAndSubmitOrderOutput serviceOutput = null;
		int i = 0;
		StringBuilder serviceIds = new StringBuilder();

		// One order-data entry per product, in the order the subscriber ids were given.
		DataForCreateOrderServiceImpl[] dataForCreateOrderService = new DataForCreateOrderServiceImpl[product.length];

		for (; i < product.length;i++) {
			dataForCreateOrderService[i] = (DataForCreateOrderServiceImpl) Factory
					.create(DataForCreateOrderServiceImpl.class);
			dataForCreateOrderService[i].setProduct(product[i]);
			dataForCreateOrderService[i].setSimpleImplementedProductRequired(implementedProductValue);
			dataForCreateOrderService[i].setReason(details.getReasonX1());
			// Each entry takes the customer id from its own product, so products from different
			// customers keep their own customer.
			dataForCreateOrderService[i].setCustomerID(product[i].getCustomerIdVal());

			// Quotation and compatibility checks are requested for every product.
			dataForCreateOrderService[i].setQuotationRequired(true);
			dataForCreateOrderService[i].setCompatibilityCheckRequired(true);
			// collected for the error log, the index is past the end once the loop is done
			serviceIds.append(i == 0 ? "" : ",").append(product[i].getserviceId());
		}

		try {

			// All entries go into a single multi-order input, so the products are submitted
			// together in one create-and-submit call.
			serviceInput = (CreateAndSubmitOrderInput) massServices
					.prepareDataForMultipleCreateOrderService(dataForCreateOrderService);
			serviceOutput = massServices.invokeCreateAndSubmitOrder(serviceInput);

			// The process group id becomes the order id, and only the first action process
			// supplies the order action id, even when several products were submitted.
			response.setorderID(serviceOutput.getProcessGroupID());
			response.setorderActionID(serviceOutput.getActionProcesses()[0].getProcessID());
			log.info("This is Order ");
		} catch (MassRecoverableException e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			IVRUtils.createResponseFailureForExactMessage(ErrorCodesAndDescriptions.PROCESSING_ERROR, e,
					responseFailure);
			log.error("MultiOrderCeaseService.submitRequestForMultiOrderIVR MassRecoverableException :: PROCESSING_ERROR :: Service_ID "
					+ serviceIds, e);
			response.setResponseFailure(responseFailure);
		} catch (FatalErrorDuringRequestHandlingException e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			IVRUtils.createResponseFailureForExactMessage(ErrorCodesAndDescriptions.PROCESSING_ERROR, e,
					responseFailure);
			log.error("MultiOrderCeaseService.submitRequestForMultiOrderIVR :: PROCESSING_ERROR :: Service_ID "
					+ serviceIds, e);
			response.setResponseFailure(responseFailure);
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			IVRUtils.createResponseFailureForExactMessage(ErrorCodesAndDescriptions.PROCESSING_ERROR, e,
					responseFailure);
			log.error(
					"MultiOrderCeaseService.submitRequestForMultiOrderIVR :: PROCESSING_ERROR :: Service_ID "+serviceIds,
					e);
			response.setResponseFailure(responseFailure);
		}

	}

}
