package mads.core;

import edu.uci.ics.jung.graph.Vertex;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class implements the void ABM steps and the scheduler
 * 
 * 
 */
public class ComplexInteractionSimulation {

	/** The current time */
	private int currentTime;

	/** The start time of the run */
	private int startTime;

	/** The end time of the run */
	private int endTime;

	/** The market that the consumers/suppliers use */
	private Market market;

	/** The consumer objects */
	private Collection<Consumer> consumers;

	/** The producer objects */
	private Collection<Supplier> suppliers;

	/** The network of consumers */
	private ServiceNetworkFunction snfConsumers;

	/** The network of suppliers */
	private ServiceNetworkFunction snfSuppliers;

	Map<Vertex, Consumer> mapConsumers = new HashMap<Vertex, Consumer>();

	public ComplexInteractionSimulation(Collection<Consumer> consumers, ServiceNetworkFunction snfConsumers, Collection<Supplier> suppliers, ServiceNetworkFunction snfSuppliers)
		throws RuntimeException
	{

		this.consumers = consumers;
		this.suppliers = suppliers;
		this.snfConsumers = snfConsumers;
		this.snfSuppliers = snfSuppliers;

		// build the market
		market = new Market(consumers);

		// test for uniqueness of the supplier names
		Iterator<Supplier> it1, it2;
		// This is a pairwise O(n^2) check that relies on equals(). The reference test skips
		// comparing an object with itself, so the same instance listed twice is not rejected.
		it1 = suppliers.iterator();
		while (it1.hasNext()) {
			Supplier sup1 = it1.next();
			it2 = suppliers.iterator();
			while (it2.hasNext()) {
				Supplier sup2 = it2.next();
				if (sup1 != sup2) { // two different objects
					if (sup1.equals(sup2))
						throw new RuntimeException("The supplier names must be unique");
				}
			}
		}

		// test for uniqueness of the consumer names
		Iterator<Consumer> it3, it4;
		it3 = consumers.iterator();
		while (it3.hasNext()) {
			Consumer con1 = it3.next();
			it4 = consumers.iterator();
			while (it4.hasNext()) {
				Consumer con2 = it4.next();
				if (con1 != con2) {
					if (con1.equals(con2))
						throw new RuntimeException("The consumer names must be unique");
				}
			}
		}

		// number of consumers must match number of vertices in consumer network
		if (snfConsumers != null) {
			// Only the network at time 0 is checked and used for vertex attachment.
			if (snfConsumers.getNetwork(0).numVertices() != consumers.size())
				throw new RuntimeException("The number of consumers must match the number of vertices in the consumer network");
		}

		// number of suppliers must match number of vertices in supplier network
		if (snfSuppliers != null) {
			if (snfSuppliers.getNetwork(0).numVertices() != suppliers.size())
				throw new RuntimeException("The number of suppliers must match the number of vertices in the supplier network");
		}

		// if network included, attach consumers to graph vertices (people)
		if (snfConsumers != null) {
			// Consumers are paired with vertices by iteration order. The size check above keeps
			// itV from running out before the consumers do.
			Iterator<Vertex> itV = snfConsumers.getNetwork(0).getVertices().iterator();
			Iterator<Consumer> it = consumers.iterator();
			while (it.hasNext()) {
				Consumer consumer = it.next();
				Vertex v = itV.next();
				consumer.vertex = v;
				// Every consumer receives this same map instance, and getNeigh() uses it to turn
				// vertices back into consumers.
				mapConsumers.put(v, consumer);
			}
		}

		// if network included, attach suppliers to graph vertices (people/org)
		if (snfSuppliers != null) {
			Iterator<Vertex> itV = snfSuppliers.getNetwork(0).getVertices().iterator();
			Iterator<Supplier> it = suppliers.iterator();
			while (it.hasNext()) {
				Supplier supplier = it.next();
				Vertex v = itV.next();
				supplier.setVertex(v);
			}
		}

		// setup the market to the suppliers
		it1 = suppliers.iterator();
		while (it1.hasNext())
			(it1.next()).setMarket(market);

		// setup the market to the consumers
		it3 = consumers.iterator();
		while (it3.hasNext())
			(it3.next()).setMarket(market);

		// map neighbourhood
		it3 = consumers.iterator();
		while (it3.hasNext())
			(it3.next()).neighMap = mapConsumers;

	}

	/**
	 * The main trading cycle
	 */
	private void doTradingCycle() {

		// shuffle the consumer and producer objects
		Collections.shuffle((List) consumers);
		// Both collections must be Lists, or these casts throw ClassCastException. Shuffling
		// reorders the caller's collections in place, so each cycle visits agents in a new order.
		Collections.shuffle((List) suppliers);

		// call postOffer() of all producers
		Iterator<Supplier> it1 = suppliers.iterator();
		// The phase order matters. Offers are posted before consumers read them, orders are posted
		// before matching, and suppliers collect orders and consumers read results only after
		// matching.
		while (it1.hasNext()) {
			it1.next().postOffer();
		}

		// call getOffers() of all consumers
		Iterator<Consumer> it2 = consumers.iterator();
		while (it2.hasNext()) {
			Consumer consumer = it2.next();
			// Inactive consumers skip offers, orders and results, but suppliers take part in every
			// phase.
			if (consumer.isActive())
				consumer.getOffers();
		}

		// call postOrders() of all consumers
		Iterator<Consumer> it3 = consumers.iterator();
		while (it3.hasNext()) {
			Consumer consumer = it3.next();
			if (consumer.isActive())
				consumer.postOrders();
		}

		// do the matching
		market.doMatching();

		// call getOrdersFromConsumers() of all suppliers
		Iterator<Supplier> it4 = suppliers.iterator();
		while (it4.hasNext()) {
			it4.next().getOrdersFromConsumers();
		}

		// call getResult() of all consumers
		Iterator<Consumer> it5 = consumers.iterator();
		while (it5.hasNext()) {
			Consumer consumer = it5.next();
			if (consumer.isActive())
				consumer.getResult();
		}
	}

	/**
	 * Run the model for the specified time range
	 */
	public ComplexInteractionSimulationResult run(int startTime, int endTime) {

		this.startTime = startTime;
		this.endTime = endTime;

		// create the result object
		ComplexInteractionSimulationResult result = new ComplexInteractionSimulationResult(consumers, suppliers, startTime, endTime);

		// set the start/end point of the suppliers run
		Iterator<Supplier> it1 = suppliers.iterator();
		while (it1.hasNext()) {
			Supplier supplier = it1.next();
			supplier.setStartTime(startTime);
			supplier.setEndTime(endTime);
		}

		// set the start/end point of the consumers run
		Iterator<Consumer> it2 = consumers.iterator();
		while (it2.hasNext()) {
			Consumer consumer = it2.next();
			consumer.setStartTime(startTime);
			consumer.setEndTime(endTime);
		}

		// set the start/end point of the market run
		market.setStartTime(startTime);
		market.setEndTime(endTime);

		// call doInit() of all suppliers
		Iterator<Supplier> it = suppliers.iterator();
		// Start and end times are set on every agent and the market before any doInit(), so
		// initialisation can rely on them.
		while (it.hasNext())
			it.next().doInit();

		// call doInit() of all consumers
		Iterator<Consumer> it0 = consumers.iterator();
		while (it0.hasNext())
			it0.next().doInit();

		// call doInit() of market
		market.doInit();

		// iterate over time
		for (int t = startTime; t <= endTime; t++) {

			// The loop includes endTime, so a run has endTime - startTime + 1 steps.
			currentTime = t;
			System.out.println(" - Time = " + currentTime + " - ");

			// set time of the suppliers
			Iterator<Supplier> it3 = suppliers.iterator();
			while (it3.hasNext())
				it3.next().setTime(currentTime);

			// set time of the consumers
			Iterator<Consumer> it4 = consumers.iterator();
			while (it4.hasNext())
				it4.next().setTime(currentTime);

			// set time of the market
			market.setTime(currentTime);

			// call doBefore() of all suppliers
			Iterator<Supplier> it5 = suppliers.iterator();
			while (it5.hasNext())
				it5.next().doBefore();

			// call doBefore() of all consumers
			Iterator<Consumer> it6 = consumers.iterator();
			while (it6.hasNext())
				it6.next().doBefore();

			// call doBefore() of the market
			market.doBefore();

			// perform trading cycles
			doTradingCycle();

			// get information from all firms
			Iterator<Supplier> it7 = suppliers.iterator();
			while (it7.hasNext()) {
				Supplier supplier = it7.next();
			}

			// get information from all clients
			Iterator<Consumer> it8 = consumers.iterator();
			while (it8.hasNext()) {
				Consumer consumer = it8.next();
				// Recording must come before doAfter(). doAfter() changes timeToBuy, so isActive()
				// here still reflects who traded at step t.
				if (consumer.isActive())
					result.recordConsAdoption(t, consumer.getChoiceFromHistory(t));
				else {
					// An inactive consumer is counted with its most recent earlier choice. If it
					// never chose, nothing is recorded for it, and it is left out of that step's
					// total.
					for (int i = t - 1; i >= startTime; i--) {
						if (consumer.getChoiceFromHistory(i) != null) {
							result.recordConsAdoption(t, consumer.getChoiceFromHistory(i));
							break;
						}
					}
				}
			}

			// call doAfter() of all suppliers
			Iterator<Supplier> it9 = suppliers.iterator();
			// For inactive consumers, Consumer.doAfter() copies the latest choice into slot t and
			// then advances the purchase countdown.
			while (it9.hasNext())
				it9.next().doAfter();

			// call doAfter() of all consumers
			Iterator<Consumer> it10 = consumers.iterator();
			while (it10.hasNext())
				it10.next().doAfter();

			// call doAfter() of the market
			market.doAfter();

		}

		// call doPost() of all suppliers
		Iterator<Supplier> it11 = suppliers.iterator();
		// doPost() runs once, after the final step.
		while (it11.hasNext())
			it11.next().doPost();

		// call doPost() of all consumers
		Iterator<Consumer> it12 = consumers.iterator();
		while (it12.hasNext())
			it12.next().doPost();

		// return the result object
		return result;
	}

}
