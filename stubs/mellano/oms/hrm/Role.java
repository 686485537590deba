// Stand-in for the host platform's Role; derived from this project's calls.
package mellano.oms.hrm;

public class Role {
}
