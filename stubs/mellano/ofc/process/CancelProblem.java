// Stand-in for the host platform's CancelProblem; derived from this project's calls.
package mellano.ofc.process;

public class CancelProblem {
    public static Object CantCancelMigrateOA;
    public static Object FailedRetrieveCancelMode;
    public static Object FailedRetrieveOA;
    public static Object FailedRetrieveProducts;
    public static Object MustCancelDependentOAs;
    public static Object NotAllowedForStatus;
    public static Object OrderActionNotActive;
    public static Object PointOfNoReturn;

    public CancelProblem() {
    }
}
