/*
 * Accessory variant of AbstractSpsComponentFilter. It sets which equipment attributes act as
 * search criteria and narrows the shared equipment list to entries typed ACC.
 */
package mellano.oms.cust.infra;

import mellano.oms.cust.oshooks.OmHooksImpl;

import com.mellano.cih.services.orderingactivities.lib.GetEquipmentListInput;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SpsComponentAccesoryFilter extends AbstractSpsComponentFilter {

	@Override
	public void init(InitializerEquipmentDetailsService service, GetEquipmentListInput serviceInput) {
		super.init(service, serviceInput);
	}
	
	@Override
	protected void initCriteriaFields() {
		// Reset the criteria fields
		mCriteriaFields.clear();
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
		// The source list comes from a static getter on the service and is shared by every filter
		// variant. The returned list is new, but it holds the same map objects.
		List<Map<String, Object>> allSearchEquipments = InitializerEquipmentDetailsService.getmEquipmentList();
		List<Map<String, Object>> accesoryEquipment = new ArrayList<Map<String, Object>>();
		for(int j=0;j<allSearchEquipments.size();j++){
			equipment = allSearchEquipments.get(j);
			// Comparing from the literal side means a missing Equipment_Type simply excludes the
			// entry.
			if("ACC".equals(equipment.get("Equipment_Type"))){
				accesoryEquipment.add(equipment);
			}
		}
		return accesoryEquipment;
	}

}
