/*
 * Runs rule checks on components newly added to a product configuration, chosen by their temporary
 * IDs, and returns one feedback entry per ID. inputMapping copies the confirmation flag,
 * implemented products, temporary IDs and validation stage from the input, then calls the base
 * mapping. executeImpl searches the first main node's tree for each ID and runs
 * CheckRulesForComponents on each match. outputMapping lets the base build its feedback, then
 * takes each matched component out of the first product's child tree. The temporary IDs drive both
 * of the later steps.
 */
package mellano.oms.phd.cih.services.orderingactivities;

import mellano.oms.cih.services.orderingactivities.AbstractProductConfigurationService;
import mellano.oms.cust.npc.NPCComponentNodeImpl;
import mellano.oms.cust.npc.NPCMainNodeImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.RoleTP;
import mellano.oms.infra.domains.ValidationStageTP;
import mellano.oms.npc.NPCNode;
import mellano.oms.phd.infra.domains.ValidationStageTPPHD;
import mellano.oms.phd.npc.CheckRulesForComponents;

import com.mellano.cih.common.core.MaskInfo;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.common.datatypes.ValidationFeedback;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProductFeedback;
import com.mellano.cih.services.orderingactivities.lib.RunInitRulesOnNewNPCCompInput;
import com.mellano.cih.services.orderingactivities.lib.RunInitRulesOnNewNPCCompOutput;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RunInitRulesOnNewNPCCompService extends AbstractProductConfigurationService
{
	/**
	 * Never null once setTempCompId has run, because a null input becomes an empty array. Both
	 * loops then run zero times and the output array is empty.
	 */
	private String tempCompId[];
	protected  String validationStage ;
	private RunInitRulesOnNewNPCCompInput input;
	private OrderingContext orderingcontext;
	private MaskInfo maskInfo;
	private RunInitRulesOnNewNPCCompOutput output;



	public String getValidationStage()
	{
		return validationStage;
	}

	public void setValidationStage(String validationStage)
	{
		this.validationStage = validationStage;
	}

	public void setRunInitRulesOnNewNPCCompInput(RunInitRulesOnNewNPCCompInput iRunInitRulesOnNewNPCCompInput)
	{
		this.input = iRunInitRulesOnNewNPCCompInput;
	}

	public RunInitRulesOnNewNPCCompInput getRunInitRulesOnNewNPCCompInput()
	{
		return input;
	}
	
	public void setRunInitRulesOnNewNPCCompOutput(RunInitRulesOnNewNPCCompOutput iRunInitRulesOnNewNPCCompOutput)
	{
		this.output = iRunInitRulesOnNewNPCCompOutput;
	}

	public RunInitRulesOnNewNPCCompOutput getRunInitRulesOnNewNPCCompOutput()
	{
		return output;
	}

	public MaskInfo getMaskInfo() {
		return maskInfo;
	}

	public void setMaskInfo(MaskInfo maskInfo) {
		this.maskInfo = maskInfo;
	}

	public OrderingContext getOrderingcontext() {
		return orderingcontext;
	}

	public void setOrderingcontext(OrderingContext orderingcontext) {
		this.orderingcontext = orderingcontext;
	}

	/**
	 * Stores a copy, so later changes to the caller's array do not change the IDs used here.
	 */
	public void setTempCompId(String tempId[]){
		if ( tempId ==null){
			this.tempCompId = new String[0];
		}else{
		this.tempCompId = Arrays.copyOf(tempId,tempId.length);
		}
	}

	@Override
	protected void inputMapping() throws CihBaseException
	{
			setClientConfirmed(input.isConfirmationChecksApprovedX3());
			setImplementedProducts(input.getImplementedProductsInputX3());
			setTempCompId(input.getTemporaryComponentIdX3());
			setValidationStage(input.getValidationStageX3());
			super.inputMapping();
	}

	protected ErrorCode executeImpl() throws CihBaseException
	{
		ErrorCode status = ErrorCode.successCN;
		// The stage code is read from the input again, not from the validationStage field, and the
		// local variable below shadows that field.
		String stageCode =input.getValidationStageX3();
		List<NPCNode> ComponentList = null;
		// Only the first main node is used, so it must exist. Its children, activity name and
		// relation roles feed every rule check.
		ComponentList = ((NPCMainNodeImpl) this.mainNodesList.get(0)).getChildren();
		String formName = ( (NPCMainNodeImpl) this.mainNodesList.get(0)).getActivityName();
		// Rules are checked only for catalog items of type CO.
		List<CatalogItemTypeTP.CatalogItemType> itemTypes = new ArrayList<>();
		itemTypes.add(CatalogItemTypeTP.CO);
		List<RoleTP.Role> iRelationRoles = ( (NPCMainNodeImpl)mainNodesList.get(0)).getRelationRoles();
		ValidationStageTP.ValidationStage validationStage  = (ValidationStageTP.ValidationStage)ValidationStageTPPHD.findByCode(ValidationStageTP.ValidationStage.class, stageCode);
		// IDs are handled in input order, and an ID with no matching component is skipped without
		// touching the status.
		for(int i=0;i<tempCompId.length;i++){
			String tempId = tempCompId[i];
			NPCComponentNodeImpl component = getChildComponentwithTempId(ComponentList, tempId);
			if(component!=null){
				CheckRulesForComponents checkRulesForComponents = new CheckRulesForComponents();
				checkRulesForComponents.setActivityName(formName);
				checkRulesForComponents.setCompNode(component);
				checkRulesForComponents.setRelationRoles(iRelationRoles);
				checkRulesForComponents.setValidationStage(validationStage);
				checkRulesForComponents.setItemTypes(itemTypes);
				// The code of the first component whose rules fail is kept. With no match, or
				// no failure, the result is successCN.
				ErrorCode compStatus = checkRulesForComponents.execute();
				if(ErrorCode.successCN.equals(status))
					status = compStatus;
			}					
		}
		return status;
	}	
	
	//Getting child component with temp id from MainNodes List
	private NPCComponentNodeImpl getChildComponentwithTempId(List<NPCNode> componentList, String tempId) {
		// Depth-first search in list order that returns the first component whose temporary ID
		// equals tempId, or null. Nodes that are not NPCComponentNodeImpl are skipped together
		// with their subtrees. Each component visited must carry a non-null temporary ID, because
		// equals is called on it.
		NPCComponentNodeImpl childComponent =null;
		for(int j=0;j<componentList.size();j++){
			Object node = componentList.get(j);
			if(node instanceof NPCComponentNodeImpl){
				NPCComponentNodeImpl component  = (NPCComponentNodeImpl)node;
				if(component.getTemporaryID().equals(tempId)){
					childComponent = component;
					break;
				}else if(component.getChildren()!=null)
					childComponent = getChildComponentwithTempId(component.getChildren(), tempId);
			}
			// Stops as soon as a recursive call finds a match, so a match deep under an earlier
			// sibling wins over any later sibling.
			if(childComponent!=null)
				break;
		}
		return childComponent;
	}

	@Override
	protected Object outputMapping() throws CihBaseException
	{
		// A fresh output object is made on each call. getImplementedProductFeedbacks is read only
		// after super.outputMapping has run, and its first entry must exist.
		output = new RunInitRulesOnNewNPCCompOutput();
		super.outputMapping();
		ImplementedProductFeedback[] runInitResponseProductFeedback = new ImplementedProductFeedback[tempCompId.length];
		// Only the first feedback is used, and its validation feedback object is shared by every
		// entry built below.
		ImplementedProductFeedback 	superImplementedProductFeedback= getImplementedProductFeedbacks()[0];
		ValidationFeedback validationFeedback = superImplementedProductFeedback.getValidationFeedback();
		ImplementedProduct[] childImplementedProduct = superImplementedProductFeedback.getImplementedProduct().getChildImplementedProducts();
		
		// Entries follow tempCompId order. Example: IDs [T1, T2] with only T1 found give two
		// entries; the second has a null product but the same validation feedback.
		for(int i=0;i<tempCompId.length;i++){
			String tempId = tempCompId[i];
			ImplementedProductFeedback implementedProductFeedbackNew = new ImplementedProductFeedback();
			ImplementedProduct updatedComponent = getImplementedProductWithTempId(childImplementedProduct, tempId);
			if(updatedComponent!=null)
			{
				// Both parent links are cleared on the very object held in the base feedback tree,
				// so the returned component carries no link back to its parent.
				updatedComponent.getAvailableProduct().setParent(null);
				updatedComponent.setParentImplementedProduct(null);
			}
			implementedProductFeedbackNew.setImplementedProduct(updatedComponent);
			implementedProductFeedbackNew.setValidationFeedback(validationFeedback);
			runInitResponseProductFeedback[i] = implementedProductFeedbackNew;	
		}
		output.setImplementedProductFeedbackOutputX3(runInitResponseProductFeedback);
		return output;
	}
	
	//Getting child ImplementedProduct with temp id from ImplementedProducts List
	private ImplementedProduct getImplementedProductWithTempId(ImplementedProduct[] childImplementedProductList, String tempId) {
		// Same depth-first search as getChildComponentwithTempId, but over every child product
		// with no type filter. Returns null when no product carries tempId.
		ImplementedProduct childNode = null;
		for(int j=0;j<childImplementedProductList.length;j++){
			ImplementedProduct node = childImplementedProductList[j];
			if(node.getTemporaryID().equals(tempId)){
				childNode = node;
				break;
			}else if(node.getChildImplementedProducts()!=null)
				childNode = getImplementedProductWithTempId(node.getChildImplementedProducts(),tempId);

			if(childNode!=null)
				break;
		}
		return childNode;
	}
}
