/*
 * Turns a comma-separated input of an ID and optional reason fields into a cancel request and
 * sends it through the cancel interface. The request targets the OrderAction with that ID, or the
 * Order with that ID when no OrderAction matches. runAutoCancelICS builds the CancelRequest from a
 * customer, one CancelledOrderUnit and a cancelling OrderAction, calls cancel, then flags the
 * OrderAction through updateAutoCancelIndicator in its own session transaction. Both methods log
 * failures and report them as an ErrorCode instead of throwing.
 */
package mellano.oms.cust.ics;

import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.Attribute;
import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedSet;
import mellano.oms.api.IcsInterfaceCls;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.ics.IcsController;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.CancelRequest;
import mellano.oms.omsinterface.CancelledOrderUnit;
import mellano.oms.omsinterface.Customer;
import mellano.oms.omsinterface.Order;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.omsinterface.OrderActionRequest;

public class AutoCancellationIcsImpl {

  private final static String strClsName = "AutoCancellationIcsImpl";  
  private static final Log _log = LogManagerFactory.get().find(AutoCancellationIcsImpl.class);
   
  // Cancels the OrderAction or Order whose ID is the first comma-separated field of the input
  public static ErrorCode runAutoCancelICS(String input){
    // Stays errorCN unless the cancel call returns normally, so unknown IDs, null input and any
    // exception all yield errorCN.
    ErrorCode returnStatus = ErrorCode.errorCN;
     try{
         // Expected form is "id,reason,reasonText"; String.split drops trailing empty fields, so
         // "X,R," yields two elements and no reason is set.
         String[] arrContents = input.split(",");
         //Retrieving the OrderAction based on the input OrderActionId
         OmOrderAction omOrderAction = OmOrderAction.findOrderActionByID(arrContents[0]);
         boolean isOrderAction = false;
         if (omOrderAction != null){
            isOrderAction = true;
         }
         // The Order is looked up with the same ID; when both match, isOrderAction makes the
         // OrderAction win for both the customer and the cancel target.
         OmOrder ord = OmOrder.findOrderByOrderID(arrContents[0]);
         if(omOrderAction != null || ord != null)
         {
           //Construct the request
           CancelRequest cancelReq = new CancelRequest();
           Customer customer = new Customer();
           CancelledOrderUnit cancelOU = new CancelledOrderUnit();
           OrderActionRequest oaReq = new OrderActionRequest();
           OrderAction oaCancelled = new OrderAction();
           OrderAction oaCancelling = new OrderAction();
           //Setting the customer 
           String customerId = null;
           if (isOrderAction){
            customerId = omOrderAction.getCustomerIdVal();
           }else{
            customerId = ord.getCustomerIdVal();
           }                      
           customer.setID(customerId);
           cancelReq.setCustomer(customer);           
           
           //Setting the OrderAction/Order to be cancelled
           if (isOrderAction){
            oaCancelled.setID(omOrderAction.getId()); 
            oaCancelled.setorderActionType(omOrderAction.getOrderTypeNameVal().toString()); 
            cancelOU.setOrderAction(oaCancelled);
           }
           else{
            // With no OrderAction match, the unit names the Order by the raw input ID.
            Order ordXml = new Order();       
            ordXml.setorderID(arrContents[0]);       
            cancelOU.setOrder(ordXml);           
           }
           //Cancelling the particular OrderAction
           oaCancelling.setID("unknown");
           if (arrContents.length == 3){
            if ((arrContents[1].length() > 0) && (arrContents[2].length() > 0)){
              oaCancelling.setreason(arrContents[1]); 
              oaCancelling.setreasonText(arrContents[2]);
            }
           }
           oaReq.setOrderAction(oaCancelling);
           cancelOU.setOrderActionRequest(oaReq);
           
           TypedCollection col = new TypedSet(CancelledOrderUnit.class);
           col.add(cancelOU);
           cancelReq.setCancelledOrderUnit(col);
           
           //Call the Cancel request
           IcsInterfaceCls ifc = (IcsInterfaceCls)Factory.CreateAnon(IcsInterfaceCls.class);
           ifc.cancel(cancelReq,IcsController.controller.generateContextForICS("Cancel"));
           // When only an Order matched, omOrderAction is null and the helper returns errorCN
           // without opening a transaction; its result does not change returnStatus.
           updateAutoCancelIndicator(((OmOrderActionImpl)omOrderAction),true);
           returnStatus = ErrorCode.successCN;
         }
      }
     catch(Exception ex){ 
       if (_log.canLogError()){
          _log.error(strClsName + "::runAutoCancelICS: ", ex);
       }
     }
      return returnStatus;
  }

  /**
   * Sets the auto-cancel flag on the given action and persists only that attribute inside a
   * session transaction; returns errorCN for a null action or any failure.
   */
  protected static ErrorCode updateAutoCancelIndicator(OmOrderActionImpl iOAI, boolean iIsAutoCancelled) {
      ErrorCode returnStatus = ErrorCode.errorCN;
       boolean blCommit = false;
      
       if (iOAI == null){ 
         return returnStatus;
       }
       try{
          IlSession.startTransaction();
          iOAI.setm_IsAutoCancelIndicator(iIsAutoCancelled);
          // The attribute name must match the field on OmOrderActionImpl; if the lookup throws,
          // the catch logs it and the transaction ends with blCommit still false.
          Attribute[] atrs = {
              Utils.requireAttribute(OmOrderActionImpl.class, "m_IsAutoCancelIndicator")
          };
          DataManagerFactory.get().updateAttributes(iOAI, atrs);
          blCommit = true;
          returnStatus = ErrorCode.successCN;
      } catch (Exception ex) {
        if (_log.canLogError()){
           _log.error(strClsName + "::updateAutoCancelIndicator: ", ex);
        }
      }
      finally{
         // Runs on every path after startTransaction; blCommit is true only once updateAttributes
         // has returned.
         IlSession.endTransaction(blCommit);
       }
      return returnStatus;   
    }

}
