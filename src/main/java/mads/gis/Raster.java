package mads.gis;

import java.io.Serializable;

/**
 * A raster map: a grid of rows x cols cells, each holding a value. Cells holding the NODATA
 * value have no data.
 */
public class Raster implements Serializable {

	/** The number of rows */
	private int rows;

	/** The number of columns */
	private int cols;

	/** The value of the cells that have no data */
	private double noDataValue;

	/** The values, by row (the first row is the northern one) and column */
	private double[][] values;

	/**
	 * Constructor
	 */
	public Raster(int rows, int cols, double noDataValue) {
		this.rows = rows;
		this.cols = cols;
		this.noDataValue = noDataValue;
		this.values = new double[rows][cols];
	}

	/**
	 * Returns the number of rows
	 */
	public int getRows() {
		return rows;
	}

	/**
	 * Returns the number of columns
	 */
	public int getCols() {
		return cols;
	}

	/**
	 * Returns the value of a cell
	 */
	public double getValue(int row, int col) {
		return values[row][col];
	}

	/**
	 * Sets the value of a cell
	 */
	public void setValue(int row, int col, double value) {
		values[row][col] = value;
	}

	/**
	 * Returns true if the cell has no data
	 */
	public boolean isNoData(int row, int col) {
		return values[row][col] == noDataValue;
	}
}
