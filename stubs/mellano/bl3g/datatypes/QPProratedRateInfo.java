// Stand-in for the host platform's QPProratedRateInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

public class QPProratedRateInfo {
    private Object proratedRate;

    public Object getProratedRate() {
        return proratedRate;
    }

    private boolean proratedRateNull;

    public boolean isProratedRateNull() {
        return proratedRateNull;
    }
}
