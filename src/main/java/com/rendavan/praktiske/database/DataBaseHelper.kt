/*
 * Opens a read-only SQLite database that is copied from the app's bundled assets. The constructor
 * builds a path in the app's databases folder. If a file is already there it opens it; otherwise,
 * when createDB is true, it copies the asset of the same name there and then opens it. The
 * database stays null if the file is missing and createDB is false, or if opening fails. In that
 * case getAllFavourites returns an empty list, because the `!!` failure is caught. onCreate and
 * onUpgrade are empty because the schema comes with the asset.
 */
package com.rendavan.praktiske.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class DataBaseHelper : SQLiteOpenHelper {

    private val context: Context
    private val dataBasePath: String

    var database: SQLiteDatabase? = null
        private set

    constructor(context: Context, databaseName: String, createDB: Boolean) : super(context, databaseName, null, 1) {
        this.context = context
        // For example, filesDir "/data/data/pkg/files" has parent "/data/data/pkg", giving
        // "/data/data/pkg/databases/" followed by the name.
        dataBasePath = context.filesDir.parent + DATABASE_PATH + databaseName
        val isDatabaseAvailable = checkDatabase()
        if (isDatabaseAvailable)
            openDatabase()
        else {
            if (createDB) {
                createDatabase()
                openDatabase()
            }
        }
    }

    private fun createDatabase() {
        // Checks the file again, so an existing file is never overwritten by the asset.
        val isDatabaseExists = checkDatabase()
        if (isDatabaseExists)
            return
        else
            copyDatabase(context, databaseName, dataBasePath)
    }

    /**
     * Only checks that the file exists, not that it is a valid database; copyDatabase removes a
     * partial copy when the copy fails.
     */
    private fun checkDatabase(): Boolean {
        try {
            val db = File(dataBasePath)
            return db.exists()
        } catch (e: SQLiteException) {
            Log.d(TAG, e.toString())
        }

        return false
    }

    private fun openDatabase() {
        try {
            // The database is opened read-only, so any write through it fails; if opening throws,
            // the trace is printed and database stays null.
            database = SQLiteDatabase.openDatabase(
                dataBasePath, null,
                SQLiteDatabase.OPEN_READONLY
            )
        } catch (e: SQLiteException) {
            e.printStackTrace()
        }

    }

    /**
     * Closes only the database opened above, and does nothing when it is null.
     */
    @Synchronized
    override fun close() {
        database?.close()
    }

    fun getAllFavourites() : List<DatabaseFavourite>
    {
        val list = arrayListOf<DatabaseFavourite>()
        try
        {
            val db = database!!
            val selectQuery = SELECT_QUERY + TABLE_FAVOURITE;

            // Columns are read by position from "Select * from favourite", so this depends on the
            // table's column order: 0 is id and 1 is the head word.
            val cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    val favourite = DatabaseFavourite()
                    favourite.id = cursor.getString(0)
                    favourite.headWord = cursor.getString(1)

                    list.add(favourite)
                } while (cursor.moveToNext());
            }
            cursor.close()
        }
        catch (e: Exception)
        {
            // A missing database or a query error is only logged, and the rows read so far are
            // returned.
            Log.d(TAG, e.toString())
        }
        return list;
    }

    override fun onCreate(db: SQLiteDatabase) {}

    override fun onUpgrade(
        db: SQLiteDatabase, oldVersion: Int,
        newVersion: Int
    ) {
    }

    companion object {

        private val TAG = DataBaseHelper::class.java.name

        const val DATABASE_PATH = "/databases/"

        const val TABLE_FAVOURITE = "favourite"
        const val SELECT_QUERY = "Select * from "

        /**
         * Streams the asset to the target path in 1024-byte chunks until read returns -1.
         */
        fun copyDatabase(context: Context, databaseName : String?, dataBasePath: String?) {
            var output: OutputStream? = null
            var input: InputStream? = null
            try {
                input = context.assets.open(databaseName!!)
                // On a first start the databases folder may not exist yet
                File(dataBasePath!!).parentFile?.mkdirs()
                output = FileOutputStream(dataBasePath)

                val buffer = ByteArray(1024)
                var length: Int = input.read(buffer)
                while (length > 0) {
                    output.write(buffer, 0, length)
                    length = input.read(buffer)
                }
                output.flush()
                output.close()
                input.close()

            } catch (e: IOException) {
                Log.d(TAG, e.toString())
                // A partial copy is removed, so the next start copies the database again
                File(dataBasePath!!).delete()
            } finally {
                try {
                    input?.close()
                    output?.close()
                } catch (ex: IOException) {
                    Log.d(TAG, ex.toString())
                }
            }

        }
    }
}
