// Stand-in for the host platform's IcsProductConfigurationMapper; derived from this project's calls.
package mellano.oms.cih.mapping;

public class IcsProductConfigurationMapper {
    public IcsProductConfigurationMapper() {
    }
}
