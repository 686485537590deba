/*
 * An ordering activity that gets a customer's full credit evaluation, decides whether to show its
 * screen, checks the result and saves it. load runs first and sets two flags that check and save
 * read again. It skips all work when every synchronized order action is a non-finance prepaid kit
 * or a resume action, or when an anonymous prepaid customer provides a standalone offer. Otherwise
 * it reuses the stored CreditEvaluationInfo for the order, or calls the external evaluation
 * through isToShowScreen. save writes the result, keyed by order id, and copies the customer's
 * credit score onto each synchronized action's main item.
 */
package mellano.oms.cust.osact.general;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.ListSetHolder;
import mellano.ofc.process.ActivityManager;
import mellano.ofc.process.SynchronizableSingleInst;
import mellano.oms.ahi.NegotiableActivity;
import mellano.oms.cust.apcore.OaNameGroupPHDImpl;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.AbsFCEResponseStatusTP;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osmediation.CreditCheckInfo;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlEntityHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.SalesChannelBehaviorTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderHolder;
import mellano.oms.osact.foundation.SalesChannelBehaviorRef;
import mellano.oms.phd.oem.DynOrderingAtr;

import com.mellano.cih.services.orderingactivities.lib.FullCreditEvaluationSDO;
import com.mellano.cih.services.orderingactivities.lib.OAConditions;

import java.util.Iterator;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Abstract persistent activity: subclasses supply storage for the two skip flags and may extend
 * the two empty hooks that save and load extra record fields.
 */
public abstract class FullCreditEvaluation extends NegotiableActivity implements SynchronizableSingleInst
{
    public FullCreditEvaluation()
    {
    }

    /**
     * Both flags are set only in load, and check and save read them, so load must run first on the
     * same instance or those methods see stale values.
     */
    public abstract boolean isAllNonFinancePrepaidKit();
    public abstract void setAllNonFinancePrepaidKit(boolean val);
    public abstract boolean isAllResumeOrderActions();
    public abstract void setAllResumeOrderActions(boolean val);

    public java.lang.String getStat() {
        return m_stat;
    }

    public void setStat(java.lang.String val) {
        m_stat = val;
    }

    public java.lang.String getDesc() {
        return m_desc;
    }

    public void setDesc(java.lang.String val) {
        m_desc = val;
    }

    public java.lang.String getNumberOfRCInAdvance() {
        return m_numberOfRCInAdvance;
    }

    public void setNumberOfRCInAdvance(java.lang.String val) {
        m_numberOfRCInAdvance = val;
    }

    public java.lang.Boolean getHomeVisitRequired() {
        return m_homeVisitRequired;
    }

    public void setHomeVisitRequired(java.lang.Boolean val) {
        m_homeVisitRequired = val;
    }

    public java.lang.String getIsOverrideImmediatePayment() {
        return m_isOverrideImmediatePayment;
    }

    public void setIsOverrideImmediatePayment(java.lang.String val) {
        m_isOverrideImmediatePayment = val;
    }

    public java.lang.String getExceptions() {
        return m_exceptions;
    }

    public void setExceptions(java.lang.String val) {
        m_exceptions = val;
    }

    public java.lang.String getRefNumber() {
        return m_refNumber;
    }

    public void setRefNumber(java.lang.String val) {
        m_refNumber = val;
    }

    public java.lang.String getExternalSystemException() {
        return m_externalSystemException;
    }

    public void setExternalSystemException(java.lang.String val) {
        m_externalSystemException = val;
    }

    public boolean getProvideLikeOAExists() {
        return m_provideLikeOAExists;
    }

    public void setProvideLikeOAExists(boolean val) {
        m_provideLikeOAExists = val;
    }

    public OAConditions[] getConditions() {
        return m_conditions;
    }

    /**
     * The setter stores a shallow clone, so later changes to the caller's array do not reach this
     * activity, though the OAConditions elements are still shared; the getter returns the stored
     * array itself.
     */
    public void setConditions(OAConditions[] val) {
        if (val != null) {
           m_conditions = val.clone();
        } else {
           m_conditions = null;
        }
    }

    public java.lang.String[] getDocuments() {
        return m_documents;
    }

    public void setDocuments(java.lang.String[] val) {
        if (val != null) {
           m_documents = val.clone();
        } else {
           m_documents = null;
        }
    }

    public java.lang.String[] getExtraDocuments() {
        return m_extraDocuments;
    }

    public void setExtraDocuments(java.lang.String[] val) {
        if (val != null) {
           m_extraDocuments = val.clone();
        } else {
           m_extraDocuments = null;
        }
    }

    public java.lang.String getCaseId() {
        return m_caseId;
    }

    public void setCaseId(java.lang.String val) {
        m_caseId = val;
    }

    public java.lang.String getCaseStatus() {
        return m_caseStatus;
    }

    public void setCaseStatus(java.lang.String val) {
        m_caseStatus = val;
    }

    public java.lang.String getAcceptConditions() {
        return m_acceptConditions;
    }

    public void setAcceptConditions(java.lang.String val) {
        m_acceptConditions = val;
    }

    public java.lang.String getContactId() {
        return m_contactId;
    }

    public void setContactId(java.lang.String val) {
        m_contactId = val;
    }


    public java.lang.String getServiceId() {
        return m_serviceId;
    }

    public void setServiceId(java.lang.String val) {
        m_serviceId = val;
    }
    public java.lang.String getBan() {
        return m_Ban;
    }

    public void setBan(java.lang.String val) {
        m_Ban = val;
    }


    /**
     * Looks up the persisted activity by primary key through the global data manager and casts the
     * result to IlEntity.
     */
    public static IlEntity find (String pk)
    {
        return (IlEntity) DataManagerFactory.get().findByPrimaryKey(FullCreditEvaluation.class, pk);
    }

    public static IlEntity create (String pk) throws DataManagerException
    {
        return (IlEntity) DataManagerFactory.get().create(FullCreditEvaluation.class, pk);
    }

    /**
     * Hands the workflow step to the activity manager singleton, which drives this activity's
     * load, check and save.
     */
    public static void run(StepInst step)
    {
        ActivityManager.getInstance().runActivity(step);
    }



    public ErrorCode load(BooleanHolder ioIsToPromptForm)
    {
        ErrorCode status = ErrorCode.successCN;
        // The same list feeds both skip flags and the check for per-action conditions records, so
        // all three judge the same set of actions.
        List<OmOrderAction> syncOrderAction = getSynchronizedProcessObjects();

        setAllNonFinancePrepaidKit((ActivityServicesImpl.getInst()).isAllNonFinancePrepaidKit(syncOrderAction));

        // An empty list counts as all resume actions, so load skips the evaluation and shows no
        // form when there are no synchronized actions.
        setAllResumeOrderActions(this.isAllResumeOrderActionInCurrentOrder(syncOrderAction));

        // Any single skip condition is enough; no database read and no external call happen on
        // this path.
        if(isAllNonFinancePrepaidKit() || isAllResumeOrderActions() || isToSkipDueToStandaloneOffer())
        {
            ioIsToPromptForm.value=false;
        }
        else
        {
            CreditEvaluationInfo creditEvaluationInfo = null;
            creditEvaluationInfo = retrieveRecordFromDB();
            // Runs even when no record is stored, because it ignores its argument and only fills
            // contact id and BAN from the order action's customer.
            this.populateActivityAttributes(creditEvaluationInfo);
            // When a stored evaluation exists and every action already has a conditions record, it
            // is reused and the external system is not called again; otherwise isToShowScreen calls it.
            if(creditEvaluationInfo != null && isCallPerformedForAllActions(syncOrderAction))
            {
                populateActivityDataFromDB(creditEvaluationInfo);
                ioIsToPromptForm.value=true;
                return ErrorCode.successCN;
            }
            // On this path the external system is called on every load, and its response
            // overwrites the status, description and other result fields.
            ioIsToPromptForm.value=isToShowScreen();
        }
        return status;
    }

    /**
     * Skips only when both hold: an anonymous prepaid customer and a standalone provide flow for
     * the order action's main item.
     */
    protected boolean isToSkipDueToStandaloneOffer()
    {
        ErrorCodeHolder errorH = new ErrorCodeHolder();
        // The changes below is to skip Full Credit Evaluation if this activity is executed for a provide of a standalone offer where the customer is anonymous
        boolean isPrepaidAnonymousCustomer = (ActivityServicesImpl.getInst()).isCustomerPrepaidAnonymous(getOrderAction().getCustomerIdVal(), errorH);
        boolean isStandAloneProvide = (ActivityServicesImpl.getInst()).isStandAloneProvideFlow(getOrderAction().getAPITEM_RELVal());
        return (isPrepaidAnonymousCustomer && isStandAloneProvide);
    }

    /**
     * Builds an anonymous external request with resend off and the current order id, runs it and
     * copies the response into this activity before judging it.
     */
    public boolean isToShowScreen()
    {
        GetCreditEvaluationFromExternalSystem getCreditEvaluationFromExternalSystem = null;
        boolean showScreen = false;
        getCreditEvaluationFromExternalSystem = (GetCreditEvaluationFromExternalSystem) Factory.CreateAnon(GetCreditEvaluationFromExternalSystem.class);
        getCreditEvaluationFromExternalSystem.setResend(false);
        getCreditEvaluationFromExternalSystem.setOrderId(getOrderIdVal());
        getCreditEvaluationFromExternalSystem.execute();
        populateActivityDataFromExternalSystem(getCreditEvaluationFromExternalSystem);

        String salesChannel = getOrderAction().getSalesChannelVal();
        SalesChannelBehaviorTP.SalesChannelBehavior behavior = SalesChannelBehaviorRef.getGeneralBehavior(salesChannel);
        // The screen stays hidden only for Approved, or Approved_Conditional on a self-service
        // channel, with empty exceptions and no external system exception. Example:
        // Approved_Conditional through a non-self-service channel shows the screen; Approved with
        // exceptions "X" also shows it.
        if (!((AbsFCEResponseStatusTP.Approved.getCode().equals(getStat())) || ((AbsFCEResponseStatusTP.Approved_Conditional.getCode().equals(getStat()))
                && SalesChannelBehaviorTP.SelfServiceBehavior.equals(behavior)))|| !Utils.isNullOrEmpty(getExceptions())||getExternalSystemException()!=null)
        {
            showScreen= true;
        }
        else
        {
            showScreen= false;
        }
        return showScreen;
    }

    /**
     * If not Approved - raise exception
     */
    public ErrorCode check()
    {
        // Unlike isToShowScreen, this accepts Approved_Conditional on any sales channel and does
        // not look at the external system exception.
        ErrorCode status = ErrorCode.successCN;

         if(!isAllNonFinancePrepaidKit() && !isAllResumeOrderActions() && !isToSkipDueToStandaloneOffer())
         {
            // Example: status Approved_Conditional with empty exceptions passes; status Approved
            // with non-empty exceptions fails, as does any other status.
            if (!((AbsFCEResponseStatusTP.Approved.getCode().equals(getStat())) || AbsFCEResponseStatusTP.Approved_Conditional.getCode().equals(getStat()))|| !Utils.isNullOrEmpty(getExceptions()))
            {
               // The rejection message goes onto the session message stack, and the error code
               // returned stops the activity from completing.
               IlMessage msg =  new IlMessage(MsgImpl.CreditEvaluationRejectCN);
               IlSession.getSession().getMessageStack().push(msg);
               status = ErrorCode.errorCN;
            }
         }
        return status;
    }

    public ErrorCode save(ActivityCompletionStatusHolder oCompletionStatus)
    {
        ErrorCode status = ErrorCode.successCN;

        if(!isAllNonFinancePrepaidKit() && !isAllResumeOrderActions() && !isToSkipDueToStandaloneOffer())
        {
           // The result record is written before the credit score, and a failure here returns
           // before any score is copied to the order actions.
           status = this.saveResultsToDB();
           if(status!=ErrorCode.successCN)
           {
               _log.error("Failed to save CreditEvaluationInfo record in the DB.");
               return ErrorCode.errorCN;
           }

           // An error from saveCreditScore makes save return errorCN without setting the
           // completion status.
           status = this.saveCreditScore(); // save the credit score in OSProduct
           if(status!=ErrorCode.successCN)
           {
               return ErrorCode.errorCN;
           }
        }
        // Success is recorded both after a full save and when one of the skip conditions let save
        // do nothing.
        oCompletionStatus.value = ActivityCompletionStatusTP.Success;

        return status;
    }


    public boolean isSkipOnBack()
    {
        return true;
    }

    /**
     * Keyed by order id; load treats a null result as no stored evaluation and calls the external
     * system instead.
     */
    protected CreditEvaluationInfo retrieveRecordFromDB()
    {
        CreditEvaluationInfo creditInfo;

        AnyObjectHolder anyObjH = new AnyObjectHolder();
        IlQuery.getEntityByKey(CreditEvaluationInfo.class, getorderId(), anyObjH);
        creditInfo = (CreditEvaluationInfo)anyObjH.value;
        return creditInfo;
    }


    /**
     * Keyed by the order action's unit id; isCallPerformedForAllActions treats null as a missing
     * record.
     */
    protected OrderActionConditions retrieveActionConditionsFromDB(OmOrderAction oa)
    {
        OrderActionConditions orderActionCondition;

        AnyObjectHolder anyObjH = new AnyObjectHolder();
        IlQuery.getEntityByKey(OrderActionConditions.class, oa.getorderUnitId(), anyObjH);
        orderActionCondition = (OrderActionConditions)anyObjH.value;
        return orderActionCondition;
    }


    protected void populateActivityDataFromDB(CreditEvaluationInfo creditInfo)
    {
        setDesc(creditInfo.getm_description());
        setExceptions(creditInfo.getm_exception());
        setStat(creditInfo.getm_status());
        // The localized label is derived from the stored status code with the current session's
        // locale, so it follows the viewer rather than the saver.
        setStatusByLocale(UtilsImpl.getDomainValueByLocale(AbsFCEResponseStatusTP.class, IlSession.getSession().getLocale(), creditInfo.getm_status()));
        setNumberOfRCInAdvance(creditInfo.getm_numberofrcinadvance());
        setorderId(creditInfo.getm_orderid());
        setRefNumber(creditInfo.getm_refnumber());
        // The column holds "1" for true; any other non-null value means false, and a null column
        // leaves the current home-visit value unchanged.
        if (creditInfo.getm_homevisitrequired() != null)
        {
            if ("1".equals(creditInfo.getm_homevisitrequired()))
            {
                setHomeVisitRequired(new Boolean(true));
            }
            else
            {
                setHomeVisitRequired(new Boolean(false));
            }
        }
        setIsOverrideImmediatePayment(creditInfo.getm_isOverrideImmediatePayment());
        // The subclass hook runs last, after every base field has been restored.
        populateAdditionalInformationFromDB(creditInfo);
    }

    /**
     * Copies every response field into this activity; the document and condition arrays are cloned
     * by their setters.
     */
    protected void populateActivityDataFromExternalSystem(GetCreditEvaluationFromExternalSystem response)
    {
        setDesc(response.getDescription());
        setExceptions(response.getExceptions());
        setStat(response.getStatus());
        setStatusByLocale(UtilsImpl.getDomainValueByLocale(AbsFCEResponseStatusTP.class, IlSession.getSession().getLocale(), response.getStatus()));
        setNumberOfRCInAdvance(response.getNumberOfRCInAdvance());
        setRefNumber(response.getRefNumber());
        setExternalSystemException(response.getExternalSystemException());
        // A null home-visit flag in the response leaves the previous value in place rather than
        // clearing it.
        if (response.getHomeVisitRequired() != null)
        {
            setHomeVisitRequired(new Boolean(response.getHomeVisitRequired().booleanValue()));
        }
        setIsOverrideImmediatePayment(response.getIsOverrideImmediatePayment());
        setDocuments(response.getDocuments());
        setExtraDocuments(response.getExtraDocuments());
        setConditions(response.getConditions());
    }

    public java.lang.String getStatusByLocale() {
        return m_statusByLocale;
    }
    public void setStatusByLocale(java.lang.String statusByLocale) {
        this.m_statusByLocale = statusByLocale;
    }

    public Class getSdoClass()
    {
        return null;
    }


    public Class getSharedSdoClass()
    {
        return FullCreditEvaluationSDO.class;
    }

    /*****************************************************************************
    Routine:              saveResultsToDB
    Summary:              save the results of the third party service in the DB.
    Parameter [In]:       none
    Parameter Out:        none
    return:               ErrorCode
    Description:          This method is used save the following attributes to
                          the DB in the CreditEvaluationInfo record of the order
                          - orderid - in order to connect between the
                            results to the order that performed the third party
                            service
                          - status - the main result of the third party service.
                          - description - the description returned by the
                            third party service.
                          - refNumber - reference number for history checking.
                          - numberofrcinadvance
                          - homevisitrequired - saved as a String in
                            0-false mode or 1-true mode.
                          - exception - contains the exception returned from the
                            third party system.
                          - isOverrideImmediatePayment
    *****************************************************************************/
    private ErrorCode saveResultsToDB()
    {

        ErrorCode status = ErrorCode.successCN;

        //save the information from the third party result in the DB.
        CreditEvaluationInfo creditEvaluationInfo = null;
        IlEntityHolder objH = new IlEntityHolder();
        // Find-or-create keyed by order id, so saving again for the same order updates one record
        // instead of adding another.
        status = Factory.findOrCreateEntity(CreditEvaluationInfo.class, getOrderIdVal(),objH);
        if( ErrorCode.successCN == status  && objH.value != null)
        {
            // Truncation changes this activity's own fields before they are copied, so the record
            // and the activity end up holding the same shortened values.
            adjustFieldsSizeToDBColumns();
            if(objH.value instanceof CreditEvaluationInfo)
            {
                creditEvaluationInfo = (CreditEvaluationInfo)objH.value;
                creditEvaluationInfo.setm_orderid(getOrderIdVal());
                creditEvaluationInfo.setm_numberofrcinadvance(getNumberOfRCInAdvance());
                creditEvaluationInfo.setm_status(getStat());
                creditEvaluationInfo.setm_refnumber(getRefNumber());
                creditEvaluationInfo.setm_description(getDesc());
                creditEvaluationInfo.setm_exception(getExceptions());
                // Stored as "1" or "0"; when the flag is null the record's existing column value
                // is left untouched.
                if(getHomeVisitRequired() != null)
                {
                    if (getHomeVisitRequired().booleanValue() == true)
                    {
                        creditEvaluationInfo.setm_homevisitrequired("1");
                    }
                    else
                    {
                        creditEvaluationInfo.setm_homevisitrequired("0");
                    }
                }
               creditEvaluationInfo.setm_isOverrideImmediatePayment(getIsOverrideImmediatePayment());
               // The subclass hook receives the record after all base fields are set, so it can
               // read or override them.
               saveAdditionalInformation(creditEvaluationInfo);
            }
            return ErrorCode.successCN;
        }
        else
        {
            return ErrorCode.errorCN;
        }
    }

    /**
     * Cuts strings to fixed lengths: description 100, exceptions 255, reference number 20,
     * recurring-charge count 5. Example: a 130-character description keeps its first 100
     * characters, and "123456" becomes "12345".
     */
    public void adjustFieldsSizeToDBColumns()
    {
        int size = 0;
        if(getDesc() != null)
        {
            size = getDesc().length();
            if( size > 100)
            {
                setDesc(getDesc().substring(0,100));
            }
        }
        if(getExceptions() != null)
        {
            size = getExceptions().length();
            if( size > 255)
            {
                setExceptions(getExceptions().substring(0,255));
            }
        }
        if(getRefNumber() != null)
        {
            size = getRefNumber().length();
            if( size > 20)
            {
                setRefNumber(getRefNumber().substring(0,20));
            }
        }
        // A null or empty count is saved as "0" rather than left blank.
        if (Utils.isNullOrEmpty(getNumberOfRCInAdvance()))
        {
            setNumberOfRCInAdvance("0");
        }
        else
        {
            size = getNumberOfRCInAdvance().length();
            if( size > 5)
            {
                setNumberOfRCInAdvance(getNumberOfRCInAdvance().substring(0,5));
            }
        }
    }

    /**
     * Save the credit score.
     */
    private ErrorCode saveCreditScore()
    {
        OmOrderImpl omOrder = null;
        OmOrderHolder orderHolder = new OmOrderHolder();
        getOrder(orderHolder);
        // Only an order of type OmOrderImpl is processed; with any other order the method returns
        // success and copies no score.
        if (orderHolder.value instanceof OmOrderImpl)
        {
            omOrder = (OmOrderImpl)orderHolder.value;
            // The score comes from the customer's stored credit check record, not from this
            // activity's result fields.
            CreditCheckInfo creditCheckInfo = ActivityServicesImpl.getCreditEvaluationByCustomerId(getOrderAction().getCustomerIdVal());
            // With no record or no score, the message text is logged and errorCN returned, which
            // makes save fail.
            if (creditCheckInfo == null || creditCheckInfo.getm_CreditScore() == null)
            {
                IlMessage msg = new IlMessage(MsgImpl.FailedRetrieveCreditEvaluationRecordCN);
                _log.error(msg.getMsgText());
                return ErrorCode.errorCN;
            }
            else
            {
                String creditScore = creditCheckInfo.getm_CreditScore();
                ListSetHolder orderActionsHolder = new ListSetHolder();
                // Scores are written only when the holder's list is non-null; each synchronized
                // action's main item then gets the same Credit_Score attribute.
                if (orderActionsHolder.value != null)
                {
                    orderActionsHolder.value.addAll(getSynchronizedProcessObjects());
                    Iterator<OmOrderAction> itr = orderActionsHolder.value.iterator();
                    while (itr.hasNext())
                    {
                        OmOrderAction oa = itr.next();
                        ApTechImpl mainItem = (ApTechImpl)oa.getAPITEM_RELVal();
                        mainItem.setAttribute("Credit_Score", creditScore);
                    }
                }
            }
        }
        return ErrorCode.successCN;
    }


    /**
     * Called at the end of saveResultsToDB, after the base fields have been truncated and copied
     * onto the record.
     */
    protected void saveAdditionalInformation(CreditEvaluationInfo record)
    {
        //Stub to be implemented in sub class
    }

    /**
     * Called at the end of populateActivityDataFromDB, after every base field has been restored.
     */
    protected void populateAdditionalInformationFromDB(CreditEvaluationInfo creditInfo)
    {
        //Stub to be implemented in sub class
    }

    /**
     * True only when not in redo mode and a stored record exists; a null record or redo mode both
     * give false.
     */
    protected boolean  needToReloadinformationFromDB(CreditEvaluationInfo creditEvaluationInfo)
    {
        if((isInRedoMode()) || creditEvaluationInfo == null)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Stops at the first action without a conditions record. Example: three actions with the
     * second missing gives false after two lookups; an empty list gives true.
     */
    protected boolean isCallPerformedForAllActions(List<OmOrderAction> syncOrderAction)
    {
        boolean isConditionMissing = false;
        for(Iterator<OmOrderAction> itOr=syncOrderAction.iterator();itOr.hasNext();)
        {
            OmOrderAction orderAction = null;
            orderAction = itOr.next();
            OrderActionConditions orderActionConditions = null;
            orderActionConditions = retrieveActionConditionsFromDB(orderAction);
            if (null == orderActionConditions)
            {
                isConditionMissing = true;
                break;
            }
        }
        return !(isConditionMissing);
    }

    /**
     * The argument is not read; the customer is looked up from the order action's customer id, and
     * its contact supplies the contact id.
     */
    protected void populateActivityAttributes(CreditEvaluationInfo creditEvaluationInfo)
    {
        MlCustomerPHDImpl customer = null;
        String customerId = null;
        customerId = getOrderAction().getCustomerIdVal();
        customer = (MlCustomerPHDImpl)MlCustomerPHDImpl.GetCustomerByCustomerId(customerId);
        m_contactId = customer.getcontactVal().getContactIdVal();
        // With no default payer the BAN keeps whatever value it held before.
        if(customer.getdefaultPayer() != null)
        {
           m_Ban = customer.getdefaultPayer().getBanVal();
        }
    }

    /**
     * Syncs the NUM_RC dynamic attribute of the order action named in the condition with the
     * condition's months value.
     */
    public void saveNumRCOnOA (OAConditions condition)
    {
        OmOrderHolder orderH = new OmOrderHolder();
        OmOrderActionImpl oa = null;
        getOrder(orderH);
        OmOrderImpl value=(OmOrderImpl)orderH.value;
        oa = (OmOrderActionImpl)OmOrderImpl.getOrderActionByUnitId(condition.getOrderActionIdX9());
        String numOfMonths = condition.getNumRCInAdvancedX9();
        DynOrderingAtr numOfMonthsAtr =  oa.getDynAtrByName(OmDYNAtrNameImplTP.NUM_RC);
        // A missing attribute is added only for a non-empty value. Example: missing attribute and
        // "3" adds it, while missing attribute and empty value does nothing.
        if (numOfMonthsAtr == null && !Utils.isNullOrEmpty(numOfMonths))
        {
                oa.addDynAtrToContainer(OmDYNAtrNameImplTP.NUM_RC,numOfMonths);
        }
        else
        {
           // An existing attribute is overwritten whenever its text differs. Example: stored "2"
           // and condition "3" sets "3"; a null condition value also differs and is written.
           if (numOfMonthsAtr != null &&
                    !numOfMonthsAtr.getDynAtrValAsString().equals(numOfMonths))
           {
                    numOfMonthsAtr.setAtrValue(numOfMonths);
           }
        }
    }
    /**
     * True when every action's order type name is a resume type; the loop stops at the first
     * non-resume action.
     */
    protected boolean isAllResumeOrderActionInCurrentOrder(List<OmOrderAction> orderActions)
    {
        boolean isResumeOA = true;
        for (Iterator<OmOrderAction> itOa=orderActions.iterator(); itOa.hasNext();)
        {
            OmOrderAction orderAction = itOa.next();
            if(!OaNameGroupPHDImpl.getInst().isResumeOA(orderAction.getOrderTypeNameVal()))
            {
                isResumeOA = false;
                break;
            }
        }
        return isResumeOA;
    }

/****************************************************************************************************
    *                                       Private                                                     *
    *****************************************************************************************************/
    private String m_stat;

    /**
     * Display text for m_stat in the session locale, set beside it by both populate methods.
     */
    private String m_statusByLocale;

    private String m_desc;

    /**
     * Kept as text; saving cuts it to five characters and replaces null or empty with "0".
     */
    private String m_numberOfRCInAdvance;

    private String m_exceptions;

    private String m_refNumber;

    /**
     * Three states: null means no value was received, and null leaves the stored column unchanged
     * on save.
     */
    private Boolean m_homeVisitRequired;

    private String m_isOverrideImmediatePayment;

    /**
     * Set only from the external response; any non-null value forces the screen in isToShowScreen.
     */
    private String m_externalSystemException;

    private boolean m_provideLikeOAExists;

    /**
     * Filled from the external response through the cloning setter.
     */
    private OAConditions[] m_conditions;

    private String[] m_documents;

    private String[] m_extraDocuments;

    private String m_caseId;

    private String m_caseStatus;

    private String m_acceptConditions;

    /**
     * Set with m_Ban by populateActivityAttributes during load from the customer's contact.
     */
    private String m_contactId;

    private String m_serviceId;

    /**
     * Billing account of the customer's default payer; left unchanged when the customer has none.
     */
    private String m_Ban;


	/**
	 * Shared class logger used for save failures and missing credit score records.
	 */
	private static Log _log = LogManagerFactory.get().find(FullCreditEvaluation.class);

	public static final String atch$FullCreditEvaluation$PrimaryKey = "ObjName";

}
