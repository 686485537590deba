/*
 * One stock entry pairing an equipment SKU with a boxed quantity, which stays null until set and
 * so can be told apart from zero.
 */
package mellano.oms.affiliate.aif.consumer;

public class StockItem {
	private String equipmentSKU;
	private Integer equipmentQuantity;
	public StockItem (){}
	public String getEquipmentSKU() {
		return equipmentSKU;
	}
	public void setEquipmentSKU(String equipmentSKU) {
		this.equipmentSKU = equipmentSKU;
	}
	public Integer getEquipmentQuantity() {
		return equipmentQuantity;
	}
	public void setEquipmentQuantity(Integer equipmentQuantity) {
		this.equipmentQuantity = equipmentQuantity;
	}
}
