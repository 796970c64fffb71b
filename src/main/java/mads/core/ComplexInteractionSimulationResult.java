package mads.core;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * This class holds the records produced by a simulation run: supplier records and the product
 * adoption of the consumers over time
 * 
 * 
 */
public class ComplexInteractionSimulationResult {

	/** The client objects */
	private Collection<Consumer> consumers;

	/** The producer objects */
	private Collection<Supplier> suppliers;

	/** The array of records for the suppliers */
	private Map<String, SupplierRecord> supRecordsMap = new HashMap<String, SupplierRecord>();

	/** The start time of the simulation run */
	private int startTime;

	/** The end time of the simulation run */
	private int endTime;

	/** The product adoption records of all consumers */
	private Map<String, Long>[] consAdoption = new HashMap[10000];

	/** The number of records for the consumers */
	private long consumerRecordsNo[] = new long[10000];

	/** Constructor of the result object */
	public ComplexInteractionSimulationResult(Collection<Consumer> consumers, Collection<Supplier> suppliers, int startTime, int endTime) {
		this.startTime = startTime;
		this.endTime = endTime;
		this.consumers = consumers;
		this.suppliers = suppliers;
	}

	/**
	 * Retrieve the supplier record given the supplier name
	 */
	public SupplierRecord getSupplierRecord(String name) {

		// The first request creates an empty record, so this never returns null and registers the
		// name.
		if (supRecordsMap.containsKey(name))
			return supRecordsMap.get(name);
		else {
			supRecordsMap.put(name, new SupplierRecord());
			return supRecordsMap.get(name);
		}
	}

	/**
	 * Record the occurrence of a product name for a consumer
	 */
	public void recordConsAdoption(int time, String productName) {
		// Time indexes fixed arrays of 10000 entries. A time outside 0..9999 throws
		// ArrayIndexOutOfBoundsException.
		if (consAdoption[time] == null) {
			// consumerRecordsNo counts every record at a time, whatever the product. It is the
			// denominator for the market share.
			consumerRecordsNo[time] = 1;
			consAdoption[time] = new HashMap<String, Long>();
		}
		else
			consumerRecordsNo[time] += 1;
		if (consAdoption[time].get(productName) == null)
			consAdoption[time].put(productName, new Long(1));
		else
			consAdoption[time].put(productName, consAdoption[time].get(productName) + 1);
	}

	/**
	 * Get the number of occurrences of a product name at a given time
	 */
	public long getConsProductAdoption(int time, String productName) throws RuntimeException {
		// A time with no records throws, which keeps it apart from a product with a count of zero.
		if (consAdoption[time] == null)
			throw new RuntimeException("Error trying to read consumer record before being recorded");
		if (consAdoption[time].get(productName) == null)
			return 0;
		else
			return consAdoption[time].get(productName);
	}

	/**
	 * Retrieves the time path of the percentage market share obtained by the specified product
	 */
	public ServiceFunction getConsProductAdoptionPath(String productName) {
		// The range is endTime - startTime, and the loop includes both ends. For example, times
		// 1..10 give a range of 9 and 10 values.
		ServiceFunction sf = new ServiceFunction(startTime, endTime - startTime);
		for (int t = startTime; t <= endTime; t++)
			sf.setValue(t, (double) (100 * getConsProductAdoption(t, productName)) / consumerRecordsNo[t]);
		return sf;
	}

	/**
	 * Inner class that defines records of a Client
	 */
	public class ClientRecord {

		/** The money */
		public Map<Integer, Double> money = new HashMap<Integer, Double>();

		/** The add money record */
		public void addMoneyRecord(int time, double value) {
			// Each time holds one value, so a later record for the same time overwrites the
			// earlier one.
			money.put(new Integer(time), value);
		}

	}

	/**
	 * Inner class that defines records of a Producer
	 */
	public class SupplierRecord {

		/** The production */
		public Map<Integer, Double> production = new HashMap<Integer, Double>();

		/** The offering price profile */
		public Map<Integer, Double> price = new HashMap<Integer, Double>();

		/** The sold quantity */
		public Map<Integer, Double> sold = new HashMap<Integer, Double>();

		/** Add a record of the time-profile of the production rate */
		public void addStdProductionRecord(int time, double value) {
			production.put(new Integer(time), value);
		}

		/** Add a profile of the offering price */
		public void addStdPriceRecord(int time, double value) {
			price.put(new Integer(time), value);
		}

		/** Add the profile of sold quantity */
		public void addStdSoldRecord(int time, double value) {
			sold.put(new Integer(time), value);
		}

	}

}
