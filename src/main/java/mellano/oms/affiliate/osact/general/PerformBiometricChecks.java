/*
 * Gathers biometric authentication data for the customers of an order action, requires a recorded
 * customer check on the last step when needed, and stores the results. load first decides whether
 * to skip; if not, it records the external order id and logical name, then builds
 * m_customersDetails through populateCustomers, populateCustomersDataForGUI and
 * populateValidationInfo. For CW order actions, source customers come from the previous versions
 * of the main items of the synchronized order actions, and m_customerId2RelatedOrderActionsMap
 * supplies each one's related order-unit ids. check rejects the last step when a flagged first
 * check has no customer check in the details, and save writes the details and sets the order's
 * IsBiometricCheckPerformed flag.
 */
package mellano.oms.affiliate.osact.general;

import mellano.bpm.StepInst;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ActivityManager;
import mellano.ofc.process.SynchronizableSingleInst;
import mellano.oms.affiliate.osmediation.BiometricalAuthenticationResultBO;
import mellano.oms.ahi.NegotiableActivity;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderHolder;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.oem.DynOrderingAtr;

import com.mellano.affiliate.cih.services.oms.lib.BiometricCustomerInfo;
import com.mellano.affiliate.cih.services.oms.lib.BiometricValidationInfo;
import com.mellano.affiliate.cih.services.orderingactivities.lib.PerformBiometricChecksSDO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

public abstract class PerformBiometricChecks extends NegotiableActivity implements SynchronizableSingleInst {
  private static final Log _log = LogManagerFactory.get().find(PerformBiometricChecks.class);
  /**
   * Null until load populates it or the setter runs; save does nothing while it is null.
   */
  private BiometricCustomerInfo[] m_customersDetails;
  private String m_externalOrderId;
  private String m_activityLogicalName;
  /**
   * Filled only by getSourceCustomersIDsForCWflow and never cleared, so only customer ids found
   * there get related order actions in populateCustomersDataForGUI.
   */
  private HashMap<String, ArrayList<String>> m_customerId2RelatedOrderActionsMap = new HashMap();
  /**
   * Logical names checked by isSkipActivityNeeded; an activity with any other logical name is
   * always skipped.
   */
  public static final String LAST_STEP_ACTIVITY_LOGICAL_NAME_CN = "PerformBiometricChecks_last";
  public static final String FIRST_STEP_ACTIVITY_LOGICAL_NAME_CN = "PerformBiometricChecks_first";

  /**
   * On skip, promptForm is set to false and nothing is populated, so m_customersDetails stays null
   * and a later save returns at once.
   */
  public ErrorCode load(BooleanHolder promptForm)
  {
    if (isSkipActivityNeeded()) {
      promptForm.setValue(false);
      return ErrorCode.successCN;
    }
    OmOrderImpl order = (OmOrderImpl)getorderActionRef().getorder();
    this.m_externalOrderId = order.getExtReferenceNumVal();
    this.m_activityLogicalName = getlogicalName();
    // Must follow the two assignments above, because populateValidationInfo queries stored results
    // by m_activityLogicalName and m_externalOrderId.
    if (populateCustomers() == ErrorCode.errorCN) {
      _log.error("Failed to populate customer`s data.");
      return ErrorCode.errorCN;
    }

    return ErrorCode.successCN;
  }

  /**
   * Each stored result for this customer, activity and external order becomes a
   * BiometricValidationInfo of type "Customer", and the authenticated flag is copied from the
   * first result only; for example, three results give a three-element array whose flag comes from
   * result 0. With no results the customer's entry keeps no validation info.
   */
  protected void populateValidationInfo(BiometricCustomerInfo iBioCustObj)
  {
    LinkedList customersValidationInfoList = BiometricValidationUtils.retrieveBioAuthByCustIdAndExtOrderId(this.m_activityLogicalName, iBioCustObj.getCustomerIdX11(), this.m_externalOrderId, true);
    if (customersValidationInfoList.isEmpty()) {
      return;
    }
    int recordsCount = customersValidationInfoList.size();
    BiometricValidationInfo[] biometricValidationDetails = new BiometricValidationInfo[recordsCount];
    for (int i = 0; i < recordsCount; i++) {
      biometricValidationDetails[i] = new BiometricValidationInfo();
      BiometricValidationUtils.mapBO2ADT((BiometricalAuthenticationResultBO)customersValidationInfoList.get(i), biometricValidationDetails[i]);
      biometricValidationDetails[i].setTypeX11("Customer");
    }
    iBioCustObj.setBiometricInfoListX11(biometricValidationDetails);
    iBioCustObj.setIsAuthenticatedX11(((BiometricalAuthenticationResultBO)customersValidationInfoList.get(0)).getm_isSuccessful());
  }

  /**
   * The order action's own customer is always first; for CW the source customers follow, for
   * example [C1, S1, S2].
   */
  protected ErrorCode populateCustomers()
  {
    ArrayList<String> customerIDs = new ArrayList();
    customerIDs.add(getorderActionRef().getCustomerIdVal());
    ActionTypeTP.ActionType orderActionType = getorderActionRef().getOrderTypeNameVal();
    if (orderActionType == ActionTypeTPImpl.CW)
    {
      customerIDs.addAll(getSourceCustomersIDsForCWflow());
    }

    return populateCustomersDataForGUI(customerIDs);
  }

  /**
   * The array is sized to the id list, one entry per id in the same order. If a customer is not in
   * the database, the method returns an error at once and every later slot stays null.
   */
  protected ErrorCode populateCustomersDataForGUI(ArrayList<String> iCustomerIDs)
  {
    this.m_customersDetails = new BiometricCustomerInfo[iCustomerIDs.size()];

    int custIDsCount = iCustomerIDs.size();
    for (int i = 0; i < custIDsCount; i++) {
      String custId = iCustomerIDs.get(i);
      MlCustomer customerObj = MlCustomerPHDImpl.GetCustomerByCustomerId(custId);
      if (customerObj == null) {
        _log.error("Cannot find DB entry by MlCustomerPHDImpl.GetCustomerByCustomerId for customerId: " + custId);
        return ErrorCode.errorCN;
      }
      this.m_customersDetails[i] = new BiometricCustomerInfo();
      this.m_customersDetails[i].setCustomerIdX11(custId);
      this.m_customersDetails[i].setCustomerNameX11(customerObj.getCustomerNameVal());

      populateValidationInfo(this.m_customersDetails[i]);
      // Present only for ids that the CW flow put into the map.
      ArrayList relatedOAsList = (ArrayList)this.m_customerId2RelatedOrderActionsMap.get(custId);
      if (relatedOAsList != null)
        this.m_customersDetails[i].setRelatedOrderActionsX11((String[])relatedOAsList.toArray(new String[relatedOAsList.size()]));
    }
    return ErrorCode.successCN;
  }

  /**
   * Skipping is the default. The last step runs only when a second check is required and the
   * order's IsBiometricCheckPerformed attribute exists and is true; the first step runs only when
   * IsBiometricCheckRequired exists and is true.
   */
  protected boolean isSkipActivityNeeded()
  {
    boolean skipActivity = true;
    OmOrderImpl order = (OmOrderImpl)getorderActionRef().getorder();

    if (LAST_STEP_ACTIVITY_LOGICAL_NAME_CN.equals(getLogicalName()))
    {
      DynOrderingAtr isBiometricCheckPerformed = order.getDynAtrByName(OmDYNAtrNameTP.IsBiometricCheckPerformed);

      if ((isSecondBIometricCheckRequired()) && (null != isBiometricCheckPerformed) && (isBiometricCheckPerformed.getDynAtrValAsBoolean()))
      {
        skipActivity = false;
      }
    }
    else if (FIRST_STEP_ACTIVITY_LOGICAL_NAME_CN.equals(getLogicalName())) {
      DynOrderingAtr isBiometricCheckRequired = order.getDynAtrByName(OmDYNAtrNameTP.IsBiometricCheckRequired);

      if ((null != isBiometricCheckRequired) && (isBiometricCheckRequired.getDynAtrValAsBoolean()))
      {
        skipActivity = false;
      }
    }
    return skipActivity;
  }

  /**
   * Takes the customer of the previous version of each synchronized order action's main item. Each
   * customer id is listed once, in first-seen order, and all its order-unit ids are gathered in
   * the map; for example, OA1 and OA2 both previously owned by S1 give [S1] with S1 mapped to
   * [OA1, OA2].
   */
  protected ArrayList<String> getSourceCustomersIDsForCWflow() {
    String custId;
    ArrayList oAdditionalCustIDs = new ArrayList();

    List orderActions = getSynchronizedProcessObjects();
    Iterator iterator = orderActions.iterator();
    while (iterator.hasNext()) {
      OmOrderAction oa = (OmOrderAction)iterator.next();
      OmOrderActionImpl orderAction = (OmOrderActionImpl)oa;
      ApTechImpl mainItem = (ApTechImpl)orderAction.getAPITEM_RELVal();
      // the source customer owns the previous version of the main item
      mainItem = (ApTechImpl)mainItem.getPreviousItem();
      custId = mainItem.getCustomerIdVal();
      // A new map entry is created only for the first sighting, so later order actions of the same
      // customer append to the same list.
      if (!oAdditionalCustIDs.contains(custId)) {
        oAdditionalCustIDs.add(custId);
        ArrayList orderActionsList = new ArrayList();
        this.m_customerId2RelatedOrderActionsMap.put(custId, orderActionsList);
      }
      ArrayList orderActionsList = (ArrayList)this.m_customerId2RelatedOrderActionsMap.get(custId);
      orderActionsList.add(orderAction.getOrderUnitIdVal());
    }

    return oAdditionalCustIDs;
  }

  /**
   * Fails only when all of these hold: a second check is required, this is the last step, a first
   * check was flagged on the order, and no customer in m_customersDetails has a performed check.
   * The error message goes on the session message stack.
   */
  public ErrorCode check()
  {
    ErrorCode status = ErrorCode.successCN;
    OmOrderHolder orderH = new OmOrderHolder();
    getOrder(orderH);
    DynOrderingAtr isBiometricCheckPerformed = null;
    if ((orderH.value instanceof OmOrderImpl))
      isBiometricCheckPerformed = ((OmOrderImpl)orderH.value).getDynAtrByName(OmDYNAtrNameTP.IsBiometricCheckPerformed);
    if ((isSecondBIometricCheckRequired()) && (LAST_STEP_ACTIVITY_LOGICAL_NAME_CN.equals(getLogicalName())) && (null != isBiometricCheckPerformed) && (isBiometricCheckPerformed.getDynAtrValAsBoolean()) && (!BiometricValidationUtils.isCustomerBiometricCheckPerformed(this.m_customersDetails)))
    {
      IlMessage msg = new IlMessage(MsgImpl.PerformAuthenticationErrorMessageCN);
      IlSession.getSession().getMessageStack().push(msg);
      status = ErrorCode.errorCN;
    }

    return status;
  }

  public ErrorCode save(ActivityCompletionStatusHolder oCompletionStatus)
  {
    if (this.m_customersDetails == null) {
      return ErrorCode.successCN;
    }
    // Stored results for this order and activity are flagged not valid before the current details
    // are saved.
    LinkedList notValidEntries = BiometricValidationUtils.retrieveBioAuthByExtOrderId(this.m_activityLogicalName, this.m_externalOrderId, true);
    Iterator iterator = notValidEntries.iterator();
    while (iterator.hasNext())
    {
      BiometricalAuthenticationResultBO notValidEntry = (BiometricalAuthenticationResultBO)iterator.next();
      notValidEntry.setm_isValid(false);
    }

    BiometricValidationUtils.saveBiometricChecksToDB(this.m_customersDetails, this.m_externalOrderId, this.m_activityLogicalName);

    // This flag is what isSkipActivityNeeded and check read on the last step, so it is set only
    // when a customer check is present in the details.
    if (BiometricValidationUtils.isCustomerBiometricCheckPerformed(this.m_customersDetails))
    {
      OmOrderHolder orderH = new OmOrderHolder();
      getOrder(orderH);
      ((OmOrderImpl)orderH.getValue()).addDynAtrToContainer(OmDYNAtrNameTP.IsBiometricCheckPerformed, Boolean.valueOf(true));
    }
    return ErrorCode.successCN;
  }

  public Class getSharedSdoClass()
  {
    return PerformBiometricChecksSDO.class;
  }

  public static void run(StepInst step)
  {
    ActivityManager.getInstance().runActivity(step);
  }

  public BiometricCustomerInfo[] getm_customersDetails() {
    return this.m_customersDetails;
  }

  /**
   * A null argument becomes an empty array, so save then proceeds rather than returning early;
   * otherwise the array is shallow-copied and its elements are shared with the caller.
   */
  public void setm_customersDetails(BiometricCustomerInfo[] m_customersDetails) {
    if (m_customersDetails == null)
      this.m_customersDetails = new BiometricCustomerInfo[0];
    else
      this.m_customersDetails = ((BiometricCustomerInfo[])Arrays.copyOf(m_customersDetails, m_customersDetails.length));
  }

  /**
   * Required by default; waived only when the main item exists, its customer is found, that
   * customer is not prepaid anonymous, and the offer is prepaid.
   */
  public boolean isSecondBIometricCheckRequired()
  {
    boolean isSecondBIometricCheckRequired = true;
    ApTechImpl mainItem = (ApTechImpl)getOrderAction().getAPITEM_RELVal();
    if (mainItem != null) {
      boolean isPrepaidOffer = mainItem.isOfferPrepaid();
      MlCustomerPHDImpl customer = (MlCustomerPHDImpl)MlCustomerPHDImpl.GetCustomerByCustomerId(mainItem.getCustomerIdVal());
      if ((customer != null) && (!customer.isPrepaidAnonymousVal()) && (isPrepaidOffer)) {
        isSecondBIometricCheckRequired = false;
      }
    }
    return isSecondBIometricCheckRequired;
  }
}
