// Stand-in for the host platform's ApUserReference; derived from this project's calls.
package mellano.oms.apcore;

public class ApUserReference {
}
