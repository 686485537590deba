// Stand-in for the host platform's MarketSegmentTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class MarketSegmentTP {
    public static class MarketSegment {
    }
}
