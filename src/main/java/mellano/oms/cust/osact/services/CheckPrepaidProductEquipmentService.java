/*
 * Validates the equipment components of a prepaid offer as an inner service. executeImpl reads the
 * offer's Equipment SKU billing property, then checks each equipment component under the main
 * node. Offers without a usable SKU are treated as SIM-only, where only leased existing equipment
 * is rejected. Offers with a SKU require every component's acquisition type to be purchase. The
 * codes from all components are merged into the most severe one.
 */
package mellano.oms.cust.osact.services;

import mellano.oms.apcore.ApController;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.AcquisitionTypeTP;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.infra.Utils;

import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

public class CheckPrepaidProductEquipmentService extends InnerServiceBase
{
    

    
    protected RuleAuxMethodsInterfaceImpl mainNode;
    
	
	/**
	 * @return the mainNode
	 */
	public RuleAuxMethodsInterfaceImpl getMainNode()
	{
		return mainNode;
	}
	/**
	 * @param mainNode the mainNode to set
	 */
	public void setMainNode(RuleAuxMethodsInterfaceImpl mainNode)
	{
		this.mainNode = mainNode;
	}
	@Override
    protected ErrorCode executeImpl()
    {
        String equipSKU;
        ErrorCode retCode = ErrorCode.successCN;
        ErrorCode errorCode = ErrorCode.successCN;
        // Without a main node nothing is checked, and success is returned.
        if (mainNode != null)
        {
            equipSKU  = mainNode.getPcOffer().getDynBillPropValueByName("Equipment SKU");
            String acquisitionType = null;
            
            EPCDependentServices equipService = EPCDependentServices.getInstance();
            List<RuleAuxMethodsInterface> equipments = 
                equipService.retrieveEquipmentComponents(mainNode);
            
            for (RuleAuxMethodsInterface attr : equipments) {
                RuleAuxMethodsInterface equipmentComp = attr;
                
                acquisitionType = (String) equipmentComp.getAttribute("Acquisition_Type");
                // A SKU that is empty, 00000000 or unknown sends the component to the SIM-only
                // check. Because the SKU is the same for every component, all components take the
                // same branch.
                if (!Utils.isNotEmpty(equipSKU) || ("00000000".equals(equipSKU)) || ("unknown".equals(equipSKU)))
                {
                    errorCode = checkPrepaidSimOnlyOffer(equipmentComp);
                    // Keeps the worse of the running result and this component's code, so one
                    // failing component leaves the whole result in error even when later
                    // components pass.
                    retCode =  ApController.computeMostSevereSeverity(retCode, errorCode);
                    continue;
                } else if (!(acquisitionType.equals(AcquisitionTypeTP.PURCHASE.getCode())))//Buy
                {
                    errorCode = UtilsImpl.logErrorMessage(MsgImpl.KitOfferEquipNotPurchased, null);
                    retCode =  ApController.computeMostSevereSeverity(retCode, errorCode);
                }
            }
        }
        return retCode;
    }
    protected ErrorCode checkPrepaidSimOnlyOffer(RuleAuxMethodsInterface equipmentComp) {
        ErrorCode errorCode = ErrorCode.successCN;
        // Only existing items are checked here: a new component passes even when leased.
        if (!equipmentComp.isNewItem() && equipmentComp.getAttribute("Acquisition_Type").equals(AcquisitionTypeTP.LEASING.getCode())) 
        {
            errorCode = UtilsImpl.logErrorMessage(MsgImpl.SimOfferOldEquipLeased, null);
        }
        return errorCode;
    }
 

}
