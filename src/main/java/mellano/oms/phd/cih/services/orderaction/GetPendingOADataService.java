/*
 * Builds a list of pending order actions for a set of assigned products by running
 * HandlePendingOAService once per product. inputMapping turns each requested product into a
 * HandlePendingOAInput. executeImpl feeds those inputs one at a time to a single service instance
 * and keeps only the outputs that list pending order actions. outputMapping converts the kept
 * outputs into a GetPendingOADataOutput holding order-action, order and product headers plus
 * dynamic attributes. The steps share data through the m-prefixed fields: executeImpl reads the
 * list inputMapping builds, and outputMapping reads the list executeImpl builds. Validation and
 * mapping problems push an IlMessage onto the session message stack.
 */
package mellano.oms.phd.cih.services.orderaction;

import mellano.epi.datamanager.DataMapException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.mapping.DataMapper;
import mellano.epi.mapping.DataMapperException;
import mellano.epi.util.StringUtil;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.infra.PHDConstants;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.oem.DynOrderingAtr;
import mellano.oms.phd.oem.OmOrderActionPHD;
import mellano.oms.phd.services.orderaction.HandlePendingOAInput;
import mellano.oms.phd.services.orderaction.HandlePendingOAOutput;
import mellano.oms.phd.services.orderaction.HandlePendingOAService;

import com.mellano.cih.common.core.EntityIDBaseAssist;
import com.mellano.cih.common.datatypes.DynamicAttribute;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.assignedproduct.lib.AssignedProductHeader;
import com.mellano.cih.services.assignedproduct.lib.AssignedProductID;
import com.mellano.cih.services.order.lib.OrderHeader;
import com.mellano.cih.services.orderaction.lib.GetPendingOADataInput;
import com.mellano.cih.services.orderaction.lib.GetPendingOADataOutput;
import com.mellano.cih.services.orderaction.lib.OrderActionHeader;
import com.mellano.cih.services.orderaction.lib.PendingOADetail;
import com.mellano.cih.services.orderaction.lib.PendingOAInputDetails;
import com.mellano.cih.services.orderaction.lib.PendingOAProductDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Instance fields carry each request's data between the mapping and execute phases, and every call
 * to those phases overwrites them.
 */
public class GetPendingOADataService extends CihStatelessServiceBase
{
    protected static final Log LOG_CN = LogManagerFactory.get().find( GetPendingOADataService.class );
    
    protected GetPendingOADataInput                 mServiceInput             = null;
    protected GetPendingOADataOutput                mServiceOutput            = null;
    /**
     * A single HandlePendingOAService is created per executeImpl call and reused for every
     * product, with its input replaced before each execute.
     */
    protected HandlePendingOAService                mPendingOaService         = null;
    /**
     * Holds one entry per requested product, in request order, and stays null until inputMapping
     * runs.
     */
    protected List<HandlePendingOAInput>            mHandlePendingOaInputList = null;
    /**
     * Holds only the service outputs that have at least one pending order action, so it can be
     * shorter than the input list or empty.
     */
    protected List<HandlePendingOAOutput>           mHandlePendingOaOutputList = new ArrayList<HandlePendingOAOutput>();
    /**
     * Lists the dynamic attributes copied onto every pending order action detail; getDynAttrs
     * returns one entry per element of this array.
     */
    protected static OmDYNAtrNameTP.OmDYNAtrName[] pendingdynAttsForGUI        = { OmDYNAtrNameTP.IS_RESCHEDULED_BY_PRIORITY_REQ };

    public GetPendingOADataService()
    {

    }

    public GetPendingOADataInput getGetPendingOADataInput()
    {
        return mServiceInput;
    }

    /**
     * The input must be set before inputMapping runs; if it is still null there, message 461 is
     * raised.
     */
    public void setGetPendingOADataInput( GetPendingOADataInput getPendingOADataInput )
    {
        mServiceInput = getPendingOADataInput;
    }

    /**
     * Returns null until outputMapping has run, and also returns null after outputMapping failed
     * to map a pending order action.
     */
    public GetPendingOADataOutput getGetPendingOADataOutput()
    {
        return mServiceOutput;
    }

    public void setGetPendingOADataOutput( GetPendingOADataOutput getPendingOADataOutput )
    {
        mServiceOutput = getPendingOADataOutput;
    }

    /**
     * Rejects a null request or an empty product array with message 461. Otherwise it builds one
     * HandlePendingOAInput per product, and the first product that fails validation stops the loop
     * with its exception.
     */
    protected void inputMapping() throws CihBaseException
    {
        if ( LOG_CN.canLogDebug() )
        {
            LOG_CN.debug( "===> Enter Method - GetPendingOADataService::inputMapping" );
        }

        IlMessage msg;
        if ( mServiceInput == null )
        {
            // The message is pushed before throwing, so the session message stack and the
            // exception carry the same text.
            msg = new IlMessage( 461 );
            IlSession.getSession().getMESSAGE_STACKVal().push( msg );
            throw new InvalidUsageException( msg.getMsgText() );
        }

        PendingOAInputDetails[] productDetails = mServiceInput.getProductDetailsX1();
        if ( productDetails == null || productDetails.length == 0 )
        {
            msg = new IlMessage( 461 );
            IlSession.getSession().getMESSAGE_STACKVal().push( msg );
            throw new InvalidUsageException( msg.getMsgText() );
        }
        // A fresh list on each call keeps inputs from an earlier call from accumulating.
        mHandlePendingOaInputList = new ArrayList<HandlePendingOAInput>();
        int noOfProducts = productDetails.length;
        for ( int i = 0 ; i < noOfProducts; i++ )
        {
            // For example, two product details in the request give a list of two inputs in the
            // same order.
            HandlePendingOAInput handlePendingOaInput = getPendingOaInputForProduct( productDetails[i] );
            mHandlePendingOaInputList.add( handlePendingOaInput );
        }

        if ( LOG_CN.canLogDebug() )
        {
            LOG_CN.debug( "===> Exit Method - GetPendingOADataService::inputMapping" );
        }
    }

    /**
     * Resolves the product's master ID to an ApItem and fills a HandlePendingOAInput for the
     * requested action type. The input has no current order action ID and no auto-launch request,
     * uses today as the due date, takes the sales channel from the session and uses the PHD
     * default reason.
     */
    protected HandlePendingOAInput getPendingOaInputForProduct( PendingOAInputDetails productDetail ) throws InvalidUsageException
    {
        if ( LOG_CN.canLogDebug() )
        {
            LOG_CN.debug( "===> Enter Method - GetPendingOADataService::getPendingOaInputForProduct" );
        }

        ErrorCodeHolder statusHolder = new ErrorCodeHolder();

        AssignedProductID apIdObj = null;
        ApItem product = null;
        apIdObj = productDetail.getAssignedProductIDX1();
        // A missing product ID is reported with the same message 461 as an empty request.
        if(apIdObj == null){
        IlMessage msg = new IlMessage( 461 );
        IlSession.getSession().getMESSAGE_STACKVal().push( msg );
        throw new InvalidUsageException( msg.getMsgText() );
        }
        // The master ID comes from the entity ID, and a null or empty result is also reported with
        // message 461.
        String apId = EntityIDBaseAssist.getOMSMasterId(productDetail.getAssignedProductIDX1());
        if(StringUtil.isEmptyOrNull(apId)){
        IlMessage msg = new IlMessage( 461 );
        IlSession.getSession().getMESSAGE_STACKVal().push( msg );
        throw new InvalidUsageException( msg.getMsgText() );
        }
                
        // Loads the product as of DateTime.getMaxTime(). Any status other than success is reported
        // as message 388.
        product = ApController.getItemByDate( apId, DateTime.getMaxTime(), statusHolder );
        if ( ErrorCode.successCN != statusHolder.value )
        {
            IlMessage msg = new IlMessage( 388 );
            IlSession.getSession().getMESSAGE_STACKVal().push( msg );
            throw new InvalidUsageException( msg.getMsgText() );
        }

        HandlePendingOAInput handlePendingOaInput = (HandlePendingOAInput) Factory.CreateAnon( HandlePendingOAInput.class );
        handlePendingOaInput.setProduct( product );
        handlePendingOaInput.setCurrentOaActionType( productDetail.getRequestedActionTypeX1() );
        // Auto action is switched off for every input built here.
        handlePendingOaInput.setToPerformAutoAction( false );
        handlePendingOaInput.setCurrentOaDueDate( DateTime.getDate() );
        handlePendingOaInput.setCurrentOaID( null );
        handlePendingOaInput.setAutoLaunchRequestID( null );
        handlePendingOaInput.setCurrentOaSalesChannel( IlSession.getSession().getsalesChannel() );
        handlePendingOaInput.setCurrentOaReasonID( PHDConstants.DEFAULT_REASON_ID_CN );

        if ( LOG_CN.canLogDebug() )
        {
            LOG_CN.debug( "===> Exit Method - GetPendingOADataService::getPendingOaInputForProduct" );
        }

        return handlePendingOaInput;
    }

    /**
     * Runs HandlePendingOAService for each input in order and stops at the first non-success code,
     * which it returns. For example, with inputs A, B and C where B fails, A's output is kept if
     * it has pending order actions, C never runs, and B's error code is returned.
     */
    protected ErrorCode executeImpl() throws CihBaseException
    {
        if ( LOG_CN.canLogDebug() )
        {
            LOG_CN.debug( "===> Enter Method - GetPendingOADataService::executeImpl" );
        }

        ErrorCode retCode = ErrorCode.successCN;
        mPendingOaService = (HandlePendingOAService) Factory.CreateAnon( HandlePendingOAService.class );
        // Resetting the list keeps outputs from an earlier call out of this response.
        mHandlePendingOaOutputList = new ArrayList<HandlePendingOAOutput>();
        try
        {
            for ( HandlePendingOAInput handlePendingOaInput : mHandlePendingOaInputList )
            {
                mPendingOaService.setHandlePendingOAInput( handlePendingOaInput );
                // The hook runs after the input is set and before execute, so an override can
                // inspect or adjust the input the service will use.
                preHandlePendingOAHook(handlePendingOaInput);
                retCode = mPendingOaService.execute();
                if ( retCode != ErrorCode.successCN )
                {
                    if ( LOG_CN.canLogError() )
                    {
                        String apId = handlePendingOaInput.getProduct().getAPIdVal();
                        LOG_CN.error( "GetPendingOADataService::executeImpl - HandlePendingOAService service failed for product " + apId );
                    }
                    // Breaking leaves the outputs collected before the failure in
                    // mHandlePendingOaOutputList.
                    break;
                }
                // The post hook runs only for a product whose service call succeeded.
                postHandlePendingOAHook(handlePendingOaInput);
                HandlePendingOAOutput serviceOutput = mPendingOaService.getHandlePendingOAOutput();
 
                List<OmOrderAction> pendingOAsDetail = serviceOutput.getPendingOAsToBeHandled();
 
                // Products whose pending list is null or empty are dropped here, so they do not
                // appear in the response at all.
                if ( !( pendingOAsDetail == null || pendingOAsDetail.isEmpty() ) )
                {
                    mHandlePendingOaOutputList.add( serviceOutput );
                }
            }
        }
        catch ( DataMapperException dme )
        {
            // A DataMapperException and a RuntimeException are both turned into message 3009 and
            // errorCN instead of propagating, and outputs added before the failure stay in the
            // list.
            IlSession.getSession().getMESSAGE_STACKVal().push( new IlMessage( 3009 ) );
            retCode = ErrorCode.errorCN;
        }
        catch ( RuntimeException rte )
        {
            IlSession.getSession().getMESSAGE_STACKVal().push( new IlMessage( 3009 ) );
            retCode = ErrorCode.errorCN;
        }

        if ( LOG_CN.canLogDebug() )
        {
            LOG_CN.debug( "<=== Exit Method - GetPendingOADataService::executeImpl" );
        }

        return retCode;
    }

    @Override
    protected Object outputMapping() throws CihBaseException
    {
        if ( LOG_CN.canLogDebug() )
        {
            LOG_CN.debug( "===> Enter Method - GetPendingOADataService::outputMapping" );
        }

        // The array is sized to the kept outputs, so if no product had pending order actions, the
        // response carries an empty array.
        mServiceOutput = new GetPendingOADataOutput();
        PendingOAProductDetails productDetails[] = new PendingOAProductDetails[ mHandlePendingOaOutputList.size() ];
        // The array is attached before it is filled, and entries written into it afterwards are
        // visible through the output object because the same array is referenced.
        mServiceOutput.setPendingOAProductDetailsX1( productDetails );
        try
        {
            for ( int i = 0 ; i < mHandlePendingOaOutputList.size(); i++ )
            {
                productDetails[ i ] = getPendingOAProductDetail( mHandlePendingOaOutputList.get( i ) );
            }
        }
        catch ( DataMapException e )
        {
            IlSession.getSession().getMESSAGE_STACKVal().push( new IlMessage( 3009 ) );
            // On a mapping failure, message 3009 is pushed and null is returned, which discards
            // any entries already mapped.
            mServiceOutput = null;
        }

        if ( LOG_CN.canLogDebug() )
        {
            LOG_CN.debug( "<=== Exit Method - GetPendingOADataService::outputMapping" );
        }

        return mServiceOutput;
    }

    /**
     * Builds one product entry holding one detail per pending order action. The product header is
     * taken from the first pending order action's item and can be null, as
     * getAssignedProductHeader allows.
     */
    protected PendingOAProductDetails getPendingOAProductDetail( HandlePendingOAOutput handlePendingOaOutput ) throws DataMapException
    {
        if ( LOG_CN.canLogDebug() )
        {
            LOG_CN.debug( "===> Enter Method - GetPendingOADataService::mapPendingOAOutputForProduct" );
        }

        PendingOAProductDetails productDetails = new PendingOAProductDetails();
        List<OmOrderAction> pendingOAs = handlePendingOaOutput.getPendingOAsToBeHandled();
        PendingOADetail pendingOadetails[] = new PendingOADetail[pendingOAs.size()];
        for ( int i = 0 ; i < pendingOAs.size(); i++ )
        {
            pendingOadetails[i] = getPendingOADetail( pendingOAs.get( i ) );
        }
        productDetails.setPendingOADetailsX1( pendingOadetails );
        // Index 0 exists because executeImpl keeps only outputs whose pending list is non-empty.
        AssignedProductHeader apHeader = getAssignedProductHeader( pendingOAs.get( 0 ) );
        productDetails.setProductDetailX1( apHeader );

        if ( LOG_CN.canLogDebug() )
        {
            LOG_CN.debug( "<=== Exit Method - GetPendingOADataService::mapPendingOAOutputForProduct" );
        }

        return productDetails;
    }

    /**
     * Maps one pending order action with the current session: the action itself into an
     * OrderActionHeader, its item into a product header, and its order into an OrderHeader. It
     * then attaches the configured dynamic attributes.
     */
    protected PendingOADetail  getPendingOADetail( OmOrderAction pendingOA ) throws DataMapException
    {
        if ( LOG_CN.canLogDebug() )
        {
            LOG_CN.debug( "===> Enter Method - GetPendingOADataService::addPendingOADetail" );
        }

        PendingOADetail searchOAObj = new PendingOADetail();
        OrderActionHeader pendingOAHeader = new OrderActionHeader();

        DataMapper.map( IlSession.getSession(), pendingOA, pendingOAHeader );
        searchOAObj.setOrderActionHeaderX1( pendingOAHeader );
        searchOAObj.setAssignedProductHeaderX1( getAssignedProductHeader( pendingOA ) );

        OmOrder pendingOrder = pendingOA.getorder();
        OrderHeader orderHeader = new OrderHeader();
        DataMapper.map( IlSession.getSession(), pendingOrder, orderHeader );
        searchOAObj.setOrderHeaderX1( orderHeader );
        DynamicAttribute[] oaDynAttrs = getDynAttrs( pendingOA );
        searchOAObj.setOADynAttrsX1( oaDynAttrs );

        if ( LOG_CN.canLogDebug() )
        {
            LOG_CN.debug( "<=== Exit Method - GetPendingOADataService::addPendingOADetail" );
        }

        return searchOAObj;
    }

    /**
     * Returns null when the order action's item is fictitious or has no product definition, and
     * otherwise maps the item into a new header. Callers store that null as-is.
     */
    protected AssignedProductHeader getAssignedProductHeader( OmOrderAction orderAction ) throws DataMapException
    {
        if ( LOG_CN.canLogDebug() )
        {
            LOG_CN.debug( "===> Enter Method - GetPendingOADataService::getAssignedProductHeader" );
        }

        ApItem mainItem = orderAction.getAPITEM_RELVal();
        AssignedProductHeader assignedProductHeader = null;
        if ( !(mainItem.isFictitious()) && mainItem.getProductDefinition() != null )
        {
            assignedProductHeader = new AssignedProductHeader();
            DataMapper.map( IlSession.getSession(), mainItem, assignedProductHeader );
        }

        if ( LOG_CN.canLogDebug() )
        {
            LOG_CN.debug( "<=== Exit Method - GetPendingOADataService::getAssignedProductHeader" );
        }

        return assignedProductHeader;
    }

    /**
     * Returns an array parallel to pendingdynAttsForGUI, where each entry is named by the
     * attribute's code and its value is the attribute's string value or null. The cast requires
     * every pending order action to be an OmOrderActionPHD; otherwise a ClassCastException
     * propagates out of outputMapping, which catches only DataMapException.
     */
    protected DynamicAttribute[] getDynAttrs( OmOrderAction pendingOA )
    {
        if ( LOG_CN.canLogDebug() )
        {
            LOG_CN.debug( "===> Enter Method - GetPendingOADataService::getDynAttrs" );
        }

        DynamicAttribute[] dynAttrs = new DynamicAttribute[ pendingdynAttsForGUI.length ];
        for ( int i = 0 ; i < pendingdynAttsForGUI.length; i++ )
        {
            dynAttrs[ i ] = new DynamicAttribute();
            dynAttrs[ i ].setName( pendingdynAttsForGUI[ i ].getCode() );
            DynOrderingAtr dynAttr = ((OmOrderActionPHD)pendingOA).getDynAtrByName( pendingdynAttsForGUI[ i ] );
            if ( dynAttr != null )
            {
                dynAttrs[ i ].setValue( dynAttr.getDynAtrValAsString() );
            }
            else
            {
                // A missing attribute still yields a named entry with a null value, so the caller
                // sees every configured attribute name.
                dynAttrs[ i ].setValue( null );
            }

        }
        if ( LOG_CN.canLogDebug() )
        {
            LOG_CN.debug( "<=== Exit Method - GetPendingOADataService::getDynAttrs" );
        }

        return dynAttrs;
    }

    /**
     * Extension point for additional behaviour before the HandlePendingOAService is executed.
     */
    protected void preHandlePendingOAHook(HandlePendingOAInput handlePendingOaInput){
    
    }
    
    /**
     * Extension point for additional behaviour after the HandlePendingOAService has executed successfully.
     */
    protected void postHandlePendingOAHook(HandlePendingOAInput handlePendingOaInput){
    
    }

}
