/*
 * Checks the market simulation through small runs from 2000 to 2005. Consumers value one "quality"
 * characteristic, each has two neighbours, and they buy from virtual, adaptive or
 * attribute-modifying suppliers. The tests read back sell histories, the offers a recording
 * subclass keeps, and consumer choices. One test calls a consumer's evaluate directly to trace the
 * utility terms. Another checks that equal suppliers or consumers are refused with a
 * RuntimeException. Helpers build products, consumers and runs, so each test states only its
 * suppliers and numbers.
 */
package mads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import mads.consumers.NeighborhoodAwareAttributeValuatingConsumer;
import mads.networks.WattsSmallWorldNetworkGenerator;
import mads.servicefunctions.ConstantServiceFunction;
import mads.suppliers.ProductModifyingSupplier;
import mads.suppliers.SimpleAdaptiveSupplier;
import mads.suppliers.VirtualSupplier;

import org.junit.Test;

/**
 * The rules of the market simulation: suppliers, consumers and their utility.
 */
public class ComplexInteractionSimulationTest {

	/**
	 * Serves both as a zero quality and as the zero last argument of the consumers built by
	 * consumers().
	 */
	private static final ServiceFunction NONE = new ConstantServiceFunction(0);

	/** A product with a quality */
	private static Product product(String name, ServiceFunction quality) {
		Product product = new Product(name);
		product.addCharact("quality", quality);
		return product;
	}

	/** Consumers on a ring, each valuing a unit of quality at the given value */
	private static List<Consumer> consumers(int count, double income, double qualityValue, Supplier defaultSupplier) {
		List<Consumer> consumers = new ArrayList<Consumer>();
		// Empty product and status arrays and a zero last function leave only price and the value
		// of quality in the utility.
		for (int i = 0; i < count; i++)
			consumers.add(new NeighborhoodAwareAttributeValuatingConsumer(income, 1, new ServiceFunction[] { new ConstantServiceFunction(qualityValue) }, new String[] { "quality" },
					defaultSupplier, new String[0], new int[0], NONE));
		return consumers;
	}

	/** Runs the market from 2000 to 2005 */
	private static void run(List<Consumer> consumers, Supplier... suppliers) {
		List<Supplier> supplierList = new ArrayList<Supplier>();
		for (Supplier s : suppliers)
			supplierList.add(s);
		// The run covers both 2000 and 2005, which the tests read as the last year.
		new ComplexInteractionSimulation(consumers, new WattsSmallWorldNetworkGenerator(consumers.size(), 0, 2).generateNetwork(), supplierList, null).run(2000, 2005);
	}

	/** An adaptive supplier that records the quantity it offers each year */
	static class RecordingSupplier extends SimpleAdaptiveSupplier {
		/**
		 * Indexed directly by year, so 2006 slots cover years up to 2005; years with no recorded
		 * offer stay null.
		 */
		Long[] offered = new Long[2006];

		RecordingSupplier(String name, Product product, double price, int introductionYear, long capacity, double coef) {
			super(name, product, new ConstantServiceFunction(price), introductionYear, capacity, coef);
		}

		public Offer createOffer() {
			Offer offer = super.createOffer();
			// A null offer, before the introduction year, is stored as null rather than as zero.
			offered[time] = offer == null ? null : offer.getQuantity();
			return offer;
		}
	}

	@Test
	public void capacityGrowsOnlyAfterRequestsExceededIt() {
		Supplier gasoline = new VirtualSupplier("Gasoline Supplier", product("gasoline", NONE), new ConstantServiceFunction(5));
		RecordingSupplier hybrid = new RecordingSupplier("Hybrid Supplier", product("hybrid", NONE), 4, 2000, 2, 0.5);
		// All ten consumers value quality at 0, so the cheaper hybrid (price 4 against 5) is
		// wanted by all of them each year.
		run(consumers(10, 100, 0, null), gasoline, hybrid);

		// Capacity starts at 2 with coefficient 0.5, and there is no growth in 2000, the
		// introduction year. Then 2 → 3 → round(4.5) = 5 → round(7.5) = 8 → 12. In 2004 the 10
		// requests no longer exceed 12, so 2005 stays at 12.
		long[] expectedCapacity = { 2, 3, 5, 8, 12, 12 };
		for (int t = 2000; t <= 2005; t++) {
			assertEquals("capacity in " + t, expectedCapacity[t - 2000], hybrid.offered[t].longValue());
			assertEquals("sales in " + t, Math.min(10, expectedCapacity[t - 2000]), hybrid.getSellHistory(t));
			assertEquals(10 - hybrid.getSellHistory(t), gasoline.getSellHistory(t));
		}
	}

	@Test
	public void noOfferBeforeTheIntroductionYear() {
		Supplier gasoline = new VirtualSupplier("Gasoline Supplier", product("gasoline", NONE), new ConstantServiceFunction(5));
		// Price 1 beats gasoline at 5, so from its 2003 introduction its capacity of 100 takes all
		// ten buyers.
		RecordingSupplier fcv = new RecordingSupplier("Fcv Supplier", product("fcv", NONE), 1, 2003, 100, 0.4);
		run(consumers(10, 100, 0, null), gasoline, fcv);
		for (int t = 2000; t < 2003; t++) {
			assertNull(fcv.offered[t]);
			assertEquals(0, fcv.getSellHistory(t));
		}
		assertEquals(10, fcv.getSellHistory(2003));
	}

	@Test
	public void unaffordableProductsAreLeftToTheDefaultSupplier() {
		Supplier gasoline = new VirtualSupplier("Gasoline Supplier", product("gasoline", NONE), new ConstantServiceFunction(10));
		Supplier hybrid = new VirtualSupplier("Hybrid Supplier", product("hybrid", NONE), new ConstantServiceFunction(6));
		Supplier fcv = new VirtualSupplier("Fcv Supplier", product("fcv", new ConstantServiceFunction(1)), new ConstantServiceFunction(20));
		// Five consumers have income 8 and five have income 5, with gasoline as the default
		// supplier. The fcv at 20 and gasoline at 10 are beyond everyone's income. Hybrid at 6
		// suits only the five with income 8. The five poor ones fall back on gasoline even though
		// it costs more than they have.
		List<Consumer> consumers = consumers(5, 8, 1000, gasoline);
		List<Consumer> poor = consumers(5, 5, 1000, gasoline);
		consumers.addAll(poor);
		run(consumers, gasoline, hybrid, fcv);
		for (int t = 2000; t <= 2005; t++) {
			assertEquals("the best product is not affordable", 0, fcv.getSellHistory(t));
			assertEquals(5, hybrid.getSellHistory(t));
			for (Consumer c : poor)
				assertEquals("nothing is affordable", "gasoline", c.getChoiceFromHistory(t));
		}
	}

	@Test
	public void attributeIsModifiedBeforeTrading() {
		final ServiceFunction availability = new ServiceFunction();
		Supplier stations = new ProductModifyingSupplier("Stations", availability) {
			protected void modifyAttribute(ServiceFunction attribute) {
				// Sets the availability at each step's own time: 0 before 2003 and 1 from 2003.
				attribute.setValue(time, time >= 2003 ? 1 : 0);
			}
		};
		Supplier gasoline = new VirtualSupplier("Gasoline Supplier", product("gasoline", NONE), new ConstantServiceFunction(5));
		Supplier fcv = new VirtualSupplier("Fcv Supplier", product("fcv", availability), new ConstantServiceFunction(10));
		// Quality is valued at 100. Before 2003 the fcv is worth -10 + 0, below gasoline's -5.
		// From 2003 it is worth -10 + 100, so every buyer switches in that year, which shows the
		// attribute is set before trading.
		run(consumers(10, 100, 100, null), gasoline, fcv, stations);
		assertEquals(10, gasoline.getSellHistory(2002));
		assertEquals(10, fcv.getSellHistory(2003));
		assertEquals(0, stations.getSellHistory(2003));
	}

	@Test
	public void utilityCountsNeighbourShareAndStatus() {
		List<Consumer> consumers = new ArrayList<Consumer>();
		for (int i = 0; i < 10; i++)
			consumers.add(new NeighborhoodAwareAttributeValuatingConsumer(100, 1, new ServiceFunction[] { new ConstantServiceFunction(10) }, new String[] { "quality" }, null,
					new String[] { "fcv", "hybrid" }, new int[] { -15, 0 }, new ConstantServiceFunction(1000)));
		// Building the simulation links the consumers to their neighbours; it is never run.
		new ComplexInteractionSimulation(consumers, new WattsSmallWorldNetworkGenerator(10, 0, 2).generateNetwork(), new ArrayList<Supplier>(), null);

		Consumer me = consumers.get(0);
		Collection neighbours = me.getNeigh();
		assertEquals(2, neighbours.size());
		Iterator it = neighbours.iterator();
		((Consumer) it.next()).setInitialChoice("fcv");
		((Consumer) it.next()).setInitialChoice("gasoline");

		ServiceFunction quality = new ConstantServiceFunction(2);
		// - price + value of the quality + familiarity * share (+ status * percent of neighbours)
		assertEquals(-3 + 10 * 2 + 1000 * 0.5 - 15 * 50, me.evaluate(product("fcv", quality), 3), 1e-9);
		assertEquals(-3 + 10 * 2 + 1000 * 0.5, me.evaluate(product("gasoline", quality), 3), 1e-9);
		assertEquals(-3 + 10 * 2, me.evaluate(product("hybrid", quality), 3), 1e-9);
		// A price of 101 is above the income of 100, so the product gets the lowest possible
		// value.
		assertEquals(-Double.MAX_VALUE, me.evaluate(product("hybrid", quality), 101), 0);

		// later in the run, neighbours that have not bought yet keep their initial choice
		for (Object neighbour : neighbours)
			((Consumer) neighbour).setTime(2001);
		// The neighbours have no purchases recorded at 2001, so their initial choices still give
		// gasoline its 0.5 share.
		assertEquals(-3 + 10 * 2 + 1000 * 0.5, me.evaluate(product("gasoline", quality), 3), 1e-9);
	}

	@Test
	public void suppliersAndConsumersThatCompareEqualAreRefused() {
		Supplier gasoline = new VirtualSupplier("Gasoline Supplier", product("gasoline", NONE), new ConstantServiceFunction(5));
		// A different product does not help; the name alone makes the suppliers clash.
		Supplier sameName = new VirtualSupplier("Gasoline Supplier", product("hybrid", NONE), new ConstantServiceFunction(4));
		try {
			run(consumers(10, 100, 0, null), gasoline, sameName);
			throw new AssertionError("two suppliers of one name were taken");
		}
		catch (RuntimeException e) {
			assertEquals("The supplier names must be unique", e.getMessage());
		}

		List<Consumer> named = new ArrayList<Consumer>();
		for (int i = 0; i < 10; i++)
			named.add(new NeighborhoodAwareAttributeValuatingConsumer(100, 1, new ServiceFunction[0], new String[0], null, new String[0], new int[0], NONE) {
				public boolean equals(Object o) {
					// equals compares the name field, so consumers with matching names compare
					// equal and the run refuses them.
					return o instanceof Consumer && name.equals(((Consumer) o).name);
				}
			});
		try {
			run(named, gasoline);
			throw new AssertionError("two consumers of one name were taken");
		}
		catch (RuntimeException e) {
			assertEquals("The consumer names must be unique", e.getMessage());
		}
	}
}
