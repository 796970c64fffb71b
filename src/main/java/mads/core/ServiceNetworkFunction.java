/*
 * Holds one graph per time step over [base, base+range], where base stays 0 and range stays
 * MAX_RANGE. Time t is kept in slot t-base, with the same bounds check as ServiceFunction, and a
 * chosen step's graph can be shown through GraphPlot.
 */
package mads.core;

import edu.uci.ics.jung.graph.ArchetypeGraph;
import edu.uci.ics.jung.graph.impl.SparseGraph;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Map;

import mads.plot.GraphPlot;

public class ServiceNetworkFunction implements Serializable, Cloneable
{
	protected String error = "";
	public final static int MAX_RANGE = 10000;
	private ArchetypeGraph networks[] = new ArchetypeGraph[MAX_RANGE+1];
	private int range = MAX_RANGE;
	private int base = 0;
	
	public ServiceNetworkFunction() {
		// Every slot starts out referring to the same single SparseGraph. Until setNetwork
		// replaces a slot, changing the graph returned for one time changes it for every
		// unreplaced time.
		Arrays.fill(networks, new SparseGraph());
	}
	
	public ArchetypeGraph getNetwork(int time) throws RuntimeException {
        int t = time-base;
        if ((t<0) || (t>range)) {
            throw new RuntimeException("Time/index out of range: "+time+". This network service function is defined for the following time interval: ["+base+", "+(base+range)+"]");
        }
        return networks[t];
    }
	
	public void setNetwork (int time, ArchetypeGraph network) throws RuntimeException {
        int t = time-base;
        if ((t<0) || (t>range)) {
            throw new RuntimeException("Time/index out of range: "+time+". This network service function is defined for the following time interval: ["+base+", "+(base+range)+"]");
        }
        networks[t] = network;
    }
	
	public String getError() {
        return error;
    }
	
	public void plot(int time, String title) {
		new GraphPlot(this.getNetwork(time), title);
	}

	public void plot(int time, Map statesMap, String title) {
		new GraphPlot(this.getNetwork(time), statesMap, title);
	}
	
	/**
	 * Prints only the graph in slot 0.
	 */
	public String toString() {
		// TODO: let this method be more specific
		return "Network configuration at initial time: \n"+networks[0];
	}
	
	/**
	 * Object.clone copies fields shallowly, so the clone shares the networks array with the
	 * original. The class implements Cloneable, so the catch branch is not reached for it.
	 */
	protected Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			return null;
		}
	}
}
