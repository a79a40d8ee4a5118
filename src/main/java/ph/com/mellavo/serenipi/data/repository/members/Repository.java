/*
 * Maps one model type to its table by reflection. The template model supplies the table name,
 * column names, primary-id column and fresh instances. toValues reads public fields into
 * ContentValues for insert and update, and toModel fills a new instance from a cursor row.
 */
package ph.com.mellavo.serenipi.data.repository.members;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import ph.com.mellavo.serenipi.interfaces.IOperationalModel;
import ph.com.mellavo.serenipi.interfaces.repository.members.IRepository;

/**
 * Generic storage for a model: its table, columns and primary id come from IOperationalModel, and
 * each column is read from and written to the model's public field of the same name.
 */
public class Repository<T extends IOperationalModel> implements IRepository<T> {

    protected DbHelper dbHelper;
    /**
     * Used only as a template for metadata and new instances; no row data is written into it.
     */
    private final T model;

    public Repository(DbHelper dbHelper, T model) {
        this.dbHelper = dbHelper;
        this.model = model;
    }

    @Override
    public void add(Iterable<T> iterable) {
        // Each entity is inserted by its own insert call, with no surrounding transaction.
        for (T entity : iterable) {
            add(entity);
        }
    }

    /**
     * A null primary id is left to the database to assign.
     */
    @Override
    public void add(T entity) {
        dbHelper.getWritableDatabase().insert(model.getTableName(), null, toValues(entity, true));
    }

    @Override
    public List<T> collections() {
        List<T> list = new ArrayList<>();
        // A null column list selects all columns. An empty table gives an empty list.
        Cursor c = dbHelper.getReadableDatabase().query(model.getTableName(), null, null, null, null, null, null);
        while (c.moveToNext()) {
            list.add(toModel(c));
        }
        c.close();
        return list;
    }

    /**
     * Writes every column but the primary id into the row with the given id.
     */
    @Override
    public void update(T entity, int id) {
        // The id is bound as a string argument. For example, update(user, 3) runs UserId = ? with
        // ["3"] and writes every other column, including nulls.
        dbHelper.getWritableDatabase().update(model.getTableName(), toValues(entity, false),
                model.getPrimaryId() + " = ?", new String[]{String.valueOf(id)});
    }

    @Override
    public void delete(int id) {
        // Deleting an id that has no row changes nothing.
        dbHelper.getWritableDatabase().delete(model.getTableName(),
                model.getPrimaryId() + " = ?", new String[]{String.valueOf(id)});
    }

    @Override
    public void delete(int[] ids) {
        for (int id : ids) {
            delete(id);
        }
    }

    @Override
    public T getEntity(int id) {
        Cursor c = dbHelper.getReadableDatabase().query(model.getTableName(), null,
                model.getPrimaryId() + " = ?", new String[]{String.valueOf(id)}, null, null, null);
        // Gives null when no row has that id.
        T entity = c.moveToFirst() ? toModel(c) : null;
        c.close();
        return entity;
    }

    /**
     * Reads the cursor's current row, moving to the first row when the cursor is still before it.
     */
    protected T toModel(Cursor c) {
        if (c.isBeforeFirst()) c.moveToFirst();
        T entity = model.getNewInstance();
        try {
            for (String column : model.getColumns()) {
                int index = c.getColumnIndex(column);
                // A column missing from the cursor is skipped, and the field keeps the value
                // getNewInstance gave it.
                if (index < 0) continue;
                Field field = entity.getClass().getField(column);
                if (c.isNull(index)) {
                    field.set(entity, null);
                } else if (field.getType() == Integer.class) {
                    field.set(entity, c.getInt(index));
                } else {
                    field.set(entity, c.getString(index));
                }
            }
        } catch (ReflectiveOperationException e) {
            // A listed column with no public field of that name ends up here as an
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
        return entity;
    }

    private ContentValues toValues(T entity, boolean withPrimaryId) {
        ContentValues values = new ContentValues();
        try {
            for (String column : model.getColumns()) {
                Object value = entity.getClass().getField(column).get(entity);
                // The primary id is dropped for update, and on insert when it is null. A User with
                // a null UserId inserts only Name and Password, and SQLite assigns the id.
                if (column.equals(model.getPrimaryId()) && (!withPrimaryId || value == null)) continue;
                if (value instanceof Integer) {
                    values.put(column, (Integer) value);
                } else {
                    // Values that are not Integer are stored as text.
                    values.put(column, value == null ? null : value.toString());
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }
}
