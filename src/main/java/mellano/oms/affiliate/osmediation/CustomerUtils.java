/*
 * Derives a customer's type label from the stored customer record: a customer with an organization
 * counts as SMB, any other as residential.
 */
package mellano.oms.affiliate.osmediation;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.affiliate.infra.domains.CustomerTypesForAccrDataTP;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;

import java.util.Locale;

public class CustomerUtils {
    protected static final Log _log = LogManagerFactory.get().find(CustomerUtils.class);
    /*
     * Description: Returns customer type - Residential or SMB
     */
    public static String populateCustomerType(String customerId){
        String customerType = null;
        // An unknown customerId is logged as an error and gives null. GetCustomerByCustomerId is
        // called again in the next branch to read the organization.
        if(MlCustomerPHDImpl.GetCustomerByCustomerId(customerId) == null){
            _log.error("Cannot find DB entry by MlCustomerPHDImpl.GetCustomerByCustomerId for customerId: "  + customerId);
            return null;
        }
        else if(MlCustomerPHDImpl.GetCustomerByCustomerId(customerId).getOrganization() != null){
            _log.info("The customer type is SMB for customerId=" + customerId);
            // Returns the English decode of the SMB code from CustomerTypesForAccrDataTP, not the
            // code itself; the residential branch works the same way.
            customerType = CustomerTypesForAccrDataTP.findByCode(CustomerTypesForAccrDataTP.CustomerTypesForAccrData.class, "SMB").getDecode(Locale.ENGLISH);
        }
        else{
            _log.info("The customer type is Residential for customerId=" + customerId);
            customerType = CustomerTypesForAccrDataTP.findByCode(CustomerTypesForAccrDataTP.CustomerTypesForAccrData.class, "RESIDENTIAL").getDecode(Locale.ENGLISH);
        }
        return customerType;
    }
    
    
}
