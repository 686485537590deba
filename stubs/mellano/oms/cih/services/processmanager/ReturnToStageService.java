// Stand-in for the host platform's ReturnToStageService; derived from this project's calls.
package mellano.oms.cih.services.processmanager;

public class ReturnToStageService {
    public ReturnToStageService() {
    }
}
