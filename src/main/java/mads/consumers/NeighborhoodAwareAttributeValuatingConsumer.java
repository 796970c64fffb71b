package mads.consumers;

import java.util.Collection;
import java.util.Iterator;

import mads.core.Consumer;
import mads.core.Product;
import mads.core.ServiceFunction;
import mads.core.Supplier;

/**
 * A consumer that values each product by its attributes and by the choices of its neighbours.
 * <br>The utility of a product offered at a price, at the current time, is:
 * <br>&nbsp;&nbsp;-Double.MAX_VALUE (unacceptable) when the price is above the income, else
 * <br>&nbsp;&nbsp;- price
 * <br>&nbsp;&nbsp;+ sum over i of valuations[i](time) * (the characteristic attributes[i] of the product at time)
 * <br>&nbsp;&nbsp;+ familiarity(time) * share
 * <br>&nbsp;&nbsp;+ statuses[j] * 100 * share, when the product is named aliases[j]
 * <br>where share is the fraction of the neighbours of the consumer whose current choice is
 * the product, so that statuses[j] is the status value of the product per percent of neighbours
 */
public class NeighborhoodAwareAttributeValuatingConsumer extends Consumer {

	/** The most the consumer can pay for a product */
	private double income;

	/** The value of a unit of each attribute over time */
	private ServiceFunction[] valuations;

	/** The names of the characteristics valued */
	private String[] attributes;

	/** The names of the products that have a status value */
	private String[] aliases;

	/** The status value of each product named in aliases, per percent of neighbours */
	private int[] statuses;

	/** The value of the familiarity with a product that all neighbours have chosen */
	private ServiceFunction familiarity;

	/**
	 * Creates the consumer
	 * @param income the most the consumer can pay for a product
	 * @param replacementTime the number of time steps between two purchases
	 * @param valuations the value of a unit of each attribute over time
	 * @param attributes the names of the characteristics valued
	 * @param defaultSupplier the supplier chosen when no product is acceptable, or null
	 * @param aliases the names of the products that have a status value
	 * @param statuses the status value of each product named in aliases, per percent of neighbours
	 * @param familiarity the value of the familiarity with a product that all neighbours have chosen
	 */
	public NeighborhoodAwareAttributeValuatingConsumer(double income, int replacementTime, ServiceFunction[] valuations, String[] attributes, Supplier defaultSupplier,
			String[] aliases, int[] statuses, ServiceFunction familiarity) {
		super(replacementTime, defaultSupplier);
		this.income = income;
		this.valuations = valuations;
		this.attributes = attributes;
		this.aliases = aliases;
		this.statuses = statuses;
		this.familiarity = familiarity;
	}

	/**
	 * Evaluates the utility of a product offered at a price (see the class description)
	 */
	public double evaluate(Product product, double price) {
		if (price > income)
			return -Double.MAX_VALUE;

		double utility = -price;
		for (int i = 0; i < attributes.length; i++)
			utility += valuations[i].getValue(time) * product.getCharact().getCharact(attributes[i], time);

		double share = neighShare(product.getName());
		utility += familiarity.getValue(time) * share;
		for (int j = 0; j < aliases.length; j++)
			if (aliases[j].equals(product.getName()))
				utility += statuses[j] * 100 * share;
		return utility;
	}

	/** Returns the fraction of the neighbours whose current choice is the named product */
	private double neighShare(String productName) {
		Collection neigh = getNeigh();
		if (neigh.isEmpty())
			return 0;
		int count = 0;
		Iterator it = neigh.iterator();
		while (it.hasNext())
			if (productName.equals(((Consumer) it.next()).getCurrentChoice()))
				count++;
		return (double) count / neigh.size();
	}
}
