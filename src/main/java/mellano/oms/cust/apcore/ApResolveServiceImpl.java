package mellano.oms.cust.apcore;

import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApResolveService;
import mellano.oms.cust.osproduct.ApTechImpl;

public abstract class ApResolveServiceImpl extends ApResolveService {	

	/**
     * Decides whether an OA is created for the referenced main item.
     * @param referencedMainItem		Reference to the referenced main item
     * @return	<b>true</b> when OA should be created
     *          <b>false</b> when OA should not be created
     */
	@Override
	public boolean isOACreatedByReferenced(ApItem referencedMainItem){
		
		 // Only an ApTechImpl with a conversion id suppresses the OA. A null item fails instanceof
		 // and goes to the base class.
		 if(referencedMainItem instanceof ApTechImpl && null != ((ApTechImpl)referencedMainItem).getctcvConvId()) {
             // No OA for a tech component that carries a conversion id
             return false;
		  }
		  return super.isOACreatedByReferenced(referencedMainItem); 
	}  
}
