package mads.core;

/**
 * A named characteristic of a product, with its value as a service function of time and the
 * interval [min, max] it is meant to lie in.
 * 
 * @see Characteristics
 */
public class Characteristic {

	/** The name of the characteristic */
	private String name;

	/** The lowest value of the characteristic */
	private double min;

	/** The highest value of the characteristic */
	private double max;

	/** The value of the characteristic over time */
	private ServiceFunction value = new ServiceFunction();

	/** Builds a characteristic with a zero value */
	public Characteristic(String name, double min, double max) {
		this.name = name;
		this.min = min;
		this.max = max;
	}

	/** Retrieves the name of the characteristic */
	public String name() {
		return name;
	}

	/** Retrieves the lowest value of the characteristic */
	public double min() {
		return min;
	}

	/** Retrieves the highest value of the characteristic */
	public double max() {
		return max;
	}

	/** Retrieves the value function of the characteristic */
	public ServiceFunction get() {
		return value;
	}

	/** Retrieves the value of the characteristic at a given time */
	public double get(int time) throws RuntimeException {
		return value.getValue(time);
	}

	/** Sets the value function of the characteristic */
	public void set(ServiceFunction value) {
		this.value = value;
	}

	/** Retrieves a string representation of the characteristic */
	public String toString() {
		return name + " in [" + min + ", " + max + "]: " + value;
	}
}
