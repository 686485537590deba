/*
 * Converts between core order-management objects (activities, order actions, equipment, charges,
 * domain values) and the service layer's data objects, in both directions, through static methods
 * only. Most methods copy fields one to one. Domain values become code/decode pairs in the session
 * locale, and are turned back into domain values by looking up their code. The payment
 * distribution methods form a round trip: mapDistribtuionActivity2SDO fills order action
 * distributions, totals and each order action's RC-payment flag on the SDO, and
 * mapDistribtuionSDO2Activity reads those back to build one attribute map that it sets on the
 * activity. Channel names for theme packs are resolved through a per-language cache that all
 * callers share.
 */
package mellano.oms.cust.cih.mapping;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.datamanager.DataStoreException;
import mellano.epi.error.AssertionException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.mapping.DataMapper;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedList;
import mellano.ofc.foundation.AppInitializer;
import mellano.oms.apbiz.ApChargeInfo;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apbiz.ApTaxInfo;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.om.ProductConfigurationServices;
import mellano.oms.cih.mapping.CihExternalDatatypesFilter;
import mellano.oms.cih.mapping.CihOrderingActivitiesFilter;
import mellano.oms.cih.mapping.DistributionMapper;
import mellano.oms.cih.services.ics.CihICSHandler;
import mellano.oms.cih.services.orderingactivities.SearchReferencedAssignedProductService;
import mellano.oms.cust.aif.consumer.HandleEvidentAffiliateInformation;
import mellano.oms.cust.aif.consumer.HandleEvidentCreditCheckQuestions;
import mellano.oms.cust.aif.consumer.HandleEvidentCustomer;
import mellano.oms.cust.aif.consumer.HandleEvidenteCheckRequest;
import mellano.oms.cust.aif.consumer.HandleEvidenteCheckResponse;
import mellano.oms.cust.aif.consumer.NotifyESBRequest;
import mellano.oms.cust.apbiz.ApChargeInfoImpl;
import mellano.oms.cust.apcore.rule_services.rules.MduContractHelper;
import mellano.oms.cust.infra.CustomerEligibilityData;
import mellano.oms.cust.infra.OmsSessionDataImpl;
import mellano.oms.cust.infra.domains.AcquisitionTypeTP;
import mellano.oms.cust.infra.domains.CPEStatusTP;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.foundation.AttachDocumentsActivity;
import mellano.oms.cust.osact.foundation.CPEEquipmentDetailsToFromSDO;
import mellano.oms.cust.osact.foundation.ChargeOverrideInfo;
import mellano.oms.cust.osact.foundation.ConfirmEquipmentReturn;
import mellano.oms.cust.osact.foundation.DistributePaymentsImpl;
import mellano.oms.cust.osact.foundation.EquipmentDetails;
import mellano.oms.cust.osact.foundation.NegotiateProductConfigurationSyncImpl;
import mellano.oms.cust.osact.foundation.Product;
import mellano.oms.cust.osact.foundation.WaiveAndOverrideInfo;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.general.CreditEvaluationServicesBase;
import mellano.oms.cust.osact.general.EvidenteInfo;
import mellano.oms.cust.osact.general.HandleActivationResponseImpl;
import mellano.oms.cust.osact.general.Option;
import mellano.oms.cust.osact.services.OrderActionChargesDistributionImpl;
import mellano.oms.cust.osact.services.lib.HandleEvidenteInnerCreditCheckQuestions;
import mellano.oms.cust.osact.services.lib.HandleEvidenteInnerServiceRequest;
import mellano.oms.cust.osact.services.lib.HandleEvidenteInnerServiceResponse;
import mellano.oms.cust.oshooks.BillingHooksHelper;
import mellano.oms.cust.osmediation.MduContract;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osmediation.PaymentDetail;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.AllowedOverrideTypeTP;
import mellano.oms.infra.domains.BusinessTypeTP;
import mellano.oms.infra.domains.ChargeCodeTypeTP;
import mellano.oms.infra.domains.ChargeTypeTP;
import mellano.oms.infra.domains.CustomerSubTypeTP;
import mellano.oms.infra.domains.CustomerTypeTP;
import mellano.oms.infra.domains.OverrideAmountTypeTP;
import mellano.oms.infra.domains.OverrideReasonTP;
import mellano.oms.infra.domains.SalesChannelTP;
import mellano.oms.manualcompletion.TestManualRequest;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.RuleMessage;
import mellano.oms.osact.foundation.DispAssociatedComponent;
import mellano.oms.osact.foundation.DistributePayments;
import mellano.oms.osact.foundation.NegotiateProductConfigurationSync;
import mellano.oms.osact.foundation.OrderSummaryActivity;
import mellano.oms.osact.foundation.SelectOffersAndProducts;
import mellano.oms.osact.services.BillingChargeDistribution;
import mellano.oms.osact.services.OrderActionChargesDistribution;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.phd.cih.mapping.CihOrderingActivitiesFilterPHD;
import mellano.oms.phd.infra.domains.ActivationStatusTP;
import mellano.oms.phd.infra.domains.SalesChannelBehaviorImplTP;
import mellano.oms.phd.oem.DynOrderingAtr;
import mellano.oms.phd.osact.services.BillingChargeDistributionPHD;
import mellano.oms.phd.osact.services.OrderActionChargesDistributionPHD;
import mellano.oms.phd.osmediation.MlCustomerPHD;

import com.mellano.cih.common.core.CihFilterInfo;
import com.mellano.cih.common.core.CihStringOperator;
import com.mellano.cih.common.core.EntityIDBaseAssist;
import com.mellano.cih.common.core.PaginationInfo;
import com.mellano.cih.common.datatypes.Message;
import com.mellano.cih.common.datatypes.ValidationFeedback;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.address.lib.MDUContract;
import com.mellano.cih.services.address.lib.PhysicalAddressHeader;
import com.mellano.cih.services.invoicing.lib.ExternalRecord;
import com.mellano.cih.services.oms.lib.SearchInfo;
import com.mellano.cih.services.oms.lib.SelectionCriteria;
import com.mellano.cih.services.oms.rvt.domain.AcquistionTypeRVT;
import com.mellano.cih.services.oms.rvt.domain.AllowedOverrideTypeRVT;
import com.mellano.cih.services.oms.rvt.domain.CPEStatusRVT;
import com.mellano.cih.services.oms.rvt.domain.CustomerBusinessTypeRVT;
import com.mellano.cih.services.oms.rvt.domain.CustomerSubTypeRVT;
import com.mellano.cih.services.oms.rvt.domain.CustomerTypeRVT;
import com.mellano.cih.services.oms.rvt.domain.FulfillmentStatusRVT;
import com.mellano.cih.services.oms.rvt.domain.MessageSeverityRVT;
import com.mellano.cih.services.oms.rvt.domain.OverrideAmountTypeRVT;
import com.mellano.cih.services.oms.rvt.domain.OverrideReasonRVT;
import com.mellano.cih.services.oms.rvt.domain.ReturnMethodRVT;
import com.mellano.cih.services.order.lib.OrderSummary;
import com.mellano.cih.services.order.lib.OrderSummaryAppointmentDetailsDT;
import com.mellano.cih.services.order.lib.OrderSummaryConfigurationDetailsDT;
import com.mellano.cih.services.order.lib.OrderSummarySDO;
import com.mellano.cih.services.order.lib.ProductDT;
import com.mellano.cih.services.orderaction.lib.OrderActionID;
import com.mellano.cih.services.orderingactivities.lib.ChargeOverrideInformation;
import com.mellano.cih.services.orderingactivities.lib.ConfirmEquipmentReturnSDO;
import com.mellano.cih.services.orderingactivities.lib.CustomerInfo;
import com.mellano.cih.services.orderingactivities.lib.DepositTotals;
import com.mellano.cih.services.orderingactivities.lib.DistributionSDO;
import com.mellano.cih.services.orderingactivities.lib.EquipmentDeliveryDetails;
import com.mellano.cih.services.orderingactivities.lib.EquipmentPickUpDetails;
import com.mellano.cih.services.orderingactivities.lib.EquipmentReturnDetails;
import com.mellano.cih.services.orderingactivities.lib.EvidenteOutput;
import com.mellano.cih.services.orderingactivities.lib.FileProperties;
import com.mellano.cih.services.orderingactivities.lib.ImplementedDistributionChannel;
import com.mellano.cih.services.orderingactivities.lib.ImplementedPricingReference;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import com.mellano.cih.services.orderingactivities.lib.NonPricePlanOneTimeCharges;
import com.mellano.cih.services.orderingactivities.lib.OffersAndProductsSDO;
import com.mellano.cih.services.orderingactivities.lib.OrderActionDistribution;
import com.mellano.cih.services.orderingactivities.lib.PaymentInfo;
import com.mellano.cih.services.orderingactivities.lib.PortDocumentsSDO;
import com.mellano.cih.services.orderingactivities.lib.Question;
import com.mellano.cih.services.orderingactivities.lib.ThemePacksConfiguration;
import com.amx.notification.notifyesb.NotifyESBServiceInterfaceNotifyESBInputs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p> This class is used as a java helper in CIH - to map business objects of the core OMS
 *     application to their equivalent data objects in the OMS application's service-oriented
 *     layer. </p>
 */
public final class CihOrderingActivitiesFilterImpl extends CihOrderingActivitiesFilterPHD {

  /**
   * Class constructor - this constructor is disabled as the class is a
   * helper class and therefore only static methods are available for use.
   */
  private CihOrderingActivitiesFilterImpl() {}

  /**
   * Logger.
   */
  private static Log _log = LogManagerFactory.get()
                                             .find(CihOrderingActivitiesFilterImpl.class);


  /**
   * <p> Maps an order summary SDO onto the order summary activity by executing
   *     a save order summary action. </p>
   *
   * @param parmyObj              The order summary SDO to convert.
   * @param objOrderSummaryActivity The activity to update.
   */
  public static void orderSummarySDO2OrderSummaryActivity(OrderSummarySDO parmyObj,
                                                          OrderSummaryActivity objOrderSummaryActivity) {
    _log.debug("===> Enter CihOrderingActivitiesFilterImpl --> orderSummarySDO2OrderSummaryActivity()");
    OrderSummary orderSummary = parmyObj.getOrderSummary();
    // A missing order summary leaves the activity untouched, because no save action is created or
    // executed.
    if (orderSummary == null)
      return;
    // The save action comes from the factory and is given the summary before it runs. The activity
    // is changed only through this action's execute call, never by direct setters here.
    SaveOrderSummary saveOrderSummary = (SaveOrderSummary)Factory.
        CreateAnon(SaveOrderSummary.class);
    saveOrderSummary.setOrderSummary(orderSummary);
    //execute the activity
    saveOrderSummary.execute(objOrderSummaryActivity);
    _log.debug("<=== Exit  CihOrderingActivitiesFilterImpl --> orderSummarySDO2OrderSummaryActivity()");
  }

  /**
   * Convert products to CIH SDO products and set them on the configuration details.
   *
   * @param parm_products product configurations
   * @param objOrderSummaryConfigurationDetailsDT SDO configuration details
   */
  public static void productMapping(List<Product> parm_products,
                                    OrderSummaryConfigurationDetailsDT objOrderSummaryConfigurationDetailsDT) {
    _log.debug("===> Enter CihOrderingActivitiesFilterImpl --> productMapping()");
    // Both the product list and the target must be non-null, otherwise the method returns before
    // the exit log and the target keeps whatever products it had. An empty list yields an empty
    // array, so the target's products are replaced with none.
    if (null != parm_products && null != objOrderSummaryConfigurationDetailsDT) {
      ProductDT[] productDT = mapProductToProductDT(parm_products);
      objOrderSummaryConfigurationDetailsDT.setProductsX1(productDT);
    } else {
      return;
    }
    _log.debug("<=== Exit  CihOrderingActivitiesFilterImpl --> productMapping()");
  }

  /**
   * Map Product to ProductDT.
   *
   * @param parm_products product configurations
   * @return sdo products.
   */
  private static ProductDT[] mapProductToProductDT(List<Product> parm_products) {
    _log.debug("===> Enter CihOrderingActivitiesFilterImpl --> mapProductToProductDT()");

    // Builds the array in list order, with one fresh ProductDT per product, and fills each through
    // the session's DataMapper. For a list of three products, slots 0 to 2 hold their mapped
    // copies. A null element is handed to the mapper as it is.
    int size = parm_products.size();
    ProductDT[] productDT = new ProductDT[size];
    for (int i = 0; i < size; i++) {
      Product product = parm_products.get(i);
      productDT[i] = new ProductDT();
      DataMapper.map(IlSession.getSession(), product, productDT[i]);
    }
    _log.debug("<=== Exit  CihOrderingActivitiesFilterImpl --> mapProductToProductDT()");
    return productDT;
  }

  /**
   * Convert products to CIH SDO products and set them on the appointment details.
   *
   * @param parm_products                      product configurations
   * @param objOrderSummaryAppointmentDetailsDT SDO appointment details
   */
  public static void productMapping(List<Product> parm_products,
                                    OrderSummaryAppointmentDetailsDT objOrderSummaryAppointmentDetailsDT) {

    _log.debug("===> Enter CihOrderingActivitiesFilterImpl --> productMapping()");
    // Uses the same guard as the configuration-details overload: a null list or target returns
    // early and leaves the target's products unchanged.
    if (null != parm_products && null != objOrderSummaryAppointmentDetailsDT) {
      ProductDT[] productDT = mapProductToProductDT(parm_products);
      objOrderSummaryAppointmentDetailsDT.setProductsX1(productDT);
    } else {
      return;
    }
    _log.debug("<=== Exit  CihOrderingActivitiesFilterImpl --> productMapping()");
  }

  /**
   * Two-level cache of channel decodes: the outer key is the session language code and the inner
   * map goes from channel code to display name. Nothing in this class removes entries, so a decode
   * stays cached for the life of the class once stored.
   */
  private static Map<String, HashMap<String, String>> channelDecodeCache =
    new HashMap<String, HashMap<String, String>>();

  /**
   * Convert of Map of themepacks to ThemePacksConfigurations() of CIH .
   *
   * @param channelsMap Map of Channels
   *
   * @return ThemePacksConfigurations() .
   */
  public static ThemePacksConfiguration[] channelsMap2ThemePacksConfigurations(Map<String, List<String>> channelsMap) {
    // The current session's language selects the inner cache, so the same channel code can decode
    // to different names per language. The inner map is created and registered before the input is
    // checked, so even a call with an empty map leaves an empty entry for that language.
    String lanCode = IlSession.getSession().getlanguageCodeStr();
    HashMap<String, String> codeDecodeHashMap = channelDecodeCache.get(lanCode);
    if (null == codeDecodeHashMap) {
      // The outer map is read once without a lock and, on a miss, read again while holding its
      // lock. A caller that waited on the lock finds the inner map stored by the first caller and
      // reuses it instead of replacing it.
      synchronized (channelDecodeCache) {
        codeDecodeHashMap = channelDecodeCache.get(lanCode);
        //re-check, just in case it was added by another thread
        if (null == codeDecodeHashMap) {
          codeDecodeHashMap = new HashMap<String, String>();
          channelDecodeCache.put(lanCode, codeDecodeHashMap);
        }
      }
    }

    // A null or empty map yields null, not an empty array, so callers must handle a null result.
    if (channelsMap == null || channelsMap.isEmpty())
      return null;

    ThemePacksConfiguration tp;
    // Builds one configuration per theme pack entry, in the map's entry-set iteration order, and
    // each channel list keeps its own order. For a map with "Sports" mapped to codes A1 and B2,
    // the result holds one configuration named Sports whose channels are the decoded names of A1
    // and B2.
    ThemePacksConfiguration[] themePacksConfigurations = new ThemePacksConfiguration[channelsMap.size()];
    Set<Map.Entry<String, List<String>>> set = channelsMap.entrySet();
    int itr = 0;
    String channelDecode = null;
    for (Map.Entry<String, List<String>> me : set) {
      tp = new ThemePacksConfiguration();
      int i = 0;
      // The decode array is sized to the pack's channel list, so it has one slot per channel code
      // of that pack.
      String[] channelsDecode = new String[me.getValue().size()];
      tp.setThemePacksNameX1(me.getKey());

      for (String channelCode : me.getValue()) {
        // The cached decode is read first without a lock. Only a miss takes the lock on the
        // language's inner map and reads it again, so a caller that waited finds the name stored
        // by the first caller and skips the catalog query.
        channelDecode = codeDecodeHashMap.get(channelCode);
        if (null == channelDecode) {
          synchronized (codeDecodeHashMap) {
            channelDecode = codeDecodeHashMap.get(channelCode);
            //re-check, just in case it was added by another thread
            if (null == channelDecode) {
              List objList = new TypedList(Object.class);
              DataManager dm = null;
              dm = DataManagerFactory.get();
              try {
                // Queries catalog items by example, using a temporary object whose caption is set
                // to the channel code. A DataManagerException becomes an AssertionException that
                // names the channel code, so a database failure stops the whole mapping instead of
                // returning partial results.
                PcCatalogItem example =
                  (PcCatalogItem)dm.createTemporary(PcCatalogItem.class);
                example.setcaption(channelCode);
                dm.queryByExample(example, objList);
              } catch (DataManagerException ex) {
                throw new AssertionException("Failed to query Channel Item by ChannelCode" +
                                             channelCode);
              }
              // When no catalog item matches, a fixed marker text is cached for the code and an
              // error is logged. Later lookups of that code in the same language get the marker
              // from the cache and do not query again.
              if (objList == null || objList.isEmpty()) {
                _log.error("Channel Code: " + channelCode + " not found");

                codeDecodeHashMap.put(channelCode, "Not Found in DB");
                continue;
              } else {
                // With one or more matches only the first result is used, and its GUI name becomes
                // the decode that is stored in the cache and returned for this code.
                channelDecode = ((PcCatalogItem)objList.get(0)).getNameForGUIVal();
                codeDecodeHashMap.put(channelCode, channelDecode);
              }
            }
          }
        }
        channelsDecode[i++] = channelDecode;
      }

      // The decoded names are set on the pack's configuration only after its whole channel list
      // has been processed, and the configuration then takes the next result slot.
      tp.setChannelsX1(channelsDecode);
      themePacksConfigurations[itr++] = tp;
    }
    return themePacksConfigurations;
  }

  /**
   * Copies each equipment detail of the activity into a service object with three parts. The
   * identity part holds name, make, model, purchase type, remote and serial; the pick-up part
   * holds address, allowed return date and return method; the return part holds additional info,
   * status, return date and return id. A null or empty list returns without setting anything, so
   * the result keeps its previous array. Return method and status are wrapped as RVTs built from
   * the stored strings.
   */
  public static void confirmEquipmentReturn2SDO(ConfirmEquipmentReturn activity, ConfirmEquipmentReturnSDO resultSDO) {

    List<EquipmentDetails> eqDetails =
      activity.getEquipmentDetails();
    if (eqDetails == null || eqDetails.isEmpty())
      return;

    com.mellano.cih.services.orderingactivities.lib.ConfirmEquipmentReturn[] equipmentInfoList =
      new com.mellano.cih.services.orderingactivities.lib.ConfirmEquipmentReturn[eqDetails.size()];
    int i = 0;
    // The iterator fills the array in list order, and i tracks the slot, so the result has exactly
    // one entry per detail and in the same order.
    for (Iterator itr = eqDetails.iterator(); itr.hasNext();) {
      EquipmentDetails eqDetailsFromAct =
        (EquipmentDetails)itr.next();
      com.mellano.cih.services.orderingactivities.lib.ConfirmEquipmentReturn equipmentInfo =
        new com.mellano.cih.services.orderingactivities.lib.ConfirmEquipmentReturn();
      com.mellano.cih.services.orderingactivities.lib.EquipmentDetails details =
        new com.mellano.cih.services.orderingactivities.lib.EquipmentDetails();

      details.setEquipmentNameX1(eqDetailsFromAct.getm_name());
      details.setMakeX1(eqDetailsFromAct.getm_make());
      details.setModelX1(eqDetailsFromAct.getm_model());
      details.setPurchaseTypeX1(eqDetailsFromAct.getm_aquisitionType());
      details.setRemoteControllerX1(eqDetailsFromAct.getm_remote());
      details.setSerialIDX1(eqDetailsFromAct.getm_serialNumber());

      EquipmentPickUpDetails pickUpDetails = new EquipmentPickUpDetails();

      pickUpDetails.setAddressX1(eqDetailsFromAct.getm_address());
      pickUpDetails.setAllowedReturnDateX1(eqDetailsFromAct.getm_allowedReturnDate());
      pickUpDetails.setReturnMethodX1(new ReturnMethodRVT(eqDetailsFromAct.getm_returnMethod()));

      EquipmentReturnDetails returnDetails = new EquipmentReturnDetails();

      returnDetails.setAdditionalInformationX1(eqDetailsFromAct.getm_additionalInfo());
      returnDetails.setEquipmentStatusX1(new CPEStatusRVT(eqDetailsFromAct.getm_status()));
      returnDetails.setReturnDateX1(eqDetailsFromAct.getm_returnDate());
      returnDetails.setReturnIDX1(eqDetailsFromAct.getm_returnId());
      equipmentInfo.setEquipmentDetailsX1(details);
      equipmentInfo.setEquipmentPickUpDetailsX1(pickUpDetails);
      equipmentInfo.setEquipmentReturnDetailsX1(returnDetails);

      equipmentInfoList[i] = equipmentInfo;
      i++;
    }

    resultSDO.setConfirmEquipmentReturnX1(equipmentInfoList);
  }


  /**
   * Applies edits from the service objects back onto the activity's equipment, matching by serial
   * number. Only entries flagged as changed for return after disconnect are applied. The serial
   * number acts as the key and is not copied back, while agent id is copied only in this
   * direction.
   */
  public static void sdo2ConfirmEquipmentReturn(ConfirmEquipmentReturnSDO sdo, ConfirmEquipmentReturn activity) {
    com.mellano.cih.services.orderingactivities.lib.ConfirmEquipmentReturn[] equipmentInfoList =
      sdo.getConfirmEquipmentReturnX1();
    if (equipmentInfoList.length == 0)
      return;
    com.mellano.cih.services.orderingactivities.lib.ConfirmEquipmentReturn equipmentInfo;
    for (int i = 0; i < equipmentInfoList.length; i++) {

      //only entries flagged as changed for return after disconnect
      if (equipmentInfoList[i].isIsChangeForReturnAfterDisconnectX9()) {
        equipmentInfo = equipmentInfoList[i];
        if (equipmentInfo != null) {
          List<EquipmentDetails> eqDetailsFromAct =
            activity.getEquipmentDetails();
          String serialNumber = equipmentInfo.getEquipmentDetailsX1().getSerialIDX1();
          for (Iterator itr = eqDetailsFromAct.iterator();
               itr.hasNext(); ) {
            EquipmentDetails eqDetails =
              (EquipmentDetails)itr.next();
            // Every piece of equipment visited has its save flag cleared, and only the piece whose
            // serial number equals the entry's has it set again. A null serial number on the entry
            // matches nothing, so every flag ends up cleared for that pass.
            eqDetails.setm_needToBeSavedInd(false);
            if (serialNumber != null &&
                serialNumber.equals(eqDetails.getm_serialNumber())) {
              com.mellano.cih.services.orderingactivities.lib.EquipmentDetails details =
                equipmentInfo.getEquipmentDetailsX1();
              eqDetails.setm_needToBeSavedInd(true);
              EquipmentPickUpDetails pickUpDetails = equipmentInfo.getEquipmentPickUpDetailsX1();
              EquipmentReturnDetails returnDetails = equipmentInfo.getEquipmentReturnDetailsX1();
              // Each of the three parts is copied only when present, so a missing part leaves the
              // matching fields on the activity's equipment unchanged. Return method and status
              // are stored back as their code strings taken from the RVTs.
              if (details != null) {
                eqDetails.setm_name(details.getEquipmentNameX1());
                eqDetails.setm_make(details.getMakeX1());
                eqDetails.setm_model(details.getModelX1());
                eqDetails.setm_aquisitionType(details.getPurchaseTypeX1());
                eqDetails.setm_remote(details.getRemoteControllerX1());
              }
              if (pickUpDetails != null) {
                eqDetails.setm_allowedReturnDate(pickUpDetails.getAllowedReturnDateX1());
                eqDetails.setm_returnMethod(pickUpDetails.getReturnMethodX1().getValueAsString());
              }
              if (returnDetails != null) {
                eqDetails.setm_additionalInfo(returnDetails.getAdditionalInformationX1());
                eqDetails.setm_status(returnDetails.getEquipmentStatusX1().getValueAsString());
                eqDetails.setm_returnDate(returnDetails.getReturnDateX1());
                eqDetails.setm_returnId(returnDetails.getReturnIDX1());
                eqDetails.setm_agentId(returnDetails.getAgentIDX1());
              }
            }
          }
        }
      }
    }
  }

  /**
   * Starts from the base filter's mapping and adds the installation address header when the
   * product reference has an address id. The effective MDU contract for that address and order
   * action is then looked up. Its description is attached to the address header only when both the
   * contract and the header exist.
   */
  public static ImplementedProduct implNpcSync2ImplementedProduct(NegotiateProductConfigurationSync activity) {
    ImplementedProduct implProd = null;
    implProd = CihOrderingActivitiesFilter.npcSync2ImplementedProduct(activity);
    String addrId = activity.getproductRef().getInstallationAddressIdVal();
    if (addrId != null) {
      PhysicalAddressHeader addrHeader =
        CihExternalDatatypesFilter.addressID2PhysicalAddressHeader(addrId);
      if (addrHeader != null) {
        implProd.setInstallationAddress(addrHeader);
      }
      MduContract effectiveMDUContract =
        MduContractHelper.getEffectiveContract(false, false, addrId,
                                               activity.getorderActionRef());
      if (effectiveMDUContract != null && addrHeader != null) {
        MDUContract mduContract = new MDUContract();
        mduContract.setMDUDescriptionX2(effectiveMDUContract.getDescription());
        addrHeader.setEffectiveMDUContractX2(mduContract);
      }
    }
    return implProd;
  }

  /**
   * Copies the list into an array of the same size, in list order; an empty list gives an empty
   * array.
   */
  public static FileProperties[] mapFilePropListToArray(List<FileProperties> files) {
    FileProperties[] retArray = new FileProperties[files.size()];
    files.toArray(retArray);
    return retArray;
  }

  /**
   * Builds a new charge override info from the service object and sets it on the
   * waive-and-override info, replacing any previous one. Reason and amount type go through the
   * base filter's converters, called by class name, and the allowed override type goes through
   * this class's converter. Each converter looks the domain value up by the RVT's code string.
   */
  public static void mapWaiveAndOverrideInfoDT2waiveAndOverrideInfo(ChargeOverrideInformation chargeOverrideInformation,
                                                                    WaiveAndOverrideInfo overrideInfo) {
    _log.debug("===> Enter CihOrderingActivitiesFilterImpl --> mapWaiveAndOverrideInfoDT2waiveAndOverrideInfo()");
    ChargeOverrideInfo chargeOverrideInfo = new ChargeOverrideInfo();
    chargeOverrideInfo.setm_overrideAmount(chargeOverrideInformation.getOverrideAmount());
    chargeOverrideInfo.setm_overrideReasonFreeText(chargeOverrideInformation.getOverrideReasonFreeText());
    chargeOverrideInfo.setm_overrideReason(CihOrderingActivitiesFilter.overrideReasonRVT2OverrideReason(chargeOverrideInformation.getOverrideReason()));
    chargeOverrideInfo.setm_overrideAmountType(CihOrderingActivitiesFilter.overrideAmountTypeRVT2OverrideAmountType(chargeOverrideInformation.getOverrideAmountType()));
    chargeOverrideInfo.setm_allowedOverrideType(allowedOverrideTypeRVT2AllowedOverrideType(chargeOverrideInformation.getAllowedOverrideType()));
    overrideInfo.setm_chargeOverrideInfo(chargeOverrideInfo);
    _log.debug("<=== Exit  CihOrderingActivitiesFilterImpl --> mapWaiveAndOverrideInfoDT2waiveAndOverrideInfo()");
  }

  /**
   * Each of these three converters needs a non-null RVT, because the code is read from it before
   * the lookup. The result is whatever findByCode returns for that code, cast to the specific
   * domain type.
   */
  public static OverrideReasonTP.OverrideReason overrideReasonRVT2OverrideReason(OverrideReasonRVT overrideReason) {
    return (OverrideReasonTP.OverrideReason)OverrideReasonTP.def.findByCode(overrideReason.getValueAsString());
  }

  public static OverrideAmountTypeTP.OverrideAmountType overrideAmountTypeRVT2OverrideAmountType(OverrideAmountTypeRVT overrideAmountTypeRVT) {
    return (OverrideAmountTypeTP.OverrideAmountType)OverrideAmountTypeTP.def.findByCode(overrideAmountTypeRVT.getValueAsString());
  }

  public static AllowedOverrideTypeTP.AllowedOverrideType allowedOverrideTypeRVT2AllowedOverrideType(AllowedOverrideTypeRVT allowedOverrideTypeRVT) {
    return (AllowedOverrideTypeTP.AllowedOverrideType)AllowedOverrideTypeTP.def.findByCode(allowedOverrideTypeRVT.getValueAsString());
  }

  /**
   * Both flags come from the parent synchronous activity, which must be the implementation type
   * for the cast. When there is no parent, both checks answer false.
   */
  public static boolean npcActToPresentServiceabilityPopUp(NegotiateProductConfigurationSync activity) {
    NegotiateProductConfigurationSyncImpl parentActivity =
      (NegotiateProductConfigurationSyncImpl)activity.getParentSyncActivity();
    if (parentActivity != null) {
      return parentActivity.isM_presentApServiciabilityCheckScreen();
    }
    return false;
  }

  public static boolean npcActToCheckIfThreadFinished(NegotiateProductConfigurationSync activity) {
    NegotiateProductConfigurationSyncImpl parentActivity =
      (NegotiateProductConfigurationSyncImpl)activity.getParentSyncActivity();
    if (parentActivity != null) {
      return parentActivity.isM_isWaitingForThreadToFinish();
    }
    return false;
  }

  /**
   * Writes status and acquisition type as code plus decode, with the decode taken in the session's
   * locale, and wraps the fulfillment option as a plain string. Status and acquisition type must
   * be non-null, since their codes are read directly.
   */
  public static void statusToRVT(CPEEquipmentDetailsToFromSDO parmyObj,
                                 EquipmentDeliveryDetails objEquipmentDeliveryDetails) {
    objEquipmentDeliveryDetails.setStatusX1(new CPEStatusRVT(parmyObj.getEquipmentStatus().getCode(),
                                                             parmyObj.getEquipmentStatus().getDecode(IlSession.getSession().getLocale())));
    objEquipmentDeliveryDetails.setFulfillmentOptionX9(new FulfillmentStatusRVT(parmyObj.getFulfillmentOption()));
    objEquipmentDeliveryDetails.setAcquisitionTypeX9(new AcquistionTypeRVT(parmyObj.getAcquisitionType().getCode(),
                                                                           parmyObj.getAcquisitionType().getDecode(IlSession.getSession().getLocale())));
  }

  /**
   * Reverses statusToRVT: only codes are read, looked up in the domain definitions and cast to the
   * expected types, so any decode text in the RVTs is ignored. All three RVTs must be present on
   * the input.
   */
  public static void rvtToStatus(EquipmentDeliveryDetails parmyObj,
                                 CPEEquipmentDetailsToFromSDO objCPEEquipmentDetailsToFromSDO) {
    objCPEEquipmentDetailsToFromSDO.setEquipmentStatus((CPEStatusTP.AbsEquipmentStatus)CPEStatusTP.def.findByCode(parmyObj.getStatusX1().getValueAsString()));
    objCPEEquipmentDetailsToFromSDO.setFulfillmentOption(parmyObj.getFulfillmentOptionX9().getValueAsString());
    objCPEEquipmentDetailsToFromSDO.setAcquisitionType((AcquisitionTypeTP.AcquisitionTypeRog)AcquisitionTypeTP.def.findByCode(parmyObj.getAcquisitionTypeX9().getValueAsString()));
  }

  /**
   * These six converters let null through in both directions. From RVT to domain value the code
   * string is looked up. From domain value to RVT, the code and its decode in the session's locale
   * are used, so one value yields different decode texts for sessions with different locales.
   */
  public static BusinessTypeTP.BusinessType CustomerBusinessTypeRVTToBusinessTypeTP(CustomerBusinessTypeRVT parCustomerBusinessTypeX9) {
    if (parCustomerBusinessTypeX9 == null)
      return null;
    return (BusinessTypeTP.BusinessType)BusinessTypeTP.def.findByCode(parCustomerBusinessTypeX9.getValueAsString());
  }

  public static CustomerSubTypeTP.CustomerSubType CustomerSubTypeRVTToCustomerSubType(CustomerSubTypeRVT parCustomerSubTypeX9) {
    if (parCustomerSubTypeX9 == null)
      return null;
    return (CustomerSubTypeTP.CustomerSubType)CustomerSubTypeTP.def.findByCode(parCustomerSubTypeX9.getValueAsString());
  }

  public static CustomerTypeTP.CustomerType CustomerTypeRVTToCustomerType(CustomerTypeRVT parCustomerTypeX9) {
    if (parCustomerTypeX9 == null)
      return null;
    return (CustomerTypeTP.CustomerType)CustomerTypeTP.def.findByCode(parCustomerTypeX9.getValueAsString());
  }

  public static CustomerBusinessTypeRVT BusinessTypeToCustomerBusinessTypeRVT(BusinessTypeTP.BusinessType parcustomerBusinessType) {
    if (parcustomerBusinessType == null)
      return null;
    return new CustomerBusinessTypeRVT(parcustomerBusinessType.getCode(),
                                       parcustomerBusinessType.getDecode(IlSession.getSession().getLocale()));
  }

  public static CustomerSubTypeRVT CustomerSubTypeToCustomerSubTypeRVT(CustomerSubTypeTP.CustomerSubType parcustomerSubType) {
    if (parcustomerSubType == null)
      return null;
    return new CustomerSubTypeRVT(parcustomerSubType.getCode(),
                                  parcustomerSubType.getDecode(IlSession.getSession().getLocale()));
  }

  public static CustomerTypeRVT CustomerTypeToCustomerTypeRVT(CustomerTypeTP.CustomerType parcustomerType) {
    if (parcustomerType == null)
      return null;
    return new CustomerTypeRVT(parcustomerType.getCode(),
                               parcustomerType.getDecode(IlSession.getSession().getLocale()));
  }

  /**
   * Builds five equality filters for the referenced assigned product search: parent component id,
   * customer id as the subscription group, catalog relation id, catalog relation version and the
   * parent's installation address. The version is passed as a decimal string, so version 3 becomes
   * "3". All filter values come from the display component and the item, which must expose those
   * references.
   */
  public static void searchItems(DispAssociatedComponent disp, ApItem apItem) throws DataStoreException {
    SelectionCriteria selCriteria = new SelectionCriteria();
    CihFilterInfo[] cihFilerInfo = new CihFilterInfo[5];
    cihFilerInfo[0] = new CihFilterInfo();
    cihFilerInfo[0].setFilterField("AssignedProductID");
    cihFilerInfo[0].setFilterOpCode(CihStringOperator.EQUAL.getOpCode());
    cihFilerInfo[0].setFilterValueList(new String[] { disp.getPARENT_COMPONENTVal().getAPId() });
    cihFilerInfo[1] = new CihFilterInfo();
    cihFilerInfo[1].setFilterField("SubscriptionGroupID");
    cihFilerInfo[1].setFilterOpCode(CihStringOperator.EQUAL.getOpCode());
    cihFilerInfo[1].setFilterValueList(new String[] { apItem.getCustomerIdVal() });

    cihFilerInfo[2] = new CihFilterInfo();
    cihFilerInfo[2].setFilterField("CatalogReferenceRelationID");
    cihFilerInfo[2].setFilterOpCode(CihStringOperator.EQUAL.getOpCode());
    cihFilerInfo[2].setFilterValueList(new String[] { disp.getCATALOG_RELATIONVal().getRelationIdVal() });

    cihFilerInfo[3] = new CihFilterInfo();
    cihFilerInfo[3].setFilterField("CatalogReferenceRelationVersion");
    cihFilerInfo[3].setFilterOpCode(CihStringOperator.EQUAL.getOpCode());
    cihFilerInfo[3].setFilterValueList(new String[] { Integer.toString(disp.getCATALOG_RELATIONVal().getVersionIdVal()) });

    cihFilerInfo[4] = new CihFilterInfo();
    cihFilerInfo[4].setFilterField("MainInstallationAddressID");
    cihFilerInfo[4].setFilterOpCode(CihStringOperator.EQUAL.getOpCode());
    cihFilerInfo[4].setFilterValueList(new String[] { disp.getPARENT_COMPONENTVal().getInstallationAddressIdVal() });

    selCriteria.setFilterCriteria(cihFilerInfo);
    SearchReferencedAssignedProductService searchRefAPService =
      (SearchReferencedAssignedProductService)Factory.CreateAnon(SearchReferencedAssignedProductService.class);
    searchRefAPService.setSelectionCriteria(selCriteria);
    searchRefAPService.setSearchInfo(new SearchInfo());
    PaginationInfo paginationInfo = new PaginationInfo();
    // The search result list is capped at the application's configured maximum record count for
    // search utilities.
    paginationInfo.setMaxListSize(AppInitializer.getSearchUtilityMaxRecordsLimit());
    searchRefAPService.setPaginationInfo(paginationInfo);
    // A service failure is not rethrown. The CihBaseException is wrapped in an IlMessage with code
    // 3009 and pushed on the session message stack, so callers see the error only through that
    // stack.
    try {
      CihICSHandler.executeStatefulService(searchRefAPService);
    } catch (CihBaseException cex) {
      IlMessage msg = new IlMessage(3009, cex, true);
      IlSession.getSession().getMessageStack().push(msg);
    }
  }

  /**
   * Sums the deposit totals of all order action charge distributions and sets them on the SDO.
   *
   * @param charges4Distribution charge distributions by order action
   * @param sdo                  the distribution SDO to update
   */
  private static void mapDepositTotalsToSDO(HashMap<String, OrderActionChargesDistribution> charges4Distribution,
                                            DistributionSDO sdo) {

    // Each distribution must be the implementation type for the cast, and those without deposit
    // totals are skipped. For two order actions whose total deposits are 10 and 5, the SDO gets
    // 15, and the tax and total-with-tax figures are added up the same way.
    DepositTotals currDepositTotals = null;
    DepositTotals finalDepositTotals = new DepositTotals();

    Iterator it = charges4Distribution.values().iterator();
    while (it.hasNext()) {
      OrderActionChargesDistribution oacd =
        (OrderActionChargesDistribution)it.next();

      currDepositTotals =
          ((OrderActionChargesDistributionImpl)oacd).getDepositTotals();
      if (currDepositTotals != null) {
        finalDepositTotals.setTotalDepositX9(finalDepositTotals.getTotalDepositX9() +
                                             currDepositTotals.getTotalDepositX9());
        finalDepositTotals.setTaxTotalDepositX9(finalDepositTotals.getTaxTotalDepositX9() +
                                                currDepositTotals.getTaxTotalDepositX9());
        finalDepositTotals.setTotalAndTaxDepositX9(finalDepositTotals.getTotalAndTaxDepositX9() +
                                                   currDepositTotals.getTotalAndTaxDepositX9());
      } //end of if currDepositTotals != null
    } //end of while it.hasNext()

    sdo.setDepositTotalsX9(finalDepositTotals);
  } //end of mapDepositTotalsToSDO function

  public static void mapDistribtuionActivity2SDO(DistributePayments activity,
                                                 DistributionSDO sdo) {

    _log.debug("===> Enter CihOrderingActivitiesFilterImpl --> mapDistribtuionActivity2SDO()");
    // Payment means are set first, and then the order action distributions are built from the
    // activity's charge map. The deposit totals and the distribution array both come from that
    // same map.
    setPayMeansOnSDO(activity, sdo);
    HashMap<String, OrderActionChargesDistribution> charges4Distribution =
      activity.getCharges4Distribution();


    OrderActionDistribution[] orderActionDistributionArr =
      DistributionMapper.getInstance().createOrderActionDistributionArray(charges4Distribution);
    mapDepositTotalsToSDO(charges4Distribution, sdo);
    sdo.setOrderActionsDistribution(orderActionDistributionArr);

    CihOrderingActivitiesFilterHelper.getInstance().updateAdditionalInfoActivity2SDO(activity,
                                                                                     sdo);

    // Only the first order action's customer id is read, and only for the exit log, so the list
    // must hold at least one order action.
    String customerID =
      activity.getOrderActions4Distribution().get(0).getcustomerId();
    // get relevant information from the core activity
    boolean isSpecialUser =
      ActivityServicesImpl.isSpecialRole("AuthUserImmediatePM");
    sdo.setSpecialUserIndicatorX9(isSpecialUser);
    // The advance RC month count is written to the SDO as a string. It also drives the
    // immediate-charge totals and the Yes/No flags on recurring charges set below.
    int numRC = CreditEvaluationServicesBase.getInstance().getAdvanceRCMonths(activity.getOrderAction());
    int advanceRCMonths = 0;
    if (!Utils.isNullOrEmpty(String.valueOf(numRC))) {
      try {
        advanceRCMonths = numRC;
      } catch (NumberFormatException e) {
        _log.error("CihOrderingActivitiesFilterImpl::mapDistribtuionActivity2SDO() - value returned from CreditEvaluationServicesBase.getInstance().getAdvanceRCMonths is " +
                   numRC);
        IlMessage msg = new IlMessage(3009, e, true);
        IlSession.getSession().getMessageStack().push(msg);
      }
    }
    sdo.setNumberOfMonthsX9(String.valueOf(advanceRCMonths));
    // Immediate charge totals are added up on the SDO from every active price plan of every order
    // action. The recurring charges in the distribution array are then flagged, which needs the
    // array built above.
    setImmediateChargesOnSDO(sdo,
                             activity.getOrderActions4Distribution());
    setImmediatePaymentOnRC(orderActionDistributionArr,
                            advanceRCMonths);

    // Each distribution is matched to its order action by comparing the OMS master id of its
    // header with the order unit id. A match copies the order action's RC-payment-done flag onto
    // the distribution. mapDistribtuionSDO2Activity later reads this flag back through
    // getOADistByID.
    for (OrderActionDistribution oad : orderActionDistributionArr) {
      for (OmOrderAction oai : activity.getOrderActions4Distribution()) {
        if (EntityIDBaseAssist.getOMSMasterId(oad.getOrderActionHeader().getOrderActionID()).equals(oai.getOrderUnitIdVal())) {
          oad.setIsRCPaymentDoneX9(getIsRCPaymentDone(oai));

        }
      }
    }


    String salesChannel = activity.getOrderAction().getSalesChannelVal();
    // in case the order action has no sales channel, the session's sales channel is used
    if (salesChannel == null)
      salesChannel = IlSession.getSession().getSalesChannel();

    // For the dealer channel, matched ignoring case, only a debug log of the order's dealer code
    // is written. The chosen sales channel is then passed to the helper that sets the payment
    // indicators.
    if (SalesChannelTP.DL.getCode().equalsIgnoreCase(salesChannel)) {
      _log.debug("===> CihOrderingActivitiesFilterImpl --> mapDistribtuionActivity2SDO():DealerCode set to -" +
                 activity.getOrderAction().getorder().getdealerCodeVal());
    }

    CihOrderingActivitiesFilterHelper.getInstance().setPaymentIndicators(activity,
                                                                         sdo, salesChannel);


    String isFirstLoadString =
      BillingHooksHelper.getInstance().getIsFirstQuotation(activity.getOrderAction());
    // The first-load flag is true only for exactly "Y"; null or any other value gives false.
    sdo.setIsFirstNCDLoadX9("Y".equals(isFirstLoadString));
    _log.debug("<=== Exit  CihOrderingActivitiesFilterImpl --> mapDistribtuionActivity2SDO()" +
               " advanceRCMonths = " + advanceRCMonths + ", customerId = " +
               customerID);
  }

  /**
   * Reads the order action's dynamic attribute for RC payment done. A missing attribute or a null
   * value gives "N". A null order action gives null after an error log, not "N". The action must
   * be the implementation type for the cast.
   */
  public static String getIsRCPaymentDone(OmOrderAction iOrderAction) {
    String isPayDone = "N";
    OmOrderActionImpl oaimpl = (OmOrderActionImpl)iOrderAction;
    if (oaimpl == null) {
      _log.error(" iOrderAction is null");
      return null;
    }
    DynOrderingAtr isPayDoneAtr =
      oaimpl.getDynAtrByName(OmDYNAtrNameImplTP.IS_RC_PAY_DONE);
    if (isPayDoneAtr != null) {
      isPayDone = isPayDoneAtr.getDynAtrValAsString();
    }

    if (isPayDone == null) {
      isPayDone = "N";
    }
    return isPayDone;
  }

  /**
   * Looks up the order's payment details by trying three primary keys in a fixed order, each made
   * of the order id, "__" and a suffix, and uses the first one found. For order 42 the keys are
   * "42__WLSM", then "42__WRLN", then "42__PRDS". When none exists, the SDO's payment and delivery
   * methods are left unchanged.
   */
  protected static void setPayMeansOnSDO(DistributePayments activity,
                                         DistributionSDO sdo) {
    String orderId = activity.getOrderIdVal();
    String customerId = activity.getOrderAction().getCustomerIdVal();
    String baId = null;
    MlCustomerPHDImpl customer =
      (MlCustomerPHDImpl)MlCustomer.GetCustomerByCustomerId(customerId);
    Long accountId = null;
    try {
      // The customer's account id is read. When it is null or empty, the customer info interface
      // is called on the customer and the id is read again. The customer lookup must return the
      // PHD implementation type for the cast above.
      baId = customer.getCustomerAccountID();
      if (Utils.isNullOrEmpty(baId)) {
        MlCustomerPHD.callGetCustomerInfoInterface(customer);
        baId = customer.getCustomerAccountID();
      }
      String pk = orderId + "__" + "WLSM";
      PaymentDetail immediatePaymentDetails =
        (PaymentDetail)PaymentDetail.find(pk);
      if (immediatePaymentDetails == null) {
        pk = orderId + "__" + "WRLN";
        immediatePaymentDetails = (PaymentDetail)PaymentDetail.find(pk);
      }
      if (immediatePaymentDetails == null) {
        pk = orderId + "__" + "PRDS";
        immediatePaymentDetails = (PaymentDetail)PaymentDetail.find(pk);
      }
      if (immediatePaymentDetails != null) {
        sdo.setPaymentDeliveryMethodX9(immediatePaymentDetails.getPAYMENTMETHOD());
        sdo.setPaymentDeliveryMethodCourierX9(immediatePaymentDetails.getPAYMENTDELIVERYMETHOD());
      }
    } catch (NumberFormatException e) {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
    }

  }

  /**
   * Returns null, with an error log, when the server output is null. Otherwise it copies the order
   * actions and the questionnaire id, and copies each validation question with its options into
   * new service objects at the same array index.
   */
  public static EvidenteOutput handleEvidenteServerOutputToSdoOutput(mellano.oms.cust.osact.general.EvidenteOutput parEvidenteOutput) {
    if (_log.canLogDebug())
      _log.debug("===> Enter CihOrderingActivitiesFilterImpl --> handleEvidenteServerOutputToSdoOutput()");
    EvidenteOutput sdoOutput = null;
    if (parEvidenteOutput != null) {
      String evidenteRequiredOrderActions =
        parEvidenteOutput.getEvidenteOrderActions();
      sdoOutput = new EvidenteOutput();
      sdoOutput.setEvidenteOrderActionsX9(evidenteRequiredOrderActions);
      sdoOutput.setQuestionnaireIDX9(parEvidenteOutput.getQuestionnaireID());
      EvidenteInfo[] serverInfos =
        parEvidenteOutput.getValidationQuestions();
      // A null question array leaves the validation questions unset on the SDO. Null question
      // entries are skipped, so their slots stay null. A question is placed in the result only
      // when its options array is non-null, and a null option leaves its own slot null, so option
      // positions match the server's.
      if (serverInfos != null) {
        com.mellano.cih.services.orderingactivities.lib.EvidenteInfo[] sdoInfos =
          new com.mellano.cih.services.orderingactivities.lib.EvidenteInfo[serverInfos.length];
        for (int i = 0; i < serverInfos.length; i++) {
          EvidenteInfo serverInfo = serverInfos[i];
          if (serverInfo == null)
            continue;
          Question sdoQuestion = new Question();
          sdoQuestion.setMQuestionX9(serverInfo.getQuestion().getValue());
          sdoQuestion.setMQuestionIDX9(serverInfo.getQuestion().getQuestionID());

          Option[] serverOptions = serverInfo.getOptions();
          if (serverOptions != null) {
            com.mellano.cih.services.orderingactivities.lib.Option[] sdoOptions =
              new com.mellano.cih.services.orderingactivities.lib.Option[serverOptions.length];
            for (int j = 0; j < serverOptions.length; j++) {
              Option option = serverOptions[j];
              if (option == null)
                continue;
              sdoOptions[j] =
                  new com.mellano.cih.services.orderingactivities.lib.Option();
              sdoOptions[j].setMOptionX9(option.getOption());
              sdoOptions[j].setMIsSelectedX9(option.getIsSelected());
              sdoOptions[j].setMOptionIDX9(option.getOptionID());
            }
            sdoInfos[i] =
                new com.mellano.cih.services.orderingactivities.lib.EvidenteInfo();
            sdoInfos[i].setMOptionsX9(sdoOptions);
            sdoInfos[i].setMQuestionX9(sdoQuestion);
          }
        }
        sdoOutput.setValidationQuestionsX9(sdoInfos);
      } else {
        if (_log.canLogDebug())
          _log.debug("===> CihOrderingActivitiesFilterImpl --> handleEvidenteServerOutputToSdoOutput() No validation quesiton found in server data object - ");
      }


    } else {
      _log.error("===> CihOrderingActivitiesFilterImpl --> handleEvidenteServerOutputToSdoOutput() server EvidenteOutput is null");
    }
    if (_log.canLogDebug())
      _log.debug("<=== Exit CihOrderingActivitiesFilterImpl --> handleEvidenteServerOutputToSdoOutput()");
    return sdoOutput;

  }

  /**
   * Sets the immediate-payment-required text on every recurring charge of every quote customer
   * offer: "No" when advanceRCMonths is below 1 and "Yes" otherwise, so 0 gives "No" and 2 gives
   * "Yes". Pricing references without a quote offer, or with a null or empty charge list, are
   * skipped, as are null charges. The pricing distribution arrays must be non-null.
   */
  private static void setImmediatePaymentOnRC(OrderActionDistribution[] orderActionDistributionArr,
                                              int advanceRCMonths) {
    _log.debug("===> Enter CihOrderingActivitiesFilterImpl ==>  setAdvanceRCOnQuoteCustomerOffer");
    for (OrderActionDistribution oad : orderActionDistributionArr) {
      ImplementedPricingReference[] imppArr = oad.getPricingDistribution();
      for (ImplementedPricingReference impp : imppArr) {
        if (impp.getQuoteCustomerOffer() != null &&
            impp.getQuoteCustomerOffer().getRecurringChargeList() != null &&
            impp.getQuoteCustomerOffer().getRecurringChargeList().length !=
            0) {
          for (int i = 0;
               i < impp.getQuoteCustomerOffer().getRecurringChargeList().length;
               i++) {
            ExternalRecord recurringCharge =
              impp.getQuoteCustomerOffer().getRecurringChargeList()[i];
            if (null != recurringCharge) {
              if (advanceRCMonths < 1) {
                recurringCharge.setImmediatePaymentRequiredX2("No");
                _log.debug("===> Enter CihOrderingActivitiesFilterImpl ==>  setAdvanceRCOnQuoteCustomerOffer : RC immediate payment set to no");
              } else {
                recurringCharge.setImmediatePaymentRequiredX2("Yes");
                _log.debug("===> Enter CihOrderingActivitiesFilterImpl ==>  setAdvanceRCOnQuoteCustomerOffer : RC immediate payment set to yes");
              }
            }
          }
        }
      }
    }
    _log.debug("===> Exit CihOrderingActivitiesFilterImpl ==>  setAdvanceRCOnQuoteCustomerOffer");
  }

  /**
   * Records a "Y" or "N" entry for each charge info of the items related to each pricing
   * reference. The key is the AP id and version joined with an underscore, so AP id 123 with
   * version 2 gives "123_2". The billing distribution for a pricing reference is found in the
   * order action's immediate-payment map by the master id of its catalog pricing id. A null or
   * empty pricing array writes nothing.
   */
  private static void updatePriceDistributionCharges(OrderActionChargesDistribution oacd,
                                                     ImplementedPricingReference[] ppArr,
                                                     Map attrbutesToSave,
                                                     DistributionSDO sdo) {
    _log.debug("===> Enter CihOrderingActivitiesFilterImpl ==>  updatePriceDistributionCharges");
    BillingChargeDistribution bcd = null;
    Set chargeInfoSet = null;
    String salesChannel = IlSession.getSession().getsalesChannel();
    StringBuffer key = null;
    if (ppArr != null && ppArr.length != 0) {
      Map<String, BillingChargeDistributionPHD> ocsMap =
        ((OrderActionChargesDistributionPHD)oacd).getImmediatePaymentPPRelatedOCsMap();
      for (int i = 0; i < ppArr.length; i++) {
        ImplementedPricingReference implPP = ppArr[i];
        String cid =
          EntityIDBaseAssist.getOMSMasterId(implPP.getCatalogPricing().getCatalogPricingID());
        bcd = ocsMap.get(cid);

        List<? extends ApItem> relatedItemsList = bcd.getRelatedItems();

        for (ApItem apItem : relatedItemsList) {
          chargeInfoSet = apItem.getChargeInfos();
          if (chargeInfoSet != null) {
            ApChargeInfoImpl apChargeInfo = null;
            for (Object chargeInfo : chargeInfoSet) {
              apChargeInfo = (ApChargeInfoImpl)chargeInfo;
              key =
                  new StringBuffer(apChargeInfo.getAPIdVal()).append("_").append(apChargeInfo.getVersionIdVal());
              // For a one-time charge, the self-service adjustment runs first. The entry is then
              // "Y" only when the pricing reference's channel marks immediate payment as done and
              // the charge's required flag is not "V"; a channel marked done with flag "V" gives
              // "N".
              if (ChargeTypeTP.OC.getCode().equals(apChargeInfo.getchargeType().getCode())) {
                ImplementedDistributionChannel impDC =
                  implPP.getDistributionChannel();
                updateImmediatePaymentDoneForSelfService(impDC,
                                                         apChargeInfo,
                                                         salesChannel);

                if (implPP.getDistributionChannel().isImmediatePaymentDoneX1() &&
                    !"V".equals(apChargeInfo.getm_immediatePaymentRequired()))
                  attrbutesToSave.put(key.toString(), "Y");


                else
                  attrbutesToSave.put(key.toString(), "N");

              } else if (ChargeTypeTP.RC.getCode().equals(apChargeInfo.getchargeType().getCode())) {
                // For a recurring charge, the entry is "Y" only when the pricing reference pays at
                // least one month in advance and the matching order action distribution carries
                // "Y" for RC payment done. If no distribution matches the charge's order action
                // id, no entry is written for the key.
                OrderActionDistribution oaDist =
                  getOADistByID(sdo, apChargeInfo.getOrderActionIdVal());
                if (oaDist != null) {
                  if (implPP.getRcMonthsInAdvanceX9() > 0 &&
                      "Y".equals(oaDist.getIsRCPaymentDoneX9()))
                    attrbutesToSave.put(key.toString(), "Y");
                  else
                    attrbutesToSave.put(key.toString(), "N");

                }

              } else {
                //All other charge types are set to "N".
                attrbutesToSave.put(key.toString(), "N");
              }
            }
          }
        }
      }
    }
    _log.debug("<=== Exit CihOrderingActivitiesFilterImpl ==>  updatePriceDistributionCharges");
  }

  /**
   * Searches the SDO's distributions in order, comparing each header's OMS master id with the
   * given id. The first match wins, and null means none matched. The SDO's distribution array must
   * be set.
   */
  private static OrderActionDistribution getOADistByID(DistributionSDO sdo,
                                                       String oaID) {
    OrderActionDistribution oaDistObj = null;
    OrderActionDistribution[] oaDistArr =
      sdo.getOrderActionsDistribution();
    int len = oaDistArr.length;
    for (int i = 0; i < len; i++) {
      Object oaDist = oaDistArr[i];
      oaDistObj = (OrderActionDistribution)oaDist;
      if (EntityIDBaseAssist.getOMSMasterId(oaDistObj.getOrderActionHeader().getOrderActionID()).equals(oaID))
        return oaDistObj;
    }
    return null;
  }


  /**
   * Writes "Y" or "N" for every charge info of every item related to the order action's full
   * one-time charge distribution, using the same AP-id-and-version key as the price plan charges.
   * The value follows the immediate-payment-done flag of the distribution's non-price-plan
   * one-time channel, read after the self-service adjustment. A null billing distribution writes
   * nothing and only logs.
   */
  private static void updateOneTimeDistributionCharges(OrderActionChargesDistribution oacd,
                                                       OrderActionDistribution oaDist,
                                                       Map attrbutesToSave) {
    _log.debug("===> Enter CihOrderingActivitiesFilterImpl ==>  updateOneTimeDistributionCharges");
    BillingChargeDistribution bcd = null;
    Set chargeInfoSet = null;
    StringBuffer key = null;
    bcd = oacd.getAllOCs();
    String salesChannel = IlSession.getSession().getsalesChannel();
    if (bcd != null) {
      NonPricePlanOneTimeCharges nppOC =
        oaDist.getOneTimeChargeDistribution();
      List<? extends ApItem> relatedItemsList = bcd.getRelatedItems();
      for (ApItem apItem : relatedItemsList) {
        chargeInfoSet = apItem.getChargeInfos();
        if (chargeInfoSet != null) {
          ApChargeInfoImpl apChargeInfo = null;
          for (Object chargeInfo : chargeInfoSet) {
            apChargeInfo = (ApChargeInfoImpl)chargeInfo;
            // The same channel object is adjusted for each charge info in turn, so under
            // self-service its flag reflects the charge just processed at the moment that charge's
            // entry is written.
            ImplementedDistributionChannel impDC =
              nppOC.getDistributionChannel();
            updateImmediatePaymentDoneForSelfService(impDC, apChargeInfo,
                                                     salesChannel);
            key =
                new StringBuffer(apChargeInfo.getAPIdVal()).append("_").append(apChargeInfo.getVersionIdVal());
            if (nppOC.getDistributionChannel().getImmediatePaymentDoneX1())
              attrbutesToSave.put(key.toString(), "Y");

            else
              attrbutesToSave.put(key.toString(), "N");
          }
        }
      }
    } else
      _log.debug("BillingChargeDistribution -> bcd is null");
    _log.debug("<=== Exit CihOrderingActivitiesFilterImpl ==>  updateOneTimeDistributionCharges");
  }

  /**
   * Acts only when the sales channel code equals the self-service behavior code. The channel's
   * immediate-payment-done flag is then set true when the charge's required flag is exactly "Y"
   * and false otherwise. For other sales channels the flag is left as received.
   */
  private static void updateImmediatePaymentDoneForSelfService(ImplementedDistributionChannel implDC,
                                                               ApChargeInfoImpl apChargeInfo,
                                                               String salesChannel) {
    if (SalesChannelBehaviorImplTP.SelfServiceBehavior.getCode().equals(salesChannel)) {

      if ("Y".equals(apChargeInfo.getm_immediatePaymentRequired()))
        implDC.setImmediatePaymentDoneX1(true);
      else
        implDC.setImmediatePaymentDoneX1(false);
    }
  }

  /**
   * Runs the base filter's mapping first, then builds one attribute map for the activity. The map
   * holds two kinds of entries. Under each order action master id it keeps a map of the immediate
   * payment fields, and under each AP-id-and-version key it keeps a "Y" or "N" payment flag. Each
   * order action distribution must have a matching charge distribution in the activity's map.
   */
  public static void mapDistribtuionSDO2Activity(DistributionSDO sdo,
                                                 DistributePayments activity) {
    _log.debug("===> Enter CihOrderingActivitiesFilterImpl ==>  mapDistribtuionSDO2Activity");
    CihOrderingActivitiesFilter.mapDistribtuionSDO2Activity(sdo, activity);
    String paymentMethod = sdo.getPaymentDeliveryMethodX9();
    String deliveryMethod =
      sdo.getPaymentDeliveryMethodCourierX9();
    DistributePaymentsImpl activityImpl =
      (DistributePaymentsImpl)activity;
    OrderActionDistribution[] oaDistributionArr =
      sdo.getOrderActionsDistribution();
    ImplementedPricingReference[] ppArr = null;
    Map attrbutesToSave = new HashMap();
    for (OrderActionDistribution oaDist : oaDistributionArr) {
      ppArr = oaDist.getPricingDistribution();
      OrderActionID orderActionIDObj =
        oaDist.getOrderActionHeader().getOrderActionID();
      String oaID =
        EntityIDBaseAssist.getOMSMasterId(orderActionIDObj);
      String accountId = oaDist.getImmediatePaymentAccountIDX1();
      String key = oaID;
      double amount = oaDist.getImmediatePaymentAmountX1();
      // Only the first distribution seen for an order action id stores its payment fields; a later
      // one with the same id leaves them unchanged. A NaN amount is left out, so "AMOUNT" is
      // absent rather than "NaN", while 25.5 is stored as "25.5".
      if (!attrbutesToSave.containsKey(key)) {
        Map<String, String> paymentMap = new HashMap<String, String>();
        paymentMap.put("FAID", accountId);
        paymentMap.put("PAYMENTDELIVERYMETHOD", deliveryMethod);
        paymentMap.put("PAYMENT_METHOD", paymentMethod);
        if (!Double.isNaN(amount))
          paymentMap.put("AMOUNT", String.valueOf(amount));
        attrbutesToSave.put(key, paymentMap);
      }
      OrderActionChargesDistribution oacd =
        (OrderActionChargesDistribution)activity.getCharges4Distribution().get(oaID);

      CreditEvaluationServicesBase.getInstance().getAdvanceRCMonths(oacd.getOrderAction());

      // Price plan charges are processed before one-time charges, so a key written by both ends
      // with the one-time value. The helper then adds its own entries to the same map.
      updatePriceDistributionCharges(oacd, ppArr, attrbutesToSave, sdo);

      updateOneTimeDistributionCharges(oacd, oaDist, attrbutesToSave);
      CihOrderingActivitiesFilterHelper.getInstance().updateAdditionalInfoSDO2Activity(oacd,
                                                                                       oaDist,
                                                                                       attrbutesToSave);

    }


    // Payment infos are saved into the same map only when the SDO has at least one. The finished
    // map is then set on the activity as a whole.
    PaymentInfo[] paymentInfos = sdo.getPaymentInfoArrayX9();

    if (paymentInfos != null && paymentInfos.length > 0)
      CihOrderingActivitiesFilterHelper.getInstance().savePaymentInfo(paymentInfos,
                                                                      attrbutesToSave);

    activityImpl.setAttrbutesToSave(attrbutesToSave);
    _log.debug("<=== Exit CihOrderingActivitiesFilterImpl ==>  mapDistribtuionSDO2Activity");
  }

  /**
   * Walks every active price plan of every order action and adds its immediate charges to the
   * SDO's totals, so totals already on the SDO are added to, not replaced.
   */
  public static void setImmediateChargesOnSDO(DistributionSDO sdo,
                                              List<OmOrderAction> orderActions) {
    List pricePlans = null;
    Iterator pricePlanIter = null;
    for (OmOrderAction action : orderActions) {
      pricePlans =
          action.getAPITEM_RELVal().getAllPricePlans(APStatusTP.AC);
      pricePlanIter = pricePlans.iterator();
      while (pricePlanIter.hasNext()) {

        updatePricePlanOnSDO(sdo, (ApPricePlan)pricePlanIter.next(),
                             action);
      }
    }
  }

  /**
   * Takes the price plan's charge infos together with the order action main item's charge infos,
   * copied into one list. A charge counts when the order is on its first quotation ("Y") and the
   * charge requires immediate payment ("Y"), or when the charge is marked as paid ("Y"). Counted
   * charges update the SDO's tax total and total using their advance month count; a count of zero
   * or less adds nothing.
   */
  private static void updatePricePlanOnSDO(DistributionSDO sdo,
                                           ApPricePlan pricePlan,
                                           OmOrderAction action) {

    Iterator chargeInfoIter = null;
    List taxInfoList = null;
    ApChargeInfoImpl chargeInfoImpl = null;
    String isFirstQuotation =
      BillingHooksHelper.getInstance().getIsFirstQuotation(action);
    ListSet chargeInfoes = pricePlan.getChargeInfos();

    // The copy keeps the price plan's own charge set unchanged when the main item's charges are
    // appended for this pass.
    List<ApChargeInfo> chargeInfos =
      new ArrayList<ApChargeInfo>(chargeInfoes);
    chargeInfos.addAll(action.getAPITEM_RELVal().getMainItem().getChargeInfos());
    chargeInfoIter = chargeInfos.iterator();
    while (chargeInfoIter.hasNext()) {

      chargeInfoImpl =
          (ApChargeInfoImpl)chargeInfoIter.next();
      if (("Y".equals(isFirstQuotation) &&
           ("Y".equals(chargeInfoImpl.getm_immediatePaymentRequired()))) ||
          ("Y".equals(chargeInfoImpl.getm_paymentdone()))) {

        taxInfoList = chargeInfoImpl.getAllTaxes();
        int advanceNumberOfMonths =
          getNumberOfMonths(chargeInfoImpl, action);
        if (advanceNumberOfMonths > 0) {
          sdo.setTaxTotalICX9(sdo.getTaxTotalICX9() +

                              getTaxInAdvanceIC(advanceNumberOfMonths,
                                                taxInfoList));
          sdo.setTotalICX9(sdo.getTaxTotalICX9() + sdo.getTotalICX9() +

                           getInAdvanceIC(advanceNumberOfMonths,
                                          chargeInfoImpl));
        }
      }
    }
  }

  /**
   * A non-recurring charge counts as one month, and a recurring charge uses the order action's
   * advance RC month count. With 3 advance months, a recurring charge counts three times and a
   * one-time charge counts once.
   */
  private static int getNumberOfMonths(ApChargeInfoImpl ci,
                                       OmOrderAction orderAction) {
    int advanceNumberOfMonths = 1;
    if (ci.getchargeType().getCode().equals(ChargeCodeTypeTP.Recurring.getCode())) {
      advanceNumberOfMonths =
          CreditEvaluationServicesBase.getInstance().getAdvanceRCMonths(orderAction);
    }

    return advanceNumberOfMonths;
  }


  /**
   * Returns price times months, so a charge with an actual price of 20.0 over 3 months gives 60.0.
   */
  private static double getInAdvanceIC(int advanceNumberOfMonths,
                                       ApChargeInfoImpl ci) {
    return ci.getactualPrice() * advanceNumberOfMonths;

  }

  /**
   * Sums each tax amount times the months and skips null entries. Taxes of 1.5 and 0.5 over 3
   * months give 6.0, and an empty list gives 0.0.
   */
  private static double getTaxInAdvanceIC(int advanceNumberOfMonths,
                                          List taxInfoList) {
    double tmpTaxTotalIC = 0.0;
    ApTaxInfo taxInfo = null;
    for (int i = 0; i < taxInfoList.size(); i++) {
      taxInfo =
          (ApTaxInfo)taxInfoList.get(i);
      if (taxInfo != null) {
        tmpTaxTotalIC =
            tmpTaxTotalIC + taxInfo.getTaxAmountVal() * advanceNumberOfMonths;
      }
    }
    return tmpTaxTotalIC;

  }

  public static void notifyESBRequestToNotifyESBServiceInterfaceNotifyESBInputs(NotifyESBRequest notifyESBRequest,
                                                                                NotifyESBServiceInterfaceNotifyESBInputs notifyESBServiceInterfaceNotifyESBInputs) {
  }


  /**
   * Stores customer eligibility data in the session only when the session has none yet and the SDO
   * carries customer type, subtype and business type, each stored as its code string. Existing
   * eligibility data is never overwritten here. The selected offers are mapped onto the activity
   * in every case.
   */
  public static void soapSDO2Activity(OffersAndProductsSDO parmyObj,
                                      SelectOffersAndProducts objSelectOffersAndProductsImpl) throws InvalidUsageException {

    if ((((OmsSessionDataImpl)IlSession.getSession().getSessionData()).getCustomerEligibilityDataVal() ==
         null) &&
        (parmyObj.getCustomerTypeX9() != null) &&
        (parmyObj.getCustomerSubTypeX9() != null) &&
        (parmyObj.getCustomerBusinessTypeX9() != null)) {
      CustomerEligibilityData customerEligibilityData =
        new CustomerEligibilityData();
      customerEligibilityData.setCustomerType(parmyObj.getCustomerTypeX9().getValueAsString());
      customerEligibilityData.setCustomerSubType(parmyObj.getCustomerSubTypeX9().getValueAsString());
      customerEligibilityData.setCustomerBusinessType(parmyObj.getCustomerBusinessTypeX9().getValueAsString());
      ((OmsSessionDataImpl)IlSession.getSession().getSessionData()).setCustomerEligibilityDataVal(customerEligibilityData);
    }
    implementedOffers2SOAPActivity(parmyObj.getSelectedOffers(),
                                   objSelectOffersAndProductsImpl);
  }

  /**
   * A null request leaves the target untouched. Customer and affiliate parts are copied only when
   * present, so a missing part leaves the target's value as it was. Dealer and user ids are always
   * copied from a non-null request.
   */
  public static void handleEvidenteInnerServiceToHandleEvidenteCheckConsumer(HandleEvidenteInnerServiceRequest parmyObj,
                                                                             HandleEvidenteCheckRequest objHandleEvidenteCheckRequest) {

    if (_log.canLogDebug())
      _log.debug("===> Enter CihOrderingActivitiesFilterImpl ==> handleEvidenteInnerServiceToHandleEvidenteCheckConsumer() - " +
                 parmyObj);
    if (parmyObj != null) {
      if (parmyObj.getCustomer() != null) {
        HandleEvidentCustomer customerInfo =
          new HandleEvidentCustomer();

        customerInfo.setFirstName(parmyObj.getCustomer().getFirstName());
        customerInfo.setLastName(parmyObj.getCustomer().getLastName());
        customerInfo.setID(parmyObj.getCustomer().getID());
        customerInfo.setTypeOfID(parmyObj.getCustomer().getTypeOfID());
        objHandleEvidenteCheckRequest.setCustomer(customerInfo);
      }
      if (parmyObj.getAffiliateInformation() != null) {
        HandleEvidentAffiliateInformation affiliateInfo =
          new HandleEvidentAffiliateInformation();
        affiliateInfo.setAffiliateInfo(parmyObj.getAffiliateInformation().getAffiliate());
        affiliateInfo.setMarketInfo(parmyObj.getAffiliateInformation().getMarket());
        objHandleEvidenteCheckRequest.setAffiliateInformation(affiliateInfo);
      }
      objHandleEvidenteCheckRequest.setDealerId(parmyObj.getDealerID());
      objHandleEvidenteCheckRequest.setUserId(parmyObj.getUserID());
    }

    if (_log.canLogDebug())
      _log.debug("===> Exit CihOrderingActivitiesFilterImpl ==> handleEvidenteInnerServiceToHandleEvidenteCheckConsumer()");
  }

  public static void handleEvidenteCheckConsumerResponseToHandleEvidenteInnerResponse(HandleEvidenteCheckResponse parmyObj,
                                                                                      HandleEvidenteInnerServiceResponse objHandleEvidenteInnerServiceResponse) {

    if (_log.canLogDebug())
      _log.debug("===> Enter CihOrderingActivitiesFilterImpl ==> handleEvidenteCheckConsumerResponseToHandleEvidenteInnerResponse()");
    // A null response leaves the target unchanged. A null or empty question array sets the
    // target's questions to null.
    if (parmyObj != null) {

      objHandleEvidenteInnerServiceResponse.setQuestionnaireID(parmyObj.getQuestionnaireID());
      HandleEvidentCreditCheckQuestions[] evidenteCCQuesInfos =
        parmyObj.getCreditCheckQuestions();
      HandleEvidenteInnerCreditCheckQuestions[] creditCheckQuestions =
        null;
      if (evidenteCCQuesInfos != null &&
          evidenteCCQuesInfos.length > 0) {
        creditCheckQuestions =
            new HandleEvidenteInnerCreditCheckQuestions[evidenteCCQuesInfos.length];
        int creditCheckQuesCount = 0;
        // Null question entries are skipped without taking a slot, so later questions move forward
        // and the unused slots at the end stay null. Inputs q0, null, q2 give mapped q0, mapped
        // q2, null.
        for (HandleEvidentCreditCheckQuestions evidenteCCQuesInfo : evidenteCCQuesInfos) {

          if (evidenteCCQuesInfo != null) {
            HandleEvidenteInnerCreditCheckQuestions creditCheckQuestion =
              new HandleEvidenteInnerCreditCheckQuestions();
            // A question is copied only when it has question info, a question id and text that is
            // not blank after trimming. Otherwise an empty credit-check question object is still
            // added, with no question and no answers.
            if (evidenteCCQuesInfo.getQuestionInfo() != null &&
                evidenteCCQuesInfo.getQuestionInfo().getQuestionText() !=
                null &&
                evidenteCCQuesInfo.getQuestionInfo().getQuestionText().trim().length() >
                0 &&
                evidenteCCQuesInfo.getQuestionInfo().getQuestionID() !=
                null) {
              HandleEvidenteInnerCreditCheckQuestions.HandleEvidenteInnerQuestion question =
                creditCheckQuestion.new HandleEvidenteInnerQuestion();
              question.setQuestionText(evidenteCCQuesInfo.getQuestionInfo().getQuestionText());
              question.setQuestionID(evidenteCCQuesInfo.getQuestionInfo().getQuestionID());
              creditCheckQuestion.setQuestion(question);
              HandleEvidenteInnerCreditCheckQuestions.HandleEvidenteInnerAnswer[] answers =
                null;
              if (evidenteCCQuesInfo.getAnswerInfo() != null &&
                  evidenteCCQuesInfo.getAnswerInfo().length > 0) {

                answers =
                    new HandleEvidenteInnerCreditCheckQuestions.HandleEvidenteInnerAnswer[evidenteCCQuesInfo.getAnswerInfo().length];
                int answerIndex = 0;
                for (HandleEvidentCreditCheckQuestions.HandleEvidentAnswer answerInfo :
                     evidenteCCQuesInfo.getAnswerInfo()) {
                  // Every answer position gets an object, so answer indexes match the input. A
                  // null input answer yields an answer object with no text and no id.
                  HandleEvidenteInnerCreditCheckQuestions.HandleEvidenteInnerAnswer answer =
                    creditCheckQuestion.new HandleEvidenteInnerAnswer();
                  if (answerInfo != null) {
                    answer.setAnswerText(answerInfo.getAnswerText());
                    answer.setAnswerID(answerInfo.getAnswerID());
                  }
                  answers[answerIndex] = answer;
                  answerIndex++;
                }
              }
              creditCheckQuestion.setAnswer(answers);
            }
            creditCheckQuestions[creditCheckQuesCount] =
                creditCheckQuestion;
            creditCheckQuesCount++;
          }
        }
      }
      objHandleEvidenteInnerServiceResponse.setCreditCheckQuestions(creditCheckQuestions);
    }
    if (_log.canLogDebug())
      _log.debug("===> Exit CihOrderingActivitiesFilterImpl ==> handleEvidenteCheckConsumerResponseToHandleEvidenteInnerResponse()");
  }


  public static void portDocumentsSDO2objAttachDocumentsActivity(PortDocumentsSDO parmyObj,
                                                                 AttachDocumentsActivity objAttachDocumentsActivity) {
  }


  public static void attachDocumentsActivity2PortDocumentsSDO(AttachDocumentsActivity parmyObj,
                                                              PortDocumentsSDO objPortDocumentsSDO) {
  }


  /**
   * Create validation feedback.
   *
   * @param iRuleMsgs                          An input list of rule messages.
   * @return products  validation  feedback
   */
  public static ValidationFeedback createValidationFeedback(List<RuleMessage> iRuleMsgs) {
    // A null or empty list returns null after an info log, not an empty feedback object.
    if (Utils.isNullOrEmpty(iRuleMsgs)) {
      if (_log.canLogInfo())
        _log.info("CihOrderingActivitiesFilterImpl::createValidationFeedback: empty input");
      return null;
    }

    Message[] messages = new Message[iRuleMsgs.size()];
    ValidationFeedback feedback = new ValidationFeedback();
    int i = 0;
    // Get worst feedback status
    ErrorCode mostSevereSeverity =
      ProductConfigurationServices.getMostErrorSeverity(iRuleMsgs);
    // The status is the most severe error code among all messages, with its numeric value as the
    // code string and its toString as the decode. Each rule message is then mapped with the named
    // RuleMessage_Message mapping, one per rule message in input order.
    MessageSeverityRVT maxSeverity =
      new MessageSeverityRVT(String.valueOf(mostSevereSeverity.getValue()),
                             mostSevereSeverity.toString());

    // Map input Rule messages to Message service object arry
    for (RuleMessage ruleMsg : iRuleMsgs) {
      messages[i] = new Message();
      DataMapper.map(IlSession.getSession(), "RuleMessage_Message", ruleMsg,
                     messages[i]);
      i++;
    }

    // Create validation feedback object with calculated status and messages
    feedback.setStatus(maxSeverity);
    feedback.setMessages(messages);
    return feedback;
  }

  /**
   * Create Customer Info object from customer description
   *
   * @param npcActivity            input NPC activity
   * @return customer info object
   */
  public static CustomerInfo npcActivityToCustomerInfo(NegotiateProductConfigurationSyncImpl npcActivity) {
    // Looks up the customer of the activity's order action and, when found, copies account type,
    // billing subtype, identification number and id type into a new CustomerInfo. An unknown
    // customer gives null and an error log.
    CustomerInfo customerInfo = null;
    String custID = npcActivity.getOrderAction().getCustomerIdVal();
    final MlCustomerPHDImpl customer =
      (MlCustomerPHDImpl)MlCustomer.GetCustomerByCustomerId(custID);
    if (customer != null) {
      customerInfo = new CustomerInfo();

      customerInfo.setCustomerType(customer.getCustomerAccountTypeVal());
      customerInfo.setCustomerSubType(customer.getCustomerBillingSubTypeVal());
      customerInfo.setIdentificationNumberX9(customer.getMIdentificationNumber());
      customerInfo.setTypeOfIDX9(customer.getMTypeofID());
    } else {
      if (_log.canLogError())
        _log.error("CihOrderingActivitiesFilterImpl:npcActivityToCustomerInfo - Cannot find customer " +
                   custID);
    }
    return customerInfo;
  }


  /**
   * Map manual rerquest to handle activation response
   *
   * @param parmyObj the manual request; not read by this method
   * @param objHandleActivationResponseImpl the activation response to fill
   */
  public static void mapManualRequestToHandleActication(TestManualRequest parmyObj,
                                                        HandleActivationResponseImpl objHandleActivationResponseImpl) {
    // Every call reports a completed activation: status CS, the current date as the provisioning
    // date and the message "OK", whatever the request holds.
    objHandleActivationResponseImpl.setActivationStatus(ActivationStatusTP.CS);
    objHandleActivationResponseImpl.setProvisioningDate(DateTime.getDate());
    objHandleActivationResponseImpl.setActivationStatusMessage("OK");

  }
}
