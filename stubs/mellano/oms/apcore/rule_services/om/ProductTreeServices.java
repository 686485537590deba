// Stand-in for the host platform's ProductTreeServices; derived from this project's calls.
package mellano.oms.apcore.rule_services.om;

import java.util.Map;
import mellano.oms.apcore.rule_services.builders.NewProductTreeConfigurationBuilder;
import mellano.oms.omsinterface.Component;
import mellano.oms.omsinterface.ProductResult;

public class ProductTreeServices {
    public Component addChildComponent(ProductTreeServices.AddChildComponentInput arg0) {
        return null;
    }

    public ProductResult createNewProductTreeConfiguration(NewProductTreeConfigurationBuilder arg0) {
        return null;
    }

    public static ProductTreeServices getInstance() {
        return mellano.epi.host.Instances.single(ProductTreeServices.class);
    }

    public static class AddChildComponentInput {
        public AddChildComponentInput(String arg0, int arg1, String arg2, int arg3, Map arg4) {
        }

        private Component parent;

        public void setParent(Component arg0) {
            parent = arg0;
        }
    }
}
