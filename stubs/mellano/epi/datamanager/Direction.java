// Stand-in for the host platform's Direction; derived from this project's calls.
package mellano.epi.datamanager;

public class Direction {
    public static Direction bizToIntermediateCN;
    public static Direction intermediateToBizCN;
}
