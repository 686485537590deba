// Stand-in for the host platform's QPProratedRateInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

public class QPProratedRateInfo {
    public Object getProratedRate() {
        return null;
    }

    public boolean isProratedRateNull() {
        return false;
    }
}
