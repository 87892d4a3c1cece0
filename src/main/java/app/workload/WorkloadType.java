/*
 * Defines five fixed workload categories as enum constants.
 */
package app.workload;

public enum WorkloadType {
    /**
     * Declaration order sets each constant's ordinal, so reordering changes ordinal-based
     * comparisons.
     */
    VIDEO,
    AUDIO,
    API,
    VOIP,
    GAMING
}
