package com.elnoro.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class files_util {

	public static String pSDFolderName = "FlipLight";
	public static String pSDFolder = "";

	/**
	 * Reads lastModified once, so the sort key stays fixed while sorting even if the file changes
	 * meanwhile.
	 */
	private static class Pair implements Comparable<Pair> {
		public long t;
		public File f;

		public Pair(File file) {
			f = file;
			t = file.lastModified();
		}

		/**
		 * Compares rather than subtracting, because casting the long difference of two timestamps
		 * to int could flip its sign.
		 */
		public int compareTo(Pair o) {
			long u = o.t;
			return t < u ? -1 : t == u ? 0 : 1;
		}
	};

	public static File GetDefaultFolder() {
		File mediaStorageDir = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
				"camera");

		return mediaStorageDir;
	}

	/** Create a File for saving an image */
	public static File getOutputMediaFile(Context ctx, String Prefix) {
		// To be safe, you should check that the SDCard is mounted
		// using Environment.getExternalStorageState() before doing this.

		File mediaStorageDir = GetDefaultFolder();

		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists()) {
			// Callers must handle null when the folder cannot be created.
			if (!mediaStorageDir.mkdirs()) {
				return null;
			}
		}

		// Create a media file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		File mediaFile;

		// Names only go down to the second, so two calls in the same second with the same prefix
		// give the same path. The file itself is not created here.
		mediaFile = new File(mediaStorageDir.getPath() + File.separator
				+ Prefix + timeStamp + ".jpg");

		return mediaFile;
	}

	/** Create a File for saving an image */
	public static File getOutputMediaFile(Context ctx) {
		return getOutputMediaFile(ctx, "IMG_");
	}// ****************************************************************

	// get All saved files from specific folder
	public static File[] getFilesFromFolder(File mediaStorageDir) {

		File[] saFiles = mediaStorageDir.listFiles();

		// A folder that cannot be listed and an empty folder both return null, so callers cannot
		// tell them apart.
		if (saFiles == null) {
			return null;
		} else {
			// sort Array From latest to last
			if (saFiles.length > 0) {
				// Pairs sort oldest first and are written back reversed, so times 5, 9, 7 come out
				// as 9, 7, 5, newest first.
				Pair[] pairs = new Pair[saFiles.length];
				for (int i = 0; i < saFiles.length; i++)
					pairs[i] = new Pair(saFiles[i]);

				// Sort them by timestamp
				Arrays.sort(pairs);

				// Take the list of names out
				for (int i = 0; i < saFiles.length; i++)
					saFiles[saFiles.length - 1 - i] = pairs[i].f;

				return saFiles;
			} else
				return null;
		}

	}// ****************************************************************

	// scan Specific File -- used mainly when save new media file to noitfy
	// system
	public static void scanFile(Context c, String path) {
		// Request the media scanner to scan the file and add it to the media
		// database.

		try {

			MediaScannerConnection.scanFile(c, new String[] { path }, null,
					new MediaScannerConnection.OnScanCompletedListener() {
						public void onScanCompleted(String path, Uri uri) {
						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	// ****************************************************************

}
