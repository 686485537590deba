/*
 * Static conversions between service-side values and OMS domain objects. One returns an
 * ApTechPHD's formatted contact name, but only when the product configuration mapper says its
 * catalog item needs a contact. The other turns an activation status RVT back into the domain's
 * ActivationStatus by its code.
 */
package mellano.oms.phd.cih.mapping;

import mellano.oms.cih.mapping.CihOmsIntermediateFilter;
import mellano.oms.phd.infra.domains.ActivationStatusTP;
import mellano.oms.phd.osmediation.ContactPHD;
import mellano.oms.phd.osproduct.ApTechPHD;

import com.mellano.cih.services.oms.rvt.domain.ActivationStatusRVT;

public class CihOmsIntermediateFilterPHD
    extends CihOmsIntermediateFilter 
{
    
	/**
	 * Extract contact name from AM.
	 * 
	 * @param p_apTech - ApTech 
	 * @return - formatted contacts name
	 */
    public static String ApTechPHD2ContactName(ApTechPHD p_apTech) 
	{
		ProductConfigurationMapperPHD pcm = (ProductConfigurationMapperPHD)ProductConfigurationMapperPHD.getInstance();
		// Items whose catalog entry needs no contact, and items without contact details, both fall
		// through to null.
		if (pcm.isContactRequired(p_apTech.getCatalogItem())) {
			ContactPHD contact = p_apTech.getProductContactDetails(); 
				if (contact != null)
		            return contact.getformattedName();			}
        return null; 
	}

    public static ActivationStatusTP.ActivationStatus activationStatusRVT2activationStatus (ActivationStatusRVT parActivationStatus)
    {
    	ActivationStatusTP.ActivationStatus activationStatus = null;
    	if (null != parActivationStatus)
        {
            // A null RVT gives null; otherwise the RVT's string code is the lookup key into
            // ActivationStatusTP.
            String code = parActivationStatus.getValueAsString();
            activationStatus = (ActivationStatusTP.ActivationStatus)ActivationStatusTP.def.findByCode(code);
        }
        
        return activationStatus;    	
    }    
    
    

}
