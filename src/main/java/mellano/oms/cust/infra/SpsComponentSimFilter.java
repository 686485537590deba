/*
 * Filters SIM rows and, beyond the inherited criteria check, requires each SIM to match both the
 * requested SIM type and the prepaid or postpaid nature of the order's main item.
 * isCriteriaFulfilled validates the service input and runs the parent check. It then loads the
 * main item from the order action id if needed, compares the requested SIM type with the row's
 * Required_Micro_SIM value, and compares the row's SAP_Purchase_Type with whether the main item's
 * offer is prepaid. The main item is stored on the instance by init or on first use and reused by
 * later calls.
 */
package mellano.oms.cust.infra;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.oshooks.OmHooksImpl;
import mellano.oms.infra.IlMessage;

import com.mellano.cih.common.core.CihFilterInfo;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.orderingactivities.lib.GetEquipmentListInput;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This filter will filter the equipments on the type of the equipment and it's
 * compatibility with other equipment. Other equipment for SIM is
 * HANSET/Accesory/Kit
 * 
 */
public class SpsComponentSimFilter extends AbstractSpsComponentFilter {

    /**
     * Returns false at the first failing stage: parent criteria, then SIM type, then purchase
     * type. Example: parent criteria met, requested type "Y" and row Required_Micro_SIM "Y", but a
     * prepaid offer with SAP_Purchase_Type "POST", gives false.
     */
    @Override
    public boolean isCriteriaFulfilled(Map<String, Object> componentAttributesMap,
            CihFilterInfo[] filterCriteria, GetEquipmentListInput serviceInput, int index)
            throws CihBaseException {

        boolean isCriteriaFulfilled = false;
        String equipmentRequiredSIM = null;
        String spsSIMisMicroSIMType = null;

        // Runs before the parent check so that incomplete input fails with InvalidUsageException
        // rather than counting as a non-match.
        validateInput(componentAttributesMap, filterCriteria, serviceInput, index);

        isCriteriaFulfilled =
                super.isCriteriaFulfilled(componentAttributesMap, filterCriteria, serviceInput,
                        index);

        /*
         * If SIM criteria is not fulfilled don't check for SIM
         * compatibility.
         */
        if (isCriteriaFulfilled) {

            // Loaded only while still null, so a main item set by init or an earlier call is
            // reused even if this serviceInput carries a different order action id.
            if (getMainItem() == null) {
                setMainItem(ApController.getItemByOAId(serviceInput.getOrderActionIdX9()));
            }
            /*
             * Check SIM type compatibility, then prepaid/postpaid compatibility
             * with the main item
             */
            equipmentRequiredSIM = serviceInput.getRequiredSIMTypeX9();
            spsSIMisMicroSIMType = (String) componentAttributesMap.get("Required_Micro_SIM");

            if (isSimCompatibleWithEquipment(equipmentRequiredSIM, spsSIMisMicroSIMType)) {
                isCriteriaFulfilled = checkProductTypeCompatibility(getMainItem(), componentAttributesMap);
            } else {
                isCriteriaFulfilled = false;
            }
        }
        return isCriteriaFulfilled;
    }

    @Override
    protected void validateInput(Map<String, Object> componentAttributesMap,
            CihFilterInfo[] filterCriteria, GetEquipmentListInput serviceInput, int index)
            throws InvalidUsageException {

        IlMessage message = null;

        // Checked on its own first because the getters in the next check would throw
        // NullPointerException on a null input.
        if (serviceInput == null) {

            LOG_CN.error("SpsComponentSimFilter->isCriteriaFulfilled : RequiredSIMType and Order Action id is mandatory for SIM filtering");

            message = new IlMessage(461);
            throw new InvalidUsageException(message.getMsgText());
        }

        // Both values are required; either one rejected by isStringNullOrEmpty fails with the same
        // message 461 as a missing input.
        if ((ActivityServicesImpl.isStringNullOrEmpty(serviceInput
                        .getRequiredSIMTypeX9())) || (ActivityServicesImpl
                        .isStringNullOrEmpty(serviceInput.getOrderActionIdX9()))) {

            LOG_CN.error("SpsComponentSimFilter->isCriteriaFulfilled : RequiredSIMType or Order Action id is not passed");

            message = new IlMessage(461);
            throw new InvalidUsageException(message.getMsgText());
        }
    }

    /**
     * Prepaid offers accept only "PRE" and other offers only "POST"; any other purchase type,
     * including a missing one, is incompatible.
     */
    private boolean checkProductTypeCompatibility(ApItem mainItem,
            Map<String, Object> equipmentAttributesMap) {

        boolean isProductOfferPrepaid =
                ActivityServicesImpl.getInst().isProductOfferPrepaid(mainItem);

        String equipmentType =
                (String) equipmentAttributesMap
                        .get("SAP_Purchase_Type");

        if (isProductOfferPrepaid && ("PRE".equals(equipmentType))) {
            return true;
        } else if (!(isProductOfferPrepaid) && ("POST".equals(equipmentType))) {
            return true;
        }

        return false;
    }

    /**
     * Exact, case-sensitive string match; a row without Required_Micro_SIM (null) never matches,
     * since equals(null) is false.
     */
    private boolean isSimCompatibleWithEquipment(String equipmentRequiredSIM,
            String spsSIMisMicroSIMType) {
        return equipmentRequiredSIM.equals(spsSIMisMicroSIMType);
    }

    /**
     * Keeps rows typed exactly "SIM" in source order, returning a new list that shares the
     * source's map objects.
     */
    @Override
    public List<Map<String, Object>> getComponentList() {

        Map<String, Object> equipment = null;
        List<Map<String, Object>> allSearchEquipments =
                InitializerEquipmentDetailsService.getmEquipmentList();
        List<Map<String, Object>> simEquipments =
                new ArrayList<Map<String, Object>>();

        for (int j = 0; j < allSearchEquipments.size(); j++) {
            equipment = allSearchEquipments.get(j);
            if ("SIM".equals(equipment
                    .get("Equipment_Type"))) {
                simEquipments.add(equipment);
            }
        }

        return simEquipments;
    }

    @Override
    public void init(InitializerEquipmentDetailsService service,
            GetEquipmentListInput serviceInput) {
        super.init(service, serviceInput);
        // Replaces mainItem only when an order action id is present; otherwise a main item from
        // earlier use of this instance remains.
        if ((serviceInput != null) && (serviceInput.getOrderActionIdX9() != null)) {
            setMainItem(ApController.getItemByOAId(serviceInput.getOrderActionIdX9()));
        }
    }

    @Override
    protected void initCriteriaFields() {

        // Cleared first so that repeated initialisation of a reused instance does not duplicate
        // fields.
        mCriteriaFields.clear();

        // With SIM selection supported the list has eight fields: the five added here followed by
        // SKU, CID and Equipment_Type. Otherwise it holds only those three.
        if (((OmHooksImpl) OmHooksImpl.getInstance()).isSelectSimSupported()) {

            mCriteriaFields.add("Make");

            mCriteriaFields.add("Model");

            mCriteriaFields.add("Required_Micro_SIM");

            mCriteriaFields.add("SAP_Purchase_Type");

            mCriteriaFields.add("Internal_Memory_Capacity");
        }

        mCriteriaFields.add("SKU");

        mCriteriaFields.add("CID");

        mCriteriaFields.add("Equipment_Type");

    }

    /**
     * Per-instance state read by isCriteriaFulfilled; it is not reset between calls, so it
     * persists for as long as the filter object is reused.
     */
    private ApItem mainItem = null;

    public ApItem getMainItem() {
        return mainItem;
    }

    public void setMainItem(ApItem mainItem) {
        this.mainItem = mainItem;
    }

    private static final Log LOG_CN =
            LogManagerFactory.get().find(SpsComponentSimFilter.class);
}
