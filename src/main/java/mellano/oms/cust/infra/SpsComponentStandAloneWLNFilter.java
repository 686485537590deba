/*
 * Keeps rows whose Equipment_Type is exactly "EXTENSORDLINK" from the shared equipment list and
 * defines the criteria fields for them; init is inherited unchanged.
 */
package mellano.oms.cust.infra;

import mellano.oms.cust.oshooks.OmHooksImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SpsComponentStandAloneWLNFilter extends AbstractSpsComponentFilter {

    @Override
    protected void initCriteriaFields() {

        // Cleared first so repeated initialisation does not append duplicates.
        mCriteriaFields.clear();

        mCriteriaFields.add("Make");

        mCriteriaFields.add("Model");

        mCriteriaFields.add("Color");

        mCriteriaFields.add("Full_Price");

        // Adds the micro-SIM field only when OmHooksImpl reports that SIM selection is supported,
        // giving ten fields instead of nine.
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
     * Returns a new list on each call with the matching map objects in source order. Rows lacking
     * Equipment_Type are skipped, and an empty source gives an empty list.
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

            if ("EXTENSORDLINK".equals(equipment
                    .get("Equipment_Type")))

                equipoEquipments.add(equipment);

        }

        return equipoEquipments;
    }

}
