// Stand-in for the host platform's AlRootSetHolder; derived from this project's calls.
package mellano.oms.rootset;

public class AlRootSetHolder {
    public AlRootSet value;

    public AlRootSetHolder(AlRootSet arg0) {
        value = arg0;
    }
}
