/*
 * Runs compatibility rules recursively over a component node as an inner service. Callers set the
 * stage, activity name, roles, item types and node through the setters before execution.
 * executeImpl rejects the run if any of the four checked parameters is missing. Otherwise it
 * builds rule parameters from the activity, stage, node customer and session user, and hands them
 * to RuleServices. Findings land in a fresh ProductResult, which getResult exposes afterwards.
 */
package mellano.oms.phd.npc;

import mellano.oms.apcore.rule_services.rules.RuleServices;
import mellano.oms.apcore.rule_services.rules.RulesParameters;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.RoleTP;
import mellano.oms.infra.domains.ValidationStageTP;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.npc.NPCNode;
import mellano.oms.omsinterface.ProductResult;
import mellano.oms.pc.Relation;

import java.util.ArrayList;
import java.util.List;

public class CheckRulesForComponents extends InnerServiceBase {
    /**
     * Must be set before execution. It is not among the checked parameters, yet its customer is
     * read unconditionally.
     */
    protected NPCComponentNodePHD compNode;
	protected ValidationStageTP.ValidationStage validationStage = null;
	protected ProductResult result;
	protected String activityName = null;
	/**
	 * Passed straight to the rule call; it defaults to true when the setter is never used.
	 */
	protected boolean retrieveTemopraryNodes = true;
    protected List<NPCComponentNode> tmpNodes;
    protected List<RoleTP.Role> relationRoles = null;
    protected List<CatalogItemTypeTP.CatalogItemType> itemTypes = null;
    
    
    public void setValidationStage(ValidationStageTP.ValidationStage validationStage) {
    	this.validationStage = validationStage;
    }
    
    /**
     * Stays null until a run passes parameter validation.
     */
    public ProductResult getResult() {
    	return result;
    }

    public void setActivityName(String activityName) {
		this.activityName = activityName;
	}
    	
    public void setCompNode(NPCComponentNodePHD compNode) {
		this.compNode = compNode;
	}

    public void setRelationRoles(List<RoleTP.Role> relationRoles) {
    	this.relationRoles = relationRoles;
    }

    public void setItemTypes(List<CatalogItemTypeTP.CatalogItemType> itemTypes) {
		this.itemTypes = itemTypes;
	}    
	
    public void setRetrieveTemopraryNodes(boolean retrieveTemopraryNodes) {
		this.retrieveTemopraryNodes = retrieveTemopraryNodes;
	}

	@Override
	protected ErrorCode executeImpl() {
    	
		// Returns errorCN without building parameters or touching result.
		if (!checkServiceParametes())
			return ErrorCode.errorCN;
		
		RulesParameters rulesParam = RulesParameters.createRulesParameters(activityName, validationStage);
		rulesParam.setCustomerId(compNode.getCustomer().getCustomerId());
		rulesParam.setCustomer(compNode.getCustomer());
		rulesParam.setUserId(IlSession.getSession().getUserId());

		// An empty list, so the rule call receives no association types.
		List<AssociationTypeTP.AssociationType> associationTypes = new ArrayList<AssociationTypeTP.AssociationType>();
		
		
		// A new result each run, so findings from an earlier execution are not carried over.
		result = new ProductResult();
		//activate rules of type compatibility on  the component node
		ErrorCode status = RuleServices.activateCompatibilityRulesRecursivelyFilterByGUIFormName(compNode, itemTypes, relationRoles, associationTypes, retrieveTemopraryNodes, result, rulesParam);
		
		
		return status;
	}
	protected String getRelationToParentHook(Relation iRelation){
        return iRelation.getRelationIdVal();
    }	
	protected String getRelationToParentHook(NPCNode iCmpNode){
        return iCmpNode.getRelationToParent().getRelationIdVal();
    }
	
	/**
	 * True only when the stage, activity name, roles and item types are all non-null. Empty lists
	 * still pass.
	 */
	private boolean checkServiceParametes() {
		if( validationStage == null
				|| activityName == null
				|| relationRoles == null
				|| itemTypes == null
				)
			return false;
		return true;
	}
}
