// Stand-in for the host platform's ParamHolder; derived from this project's calls.
package mellano.epi.util.params;

public interface ParamHolder {
}
