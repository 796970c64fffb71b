package mads.suppliers;

import mads.core.Offer;
import mads.core.Product;
import mads.core.ServiceFunction;
import mads.core.Supplier;

/**
 * A supplier whose stock never runs out: at every time step it offers its product at the price
 * of that time, in an unlimited quantity
 */
public class VirtualSupplier extends Supplier {

	/** The price of the product over time */
	private ServiceFunction price;

	/**
	 * Creates a virtual supplier
	 * @param name the name of the supplier, also used as ID
	 * @param product the product it sells
	 * @param price the price of the product over time
	 */
	public VirtualSupplier(String name, Product product, ServiceFunction price) {
		super(name, product);
		this.price = price;
	}

	/**
	 * Offers the product at the current price, in a quantity that never runs out
	 */
	public Offer createOffer() {
		return new Offer(product, price.getValue(time), Long.MAX_VALUE, this);
	}
}
