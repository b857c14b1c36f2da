/*
 * Item subtype used for records whose kind is -2; it adds no fields.
 */
package app.net;

public final class EquipmentItem extends Item {

	public EquipmentItem() {
		super();
	}
}
