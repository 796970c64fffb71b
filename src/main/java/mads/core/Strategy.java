package mads.core;

import java.util.List;

/**
 *  Represents a simulation strategy.
 * <br>To be used in conjunction with the SocialInteractionSimulation object.
 * <br>The strategy consists in a single method decide(), where the agent/vertex evaluates its state based on neighbors states.
 * <br>decide() must be overridden by subclasses.
 *
 */

public abstract class Strategy {

    /**
     * Code to be called before applying the strategy
     *
     * @param currentTime the current time-step
     * @param simStatus simStatus object defining the current agent for which it has to be applied
     *  @see SimStatus
     */

    public void before(int currentTime, SimStatus simStatus)
    {
        // Runs once per time-step before any agent is processed, with the status set on the
        // graph's first vertex. The default does nothing.
        return;
    }

    /**
     *<br>The strategy method, to be specified by the specific model
     * it is called by the runSequential or runRandomized methods
     * the strategy outcome is the state for the agent agent, based on his neighbours received states
     *
     * @param state the current state of the agent
     * @param nStates the current neighbours states as received by the agent evaluating the strategy
     * @param currentTime the current time-step
     * @param simStatus simStatus object defining the current agent for which it must be applied
     * @return the new state for the agent
     * @see SimStatus
     */

    public abstract int decide(int state, List nStates, int currentTime, SimStatus simStatus);

     /**
     *<br>Code to be called after applying the strategy
     *
     *
     * @param currentTime the current time-step
     * @param simStatus simStatus object defining the current agent for which it must be applied.
     * @see SimStatus
     */

    public void after(int currentTime, SimStatus simStatus)
    {
        // Runs once per time-step after the agent cycle. The status still describes the last
        // processed agent, or the first vertex if none was processed.
        return;
    }

}
