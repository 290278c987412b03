package ci.googleplaygameservice;

/**
 * The score service the game talks to: leaderboard, sign-in and ads. Each platform's start hands
 * one in to Main.
 */
public interface ActionResolver {

	public void showAdd(boolean interstitial, boolean banner);

	public void submitScore(int score);

	public boolean isSignedIn();

	public void signIn();

	public void showScores();
}
