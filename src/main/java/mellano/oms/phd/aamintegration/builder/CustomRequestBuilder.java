package mellano.oms.phd.aamintegration.builder;

import mellano.gpve.utils.datatypes.request.ChangeType;
import mellano.gpve.utils.datatypes.request.CustomerType;
import mellano.gpve.utils.datatypes.request.HeaderType;
import mellano.gpve.utils.datatypes.request.ModifiablePropertyType;
import mellano.gpve.utils.datatypes.request.ServiceGroupType;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.phd.aamintegration.persist.ActivationMessage;

/**
 * <P>
 * Wraps a core request builder; sub classes can add to the customer and
 * service group it builds.
 * </P>
 */
public class CustomRequestBuilder extends RequestBuilder {

    /**
     * Built-in request builder whose output is extended
     */
    private RequestBuilder genericRequestBuilder;

    /**
     * Shares the wrapped builder's context, product diff and contributor map instead of deriving
     * its own.
     */
    public CustomRequestBuilder(RequestBuilder coreRequestBuilder) {
        super(coreRequestBuilder.getContext());
        this.genericRequestBuilder = coreRequestBuilder;
        productDiff= genericRequestBuilder.productDiff;
        serviceContributorsMap = genericRequestBuilder.serviceContributorsMap;
    }

    /**
     * Left empty because the builder's state is taken from the wrapped builder in the constructor.
     */
    @Override
    protected void init() {
        /***
         * State is copied from the wrapped builder.
         */
    }

    @Override
    protected HeaderType buildHeader() {
        HeaderType header =genericRequestBuilder.buildHeader();
        buildHeaderImpl(header);
        return header;
    }

    private void buildHeaderImpl(HeaderType header){
    }

    @Override
    protected final CustomerType buildCustomer() {
        CustomerType customer = genericRequestBuilder.buildCustomer();
        buildCustomerImpl(customer);
        return customer;
    }

    protected void buildCustomerImpl(CustomerType customer){
        /***
         * You may override.
         */
    }

    @Override
    protected final ServiceGroupType buildServiceGroup() {
        ServiceGroupType serviceGroup = genericRequestBuilder.buildServiceGroup();
        buildServiceGroupImpl(serviceGroup);
        return serviceGroup;
    }

    protected void buildServiceGroupImpl(ServiceGroupType serviceGroup) {
        /* You may override */
    }

    /**
     * Common stub can be used for most of the customer property additions.
     * Compares the property with the one sent in the previous request.
     *
     * @param propName property name
     * @param propVal current property value
     * @return the property with its change type and previous value
     */
    protected PropertyDetails getCustomerPropertyChangeType(String propName, String propVal) {

        ChangeType changeType = ChangeType.NONE;
        String updatedFrom = "";
        // Without an order action there is nothing to compare against, so the result is NONE with
        // an empty updatedFrom.
        if(context.getOrderAction() == null){
            return new PropertyDetails(propName,propVal, changeType, updatedFrom);
        }

        // If no message is stored for the main item's AP ID, this is taken as the first request
        // and the property is ADDED.
        final ActivationMessage prevRequest = ActivationMessage.get(context.getMainItem().getAPId());

        if(prevRequest == null){
            changeType = ChangeType.ADDED;
            return new PropertyDetails(propName,propVal, changeType, updatedFrom);
        }

        CustomerType prevCustomerType = prevRequest.getCustomerType();
        ModifiablePropertyType prevVerProp = requestHelper.getPropertyByName(prevCustomerType.getProperty(), propName);

        // A property missing from the previous request counts as ADDED, and so does any
        // reestablish or provide order. This is tested before cease, so the branch order decides
        // the result.
        if(prevVerProp == null || OaNameGroup.getInstance().isReestablishOA(context.getOrderAction().getOrderTypeNameVal())
                    || OaNameGroup.getInstance().isProvideOA(context.getOrderAction().getOrderTypeNameVal())){
            changeType = ChangeType.ADDED;
        } else if(OaNameGroup.getInstance().isCeaseOA(context.getOrderAction().getOrderTypeNameVal())){
            changeType = ChangeType.REMOVED;
        } else{
            // propVal must be non-null here. Equal values stay NONE; previous "5" with current "7"
            // gives UPDATED and updatedFrom "5".
            final String prevPropVal = prevVerProp.getPropValue();

            if(!propVal.equals(prevPropVal)){
                changeType = ChangeType.UPDATED;
                updatedFrom = prevPropVal;
            }
        }
        return new PropertyDetails(propName,propVal, changeType, updatedFrom);
    }

    /**
     * Holds a property's name, value, change type and previous value
     */
    protected static class PropertyDetails{
        private String propertyName;
        private String propertyValue;
        private ChangeType changeType;
        private String updatedFrom;

        public PropertyDetails(String propertyName, String propertyValue, ChangeType changeType, String updatedFrom) {
            this.propertyName = propertyName;
            this.propertyValue = propertyValue;
            this.changeType = changeType;
            this.updatedFrom = updatedFrom;
        }

        public ChangeType getChangeType() {
            return changeType;
        }

        public String getPropertyName() {
            return propertyName;
        }

        public String getPropertyValue() {
            return propertyValue;
        }

        public String getUpdatedFrom() {
            return updatedFrom;
        }
    }
}
