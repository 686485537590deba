package mellano.oms.phd.ahi;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.Persistent;
import mellano.epi.util.EpiCollections;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.StringHolder;
import mellano.oms.ahi.Assignment;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.AssignmentConfigTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.ConfigurationTP;
import mellano.oms.infra.domains.dynamic.DescTextTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oshooks.AlHook;

import java.util.Date;
import java.util.List;

/**
 * Adds notification assignment setup and configuration lookup on top of Assignment. Subclasses
 * supply the request id accessors.
 */
abstract public class AssignmentPHD extends mellano.oms.ahi.Assignment implements Persistent {

    private static final Log _log = LogManagerFactory.get().find(AssignmentPHD.class);

    public static final String atch$AssignmentPHD$PrimaryKey =  "ObjName";


    /**
     * This method create a Notification Assignment Instance with the customized Notification Description.
     * @param iOrderId       Order ID       (mandatory)
     *                       the order id
     * @param iCustomerId    Customer ID
     *                       the customer id
     * @param iRoleId        Role ID
     *                       the operator role that is assigned to this notification
     * @param iTeam          Team Name
     *                       the team name
     * @param iTargetUser    Target user
     *                       user assignee
     * @param iNotificationCode  Notification Code
     *                       The name of the specific notification
     * @param iNotificationText  Notification Text
     *                       the descriptive notification text.
     * @param iNotificationName  Display Name of the Notification
     *                       Display Name of the Notification
     * @param iDueDate       Due Date
     *                       Due date for completing this specific notification.
     */

    public ErrorCode setOrderNotificationInfo(
            String                  iOrderId,
            String                  iCustomerId,
            String                  iRoleId,
            String                  iTeam,
            String                  iTargetUser,
            String                  iNotificationCode,
            DescTextTP.DescText     iNotificationText,
            DescTextTP.DescText     iNotificationName,
            Date      iDueDate) {

        // Any exception during setup is caught and pushed onto the session message stack, so
        // callers only ever see errorCN.
        try {
            OmOrderAction myOA = null;
            String joinDescription =null;
            String joinDisplayName = null;
            Date currentDate = null;
            IlSession ownerSession = IlSession.getUserSession(Utils.strCast(iTargetUser));

                List userPrivileges = new TypedList(String.class);

            // Only the order id is checked before any field is set. Later validation failures
            // return errorCN with the order action id and order id already set.
            if (iOrderId == null) {
                IlSession.getSession().getMESSAGE_STACKVal().push(611, new TypedList(String.class), null, null, null, null, 0);
                 return ErrorCode.errorCN;
            }

            // The fictitious order action for the customer supplies the order action id and is
            // also passed to the team hook.
            myOA = OmOrderAction.NewFictitious(iCustomerId);
            setorderActionId(myOA.getOrderUnitIdVal());
            setmainCaseId(null);
            setorderId(iOrderId);

            // At least one of role and team is required, since a missing team is derived from the
            // role below.
            if ((iRoleId == null) && (iTeam == null)) {
                IlSession.getSession().getMESSAGE_STACKVal().push(160, new TypedList(String.class), null, null, null, null, 0);
                 return ErrorCode.errorCN;
            }

            if (setRoleIdVal(iRoleId) != ErrorCode.successCN) {
                IlSession.getSession().getMESSAGE_STACKVal().push(396, EpiCollections.singletonTypedList(String.class, "roleId"), null, null, null, null, 0);
                 return ErrorCode.errorCN;
            }

            // The performer is set only when the assignment type is "U". Otherwise the target user
            // is used only for the session lookup.
            if ((OmOrderAction.assignmentType.equals("U")) && (setPerformerIdVal(iTargetUser) != ErrorCode.successCN)) {
                IlSession.getSession().getMESSAGE_STACKVal().push(396, EpiCollections.singletonTypedList(String.class, "targetUser"), null, null, null, null, 0);
                 return ErrorCode.errorCN;
            }

            if (iDueDate != null) {
                if (setDueDateVal(iDueDate) != ErrorCode.successCN) {
                    IlSession.getSession().getMESSAGE_STACKVal().push(396, EpiCollections.singletonTypedList(String.class, "dueDate"), null, null, null, null, 0);
                    return ErrorCode.errorCN;
                }
            }
            // Due date is now the calendar date when the user created the Assignment
            else {

                // With no due date given, today's date from DateTime becomes the due date.
                DateHolder currentDateH = new DateHolder(currentDate);
                DateTime.getCurrentDate(currentDateH);
                currentDate = currentDateH.value;
                setdueDate(currentDate);
            }
            // With a code, a missing text or name is looked up by a code-based key: code X with no
            // text uses "NOTIFICATION_DESCRIPTION_X". Without a code, both text and name must be
            // supplied.
            if (iNotificationCode != null) {
                if (iNotificationText != null) {
                    setActDescriptionVal(iNotificationText);
                }
                // verify if a Notification Text exists , otherwise use
                // the default Notification Description, see that
                // Descendants from DescTextTP are Dynamic
                // Domains.
                else {
                    joinDescription = "NOTIFICATION_DESCRIPTION_" + Utils.strCast(iNotificationCode);
                    setactDescription((DescTextTP.DescText) DescTextTP.def.findByCode(joinDescription));
                }
                // verify if a Notification Name exists , otherwise use
                // the Notification Code for name.
                if(iNotificationName != null){
                    // A given display name is used as is; otherwise the key is built from the code:
                    // code X alone gives "NOTIFICATION_DISP_NAME_X".
                    setDisplayNameVal(iNotificationName);
                }else {
                    joinDisplayName = "NOTIFICATION_DISP_NAME_" + Utils.strCast(iNotificationCode);
                    setdisplayName((DescTextTP.DescText) DescTextTP.def.findByCode(joinDisplayName));
                }
            }
            else if (iNotificationText == null) {
                IlSession.getSession().getMESSAGE_STACKVal().push(396, EpiCollections.singletonTypedList(String.class, "notificationText"), null, null, null, null, 0);
                return ErrorCode.errorCN;
            }
            else if (iNotificationName == null) {
                IlSession.getSession().getMESSAGE_STACKVal().push(396, EpiCollections.singletonTypedList(String.class, "notificationName"), null, null, null, null, 0);
                return ErrorCode.errorCN;
            }
            else {
                setActDescriptionVal(iNotificationText);
                setDisplayNameVal(iNotificationName);
            }

            // With no team given, the hook derives one from the order action, role and target
            // user's session. The holder's value is stored even when the hook fails.
            if (iTeam == null) {

                StringHolder getteam__H = new StringHolder(getteam());

                if (AlHook.getAssignmentTeam(myOA, iRoleId, ownerSession, userPrivileges, getteam__H) != ErrorCode.successCN) {
                    setteam(getteam__H.value);

                    IlSession.getSession().getMESSAGE_STACKVal().push(155, new TypedList(String.class), null, null, null, null, 0);
                     return ErrorCode.errorCN;
                }
                setteam(getteam__H.value);
            }
            // assign team if one was specified.
            else {
                setteam(iTeam);
            }
            // Default values
            setstepInstanceId(Utils.strCast(getObjName()));
            setAssignmentState(Assignment.ready);
            setactivityCategory(Assignment.notification);
            setisException(BooleanValTP._0);
            setpriority(Integer.MIN_VALUE + 1);
            setmode(null);
            setformId(null);
            seteventType(null);
            setquantityStepInstanceId(null);
            setassignmentConfig(null);
            setstepImplementationFunction(null);
            setassignmentIdx(Integer.MIN_VALUE + 1);
             return ErrorCode.successCN;
        }
        catch (Exception e) {
            IlMessage msg;
            msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);

             return ErrorCode.errorCN;
                
        }
    }

    abstract public String getm_requestId ();
    abstract public void setm_requestId (String requestId);

    /**
     * newval must not be null. Its code is reused to look up the matching AssignmentConfig entry.
     */
    public void setConfiguration(ConfigurationTP.Configuration newval)
    {
        String code = newval.getCode();
        AssignmentConfigTP.AssignmentConfig config = (AssignmentConfigTP.AssignmentConfig) AssignmentConfigTP.def.findByCode(code);
        setAssignmentConfigVal(config);
    }

    /**
     * Notifications have no configuration. Otherwise the assignment's own config wins, falling
     * back to the process object's configuration.
     */
    public ConfigurationTP.Configuration getConfiguration() {

        if ((getActivityCategoryVal() == Assignment.notification)) {
            return null;
        } else if (getAssignmentConfigVal() == null) {
            ConfigurationTP.Configuration configuration = getProcessObject().getConfiguration();
            return configuration;
        } else {
            return (ConfigurationTP.Configuration) ConfigurationTP.def.findByCode(getAssignmentConfigVal().getCode());
        }
    }

}
