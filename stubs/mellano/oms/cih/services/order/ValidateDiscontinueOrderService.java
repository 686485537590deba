// Stand-in for the host platform's ValidateDiscontinueOrderService; derived from this project's calls.
package mellano.oms.cih.services.order;

public class ValidateDiscontinueOrderService {
    public ValidateDiscontinueOrderService() {
    }
}
