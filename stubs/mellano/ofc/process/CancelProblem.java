// Stand-in for the host platform's CancelProblem; derived from this project's calls.
package mellano.ofc.process;

public class CancelProblem {
    public static CancelProblem CantCancelMigrateOA = new CancelProblem();
    public static CancelProblem FailedRetrieveCancelMode = new CancelProblem();
    public static CancelProblem FailedRetrieveOA = new CancelProblem();
    public static CancelProblem FailedRetrieveProducts = new CancelProblem();
    public static CancelProblem MustCancelDependentOAs = new CancelProblem();
    public static CancelProblem NotAllowedForStatus = new CancelProblem();
    public static CancelProblem OrderActionNotActive = new CancelProblem();
    public static CancelProblem PointOfNoReturn = new CancelProblem();

    public CancelProblem() {
    }
}
