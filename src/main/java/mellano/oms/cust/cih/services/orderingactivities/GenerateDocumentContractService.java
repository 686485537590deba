/*
 * Asks an external interface to generate a contract document for an order and returns the contract
 * ID. inputMapping checks the order ID, loads the order and creates the output with error code
 * "0". executeImpl collects the order's child order actions, keeps only provide, port-in,
 * change-ownership and replace-offer actions, and sends them through sendExternalRequest.
 * outputMapping sets the error code to "1" and copies the contract ID from the external response.
 * The order and output loaded in inputMapping are used by the later steps, so inputMapping must
 * run first.
 */
package mellano.oms.cust.cih.services.orderingactivities;

import mellano.epi.util.params.AnyObjectHolder;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.general.GenerateDocumentContractRequest;
import mellano.oms.cust.osact.general.GenerateDocumentContractResponse;
import mellano.oms.cust.osmediation.ExternalInterface;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderHolder;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.orderingactivities.lib.GenerateDocumentContractInput;
import com.mellano.cih.services.orderingactivities.lib.GenerateDocumentContractOutput;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GenerateDocumentContractService extends CihStatelessServiceBase {

	protected GenerateDocumentContractInput generateDocumentContractInput;
	protected GenerateDocumentContractOutput generateDocumentContractOutput;
	/**
	 * Raw status returned by the external interface, which executeImpl passes on to the caller.
	 */
	protected ErrorCode returnValue;
	protected GenerateDocumentContractRequest generateDocumentExternalRequest;
	protected GenerateDocumentContractResponse generateDocumentExternalResponse;
	
	
	/**
	 * The order loaded in inputMapping, whose child order actions executeImpl reads.
	 */
	OmOrderImpl omOrder;

	

	public void setGenerateDocumentContractInput(
			GenerateDocumentContractInput input) {
		this.generateDocumentContractInput = input;

	}

	public GenerateDocumentContractInput getGenerateDocumentContractInput() {
		return this.generateDocumentContractInput;
	}

	public void setGenerateDocumentContractOutput(
			GenerateDocumentContractOutput output) {
		this.generateDocumentContractOutput = output;
	}

	public GenerateDocumentContractOutput getGenerateDocumentContractOutput() {
		return generateDocumentContractOutput;
	}

	/**
	 * Rejects a null or exactly empty order ID; an ID made only of spaces passes this check.
	 */
	protected void inputMapping() throws CihBaseException {
		if (this.generateDocumentContractInput.getM_OrderIDX9() == null
				|| this.generateDocumentContractInput.getM_OrderIDX9().equals(
						"")) {
			throw new InvalidUsageException(
					"Input parameter Order ID can not be empty.");
		} else {
			generateDocumentContractOutput = new GenerateDocumentContractOutput();
			// Error code "0" is the starting value; outputMapping overwrites it with "1".
			generateDocumentContractOutput.setM_ErrorCodeX9("0");
			String orderID = getGenerateDocumentContractInput()
					.getM_OrderIDX9();
			OmOrderHolder orderHolder = new OmOrderHolder();
			OmOrder.getOrderByUnitId(orderID, true, orderHolder);

			// The lookup places the order in the holder, and it is cast to the implementation type
			// so its children can be listed.
			omOrder = (OmOrderImpl) orderHolder.value;
		}

	}

	@SuppressWarnings("unchecked")
	protected ErrorCode executeImpl() throws CihBaseException {
		ListSetHolder oOrderActions = new ListSetHolder();        

        omOrder.getAllChildren(oOrderActions, true);
        
        List<OmOrderAction> orderActions = oOrderActions.value;
        
        // Removing through the iterator filters the list in place without a
        // ConcurrentModificationException; an action that matches none of the four checks is
        // dropped, so a list of a provide action and one such action ends with only the provide
        // action.
        for (Iterator iter = orderActions.iterator(); iter.hasNext();) {
            OmOrderAction oa = (OmOrderAction)iter.next();
            ActionTypeTP.ActionType actType = oa.getorderTypeName();
            //keep only provide, port-in, change-ownership and replace-offer order actions
            if (OaNameGroup.getInstance().isProvideOA(actType) || OaNameGroup.getInstance().isPortInOA(actType)
            		|| OaNameGroup.getInstance().isChangeOwnershipOA(actType)
            		|| ActivityServicesImpl.getInst().isReplaceOfferOA((OmOrderActionImpl)oa)
            		) {

            } else {
                iter.remove();
            }
            
        }
        

		// Copied into an ArrayList because sendExternalRequest takes that type.
		ArrayList<OmOrderAction> orderActionsArrayList = new ArrayList<OmOrderAction>(orderActions);

		sendExternalRequest(orderActionsArrayList);

		// Returns the external interface's own status, not the errorCN or successCN that
		// sendExternalRequest maps it to.
		return this.returnValue;
	}

	/**
	 * init must run before mapProductTransformation; on any status other than successCN the
	 * response field is left unset, so outputMapping then returns a null contract ID.
	 */
	protected ErrorCode sendExternalRequest(
			ArrayList<OmOrderAction> orderActionsArrayList) {

		AnyObjectHolder out = new AnyObjectHolder();
		generateDocumentExternalRequest = (GenerateDocumentContractRequest)   Factory.CreateAnon(GenerateDocumentContractRequest.class);
		generateDocumentExternalRequest.init(orderActionsArrayList);
        //Make initialization of GenerateDocumentContractRequest object.
		generateDocumentExternalRequest.mapProductTransformation();
        //Make mapping product transformation of GenerateDocumentContractRequest.
		returnValue=ExternalInterface.getExternalInterface().generateDocumentContract(
		generateDocumentExternalRequest,     out);
               //Invoke the external interface to generate the document contract.
		
		if (returnValue != ErrorCode.successCN){
		    return ErrorCode.errorCN;
		}
           //If the response is in success mode, so we will return the     ExternalResponse
           generateDocumentExternalResponse = (GenerateDocumentContractResponse)out.getValue();

                    
			return ErrorCode.successCN;

	}

	/**
	 * The error code becomes "1" in every case, and the contract ID is null whenever no external
	 * response was stored.
	 */
	@Override
	protected Object outputMapping() throws CihBaseException {
		String contractID = null;
		if (null!=generateDocumentExternalResponse)
		{
			 contractID = generateDocumentExternalResponse.getContractId();
		}
		generateDocumentContractOutput.setM_ErrorCodeX9("1");
		generateDocumentContractOutput.setContractIDX9(contractID);
		return this.generateDocumentContractOutput;
	}

}
