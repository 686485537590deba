/*
 * Processes a product order item response for equipment inside one transaction and decides the
 * equipment's new Equipment_Status. It reads the equipment AP id and the order action reference
 * number from the response. It resolves the equipment through the process object's order action
 * and checks that an order action with that reference exists. It copies component details onto the
 * equipment, then picks status D or X from the order type, the status as read before the update,
 * the acquisition type, the reason and the return method. Some branches call
 * EquipmentHelper.notifyNRIS, and a failed call rolls everything back through the commit flag used
 * in finally.
 */
package mellano.oms.cust.algorithms;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.ofc.async.ExternalMessage;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.infra.AlgorithmException;
import mellano.oms.cust.infra.domains.AcquisitionTypeTP;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.CPEStatusTP;
import mellano.oms.cust.infra.domains.ReturnMethodTP;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.product.ApConstants;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.ErrorHandler;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import com.mellano.services.servicedomain.AdditionalComponentInfo;
import com.mellano.services.servicedomain.AttributeInfo;
import com.mellano.services.servicedomain.ProductOrderItemResponse;
import com.mellano.services.servicedomain.ProductResponse;

public abstract class CPEdisActivatedAlg extends ErrorHandler
{
    private  static final  Log log = LogManagerFactory.get().find(CPEdisActivatedAlg.class);
    
    
    /**
     * Loads a persisted instance of this algorithm by primary key through the data manager, cast
     * to ErrorHandler.
     */
    public static ErrorHandler find(String pk)
    {
      return (ErrorHandler)DataManagerFactory.get().findByPrimaryKey(CPEdisActivatedAlg.class, pk);
    }

    /**
     * Creates and registers a new persisted instance under the given key; data manager errors
     * propagate.
     */
    public static ErrorHandler create(String pk) throws DataManagerException
    {
      return (ErrorHandler)DataManagerFactory.get().create(CPEdisActivatedAlg.class, pk);
    }

    public boolean run()
    {
        ErrorCode errCode                 = null;
        // Starts true so paths that change nothing, such as the skip return, still end the
        // transaction with commit.
        boolean commit                    = true;

        ErrorCodeHolder oStatusHld        = new ErrorCodeHolder();
        // Only used to confirm that an order action with the response's reference number exists;
        // the status decisions use the process object orderAction instead.
        mellano.oms.cust.oem.OmOrderActionImpl oa = null;
        String oaRefNumber                = null;
        try
        {
            // Opened before any lookup, so every exit, including exceptions and the early returns,
            // passes through the finally that ends the transaction.
            errCode = IlSession.startTransaction();
            mellano.oms.cust.oem.OmOrderActionImpl orderAction =
        	(mellano.oms.cust.oem.OmOrderActionImpl) getDataObj().getprocessObject();

            if (log.canLogDebug()) log.debug("Starting CPEdisActivatedAlg..");

            ExternalMessage externalMsg =  getDataObj().getExternalMessage();
            ProductOrderItemResponse productOrderItemResponse = (ProductOrderItemResponse) externalMsg.getData();
            if (productOrderItemResponse==null) throw new AlgorithmException("ASMS response is null.");

            // A response without additional order action info throws a NullPointerException here,
            // and the catch turns it into a false return.
            String equipAPID = productOrderItemResponse.getAdditionalOAInfoX2().getComponentIDX2();
            if (equipAPID == null) throw new  AlgorithmException("ASMS response returned null apId.");

            // Resolves the equipment item through the process object's order action; the outcome
            // comes back in oStatusHld, not as an exception.
            ApItem equipment = ApController.getItemByOA(equipAPID, orderAction, oStatusHld);
            if (oStatusHld.value != ErrorCode.successCN)
            {
                // Failed to find the equipment item
                throw new AlgorithmException("Can not find apItem " + equipAPID);
            }

            // Returns true and the finally commits the empty transaction.
            if (ActivityServicesImpl.shouldAlgBeSkippedInStandalone(equipment))
            {
                log.debug("Skipping Execution of CPEDisactivated for APID"+  equipment.getAPIdVal() + " because its not equipment");
                return true;
            }
            oaRefNumber = productOrderItemResponse.getExternalID().getKey();
            if (oaRefNumber == null) throw new AlgorithmException("ASMS rsponse returned null Order Action Ref Number");
    	        // When several order actions share the reference number, the first in the returned
    	        // list is used.
    	        java.util.List orderActions = mellano.oms.oem.OmOrderUnit.getOrderActionByReferenceNumber(oaRefNumber);
    	        if (orderActions != null && !orderActions.isEmpty())
    	        {
    		         oa = (mellano.oms.cust.oem.OmOrderActionImpl)orderActions.get(0);
    	        }
            if (oa == null)
            {
                throw new AlgorithmException("Can not find order action by reference number " + oaRefNumber);
            }


            // These three values are read before the loop updates the equipment attributes, so the
            // status decision below uses the values from before the update. Return_Method comes
            // from the main item, the other two from the equipment itself.
            String equipmentRetMethod = equipment.getMainItem().getAttribute("Return_Method");
            String equipStatus = equipment.getAttribute("Equipment_Status");
            String acqType =  equipment.getAttribute("Acquisition_Type");

            ProductResponse[] productResponses = productOrderItemResponse.getProductResponse() ;

            AdditionalComponentInfo addCompInfo = null ;
            AttributeInfo[] attrInfo = null ;


              // Only the response whose ID equals the equipment AP id is acted on; a null response
              // array throws and ends in a false return.
              for(ProductResponse response : productResponses)
              {
                  if(equipAPID.equals(response.getID()))
                  {
                      addCompInfo = response.getAdditionalComponentInfoX2() ;
                      if (addCompInfo != null)
                      {
                          attrInfo = addCompInfo.getComponentDetailsX2();
                          // On failure the method returns false before any status change, and the
                          // finally ends the transaction without commit.
                          if(ErrorCode.successCN == EquipmentHelper.setEquipmentRelatedAttributes(equipment,attrInfo))
                          {
                              log.info("CPEDisActivatedAlg - Equipment attributes were updated successfully !!!");
                          }
                          else
                          {
                            log.info("CPEDisActivatedAlg - Error Occurred while updating equipment attributes !!!"); 
                            commit = false;
                            return commit;
                          }
                      }
                      // For FM order actions the status is always set to D whatever its earlier
                      // value, and break stops scanning further responses.
                      if (orderAction.getOrderTypeNameVal()== ActionTypeTPImpl.FM)
                      {
                          equipment.setAtrValue("Equipment_Status",CPEStatusTP.D.getCode());
                          break;
                      }
                      else
                      {
                          // A null earlier status throws here and ends in a false return. When the
                          // earlier status is G, it becomes D, the helper is notified, and the CPE
                          // details are cleared.
                          if (equipStatus.equals(CPEStatusTP.G.getCode()))
                          {
                              equipment.setAtrValue("Equipment_Status",CPEStatusTP.D.getCode());
                              if (EquipmentHelper.notifyNRIS(orderAction.getOrderUnitIdVal(), equipment)!=ErrorCode.successCN)
                              {
                                  // Failed to notify NRIS (Oracle Inventory)
                                  log.error("Movement Notification to Oracle Inventory Failed !!! ");
                                  commit = false;
                                  return false;
                              }
                              // Runs after notifyNRIS, so the notification is sent while the
                              // serial number and other details are still set on the equipment.
                              clearCPEDetailsFromEquipment(equipment); 
                          }
                          else
                          {
                              // Earlier statuses other than G and A leave Equipment_Status
                              // unchanged for non-FM order actions.
                              if (equipStatus.equals(CPEStatusTP.A.getCode()))
                              {
                                  // A cease-part-of-move order action that does not overlap
                                  // another move goes straight to D with no notification.
                                  if ( OaNameGroup.getInstance().isCeasePartOfMoveOA(orderAction.getOrderTypeNameVal())
                                           && !EquipmentHelper.isMoveOverlapping(orderAction))
                                  {
                                      equipment.setAtrValue("Equipment_Status",CPEStatusTP.D.getCode());
                                  }
                                  else
                                  {
                                      // X needs one of three triggers (acquisition type RE, order
                                      // type SW, or the remorse reason code) and also a return
                                      // method other than IM. For example, with acquisition type
                                      // RE and any non-IM return method the status becomes X. With
                                      // order type SW and return method IM it becomes D.
                                      if( ( ( acqType.equals(AcquisitionTypeTP.RE.getCode()) || ActionTypeTPImpl.SW == orderAction.getOrderTypeNameVal()
                                              || ApConstants.remorseReasonCodeCN.equals(orderAction.getReasonIdVal()) )
                                              && !ReturnMethodTP.IM.getCode().equals(equipmentRetMethod)))
                                      {
                                          equipment.setAtrValue("Equipment_Status",CPEStatusTP.X.getCode());
                                          // do not send Returned CPE notification for return method Technician.
                                          if (!EquipmentHelper.isReturnMethodTech(equipmentRetMethod))
                                          {
                                               if (EquipmentHelper.notifyNRIS(orderAction.getOrderUnitIdVal(), equipment)!=ErrorCode.successCN)
                                               {
                                                     // Failed to notify NRIS (Oracle Inventory)
                                                     log.error("Movement Notification to Oracle Inventory Failed !!! ");
                                                     commit = false;
                                                     return false;
                                               }
                                          }
                                      }
                                      else
                                      {
                                          equipment.setAtrValue("Equipment_Status",CPEStatusTP.D.getCode());
                                      }
                                  }
                              }
                          }
                      }
                  }
              }

            // Reached after the loop, including when no response matched the AP id, in which case
            // nothing is changed and the transaction commits.
            return commit;
        }
        catch(Exception e)
        {
          // Wraps the exception in message 3009 on the session message stack and ends the
          // transaction without commit.
          commit=false;
          IlMessage msg = new IlMessage(3009,e ,true);
          IlSession.getSession().getMessageStack().push(msg);
          return commit;
        }
        finally
        {
          // Ends the transaction with the final commit flag on every exit; a failure to end it is
          // only logged and does not change the returned value.
          errCode = IlSession.endTransaction(commit);

          if (errCode != mellano.oms.infra.ErrorCode.successCN ) {
             log.error("Can not stop transaction. Class " + this.getClass().getName());
          }
        }
    }

    /**
     * Sets nine CPE detail attributes to null: the serial number, manufacturer, organization code,
     * locator, subinventory, model and the data, voice and cable MAC addresses.
     */
    private void   clearCPEDetailsFromEquipment(ApItem equipment)
    {
        equipment.setAtrValue("Serial_Number", null);
        equipment.setAtrValue("Equipment_Manufacturer", null);
        equipment.setAtrValue("OrganizationCode", null);
        equipment.setAtrValue("LocatorId", null);
        equipment.setAtrValue("Subinventory", null);
        equipment.setAtrValue("Model", null);
        equipment.setAtrValue("Data_MAC_Address", null);
        equipment.setAtrValue("Voice_MAC_Address", null);
        equipment.setAtrValue("Cable_MAC_Address", null);
    }
}
