/*
 * Runs a synchronization activity for an order that registers future autolaunch requests and, on
 * removal, cancels them. run takes every order action, calls handlePromotion on its main item,
 * then completes the sync steps and the activity. handlePromotion walks all versions of the
 * action: new temporary components with a known duration lead to a "PROMO" request, and new
 * promotional price plans lead to a "CPDPROMO" request, each through
 * calculateAndRegisterPromotion, registerPromotion, shouldRegisterRequest and
 * registerToAutoLaunch. A promotional plan with a cross product rule ID that is being removed
 * instead cancels an active "CPDPROMO" request. The instance set calledRegisterPromoForCPDBO lets
 * each rule ID go through registration only once per instance.
 */
package mellano.oms.cust.osact.foundation;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.Attribute;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.ListSetHolder;
import mellano.ofc.process.ActivityManager;
import mellano.oms.ahi.ahsynch.Sync;
import mellano.oms.ahi.ahsynch.SyncStep;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.bpaproxy.OmsBpaStepInst;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.RequestStatusTP;
import mellano.oms.infra.domains.SyncStepStatusTP;
import mellano.oms.infra.domains.YesNoTP;
import mellano.oms.ocs.AutoLaunch;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderHolder;
import mellano.oms.pc.PcPricePlan;
import mellano.oms.phd.infra.domains.RequestStatusPHDTP;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class HandleCPDPromotion extends Sync {
   /**
    * Logger for this class's own category; the methods below write through logger instead.
    */
   private static Log log = LogManagerFactory.get().find(HandleCPDPromotion.class);

  /**
   * Name of the attribute used as primary key when instances are looked up or created by key.
   */
  public static final String atch$HandleCPDPromotion$PrimaryKey = "ObjName";

  /**
   * Minute step used by modifiedExpDate to round expiry times up.
   */
  private static final int period = 15;

    /**
     * Messages from this class are written under ActivityServicesImpl's log category, since every
     * log call below uses this logger.
     */
    private final static Log logger = LogManagerFactory.get().find(ActivityServicesImpl.class);

    /**
     * Cross product rule IDs whose price plan has already gone through registration; it is kept
     * per instance across all handlePromotion calls, and the shown code only adds to it.
     */
    protected Set<String> calledRegisterPromoForCPDBO = new HashSet<String>();

/**
 * Looks up a stored instance of this class by primary key through the data manager.
 */
public static IlEntity find(String pk)
  {
    return (IlEntity)DataManagerFactory.get().findByPrimaryKey(HandleCPDPromotion.class, pk);
  }

/**
 * Creates a persistent instance of this class with the given primary key through the data manager.
 */
public static IlEntity create(String pk) throws DataManagerException
  {
    return (IlEntity)DataManagerFactory.get().create(HandleCPDPromotion.class, pk);
  }


    /**
     * Registers future requests for the expiry of new temporary components and
     * new promotional price plans of the order action, and cancels the CPD
     * promotion request of removed promotional price plans.
     *
     * @param iMainItem
     *            -Main item
     * @return ErrorCode
     *
     */
    public ErrorCode handlePromotion(ApItem iMainItem) {
        // The buffer is written to the log only when the loop finishes normally, so early returns
        // and exceptions discard it.
        StringBuffer logInfo = new StringBuffer("PB191L OrderAction:")
                .append(iMainItem.getOrderActionIdVal());
        logInfo.append("HandleCPDPromotion::handlePromotion iMainItem:")
                .append(iMainItem.getAPIdVal()).append(" ").
                append(iMainItem.getVersionIdVal()).
                append(" component:").append(iMainItem.getAPIdVal())
                .append("_").append(iMainItem.getVersionIdVal()).append("|");

        logInfo.append("Iterating allOrderAction versions |");
        try {
            ErrorCodeHolder oStatusH = new ErrorCodeHolder();
            // Every version of the main item's order action is examined, so one call covers
            // components and price plans alike.
            ListSet tempList = ApController.getAllVersions(
                    iMainItem.getOrderAction(), oStatusH);
            ErrorCode errorCode = ErrorCode.successCN;
            // Holds the string form of each modified expiry date registered in this call, so
            // temporary components and price plans that land on the same date share one
            // registration.
            Set<String> expDateList = new HashSet<String>();
            Object obj;
            Iterator iter = tempList.iterator();

            while (iter.hasNext()) {
                obj = iter.next();
                // Entries that are not ApItem instances are ignored.
                if (!(obj instanceof ApItem)) {
                    continue;
                }
                ApItem component = (ApItem) obj;
                CatalogItemTypeTP.CatalogItemType itemType = component.getItemType();
                if (itemType == CatalogItemTypeTP.CO) {
                    // A component counts as temporary only if this attribute equals the code of
                    // YesNoTP.Y; any other value, including null, skips it.
                    boolean isTemporaryComponent = YesNoTP.Y.getCode().equals(
                            component
                                    .getAttribute("Temporary_Service_Indicator"));
                    if (isTemporaryComponent) {
                        String duration = component
                                .getAttribute("Temporary_Duration");
                        // A null duration or the text "unknown", in any letter case, means no
                        // expiry is registered.
                        if (duration != null
                                && !"unknown"
                                .equalsIgnoreCase(duration)) {

                            // Only newly added components are registered, and existing ones keep
                            // their dates.
                            if (component.isNewItem()) {
                                // This date may be null, and in that case
                                // calculateAndRegisterPromotion registers nothing and returns
                                // success.
                                Date expDate = component
                                        .getRequestedExpirationDateVal();
                                errorCode = calculateAndRegisterPromotion(
                                        component, expDate, expDateList);
                                if (errorCode != ErrorCode.successCN) {
                                   return errorCode;
                                }
                            }
                        }
                    }
                } else if (itemType == CatalogItemTypeTP.PP) {
                    // PP items are cast to ApPricePlan to reach the price plan methods.
                    ApPricePlan pricePlan = (ApPricePlan) component;
                    PcPricePlan pcPricePlan = (PcPricePlan) pricePlan.getPcPricePlans();
                    // The holder is logged before calculatePromotionPPEndDate fills it, so the
                    // first logged value is the holder's initial one.
                    DateHolder oExpDateH = new mellano.oms.epiholders.DateHolder();
                    String cpdRuleID = pricePlan.getCrossProductRuleID();

                    // A new promotional plan is handled if it has no rule ID, or if no earlier
                    // plan with the same rule ID has been registered by this instance; plans
                    // without a rule ID are never deduplicated by this set.
                    if (pcPricePlan.getisPromote() && pricePlan.isNewItem()
                            && (cpdRuleID == null || !calledRegisterPromoForCPDBO.contains(cpdRuleID))) {
                            logInfo.append("compoonent :").append(
                                    pricePlan.getAPIdVal()).append("_")
                                    .append(pricePlan.getVersionIdVal()).append(
                                            " is PricePlan,promotion and new ")
                                    .append("current oExpDate:").append(
                                            oExpDateH.value).append("|").append(
                                            "Entering calculatePromotionPPEndDate |");
                            // The computed end date is needed here for the date-based
                            // deduplication in calculateAndRegisterPromotion; registerPromotion
                            // for price plans then computes it again on its own.
                            if (ActivityServicesImpl.calculatePromotionPPEndDate(
                                    pricePlan, oExpDateH, getOrderAction()) != ErrorCode.successCN) {
                                // Returns errorCN without pushing a message here, and the logInfo
                                // buffer is not written.
                                return ErrorCode.errorCN;
                            }
                            logInfo.append("expDate after calculatePromotionPPEndDate :")
                                    .append(oExpDateH.value).append(
                                            "Entering calculateAndRegisterPromotion |");
                            Date expDate = oExpDateH.value;
                            errorCode = calculateAndRegisterPromotion(
                                    component, expDate, expDateList);
                            logInfo.append("expDate after calculateAndRegisterPromotion")
                                    .append(expDate);
                            if (errorCode != ErrorCode.successCN) {
                                return errorCode;
                            }

                            // The rule ID is recorded even when calculateAndRegisterPromotion
                            // skipped registration because the date was null or already present,
                            // so later plans with that rule ID are skipped too.
                            if (cpdRuleID != null && errorCode == ErrorCode.successCN) {
                                logInfo.append(
                                        "| Only one PP was registerd for Future" +
                                                " Request for CPDRule ID : ")
                                        .append(cpdRuleID);
                                calledRegisterPromoForCPDBO.add(cpdRuleID);
                            }
                    } else if (pcPricePlan.getisPromote() && pricePlan.isBeingRemoved()) {
                        if (cpdRuleID != null) {
                            handleRemoveOfRequests(iMainItem, "CPDPROMO");
                        }
                    }

                    // This entry is appended for every price plan, whichever branch ran.
                    logInfo.append(" ####### handleRemoveOfRequests for mainItem:" + iMainItem +
                            "  pricePlan :" + pricePlan + " isPromotional : " + pcPricePlan.getisPromote()
                            + " isBeingRemoved :" + pricePlan.isBeingRemoved() + " for CPDRuleID:" + cpdRuleID);
                }
            }
            logger.info(logInfo.toString());
            return ErrorCode.successCN;
        } catch (Exception e) {
            // Any exception becomes message 3009 on the session stack and an errorCN result.
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
    }

    /**
     * Method calculates the temporary-item expiry date of the component or
     * pricePlan and registers it to autolaunch
     *
     * @param component
     *            - ApItem component or ApPricePlan
     * @param expDate
     *            -Date expiry date
     * @param expDateList
     *            - Set of already registered expiry dates
     * @return ErrorCode
     *
     */
    protected ErrorCode calculateAndRegisterPromotion(
            final ApItem component, Date expDate,
            final Set<String> expDateList) {
        // The date passed in is not changed; a shifted copy from modifiedExpDate is used for
        // deduplication and as the final requested expiration date.
        Date modifiedDate = null;
        String strDate = null;
        ErrorCode errorCode = ErrorCode.successCN;
        final StringBuffer logInfo = new StringBuffer("PB191L OrderAction:")
                .append(component.getOrderActionIdVal());
        logInfo.append(" HandleCPDPromotion::calculateAndRegisterPromotion" +
                " paramValues: component:")
                .append(component.getAPIdVal()).append("_").append(
                        component.getVersionIdVal()).append(" expDAte:").
                append(expDate);

        // With a null date the method registers nothing, leaves the component's expiration
        // untouched and returns success.
        if (expDate != null) {
            // Example: an expDate of 10 March 14:37:20 gives factor 37/15+1 = 3, minutes 3*15+1 =
            // 46, so the result is 9 March 14:46:01. Its Date.toString text is the key in
            // expDateList.
            modifiedDate = modifiedExpDate(expDate);
            strDate = modifiedDate.toString();
            // Only the first component in this call that reaches a given modified date triggers
            // registration. Later ones with the same date still get that date set at the end.
            if (!expDateList.contains(strDate)) {
                expDateList.add(strDate);
                // The cast to ApPricePlan makes Java pick the price plan overload of
                // registerPromotion at compile time; without it the ApItem overload and the
                // "PROMO" code would be used.
                if (CatalogItemTypeTP.PP == component.getItemType()) {
                    logInfo.append("component is PP registeringPromotion");
                    ApPricePlan pricePlan = (ApPricePlan) component;
                    // Registration goes against the component's own main item.
                    if (registerPromotion(component.getMainItem(), pricePlan) != ErrorCode.successCN) {
                        return ErrorCode.errorCN;
                    }
                } else if (registerPromotion(component.getMainItem(), component)
                        != ErrorCode.successCN) {
                    return ErrorCode.errorCN;
                }
            }
            logInfo.append("component ExpirationDateVal: ").append(modifiedDate);
            // This overwrites the date that registerPromotion stored on the component, so after
            // this method the requested expiration is the modified date, not the registered start
            // date.
            component.setRequestedExpirationDateVal(modifiedDate);
        }
        logger.info(logInfo.toString());
        return errorCode;
    }

    /**
     * Method calculates the temporary-item expiry date of the component and
     * registers it to autolaunch
     *
     * @param iMainItem
     *            -Main item of component
     * @param component
     *            - ApItem component
     * @return ErrorCode
     *
     */
    public ErrorCode registerPromotion(final ApItem iMainItem,
                                       final ApItem component) {

        try {
            // A fresh holder, so the logged "current expirationDate" is the holder's initial
            // value.
            DateHolder oExpDateH = new mellano.oms.epiholders.DateHolder();
            final StringBuffer logInfo = new StringBuffer("OrderAction:")
                    .append(component.getOrderActionIdVal());
            logInfo.append("HandleCPDPromotion::registerPromotion iMainItem:")
                    .append(iMainItem.getAPIdVal()).append(" ").append(iMainItem.getVersionIdVal())
                    .append(" component:").append(component.getAPIdVal()).
                    append("_").append(
                            component.getVersionIdVal()).append("|").
                    append("current expirationDate ").append(oExpDateH.value).
                    append("|").append("Entering calculateTemporaryItemEndDate |");

            // calculateTemporaryItemEndDate fills the holder with the component's end date; that
            // unmodified date becomes the request start date.
            if (ActivityServicesImpl.calculateTemporaryItemEndDate(
                    component, oExpDateH, getOrderAction()) != ErrorCode.successCN) {
                return ErrorCode.errorCN;
            }
            logInfo.append("current expirationDate after" +
                    " calculateTemporaryItemEndDate ")
                    .append(oExpDateH.value).append("|");
            logger.info(logInfo.toString());

            boolean isReqToRegister = false;
            // "PROMO" is the operation code for temporary component requests, separate from
            // "CPDPROMO" for price plans.
            String iOperCode = "PROMO";
            final Date expDate = (Date) oExpDateH.getValue();

            // Registration is skipped if an active request with the same main AP id, start date
            // and operation code already exists; the component's date is still set below.
            isReqToRegister = shouldRegisterRequest(iMainItem.getAPId(), expDate, iOperCode);

            if (isReqToRegister) {
                String mainApId = iMainItem.getAPId();
                String cus_id = iMainItem.getCustomerIdVal();
                String delimeter = ";";
                // The request input has the form customerId;mainApId;expiry in GUI time format,
                // joined by semicolons.
                String requestInputString = cus_id + delimeter + mainApId + delimeter +
                        DateTime.toGuiTime(expDate);
                if (registerToAutoLaunch(mainApId, expDate, iOperCode, requestInputString)
                        != ErrorCode.successCN) {
                    return ErrorCode.errorCN;
                }
            }
            // When called through calculateAndRegisterPromotion, this value is replaced afterwards
            // by the modified date.
            component.setRequestedExpirationDateVal(expDate);
            return ErrorCode.successCN;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
    }

    /**
     * Implementation of Activities logic of Handle Promotion.
     *
     * @param oCompleteActivity -
     *            Boolean for activity completion.
     * @param oCompletionStatus -
     *            Holder of ActivityCompletionStatus.
     * @return ErrorCode
     *
     */
    @Override
    public ErrorCode run(final BooleanHolder oCompleteActivity,
                         final ActivityCompletionStatusHolder oCompletionStatus) {
        // Stays true, so a successful run always reports the activity as complete.
        boolean oActivityStatus = true;
        try {
            // get Order
            List<OmOrderAction> allOas = getOmOrderActionList();

            // The first order action whose handling fails stops the run before completion;
            // requests already registered for earlier actions are not undone here.
            for (OmOrderAction oa : allOas) {
                ApItem mainItem = oa.getAPITEM_RELVal().getMainItem();
                ErrorCode status = handlePromotion(mainItem);
                if (status != ErrorCode.successCN) {
                    return ErrorCode.errorCN;
                }
            }
            // The activity is reported complete only when this call succeeds.
            ErrorCode completeStatus = completeActivityAndOAs();
            if (completeStatus != ErrorCode.successCN) {
                return ErrorCode.errorCN;
            }
            // Both holders are set only on full success; on any failure they keep the values the
            // caller gave them.
            oCompletionStatus.value = ActivityCompletionStatusTP.Success;
            oCompleteActivity.value = oActivityStatus;

        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
        return ErrorCode.successCN;
    }

    /**
     * Method runs the Activity
     *
     * @param iStepInst -
     *            input step instance
     */
    public static void run(StepInst iStepInst) {
        // The static entry point hands the step instance to the ActivityManager, which runs the
        // activity.
        ActivityManager.getInstance().runActivity(iStepInst);
    }

    /**
     * Method returns all order actions of the order
     *
     * @return
     *
     */
    protected List<OmOrderAction> getOmOrderActionList() {
        // getOrder fills the holder, then getAllChildren collects the order's child order actions
        // into the list holder.
        OmOrderHolder orderH = new OmOrderHolder();
        ListSetHolder oOrderActions = new ListSetHolder();
        getOrder(orderH);
        orderH.value.getAllChildren(oOrderActions, true);
        return oOrderActions.value;
    }

    /**
     * Implements the completion of the sync step for all synchronized pos.
     *
     */
    protected ErrorCode completeActivityAndOAs() {
        try {
            // Each synchronized order action gets its sync step marked successful first, and the
            // first failure is returned at once.
            List<OmOrderActionImpl> mSyncOaList = getSynchronizedProcessObjects();
            ErrorCode status = ErrorCode.successCN;
            // Sync all OAs first.
            for (OmOrderActionImpl oa : mSyncOaList) {
                status = setSyncStepCompletionStatus(oa.getOrderUnitIdVal(),
                        ActivityCompletionStatusTP.Success);
                if (status != ErrorCode.successCN) {
                    return status;
                }
            }
            // Only after all sync steps succeed is the activity status set on the current step
            // instance, then completeAllSyncActivities runs, then complete; each later step runs
            // only if the one before it succeeded.
            setActivityCompletionStatus(ActivityCompletionStatusTP.Success,
                    (OmsBpaStepInst) getStepInstance(true));

            status = ActivityServicesImpl.getInst().completeAllSyncActivities(this);
            if (status != ErrorCode.successCN) {
                return status;
            }
            status = complete(ActivityCompletionStatusTP.Success);
            return status;
        }

        catch (Exception e) {
            // Any exception here is reported as message 1000394 rather than 3009.
            IlMessage msg = new IlMessage(1000394,
                    "Sync Complete Activity Failed ", e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }

    }
    /**
     * Implements the criteria calculation for activity.
     *
     * @param iOrderAction -
     *            Order action
     *
     */
    @Override
    public String calculateCriteria(OmOrderAction iOrderAction) {

        try {
            String criteria = null;
            String orderId = null;

            // The criteria string is the order's unit id from getOrderVal(false). A null id yields
            // null criteria, and an exception also yields null after pushing message 3009.
            orderId = iOrderAction.getOrderVal(false).getOrderUnitIdVal();
            if (orderId == null) {
                return null;
            }
            criteria = Utils.strCast(orderId);
            return criteria;

        } catch (Exception e) {

            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return null;
        }
    }
	  /**
	   * Method cancels the first active request of the main item for the given
	   * operation code
	   *
	   * @param iMainItem
	   *            -Main item
	   * @param iOperCode
	   *            -String
	   * @return
	   *
	   */
	  protected ErrorCode handleRemoveOfRequests(ApItem iMainItem, String iOperCode) {
	    // Finds requests linked to the main item's AP id with the given operation code and active
	    // status, and only the first match in the query result is changed to cancelled.
	    List objList =  new TypedList(Object.class);
	    DataManager dm = DataManagerFactory.get();
	    FutureRequest example = null;
	    try {
	      example = (FutureRequest)dm.createTemporary(FutureRequest.class);
	      example.setStepInstanceId(iMainItem.getAPId());
	      example.setOperationCode(iOperCode);
	      example.setRequestStatus(RequestStatusTP.AC);
	      dm.queryByExample(example, objList);

	      // No match means nothing to cancel, and the method still returns success.
	      if( !objList.isEmpty() )
	      {
	    	example = (FutureRequest)objList.get(0);
	    	example.setRequestStatus(RequestStatusPHDTP.CA);
	        		// Only the request status attribute is written back; other fields of the
	        		// request are not updated.
	        		Attribute[] attrsToUpdate = {FutureRequest._requestStatus};
	       dm.updateAttributes(example, attrsToUpdate);
	      }
	    }
	    catch (DataManagerException e) {
	      IlMessage msg = new IlMessage(3009, e, true);
	      IlSession.getSession().getMessageStack().push(msg);
	      return ErrorCode.errorCN;
	    }
	    return ErrorCode.successCN;
	  }

	    /**
	     * Method returns the modified expiration date: one day earlier, with the
	     * minutes rounded up to the next 15-minute mark plus one minute and the
	     * seconds set to 1.
	     *
	     */
	    protected  Date modifiedExpDate(Date expDate){
	           // Works on a clone, so the caller's Date is not changed. The deprecated Date
	           // accessors work in the local time zone.
	           Date modExpiryDate = (Date)expDate.clone();

	           // The +1 always moves to the next mark, even when already on one: minute 30 gives
	           // factor 3 and minute 46.
	           int factor = (modExpiryDate.getMinutes()/period) +1;


	               modExpiryDate.setMinutes(0);
	               // For minutes 45 to 59 the factor is 4 and newMinutes is 61; Date is lenient,
	               // so 14:50 becomes 15:01 on the adjusted day.
	               int newMinutes=(factor)*period +1;
	               // Day 1 becomes 0, which the lenient Date rolls back to the last day of the
	               // previous month.
	               int newDate = modExpiryDate.getDate() - 1;
	               modExpiryDate.setDate(newDate);
	               modExpiryDate.setMinutes(newMinutes);
	               modExpiryDate.setSeconds(1);

	           return modExpiryDate;
	    }
	  /**
	   * Method calculates the Pricepaln expiry date of the component and registers
	   * it to autolaunch.
	   *
	   * @param iMainItem
	   *            -Main item of the price plan
	   * @param iPricePlan
	   *            -Promotional price plan
	   * @return
	   *
	   */
	public ErrorCode registerPromotion(final ApItem iMainItem,
			final ApPricePlan iPricePlan) {
		try {
			DateHolder oExpDateH = new mellano.oms.epiholders.DateHolder();
			// The price plan end date is recomputed here, independent of the date handlePromotion
			// computed for deduplication.
			if (ActivityServicesImpl.calculatePromotionPPEndDate(
					iPricePlan, oExpDateH, getOrderAction()) != ErrorCode.successCN) {
				return ErrorCode.errorCN;
			}
			boolean isReqToRegister = false;
			// "CPDPROMO" matches the code that handlePromotion cancels when a promotional plan is
			// removed.
			String iOperCode = "CPDPROMO";
			final Date expDate = (Date) oExpDateH.getValue();

			// The holder's Date object is changed in place to 00:01:01 of the end day, and the
			// same object is stored on the price plan below; for example an end date of 12 April
			// 17:20 becomes 12 April 00:01:01.
			expDate.setHours(0);
			expDate.setMinutes(1);
			expDate.setSeconds(1);

			// Skips registration when an active "CPDPROMO" request for this main AP id and start
			// date already exists.
			isReqToRegister = shouldRegisterRequest(iMainItem.getAPId(), expDate, iOperCode);
			if (isReqToRegister) {
				String cus_id = iMainItem.getCustomerIdVal();
				String mainApId = iMainItem.getAPId();
				String delimeter = ";";
				// Same customerId;mainApId;GUI-time input format as the component overload.
				String requestInputString = cus_id + delimeter + mainApId + delimeter + DateTime.toGuiTime(expDate);
				if (registerToAutoLaunch(mainApId, expDate, iOperCode, requestInputString)
						!= ErrorCode.successCN) {
					return ErrorCode.errorCN;
				}
			}
			iPricePlan.setRequestedExpirationDateVal(expDate);
			logger.info("PB191L OrderAction:" + iMainItem.getOrderActionIdVal() +
					" | HandleCPDPromotion::registerPromotion  imainItem:"
					+ iMainItem.getAPIdVal() + "_" + iMainItem.getVersionIdVal() +
					" pricePlan:" + iPricePlan.getAPId() + "_" + iPricePlan.getVersionIdVal() +
					" | expDate:" + expDate);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
	}

  /**
   * Method registers an Order to autolaunch.2 steps:-1.Register a request to
   * autolaunch.2>Link the autolaunch request to appropriate step instance.
   * @param iApId -AP id linked to the request
   * @param iStartDate  -start date
   * @param iOperCode -operation code
   * @param iInputString -input srting for autolaunch.

   * @return
   *
   */

  public ErrorCode registerToAutoLaunch(String iApId,Date iStartDate,String iOperCode
          , String iInputString)
  {
     // The transaction is committed only if this flag is still true in finally: both registration
     // and linking must succeed.
     boolean transactionInd = true;
    try
    {
      // The transaction is opened here and is always closed in the finally block, on success and
      // on every failure path.
      IlSession.startTransaction();
      FutureRequest futureRequest = AutoLaunch.registerRequest(iStartDate, iOperCode, iInputString);

      // A null request from AutoLaunch pushes message 24 and causes the transaction to end with
      // false.
      if( null == futureRequest )
      {
        transactionInd = false;
        IlMessage msg = new IlMessage(24, "");
        IlSession.getSession().getMessageStack().push(msg);
        return ErrorCode.errorCN;
      }
      // Links the new request to the AP id by storing it as the step instance id, which is also
      // the field that shouldRegisterRequest and handleRemoveOfRequests query on.
      ErrorCode errorCode = futureRequest.setStepInstanceId(iApId);

      if( errorCode != ErrorCode.successCN )
      {
        transactionInd = false;
        IlMessage msg = new IlMessage(24);
        IlSession.getSession().getMessageStack().push(msg);
        return ErrorCode.errorCN;
      }
      return ErrorCode.successCN;
    }
    catch(Exception e)
    {
       transactionInd = false;
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
      return ErrorCode.errorCN;
    }
    finally
	{
	  IlSession.endTransaction(transactionInd);
	}
  }

  /**
   * The method validates if the request for the same AP id and same start
   * date and operation code is already present in the database( in Active stage).
   * @param iApId -AP id linked to the request
   * @param iStartDate  -start date
   * @param iOperCode -operation code
   *
   * @return
   *
   */

   public boolean shouldRegisterRequest(String iApId, Date iStartDate,
			String iOperCode) {
		// Returns false only when the query finds at least one active request matching AP id,
		// start date and operation code; otherwise it returns true.
		List objList = new TypedList(Object.class);

		DataManager dm = DataManagerFactory.get();
		FutureRequest example = null;
		try {
			// If the example cannot be created, a message is pushed and example stays null, so no
			// criteria are set before the query.
			example = (FutureRequest) dm.createTemporary(FutureRequest.class);
		} catch (DataManagerException e) {

			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		if (null != example) {
			example.setStepInstanceId(iApId);
			example.setStartDate(iStartDate);
			example.setOperationCode(iOperCode);
			example.setRequestStatus(RequestStatusTP.AC);
		}

		try {
			// A query exception pushes message 3009 and the method falls through to the list
			// check, so it answers true unless matches are in the list.
			dm.queryByExample(example, objList);
		} catch (DataManagerException e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}

		if (objList != null && !objList.isEmpty()) {
			return false;
		}
		return true;
	}
  @Override
  public SyncStepStatusTP.SyncStepStatus getActivityProcessingMode(ActivityCompletionStatusHolder oActivityCompletionStatus)
  {
    // A waiting status from the base class is reported as in-process; any other status is returned
    // unchanged.
    SyncStepStatusTP.SyncStepStatus stepStatus = super.getActivityProcessingMode(oActivityCompletionStatus);
    if(stepStatus == SyncStep.waitingCN)
    {
      stepStatus = SyncStep.inProcessCN;
    }
    return stepStatus;
  }
    /**
     * This activity always reports that rules are not allowed.
     */
    public boolean isRulesAllowed() {
        return false;
    }


}
