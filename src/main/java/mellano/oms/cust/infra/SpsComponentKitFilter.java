/*
 * Keeps only "KIT" rows from the shared equipment list and defines this filter's criteria fields.
 * The fields start with SKU and end with the micro-SIM field when OmHooksImpl reports that SIM
 * selection is supported.
 */
package mellano.oms.cust.infra;

import mellano.oms.cust.oshooks.OmHooksImpl;

import com.mellano.cih.services.orderingactivities.lib.GetEquipmentListInput;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SpsComponentKitFilter extends AbstractSpsComponentFilter {

    @Override
    public void init(InitializerEquipmentDetailsService service,
            GetEquipmentListInput serviceInput) {
        super.init(service, serviceInput);
    }

    @Override
    protected void initCriteriaFields() {

        // Cleared first so repeated initialisation of the same filter instance does not add each
        // field twice.
        mCriteriaFields.clear();

        mCriteriaFields.add("SKU");

        mCriteriaFields.add("Equipment_Name");

        mCriteriaFields.add("CID");

        mCriteriaFields.add("Equipment_Type");

        mCriteriaFields.add("Make");

        mCriteriaFields.add("Model");

        mCriteriaFields.add("Color");

        mCriteriaFields.add("Full_Price");

        mCriteriaFields
                .add("Equipment_Classification");

        // Appended last, after Equipment_Classification, giving ten fields when supported and nine
        // otherwise.
        if (((OmHooksImpl) OmHooksImpl.getInstance()).isSelectSimSupported())
            mCriteriaFields.add("Required_Micro_SIM");
    }

    /**
     * Returns a fresh list sharing the source's map objects in their original order. Rows must
     * carry the exact string "KIT", and rows without Equipment_Type are skipped.
     */
    @Override
    public List<Map<String, Object>> getComponentList() {

        Map<String, Object> equipment = null;
        List<Map<String, Object>> allSearchEquipments =
                InitializerEquipmentDetailsService.getmEquipmentList();
        List<Map<String, Object>> KitEquipments =
                new ArrayList<Map<String, Object>>();

        for (int j = 0; j < allSearchEquipments.size(); j++) {
            equipment = allSearchEquipments.get(j);
            if ("KIT".equals(equipment
                    .get("Equipment_Type")))
                KitEquipments.add(equipment);
        }

        return KitEquipments;
    }
}
