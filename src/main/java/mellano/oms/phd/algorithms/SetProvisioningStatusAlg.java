package mellano.oms.phd.algorithms;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.ofc.async.ExternalMessage;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorHandler;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ProvisioningStatusTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.oem.DynOrderingAtr;
import mellano.oms.phd.oem.OmOrderActionPHD;

import com.mellano.services.servicedomain.AamAsynchResponse;
import com.mellano.services.servicedomain.OrderResponseType;

import java.util.Date;

/**
 * Algorithm that sets the ProvisioningStatus and ProvisioningDate. The format of the refText
 * is: "status code"(, "date"). In case the Date is requested, the algorithm takes it from the
 * external response, from the start date of the main item if the order action was rescheduled
 * by mass or put on hold, and otherwise uses the current date.
 */
public abstract class SetProvisioningStatusAlg extends ErrorHandler {

  /**
   * Constant that signifies that the provisioning date should be set.
   */
  public static final String SET_PROVISIONING_DATE = "DATE";

  /**
   * Constant that signifies that reset the provisioning status.
   */
  public static final String RESET_STATUS = "NULL";

  /**
   * The zero-based index of the provisioning status item in the refText string array.
   */
  public static final int PROV_STATUS_INDEX = 0;

  /**
   * The zero-based index of the provisioning date item in the refText string array.
   */
  public static final int PROV_DATE_INDEX = 1;

  private static final Log log = LogManagerFactory.get().find(SetProvisioningStatusAlg.class);

  public static ErrorHandler find(String pk) {
    return (ErrorHandler) DataManagerFactory.get()
        .findByPrimaryKey(SetProvisioningStatusAlg.class, pk);
  }

  public static ErrorHandler create(String pk) throws DataManagerException {
    return (ErrorHandler) DataManagerFactory.get().create(SetProvisioningStatusAlg.class, pk);
  }

  /**
   * Run algorithm.
   *
   * @return successful operation
   */
  public boolean run() {
    // commit decides whether the finally block commits or rolls back the transaction.
    boolean commit = true;

    ErrorCode errCode = IlSession.startTransaction();
    if (errCode != ErrorCode.successCN) {
      log.error("Can not start transaction. Class " + this.getClass().getName());
      commit = false;
      return commit;
    }

    try {
      ProvisioningStatusTP.ProvisioningStatus provisioningStatus = null;
      String refText = getrefText();
      if (Utils.isNullOrEmpty(refText)) {
        throw new RuntimeException("Reftext cannot be null or empty");
      }
      // Values are not trimmed, so "<code>, DATE" yields " DATE", which does not match. split
      // drops trailing empty fields, so "<code>," has one value, while "," has none and the index
      // below throws.
      String[] refTextValues = refText.split(",");
      String provisioningStatusCode = refTextValues[PROV_STATUS_INDEX];
      // "NULL" in any letter case clears the status by setting it to null. Any other code must
      // exist, or the step fails and rolls back.
      if (!provisioningStatusCode.equalsIgnoreCase(RESET_STATUS)) {
        provisioningStatus = (ProvisioningStatusTP.ProvisioningStatus) new ProvisioningStatusTP()
            .findByCodeNoAutoCreate(provisioningStatusCode);
        if (provisioningStatus == null) {
          throw new RuntimeException("Provision status value is not valid");
        }
      }
      OmOrderAction orderAction = (OmOrderAction) getDataObj().getprocessObject();
      orderAction.getPROVISIONING_INFO().setProvisioningStatus(provisioningStatus);
      if (refTextValues.length > 1) {
        String statusValue = refTextValues[PROV_DATE_INDEX];
        if (statusValue.equalsIgnoreCase(SET_PROVISIONING_DATE)) {
          Date completionDate = getProvisioningDate();

          ApItem product = ApController.getMainItem(orderAction);
          product.setProvisioningDateVal(completionDate);

          orderAction.setProvisioningCompletionDateVal(completionDate);
          orderAction.setprovisioningCompletionDate(completionDate);
        }
      }
    } catch (Exception e) {
      commit = false;
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
      return commit;
    } finally {
      // This runs on every path after the transaction started, including the catch return, so a
      // failure rolls back. A failed end overrides the return value with false.
      errCode = IlSession.endTransaction(commit);
      if (errCode != ErrorCode.successCN) {
        log.error("Can not stop transaction. Class " + this.getClass().getName());
        commit = false;
        return commit;
      }
    }
    return commit;
  }

  /**
   * Date precedence: the response date is used first. It is replaced by the main item's start date
   * when either flag is true, and by the current date if it is still null.
   */
  private Date getProvisioningDate() {
    Date provisioningDate = null;

    ExternalMessage externalMsg = getDataObj().getExternalMessage();
    AamAsynchResponse activationResponse = (AamAsynchResponse) externalMsg.getData();

    OrderResponseType orderResponse = activationResponse.getOrderResponseX1();
    if (orderResponse != null) {
      provisioningDate = orderResponse.getProvisioningDateX1();
    }

    OmOrderActionPHD orderAction = (OmOrderActionPHD) getDataObj().getprocessObject();
    DynOrderingAtr isRescheduledByMass =
        orderAction.getDynAtrByName(OmDYNAtrNameTP.IS_RESCHEDULED_BY_MASS_OA);
    DynOrderingAtr isPutOnHold =
        orderAction.getDynAtrByName(OmDYNAtrNameTP.IS_ON_HOLD_BY_PRIORITY_REQ);
    // The flag values are cast to Boolean and unboxed. A null or non-Boolean value throws, which
    // run turns into a rollback.
    if ((isRescheduledByMass != null && (Boolean) isRescheduledByMass.getDynAtrVal())
        || (isPutOnHold != null && (Boolean) isPutOnHold.getDynAtrVal())) {
      provisioningDate = orderAction.getAPITEM_RELVal().getStartDateVal();
    }
    if (provisioningDate == null) {
      provisioningDate = DateTime.getDate();
    }
    return provisioningDate;
  }

}
