package mellano.oms.cust.algorithms;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.ofc.async.ExternalMessage;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.infra.AlgorithmException;
import mellano.oms.cust.infra.domains.CPEStatusTP;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.ErrorHandler;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderActionHolder;

import com.mellano.services.servicedomain.AdditionalComponentInfo;
import com.mellano.services.servicedomain.AttributeInfo;
import com.mellano.services.servicedomain.ProductOrderItemResponse;
import com.mellano.services.servicedomain.ProductResponse;

/**
 * Handles a successful equipment validation response. Only for equipment in status N or D with no
 * usable serial number, it copies the returned component attributes onto the equipment, sets
 * status G and notifies NRIS.
 */
public abstract class EquipmentValidationSuccessfulAlg extends ErrorHandler {
  
	private static final Log  log = LogManagerFactory.get().find(EquipmentValidationSuccessfulAlg.class); 

	public boolean run()
	{
		ProductOrderItemResponse productOrderItemResponse = null;
		ErrorCodeHolder oErrHolder = new ErrorCodeHolder();
		OmOrderAction orderAction = null;
		// commit stays false until the transaction has started. The transaction is ended only if it
		// was started here.
		boolean commit = false;
		boolean started = false;
		ErrorCode errCode = null;
		AttributeInfo[] attrList = null;
		AdditionalComponentInfo addComponentInfo = null;
		String equipmentApId = null;
		String serialNumber = null;
		OmOrderActionHolder omOrderActionHolder = new OmOrderActionHolder();
		oErrHolder.value = ErrorCode.successCN;
		try 
		{
			log.info("Starting Equipment Validation Successful algorithm");

			// retrieve the external message and acquire all the other responses
			ExternalMessage externalMsg = this.getDataObj().getExternalMessage();
			productOrderItemResponse = (ProductOrderItemResponse)externalMsg.getData();
			
			ApItem equipment = EquipmentHelper.getEquipmentItemFromProdResponse(productOrderItemResponse,omOrderActionHolder);
			// Both the equipment and its order action are required. The exception is caught below
			// and leads to a rollback.
			if(equipment==null || omOrderActionHolder.value==null)
			{
	        	throw new AlgorithmException("Either the Equipment or the OrderAction is retieved as null");	
			}
			
			equipmentApId = equipment.getAPIdVal();
			
			orderAction = omOrderActionHolder.value;
			
			// The transaction is started only after the equipment and order action have been
			// resolved.
			errCode = IlSession.startTransaction();
			if(errCode == ErrorCode.successCN)
			{
				started = true;
				commit = true;
				if(ActivityServicesImpl.shouldAlgBeSkippedInStandalone(equipment)) {
					// Dont execute Algorithm for Overlay Provides in Standalone Mode and return immediately
					log.info("Skipping Execution of Equipment Validation Sucessful for APID" + equipment.getAPIdVal() + " because its not equipment");
					// Returning here commits with no changes made.
					return commit;
				}		
				
				serialNumber = equipment.getAttribute("Serial_Number");
				
				// Skip the whole algorithm as no logic is required
				if(!(CPEStatusTP.N.getCode().equals(equipment.getAttribute("Equipment_Status")) 
					 || CPEStatusTP.D.getCode().equals(equipment.getAttribute("Equipment_Status"))))
				{
					log.info("EquipmentValidationSuccessfulAlg - Skipping Algorithm as No Logic is required");
					return commit;
				}
				// Skip the whole algorithm as the Serial Number is present and is not "unknown"
				if(StringUtil.isEmptyOrNull(serialNumber) || serialNumber.equals("unknown"))
				{
					// Do nothing and allow this algorithm to proceed further as the above conditions are satisfied
				}
				else
				{
					log.info("EquipmentValidationSuccessfulAlg - Skipping Algorithm as Equipment Status is "
							  + equipment.getAttribute("Equipment_Status") + " and Serial Number is present on the already present on the equipment");
					return commit;
				}
				
				//Condition for Logic Section # 2
				//We have taken ProductResponse[] as In this algorithm there is only one productOrderItemResponse and one Product Response
				
				ProductResponse[] productResponses = productOrderItemResponse.getProductResponse();
				// Only the response whose ID equals the equipment AP id is handled. If none
				// matches, the loop ends and the transaction commits unchanged. A null array
				// throws here and is rolled back.
				for(ProductResponse productResponse : productResponses) 
				{
					if(productResponse.getID().equals(equipmentApId)) 
					{
						addComponentInfo = productResponse.getAdditionalComponentInfoX2();
						// skip updating the equipment for a Provide Part of Move that does not overlap the move
						if(OaNameGroup.getInstance().isProvidePartOfMoveOA(orderAction.getOrderTypeNameVal()) && !EquipmentHelper.isMoveOverlapping(orderAction))
						{
							log.info("EquipmentValidationSuccessfulAlg - Skipping updating the equipment attributes for the equipment: "
								+ equipmentApId + "as the order action: " + orderAction.getReferenceNumberVal() +
								" is Provide Part of Move on same day or move with gap in time");
							
							//We need to allow move and hence the check over here 
							return commit;
						}
						
						// Without additional component info, the attribute copy is skipped, but
						// the status is still set to G and NRIS is still notified.
						if(addComponentInfo!=null)
						{
							attrList = addComponentInfo.getComponentDetailsX2();
							ErrorCode errorCode = EquipmentHelper.setEquipmentRelatedAttributes(equipment,attrList);
							// If the attribute update fails, the whole transaction rolls back
							// before NRIS is called.
							if(errorCode!=ErrorCode.successCN)
							{
							   log.error("EquipmentValidationSuccessfulAlg - An error Occured during updating the equipment attributes");	
							   commit = false;
							   return commit;
							}
						    else
						    {
							   log.info("EquipmentValidationSuccessfulAlg - Equipment Attributes were updated successfully");
						    }	
						}
						log.info("EquipmentValidationSuccessfulAlg - Changing Equipment Status to Grace for Equipment having apid ="
						          +equipmentApId + " in Order Action = " + orderAction.getReferenceNumberVal());
						// change attribute only when it is moved - fulfilled move		
						equipment.setAtrValue("Equipment_Status",CPEStatusTP.G.getCode());
						// The status G set above is committed only if the NRIS notification
						// succeeds. Otherwise it is rolled back.
						commit = callMovementService(orderAction,equipment);	
						
						return commit;				
					}
				}	
			}
			else 
			{
				log.error("EquipmentValidationSuccessfulAlg - Can not start transaction");
				oErrHolder.value = ErrorCode.errorCN;
			}
		}
		catch(Exception e) 
		{
			//Unexpected Exception
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			commit = false; 
		}
		finally 
		{
			// commit decides between commit and rollback. A failure to end the transaction is only
			// logged, and the returned value stays the same.
			errCode = started ? IlSession.endTransaction(commit) : ErrorCode.successCN;
			if(errCode!=ErrorCode.successCN) 
			{
				log.error("CPEActivatedAlg - Can not stop transaction");
				oErrHolder.value = ErrorCode.errorCN;
			}
		}
		return commit;
	}
	
	/**
	 * Method to call NRIS Movement Service
	 * Calls notifyNris Service to Update the DB with new Secondary Address and other details
	 * @param orderAction
	 * @param equipment
	 * @return true if the NRIS notification succeeded
	 */
	public boolean callMovementService(OmOrderAction orderAction, ApItem equipment) {
		
		// Sends the order unit id of the order action together with the equipment to NRIS. Returns
		// true only when the result is successCN.
		ErrorCode errCode;
		
		log.info("EquipmentValidationSuccessfulAlg - Calling NRIS Notification Service");	
		errCode = EquipmentHelper.notifyNRIS(orderAction.getOrderUnitIdVal(), equipment );
		
		if(errCode==ErrorCode.successCN)
		{
			log.info("EquipmentValidationSuccessfulAlg - NRIS Movement Service was completed successfully");
			return true;
		}
		else
		{
			log.error("EquipmentValidationSuccessfulAlg - An Error Occured during Calling NRIS Movement Service");	
			return false;
		}
	}

}
