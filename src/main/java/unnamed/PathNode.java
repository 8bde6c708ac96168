package unnamed;

public interface PathNode {

    /**
     * ParentNode paths end with "/" so child segments can be appended directly.
     */
    String getPath();
    
}
