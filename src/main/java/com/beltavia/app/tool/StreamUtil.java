package com.beltavia.app.tool;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

/**
 * Writes and reads values that may be null on data streams (a presence flag, then the value), and
 * copies streams.
 */
public final class StreamUtil {

	private StreamUtil() {
	}

	public static void writeString(DataOutputStream out, String value) throws IOException {
		out.writeBoolean(value != null);
		if (value != null)
			out.writeUTF(value);
	}

	public static String readString(DataInputStream in) throws IOException {
		return in.readBoolean() ? in.readUTF() : null;
	}

	public static void writeDate(DataOutputStream out, Date value) throws IOException {
		out.writeBoolean(value != null);
		if (value != null)
			out.writeLong(value.getTime());
	}

	public static Date readDate(DataInputStream in) throws IOException {
		return in.readBoolean() ? new Date(in.readLong()) : null;
	}

	public static void writeDouble(DataOutputStream out, Double value) throws IOException {
		out.writeBoolean(value != null);
		if (value != null)
			out.writeDouble(value.doubleValue());
	}

	public static Double readDouble(DataInputStream in) throws IOException {
		return in.readBoolean() ? Double.valueOf(in.readDouble()) : null;
	}

	/** Copies all bytes of the input to the output; neither is closed. */
	public static long copy(InputStream in, OutputStream out) throws IOException {
		return in.transferTo(out);
	}
}
