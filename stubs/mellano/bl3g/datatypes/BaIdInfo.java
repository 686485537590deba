// Stand-in for the host platform's BaIdInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

public class BaIdInfo {
    public BaIdInfo() {
    }

    private Long baId;

    public void setBaId(Long arg0) {
        baId = arg0;
    }
}
