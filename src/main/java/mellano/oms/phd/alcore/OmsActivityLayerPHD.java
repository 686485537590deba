package mellano.oms.phd.alcore;

import mellano.ofc.process.ActivityManager;
import mellano.oms.alcore.OmsActivityLayer;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntityHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.dynamic.DescTextTP;
import mellano.oms.phd.ahi.AssignmentPHD;

import java.util.Date;

/**
 * This class implements the Phd OMS Activity Layer.
 *
 * The currently implemented method exposes the functionality of creating orders for generating
 * notifications.
 */
public class OmsActivityLayerPHD extends OmsActivityLayer {



  /**
   * Casts the process-wide activity layer. This throws ClassCastException if the layer is not an
   * OmsActivityLayerPHD.
   */
  public static OmsActivityLayerPHD getInst() {
    return (OmsActivityLayerPHD) ActivityManager.getInstance().getActivityLayer();
  }



  /**
   * Creates a notification assignment for the specified customer within its own transaction.
   *
   * @param iOrder The order.
   * @param iCustomerId The id of the customer.
   * @param iRoleId The role.
   * @param iTeam The team to whom the notification is assigned.
   * @param iTargetUser The target user to whom the notification is related to.
   * @param iNotificationCode The created notification's code.
   * @param iNotificationText The created notification's text.
   * @param iNotificationName The created notification's name.
   * @param iDueDate The due date.
   * @return <code>ErrorCode.successCN</code> if creation was successful,
   *         <code>ErrorCode.errorCN</code> otherwise.
   */
  public ErrorCode createOrderNotification(String iOrder,String iCustomerId, String iRoleId, String iTeam,
      String iTargetUser, String iNotificationCode, DescTextTP.DescText iNotificationText,
      DescTextTP.DescText iNotificationName, Date iDueDate) {
    boolean txOpen = false;
    try {
      AssignmentPHD notify = null;
      ErrorCode stat = null;
      String objName = null;


      stat = IlSession.startTransaction();
      if (stat != ErrorCode.successCN)
        return ErrorCode.errorCN;
      txOpen = true;

      // The holder acts as an out parameter: createEntity stores the new entity in notifyH.value,
      // which is read back below.
      IlEntityHolder notifyH = new IlEntityHolder(notify);

      stat = Factory.createEntity(AssignmentPHD.class, objName, notifyH);

      notify = (AssignmentPHD) notifyH.value;

      // A failed create is rolled back and reported on the session message stack before returning.
      if (stat != ErrorCode.successCN || notify == null) {
        IlMessage msg =
            new IlMessage(57, "mellano.oms.phd.ahi.AssignmentPHD");
        IlSession.getSession().getMESSAGE_STACKVal().push(msg);
        IlSession.endTransaction(false);

        return ErrorCode.errorCN;
      }
      stat = notify.setOrderNotificationInfo(iOrder,iCustomerId, iRoleId, iTeam, iTargetUser,
          iNotificationCode, iNotificationText, iNotificationName, iDueDate);

      // If setting the notification data fails, the new assignment is rolled back so that no
      // partial entity is committed.
      if (stat != ErrorCode.successCN) {
        IlMessage msg = new IlMessage(158);

        IlSession.getSession().getMESSAGE_STACKVal().push(msg);
        IlSession.endTransaction(false);

        return ErrorCode.errorCN;
      }
      stat = IlSession.endTransaction(true);
      txOpen = false;
      // A failed commit returns errorCN without pushing a message.
      if (stat != ErrorCode.successCN)
        return ErrorCode.errorCN;

      return ErrorCode.successCN;
    } catch (Exception e) {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
      if (txOpen)
        IlSession.endTransaction(false);
      return ErrorCode.errorCN;
    }

  }
}
