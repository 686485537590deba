/*
 * Handles one line of a mass provide-offer request, from checking its input through to placing an
 * order for it. initParameters casts the inherited mass details and the first request line to
 * their provide-offer types and builds the utilities helper. It also checks the credit score,
 * fills in defaults and creates a new MassDetailsBo keyed by the ICCID, failing if one already
 * exists. validateRequestElements checks the offer and SKUs against the catalog. doExecute builds
 * a DataForCreateOrderService, has the helper turn it into a CreateAndSubmitOrderInput, and calls
 * the order service. saveProperties then copies the line's values and the returned process group
 * ID onto the details record. The request line, helper and details record are set only in
 * initParameters, so every later method depends on it having run first.
 */
package mellano.oms.cust.mass;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osmediation.MassDetailsBo;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.mass.MassRequestEntity;
import mellano.oms.mass.ProvideOfferDetails;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcItemProperty;
import mellano.oms.phd.mass.DataForCreateOrderService;
import mellano.oms.phd.mass.MassRecoverableException;
import mellano.oms.phd.mass.MassWorkerBasePHD;

import com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderOutput;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public class MassProvideOfferWorker extends MassWorkerBasePHD
{
  private static final Log log = LogManagerFactory.get().find(MassProvideOfferWorker.class);

  /**
   * Reason texts longer than MAX_STRING_LENGTH are cut to substring(INITIAL_STRING_POS,
   * MAX_STRING_LENGTH), so a 2500-character text keeps its first 2000 characters.
   */
  public static final int INITIAL_STRING_POS = 0;
  public static final int MAX_STRING_LENGTH = 2000;

  protected ProvideOfferImplRequestLine mProvideOfferImplRequestLine;
  protected ProvideOfferDetails mProvideOfferDetails;
  protected MassProvideOfferUtils mMassProvideOfferUtils = null;
  CreateAndSubmitOrderOutput createAndSubmitOrderOutput = null;
  /**
   * Details record created in initParameters and filled in by saveProperties; it stays null until
   * initParameters reaches its creation step.
   */
  MassDetailsBo provideOfferDetailsObj;

  @Override
  protected void initParameters() throws FatalErrorDuringRequestHandlingException, MassRecoverableException
  {
    // The base setup runs before the casts below read the inherited massDetails and
    // massRequestLines.
    super.initParameters();

    mProvideOfferDetails = (ProvideOfferDetails) massDetails;

    // Only the first request line is used, and it must be a ProvideOfferImplRequestLine or the
    // cast throws ClassCastException.
    mProvideOfferImplRequestLine = (ProvideOfferImplRequestLine) massRequestLines.get(0);
    mMassProvideOfferUtils = (MassProvideOfferUtils) Factory.create(MassProvideOfferUtils.class);

    // The helper gets the same services and request line the worker uses, so its later calls in
    // validateRequestElements and doExecute work on this line.
    mMassProvideOfferUtils.setmMassServices(mMassServices);
    mMassProvideOfferUtils.setProvideOfferRequestLine(mProvideOfferImplRequestLine);

    String creditScore = mProvideOfferDetails.getCreditScoreX9();
    // A credit score that isUtils' double check rejects is fatal, and the message carries the
    // customer ID and the raw value.
    if (!UtilsImpl.getInstance().isDoubleValue(creditScore))
    {
      throw new FatalErrorDuringRequestHandlingException("Credit Score is not a number for customer " + mProvideOfferDetails.getCustomerIDX9() + " Credit Score :- " + creditScore);
    }

    String msisdn = mProvideOfferImplRequestLine.getMSISDNX9();
    // An empty MSISDN is replaced by a fixed default and written back to the line, so
    // saveProperties and the order data see the same value.
    if (Utils.isNullOrEmpty(msisdn))
    {
      msisdn = "0000000000";
      mProvideOfferImplRequestLine.setMSISDNX9(msisdn);
    }
    /* The ICCID is the key of the mass details record and must not exist yet */
    String iccid = mProvideOfferImplRequestLine.getICCIDX9();
    String pk = iccid;
    
    // The comparison ignores case, so a channel of "ms" in any case is left as it is and any other
    // value is overwritten with the MS code.
    if (!SalesChannelImplTP.MS.getCode().equalsIgnoreCase(massDetails.getSalesChannelX1()))
    {
      massDetails.setSalesChannelX1(SalesChannelImplTP.MS.getCode());
    }
      
    // Both the details and the line carry a reason text, and each is truncated on its own.
    if (mProvideOfferDetails.getReasontextX9().length() > MAX_STRING_LENGTH)
    {
      mProvideOfferDetails.setReasontextX9(mProvideOfferDetails.getReasontextX9().substring(INITIAL_STRING_POS, MAX_STRING_LENGTH));
    }
    
    if (mProvideOfferImplRequestLine.getReasontextX9().length() > MAX_STRING_LENGTH)
    {
      mProvideOfferImplRequestLine.setReasontextX9(mProvideOfferImplRequestLine.getReasontextX9().substring(INITIAL_STRING_POS, MAX_STRING_LENGTH));
    }
    
    // An existing record with this ICCID makes the whole line fatal, so each ICCID can be provided
    // only once.
    provideOfferDetailsObj = MassDetailsBo.searchByKey(pk);
    if (null != provideOfferDetailsObj)
    {
      throw new FatalErrorDuringRequestHandlingException("ICCID is already existing in DB");
    }

    // The new record is created through the factory with the ICCID as its key.
    provideOfferDetailsObj = (MassDetailsBo) mellano.oms.infra.Factory.Create(MassDetailsBo.class, pk);

    if (provideOfferDetailsObj != null)
    {
      provideOfferDetailsObj.setICCID(iccid);
      provideOfferDetailsObj.setMSISDN(msisdn);
    }
    // With no SRD on the line, the current time, rounded by DateTime.roundTime, is stored as the
    // Date's toString text, so saveProperties always finds an SRD here.
    if(Utils.isNullOrEmpty(retrieveSRD()))
    {
      Date currDate = DateTime.getDate();
      currDate = DateTime.roundTime(currDate);
      mProvideOfferImplRequestLine.setSRDX9(currDate.toString());
    }
  }

  public String retrieveSRD()
  {
    String srd = mProvideOfferImplRequestLine.getSRDX9();
    return srd;
  }

  /**
   * The offer must be valid for sale and the SIM SKU must resolve to a non-empty property list,
   * but the equipment SKU is optional. For example, an empty equipment SKU passes whatever list
   * comes back, while a non-empty one with no properties fails.
   */
  protected void validateRequestElements() throws FatalErrorDuringRequestHandlingException
  {
    String simSKU = mProvideOfferImplRequestLine.getSIMSKUX9();
    String equipSKU = mProvideOfferImplRequestLine.getEquipmentSKUX9();
    String offerID = mProvideOfferImplRequestLine.getOfferPlanIDX9();
    try
    {
      if (!ActivityServicesImpl.getInst().isOfferValidForSale(offerID))
      {
        throw new FatalErrorDuringRequestHandlingException("Invalid Offer ID");
      }
      
      if(UtilsImpl.getInstance().isAffiliateComcel()){
        if(SalesChannelImplTP.DL.getCode().equalsIgnoreCase(massDetails.getSalesChannelX1())){
        }
      }
      List<PcItemProperty> simPropertyList = getmMassProvideOfferUtils().getDynamicPropertyListBySKU(simSKU);

      if (Utils.isNullOrEmpty(simPropertyList))
      {
        throw new FatalErrorDuringRequestHandlingException("Invalid SIM SKU");
      }
      List<PcItemProperty> equipPropertyList = getmMassProvideOfferUtils()
      .getDynamicPropertyListBySKU(equipSKU);
      if (!Utils.isNullOrEmpty(equipSKU) && Utils.isNullOrEmpty(equipPropertyList))
      {
        throw new FatalErrorDuringRequestHandlingException("Invalid Equipment SKU");
      }
    }
    catch (SQLException e)
    {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
      throw new FatalErrorDuringRequestHandlingException("ProvideOfferWorker.validateRequestElements  " + e.getMessage(), e);
    }
  }

  public MassProvideOfferUtils getmMassProvideOfferUtils()
  {
    return mMassProvideOfferUtils;
  }

  /**
   * A helper set here does not get the mass services or request line that initParameters hands to
   * the factory-made instance.
   */
  public void setmMassProvideOfferUtils(MassProvideOfferUtils mMassProvideOfferUtils)
  {
    this.mMassProvideOfferUtils = mMassProvideOfferUtils;
  }

  public ProvideOfferImplRequestLine getmProvideOfferRequestLine()
  {
    return mProvideOfferImplRequestLine;
  }

  public void setmProvideOfferRequestLine(ProvideOfferImplRequestLine mProvideOfferImplRequestLine)
  {
    this.mProvideOfferImplRequestLine = mProvideOfferImplRequestLine;
  }

  private void validateInputMSISDNForTacticalSim(String associatedMSISDN) throws FatalErrorDuringRequestHandlingException{
    //Check if target offer is for tactical SIM.
    String targetOffer = mProvideOfferImplRequestLine.getOfferPlanIDX9();
    if (checkTargetOfferisForTacticalSim(targetOffer)) {
          verifyAndUpdateDealerSaleInfo(associatedMSISDN);
    }else {
      throw new FatalErrorDuringRequestHandlingException(
          "Target Offer is not valid for Tactical SIM");
    }
  }

  private void verifyAndUpdateDealerSaleInfo(String associatedMSISDN)
  throws FatalErrorDuringRequestHandlingException{
  }

  private boolean isAllowedSaleMonth(Date activationDate){
    boolean resultAllowedSaleMonth = false;
    int monthOfSale = DateTime.getMonth(activationDate);
    monthOfSale++;
    return resultAllowedSaleMonth;
  }
  
  private boolean checkTargetOfferisForTacticalSim(String targetOffer){
    PcCatalogItem.getCatalogItemByKey(targetOffer);
    boolean isOfferForTacticalSim = false;
    return isOfferForTacticalSim;
  }

  /**
   * Returns successCN whenever the three steps finish without throwing, and the service output is
   * kept in createAndSubmitOrderOutput.
   */
  @Override
  protected ErrorCode doExecute() throws FatalErrorDuringRequestHandlingException, MassRecoverableException
  {
    CreateAndSubmitOrderInput createOrderInput;
    DataForCreateOrderService dataForCreateOrderService = initDataForCreateAndSubmitOrderServiceObject();
    createOrderInput = null;
    // The cast matches the input class name set in initDataForCreateAndSubmitOrderServiceObject.
    createOrderInput = (CreateAndSubmitOrderInput)(mMassProvideOfferUtils.prepareDataForCreateOrderService(dataForCreateOrderService));
    createAndSubmitOrderOutput = mMassServices.invokeCreateAndSubmitOrder(createOrderInput);
    saveProperties(createAndSubmitOrderOutput);
    return ErrorCode.successCN;
  }

  /**
   * Describes a full order rather than a header only, with compatibility, eligibility and
   * quotation checks switched on. The line's reason and action type are passed through as the
   * order's reason and its override action type.
   */
  protected DataForCreateOrderService initDataForCreateAndSubmitOrderServiceObject()
  {
    DataForCreateOrderService dataForCreateOrderService = (DataForCreateOrderService) mellano.oms.infra.Factory.create(DataForCreateOrderService.class);
    dataForCreateOrderService.setLine(mProvideOfferImplRequestLine);
    dataForCreateOrderService.setSimpleImplementedProductRequired(false);
    dataForCreateOrderService.setCompatibilityCheckRequired(true);
    dataForCreateOrderService.setEligibilityCheckRequired(true);
    dataForCreateOrderService.setOrderHeaderOnly(false);
    dataForCreateOrderService.setCustomerID(mProvideOfferImplRequestLine.getCustomerIDX9());
    dataForCreateOrderService.setOrderBaseInputClassName("com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput");
    dataForCreateOrderService.setQuotationRequired(true);
    dataForCreateOrderService.setReason(mProvideOfferImplRequestLine.getReasonIDX9());
    dataForCreateOrderService.setOverrideActionType(mProvideOfferImplRequestLine.getActiontypeX9());
    return dataForCreateOrderService;
  }

  /**
   * Copies the request line's values onto the details record, takes the order ID from the
   * service's process group ID, and marks the record with status PEN.
   */
  protected void saveProperties(CreateAndSubmitOrderOutput output)
  {

    provideOfferDetailsObj.setCustomerId(mProvideOfferImplRequestLine.getCustomerIDX9());
    provideOfferDetailsObj.setEquipmentSKU(mProvideOfferImplRequestLine.getEquipmentSKUX9());
    provideOfferDetailsObj.setOfferPlanId(mProvideOfferImplRequestLine.getOfferPlanIDX9());
    provideOfferDetailsObj.setSimSKU(mProvideOfferImplRequestLine.getSIMSKUX9());
    provideOfferDetailsObj.setAcquisitionType(mProvideOfferImplRequestLine.getAcquisitionTypeX9());
    String actionType = mProvideOfferImplRequestLine.getActiontypeX9();
    provideOfferDetailsObj.setActionType(actionType);
    provideOfferDetailsObj.setCAP(mProvideOfferImplRequestLine.getCAPX9());
    provideOfferDetailsObj.setContractId(mProvideOfferImplRequestLine.getContractIDX9());
    provideOfferDetailsObj.setCreditScore(mProvideOfferImplRequestLine.getCreditScoreX9());
    provideOfferDetailsObj.setEquipmentCommitmentDuration(mProvideOfferImplRequestLine.getEquipmentCommitmentDurationX9());
    provideOfferDetailsObj.setFAID(mProvideOfferImplRequestLine.getFAIDX9());
    provideOfferDetailsObj.setIMEI(mProvideOfferImplRequestLine.getIMEIX9());
    provideOfferDetailsObj.setNumberOfInstallments(mProvideOfferImplRequestLine.getNumberofInstallmentsX9());
    provideOfferDetailsObj.setOnBehalfUser(mProvideOfferImplRequestLine.getOnBehalfuserX9());
    provideOfferDetailsObj.setReasonId(mProvideOfferImplRequestLine.getReasonIDX9());
    provideOfferDetailsObj.setReasonText(mProvideOfferImplRequestLine.getReasontextX9());
    provideOfferDetailsObj.setServiceRequiredDate(mProvideOfferImplRequestLine.getSRDX9().toString());
    provideOfferDetailsObj.setSubsidyPercentage(mProvideOfferImplRequestLine.getPercentageSubsidyX9());
    provideOfferDetailsObj.setEquipmentMake(mProvideOfferImplRequestLine.getEquipmentMakeX9());
    provideOfferDetailsObj.setEquipmentModel(mProvideOfferImplRequestLine.getEquipmentModelX9());
    provideOfferDetailsObj.setOrderId(output.getProcessGroupID());
    provideOfferDetailsObj.setSTATUS("PEN");
    String externalProvider = mProvideOfferImplRequestLine.getExternalProviderX9();
    provideOfferDetailsObj.setExternalProvider(externalProvider);
    provideOfferDetailsObj.setExternalReferenceId(mProvideOfferImplRequestLine.getExternalReferenceIdX9());
    // A cease service code is stored only for the PI action type with a wireline external
    // provider, and it passes through the range-checking helper first.
    if((ActionTypeTPImpl.PI.getCode().equals(actionType)) && (UtilsImpl.isExternalProviderWireline(externalProvider))){
      String ceaseServiceCodeFromMassFile = mProvideOfferImplRequestLine.getCeaseServiceCodeX9();
      provideOfferDetailsObj.setCeaseServiceCode(UtilsImpl.getValidatedCeaseServiceCodeWithinRange(ceaseServiceCodeFromMassFile));
    }
    try
    {
      // If looking up the mass request fails, the error is logged as message 3009 and the record
      // keeps no file name, but the other properties stay set.
      MassRequestEntity massRequestEntity = MassRequestEntity.findByMassRequestID(massRequestID);
      provideOfferDetailsObj.setFileName(massRequestEntity.getFileName());
    }
    catch (Exception e)
    {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
    }

  }

}
