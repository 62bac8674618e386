/*
 * Command-line tool that encrypts or decrypts one text through the shared CryptoFacade instance
 * for a named environment, optionally with a named algorithm, and prints the result. Arguments are
 * checked first, then turned into enum values, then passed to the three- or four-argument facade
 * call. Bad usage exits with status 2, and a CryptoFailedException is printed to standard error
 * with exit status 1.
 */
import com.tormerel.weboffice.commons.crypto.ApplicationEnvironmentType;
import com.tormerel.weboffice.commons.crypto.CryptoAlgorithmType;
import com.tormerel.weboffice.commons.crypto.CryptoFacade;
import com.tormerel.weboffice.commons.crypto.CryptoFailedException;
import com.tormerel.weboffice.commons.crypto.CryptoResult;

public class CryptoExample {

	public static void main(String[] args) {
		if ((args.length != 3 && args.length != 4) || !(args[0].equals("encrypt") || args[0].equals("decrypt"))) {
			System.err.println("usage: encrypt|decrypt ENVIRONMENT [ALGORITHM] TEXT");
			System.exit(2);
		}

		final boolean encrypt = args[0].equals("encrypt");
		final ApplicationEnvironmentType env = ApplicationEnvironmentType.forName(args[1]);
		// The text is always the last argument, so it is args[2] with three arguments and args[3]
		// when an algorithm is given.
		final String text = args[args.length - 1];

		try {
			final CryptoResult result;
			if (args.length == 3) {
				result = encrypt ? CryptoFacade.INSTANCE.encrypt(text, env) : CryptoFacade.INSTANCE.decrypt(text, env);
			} else {
				final CryptoAlgorithmType algorithm = CryptoAlgorithmType.forName(args[2]);
				result = encrypt ? CryptoFacade.INSTANCE.encrypt(text, env, algorithm) : CryptoFacade.INSTANCE.decrypt(text, env, algorithm);
			}
			System.out.print(result);
		} catch (CryptoFailedException e) {
			System.err.println(e);
			System.exit(1);
		}
	}

}
