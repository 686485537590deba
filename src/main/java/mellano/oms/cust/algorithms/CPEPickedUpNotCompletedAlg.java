/*
 * Handles an incoming product order item response for a piece of equipment. It finds the equipment
 * item and its order action from the response, then opens a transaction. Unless the order action
 * type is RD, it sets Equipment_Status to the algorithm's reference text. It then copies component
 * detail attributes from the product response whose ID matches the equipment's AP id. run returns
 * the commit flag, and the finally block uses the same flag to end only a transaction this call
 * started, so a false return also means the changes are not committed.
 */
package mellano.oms.cust.algorithms;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.ofc.async.ExternalMessage;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.infra.AlgorithmException;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.ErrorHandler;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderActionHolder;

import com.mellano.services.servicedomain.AdditionalComponentInfo;
import com.mellano.services.servicedomain.AttributeInfo;
import com.mellano.services.servicedomain.ProductOrderItemResponse;
import com.mellano.services.servicedomain.ProductResponse;

public abstract class CPEPickedUpNotCompletedAlg extends ErrorHandler
{
   private  static final  Log log    = LogManagerFactory.get().find(CPEPickedUpNotCompletedAlg.class);

   /**
    * Loads a persisted instance of this algorithm by primary key through the data manager and
    * returns it as an ErrorHandler.
    */
   public static ErrorHandler find(String pk) 
   {
      return (ErrorHandler)DataManagerFactory.get().findByPrimaryKey(CPEPickedUpNotCompletedAlg.class, pk);   
   }
   
   
   /**
    * Creates and registers a new persisted instance under the given primary key; data manager
    * failures propagate as DataManagerException.
    */
   public static ErrorHandler create(String pk) throws DataManagerException 
   {
      return (ErrorHandler)DataManagerFactory.get().create(CPEPickedUpNotCompletedAlg.class, pk);
   }
   
   
   /**
    * Returns true only when the transaction was started and every step succeeded, including the
    * early skip path; any exception or attribute failure yields false.
    */
   public boolean run() 
   {
      ProductOrderItemResponse productOrderItemResponse = null;
      ErrorCodeHolder oErrHolder                        = new ErrorCodeHolder();
      OmOrderAction orderAction                         = null;
      boolean commit                                    = false;
      boolean started                                   = false;
      ErrorCode errCode                                 = null;
      OmOrderActionHolder omOrderActionHolder           = new OmOrderActionHolder();
      String pickUpStatus                               = null;
      String equipmentApId                              = null;
      AttributeInfo[] attrList                          = null;
      AdditionalComponentInfo addComponentInfo          = null;
      
      oErrHolder.value = ErrorCode.successCN;
      try{
           log.info("Starting CPEPickedUpNotCompletedAlg algorithm");
           
           ExternalMessage externalMsg =  getDataObj().getExternalMessage();
           productOrderItemResponse = (ProductOrderItemResponse) externalMsg.getData();
           
           // The helper returns the equipment item and fills omOrderActionHolder as an out
           // parameter with the owning order action.
           ApItem equipment = EquipmentHelper.getEquipmentItemFromProdResponse(productOrderItemResponse, omOrderActionHolder);
           
           // Thrown before the transaction starts, so the catch returns false and the finally ends
           // nothing because started is still false.
           if (equipment==null || omOrderActionHolder.value==null ) throw new AlgorithmException("Either the Equipment or the OrderAction is retieved as null");
           
           orderAction = omOrderActionHolder.value;
           equipmentApId = equipment.getAPIdVal();
           // Lookups happen outside the transaction; only the status and attribute writes below
           // run inside it.
           errCode = IlSession.startTransaction();
           
           if (errCode == ErrorCode.successCN) 
           {
                started = true;
                commit = true;
           }
           else
           {
                log.error("CPEPickedUpNotCompletedAlg - Can not start transaction");
                oErrHolder.value = ErrorCode.errorCN;
                // Returns false. The finally block ends only a transaction started here.
                return commit;
           }
           
           // Returns true, so the finally ends the just-started transaction with commit and no
           // equipment changes.
           if (ActivityServicesImpl.shouldAlgBeSkippedInStandalone(equipment)) 
           {
              log.info("Skipping Execution of CPEPickedUpNotCompletedAlg for APID"+  equipment.getAPIdVal() + " because its not equipment");
              return commit;
           }
           
           // RD order actions keep their current Equipment_Status; every other order type gets the
           // reference text written as the new status.
           if (orderAction.getOrderTypeNameVal()!=ActionTypeTPImpl.RD) 
           {
                pickUpStatus = getrefText();
                log.info("CPEPickedUpNotCompletedAlg - Changing Equipment Status to " + pickUpStatus + " for Equipment having apid =" + equipment.getAPIdVal() + " in Order Action = " + orderAction.getReferenceNumberVal() );
                equipment.setAtrValue("Equipment_Status",pickUpStatus);
           }
           
           ProductResponse[] productResponses = productOrderItemResponse.getProductResponse();
           
                              
           // A null response array, or a response with a null ID, throws here and the catch turns
           // it into a false return. A response whose ID differs from the equipment AP id is
           // skipped.
           for(ProductResponse productResponse : productResponses)
           {
                if (productResponse.getID().equals(equipmentApId))
                {
                    addComponentInfo = productResponse.getAdditionalComponentInfoX2();
                                        
                    // A matching response without additional component info leaves the equipment
                    // attributes untouched and still counts as success.
                    if (addComponentInfo != null)
                    {
                        attrList = addComponentInfo.getComponentDetailsX2();
                        ErrorCode errorCode = EquipmentHelper.setEquipmentRelatedAttributes(equipment,attrList);
                        
                        // On failure, returning false makes the finally end the transaction
                        // without commit, which also covers the status change made above.
                        if (errorCode !=ErrorCode.successCN)
                        {
                            log.error("CPEPickedUpNotCompletedAlg - An error Occured during updating the equipment attributes");
                            commit = false;
                            return commit;
                        }
                    log.info("CPEPickedUpNotCompletedAlg - Equipment Attributes were updated successfully");
                    }
                }
               
            
           }
           
           
      } 
      catch (Exception e)  {
          {
             // Wraps the exception in message 3009 and pushes it on the session message stack
             // before returning false.
             IlMessage msg = new IlMessage(3009,e ,true);
             IlSession.getSession().getMessageStack().push(msg);
             commit = false;
             return commit;
          }
      } 
      finally
      {
           // Runs on every exit, including the returns inside try, and ends the transaction only
           // if it was started here. A failure to end it is only logged and does not change the
           // value returned.
           errCode = started ? IlSession.endTransaction(commit) : ErrorCode.successCN; 
           if (errCode != ErrorCode.successCN ) 
           {
                log.error("CPEActivatedAlg - Can not stop transaction");
                oErrHolder.value = ErrorCode.errorCN;
           }
      }
      return commit;
   }
   
}
