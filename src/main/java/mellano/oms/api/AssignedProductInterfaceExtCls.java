/*
 * Handles a mass operation request. It logs the request, borrows a pooled client session and binds
 * the EJB context and that session for the current thread. The request is submitted through
 * MassProcessorPHD, and the MassResult is mapped into the response status. Any exception is logged
 * and rethrown as ProcessingException. The log is flushed and the client returned to the pool in
 * finally.
 */
package mellano.oms.api;

import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;
import mellano.oms.mass.MassResult;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.HandleMassOperationRequest;
import mellano.oms.omsinterface.HandleMassOperationResponse;
import mellano.oms.omsinterface.MassResponseStatus;
import mellano.oms.phd.mass.APIProcessorRequest;
import mellano.oms.phd.mass.MassProcessorPHD;

import javax.ejb.SessionContext;

public class AssignedProductInterfaceExtCls implements
		AssignedProductInterfaceExtEx {
	private javax.ejb.SessionContext ejbContext;

	@Override
	public void setSessionContext(javax.ejb.SessionContext context) {
		ejbContext = context;
	}

	@Override
	public HandleMassOperationResponse handleMassOperation(
			HandleMassOperationRequest parameter, Context context)
			throws ProcessingException {

		IlSession client = null;
		try {
			APILog.getLog("").logRequest("handleMassOperation", parameter,
					context);

			// Borrowed from the shared controller; it must be released in finally or the pool
			// would lose a client on every call.
			client = APISPController.getController().GetAvailableClient(true);
			IlSession.setEJBContext(ejbContext);

			client.setCurrentIlSession();

			// The request and context are wrapped for the processor; the meaning of the false flag
			// lies in APIProcessorRequest.
			APIProcessorRequest apiReq = new APIProcessorRequest(parameter,
					context, false);
			MassProcessorPHD processor = (MassProcessorPHD) Factory
					.CreateAnon(MassProcessorPHD.class);

			MassResult result = processor.submitMassRequestAPI(apiReq);

			HandleMassOperationResponse response = new HandleMassOperationResponse();
			MassResponseStatus status = new MassResponseStatus();
			status.setisAcceptedAsBoolean(result.isStatus());
			status.setOrderingMassRequestID(result.getRequestID());
			// The external ID is echoed from the request header; a missing header raises
			// NullPointerException, which the catch below wraps.
			status.setexternalMassRequestID(parameter.getMassRequestHeader()
					.getexternalMassRequestID());
			status.setrejectDescription(result.getRejectReason());
			response.setMassResponseStatus(status);
			APILog.getLog("").logResponse("handleMassOperation", response);
			return response;
		} catch (Exception e) {
		    APILog.getLog("").logMessage(0, 0, "Exception: " + e);
			throw new ProcessingException(e);
		} finally {
			APILog.getLog("").flush();
			// The null check covers a failure before the client was obtained, when there is
			// nothing to return.
			if (null != client) {
				APISPController.getController().MakeClientAvailable(client);
			}
		}
	}

}
