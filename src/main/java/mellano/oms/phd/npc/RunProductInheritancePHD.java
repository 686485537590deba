/*
 * Finds the GLP products that may affect the main node, then hands inheritance and propagation to
 * GLPDeploymentServicesPHD using the inherited fields mainNode, activity, orderAction,
 * affectingProducts, glpComponents and inheritanceMode. The affecting-product lookup first tries
 * the node's own customer and then falls back to the customers of parent organization units in the
 * hierarchy. The mode that computeInheritanceMode stores in inheritanceMode is the value that
 * inherit and inheritFromICS pass along.
 */
package mellano.oms.phd.npc;

import mellano.oms.apcore.ApItem;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Ilinitializer;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.dynamic.DynServiceTypeTP;
import mellano.oms.npc.RunProductInheritance;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.pc.PcComponentDefinition;
import mellano.oms.phd.osmediation.MlCustomerPHD;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RunProductInheritancePHD extends RunProductInheritance
{

public List<ApItem> getAffectingGLPS()
    {
        List<String> customerIdsList = new ArrayList<String>();
        List<ApItem> affectingProducts = new ArrayList<ApItem>();
        ErrorCode status = null;
        List<ApItem> relevantAffectingProducts = new ArrayList<ApItem>();
        String customer = mainNode.getMlCustomer().getCustomerIdVal();
        customerIdsList.add(customer);
        // The first lookup uses only the main node's own customer ID, and a non-success status
        // returns whatever the list holds at that point.
        status = GLPDeploymentServicesPHD.getInstance().getPossibleAffectingGLPs(customerIdsList, affectingProducts);
        if (status != ErrorCode.successCN)
            return affectingProducts;

        // A hit on the node's own customer ends the search; otherwise the same list is reused by
        // the second lookup.
        if (affectingProducts != null && ! affectingProducts.isEmpty())
            return affectingProducts;
            
        // Clearing the ID list lets it collect the hierarchy's customer IDs instead of the node's
        // own.
        customerIdsList.clear();

        MlCustomerPHD mlcustomer = (MlCustomerPHD)mainNode.getMlCustomer();
        String actionCustomerId= activity.getorderActionRef().getOrderUnitIdVal();
        String orgId = GLPDeploymentServicesPHD.getInstance().getOrganizationIdByItemId(mainNode.getAPId());
        // When an organization ID is found for the item, the organization reached through
        // mainNode's customer is set to that ID and its type is cleared before the hierarchy
        // lookup reads it.
        if (orgId != null && mlcustomer.getOrganization() != null)
        {
            mlcustomer.getOrganization().setcustomerId(orgId);
            mlcustomer.getOrganization().setorganizationTypeVal(null);
        }
        GLPDeploymentServicesPHD.getInstance().getCustomersFromParentsOrgUnitsInHieararchy(mlcustomer, customerIdsList);

        status = GLPDeploymentServicesPHD.getInstance().getPossibleAffectingGLPs(customerIdsList, affectingProducts);
        if (status != ErrorCode.successCN)
            return affectingProducts;

        if (affectingProducts != null && ! affectingProducts.isEmpty())
        {
        	// Customers are tried in list order, and the first customer that owns at least one
        	// affecting product wins; for example, with customers [A, B] and products owned only
        	// by B, A adds nothing and B's products are returned.
        	for(Iterator it = customerIdsList.iterator(); it.hasNext();) 
        	{
        		customer = (String)it.next(); 
        		for(Iterator itr_comp = affectingProducts.iterator(); itr_comp.hasNext();)
        		{
        			ApItem component = (ApItem)itr_comp.next();
        			String customerId=component.getCustomerIdVal();
        			if(GLPDeploymentServicesPHD.getInstance().isSameOwner(customer, customerId))
        				relevantAffectingProducts.add(component);
        		}
        		if (!relevantAffectingProducts.isEmpty())
        		{
        			return relevantAffectingProducts;
        		}
        	}
        	// Null, not an empty list, means products were found but none matched any hierarchy
        	// customer as owner.
        	return null;
        }
        else
        {
            return affectingProducts;
        }
    }


public ErrorCode inherit()
{
    // Both inherit and inheritFromICS pass the same four inputs and differ only in calling the
    // inheritance or the propagation logic.
    return GLPDeploymentServicesPHD.getInstance().handleInheritanceLogic(mainNode, affectingProducts, glpComponents, inheritanceMode);
}

public ErrorCode inheritFromICS()
{
    return GLPDeploymentServicesPHD.getInstance().handlePropagationLogic(mainNode, affectingProducts, glpComponents, inheritanceMode);
}

//Override base class so we can add OrderAction Type support
protected InheritanceMode computeInheritanceMode()
{
	//No automatic inheritance for GLP components themselves
	if ((Ilinitializer.isProductInheritanceSupported()) &&
	       (((PcComponentDefinition)mainNode.getCatalogItem()).getServiceType() != DynServiceTypeTP.GLP))
	{
		ActionTypeTP.ActionType actionType = orderAction.getorderTypeName();
		// Change, provide, replace offer, receive ownership, reestablish and resume order actions
		// get full inheritance, and any other action type gets none.
		if((actionType == OmOrderAction.actionTypeChangeCN) ||
				(actionType == OmOrderAction.actionTypeProvideCN) ||			
				(actionType == OmOrderAction.actionTypeReplaceOfferCN) ||
				(actionType == OmOrderAction.actionTypeReceiveOwnershipCN) ||
				(actionType == OmOrderAction.actionTypeReestablishCN) ||
				(actionType == OmOrderAction.actionTypeResumeCN))
		{
			inheritanceMode = InheritanceMode.FULL;
		}
    	else
    	{
    		inheritanceMode = InheritanceMode.NONE;
    	}
	}
	else
	{
		// There is no inheritance when product inheritance is not supported or the main node's
		// catalog item is itself a GLP service.
		inheritanceMode = InheritanceMode.NONE;
	}
    return inheritanceMode;
}

}
