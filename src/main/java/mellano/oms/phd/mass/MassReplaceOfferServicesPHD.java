package mellano.oms.phd.mass;

import mellano.epi.util.StringUtil;
import mellano.oms.apcore.ApItem;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.phd.infra.PHDConstants;

import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.oms.rvt.domain.ImplementedProductActionRVT;
import com.mellano.cih.services.order.lib.OrderBaseInput;
import com.mellano.cih.services.order.lib.ReplaceOfferOrderActionsSummary;
import com.mellano.cih.services.order.lib.UpdateOrderInput;
import com.mellano.cih.services.orderaction.lib.OrderActionSummary;
import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import com.mellano.cih.services.orderingactivities.lib.ReplaceOffersData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * This class is a wrapper for MassServicesPHD. It defines some methods of
 * MassServicesPHD to create the structures for Replace Offer actions.
 */

public class MassReplaceOfferServicesPHD {

  /**
   * Holds the instance of the MassServicesPHD object.
   */
  protected MassServicesPHD mMassServices = null;

  /**
   * Holds the instance of the OrderingContext object.
   */
  protected OrderingContext orderingContext = null;

  /**
   * returns the instance of Mass Service used by MassReplaceOfferServicesPHD
   * 
   * @return - The instance of the MassServicesPHD object.
   */
  public MassServicesPHD getMassServicesPHD() {
    return mMassServices;
  }

  /**
   * sets the instance of Mass Service used by MassReplaceOfferServicesPHD
   * 
   * @param iMassServicesPHD
   *          - The instance of the MassServicesPHD object.
   */
  public void setMassServicesPHD(MassServicesPHD iMassServicesPHD) {
    mMassServices = iMassServicesPHD;
  }

  /**
   * Set the data required for Create Order Order Service in the OrderBaseInput
   * object. This method may be overriden in customized class to contain
   * customer specific data.
   * 
   * @param iData
   *          - The data required by the subscriber line.
   * @throws MassRecoverableException
   * @throws FatalErrorDuringRequestHandlingException
   * @return The OrderBaseInput object.
   */
  public OrderBaseInput prepareDataForCreateOrderService(DataForCreateOrderService iData)
      throws FatalErrorDuringRequestHandlingException, MassRecoverableException {

    // The reason is defaulted before delegating so that the base order input is built with a
    // non-empty reason.
    iData = setReasonCodeInCaseNullOrEmpty(iData);
    OrderBaseInput input = mMassServices.prepareDataForCreateOrderService(iData);
    ReplaceOffersDataForCreateOrderService roData = iData.getReplaceOffersDataForCreateOrderService();

    if (roData == null) {
      throw new FatalErrorDuringRequestHandlingException("Missing Replace Offer information");
    }

    String customerId;
    if (roData.getOffer().getCustomerIdVal().equals(iData.getCustomerID())) {
      customerId = roData.getOffer().getCustomerIdVal();
    } else {
      customerId = iData.getCustomerID();
    }

    // The sales channel is defaulted to "MS" only when a session exists and has no channel yet,
    // and only before the eligibility check, so that the check runs with a channel set.
    if (iData.isEligibilityCheckRequired() == true) {
      if (null != IlSession.getSession()) {
        if (null == IlSession.getSession().getsalesChannel()) {
          IlSession.getSession().setSalesChannel("MS");
        }
      }

      // An ineligible customer aborts the whole line, and no Replace Offer data is attached.
      if (!roData.getTargetPCOffer().isCustomerEligible(customerId)) {
        throw new FatalErrorDuringRequestHandlingException(
            "MassReplaceOfferServicesPHD::Customer is not Eligible");
      }
    }

    ReplaceOffersData oReplaceOffersData = createReplaceOffersData(roData);
    // Only the first order action gets the Replace Offer data, so the base input must hold at
    // least one order action.
    input.getOrderActions()[0].setReplaceOffersData(new ReplaceOffersData[]{oReplaceOffersData});

    return input;
  }

  /**
   * The reason comes from the line first, then the mass details, then "CREQ". When "CREQ" is used
   * it is also written back to the mass details, so later lines take it from there.
   */
  private DataForCreateOrderService setReasonCodeInCaseNullOrEmpty(DataForCreateOrderService iData) {

    String reason = iData.getReason();
    if (StringUtil.isEmptyOrNull(reason)) {
      if (null != mMassServices && null != mMassServices.getMassDetails()) {
        reason = mMassServices.getMassDetails().getReasonX1();
      }

    }

    if (StringUtil.isEmptyOrNull(reason)) {
      iData.setReason("CREQ");
      if (null != mMassServices && null != mMassServices.getMassDetails()) {
        mMassServices.getMassDetails().setReasonX1("CREQ");
      }
    } else {
      iData.setReason(reason);
    }
    return iData;
  }

  /**
   * Create the ReplaceOffersData that is one of the fields of the corresponding
   * OrderAction.
   * 
   * @param iROData
   *          - The data required by the subscriber line for a Replace Offer
   *          transaction.
   * @throws MassRecoverableException
   * @throws FatalErrorDuringRequestHandlingException
   * @return the built object ReplaceOffersData
   */
  public ReplaceOffersData createReplaceOffersData(ReplaceOffersDataForCreateOrderService iROData)
      throws FatalErrorDuringRequestHandlingException, MassRecoverableException {

    ReplaceOffersData roData = new ReplaceOffersData();
    ImplementedProduct[] sourceProducts;

    // A product given on the line becomes the single source product. Otherwise every product of
    // the offer becomes a source product, in list order.
    if (iROData.getProduct() != null) {
      DataForCreateOrderService data = (DataForCreateOrderService) Factory
          .create(DataForCreateOrderService.class);
      data.setProduct(iROData.getProduct());
      ImplementedProduct implProd = mMassServices.createSimpleImplementedProduct(data);

      sourceProducts = new ImplementedProduct[1];
      sourceProducts[0] = implProd;
      roData.setSourceProducts(sourceProducts);
    } else {
      // One data holder is reused for every product, and only its product is changed on each pass.
      DataForCreateOrderService data = (DataForCreateOrderService) Factory
          .create(DataForCreateOrderService.class);
      List<?> apProducts = (List<?>) iROData.getOffer().getProducts();
      // The array is sized to the product list, so every slot is filled by the loop.
      sourceProducts = new ImplementedProduct[apProducts.size()];
      int i = 0;
      for (Iterator<?> itr = apProducts.iterator(); itr.hasNext();) {
        ApItem currProd = (ApItem) itr.next();
        data.setProduct(currProd);
        ImplementedProduct implProd = mMassServices.createSimpleImplementedProduct(data);
        sourceProducts[i] = implProd;
        i++;
      }
      roData.setSourceProducts(sourceProducts);
    }

    // create the target offer
    ImplementedOffer targetImplOffer = mMassServices
        .createImplementedOfferForInputPCOffer(iROData.getTargetPCOffer());

    // The Replace Offer always carries exactly one target offer.
    ImplementedOffer[] targetImplicitOffers = new ImplementedOffer[1];
    targetImplicitOffers[0] = targetImplOffer;

    roData.setTargetOffers(targetImplicitOffers);

    return roData;
  }

  /**
   * Handle Optional Configuration Items for Update Order Service.
   * 
   * @param roSummary
   *          - Array of ReplaceOfferOrderActionsSummary objects
   * @param updateOrderInput
   *          - The UpdateOrderInput object.
   */
  public void handleOptionalConfigurationItemsForUpdateOrderService(
      ReplaceOfferOrderActionsSummary[] roSummary, UpdateOrderInput updateOrderInput)
          throws FatalErrorDuringRequestHandlingException, MassRecoverableException {

    List<ImplementedProduct> modifiedProducts = new ArrayList<ImplementedProduct>();

    for (ReplaceOfferOrderActionsSummary currSummary : roSummary) {
      OrderActionSummary[] oaSummary = currSummary.getOrderActionSummary();

      for (OrderActionSummary currOASummary : oaSummary) {
        ImplementedProduct currProd = currOASummary.getProduct();

        // Only products that already have an assigned product ID are marked "UP". Products without
        // one keep the action they already had.
        if (currProd.getAssignedProductID() != null) {
          currProd.setAction(new ImplementedProductActionRVT("UP"));
        }

        modifiedProducts.add(currProd);
        // Without an update input or its order actions, the configuration items are applied with a
        // null order action. Otherwise the first order action is used.
        if (null != updateOrderInput && null != updateOrderInput.getOrderActions()) {
          mMassServices.updateImplProdAccordingToOptionalConfigurationItems(currProd,
              updateOrderInput.getOrderActions()[0]);
          updateOrderInput.getOrderActions()[0]
              .setModifiedProducts(modifiedProducts.toArray(PHDConstants.EMPTY_IMPL_PROD_ARRAY));
        } else {
          mMassServices.updateImplProdAccordingToOptionalConfigurationItems(currProd,
              null);
        }
      }
    }
  }

  /**
   * Removes ceased child products from every product of the given summaries.
   * 
   * @param roSummary
   *          - Array of ReplaceOfferOrderActionsSummary objects
   * @return the products of the summaries after filtering
   */
  public List<ImplementedProduct> filterCeasedVersion(ReplaceOfferOrderActionsSummary[] roSummary) {
    // Products are returned in summary order, then order-action order. The top-level products
    // themselves are never removed.
    List<ImplementedProduct> modifiedProducts = new ArrayList<ImplementedProduct>();
    for (ReplaceOfferOrderActionsSummary currSummary : roSummary) {
      OrderActionSummary[] oaSummary = currSummary.getOrderActionSummary();

      for (OrderActionSummary currOASummary : oaSummary) {
        ImplementedProduct currProd = currOASummary.getProduct();
        filterCeasedRec(currProd);
        modifiedProducts.add(currProd);
      }
    }
    return modifiedProducts;
  }

  /**
   * Filter ceased children recursively.
   * 
   * @param currProd
   *          - The product whose ceased children are removed
   */
  public void filterCeasedRec(ImplementedProduct currProd) {
    ImplementedProduct[] children = currProd.getChildImplementedProducts();
    // Null or empty child arrays are left untouched.
    if (null != children && 0 != children.length) {
      // The children are copied into an ArrayList because Arrays.asList is fixed-size and its
      // iterator cannot remove.
      List<ImplementedProduct> lstchildren = new ArrayList<ImplementedProduct>(
          Arrays.asList(children));
      ImplementedProduct currentProd;
      for (Iterator<ImplementedProduct> itr = lstchildren.iterator(); itr.hasNext();) {
        currentProd = itr.next();
        // A ceased child is dropped together with its whole subtree, and that subtree is never
        // visited.
        if (ActionTypeTP.CE.getCode().equals(currentProd.getProductStatus().getValueAsString())) {
          itr.remove();
        } else {
          filterCeasedRec(currentProd);
        }
      }
      children = (ImplementedProduct[]) lstchildren.toArray(PHDConstants.EMPTY_IMPL_PROD_ARRAY);
      currProd.setChildImplementedProducts(children);
    }
  }
}
