/*
 * Supplies the SPS component filter with telephony equipment of type TELEFONO TFI: it sets which
 * equipment attributes act as filter criteria and narrows the shared equipment list to entries of
 * that type.
 */
package mellano.oms.cust.infra;

import mellano.oms.cust.oshooks.OmHooksImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SpsComponentTelephonyTFIFilter extends AbstractSpsComponentFilter {
    public SpsComponentTelephonyTFIFilter() {
    }

    @Override
    protected void initCriteriaFields() {
        // Clearing first keeps the criteria from doubling if initialization runs again.
        mCriteriaFields.clear();
        mCriteriaFields.add("Make");
        mCriteriaFields.add("Model");
        mCriteriaFields.add("Color");
        mCriteriaFields.add("Full_Price");
	        // The SIM criterion is added only when the hooks singleton reports SIM selection
	        // support, so the list holds nine or ten fields.
	        if( ((OmHooksImpl)OmHooksImpl.getInstance()).isSelectSimSupported() ) {
	        	mCriteriaFields.add("Required_Micro_SIM");
	        }
        mCriteriaFields.add("SKU");
        mCriteriaFields.add("CID");
        mCriteriaFields.add("Equipment_Type");
        mCriteriaFields.add("Equipment_Classification");
        mCriteriaFields.add("Equipment_Name");
    }

    @Override
    public List<Map<String, Object>> getComponentList() {
	    
        Map<String, Object> equipment = null;
        List<Map<String, Object>> allSearchEquipments = 
            InitializerEquipmentDetailsService.getmEquipmentList();
        List<Map<String, Object>> equipoEquipments = new ArrayList<Map<String, Object>>();
        for (int j = 0; j < allSearchEquipments.size(); j++) {
            equipment = allSearchEquipments.get(j);
            // Calling equals on the literal means an entry with no type simply does not match; the
            // result holds the same map objects as the shared list.
            if ("TELEFONO TFI".equals(equipment.get("Equipment_Type"))) {
                equipoEquipments.add(equipment);
            }
        }

        return equipoEquipments;
    }

}
