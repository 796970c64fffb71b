package mads.suppliers;

import mads.core.Offer;
import mads.core.ServiceFunction;
import mads.core.Supplier;

/**
 * A supplier that sells nothing but modifies an attribute of the products on the market, e.g.
 * the availability of their fuel. Before the trading of each time step it sets the attribute
 * through {@link #modifyAttribute}
 */
public abstract class ProductModifyingSupplier extends Supplier {

	/** The attribute this supplier modifies */
	private ServiceFunction attribute;

	/**
	 * Creates a product modifying supplier
	 * @param name the name of the supplier, also used as ID
	 * @param attribute the attribute it modifies
	 */
	public ProductModifyingSupplier(String name, ServiceFunction attribute) {
		super(name, null);
		this.attribute = attribute;
	}

	/**
	 * Modifies the attribute before the trading of the current time step
	 */
	public void doBefore() {
		modifyAttribute(attribute);
	}

	/**
	 * Sets the value of the attribute for the current time step
	 * @param attribute the attribute to modify
	 */
	protected abstract void modifyAttribute(ServiceFunction attribute);

	/**
	 * Offers nothing
	 * @return null
	 */
	public Offer createOffer() {
		return null;
	}
}
