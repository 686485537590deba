/*
 * Equipo variant of AbstractSpsComponentFilter. It sets the shared criteria fields and keeps only
 * equipment whose Equipment_Type is EQUIPO.
 */
package mellano.oms.cust.infra;

import mellano.oms.cust.oshooks.OmHooksImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SpsComponentEquipoFilter extends AbstractSpsComponentFilter {
	
	@Override
	protected void initCriteriaFields() {
		// Reset the criteria fields
		mCriteriaFields.clear();
		// Default 
		mCriteriaFields.add("Make");
		mCriteriaFields.add("Model");
		mCriteriaFields.add("Color");
		mCriteriaFields.add("Full_Price");
		if(((OmHooksImpl)OmHooksImpl.getInstance()).isSelectSimSupported()){
			mCriteriaFields.add("Required_Micro_SIM");
			}
		mCriteriaFields.add("SKU");
		mCriteriaFields.add("CID");
		mCriteriaFields.add("Equipment_Type");
		mCriteriaFields.add("Equipment_Classification");
		mCriteriaFields.add("Equipment_Name");
		
	}
	

	@Override
	public List<Map<String,Object>> getComponentList() {
		
		Map<String, Object> equipment = null;
		List<Map<String, Object>> allSearchEquipments = InitializerEquipmentDetailsService.getmEquipmentList();
		List<Map<String, Object>> equipoEquipments = new ArrayList<Map<String, Object>>();
		for(int j=0;j<allSearchEquipments.size();j++){
			equipment = allSearchEquipments.get(j);
			// The shared static list is scanned in order, so matches keep their original order.
			if("EQUIPO".equals(equipment.get("Equipment_Type"))){
				equipoEquipments.add(equipment);
			}
		}
		return equipoEquipments;
	}
}
