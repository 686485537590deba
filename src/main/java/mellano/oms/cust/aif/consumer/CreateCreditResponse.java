/*
 * Holds the credit ID of a created credit, which is null until it is set.
 */
package mellano.oms.cust.aif.consumer;

public class CreateCreditResponse {
private Long creditId ;

public Long getCreditId() {
	return creditId;
}

public void setCreditId(Long creditId) {
	this.creditId = creditId;
}

}
