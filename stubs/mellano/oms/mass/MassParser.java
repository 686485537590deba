// Stand-in for the host platform's MassParser; derived from this project's calls.
package mellano.oms.mass;

public interface MassParser {
    default MassDetails getMassDetails() {
        return null;
    }

    default MassHeader getMassHeader() {
        return null;
    }

    default MassRequestLine getNextRequestLine() {
        return null;
    }

    default boolean hasNext() {
        return false;
    }
}
