/*
 * Checked exception that carries the domain entity found uninitialized, with that entity's path in
 * its message.
 */
package unnamed;

import java.util.logging.Logger;

public class EntityNotInitializedException extends Exception {
        
    private static final Logger logger = Logger.getLogger(EntityNotInitializedException.class.getName());

    private final DomainEntity entity;
    
    /**
     * The entity must be non-null, because its path is read while the message is built.
     */
    public EntityNotInitializedException(DomainEntity entity) { 
        super("Enity not initialized: " + entity.getPath()); 
        this.entity = entity;
    }
    
    public DomainEntity getEntity() {
        return entity;
    }


}
