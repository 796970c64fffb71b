package mads.core;

/**
 * The base of every entity that trades in a complex interaction simulation: consumers,
 * suppliers and the market. The simulation sets the time frame of the run and the current
 * time, and calls the step methods of each entity in turn.
 * 
 * @see ComplexInteractionSimulation
 */
public abstract class TradingEntity {

	/** The name of the entity, also used as its ID */
	protected String name;

	/** The current time step */
	protected int time;

	/** The first time step of the run */
	protected int startTime;

	/** The last time step of the run */
	protected int endTime;

	/** Sets the name of the entity */
	public void setName(String name) {
		this.name = name;
	}

	/** Sets the current time step */
	public void setTime(int time) {
		this.time = time;
	}

	/** Sets the first time step of the run */
	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}

	/** Sets the last time step of the run */
	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}

	/** Called once, before the first time step */
	public void doInit() {
	}

	/** Called at every time step, before trading */
	public void doBefore() {
	}

	/** Called at every time step, after trading */
	public void doAfter() {
	}

	/** Called once, after the last time step */
	public void doPost() {
	}
}
