/*
 * Requires each entity to give its table-create and table-drop strings.
 */
package ph.com.mellavo.serenipi.interfaces.repository;

public interface IEntity
{
    String CreateTable();
    String DropTable();
}
