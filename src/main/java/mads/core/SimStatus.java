/*
 * Gives one vertex's view of a simulation step. Vertex states come from statesMap (vertex to
 * Integer) and extra per-vertex data from propertiesMap; both maps are kept by reference, not
 * copied. setStatus must focus on a vertex before the my and neighbour queries, since they read
 * the myself, myState and allVertices it sets. The counting methods scan allVertices or the
 * vertex's graph neighbours and compare each one's mapped state.
 */
package mads.core;

import edu.uci.ics.jung.graph.Vertex;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class SimStatus 
{
	// Min objects required to identiy status
	private int		 myState;  
	private Vertex   myself;
	private Collection neighStates;
        private Collection allVertices;
	
	// Mappings keeping overall status information
	private Map statesMap;
	private Map propertiesMap;
	
	private int time;
	
	public SimStatus(Map statesMap, Map propertiesMap) {
            this.statesMap = statesMap;
            this.propertiesMap = propertiesMap;  
	}
	
	public void setStatus(Vertex myself, Collection allVertices, Collection neighStates, int time) {
            // A vertex missing from statesMap makes the unboxing throw NullPointerException.
            // myState is read once here and is not refreshed if the map changes later.
            this.myState = ((Integer)statesMap.get(myself)).intValue();
            this.myself = myself;
            this.neighStates = neighStates;
            this.allVertices = allVertices;
            this.time = time;
	}

        //TODO: avoid getting current time too long if we are in runtime...
        public int getTime() {
            return time;
        }

	public int getMyState() {
		return myState;
	}
	
        public int getVertexState(Vertex v) {
            return ((Integer) statesMap.get(v)).intValue();
        }

	public Vertex getMyVertex() {
            return myself;
	}
	
        public Collection getNeighStates() {
            return neighStates;
        }

	public Collection getNeighVertices() {
            // Comes from the graph, whereas neighStates is whatever collection the caller passed
            // to setStatus.
            return myself.getNeighbors();
	}

	/**
	 * Returns every value in the map, which can include vertices not in allVertices.
	 */
	public Collection getAllStates() {
            return statesMap.values();
        }
	
	public Collection getAllVertices() {
            return allVertices;
        }
	
        /**
         * Throws NullPointerException for any vertex in allVertices that is missing from
         * statesMap.
         */
        public Collection getVerticesInState(int state) {
            Collection col = new HashSet();
            Vertex v;
	    for (Iterator it = allVertices.iterator(); it.hasNext(); ) {
		v = (Vertex)it.next();
		if ((((Integer)statesMap.get(v)).intValue())==state) {
                    col.add(v);
		}
            }
            return col;
        }

	public Collection getNeighVerticesInState(int state) {
            Collection col = new HashSet();
            Vertex v;
	    for (Iterator it = myself.getNeighbors().iterator(); it.hasNext(); ) {
		v = (Vertex)it.next();
		if ((((Integer)statesMap.get(v)).intValue())==state) {
                    col.add(v);
		}
            }
            return col;
        }
	
	public int getCountInState(int state) {
            Collection col = this.getVerticesInState(state);
            return col.size();
	}
	
	public int getNeighCountInState(int state) {
            Collection col = this.getNeighVerticesInState(state);
            return col.size();
	}
	
	/**
	 * Rounds to a whole percent: 1 vertex of 3 gives 33. An empty allVertices gives 0.0/0, which
	 * is NaN, and Math.round maps NaN to 0.
	 */
	public int getPercentInState(int state) {
            return (int) Math.round(100.0 * getCountInState(state) / allVertices.size());

	}

	public int getNeighPercentInState(int state) {
            return (int) Math.round(100.0 * getNeighCountInState(state) / myself.getNeighbors().size());
	}

	public Object getPropertiesForVertex(Vertex v) {
            return propertiesMap.get(v);
	}

        /**
         * Writes into the shared map, so the caller's map sees the change.
         */
        public void setPropertiesForVertex(Vertex v, Object prop) {
            propertiesMap.put(v, prop);
        }
}
