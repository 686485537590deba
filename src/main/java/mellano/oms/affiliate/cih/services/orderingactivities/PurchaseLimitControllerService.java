/*
 * Totals the list-price charges of an order's non-cancelled order actions, separately for wireless
 * and wireline actions. inputMapping only logs a missing input or order reference, at debug level,
 * and does not stop the call. executeImpl resets both totals and adds each action's LIST_PRICE
 * dynamic attribute, skipping actions whose AP ID equals the input's replace-offer AP ID.
 * outputMapping turns the totals into strings, so it needs executeImpl to run first.
 */
package mellano.oms.affiliate.cih.services.orderingactivities;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.oem.OmOrderAffiliate;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Utils;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.orderingactivities.lib.PurchaseLimitControllerInput;
import com.mellano.cih.services.orderingactivities.lib.PurchaseLimitControllerOutput;

import java.util.List;

public class PurchaseLimitControllerService extends CihStatelessServiceBase {


  protected PurchaseLimitControllerInput mPurchaseLimitControllerInput;
  protected PurchaseLimitControllerOutput mPurchaseLimitControllerOutput;
  /**
   * Running totals, null until executeImpl runs and reset to 0.0 at its start.
   */
  private Double rcForWireless;
  private Double rcForWireline;
  /** Log init */
  private static final Log LOG_CN = LogManagerFactory.get().find(PurchaseLimitControllerService.class);

  public PurchaseLimitControllerInput getPurchaseLimitControllerInput() {
    return this.mPurchaseLimitControllerInput;
  }

  public void setPurchaseLimitControllerInput(PurchaseLimitControllerInput purchaseLimitControllerInput) {
    this.mPurchaseLimitControllerInput = purchaseLimitControllerInput;
  }

  public PurchaseLimitControllerOutput getPurchaseLimitControllerOutput() {
    return this.mPurchaseLimitControllerOutput;
  }

  public void setPurchaseLimitControllerOutput(PurchaseLimitControllerOutput purchaseLimitControllerOutput) {
    this.mPurchaseLimitControllerOutput = purchaseLimitControllerOutput;
  }

  protected void inputMapping() throws CihBaseException {
    validateInputMapping();
  }

  protected ErrorCode executeImpl() throws CihBaseException {
    ErrorCode errorCode = ErrorCode.successCN;
    rcForWireless = 0.0;
    rcForWireline = 0.0;
    List<OmOrderActionImpl> orderActionsInContext = OmOrderAffiliate.getNonCancelledOrderActionsFromOrder(mPurchaseLimitControllerInput.getOrderRefIDX11()) ; 
    for (OmOrderActionImpl orderAction : orderActionsInContext) {
      Boolean isReplaceOffer = false;
      String rcCharge = orderAction.getStringValueFromDynAtrFromOA(OmDYNAtrNameAffiliateTP.LIST_PRICE);

      String apIDForReplaceOA = mPurchaseLimitControllerInput.getReplaceOfferApIDX11();
      // With no replace-offer AP ID given, no action is excluded.
      if (Utils.isNotEmpty(apIDForReplaceOA)) {
        //Check if the orderaction is for replace offer
        if (orderAction.getAPITEM_REL().getAPId().equals(apIDForReplaceOA))
        {
          isReplaceOffer = true;
        }
      }
      // An action that is wireless is added only to the wireless total; it reaches the wireline
      // branch only when it is not wireless. Example: wireless charges "10.5" and "4.5" plus a
      // wireline "20" give 15.0 and 20.0. A non-numeric charge makes Double.valueOf throw
      // NumberFormatException.
      if (Utils.isNotEmpty(rcCharge) && orderAction.isWireless() && !isReplaceOffer){
        rcForWireless = rcForWireless + Double.valueOf(rcCharge);
      }else if (Utils.isNotEmpty(rcCharge) && orderAction.isWirelineServiceType() && !isReplaceOffer){
        rcForWireline = rcForWireline + Double.valueOf(rcCharge);
      }
    }
    return errorCode;
  }

  @Override
  protected Object outputMapping() throws CihBaseException {
    mPurchaseLimitControllerOutput = new PurchaseLimitControllerOutput();
    // Double.toString keeps a decimal point, so a total of 15 is sent as "15.0".
    mPurchaseLimitControllerOutput.setTotalRCWirelessX11(rcForWireless.toString());
    mPurchaseLimitControllerOutput.setTotalRCWirelineX11(rcForWireline.toString());
    return mPurchaseLimitControllerOutput;
  }

  public void validateInputMapping(){
    if (null == mPurchaseLimitControllerInput) {
      if( LOG_CN.canLogDebug()){
        LOG_CN.debug("PurchaseLimitControllerService::inputMapping - PurchaseLimitControllerInput is null");
      }
    }
    if ((null != mPurchaseLimitControllerInput) && Utils.isNullOrEmpty(mPurchaseLimitControllerInput.getOrderRefIDX11())) { 
      if( LOG_CN.canLogDebug()){
        LOG_CN.debug("PurchaseLimitControllerService::inputMapping - Input Customer ID is null");
      }
    }
  }

}
