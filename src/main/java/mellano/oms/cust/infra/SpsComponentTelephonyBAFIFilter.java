/*
 * Keeps rows whose Equipment_Type is exactly "ROUTER LTE" from the shared equipment list and
 * defines the criteria fields for them; init is inherited unchanged.
 */
package mellano.oms.cust.infra;

import mellano.oms.cust.oshooks.OmHooksImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SpsComponentTelephonyBAFIFilter extends AbstractSpsComponentFilter {

    @Override
    protected void initCriteriaFields() {

        // Cleared first so a second initialisation of the same instance rebuilds rather than
        // appends.
        mCriteriaFields.clear();

        mCriteriaFields.add("Make");

        mCriteriaFields.add("Model");

        mCriteriaFields.add("Color");

        mCriteriaFields.add("Full_Price");

        // Present only when OmHooksImpl reports that SIM selection is supported: ten fields in
        // that case, nine otherwise.
        if (((OmHooksImpl) OmHooksImpl.getInstance()).isSelectSimSupported())
            mCriteriaFields.add("Required_Micro_SIM");

        mCriteriaFields.add("SKU");

        mCriteriaFields.add("CID");

        mCriteriaFields.add("Equipment_Type");

        mCriteriaFields
                .add("Equipment_Classification");

        mCriteriaFields.add("Equipment_Name");

    }

    /**
     * Builds a fresh list of the source's own map objects in source order. The match includes the
     * inner space, so "ROUTERLTE" or "router lte" is not kept.
     */
    @Override
    public List<Map<String, Object>> getComponentList() {

        Map<String, Object> equipment = null;

        List<Map<String, Object>> allSearchEquipments =
                InitializerEquipmentDetailsService.getmEquipmentList();

        List<Map<String, Object>> equipoEquipments =
                new ArrayList<Map<String, Object>>();

        for (int j = 0; j < allSearchEquipments.size(); j++) {
            equipment = allSearchEquipments.get(j);

            if ("ROUTER LTE".equals(equipment
                    .get("Equipment_Type")))

                equipoEquipments.add(equipment);

        }

        return equipoEquipments;
    }

}
