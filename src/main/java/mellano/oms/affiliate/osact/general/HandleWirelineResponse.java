/*
 * An abstract external-interface activity that, when run, completes at once with success and
 * builds asynchronous subscriptions so that a response can be matched back to it. The static find
 * and create methods look up or create persisted instances by primary key through the data
 * manager, and the static run hands a parent step to the activity manager. createSubscribeMessages
 * asks getRelevantMainItems for the main item of each relevant order action and turns each one
 * into a subscribe input. Each input carries the item's order action id as correlation id, this
 * step's instance id as sender, and the message type constant. getItemDiffImplementorInstance
 * supplies an activation item diff, except for cancelled order actions.
 */
package mellano.oms.affiliate.osact.general;

import mellano.oms.apcore.ApItem;
import mellano.oms.osproduct.IItemDiff;

public abstract class HandleWirelineResponse extends mellano.oms.osact.general.AbstractExternalInterfaceActivity
{
	/**
	 * Name of the primary key attribute used for this activity type.
	 */
	public static final String atch$HandleWirelineResponse$PrimaryKey = "ObjName";

	/**
	 * Message type returned by getMessageType and set on every subscribe input built in
	 * createSubscribeMessages.
	 */
	public static final String msgTypeCN = "HandleWirelineResponseMessage";

	/**
	 * Looks up the instance stored under oPrim through the shared data manager and casts the
	 * result to IlEntity.
	 */
	public static mellano.oms.infra.IlEntity find(String oPrim)
	{
		return (mellano.oms.infra.IlEntity)
				mellano.epi.datamanager.DataManagerFactory.get().findByPrimaryKey(HandleWirelineResponse.class, oPrim);
	}


	/**
	 * Creates a new persisted instance under the key oPrim; the data manager's exception is passed
	 * on to the caller.
	 */
	public static mellano.oms.infra.IlEntity create(String oPrim)
			throws mellano.epi.datamanager.DataManagerException
	{
		return (mellano.oms.infra.IlEntity)
				mellano.epi.datamanager.DataManagerFactory.get().create(HandleWirelineResponse.class, oPrim);
	}


	/**
	 * Passes the parent step to the activity manager singleton, which runs the activity.
	 */
	public static void run(mellano.bpm.StepInst oParent)
	{
		mellano.ofc.process.ActivityManager.getInstance().runActivity(oParent);
	}


	/**
	 * Sets the status to Success and the completion flag to true on every call, and returns
	 * successCN, so this activity never stays open after run.
	 */
	@Override
	public mellano.oms.infra.ErrorCode run(
		mellano.epi.util.params.BooleanHolder oCompleteActivityH,
		mellano.oms.infra.domains.ActivityCompletionStatusHolder oCompletionStatusH)
	{
		oCompletionStatusH.value = mellano.oms.infra.domains.ActivityCompletionStatusTP.Success;
		oCompleteActivityH.value = true;
		return mellano.oms.infra.ErrorCode.successCN;
	}
	

	// Sets the wireline attributes on the product when a technician fulfillment option is chosen
	private void setWirelineAttributesforTechnicianFO()
	{
		// Reads the order action and its product; the casts assume the customer implementations.
		mellano.oms.cust.oem.OmOrderActionImpl oa = (mellano.oms.cust.oem.OmOrderActionImpl) getOrderAction();
		mellano.oms.cust.osproduct.ApTechImpl  apItem = (mellano.oms.cust.osproduct.ApTechImpl)oa.getAPITEM_RELVal();

		if(null != apItem
				&& oa.isWirelineServiceType())
		{
			// Maps AP ids to fulfillment option codes for the wireline order action; only the
			// values are checked below.
			java.util.Map<String,String> equipmentFOWithApId =
			 mellano.oms.cust.osact.general.ActivityServicesImpl.getInst().getFulfillmentOptionForWirelineOAs(oa);
			// A technician option is present when any value in the map equals the TECH code. An
			// empty map gives false, so no attributes are set.
			boolean isTechFO = !equipmentFOWithApId.isEmpty() &&
					equipmentFOWithApId.containsValue(mellano.oms.cust.infra.domains.dynamic.FulfillmentOptionsTP.TECH.getCode());
			if(isTechFO){
			// The plan type comes from the "Plan Type" dynamic billing property of the offer's
			// catalog item and is passed with the product to setWirelineAttributes.
			String planType = apItem.getOffer().getCATALOG_ITEM().getDynBillPropValueByName("Plan Type");
			mellano.oms.cust.infra.UtilsImpl.setWirelineAttributes(apItem,planType);}
		}
	}

	/**
	 * Returns success without calling any external system.
	 */
	protected mellano.oms.infra.ErrorCode invokeInterface() {
		return mellano.oms.infra.ErrorCode.successCN;
	}

	/**
	 * Builds one subscribe input per relevant main item, keeping the order of
	 * getRelevantMainItems. If there are no items, an empty list is returned.
	 */
	protected java.util.List<mellano.ofc.async.lib.SubscribeInput> createSubscribeMessages() {
		
		java.util.List<mellano.ofc.async.lib.SubscribeInput> SubscribeInputList = new java.util.ArrayList <mellano.ofc.async.lib.SubscribeInput>();
		
		java.util.List<ApItem> apItems = getRelevantMainItems();
		
		if(!apItems.isEmpty() && apItems!=null){
			for (ApItem currentApItem : apItems) {
				mellano.ofc.async.lib.SubscribeInput subscInput = createAndInitSubscribeMessageInput(currentApItem);              
				subscInput.setMsgType(getMessageType());
				SubscribeInputList.add(subscInput);
			}	
		}
		return SubscribeInputList;
	}

    /**
     * Takes the main item of the product of each order action from getRelevantOAs, one entry per
     * order action.
     */
    protected java.util.List<ApItem> getRelevantMainItems() {

		java.util.List<ApItem> relevantMainItems = new java.util.ArrayList<ApItem>();
		java.util.List<mellano.oms.oem.OmOrderAction> relevantOAs = getRelevantOAs();

		for (mellano.oms.oem.OmOrderAction currentOrderAction : relevantOAs) {
			relevantMainItems.add(currentOrderAction.getAPITEM_RELVal().getMainItem());
		}
		return relevantMainItems;
    }

	public mellano.ofc.async.lib.SubscribeInput createAndInitSubscribeMessageInput(ApItem apItem) {

		// Creates the input through the factory. The correlation id is the item's order action id
		// and the sender is this step instance, with the Sender role.
		mellano.ofc.async.lib.SubscribeInput subscInput = (mellano.ofc.async.lib.SubscribeInput) mellano.oms.infra.Factory.CreateAnon(mellano.ofc.async.lib.SubscribeInput.class);
		subscInput.setCorrelationId(apItem.getOrderActionIdVal());
		subscInput.setSenderId(this.getStepInstanceIdVal());
		subscInput.setRole(mellano.ofc.async.lib.SubsriptionRole.Sender);               
		return subscInput;
	}

    /**
     * Supplies the message type that createSubscribeMessages sets on each input.
     */
    public String getMessageType() {
    	return msgTypeCN;
	}

    /**
     * Returns null for a cancelled order action; otherwise it returns a new ItemDiff_Activation
     * built by the factory.
     */
    protected IItemDiff getItemDiffImplementorInstance(mellano.oms.oem.OmOrderAction orderAction){
	
    if(orderAction.isCancel() == mellano.oms.infra.domains.BooleanValTP.TRUE)
        return null;
   
    IItemDiff itemDiffInstance = (IItemDiff)mellano.oms.infra.Factory.CreateAnon(mellano.oms.phd.osproduct.ItemDiff_Activation.class);
    
    return itemDiffInstance;
	}

}
