// Stand-in for the host platform's BaIdInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

public class BaIdInfo {
    public BaIdInfo() {
    }

    public void setBaId(Long arg0) {
    }
}
