/*
 * Selects the handset rows ("HNDST") from the shared equipment list and declares which attributes
 * this filter uses as criteria. The micro-SIM field is added only when OmHooksImpl reports that
 * SIM selection is supported.
 */
package mellano.oms.cust.infra;

import mellano.oms.cust.oshooks.OmHooksImpl;

import com.mellano.cih.services.orderingactivities.lib.GetEquipmentListInput;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SpsComponentHandsetFilter extends AbstractSpsComponentFilter {

    @Override
    public void init(InitializerEquipmentDetailsService service,
            GetEquipmentListInput serviceInput) {
        super.init(service, serviceInput);
    }

    @Override
    protected void initCriteriaFields() {

        // Cleared first so that running initialisation again on the same, possibly cached, filter
        // rebuilds the list instead of appending duplicates.
        mCriteriaFields.clear();

        mCriteriaFields.add("Make");

        mCriteriaFields.add("Model");

        mCriteriaFields.add("Color");

        mCriteriaFields.add("Full_Price");

        // With SIM selection supported the list holds ten fields, otherwise nine.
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
     * Builds a new list holding the same map objects as the source list, in source order; an empty
     * source gives an empty result.
     */
    @Override
    public List<Map<String, Object>> getComponentList() {

        Map<String, Object> equipment = null;

        List<Map<String, Object>> allSearchEquipments =
                InitializerEquipmentDetailsService.getmEquipmentList();

        List<Map<String, Object>> handsetEquipments =
                new ArrayList<Map<String, Object>>();

        for (int j = 0; j < allSearchEquipments.size(); j++) {
            equipment = allSearchEquipments.get(j);

            // Constant-first equals skips rows with no Equipment_Type or a non-String value
            // instead of throwing.
            if ("HNDST".equals(equipment
                    .get("Equipment_Type")))
                handsetEquipments.add(equipment);
        }

        return handsetEquipments;
    }
}
