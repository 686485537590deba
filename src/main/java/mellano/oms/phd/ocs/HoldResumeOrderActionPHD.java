/*
 * Puts an order action on hold and later resumes it, working through the order action, its
 * Completed milestone and rendezvous, the Controller case calls and the case lock/load services.
 * scheduleOnHoldOA first reschedules when the due date changes, then marks the order action OH, on
 * hold and inactive, suspends its case and tags the locked case with reference text "OH".
 * doResumeOA undoes this: it loads and locks the on-hold case, clears its reference text, resumes
 * it, reactivates the order action and recomputes its status, then reschedules through the
 * rendezvous or the milestones. Every step returns at its first failure, leaving earlier steps
 * applied, and reports the failure through the session message stack plus an ErrorCode.
 */
package mellano.oms.phd.ocs;

import mellano.epi.util.EpiCollections;
import mellano.epi.util.ListSet;
import mellano.epi.util.ProtectableListSet;
import mellano.epi.util.TypedList;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.IntegerHolder;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.alcore.Controller;
import mellano.oms.bpaproxy.BxMilestoneRs;
import mellano.oms.bpaproxy.BxMilestoneRsHolder;
import mellano.oms.bpaproxy.BxRendezvous;
import mellano.oms.bpaproxy.BxRendezvousHolder;
import mellano.oms.bpaproxy.OmsBpaCase;
import mellano.oms.bpaproxy.OmsBpaCaseHolder;
import mellano.oms.bpaproxy.OmsCaseLoading;
import mellano.oms.bpaproxy.OmsCaseLockCb;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Ilconstant;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.MilestoneStatusTP;
import mellano.oms.infra.domains.MilestoneTypeTP;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.ocs.HoldResumeOrderAction;
import mellano.oms.ocs.ScheduleMilestoneDate;
import mellano.oms.ocs.ScheduleMilestoneDateHolder;
import mellano.oms.ocs.ScheduleRendezvousDate;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderActionHolder;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Base class for the hold and resume handling of order actions.
 */
public abstract class HoldResumeOrderActionPHD extends HoldResumeOrderAction
{

  /**
   * Execute the hold logic of the OA.
   * 1. If the due date changes, reschedule the completion milestone (or its
   *   rendezvous) and set the OA service required date to the new date.
   * 2. Set the OA status to On Hold, the IS_ON_HOLD indicator to true and
   *   the isActive indicator to 0.
   * 3. Suspend the SCP Case.
   * 4. Lock the case and mark it as On Hold.
   *
   * @param io_orderAction The OrderAction to set On Hold.
   * @param newDueDate The date which should be set as the new due date of the
   * OA.
   * @return status ErrorCode.successCN or the failing status.
   */
  protected ErrorCode scheduleOnHoldOA(OmOrderActionHolder io_orderAction,
                                       Date newDueDate)
  {
    try
    {
      ErrorCode stat = null;
      OmsBpaCase onHoldCase = null;

      Date tempDate = null;
      int changeDDStatus = 0;
      ScheduleMilestoneDate scheduleService = null;
      // One list serves the three attribute-failure branches; each branch returns right after
      // adding, so at most one value/attribute-name pair ever lands in it.
      List msgParam = new TypedList(String.class);
      BxMilestoneRs milestone = null;
      BxRendezvous rendezvous = null;

      tempDate = io_orderAction.value.getDueDateVal();
      IntegerHolder changeDDStatusH = new IntegerHolder(changeDDStatus);
      // The comparison result comes back through the holder; zero means the new and current due
      // dates are equal, so for an unchanged date the whole rescheduling block and the service
      // required date update are skipped.
      DateTime.compareDateTime(newDueDate, tempDate, changeDDStatusH);
      changeDDStatus = changeDDStatusH.value;
      if (changeDDStatus != 0)
      {
        BxMilestoneRsHolder milestoneH = new BxMilestoneRsHolder(milestone);
        // When the lookup leaves the holder null, no milestone is rescheduled, but the service
        // required date is still set to the new date below.
        io_orderAction.value.getOAMilestoneByType(MilestoneTypeTP.Completed,
                                                  milestoneH);
        milestone = milestoneH.value;
        if (milestone != null)
        {
          BxRendezvousHolder rendezvousH = new BxRendezvousHolder(rendezvous);
          milestone.getRENDEZVOUSVal(rendezvousH);
          rendezvous = rendezvousH.value;
          if (rendezvous != null)
          {
            // A Completed milestone tied to a rendezvous is moved by rescheduling the whole
            // rendezvous by its id; a false result becomes errorCN with no message pushed here.
            if (!ScheduleRendezvousDate.doScheduleRendezvousDate(
                rendezvous.getIdVal(),
                newDueDate, true))
              return ErrorCode.errorCN;
          }
          else
          {
            ScheduleMilestoneDateHolder scheduleServiceH = new
                ScheduleMilestoneDateHolder(
                scheduleService);
            // The schedule service is obtained through a holder, and a failing creation status is
            // returned unchanged.
            stat = ScheduleMilestoneDate.createObject(scheduleServiceH);
            scheduleService = scheduleServiceH.value;
            if (stat != ErrorCode.successCN)
              return stat;

            // A separate holder is passed so the scheduling call may hand back a different order
            // action object, which is then copied into the caller's holder.
            OmOrderActionHolder io_orderAction_valueH = new OmOrderActionHolder(
                io_orderAction.value);
            // While the Completed milestone's status differs from AC it is rescheduled itself;
            // once it is AC, the Done milestone is scheduled to the new date instead.
            if (milestone.getMilestoneStatusVal() !=
                MilestoneStatusTP.AC)
              stat = scheduleService.scheduleOAMilestones(io_orderAction_valueH,
                  MilestoneTypeTP.Completed,
                  newDueDate, null, null, true);
            else
              stat = scheduleService.scheduleOAMilestones(io_orderAction_valueH,
                  MilestoneTypeTP.Done,
                  newDueDate, null, null, true);
            io_orderAction.value = io_orderAction_valueH.value;

            if (stat != ErrorCode.successCN)
            {
              // On a scheduling failure the due date is cleared to null before the failing status
              // is returned.
              io_orderAction.value.setDueDateVal( (Date) null);
              return stat;
            }
          }
        }
        io_orderAction.value.setServiceRequiredDateVal(newDueDate);
      }

      // Each attribute set that fails pushes message 23 with the attempted value and the attribute
      // name, e.g. "OH" and "orderActionStatus".
      stat = io_orderAction.value.setOrderActionStatusVal(OrderActionStatusTP.
          OH);
      if (stat != ErrorCode.successCN)
      {
        msgParam.add("OH");
        msgParam.add("orderActionStatus");
        IlSession.getSession().getMESSAGE_STACKVal().push(23,
            msgParam,
            null,
            null,
            null,
            null,
            0);
        return stat;
      }

      stat = io_orderAction.value.setIsOnHoldVal(true);
      if (stat != ErrorCode.successCN)
      {
        msgParam.add("true");
        msgParam.add("isOnHold");
        IlSession.getSession().getMESSAGE_STACKVal().push(23,
            msgParam,
            null,
            null,
            null,
            null,
            0);
        return stat;
      }

      stat = io_orderAction.value.setIsActiveVal(BooleanValTP._0);
      if (stat != ErrorCode.successCN)
      {
        msgParam.add("0");
        msgParam.add("isActive");
        IlSession.getSession().getMESSAGE_STACKVal().push(23,
            msgParam,
            null,
            null,
            null,
            null,
            0);
        return stat;
      }

      // The case is suspended by order unit id only after all three order action attributes have
      // been set successfully.
      stat = Controller.suspendCase(io_orderAction.value.getOrderUnitIdVal());
      if (stat != ErrorCode.successCN)
      {
        IlSession.getSession().getMESSAGE_STACKVal().push(25,
            EpiCollections.
            singletonTypedList(String.class,
                               "ALCONTROLLER::suspendCase"),
            null,
            null,
            null,
            null,
            0);
        return stat;
      }

      // Quantity-configured order actions have no case of their own to lock
      if (io_orderAction.value.getConfigOAVal() != Ilconstant.quantity)
      {
        // A null result from the lock-and-load call is treated as failure and reported as message
        // 94 with the order unit id.
        onHoldCase = OmsCaseLockCb.LockAndLoad(Utils.strCast(io_orderAction.
            value.getCaseIdVal()));
        if (onHoldCase == null)
        {
          IlSession.getSession().getMESSAGE_STACKVal().push(94,
              EpiCollections.
              singletonTypedList(String.class,
                                 io_orderAction.value.getOrderUnitIdVal()),
              null,
              null,
              null,
              null,
              0);
          return ErrorCode.errorCN;
        }
        // The "OH" reference text marks the case as on hold; doResumeOA sets it back to null when
        // the case is resumed.
        onHoldCase.setReferenceText("OH");
      }
    }
    catch (Exception e)
    {
      // Any exception from the steps above is wrapped into message 3009, pushed on the message
      // stack and reported as errorCN instead of propagating.
      IlMessage msg = new IlMessage(3009,
                                    e,
                                    true);
      IlSession.getSession().getMessageStack().push(msg);
      return ErrorCode.errorCN;
    }
    return ErrorCode.successCN;
  }

  /**
   * Execute the 'resume' logic for an 'On Hold' OrderAction.
   * The following is done:
   * 1. Resume the SCP Case.
   * 2. Set the OrderAction isActive indicator to true.
   * 3. Set the OrderAction isOnHold indicator to false.
   * 4. Set the OrderAction status.
   * 5. Resume the other order actions of the rendezvous and reschedule the
   *   rendezvous, or otherwise schedule the OrderAction's milestones.
   * 6. Set the OrderAction service required date to the new date.
   *
   * @param io_orderAction The OrderAction to Resume.
   * @param newDate The date to be set as the due date for the OA.
   *
   * @return event status. The value can be:
   *  ErrorCode.successCN or the failing status.
   */
  public ErrorCode doResumeOA(OmOrderActionHolder io_orderAction, Date newDate)
  {
    try
    {
      OmsBpaCase resumedCase = null;
      IlSession session = IlSession.getSession();

      ErrorCode stat = null;
      ScheduleMilestoneDate scheduleService = null;
      BxMilestoneRs milestone = null;
      BxRendezvous rendezvous = null;
      // Starts as an empty typed set; it is replaced by the rendezvous members when the Completed
      // milestone has a rendezvous.
      ListSet rendOAs = new TypedListSet(OmOrderAction.class);
      boolean includeMe = false;

      // Quantity-configured order actions have no case of their own to load
      if (io_orderAction.value.getConfigOAVal() != Ilconstant.quantity)
      {
        OmsBpaCaseHolder resumedCaseH = new OmsBpaCaseHolder(resumedCase);
        // The on-hold case is loaded, then locked in the session, and only then is its reference
        // text cleared, so the change is made on a locked case.
        OmsCaseLoading.LoadOnHoldCase(Utils.strCast(io_orderAction.value.
                                                    getCaseIdVal()),
                                      resumedCaseH);
        resumedCase = resumedCaseH.value;
        if (resumedCase == null)
        {
          session.getMESSAGE_STACKVal().push(94,
                                              EpiCollections.
                                              singletonTypedList(String.class,
              io_orderAction.value.getOrderUnitIdVal()),
                                              null,
                                              null,
                                              null,
                                              null,
                                              0);
          return ErrorCode.errorCN;
        }
        session.getCaseLock(resumedCase);
        resumedCase.setReferenceText( (String) null);
      }

      // Resuming through the Controller happens for every order action, including
      // quantity-configured ones, which skip the case loading above.
      stat = Controller.resumeCase(io_orderAction.value.getOrderUnitIdVal());
      if (stat != ErrorCode.successCN)
      {
        session.getMESSAGE_STACKVal().push(25,
            EpiCollections.
            singletonTypedList(String.class,
                               "ALCONTROLLER::resumeCase"),
            null,
            null,
            null,
            null,
            0);
        return stat;
      }

      // The flags are reset before determineOAStatus, so the status is recomputed rather than set
      // to a fixed value as on hold.
      io_orderAction.value.setIsActiveVal(BooleanValTP._1);
      io_orderAction.value.setIsOnHoldVal(false);

      io_orderAction.value.determineOAStatus();

      BxMilestoneRsHolder milestoneH = new BxMilestoneRsHolder(milestone);
      io_orderAction.value.getOAMilestoneByType(MilestoneTypeTP.Completed,
                                                milestoneH);
      milestone = milestoneH.value;
      if (milestone != null)
      {
        BxRendezvousHolder rendezvousH = new BxRendezvousHolder(rendezvous);
        milestone.getRENDEZVOUSVal(rendezvousH);
        rendezvous = rendezvousH.value;
        if (rendezvous != null)
        {
          ListSetHolder rendOAsH = new ListSetHolder( rendOAs);
          BooleanHolder includeMeH = new BooleanHolder(includeMe);
          // Fills the set with the order actions taking part in the same rendezvous; the result is
          // then wrapped in a ProtectableListSet.
          io_orderAction.value.getRendezvousOrderActions(
              rendOAsH, null,
              includeMeH);
          rendOAs = new ProtectableListSet(rendOAsH.value);
          includeMe = includeMeH.value;

          OmOrderAction oa = null;
          // One holder is reused for every member; it is reseeded with the previously loaded case
          // before each load call.
          OmsBpaCaseHolder resumedCaseH = new OmsBpaCaseHolder();
          // Resume every order action taking part in the rendezvous
          Iterator oaIterator = rendOAs.iterator();
          // Each member goes through the same sequence as the main order action: load the on-hold
          // case, lock it, clear its reference text, resume, reactivate and recompute the status.
          // A failure returns at once, so members earlier in the set stay resumed.
          while (oaIterator.hasNext())
          {
            oa = (OmOrderAction) oaIterator.next();
            resumedCaseH.value = resumedCase;
            OmsCaseLoading.LoadOnHoldCase(Utils.strCast(oa.getCaseIdVal()),
                                          resumedCaseH);
            resumedCase = resumedCaseH.value;
            if (resumedCase == null)
            {
              session.getMESSAGE_STACKVal().push(94,
                  EpiCollections.
                  singletonTypedList(String.class,
                                     oa.getOrderUnitIdVal()),
                  null,
                  null,
                  null,
                  null,
                  0);
              return ErrorCode.errorCN;
            }
            session.getCaseLock(resumedCase);
            resumedCase.setReferenceText( (String)null);

            stat = Controller.resumeCase(oa.getOrderUnitIdVal());
            if (stat != ErrorCode.successCN)
            {
              session.getMESSAGE_STACKVal().push(25,
                  EpiCollections.
                  singletonTypedList(String.class,
                                     "ALCONTROLLER::resumeCase"),
                  null,
                  null,
                  null,
                  null,
                  0);
              return stat;
            }

            oa.setIsActiveVal(BooleanValTP._1);
            oa.setIsOnHoldVal(false);

            oa.determineOAStatus();

          }
          // The rendezvous is rescheduled once, only after all its members have been resumed; a
          // false result becomes errorCN with no message pushed here.
          if (!ScheduleRendezvousDate.doScheduleRendezvousDate(rendezvous.
              getIdVal(), newDate,
              true))
            return ErrorCode.errorCN;
          // Members are flagged for rendezvous scheduling only after the rescheduling has
          // succeeded.
          Iterator rendOAIterator = rendOAs.iterator();
          while (rendOAIterator.hasNext())
          {
            oa = (OmOrderAction) rendOAIterator.next();
            oa.setScheduleRendezvousIndVal(true);
          }
        }
        else
        {
          ScheduleMilestoneDateHolder scheduleServiceH = new
              ScheduleMilestoneDateHolder(scheduleService);
          stat = ScheduleMilestoneDate.createObject(scheduleServiceH);
          scheduleService = scheduleServiceH.value;
          if (stat != ErrorCode.successCN)
            return stat;

          OmOrderActionHolder io_orderAction_valueH = new OmOrderActionHolder(
              io_orderAction.value);
          // As on hold, a milestone that is not yet AC is rescheduled as Completed, while an AC
          // milestone leads to scheduling the Done milestone.
          if (milestone.getMilestoneStatusVal() !=
              MilestoneStatusTP.AC)
            stat = scheduleService.scheduleOAMilestones(io_orderAction_valueH,
                MilestoneTypeTP.Completed, newDate,
                null, null, true);
          else
            stat = scheduleService.scheduleOAMilestones(io_orderAction_valueH,
                MilestoneTypeTP.Done, newDate,
                null, null, true);
          io_orderAction.value = io_orderAction_valueH.value;
          if (stat != ErrorCode.successCN)
          {
            // A scheduling failure clears the due date to null before returning the failing
            // status.
            io_orderAction.value.setDueDateVal( (Date)null);
            return stat;
          }
        }
      }

      // Unlike the hold path, which sets it only when the date changes, the service required date
      // is always set here, including when no Completed milestone exists.
      io_orderAction.value.setServiceRequiredDateVal(newDate);

      return ErrorCode.successCN;
    }
    catch (Exception e)
    {
      // Exceptions are turned into message 3009 on the session message stack and an errorCN
      // result, matching the hold path.
      IlMessage msg = new IlMessage(3009,
                                    e, true);
      IlSession.getSession().getMessageStack().push(msg);
      return ErrorCode.errorCN;
    }
  }
}
