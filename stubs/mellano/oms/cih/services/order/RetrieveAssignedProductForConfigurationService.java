// Stand-in for the host platform's RetrieveAssignedProductForConfigurationService; derived from this project's calls.
package mellano.oms.cih.services.order;

public class RetrieveAssignedProductForConfigurationService {
    public RetrieveAssignedProductForConfigurationService() {
    }
}
