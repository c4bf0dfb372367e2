/*
 * Stand-in for the pomcoong ad library, which no registry reached here serves: one app of the ad
 * list, ordered by the priority that the response gives, lowest first.
 */
package pomcoong.library.ad.model;

public class PomCoongAppModel implements Comparable<PomCoongAppModel> {
    private final int priority;

    public PomCoongAppModel(int priority) {
        this.priority = priority;
    }

    @Override
    public int compareTo(PomCoongAppModel other) {
        return Integer.compare(priority, other.priority);
    }
}
