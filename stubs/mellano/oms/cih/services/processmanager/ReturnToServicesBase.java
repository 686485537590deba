// Stand-in for the host platform's ReturnToServicesBase; derived from this project's calls.
package mellano.oms.cih.services.processmanager;

public class ReturnToServicesBase {
    public ReturnToServicesBase() {
    }
}
