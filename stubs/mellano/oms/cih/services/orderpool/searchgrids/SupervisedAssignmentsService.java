// Stand-in for the host platform's SupervisedAssignmentsService; derived from this project's calls.
package mellano.oms.cih.services.orderpool.searchgrids;

public class SupervisedAssignmentsService extends OrderPoolSearchGridService {
    public SupervisedAssignmentsService() {
    }
}
