/*
 * Adjusts the base ordering hooks with extra rules. It trims the order action codes offered for an
 * item when the customer is delinquent or when the product already has an active order action. It
 * limits cancel and discontinue of the SC, CL, HC and CR order actions in ICS order actions to
 * sessions whose security profile is in a configured set. It decides sub-status and suspend,
 * resume and filtering rules around the SU status and the SC sub-status. It keeps an invoice-level
 * credit in step with immediate cancel, withdrawn cancel and withdrawn amend. One instance is
 * created lazily through Factory and reached with getInstanceImpl, and most public methods catch
 * any exception, push an IlMessage onto the session message stack and return an error code, false
 * or null instead of throwing.
 */
package mellano.oms.phd.oshooks;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.ListHolder;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApOaValidityCheck;
import mellano.oms.apcore.ApPayerReference;
import mellano.oms.apcore.ApVersion;
import mellano.oms.apcore.ApVersionHeader;
import mellano.oms.apcore.ApVersionInterface;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.apcore.rule_services.rules.RuleTreeNode;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Ilinitializer;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.APSubStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.OAMenuTP;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.infra.domains.ProductLevelTP;
import mellano.oms.npc.NPCNode;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderActionHolder;
import mellano.oms.oem.OmOrderUnit;
import mellano.oms.oem.OmOrderUnitHolder;
import mellano.oms.osact.foundation.ItemUserActionEnum;
import mellano.oms.osact.general.AutoLaunchICSInheritaceInput;
import mellano.oms.oshooks.OmHooks;
import mellano.oms.osmediation.CustomerProxyOs;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.osmediation.OmsCrmInterface;
import mellano.oms.phd.apcore.OaNameGroupPHD;
import mellano.oms.phd.infra.PHDConstants;
import mellano.oms.phd.infra.PHDInitializer;
import mellano.oms.phd.infra.domains.APSubStatusTPPHD;
import mellano.oms.phd.infra.domains.ActionTypePHDTP;
import mellano.oms.phd.infra.domains.DelinquentTypeTP;
import mellano.oms.phd.infra.domains.PayingPurposeTPPHD;
import mellano.oms.phd.npc.GLPDeploymentServicesPHD;
import mellano.oms.phd.oem.OmOrderActionPHD;
import mellano.oms.phd.osact.foundation.InvoiceLevelCreditPHD;
import mellano.oms.phd.osmediation.ArInterfacePHD;
import mellano.oms.phd.osmediation.MlCustomerPHD;
import mellano.oms.phd.services.activation.NotifyActivationOrderMessageHandler;

import com.mellano.cih.services.assignedproduct.lib.AssignedProductUpdatesForVersion;
import com.mellano.cih.services.oms.rvt.domain.DerivedStatusRVT;
import com.mellano.ordering.mapping.AsyncMsgHandlerBase;
import com.mellano.services.common.ApplicationContext;
import com.mellano.services.servicedomain.AamAsynchResponse;

import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class OmHooksPHD extends OmHooks implements BusinessObject
{
   /**
    * Holds the single shared instance; it is volatile so that the unlocked null check in
    * getInstanceImpl sees a fully built object once createInstance has published it.
    */
   private static volatile OmHooksPHD omsHook = null;
   public static final Log log = LogManagerFactory.get().find(OmHooksPHD.class);


   /**
    * Returns the shared instance, creating it on first use; the cheap null check skips locking
    * after creation, and createInstance checks again under the class lock so two racing threads
    * still create just one instance.
    */
   public static OmHooksPHD getInstanceImpl()
   {
      if (omsHook == null)
      {
         createInstance();
      }
      return omsHook;
   }

   private synchronized static void createInstance()
   {
      if (omsHook == null)
      {
         // The factory is given the abstract class, so the concrete type comes from Factory; the
         // cast requires that its result is an OmHooksPHD.
         omsHook = (OmHooksPHD)Factory.CreateAnon(OmHooksPHD.class);
      }
   }

   /**
    * Filters the offered order action codes and their decodes for an item. Codes and decodes are
    * parallel lists that must line up index by index, because every removal takes the index found
    * in the codes list and removes that index from both. Both filters work on copies, which
    * replace the holder values only after both filters have returned.
    */
   public void _mCustomAviableActionTypes(ApItem iItem, OAMenuTP.OAMenu iMenuName, ListHolder oValidOrderActionsCodes, ListHolder oValidOrderActionsDecodes)
   {
      try
      {
         // If copying throws, the holders keep the lists they came in with, since they are
         // reassigned only at the end.
         List codesList = new TypedList(String.class);
         List decodesList = new TypedList(String.class);
         codesList.addAll(oValidOrderActionsCodes.value);
         decodesList.addAll(oValidOrderActionsDecodes.value);

         // Order matters only for logging: removals from the two filters add up on the same
         // copies, and each filter catches its own exceptions so the second still runs.
         handleBlockedActions(iItem, codesList, decodesList);
         handleGLPBlockedActions(iItem, codesList, decodesList);

         oValidOrderActionsCodes.value = codesList;
         oValidOrderActionsDecodes.value = decodesList;

      }
      catch (Exception e)
      {
         // Failures are reported on the session message stack and not rethrown; the caller sees
         // the holders unchanged.
         IlMessage msg = new IlMessage(3009, e, true);
         IlSession.getSession().getMessageStack().push(msg);
      }
   }

   // Removes the actions blocked for delinquent customers
   public void handleBlockedActions(ApItem iItem, List ioCodesList, List ioDecodesList)
   {
      try
      {
         // The customer comes from the item's customer proxy when the item has no order action,
         // and otherwise from a lookup by the order action's customer id. If either way gives
         // null, nothing is removed. The casts need MlCustomerPHD objects; any other type throws
         // ClassCastException, which is caught and reported below.
         CustomerProxyOs lCustomerProxy = null;
         MlCustomerPHD lCustomer = null;
         OmOrderAction lOrderAction = iItem.getOrderAction();
         if (lOrderAction == null)
         {
            lCustomerProxy = iItem.getCustomer();
            if (lCustomerProxy != null)
            {
               lCustomer = (MlCustomerPHD)lCustomerProxy.getCustomer();
            }
         }
         else
         {
            String lcustomerId = lOrderAction.getCustomerIdVal();
            lCustomer = (MlCustomerPHD)MlCustomer.GetCustomerByCustomerId(lcustomerId);
         }
         if (lCustomer != null)
         {
            // The two checks are independent: FULL removes the delinquentFullCN group, PART
            // removes the delinquentPartCN group, and any other indicator, null included, leaves
            // the lists as they are.
            if (lCustomer.getmDelinquentInd() == DelinquentTypeTP.FULL)
            {
               deleteOAsFromActionLink(ioCodesList, ioDecodesList, OaNameGroupPHD.delinquentFullCN);
            }
            if (lCustomer.getmDelinquentInd() == DelinquentTypeTP.PART)
            {
               deleteOAsFromActionLink(ioCodesList, ioDecodesList, OaNameGroupPHD.delinquentPartCN);
            }
         }
      }
      catch (Exception e)
      {
         IlMessage msg = new IlMessage(3009, e, true);
         IlSession.getSession().getMessageStack().push(msg);
      }
   }

   /**
    * Removes from both lists every action that OaNameGroup lists under the given group name. Each
    * entry is cast to ActionTypeTP.ActionType and removed by its code, and codes that are not
    * offered are ignored. If an exception stops the loop, earlier removals stay in place and the
    * failure goes to the message stack.
    */
   public void deleteOAsFromActionLink(List ioCodesList, List ioDecodesList, String iGroupName)
   {
      try
      {
         List groupActions = OaNameGroup.getInstance().getActionsByGroup(iGroupName);
         Iterator it = groupActions.iterator();
         while (it.hasNext())
         {
            ActionTypeTP.ActionType actionType = (ActionTypeTP.ActionType)it.next();
            removeAction(ioCodesList, ioDecodesList, actionType.getCode());
         }
      }
      catch (Exception e)
      {
         IlMessage msg = new IlMessage(3009, e, true);
         IlSession.getSession().getMessageStack().push(msg);
      }
   }

   /**
    * Removes every occurrence of a code, along with the decode at the same index. indexOf is run
    * again after each removal because indexes shift. Example: codes [A,B,A] and decodes [a,b,a]
    * with code A remove index 0, then index 1, leaving [B] and [b]. indexOf uses equals, so the
    * code string must match exactly.
    */
   private void removeAction(List iCodesList, List iDecodesList, String iActionType)
   {
      int actionIndex = iCodesList.indexOf(iActionType);
      while (actionIndex >= 0)
      {
         iCodesList.remove(actionIndex);
         iDecodesList.remove(actionIndex);
         actionIndex = iCodesList.indexOf(iActionType);
      }
   }

   /**
    * Runs the base cancel checks first and then the collection check. The first check that fails
    * makes the method return errorCN, so a different non-success code from the base is not passed
    * on. successCN is returned only when both checks pass.
    */
   @Override
   public ErrorCode _mIsValidForCancelOACustomChecks(OmOrderAction iOrderAction, BooleanHolder oGenericValidation, OmOrderUnit iOriginalCancelledOrderUnit)
   {
      try
      {
         if (super._mIsValidForCancelOACustomChecks(iOrderAction, oGenericValidation, iOriginalCancelledOrderUnit) != ErrorCode.successCN)
         {
            return ErrorCode.errorCN;
         }

         if (_mIsValidForOAsCollectionChecks(iOrderAction, oGenericValidation, iOriginalCancelledOrderUnit) != ErrorCode.successCN)
         {
            return ErrorCode.errorCN;
         }
         return ErrorCode.successCN;
      }
      catch (Exception e)
      {
         IlMessage msg = new IlMessage(3009, e, true);
         IlSession.getSession().getMessageStack().push(msg);
         return ErrorCode.errorCN;
      }
   }

   /**
    * Same sequence as the cancel variant: the base discontinue checks first, then the collection
    * check with the same arguments, with every failure returned as errorCN.
    */
   @Override
   public ErrorCode _mIsValidForDiscontinueOACustomChecks(OmOrderAction iOrderAction, BooleanHolder oGenericValidation, OmOrderUnit iOriginalCancelledOrderUnit)
   {
      try
      {
         if (super._mIsValidForDiscontinueOACustomChecks(iOrderAction, oGenericValidation, iOriginalCancelledOrderUnit) != ErrorCode.successCN)
         {
            return ErrorCode.errorCN;
         }

         if (_mIsValidForOAsCollectionChecks(iOrderAction, oGenericValidation, iOriginalCancelledOrderUnit) != ErrorCode.successCN)
         {
            return ErrorCode.errorCN;
         }
         return ErrorCode.successCN;
      }
      catch (Exception e)
      {
         IlMessage msg = new IlMessage(3009, e, true);
         IlSession.getSession().getMessageStack().push(msg);
         return ErrorCode.errorCN;
      }
   }

   //Protect Collection OAs ( Suspend Collection,Resume Collection, Close Collection and Handle Collection) against
   // Cancel and Discontinue OAs
   public ErrorCode _mIsValidForOAsCollectionChecks(OmOrderAction iOrderAction, BooleanHolder oGenericValidation, OmOrderUnit iOriginalCancelledOrderUnit)
   {
      try
      {
         // Only ICS order actions whose type code is SC, CL, HC or CR are checked. Any other order
         // action passes with successCN without looking at the session. oGenericValidation and
         // iOriginalCancelledOrderUnit are not read here.
         if (iOrderAction.isICS())
         {
            ActionTypeTP.ActionType oaActionType = iOrderAction.getOrderTypeNameVal();
            // Types are compared by code string, so an action type is caught here whenever its
            // code equals one of the four codes.
            if (oaActionType.getCode().equals(ActionTypePHDTP.SC.getCode()) ||
                        oaActionType.getCode().equals(ActionTypePHDTP.CL.getCode()) ||
                        oaActionType.getCode().equals(ActionTypePHDTP.HC.getCode()) ||
                        oaActionType.getCode().equals(ActionTypePHDTP.CR.getCode()))
            {

               // The session's security profile id must equal one entry of
               // PHDInitializer.getCollectionSecurityProfileIds. With the set {"P1","P2"}, profile
               // "P2" stops the loop at that entry and passes, while "P3" returns errorCN. Null
               // entries are skipped, so a null session profile never matches and also gets
               // errorCN.
               String securityProfileId = IlSession.getSession().getSecurityProfileIdTP();
               Set result = PHDInitializer.getCollectionSecurityProfileIds();
               Iterator it = result.iterator();

               boolean found = false;
               while (it.hasNext())
               {
                  String profileId = (String)it.next();
                  if (profileId != null && profileId.equals(securityProfileId))
                  {
                     found = true;
                     break;
                  }
               }
               if (!found)
               {
                  return ErrorCode.errorCN;
               }
            }
         }
         return ErrorCode.successCN;
      }
      catch (Exception e)
      {
         IlMessage msg = new IlMessage(3009, e, true);
         IlSession.getSession().getMessageStack().push(msg);
         return ErrorCode.errorCN;
      }
   }

    //sub-company should be active in order to get resumed
    protected void _filterSubCompListToResume(ListSet items, ApItem resumedItem,OmOrderAction oa) {
        Object subItem = null;

        // When the old versioning mechanism is off, the header-based variant does all the work and
        // this method returns at once.
        if(!Ilinitializer.isOldVersioningMechanism()){
            _filterSubCompListToResumeByHeader(items, resumedItem,oa);
            return;
        }

        // The list is left untouched when there is no resumed item, the list is null or empty, or
        // _reactivateAllSubComp(oa) is true.
        if (resumedItem != null && items != null && !items.isEmpty() && !_reactivateAllSubComp(oa)) {
          ApItem version = resumedItem;
          OmOrderAction suspendCompOA = null;

          // The first version has no history to walk, so it is taken as the version where the
          // suspension began.
          if (!version.isFirstVersion()) {
            ApItem prevVersion;

            // The loop walks version and prevVersion back together, one step each time. It stops
            // at the first pair where version is SU and prevVersion is AC, or where version is SU
            // with sub-status SC and prevVersion is AC or is SU without sub-status, or where there
            // is no earlier version. version then holds the later version of that pair.
            for (prevVersion = (ApItem)resumedItem.getPreviousVersion(); prevVersion != null && (version.getItemStatusVal() != APStatusTP.SU || prevVersion.getItemStatusVal() != APStatusTP.AC) && (version.getItemStatusVal() != APStatusTP.SU || version.getItemSubStatusVal() != APSubStatusTPPHD.SC || prevVersion.getItemStatusVal() != APStatusTP.AC && (prevVersion.getItemStatusVal() != APStatusTP.SU || prevVersion.getItemSubStatusVal() != null)); prevVersion = (ApItem)prevVersion.getPreviousVersion()) {
              version = prevVersion;
            }
          }

          // The order action of that version marks the suspension that each sub-item is compared
          // against.
          suspendCompOA = version.getOrderAction();
          ApItem suitableVersion = null;
          Iterator iter = items.iterator();

          // The outer loop body runs once: the inner loop uses up the iterator and the return
          // follows straight after.
          while(true) {
            while(iter.hasNext()) {
              subItem = iter.next();
              // Elements that are not ApItem stay in the list. An ApItem that has no version for
              // the suspending order action, or whose version for it is not SU, is removed,
              // because it was not suspended along with the resumed item.
              if (subItem instanceof ApItem) {
                suitableVersion = (ApItem)((ApItem)subItem).getObjVal().getVersionByInputOA(suspendCompOA);
                if (suitableVersion != null && suitableVersion.getItemStatusVal() == APStatusTP.SU) {
                  suitableVersion = (ApItem)((ApItem)subItem).getObjVal().getLastVersion();
                  // For a sub-item suspended by that order action, its last version decides. CE
                  // removes it, and so does SU with sub-status SC when oa is not a collection
                  // order action. Otherwise it stays as a candidate for resume.
                  if ( (suitableVersion != null && (suitableVersion.getItemStatusVal() == APStatusTP.CE || (!OaNameGroupPHD.getInst().isCollectionOA(oa.getOrderTypeNameVal())) && suitableVersion.getItemStatusVal() == APStatusTP.SU && suitableVersion.getItemSubStatusVal() == APSubStatusTPPHD.SC)))
                  {
                    iter.remove();
                  }
                } else {
                  iter.remove();
                }
              }
            }

            return;
          }
        }
    }

    /**
     * Header-based form of the same filter. It finds the header where the resumed item's
     * suspension began and identifies that suspension by order action or start date. It then
     * removes sub-items that were not suspended with it or that must stay suspended. Elements that
     * are not ApItem stay, and the same early exits apply.
     */
    protected void _filterSubCompListToResumeByHeader(ListSet items, ApItem resumedItem,OmOrderAction oa)
    {
        if (resumedItem != null && items != null && !items.isEmpty() && !_reactivateAllSubComp(oa))
        {
            ApVersionHeader version = resumedItem.getVersionHeader();
            OmOrderAction suspendCompOA = null;
            if (!version.isFirstVersion())
            {
                ApVersionHeader prevVersion = resumedItem.getPreviousVersionHeader();

                // Same backward walk as the object-based variant, except that the SU-after-AC pair
                // is tested by isSuspendAndPreviousActive, which for main headers compares final
                // version statuses. Both headers advance one step on each pass.
                while (version != null && prevVersion != null && !isSuspendAndPreviousActive(version, prevVersion) &&
                    (version.getItemStatusVal() != APStatusTP.SU || version.getItemSubStatusVal() != APSubStatusTPPHD.SC || prevVersion.getItemStatusVal() != APStatusTP.AC &&
                    (prevVersion.getItemStatusVal() != APStatusTP.SU || prevVersion.getItemSubStatusVal() != null)))
                {
                    version = prevVersion;
                    prevVersion = prevVersion.getPreviousVersionHeader();
                }
            }

            Date suspendCompDate = null;
            // A header in state OR is identified by its order action and any other header by its
            // start date; only one of suspendCompOA and suspendCompDate is assigned.
            if (version.getVersionStateVal() == APStateTP.OR)
            {
                suspendCompOA = version.getOrderActionVal();
            }
            else
            {
                suspendCompDate = version.getStartDateVal();
            }

            Object subObj = null;
            ApVersionInterface suitableVersion = null;
            for (Iterator it = items.iterator(); it.hasNext();)
            {
                // suitableVersion is cleared for each element so that a match from the previous
                // sub-item cannot carry over.
                suitableVersion = null;
                subObj = it.next();
                if (subObj instanceof ApItem)
                {
                    ApItem subItem = (ApItem)subObj;
                    // Without an order action, the sub-item's headers are scanned for the first
                    // one whose start date equals the suspension date.
                    if (suspendCompOA == null)
                    {
                        ListSet versions = subItem.getObjVal().getVersionHeaders();
                        for (Iterator versionIter = versions.iterator(); versionIter.hasNext();)
                        {
                            ApVersionHeader v = (ApVersionHeader)versionIter.next();
                            if (v != null && v.getStartDateVal().equals(suspendCompDate))
                            {
                                suitableVersion = v;
                                break;
                            }
                        }
                    }
                    else
                    {
                        suitableVersion = subItem.getObjVal().getVersionHeaderByInputOA(suspendCompOA);
                    }
                    // When no header matched, getVersionByContext looks the version up by order
                    // action and date with both flags false. The sub-item is removed if that
                    // version is CE, or is SU with sub-status SC under a non-collection oa. If the
                    // lookup also gives null, the item stays.
                    if (suitableVersion == null)
                    {
                        suitableVersion = subItem.getObjVal().getVersionByContext(suspendCompOA, suspendCompDate, false, false);
                        if (suitableVersion != null && (suitableVersion.getItemStatusVal() == APStatusTP.CE || (!OaNameGroupPHD.getInst().isCollectionOA(oa.getOrderTypeNameVal())) && suitableVersion.getItemStatusVal() == APStatusTP.SU && suitableVersion.getItemSubStatusVal() == APSubStatusTPPHD.SC))
                        {
                            it.remove();
                        }
                    }
                    else if (suitableVersion.getVersionStateVal() != APStateTP.OR)
                    {
                        // A matched header that is not in OR state is judged by the header before
                        // it. CE, or SU with SC under a non-collection oa, removes the sub-item. A
                        // matched header in OR state keeps it.
                        ApVersionHeader prevVer = suitableVersion.getPreviousVersionHeader();
                        if (prevVer != null && (prevVer.getItemStatusVal() == APStatusTP.CE || (!OaNameGroupPHD.getInst().isCollectionOA(oa.getOrderTypeNameVal())) && prevVer.getItemStatusVal() == APStatusTP.SU && prevVer.getItemSubStatusVal() == APSubStatusTPPHD.SC))
                        {
                            it.remove();
                        }
                        else
                        {
                            // Otherwise the item is fetched as oa sees it and removed unless it is
                            // SU. The status filled into oStatus is not read, and a null item
                            // keeps the sub-item.
                            ErrorCodeHolder oStatus = new ErrorCodeHolder();
                            suitableVersion = ApController.getItemByOA(subItem.getAPIdVal(), oa, oStatus);
                            if (suitableVersion != null && suitableVersion.getItemStatusVal() != APStatusTP.SU)
                            {
                                it.remove();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * True when a header is SU and the one before it is AC. Main headers are compared by the final
     * statuses of their versions, other headers by their item statuses. prevVer must be non-null,
     * which the calling loop ensures.
     */
    private boolean isSuspendAndPreviousActive(ApVersionHeader ver, ApVersionHeader prevVer)
    {
        APStatusTP.APStatus status = null;
        APStatusTP.APStatus prevStatus = null;

        if (ver.isMain())
        {
            status = ver.getVersionVal().getFinalStatusVal();
            prevStatus = prevVer.getVersionVal().getFinalStatusVal();
        }
        else
        {
            status = ver.getItemStatusVal();
            prevStatus = prevVer.getItemStatusVal();
        }

        return status == APStatusTP.SU && prevStatus == APStatusTP.AC;
    }

    @Override
    //Suspend Collection sets the SC sub-status; Handle Collection on a suspended item sets SC when the
    //item status changed, otherwise keeps the previous sub-status.
    public APSubStatusTP.APSubStatus _calculateItemSubStatus(ApVersion iVersion, OmOrderAction iOA)
    {

        try
        {
            // A null order action, or one outside the collection group, gives a null sub-status.
            // The type is then matched by its toString() against the SC and HC codes, and every
            // other case also returns null.
            if (iOA == null || !OaNameGroupPHD.getInst().isCollectionOA(iOA.getOrderTypeNameVal()))
            {
                return null;
            }
            if (iOA.getOrderTypeNameVal().toString().equals(ActionTypePHDTP.SC.getCode()))
            {
                return APSubStatusTPPHD.SC;
            }
            else if (iOA.getOrderTypeNameVal().toString().equals(ActionTypePHDTP.HC.getCode()) && iVersion.getItemStatusVal() == APStatusTP.SU)
            {
                // hasChangedAttr("itemStatus") tells an HC that moved the version into SU apart
                // from one that found it already SU. For example, an item already SU with SC keeps
                // SC, and one already SU without sub-status keeps null.
                if (iVersion.hasChangedAttr("itemStatus"))
                {
                    return APSubStatusTPPHD.SC;
                }
                else
                {
                    return iVersion.getPreviousVersionWithProposals().getItemSubStatusVal();
                }
            }
            else
            {
                return null;
            }
        }
        catch (Exception e)
        {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return null;
        }
    }

    /**
     * Same rules applied to an ApItem. Unlike the ApVersion overload, iOA is not checked for null,
     * so a null order action throws an exception that is caught, reported, and turned into a null
     * return.
     */
    public APSubStatusTP.APSubStatus _calculateItemSubStatus(ApItem iVersion, OmOrderAction iOA)
    {
        try
        {
            if (!OaNameGroupPHD.getInst().isCollectionOA(iOA.getOrderTypeNameVal()))
            {
                return null;
            }
            if (iOA.getOrderTypeNameVal().toString().equals(ActionTypePHDTP.SC.getCode()))
            {
                return APSubStatusTPPHD.SC;
            }
            else if (iOA.getOrderTypeNameVal().toString().equals(ActionTypePHDTP.HC.getCode()) && iVersion.getItemStatusVal() == APStatusTP.SU)
            {
                if (iVersion.hasChangedAttr("itemStatus"))
                    return APSubStatusTPPHD.SC;
                else
                    return iVersion.getPreviousVersionWithProposals().getItemSubStatusVal();
            }
            else
            {
                return null;
            }
        }
        catch (Exception e)
        {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return null;
        }
    }

    /**
     * Same rules for a rule-tree node. Status comes from node.getItemStatus, while the change
     * check and the previous sub-status come from the node's item. A null oa is handled as in the
     * ApItem overload.
     */
    public APSubStatusTP.APSubStatus _calculateItemSubStatus(NPCNode node, OmOrderAction oa)
    {
        try
        {
            if (!OaNameGroupPHD.getInst().isCollectionOA(oa.getOrderTypeNameVal()))
            {
                return null;
            }
            if (oa.getOrderTypeNameVal().toString().equals(ActionTypePHDTP.SC.getCode()))
            {
                return APSubStatusTPPHD.SC;
            }
            else if (oa.getOrderTypeNameVal().toString().equals(ActionTypePHDTP.HC.getCode()) && node.getItemStatus() == APStatusTP.SU)
            {
                if (node.getItemVal().hasChangedAttr("itemStatus"))
                    return APSubStatusTPPHD.SC;
                else
                    return node.getItemVal().getPreviousVersionWithProposals().getItemSubStatusVal();
            }
            else
            {
                return null;
            }
        }
        catch (Exception e)
        {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return null;
        }
    }

    @Override
    protected Set<ItemUserActionEnum> _actionsAllowedForSuspendSubproduct(APStatusTP.APStatus compStatus)
    {

        // RMS is added to whatever set the base returns when the component is SU. compStatus must
        // be non-null, because equals is called on it.
        Set<ItemUserActionEnum> allowedActions = super._actionsAllowedForSuspendSubproduct(compStatus);

        if ((compStatus).equals(APStatusTP.SU))
        {
            ItemUserActionEnum allowedAction = ItemUserActionEnum.RMS;
            allowedActions.add(allowedAction);
        }
        return allowedActions;
    }

    public boolean _mIsResumeOaType(ActionTypeTP.ActionType iOaType)
    {
        // RS and CR are compared by identity, so only those constant instances count as resume
        // types.
        if (iOaType == ActionTypeTP.RS || iOaType == ActionTypePHDTP.CR)
        {
            return true;
        }
        return false;
    }

    /**
     * When the item belongs to the glpGroupName group and GLPDeploymentServicesPHD reports an
     * active order action for its product id, every action in the PropagationCN group is removed
     * from both lists. Failures are reported and leave any earlier removals in place.
     */
    public void handleGLPBlockedActions(ApItem iItem, List ioCodesList, List ioDecodesList)
    {
        try
        {
            if (iItem.isBelongToGroup(PHDConstants.glpGroupName) && GLPDeploymentServicesPHD.getInstance().isActiveOaExistsForProductID(iItem.getAPId()))
            {
                // The guard avoids building the message string when debug logging is off.
                if (log.canLogDebug())
                {
                    log.debug("OmHooksPHD::handleGLPBlockedActions. New order action creation is restricted for product " + iItem.getAPId() + " since it has pending " + "order actions or some problem occureed during processing");
                }
                deleteOAsFromActionLink(ioCodesList, ioDecodesList, PHDConstants.PropagationCN);
            }
        }
        catch (Exception e)
        {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
    }
    
    @Override
    protected boolean _isSuspendSubCompAllowed(ApItem item, OmOrderAction oa)
    {
        //non-collection OAs keep the base suspend rules
        if (!OaNameGroupPHD.getInst().isCollectionOA(oa.getOrderTypeNameVal()))
        {
            return super._isSuspendSubCompAllowed(item, oa);
        }

        // For collection order actions, the sub-component may be suspended when it is not SU, or
        // when it is SU without sub-status and the order action is SC. A null item gives false.
        // Example: an SU item with sub-status SC under an SC order action returns false.
        if (item != null && (item.getItemStatusVal() != APStatusTP.SU || (item.getItemStatusVal() == APStatusTP.SU && item.getItemSubStatusVal() == null && oa.getOrderTypeNameVal() == ActionTypePHDTP.SC)))
        {
            return true;
        }
        
        return false;
    }

    /**
     * Only items whose product level is null or SUBSCRIBER are passed to
     * OmsCrmInterface.notifyAssignedProduct. Any other level returns success without a
     * notification. The order action must have a related item.
     */
    protected ErrorCode _onOrderActionClosed(OmOrderAction orderAction)
    {
        ApItem apItem = orderAction.getAPITEM_RELVal();
        if (apItem.getProductDefinition().getproductLevelVal() != null && !apItem.getProductDefinition().getproductLevelVal().equals(ProductLevelTP.SUBSCRIBER))
            return ErrorCode.successCN;

        return OmsCrmInterface.getOmsCrmInstance().notifyAssignedProduct(apItem, orderAction);
    }

    // a suspended item without sub-status may still be handled by a Handle Collection OA
    protected boolean _isSuspendAllowed(RuleTreeNode ruleTreeNode)
    {
        // A null node gives false and any non-SU item gives true. Status is read from the node,
        // but sub-status from the node's item.
        if (ruleTreeNode != null && (ruleTreeNode.getItemStatusVal() != APStatusTP.SU || (ruleTreeNode.getItemStatusVal() == APStatusTP.SU && ruleTreeNode.getItemVal().getItemSubStatusVal() == null && ruleTreeNode.getOrderActionType() == ActionTypePHDTP.HC)))
        {
            return true;
        }
        return false;
    }

    /**
     * Same rule as the RuleTreeNode overload, with both status and sub-status read from the node
     * itself.
     */
    protected boolean _isSuspendAllowed(NPCNode node)
    {
        //a suspended item without sub-status may still be handled by a Handle Collection OA
        if (node != null && (node.getItemStatus() != APStatusTP.SU || (node.getItemStatus() == APStatusTP.SU && node.getItemSubStatus() == null && node.getOrderActionType() == ActionTypePHDTP.HC)))
        {
            return true;
        }
        return false;
    }

    /**
     * Applies exactly the same test as _isSuspendAllowed(RuleTreeNode), with the sub-status taken
     * from the node's item.
     */
    protected boolean _isUpdateSuspendSubCompAllowed(RuleTreeNode ruleTreeNode)
    {
        //a suspended item without sub-status may still be handled by a Handle Collection OA
        if (ruleTreeNode != null && (ruleTreeNode.getItemStatusVal() != APStatusTP.SU || (ruleTreeNode.getItemStatusVal() == APStatusTP.SU && ruleTreeNode.getItemVal().getItemSubStatusVal() == null && ruleTreeNode.getOrderActionType() == ActionTypePHDTP.HC)))
        {
            return true;
        }
        return false;
    }

    /**
     * Applies exactly the same test as _isSuspendAllowed(NPCNode).
     */
    protected boolean _isUpdateSuspendSubCompAllowed(NPCNode node)
    {
        //a suspended item without sub-status may still be handled by a Handle Collection OA
        if (node != null && (node.getItemStatus() != APStatusTP.SU || (node.getItemStatus() == APStatusTP.SU && node.getItemSubStatus() == null && node.getOrderActionType() == ActionTypePHDTP.HC)))
        {
            return true;
        }
        return false;
    }

    protected boolean _isResumeAllowed(RuleTreeNode ruleTreeNode)
    {
        // Resume is allowed only for a node that is not the main product and whose parent is AC.
        // Its item must also be SU, either with no sub-status under a non-collection order action
        // or with sub-status SC under a collection order action. Example: SU with SC under a
        // non-collection order action returns false. The parent is cast to RuleTreeNode.
        if (ruleTreeNode != null && (ruleTreeNode.getItemStatusVal() == APStatusTP.SU && ruleTreeNode.getItemVal().getItemSubStatusVal() == null && !OaNameGroupPHD.getInst().isCollectionOA(ruleTreeNode.getOrderActionType()) ||
                        ruleTreeNode.getItemStatusVal() == APStatusTP.SU && ruleTreeNode.getItemVal().getItemSubStatusVal() == APSubStatusTPPHD.SC && OaNameGroupPHD.getInst().isCollectionOA(ruleTreeNode.getOrderActionType())) &&
                        ruleTreeNode.getMainProduct() != ruleTreeNode)
        {
            RuleTreeNode parentRuleTreeNode = (RuleTreeNode)ruleTreeNode.getParentVal();
            if (parentRuleTreeNode.getItemStatusVal() == APStatusTP.AC)
                return true;
        }
        return false;
    }

    protected boolean _isResumeAllowed(NPCNode node)
    {
        // Same rule as the RuleTreeNode overload, using isMain to exclude the main product and
        // getParent for the AC check on the parent.
        if (node != null && (node.getItemStatus() == APStatusTP.SU && node.getItemSubStatus() == null && !OaNameGroupPHD.getInst().isCollectionOA(node.getOrderActionType()) ||
                        node.getItemStatus() == APStatusTP.SU && node.getItemSubStatus() == APSubStatusTPPHD.SC && OaNameGroupPHD.getInst().isCollectionOA(node.getOrderActionType())) &&
                        !node.isMain())
        {
            NPCNode parentNode = node.getParent();
            if (parentNode.getItemStatus() == APStatusTP.AC)
                return true;
        }
        return false;
    }

    protected boolean _isICSInheritanceValid(AutoLaunchICSInheritaceInput input)
    {
        // The decision rests entirely on
        // GLPDeploymentServicesPHD.isPropagationValidForConcreteProduct for the given input.
        return GLPDeploymentServicesPHD.getInstance().isPropagationValidForConcreteProduct(input);
    }
    
    //adding reason for all collection actions
    @Override
    public boolean _isReasonFieldMandatory(OmOrderAction oa)
    {
        // A null order action never needs a reason, every collection order action does, and every
        // other type is decided by the base.
        if (oa == null)
            return false;
        
        if (OaNameGroupPHD.getInst().isCollectionOA(oa.getOrderTypeNameVal()))
            return true;

        return super._isReasonFieldMandatory(oa);
    }
    
    //set derived status in the assigned product updates
    public void _updateDerivedStatus(ApItem item, AssignedProductUpdatesForVersion apDif)
    {
        // Nothing is set when the item has no derived status. Otherwise both its code and its
        // decode in the session locale are copied into the updates.
        if (item.getDerivedStatusVal() != null)
        {
            DerivedStatusRVT derivedStatus = new DerivedStatusRVT(item.getDerivedStatusVal().getCode(), item.getDerivedStatusVal().getDecode(IlSession.getSession().getLocale()));
            apDif.setDerivedStatusX1(derivedStatus);

        }
    }
            
    @Override
    public ErrorCode _mCompleteImmediateCancel(OmOrderAction iCanceledOA)
    {
        try
        {
            // Only OmOrderActionPHD instances carry invoice and credit data. Any other order
            // action goes straight to the base completion.
            if (iCanceledOA instanceof OmOrderActionPHD)
            {
                OmOrderActionPHD canceledOA = (OmOrderActionPHD)iCanceledOA;

                // A credit is created only when shouldOrderingHandleImmediatePayment is true and
                // the invoice id differs from -9223372036854775807L. It is skipped when the credit
                // id already differs from that value, so a repeated call does not create a second
                // credit.
                if (shouldOrderingHandleImmediatePayment() && canceledOA.getInvoiceId() !=  -9223372036854775807L)
                {
                    if (canceledOA.getCreditId() ==  -9223372036854775807L)
                    {
                        InvoiceLevelCreditPHD invoiceLevelCreditObj = new InvoiceLevelCreditPHD();
                        invoiceLevelCreditObj.setInvoiceId(canceledOA.getInvoiceId());
                        invoiceLevelCreditObj.setAmount(canceledOA.getAmount());
                        invoiceLevelCreditObj.setAccountId(canceledOA.getAccountId());

                        // A non-success status from the credit service is returned as is, and the
                        // base completion is skipped.
                        ErrorCode status = ArInterfacePHD.getArInstance().createInvoiceLevelCreditService(invoiceLevelCreditObj);
                        if (status != ErrorCode.successCN)
                            return status;
                        // The credit id read from the credit object after the service call is
                        // stored on the order action. _withdrawCancel and _mWithdrawAmend later
                        // use it to reverse the credit.
                        canceledOA.setCreditId(invoiceLevelCreditObj.getCreditId());
                    }
                }
            }
            return super._mCompleteImmediateCancel(iCanceledOA);
        }
        catch (Exception e)
        {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return (ErrorCode.errorCN);
        }
    }
    
    @Override
    public ErrorCode _withdrawCancel(OmOrderAction ioCancelingOA)
    {
        try
        {
            OmOrderUnitHolder orderUnitH = new OmOrderUnitHolder();
            // The canceling order action's parent order unit is the one that may hold the credit.
            // A failed lookup returns its status without calling the base.
            ErrorCode status = ioCancelingOA.getParentOrderUnit(orderUnitH);
            if (status != ErrorCode.successCN)
                return status;

            if (orderUnitH.value instanceof OmOrderActionPHD)
            {
                OmOrderActionPHD parentOA = (OmOrderActionPHD)orderUnitH.value;
                // The reversal runs only when both invoice id and credit id differ from
                // -9223372036854775807L. Afterwards the credit id is set back to that value, which
                // marks the order action as having no credit again.
                if (parentOA.getInvoiceId() !=  -9223372036854775807L && parentOA.getCreditId() !=  -9223372036854775807L)
                {
                    InvoiceLevelCreditPHD invoiceLevelCreditObj = new InvoiceLevelCreditPHD();
                    invoiceLevelCreditObj.setInvoiceId(parentOA.getInvoiceId());
                    invoiceLevelCreditObj.setAmount(parentOA.getAmount());
                    invoiceLevelCreditObj.setAccountId(parentOA.getAccountId());
                    invoiceLevelCreditObj.setCreditId(parentOA.getCreditId());

                    status = ArInterfacePHD.getArInstance().reverseCreditService(invoiceLevelCreditObj);
                    // A failed reversal returns its status, so neither the credit id reset nor the
                    // base withdrawal happens.
                    if (status != ErrorCode.successCN)
                        return status;
                    parentOA.setCreditId( -9223372036854775807L);
                }
            }
            return super._withdrawCancel(ioCancelingOA);
        }
        catch (Exception e)
        {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return (ErrorCode.errorCN);
        }
    }
    
    @Override
    public ErrorCode _mWithdrawAmend(OmOrderAction iBeingAmendedOA, OmOrderActionHolder ioAmendingOA)
    {
        try
        {
            if (iBeingAmendedOA instanceof OmOrderActionPHD)
            {
                OmOrderActionPHD beingAmendedOA = (OmOrderActionPHD)iBeingAmendedOA;
                // Reverses the credit on the order action being amended under the same id checks
                // as _withdrawCancel. It then revives its payer versions. The base withdrawal runs
                // only when these steps succeed or when no credit was recorded.
                if (beingAmendedOA.getInvoiceId() !=  -9223372036854775807L && beingAmendedOA.getCreditId() !=  -9223372036854775807L)
                {
                    InvoiceLevelCreditPHD invoiceLevelCreditObj = new InvoiceLevelCreditPHD();
                    invoiceLevelCreditObj.setInvoiceId(beingAmendedOA.getInvoiceId());
                    invoiceLevelCreditObj.setAmount(beingAmendedOA.getAmount());
                    invoiceLevelCreditObj.setAccountId(beingAmendedOA.getAccountId());
                    invoiceLevelCreditObj.setCreditId(beingAmendedOA.getCreditId());

                    ErrorCode status = ArInterfacePHD.getArInstance().reverseCreditService(invoiceLevelCreditObj);
                    if (status != ErrorCode.successCN)
                        return status;
                    beingAmendedOA.setCreditId( -9223372036854775807L);
                    // The revival goes through the shared instance, not this, and any failure
                    // stops before the base withdrawal, with the credit already reversed.
                    status = OmHooksPHD.getInstanceImpl().revivePayers(iBeingAmendedOA, ioAmendingOA.value);
                    if (status != ErrorCode.successCN)
                        return status;

                }
            }
            return super._mWithdrawAmend(iBeingAmendedOA, ioAmendingOA);
        }
        catch (Exception e)
        {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return (ErrorCode.errorCN);
        }
    }
    
    /**
     * Revives the payer references of an order action. It fetches all versions tied to the revived
     * order action and calls reviveVersion on each ApPayerReference whose paying purpose is IP,
     * stopping at the first failure. Versions revived before a failure stay revived.
     * iAmendingOrderAction is not read.
     */
    public ErrorCode revivePayers(OmOrderAction iRevivedOrderAction, OmOrderAction iAmendingOrderAction)
    {
        try
        {
            ErrorCode oStatus = null;
            ErrorCodeHolder oStatusH = new ErrorCodeHolder(oStatus);
            ListSet allVersions = ApController.getAllVersions(iRevivedOrderAction, oStatusH);
            // The status from getAllVersions comes back through the holder, and any non-success
            // value is returned unchanged.
            oStatus  = oStatusH.value; 
            if (oStatus != ErrorCode.successCN)
                return oStatus;
            Iterator itrV = allVersions.iterator();
            while (itrV.hasNext())
            {
                ApVersion v = (ApVersion)itrV.next();
                if (v instanceof ApPayerReference && ((ApPayerReference)v).getpayingPurposeVal() == PayingPurposeTPPHD.IP)
                {
                    oStatus = v.reviveVersion();
                    if (oStatus != ErrorCode.successCN)
                        return oStatus;
                }
            }
            return ErrorCode.successCN;
        }
        catch (Exception e)
        {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return (ErrorCode.errorCN);
        }        
    }
    
    @Override
    protected Class<? extends AsyncMsgHandlerBase> _getMsgHandlerImplementationClass(ApplicationContext appCtx, Serializable msg)
    {
        // AamAsynchResponse messages get NotifyActivationOrderMessageHandler; every other message
        // type gets the base choice.
        if (msg instanceof AamAsynchResponse)
        {
            return NotifyActivationOrderMessageHandler.class;
        }
        else
        {
            return super._getMsgHandlerImplementationClass(appCtx, msg);
        }
    }
    
    @Override
    public boolean _mIsAutomaticAmendRequired(OmOrderAction iOrderAction)
    {
        boolean isAutomaticAmendRequired = false;
        
        // An order action in status OH never needs an automatic amend; every other status defers
        // to the base.
        if (iOrderAction.getStatus() != OrderActionStatusTP.OH)
            isAutomaticAmendRequired = super._mIsAutomaticAmendRequired(iOrderAction);
        
        return isAutomaticAmendRequired;
    }
    
    /**
     * In this class it gates only the credit creation in _mCompleteImmediateCancel. The credit
     * reversals in _withdrawCancel and _mWithdrawAmend do not consult it.
     */
    public boolean shouldOrderingHandleImmediatePayment()
    {
        // An SPI can return false and the ordering will prevent the hooks
        return true;
    }

    public boolean _shouldIgnoreStateTransition(OmOrderAction iCurrnetOA)
    {
        // The decision is delegated entirely to the shared ApOaValidityCheck instance.
        return ApOaValidityCheck.getInstance().shouldIgnoreStateTransition(iCurrnetOA);
    }
}
