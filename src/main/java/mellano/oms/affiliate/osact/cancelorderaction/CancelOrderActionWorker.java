/*
 * Runs a cancellation through the mass services layer for one order action or for a whole order,
 * and copies the resulting order ID and status into a CancelOAResponse. The caller sets the
 * request and ordering context, then calls initParameters, then doExecute. initParameters creates
 * mMassServices and writes the sales channel into the ordering context, so it fails if no context
 * was set. doExecute defaults the reason code, works inside a session transaction, and rethrows
 * fatal errors with an "011__" code prefix.
 */
package mellano.oms.affiliate.osact.cancelorderaction;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.mass.MassServicesImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.mass.MassDetails;
import mellano.oms.ocs.lib.OrderCancellationOutput;
import mellano.oms.phd.mass.MassRecoverableException;
import mellano.oms.phd.mass.MassServicesPHD;
import mellano.oms.phd.mass.MassWorkerBasePHD;

import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.oms.rvt.referencetable.SalesChannelRVT;
import com.mellano.cih.services.order.lib.CancelOrderOutput;
import com.mellano.cih.services.orderingactivities.lib.CancelOARequest;
import com.mellano.cih.services.orderingactivities.lib.CancelOAResponse;

public class CancelOrderActionWorker extends MassWorkerBasePHD {

	private static final Log log = LogManagerFactory.get().find(
			CancelOrderActionWorker.class);

	private CancelOARequest cancelOaRequest;
	/**
	 * The response is created up front, so getCancelOaResponse never returns null even when
	 * doExecute fills nothing in.
	 */
	private CancelOAResponse cancelOaResponse = new CancelOAResponse();

	private OrderingContext orderingContext = null;
	private OrderCancellationOutput orderCancellationOutput = null;

	/**
	 * @return the cancelOaRequest
	 */
	public CancelOARequest getCancelOaRequest() {
		return cancelOaRequest;
	}

	/**
	 * @param cancelOaRequest
	 *            the cancelOaRequest to set
	 */
	public void setCancelOaRequest(CancelOARequest cancelOaRequest) {
		this.cancelOaRequest = cancelOaRequest;
	}

	/**
	 * @return the cancelOaResponse
	 */
	public CancelOAResponse getCancelOaResponse() {
		return this.cancelOaResponse;
	}

	/**
	 * @param cancelOaResponse
	 *            the cancelOaResponse to set
	 */
	public void setCancelOaResponse(CancelOAResponse cancelOaResponse) {
		this.cancelOaResponse = cancelOaResponse;
	}

	/**
	 * @return the orderCancellationOutput
	 */
	public OrderCancellationOutput getOrderCancellationOutput() {
		return orderCancellationOutput;
	}

	public void setOrderCancellationOutput(
			OrderCancellationOutput orderCancellationOutput) {
		this.orderCancellationOutput = orderCancellationOutput;
	}

	/**
	 * @return the orderingContext
	 */
	public OrderingContext getOrderingContext() {
		return orderingContext;
	}

	/**
	 * @param orderingContext
	 *            the orderingContext to set
	 */
	public void setOrderingContext(OrderingContext orderingContext) {
		this.orderingContext = orderingContext;
	}

	/**
	 * Initialization of non persistent parameters.
	 */
	@Override
	protected void initParameters() {

		// This passes through the inherited massDetails field as it stands.
		initMassServices(this.massDetails);

	}

	private void initMassServices(MassDetails massDetailsPar) {

		// A fresh services object is built on each call and replaces any earlier one.
		this.mMassServices = MassServicesPHD.create();
		this.mMassServices.setMassDetails(massDetailsPar);

		mMassServices.setOaType(ActionTypeTP.CA.getCode());
		// This throws NullPointerException unless setOrderingContext was called first. The sales
		// channel comes from the current session.
		getOrderingContext().setSalesChannel(
				new SalesChannelRVT(IlSession.getSession()
						.getSalesChannel()));

		mMassServices.setOrderingContext(getOrderingContext());
		mMassServices.setActivityName("NegotiateProductConfiguration");
		((MassServicesImpl) this.mMassServices).setToPopulateReasonText(true);

	}

	/**
	 * Main Execution method
	 */
	@Override
	protected ErrorCode doExecute() throws MassRecoverableException, FatalErrorDuringRequestHandlingException 
	{

		ErrorCode errorCode = ErrorCode.successCN;
		CancelOrderOutput cancelOrderOutput=new CancelOrderOutput();
		
		// An empty reason code is replaced by "CREQ" on the caller's own request object, so the
		// caller sees the change.
		if(UtilsImpl.getInstance().isEmpty(cancelOaRequest.getReasonCodeX11())){
			cancelOaRequest.setReasonCodeX11("CREQ");
		}

		try 
		{

			// The transaction is ended in the finally block, on success and on the fatal path
			// alike.
			IlSession.startTransaction();

			// The order action ID wins when both IDs are set. When both are empty, no cancellation
			// runs and successCN is returned with an empty response.
			if(!UtilsImpl.getInstance().isEmpty(cancelOaRequest.getOrderActionIDX11()))
			{
				mMassServices.executeCancelOrderActions(cancelOaRequest.getOrderActionIDX11(), cancelOaRequest.getReasonCodeX11(),  cancelOaRequest.getReasonDescriptionX11(), cancelOrderOutput);
				// Only the first order in the output is read.
				if(cancelOrderOutput!=null && !UtilsImpl.isNullOrEmpty(cancelOrderOutput.getOrders()))
				{
					if(cancelOrderOutput.getOrders(0)!=null && cancelOrderOutput.getOrders(0).getOrderID()!=null)
					{
						try{
							// If reading the status throws, the catch blanks the order ID already
							// written here, leaving no order ID in the response.
							cancelOaResponse.setOrderIDX11(cancelOrderOutput.getOrders(0).getOrderID().getOrderID());
							cancelOaResponse.setOrderStatusX11(cancelOrderOutput.getOrders(0).getOrderStatus().getValueAsString());
						}
						catch (Exception e) {
							cancelOaResponse.setOrderIDX11("");
						}

					}

				}
			}

			else if(!UtilsImpl.getInstance().isEmpty(cancelOaRequest.getOrderIDX11()))
			{
				mMassServices.runCancelOrders(cancelOaRequest.getOrderIDX11(), cancelOaRequest.getReasonCodeX11(), cancelOaRequest.getReasonDescriptionX11(), cancelOrderOutput);	
				if(cancelOrderOutput!=null && !UtilsImpl.isNullOrEmpty(cancelOrderOutput.getOrders()))
				{
					if(cancelOrderOutput.getOrders(0)!=null && cancelOrderOutput.getOrders(0).getOrderID()!=null)
					{
						try{
							cancelOaResponse.setOrderIDX11(cancelOrderOutput.getOrders(0).getOrderID().getOrderID());
							cancelOaResponse.setOrderStatusX11(cancelOrderOutput.getOrders(0).getOrderStatus().getValueAsString());
						}
						catch (Exception e) {
							cancelOaResponse.setOrderIDX11("");
						}

					}

				}

			}
		} catch (FatalErrorDuringRequestHandlingException e) 
		{

			// Message 3009 is pushed and errorCode is set, but the method then exits by throwing.
			// The new message, "011__" plus the original, is split by
			// getErrorCodeAndDescFromException into code "011".
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			errorCode = ErrorCode.errorCN;
			throw new FatalErrorDuringRequestHandlingException("011__".concat(e.getMessage()));

		} finally {

			IlSession.endTransaction(true);
		}
		return errorCode;
	}



}
