package ci.googleplaygameservice;

/**
 * Stand-in, not the real service: Google Play Games and ads are not rebuilt for the desktop.
 * Prints each call with its arguments, keeps the best submitted score, and is signed in only
 * after signIn() was called.
 */
public class StandInActionResolver implements ActionResolver {

	private boolean signedIn;
	private int best;

	@Override
	public void showAdd(boolean interstitial, boolean banner) {
		System.out.println("showAdd(" + interstitial + ", " + banner + ")");
	}

	@Override
	public void submitScore(int score) {
		best = Math.max(best, score);
		System.out.println("submitScore(" + score + ")");
	}

	@Override
	public boolean isSignedIn() {
		System.out.println("isSignedIn() = " + signedIn);
		return signedIn;
	}

	@Override
	public void signIn() {
		signedIn = true;
		System.out.println("signIn()");
	}

	@Override
	public void showScores() {
		System.out.println("showScores(): best score " + best);
	}
}
