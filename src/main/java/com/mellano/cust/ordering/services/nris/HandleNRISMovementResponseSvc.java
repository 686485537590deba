package com.mellano.cust.ordering.services.nris;

import mellano.core.logging.LogLevel;
import mellano.core.logging.Logger;
import mellano.core.util.VoUtil;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.oms.cust.infra.domains.NrisErrorCodesTP;
import mellano.oms.cust.osact.foundation.EquipmentTracker;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlSession;

import com.mellano.aif.LStr;
import com.mellano.ordering.mapping.AsyncMsgHandlerBase;
import com.mellano.ordering.services.base.AsyncResponseServiceBase;
import com.prilano.rci.schemas.CPEMovementNotifications.InventoryMovementResponse;

public class HandleNRISMovementResponseSvc extends AsyncResponseServiceBase {
	private static Log _log = LogManagerFactory.get().find(HandleNRISMovementResponseSvc.class);
	private InventoryMovementResponse nrisResponse;

	public InventoryMovementResponse getInventoryMovementResponse() {
		return nrisResponse;
	}
	public void setInventoryMovementResponse(InventoryMovementResponse res) {
		nrisResponse = res;
	}
	@Override
	protected void inputMapping() throws Exception  {
		printNRISResponse(getInventoryMovementResponse());
	}

	@Override
	protected ErrorCode executeImpl() throws Exception {
		// Only a RuntimeException clears this flag.
		boolean commit = true;
		
		try {
			// Every return inside the try, including the early error returns, still passes through
			// the finally block. That block ends the transaction with commit still true.
			IlSession.startTransaction();
			
			// The transaction ID is the key of the EquipmentTracker entity that this response
			// updates.
			if(StringUtil.isEmptyOrNull(nrisResponse.getTransactionId())) {
				//If Transaction ID is empty, we need to go out
				_log.error("Transaction Id is empty or null in the NRIS Response. Cannot proceed to Handle it.");
				return ErrorCode.errorCN;
			}
			String transactionId = nrisResponse.getTransactionId();
			//Get the Entity object from the transaction ID
			AnyObjectHolder o_objectH  = new AnyObjectHolder();
			ErrorCode retCode = IlQuery.getEntityByKey(EquipmentTracker.class, transactionId, o_objectH);
			// A failed lookup and an empty holder are treated alike. Both log the error and return
			// errorCN without changing any entity.
			if(retCode != ErrorCode.successCN || o_objectH.value == null) {
				//We are unable to get the entity object
				_log.error("Unable to retrieve the EquipmentTracker object for Transation ID - "+transactionId+". Unable to process Response");
				return ErrorCode.errorCN;
			}
			EquipmentTracker obj = (EquipmentTracker) o_objectH.value;
			//We have the entity object, now set the system message and error code 
			if(StringUtil.isEmptyOrNull(nrisResponse.getErrorCode())) {
				obj.setReturnCodeVal(nrisResponse.getErrorCode());
				obj.setErrorMessageVal(nrisResponse.getErrorDescription());
			}
			else {
				//We have an error code;validate that this error code is in our enum;
				NrisErrorCodesTP.NrisErrorCodes nrisErrorObj = (NrisErrorCodesTP.NrisErrorCodes) NrisErrorCodesTP.findByCode(NrisErrorCodesTP.NrisErrorCodes.class, nrisResponse.getErrorCode());
				if(nrisErrorObj == null ) {
					//Unexpected error code: store it as UNKNOWN with the original code in the message
					_log.error("Unidentified Errorcode "+nrisResponse.getErrorCode()+" returned from NRIS for trasaction Id - "+transactionId+". Response will not be processed.");
					// The received code is kept in the message, because the return code field is
					// overwritten with UNKNOWN.
					obj.setReturnCodeVal("UNKNOWN");
					obj.setErrorMessageVal(nrisResponse.getErrorCode()+":"+nrisResponse.getErrorDescription());
				}
				else {
					//Known error code: copy it to the entity
					obj.setReturnCodeVal(nrisResponse.getErrorCode());
					obj.setErrorMessageVal(nrisResponse.getErrorDescription());
				}
			}
		
		}catch(RuntimeException e) {
			commit = false;
			throw e;
		}finally {
			IlSession.endTransaction(commit);
		}
		 return ErrorCode.successCN;
	}

	@Override
	protected Object outputMapping() throws Exception {
		//Output mapping is not needed as this service returns no response
		return null;
	}

	@Override
	protected Class<? extends AsyncMsgHandlerBase> getMsgHandlerImplementationClass() {
		// return null as there will be no response from this service
		return null;
	}
	private void printNRISResponse(InventoryMovementResponse res) {
		Logger CONSUMER_PARAMS_LOGGER = Logger.getLogger("com.mellano.aif.consumer.params");
		// The response is serialised only when DEBUG is enabled for this logger.
		if(CONSUMER_PARAMS_LOGGER.isLoggable(LogLevel.DEBUG)){
			String output = null;
			try {
				output = VoUtil.object2String(res,4);
			} catch (Exception e) { }
			CONSUMER_PARAMS_LOGGER.log(LogLevel.DEBUG,LStr.make("msgOperationInputs","com.mellano.cust.ordering.services.nris.NotifyNRISMovementSvcBean",output));
		}
	}
	
}
