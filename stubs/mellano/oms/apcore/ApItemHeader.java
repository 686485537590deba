// Stand-in for the host platform's ApItemHeader; derived from this project's calls.
package mellano.oms.apcore;

public class ApItemHeader {
}
