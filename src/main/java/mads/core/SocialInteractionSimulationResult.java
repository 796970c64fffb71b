package mads.core;

import edu.uci.ics.jung.graph.ArchetypeGraph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mads.plot.SocialInteractionSimulationResultPlot;

/**
 * Simulation result class.
 * <br>Contains for each time-step the network configuration and the correspondent agents/vertices states.
 *
 */


public class SocialInteractionSimulationResult
{

    //the list of networks for each time-step. ArchetypeGraph is an interface implemented by all JUNG graphs
    private List<ArchetypeGraph> networks = new ArrayList<ArchetypeGraph>();


    //the list of agents/vertices states for each time-step. A map object is needed since we need the access to individual states
    private List<HashMap> states = new ArrayList<HashMap>();

    //the list of time-steps in the results
    private List<Integer> times = new ArrayList<Integer>();


    /**
     * Adds a new simulation result for a particular time instant
     *
     * @param graph   the network at this time instant
     * @param statesMap   the agents' states at this time instant
     * @param timeStep   the current time-step index
     * @throws RuntimeException if the statesMap object is not valid
     */

    public void addResult(ArchetypeGraph graph, Map statesMap, int timeStep) throws RuntimeException
    {
        //check if all vertices have a corresponding state in the statesMap
        Iterator it = graph.getVertices().iterator();
        // All checks run before anything is appended, so a rejected map leaves networks, states
        // and times unchanged and aligned by index. The states are copied but the graph is kept by
        // reference. Keys beyond the graph's vertices are accepted.
        while (it.hasNext())
        {
            if (!statesMap.containsKey(it.next()))
                throw new RuntimeException("States map is not valid: the states of one or more vertices are missing");
        }

        //add the network
        networks.add(graph);

        //add the states
        states.add(new HashMap(statesMap));

        //add the time
        times.add(new Integer(timeStep));
    }

    /**
     * Get the stored network for a particular time instant
     *
     * @param time   the time instant (time-step) to get
     * @return the ArchetypeGraph object stored for this time instant
     * @throws RuntimeException if the time instant is not valid
     */

    public ArchetypeGraph getNetwork(int time) throws RuntimeException
    {
        // The three lists are parallel, so one index selects the graph, states and time of an
        // entry. If a time was added twice, the first entry wins.
        if (!times.contains(new Integer(time)))
            throw new RuntimeException("Time/index invalid. There is not result stored for time = "+time);

        int index = times.indexOf(new Integer(time));

        return networks.get(index);
    }

    /**
     * Get the agents' states for a particular time instant
     *
     * @param time   the time instant (time-step) to get
     * @return the Map object stored for this time instant
     * @throws RuntimeException if the time instant is not valid
     */

    public Map getState(int time) throws RuntimeException
    {
        // Returns the stored map itself, so changes by the caller alter the stored result.
        if (!times.contains(new Integer(time)))
            throw new RuntimeException("Time/index invalid. There is not result stored for time = "+time);

        int index = times.indexOf(new Integer(time));

        return states.get(index);
    }

    /**
     * Get the first time instant stored in the results
     *
     * @return the first time instant index
     * @throws RuntimeException if the results are empty
     */

    public int getFirstTime() throws RuntimeException
    {
        //the first time index is supposed to be the one stored at position 0 of the time list

        if (times.isEmpty())
            throw new RuntimeException("The results list is empty");
        // The first entry is by insertion order, not the smallest time.
        return (times.get(0).intValue());
    }

    /**
     * Get the last time instant stored in the results
     *
     * @return the last time instant index
     * @throws RuntimeException if the results are empty
     */

    public int getLastTime() throws RuntimeException
    {
        //the last time index is supposed to be the one stored at the last position of the time list
         if (times.isEmpty())
            throw new RuntimeException("The results list is empty");

        // The last entry is by insertion order, not the largest time.
        return (times.get(times.size()-1).intValue());
    }

    /**
     * Get the time instant following the given index
     *
     * @param time   the time instant (time-step) from which we want to know the next one
     * @return the next time instant index, -1 if the given time is the last one
     * @throws RuntimeException if the time instant is not valid
     */

    public int getNextTime(int time) throws RuntimeException
    {
        // Next means the next stored entry in insertion order, not time+1.
        if (!times.contains(new Integer(time)))
            throw new RuntimeException("Given time index (time = "+ time+ ") is not present in the results list");

        int index = times.indexOf(new Integer(time));

        if (index< times.size()-1)
            return (times.get(index+1).intValue());

        return -1;
    }

    /**
     * Get the time instant preceeding the given index
     *
     * @param time   the time instant (time-step) from which we want to know the previous one
     * @return the previous time instant index, -1 if the given time is the first one
     * @throws RuntimeException if the time instant is not valid
     */

    public int getPreviousTime(int time) throws RuntimeException
    {
        // Previous means the previous stored entry in insertion order, not time-1.
        if (!times.contains(new Integer(time)))
            throw new RuntimeException("Given time index (time = "+ time+ ") is not present in the results list");

        int index = times.indexOf(new Integer(time));

        if (index > 0)
            return (times.get(index-1).intValue());

        return -1;
    }

    /**
     * Get the population percentage evolution (as a service function) of a certain state
     * <br>The method loops through all population states in order to evaluate the percentage of agents in the given state
     *
     * @param state   the state to evaluate
     * @param startTime the first time-step to consider
     * @param endTime the last time-step to consider
     * @return the service function representing the evolution of the population percentage
     */

    public ServiceFunction getStateEvolution(int state, int startTime, int endTime)
    {
        //create the service function to return
        ServiceFunction sf = new ServiceFunction(startTime,endTime-startTime);
        //assign values one time-step at a time
        for (int t=startTime; t<= endTime;t++)
        {
           //if we have the status for this time step
           if (times.contains(new Integer(t)))
           {
                //assume 0 initially
                double count = 0;
                //get the corresponding state map
                int index = times.indexOf(new Integer(t));
                // count is a double, so the division is not truncated. For example, 3 of 12 agents
                // in the state gives 25.0. An empty state map gives 0/0, which is NaN.
                Map stateMap = states.get(index);
                //loop through it to get the counts for the asked state
                Iterator it = stateMap.values().iterator();
                while (it.hasNext())
                {
                    if (state==(((Integer)it.next()).intValue()))
                        count++;
                }
                //set the percentage in the service function
                sf.setValue(t,100*(count/stateMap.values().size()));
            }
            else
            {
                // Times with no stored result are set to 0 percent.
                System.out.println("Time index not fount: "+t);
                sf.setValue(t,0);
            }
        }


        return sf;
    }

    /**
     * Get the population percentage evolution (as a service function) of a certain state.
     * <br>Overloads the previous method. The actual job is done by the first method.
     * The latter only takes the first and last available time from the result list and calls the first method.
     *
     * @param state   the state to evaluate
     * @return the service function representing the evolution of the population percentage
     */

    public ServiceFunction getStateEvolution(int state)
    {

        // The range runs from the first to the last stored entry. Gaps in between read as 0
        // percent.
        int startTime = getFirstTime();
        int endTime = getLastTime();

        ServiceFunction sf = this.getStateEvolution(state,startTime,endTime);

        return sf;
    }

    /**
     * A helper method to plot the resulting evolution of all states
     * <br>It builds a SocialInteractionSimulationResultPlot object for this simulation result
     */

    public void plot()
    {
        // The plot object is built only for its constructor's effect and is not kept.
        new SocialInteractionSimulationResultPlot(this);
    }
}
