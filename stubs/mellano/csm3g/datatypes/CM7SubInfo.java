// Stand-in for the host platform's CM7SubInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class CM7SubInfo {
}
