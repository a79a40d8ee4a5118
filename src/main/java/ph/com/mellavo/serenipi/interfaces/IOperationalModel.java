/*
 * Describes a table-backed model: new instance, column names, table name and primary id.
 */
package ph.com.mellavo.serenipi.interfaces;

public interface IOperationalModel {

     <T> T getNewInstance();

     String[] getColumns();

     String getTableName();

     String getPrimaryId();

}
