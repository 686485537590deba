// Stand-in for the host platform's CancelProblem; derived from this project's calls.
package mellano.ofc.process;

public class CancelProblem {
    public static CancelProblem CantCancelMigrateOA;
    public static CancelProblem FailedRetrieveCancelMode;
    public static CancelProblem FailedRetrieveOA;
    public static CancelProblem FailedRetrieveProducts;
    public static CancelProblem MustCancelDependentOAs;
    public static CancelProblem NotAllowedForStatus;
    public static CancelProblem OrderActionNotActive;
    public static CancelProblem PointOfNoReturn;

    public CancelProblem() {
    }
}
