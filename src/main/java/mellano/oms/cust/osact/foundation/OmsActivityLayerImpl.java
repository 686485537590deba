package mellano.oms.cust.osact.foundation;

import mellano.epi.util.EpiCollections;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.ListSetHolder;
import mellano.ofc.process.Activity;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApObj;
import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.cust.equipment.EquipmentValidation;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.osact.foundation.alerts.AlertManager;
import mellano.oms.cust.osact.services.ICSAmenderService;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.foundation.CommitOrderActionManager;
import mellano.oms.phd.alcore.OmsActivityLayerPHD;
import mellano.oms.phd.osact.foundation.CommitOrderActionManagerPHD;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class is an implementation of the OmsActivityLayerPHD activity layer
 */
public class OmsActivityLayerImpl
    extends OmsActivityLayerPHD
{
    /**
     * This method runs immediately after every activity finishes.
     * @param iAct The not yet committed activity in ia modeled
     * @param iCmpStat The current completion status. If the ia user is
     * validates it will reflect the changes that the user made.
     * @return A success code is usually returned. An error code will cause
     * the framework to treat this call as a SetResult error.
     */
    public ErrorCode onActivityCompletion(Activity iAct, 
      ActivityCompletionStatusTP.ActivityCompletionStatus iCmpStat)
    {
      // The base layer runs first. Its error is returned only after the automatic amend has
      // already run.
      ErrorCode ret = super.onActivityCompletion(iAct, iCmpStat);
      
      // Runs on every completion, whatever ret holds. It acts only on "SubmitOrder" activities and
      // its return value is not used here.
      automaticAmendOnSubmitOrderAct(iAct, iCmpStat);
      if (ret != ErrorCode.successCN)
      {
        return ret;
      }
      
      // Alerts are handled only when the base layer succeeded.
      ret = AlertManager.getInstance().handleActivityAlerts(iAct, iCmpStat);
      if (ret != ErrorCode.successCN)
      {
        return ret;
      }
      
      return ret;
    } 
    
    private ErrorCode automaticAmendOnSubmitOrderAct(Activity iAct, 
        ActivityCompletionStatusTP.ActivityCompletionStatus iCmpStat)
    {
      if ("SubmitOrder".equals(iAct.getLogicalName()) )
      {
        // automatic amend case
        handleCommitOrderActionList(iAct);
      }
      return ErrorCode.successCN;     
    }
    
    
    /**
     * Handles each order action of a SubmitOrderActivityImpl in turn. If no manager can be created
     * for an action, errorCN is returned at once and the remaining actions are skipped.
     */
    private ErrorCode handleCommitOrderActionList(Activity iAct) 
    {
      ErrorCode returnResult = ErrorCode.successCN;
      try
      {
        ListSetHolder futureCommitedOAListHolder = new ListSetHolder();
        BooleanHolder isValidBooleanHolder = new BooleanHolder(false);
        BooleanHolder isNeededConfirmationHolder = new BooleanHolder(false);
        ErrorCode result = null;
        ErrorCode result2 = null;
        
        if (iAct instanceof SubmitOrderActivityImpl) 
        {
          SubmitOrderActivityImpl submitOrderActivityImpl = 
              (SubmitOrderActivityImpl) iAct;         
          CommitOrderActionManagerPHD commitOrderActionManagerPHD = null;
          List<CommitOrderActionManagerPHD> m_CommitOmOrderActionList = null;
          m_CommitOmOrderActionList = new ArrayList<CommitOrderActionManagerPHD>();
          if (submitOrderActivityImpl.getOmOrderActionList() != null &&
              !submitOrderActivityImpl.getOmOrderActionList().isEmpty()) 
          {
            for (OmOrderAction omOrderAction : 
              submitOrderActivityImpl.getOmOrderActionList()) 
            {
              // The same holders are reused on every pass, so automaticAmend below receives the
              // list filled for the current order action.
              result = ApControllerImpl.checkFutureOAsAndCreateConfirmMessageOfAutoAmend(
                  EpiCollections.singletonTypedListSet(OmOrderAction.class, omOrderAction), true, true, true, 
                  futureCommitedOAListHolder, isNeededConfirmationHolder, isValidBooleanHolder);

              commitOrderActionManagerPHD = (CommitOrderActionManagerPHD)CommitOrderActionManager.createCommitOrderActionManager(omOrderAction);
              if (commitOrderActionManagerPHD != null)
              {
                // Automatic amend runs only for actions not marked as cancel.
                if (omOrderAction.isCancel() == BooleanValTP._0 && result == ErrorCode.successCN)
                {
                  result2 = OmsActivityLayerImpl.automaticAmend(futureCommitedOAListHolder.value, omOrderAction.getAPITEM_RELVal()); 
                  if (result2 != ErrorCode.successCN) result = result2;
                }
                // errorCN sticks once it is set. Any other non-success code can be replaced by a
                // later non-success code.
                if ( returnResult != ErrorCode.errorCN && result != ErrorCode.successCN ) 
                  returnResult = result;
                m_CommitOmOrderActionList.add(commitOrderActionManagerPHD);
              } //if 
              else return ErrorCode.errorCN;
            } // for
            return returnResult;
          }
        }                
        return returnResult; 
      } catch (Exception e)     {
          IlMessage msg = new IlMessage(3009, e, true);
          IlSession.getSession().getMessageStack().push(msg);
          return ErrorCode.errorCN;
      }      
    }  
    
    /**
     * Amends each future committed order action against apItem, in list order.
     */
    public static ErrorCode automaticAmend(ListSet futureCommitedOAs, 
      ApItem apItem)
    {
      try
      {
        ErrorCode oStatus = null; 
        OmOrderAction orderAction = null;
        ListSetHolder futureCommitedOAListHolder = new ListSetHolder();
        futureCommitedOAListHolder.value = futureCommitedOAs;
        
        
        // before running the 'amend' filter the future order actions of a SWAP order action
        oStatus = OmsActivityLayerImpl.handleSWAPOrderActionOnProductWithFutureOAs(futureCommitedOAListHolder, apItem);
        
        if (ErrorCode.successCN != oStatus) { return oStatus; }
        
        Iterator _itr_oa = futureCommitedOAs.iterator();
        while (_itr_oa.hasNext())
        {
                    
          OmOrderAction oa = (OmOrderAction)_itr_oa.next();
          orderAction = oa;
          ICSAmenderService icsAmenderService = new ICSAmenderService();
          icsAmenderService.setOrderAction(oa);  
          icsAmenderService.setProduct(apItem);  
          // The first failure pushes message 381 and stops. Order actions amended before it are
          // not undone here.
          oStatus = icsAmenderService.execute(); 
          if (oStatus != ErrorCode.successCN)
          {
            IlSession.getSession().getMESSAGE_STACKVal().push(
                381, 
            new TypedList(String.class), null, null, null,  null, 0);         
          return ErrorCode.errorCN;
          }//if
        } //while
      }//try 
      catch (Exception e)     {
        IlMessage msg = new IlMessage(3009, e, true);
        IlSession.getSession().getMessageStack().push(msg);
        return ErrorCode.errorCN;
      }
      
      return ErrorCode.successCN; 
    }
    
    /**
     * Only SW order actions change the list. For any other type, or when the removed equipment has
     * no serial number, the list is left untouched.
     */
    private static ErrorCode handleSWAPOrderActionOnProductWithFutureOAs(
      ListSetHolder futureCommitedOAs, 
        ApItem iApItem)
    {
      OmOrderAction orderAction = iApItem.getOrderActionVal();
      ListSet futureCommitedOA = futureCommitedOAs.value;
      ListSetHolder futureProvidePartOfMoveOAs = new ListSetHolder();
      String activeSerialNumber = ""; // the serial number of the removed equipment
      boolean isEquipmentChangeFound = false;
      ErrorCode errorCode = ErrorCode.successCN;

      if (orderAction != null && 
        ((Object) ActionTypeTPImpl.SW).equals(orderAction.getOrderTypeNameVal()))
      {
        // first, get the serial number of the removed equipment in this ProvidePart (SW) OA
        // in other words, get the serial of the removed equipment IN the SW OrderAction
        activeSerialNumber = OmsActivityLayerImpl.
          retrieveSerialNumberOfRemovedEquipment(iApItem);
        
        // no serial number of an existing (removed) equipment, so no changes are required
        if ("".equals(activeSerialNumber)) return ErrorCode.successCN;
        
        ApItem apItem = null;
        String serialNumber = "";
        //create the filtered List from the incoming List
        Iterator _itr_oa = futureCommitedOA.iterator();
        // Keeps the leading run of order actions whose item serial matches the removed equipment.
        // The first mismatch and everything after it are removed. Example with active serial "A"
        // and serials A, A, B, A: only the first two remain.
        while (_itr_oa.hasNext())
        {
          if (isEquipmentChangeFound == true) {
            
            _itr_oa.next();
            _itr_oa.remove();  // move to a differenet equipment - remove this OA 
              
            continue;
          }                           
          
          OmOrderAction oa = (OmOrderAction)_itr_oa.next();
          // For a CM action, the move's future order actions are gathered and filtered first. A
          // failure there aborts the whole filtering, leaving the list only partly filtered.
          if (((Object) ActionTypeTPImpl.CM).equals(oa.getOrderTypeNameVal()))  //handle the CM order action
          {
            errorCode = OmsActivityLayerImpl.
            retrieveProvidePartMoveFutureOrderActions(oa, futureProvidePartOfMoveOAs, activeSerialNumber);
            if (errorCode != ErrorCode.successCN) return errorCode;
          } //if 
          apItem = oa.getAPITEM_RELVal();
          // An item with no equipment subcomponent yields "". That can never match the non-empty
          // active serial, so such an item counts as an equipment change.
          serialNumber = OmsActivityLayerImpl.retrieveSerialNumberOfItem(apItem);
          
          // now, compare the serial numbers from the removedEquipmentSerialNumber
          if (serialNumber.equals(activeSerialNumber)) continue; 
          // we are still within the one ProvidePart (SW) resourcing result (port on the same equipment)              
          else 
          {
            // now, previous result should be skipped/removed
            _itr_oa.remove();
            // we've hit a different equipment - the remaining OAs are removed
            isEquipmentChangeFound = true;
            continue;
          }
        } //while 
        // the move's filtered future order actions are amended as well
        if (futureProvidePartOfMoveOAs.value != null) futureCommitedOA.addAll(futureProvidePartOfMoveOAs.value);
      } //if(orderAction != null ... on top 
      
      return ErrorCode.successCN;
     } //handleSWAPOrderActionOnProductWithFutureOAs         
    
    
    /**
     * Follows the CM item to the item it migrated to, and takes the order action of that item's
     * first version as the PV action.
     */
    private static ErrorCode retrieveProvidePartMoveFutureOrderActions(
      OmOrderAction iCMOrderAction, ListSetHolder oFutureCommitedOAsHolder,   
      String activeSerialNumber)
    {
      BooleanHolder isValidBooleanHolder = new BooleanHolder(false);
      BooleanHolder isNeededConfirmationHolder = new BooleanHolder(false);
      ErrorCode errorCode = ErrorCode.successCN;
      
      boolean isEquipmentChangeFound = false;
      String serialNumber = ""; //the serial# of the equipment in the current OA      
      ApObj apObjPV = iCMOrderAction.getAPITEM_RELVal().getMIGRATED_TO_ITEMObj();
      OmOrderAction pvOrderAction = apObjPV.getFirstVersion().getOrderAction(); 
      
      // 1. get futureCommitedOAs for this PV
      errorCode = ApControllerImpl.checkFutureOAsAndCreateConfirmMessageOfAutoAmend(EpiCollections.singletonTypedListSet(OmOrderAction.class, pvOrderAction), true, true, true, 
      oFutureCommitedOAsHolder, isNeededConfirmationHolder, isValidBooleanHolder);
      // On failure the holder keeps whatever the check put there, unfiltered.
      if (errorCode != ErrorCode.successCN) return errorCode;
      
      ListSet futurePVorderActionList = oFutureCommitedOAsHolder.value;
      ApItem apItem = null;
      
      //now start to filter Equipments with the same Serial Number as the one being removed (activeSerialNumber)
      Iterator iter = futurePVorderActionList.iterator();
      // Same filtering as the SW case: the matching prefix is kept, and everything from the first
      // differing serial onward is removed.
      while (iter.hasNext()) 
      {
        
        if (isEquipmentChangeFound == true) {
            
            iter.next();
            iter.remove();  // move to a differenet equipment - remove this OA 
              
            continue;
        }
        OmOrderAction oa = (OmOrderAction)iter.next();
        apItem = oa.getAPITEM_RELVal();
        serialNumber = OmsActivityLayerImpl.retrieveSerialNumberOfItem(apItem);
        // now, compare the serial numbers from the removedEquipmentSerialNumber
        if (serialNumber.equals(activeSerialNumber)) continue; 
                                                       
        else 
        {
          iter.remove();
          isEquipmentChangeFound = true;
          continue;
        }
      } //while
      
      oFutureCommitedOAsHolder.value = futurePVorderActionList;
      return errorCode;
    } // retrieveProvidePartMoveFutureOrderActions
    
    private static String retrieveSerialNumberOfRemovedEquipment(ApItem item)
    {
      String serialNumber = "";
      ApItem removedComponent = 
      EquipmentValidation.getInstance().getRemovedEquipmentComponent(item, 
      item.getOrderActionIdVal());
      // "" means no removed equipment. The caller treats this as "nothing to filter".
      if (removedComponent == null) return serialNumber;
      serialNumber = 
        removedComponent.getAttribute("Serial_Number");
      return serialNumber;
    }
    
    // the serial number of the first equipment subcomponent of the ordered product
    private static String retrieveSerialNumberOfItem(ApItem item)
    {
      String serialNumber = "";
      List<ApItem> apItemList = 
        EquipmentValidation.getAllEquipmentSubcomponentsFromOrderedProduct(item);
      if (apItemList == null || apItemList.isEmpty())
        return serialNumber;
      // Only the first equipment subcomponent counts; any others are ignored.
      ApItem equipment = apItemList.get(0);
      serialNumber = equipment.getAttribute("Serial_Number");
      return serialNumber;
    } // retrieveSerialNumberOfItem
    
    
}
