// Stand-in for the host platform's IlQueryHolder; derived from this project's calls.
package mellano.oms.infra;

public class IlQueryHolder {
    public NativeQuery value;

    public IlQueryHolder() {
    }

    public IlQueryHolder(IlQuery arg0) {
    }
}
