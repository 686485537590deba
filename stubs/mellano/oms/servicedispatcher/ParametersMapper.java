// Stand-in for the host platform's ParametersMapper; derived from this project's calls.
package mellano.oms.servicedispatcher;

public class ParametersMapper {
    public static void map(Object arg0, Object arg1) {
    }
}
