package unnamed;

import java.util.List;

/**
 * Merges the nodes of one definition into those of another: a node whose merge id the target
 * already holds is merged into that one, any other node is added.
 */
public final class EntityMerger {

    private EntityMerger() {
    }

    public static <T> void merge(List<T> target, List<T> source) throws MergeException {
        for (T node : source) {
            T existing = null;
            if (node instanceof Mergeable) {
                String id = ((Mergeable) node).getMergeId();
                for (T candidate : target) {
                    if (candidate instanceof Mergeable && id != null && id.equals(((Mergeable) candidate).getMergeId())) {
                        existing = candidate;
                        break;
                    }
                }
            }
            if (existing != null) {
                ((Mergeable) existing).mergeIn(node);
            } else {
                target.add(node);
            }
        }
    }

    /**
     * The merge id of a node: its index (the id, or the id and name for processors).
     */
    public static String buildMergeId(Object node, String index) {
        return index;
    }
}
