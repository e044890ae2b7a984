package lib;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * Reads a UTF-8 text resource line by line.
 */
public class TextInputStream {

	private InputStreamReader reader;

	public TextInputStream(InputStream input) throws UnsupportedEncodingException {
		reader = new InputStreamReader(input, "UTF-8");
	}

	/**
	 * Returns the next line without its "\n" or "\r\n", or null at the end of the stream.
	 */
	public String readLine() throws IOException {
		StringBuffer line = new StringBuffer();
		int c;
		while ((c = reader.read()) != -1 && c != '\n') {
			if (c != '\r') {
				line.append((char) c);
			}
		}
		if (c == -1 && line.length() == 0) {
			return null;
		}
		return line.toString();
	}

	public void close() throws IOException {
		reader.close();
	}
}
