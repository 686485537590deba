// Stand-in for the host platform's ResultadoType; derived from this project's calls.
package mellano.csm3g.datatypes;

public class ResultadoType {
}
