/*
 * Declares the notes Room database and its single note DAO.
 */
package com.nordedor.panorama.feature_domain_notes_impl.data.database;

import androidx.room.RoomDatabase;

import app.notes.data.NoteDao;

public abstract class AppDatabase extends RoomDatabase {

    public abstract NoteDao noteDao();
}
