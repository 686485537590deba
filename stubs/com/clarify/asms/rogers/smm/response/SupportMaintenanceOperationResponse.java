// Stand-in for the host platform's SupportMaintenanceOperationResponse; derived from this project's calls.
package com.clarify.asms.rogers.smm.response;

import com.clarify.asms.rogers.smm.OrderAdditionalInfo;
import mellano.oms.ocs.lib.OrderInfo;

public class SupportMaintenanceOperationResponse {
    private OrderAdditionalInfo orderInfo;
    public SupportMaintenanceOperationResponse() {
    }

    public OrderInfo getOrderInfo() {
        return (OrderInfo) (Object) orderInfo;
    }

    public ProductOrderItemResponse getProductOrderItemResponse(int arg0) {
        return productOrderItemResponse[arg0];
    }

    public void setOrderInfo(OrderAdditionalInfo arg0) {
        orderInfo = arg0;
    }

    private ProductOrderItemResponse[] productOrderItemResponse;

    public void setProductOrderItemResponse(ProductOrderItemResponse[] arg0) {
        productOrderItemResponse = arg0;
    }
}
