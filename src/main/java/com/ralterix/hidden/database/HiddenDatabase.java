/*
 * Room database over one entity, AddAppRecord, at schema version 1 without an exported schema;
 * getHiddenDao returns its DAO.
 */
package com.ralterix.hidden.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import dao.HiddenDao;

import entity.AddAppRecord;

@Database(entities = {AddAppRecord.class}, version = 1, exportSchema = false)
public abstract class HiddenDatabase extends RoomDatabase {
    public abstract HiddenDao getHiddenDao();
}
