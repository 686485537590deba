package mellano.oms.cust.prepaid.services;

import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApDatetime;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.infra.domains.PreActivationPrepaidStatusTP;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.cust.prepaid.PrepaidKitInfo;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.opi.product.OpiProductUtil;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.prepaid.IsKitCreatedInOrderingInputs;
import com.mellano.cih.services.prepaid.IsKitCreatedInOrderingOutputs;

/**
 * Reports whether a product exists for the kit. It looks up the given ServiceID or, without one,
 * the MSISDN of a preactivated kit found by ICCID.
 */
public class IsKitCreatedInOrderingService extends CihStatelessServiceBase {

  private IsKitCreatedInOrderingInputs mInput;
  private IsKitCreatedInOrderingOutputs mOutput;
  private String iServiceID;
  private String iICCID;
  private boolean kitCreated;

  /**
   * Gets the Input given by the processstep to this service.
   * This Input will be mapped to local variables.
   *
   * @return the Input object.
   */
  public IsKitCreatedInOrderingInputs getInput() {
    return mInput;
  }

  /**
   * Receive the Input from the processstep to the service layer.
   *
   * @param is_kit_created_in_orderingInputs - the new Input from the processstep.
   */
  public void setInput(final IsKitCreatedInOrderingInputs is_kit_created_in_orderingInputs) {
    mInput = is_kit_created_in_orderingInputs;
  }

  /**
   * Gets the output that the service produces.
   * This output will be given to the processstep as data.
   *
   * @return the IsKitCreatedInOrderingOutputs object.
   */
  @Override
  public IsKitCreatedInOrderingOutputs getOutput() {
    return mOutput;
  }

  public void setOutput(IsKitCreatedInOrderingOutputs mOutput) {
    this.mOutput = mOutput;
  }

  /**
   * Gets the Input from the defined attributes.
   *
   * <table border="1">
   *  <tr>
   *    <th>Source</th>
   *    <th>Target</th>
   *  </tr>
   *  <tr>
   *    <td>this.mInput.PrepaidLineAttributesX9.ServiceIDX9</td>
   *    <td>this.iServiceID</td>
   *  </tr>
   *  <tr>
   *    <td>this.mInput.PrepaidLineAttributesX9.ICCIDX9</td>
   *    <td>this.iICCID</td>
   *  </tr>
   * </table>
   */
  protected void inputMapping() throws CihBaseException
  {
    // Default mapping of input members to member fields.
    iServiceID = mInput.getPrepaidLineAttributesX9().getServiceIDX9();
    // Mapping runs before validation here, so the input and its PrepaidLineAttributesX9 must not
    // be null.
    iICCID = mInput.getPrepaidLineAttributesX9().getICCIDX9();

    validateInputs();

    // The ICCID is used only to derive a missing ServiceID. It is never checked against the
    // product.
    if(ActivityServicesImpl.isStringNullOrEmpty(iServiceID)) {
      populateServiceIdByICCID();
    }
  }

  protected void validateInputs() throws InvalidUsageException {
    if (ActivityServicesImpl.isStringNullOrEmpty(iServiceID) && ActivityServicesImpl.isStringNullOrEmpty(iICCID)) {
      throw new InvalidUsageException("Invalid Usage: Atleast one of the attributes: " +
        "ServiceID or ICCID must be populated.");
    }
  }

  /**
   * The Main implementation of the service for "IS_KIT_CREATED_IN_ORDERING"
   *
   * @return the ErrorCode object.
   */
  protected ErrorCode executeImpl() throws CihBaseException
  {
    kitCreated = false;
    ErrorCode status = ErrorCode.successCN;
    if (!ActivityServicesImpl.isStringNullOrEmpty(iServiceID)) {
      String itemApId = OpiProductUtil.getAPIdByServiceId(iServiceID);
      if (!ActivityServicesImpl.isStringNullOrEmpty(itemApId)) {
        ErrorCodeHolder oStatus = (ErrorCodeHolder) Factory.CreateAnon(ErrorCodeHolder.class);
        // This fetches the product version that is in effect at the current time.
        ApTechImpl product = (ApTechImpl) ApController.getItemByDate(itemApId, ApDatetime.getCurrent(), oStatus);
        // A failed lookup returns its error status, and kitCreated stays false.
        status = oStatus.value;
        // The kit counts as created unless the product is cancelled in an active-state version
        if ((status == ErrorCode.successCN) && (product != null)) {
          if(!(APStatusTP.CE.getCode().equals(product.getStatus())
            && ((Object) APStateTP.AS).equals(product.getVersionStateVal()))) {
            kitCreated = true;
          }
        }
      }
    }
    // When no ServiceID could be derived, or no product ID exists, this is success with kitCreated
    // false.
    return status;
  }

  /**
   * Populate the ServiceID if ServiceID is not given as part of the Input.
   * @throws InvalidUsageException
   */
  protected void populateServiceIdByICCID() throws InvalidUsageException {
    PrepaidKitInfo prepaidInfo = (PrepaidKitInfo) PrepaidKitInfo.find(iICCID);
    // Only a kit in PRA status supplies its MSISDN. Otherwise iServiceID stays empty and
    // executeImpl reports false.
    if(prepaidInfo != null && PreActivationPrepaidStatusTP.PRA == prepaidInfo.getStatus()) {
      iServiceID = prepaidInfo.getMSISDN();
    }
  }

  /**
   * Map the attributes to the output.
   *
   * @return the IsKitCreatedInOrderingOutputs object.
   */
  @Override
  protected Object outputMapping() throws CihBaseException
  {
    // Default mapping of member fields to output members.
    mOutput = new IsKitCreatedInOrderingOutputs();
    mOutput.setKitCreatedX9(kitCreated);
    return mOutput;
  }

}
