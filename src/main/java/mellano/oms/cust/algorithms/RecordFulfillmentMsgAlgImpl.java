/*
 * Customizes how fulfillment messages are recorded for order-item responses.
 * handleStatusesAndErrors rewrites the response's external reference key and then hands off to the
 * base flow. The two message builders add condition and technician fields on top of what the base
 * class fills in. handleOnProductLevel adds one message for each non-excluded product status and
 * one for each non-excluded product error to the shared fulfillmentMessages list, then
 * bulk-inserts that list through the data manager. The list is instance state and is cleared at
 * the start of each product-level pass.
 */
package mellano.oms.cust.algorithms;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.datamanager.Transaction;
import mellano.ofc.async.ExternalMessage;
import mellano.oms.algorithms.RecordFulfillmentMsgAlg;
import mellano.oms.algorithms.enums.FulfillmentMessageInfoLevel;
import mellano.oms.algorithms.mapping.FulfillmentMsg;
import mellano.oms.cust.algorithms.mapping.FulfillmentMsgImpl;
import mellano.oms.infra.ErrorHandler;

import com.mellano.services.servicedomain.ErrorResponse;
import com.mellano.services.servicedomain.ProductOrderItemResponse;
import com.mellano.services.servicedomain.ProductResponse;
import com.mellano.services.servicedomain.StatusResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class RecordFulfillmentMsgAlgImpl extends RecordFulfillmentMsgAlg {

	/**
	 * Reused across calls: handleOnProductLevel clears it before filling it, so it holds only the
	 * messages of the latest product-level pass.
	 */
	private List<FulfillmentMsg> fulfillmentMessages = new ArrayList<FulfillmentMsg>();

	/**
	 * Loads a persisted instance of this class by primary key through the data manager and returns
	 * it as an ErrorHandler; create below does the same for a new instance.
	 */
	public static ErrorHandler find(String pk) {
		return (ErrorHandler) DataManagerFactory.get()
				.findByPrimaryKey(RecordFulfillmentMsgAlgImpl.class, pk);
	}

	public static ErrorHandler create(String pk) throws DataManagerException {
		return (ErrorHandler) DataManagerFactory.get().create(
				RecordFulfillmentMsgAlgImpl.class, pk);
	}

	@Override
	protected FulfillmentMsg createAndPopulateCommonFields(
			String orderActionId, ExternalMessage msg,
			StatusResponse statusResponse, ErrorResponse errResponse) {
		FulfillmentMsgImpl message = (FulfillmentMsgImpl) super
				.createAndPopulateCommonFields(orderActionId, msg,
						statusResponse, errResponse);
		// statusResponse is dereferenced without a check, so callers must pass a non-null one, and
		// the cast above requires the base class to return a FulfillmentMsgImpl.
		message.setCondition(statusResponse.getConditionX2());
		message.setConditionDesc(statusResponse.getConditionDescX2());
		return message;
	}
	
	@Override
	protected FulfillmentMsg createFfMsg(String orderActionId,
			ProductOrderItemResponse _poir, ExternalMessage msg,
			ErrorResponse errResponse) {
		FulfillmentMsgImpl res = (FulfillmentMsgImpl) super.createFfMsg(orderActionId,_poir, msg, errResponse);
		
		// Technician fields are copied only when both the item response and its additional info
		// exist; otherwise they keep whatever the base builder set.
		if(_poir != null && _poir.getAdditionalOAInfoX2() != null){
			res.setTechnicianCompletionCode(_poir.getAdditionalOAInfoX2().getTechCompletionCodeX2());
			res.setTechnicianCompletionDesc(_poir.getAdditionalOAInfoX2().getTechCompletionDescX2());
			res.setTechnicianNotes(_poir.getAdditionalOAInfoX2().getTechnicianNotesX2());
			res.setComponentID(_poir.getAdditionalOAInfoX2().getComponentIDX2());
		}
		return res;
	}	
	
	@Override
	protected void handleStatusesAndErrors(
			FulfillmentMessageInfoLevel ffInfoLevel,
			Map<String, String> excludeErrorCodesMap,
			Map<String, String> excludeStatusesMap) {
		ExternalMessage externalMsg = null;
		externalMsg = this.getDataObj().getExternalMessage();
		ProductOrderItemResponse productOrderItemResponse = (ProductOrderItemResponse) externalMsg.getData();
		String oaRefNumber = productOrderItemResponse.getExternalID().getKey();
		// A missing or empty external ID key stops processing with a RuntimeException before any
		// base handling runs.
		if(oaRefNumber == null || oaRefNumber.length() == 0)
			throw new RuntimeException("Can not find order action by reference number " +
				oaRefNumber);
		// Every 'P' is replaced, so "12P3P" becomes "12A3A". The new key is written back into the
		// message, so the base handling below reads the rewritten value.
		if(oaRefNumber.contains("P")){// reference numbers containing 'P' are looked up with 'A' instead
			oaRefNumber = oaRefNumber.replace('P','A');
			productOrderItemResponse.getExternalID().setKey(oaRefNumber);
		}
		
		super.handleStatusesAndErrors(ffInfoLevel, excludeErrorCodesMap, excludeStatusesMap);
	}
	
	@Override
	/**
	 * po response level
	 */
	protected void handleOnOALevel(String orderActionId,
			ExternalMessage externalMsg,
			ProductOrderItemResponse productOrderItemResponse,
			Map<String, String> excludeErrorCodesMap,
			Map<String, String> excludeStatusesMap) {
		// Passes straight through to the base order-action-level handling and adds no behavior.
		super.handleOnOALevel(orderActionId, externalMsg, productOrderItemResponse, excludeErrorCodesMap, excludeStatusesMap);
	}
	
	protected void handleOnProductLevel(String orderActionId,
			ExternalMessage externalMsg, 
			ProductResponse[] productResponseArr,
			Map<String, String> excludeErrorCodesMap,
			Map<String, String> excludeStatusesMap) {
		
		try {
			
			fulfillmentMessages.clear();
			// "ALL" in either map suppresses that whole category. When both categories are
			// excluded the loop is skipped, but an empty list is still inserted.
			boolean excludeAllStatuses = 
					isExclude(excludeStatusesMap, "ALL");
			boolean excludeAllErrorCodes = 
					isExclude(excludeErrorCodesMap, "ALL");
			if(!excludeAllStatuses || !excludeAllErrorCodes) {
				if(productResponseArr != null && productResponseArr.length > 0){
					for (ProductResponse prodResp : productResponseArr) {
						
						if(!excludeAllStatuses && null != prodResp.getStatusResponse()) {
							String status = prodResp.getStatusResponse().getStatus();
							if(!isExclude(excludeStatusesMap, status)) {
								// Adds one message per product whose status is not excluded, built
								// without an error response.
								FulfillmentMsg ffMsg = createFfMsg(orderActionId, externalMsg, prodResp, null);
								fulfillmentMessages.add(ffMsg);
							}
						}
						
						if(!excludeAllErrorCodes) {
							ErrorResponse[] errResponseArr = prodResp.getErrorResponse();
							if (errResponseArr != null && errResponseArr.length != 0) {
								// Each non-excluded error adds its own message. For example, a
								// product with an included status and two errors, one of them
								// excluded, yields two messages.
								for (ErrorResponse errResponse : errResponseArr) {
									String errorCode = errResponse.getCode();
									if (!isExclude(excludeErrorCodesMap, errorCode)) {
										FulfillmentMsg ffMsg = createFfMsg(orderActionId, externalMsg, prodResp,
												errResponse);
										fulfillmentMessages.add(ffMsg);
									}
								}
							}	
						}
						
					}
					
					
				}
			}
			
			// Saves all messages from this pass in one insertObjects call; a DataManagerException
			// is rethrown as a RuntimeException.
			DataManagerFactory.get().insertObjects(fulfillmentMessages);

		} catch (DataManagerException e) {
			throw new RuntimeException("Save saveFulfillmentMessages failed: "
					);
			
		}finally{
			// Runs on every exit, including a failed insert, so the transaction is resumed whether
			// or not saving succeeded.
			Transaction.resume();
		}
	}
	
}
