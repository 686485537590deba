/*
 * Reports an order action's status to an external system as a JMS message. run chooses the order
 * action to report, using the parent order unit for a cancel. createJMSRequest then builds one
 * status entry with one name/value attribute per enum constant, and sendObject2JMS passes the
 * request to the adapter with the current session. Success completes the activity. A failure or
 * exception is reported through the adapter's handleError and leaves the activity incomplete with
 * a Failure status.
 */
package mellano.oms.cust.osact.general;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.TimeManagerFactory;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ActivityManager;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.jms.NotifyOrderStatusJmsAdapter;
import mellano.oms.affiliate.osact.general.NotifyOrderAttributes;
import mellano.oms.affiliate.osact.general.NotifyOrderStatusJMS;
import mellano.oms.affiliate.osact.general.NotifyOrderStatusJMSRequest;
import mellano.oms.ahi.AutomaticActivity;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.oem.OmOrderUnitHolder;
import mellano.oms.phd.oem.DynOrderingAtr;

import java.util.ArrayList;
import java.util.List;

public abstract class NotifyOrderStatus extends AutomaticActivity {
	/*
	 * This class sends a JMS message with the order action's
	 * status attributes through the affiliate JMS adapter.
	 * 
	 */
	protected static final Log log = LogManagerFactory.get().find (
			NotifyOrderStatus.class
	);
	
    // Reference to the adapter
    private NotifyOrderStatusJmsAdapter  adapter = new NotifyOrderStatusJmsAdapter();
    /**
     * The resource name passed to the adapter with every send.
     */
    private final String    resourceName = "NotifyOrderStatusJMS";

	public static final String atch$NotifyOrderStatus$PrimaryKey = "ObjName";
	
    /**
     * Looks the entity up by primary key through the DataManager and casts it to IlEntity.
     */
    public static IlEntity find(final String pk)
    {
        return (IlEntity) DataManagerFactory.get().findByPrimaryKey(NotifyOrderStatus.class, pk);
    }
    
    public static IlEntity create(final String pk) throws DataManagerException
    {
        return (IlEntity) DataManagerFactory.get().create(NotifyOrderStatus.class, pk);
    }
    
    /**
     * Hands the workflow step to the ActivityManager singleton to run.
     */
    public static void run(StepInst step)
    {
        ActivityManager.getInstance().runActivity(step);
    }	
    	public ErrorCode run(BooleanHolder oCompleteActivity , ActivityCompletionStatusHolder oCompletionStatus)
    	{
    		ErrorCode status = ErrorCode.successCN;

    		OmOrderActionImpl mOrderAction = (OmOrderActionImpl) getorderActionRef();
    		
    		try
    		{
    			// in case the order action is CANCEL, report the parent order action instead
    			if (mOrderAction.isCancel() == BooleanValTP.TRUE)
    			{
    				OmOrderUnitHolder orderUnitHolder = new OmOrderUnitHolder();
    				mOrderAction.getParentOrderUnit(orderUnitHolder);
    				mOrderAction = (OmOrderActionImpl)orderUnitHolder.value; 
    			}
    			
    			
    			// create JMS message based on the JAXB
        		NotifyOrderStatusJMSRequest mJMSRequest = createJMSRequest(mOrderAction);
    			
    			// Send the request via the adapter
    	        status = sendObject2JMS(mJMSRequest,resourceName);
    		}
    		catch (Exception e)
    		{
    			// On an exception the finally block still runs with errorCN, so it takes the
    			// failure branch before this return passes errorCN back.
    			status = ErrorCode.errorCN;
    			log.error (IlSession.getSession().getActivityVal().getLogicalName(), e);
    	        return status;
    		}		
    		finally
    		{
    			// On success, the return inside finally ends the method, so the failure handling
    			// below is skipped.
    			if (status == ErrorCode.successCN)
    			{	
		           oCompletionStatus.value = ActivityCompletionStatusTP.Success;
		           oCompleteActivity.value = true;
			       return status;
    			}

	            
	            // After the cancel substitution, the id in the message belongs to the reported
	            // order action.
	            String message = "Unable to Notify Order Status " +
	            		"to External System for OA: " + mOrderAction.getOrderUnitIdVal();
	            
		        // The adapter receives a fixed numeric error code together with the message.
		        adapter.handleError(1000394, message);
		
		        oCompletionStatus.value = ActivityCompletionStatusTP.Failure; 
		        oCompleteActivity.value = false; 
    		}
				
			// This is reached when the send returns a non-success code without throwing, and the
			// method returns that code.
			return status;
    	}
    	
    	
    	// create the JAXB of JMS request
    	public static NotifyOrderStatusJMSRequest createJMSRequest(OmOrderActionImpl mOrderAction)
    		{
    			// Static, so a request can be built without an activity instance.
    			NotifyOrderStatusJMSRequest mJMSRequest = new NotifyOrderStatusJMSRequest();
    			
    			// populate OrderStatus
    			mJMSRequest.setNotifyOrderStatusJMS(setNotifyOrderStatusJMS(mOrderAction));
    			
    			return mJMSRequest;
    	}	
    		
		// populate the JAXB from the orderAction
		private static List<NotifyOrderStatusJMS> setNotifyOrderStatusJMS(OmOrderActionImpl mOrderAction) {
			// The returned list always holds exactly one status entry.
			List<NotifyOrderStatusJMS> notifyOrderStatusJMSList = new ArrayList<NotifyOrderStatusJMS>();
			NotifyOrderStatusJMS notifyOrderStatusJMS = new NotifyOrderStatusJMS();
			List<NotifyOrderAttributes> notifyOrderAttributesList = new ArrayList<NotifyOrderAttributes>();
			
        	// values() follows declaration order, so each message lists eight attributes from
        	// ORDER_ID to TIME_STAMP, each named by the constant's name().
        	for (NotifyOrderAttributeNames attributeName : NotifyOrderAttributeNames.values()) {
				NotifyOrderAttributes notifyOrderAttributes = new NotifyOrderAttributes();
				notifyOrderAttributes.setName(attributeName.name());
				notifyOrderAttributes.setValue(attributeName.getAttributeValue(mOrderAction));
				notifyOrderAttributesList.add(notifyOrderAttributes);
			
			}
			
			notifyOrderStatusJMS.setNotifyOrderAttributes(notifyOrderAttributesList);
			
			notifyOrderStatusJMSList.add(notifyOrderStatusJMS);
			
			return notifyOrderStatusJMSList;
		}

		// Send the object through the JMS adapter
		protected ErrorCode sendObject2JMS (Object obj, String resourceName)
		{
	        // The adapter is given the session that is current at send time.
	        IlSession session = IlSession.getSession();
	        return this.adapter.sendObject(obj, resourceName, session);
	    }
		
		// set enum for the attributes needed to be populated
		private enum NotifyOrderAttributeNames {
        	ORDER_ID {

				@Override
				public String getAttributeValue(OmOrderActionImpl mOrderAction) {
					// The order id belongs to the owning order, not to the order action.
					return mOrderAction.getorder().getOrderUnitIdVal();
				}
			},
			ORDER_ACTION_ID {

				@Override
				public String getAttributeValue(OmOrderActionImpl mOrderAction) {
					return mOrderAction.getOrderUnitIdVal();
				}
			}, 
			ORDER_ACTION_TYPE {

				@SuppressWarnings("deprecation")
				@Override
				public String getAttributeValue(OmOrderActionImpl mOrderAction) {
					// The type is sent as its toString form.
					return mOrderAction.getOrderTypeNameVal().toString();
				}
			},
			ORDER_ACTION_STATUS {

				@SuppressWarnings("deprecation")
				@Override
				public String getAttributeValue(OmOrderActionImpl mOrderAction) {
					return mOrderAction.getStatus().toString();
				}
			}, 
			REASON_CODE {

				@Override
				public String getAttributeValue(OmOrderActionImpl mOrderAction) {
					// Stays null when the order action has no REASON_CODE dynamic attribute, so
					// the attribute is sent without a value.
					String reasonCode = null;
					DynOrderingAtr reasonCodeBeforeCancel = mOrderAction.getDynAtrByName(OmDYNAtrNameAffiliateTP.REASON_CODE);
					if (null != reasonCodeBeforeCancel){
						reasonCode = reasonCodeBeforeCancel.getDynAtrValAsString();
					}
					return reasonCode;
				}
			},
			SUBSCRIPTION_ID {

				@Override
				public String getAttributeValue(OmOrderActionImpl mOrderAction) {
					// The order action's service id is sent under the SUBSCRIPTION_ID name.
					return mOrderAction.getServiceId();
				}
			}, 
			CUSTOMER_ID {

				@Override
				public String getAttributeValue(OmOrderActionImpl mOrderAction) {
					return mOrderAction.getCustomerIdVal();
				}
			}, 
			TIME_STAMP {

				@Override
				public String getAttributeValue(OmOrderActionImpl mOrderAction) {
					// The time is read when the message is built, not when the status changed.
					return TimeManagerFactory.get().getCurrentDate().toString();
				}
			};
			
	    	// each Enum must implement this method to return the specific attribute value
	    	public abstract String getAttributeValue(OmOrderActionImpl mOrderAction);
        }


}
