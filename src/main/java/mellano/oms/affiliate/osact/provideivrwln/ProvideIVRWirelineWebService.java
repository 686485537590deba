/*
 * Handles a wireline provide request as a stateless service. inputMapping validates the mandatory
 * inputs, executeImpl runs a worker inside a transaction, and outputMapping returns the response
 * object. The response also acts as shared state: once any step writes an error code into it,
 * executeImpl skips the work and handleMessages skips the base message handling. On success, the
 * worker's order output becomes an order ID, an order date and one subscription entry per child
 * order action.
 */
package mellano.oms.affiliate.osact.provideivrwln;

import mellano.epi.ide.reflect.StringHolder;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.alcore.OmsActivityLayer;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;
import mellano.oms.oem.OmOrder;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderOutput;
import com.mellano.cih.services.orderingactivities.lib.ProvideWirelineReq;
import com.mellano.cih.services.orderingactivities.lib.ProvideWirelineRes;
import com.mellano.cih.services.orderingactivities.lib.SubscriptionDetails;
import com.mellano.cih.services.orderingactivities.lib.SubscriptionDetailsList;

import java.util.Iterator;
import java.util.List;

public class ProvideIVRWirelineWebService extends CihStatelessServiceBase{
	private static final Log log = LogManagerFactory.get().find(ProvideIVRWirelineWebService.class);

	private ProvideWirelineReq provideWirelineRequest;
	/**
	 * Created up front so that inputMapping, performExecuteImpl and handleMessages all read and
	 * write the same response; a non-null error code on it marks the request as already answered.
	 */
	private ProvideWirelineRes provideWirelineResponse = new ProvideWirelineRes();
	/**
	 * Holders that ProvideWirelineIVRUtil fills from an exception message; their values are then
	 * copied onto the response.
	 */
	private StringHolder errorCode = new StringHolder();
	private StringHolder errorDesc = new StringHolder();
	private static final String ERRORCODE_SUCCESS = "0";
	private static final String ERRORDESC_SUCCESS = "Success";

	public ProvideWirelineRes getProvideWirelineIVRResponse() {
		return provideWirelineResponse;
	}
	
	public void setProvideWirelineIVRRequest (ProvideWirelineReq req) {
		this.provideWirelineRequest=req;
	}
	
	@Override
	protected void inputMapping() throws CihBaseException {
		try {
			ProvideIVRWirelineValidations.getInstance().validateMandatoryInputs(provideWirelineRequest);
		} catch (InvalidUsageException iue) {
			ProvideWirelineIVRUtil.getErrorCodeAndDescFromException(this.errorCode, this.errorDesc, iue.getMessage());
			this.setErrorCodeAndErrorDescOnOutput(errorCode.value, errorDesc.value);
		} catch (Exception e) {
			ProvideWirelineIVRUtil.getErrorCodeAndDescFromException(this.errorCode, this.errorDesc, e.getMessage());
			this.setErrorCodeAndErrorDescOnOutput(errorCode.value, errorDesc.value);
		}
	}


	/**
	 * Executes the logic unless input mapping has already set an error on the
	 * response.
	 * 
	 * @return ErrorCode
	 */
	protected ErrorCode executeImpl() throws CihBaseException {
		
		// Stays errorCN when input mapping has already put an error code on the response, so the
		// worker is not run in that case.
		ErrorCode status = ErrorCode.errorCN;
		if (null != provideWirelineResponse.getErrorCodeX11()) {
		} else {
			status = performExecuteImpl();
		}
		return status;
	}

	protected Object outputMapping() throws CihBaseException {
		return this.provideWirelineResponse;
	}
	
	private ErrorCode performExecuteImpl() {
		boolean isCommit = true;
		// The worker runs only if the transaction starts with successCN; otherwise that start
		// status is returned and nothing is written to the response.
		ErrorCode status = ActivityServicesImpl.getInst().startTransactionHandling(this.getClass());
		if (status == ErrorCode.successCN) {
			try {
				ProvideWirelineIVRWorker provideWirelineIVRWorker = (ProvideWirelineIVRWorker) Factory
						.CreateAnon(ProvideWirelineIVRWorker.class);
				provideWirelineIVRWorker.setProvideWirelineRequest(provideWirelineRequest);
				
				// The ordering and application contexts are set before initParameters runs.
				provideWirelineIVRWorker.setOrderingContext(this.getOrderingContext());
				provideWirelineIVRWorker.setApplicationContext(this.getApplicationContext());
				provideWirelineIVRWorker.initParameters();
				
				status = provideWirelineIVRWorker.doExecute();
				// Commits only when the worker reports successCN; any other status makes the
				// finally block end the transaction without commit.
				isCommit = (ErrorCode.successCN == status);
				if (ErrorCode.successCN == status) {
					CreateAndSubmitOrderOutput createAndSubmitOrderOutput = provideWirelineIVRWorker
							.getCreateAndSubmitOrderOutput();
					// The success code is non-null, so handleMessages also returns early after a
					// successful run.
					provideWirelineResponse.setErrorCodeX11(ERRORCODE_SUCCESS);
					provideWirelineResponse.setErrorDescX11(ERRORDESC_SUCCESS);
					provideWirelineResponse.setOrderIdX11(createAndSubmitOrderOutput.getProcessGroupID());
					provideWirelineResponse.setSubscriptionDetailsListX11(getSubscriptionDetailsForResponse(createAndSubmitOrderOutput));
					provideWirelineResponse.setOrderDateX11(DateTime.getDate());
				}
			} catch (Exception e) {
				ProvideWirelineIVRUtil.getErrorCodeAndDescFromException(errorCode, errorDesc, e.getMessage());
				// Pending messages on the session stack are flushed before the exception's code
				// and description are written to the response.
				IlSession.getSession().getMESSAGE_STACK().flush();
				this.setErrorCodeAndErrorDescOnOutput(errorCode.value, errorDesc.value);
				isCommit = false;
				status = ErrorCode.errorCN;
			} finally {
				// Runs on every path once the transaction has started, passing the commit flag set
				// above.
				ActivityServicesImpl.getInst().endTransactionHandling(isCommit, this.getClass());
			}
		}
		
		return status;
	}
	
	/**
	 * Looks up the order by the process group ID, collects its children and maps each one to its
	 * order action ID, service ID and service type. The array is sized from the child list, so
	 * three child order actions give three entries.
	 */
	private SubscriptionDetailsList getSubscriptionDetailsForResponse(CreateAndSubmitOrderOutput createAndSubmitOrderOutput){
		SubscriptionDetailsList sdl = new SubscriptionDetailsList();
		OmOrderActionImpl oa = null;
		ListSetHolder orderActionHolder = new ListSetHolder();
		OmOrder order = (OmOrder) OmsActivityLayer.getInstance().getProcessObjectGroup(createAndSubmitOrderOutput.getProcessGroupID());
		order.getAllChildren(orderActionHolder,false);
		List childOAs = orderActionHolder.value;
		SubscriptionDetails[] sdArr = new SubscriptionDetails[childOAs.size()];
		int count = 0;
		for(Iterator oaItr = childOAs.iterator();oaItr.hasNext();){
			SubscriptionDetails sd = new SubscriptionDetails();
			oa = (OmOrderActionImpl) oaItr.next();
			sd.setOrderActionIDX11(oa.getId());
			sd.setServiceIDX11(oa.getServiceId());
			sd.setServiceTypeX11(oa.getServiceType());
			sdArr[count] = sd;
			count++;
		}
		sdl.setSubscriptionDetailsX11(sdArr);
		return sdl;
	}
	
	@Override
	protected void handleMessages(ErrorCode errCode) throws CihBaseException {
		// Any error code on the response, including the success code "0", means the outcome is
		// already recorded, so base message handling is skipped.
		if (null != this.provideWirelineResponse
				.getErrorCodeX11()) {
			return;
		}
		super.handleMessages(errCode);
	}
	
	private void setErrorCodeAndErrorDescOnOutput(String errorCode,String errorDesc){
		this.provideWirelineResponse.setErrorCodeX11(errorCode);
		this.provideWirelineResponse.setErrorDescX11(errorDesc);
	}

}
