package mads.core;

import edu.uci.ics.jung.graph.Vertex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * This class is the Consumer class
 * 
 * 
 */
public abstract class Consumer extends TradingEntity {

	/** The money that the consumer has */
	protected double money = 0;

	/** The vertex this consumer is attached to */
	protected Vertex vertex;

	/** The utility treshold, below which the offer is not accepted */
	protected double utilityTreshold = -Double.MAX_VALUE;

	/** Consumer choice history */
	String[] choiceHistory = new String[10000];

	/** The x position of a consumer on the grid (if exists) */
	int grid_x = -1;

	/** The y position of a consumer on the grid (if exists) */
	int grid_y = -1;

	/** Utility weight of the network in shaping preferences of a consumer */
	int utility_weight = 1;

	/** The market this consumer attend */
	private Market market;

	/** The list of offers obtained from the market */
	private List offers = new ArrayList();

	/** The default trade to occur when no choice is made, e.g. not enough money */
	private Supplier defaultSupplier;

	/** Random generator */
	static Random rand = new Random();

	/**
	 * The map that associates with a given vertex (neighbour) the consumer represented by that
	 * vertex
	 */
	public Map<Vertex, Consumer> neighMap = new HashMap<Vertex, Consumer>();

	/** The initial choice of this consumer */
	protected String initialChoice = "";

	/** The time when the consumer needs to do the next purchase */
	protected int timeToBuy;

	/** The replacement time of this consumer (constant) */
	protected int replacementTime;

	/** Consumer constructor */
	public Consumer(int replacementTime, Supplier defaultSupplier) {
		this.defaultSupplier = defaultSupplier;
		// replacementTime must be positive, because nextInt throws IllegalArgumentException
		// otherwise. timeToBuy starts in 0..replacementTime-1, which staggers purchases.
		this.replacementTime = replacementTime;

		// initialize all the registers
		this.name = "untitled consumer";

		// randomize the "time to buy": no need to "sync" all the clients
		timeToBuy = rand.nextInt(replacementTime);

	}

	/**
	 * To be executed every time step after trading
	 */
	public void doAfter() {

		// save previous record of history (if consumer not active)
		if (timeToBuy != 0)
			for (int t = time - 1; t >= startTime; t--) {
				// When the consumer did not buy this step, the latest earlier choice is copied
				// forward. That way history has a value at every step after the first purchase.
				if (choiceHistory[t] != null) {
					choiceHistory[time] = choiceHistory[t];
					break;
				}
			}

		// decrease counter. If zero (consumer active) then recharge
		if (timeToBuy == 0)
			timeToBuy = replacementTime - 1;
		else
			timeToBuy--;

	}

	/** Gather offers from the market */
	public void getOffers() {

		// get offers from market
		offers = market.getOffers();
	}

	/**
	 * abstract method to be implemented The utility function is intended in such a way that
	 * negative values mean that the offer is unacceptable. Thus, If this method returns Negative
	 * infinite, then the offer is not accepted.
	 */
	public abstract double evaluate(Product product, double price);

	/** Post orders based on the offers */
	public void postOrders() {

		// shuffle the order of selection of parameters
		Collections.shuffle(offers);

		// create a list of evaluated offers which is automatically
		// sorted to maximize utility
		List evalList = new ArrayList();
		Iterator it = offers.iterator();
		while (it.hasNext()) {
			evalList.add(new EvaluatedOffer((Offer) it.next()));
		}
		// Collections.sort is stable and the offers were shuffled first, so offers with equal
		// utility end up in random order.
		Collections.sort(evalList);

		// build the order
		Order order = new Order(this);

		it = evalList.iterator();
		while (it.hasNext()) {
			EvaluatedOffer evOffer = (EvaluatedOffer) it.next();
			// offers below the threshold are not considered
			if (evOffer.getUtility() < utilityTreshold) {
				// Offers are sorted by decreasing utility, so once one falls below the threshold
				// all the rest do too. With the default threshold, only a utility of negative
				// infinity stops the scan.
				break;
			}
			if (evOffer.getUtility() > -Double.MAX_VALUE) {
				order.addOption(evOffer.getOffer().getProduct().getName(), evOffer.getOffer().getSupplier());
			}
			else { // utility = -Double.MAX_VALUE: only the default supplier is accepted
				if (defaultSupplier != null && evOffer.getOffer().getSupplier().equals(defaultSupplier))
					order.addOption(evOffer.getOffer().getProduct().getName(), evOffer.getOffer().getSupplier());
			}
		}

		order.getOptionProdName(0);

		// An order is posted only if at least one offer passed.
		if (order.hasOptions())
			market.postOrder(order);
	}

	/**
	 * Obtain the result fields out of the order and reset
	 */
	public void getResult() {

		// adjust my budget
		// this does not take into account the case where one has replaced all money
		// while the demand function was not satisfied
		Offer offer = market.getConsumerOrderResult(this);
		// A null result means no trade, so money and the history slot for this time stay
		// unchanged.
		if (offer != null) {
			money -= offer.getPrice();
			choiceHistory[time] = offer.getProduct().getName();
		}
	}

	/** Connects this consumer to the market */
	public void setMarket(Market market) {
		this.market = market;
	}

	/**
	 * Returns true if this consumer enters the market and will buy this time step
	 */
	public boolean isActive() {
		// The consumer is active when the countdown reaches 0, after which it resets to
		// replacementTime - 1. For example, with a replacementTime of 3 it is active every third
		// step.
		if (timeToBuy == 0)
			return true;
		return false;
	}

	/**
	 * Get the choice saved in history for a particular time in the past
	 */
	public String getChoiceFromHistory(int time) throws RuntimeException {
		// Only times 1..9999 are accepted. Time 0 throws.
		if (time > 0 && time < 10000)
			return choiceHistory[time];
		else
			throw new RuntimeException("Time is out of range");
	}

	/** Get the current choice. */
	public String getCurrentChoice() throws RuntimeException {
		// The previous step's choice is returned. initialChoice is the fallback at time 0 or when
		// that slot is empty.
		if (time > 0 && time < 10000) {
			if (choiceHistory[time - 1] != null)
				return choiceHistory[time - 1];
			else
				return initialChoice;
		}
		else if (time == 0)
			return initialChoice;
		else
			throw new RuntimeException("Time is out of range");
	}

	/** Set the initial choice of this consumer */
	public void setInitialChoice(String choice) {
		this.initialChoice = choice;
	}

	/** Get the x value of this consumer on the grid */
	public int getGridX() {
		return grid_x;
	}

	/** Get the y value of this consumer on the grid */
	public int getGridY() {
		return grid_y;
	}

	/** Set the x value of this consumer on the grid */
	public void setGridX(int x) {
		this.grid_x = x;
	}

	/** Set the y value of this consumer on the grid */
	public void setGridY(int y) {
		this.grid_y = y;
	}

	/** Returns the neighborhood of consumers */
	public Collection getNeigh() {
		Collection col = new ArrayList();
		// This requires vertex to be set. A neighbour that is missing from neighMap is added as
		// null.
		Iterator it = vertex.getNeighbors().iterator();
		while (it.hasNext())
			col.add(neighMap.get(it.next()));
		return col;
	}

	/** Returns the neighborhood of consumers regardless of the vertex (Random mixing) */
	public Collection getAllConsumers() {
		Collection col = new ArrayList();
		// The shared map includes this consumer too.
		Iterator it = neighMap.keySet().iterator();
		while (it.hasNext())
			col.add(neighMap.get(it.next()));
		return col;
	}

	/** Get the string representation of this object */
	public String toString() {
		return "Consumer: " + name + ", currently having " + money + "$" + "\n";
	}

	/** Class to evaluate and compare offers */
	class EvaluatedOffer implements Comparable {

		private Offer offer;

		private double utility;

		/** Constructor */
		public EvaluatedOffer(Offer offer) {
			this.offer = offer;
			// Utility is computed once per offer, so evaluate() runs once per offer during
			// sorting.
			this.utility = evaluate(offer.getProduct(), offer.getPrice());
		}

		/**
		 * Retrieves the user utility
		 */
		public double getUtility() {
			return utility;
		}

		/**
		 * Retrieves the offer object
		 */
		public Offer getOffer() {
			return offer;
		}

		/**
		 * Compare objects according to Comparable
		 */
		public int compareTo(Object o) throws RuntimeException {
			if (!(o instanceof EvaluatedOffer))
				throw new RuntimeException("Error: Cannot compare an EvaluatedOffer with another type");
			EvaluatedOffer evOff = (EvaluatedOffer) o;
			// The arguments are swapped so that higher utility sorts first.
			return Double.compare(evOff.getUtility(), this.utility); // inverted to sort by
																		// decreasing utility
		} // end compareTo

	} // end EvaluatedOffer

} // end class comsumer
