// Stand-in for the host platform's OmsActivityLayer; derived from this project's calls.
package mellano.oms.alcore;

import java.util.Date;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.StringHolder;
import mellano.ofc.process.Activity;
import mellano.ofc.process.ActivityLayer;
import mellano.oms.ahi.NegotiableActivityHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntityHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.dynamic.DescTextTP;
import mellano.oms.oem.OmOrder;

public class OmsActivityLayer extends ActivityLayer {
    public OmsActivityLayer() {
    }

    public ErrorCode createNotification(Object arg0, String arg1, String arg2, String arg3, String arg4, String arg5, DescTextTP.DescText arg6, DescTextTP.DescText arg7, Date arg8, StringHolder arg9, IlEntityHolder arg10) {
        mellano.oms.ahi.Assignment notification = notification(arg0, arg2, arg3, arg4, arg6, arg7, arg8);
        if (arg9 != null) arg9.value = notification.getStepInstanceId();
        if (arg10 != null) arg10.value = notification;
        return ErrorCode.successCN;
    }

    public ErrorCode createNotification(String arg0, Object arg1, String arg2, String arg3, Object arg4, Object arg5, DescTextTP.DescText arg6, Object arg7, Date arg8) {
        notification(arg0, arg2, arg3, arg4, arg6, arg7 instanceof DescTextTP.DescText ? (DescTextTP.DescText) arg7 : null, arg8);
        return ErrorCode.successCN;
    }

    private static final java.util.concurrent.atomic.AtomicLong NOTIFICATIONS = new java.util.concurrent.atomic.AtomicLong();

    /** A notification on the order action (of that id): an assignment to the role and team (and performer), stored under a new id, logged when the transaction commits. */
    private static mellano.oms.ahi.Assignment notification(Object orderActionId, String role, String team, Object performer, DescTextTP.DescText description,
            DescTextTP.DescText displayName, Date due) {
        mellano.oms.ahi.Assignment notification = mellano.epi.host.Instances.create(mellano.oms.ahi.Assignment.class);
        String id = "NOTIFICATION-" + NOTIFICATIONS.incrementAndGet();
        notification.setStepInstanceId(id);
        notification.setorderActionId(orderActionId == null ? null : orderActionId.toString());
        notification.setProcessObject(mellano.oms.oem.OmOrderUnit.getOrderActionByUnitId(orderActionId));
        notification.setRoleIdVal(role);
        notification.setTeamVal(team);
        notification.setPerformerIdVal(performer == null ? null : performer.toString());
        notification.setActDescriptionVal(description);
        notification.setDisplayNameVal(displayName);
        notification.setDueDateVal(due);
        mellano.epi.host.Instances.put(mellano.oms.ahi.Assignment.class, id, notification);
        mellano.epi.host.Tables.logCreated("Assignment", notification);
        return notification;
    }

    public static OmsActivityLayer getInstance() {
        return mellano.epi.host.Instances.single(OmsActivityLayer.class);
    }

    /** The process group of that id: the order whose processes it groups (its id is the order's). */
    public OmOrder getProcessObjectGroup(String arg0) {
        return OmOrder.findOrderByOrderID(arg0);
    }

    /** A new activity of the class of that name (made by the factory) in the holder: errorCN for no such class. */
    public ErrorCode instantiateAndInitService(String arg0, Object arg1, Object arg2, BooleanHolder arg3, NegotiableActivityHolder arg4) {
        try {
            arg4.value = mellano.epi.host.Instances.create(Class.forName(arg0));
        } catch (ClassNotFoundException e) {
            return ErrorCode.errorCN;
        }
        return ErrorCode.successCN;
    }

    /** The host's own part when an activity completes (nothing to add here): it succeeds, and the layer's hooks follow. */
    public ErrorCode onActivityCompletion(Activity arg0, ActivityCompletionStatusTP.ActivityCompletionStatus arg1) {
        return ErrorCode.successCN;
    }
}
