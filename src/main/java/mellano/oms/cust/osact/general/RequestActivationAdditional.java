/*
 * Activation-request activity that builds a request context and sends it to the fulfillment
 * interface's processActivationOrder, then returns whatever handleAcknowledgment makes of the
 * reply. When ActivityServicesImpl says the cease part should be reverted, the context uses sub
 * type RE with the order action's current item. Otherwise it uses sub type CE with that item's
 * previous item. The reason ID comes from the order action in both cases.
 */
package mellano.oms.cust.osact.general;

import mellano.bpm.StepInst;
import mellano.ofc.process.ActivityManager;
import mellano.oms.apcore.ApItem;
import mellano.oms.connector.ApplicationSecurityException;
import mellano.oms.connector.OperationException;
import mellano.oms.cust.aamintegration.builder.RequestBuilderContextImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.phd.aamintegration.builder.RequestBuilderContext;
import mellano.oms.phd.aif.consumer.ProcessActivationOrderConsumerOutput;
import mellano.oms.phd.osmediation.AAMInterface;

public abstract class RequestActivationAdditional extends RequestActivationImpl {

	public final static String subTypeAdditionalCN = "CE";
	public final static String subTypeForCancelCN = "RE";
	
	@Override
	protected ErrorCode invokeAAMInterface() throws ApplicationSecurityException, OperationException {
		
		RequestBuilderContextImpl context = null ;
		boolean revertCease = ActivityServicesImpl.getInst().isToRevertCeasePartOfActivation(getorderActionRef());
		if (revertCease){
			context =  	(RequestBuilderContextImpl)RequestBuilderContext.create(getmSubTypeForCancel(), getmReason(),getOrderAction().getAPITEM_RELVal(), getorderActionRef());
		}	
		else{
			context = (RequestBuilderContextImpl)RequestBuilderContext.create(getmSubType(), getmReason(),getmApMainItem(), getorderActionRef()	);
		}
			
		
		ProcessActivationOrderConsumerOutput acknowledgment = AAMInterface.getFulfillmentInterface().processActivationOrder(context);
		return handleAcknowledgment(acknowledgment);
	}
    
	/**
	 * Protected, unlike getmSubType, so a subclass can change the cancel sub type while the
	 * additional one stays CE.
	 */
	protected String getmSubTypeForCancel() {
		return subTypeForCancelCN;
	}

	private ApItem getmApMainItem(){
		ApItem currentItem = getOrderAction().getAPITEM_RELVal();
		ApItem prevItem = currentItem.getPreviousItem();
		return prevItem;
	}
	
	private String getmSubType(){
		return subTypeAdditionalCN;
	}
	
	private String getmReason(){
		return getOrderAction().getReasonIdVal();
	}
    /**
     * Static workflow entry point that hands the step to ActivityManager.runActivity.
     */
    public static void run(StepInst aStep) {
        ActivityManager.getInstance().runActivity(aStep);
    }

	@Override
	public String getMessageType() {
		return "RequestActivationMessageAdd";
	}


}
