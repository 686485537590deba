/*
 * Assembles one outbound activation message by asking a RequestBuilder for each part. buildRequest
 * creates the MessageType, sets the header from the builder, then builds a body whose activation
 * order holds the builder's sub type, reason, customer and service group. The finished order goes
 * through a logging step that writes out its services and properties before it is returned
 * unchanged. getRequest returns null until buildRequest has run, and each later call to
 * buildRequest replaces the stored message.
 */
package mellano.oms.phd.aamintegration.builder;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.gpve.utils.datatypes.request.ActivationOrderType;
import mellano.gpve.utils.datatypes.request.BodyType;
import mellano.gpve.utils.datatypes.request.MessageType;
import mellano.gpve.utils.datatypes.request.ModifiablePropertyType;
import mellano.gpve.utils.datatypes.request.ServiceType;

public class ActivationRequest {
	private RequestBuilder requestBuilder;
	protected MessageType request;
	public static final Log log = LogManagerFactory.get().find(
			ActivationRequest.class);

	public ActivationRequest(RequestBuilder requestBuilder) {
		this.requestBuilder = requestBuilder;
	}

	public void buildRequest() {
		log.info("ActivationRequest.buildRequest : START");
		// A fresh message on every call, so nothing from an earlier build carries over.
		request = new MessageType();
		request.setHeader(requestBuilder.buildHeader());
		request.setBody(buildBody());
		log.info("ActivationRequest.buildRequest : END");
	}

	public MessageType getRequest() {
		return request;
	}

	protected BodyType buildBody() {
		BodyType body = new BodyType();
		body.setActivationOrder(buildActivationOrder());
		return body;
	}

	protected ActivationOrderType buildActivationOrder() {
		ActivationOrderType activationOrder = new ActivationOrderType();
		activationOrder.setSubType(requestBuilder.getSubType());
		activationOrder.setReasonCode(requestBuilder.getReason());
		activationOrder.setCustomer(requestBuilder.buildCustomer());
		log.info("ActivationRequest.buildActivationOrder : buildCustomer complete");
		activationOrder.setServiceGroup(requestBuilder.buildServiceGroup());
		log.info("ActivationRequest.buildActivationOrder : buildServiceGroup complete");
		// The logging helper hands back the same order object, so logging is chained into the
		// return.
		return logActivationRequest(activationOrder);
	}

	/**
	 * Helper method for debugging any data inconsistency issues. Logs the
	 * services and properties of the activation order.
	 * 
	 * @param activationOrder the order to log
	 * @return the same activation order
	 */
	private ActivationOrderType logActivationRequest(
			ActivationOrderType activationOrder) {
		StringBuilder stringBuilder = new StringBuilder();
		// With no service list, nothing is appended and the log line holds only its prefix text.
		if (activationOrder.getServiceGroup().getService() != null) {
			stringBuilder.append("\nMainComponent : "
					+ activationOrder.getServiceGroup().getMainComponent()
					+ " [\n");
			for (ServiceType serviceType : activationOrder.getServiceGroup()
					.getService()) {
				stringBuilder.append("\tService : {\n");
				// A null entry still writes an empty "Service : {" ... "}" pair, so the count of
				// services in the log matches the list.
				if (serviceType != null) {
					stringBuilder.append("\t\tserviceName : "
							+ serviceType.getName() + "\n");
					// The change is written as the enum's value() string, or empty when unset.
					stringBuilder
							.append("\t\tchange : "
									+ (serviceType.getChange() == null ? ""
											: serviceType.getChange().value())
									+ "\n");
					stringBuilder
							.append("\t\textension : "
									+ (serviceType.getExtension() == null ? ""
											: serviceType.getExtension()
													.toString()) + "\n");
					if (serviceType.getProperties() != null
							&& serviceType.getProperties().getProperty() != null) {
						for (ModifiablePropertyType prop : serviceType
								.getProperties().getProperty()) {
							// Each property opens its own "Properties : {" block, closed by " }"
							// after updatedFrom, with its fields comma-separated on one line.
							stringBuilder.append("\t\tProperties : {\n");
							stringBuilder.append("\t\t\tpropName : "
									+ prop.getPropName() + ",");
							stringBuilder.append("\t\t\tpropValue : "
									+ prop.getPropValue() + ",");
							stringBuilder.append("\t\t\tchange : "
									+ prop.getChange() + ",");
							stringBuilder.append("\t\t\tupdatedFrom : "
									+ prop.getUpdatedFrom() + ",\n }");

						}

					}
				}
				stringBuilder.append("}\n");
			}
			stringBuilder.append("]\n");
		}
		log.info("ActivationRequest.full to AAM : "
				+ stringBuilder.toString());
		return activationOrder;
	}

}
