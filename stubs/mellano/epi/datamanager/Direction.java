// Stand-in for the host platform's Direction; derived from this project's calls.
package mellano.epi.datamanager;

public class Direction {
    public static Direction bizToIntermediateCN = new Direction();
    public static Direction intermediateToBizCN = new Direction();
}
