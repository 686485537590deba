/*
 * Runs scheduled auto-launch operations on ordered products: it removes temporary or promotional
 * items through a mass change order, ceases a stand-alone product through the ICS cease interface,
 * and registers and later runs ICS change requests. Operation input arrives as a
 * semicolon-separated string that the static handlers split and read by position.
 * registerChangeICS and reRegisterToAutoLaunch build such strings themselves and register them as
 * future requests under an operation code. Most failures push a message onto the session message
 * stack and return ErrorCode.errorCN, while the promotion-removal and cease handlers throw
 * exceptions instead. generateICSRequestXML fetches the product's current dynamic product, copies
 * it with the target item marked for removal, and fills an ICS template with positional
 * parameters.
 */
package mellano.oms.cust.ics;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.datamanager.Transaction;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.TimeManagerFactory;
import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedList;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApItemHolder;
import mellano.oms.apcore.OaStateTransition;
import mellano.oms.apcore.rule_services.om.ProductConfigurationServices;
import mellano.oms.api.IcsInterfaceCls;
import mellano.oms.api.IcsInterfaceEx;
import mellano.oms.api.ProcessingException;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.connector.IlConnectorBase;
import mellano.oms.cust.infra.DbMessageHandlerImpl;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.ics.IcsController;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.APSubStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.infra.domains.RequestStatusTP;
import mellano.oms.mass.MassDetails;
import mellano.oms.ocs.AutoLaunch;
import mellano.oms.oem.OmorderActionReason;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.CeaseRequest;
import mellano.oms.omsinterface.CeaseResponse;
import mellano.oms.omsinterface.ChangeRequest;
import mellano.oms.omsinterface.ChangeResponse;
import mellano.oms.omsinterface.Component;
import mellano.oms.omsinterface.Customer;
import mellano.oms.omsinterface.DynamicProduct;
import mellano.oms.omsinterface.GetProductByDateRequest;
import mellano.oms.omsinterface.GetProductByDateResponse;
import mellano.oms.omsinterface.Order;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.omsinterface.OrderActionRequest;
import mellano.oms.omsinterface.Product;
import mellano.oms.pc.PcPricePlan;
import mellano.oms.phd.ics.AutoLaunchServicesPHD;
import mellano.oms.phd.ics.IcsServicesPHD;
import mellano.oms.phd.ics.IcsTemplatePHD;
import mellano.oms.phd.mass.DataForCreateOrderService;
import mellano.oms.phd.mass.MassServicesPHD;

import com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import mellano.oms.phd.infra.MsgPHD;
import mellano.oms.cust.infra.MsgImpl;

public class AutoLaunchServicesImpl extends AutoLaunchServicesPHD
{
    /**
     * Written to only in handleCPDPromotionRemoval and runChangeForProducts; the other paths
     * report through the session message stack.
     */
    private static final Log _log = LogManagerFactory.get().find( AutoLaunchServicesImpl.class );

    /**
     * Operation code under which registerChangeICS checks for existing future requests and
     * registers new change requests.
     */
    public static final String iOperCodeForCAMP = "CAMP";
  
    /**
     * Public and defaults to 4; the overriding accessors below read and set it directly.
     */
    public int mOperInputLength = 4;
    
    /**
     * @return the mOperInputLength
     */
    @Override
    public int getmOperInputLength()
    {
        return mOperInputLength;
    }
    
    /**
     * @param iLength the mOperInputLength to set
     */
    @Override
    public void setmOperInputLength( int iLength )
    {
        mOperInputLength = iLength;
    }
    
    /**
     * Static entry points get an instance through Factory.CreateAnon so they can call the instance
     * helpers; the cast throws ClassCastException if the factory returns anything other than this
     * class or a subclass.
     */
    public static AutoLaunchServicesImpl createAutoLaunchServicesObj()
    {
        return (AutoLaunchServicesImpl)Factory.CreateAnon( AutoLaunchServicesImpl.class );
    }
    
    /**
     * Removes the promotional items of the main item by running a mass change order.
     * 
     * @param iOperationInput
     *            -- semicolon separated input string; the second field is the main item AP id
     *            and the third the start date
     * @return ErrorCode
     */
    public static ErrorCode handlePromotionRemoval( String iOperationInput ) throws Exception
    {
        // A fresh instance handles validation, logging and the mass order; ioMainItemH is read
        // after validation succeeds, so validateFutureRequest is expected to fill it with the main
        // item.
        AutoLaunchServicesImpl autoLaunchServicesImpl = createAutoLaunchServicesObj();
        ErrorCodeHolder ioStatusH = new ErrorCodeHolder();
        ApItemHolder ioMainItemH = new ApItemHolder();
        MassDetails details = new MassDetails();

        // Index 1 is the main AP id and index 2 the start date used only when rescheduling; input
        // with fewer than two fields throws ArrayIndexOutOfBoundsException here.
        String[] inputParams = iOperationInput.split( ";" );
        String mainApId = inputParams[1];
        // The order action reason comes from the AutoResumeReasonCode configuration item, not from
        // the input string.
        String oaReason = ConfigItemServices.getConfigValueByName( "AutoResumeReasonCode" );
        // The main AP id doubles as the request id that logMessage stores with each logged
        // message.
        String requestID = mainApId;

        boolean blValidated = autoLaunchServicesImpl.validateFutureRequest( inputParams, ioMainItemH, ioStatusH );
        if ( !blValidated )
        {
            StringBuffer msgStr = new StringBuffer();
            // The stack is copied into a new list before iterating; each message adds " - " and
            // its localized text, so two messages A and B give " - A - B".
            List<IlMessage> messagesInStack =
                new ArrayList<IlMessage>( IlSession.getSession().getMESSAGE_STACKVal().getMessages() );
            for ( IlMessage message : messagesInStack )
            {
                msgStr.append( " - " + message.localize() );
            }
            // The collected validation text is logged under the request id, then a generic
            // invalid-future-request message is pushed and thrown as a fatal error, so no order is
            // created.
            autoLaunchServicesImpl.logMessage( 2000035, msgStr.toString(), requestID );
            IlMessage msg = new IlMessage( MsgPHD.InvalidFutureRequestCN );
            IlSession.getSession().getMessageStack().push( msg );
            Exception e = new Exception( msg.getMsgText() );
            throw new FatalErrorDuringRequestHandlingException( msg.getMsgText(), e );


        }
        ApItem mainItem = (ApItem)ioMainItemH.value;
        // A main item that is not its own last version has a later pending version; the request is
        // re-registered for a later date, and this run ends with InvocationTargetException rather
        // than a fatal error.
        if ( !mainItem.isLastVersion() )
        {
            reschedulePendingOrder( inputParams, ioMainItemH.value );
            autoLaunchServicesImpl.logMessage( 4000126, mainApId, requestID );
            IlMessage msg = new IlMessage( MsgImpl.pendingOrderExists );
            IlSession.getSession().getMessageStack().push( msg );
            Exception e = new Exception( msg.getMsgText() );
            throw new java.lang.reflect.InvocationTargetException( e, msg.getMsgText() );
            
        }
        APStatusTP.APStatus mainItemStatus = mainItem.getFinalStatusVal();
        // Suspended (SU) or ceased (CE) main items are rejected as fatal, and their status code is
        // logged.
        if ( mainItemStatus == APStatusTP.SU || mainItemStatus == APStatusTP.CE )
        {
            autoLaunchServicesImpl.logMessage( 2000039, mainItemStatus.getCode(), requestID );
            IlMessage msg = new IlMessage( MsgPHD.componentAlreadyCeasedCN );
            IlSession.getSession().getMessageStack().push( msg );
            Exception e = new Exception( msg.getMsgText() );
            throw new FatalErrorDuringRequestHandlingException( msg.getMsgText(), e );

        }
        else if ( hasAnyTempItem( mainItem ) )
        {
            // At least one temporary component or promotional price plan exists, so a change (CH)
            // order for the main item, with the configured reason, is submitted as a mass request
            // on the MS sales channel.
            DataForCreateOrderService dataForCreateOrderService = autoLaunchServicesImpl
                    .initDataForCreateOrderServiceObject( mainItem, oaReason );
            String oaType = ActionTypeTP.CH.getCode();
            details.setSalesChannelX1( SalesChannelImplTP.MS.getCode() );
            
            if (autoLaunchServicesImpl.generateAndRunMassRequest(dataForCreateOrderService, details, oaType, requestID) != ErrorCode.successCN)
            {
                return ErrorCode.errorCN;
            }
            return ErrorCode.successCN;
        }
        else 
        {
            // The active main item carries nothing temporary, so the request fails as fatal with a
            // no-items message.
            autoLaunchServicesImpl.logMessage( 4000125, "No promotional items", requestID );
            IlMessage msg = new IlMessage( MsgImpl.noTempItemsExistsToRemove );
            IlSession.getSession().getMessageStack().push( msg );
            Exception e = new Exception( msg.getMsgText() );
            throw new FatalErrorDuringRequestHandlingException( msg.getMsgText(), e );
        }
    }
    /**
     * Handle CPD Promotion removal.
     * 
     * @param iOperationInput operation input.
     * 
     * @return ErrorCode.
     */
    public static ErrorCode handleCPDPromotionRemoval(final String iOperationInput) throws Exception 
    {
    	  _log.info("Entering AutoLaunchServicesImpl.handleCPDPromotionRemoval");
    	// Follows the same steps and outcomes as handlePromotionRemoval; only the mass call
    	// differs.
    	AutoLaunchServicesImpl autoLaunchServicesImpl = createAutoLaunchServicesObj();
    	ErrorCodeHolder ioStatusH = new ErrorCodeHolder();
        ApItemHolder ioMainItemH = new ApItemHolder();
        MassDetails details = new MassDetails();

        String[] inputParams = iOperationInput.split(";");
        String mainApId = inputParams[1];
        String oaReason = ConfigItemServices.getConfigValueByName("AutoResumeReasonCode");
        String requestID = mainApId;

        boolean blValidated = autoLaunchServicesImpl.validateFutureRequest(inputParams, ioMainItemH, ioStatusH);
        if (!blValidated) 
        {
            StringBuffer msgStr = new StringBuffer();
            List<IlMessage> messagesInStack = new ArrayList<IlMessage>(IlSession.getSession().getMESSAGE_STACKVal().getMessages());
            for (IlMessage message : messagesInStack) 
            {
                msgStr.append(" - " + message.localize());
            }
            autoLaunchServicesImpl.logMessage(2000035, msgStr.toString(), requestID);
            IlMessage msg = new IlMessage(MsgPHD.InvalidFutureRequestCN);
            IlSession.getSession().getMessageStack().push(msg);
            Exception e = new Exception(msg.getMsgText());
            throw new FatalErrorDuringRequestHandlingException(msg.getMsgText(), e);
        }
        ApItem mainItem = ioMainItemH.value;
        if (!mainItem.isLastVersion()) 
        {
            reschedulePendingOrder(inputParams, ioMainItemH.value);
            autoLaunchServicesImpl.logMessage(4000126, mainApId, requestID);
            IlMessage msg = new IlMessage(MsgImpl.pendingOrderExists);
            IlSession.getSession().getMessageStack().push(msg);
            Exception e = new Exception(msg.getMsgText());
            throw new java.lang.reflect.InvocationTargetException(e, msg.getMsgText());
        }
        APStatusTP.APStatus mainItemStatus = mainItem.getFinalStatusVal();
        if (mainItemStatus == APStatusTP.SU || mainItemStatus == APStatusTP.CE) 
        {
            autoLaunchServicesImpl.logMessage(2000039, mainItemStatus.getCode(), requestID);
            IlMessage msg = new IlMessage(MsgPHD.componentAlreadyCeasedCN);
            IlSession.getSession().getMessageStack().push(msg);
            Exception e = new Exception(msg.getMsgText());
            throw new FatalErrorDuringRequestHandlingException(msg.getMsgText(), e);
        } 
        else if (hasAnyTempItem(mainItem)) 
        {
            DataForCreateOrderService dataForCreateOrderService = autoLaunchServicesImpl.initDataForCreateOrderServiceObject(mainItem, oaReason);
            String oaType = ActionTypeTP.CH.getCode();
            details.setSalesChannelX1(SalesChannelImplTP.MS.getCode());
            // generateAndRunCPDMassRequest flags the order CPDPromoRemoval instead of
            // PromoRemoval.
            if (autoLaunchServicesImpl.generateAndRunCPDMassRequest(dataForCreateOrderService, details, oaType, requestID) != ErrorCode.successCN) {
                return ErrorCode.errorCN;
            }
            return ErrorCode.successCN;
        } 
        else 
        {
            autoLaunchServicesImpl.logMessage(4000125, "No promotional items", requestID);
            IlMessage msg = new IlMessage(MsgImpl.noTempItemsExistsToRemove);
            IlSession.getSession().getMessageStack().push(msg);
            Exception e = new Exception(msg.getMsgText());
            throw new FatalErrorDuringRequestHandlingException(msg.getMsgText(), e);
        }
    }
    /**
     * Stores the request id in session data keyed by the DbMessageHandlerImpl class name.
     */
    public void initDBLogRequestID( String requestID )
    {
        IlSession.getSession().putData( DbMessageHandlerImpl.class.getName(), requestID );
    }

    /**
     * The message by given error code and parameters and Saving message to DB.
     * 
     * @param msgId
     *            msgId stands for the required message.
     * @param errorAtr
     *            errorAtr stands for the mark in the function localize.
     * @param requestID
     *            requestID stands for the String that will be shown in DataBase.
     * @return IlMessage
     */
    public IlMessage logMessage( int msgId, String errorAtr, java.lang.String requestID )
    {
        // A null errorAtr builds the inner message without a parameter; the inner message only
        // supplies text, and the message that is displayed and returned is the pre-validation
        // failure message that carries it.
        IlMessage msgError;
        if ( errorAtr != null )
            msgError = new IlMessage( msgId, errorAtr );
        else
            msgError = new IlMessage( msgId );
        // Set before displayMsg, so the request id is already in the session when the message is
        // shown.
        initDBLogRequestID( requestID );
        IlMessage msg = new IlMessage( MsgImpl.AutoRequestFailedInPreValidationExceptionCN, msgError.getMsgText() );
        msg.displayMsg();
        return msg;
    }

    /**
     * Returns true at the first temporary item found. Active components count, except those in
     * version state CA, when Service_Duration or the cease-date attribute holds anything other
     * than "unknown" in any letter case, or when Temporary_Service_Indicator is exactly "Y".
     * Active price plans count, again skipping CA, when their catalog price plan is promotional.
     */
    protected static boolean hasAnyTempItem( ApItem iMainItem )
    {
        Object obj = null;
        ApItem component = null;
        ListSet tempCompList = iMainItem.getAllComponents( APStatusTP.AC );
        Iterator iter = tempCompList.iterator();
        while ( iter.hasNext() )
        {
            obj = iter.next();
            component = (ApItem)obj;
            // skip components whose version state is CA
            if ( component.getVersionStateVal() == APStateTP.CA )
            {
                continue;
            }
            String duration = component.getAttribute( "Service_Duration" );
            String aLaCarteDate = component.getAttribute( "Schedule_to cease_date" );
            String componentType = component.getAttribute( "Temporary_Service_Indicator" );// "Y"/null
            // && binds tighter than ||, so this reads as (duration known) or (indicator is Y); for
            // example duration "UNKNOWN", indicator "N" and a null cease date match neither
            // branch, and the loop continues.
            if ( duration != null && !"unknown".equalsIgnoreCase( duration )
                    || componentType != null && componentType.equals( "Y" ) )
            {
                return true;
            }
            else if ( aLaCarteDate != null && !"unknown".equalsIgnoreCase( aLaCarteDate ) )
            {
                return true;
            }
        }

        // Reached only when no component qualified.
        List tempPricePlanList = iMainItem.getAllPricePlans( APStatusTP.AC );
        Iterator iter1 = tempPricePlanList.iterator();
        while ( iter1.hasNext() )
        {
            ApPricePlan pricePlan = (ApPricePlan)iter1.next();
            // skip price plans whose version state is CA
            if ( pricePlan.getVersionStateVal() == APStateTP.CA )
            {
                continue;
            }
            PcPricePlan pcPricePlan = pricePlan.getPcPricePlans();
            if ( pcPricePlan.getisPromote() )
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Re-registers the promotion request for the later of the pending version's start date and the
     * input date plus the configured day count. With input day 1 and NoOfDaysToBeRescheduled 3 the
     * candidate is day 4: a pending start on day 10 re-registers for day 10, and a pending start
     * on day 2 or a null start re-registers for day 4.
     */
    public static void reschedulePendingOrder( final String[] inputParams, ApItem mainItem )
    {
        Date pendingOrderSRD = mainItem.getLastVersion().getStartDateVal();
        // compareTo > 0 means the pending start is strictly later; equal dates take the else
        // branch, which gives the same date.
        if ( pendingOrderSRD != null && pendingOrderSRD.compareTo( getNewRescheduledDate( inputParams[2] ) ) > 0 )
        {
            reRegisterToAutoLaunch( inputParams, pendingOrderSRD );
        }
        else
        {
            reRegisterToAutoLaunch( inputParams, getNewRescheduledDate( inputParams[2] ) );
        }
    }
    /**
     * This function calculates the date to be rescheduled according to the configuration value
     * NoOfDaysToBeRescheduled.
     * 
     * @param inputParamDate
     * @return the rescheduled date
     */
    protected static Date getNewRescheduledDate( final String inputParamDate )
    {
        Date newRescheduledDate = null;
        // The input is parsed as GUI time, and the integer configuration NoOfDaysToBeRescheduled
        // is added as days.
        Date iStartDate = DateTime.fromGuiTime( inputParamDate );
        int noOfDaysToAdd = ConfigItemServices.getIntConfigValueByName( "NoOfDaysToBeRescheduled" );
        newRescheduledDate = DateTime.addDays( iStartDate, noOfDaysToAdd );
        return newRescheduledDate;
    }
    
    /**
     * Reregister to auto launch.
     * 
     * @param inputParams
     * @param newStartDate
     * 
     * @return errorCode
     */
    protected static ErrorCode reRegisterToAutoLaunch( final String[] inputParams, Date newStartDate )
    {
        // Keeps fields 0 and 1 and replaces the date field with the new start date in GUI time, so
        // the new input keeps the three-field layout that handlePromotionRemoval reads.
        String delimeter = ";";
        String iInputString = inputParams[0] + delimeter + inputParams[1] + delimeter + DateTime.toGuiTime( newStartDate );
        // Registered under operation code PROMO, with the main AP id set as the step instance id.
        String iOperCode = "PROMO";
        FutureRequest futureRequest = AutoLaunch.registerRequest( newStartDate, iOperCode, iInputString );
        // A null registration pushes message 24 with an empty parameter, and a failed
        // step-instance update pushes message 24 without one; both return errorCN without
        // throwing.
        if ( futureRequest == null )
        {
            IlMessage msg = new IlMessage( 24, "" );
            IlSession.getSession().getMessageStack().push( msg );
            return ErrorCode.errorCN;
        }
        ErrorCode errorCode = futureRequest.setStepInstanceId( inputParams[1] );
        if ( errorCode != ErrorCode.successCN )
        {
            IlMessage msg = new IlMessage( 24 );
            IlSession.getSession().getMessageStack().push( msg );
            return ErrorCode.errorCN;
        }
        return ErrorCode.successCN;
    }
    
    /**
     * Generate and run mass request.
     * 
     * @param dataForCreateOrderService
     * @param details
     * @param oaType
     * @param requestID
     * 
     * @return errorCode
     */
    public ErrorCode generateAndRunMassRequest( final DataForCreateOrderService dataForCreateOrderService, final MassDetails details,
            final String oaType, final String requestID ) throws java.lang.reflect.InvocationTargetException
    {
    	
        // Each call uses a new MassServicesPHD, configured with the action type and mass details
        // before the order input is prepared.
        MassServicesPHD massServices = MassServicesPHD.create();
        massServices.setOaType( oaType );
        massServices.setMassDetails( details );
        CreateAndSubmitOrderInput serviceInput = null;
        try
        {
            serviceInput = (CreateAndSubmitOrderInput)massServices.prepareDataForCreateOrderService( dataForCreateOrderService );
            // The order is flagged PromoRemoval just before submission.
            serviceInput.getOrder().setCpdPromoFlagX11( "PromoRemoval" );
            massServices.invokeCreateAndSubmitOrder( serviceInput );
            
        }
        catch ( Exception ex )
        {
            // Any failure while preparing, flagging or submitting is logged under the request id
            // and rethrown wrapped in InvocationTargetException, so this method either returns
            // successCN or throws.
            handleMassException( ex, requestID );
            throw new java.lang.reflect.InvocationTargetException( ex );
        }
        return ErrorCode.successCN;
    }
    /**
     * Generate and run CPD Mass Request.
     * 
     * @param dataForCreateOrderService DataForCreateOrderService
     * @param details MassDetails
     * @param oaType String
     * @param requestID String
     * 
     * @return ErrorCode.
     */
    public ErrorCode generateAndRunCPDMassRequest(final DataForCreateOrderService dataForCreateOrderService, final MassDetails details, 
            final String oaType, final String requestID) throws java.lang.reflect.InvocationTargetException 
    {
        // Same steps as generateAndRunMassRequest; the only difference is the CPDPromoRemoval flag
        // on the order.
        MassServicesPHD massServices = MassServicesPHD.create();
        massServices.setOaType(oaType);
        massServices.setMassDetails(details);
        CreateAndSubmitOrderInput serviceInput = null;
        try 
        {
            serviceInput = (CreateAndSubmitOrderInput)massServices.prepareDataForCreateOrderService(dataForCreateOrderService);
            serviceInput.getOrder().setCpdPromoFlagX11("CPDPromoRemoval");
            massServices.invokeCreateAndSubmitOrder(serviceInput);
        } 
        catch (Exception ex) 
        {
            handleMassException(ex, requestID);
            throw new java.lang.reflect.InvocationTargetException(ex);
        }
        return ErrorCode.successCN;
    }

    /**
     * Logs a fixed "Invalid future requests" message through a new instance; the exception's own
     * text is not part of the logged message.
     */
    protected ErrorCode handleMassException( Exception ex, String requestID )
    {
        AutoLaunchServicesImpl autoLaunchServicesImpl = createAutoLaunchServicesObj();
        autoLaunchServicesImpl.logMessage( 2000054, "Invalid future requests", requestID );
        return ErrorCode.errorCN;
    }
   
    /**
     * Wraps the main item for the mass create-order service, with the given reason and with the
     * simple-implemented-product and compatibility checks switched on.
     */
    public DataForCreateOrderService initDataForCreateOrderServiceObject( ApItem apItem, String oaReason )
    {
        DataForCreateOrderService dataForCreateOrderService = (DataForCreateOrderService)Factory
                .create( DataForCreateOrderService.class );
        dataForCreateOrderService.setProduct( apItem );
        dataForCreateOrderService.setSimpleImplementedProductRequired( true );
        dataForCreateOrderService.setReason( oaReason );
        dataForCreateOrderService.setCompatibilityCheckRequired( true );
        return dataForCreateOrderService;
    }

    private static final String ICSRetryCodeCN = "ICS_RequestRetry";

    /**
     * Per-instance ICS interface used by runChangeForProducts; handleCeaseRequest creates its own
     * local one.
     */
    private IcsInterfaceEx ifc = (IcsInterfaceEx)Factory.CreateAnon( IcsInterfaceCls.class );
    
    @Override
    public String generateICSRequestXML( ApItem iMainItem, String[] iInputParams )
    {
        try
        {
            ErrorCodeHolder errCodeH = new ErrorCodeHolder();
            List<String> listIcsParameters = new ArrayList<String>();
            DynamicProduct dynProduct = null;
            ErrorCodeHolder ioStatusH = new ErrorCodeHolder();
            // Input field 2 is the AP id of the item to act on: its catalog type decides the
            // action, and the same id is marked RM inside the product copy.
            ApItem iCOItem = ApController.getCurrentlyAssignedItem( iInputParams[2], ioStatusH );
            dynProduct = buildDynProduct( iMainItem, iInputParams[2] );
            if ( dynProduct == null )
            {
                return ErrorCode.errorCN.toString();
            }
            String strProductXML = IcsServicesPHD.getInstance().productToXml( dynProduct, errCodeH );
            String action = null;
            // Products and main components are ceased (CE), while other components and price plans
            // are changed (CH); for example a main CO item gives CE and a non-main CO item gives
            // CH.
            if ( iCOItem.getCatalogItem().getItemTypeVal() == CatalogItemTypeTP.PR
                    || ( iCOItem.getCatalogItem().getItemTypeVal() == CatalogItemTypeTP.CO && iCOItem.isMain() ) )

            {
                action = ActionTypeTP.CE.getCode();
            }
            else if ( iCOItem.getCatalogItem().getItemTypeVal() == CatalogItemTypeTP.CO
                    || iCOItem.getCatalogItem().getItemTypeVal() == CatalogItemTypeTP.PP )
            {
                action = ActionTypeTP.CH.getCode();
            }
            String templateAction = action;
            if ( fillIcsParameters( listIcsParameters, strProductXML, iInputParams, action ) != ErrorCode.successCN )
            {
                return ErrorCode.errorCN.toString();
            }
            // For CH the parameter list carries CH, but the template is looked up under HC; CE
            // uses its own code for both.
            if ( ActionTypeTP.CH.getCode().equals( action ) )
            {
                templateAction = "HC";
            }
            // The template text is filled with the positional parameter list built by
            // fillIcsParameters.
            IcsTemplatePHD icsTemplate = (IcsTemplatePHD)IcsTemplatePHD.find( templateAction );
            String outXML = IcsServicesPHD.getInstance().populateParametersInTemplate( icsTemplate.getmIcsTemplate(),
                    listIcsParameters );
            return outXML;
        }
        catch ( Exception e )
        {
            // Any exception pushes message 3009 with the exception and falls through to the string
            // form of errorCN, so callers get a string in every case.
            IlMessage msg = new IlMessage( 3009, e, true );
            IlSession.getSession().getMessageStack().push( msg );

        }
        return ErrorCode.errorCN.toString();
    }

    @Override
    public ErrorCode fillIcsParameters( List<String> ioListIcsParameters, String iProductXML, String[] iInputParams,
            String action )
    {
        try
        {
            // Order matters: validation file name, input field 0, action, reason, the two dates
            // and the product XML, in the order populateParametersInTemplate receives them.
            ioListIcsParameters.add( IlConnectorBase.getvalidationFileName() );
            ioListIcsParameters.add( iInputParams[0] );
            ioListIcsParameters.add( action );
            // Field 3 is the expiry date in GUI time.
            String expDateStr = iInputParams[3];
            Date expDate = DateTime.fromGuiTime( expDateStr );
            Date curDate = TimeManagerFactory.get().getCurrentDate();
            Date applicationDate = null;

            // The later of expiry and now goes first and the earlier second. With now on day 10,
            // an expiry on day 5 gives day 10 then day 5, and an expiry on day 20 gives day 20
            // then day 10; equal dates produce the same date twice.
            if ( expDate.compareTo( curDate ) < 0 )
            {
                applicationDate = expDate;
            }
            else
            {
                applicationDate = curDate;
                curDate = expDate;
            }
            String reason = null;
            ListSet reasons = null;
            // CH takes the CH reasons, and every other action, including CE, takes the CE reasons.
            if ( action.equals( "CH" ) )
            {
                reasons = OmorderActionReason.getReasons( ActionTypeTP.CH );
            }
            else
            {
                reasons = OmorderActionReason.getReasons( ActionTypeTP.CE );
            }
            Iterator iter = reasons.iterator();
            // The loop does not stop at the first default, so when several reasons are flagged
            // default, the last one in iteration order wins.
            while ( iter.hasNext() )
            {
                OmorderActionReason curReason = (OmorderActionReason)iter.next();
                if ( curReason.isDefault() )
                {
                    reason = curReason.getOrderActionReasonId();
                }
            }
            // Without a default reason, CH1UP is used for both CH and CE.
            if ( reason == null )
            {
                reason = "CH1UP";

            }
            ioListIcsParameters.add( reason );

            ioListIcsParameters.add( IcsServicesPHD.getInstance().dateFormat( curDate ) );
            ioListIcsParameters.add( IcsServicesPHD.getInstance().dateFormat( applicationDate ) );
            ioListIcsParameters.add( iProductXML );
        }
        catch ( Exception e )
        {
            // On failure, message 3009 is pushed and errorCN returned; parameters added before the
            // failure stay in the caller's list.
            IlMessage msg = new IlMessage( 3009, e, true );
            IlSession.getSession().getMessageStack().push( msg );

            return ErrorCode.errorCN;
        }
        return ErrorCode.successCN;
    }

    /**
     * Copies the component list recursively, marking the component with the given AP id for removal.
     * @param componentList  
     * @param iApItemId  
     * @return TypedCollection, or null when the given list is null or empty
     */
    @Override
    public TypedCollection createComponentList( TypedCollection componentList, String iApItemId )
    {
        // Allocated before the try, so the catch can return what was copied so far.
        TypedCollection compList = new TypedList( Component.class );
        try
        {
            // Null or empty input gives null rather than an empty list, so in nested calls a
            // component without subcomponents gets a null component list.
            if ( componentList == null || componentList.isEmpty() )
            {
                return null;
            }

            Iterator iter = componentList.iterator();
            while ( iter.hasNext() )
            {
                Component comp = (Component)iter.next();
                // Each entry is a new Component with the identity, quantity, service and relation
                // fields copied; only the component whose APID matches gets an explicit action,
                // RM.
                Component newComp = new Component();
                newComp.setavailableQuantity( comp.getavailableQuantity() );
                newComp.setassigned( comp.getassigned() );
                newComp.setinstanceId( comp.getinstanceId() );
                newComp.setAPID( comp.getAPID() );
                newComp.setbulkIndicator( comp.getbulkIndicator() );
                newComp.setserviceID( comp.getserviceID() );
                newComp.setrelationID( comp.getrelationID() );
                // A null APID on a source component throws here; the catch turns that into message
                // 3009 and a partial list.
                if ( comp.getAPID().equals( iApItemId ) )
                {
                    newComp.setaction( ItemActionTP.RM.getCode() );
                }
                // The recursion copies the whole subtree, and each component's price plans go
                // through createPricePlanList with the same AP id.
                newComp.setComponent( createComponentList( comp.getComponent(), iApItemId ) );
                newComp.setPricePlan( createPricePlanList( comp.getPricePlan(), iApItemId ) );
                compList.add( newComp );
            }
            return compList;

        }
        catch ( Exception e )
        {
            IlMessage msg = new IlMessage( 3009, e, true );
            IlSession.getSession().getMessageStack().push( msg );

            // The components copied before the failure are returned instead of null.
            return (TypedList)compList;
        }
    }

     /**
     * Returns the Dynamic product.
     * @param iProduct
     * @param iApItemId  
     * @return DynamicProduct  
     */
    @Override
    public DynamicProduct buildDynProduct( ApItem iProduct, String iApItemId )
    {
        try
        {
            // The context carries the session's sales channel and language code.
            Context context = new Context();
            String salesChannel = IlSession.getSession().getSalesChannel();
            String lng = IlSession.getSession().getlanguageCode().getCode();
            context.setsalesChannel( salesChannel );
            context.setlanguage( lng );
            GetProductByDateRequest prodRequest = new GetProductByDateRequest();
            Date versionDate = TimeManagerFactory.get().getCurrentDate();
            // The product is requested as of the current date, with retrieveActions set to 1.
            prodRequest.setretrieveActionsAsInt( 1 );
            prodRequest.setdateAsDate( versionDate );
            prodRequest.setapId( iProduct.getAPId() );
            // The lookup runs with the current transaction suspended; resume sits in finally, so
            // it also happens when getProductByDate throws.
            Transaction.suspend();
            GetProductByDateResponse res;
            try
            {
                res = ProductConfigurationServices.getProductByDate( prodRequest, context );
            }
            finally
            {
                Transaction.resume();
            }
            DynamicProduct dynProd = res.getDynamicProduct();

            // Only header fields and item details are copied directly; components and price plans
            // are rebuilt with the target AP id marked RM.
            DynamicProduct reqDynProd = new DynamicProduct();
            reqDynProd.setAPID( dynProd.getAPID() );

            reqDynProd.setorderActionID( dynProd.getorderActionID() );
            reqDynProd.setcustomerID( dynProd.getcustomerID() );
            reqDynProd.setparentId( dynProd.getparentId() );
            reqDynProd.setserviceID( dynProd.getserviceID() );
            reqDynProd.setversionID( dynProd.getversionID() );
            reqDynProd.setrelationID( dynProd.getrelationID() );
            reqDynProd.setItemDetails( dynProd.getItemDetails() );
            reqDynProd.setComponent( createComponentList( dynProd.getComponent(), iApItemId ) );
            reqDynProd.setPricePlan( createPricePlanList( dynProd.getPricePlan(), iApItemId ) );
            // Every top-level component is checked; if any subtree carries an action, the product
            // itself is marked UP.
            Iterator iter = reqDynProd.getComponent().iterator();
            while ( iter.hasNext() )
            {
                Component comp = (Component)iter.next();
                if ( updateActionRecursively( comp ) )
                {
                    reqDynProd.setaction( ItemActionTP.UP.getCode() );
                }
            }

            return reqDynProd;
        }
        catch ( Exception e )
        {
            // Failures push 3009 and return null, which generateICSRequestXML turns into errorCN.
            IlMessage msg = new IlMessage( 3009, e, true );
            IlSession.getSession().getMessageStack().push( msg );

            return null;
        }
    }
    
    
    
    
    /**
     * Cease standAlone LD product Request.  
     * @param iOperationInput
     *            -- input string in formate CUSTOMERID;MAINITEMAPID
     * @return ErrorCode  
     */
    public static ErrorCode ceaseStandAloneLD( final String iOperationInput ) throws Exception
    {
        try
        {
            // Extra fields are ignored; fewer than two fields throw, and the exception is rethrown
            // after message 3009 is pushed.
            String[] inputParams = iOperationInput.split( ";" );
            String cutomerId = inputParams[0];
            String apId = inputParams[1];
            return handleCeaseRequest( cutomerId, apId );
        }
        catch ( Exception e )
        {
            IlMessage msg = new IlMessage( 3009, e, true );
            IlSession.getSession().getMessageStack().push( msg );
            throw e;            
        }
    }

    /**
     * Cease standAlone LD product Request.  
     * @param iCustomerID
     * @param iAPID  
     * @return ErrorCode  
     */
    protected static ErrorCode handleCeaseRequest( final String iCustomerID, final String iAPID ) throws ProcessingException
    {
        // Builds a cease request for one product and returns errorCN when the product cannot be
        // retrieved or its current status does not allow CE.
        CeaseRequest ceaseRequest = new CeaseRequest();
        DynamicProduct dynamicProduct = createEffeteDynamicProduct( iAPID );
        if ( dynamicProduct == null )
        {
            return ErrorCode.errorCN;
        }
        if ( !itemValidForChange( dynamicProduct.getAPID(), ActionTypeTP.CE ) )
        {
            return ErrorCode.errorCN;
        }
        OrderActionRequest orderActionRequest = new OrderActionRequest();
        Product product = new Product();
        product.setDynamicProduct( dynamicProduct );
        orderActionRequest.setProduct( product );
        OrderAction orderAction = new OrderAction();
        // The service-required date is the end of the current day, and the reason code 30 and its
        // text are fixed.
        orderAction.setserviceRequiredDateAsDate( DateTime.toEndOfDay( TimeManagerFactory.get().getCurrentDate() ) );
        orderAction.setreason( "30" );
        orderAction.setreasonText( "Cease Stand alone Long distance Product" );
        orderActionRequest.setOrderAction( orderAction );
        ceaseRequest.addOrderActionRequest( orderActionRequest );
        Customer customer = new Customer();
        customer.setID( iCustomerID );
        ceaseRequest.setCustomer( customer );
        final IcsInterfaceEx ifc = (IcsInterfaceEx)Factory.CreateAnon( IcsInterfaceCls.class );
        // The cease context comes from IcsController for the Cease interface, and a local ICS
        // interface makes the call.
        Context context = IcsController.controller.generateContextForICS( "Cease" );
        CeaseResponse response = ifc.cease( ceaseRequest, context );
        TypedCollection rejects = null;
        if ( response != null )
        {
            rejects = response.getReject();
        }
        // A response without rejections counts as success; a null response or any rejection
        // throws ProcessingException.
        if ( response != null && ( rejects == null || rejects.isEmpty() ) )
        {
            return ErrorCode.successCN;
        }
        throw new ProcessingException();
    }

    /**
     * Creates a copy of the product's dynamic product header with no action set.
     * @param iAPID
     * @return DynamicProduct, or null when the product could not be retrieved
     */
    protected static DynamicProduct createEffeteDynamicProduct( final String iAPID ) throws ProcessingException
    {
        DynamicProduct dynamicProduct = createDynamicProduct( iAPID );
        if ( dynamicProduct == null )
        {
            return null;
        }
        // Components and price plans are not copied, and the action is set explicitly to NONE.
        DynamicProduct reqDynProd = new DynamicProduct();
        reqDynProd.setAPID( dynamicProduct.getAPID() );
        reqDynProd.setorderActionID( dynamicProduct.getorderActionID() );
        reqDynProd.setcustomerID( dynamicProduct.getcustomerID() );
        reqDynProd.setparentId( dynamicProduct.getparentId() );
        reqDynProd.setserviceID( dynamicProduct.getserviceID() );
        reqDynProd.setversionID( dynamicProduct.getversionID() );
        reqDynProd.setrelationID( dynamicProduct.getrelationID() );
        reqDynProd.setaction( ItemActionTP.NONE.getCode() );
        reqDynProd.setItemDetails( dynamicProduct.getItemDetails() );
       
        return reqDynProd;
    }

    /**
     * Determine whether an item from APBIZ, as of the current date, has a valid status for a given action.
     * @param iApID
     * @param iCompActionType
     * @return boolean
     */
    public static boolean itemValidForChange( String iApID, mellano.oms.infra.domains.ActionTypeTP.ActionType iCompActionType )
    {
        // The item is looked up as of the current date; a lookup error or a null item gives false.
        Date currentDate = TimeManagerFactory.get().getCurrentDate();
        ErrorCodeHolder oStatus = new ErrorCodeHolder();
        ApItem item = ApController.getItemByDate( iApID, currentDate, oStatus );

        if ( oStatus.value == ErrorCode.successCN && item != null )// item from APBIZ
        {
            List validActions;
            APSubStatusTP.APSubStatus itemSubStatus = item.getItemSubStatusVal();
            // Allowed actions come from the state-transition table, keyed by status and sub-status
            // when a sub-status exists, otherwise by status alone.
            if ( itemSubStatus != null )
            {
                validActions = OaStateTransition.getAvailableActionsStatic( item.getItemStatusVal(), itemSubStatus );
            }
            else
            {
                validActions = OaStateTransition.getAvailableActionsStatic( item.getItemStatusVal() );
            }

            if ( !validActions.contains( iCompActionType ) ) // returning condition
            {
                // Can't be modify
                return false;
            }
            else
            {
                return true;
            }

        }
        return false;
    }

    /**
     * This method provides dynamic product.
     * @param iAPID  
     * @return DynamicProduct  
     */
    public static DynamicProduct createDynamicProduct( final String iAPID ) throws ProcessingException
    {
        try
        {
            // Same product lookup as buildDynProduct, but the transaction is not suspended and the
            // response's dynamic product is returned unchanged.
            Context context = new Context();
            String salesChannel = IlSession.getSession().getSalesChannel();
            String languag = IlSession.getSession().getlanguageCode().getCode();
            context.setsalesChannel( salesChannel );
            context.setlanguage( languag );
            GetProductByDateRequest prodRequest = new GetProductByDateRequest();
            Date versionDate = TimeManagerFactory.get().getCurrentDate();
            prodRequest.setretrieveActionsAsInt( 1 );
            prodRequest.setdateAsDate( versionDate );
            prodRequest.setapId( iAPID );
            GetProductByDateResponse res = ProductConfigurationServices.getProductByDate( prodRequest, context );
            return res.getDynamicProduct();
        }
        catch ( Exception e )
        {
            String origMsg = e.getMessage();
            // Errors whose message mentions ClientConnection or Security are rethrown as
            // ProcessingException; any other error pushes 3009 and returns null, which
            // handleCeaseRequest treats as a product that cannot be retrieved.
            if ( origMsg != null && ( origMsg.contains( "ClientConnection" ) || origMsg.contains( "Security" ) ) )
            {
                throw new ProcessingException( e );
            }
            IlMessage msg = new IlMessage( 3009, e, true );
            IlSession.getSession().getMessageStack().push( msg );
            return null;
        }
    }
    
    public ErrorCode registerChangeICS( ApItem iMainItem, Date registerDate, String orderID, String remark )
    {
        try
        {
            // Registration is skipped, still returning successCN, when an active future request
            // with the same AP id, operation code CAMP and start date already exists.
            boolean checkIfRegister = shouldRegisterRequest( iMainItem.getAPId(), registerDate, iOperCodeForCAMP );
            if ( checkIfRegister )
            {
                String mainApId = iMainItem.getAPId();
                // String concatenation turns a null order id or remark into the text "null" in the
                // stored input.
                String cusId = iMainItem.getCustomerIdVal();
                String delimeter = ";";
                // Fields are customer id, main AP id, order id and remark, the order
                // handleChangeICS splits them back in.
                String requestInputString = cusId + delimeter + mainApId + delimeter + orderID + delimeter + remark;
                if ( registerToAutoLaunch( mainApId, registerDate, iOperCodeForCAMP, requestInputString ) != ErrorCode.successCN )
                {
                    return ErrorCode.errorCN;
                }
            }
            return ErrorCode.successCN;
        }
        catch ( Exception e )
        {
            IlMessage msg = new IlMessage( 3009, e, true );
            IlSession.getSession().getMessageStack().push( msg );

            return ErrorCode.errorCN;
        }
    }

    /**
     * True unless the lookup returns a non-empty list; a null list also counts as none found.
     */
    public boolean shouldRegisterRequest( final String iApId, Date registerDate, final String iOperCode )
    {
        List objList = null;
        objList = getFutureRequest( iApId, iOperCode, registerDate );
        if ( objList != null && ( !objList.isEmpty() ) )
        {
            return false;
        }
        return true;

    }

    public List getFutureRequest( final String iApId, final String iOperCode, Date registerDate )
    {
        // Queries by example with a temporary FutureRequest holding the AP id as step instance id,
        // the operation code, the start date and active status. Each data-manager failure pushes
        // 3009, and the list is returned as it stands.
        List objList = new TypedList( Object.class );
        DataManager dm = DataManagerFactory.get();
        FutureRequest example = null;
        try
        {
            example = (FutureRequest)dm.createTemporary( FutureRequest.class );
        }
        catch ( DataManagerException e1 )
        {
            IlMessage msg = new IlMessage( 3009, e1, true );
            IlSession.getSession().getMessageStack().push( msg );
        }

         if ( example != null )
        {
            example.setStepInstanceId( iApId );
            example.setOperationCode( iOperCode );
            example.setStartDate( registerDate );
            example.setRequestStatus( RequestStatusTP.AC );

        }
        try
        {
            dm.queryByExample( example, objList );
        }
        catch ( DataManagerException e )
        {
            IlMessage msg = new IlMessage( 3009, e, true );
            IlSession.getSession().getMessageStack().push( msg );
        }

         return objList;
    }
    
    public ErrorCode registerToAutoLaunch( final String iApId, Date iStartDate, final String iOperCode, String iInputString )
    {
        try
        {
            // Registers the request at iStartDate, then sets its step instance id to the AP id,
            // the field that getFutureRequest matches on.
            FutureRequest futureRequest = AutoLaunch.registerRequest( iStartDate, iOperCode, iInputString );
            if ( futureRequest == null )
            {
                IlMessage msg = new IlMessage( 24, "" );
                IlSession.getSession().getMessageStack().push( msg );
                return ErrorCode.errorCN;
            }

             ErrorCode errorCode = futureRequest.setStepInstanceId( iApId );
            if ( errorCode != ErrorCode.successCN )
            {
                IlMessage msg = new IlMessage( 24 );
                IlSession.getSession().getMessageStack().push( msg );
                return ErrorCode.errorCN;
            }

             return ErrorCode.successCN;
        }
        catch ( Exception e )
        {
            IlMessage msg = new IlMessage( 3009, e, true );
            IlSession.getSession().getMessageStack().push( msg );

            return ErrorCode.errorCN;
        }
    }
    public static ErrorCode handleChangeICS( final String iOperationInput ) throws Exception
    {
        try
        {
            // Expects customer id, AP id, reference order id and remark, as built by
            // registerChangeICS; split drops an empty remark.
            String[] inputParams = iOperationInput.split( ";" );
            String cutomerId = inputParams[0];
            String apId = inputParams[1];
            String refOrderID = inputParams[2];
            String remark = inputParams.length > 3 ? inputParams[3] : null;
            return createAutoLaunchServicesObj().runChangeForProducts( cutomerId, apId, refOrderID, remark );
        }
        catch ( Exception e )
        {
            IlMessage msg = new IlMessage( 3009, e, true );
            IlSession.getSession().getMessageStack().push( msg );
            throw e; 
        }
    }
    
    public ErrorCode runChangeForProducts(String cutomerId, String apId, String refOrderID, String remark)
    {
        try
        {
            // The order and order action ids are "unknown"; only the reference order id ties this
            // change to the triggering order.
            ChangeRequest changeRequest = new ChangeRequest();
            Customer cust = new Customer();
            cust.setID( cutomerId );
            changeRequest.setCustomer( cust );
            // The order action carries only the AP id and the CH type, plus the remark from the
            // input.
            OrderActionRequest orderActionRequest = generateOrderActionRequest( apId, ActionTypeTP.CH.getCode() );
            orderActionRequest.getOrderAction().setexternalReferenceRemark( remark );
            changeRequest.addOrderActionRequest( orderActionRequest );
            Order order = new Order();
            order.setorderID( "unknown" );
            order.setrefOrderID( refOrderID );
            changeRequest.setOrder( order );
            // Only ProcessingException is caught here; other exceptions propagate to
            // handleChangeICS, which pushes 3009 and rethrows.
            final ChangeResponse response = this.ifc.change( changeRequest, this.generateContextForICS( "Change" ) );
            _log.info( response.toString() );
        }
        catch ( ProcessingException e )
        {
            IlMessage msg = new IlMessage( 3009, e, true );
            IlSession.getSession().getMessageStack().push( msg );
            return ErrorCode.errorCN;
        }
        return ErrorCode.successCN;
    }

    /**
     * Builds a minimal request: the dynamic product holds only the AP id, and the order action has
     * ID "unknown" and the given type.
     */
    public OrderActionRequest generateOrderActionRequest( final String apId, final java.lang.String orderActionType )
    {
        final OrderActionRequest orderActionRequest = new OrderActionRequest();
        final OrderAction orderAction = new OrderAction();
        final Product product = new Product();
        final DynamicProduct dynProduct = new DynamicProduct();
        dynProduct.setAPID( apId );
        product.setDynamicProduct( dynProduct );
        orderActionRequest.setProduct( product );
        orderAction.setID( "unknown" );
        orderAction.setorderActionType( orderActionType );
        orderActionRequest.setOrderAction( orderAction );
        return orderActionRequest;
    }
    
    
    
    /**
    * Generate a context for the ICS interface services
    * 
    * @param iInterfaceName - the interface's name
    * @return mellano.oms.omscontext.Context object
    */
   protected Context generateContextForICS( String iInterfaceName )
   {
       // Instance hook over the shared IcsController context builder, used by
       // runChangeForProducts.
       return IcsController.controller.generateContextForICS( iInterfaceName );
   }


   /**
    * Works depth-first, visiting children before the component itself. At the first child whose
    * subtree has an action, this component is marked UP and true is returned, so later siblings
    * are not visited; otherwise the result is whether the component's own action is not none. For
    * example, A with a child B marked RM gives true for B, A is set to UP, and buildDynProduct
    * sets the product to UP.
    */
   protected boolean updateActionRecursively( final Component comp )
   {
       // A null child list is treated as empty.
       Iterator itr = comp.getComponent() != null ? comp.getComponent().iterator() : new ArrayList<Component>().iterator();
       while ( itr.hasNext() )
       {
           Component child = (Component)itr.next();
           if ( updateActionRecursively( child ) )
           {
               comp.setaction( ItemActionTP.UP.getCode() );
               return true;
           }
       }
       if ( !ProductConfigurationServices.isActionNone( comp ) )
       {
           return true;
       }
       return false;
   }
}
