/*
 * Builds static in-memory caches of equipment catalog components when the service is constructed,
 * then answers searches, lookups and sorts against them. The constructor walks the catalog. For
 * each component whose service type is EQMT, it validates the attributes that the equipment-type
 * filter names as criteria fields and stores a code map and a decode map that share the
 * component's CID. getComponentByCriteria gathers component lists from SpsComponentFilter
 * instances and narrows them one criterion at a time; getEquipmentsDecodeByCriteria then swaps the
 * surviving code maps for their decode maps by CID, and sortComponentsByFilter orders a list.
 * Domain lookups translate between stored codes and GUI decodes in the session language, or EN
 * when there is no session.
 */
package mellano.oms.cust.infra;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.management.ConfigurableCls;
import mellano.epi.management.ManagementException;
import mellano.epi.management.Registerable;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.params.IntegerHolder;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.domains.AbsSimTypeTP;
import mellano.oms.cust.infra.domains.dynamic.DynServiceTypeTPImpl;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ExternalSystemTypeTP;
import mellano.oms.infra.domains.LanguageCodeTP;
import mellano.oms.pc.DdsDynamicDomain;
import mellano.oms.pc.DdsValue;
import mellano.oms.pc.PcComponentDefinition;
import mellano.oms.pc.PcItemProperty;

import com.mellano.cih.common.core.CihFilterInfo;
import com.mellano.cih.common.core.CihSortInfo;
import com.mellano.cih.common.core.CihStringOperator;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.orderingactivities.lib.GetEquipmentListInput;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class InitializerEquipmentDetailsService extends ConfigurableCls
        implements InitializerEquipmentDetailsServiceMBean, Registerable {

    /**
     * Set only through register or setInstance, so getInstance returns null until one of them has
     * run.
     */
    private static InitializerEquipmentDetailsService mInstance;

    private static final Log LOG_CN = LogManagerFactory.get().find(InitializerEquipmentDetailsService.class);
    /**
     * The four lists are static and never cleared here, so every construction appends to the same
     * lists that all instances and callers share.
     */
    private static List<Map<String, Object>> mEquipmentList = new ArrayList<>();
    /**
     * Filled in step with mEquipmentList: each valid component adds its code map there and its
     * decode map here, both holding the same CID, which is how getEquipmentsDecodeByCriteria pairs
     * them.
     */
    private static List<Map<String, Object>> mEquipmentDecodeList = new ArrayList<>();
    private static List<Map<String, Object>> mSPSComponentMultiLineKitList = new ArrayList<>();
    private static List<Map<String, Object>> mSIMList = new ArrayList<>();

    public InitializerEquipmentDetailsService(HashMap initialSettings) throws ManagementException {
        super(initialSettings);

        // Collects messages from every component so they are written as one error log entry after
        // the whole catalog has been scanned, not once per component.
        StringBuilder logErrorMsgs = new StringBuilder("");
        if (LOG_CN.canLogDebug()) {
            LOG_CN.debug("===> Entering service InitializerEquipmentDetailsService");
        }
        ListSet allCatalogComponents = PcComponentDefinition.getAllObjects();
        Iterator itr = allCatalogComponents.iterator();
        while (itr.hasNext()) {

            PcComponentDefinition catalogComponent = (PcComponentDefinition) itr.next();
            // Compares by reference against the EQMT constant, so only components whose service
            // type is that very object are cached; all others are ignored.
            if (catalogComponent.getServiceType() == DynServiceTypeTPImpl.EQMT)
            { // Should check only for SPS
                // component with Service
                // type=EQMT
                this.addSpsComponentToListofAttributesMap(catalogComponent, logErrorMsgs);

            }

        }

        // Nothing is logged when every component validated, because helpers only append on failure
        // and only when error logging is enabled.
        if (logErrorMsgs.length() != 0) {
            if (LOG_CN.canLogError()) {
                LOG_CN.error(logErrorMsgs.toString());
            }
        }

        if (LOG_CN.canLogDebug()) {
            LOG_CN.debug("<=== Exiting service InitializerEquipmentDetailsService");
        }
    }

    /**
     * Publishes this instance for getInstance; construction alone does not.
     */
    public void register() throws ManagementException {
        setInstance(this);
    }

    public static void setInstance(InitializerEquipmentDetailsService initializerEquipmentDetailsService) {
        mInstance = initializerEquipmentDetailsService;
    }

    public static InitializerEquipmentDetailsService getInstance() {
        return mInstance;
    }

    /**
     * Returns the live static list rather than a copy, so a caller that changes it changes the
     * cache seen by getMultiLineKitByCategoryName.
     */
    public static List<Map<String, Object>> getSPSComponentMultiLineKitList() {
        return mSPSComponentMultiLineKitList;
    }

    /**
     * Returns the live static list of code maps searched by getEquipmentBySKU and getSIMBySKU.
     */
    public static List<Map<String, Object>> getmEquipmentList() {
        return mEquipmentList;
    }

    public static List<Map<String, Object>> getmSIMList() {
        return mSIMList;
    }

    /**
     * This function forms a Map/Hashtable containing attributename and their values
     * for a particular SPS Component
     *
     * @param catalogComponent
     * @param logErrorMsgs
     * @throws ManagementException
     */

    private void addSpsComponentToListofAttributesMap(PcComponentDefinition catalogComponent, StringBuilder logErrorMsgs)
            throws ManagementException {


        // The first map holds raw attribute codes used for matching; the second holds the GUI
        // decodes of the same attributes for display.
        Map<String, Object> spsComponentAttributesMap = new HashMap<String, Object>();
        Map<String, Object> spsComponentAttributesDecodeMap = new HashMap<String, Object>();

        // Validation writes into both maps as it goes, so after a false result they may be partly
        // filled; they are then simply dropped.
        boolean isValidEquipment = this.isSPSComponentValid(catalogComponent, spsComponentAttributesMap,
                spsComponentAttributesDecodeMap, logErrorMsgs);

        PcItemProperty productOfferingListAttr = catalogComponent.getPropertyByName("Product_offer_list");

        // fetch the Multiline Kit product if Multi Line Kit set
        if (productOfferingListAttr != null && productOfferingListAttr.getDefaultValueVal() != null) {

            Map<String, Object> spsComponentMultiLineKitAttributesMap = new HashMap<>();
            // Get the Equipment_Name, Equipment_Type and Product_offer_list value for the
            // sps component if set
            populatespsComponentMultiLineKitAttributesMap(catalogComponent, spsComponentMultiLineKitAttributesMap);
            mSPSComponentMultiLineKitList.add(spsComponentMultiLineKitAttributesMap);

        }

        if (isValidEquipment) {
            String equipmentType = (String) spsComponentAttributesMap.get("Equipment_Type");
            SpsComponentFilter spsFilter;
            try {
                // The type comes from the Equipment_Type entry that the criteria loop wrote into
                // the code map, not from the catalog property read during validation.
                spsFilter = this.getFilterInstanceFromType(equipmentType, null);
            } catch (CihBaseException e) {
                throw new ManagementException(e.getMessage(), e);
            }
            List<Map<String, Object>> mEquipmentLocalList = spsFilter.getComponentList();

            // A filter that yields no component list causes this component to be left out of both
            // caches.
            if (mEquipmentLocalList == null) {
                return;
            }

            mEquipmentList.add(spsComponentAttributesMap);
            mEquipmentDecodeList.add(spsComponentAttributesDecodeMap);

        }

    }

    /**
     * Every value is the property's default value. CID and sps_component_name are always put,
     * while the other keys are added only when the component defines that property.
     */
    private void populatespsComponentMultiLineKitAttributesMap(PcComponentDefinition catalogComponent,
                                                              Map<String, Object> spsComponentMultiLineKitAttributesMap) {

        PcItemProperty spsComponentAttr = catalogComponent.getPropertyByName("Equipment_Name");
        if (null != spsComponentAttr) {
            spsComponentMultiLineKitAttributesMap.put("Equipment_Name", spsComponentAttr.getDefaultValueVal());
        }

        spsComponentMultiLineKitAttributesMap.put("CID", catalogComponent.getCIdVal());

        spsComponentAttr = catalogComponent.getPropertyByName("Kit_SKU");
        if (null != spsComponentAttr) {
            spsComponentMultiLineKitAttributesMap.put("Kit_SKU", spsComponentAttr.getDefaultValueVal());
        }

        spsComponentAttr = catalogComponent.getPropertyByName("Equipment_Type");
        if (null != spsComponentAttr) {
            spsComponentMultiLineKitAttributesMap.put("Equipment_Type", spsComponentAttr.getDefaultValueVal());
        }

        spsComponentAttr = catalogComponent.getPropertyByName("Product_offer_list");
        if (null != spsComponentAttr) {
            spsComponentMultiLineKitAttributesMap.put("Product_offer_list", spsComponentAttr.getDefaultValueVal());
        }

        spsComponentMultiLineKitAttributesMap.put("sps_component_name", catalogComponent.getNameForGUIVal());

    }

    /**
     * Returns the filter for the component's equipment type, or null when neither spelling of the
     * type property exists; the CIH error from the factory is rethrown as a ManagementException so
     * the constructor's signature holds.
     */
    private SpsComponentFilter getEquipmentTypeFromSPS(PcComponentDefinition catalogComponent)
            throws ManagementException {
        PcItemProperty equipmentType;
        // Property names are matched as given, so the upper-case spelling is tried first and the
        // lower-case one only as a fallback.
        if (catalogComponent.getPropertyByName("Equipment_Type") != null) {
            equipmentType = catalogComponent.getPropertyByName("Equipment_Type");
        } else { // We need to access with Equipment_Type otherwise with Equipment_type
            equipmentType = catalogComponent.getPropertyByName("Equipment_type");
        }

        if (equipmentType == null) {
            return null;
        }
        String equipTypeOfSPS = equipmentType.getDefaultValueVal();
        SpsComponentFilter spsFilter = null;
        try {
            spsFilter = this.getFilterInstanceFromType(equipTypeOfSPS, null);
        } catch (CihBaseException e) {
            throw new ManagementException(e.getMessage(), e);
        }
        return spsFilter;
    }

    /**
     * This method checks if all the required attributes are valid and adds the
     * details to attribute,value map if it belongs to the product type SPS Component
     *
     * @param catalogComponent
     * @param spsComponentAttributesMap
     * @param spsComponentAttributesDecodeMap
     * @param logErrorMsgs
     * @return
     * @throws ManagementException
     */
    private boolean isSPSComponentValid(PcComponentDefinition catalogComponent, // NOPMD
                                        Map<String, Object> spsComponentAttributesMap, Map<String, Object> spsComponentAttributesDecodeMap,
                                        StringBuilder logErrorMsgs) throws ManagementException {
        // Without a filter there is no list of criteria fields to check, so the component is
        // rejected with a message naming its CID.
        SpsComponentFilter spsFilter = this.getEquipmentTypeFromSPS(catalogComponent);
        if (spsFilter == null) {
            // Messages are appended only when error logging is enabled, but the component is
            // rejected either way.
            if (LOG_CN.canLogError()) {
                logErrorMsgs.append("Equipment_Type Attribute does not exist SPS Component with Cid = ");
                logErrorMsgs.append(catalogComponent.getCIdVal());
                logErrorMsgs.append(Consts.STRING_NEW_LINE);
            }
            return false;
        }
        List<String> criteriaField = spsFilter.getCriteriaFields();
        int noOfSPSAttrs = criteriaField.size();

        boolean isValidEquipment = true;
        // The loop stops at the first failing field. Example: criteria fields CID, SKU, Full_Price
        // with a Full_Price default of "abc" store CID and SKU, then the parse throws and false is
        // returned.
        for (int i = 0; i < noOfSPSAttrs && isValidEquipment; i++) {
            if ("CID".equals(criteriaField.get(i))) {
                // Storing CID to access from PC at runtime
                spsComponentAttributesMap.put("CID", catalogComponent.getCIdVal());
                spsComponentAttributesDecodeMap.put("CID", catalogComponent.getCIdVal());
            } else {
                PcItemProperty spsComponentAttr = catalogComponent.getPropertyByName(criteriaField.get(i));
                if (spsComponentAttr != null) {
                    String attrDefValue = spsComponentAttr.getDefaultValueVal();
                    // The decode is looked up before the emptiness check; an unknown domain or
                    // code leaves it equal to the raw code.
                    String attrDefValueDecode = this.getDecodeByDomainNameAndCode(spsComponentAttr.getDomainNameVal(),
                            attrDefValue);
                    if (!StringUtil.isEmptyOrNull(attrDefValue)) {
                        if ("Full_Price".equals(criteriaField.get(i))) {
                            try {
                                // Full_Price is stored as a Double in both maps, which the Double
                                // casts in getComponentByCriteria and in EquipMapComparator rely
                                // on. The code map is written before the decode is parsed, so a
                                // decode parse failure leaves the Double in the code map.
                                spsComponentAttributesMap.put(criteriaField.get(i), Double.parseDouble(attrDefValue));
                                spsComponentAttributesDecodeMap.put(criteriaField.get(i),
                                        Double.parseDouble(attrDefValueDecode));
                            } catch (NumberFormatException nfe) {
                                if (LOG_CN.canLogError()) {
                                    logErrorMsgs.append(criteriaField.get(i));
                                    logErrorMsgs.append(
                                            " attribute has an invalid value for the SPS Component with Cid = ");
                                    logErrorMsgs.append(catalogComponent.getCIdVal());
                                }
                                isValidEquipment = false;
                            }
                        } else if ("Required_Micro_SIM".equals(criteriaField.get(i))) {

                            // Y and N are mapped to the MicroSIM and SIM type codes in both maps;
                            // any other value is kept raw, and no decode is stored for this field.
                            if ("Y".equals(attrDefValue)) {
                                spsComponentAttributesMap.put(criteriaField.get(i), AbsSimTypeTP.MicroSIM.getCode());
                                spsComponentAttributesDecodeMap.put(criteriaField.get(i),
                                        AbsSimTypeTP.MicroSIM.getCode());

                            } else if ("N".equals(attrDefValue)) {
                                spsComponentAttributesMap.put(criteriaField.get(i), AbsSimTypeTP.SIM.getCode());
                                spsComponentAttributesDecodeMap.put(criteriaField.get(i), AbsSimTypeTP.SIM.getCode());
                            } else {
                                spsComponentAttributesMap.put(criteriaField.get(i), attrDefValue);
                                spsComponentAttributesDecodeMap.put(criteriaField.get(i), attrDefValue);
                            }

                        } else {
                            // All other fields keep the raw code for matching and the decode for
                            // display.
                            spsComponentAttributesMap.put(criteriaField.get(i), attrDefValue);
                            spsComponentAttributesDecodeMap.put(criteriaField.get(i), attrDefValueDecode);
                        }
                    } else {
                        if (LOG_CN.canLogError()) {
                            logErrorMsgs.append(criteriaField.get(i));
                            logErrorMsgs.append(" attribute has an null or empty value for the SPS Component with Cid = ");
                            logErrorMsgs.append(catalogComponent.getCIdVal());
                            logErrorMsgs.append(Consts.STRING_NEW_LINE);
                        }
                        // An empty or null default counts as invalid, just like a missing
                        // property.
                        isValidEquipment = false;
                    }
                } else {
                    if (LOG_CN.canLogError()) {
                        logErrorMsgs.append(criteriaField.get(i));
                        logErrorMsgs.append(" Attribute does not exist SPS Component with Cid = ");
                        logErrorMsgs.append(catalogComponent.getCIdVal());
                    }
                    isValidEquipment = false;
                }
            }
        }
        return isValidEquipment;
    }

    /**
     * This service method searches the SPS components based on the criterias
     * provided
     *
     * @param filterCriteria
     * @param serviceInput
     * @return List<Map<String, Object>>
     * @throws CihBaseException
     */

    public List<Map<String, Object>> getComponentByCriteria(CihFilterInfo[] filterCriteria, // NOPMD
                                                            GetEquipmentListInput serviceInput) throws CihBaseException {

        List<Map<String, Object>> allSearchEquipments = new ArrayList<>();

        Map<String, Object> equipment = null;
        double filterPrice = 0.0;
        StringBuilder errorLogMsg = new StringBuilder("");
        // Chooses the filters whose component lists form the candidates: the one named by the
        // first Equipment_Type criterion, or the fixed set of types when none is present.
        List<SpsComponentFilter> filterInstances = this.getFilterInstanceFromCriterias(filterCriteria, serviceInput);
        List<Map<String, Object>> componentAttributesList = new ArrayList<>();
        for (SpsComponentFilter filterInstance : filterInstances) {
            componentAttributesList.addAll(filterInstance.getComponentList());
        }
        allSearchEquipments.addAll(componentAttributesList);

        // With no criteria every candidate from the chosen filters is returned unfiltered.
        if (filterCriteria == null) {
            return allSearchEquipments;
        } else {
            List<Map<String, Object>> selectedEquipments = new ArrayList<>();
            // Each criterion narrows the survivors of the previous one, so criteria combine as
            // AND. Example: 30 candidates, the first criterion keeps 12, and the second only tests
            // those 12.
            for (int i = 0; i < filterCriteria.length; i++) {
                boolean isCriteriaFulfilled;
                String filterField = filterCriteria[i].getFilterField();
                String filterFieldDomain = EPCDependentServices.getDomainByEquipField(filterField);
                // Only the first entry of the criterion's value list is used; it is treated as a
                // GUI decode and translated back to a code.
                String filterDecode = filterCriteria[i].getFilterValueList()[0].toString();
                String filterFieldCode = this.getCodeByDomainNameAndDecode(filterFieldDomain, filterDecode);
                // Equipment_Classification values are compared as given, without the
                // decode-to-code translation.
                if (filterField.equals("Equipment_Classification")) {
                    filterFieldCode = filterDecode;
                }
                // A price that does not parse skips this criterion with continue, leaving the
                // candidate list unchanged. The message is added only if an earlier criterion has
                // already set equipment, and it names that equipment's CID.
                if ("Full_Price".equals(filterField)) {
                    try {
                        filterPrice = Double.parseDouble(filterFieldCode);
                    } catch (NumberFormatException e) {
                        if (LOG_CN.canLogError() && null != equipment) {
                            errorLogMsg.append(
                                    "\n" + " Illegal Equipment Base Price for cid = " + equipment.get("CID"));
                        }
                        continue;
                    }
                }

                int filterOpCode = filterCriteria[i].getFilterOpCode();
                for (int j = 0; j < allSearchEquipments.size(); j++) {
                    equipment = allSearchEquipments.get(j);
                    if ("Full_Price".equals(filterField)) {
                        // Expects a Double under Full_Price, as written by isSPSComponentValid.
                        isCriteriaFulfilled = this
                                .isCriteriaFulfilled(((Double) equipment.get(filterField)).doubleValue(), filterPrice,
                                        filterOpCode);
                    } else if ("Equipment_Type".equals(filterField)) {
                        // Replaces the caller's value list with the translated code. The type
                        // helper translates it again, and getCodeByDomainNameAndDecode returns its
                        // input when no decode matches, so a code that is not also a decode passes
                        // through unchanged.
                        filterCriteria[i].setFilterValueList(new String[]{filterFieldCode});
                        isCriteriaFulfilled = this
                                .isCriteriaFulfilledForComponentType(filterCriteria, serviceInput, equipment, i);
                    } else {
                        // Every candidate must hold a String under the filter field, because the
                        // comparison calls methods on it.
                        isCriteriaFulfilled = this
                                .isCriteriaFulfilled((String) equipment.get(filterField), filterFieldCode, filterOpCode);
                    }
                    if (isCriteriaFulfilled) {
                        selectedEquipments.add(equipment);
                    }
                }
                // The survivors become the input for the next criterion; selectedEquipments is
                // emptied so it can collect that criterion's matches.
                allSearchEquipments.clear();
                allSearchEquipments.addAll(selectedEquipments);
                selectedEquipments.clear();
            }
        }
        if (errorLogMsg.length() > 0 && LOG_CN.canLogError()) {
            LOG_CN.error(errorLogMsg.toString());
        }
        return allSearchEquipments;
    }

    /**
     * Resolves the type code of the criterion at index and lets that type's own filter decide
     * whether the component matches.
     */
    private boolean isCriteriaFulfilledForComponentType(CihFilterInfo[] filterCriteria,
                                                        GetEquipmentListInput serviceInput, Map<String, Object> componentAttributesMap, int index)
            throws CihBaseException {

        String filterFieldCode = this.getCodeIDForSpsComponentEquipmentType(filterCriteria, index);
        SpsComponentFilter spsFilter = this.getFilterInstanceFromType(filterFieldCode, serviceInput);

        boolean isCriteriaFulfilled = spsFilter
                .isCriteriaFulfilled(componentAttributesMap, filterCriteria, serviceInput, index);
        return isCriteriaFulfilled;
    }

    private List<SpsComponentFilter> getFilterInstanceFromCriterias(CihFilterInfo[] filterCriteria,
                                                                    GetEquipmentListInput serviceInput) throws CihBaseException {
        // Counts positions so the index of the first Equipment_Type criterion can be passed to the
        // translation helper; only that first one is used.
        int posToSearch = 0;
        List<SpsComponentFilter> spsFilters = new LinkedList<>();
        String filterType = null;

        if (!UtilsImpl.isNullOrEmpty(filterCriteria)) { // Only handle the Equipment_Type in that phase
            for (CihFilterInfo criteria : filterCriteria) {
                if ("Equipment_Type".equals(criteria.getFilterField())) {
                    filterType = this.getCodeIDForSpsComponentEquipmentType(filterCriteria, posToSearch);
                    break;
                }
                posToSearch++;
            }
        }

        // When no type was given, the fixed list of eleven type codes is used, and
        // getComponentByCriteria concatenates their component lists in this order.
        if (Utils.isNotEmpty(filterType)) {
            spsFilters.add(this.getFilterInstanceFromType(filterType, serviceInput));
        } else {
            spsFilters.add(this.getFilterInstanceFromType("HNDST", serviceInput));
            spsFilters.add(this.getFilterInstanceFromType("ACC", serviceInput));
            spsFilters.add(this.getFilterInstanceFromType("KIT", serviceInput));
            spsFilters.add(this.getFilterInstanceFromType("DECODER", serviceInput));
            spsFilters.add(this.getFilterInstanceFromType("EQUIPO", serviceInput));
            spsFilters.add(this.getFilterInstanceFromType("TELEFONO TFI", serviceInput));
            spsFilters.add(this.getFilterInstanceFromType("STNDTV", serviceInput));
            spsFilters.add(this.getFilterInstanceFromType("STNDTL", serviceInput));
            spsFilters.add(this.getFilterInstanceFromType("STNDBB", serviceInput));

            spsFilters.add(this.getFilterInstanceFromType("EXTENSORDLINK", serviceInput));
            spsFilters.add(this.getFilterInstanceFromType("ROUTER LTE", serviceInput));
        }

        return spsFilters;
    }

    /**
     * Each call asks the factory for a filter and initialises it with this service and the request
     * input; during construction the input is null.
     */
    private SpsComponentFilter getFilterInstanceFromType(String filterType, GetEquipmentListInput serviceInput)
            throws CihBaseException {
        SpsComponentFilterFactory filterFactory = SpsComponentFilterFactory.getInstance();
        SpsComponentFilter spsFilter = filterFactory.getComponentFilterInstance(filterType);
        spsFilter.init(this, serviceInput);
        return spsFilter;
    }




    /**
     * This method compares the attribute value with user input
     *
     * @param attrValue
     * @param valueFromGUI
     * @param criteria
     * @return boolean
     */

    public boolean isCriteriaFulfilled(String attrValue, String valueFromGUI, int criteria) {
        // Unknown operator codes give false. EQUAL and NOT_EQUAL ignore case, STARTS_WITH and
        // ENDS_WITH respect it, and CONTAINS ignores case and works in both directions, so "gal"
        // against "Galaxy" matches and so does "Galaxy" against "gal".
        boolean isCriteriaFulfilled = false;

        if (CihStringOperator.EQUAL.getOpCode() == criteria) {
            isCriteriaFulfilled = attrValue.equalsIgnoreCase(valueFromGUI);
        } else if (CihStringOperator.NOT_EQUAL.getOpCode() == criteria) {
            isCriteriaFulfilled = !attrValue.equalsIgnoreCase(valueFromGUI);
        } else if (CihStringOperator.STARTS_WITH.getOpCode() == criteria) {
            isCriteriaFulfilled = attrValue.startsWith(valueFromGUI);
        } else if (CihStringOperator.ENDS_WITH.getOpCode() == criteria) {
            isCriteriaFulfilled = attrValue.endsWith(valueFromGUI);
        } else if (CihStringOperator.CONTAINS.getOpCode() == criteria) {
            if (valueFromGUI.toUpperCase().contains(attrValue.toUpperCase()) || attrValue.toUpperCase()
                    .contains(valueFromGUI.toUpperCase())) {
                isCriteriaFulfilled = true;
            }
        }
        return isCriteriaFulfilled;

    }

    /**
     * This method compares full price with user input
     *
     * @param attrValue
     * @param valueFromGUI
     * @param criteria
     * @return boolean
     */

    public boolean isCriteriaFulfilled(double attrValue, double valueFromGUI, int criteria) {

        // Starts as true, so any operator other than the three handled lets every price through.
        // Example: 300 with GREATER_THAN_OR_EQUAL and 250 gives true; with LESS_THAN_OR_EQUAL it
        // gives false.
        boolean isCriteriaFulfilled = true;
        Double atrValue = attrValue;
        Double atrValueFromGUI = valueFromGUI;

        if (criteria == CihStringOperator.EQUAL.getOpCode()) {
            // Double.equals compares bit patterns, so 0.0 and -0.0 are unequal here while two NaN
            // values are equal.
            isCriteriaFulfilled = atrValue.equals(atrValueFromGUI);
        } else if (CihStringOperator.GREATER_THAN_OR_EQUAL.getOpCode() == criteria) {
            isCriteriaFulfilled = (atrValue >= atrValueFromGUI);
        } else if (CihStringOperator.LESS_THAN_OR_EQUAL.getOpCode() == criteria) {
            isCriteriaFulfilled = (atrValue <= atrValueFromGUI);
        }
        return isCriteriaFulfilled;

    }

    public List<Map<String, Object>> sortComponentsByFilter(List<Map<String, Object>> componentList,
                                                            CihSortInfo[] sortCriteria) {
        // Only the first sort criterion is applied. The list is sorted in place and returned, and
        // a null or empty criteria array leaves it untouched.
        if (sortCriteria != null && sortCriteria.length != 0) {
            EquipMapComparator equipComparator = new EquipMapComparator();

            equipComparator.initEquipMapCriteria(sortCriteria[0].getLogicalName(), sortCriteria[0].getSortAscOrder());

            Collections.sort(componentList, equipComparator);
        }
        return componentList;
    }

    /**
     * Linear scan of the cached code maps that returns the first map whose SKU equals the argument
     * exactly; null or empty input and no match both give null.
     */
    public Map<String, Object> getEquipmentBySKU(String sku) {

        if (Utils.isNullOrEmpty(sku)) {
            return null;
        }
        Iterator iter = mEquipmentList.iterator();
        while (iter.hasNext()) {
            Map<String, Object> equipment = (Map<String, Object>) iter.next();
            if (sku.equals(equipment.get("SKU"))) {
                return equipment;
            }
        }
        return null;
    }

    public Map<String, Object> getSIMBySKU(String sku) {

        if (Utils.isNullOrEmpty(sku)) {
            return null;
        }
        // Scans the same equipment list as getEquipmentBySKU but accepts only entries whose
        // Equipment_Type code is SIM.
        Iterator iter = mEquipmentList.iterator();
        while (iter.hasNext()) {
            Map<String, Object> sim = (Map<String, Object>) iter.next();
            if ("SIM".equals(sim.get("Equipment_Type"))) {
                if (sku.equals(sim.get("SKU"))) {
                    return sim;
                }
            }
        }
        return null;
    }


    /**
     * Matches on sps_component_name, which holds the component's GUI name stored by
     * populatespsComponentMultiLineKitAttributesMap; the first exact match wins.
     */
    public Map<String, Object> getMultiLineKitByCategoryName(String categoryName) {

        if (Utils.isNullOrEmpty(categoryName)) {
            return null;
        }
        Iterator iter = mSPSComponentMultiLineKitList.iterator();
        while (iter.hasNext()) {
            Map<String, Object> multiLineKit = (Map<String, Object>) iter.next();
            if (categoryName.equals(multiLineKit.get("sps_component_name"))) {
                return multiLineKit;
            }
        }
        return null;
    }


    /**
     * This method takes the filtered list of attribute-code maps and returns the
     * matching attribute-decode maps by CID.
     *
     * @param equipmentCodeList
     * @return List<Map<String, Object>>
     */

    public List<Map<String, Object>> getEquipmentsDecodeByCriteria(List<Map<String, Object>> equipmentCodeList) {

        String cid;
        List<Map<String, Object>> allSearchEquipments = new ArrayList<>();

        // Output follows the order of the input list. A code map without CID is skipped, and every
        // decode map that shares a CID is added, so duplicate CIDs in the cache give several
        // entries.
        for (Map<String, Object> equipCodeMap : equipmentCodeList) {
            cid = (String) equipCodeMap.get("CID");

            for (Map<String, Object> equipDecodeMap : mEquipmentDecodeList) {
                if (cid != null && cid.equals((String) equipDecodeMap.get("CID"))) {
                    allSearchEquipments.add(equipDecodeMap);
                }
            }
        }

        return allSearchEquipments;
    }


    /**
     * Falls back to the given code when the domain is not found or the lookup throws; a thrown
     * error is also pushed as a message onto the current session's stack when a session exists.
     */
    private String getDecodeByDomainNameAndCode(String domainName, String code) {
        String decodevalue = code;
        try {
            String langCode = "EN";
            DdsDynamicDomain domain = DdsDynamicDomain.getOrCreate(domainName);
            if (domain == null) {
                return decodevalue;
            }
            if (IlSession.getSession() != null) {
                // The decode is read for the GUI external system in the session's language, or EN
                // when there is no session.
                langCode = IlSession.getSession().getlanguageCode().getCode();
            }
            decodevalue = domain.getValidValueObjByCode(code).getDecode(ExternalSystemTypeTP.GUI,
                    LanguageCodeTP.def.findByCode(langCode));
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            if (IlSession.getSession() != null) {
                IlSession.getSession().getMessageStack().push(msg);
            }
        }

        return decodevalue;
    }

    /**
     * Reverses the decode lookup: a null domain or an unmatched decode returns the input
     * unchanged, otherwise the code of the first valid value whose GUI decode matches, ignoring
     * case.
     */
    private String getCodeByDomainNameAndDecode(String domainName, String decode) {
        if (domainName == null) {
            return decode;
        }
        try {
            String langCode = "EN";
            if (IlSession.getSession() != null) {
                langCode = IlSession.getSession().getlanguageCode().getCode();
            }

            ListSetHolder oValidValues = new ListSetHolder();
            IntegerHolder oDefaultInd = new IntegerHolder();
            // Fills the holders with every valid value of the domain; the default indicator is not
            // used afterwards.
            DdsDynamicDomain.getValidValuesByDomain(domainName, oValidValues, oDefaultInd);

            Iterator validValuesIterator = oValidValues.value.iterator();

            while (validValuesIterator.hasNext()) {
                DdsValue val = (DdsValue) validValuesIterator.next();
                String tempDecode = val.getDecode(ExternalSystemTypeTP.GUI, LanguageCodeTP.def.findByCode(langCode));
                if (decode.equalsIgnoreCase(tempDecode)) {
                    return val.getcode();
                }
            }
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }

        return decode;
    }


    /**
     * Performs the same field-to-domain lookup and decode-to-code translation as the criteria
     * loop, but for the criterion at the given index.
     */
    private String getCodeIDForSpsComponentEquipmentType(CihFilterInfo[] filterCriteria, int index) {
        String filterField = filterCriteria[index].getFilterField();
        String filterFieldDomain = EPCDependentServices.getDomainByEquipField(filterField);
        String filterDecode = filterCriteria[index].getFilterValueList()[0].toString();
        String filterFieldCode = this.getCodeByDomainNameAndDecode(filterFieldDomain, filterDecode);
        return filterFieldCode;
    }

    /**
     * Orders equipment maps by one field chosen through initEquipMapCriteria, which must be called
     * before sorting.
     */
    private class EquipMapComparator implements Comparator<Map> {
        private String mFieldName;

        private boolean mIsNumeric = false;
        private boolean mIsAscOrder = true;

        protected void initEquipMapCriteria(String fieldName, boolean isAscOrder) {
            this.mFieldName = fieldName;
            // Only Full_Price is compared numerically; every other field is compared as a String.
            if ("Full_Price".equals(fieldName)) {
                this.mIsNumeric = true;
            } else {
                this.mIsNumeric = false;
            }
            this.mIsAscOrder = isAscOrder;
        }

        @Override
        public int compare(Map equip1, Map equip2) {
            int comparision;
            if (mIsNumeric) {

                // Both maps must hold a Double under this field. The numeric branch puts the
                // smaller value first when mIsAscOrder is true, for example 150 before 300.
                Double equip1field = (Double) equip1.get(this.mFieldName);
                Double equip2field = (Double) equip2.get(this.mFieldName);
                if (equip1field > equip2field) {
                    comparision = 1;
                } else if (equip1field.equals(equip2field)) {
                    comparision = 0;
                } else {
                    comparision = -1;
                }

            } else {

                // String compareTo is case-sensitive and lexicographic, so "B" sorts before "a";
                // both maps must hold a non-null String under the field.
                String equip1field = (String) equip1.get(this.mFieldName);
                String equip2field = (String) equip2.get(this.mFieldName);
                comparision = equip1field.compareTo(equip2field);

            }

            // Descending order negates the result. Example: a compareTo result of -3 becomes 3,
            // putting the first map after the second.
            if (!this.mIsAscOrder) {
                comparision = -comparision;
            }
            return comparision;
        }

    }

}
