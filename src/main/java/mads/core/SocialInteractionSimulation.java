package mads.core;

import edu.uci.ics.jung.graph.ArchetypeGraph;
import edu.uci.ics.jung.graph.Vertex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.logging.Logger;

/**
 * Network simulation class for decentralized strategies.
 * <br>The simulation is based on the Strategy abstract class.
 *
 */

public class SocialInteractionSimulation{


    //the network on which the simulation runs, stored as a service function of networks (for time variability)
    private ServiceNetworkFunction serviceNetworkFunction;

    //the strategy to apply to the agents
    private Strategy strategy;

    //random object for stochastic decisions
    private static Random rand = new Random();


    //log handler
    private static Logger logger = Logger.getLogger( "mads.core.NetworkSimulation" );

    //current agent/vertex states
    private Map<Object,Integer> statesMap = new HashMap<Object, Integer>();

    //generic agent/vertex properties
    private Map<Object, Object> propertiesMap = new HashMap<Object, Object>();

    // status of the simulation at a given time
    private SimStatus simStatus = new SimStatus(statesMap, propertiesMap);

    /**
     * Creates a new simulation object and initializes the parameters.
     *
     * @param serviceNetworkFunction an object storing the network as a function of time
     * @param strategy  the strategy to follow for all agents/vertices
     * @param initialState   an int vector with the initial states of all agents/vertices at the starting time
     * @param initialProperties   an Object vector with generic initial properties of all agents/vertices, to be used by the strategy (if desired). The properties can be modified ad hoc during the simulation.
     * @throws RuntimeException if the serviceNetworkFunction object is not valid
     * @throws RuntimeException if the initialState parameter is not valid (eg wrong size)
     */
    public SocialInteractionSimulation(ServiceNetworkFunction serviceNetworkFunction, Strategy strategy, int[] initialState, Object[] initialProperties) throws RuntimeException
    {
        // check if all the networks contain the same number of vertices
        for (int t=0; t<ServiceNetworkFunction.MAX_RANGE;t++)
        {
            // Every network from 0 to MAX_RANGE must have the same vertex count, because states
            // and decision counters are keyed by the vertices of network 0 and reused at every
            // time. Each t compares t with t+1, so the networks 0..MAX_RANGE are all checked.
            if ( serviceNetworkFunction.getNetwork(t).numVertices() != serviceNetworkFunction.getNetwork(t+1).numVertices() )
                throw new RuntimeException("The number of vertices must be kept constant throughout the whole time span (time + "+t+" != time "+(t+1)+")");
        }

        // check if the state array size is valid
        if (serviceNetworkFunction.getNetwork(0).numVertices() != initialState.length)
            throw new RuntimeException("The number of elements of the initial state vector is different from the number of vertices in the network");

        // check if the initial property array size is valid
        if ((initialProperties!=null) && (serviceNetworkFunction.getNetwork(0).numVertices() != initialProperties.length))
            throw new RuntimeException("The number of elements of the initial properties vector is different from the number of vertices in the network");

        //fill the statesMap table with the initial states of all vertices

        Iterator it = serviceNetworkFunction.getNetwork(0).getVertices().iterator();
        // initialState[i] goes to the i-th vertex in the iteration order of network 0. The length
        // check above keeps i inside the array.
        int i=0;
        while (it.hasNext()){
            statesMap.put(it.next(), new Integer(initialState[i++]));
        }

        //fill the propertiesMap table with the initial properties of all vertices

        it = serviceNetworkFunction.getNetwork(0).getVertices().iterator();
        // With null initialProperties the properties map stays empty rather than holding null
        // entries.
        i=0;
        if (initialProperties!=null)
            while (it.hasNext()){
                propertiesMap.put(it.next(), initialProperties[i++]);
            }

        // Fields are assigned only after every check has passed, so a rejected input throws before
        // the object is set up.
        this.serviceNetworkFunction = serviceNetworkFunction;
        this.strategy=strategy;
    }

    /**
     * Runs the simulation and returns the resulting SimulationResult object.
     * <br>The algorithm is:
     * <br>for t = startTime to endTime
     * <br>&nbsp;&nbsp;for each agent in the graph in a sequential order (startAgentIndex to endAgentIndex)
     *  <br>&nbsp;&nbsp;&nbsp;&nbsp;if the decision time is reached:
     *  <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;agent updates its state based on the defined strategy
     *  <br>&nbsp;&nbsp;&nbsp;&nbsp;else
     *  <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;the agent remains in the same state of the previous time
     *  <br>store the current network and agents' states in the results
     *
     * <br>The agents' state update is controlled by the step parameter:
     * <br>at the first time-step (startTime) all agents are given a random decision time
     * <br>after each time-step the decision time is decremented by 1
     * <br>when the decision time reaches 0 the decide() method is called and the agent state is updated
     *
     * <br>Therefore with step > 1 in a certain time-step a single agent could change its state or remain in the last state,
     * <br>as it could also be skipped without updating its state.
     * <br>The step parameter can be used in conjunction with the GUI to provide network changes more or less often with respect to state changes.
     *
     *
     * @param startTime   the first time-step
     * @param endTime   the last time-step
     * @param startAgentIndex  the first agent/vertex index to process (index as in the vertices list of the network)
     * @param endAgentIndex  the last agent/vertex index to process (index as in the vertices list of the network)
     * @param step   the maximum number of time-steps to include in the decision process
     * @return the resulting SimulationResult object
     */

    public SocialInteractionSimulationResult runSequential(int startTime, int endTime, int startAgentIndex, int endAgentIndex, int step)
    {

        // Every run starts from the current statesMap, so a second run continues from where the
        // previous one left off.
        logger.info("Network simulation started in sequencial mode. Time range is ("+ startTime + "," + endTime +")");

        // the result object
        SocialInteractionSimulationResult result = new SocialInteractionSimulationResult();

        // normalize, just in case
        if (step < 1)
            step = 1;
        //map the decision time of the agents/vertices
        Map<Object,Integer> decMap = new HashMap<Object, Integer>();

        //use the available vertices of the first network to allocate vertices in the decMap table
        Iterator it = serviceNetworkFunction.getNetwork(0).getVertices().iterator();

        // rand.nextInt(step) gives each agent a first delay in 0..step-1. With step 3 the delays
        // are 0, 1 or 2, which staggers the first decisions. With step 1 every delay is 0 and
        // every agent decides whenever it is processed.
        while (it.hasNext())
        {
            decMap.put(it.next(), new Integer(rand.nextInt(step)));
        }

        // store the initial graph and states in the result
        result.addResult(serviceNetworkFunction.getNetwork(startTime), statesMap, startTime);


        //START SIMULATION TIME LOOP
        for (int t= startTime; t<= endTime; t++)
        {

            // The result holds the initial states under startTime and the states after step t
            // under t+1. For example, startTime 0 and endTime 9 give entries 0..10, and entry 10
            // pairs network 9 with the final states.
            logger.fine("Time t = "+ t);

            // Vertices of this network are looked up in statesMap and decMap, so they must be the
            // same keys as the vertices of network 0.
            ArchetypeGraph currGraph = serviceNetworkFunction.getNetwork(t);

            logger.fine("Current graph is: "+currGraph);

            //set the simulation status on the first vertex of the current graph
            Vertex first = (Vertex)(currGraph.getVertices().toArray())[0];
            // Before the agent cycle the status points at the first vertex. An empty graph makes
            // toArray()[0] throw.
            simStatus.setStatus(first, currGraph.getVertices(), getNeighStates(first), t);

            //BEFORE TIME-STEP
               strategy.before(t, simStatus);

            //START AGENT CYCLE
            for (int i = startAgentIndex; i <= endAgentIndex; i++) {

                // States are overwritten in place, so agents later in the same time-step see the
                // new states of earlier agents. endAgentIndex must be below the vertex count,
                // since the index goes into the vertex array.
                processAgent(t, i, decMap, step);

            }

            //AFTER TIME-STEP
               strategy.after(t, simStatus);



            // store the result for the current time-step (and update states)
            result.addResult(currGraph, statesMap, t+1);

            // The stored map is a copy, so later in-place updates do not alter earlier results.
            logger.fine("Current state : "+ statesMap.values());
        }
        return result;
    }


    /**
     * A helper method, calls the runSequential() method passing all agents between the given start and end times
     *
     * @param startTime   the first time-step
     * @param endTime   the last time-step
     * @param step   the maximum number of time-steps to include in the decision process
     * @return the resulting SimulationResult object
     */

    public SocialInteractionSimulationResult runSequentialSweep(int startTime, int endTime, int step)
    {
      // Processes every index 0..n-1, with n taken from the network at startTime.
      return (runSequential(startTime, endTime, 0, serviceNetworkFunction.getNetwork(startTime).numVertices()-1, step));
    }

    /**
     * Runs a randomized simulation where not all agents but only a certain numebr of them is processed at each time-step.
     * <br>The agent to process at each time-step is selected randomly among the remaining unprocessed agents, until the number of processed ones is reached.
     * <br>Other details on the simulation process are the same of the sequential mode.
     * @param startTime   the first time-step
     * @param endTime   the last time-step
     * @param numAgentsToDecide   the number of agents to decide at each time-step
     * @param step   the maximum number of time-steps to include in the decision process
     * @return the resulting SimulationResult object
     */

    public SocialInteractionSimulationResult runRandomized(int startTime, int endTime, int numAgentsToDecide, int step)
    {

        // Same decision-counter scheme as the sequential mode. A counter moves only when its agent
        // is picked, so rarely picked agents decide less often.
        logger.info("Network simulation started in randomized mode. Time range is ("+ startTime + "," + endTime +")");

        // the result object
        SocialInteractionSimulationResult result = new SocialInteractionSimulationResult();

        // normalize, just in case
        if (step < 1)
            step = 1;

        //map the decision time of the agents/vertices
        Map<Object,Integer> decMap = new HashMap<Object, Integer>();

        //use the available vertices of the first network to allocate vertices in the decMap table
        Iterator it = serviceNetworkFunction.getNetwork(0).getVertices().iterator();

        while (it.hasNext())
        {
            // Initial delays are in 0..step-1, as in runSequential.
            decMap.put(it.next(), new Integer(rand.nextInt(step)));
        }

        // store the initial graph and states in the result
        result.addResult(serviceNetworkFunction.getNetwork(startTime), statesMap, startTime);


        //START SIMULATION TIME LOOP
        for (int t= startTime; t<= endTime; t++)
        {

            logger.fine("Time t = "+ t);

            // Vertices must be the same keys as in network 0, as in runSequential.
            ArchetypeGraph currGraph = serviceNetworkFunction.getNetwork(t);

            logger.fine("Current graph is: "+currGraph);

            //build a temporary "unprocessed" list
            List<Integer> unprocList = new ArrayList<Integer>();

            // Indices 0..n-1 of the current vertex array. Removing each pick below means an agent
            // is processed at most once per time-step. With n = 10 and numAgentsToDecide = 3, the
            // loop runs while size > 7, so three agents are picked. A value of 0 or less picks
            // none. A value above n empties the list, and rand.nextInt(0) then throws.
            for (int i=0; i<currGraph.numVertices(); i++)
                    unprocList.add(new Integer(i));

            //set the simulation status on the first vertex of the current graph
            Vertex first = (Vertex)(currGraph.getVertices().toArray())[0];
            // The status points at the first vertex before the agent cycle, and an empty graph
            // throws here.
            simStatus.setStatus(first, currGraph.getVertices(), getNeighStates(first), t);

            //BEFORE TIME-STEP
             strategy.before(t, simStatus);

            //START AGENT CYCLE
            //process numAgentsToDecide agents
            while (unprocList.size()>currGraph.numVertices()-numAgentsToDecide)
            {
                //process one of the remaining agents (pick a random agent between those not processed so far)

                processAgent(t, unprocList.remove(rand.nextInt(unprocList.size())), decMap, step);

            }

            //AFTER TIME-STEP
             strategy.after(t, simStatus);

            // store the result for the current time-step (and update states)
            result.addResult(currGraph, statesMap, t+1);


            // States after step t were stored under t+1.
            logger.fine("Current state : "+ statesMap.values());
        }
        return result;
    }


    /**
     * A helper method, calls the runRandomized() method passing the total number of agents in the current network
     *@param startTime   the first time-step
     * @param endTime   the last time-step
     * @param step   the maximum number of time-steps to include in the decision process
     * @return the resulting SimulationResult object
     */

    public SocialInteractionSimulationResult runRandomized(int startTime, int endTime, int step)
    {
      // Deciding all n agents means every agent is processed once per time-step in a random order.
      return (runRandomized(startTime, endTime, serviceNetworkFunction.getNetwork(startTime).numVertices(), step));
    }

    /* Returns the current states of the neighbours of a vertex */
    private List<Integer> getNeighStates(Vertex vertex)
    {
        // Entries follow getNeighbors() order. A neighbour absent from statesMap gives a null
        // entry.
        List<Integer> neighStates = new ArrayList<Integer>();
        for (Object neighbour : vertex.getNeighbors())
            neighStates.add(statesMap.get(neighbour));
        // The states read here include updates already made earlier in the same time-step.
        return neighStates;
    }

    /* Process the agent number <code> agent</code> for the current time-step <code>time</code>.
     *  Check if the decision time has been reached for this agent, if yes it updates its states accordingly, otherwise the agent maintains its state from the previous time-step.
     * @param time the current time-step
     * @param agent the agent to process
     * @param decMap the table containing decision parameters for all agents/vertices
     * @param step the decision interval
     */

    private void processAgent(int time, int agent, Map<Object, Integer> decMap, int step)
    {
        //get the current graph
        ArchetypeGraph currGraph = serviceNetworkFunction.getNetwork(time);
        //get the agent/vertex to process
        Vertex myself = (Vertex)(currGraph.getVertices().toArray())[agent];

        //get the state at the previous time-step (it will remain same if the decision time is not reached yet)
        int myState = statesMap.get(myself).intValue();

        // statesMap must hold this vertex, otherwise the intValue() unboxing above throws
        // NullPointerException.
        logger.fine("Selected agent/vertex (number "+ agent + ") is " + myself +". State is "+ myState);

        //get the neighbours states to pass to the decision method
        List<Integer> neighStates = getNeighStates(myself);

        // The same neighbour list is passed to decide() and to the status.
        logger.fine("The neighbours are : " + myself.getNeighbors() +". Their states are: "+ neighStates);

        //update the simulation status
        simStatus.setStatus(myself, currGraph.getVertices(), neighStates, time);

        //get the decision time of this vertex
        int timeToDecide =  decMap.get(myself).intValue();

        //if decision time is reached ==> agent updates his state
        if (timeToDecide==0)
        {
            //reset the decision interval
            decMap.put(myself, new Integer(step-1));

            //apply the strategy and get the new state for this agent/vertex
            myState = strategy.decide(myState, neighStates,time, simStatus);

        }
        //decision time not reached: don't update the state and decrement counter
        else
        {
            //decrement the decision time for this vertex
            decMap.put(myself, new Integer(timeToDecide-1));

        }
        // The state is written back even when unchanged. After a decision the counter restarts at
        // step-1, so with step 3 an agent decides on every third processing.
        statesMap.put(myself, new Integer(myState));

    }


}
