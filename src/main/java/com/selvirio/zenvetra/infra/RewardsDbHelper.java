/*
 * SQLite helper for one rewards table at schema version 1. When Android first creates the database
 * file it calls onCreate, which executes the statement held in RewardsSchema.createTableSql. That
 * statement and the table name are assembled once in RewardsSchema's static initializer from
 * decoded fragments, with the resolved table name placed right after the first fragment. The
 * upgrade and downgrade hooks do nothing, so the stored schema and data stay as they are when the
 * version differs.
 */
package com.selvirio.zenvetra.infra;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

class RewardsDbHelper extends SQLiteOpenHelper
{

	public RewardsDbHelper(final Context context, final String databaseName)
	{
		// The null factory selects the default cursors; version 1 is compared with the stored
		// version to pick onCreate, onUpgrade or onDowngrade.
		super(context, databaseName, null, 1);

	}

	//Members -----------------------------------------------------------

	@Override
	public void onCreate(final SQLiteDatabase db)
	{
		// Only DbHelperNullPointerException is swallowed; an SQLException from execSQL propagates,
		// so the open that triggered creation fails.
		try
		{

			db.execSQL(RewardsSchema.createTableSql);//createTableSql defined below
		}
		catch(DbHelperNullPointerException e)
		{
		}
	}

	/**
	 * Empty, so opening with a higher version keeps the version-1 table unchanged.
	 */
	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion)
	{
		return;
	}

	/**
	 * Overriding replaces SQLiteOpenHelper's default, which throws on downgrade; here an older
	 * code version opens a newer database unchanged.
	 */
	@Override
	public void onDowngrade(final SQLiteDatabase db, final int oldVersion, final int newVersion)
	{
		return;
	}


	//Inner Classes -----------------------------------------------------

	static class RewardsSchema implements BaseColumns
	{

		/**
		 * Derived through util.resolveName from a decoded fragment and spliced into the SQL after
		 * the first fragment.
		 */
		static final String tableName;
		/**
		 * Completed by the static block, which runs before onCreate can read it.
		 */
		private static final String createTableSql;

		// Each part is decoded with an input picked by a seed check
		static
		{
			// The seed is read again before each fragment, so every check uses the value current
			// at that point; fragments are appended in fixed order.
			int seed = StringDecoderA.seed();
			tableName = util.resolveName(StringDecoderA.decode(96,
				seed * 4 % seed != 0 ? StringDecoderA.decode(84, "") : ""));
			final StringBuilder sql = new StringBuilder();
			seed = StringDecoderA.seed();
			sql.append(StringDecoderA.decode(5,
				seed * 4 % seed == 0 ? "" : StringDecoderA.decode(53, ""))).append(tableName);
			seed = StringDecoderA.seed();
			sql.append(StringDecoderA.decode(35,
				seed * 5 % seed != 0 ? StringDecoderB.decode("", 29) : ""));
			seed = StringDecoderA.seed();
			sql.append(StringDecoderA.decode(5,
				seed * 2 % seed == 0 ? "" : StringDecoderB.decode("", 106)));
			seed = StringDecoderA.seed();
			sql.append(StringDecoderA.decode(6,
				seed * 4 % seed == 0 ? "" : StringDecoderA.decode(118, "")));
			seed = StringDecoderA.seed();
			sql.append(StringDecoderA.decode(178,
				seed * 5 % seed != 0 ? StringDecoderB.decode("", 96) : ""));
			seed = StringDecoderA.seed();
			sql.append(StringDecoderA.decode(3,
				seed * 5 % seed != 0 ? StringDecoderB.decode("", 48) : ""));
			seed = StringDecoderA.seed();
			sql.append(StringDecoderA.decode(66,
				seed * 3 % seed != 0 ? StringDecoderA.decode(29, "") : ""));
			seed = StringDecoderA.seed();
			sql.append(StringDecoderA.decode(62,
				seed * 2 % seed == 0 ? "" : StringDecoderA.decode(62, "")));
			seed = StringDecoderA.seed();
			sql.append(StringDecoderA.decode(2601,
				seed * 5 % seed != 0 ? StringDecoderB.decode("", 60) : ""));
			seed = StringDecoderA.seed();
			sql.append(StringDecoderA.decode(5,
				seed * 4 % seed != 0 ? StringDecoderB.decode("", 86) : ""));
			seed = StringDecoderA.seed();
			sql.append(StringDecoderA.decode(3,
				seed * 3 % seed == 0 ? "" : StringDecoderA.decode(50, "")));
			seed = StringDecoderA.seed();
			// The last fragment ends the text, and the builder becomes the stored string.
			createTableSql = sql.append(StringDecoderA.decode(67,
				seed * 2 % seed != 0 ? StringDecoderB.decode("", 58) : "")).toString();
		}

	}
}
