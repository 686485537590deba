// Stand-in for the host platform's DdsDataTypeTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class DdsDataTypeTP {
    public static Object DT = new mellano.epi.host.Constant("DdsDataTypeTP.DT");
}
