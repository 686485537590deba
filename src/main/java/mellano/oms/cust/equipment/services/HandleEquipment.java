/*
 * Inner service that records a new status on one equipment item inside a transaction and pushes
 * the change to the CPE system. Callers set the equipment, status, action and order action through
 * the setters before running it. Unless the action is POD, IMDACT or IMACT, the inventory system
 * is notified first. The equipment's NRIS details are then gathered and sent through the ASMS
 * interface. A local commit flag decides whether the transaction is committed in the finally
 * block, and on failure errorMessage tells callers why.
 */
package mellano.oms.cust.equipment.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.aif.consumer.CPEUpdateRequest;
import mellano.oms.cust.aif.consumer.CPEUpdateResponse;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.infra.domains.CPEStatusTP;
import mellano.oms.cust.osmediation.ASMSInterface;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.infra.Utils;
import mellano.oms.oem.OmOrderAction;

import java.util.HashMap;
import mellano.oms.cust.infra.MsgImpl;

public class HandleEquipment
    extends InnerServiceBase
{
  private static final Log log = LogManagerFactory.get().find(HandleEquipment.class);

  protected ApItem activeEquipment;
  protected CPEStatusTP.AbsEquipmentStatus equipStatus;
  protected String action;
  protected OmOrderAction orderAction;
  /**
   * Starts empty and is only set on failure, so callers can read it with getErrorMessage after
   * execution.
   */
  protected String errorMessage = "";

  protected ErrorCode executeImpl()
  {
    ErrorCode status = ErrorCode.successCN;
    // The map is always empty here, so prepareNRISQueryResponse fills it for activeEquipment
    // before it goes out as the CPE details.
    HashMap<String, Object> nrisQueryResponse = new HashMap<String, Object>();
    boolean commit = true;
    IlMessage msg = null;
    try
    {
      // The transaction starts inside the try, so the finally block ends it on every path,
      // including the early returns.
      IlSession.startTransaction();
      if (orderAction == null)
      {
        log.info("@@@ HandleEquipment.executeImpl: Order Action not found");
        // Commit is still true here, so the transaction ends with a commit even though nothing was
        // changed.
        return ErrorCode.errorCN;
      }

      // Only actions other than these three set the status and notify inventory first. For
      // example, action "POD" skips straight to the CPE update.
      if (!"POD".equals(action) && !"IMDACT".equals(action) && !"IMACT".equals(action))
      {
        //update equipment and notify oracle inventory
        activeEquipment.setAtrValue("Equipment_Status", equipStatus.getCode());
        if (ErrorCode.successCN != EquipmentHelper.notifyNRIS(orderAction.getOrderUnitIdVal(),
            activeEquipment))
        {
          log.error("Handle Equipment - Notification to Oracle Inventory Failed !!!");
          errorMessage = "Notification to Oracle Inventory Failed.";
          msg = new IlMessage(MsgImpl.FreeTextErrorCN, errorMessage);
          // The transaction ends without a commit, so the status set above is not kept, and the
          // CPE update is never attempted.
          commit = false;
          return ErrorCode.errorCN;
        }
      }
      if(nrisQueryResponse==null||nrisQueryResponse.isEmpty())
      EquipmentHelper.prepareNRISQueryResponse(activeEquipment, nrisQueryResponse);
      // The status is set again so that the three skipped actions also carry the new status into
      // the CPE update.
      activeEquipment.setAtrValue("Equipment_Status", equipStatus.getCode());

      // action based on status
      if (ErrorCode.successCN != updateCPE(activeEquipment, orderAction.getReferenceNumberVal(),
          nrisQueryResponse, action))
      {

        // A failed CPE update rolls back, sets errorMessage and returns errorCN.
        commit = false;
        // This path does not return early. It falls through to the finally block and the final
        // return, giving errorCN with commit false.
        status = ErrorCode.errorCN;

        errorMessage = "Update CPE Failed !!! ";
        log.error(errorMessage);

      }
    }
    catch (Exception e)
    {
      // Any runtime failure, such as a null equipStatus or activeEquipment, ends the transaction
      // without a commit. errorMessage is left unchanged in this case.
      commit = false;
      log.error("HandleEquipment - Exception Occurred while executing:::" + e.getMessage());
      return ErrorCode.errorCN;
    }
    finally
    {
      IlSession.endTransaction(commit);
    }
    return status;
  }

  /**
   * Builds a CPE update request that carries the action, the order action id and a one-entry map
   * from the equipment APID to its NRIS details. It returns errorCN if the interface call fails or
   * if the response carries a description.
   */
  public ErrorCode updateCPE(ApItem equip, String orderActionId,
      HashMap<String, Object> nrisQueryResponse, String action)
  {
    ErrorCode status = ErrorCode.successCN;
    CPEUpdateResponse response = null;
    CPEUpdateRequest updateRequest = new CPEUpdateRequest();
    HashMap<String, HashMap<String, Object>> cpeDetails = new HashMap<String, HashMap<String, Object>>();
    ObjectHolder updateCPEresponse = new ObjectHolder();
    // action
    updateRequest.setAction(action);

    // Order_Action_Id
    updateRequest.setOrderActionID(orderActionId);

    // CPE Details
    // + cpe details hashmap
    // + key1: APID's of the equipment
    // with value = nris response details for the corresponding APID

    cpeDetails.put(equip.getAPIdVal(), nrisQueryResponse);

    updateRequest.setCPEDetails(cpeDetails);

    // call ASMS Interface cpe update
    status = ASMSInterface.getASMSInterface().cpeUpdate(updateRequest, updateCPEresponse);

    if (ErrorCode.successCN != status)
    {
      log.error("@@@ HandleEquipment.executeImpl: Call to CpeUpdate ASMS Interface failed");
      return ErrorCode.errorCN;
    }
    // The holder's value is filled by cpeUpdate and is read only after the call reports success.
    response = (CPEUpdateResponse) updateCPEresponse.value;
    // A non-empty response description counts as a failure. The result map must then hold an array
    // of at least two elements for this APID, and the second element becomes the reason in
    // errorMessage.
    if (!Utils.isNullOrEmpty(response.getResponseDesc()))
    {
      String[] resArray = response.getResultMap().get(equip.getAPIdVal());
      errorMessage = "ASMS call to CpeUpdate for " + equip.getAPIdVal() + "Result: " + resArray[1];
      status = ErrorCode.errorCN;
      log.error("@@@ HandleEquipment.executeImpl: " + errorMessage);
    }
    return status;
  }

  public CPEStatusTP.AbsEquipmentStatus getEquipStatus()
  {
    return equipStatus;
  }

  public void setEquipStatus(CPEStatusTP.AbsEquipmentStatus equipStatus)
  {
    this.equipStatus = equipStatus;
  }

  public ApItem getActiveEquipment()
  {
    return activeEquipment;
  }

  public void setActiveEquipment(ApItem activeEquipment)
  {
    this.activeEquipment = activeEquipment;
  }

  public String getAction()
  {
    return action;
  }

  public void setAction(String action)
  {
    this.action = action;
  }

  public OmOrderAction getOrderAction()
  {
    return orderAction;
  }

  public void setOrderAction(OmOrderAction orderAction)
  {
    this.orderAction = orderAction;
  }

  public String getErrorMessage()
  {
    return errorMessage;
  }

  public void setErrorMessage(String errorMessage)
  {
    this.errorMessage = errorMessage;
  }

}
