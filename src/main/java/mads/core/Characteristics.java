package mads.core;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This class is used to store the characteristics of the producer
 * 
 * 
 */
public class Characteristics {

	/** The set of all characteristics */
	private Map<String, Characteristic> charactMap = new HashMap<String, Characteristic>();

	/** Build a set of characteristics */
	public Characteristics(Characteristic[] characteristics) {
		for (int i = 0; i < characteristics.length; i++) {
			// Entries are keyed by name(), so a later characteristic with the same name replaces
			// an earlier one.
			charactMap.put(characteristics[i].name(), characteristics[i]);
		}
	}

	/** Constructor without args */
	public Characteristics() {
	}

	/** Add a characteristic to the list */
	public void add(String name, double min, double max) {
		Characteristic charact = new Characteristic(name, min, max);
		// Adding an existing name replaces the stored characteristic, discarding any value set
		// earlier through setCharact.
		charactMap.put(name, charact);
	}

	/** Retrieves the value of a given characteristic */
	public double getCharact(String charactName, int time) throws RuntimeException {
		// Unknown names throw instead of returning a default. Every accessor below makes the same
		// check.
		if (!charactMap.containsKey(charactName)) {
			throw new RuntimeException("The name <" + charactName + "> is not preset in the characteristics list");
		}
		return charactMap.get(charactName).get(time);
	}

	/** Retrieves the value function of a given characteristic */
	public ServiceFunction getCharact(String charactName) throws RuntimeException {
		if (!charactMap.containsKey(charactName)) {
			throw new RuntimeException("The name <" + charactName + "> is not preset in the characteristics list");
		}
		return charactMap.get(charactName).get();
	}

	/** Get the minimum value of a given characteristic */
	public double getCharactMin(String charactName) throws RuntimeException {
		if (!charactMap.containsKey(charactName)) {
			throw new RuntimeException("The name <" + charactName + "> is not preset in the characteristics list");
		}
		return charactMap.get(charactName).min();
	}

	/** Get the maximum value of a given characteristic */
	public double getCharactMax(String charactName) throws RuntimeException {
		if (!charactMap.containsKey(charactName)) {
			throw new RuntimeException("The name <" + charactName + "> is not preset in the characteristics list");
		}
		return charactMap.get(charactName).max();
	}

	/** Sets the value of a given characteristic */
	public void setCharact(String charactName, ServiceFunction value) throws RuntimeException {
		if (!charactMap.containsKey(charactName)) {
			throw new RuntimeException("The name <" + charactName + "> is not preset in the characteristics list");
		}
		charactMap.get(charactName).set(value);
	}

	/** Retrieves the collection */
	public Collection getCollection() {
		// This is the map's live values view, not a copy. Later adds show through it, and removing
		// from it removes from the map.
		return charactMap.values();
	}

	/** Retrieves a string representation of the list */
	public String toString() {
		String str = "";
		// HashMap iteration order is unspecified, so lines do not come out in the order
		// characteristics were added.
		Iterator it = charactMap.keySet().iterator();
		while (it.hasNext()) {
			String charactName = (String) it.next();
			str += " - " + charactMap.get(charactName).toString() + "\n";
		}
		return str;
	}

}
