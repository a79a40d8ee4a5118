package ph.com.mellavo.serenipi.interfaces.repository.members;

import java.util.List;

/**
 * Generic storage operations for T, with records addressed by an integer id.
 */
public interface IRepository<T>
{
    void add(Iterable<T> iterable);
    void add(T entity);
    /// <summary>
    /// Gets all entities.
    /// </summary>
    List<T> collections();

    /// <summary>
    /// Updates the specified entity.
    /// </summary>
    /// <param name="entity">The entity.</param>
    void update(T entity,int id);

    /// <summary>
    /// Deletes a record by id.
    /// </summary>
    /// <param name="id">The identifier.</param>
    void delete(int ID);
    /**
     * Bulk form of delete, taking several ids in one call.
     */
    void delete(int[] IDs);

    T getEntity(int id);



}
