package mads.suppliers;

import mads.core.Offer;
import mads.core.Product;
import mads.core.ServiceFunction;
import mads.core.Supplier;

/**
 * A supplier that introduces its product in a given year and then adapts its capacity to the
 * demand: whenever the requests for its product in the previous time step exceeded its capacity,
 * the capacity grows by the supply increase coefficient
 */
public class SimpleAdaptiveSupplier extends Supplier {

	/** The price of the product over time */
	private ServiceFunction price;

	/** The year the product is introduced to the market */
	private int introductionYear;

	/** The quantity offered at each time step */
	private long capacity;

	/** The relative growth of the capacity when the demand exceeds it */
	private double supplyIncreaseCoef;

	/**
	 * Creates an adaptive supplier
	 * @param name the name of the supplier, also used as ID
	 * @param product the product it sells
	 * @param price the price of the product over time
	 * @param introductionYear the first year it offers the product
	 * @param introductionCapacity the quantity it offers in the introduction year
	 * @param supplyIncreaseCoef the relative growth of the capacity when the demand exceeds it
	 */
	public SimpleAdaptiveSupplier(String name, Product product, ServiceFunction price, int introductionYear, long introductionCapacity, double supplyIncreaseCoef) {
		super(name, product);
		this.price = price;
		this.introductionYear = introductionYear;
		this.capacity = introductionCapacity;
		this.supplyIncreaseCoef = supplyIncreaseCoef;
	}

	/**
	 * Grows the capacity when the requests of the previous time step exceeded it
	 */
	public void doBefore() {
		if (time > introductionYear && time > startTime && market.getRequestHistory(this, time - 1) > capacity)
			capacity = Math.round(capacity * (1 + supplyIncreaseCoef));
	}

	/**
	 * Offers the capacity at the current price, from the introduction year on
	 * @return the offer, or null before the introduction year
	 */
	public Offer createOffer() {
		if (time < introductionYear)
			return null;
		return new Offer(product, price.getValue(time), capacity, this);
	}
}
