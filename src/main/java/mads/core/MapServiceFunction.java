package mads.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mads.gis.Raster;

/**
 * Defines a discrete 3D service function as a sequence of Rasters stored sequentially in an array.
 * No interpolations are performed. Map rows and cols should be specified before adding rasters.
 * Alternatively, call the constructor with rows and cols.
 * 
 * 
 */
public class MapServiceFunction implements Serializable {

	/** Maximum allowed values for the time range (same as ServiceFunction) */
	public static final int MAX_RANGE = 10000;

	/** Integer base */
	private int base = 0;

	/** Integer range */
	private int range = MAX_RANGE;

	/** The number of rows of this service function */
	private int rows = 0;

	/** The number of columns of this service function */
	private int cols = 0;

	/** The data object, which is defined to be of type Object */
	private List<Object> values = new ArrayList<Object>();

	/**
	 * Constructor
	 */
	public MapServiceFunction() {
	}

	/**
	 * Constructor by base and range
	 */
	public MapServiceFunction(int base, int range) {
		super();
		this.base = base;
		this.range = range;
	}

	/**
	 * Constructor by base, range, rows, and columns
	 */
	public MapServiceFunction(int base, int range, int rows, int cols) {
		super();
		this.base = base;
		this.range = range;
		this.rows = rows;
		this.cols = cols;
	}

	/**
	 * Get the base of the service function
	 */
	public int getBase() {
		return base;
	}

	/**
	 * Set the base of the service function
	 */
	public void setBase(int base) {
		// Values are stored at offset time - base, so changing base shifts the time of every
		// stored value. For example, a slot stored at time 105 with base 100 reads as time 115
		// after setBase(110).
		this.base = base;
	}

	/**
	 * Get the range of this service function
	 */
	public int getRange() {
		return range;
	}

	/**
	 * Set the range of this service function. An exception is thrown if the range exceeds
	 * MAX_RANGE
	 */
	public void setRange(int range) throws RuntimeException {
		// Only this setter enforces MAX_RANGE. The constructors accept any range. Valid times are
		// base..base + range inclusive, which is range + 1 slots.
		if (range > MAX_RANGE)
			throw new RuntimeException("Range exceeds the maximum allowed value (" + MAX_RANGE + ")");
		this.range = range;
	}

	/**
	 * Returns the number of rows of this map service function
	 */
	public int getRows() {
		return rows;
	}

	/**
	 * Sets the number of rows of this map service function
	 */
	public void setRows(int rows) {
		// Stored rasters are not rechecked. Only later setValue calls are compared against the new
		// size.
		this.rows = rows;
	}

	/**
	 * Returns the number of columns of this map service function
	 */
	public int getCols() {
		return cols;
	}

	/**
	 * Sets the number of columns of this map service function
	 */
	public void setCols(int cols) {
		this.cols = cols;
	}

	/**
	 * Returns the value of the service function at a certain time. A stored pointer is resolved
	 * to the Raster it points to. An exception occurs when attempting to access an undefined
	 * pointer
	 */
	public Raster getValue(int time) throws RuntimeException {

		// define the object to contain the specified value
		int t = time - base;

		// range check
		if (t < 0 || t > range)
			throw new RuntimeException("Time/index out of range: " + time + ". This map service function is defined for the following time interval: [" + base + ", " + (base + range)
					+ "]");

		// The list grows only through setValue. A time inside the range but beyond the stored
		// slots throws IndexOutOfBoundsException, and a padded null slot falls through to "Invalid
		// data format".
		if (values.get(t) instanceof Raster)
			return (Raster) values.get(t);

		else if (values.get(t) instanceof Integer) {
			// get pointer
			int ptr = ((Integer) values.get(t)).intValue();
			// ptr is a raw list index, not offset by base. Only one level of indirection is
			// followed, so the target must be a Raster itself.
			if (!(values.get(ptr) instanceof Raster))
				throw new RuntimeException("The target of the pointer is not a Raster object (ptr = " + ptr + " )");
			return (Raster) values.get(ptr);
		}
		else
			throw new RuntimeException("Invalid data format");
	}

	/**
	 * Sets the value of the service function at a certain time to the value of a second service
	 * function, for homogeneity with ServiceFunction class. A null-pointer exception occurs when
	 * attempting to access an undefined pointer
	 */
	public void setValue(int time, Raster raster) throws RuntimeException {
		// range check
		int t = time - base;

		// range check
		if (t < 0 || t > range)
			throw new RuntimeException("Time/index out of range: " + time + ". This map service function is defined for the following time interval: [" + base + ", " + (base + range)
					+ "]");

		// check dimmension of rasters
		if (raster.getRows() != rows || raster.getCols() != cols)
			throw new RuntimeException("Dimmension of map and raster do not agree: map(" + rows + "," + cols + ", raster(" + raster.getRows() + "," + raster.getCols() + ")");

		// make room for the index
		while (values.size() <= t)
			values.add(null);

		// set value
		values.set(t, raster);
	}

	/**
	 * Sets the value of the map service function at a certain time to point to another intger value,
	 * for homogeneity with ServiceFunction class. A null-pointer exception occurs when attempting
	 * to access an undefined pointer
	 */
	public void setValue(int time, int ptr) throws RuntimeException {

		// range check
		int t = time - base;

		// range check
		if (t < 0 || t > range)
			throw new RuntimeException("Time/index out of range: " + time + ". This map service function is defined for the following time interval: [" + base + ", " + (base + range)
					+ "]");

		// check if pointer is valid
		if (!(values.get(ptr) instanceof Raster))
			throw new RuntimeException("The target of the pointer is not a Raster object (ptr = " + ptr + " )");

		// make room for the index
		while (values.size() <= t)
			values.add(null);

		// set value
		values.set(t, ptr);
	}

}
