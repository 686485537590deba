/*
 * Picks out rows whose Equipment_Type is "DECODER" from the shared equipment list and lists the
 * criteria fields for them, which include Equipment_Format and never the micro-SIM field.
 */
package mellano.oms.cust.infra;

import com.mellano.cih.services.orderingactivities.lib.GetEquipmentListInput;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SpsComponentSetTopBoxFilter extends AbstractSpsComponentFilter {

    @Override
    public void init(InitializerEquipmentDetailsService service,
            GetEquipmentListInput serviceInput) {
        super.init(service, serviceInput);
    }

    @Override
    protected void initCriteriaFields() {

        // Cleared first so repeated initialisation rebuilds the ten fields rather than appending
        // to them.
        mCriteriaFields.clear();

        mCriteriaFields.add("Make");

        mCriteriaFields.add("Model");

        mCriteriaFields.add("Color");

        mCriteriaFields.add("Full_Price");

        mCriteriaFields.add("SKU");

        mCriteriaFields.add("CID");

        mCriteriaFields.add("Equipment_Type");

        mCriteriaFields
                .add("Equipment_Classification");

        mCriteriaFields.add("Equipment_Name");

        mCriteriaFields.add("Equipment_Format");
    }

    /**
     * A new list is returned on each call, holding the same map objects as the source; an empty
     * source or no "DECODER" rows gives an empty list.
     */
    @Override
    public List<Map<String, Object>> getComponentList() {
        List<Map<String, Object>> allSearchEquipments =
                InitializerEquipmentDetailsService.getmEquipmentList();
        List<Map<String, Object>> stbEquipments =
                new ArrayList<Map<String, Object>>();
        for (int j = 0; j < allSearchEquipments.size(); j++) {
            Map<String, Object> equipment = allSearchEquipments.get(j);

            // The check is exact and case-sensitive, so "decoder" is not kept; a row with no type
            // is skipped without error.
            if ("DECODER".equals(equipment
                    .get("Equipment_Type")))
                stbEquipments.add(equipment);
        }

        return stbEquipments;
    }
}
