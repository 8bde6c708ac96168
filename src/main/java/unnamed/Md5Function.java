/*
 * Returns the MD5 digest of the UTF-8 bytes of the string argument as lowercase hex, or null for a
 * null argument.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Md5Function
extends FunctionBase {

	private static final Logger logger = Logger.getLogger(Md5Function.class.getName());

	@Override
	protected final Object compute(DataContext context) {
		String str = (String)this.getParam(0).evaluate(context);
		if (str == null) {
			return null;
		}
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] bytes = md.digest(str.getBytes("UTF-8"));
			StringBuffer sb = new StringBuffer();
			for (byte b : bytes) {
				// Masking with 255 turns the signed byte into 0..255, so byte -1 prints as "ff"
				// rather than a sign-extended value. %02x pads to two digits, giving 32 hex
				// characters for the 16-byte digest.
				sb.append(String.format("%02x", new Object[] { b & 255 }));
			}
			return sb.toString();
		}
		catch (NoSuchAlgorithmException ex) {
			logger.log(Level.WARNING, "unexpected", ex);
		}
		catch (UnsupportedEncodingException ex) {
			logger.log(Level.WARNING, "unexpected", ex);
		}
		return null;
	}

	@Override
	public String getName() {
		return "md5";
	}

	@Override
	public String getSyntax() {
		return "md5(str)";
	}

	@Override
	public int getMinParams() {
		return 1;
	}

	@Override
	public int getMaxParams() {
		return 1;
	}
}
