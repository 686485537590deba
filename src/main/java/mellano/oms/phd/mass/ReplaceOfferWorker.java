/*
 * Carries out one mass replace-offer request: it resolves the product and current offer named by
 * the first request line, looks up the target catalog offer, then places an order that replaces
 * the current offer with the target. initParameters must run before doExecute, since it fills
 * every field the later steps read. doExecute validates under a customer and installation address
 * lock, then picks one of two order flows. With no optional configuration items it makes a single
 * create-and-submit call; otherwise it runs create, update and start in sequence. The create step
 * stores the new order ID and the replace-offer action summaries in fields that the update step
 * reads.
 */
package mellano.oms.phd.mass;

import mellano.oms.apbiz.ApOffer;
import mellano.oms.apcore.ApItem;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.mass.OptionalConfigurationItem;
import mellano.oms.mass.ReplaceOfferDetails;
import mellano.oms.mass.ReplaceOfferRequestLine;
import mellano.oms.pc.ProductOfferDefinition;
import mellano.oms.phd.infra.PHDConstants;
import mellano.oms.phd.pc.PcServicesPHD;

import com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput;
import com.mellano.cih.services.order.lib.CreateOrderInput;
import com.mellano.cih.services.order.lib.CreateOrderOutput;
import com.mellano.cih.services.order.lib.OrderHeader;
import com.mellano.cih.services.order.lib.OrderID;
import com.mellano.cih.services.order.lib.OrderSummary;
import com.mellano.cih.services.order.lib.ReplaceOfferOrderActionsSummary;
import com.mellano.cih.services.order.lib.UpdateOrderInput;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;

import java.util.List;

public class ReplaceOfferWorker extends MassWorkerBasePHD
{

    /**
     * Replace-offer order helper, created in initParameters and given this worker's mass services
     * so both work on the same request context.
     */
    protected MassReplaceOfferServicesPHD                  mMassROServices                       = null;

    protected ReplaceOfferDetails                          mReplaceOfferDetails;
    protected ReplaceOfferRequestLine                      mReplaceOfferRequestLine;
    /**
     * Stays null when the request line resolves directly to an offer rather than to a product
     * inside one.
     */
    protected ApItem                                       mProduct                              = null;
    protected ApOffer                                      mOffer                                = null;
    /**
     * Catalog offer that replaces mOffer, found by the target ID, code and name from the request
     * details.
     */
    protected ProductOfferDefinition                       mTargetPcOffer                        = null;

    /**
     * Filled by extractRelevantDataFromCreateOrderOutput; the update and start-ordering steps of
     * the configuration-change flow depend on it being set first.
     */
    protected OrderID                                      mCreatedOrderID                       = null;
    
    /**
     * Replace-offer action summaries from the created order, read when filtering modified products
     * and applying optional configuration items.
     */
    protected ReplaceOfferOrderActionsSummary [] roSummary = null;

    /**
     * Returns success or throws; a failed or exception-raising lock validation is turned into
     * errorCN and then into a fatal exception, so no order is placed in that case.
     */
    @Override
    protected ErrorCode doExecute() throws FatalErrorDuringRequestHandlingException, MassRecoverableException
    {
        ErrorCode status = ErrorCode.successCN;

        // The current offer is checked with false and the target offer, in initParameters, with
        // true.
        if(isSimpleOfferOnlyAllowed())
            MassServicesPHD.ensureSimpleOffer((ProductOfferDefinition)mOffer.getCatalogItem(), false);
        try
        {
            // The locked validation runs only when the product, its customer, its installation
            // address and its offer are all present; otherwise status stays successCN and
            // processing continues.
            if (null != mProduct && null != mProduct.getCustomerIdVal() && null != mProduct.getInstallationAddressIdVal() && null != mProduct.getOffer())
            {
                status = doValidationsAndExecutionWithCustomerAddressLock(mProduct.getCustomerIdVal(), mProduct.getInstallationAddressIdVal(), mProduct, status);
            }
        }
        catch (Exception e)
        {
            status = ErrorCode.errorCN;
        }

        if (status != ErrorCode.successCN)
        {
            throw new FatalErrorDuringRequestHandlingException("Pending Order exists on this customer and installation address.");
        }

        // Handled before either order flow starts.
        handleAnyOrderedVersions(mOffer);

        // A null or empty array of optional configuration items selects the single-call
        // create-and-submit flow.
        OptionalConfigurationItem[] items = mReplaceOfferDetails.getOptionalConfigurationItemX1();
        if(items != null && items.length > 0)
        {
            handleReplaceOfferWithConfigurationChanges();
        }
        else
        {
            handleTrivialReplaceOffer();
        }
        
        return status;

    }

    /**
     * Builds the worker state from the mass details and the first request line only; any further
     * lines in massRequestLines are not read here.
     */
    @Override
    protected void initParameters() throws FatalErrorDuringRequestHandlingException, MassRecoverableException
    {
        // Assigned before super.initParameters, so the details are already set while the base
        // initialisation runs.
        mReplaceOfferDetails = (ReplaceOfferDetails)massDetails;
        super.initParameters();

        mMassROServices = (MassReplaceOfferServicesPHD)Factory.create(MassReplaceOfferServicesPHD.class);
        mMassROServices.setMassServicesPHD(mMassServices);

        mReplaceOfferRequestLine = (ReplaceOfferRequestLine)massRequestLines.get(0);

        ApItem item = mMassServices.getRelevantProduct(mReplaceOfferRequestLine);
        // An offer item becomes mOffer with no product; any other item is treated as a product,
        // and its owning offer becomes mOffer.
        if (item.isOffer())
        {
            mOffer = (ApOffer)item;
        }
        else
        {
            mOffer = item.getOffer();
            mProduct = item;
        }

        // The target offer is identified by catalog ID, code and localized name, with its item
        // type fixed to OF.
        PcServicesPHD.CatalogItemIdentification identification = (PcServicesPHD.CatalogItemIdentification)Factory.CreateAnon(PcServicesPHD.CatalogItemIdentification.class);
        identification.mCid = mReplaceOfferDetails.getEpcTargetOfferIDX1();
        identification.mCaption = mReplaceOfferDetails.getEpcTargetOfferCodeX1();
        identification.mLocalizedName = mReplaceOfferDetails.getEpcTargetOfferNameX1();
        identification.mItemType = CatalogItemTypeTP.OF;

        mTargetPcOffer = (ProductOfferDefinition)PcServicesPHD.getInstance().getCatalogItemByIdentification(identification);

        if(isSimpleOfferOnlyAllowed())
            MassServicesPHD.ensureSimpleOffer(mTargetPcOffer, true);
    }

    /**
     * Overrides the activity name used for rules with the one from the request details, but only
     * when the details supply one; otherwise the name set by the base class stands.
     */
    @Override
    protected void initOATypeAndActivityName() throws FatalErrorDuringRequestHandlingException, MassRecoverableException
    {
        super.initOATypeAndActivityName();
        String tmpActNameForRules = mReplaceOfferDetails.getActivityNameforRulesX1();
        if (tmpActNameForRules != null)
            mMassServices.setActivityName(tmpActNameForRules);
    }
    
    /**
     * Creates and submits the order in one service call, with no later update step.
     */
    protected void handleTrivialReplaceOffer() throws FatalErrorDuringRequestHandlingException, MassRecoverableException 
    {
        DataForCreateOrderService dataForCreateOrderService = initDataForCreateAndSubmitOrderServiceObject();
        CreateAndSubmitOrderInput createOrderInput = (CreateAndSubmitOrderInput)mMassROServices.prepareDataForCreateOrderService(dataForCreateOrderService);
        mMassServices.invokeCreateAndSubmitOrder(createOrderInput);
    }
    
    /**
     * The order of steps matters: the order ID and summaries from the create output are needed to
     * build the update input, and ordering starts only after the update with the configuration
     * changes has been sent.
     */
    protected void handleReplaceOfferWithConfigurationChanges() throws FatalErrorDuringRequestHandlingException, MassRecoverableException
    {
        DataForCreateOrderService dataForCreateOrderService = initDataForCreateOrderServiceObject();
        CreateOrderInput createOrderInput = (CreateOrderInput)mMassROServices.prepareDataForCreateOrderService(dataForCreateOrderService);
        CreateOrderOutput createOrderOutput = mMassServices.invokeCreateOrder(createOrderInput);        
        extractRelevantDataFromCreateOrderOutput(createOrderOutput);
        
        DataForCreateOrderService dataForUpdateOrderService = initDataForUpdateOrderServiceObject();
        // The update input is prepared through the general mass services, whereas the create input
        // uses the replace-offer services.
        UpdateOrderInput updateOrderInput = (UpdateOrderInput)mMassServices.prepareDataForCreateOrderService(dataForUpdateOrderService);
        
        List<ImplementedProduct> modifiedProducts = mMassROServices.filterCeasedVersion(roSummary);
        
        // Modified products are set only on the first order action of the update input.
        updateOrderInput.getOrderActions()[0].setModifiedProducts(modifiedProducts.toArray(PHDConstants.EMPTY_IMPL_PROD_ARRAY));
        
        mMassROServices.handleOptionalConfigurationItemsForUpdateOrderService(roSummary,updateOrderInput);
        
        mMassServices.invokeUpdateOrder(updateOrderInput);
        mMassServices.invokeStartOrderingProcess(mCreatedOrderID); 
    }
    
    /**
     * Keeps only the order ID and the replace-offer action summaries from the create output; the
     * rest is discarded.
     */
    protected void extractRelevantDataFromCreateOrderOutput(CreateOrderOutput createOrderOutput) throws FatalErrorDuringRequestHandlingException
    {
        OrderSummary os = createOrderOutput.getCreatedOrderData();
        OrderHeader orderHeader = os.getOrderHeader();
        mCreatedOrderID = orderHeader.getOrderID();
        roSummary = os.getReplaceOfferOrderActionsSummary();        
    }
    
    /**
     * Asks for a header-only create-and-submit input with compatibility and eligibility checks
     * both on.
     */
    protected DataForCreateOrderService initDataForCreateAndSubmitOrderServiceObject()
    {
        DataForCreateOrderService dataForCreateOrderService = (DataForCreateOrderService)Factory.create(DataForCreateOrderService.class);
        ReplaceOffersDataForCreateOrderService roData = (ReplaceOffersDataForCreateOrderService)Factory.create(ReplaceOffersDataForCreateOrderService.class);
        roData.setOffer(mOffer);
        roData.setProduct(mProduct);
        roData.setTargetPCOffer(mTargetPcOffer);
        dataForCreateOrderService.setLine(mReplaceOfferRequestLine);
        dataForCreateOrderService.setSimpleImplementedProductRequired(false);
        dataForCreateOrderService.setCompatibilityCheckRequired(true);
        dataForCreateOrderService.setEligibilityCheckRequired(true);
        dataForCreateOrderService.setOrderHeaderOnly(true);
        dataForCreateOrderService.setReason(mReplaceOfferDetails.getReasonX1());
        dataForCreateOrderService.setPcnID(mReplaceOfferRequestLine.getPcnIDX1());
        dataForCreateOrderService.setCustomerID(mProduct.getCustomerIdVal());
        dataForCreateOrderService.setOrderBaseInputClassName("com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput");
        dataForCreateOrderService.setReplaceOffersDataForCreateOrderService(roData);
        return dataForCreateOrderService;
    }
    
    /**
     * Differs from the create-and-submit setup in three ways: compatibility check off, a full
     * input rather than header only, and CreateOrderInput as the input class.
     */
    protected DataForCreateOrderService initDataForCreateOrderServiceObject()
    {
        DataForCreateOrderService dataForCreateOrderService = (DataForCreateOrderService)Factory.create(DataForCreateOrderService.class);
        ReplaceOffersDataForCreateOrderService roData = (ReplaceOffersDataForCreateOrderService)Factory.create(ReplaceOffersDataForCreateOrderService.class);
        roData.setOffer(mOffer);
        roData.setProduct(mProduct);
        roData.setTargetPCOffer(mTargetPcOffer);
        dataForCreateOrderService.setLine(mReplaceOfferRequestLine);
        dataForCreateOrderService.setSimpleImplementedProductRequired(false);
        dataForCreateOrderService.setCompatibilityCheckRequired(false);
        dataForCreateOrderService.setEligibilityCheckRequired(true);
        dataForCreateOrderService.setOrderHeaderOnly(false);
        dataForCreateOrderService.setReason(mReplaceOfferDetails.getReasonX1());
        dataForCreateOrderService.setPcnID(mReplaceOfferRequestLine.getPcnIDX1());
        dataForCreateOrderService.setCustomerID(mProduct.getCustomerIdVal());
        dataForCreateOrderService.setOrderBaseInputClassName("com.mellano.cih.services.order.lib.CreateOrderInput");
        dataForCreateOrderService.setReplaceOffersDataForCreateOrderService(roData);
        return dataForCreateOrderService;
    }
    
    /**
     * Describes the update of the order created earlier, so mCreatedOrderID must already be set.
     * It carries no replace-offer data, reason or PCN ID, turns eligibility checking off and
     * compatibility checking on, and forces the action type CH.
     */
    protected DataForCreateOrderService initDataForUpdateOrderServiceObject()
    {
        DataForCreateOrderService dataForCreateOrderService = (DataForCreateOrderService)Factory.create(DataForCreateOrderService.class);

        dataForCreateOrderService.setLine(mReplaceOfferRequestLine);
        dataForCreateOrderService.setSimpleImplementedProductRequired(false);
        dataForCreateOrderService.setCompatibilityCheckRequired(true);
        dataForCreateOrderService.setEligibilityCheckRequired(false);
        dataForCreateOrderService.setOrderHeaderOnly(true);
        dataForCreateOrderService.setCustomerID(mProduct.getCustomerIdVal());
        dataForCreateOrderService.setOrderID(mCreatedOrderID);
        dataForCreateOrderService.setOrderBaseInputClassName("com.mellano.cih.services.order.lib.UpdateOrderInput");
        dataForCreateOrderService.setOverrideActionType("CH");
        return dataForCreateOrderService;
    }
}
