package mellano.oms.phd.osact.general;

import mellano.oms.apcore.ApItem;
import mellano.oms.infra.ErrorCode;
import mellano.oms.osact.general.AutoLaunchICSInheritaceInput;
import mellano.oms.osact.general.Propagation;
import mellano.oms.phd.npc.GLPDeploymentServicesPHD;

import java.util.Iterator;
import java.util.List;

public abstract class PropagationPHD extends Propagation  {
	
    /**
     * Performs the required rules processing and returns an ErrorCode
     * according to the result.
     * 
     * @param iGroupLevelProduct
     *            The GLP received for propagation
     * @param ioAffectedProducts
     *            The affected products that should receive the GLP characetristics
     * @return ErrorCode - the result of the processing.
     */
	public ErrorCode identifyPropagationAffectedProductIDs(
			ApItem iGroupLevelProduct, List ioAffectedProducts) {

        // Affected products are identified by the deployment services. Each entry must be an
        // AutoLaunchICSInheritaceInput, or the cast below fails.
        ErrorCode returnStatus = GLPDeploymentServicesPHD.getInstance().identifyPropagationAffectedProductIDs(iGroupLevelProduct, ioAffectedProducts);
        
        AutoLaunchICSInheritaceInput autoLaunchICSInheritaceInput;
        Iterator it = ioAffectedProducts.iterator();
        while (it.hasNext()) {
			autoLaunchICSInheritaceInput = (AutoLaunchICSInheritaceInput) it.next();
			// Every entry is stamped with the AP id of this order action's item, whatever status
			// the identification returned.
			autoLaunchICSInheritaceInput.setGlpApId(getOrderAction().getAPITEM_REL().getAPId());
		}
        
        return returnStatus;
		
	}

    

  
}
