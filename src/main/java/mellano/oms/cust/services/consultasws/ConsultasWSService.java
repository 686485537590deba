/*
 * Gathers equipment records from an order's product node tree, sends the identifier of the first
 * one to an external individual-query web service, and keeps the response. executeImpl drives the
 * flow: when no equipment list was supplied, npcEquipmentToConsultBERR collects equipment from the
 * main node and its previous version, plus SIM components when the order action type requires it.
 * Each component list contributes at most a main equipment entry and a temporary equipment entry.
 * mOrderAction and consultaIndividual must be set before execution, and so must mMainNode when no
 * list is supplied, because the code dereferences them without checks.
 */
package mellano.oms.cust.services.consultasws;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.aif.consumer.Equipment;
import mellano.oms.cust.apcore.OaNameGroupPHDImpl;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.npc.NPCComponentNodeImpl;
import mellano.oms.cust.npc.NPCMainNodeImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osmediation.ExternalInterface;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActionTypeTP;

import cl.clarochile.aplicaciones.berr.webservices.ConsultaIndividual;
import cl.clarochile.aplicaciones.berr.webservices.ConsultaIndividualResponse;
import cl.clarochile.aplicaciones.berr.webservices.ConsultaIndividualTO;

import java.util.ArrayList;
import java.util.List;

public class ConsultasWSService extends InnerServiceBase
{
	/**
	 * One logger shared by all instances of the service.
	 */
	protected static final Log log								= LogManagerFactory.get().find(ConsultasWSService.class);
	
	/**
	 * Must be supplied by the caller: populateConsultasWSServiceRequest writes the request data
	 * into this object rather than creating it.
	 */
	protected ConsultaIndividual consultaIndividual; 
	
	/**
	 * Overwritten only when executeImpl actually calls the service; otherwise it keeps whatever
	 * value it already had.
	 */
	protected ConsultaIndividualResponse consultaIndividualResponse;
	protected OmOrderActionImpl mOrderAction;
	/**
	 * When null at execution it is built from the nodes; a list set from outside, even an empty
	 * one, is used as it is.
	 */
	protected List<Equipment> mEquipmentList;
	protected NPCMainNodeImpl mMainNode;
	
	public NPCMainNodeImpl getmMainNode() {
		return mMainNode;
	}

	public void setmMainNode(NPCMainNodeImpl mMainNode) {
		this.mMainNode = mMainNode;
	}

	/**
	 * @return the consultaIndividual
	 */
	public ConsultaIndividual getConsultaIndividual() {
		return consultaIndividual;
	}

	/**
	 * @param consultaIndividual the consultaIndividual to set
	 */
	public void setConsultaIndividual(ConsultaIndividual consultaIndividual) {
		this.consultaIndividual = consultaIndividual;
	}

	/**
	 * @return the consultaIndividualResponse
	 */
	public ConsultaIndividualResponse getConsultaIndividualResponse() {
		return consultaIndividualResponse;
	}

	/**
	 * @param consultaIndividualResponse the consultaIndividualResponse to set
	 */
	public void setConsultaIndividualResponse(ConsultaIndividualResponse consultaIndividualResponse) {
		this.consultaIndividualResponse = consultaIndividualResponse;
	}
	
	
	

	/**
	 * @return the mOrderAction
	 */
	public OmOrderActionImpl getmOrderAction() {
		return mOrderAction;
	}


	/**
	 * @param mOrderAction the mOrderAction to set
	 */
	public void setmOrderAction(OmOrderActionImpl mOrderAction) {
		this.mOrderAction = mOrderAction;
	}


	/**
	 * @return the mEquipmentList
	 */
	public List<Equipment> getmEquipmentList() {
		return mEquipmentList;
	}


	/**
	 * @param mEquipmentList the mEquipmentList to set
	 */
	public void setmEquipmentList(List<Equipment> mEquipmentList) {
		this.mEquipmentList = mEquipmentList;
	}


	protected ErrorCode executeImpl()
	{
		log.info("===> Enter ConsultWSService ==> executeImpl() ");
		// Returned unchanged when there is nothing to query, so an empty equipment list counts as
		// success.
		ErrorCode errorCode								= ErrorCode.successCN;
		
		if(mEquipmentList==null) {
			mEquipmentList = npcEquipmentToConsultBERR();
		}
	
		if (Utils.isNotEmpty(mEquipmentList)) {			
			populateConsultasWSServiceRequest(mEquipmentList); 
			ObjectHolder out = new ObjectHolder();
			// The service fills the holder as an output parameter; its error code is returned as
			// is, and the response is read from the holder whatever that code is.
			errorCode = ExternalInterface.getExternalInterface().consultasWS(consultaIndividual, out);
			consultaIndividualResponse= (ConsultaIndividualResponse)out.value;
		}
		return errorCode;
	}
	
	/**
	 * The order of additions matters because only the first element is queried: main equipment,
	 * previous-version equipment, then main and previous SIM. For example, if the main node yields
	 * equipment A plus temporary T and the previous version yields B, the list is [A, T, B] and
	 * A's identifier is sent.
	 */
	private List<Equipment> npcEquipmentToConsultBERR() {
		List<Equipment> eqpList = new ArrayList<Equipment>();
		List<RuleAuxMethodsInterface> listRuleAuxMethodsInterface = null;
		//main npc
		listRuleAuxMethodsInterface = EPCDependentServices.getInstance().retrieveEquipmentComponents(mMainNode);
		
		createEquipmentInformationForValidation(eqpList, listRuleAuxMethodsInterface);
		
		// get prev equipment node
		RuleAuxMethodsInterfaceImpl prevVer = null;
		// The previous version is looked up only when the main node has an item value; otherwise
		// prevVer stays null and its equipment is skipped.
		if(mMainNode.getItemVal()!=null) {
			prevVer = (RuleAuxMethodsInterfaceImpl) mMainNode.getItemVal().getPreviousItem();
		}
		
		if (prevVer != null) {
			listRuleAuxMethodsInterface = EPCDependentServices.getInstance().retrieveEquipmentComponents(prevVer);
			createEquipmentInformationForValidation(eqpList, listRuleAuxMethodsInterface);
		}
		
		ActionTypeTP.ActionType orderActionType = mOrderAction.getOrderTypeNameVal();
		
		// SIM components are added only for the action types that the name-group configuration
		// marks as needing validation of existing equipment.
		if( OaNameGroupPHDImpl.getInst().isNPCValidateExistingEquipsRequired(orderActionType) ) {
			//main npc
			listRuleAuxMethodsInterface = EPCDependentServices.getInstance().retrieveSimComponents(mMainNode);
			createEquipmentInformationForValidation(eqpList, listRuleAuxMethodsInterface);
		
			// get prev sim node
			listRuleAuxMethodsInterface = EPCDependentServices.getInstance().retrieveSimComponents(prevVer);
			
			createEquipmentInformationForValidation(eqpList, listRuleAuxMethodsInterface);
		}
		return eqpList;
	}
	
	private void createEquipmentInformationForValidation(List<Equipment> eqpList, List<RuleAuxMethodsInterface> listRuleAuxMethodsInterface) {
		// Only the first component of the list is used and the rest are ignored; an empty list
		// adds nothing.
		if (!listRuleAuxMethodsInterface.isEmpty()) {
			
			RuleAuxMethodsInterfaceImpl equipNode = (RuleAuxMethodsInterfaceImpl) listRuleAuxMethodsInterface.get(0);
			
			if (equipNode != null) {
				// The main equipment entry is added only when the equipment service approves the
				// node; the temporary equipment check below runs either way.
				if (EPCDependentServices.getInstance().shouldCreateEquipmentElementForValidateEquipment(equipNode)) {
					
					Equipment equipment = (Equipment) Factory.CreateAnon(Equipment.class);
					equipment.initEquipmentElementWithNPCComponentNode(equipNode, mOrderAction);
					eqpList.add(equipment);
					
				}
				
				Equipment tempEquipment = null;
				
				tempEquipment = getTempEquipmentToValidate(equipNode);
				
                if (tempEquipment != null) {
                    eqpList.add(tempEquipment);
                }
			}

				
		}
	}
	
	/**
     * 
     * @param equipNode
     * @return Equipment
     */
    protected Equipment getTempEquipmentToValidate(RuleAuxMethodsInterfaceImpl equipNode) {
        
    	Equipment tempEquipment = null; 

        EPCDependentServices equipServices = EPCDependentServices.getInstance();
        // Looks up the temporary equipment components under the given node; only the first one is
        // used.
        List<RuleAuxMethodsInterface> listRuleAuxMethodsInterface = equipServices.retrieveTempEquipmentComponents(equipNode);

        if (!listRuleAuxMethodsInterface.isEmpty()) {
            NPCComponentNodeImpl tempEquipNode = (NPCComponentNodeImpl)listRuleAuxMethodsInterface.get(0);
            listRuleAuxMethodsInterface.clear();
            if (tempEquipNode != null && EPCDependentServices.getInstance().shouldCreateTempEquipmentElement(tempEquipNode)) {
                tempEquipment = (Equipment) Factory.CreateAnon(Equipment.class);
                tempEquipment.initTempEquipmentElementWithNPCComponentNode(tempEquipNode);

                // The type is fixed to "HNDST", while the reason code and action type code are
                // copied from the current order action; null is returned when no component exists
                // or it is not approved.
                tempEquipment.setMEquipmentType("HNDST");

                tempEquipment.setMReasonCode(mOrderAction.getreasonId());
                tempEquipment.setMOrderActionType(mOrderAction.getOrderTypeNameVal().getCode());
            }
        }

        return tempEquipment;
    }
	
	private void populateConsultasWSServiceRequest(List<Equipment> equipmentList)
	{		
		// Only the first equipment's identifier is sent as the IMEI, with the system fixed to
		// "ONE"; this replaces any earlier request data on the shared consultaIndividual.
		// executeImpl guarantees a non-empty list.
		ConsultaIndividualTO consultaIndividualTO = new ConsultaIndividualTO();
		consultaIndividualTO.setImei(equipmentList.get(0).getMEquipmentIdentifier());
		consultaIndividualTO.setSistema("ONE");	
		consultaIndividual.setDatosPeticion(consultaIndividualTO);
	}
}
